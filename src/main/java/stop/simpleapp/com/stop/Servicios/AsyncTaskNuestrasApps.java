/*
 * Downloads the list of apps from the server's obtener_apps endpoint in the background and hands
 * it to the NuestrasApps screen. doInBackground reads the whole response and checks the
 * "respuesta" code inside the "response" object. On "100" it parses the "data" array into
 * listaApps through parseoNuestrasApps. onPreExecute shows a progress dialog that cannot be
 * cancelled. onPostExecute closes it and passes "si" or "no" with listaApps, which stays empty
 * when the code is not "100" or the request fails.
 */
package stop.simpleapp.com.stop.Servicios;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import stop.simpleapp.com.stop.Clases.NuestrasApps;
import stop.simpleapp.com.stop.Utilidades.Globals;
import stop.simpleapp.com.stop.VO.NuestrasAppsVO;

public class AsyncTaskNuestrasApps extends AsyncTask<Void,Void,Boolean>{

    NuestrasAppsVO nuestrasAppsVO;
    ProgressDialog progressDialog;
    String urlServicio;
    /**
     * Filled on the background thread and read in onPostExecute after the work has finished.
     */
    ArrayList<NuestrasAppsVO> listaApps = new ArrayList<NuestrasAppsVO>();
    NuestrasApps parent;

    public AsyncTaskNuestrasApps(NuestrasApps parent) {
        this.parent = parent;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        String jsonResponse = "";
        String dominio = Globals.API_URL;
        try {
            urlServicio = dominio + "obtener_apps";
            URL url = new URL(urlServicio);
            // This is a plain GET. Lines are joined without their line breaks, so the parser
            // receives one continuous string.
            BufferedReader dataInput = new BufferedReader(new InputStreamReader(url.openStream(), "UTF-8"));
            String inputLine;

            try {
                while ((inputLine = dataInput.readLine()) != null) {
                    jsonResponse += inputLine;
                }
            } finally {
                // The finally block closes the reader even when a read throws; that IOException
                // then reaches the catch below.
                dataInput.close();
            }
            JSONObject response = new JSONObject(jsonResponse).getJSONObject("response");

            // Only "100" is a success. Any other code returns false without parsing, so the list
            // stays empty.
            if (response.getString("respuesta").equals("100")) {
                JSONArray catArray = response.getJSONArray("data");

                if (catArray != null) {
                    parseoNuestrasApps(catArray);
                }
                return true;
            } else {
                return false;
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    private void parseoNuestrasApps(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            // The try is inside the loop, so a malformed element is skipped and the rest are still
            // added. If element 2 of 5 lacks "icono", the list holds 4 apps.
            try {
                JSONObject data = array.getJSONObject(i);
                // A new object is made for each element, so every list entry is distinct; the
                // field only holds the current one.
                nuestrasAppsVO = new NuestrasAppsVO();
                nuestrasAppsVO.setIdApp(data.getString("id_app"));
                nuestrasAppsVO.setIcono(data.getString("icono"));
                nuestrasAppsVO.setNombre(data.getString("nombre"));
                nuestrasAppsVO.setDescripcion(data.getString("descripcion"));
                nuestrasAppsVO.setUrlAndroid(data.getString("url_android"));
                listaApps.add(nuestrasAppsVO);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(parent);
            progressDialog.setMessage("Consultando, por favor espera");
            progressDialog.show();
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // Here the dialog is dismissed before the parent callback runs.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (result) {
            parent.NuestrasAppsSucces("si", listaApps);
            parent.removeDialog(0);
        } else {
            parent.NuestrasAppsSucces("no", listaApps);
            parent.removeDialog(0);
        }
    }
}
