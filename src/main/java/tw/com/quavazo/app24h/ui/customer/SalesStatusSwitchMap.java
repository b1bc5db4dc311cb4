/*
 * Maps each SalesStatus constant's ordinal to a case number, ForSale 1 through PreOrder 5, filled
 * once at class initialization. Any constant not listed stays 0.
 */
package tw.com.quavazo.app24h.ui.customer;

import tw.com.quavazo.app24h.ui.common.SalesStatus;

public abstract class SalesStatusSwitchMap {
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$common$SalesStatus;

    static {
        int[] statuses = new int[SalesStatus.values().length];
        try {
            // If the loaded enum lacks this constant, the caught NoSuchFieldError leaves only this
            // slot at 0.
            statuses[SalesStatus.ForSale.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statuses[SalesStatus.SoldOut.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            statuses[SalesStatus.OrderRefill.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            statuses[SalesStatus.NotReady.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            statuses[SalesStatus.PreOrder.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$app24h$ui$common$SalesStatus = statuses;
    }
}
