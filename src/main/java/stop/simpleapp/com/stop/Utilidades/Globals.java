/*
 * Holds the API base URL that tasks append endpoint paths to.
 */
package stop.simpleapp.com.stop.Utilidades;

public class Globals {

    public static final String API_URL = "https://api.juego.example/juego/";
    public static final String version = "1.3";
}
