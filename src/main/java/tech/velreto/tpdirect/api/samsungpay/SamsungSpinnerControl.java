package tech.velreto.tpdirect.api.samsungpay;

import com.samsung.android.sdk.samsungpay.v2.payment.sheet.SpinnerControl;

/**
 * A subclass for SpinnerControl.
 *
 * @see SpinnerControl
 */
class SamsungSpinnerControl extends SpinnerControl {
    /**
     * Passes null to the parent constructor and sets no fields.
     */
    protected SamsungSpinnerControl() {
        super(null);
    }
}
