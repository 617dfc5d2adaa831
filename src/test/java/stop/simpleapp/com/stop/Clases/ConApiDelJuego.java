package stop.simpleapp.com.stop.Clases;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import juego.ServidorJuego;

/**
 * For the tests of the jobs that use the game's web API: its stand-in runs for each test, started
 * once the test's TLS provider is in place, and each AsyncTask works in the thread that executes
 * it, so idling the main looper delivers its result.
 */
public abstract class ConApiDelJuego {

    private HttpServer servidor;

    @Before
    public void iniciarServidor() throws Exception {
        servidor = ServidorJuego.iniciar();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void detenerServidor() {
        servidor.stop(0);
    }
}
