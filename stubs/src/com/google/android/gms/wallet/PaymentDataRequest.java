// Stand-in for Google Play services Wallet (com.google.android.gms:play-services-wallet), which no
// registry here serves, so that the app's code compiles and runs; the real service is not reached.
package com.google.android.gms.wallet;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.ArrayList;

/**
 * Carries a payment request's options; each Builder from newBuilder writes straight into its own
 * request, which build returns after checking that payment methods and card requirements are set
 * and that tokenization parameters come with transaction info.
 */
public final class PaymentDataRequest extends AbstractSafeParcelable {
    boolean phoneNumberRequired;
    boolean emailRequired;
    boolean shippingAddressRequired;
    CardRequirements cardRequirements;
    ArrayList<Integer> allowedPaymentMethods;
    PaymentMethodTokenizationParameters tokenizationParameters;
    TransactionInfo transactionInfo;

    private PaymentDataRequest() {
    }

    public static Builder newBuilder() {
        return new PaymentDataRequest().new Builder();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(phoneNumberRequired ? 1 : 0);
        dest.writeInt(emailRequired ? 1 : 0);
        dest.writeInt(shippingAddressRequired ? 1 : 0);
        dest.writeList(allowedPaymentMethods);
        dest.writeList(cardRequirements == null ? null : cardRequirements.allowedCardNetworks);
        dest.writeInt(tokenizationParameters == null ? 0 : tokenizationParameters.tokenizationType);
        dest.writeBundle(tokenizationParameters == null ? null : tokenizationParameters.parameters);
        dest.writeInt(transactionInfo == null ? 0 : transactionInfo.totalPriceStatus);
        dest.writeString(transactionInfo == null ? null : transactionInfo.totalPrice);
        dest.writeString(transactionInfo == null ? null : transactionInfo.currencyCode);
    }

    public final class Builder {
        private Builder() {
        }

        public Builder setPhoneNumberRequired(boolean required) {
            phoneNumberRequired = required;
            return this;
        }

        public Builder setEmailRequired(boolean required) {
            emailRequired = required;
            return this;
        }

        public Builder setShippingAddressRequired(boolean required) {
            shippingAddressRequired = required;
            return this;
        }

        public Builder setCardRequirements(CardRequirements requirements) {
            cardRequirements = requirements;
            return this;
        }

        public Builder addAllowedPaymentMethod(int method) {
            if (allowedPaymentMethods == null) {
                allowedPaymentMethods = new ArrayList<>();
            }
            allowedPaymentMethods.add(method);
            return this;
        }

        public Builder setPaymentMethodTokenizationParameters(PaymentMethodTokenizationParameters parameters) {
            tokenizationParameters = parameters;
            return this;
        }

        public Builder setTransactionInfo(TransactionInfo info) {
            transactionInfo = info;
            return this;
        }

        public PaymentDataRequest build() {
            if (allowedPaymentMethods == null) {
                throw new NullPointerException("Allowed payment methods must be set!");
            }
            if (cardRequirements == null) {
                throw new NullPointerException("Card requirements must be set!");
            }
            if (tokenizationParameters != null && transactionInfo == null) {
                throw new NullPointerException("Transaction info must be set if paymentMethodTokenizationParameters is set!");
            }
            return PaymentDataRequest.this;
        }
    }
}
