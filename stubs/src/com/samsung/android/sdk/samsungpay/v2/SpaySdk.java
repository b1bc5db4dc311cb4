// Stand-in for the Samsung Pay SDK (com.samsung.android.sdk.samsungpay), which no registry here
// serves, so that the app's code compiles and runs; the real service is not reached.
// Samsung Pay counts as not installed here: status checks answer SPAY_NOT_SUPPORTED with the
// reason ERROR_SPAY_PKG_NOT_FOUND, and requests fail with that reason.
package com.samsung.android.sdk.samsungpay.v2;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

public abstract class SpaySdk {
    public static final int SPAY_NOT_SUPPORTED = 0;
    public static final int SPAY_READY = 2;

    public static final String EXTRA_ERROR_REASON = "errorReason";

    public static final int ERROR_USER_CANCELED = -7;
    public static final int ERROR_SPAY_PKG_NOT_FOUND = -351;

    protected SpaySdk(Context context, PartnerInfo partnerInfo) {
    }

    public enum Brand implements Parcelable {
        AMERICANEXPRESS, MASTERCARD, VISA, DISCOVER, UNKNOWN_CARD;

        public static final Parcelable.Creator<Brand> CREATOR = new Parcelable.Creator<Brand>() {
            @Override
            public Brand createFromParcel(Parcel source) {
                return Brand.valueOf(source.readString());
            }

            @Override
            public Brand[] newArray(int size) {
                return new Brand[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name());
        }
    }

    public enum ServiceType {
        INAPP_PAYMENT, WEB_PAYMENT, MOBILEWEB_PAYMENT
    }

    /** In ascending order, so compareTo orders levels; LEVEL_UNKNOWN is below every known level. */
    public enum SdkApiLevel {
        LEVEL_UNKNOWN(""), LEVEL_1_1("1.1"), LEVEL_1_3("1.3"), LEVEL_1_4("1.4"), LEVEL_2_8("2.8"), LEVEL_2_17("2.17");

        private final String level;

        SdkApiLevel(String level) {
            this.level = level;
        }

        public static SdkApiLevel findSdkApiLevel(String level) {
            for (SdkApiLevel value : values()) {
                if (value.level.equals(level)) {
                    return value;
                }
            }
            return LEVEL_UNKNOWN;
        }

        @Override
        public String toString() {
            return level;
        }
    }
}
