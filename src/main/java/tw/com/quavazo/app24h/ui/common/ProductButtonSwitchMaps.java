/*
 * Builds three lookup tables that turn a ButtonType, BidType or ButtonEnum value into a small case
 * number for switch statements. Each table is indexed by the constant's ordinal. All three are
 * filled once in the static initializer when the class is first used and are not reassigned
 * afterwards.
 */
package tw.com.quavazo.app24h.ui.common;

import tw.com.quavazo.app24h.ui.product.BidType;
import tw.com.quavazo.app24h.ui.product.ButtonEnum;
import tw.com.quavazo.shared24h.client.vo.product.ButtonType;

public abstract class ProductButtonSwitchMaps {
    public static final int[] $SwitchMap$tw$com$pchome$shared24h$client$vo$product$ButtonType;
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$product$BidType;
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$product$ButtonEnum;

    static {
        // The table is sized to the enum's constant count at run time, so any constant not listed
        // below keeps the value 0, which matches none of the numbers 1 to 5.
        int[] buttonTypes = new int[ButtonType.values().length];
        try {
            // Each store has its own try. If the loaded enum lacks that constant, NoSuchFieldError
            // leaves only that slot at 0, and the rest of the table and the class initialization
            // still complete.
            buttonTypes[ButtonType.ForSale.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            buttonTypes[ButtonType.SoldOut.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            buttonTypes[ButtonType.OrderRefill.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            buttonTypes[ButtonType.NotReady.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            buttonTypes[ButtonType.PreOrder.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$shared24h$client$vo$product$ButtonType = buttonTypes;
        // Only three BidType constants are numbered, 1 to 3, so every other BidType maps to 0.
        int[] bidTypes = new int[BidType.values().length];
        try {
            bidTypes[BidType.BEFORE_BIDDING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            bidTypes[BidType.AFTER_BIDDING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            bidTypes[BidType.ON_BIDDING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$app24h$ui$product$BidType = bidTypes;
        // Only FOR_SALE and ORDER_REFILL are numbered, 1 and 2, so any other ButtonEnum value
        // yields 0.
        int[] buttonEnums = new int[ButtonEnum.values().length];
        try {
            buttonEnums[ButtonEnum.FOR_SALE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            buttonEnums[ButtonEnum.ORDER_REFILL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$app24h$ui$product$ButtonEnum = buttonEnums;
    }
}
