/*
 * Schedules a wake-up alarm that starts StopTimerService a given number of minutes from now, using
 * the most exact scheduling call the running Android version offers.
 */
package com.seldeto.sleepsound.domain.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.Calendar;

public class AlarmHelper {

    /**
     * @param minutes delay in minutes before StopTimerService is started
     */
    public static void startAlarm(Context context, int minutes) {
        Intent intent = new Intent(context, StopTimerService.class);
        // Request code 0 and no flags give the same PendingIntent on every call, so a new alarm
        // replaces any earlier one.
        PendingIntent pi = PendingIntent.getService(context, 0, intent, 0);

        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MINUTE, minutes);

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // From API 23 the alarm may fire even in Doze; API 19 to 22 need setExact because set is
        // inexact there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pi);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                am.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pi);
            } else {
                am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pi);
            }
        }
    }
}
