package stop.simpleapp.com.stop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import juego.ServidorJuego;

/**
 * The start, not a test: the test command leaves it out and it asserts nothing. It brings up the
 * web API stand-in, starts the app as Android does, by the launcher intent of its manifest, saves
 * each screen as a PNG under target/pantallas and prints its texts. With an account named
 * (-Dcuenta.nombre, -Dcuenta.correo) it signs up with Google, as a new user would, and draws a
 * letter on the game screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Arranque {

    @Test
    public void arrancar() throws Exception {
        HttpServer servidor = ServidorJuego.iniciar();
        try {
            Context contexto = RuntimeEnvironment.getApplication();
            Intent inicio = contexto.getPackageManager().getLaunchIntentForPackage(contexto.getPackageName());
            Activity login = abrir(inicio);
            mostrar(login, "1-inicio");

            if (System.getProperty("cuenta.nombre") == null && System.getProperty("cuenta.correo") == null) {
                return;
            }
            login.findViewById(R.id.botonGoogle).performClick();
            // the sign-up runs on AsyncTask's own thread; its answer comes back to the main looper
            for (int i = 0; i < 200 && !login.isFinishing(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            Intent siguiente = shadowOf(login).getNextStartedActivity();
            if (siguiente != null) {
                Activity juego = abrir(siguiente);
                juego.findViewById(R.id.botonGenerar).performClick();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
                mostrar(juego, "2-juego");
            }
        } finally {
            servidor.stop(0);
        }
    }

    /** Starts the activity that the intent names, as Android does. */
    private static Activity abrir(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> actividad =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(actividad, intent).setup().get();
    }

    private static void mostrar(Activity actividad, String nombre) throws IOException {
        View raiz = actividad.getWindow().getDecorView();
        Bitmap imagen = Bitmap.createBitmap(raiz.getWidth(), raiz.getHeight(), Bitmap.Config.ARGB_8888);
        raiz.draw(new Canvas(imagen));
        File archivo = new File("target/pantallas/" + nombre + ".png");
        archivo.getParentFile().mkdirs();
        try (OutputStream salida = new FileOutputStream(archivo)) {
            imagen.compress(Bitmap.CompressFormat.PNG, 100, salida);
        }
        System.out.println(actividad.getClass().getSimpleName() + " -> " + archivo);
        imprimirTextos(raiz);
    }

    private static void imprimirTextos(View vista) {
        if (vista instanceof TextView && vista.isShown()) {
            System.out.println("  " + ((TextView) vista).getText());
        }
        if (vista instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++) {
                imprimirTextos(((ViewGroup) vista).getChildAt(i));
            }
        }
    }
}
