/*
 * Checks how the Firebase messaging service turns incoming messages into notifications. Each
 * message is built from a raw bundle: the gcm.n.* keys form the notification part RemoteMessage
 * reads, and titulo, idNoticia and urlNoticia are plain data entries. A notification is expected
 * only when a non-empty click action is present. Its title comes from titulo, its text from the
 * body, and its tap intent uses the click action and carries the news id and URL.
 */
package stop.simpleapp.com.stop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class MiServicioMensajeriaFirebaseTest {

    private MiServicioMensajeriaFirebase servicio;

    @Before
    public void crearServicio() {
        // The service is created but not started, and onMessageReceived is called directly.
        servicio = Robolectric.buildService(MiServicioMensajeriaFirebase.class).create().get();
    }

    private static RemoteMessage mensaje(String clickAction) {
        // Uses 7 as the news id when none is given.
        return mensaje(clickAction, "7");
    }

    private static RemoteMessage mensaje(String clickAction, String idNoticia) {
        Bundle datos = new Bundle();
        datos.putString("gcm.n.e", "1");
        datos.putString("gcm.n.click_action", clickAction);
        datos.putString("gcm.n.body", "Hay letras nuevas");
        datos.putString("titulo", "Novedades");
        datos.putString("idNoticia", idNoticia);
        datos.putString("urlNoticia", "http://juego.example/noticias/" + idNoticia);
        return new RemoteMessage(datos);
    }

    private static ShadowNotificationManager notificaciones() {
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class));
    }

    @Test
    public void unMensajeConAccionPublicaSuNotificacion() {
        Context contexto = RuntimeEnvironment.getApplication();
        // Checks that the manifest registers this service for the MESSAGING_EVENT action, the only
        // route by which messages reach it.
        List<ResolveInfo> servicios = contexto.getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(contexto.getPackageName()), 0);
        assertEquals(MiServicioMensajeriaFirebase.class.getName(), servicios.get(0).serviceInfo.name);

        servicio.onMessageReceived(mensaje("ABRIR_NOTICIA"));

        // getNotification(0) finds the notification posted with id 0 and no tag.
        Notification notificacion = notificaciones().getNotification(0);
        assertEquals("Novedades", notificacion.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Hay letras nuevas", notificacion.extras.getString(Notification.EXTRA_TEXT));
        assertNotNull(notificacion.getSmallIcon());
        Intent alTocar = shadowOf(notificacion.contentIntent).getSavedIntent();
        assertEquals("ABRIR_NOTICIA", alTocar.getAction());
        assertEquals("7", alTocar.getStringExtra("idNoticia"));
        assertEquals("http://juego.example/noticias/7", alTocar.getStringExtra("urlNoticia"));

        // Clearing first means the size check counts only what the empty-action message posts.
        contexto.getSystemService(NotificationManager.class).cancelAll();
        servicio.onMessageReceived(mensaje(""));
        assertEquals(0, notificaciones().size());
    }

    @Test
    public void sinNotificacionOSinAccionNoPublicaNada() {
        // A bundle with only a data entry has no notification part at all.
        Bundle soloDatos = new Bundle();
        soloDatos.putString("titulo", "Novedades");

        servicio.onMessageReceived(new RemoteMessage(soloDatos));
        servicio.onMessageReceived(mensaje(null));

        assertEquals(0, notificaciones().size());
    }

    @Test
    public void cadaNotificacionAbreSuPropiaNoticia() {
        // Both notifications use id 0, so the second replaces the first. Its tap intent must carry
        // 8, which fails if the pending intent keeps the first message's extras.
        servicio.onMessageReceived(mensaje("ABRIR_NOTICIA", "7"));
        servicio.onMessageReceived(mensaje("ABRIR_NOTICIA", "8"));

        Intent alTocar = shadowOf(notificaciones().getNotification(0).contentIntent).getSavedIntent();
        assertEquals("8", alTocar.getStringExtra("idNoticia"));
        assertEquals("http://juego.example/noticias/8", alTocar.getStringExtra("urlNoticia"));
    }
}
