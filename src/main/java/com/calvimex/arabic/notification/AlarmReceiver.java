/*
 * Each broadcast it receives posts a notification whose tap opens HomeActivity, with its declared
 * parent activities placed beneath it on the back stack.
 */
package com.calvimex.arabic.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.calvimex.arabic.R;
import com.calvimex.arabic.activities.HomeActivity;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {
        Intent homeIntent = new Intent(context, HomeActivity.class);
        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
        taskStackBuilder.addParentStack(HomeActivity.class);
        taskStackBuilder.addNextIntent(homeIntent);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across alarms and
        // updates it instead of creating a second one.
        PendingIntent pendingIntent = taskStackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        // The subtext is built at runtime from the searchQuery string resource.
        Notification notification = new NotificationCompat.Builder(context)
                .setContentTitle("RadioLit")
                .setContentText("We have not seen you in a while")
                .setSubText("We have added new "+context.getString(R.string.searchQuery)+" videos. Check em out as well as listen to your favorite Radio Stations on this app.")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentIntent(pendingIntent)
                .build();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification id 0 is reused, so each alarm replaces the previous notification instead of
        // adding another.
        manager.notify(0, notification);
    }
}
