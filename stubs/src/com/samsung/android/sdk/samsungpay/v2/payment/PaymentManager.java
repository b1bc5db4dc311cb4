// Stand-in for the Samsung Pay SDK (com.samsung.android.sdk.samsungpay), which no registry here
// serves, so that the app's code compiles and runs; the real service is not reached.
// Samsung Pay counts as not installed here: each request fails, on the main thread after the call
// returns, with ERROR_SPAY_PKG_NOT_FOUND; no card is listed and no payment is made.
package com.samsung.android.sdk.samsungpay.v2.payment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.samsung.android.sdk.samsungpay.v2.PartnerInfo;
import com.samsung.android.sdk.samsungpay.v2.SpaySdk;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.CustomSheet;

import java.util.List;

public class PaymentManager extends SpaySdk {
    public PaymentManager(Context context, PartnerInfo partnerInfo) {
        super(context, partnerInfo);
    }

    public void requestCardInfo(Bundle data, CardInfoListener listener) {
        post(() -> listener.onFailure(ERROR_SPAY_PKG_NOT_FOUND, reason()));
    }

    public void startInAppPayWithCustomSheet(CustomSheetPaymentInfo paymentInfo, CustomSheetTransactionInfoListener listener) {
        if (paymentInfo == null || listener == null) {
            throw new NullPointerException("Input parameter must be set");
        }
        post(() -> listener.onFailure(ERROR_SPAY_PKG_NOT_FOUND, reason()));
    }

    private static Bundle reason() {
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_ERROR_REASON, ERROR_SPAY_PKG_NOT_FOUND);
        return bundle;
    }

    private static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public interface CardInfoListener {
        void onResult(List<CardInfo> cards);

        void onFailure(int errorCode, Bundle errorData);
    }

    public interface CustomSheetTransactionInfoListener {
        void onCardInfoUpdated(CardInfo selectedCardInfo, CustomSheet customSheet);

        void onSuccess(CustomSheetPaymentInfo response, String paymentCredential, Bundle extraPaymentData);

        void onFailure(int errorCode, Bundle errorData);
    }
}
