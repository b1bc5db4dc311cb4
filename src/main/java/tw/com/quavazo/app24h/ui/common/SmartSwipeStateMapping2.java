/*
 * Builds a table of the same shape as SmartSwipeStateMapping, held in its own array: REFRESHING
 * gives 1, SUCCESS 2, ERROR 3, others 0.
 */
package tw.com.quavazo.app24h.ui.common;

public abstract class SmartSwipeStateMapping2 {
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$common$SmartSwipeStateFlag;

    static {
        int[] ordinals = new int[SmartSwipeStateFlag.values().length];
        // A constant absent at run time throws NoSuchFieldError, which is swallowed so its entry
        // stays 0.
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
