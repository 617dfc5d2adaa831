/*
 * Carries a user's name, email, device and account type as plain strings, with a getter and a
 * setter for each. Login sets all four before posting the sign-up.
 */
package stop.simpleapp.com.stop.VO;

/**
 * The signed-up user: what the sign-up posts and what SharedPreference keeps.
 */
public class UsuarioVO {

    private String nombre;
    /**
     * Login reads a stored correo of "-" as no saved user.
     */
    private String correo;
    private String dispositivo;
    private String tipoCuenta;

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getCorreo() {
        return correo;
    }

    public void setCorreo(String correo) {
        this.correo = correo;
    }

    public String getDispositivo() {
        return dispositivo;
    }

    public void setDispositivo(String dispositivo) {
        this.dispositivo = dispositivo;
    }

    public String getTipoCuenta() {
        return tipoCuenta;
    }

    public void setTipoCuenta(String tipoCuenta) {
        this.tipoCuenta = tipoCuenta;
    }
}
