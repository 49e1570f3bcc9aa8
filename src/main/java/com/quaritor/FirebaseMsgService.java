/*
 * Turns incoming Firebase data messages into system notifications that open MainActivity when
 * tapped. onMessageReceived reads the "title" and "msg" data entries and calls sendNotification
 * only when both are present; sendNotification builds the notification on the "Quaritor" channel,
 * creating that channel first on Android O and later.
 */
package com.quaritor;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class FirebaseMsgService extends FirebaseMessagingService {

    public FirebaseMsgService() {
    }

    /**
     * Messages with an empty data map, or missing either key, post nothing.
     */
    public void onMessageReceived(RemoteMessage remoteMsg) {
        super.onMessageReceived(remoteMsg);
        if (remoteMsg.getData().size() > 0) {
            Map<String, String> data = remoteMsg.getData();
            String Title = data.get("title");
            String Msg = data.get("msg");
            if (Title != null) {
                if(Msg!=null)
                    sendNotification(Title,Msg);
            }
        }

    }

    private void sendNotification(String title,String messageBody) {
        Intent intent = new Intent(this, MainActivity.class);
        // The current time truncated to int becomes the request code, so calls in different
        // milliseconds get distinct PendingIntents; FLAG_ONE_SHOT lets each fire once.
        int reqID = (int) System.currentTimeMillis();
        PendingIntent pendingIntent = PendingIntent.getActivity(this, reqID, intent, PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "Quaritor")
               ;

       // Both branches set the same icon; only Lollipop and later also get a white accent color.
       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
           notificationBuilder.setSmallIcon(R.drawable.ic_notification);
           notificationBuilder.setColor(Color.parseColor("#ffffff"));
        }
            else {
           notificationBuilder.setSmallIcon(R.drawable.ic_notification);
        }

        notificationBuilder.setContentTitle(title)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The channel id must match the builder's "Quaritor" id, or O and later will not show the
        // notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("Quaritor", "Quaritor", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // A time-based id makes each notification a new entry instead of replacing the last one.
        notificationManager.notify((int) System.currentTimeMillis(), notificationBuilder.build());
    }
}
