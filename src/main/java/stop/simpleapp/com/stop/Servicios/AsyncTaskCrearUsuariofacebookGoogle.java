/*
 * Registers a user who signed in through a social account, on a background thread. doInBackground
 * posts the user's name, email, device and account type as a form and reads the JSON "response"
 * object. On a code of "100" or "101" it overwrites the user's name and email with the server's
 * values. onPreExecute shows a progress dialog on the parent Login screen. onPostExecute passes
 * "si" or "no", the same usuarioVO and the raw code back to the parent, then closes the dialog.
 */
package stop.simpleapp.com.stop.Servicios;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import stop.simpleapp.com.stop.Clases.Login;
import stop.simpleapp.com.stop.Utilidades.Globals;
import stop.simpleapp.com.stop.VO.UsuarioVO;

public class AsyncTaskCrearUsuariofacebookGoogle extends AsyncTask<Void, Void, Boolean> {
    ProgressDialog progressDialog;
    Login parent;
    UsuarioVO usuarioVO;
    String responseBody;
    String respuesta;

    public AsyncTaskCrearUsuariofacebookGoogle(Login parent, UsuarioVO usuarioVO) {
        this.parent = parent;
        this.usuarioVO = usuarioVO;
    }

    @Override
    protected Boolean doInBackground(Void... params) {

        String dominio = Globals.API_URL;
        HttpClient httpclient = new DefaultHttpClient();
        // The endpoint is the shared base URL with the path appended, so the base must end with a
        // slash.
        HttpPost httppost = new HttpPost(dominio + "registrar_usuario_redes");
        try {
            // The capacity of 10 only sizes the list; four fields are sent.
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(10);
            nameValuePairs.add(new BasicNameValuePair("nombre", usuarioVO.getNombre()));
            nameValuePairs.add(new BasicNameValuePair("correo", usuarioVO.getCorreo()));
            nameValuePairs.add(new BasicNameValuePair("dispositivo", usuarioVO.getDispositivo()));
            nameValuePairs.add(new BasicNameValuePair("tipo_cuenta", usuarioVO.getTipoCuenta()));

            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse response = httpclient.execute(httppost);
            responseBody = EntityUtils.toString(response.getEntity());
            Log.v("response", responseBody);
            // A body that is not JSON, or that has no "response" or "respuesta" key, throws
            // JSONException, which is caught below and yields false.
            JSONObject responses = new JSONObject(responseBody).getJSONObject("response");
            respuesta = responses.getString("respuesta");

            // Only these two codes count as success. Any other code is still kept in respuesta, so
            // a reply of "102" reaches the parent as "no" with "102".
            if (respuesta.equals("100") || respuesta.equals("101")) {
                JSONObject data = responses.getJSONObject("data");
                // The server's values replace the ones that were sent, so the parent sees what the
                // server stored.
                usuarioVO.setNombre(data.getString("nombre"));
                usuarioVO.setCorreo(data.getString("correo"));
                return true;
            }

        } catch (ClientProtocolException e) {
            // responseBody is still null when the request itself failed
            Log.v("responseBody", String.valueOf(responseBody));
        } catch (IOException e) {
            Log.v("responseBody", String.valueOf(responseBody));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached on a non-success code or any caught exception. respuesta stays null if the
        // failure came before it was read.
        return false;
    }

    @Override
    protected void onProgressUpdate(Void... values) {
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(parent);
            progressDialog.setMessage("Consultando, por favor espera");
            progressDialog.show();
            progressDialog.setCanceledOnTouchOutside(false);
            // Back presses and outside touches cannot close the dialog, so the user waits until
            // onPostExecute dismisses it.
            progressDialog.setCancelable(false);
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {

        // Both branches make the same calls; only the "si"/"no" flag differs.
        if (result) {
            parent.InicioFacebookResponse("si", usuarioVO,respuesta);
            parent.removeDialog(0);
        } else {
            parent.InicioFacebookResponse("no", usuarioVO,respuesta);
            parent.removeDialog(0);
        }
        // The dialog is dismissed only after the parent callback has run.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
