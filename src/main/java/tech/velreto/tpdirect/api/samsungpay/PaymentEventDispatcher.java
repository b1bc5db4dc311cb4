/*
 * Receives payment events and posts a SamsungPayResultTask for each one on the main thread, tagged
 * with a number for its type. That task then calls the error or success listener set on this
 * object. Events of any other type are ignored.
 */
package tech.velreto.tpdirect.api.samsungpay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;


import tw.com.quavazo.app24h.service.paymethod.PrimeResultCallback;

public final class PaymentEventDispatcher implements EventCallback {

    public final Context context;

    /**
     * Receives ResultCode and ErrorResult events and prime responses that fail to parse; when
     * null, those outcomes are dropped.
     */
    public PrimeResultCallback errorListener;

    /**
     * Receives the prime and card info once a PrimeResponse parses.
     */
    public PrimeResultCallback successListener;

    public PaymentEventDispatcher(Context context) {
        this.context = context;
    }

    // Hands each known event over to the main thread.
    @Override
    public final void onEvent(Object obj) {
        // The numbers 0 to 3 choose the branch in SamsungPayResultTask.run. The four checks are
        // separate ifs, but the four classes are final and unrelated, so at most one matches.
        if (obj instanceof ResultCode) {
            new Handler(Looper.getMainLooper()).post(new SamsungPayResultTask(this, obj, 0));
        }
        if (obj instanceof TokenResult) {
            new Handler(Looper.getMainLooper()).post(new SamsungPayResultTask(this, obj, 1));
        }
        if (obj instanceof ErrorResult) {
            new Handler(Looper.getMainLooper()).post(new SamsungPayResultTask(this, obj, 2));
        }
        if (obj instanceof PrimeResponse) {
            new Handler(Looper.getMainLooper()).post(new SamsungPayResultTask(this, obj, 3));
        }
    }
}
