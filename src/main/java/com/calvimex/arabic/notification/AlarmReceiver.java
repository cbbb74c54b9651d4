package com.calvimex.arabic.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ag;
import android.support.v4.app.ax;

import com.calvimex.arabic.R;
import com.calvimex.arabic.activities.HomeActivity;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {
        Intent intentD = new Intent(context, HomeActivity.class);
        ax taskStackBuilder = ax.a(context);
        taskStackBuilder.a(HomeActivity.class);
        taskStackBuilder.a(intentD);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and updates it on every
        // alarm.
        PendingIntent pendingIntent = taskStackBuilder.a(0, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new ag.d(context)
                .a("RadioLit")
                .b("We have not seen you in a while")
                .c("We have added new "+context.getString(R.string.searchQuery)+" videos. Check em out as well as listen to your favorite Radio Stations on this app.")
                .a(R.mipmap.ic_launcher)
                .a(pendingIntent)
                .a();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 0 is fixed, so each alarm replaces the previous notification instead of adding
        // another.
        manager.notify(0, notification);
    }
}
