/*
 * Captures the arguments of CommonComposables.StyledText and replays them when invoked with a
 * Composer and an Integer that must be non-null.
 */
package tw.com.quavazo.app24h.ui.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StyledTextComposable implements Function2 {
    public final int style;
    public final long color;
    public final int maxLines;
    public final Function0 onClick;
    /**
     * Unlike changedFlags, flags is passed fifth, among the content arguments, and never goes
     * through updateChangedFlags.
     */
    public final int flags;
    public final String text;
    public final tw.com.quavazo.app24h.service.event.AnalyticsEventVo event;
    public final int changedFlags;
    public final int extraFlags;

    public StyledTextComposable(int style, long color, int maxLines, Function0 onClick, int flags, String text, tw.com.quavazo.app24h.service.event.AnalyticsEventVo event, int changedFlags, int extraFlags) {
        this.style = style;
        this.color = color;
        this.maxLines = maxLines;
        this.onClick = onClick;
        this.flags = flags;
        this.text = text;
        this.event = event;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Bit 1 is ORed into changedFlags before updateChangedFlags. extraFlags is passed raw as the last
        // argument.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // changedFlags 0 reaches StyledText as updateChangedFlags(1). extraFlags comes after the
        // composer and the processed word.
        CommonComposables.StyledText(this.style, this.color, this.maxLines, this.onClick, this.flags, this.text, this.event, composer, changed, this.extraFlags);
        return Unit.INSTANCE;
    }
}
