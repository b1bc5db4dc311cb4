/*
 * Fetches a dated product list and the server clock over HTTP, then draws up to three products
 * into every placed widget, or shows a reload button when a fetch fails. onReceive, fired by the
 * hourly alarm, starts one UpdateTask per widget id. The task derives the list date from the
 * server time, parses the JSON, builds RemoteViews and waits for the image downloads before
 * pushing the view. Image callbacks run on OkHttp threads and write into the same RemoteViews, so
 * every write locks on it.
 */
package com.QuavaZo.Shopping.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.QuavaZo.Shopping.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WidgetAlarmReceiver extends BroadcastReceiver {

    private static final String TAG = "PChomeWidget";
    public static final String ACTION_WIDGET_RELOAD = "WIDGET_RELOAD";
    /**
     * Prefix joined to each product's URL to form the URI opened when a product image is tapped;
     * product URLs are therefore expected without a scheme.
     */
    private static final String PCHOME_SCHEME = "shopapp://msg/url/?https:";

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.d(TAG, "widgetAlarmReceiver: ");

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName appWidgetName = new ComponentName(context.getPackageName(), PChomeAppWidget.class.getName());
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(appWidgetName);
        for (int appWidgetId : appWidgetIds) {
            // The thread pool executor lets the tasks for several widget ids run in parallel
            // rather than one after another.
            new UpdateTask(context, appWidgetManager, appWidgetId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Inner class so it can call the enclosing receiver's private fetch, parse and view methods;
     * each task updates one widget id and returns false only when an exception was caught.
     */
    public class UpdateTask extends AsyncTask<Void, Void, Boolean> {

        private Context context;
        private AppWidgetManager appWidgetManager;
        private int appWidgetId;
        public UpdateTask(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
            this.context = context;
            this.appWidgetManager = appWidgetManager;
            this.appWidgetId = appWidgetId;
        }

        @Override
        protected Boolean doInBackground(Void... params) {

            try {
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY, 10);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                // Today at 10:00:00 by the device clock, the cut-off that the server time is
                // compared against.
                Date hotBuyHour = calendar.getTime();
                Date serverTime = getServerTime(context);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
                String log_date;
                // before 10:00 the previous day's list is still the current one
                if (serverTime.before(hotBuyHour)) {
                    // In this branch the date comes from the device calendar moved back one day;
                    // at 10:00 or later the date is taken from the server time itself.
                    calendar.add(Calendar.DATE, -1);
                    log_date = sdf.format(calendar.getTime());
                } else {
                    log_date = sdf.format(serverTime);
                }

                // request widget data
                OkHttpClient client = new OkHttpClient();
                // The yyyyMMdd date string fills the format argument of appwidget_url.
                Request request = new Request.Builder().url(context.getString(R.string.appwidget_url, log_date)).build();
                Response response = client.newCall(request).execute();
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    ArrayList<ProductModel> datas = parserData(result);
                    RemoteViews rv = setWidgetView(context, datas);
                    appWidgetManager.updateAppWidget(appWidgetId, rv);
                    Log.d(TAG, "updateAppWidget: " + log_date);
                }
                else {
                    // A non-success response closes its body and switches the widget to the reload
                    // button, yet the task still returns true.
                    response.close();
                    setReload(context, appWidgetManager, appWidgetId);
                }
            } catch (Exception e) {
                // Any exception, such as a network error, an unparsable server time or a sale time
                // without a colon, replaces the widget with the reload button.
                setReload(context, appWidgetManager, appWidgetId);
                return false;
            }
            return true;
        }
    }

    /**
     * Shows the product layout, hides the reload layout and fills at most three slots; the loop
     * index picks which set of view ids receives each product.
     */
    private RemoteViews setWidgetView(Context context, ArrayList<ProductModel> datas) throws InterruptedException {
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.pchome_app_widget);
        int resLayoutProdcuts = R.id.layout_products;
        rv.setViewVisibility(resLayoutProdcuts, View.VISIBLE);
        int resLayoutReload = R.id.layout_reload;
        rv.setViewVisibility(resLayoutReload, View.GONE);

        // waits until the product images have been handled
        final CountDownLatch downLatch = new CountDownLatch(Math.min(datas.size(), 3));
        for (int i = 0; i < Math.min(datas.size(), 3); i++) {
            ProductModel data = datas.get(i);
            int resId_product = 0;
            int resId_time = 0;
            int resId_price = 0;
            switch (i) {
                case 0:
                    resId_product = R.id.iv_product1;
                    resId_time = R.id.tv_on_sale_time1;
                    resId_price = R.id.tv_price1;
                    break;
                case 1:
                    resId_product = R.id.iv_product2;
                    resId_time = R.id.tv_on_sale_time2;
                    resId_price = R.id.tv_price2;
                    break;
                case 2:
                    resId_product = R.id.iv_product3;
                    resId_time = R.id.tv_on_sale_time3;
                    resId_price = R.id.tv_price3;
                    break;
            }

            Uri uri= Uri.parse(PCHOME_SCHEME + data.getUrl());
            Intent intent = new Intent(Intent.ACTION_VIEW,uri);
            // All product intents share request code 0 but carry different data URIs, so they
            // remain separate PendingIntents; two products with the same URL would share one.
            PendingIntent pendingIntent = PendingIntent.getActivity(context,0,intent,0);
            // Locked because image callbacks from earlier slots may already be writing into rv on
            // other threads.
            synchronized (rv) {
                rv.setOnClickPendingIntent(resId_product, pendingIntent);
                // Cuts the time at its last colon, so 12:30:00 becomes 12:30; a time without a
                // colon throws, which ends in the reload view.
                rv.setTextViewText(resId_time, data.getTime().substring(0, data.getTime().lastIndexOf(':')));
                rv.setTextViewText(resId_price, "$" + data.getPrice());
            }
            setProductImageView(rv, resId_product, data.getImgUri(), downLatch);
        }
        // Blocks this background thread until every image callback has counted down; with an empty
        // list the count is 0 and the call returns at once.
        downLatch.await();

        return rv;
    }

    /**
     * Downloads one image asynchronously after swapping one host name for another in its
     * scheme-less URI, then sets the image on the given view.
     */
    private void setProductImageView(final RemoteViews rv, final int resImageViewId, final String imgUri, final CountDownLatch downLatch) {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url("https:" + imgUri.replace("img-origin.example", "img-cdn.example")).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Counts down on failure as well, so the await is released; that slot simply gets
                // no bitmap.
                downLatch.countDown();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                        synchronized (rv) {
                            rv.setImageViewBitmap(resImageViewId, bitmap);
                        }
                    }
                } finally {
                    // The finally block closes the response and counts down whether or not the
                    // download succeeded.
                    response.close();
                    downLatch.countDown();
                }
            }
        });
    }

    /**
     * Hides the products, shows the reload layout and makes tv_reload broadcast
     * ACTION_WIDGET_RELOAD to the widget provider, whose onReceive refreshes every widget of that
     * provider.
     */
    private void setReload(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.pchome_app_widget);
        int resLayoutProdcuts = R.id.layout_products;
        rv.setViewVisibility(resLayoutProdcuts, View.GONE);
        int resLayoutReload = R.id.layout_reload;
        rv.setViewVisibility(resLayoutReload, View.VISIBLE);

        Intent reloadIntent = new Intent(context, PChomeAppWidget.class);
        reloadIntent.setAction(WidgetAlarmReceiver.ACTION_WIDGET_RELOAD);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, reloadIntent, 0);
        int resReload = R.id.tv_reload;
        rv.setOnClickPendingIntent(resReload, pendingIntent);

        appWidgetManager.updateAppWidget(appWidgetId, rv);
    }

    /**
     * Expects a JSON array whose first object holds a Nodes array; each node yields Link.Url,
     * Link.Text2 as the price, Img.Src and ExtraData.Time.
     */
    private ArrayList<ProductModel> parserData(String result) {
        ArrayList<ProductModel> list = new ArrayList<>();

        try {
            // get Nodes
            JSONArray body = new JSONArray(result);
            JSONObject jsonObject = body.getJSONObject(0);
            JSONArray nodes = jsonObject.getJSONArray("Nodes");
            for (int i = 0; i < nodes.length(); i++) {
                jsonObject = nodes.getJSONObject(i);

                ProductModel model = new ProductModel();
                JSONObject linkJson = jsonObject.getJSONObject("Link");
                JSONObject imgJson = jsonObject.getJSONObject("Img");
                JSONObject extraDataJson = jsonObject.getJSONObject("ExtraData");

                model.setUrl(linkJson.getString("Url"));
                model.setPrice(linkJson.getString("Text2"));
                model.setImgUri(imgJson.getString("Src"));
                model.setTime(extraDataJson.getString("Time"));
                list.add(model);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Holds the four strings read from each node.
     */
    class ProductModel {

        private String url;
        private String time;
        private String imgUri;
        private String price;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getImgUri() {
            return imgUri;
        }

        public void setImgUri(String imgUri) {
            this.imgUri = imgUri;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }


    }

    /**
     * Makes a blocking request on the caller's thread. ServerDTM is parsed as yyyy/MM/dd HH:mm:ss
     * in the device's default time zone, and any network, JSON or parse error propagates to
     * doInBackground.
     */
    private Date getServerTime(Context context) throws Exception {

        //取得server time
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(context.getString(R.string.server_time_url)).build();
        Response response = client.newCall(request).execute();
        String result = response.body().string();
        JSONObject json = new JSONObject(result);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());

        return sdf.parse(json.getString("ServerDTM"));
    }
}
