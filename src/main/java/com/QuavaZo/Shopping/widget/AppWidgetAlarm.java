/*
 * Schedules and cancels a repeating wake-up alarm that broadcasts an explicit intent to
 * WidgetAlarmReceiver about once an hour, first firing at the next full hour. startAlarm and
 * stopAlarm build equal intents, so a cancel matches what a start registered.
 */
package com.QuavaZo.Shopping.widget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Calendar;

public class AppWidgetAlarm {

    private static final String TAG = "PChomeWidget";
    private final int ALARM_ID  = 0;
    /**
     * One hour in milliseconds: 60 × 60 × 1000 = 3,600,000.
     */
    private final int INTERVAL_MILLIS = 60*60*1000;
    private Context mContext;

    public AppWidgetAlarm(Context context) {
        mContext = context;
    }

    /**
     * Example: called at 14:37:12, adding one hour gives 15:37:12, then minute and second are
     * zeroed, so the first trigger is 15:00:00.
     */
    public void startAlarm() {

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.add(Calendar.HOUR_OF_DAY, 1);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        Log.d(TAG, "startAlarm: " + calendar.getTime().toString());

        Intent intent = new Intent(mContext, WidgetAlarmReceiver.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        // FLAG_CANCEL_CURRENT drops any earlier PendingIntent for this same intent before creating
        // a new one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);

        //　從下個整點開始，約每１小時執行一次pending intent裡的程式碼
        am.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), INTERVAL_MILLIS, pendingIntent);
    }

    /**
     * Rebuilds the same component, action and request code as startAlarm so that
     * AlarmManager.cancel matches the registered alarm.
     */
    public void stopAlarm() {

        Intent intent = new Intent(mContext, WidgetAlarmReceiver.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);

        am.cancel(pendingIntent);
    }
}
