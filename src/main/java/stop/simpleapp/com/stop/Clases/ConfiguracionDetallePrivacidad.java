/*
 * Shows one legal page in a WebView under a matching title, chosen by the "pantalla" extra of the
 * starting Intent. The back button just finishes the activity.
 */
package stop.simpleapp.com.stop.Clases;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import stop.simpleapp.com.stop.R;

public class ConfiguracionDetallePrivacidad extends AppCompatActivity {

    ImageButton botonAtras;
    TextView textoTitulo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configuracion_detalle_privacidad);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        botonAtras = (ImageButton)findViewById(R.id.botonAtras);
        botonAtras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        textoTitulo = (TextView)findViewById(R.id.textoTitulo);

        // The title text and the page address are both written into each branch, so adding a page
        // means a new branch here and a new extra value sent from Configuraciones.
        String pantalla = getIntent().getStringExtra("pantalla");

        // Only "terminos" and "derechos" have their own pages; any other value, including the
        // "declaracion" that Configuraciones sends, falls through to the privacy declaration.
        if(pantalla.equals("terminos")){
            textoTitulo.setText("Términos y condiciones");
            WebView webView = (WebView)findViewById(R.id.webView);
            webView.loadUrl("http://juego.example/legal/terminos_condiciones.html");
        }else if(pantalla.equals("derechos")){
            textoTitulo.setText("Derechos de autor");
            WebView webView = (WebView)findViewById(R.id.webView);
            webView.loadUrl("http://juego.example/legal/derechos_autor.html");
        }else{
            textoTitulo.setText("Declaración de Privacidad");
            WebView webView = (WebView)findViewById(R.id.webView);
            webView.loadUrl("http://juego.example/legal/declaraciones_privacidad.html");
        }

    }
}
