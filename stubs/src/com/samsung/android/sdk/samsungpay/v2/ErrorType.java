// Stand-in for the Samsung Pay SDK (com.samsung.android.sdk.samsungpay), which no registry here
// serves, so that the app's code compiles and runs; the real service is not reached.
package com.samsung.android.sdk.samsungpay.v2;

public enum ErrorType {
    REMOTE_EXCEPTION, NAME_NOT_FOUND_EXCEPTION, SERVICE_DISCONNECTED, DUPLICATED_REQUEST,
    SPAY_VALIDITY_FAIL, PARTNER_INFO_INVALID
}
