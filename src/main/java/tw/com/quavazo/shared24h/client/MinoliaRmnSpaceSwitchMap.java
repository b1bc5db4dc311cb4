/*
 * Builds a table once at class load that maps RmnSpaceType ordinals to case numbers:
 * RECOMMEND_HOME 1, RECOMMEND_CUSTOMER_CENTER 2 and RECOMMEND_PRODUCT_PAGE 3.
 */
package tw.com.quavazo.shared24h.client;

public abstract class MinoliaRmnSpaceSwitchMap {
    public static final int[] $SwitchMap$tw$com$pchome$shared24h$client$MinoliaServiceClient$RmnSpaceType;

    static {
        int[] switchMap = new int[MinoliaServiceClient.RmnSpaceType.values().length];
        // Each lookup is wrapped so that a constant missing at run time leaves its slot at 0
        // instead of failing class initialisation.
        try {
            switchMap[MinoliaServiceClient.RmnSpaceType.RECOMMEND_HOME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[MinoliaServiceClient.RmnSpaceType.RECOMMEND_CUSTOMER_CENTER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[MinoliaServiceClient.RmnSpaceType.RECOMMEND_PRODUCT_PAGE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$shared24h$client$MinoliaServiceClient$RmnSpaceType = switchMap;
    }
}
