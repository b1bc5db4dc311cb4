/*
 * Builds two ordinal tables when the class loads. In the Lifecycle.Event table ON_START gets 1,
 * and in the HomeBlockEnum table SPECIAL_SALE gets 1. Every other slot stays 0, and a constant
 * missing at run time is skipped through NoSuchFieldError.
 */
package tw.com.quavazo.app24h.ui.home;

import androidx.lifecycle.Lifecycle;

public abstract class HomeLifecycleSwitchMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$home$HomeBlockEnum;

    static {
        int[] iArr = new int[Lifecycle.Event.values().length];
        try {
            iArr[Lifecycle.Event.ON_START.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = iArr;
        int[] iArr2 = new int[HomeBlockEnum.values().length];
        try {
            iArr2[HomeBlockEnum.SPECIAL_SALE.ordinal()] = 1;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$tw$com$pchome$app24h$ui$home$HomeBlockEnum = iArr2;
    }
}
