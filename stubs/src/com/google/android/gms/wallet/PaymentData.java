// Stand-in for Google Play services Wallet (com.google.android.gms:play-services-wallet), which no
// registry here serves, so that the app's code compiles and runs; the real service is not reached.
// No payment sheet is ever shown, so no PaymentData is handed out; CREATOR only reads back what
// writeToParcel wrote.
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class PaymentData extends AbstractSafeParcelable implements AutoResolvableResult {
    public static final Parcelable.Creator<PaymentData> CREATOR = new Parcelable.Creator<PaymentData>() {
        @Override
        public PaymentData createFromParcel(Parcel source) {
            CardInfo cardInfo = new CardInfo(source.readString(), source.readString(), source.readString());
            String token = source.readString();
            return new PaymentData(cardInfo, token == null ? null : new PaymentMethodToken(token));
        }

        @Override
        public PaymentData[] newArray(int size) {
            return new PaymentData[size];
        }
    };

    private final CardInfo cardInfo;
    private final PaymentMethodToken paymentMethodToken;

    private PaymentData(CardInfo cardInfo, PaymentMethodToken paymentMethodToken) {
        this.cardInfo = cardInfo;
        this.paymentMethodToken = paymentMethodToken;
    }

    public CardInfo getCardInfo() {
        return cardInfo;
    }

    public PaymentMethodToken getPaymentMethodToken() {
        return paymentMethodToken;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cardInfo.cardDescription);
        dest.writeString(cardInfo.cardNetwork);
        dest.writeString(cardInfo.cardDetails);
        dest.writeString(paymentMethodToken == null ? null : paymentMethodToken.token);
    }
}
