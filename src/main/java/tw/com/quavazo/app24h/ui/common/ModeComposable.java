/*
 * Puts one of two composables behind a single Function2, and the constructor used decides which
 * one. The mode field is fixed by that constructor and tells invoke how to cast payload and which
 * function to call.
 */
package tw.com.quavazo.app24h.ui.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ModeComposable implements Function2 {
    public final int mode;
    public final String text;
    /**
     * Holds a String in mode 1 and an AnalyticsEventVo in mode 0. The casts in invoke rely on this
     * pairing.
     */
    public final Object payload;
    public final Function0 onAction;
    public final long colorValue;
    public final int changedFlags;

    /**
     * Sets mode 1, in which payload is the secondary text for CustomerActionRow.
     */
    public ModeComposable(int changedFlags, long colorValue, Function0 onAction, String text, String payload) {
        this.mode = 1;
        this.text = text;
        this.payload = payload;
        this.onAction = onAction;
        this.colorValue = colorValue;
        this.changedFlags = changedFlags;
    }

    /**
     * Sets mode 0, in which payload is the event passed to TrackedActionItem.
     */
    public ModeComposable(Function0 onAction, long colorValue, String text, tw.com.quavazo.app24h.service.event.AnalyticsEventVo payload, int changedFlags) {
        this.mode = 0;
        this.onAction = onAction;
        this.colorValue = colorValue;
        this.text = text;
        this.payload = payload;
        this.changedFlags = changedFlags;
    }

    @Override public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.mode) {
            case 0: {
                tw.com.quavazo.app24h.service.event.AnalyticsEventVo event = (tw.com.quavazo.app24h.service.event.AnalyticsEventVo) this.payload;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Mode 0 ORs 1 into the stored flags, so changedFlags 4 becomes
                // updateChangedFlags(5).
                CommonComposables.TrackedActionItem(this.onAction, this.colorValue, this.text, event, composer, changed);
                break;
            }
            default: {
                String secondaryText = (String) this.payload;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                // CustomerActionRow takes the processed flags first and the composer third, an
                // argument order unlike TrackedActionItem's.
                tw.com.quavazo.app24h.ui.customer.CustomerScreens.CustomerActionRow(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.colorValue, composer, this.onAction, this.text, secondaryText);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
