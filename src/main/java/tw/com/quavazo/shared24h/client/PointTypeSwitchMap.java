/*
 * Maps PointType ordinals to case numbers, POINT 1, OTHER_POINT 2 and CASH_POINT 3, computed once
 * at class load.
 */
package tw.com.quavazo.shared24h.client;

public abstract class PointTypeSwitchMap {
    public static final int[] $SwitchMap$tw$com$pchome$shared24h$client$PointType;

    static {
        // Unlisted or absent constants read 0, which matches none of the three cases.
        int[] switchMap = new int[PointType.values().length];
        try {
            switchMap[PointType.POINT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[PointType.OTHER_POINT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[PointType.CASH_POINT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$shared24h$client$PointType = switchMap;
    }
}
