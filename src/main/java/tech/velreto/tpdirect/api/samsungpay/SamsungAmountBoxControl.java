package tech.velreto.tpdirect.api.samsungpay;

import com.samsung.android.sdk.samsungpay.v2.payment.sheet.AmountBoxControl;

/**
 * A subclass for AmountBoxControl.
 *
 * @see AmountBoxControl
 */
class SamsungAmountBoxControl extends AmountBoxControl {

    /**
     * Sets nothing itself; CustomSheetBuilder.build fills type, id, items and currency.
     */
    public SamsungAmountBoxControl() {
    }

}
