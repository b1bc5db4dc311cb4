package tech.velreto.tpdirect.api.samsungpay;

import com.samsung.android.sdk.samsungpay.v2.payment.sheet.AddressControl;

/**
 * A subclass for AddressControl.
 *
 * @see AddressControl
 */
class SamsungShippingAddressControl extends AddressControl {

    /**
     * Passes null to the parent constructor and sets no fields.
     */
    protected SamsungShippingAddressControl() {
        super(null);

    }

}
