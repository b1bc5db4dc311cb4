/*
 * Builds, when the class loads, a table from SSTItemType ordinals to numbers: BANNER is 1 and ITEM
 * is 2. Other slots stay 0, and a constant missing at run time is skipped through
 * NoSuchFieldError.
 */
package tw.com.quavazo.app24h.ui.home;

public abstract class SstItemTypeSwitchMap {
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$home$SSTItemType;

    static {
        int[] iArr = new int[SSTItemType.values().length];
        try {
            iArr[SSTItemType.BANNER.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[SSTItemType.ITEM.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$tw$com$pchome$app24h$ui$home$SSTItemType = iArr;
    }
}
