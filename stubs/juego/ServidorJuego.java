/*
 * Stand-in for the game's web API (Globals.API_URL), the game's own server, which can't be had
 * here. It listens over HTTPS on 127.0.0.1 port 443, where stubs/hosts points api.juego.example,
 * with the certificate of stubs/juego.p12, which the JVM is given as its trust store:
 * GET /juego/obtener_apps lists the apps of the data file named by the system property juego.apps
 * (stubs/apps.json unless set), GET /juego/icono.png serves stubs/icono.png, and
 * POST /juego/registrar_usuario_redes signs up the posted nombre and correo. Each request is logged.
 */
package juego;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ServidorJuego {

    public static HttpServer iniciar() throws IOException, GeneralSecurityException {
        char[] clave = "juego-stub".toCharArray();
        KeyStore certificado = KeyStore.getInstance("PKCS12");
        try (FileInputStream archivo = new FileInputStream("stubs/juego.p12")) {
            certificado.load(archivo, clave);
        }
        KeyManagerFactory claves = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        claves.init(certificado, clave);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(claves.getKeyManagers(), null, null);
        HttpsServer servidor = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        servidor.setHttpsConfigurator(new HttpsConfigurator(tls));
        servidor.createContext("/juego/", ServidorJuego::responder);
        servidor.start();
        return servidor;
    }

    private static void responder(HttpExchange intercambio) throws IOException {
        String ruta = intercambio.getRequestURI().getPath();
        String cuerpo = new String(intercambio.getRequestBody().readAllBytes(), StandardCharsets.US_ASCII);
        System.out.println("[api] " + intercambio.getRequestMethod() + " " + ruta + " " + cuerpo);

        byte[] salida;
        String tipo = "application/json; charset=utf-8";
        try {
            if (ruta.equals("/juego/obtener_apps")) {
                salida = apps().getBytes(StandardCharsets.UTF_8);
            } else if (ruta.equals("/juego/registrar_usuario_redes")) {
                // the form is encoded in the charset its Content-Type names, ISO-8859-1 by default
                String formulario = String.valueOf(intercambio.getRequestHeaders().getFirst("Content-Type"));
                Charset charset = formulario.contains("charset=")
                        ? Charset.forName(formulario.replaceAll(".*charset=", "")) : StandardCharsets.ISO_8859_1;
                salida = registrar(cuerpo, charset).getBytes(StandardCharsets.UTF_8);
            } else if (ruta.equals("/juego/icono.png")) {
                salida = Files.readAllBytes(Paths.get("stubs/icono.png"));
                tipo = "image/png";
            } else {
                intercambio.sendResponseHeaders(404, -1);
                return;
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        intercambio.getResponseHeaders().set("Content-Type", tipo);
        intercambio.sendResponseHeaders(200, salida.length);
        try (OutputStream out = intercambio.getResponseBody()) {
            out.write(salida);
        }
    }

    private static String apps() throws IOException, JSONException {
        Path archivo = Paths.get(System.getProperty("juego.apps", "stubs/apps.json"));
        JSONObject response = new JSONObject();
        if (Files.exists(archivo)) {
            response.put("respuesta", "100");
            response.put("data", new JSONArray(new String(Files.readAllBytes(archivo), StandardCharsets.UTF_8)));
        } else {
            response.put("respuesta", "104");
        }
        return new JSONObject().put("response", response).toString();
    }

    private static String registrar(String formulario, Charset charset) throws JSONException {
        Map<String, String> campos = new HashMap<>();
        for (String par : formulario.split("&")) {
            String[] partes = par.split("=", 2);
            if (partes.length == 2) {
                campos.put(URLDecoder.decode(partes[0], charset), URLDecoder.decode(partes[1], charset));
            }
        }
        String nombre = campos.getOrDefault("nombre", "");
        String correo = campos.getOrDefault("correo", "");
        JSONObject response = new JSONObject();
        if (nombre.isEmpty() || correo.isEmpty()) {
            response.put("respuesta", "102");
        } else {
            response.put("respuesta", "100");
            response.put("data", new JSONObject().put("nombre", nombre).put("correo", correo));
        }
        return new JSONObject().put("response", response).toString();
    }
}
