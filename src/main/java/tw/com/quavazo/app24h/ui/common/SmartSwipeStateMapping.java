/*
 * Lookup table indexed by SmartSwipeStateFlag ordinal: REFRESHING maps to 1, SUCCESS to 2, ERROR
 * to 3, and any other constant to 0.
 */
package tw.com.quavazo.app24h.ui.common;

public abstract class SmartSwipeStateMapping {
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$common$SmartSwipeStateFlag;

    static {
        int[] ordinals = new int[SmartSwipeStateFlag.values().length];
        // A missing constant raises NoSuchFieldError, which is caught so its slot stays 0.
        try {
            ordinals[SmartSwipeStateFlag.REFRESHING.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[SmartSwipeStateFlag.SUCCESS.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[SmartSwipeStateFlag.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$tw$com$pchome$app24h$ui$common$SmartSwipeStateFlag = ordinals;
    }
}
