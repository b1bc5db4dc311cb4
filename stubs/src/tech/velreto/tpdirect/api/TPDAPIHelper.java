// Stand-in for the payment SDK tech.velreto.tpdirect, of which the project holds only
// some files and which no registry here serves, so that the app's code compiles and runs; the real
// service is not reached.
// The payment server is not reachable here: every request is answered, after the call returns and
// on the main thread as the real SDK's background task answers, with onTaskFailed and a local
// connection error.
package tech.velreto.tpdirect.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import tech.velreto.tpdirect.constant.TPDResponseStatus;
import tech.velreto.tpdirect.model.TPDTaskListener;

public final class TPDAPIHelper {
    private TPDAPIHelper() {
    }

    public enum TPDAPI {
        GetFraudId, GetGooglePayPrime, GetLinePayPrime, ConfirmLinePay, GetSamsungPayPrime
    }

    public static void getGooglePayPrime(Context context, int appId, String appKey, String googlePayToken,
                                         String c1, TPDTaskListener listener) {
        notAvailable(listener, TPDAPI.GetGooglePayPrime);
    }

    public static void getFraudId(Context context, int appId, String appKey, String c1, TPDTaskListener listener) {
        notAvailable(listener, TPDAPI.GetFraudId);
    }

    public static void getLinePayPrime(Context context, int appId, String appKey, String c1,
                                       boolean lineAppInstalled, String appLaunchUri, TPDTaskListener listener) {
        notAvailable(listener, TPDAPI.GetLinePayPrime);
    }

    public static void confirmLinePay(Context context, String action, String urlId, TPDTaskListener listener) {
        notAvailable(listener, TPDAPI.ConfirmLinePay);
    }

    private static void notAvailable(TPDTaskListener listener, TPDAPI api) {
        if (listener == null) {
            return;
        }
        TPDResponseStatus status = TPDResponseStatus.POST_SERVER_LOCAL_EXCEPTION;
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onTaskFailed(status.getStatus(), status.getMsg("payment service not available"), api));
    }
}
