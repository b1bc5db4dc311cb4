/*
 * Collects a currency code and four amounts, then turns them into a Samsung Pay custom sheet with
 * a single amount box control. The sheet and its empty control list are made once in the
 * constructor. build appends the amount box to that same sheet rather than to a new one. The
 * public fields must be set before build is called. toString reports them, along with fixed false
 * flags for address, text and shipping controls that this builder never adds.
 */
package tech.velreto.tpdirect.api.samsungpay;

import com.samsung.android.sdk.samsungpay.v2.payment.sheet.AmountBoxControl;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.CustomSheet;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.SheetControl;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.SheetItem;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.SheetItemType;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

/** Builds the custom sheet of a Samsung Pay payment request.
 *
 * @see CustomSheet
 */
public final class CustomSheetBuilder {

    /**
     * The one sheet that every successful build returns; build appends to its control list.
     */
    public final CustomSheet sheet;
    /**
     * Required: build throws a plain Exception when this is null or empty, and
     * IllegalArgumentException when no currency known to java.util.Currency has exactly this code.
     */
    public String currencyCode;
    /**
     * The amounts are passed into the amount box as given; nothing checks that totalPrice equals
     * the sum of the other three.
     */
    public double itemTotalAmount;
    public double shippingPrice;
    public double tax;
    public double totalPrice;

    public CustomSheetBuilder() {
        CustomSheet customSheet = new CustomSheet();
        ArrayList<SheetControl> items = new ArrayList<>();
        // The control list must exist before build appends to it.
        customSheet.a = items;
        this.sheet = customSheet;
    }

    /**
     *  Return a completed transaction sheet for the payment request.
     *
     * @return A complete transaction sheet for the payment request.
     * @throws Exception Throw an exception when the currency code is missing.
     */
    public final CustomSheet build()
            throws Exception {
        // A missing or empty code skips all sheet work and ends at the plain Exception below.
        if (this.currencyCode != null && !this.currencyCode.isEmpty()) {
            String currencyCode = this.currencyCode;
            SheetControl.Controltype controltype = SheetControl.Controltype.AMOUNTBOX;
            SamsungAmountBoxControl amountBoxControl = new SamsungAmountBoxControl();
            amountBoxControl.a = controltype;
            amountBoxControl.c = new ArrayList<>();
            if ("amountControlId".length() != 0) {
                amountBoxControl.b = "amountControlId";
                if (currencyCode == null) {
                    throw new NullPointerException("currencyCode is null");
                }
                // The match is exact and case-sensitive. For example, "usd" matches no currency,
                // so the loop finishes and build throws "usd is invalid currencyCode."
                for (Currency currency : Currency.getAvailableCurrencies()) {
                    try {
                        if (!currency.getCurrencyCode().equals(currencyCode)) {
                            continue;
                        }
                        // An exception while reading or comparing one currency only skips that
                        // currency.
                        amountBoxControl.e = currencyCode;
                    } catch (Exception e) {
                        continue;
                    }
                    amountBoxControl.b("itemTotalAmountId", "Item Total Amount", this.itemTotalAmount);
                    amountBoxControl.b("shippingPriceId", "Shipping Price", this.shippingPrice);
                    amountBoxControl.b("taxId", "tax", this.tax);
                    amountBoxControl.c(this.totalPrice);
                    CustomSheet customSheet = this.sheet;
                    // Appends the amount box as the last control of the sheet.
                    List items = customSheet.a;
                    int size = items.size();
                    if (size < 0 || size > items.size()) {
                        throw new IllegalArgumentException("addItem : there is abnormal location.");
                    }
                    // If the sheet returns a control for "amountControlId", the build stops with
                    // IllegalArgumentException before anything is added.
                    if (customSheet.a(amountBoxControl.b) != null) {
                        throw new IllegalArgumentException("addControl : same id is used.");
                    }
                    // The control type was set to AMOUNTBOX above, so these checks run. The box
                    // must hold at least one item, and its last item must be of type AMOUNT_TOTAL.
                    if (amountBoxControl.a == SheetControl.Controltype.AMOUNTBOX) {
                        List amountItems = ((AmountBoxControl) amountBoxControl).c;
                        int lastIndex = amountItems.size() - 1;
                        if (lastIndex < 0) {
                            throw new IllegalArgumentException("addControl : No data in AmountBoxControl.");
                        }
                        if (!((SheetItem) amountItems.get(lastIndex)).f.equals(SheetItemType.AMOUNT_TOTAL)) {
                            throw new IllegalArgumentException("AMOUNT_TOTAL type must be the last item in AmountBoxControl.");
                        }
                    }
                    items.add(size, amountBoxControl);
                    // This returns the shared sheet object itself, not a copy.
                    return customSheet;
                }
                // Reached only when no available currency matched the code.
                throw new IllegalArgumentException(currencyCode.concat(" is invalid currencyCode."));
            }
            throw new IllegalArgumentException("setControlId : controlId is invalid.");
        }
        throw new Exception("Currency code is missing. It is a mandatory field.");
    }

    /**
     * The five mNeed flags are literal text and reflect no field.
     */
    @Override
    public final String toString() {
        return "SamsungPayCustomSheetBuilder{mCustomSheet=" + this.sheet + ", mNeedShippingAddrCtrl=false, mNeedBillingAddrCtrl=false, mNeedPreDefinedPlainTextControl=false, mNeedEditablePlainTextControl=false, mNeedShippingMethodControl=false, mCurrencyCode='" + this.currencyCode + "', mItemTotalAmount=" + this.itemTotalAmount + ", mShippingPrice=" + this.shippingPrice + ", mTax=" + this.tax + ", mTotalPrice=" + this.totalPrice + '}';
    }
}
