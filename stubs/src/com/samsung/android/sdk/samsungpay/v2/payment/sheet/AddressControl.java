// Stand-in for the Samsung Pay SDK (com.samsung.android.sdk.samsungpay), which no registry here
// serves, so that the app's code compiles and runs; the real service is not reached.
package com.samsung.android.sdk.samsungpay.v2.payment.sheet;

import com.samsung.android.sdk.samsungpay.v2.payment.CustomSheetPaymentInfo;

public class AddressControl extends SheetControl {
    private CustomSheetPaymentInfo.Address address;

    public AddressControl(String controlId) {
        super(controlId, Controltype.ADDRESS);
    }

    public CustomSheetPaymentInfo.Address getAddress() {
        return address;
    }
}
