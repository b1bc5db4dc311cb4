// Stand-in for the Samsung Pay SDK (com.samsung.android.sdk.samsungpay), which no registry here
// serves, so that the app's code compiles and runs; the real service is not reached.
package com.samsung.android.sdk.samsungpay.v2.payment.sheet;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CustomSheet {
    private final List<SheetControl> controls = new ArrayList<>();

    public void addControl(SheetControl control) {
        if (getSheetControl(control.getControlId()) != null) {
            throw new IllegalArgumentException("addControl : same id is used.");
        }
        controls.add(control);
    }

    public SheetControl getSheetControl(String controlId) {
        for (SheetControl control : controls) {
            if (Objects.equals(control.getControlId(), controlId)) {
                return control;
            }
        }
        return null;
    }

    public List<SheetControl> getSheetControls() {
        return controls;
    }
}
