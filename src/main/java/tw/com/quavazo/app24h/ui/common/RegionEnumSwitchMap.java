/*
 * Filled once at class load. Only N17 gets a nonzero entry, case 1, and every other ordinal stays
 * 0.
 */
package tw.com.quavazo.app24h.ui.common;

import tw.com.quavazo.app24h.navigation.RegionEnum;

// Maps RegionEnum ordinals to switch case numbers.
public abstract class RegionEnumSwitchMap {
    public static final int[] $SwitchMap$tw$com$pchome$app24h$navigation$RegionEnum;

    static {
        int[] switchMap = new int[RegionEnum.values().length];
        try {
            // If N17 is absent from the loaded enum, the error is caught and its entry stays 0.
            switchMap[RegionEnum.N17.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$tw$com$pchome$app24h$navigation$RegionEnum = switchMap;
    }
}
