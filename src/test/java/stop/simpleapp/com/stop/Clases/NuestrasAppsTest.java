/*
 * Tests the "our apps" screen. It is opened from the game screen's button and filled from the
 * obtener_apps answer of the ServidorJuego server. It should show one row per app, and each row
 * asks before opening the app's store page. ConApiDelJuego runs AsyncTasks inline, so one idle
 * after creation is enough to have the list in place. The juego.apps property picks the data file
 * the server reads and is cleared after each test.
 */
package stop.simpleapp.com.stop.Clases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stop.simpleapp.com.stop.R;

@RunWith(RobolectricTestRunner.class)
public class NuestrasAppsTest extends ConApiDelJuego {

    @After
    public void restaurarDatos() {
        System.clearProperty("juego.apps");
    }

    private NuestrasApps abrir() {
        GenerarLetra juego = Robolectric.buildActivity(GenerarLetra.class).setup().get();
        juego.findViewById(R.id.botonMasApps).performClick();
        Intent abierta = shadowOf(juego).getNextStartedActivity();
        NuestrasApps activity = Robolectric.buildActivity(NuestrasApps.class, abierta).setup().get();
        // The load starts during creation, and idling hands its result to the main thread before
        // any row is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static View fila(NuestrasApps activity, int posicion) {
        RecyclerView lista = activity.findViewById(R.id.recyclerNuestrasApps);
        // A RecyclerView creates row views only when it is laid out. Measuring and laying it out
        // at a fixed 480×800 first keeps findViewHolderForAdapterPosition from returning null.
        lista.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        lista.layout(0, 0, 480, 800);
        return lista.findViewHolderForAdapterPosition(posicion).itemView;
    }

    private static String texto(View fila, int id) {
        return ((TextView) fila.findViewById(id)).getText().toString();
    }

    @Test
    public void muestraUnaFilaPorAppDelServidor() {
        NuestrasApps activity = abrir();

        RecyclerView lista = activity.findViewById(R.id.recyclerNuestrasApps);
        // The data file the server reads by default yields two apps.
        assertEquals(2, lista.getAdapter().getItemCount());
        View primera = fila(activity, 0);
        assertEquals("Sopa de letras", texto(primera, R.id.textoNombreApp));
        assertEquals("Encuentra las palabras escondidas", texto(primera, R.id.descripcionApp));
        View segunda = fila(activity, 1);
        assertEquals("Memoria", texto(segunda, R.id.textoNombreApp));
        assertEquals(R.drawable.bg_azul,
                shadowOf(((ImageView) segunda.findViewById(R.id.icono)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void sinRedAvisaYNoConsulta() {
        ConnectivityManager conectividad = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // With no active network the screen must warn, open no dialog and set no adapter.
        shadowOf(conectividad).setActiveNetworkInfo(null);

        NuestrasApps activity = abrir();

        assertEquals("No hemos encontrado acceso a internet. Comprueba tu conexión de red y vuelve a intentarlo",
                ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(((RecyclerView) activity.findViewById(R.id.recyclerNuestrasApps)).getAdapter());
    }

    @Test
    public void otraRespuestaDejaLaListaVacia() {
        // A file that does not exist makes the server answer respuesta 104 with no data. The
        // screen must then leave the list without an adapter.
        System.setProperty("juego.apps", "stubs/no-existe.json");

        NuestrasApps activity = abrir();

        assertNull(((RecyclerView) activity.findViewById(R.id.recyclerNuestrasApps)).getAdapter());
    }

    @Test
    public void tocarUnaFilaPreguntaYAbreSuPagina() {
        NuestrasApps activity = abrir();

        // The first pass cancels: after the negative button, no intent may be started.
        fila(activity, 0).performClick();
        AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("¡Atención!", shadowOf(dialogo).getTitle().toString());
        dialogo.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The second pass accepts and must open a market view intent for the first app.
        fila(activity, 0).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent abierta = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, abierta.getAction());
        assertEquals("market://details?id=example.sopa", abierta.getDataString());

        activity.findViewById(R.id.botonCerrar).performClick();
        assertTrue(activity.isFinishing());
    }
}
