/*
 * Settings screen with a close button and four buttons. One opens this app's store page for
 * rating, and the other three open ConfiguracionDetallePrivacidad with a "pantalla" extra that
 * names the legal page to show. All four share one onClick that switches on the view id, and the
 * close button finishes the activity.
 */
package stop.simpleapp.com.stop.Clases;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;

import stop.simpleapp.com.stop.R;

public class Configuraciones extends AppCompatActivity implements View.OnClickListener {

    private Button botonCalificar,
            botonDerechosAutor,
            botonDeclaracion,
            botonTerminos;
    private ImageButton botonCerrar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configuraciones);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);


        botonCerrar = (ImageButton)findViewById(R.id.botonCerrar);
        botonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        botonCalificar = (Button)findViewById(R.id.botonCalificar);
        botonCalificar.setOnClickListener(this);
        botonTerminos = (Button)findViewById(R.id.botonTerminos);
        botonTerminos.setOnClickListener(this);
        botonDerechosAutor = (Button)findViewById(R.id.botonDerechosAutor);
        botonDerechosAutor.setOnClickListener(this);
        botonDeclaracion = (Button)findViewById(R.id.botonDeclaracion);
        botonDeclaracion.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {

        // Shared by the three legal-page branches, which differ only in the extra they put on it.
        Intent detallePrivacidad = new Intent(this, ConfiguracionDetallePrivacidad.class);

        switch (view.getId()) {
            case R.id.botonCalificar:
                // The market: scheme asks a store app for the details page of this package id. On
                // a device with no app for that scheme, startActivity throws
                // ActivityNotFoundException, which is caught and only logged, so the tap does
                // nothing visible.
                Uri uri = Uri.parse("market://details?id=" + "stop.simpleapp.com.stop");
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);

                try {
                    startActivity(myAppLinkToMarket);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.botonTerminos:

                detallePrivacidad.putExtra("pantalla","terminos");
                startActivity(detallePrivacidad);

                break;

            case R.id.botonDerechosAutor:

                detallePrivacidad.putExtra("pantalla","derechos");
                startActivity(detallePrivacidad);

                break;

            case R.id.botonDeclaracion:

                // ConfiguracionDetallePrivacidad has no branch for "declaracion", so it shows its
                // default page, the privacy declaration.
                detallePrivacidad.putExtra("pantalla","declaracion");
                startActivity(detallePrivacidad);

                break;
        }
    }
}
