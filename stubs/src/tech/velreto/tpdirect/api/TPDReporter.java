// Stand-in for the payment SDK tech.velreto.tpdirect, of which the project holds only
// some files and which no registry here serves, so that the app's code compiles and runs; the real
// service is not reached.
// Reports are only logged; nothing is sent.
package tech.velreto.tpdirect.api;

import android.content.Context;

import tech.velreto.tpdirect.utils.SDKLog;

public final class TPDReporter {
    private TPDReporter() {
    }

    public static void sendExceptionHappendReport(Context context, Exception e) {
        SDKLog.e("TPDReporter", "exception: " + e);
    }

    public static void sendApiFailedReport(Context context, TPDAPIHelper.TPDAPI api, String requestId, int status,
                                           String message, String extra1, String extra2) {
        SDKLog.e("TPDReporter", api + " failed: " + status + " " + message);
    }

    public static void sendFunctionFailedReport(Context context, String function, String message) {
        SDKLog.e("TPDReporter", function + " failed: " + message);
    }
}
