/*
 * Builds a lookup table from each result-type enum ordinal to a small case number. BRAND gives 1,
 * KEYWORD gives 2, and every other constant keeps 0.
 */
package tw.com.quavazo.app24h.ui.search;

public abstract class AutoCompleteTypeSwitchMap {
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$search$AutoCompleteResultTypeEnum;

    static {
        int[] iArr = new int[AutoCompleteResultTypeEnum.values().length];
        // Each entry has its own try, so a constant missing at run time leaves only its own slot
        // at 0.
        try {
            iArr[AutoCompleteResultTypeEnum.BRAND.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[AutoCompleteResultTypeEnum.KEYWORD.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$tw$com$pchome$app24h$ui$search$AutoCompleteResultTypeEnum = iArr;
    }
}
