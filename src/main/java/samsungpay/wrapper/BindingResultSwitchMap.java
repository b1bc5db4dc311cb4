/*
 * Maps each BindingResult ordinal to a fixed case number from 1 to 4, filled once when the class
 * loads; ordinals with no entry stay 0.
 */
package samsungpay.wrapper;

import com.samsung.android.sdk.samsungpay.v2.ServiceHelper;

/**
 * Ordinal lookup table used by switches over {@link ServiceHelper.BindingResult}.
 */
public abstract class BindingResultSwitchMap {

    /**
     * The array is sized from the enum's value count at run time, so every ordinal present then
     * has a slot.
     */
    public static final int[] $SwitchMap$com$samsung$android$sdk$samsungpay$v2$ServiceHelper$BindingResult = new int[ServiceHelper.BindingResult.values().length];

    static {
        // Each entry is guarded separately, so a constant missing at run time only leaves its slot
        // at 0 and does not fail class initialisation.
        try {
            $SwitchMap$com$samsung$android$sdk$samsungpay$v2$ServiceHelper$BindingResult[ServiceHelper.BindingResult.BINDING_SERVICE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$samsung$android$sdk$samsungpay$v2$ServiceHelper$BindingResult[ServiceHelper.BindingResult.BINDING_SERVICE_ALREADY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$samsung$android$sdk$samsungpay$v2$ServiceHelper$BindingResult[ServiceHelper.BindingResult.CANNOT_BIND.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$samsung$android$sdk$samsungpay$v2$ServiceHelper$BindingResult[ServiceHelper.BindingResult.EXIST_BINDER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
