/*
 * Builds a lookup table from ButtonType ordinals to case numbers 1 to 5, so a switch over
 * ButtonType can run on plain ints.
 */
package tw.com.quavazo.app24h.ui.customer.scanner;

import tw.com.quavazo.shared24h.client.vo.product.ButtonType;

public abstract class ButtonTypeSwitchMap {

    public static final int[] $SwitchMap$tw$com$pchome$shared24h$client$vo$product$ButtonType;

    static {
        // Sized to the enum at run time. Constants not listed keep 0, and a listed constant absent
        // at run time throws NoSuchFieldError, which is caught so the rest of the table still
        // builds.
        int[] iArr = new int[ButtonType.values().length];
        try {
            iArr[ButtonType.ForSale.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ButtonType.PreOrder.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ButtonType.SoldOut.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ButtonType.OrderRefill.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ButtonType.NotReady.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$shared24h$client$vo$product$ButtonType = iArr;
    }
}
