/*
 * Builds at class load a table indexed by ProductSearchApi.SearchFilterType ordinal that gives
 * BRAND case 1 and ATTR case 2. Any other constant's slot stays 0.
 */
package tw.com.quavazo.shared24h.network.api;

public abstract class SearchFilterTypeSwitchMap {
    public static final int[] $SwitchMap$tw$com$pchome$shared24h$network$api$ProductSearchApi$SearchFilterType;

    static {
        int[] iArr = new int[ProductSearchApi.SearchFilterType.values().length];
        $SwitchMap$tw$com$pchome$shared24h$network$api$ProductSearchApi$SearchFilterType = iArr;
        // Each entry is guarded on its own, so a missing constant zeroes only its own slot.
        try {
            iArr[ProductSearchApi.SearchFilterType.BRAND.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$tw$com$pchome$shared24h$network$api$ProductSearchApi$SearchFilterType[ProductSearchApi.SearchFilterType.ATTR.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
    }
}
