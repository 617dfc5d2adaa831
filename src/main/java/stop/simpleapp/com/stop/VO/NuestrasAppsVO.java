/*
 * Holds one entry of the "our apps" list as plain strings, filled through setters. idApp can be
 * set but has no getter, so only the icon, name, description and Android URL are read back. Fields
 * that are never set stay null.
 */
package stop.simpleapp.com.stop.VO;

/**
 * One app of the "our apps" list, as the web API's obtener_apps gives it.
 */
public class NuestrasAppsVO {

    private String idApp;
    private String icono;
    private String nombre;
    private String descripcion;
    private String urlAndroid;

    public void setIdApp(String idApp) {
        this.idApp = idApp;
    }

    public String getIcono() {
        return icono;
    }

    public void setIcono(String icono) {
        this.icono = icono;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getUrlAndroid() {
        return urlAndroid;
    }

    public void setUrlAndroid(String urlAndroid) {
        this.urlAndroid = urlAndroid;
    }
}
