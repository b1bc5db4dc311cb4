/*
 * Builds a table that maps each BottomBarVisibilityStatusEnum ordinal to a small case number: HIDE
 * to 1 and NORMAL to 2.
 */
package tw.com.quavazo.app24h.navigation;

public abstract class BottomBarVisibilitySwitchMap {
    public static final int[] $SwitchMap$tw$com$pchome$app24h$navigation$BottomBarVisibilityStatusEnum;

    static {
        // The table is sized by values().length, so every ordinal is a valid index, and any
        // constant not set below stays 0.
        int[] map = new int[BottomBarVisibilityStatusEnum.values().length];
        // Each entry has its own try, so a NoSuchFieldError for one constant leaves only that slot
        // at 0 and the table still loads.
        try {
            map[BottomBarVisibilityStatusEnum.HIDE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[BottomBarVisibilityStatusEnum.NORMAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$app24h$navigation$BottomBarVisibilityStatusEnum = map;
    }
}
