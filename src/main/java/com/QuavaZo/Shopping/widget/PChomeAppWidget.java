/*
 * Widget provider that starts one WidgetAlarmReceiver.UpdateTask per widget id, both on each
 * update request and when the reload button is tapped; each task fetches and draws product data.
 * It also resizes six text views to suit the widget's width when that width changes. Enabling the
 * first instance starts the hourly alarm, and the alarm is stopped once no widget ids remain.
 */
package com.QuavaZo.Shopping.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.widget.RemoteViews;

import com.QuavaZo.Shopping.R;

/**
 * Implementation of App Widget functionality.
 */
public class PChomeAppWidget extends AppWidgetProvider {

    public static final String TAG = "PChomeWidget";

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);

        String action = intent.getAction();
        // Reload broadcasts come from the button that setReload wires up after a failed fetch;
        // every placed widget of this provider is refreshed, not only the one tapped.
        if (action.equals(WidgetAlarmReceiver.ACTION_WIDGET_RELOAD)) {
            Log.d(TAG, "reload widget");
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            ComponentName appWidgetName = new ComponentName(context.getPackageName(), getClass().getName());
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(appWidgetName);
            for (int appWidgetId : appWidgetIds) {
                // UpdateTask is an inner class, so it needs an enclosing receiver instance;
                // execute() queues the task on AsyncTask's default executor.
                WidgetAlarmReceiver rcv = new WidgetAlarmReceiver();
                rcv.new UpdateTask(context, appWidgetManager, appWidgetId).execute();
            }
        }
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        int minWidth = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.pchome_app_widget);
        Log.d(TAG, "onAppWidgetOptionsChanged: width = " + minWidth);

        // The thresholds are strict: a minimum width of 450 gives 14dp, exactly 600 also gives
        // 14dp, and 400 or less gives 12dp.
        if(minWidth > 600)
        {
            setTextSize(remoteViews, 16);
        }
        else if(minWidth > 400)
        {
            setTextSize(remoteViews, 14);
        }
        else
        {
            setTextSize(remoteViews, 12);
        }

        // A partial update applies only the text sizes and keeps the images, texts and click
        // intents already on the widget.
        appWidgetManager.partiallyUpdateAppWidget(appWidgetId, remoteViews);
    }

    /**
     * Applies one dip size to the three sale-time and three price text views.
     */
    private void setTextSize(RemoteViews remoteViews, int fontSize)
    {
        remoteViews.setTextViewTextSize(R.id.tv_on_sale_time1, TypedValue.COMPLEX_UNIT_DIP, fontSize);
        remoteViews.setTextViewTextSize(R.id.tv_on_sale_time2, TypedValue.COMPLEX_UNIT_DIP, fontSize);
        remoteViews.setTextViewTextSize(R.id.tv_on_sale_time3, TypedValue.COMPLEX_UNIT_DIP, fontSize);
        remoteViews.setTextViewTextSize(R.id.tv_price1, TypedValue.COMPLEX_UNIT_DIP, fontSize);
        remoteViews.setTextViewTextSize(R.id.tv_price2, TypedValue.COMPLEX_UNIT_DIP, fontSize);
        remoteViews.setTextViewTextSize(R.id.tv_price3, TypedValue.COMPLEX_UNIT_DIP, fontSize);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Log.d(TAG, "onUpdate: ");
        for (int appWidgetId : appWidgetIds) {
            WidgetAlarmReceiver rcv = new WidgetAlarmReceiver();
            rcv.new UpdateTask(context, appWidgetManager, appWidgetId).execute();
        }
    }

    @Override
    public void onEnabled(Context context) {
        Log.d(TAG, "onEnabled: ");
        // The application context is passed because AppWidgetAlarm keeps it to build its intents
        // and reach AlarmManager.
        AppWidgetAlarm appWidgetAlarm = new AppWidgetAlarm(context.getApplicationContext());
        appWidgetAlarm.startAlarm();
    }

    @Override
    public void onDisabled(Context context) {
        Log.d(TAG, "onDisabled: ");

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName appWidgetName = new ComponentName(context.getPackageName(), getClass().getName());
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(appWidgetName);
        // Stops the alarm only when the host reports no widget ids left for this provider.
        if(appWidgetIds.length == 0)
        {
            AppWidgetAlarm appWidgetAlarm = new AppWidgetAlarm(context.getApplicationContext());
            appWidgetAlarm.stopAlarm();
        }
    }
}
