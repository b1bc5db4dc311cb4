// Stand-in for Google Play services Wallet (com.google.android.gms:play-services-wallet), which no
// registry here serves, so that the app's code compiles and runs; the real service is not reached.
package com.google.android.gms.wallet;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.ArrayList;

public final class IsReadyToPayRequest extends AbstractSafeParcelable {
    ArrayList<Integer> allowedPaymentMethods;

    private IsReadyToPayRequest() {
    }

    public static Builder newBuilder() {
        return new IsReadyToPayRequest().new Builder();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(allowedPaymentMethods);
    }

    public final class Builder {
        private Builder() {
        }

        public Builder addAllowedPaymentMethod(int method) {
            if (allowedPaymentMethods == null) {
                allowedPaymentMethods = new ArrayList<>();
            }
            allowedPaymentMethods.add(method);
            return this;
        }

        public IsReadyToPayRequest build() {
            return IsReadyToPayRequest.this;
        }
    }
}
