/*
 * Builds, once when the class loads, a table indexed by ButtonType ordinal that gives ForSale
 * through NotReady the numbers 1 to 5 in the order listed. Any ordinal not set keeps 0.
 */
package tw.com.quavazo.app24h.ui.home;

import tw.com.quavazo.shared24h.client.vo.product.ButtonType;

public abstract class ButtonTypeSwitchMap {
    public static final int[] $SwitchMap$tw$com$pchome$shared24h$client$vo$product$ButtonType;

    static {
        int[] iArr = new int[ButtonType.values().length];
        // Each store has its own try. If a constant is missing from the ButtonType on the
        // classpath, the NoSuchFieldError is swallowed, that slot stays 0, and the rest are still
        // filled.
        try {
            iArr[ButtonType.ForSale.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ButtonType.PreOrder.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ButtonType.SoldOut.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ButtonType.OrderRefill.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ButtonType.NotReady.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$tw$com$pchome$shared24h$client$vo$product$ButtonType = iArr;
    }
}
