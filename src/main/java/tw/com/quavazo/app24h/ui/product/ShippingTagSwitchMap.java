/*
 * Builds a static table, indexed by ShippingTagEnum ordinal, that gives eighteen constants the
 * case numbers 1 to 18 in the order written, H24 first and QUICK_SET last. A switch looks up a
 * constant's ordinal here and branches on the number found, so reordering the enum's constants
 * does not change which case runs.
 */
package tw.com.quavazo.app24h.ui.product;

// Ordinal lookup table for switches over ShippingTagEnum.
public abstract class ShippingTagSwitchMap {
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$product$ShippingTagEnum;

    static {
        // The table is sized from values().length, so every ordinal is in range; a constant not
        // listed below keeps 0 and matches no numbered case.
        int[] iArr = new int[ShippingTagEnum.values().length];
        try {
            // Each assignment sits in its own try, so a NoSuchFieldError for one constant is
            // swallowed and the remaining entries are still filled.
            iArr[ShippingTagEnum.H24.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ShippingTagEnum.H24_COSIGN.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[ShippingTagEnum.E_TICKET.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[ShippingTagEnum.NONE.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[ShippingTagEnum.A71.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            iArr[ShippingTagEnum.PREORDER.ordinal()] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            // For example, FRESH maps to 7 whatever its ordinal, so if it were declared first,
            // slot 0 would hold 7.
            iArr[ShippingTagEnum.FRESH.ordinal()] = 7;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            iArr[ShippingTagEnum.BIG.ordinal()] = 8;
        } catch (NoSuchFieldError unused8) {
        }
        try {
            iArr[ShippingTagEnum.HUGE.ordinal()] = 9;
        } catch (NoSuchFieldError unused9) {
        }
        try {
            iArr[ShippingTagEnum.TRANS.ordinal()] = 10;
        } catch (NoSuchFieldError unused10) {
        }
        try {
            iArr[ShippingTagEnum.E_BOOK.ordinal()] = 11;
        } catch (NoSuchFieldError unused11) {
        }
        try {
            iArr[ShippingTagEnum.NOT_BIG_CART.ordinal()] = 12;
        } catch (NoSuchFieldError unused12) {
        }
        try {
            iArr[ShippingTagEnum.SUBSCRIPTION.ordinal()] = 13;
        } catch (NoSuchFieldError unused13) {
        }
        try {
            iArr[ShippingTagEnum.SPECIAL_QTY.ordinal()] = 14;
        } catch (NoSuchFieldError unused14) {
        }
        try {
            iArr[ShippingTagEnum.INVENTORY.ordinal()] = 15;
        } catch (NoSuchFieldError unused15) {
        }
        try {
            iArr[ShippingTagEnum.PICK_SHIPPING.ordinal()] = 16;
        } catch (NoSuchFieldError unused16) {
        }
        try {
            iArr[ShippingTagEnum.PICK_NO_FEE.ordinal()] = 17;
        } catch (NoSuchFieldError unused17) {
        }
        try {
            iArr[ShippingTagEnum.QUICK_SET.ordinal()] = 18;
        } catch (NoSuchFieldError unused18) {
        }
        $SwitchMap$tw$com$pchome$app24h$ui$product$ShippingTagEnum = iArr;
    }
}
