// Stand-in for the payment SDK tech.velreto.tpdirect, of which the project holds only
// some files and which no registry here serves, so that the app's code compiles and runs; the real
// service is not reached. Samsung Pay is never available here: getPrime reports a failure, as on a
// device without Samsung Pay.
package tech.velreto.tpdirect.api;

import android.content.Context;

import tech.velreto.tpdirect.callback.TPDTokenFailureCallback;
import tech.velreto.tpdirect.callback.TPDTokenSuccessCallback;

public class TPDSamsungPay {
    // Status reported when Samsung Pay can't be used (guessed: the number TPDLinePay gives when
    // LINE Pay is unavailable).
    private static final int STATUS_UNAVAILABLE = 88008;

    private final Context context;
    private final String serviceId;
    private final TPDMerchant merchant;

    public TPDSamsungPay(Context context, String serviceId, TPDMerchant merchant) {
        // Keeps the application context so this object does not hold on to the Activity.
        this.context = context.getApplicationContext();
        this.serviceId = serviceId;
        this.merchant = merchant;
    }

    public void getPrime(String itemTotalAmount, String shippingPrice, String tax, String totalAmount,
                         TPDTokenSuccessCallback successCallback, TPDTokenFailureCallback failureCallback) {
        if (failureCallback != null) {
            failureCallback.onFailure(STATUS_UNAVAILABLE, "Samsung Pay is unavailable");
        }
    }
}
