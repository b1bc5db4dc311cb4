/*
 * Builds, once at class initialization, a table from SalesStatus ordinal to a case number: ForSale
 * 1, SoldOut 2, OrderRefill 3, NotReady 4 and PreOrder 5, with 0 for any other constant.
 */
package tw.com.quavazo.app24h.ui.categories.region.product;

import tw.com.quavazo.app24h.ui.common.SalesStatus;

public abstract class SalesStatusOrdinalMap {
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$common$SalesStatus;

    static {
        int[] array = new int[SalesStatus.values().length];
        // A constant absent at run time raises NoSuchFieldError, which is caught so that only its
        // slot stays 0.
        try {
            array[SalesStatus.ForSale.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            array[SalesStatus.SoldOut.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            array[SalesStatus.OrderRefill.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            array[SalesStatus.NotReady.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            array[SalesStatus.PreOrder.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$app24h$ui$common$SalesStatus = array;
    }
}
