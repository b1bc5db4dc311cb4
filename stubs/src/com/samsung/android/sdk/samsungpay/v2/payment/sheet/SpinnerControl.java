// Stand-in for the Samsung Pay SDK (com.samsung.android.sdk.samsungpay), which no registry here
// serves, so that the app's code compiles and runs; the real service is not reached.
package com.samsung.android.sdk.samsungpay.v2.payment.sheet;

public class SpinnerControl extends SheetControl {
    public SpinnerControl(String controlId) {
        super(controlId, Controltype.SPINNER);
    }
}
