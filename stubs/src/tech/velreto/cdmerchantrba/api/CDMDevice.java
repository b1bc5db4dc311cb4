// Stand-in for the risk-check SDK tech.velreto.cdmerchantrba, which no registry here serves, so that
// the app's code compiles and runs; the real service is not reached.
// No device id can be fetched here: requestDiD answers the failure callback on the main thread.
package tech.velreto.cdmerchantrba.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import tech.velreto.cdmerchantrba.callback.CDMRequestDIDFailureCallback;
import tech.velreto.cdmerchantrba.callback.CDMRequestDIDSuccessCallback;

public class CDMDevice {
    private CDMRequestDIDSuccessCallback successCallback;
    private CDMRequestDIDFailureCallback failureCallback;

    public CDMDevice onSuccessCallback(CDMRequestDIDSuccessCallback callback) {
        this.successCallback = callback;
        return this;
    }

    public CDMDevice onFailureCallback(CDMRequestDIDFailureCallback callback) {
        this.failureCallback = callback;
        return this;
    }

    public void requestDiD(Context context) {
        CDMRequestDIDFailureCallback callback = failureCallback;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(-1, "device id service not available"));
        }
    }
}
