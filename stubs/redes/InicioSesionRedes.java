/*
 * Stand-in for the Facebook and Google sign-in, which are outside services and are not rebuilt.
 * The run names the account with the system properties cuenta.nombre and cuenta.correo.
 */
package redes;

public class InicioSesionRedes {

    /**
     * The account of the given type ("facebook" or "google") as {nombre, correo}, "" for a part the
     * run does not name, or null when the run names no account.
     */
    public static String[] iniciarSesion(String tipoCuenta) {
        String nombre = System.getProperty("cuenta.nombre");
        String correo = System.getProperty("cuenta.correo");
        if (nombre == null && correo == null) {
            return null;
        }
        return new String[]{nombre == null ? "" : nombre, correo == null ? "" : correo};
    }
}
