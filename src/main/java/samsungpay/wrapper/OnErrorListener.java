/*
 * Callback that receives an SDK error type, an integer code and extra data.
 */
package samsungpay.wrapper;

import android.os.Bundle;

import com.samsung.android.sdk.samsungpay.v2.ErrorType;

public interface OnErrorListener {

    void onError(ErrorType errorType, int errorCode, Bundle errorData);
}
