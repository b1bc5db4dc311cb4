/*
 * Builds, once at class load, a table indexed by RMNApi.RmnSpaceType ordinal that numbers seven
 * space types 1 to 7 in this order: KEYWORD, BANNER_HOME, RECOMMEND_HOME, SPONSORED_BRAND_STORE,
 * RECOMMEND_STORE, RECOMMEND_CUSTOMER_CENTER and RECOMMEND_PRODUCT_PAGE.
 */
package tw.com.quavazo.shared24h.network.api;

public abstract class RmnSpaceTypeSwitchMap {
    public static final int[] $SwitchMap$tw$com$pchome$shared24h$network$api$RMNApi$RmnSpaceType;

    static {
        // Sizing by values() gives every ordinal a slot. Any constant not listed keeps 0, which
        // matches no case.
        int[] iArr = new int[RMNApi.RmnSpaceType.values().length];
        $SwitchMap$tw$com$pchome$shared24h$network$api$RMNApi$RmnSpaceType = iArr;
        // A constant missing at run time raises NoSuchFieldError, which is caught per entry, so
        // one absent type leaves only its own slot at 0.
        try {
            iArr[RMNApi.RmnSpaceType.KEYWORD.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$tw$com$pchome$shared24h$network$api$RMNApi$RmnSpaceType[RMNApi.RmnSpaceType.BANNER_HOME.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            $SwitchMap$tw$com$pchome$shared24h$network$api$RMNApi$RmnSpaceType[RMNApi.RmnSpaceType.RECOMMEND_HOME.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            $SwitchMap$tw$com$pchome$shared24h$network$api$RMNApi$RmnSpaceType[RMNApi.RmnSpaceType.SPONSORED_BRAND_STORE.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            $SwitchMap$tw$com$pchome$shared24h$network$api$RMNApi$RmnSpaceType[RMNApi.RmnSpaceType.RECOMMEND_STORE.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            $SwitchMap$tw$com$pchome$shared24h$network$api$RMNApi$RmnSpaceType[RMNApi.RmnSpaceType.RECOMMEND_CUSTOMER_CENTER.ordinal()] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            $SwitchMap$tw$com$pchome$shared24h$network$api$RMNApi$RmnSpaceType[RMNApi.RmnSpaceType.RECOMMEND_PRODUCT_PAGE.ordinal()] = 7;
        } catch (NoSuchFieldError unused7) {
        }
    }
}
