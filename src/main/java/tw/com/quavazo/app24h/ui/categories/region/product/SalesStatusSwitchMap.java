/*
 * Uses the same numbering as SalesStatusOrdinalMap, ForSale 1 through PreOrder 5, built once at
 * class initialization into its own array.
 */
package tw.com.quavazo.app24h.ui.categories.region.product;

import tw.com.quavazo.app24h.ui.common.SalesStatus;

public abstract class SalesStatusSwitchMap {
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$common$SalesStatus;

    static {
        // The array is sized from values(), so any SalesStatus ordinal indexes in range; SoldOut
        // reads 2, and unlisted constants read 0.
        int[] array = new int[SalesStatus.values().length];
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
