// Stand-in for the Samsung Pay SDK (com.samsung.android.sdk.samsungpay), which no registry here
// serves, so that the app's code compiles and runs; the real service is not reached.
package com.samsung.android.sdk.samsungpay.v2.payment.sheet;

public class SheetItem {
    private final String id;
    private final String title;
    private final double price;
    private final SheetItemType sheetItemType;

    SheetItem(String id, String title, double price, SheetItemType sheetItemType) {
        this.id = id;
        this.title = title;
        this.price = price;
        this.sheetItemType = sheetItemType;
    }

    public SheetItemType getSheetItemType() {
        return sheetItemType;
    }
}
