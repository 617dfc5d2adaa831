/*
 * Saves and reads the login token and the user's name and email in the private USUARIO_INFO
 * preferences file, so they persist across restarts. Every accessor opens that file through
 * getSharedPreferencesInfo. Setters write with commit, and getters return fixed defaults for keys
 * that were never saved.
 */
package stop.simpleapp.com.stop.Utilidades;

import android.content.Context;
import android.content.SharedPreferences;

import stop.simpleapp.com.stop.VO.UsuarioVO;

public class SharedPreference {

    private static final String USUARIO_INFO = "USUARIO_INFO";

    private static SharedPreferences getSharedPreferencesInfo (Context context) {
        return context.getSharedPreferences(USUARIO_INFO, Context.MODE_PRIVATE);
    }

    public static String getToken (Context context) {
        // Returns the literal "nada" when no token has been saved.
        return getSharedPreferencesInfo(context).getString("cod_token", "nada");
    }

    public static void setToken (Context context, String token) {
        SharedPreferences.Editor editor = getSharedPreferencesInfo(context).edit();
        editor.putString("cod_token", token);
        // commit writes synchronously and blocks the calling thread until the write finishes.
        editor.commit();
    }
    /*******la información del usuario ******/
    public static void setInfoUsuario(Context context, UsuarioVO infoUsuario) {
        SharedPreferences.Editor editor = getSharedPreferencesInfo(context).edit();
        editor.putString("nombre", infoUsuario.getNombre());
        editor.putString("correo", infoUsuario.getCorreo());
        editor.commit();

    }

    public static UsuarioVO getInfoUsuario(Context context) {
        UsuarioVO infoUsuario = new UsuarioVO();
        SharedPreferences preferences = getSharedPreferencesInfo(context);
        // A user who was never saved comes back with name and email both "-" rather than null.
        infoUsuario.setNombre(preferences.getString("nombre", "-"));
        infoUsuario.setCorreo(preferences.getString("correo", "-"));
        return infoUsuario;

    }
}
