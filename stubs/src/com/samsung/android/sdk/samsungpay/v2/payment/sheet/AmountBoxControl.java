// Stand-in for the Samsung Pay SDK (com.samsung.android.sdk.samsungpay), which no registry here
// serves, so that the app's code compiles and runs; the real service is not reached.
package com.samsung.android.sdk.samsungpay.v2.payment.sheet;

import java.util.ArrayList;
import java.util.List;

public class AmountBoxControl extends SheetControl {
    private String currencyCode;
    private final List<SheetItem> items = new ArrayList<>();

    /** For subclasses that set the id and currency afterwards. */
    protected AmountBoxControl() {
        super(null, Controltype.AMOUNTBOX);
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void addItem(String id, String title, double price, String extraPrice) {
        items.add(new SheetItem(id, title, price, SheetItemType.AMOUNT_ITEM));
    }

    public void setAmountTotal(double price, String displayOption) {
        items.add(new SheetItem(getControlId() + ".total", null, price, SheetItemType.AMOUNT_TOTAL));
    }

    public List<SheetItem> getSheetItems() {
        return items;
    }
}
