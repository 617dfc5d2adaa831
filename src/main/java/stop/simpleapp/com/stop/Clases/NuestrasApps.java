/*
 * Lists other apps fetched over the network and lets the user open one in the store. onCreate sets
 * up a vertical RecyclerView and starts AsyncTaskNuestrasApps with this activity, but only when
 * Utils.haveInternet is true; otherwise it shows a toast and the list stays empty.
 * NuestrasAppsSucces takes the outcome and attaches a RecyclerAdapterNuestrasApps, whose row taps
 * come back to abrirStore with the row position.
 */
package stop.simpleapp.com.stop.Clases;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.Toast;

import java.util.ArrayList;

import stop.simpleapp.com.stop.Adapters.RecyclerAdapterNuestrasApps;
import stop.simpleapp.com.stop.R;
import stop.simpleapp.com.stop.Servicios.AsyncTaskNuestrasApps;
import stop.simpleapp.com.stop.Utilidades.Utils;
import stop.simpleapp.com.stop.VO.NuestrasAppsVO;

public class NuestrasApps extends AppCompatActivity {

    RecyclerView recyclerNuestrasApps;
    Utils util;
    AsyncTaskNuestrasApps asyncTaskNuestrasApps;
    NuestrasAppsVO nuestrasAppsVO;
    ArrayList<NuestrasAppsVO> listaApps = new ArrayList<NuestrasAppsVO>();
    ImageButton botonCerrar;
    boolean doubleBackToExitPressedOnce = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nuestras_apps);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        util = new Utils();

        botonCerrar = (ImageButton)findViewById(R.id.botonCerrar);
        botonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                switch (view.getId()){
                    case R.id.botonCerrar:

                        finish();

                        break;
                }

            }
        });

        recyclerNuestrasApps = (RecyclerView)findViewById(R.id.recyclerNuestrasApps);

        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerNuestrasApps.setLayoutManager(llm);
        // setHasFixedSize tells RecyclerView that item changes do not alter its own size, so it
        // can skip full relayouts.
        recyclerNuestrasApps.setHasFixedSize(true);


        if(Utils.haveInternet(this)){

            asyncTaskNuestrasApps = new AsyncTaskNuestrasApps(this);
            asyncTaskNuestrasApps.execute();

        }else{
            Toast.makeText(getApplicationContext(),"No hemos encontrado acceso a internet. Comprueba tu conexión de red y vuelve a intentarlo",Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Only a response of "si" with a non-empty list builds the adapter; any other response, or an
     * empty list, leaves the RecyclerView without one. listaApps is set to the same list the
     * adapter gets, so abrirStore's indexes match the rows.
     */
    public void NuestrasAppsSucces(String respuesta,ArrayList<NuestrasAppsVO> mostrarLista){

        if(respuesta.equals("si")){

            listaApps = mostrarLista;

            if(listaApps.size() != 0){

                RecyclerAdapterNuestrasApps adapterNuestrasApps = new RecyclerAdapterNuestrasApps(mostrarLista,this,this);
                recyclerNuestrasApps.setAdapter(adapterNuestrasApps);

            }

        }
    }

    public void abrirStore(int index){

        // index is the adapter position of the tapped row. The final local lets the dialog's
        // listener read the chosen entry after this method has returned.
        final NuestrasAppsVO nuestrasAppsVO = listaApps.get(index);

        new AlertDialog.Builder(this)
                .setTitle("¡Atención!")
                .setMessage("Se parte de nuestra comunidad ArcoIris")
                .setPositiveButton(R.string.si, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // The entry's Android address is opened with ACTION_VIEW; if no app can
                        // handle it, ActivityNotFoundException is caught and only logged.
                        Uri uri = Uri.parse(nuestrasAppsVO.getUrlAndroid());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }

                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    // The negative button does nothing beyond the dismissal that AlertDialog
                    // buttons already perform.
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();

    }

}
