/*
 * Maps VisibleDirection ordinals to case numbers, VERTICAL to 1 and HORIZONTAL to 2, once at class
 * load.
 */
package tw.com.quavazo.app24h.util;

public abstract class VisibleDirectionSwitchMap {
    public static final int[] $SwitchMap$tw$com$pchome$app24h$util$VisibleDirection;

    static {
        // Slots for constants not listed, or missing at run time, stay 0.
        int[] switchMap = new int[VisibleDirection.values().length];
        try {
            switchMap[VisibleDirection.VERTICAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[VisibleDirection.HORIZONTAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$app24h$util$VisibleDirection = switchMap;
    }
}
