// Stand-in for the payment SDK tech.velreto.tpdirect, of which the project holds only
// some files and which no registry here serves, so that the app's code compiles and runs; the real
// service is not reached.
// Keeps its values in the "tech.velreto.tpdirect" preferences, under the keys app.payment.TpdConfig
// and LinePayHandler use.
package tech.velreto.tpdirect.api;

import android.content.Context;
import android.content.SharedPreferences;

public final class TPDSetup {
    private static final String PREFS = "tech.velreto.tpdirect";
    private static TPDSetup instance;
    private static Context appContext;

    private final SharedPreferences prefs;

    private TPDSetup(Context context) {
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized TPDSetup getInstance(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null) {
            instance = new TPDSetup(appContext);
        }
        return instance;
    }

    /** Sandbox until getInstance has run with a context whose preferences say Production. */
    public static TPDServerType getServerType() {
        if (appContext == null) {
            return TPDServerType.Sandbox;
        }
        return appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("TPD_SERVER_TYPE", false)
                ? TPDServerType.Production
                : TPDServerType.Sandbox;
    }

    public int getAppID() {
        return prefs.getInt("TPD_APP_ID", 0);
    }

    public String getAppKey() {
        return prefs.getString("TPD_APP_KEY", "NA");
    }

    public String getStoredC1() {
        return prefs.getString("TPD_C1", "");
    }

    public void saveC1(String c1) {
        prefs.edit().putString("TPD_C1", c1).apply();
    }

    public void saveCsKey(String csKey) {
        prefs.edit().putString("TPD_CS_KEY", csKey).apply();
    }

    public String getMerchantAppLaunchUri() {
        return prefs.getString("TPD_MERCHANT_APP_LAUNCH_URI", "");
    }

    public void saveMerchantAppLaunchUri(String uri) {
        prefs.edit().putString("TPD_MERCHANT_APP_LAUNCH_URI", uri).apply();
    }
}
