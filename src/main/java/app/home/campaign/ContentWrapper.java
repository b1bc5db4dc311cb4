/*
 * Captures the arguments of one CutPriceBlock call so that a later invoke with a Composer can
 * repeat that call unchanged. The mode switch picks a branch, but every branch makes the same call
 * and returns Unit.
 */
package app.home.campaign;

import androidx.compose.runtime.Composer;

import tw.com.quavazo.app24h.ui.home.CampaignBlocksKt;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Holds the arguments for CutPriceBlock and makes the call once a composer is supplied. changedArg is
 * never read.
 */
public final class ContentWrapper implements Function2 {
    /**
     * Chooses the branch in invoke; since both branches are identical, any value gives the same
     * result.
     */
    public final int mode;
    public final boolean expanded;
    public final List items;

    public final Function2 content;

    public final Function0 action;

    public final Function1 callback;

    /**
     * These are the change bits from the original call, stored as given and never changed; each
     * replay derives fresh flags from them.
     */
    public final int changedFlags;

    /**
     * mode comes last in the parameter list although it is the first field.
     */
    public ContentWrapper(boolean expanded, List list, Function2 content, Function0 action, Function1 callback, int changedFlags, int mode) {
        this.mode = mode;
        this.expanded = expanded;
        this.items = list;
        this.content = content;
        this.action = action;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (mode) {
            case 0: {
                // composerArg must be a Composer, or the cast throws ClassCastException.
                Composer composer = (Composer) composerArg;
                // Bit 1 is set on the stored flags before they go to updateChangedFlags, whatever changedFlags
                // held.
                int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CampaignBlocksKt.CutPriceBlock(this.expanded, this.items, this.content, this.action, this.callback, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CampaignBlocksKt.CutPriceBlock(this.expanded, this.items, this.content, this.action, this.callback, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
