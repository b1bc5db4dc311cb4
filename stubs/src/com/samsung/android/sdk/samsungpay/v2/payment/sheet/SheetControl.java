// Stand-in for the Samsung Pay SDK (com.samsung.android.sdk.samsungpay), which no registry here
// serves, so that the app's code compiles and runs; the real service is not reached.
package com.samsung.android.sdk.samsungpay.v2.payment.sheet;

public abstract class SheetControl {
    private String controlId;
    private final Controltype controlType;

    SheetControl(String controlId, Controltype controlType) {
        this.controlId = controlId;
        this.controlType = controlType;
    }

    public String getControlId() {
        return controlId;
    }

    public void setControlId(String controlId) {
        if (controlId == null || controlId.isEmpty()) {
            throw new IllegalArgumentException("setControlId : controlId is invalid.");
        }
        this.controlId = controlId;
    }

    public Controltype getControltype() {
        return controlType;
    }

    public enum Controltype {
        PLAINTEXT, AMOUNTBOX, ADDRESS, SPINNER
    }
}
