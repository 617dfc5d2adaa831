/*
 * Turns incoming Firebase Cloud Messaging messages into system notifications. onMessageReceived
 * reads idNoticia and titulo from the data payload. Only when the message carries a notification
 * with a non-empty click action does it build an Intent for that action holding idNoticia and
 * urlNoticia, wrap it in a PendingIntent and post a notification. The notification's title comes
 * from the data and its body from the notification part.
 */
package stop.simpleapp.com.stop;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MiServicioMensajeriaFirebase extends FirebaseMessagingService {

    protected void onMessage(Context context, Intent intent) {
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        String idNoticia = remoteMessage.getData().get("idNoticia");
        String titulo = remoteMessage.getData().get("titulo");
        String click_action = remoteMessage.getNotification() != null
                ? remoteMessage.getNotification().getClickAction() : null;

        // Messages with no notification or an empty click action post nothing, even though their
        // data fields were already read.
        if(click_action != null && click_action.length() > 0) {
            String urlNoticia = remoteMessage.getData().get("urlNoticia");

            // The Intent names only an action, so the activity it opens is whichever one declares
            // that action in an intent filter.
            Intent intentNoticia = new Intent(click_action);

            intentNoticia.putExtra("idNoticia", idNoticia);
            intentNoticia.putExtra("urlNoticia", urlNoticia);
            intentNoticia.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // FLAG_ONE_SHOT lets the tap fire once; request code 0 is shared by every
            // notification's intent, so FLAG_UPDATE_CURRENT puts this message's extras on it.
            PendingIntent pendingIntent =
                    PendingIntent.getActivity(this, 0 /* Request code */, intentNoticia,
                            PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);


            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this);
            notificationBuilder.setSmallIcon(R.drawable.ic_notificacion);
            notificationBuilder.setContentTitle(titulo);
            // getNotification is not null here, because click_action is non-null only when a
            // notification part exists.
            notificationBuilder.setContentText(remoteMessage.getNotification().getBody());
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setContentIntent(pendingIntent);
            notificationBuilder.setPriority(Notification.PRIORITY_HIGH);
            notificationBuilder.setDefaults(Notification.DEFAULT_SOUND);

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Service.NOTIFICATION_SERVICE);

            // The fixed id 0 makes each new message replace the previous notification rather than
            // add another.
            notificationManager.notify(0, notificationBuilder.build());
        }

    }

}
