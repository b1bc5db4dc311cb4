package tech.velreto.tpdirect.api.samsungpay;

import com.samsung.android.sdk.samsungpay.v2.payment.sheet.PlainTextControl;

/**
 * A subclass for PlainTextControl.
 *
 * @see PlainTextControl
 */
class SamsungPlainTextControl extends PlainTextControl {

    /**
     * Passes null to the parent constructor and sets no fields.
     */
    protected SamsungPlainTextControl() {
        super(null);

    }

}
