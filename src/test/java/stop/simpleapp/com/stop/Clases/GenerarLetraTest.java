/*
 * Exercises the game screen: drawing letters, sharing, the double-Back exit and the ad banner.
 * Each test starts from a freshly set-up GenerarLetra. Time moves only by advancing the paused
 * main looper, so the delayed part of a draw runs without real waiting.
 */
package stop.simpleapp.com.stop.Clases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import stop.simpleapp.com.stop.R;

@RunWith(RobolectricTestRunner.class)
public class GenerarLetraTest {

    private GenerarLetra activity;
    private ImageView botonGenerar;

    @Before
    public void abrir() {
        activity = Robolectric.buildActivity(GenerarLetra.class).setup().get();
        botonGenerar = activity.findViewById(R.id.botonGenerar);
    }

    /**
     * One full draw. The click starts it, and 1000 ms of looper time lets its delayed finish
     * update the letter, the grid and the button.
     */
    private void generar() {
        botonGenerar.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    /**
     * Returns the drawable resource the button's image was created from, which tells the draw
     * image from the new-game image.
     */
    private int imagenDelBoton() {
        return shadowOf(botonGenerar.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void dibujaLas26LetrasSinRepetirYLuegoComienzaUnJuegoNuevo() {
        View gifLetras = activity.findViewById(R.id.gif_letras);
        TextView textoTraeLetra = activity.findViewById(R.id.textoTraeLetra);
        GridView grid = activity.findViewById(R.id.gridViewGeneradas);

        // Right after the click the animation shows and the button is disabled, so it cannot be
        // pressed again. Both revert only after the delay.
        botonGenerar.performClick();
        assertEquals(View.VISIBLE, gifLetras.getVisibility());
        assertFalse(botonGenerar.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(View.INVISIBLE, gifLetras.getVisibility());
        assertTrue(botonGenerar.isEnabled());

        // A set keeps only distinct letters, so 26 entries after 26 draws (the first plus 25 more)
        // prove that no letter repeated.
        Set<String> letras = new HashSet<>();
        letras.add(textoTraeLetra.getText().toString());
        for (int i = 1; i < 26; i++) {
            generar();
            letras.add(textoTraeLetra.getText().toString());
        }
        assertEquals(26, letras.size());
        assertTrue(String.join("", letras).matches("[A-Z]{26}"));
        assertEquals(26, grid.getAdapter().getCount());
        // Cell 25, the last one, must show the latest letter, so each new letter is added at the
        // end of the grid.
        View celda = grid.getAdapter().getView(25, null, grid);
        assertEquals(textoTraeLetra.getText(), ((TextView) celda.findViewById(R.id.textoLetra)).getText());
        assertEquals(R.drawable.btn_generar, imagenDelBoton());

        // After all 26 letters, the 27th press draws nothing. It only swaps the button to the
        // new-game image, and the grid keeps 26 cells.
        generar();
        assertEquals(R.drawable.btn_nuevo_juego, imagenDelBoton());
        assertEquals(26, grid.getAdapter().getCount());

        // The 28th press starts a new round. The grid drops to one cell holding a fresh A–Z
        // letter, and the draw image returns.
        generar();
        assertEquals(R.drawable.btn_generar, imagenDelBoton());
        assertEquals(1, grid.getAdapter().getCount());
        assertTrue(textoTraeLetra.getText().toString().matches("[A-Z]"));
    }

    @Test
    public void compartirAbreElSelectorConElTexto() {
        activity.findViewById(R.id.botonCompartir).performClick();

        // The share goes through a chooser whose EXTRA_INTENT holds the actual ACTION_SEND text
        // intent. The pending transition checks that the screen also animates in from the left.
        Intent selector = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, selector.getAction());
        assertEquals(activity.getText(R.string.send_to), selector.getCharSequenceExtra(Intent.EXTRA_TITLE));
        Intent envio = selector.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, envio.getAction());
        assertEquals("text/plain", envio.getType());
        assertTrue(envio.getStringExtra(Intent.EXTRA_TEXT).startsWith("Comparte nuestra aplicación"));
        assertEquals(R.anim.pull_in_from_left, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.hold, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void atrasDosVecesEnDosSegundosSale() {
        // The first Back only warns and opens the two-second window.
        activity.onBackPressed();
        assertEquals("Para salir pulsa nuevamente atrás", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // the window closes after 2000 ms, so the next press only warns again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // This press comes after the window, so it warns again and opens a new window. The press
        // after it falls inside that window and exits.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Exiting both sends a HOME intent and kills the process, so both are checked.
        Intent inicio = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, inicio.getAction());
        assertTrue(inicio.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void elAnuncioSeMuestraSoloCuandoCarga() {
        AdView adView = activity.findViewById(R.id.adView);
        // The banner starts GONE so an empty slot takes no space. Calling onAdLoaded directly,
        // with no ad fetched, shows that the listener alone makes it visible.
        assertEquals(View.GONE, adView.getVisibility());

        adView.getAdListener().onAdLoaded();
        assertEquals(View.VISIBLE, adView.getVisibility());
    }
}
