/*
 * getInstance overwrites the static appContext on every call and creates the shared instance at
 * most once. It uses double-checked locking on the volatile field. The new instance reads the
 * stored values and writes them straight back through its constructor. The static getters read
 * preferences through appContext, so getInstance or the constructor must run before them,
 * otherwise they throw NullPointerException.
 */
package app.payment;

import android.content.Context;
import android.content.SharedPreferences;

import tech.velreto.cdmerchantrba.api.CDMDevice;
import tech.velreto.cdmerchantrba.api.CDMServerType;
import tech.velreto.cdmerchantrba.api.CDMSetup;
import tech.velreto.tpdirect.api.TPDServerType;

/**
 * Keeps app and RBA credentials in the "tech.velreto.tpdirect" preferences file and holds one
 * shared instance.
 */
public final class TpdConfig {
    @SuppressWarnings("StaticFieldLeak")
    public static volatile TpdConfig instance;

    @SuppressWarnings("StaticFieldLeak")
    public static Context appContext;

    /**
     * Holds the editor from the most recent save and is replaced on each save.
     */
    public SharedPreferences.Editor editor;

    public static String getAppKey() {
        SharedPreferences sharedPreferences = appContext.getSharedPreferences("tech.velreto.tpdirect", Context.MODE_PRIVATE);

        // Returns "NA" when no key has been stored.
        return sharedPreferences.getString("TPD_APP_KEY", "NA");
    }

    public static TpdConfig getInstance(Context context) {
        appContext = context;

        if (instance == null) {
            synchronized (TpdConfig.class) {
                if (instance == null) {
                    SharedPreferences sharedPreferences = context.getSharedPreferences("tech.velreto.tpdirect", Context.MODE_PRIVATE);

                    // Missing entries default to app id 0, key "NA", Sandbox and null RBA values.
                    // Null RBA values make saveRbaCredentials skip its work. When RBA values are
                    // stored and the type is Production, the first call in each process
                    // initialises CDMSetup and requests a device id again.
                    instance = new TpdConfig(context,
                            getServerType(),
                            sharedPreferences.getInt("TPD_APP_ID", 0),
                            sharedPreferences.getString("TPD_APP_KEY", "NA"),
                            sharedPreferences.getString("TPD_RBA_APP_ID", null),
                            sharedPreferences.getString("TPD_RBA_APP_KEY", null));
                }
            }
        }
        return instance;
    }

    public static TPDServerType getServerType() {
        SharedPreferences sharedPreferences = appContext.getSharedPreferences("tech.velreto.tpdirect", Context.MODE_PRIVATE);

        // A missing flag counts as Sandbox, and only a stored true selects Production.
        return sharedPreferences.getBoolean("TPD_SERVER_TYPE", false)
                ? TPDServerType.Production
                : TPDServerType.Sandbox;
    }

    public TpdConfig(Context context,
                     TPDServerType serverType,
                     int appId,
                     String appKey,
                     String rbaAppId,
                     String rbaAppKey) {
        // With a null context nothing is stored and appContext keeps its previous value.
        if (context == null) {
            return;
        }

        appContext = context;
        saveAppCredentials(serverType, appId, appKey);
        saveRbaCredentials(serverType, rbaAppId, rbaAppKey);
    }

    public final void saveAppCredentials(TPDServerType serverType, int appId, String appKey) {
        editor = appContext.getSharedPreferences("tech.velreto.tpdirect", Context.MODE_PRIVATE).edit();
        // Production is stored as true and any other server type as false. apply() commits in the
        // background, so a read straight after may still see the old values.
        editor.putBoolean("TPD_SERVER_TYPE", serverType == TPDServerType.Production)
                .putInt("TPD_APP_ID", appId)
                .putString("TPD_APP_KEY", appKey)
                .apply();
    }

    public final void saveRbaCredentials(TPDServerType serverType, String rbaAppId, String rbaAppKey) {
        CDMDevice cdmDevice;
        // Both RBA values are required; if either is null, nothing is written and no setup
        // happens.
        if (rbaAppId == null || rbaAppKey == null) {
            return;
        }

        editor = appContext.getSharedPreferences("tech.velreto.tpdirect", Context.MODE_PRIVATE).edit();
        editor.putString("TPD_RBA_APP_ID", rbaAppId).putString("TPD_RBA_APP_KEY", rbaAppKey);
        // Under Production the RBA SDK is initialised and asked for a device id. Under any other
        // type a fixed test device id is stored instead.
        if (serverType == TPDServerType.Production) {
            CDMSetup.initInstance(appContext, rbaAppId, rbaAppKey, CDMServerType.Production);
            cdmDevice = new CDMDevice();
            cdmDevice
                    .onSuccessCallback(new RequestDidSuccessHandler())
                    .onFailureCallback(new RequestDidFailureHandler())
                    .requestDiD(appContext);
        } else {
            editor.putString("TPD_RBA_DEVICE_ID", "test_device_id_1XymV2hr1XWbIXQ0gcp29d9n1ibMXpFIW2qVBbrvi2C6TKbMd");
        }
        // The RBA id and key are committed only here, after the server-type branch has run.
        editor.apply();
    }
}
