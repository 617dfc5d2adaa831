package stop.simpleapp.com.stop.Clases;

import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import juego.ServidorJuego;

/**
 * For the tests of the jobs that use the game's web API: its stand-in runs for the class, and each
 * AsyncTask works in the thread that executes it, so idling the main looper delivers its result.
 */
public abstract class ConApiDelJuego {

    private static HttpServer servidor;

    @BeforeClass
    public static void iniciarServidor() throws Exception {
        servidor = ServidorJuego.iniciar();
    }

    @AfterClass
    public static void detenerServidor() {
        servidor.stop(0);
    }

    @Before
    public void tareasEnElMismoHilo() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }
}
