// Stand-in for the payment SDK tech.velreto.tpdirect, of which the project holds only
// some files and which no registry here serves, so that the app's code compiles and runs; the real
// service is not reached. Plus Pay is never available here: isPlusPayAvailable answers false and
// getPrime reports a failure, as on a device without the Plus Pay app.
package tech.velreto.tpdirect.api;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import tech.velreto.tpdirect.callback.TPDTokenFailureCallback;
import tech.velreto.tpdirect.callback.TPDTokenSuccessCallback;

public class TPDPlusPay {
    // Status reported when Plus Pay can't be used (guessed: the number TPDLinePay gives when LINE
    // Pay is unavailable).
    private static final int STATUS_UNAVAILABLE = 88008;

    private final Context context;

    public TPDPlusPay(Context context) {
        // Keeps the application context so this object does not hold on to the Activity.
        this.context = context.getApplicationContext();
    }

    public static boolean isPlusPayAvailable(Context context) {
        return false;
    }

    public void getPrime(TPDTokenSuccessCallback tokenSuccessCallback,
                         TPDTokenFailureCallback tokenFailureCallback) {
        if (tokenFailureCallback != null) {
            tokenFailureCallback.onFailure(STATUS_UNAVAILABLE, "Plus Pay is unavailable");
        }
    }

    /**
     * Opens the given url in a new task.
     */
    public void redirectWithUrl(String url) {
        Intent urlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        urlIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(urlIntent);
    }
}
