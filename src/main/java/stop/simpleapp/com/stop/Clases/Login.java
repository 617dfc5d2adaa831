/*
 * Decides at launch whether to sign the user up or go straight to the game. onCreate reads the
 * stored user, and any correo other than "-" forwards to GenerarLetra. Otherwise a button click
 * asks InicioSesionRedes for a name and email pair, wraps it in a UsuarioVO and passes it to
 * AsyncTaskCrearUsuariofacebookGoogle, which reports back through InicioFacebookResponse. Only a
 * "si" result stores the user, so only then does the next launch skip this screen.
 */
package stop.simpleapp.com.stop.Clases;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import redes.InicioSesionRedes;
import stop.simpleapp.com.stop.R;
import stop.simpleapp.com.stop.Servicios.AsyncTaskCrearUsuariofacebookGoogle;
import stop.simpleapp.com.stop.Utilidades.SharedPreference;
import stop.simpleapp.com.stop.VO.UsuarioVO;

/**
 * Launcher screen. Signs the user up with a Facebook or Google account; a user already stored goes
 * straight to the game.
 */
public class Login extends AppCompatActivity implements View.OnClickListener {

    private Button botonFacebook, botonGoogle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A correo of "-" means nobody has signed up yet. Returning right after abrirJuego leaves
        // the layout uninflated for an activity that is already finishing.
        if (!SharedPreference.getInfoUsuario(this).getCorreo().equals("-")) {
            abrirJuego();
            return;
        }

        setContentView(R.layout.activity_login);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        botonFacebook = (Button) findViewById(R.id.botonFacebook);
        botonFacebook.setOnClickListener(this);
        botonGoogle = (Button) findViewById(R.id.botonGoogle);
        botonGoogle.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        // Any view other than botonFacebook counts as Google.
        String tipoCuenta = view.getId() == R.id.botonFacebook ? "facebook" : "google";
        String[] cuenta = InicioSesionRedes.iniciarSesion(tipoCuenta);

        // A null pair means the network sign-in gave no account, so nothing is posted.
        if (cuenta == null) {
            Toast.makeText(this, "No se pudo iniciar sesión con " + tipoCuenta, Toast.LENGTH_SHORT).show();
            return;
        }

        UsuarioVO usuarioVO = new UsuarioVO();
        // The pair is read as name first, then email.
        usuarioVO.setNombre(cuenta[0]);
        usuarioVO.setCorreo(cuenta[1]);
        usuarioVO.setDispositivo("android");
        usuarioVO.setTipoCuenta(tipoCuenta);
        new AsyncTaskCrearUsuariofacebookGoogle(this, usuarioVO).execute();
    }

    /**
     * Called by AsyncTaskCrearUsuariofacebookGoogle: "si" stores the user and opens the game, "no"
     * tells the user and stays.
     */
    public void InicioFacebookResponse(String resultado, UsuarioVO usuarioVO, String respuesta) {

        // Any result other than "si", not only "no", leads to the toast.
        if (resultado.equals("si")) {
            SharedPreference.setInfoUsuario(this, usuarioVO);
            abrirJuego();
        } else {
            Toast.makeText(this, "No pudimos registrar tu cuenta, inténtalo nuevamente", Toast.LENGTH_SHORT).show();
        }
    }

    private void abrirJuego() {
        startActivity(new Intent(this, GenerarLetra.class));
        // finish() drops Login from the back stack, so Back from the game does not return to
        // sign-up.
        finish();
    }
}
