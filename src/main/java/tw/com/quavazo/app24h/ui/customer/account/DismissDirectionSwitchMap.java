/*
 * Static table mapping each DismissDirection ordinal to a switch case number: StartToEnd gives 1,
 * EndToStart gives 2, and any other constant, or one missing at runtime, stays 0.
 */
package tw.com.quavazo.app24h.ui.customer.account;

import androidx.compose.material.DismissDirection;

public abstract class DismissDirectionSwitchMap {
    public static final int[] $SwitchMap$androidx$compose$material$DismissDirection;

    static {
        int[] is = new int[DismissDirection.values().length];
        try {
            is[DismissDirection.StartToEnd.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[DismissDirection.EndToStart.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$compose$material$DismissDirection = is;
    }
}
