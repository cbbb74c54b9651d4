/*
 * A service that removes notification 18101 when it is created and gives every bound client the
 * same LocalBinder, exposing this instance. START_STICKY asks the system to recreate the service
 * after it is killed.
 */
package com.calvimex.arabic.playernotification;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class RadioPlayerService extends Service {
    public static int DEFAULT_NOTIFICATION_ID = 666;
    private NotificationManager notificationManager;
    /**
     * The same binder is returned to every client; its service field points at this instance.
     */
    private final IBinder binder = new LocalBinder(this);

    public RadioPlayerService() {

    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flag, int startId) {
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(18101);
    }

    public class LocalBinder extends Binder {
        public final Service service;

        public LocalBinder(Service service) {
            this.service = service;
        }
    }
}
