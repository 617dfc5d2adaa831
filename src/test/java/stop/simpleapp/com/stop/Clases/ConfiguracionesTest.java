/*
 * Checks the settings screen and the legal pages it opens. Each activity runs under Robolectric,
 * and the tests read the intents it starts rather than following them. The first test reaches
 * Configuraciones through the game screen's button, so it also covers the intent that opens it,
 * then presses each button in turn. The second test builds ConfiguracionDetallePrivacidad directly
 * from a "pantalla" extra and checks its title and the URL its WebView loads.
 */
package stop.simpleapp.com.stop.Clases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stop.simpleapp.com.stop.R;

@RunWith(RobolectricTestRunner.class)
public class ConfiguracionesTest {

    @Test
    public void cadaBotonAbreSuPantalla() {
        GenerarLetra juego = Robolectric.buildActivity(GenerarLetra.class).setup().get();
        juego.findViewById(R.id.botonConfiguracion).performClick();
        Intent abierta = shadowOf(juego).getNextStartedActivity();
        // Building from the captured intent keeps whatever extras GenerarLetra put in it.
        Configuraciones activity = Robolectric.buildActivity(Configuraciones.class, abierta).setup().get();

        activity.findViewById(R.id.botonCalificar).performClick();
        Intent tienda = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tienda.getAction());
        // The rating link is the market scheme followed by this app's package name.
        assertEquals("market://details?id=stop.simpleapp.com.stop", tienda.getDataString());

        // The two arrays are parallel: button i must send the pantalla value at index i.
        int[] botones = {R.id.botonTerminos, R.id.botonDerechosAutor, R.id.botonDeclaracion};
        String[] pantallas = {"terminos", "derechos", "declaracion"};
        for (int i = 0; i < botones.length; i++) {
            activity.findViewById(botones[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent its own click started.
            Intent legal = shadowOf(activity).getNextStartedActivity();
            assertEquals(ConfiguracionDetallePrivacidad.class.getName(), legal.getComponent().getClassName());
            assertEquals(pantallas[i], legal.getStringExtra("pantalla"));
        }

        activity.findViewById(R.id.botonCerrar).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laPaginaLegalSeEligePorPantalla() {
        // Each row holds the pantalla value, the expected title and the expected URL.
        String[][] casos = {
                {"terminos", "Términos y condiciones", "http://juego.example/legal/terminos_condiciones.html"},
                {"derechos", "Derechos de autor", "http://juego.example/legal/derechos_autor.html"},
                {"declaracion", "Declaración de Privacidad", "http://juego.example/legal/declaraciones_privacidad.html"}};
        for (String[] caso : casos) {
            Intent intent = new Intent().putExtra("pantalla", caso[0]);
            ConfiguracionDetallePrivacidad activity =
                    Robolectric.buildActivity(ConfiguracionDetallePrivacidad.class, intent).setup().get();

            assertEquals(caso[1], ((TextView) activity.findViewById(R.id.textoTitulo)).getText().toString());
            // getLastLoadedUrl reports what the WebView was asked to load, without fetching
            // anything.
            assertEquals(caso[2], shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());

            activity.findViewById(R.id.botonAtras).performClick();
            assertTrue(activity.isFinishing());
        }
    }
}
