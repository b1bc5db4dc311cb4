// Stand-in for the Samsung Pay SDK (com.samsung.android.sdk.samsungpay), which no registry here
// serves, so that the app's code compiles and runs; the real service is not reached.
package com.samsung.android.sdk.samsungpay.v2;

public final class ServiceHelper {
    private ServiceHelper() {
    }

    public enum BindingResult {
        BINDING_SERVICE, BINDING_SERVICE_ALREADY, CANNOT_BIND, EXIST_BINDER
    }
}
