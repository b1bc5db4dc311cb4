/*
 * Builds a lookup from each AppUpdateType ordinal to a fixed case number (HINT 1, FORCE 2, NONE
 * 3), used to dispatch switches on that type.
 */
package tw.com.quavazo.app24h;

import tw.com.quavazo.app24h.service.AppUpdateType;

public abstract class AppUpdateTypeSwitchMap {
    public static final int[] $SwitchMap$tw$com$pchome$app24h$service$AppUpdateType;

    static {
        int[] map = new int[AppUpdateType.values().length];
        // A NoSuchFieldError for a missing constant is swallowed and leaves that slot at 0, which
        // matches no case.
        try {
            map[AppUpdateType.HINT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[AppUpdateType.FORCE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[AppUpdateType.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$app24h$service$AppUpdateType = map;
    }
}
