/*
 * Stores the arguments for CommonComposables.StyledContainer and calls it when invoked with a
 * Composer and an Integer, so the call can be replayed later with the same values.
 */
package tw.com.quavazo.app24h.ui.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * All nine fields are final. onClick and event are only passed along; they are not called or read
 * here.
 */
public final class StyledContainerComposable implements Function2 {
    public final Function0 onClick;
    public final int style;
    public final androidx.compose.ui.Modifier modifier;
    public final androidx.compose.ui.Modifier contentModifier;
    public final long color;
    public final tw.com.quavazo.app24h.service.event.AnalyticsEventVo event;
    public final String text;
    public final int changedFlags;
    public final int extraFlags;

    public StyledContainerComposable(Function0 onClick, int style, androidx.compose.ui.Modifier modifier, androidx.compose.ui.Modifier contentModifier, long color, tw.com.quavazo.app24h.service.event.AnalyticsEventVo event, String text, int changedFlags, int extraFlags) {
        this.onClick = onClick;
        this.style = style;
        this.modifier = modifier;
        this.contentModifier = contentModifier;
        this.color = color;
        this.event = event;
        this.text = text;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Bit 1 is ORed into changedFlags before updateChangedFlags. extraFlags goes through unchanged as the
        // last argument.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // The order is seven content arguments, then the composer, the processed changedFlags and
        // extraFlags. For example, changedFlags 2 with extraFlags 0 arrives as
        // updateChangedFlags(3) and 0.
        CommonComposables.StyledContainer(this.onClick, this.style, this.modifier, this.contentModifier, this.color, this.event, this.text, composer, changed, this.extraFlags);
        return Unit.INSTANCE;
    }
}
