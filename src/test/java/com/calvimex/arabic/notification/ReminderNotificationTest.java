/*
 * Checks that HomeActivity schedules a reminder alarm and that firing it posts a notification that
 * opens HomeActivity. The test takes the next scheduled alarm, sends its PendingIntent and idles
 * the main looper so the resulting work runs. It then reads the saved intent behind notification
 * id 0's content intent.
 */
package com.calvimex.arabic.notification;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.calvimex.arabic.ServerTest;
import com.calvimex.arabic.activities.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ReminderNotificationTest extends ServerTest {

    @Test
    public void theReminderHomeSchedulesPostsANotificationThatOpensHome() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(home.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        // Sending the alarm's PendingIntent does by hand what the alarm would do when it goes off.
        alarm.operation.send();
        shadowOf(home.getMainLooper()).idle();

        Notification reminder = shadowOf(home.getSystemService(NotificationManager.class)).getNotification(0);
        Intent opens = shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), opens.getComponent().getClassName());
    }
}
