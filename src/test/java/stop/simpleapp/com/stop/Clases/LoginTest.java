/*
 * Starts Login as the launcher does and checks an accepted sign-up, a refused sign-up and the skip
 * for a saved user. Extending ConApiDelJuego keeps the ServidorJuego HTTPS server up for each test
 * and runs AsyncTasks inline, so a single idle of the main looper delivers the sign-up result. The
 * tests supply the account through the cuenta.nombre and cuenta.correo system properties and clear
 * them after each test, so one test's account cannot reach the next.
 */
package stop.simpleapp.com.stop.Clases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stop.simpleapp.com.stop.R;
import stop.simpleapp.com.stop.Utilidades.SharedPreference;
import stop.simpleapp.com.stop.VO.UsuarioVO;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends ConApiDelJuego {

    private final Context contexto = RuntimeEnvironment.getApplication();

    @After
    public void olvidarCuenta() {
        System.clearProperty("cuenta.nombre");
        System.clearProperty("cuenta.correo");
    }

    /** Starts the launcher activity of the manifest, as Android does. */
    private Login iniciar() {
        Intent inicio = contexto.getPackageManager().getLaunchIntentForPackage(contexto.getPackageName());
        // Fails if the manifest's launcher entry stops being Login.
        assertEquals(Login.class.getName(), inicio.getComponent().getClassName());
        return Robolectric.buildActivity(Login.class, inicio).setup().get();
    }

    private static void assertAbreElJuego(Login login) {
        assertEquals(GenerarLetra.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void registraLaCuentaDeGoogleYAbreElJuego() {
        // The accented name checks that non-ASCII text survives the form post, the server's JSON
        // answer and storage.
        System.setProperty("cuenta.nombre", "Ana Pérez");
        System.setProperty("cuenta.correo", "ana@example.org");
        Login login = iniciar();

        login.findViewById(R.id.botonGoogle).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        UsuarioVO guardado = SharedPreference.getInfoUsuario(contexto);
        assertEquals("Ana Pérez", guardado.getNombre());
        assertEquals("ana@example.org", guardado.getCorreo());
        assertAbreElJuego(login);
    }

    @Test
    public void unRechazoAvisaYNoGuardaNada() {
        // Only a name is set. The expected toast is the one for a refused registration, not the
        // one for a failed sign-in, so an account was obtained and then refused.
        System.setProperty("cuenta.nombre", "Ana Pérez");
        Login login = iniciar();

        login.findViewById(R.id.botonFacebook).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("No pudimos registrar tu cuenta, inténtalo nuevamente", ShadowToast.getTextOfLatestToast());
        // "-" is what SharedPreference returns for correo when no user was saved.
        assertEquals("-", SharedPreference.getInfoUsuario(contexto).getCorreo());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void unUsuarioGuardadoVaDirectoAlJuego() {
        // No request is made here: a saved correo other than "-" sends Login straight to the game
        // in onCreate.
        UsuarioVO usuario = new UsuarioVO();
        usuario.setNombre("Ana Pérez");
        usuario.setCorreo("ana@example.org");
        SharedPreference.setInfoUsuario(contexto, usuario);

        assertAbreElJuego(iniciar());
    }
}
