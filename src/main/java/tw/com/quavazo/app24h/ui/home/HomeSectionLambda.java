/*
 * A Function2 that, given a Composer and an Integer, composes HomeSectionList with sixteen
 * captured values plus three flag words. mode picks the branch. 0 takes the first case and any
 * other value takes the default, and both make the same call. changed goes on with bit 0 set,
 * changed1 as captured (both through updateChangedFlags), and defaults untouched.
 */
package tw.com.quavazo.app24h.ui.home;

import android.content.Context;

import java.util.List;

import kotlin.text.Regex;
import tw.com.quavazo.app24h.service.App24hUser;

public final class HomeSectionLambda implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final Context context;
    public final boolean showHeader;
    public final boolean showFooter;
    public final boolean isLoading;
    /**
     * The LazyListState object is passed on by reference, so HomeSectionList works on the same
     * state object held by whoever built this wrapper.
     */
    public final androidx.compose.foundation.lazy.LazyListState lazyState;
    public final List blocks;
    public final List roadBlocks;
    public final List campaignBlocks;
    /**
     * Ninth argument, just after blocks, roadBlocks and campaignBlocks. Those three adjacent List
     * values share a type, so their order matters as well.
     */
    public final boolean blockFilterOn;
    public final kotlin.jvm.functions.Function1 onRefresh;
    public final kotlin.jvm.functions.Function1 onNavigate;
    public final App24hUser user;
    public final boolean showBidding;
    public final Regex titleRegex;
    public final Regex priceRegex;
    public final kotlin.jvm.functions.Function1 onBlockClick;
    /**
     * First flag word for HomeSectionList. invoke sets bit 0 on it before updateChangedFlags.
     */
    public final int changed;
    /**
     * Second flag word. It goes through updateChangedFlags with no bit added.
     */
    public final int changed1;
    /**
     * Passed to HomeSectionList as is, without updateChangedFlags.
     */
    public final int defaults;

    /**
     * Values arrive in HomeSectionList's order, with the three flag words and mode last. Each one
     * is stored unchanged.
     */
    public HomeSectionLambda(Context context, boolean showHeader, boolean showFooter, boolean isLoading,
            androidx.compose.foundation.lazy.LazyListState lazyState, List blocks, List roadBlocks, List campaignBlocks,
            boolean blockFilterOn, kotlin.jvm.functions.Function1 onRefresh, kotlin.jvm.functions.Function1 onNavigate, App24hUser user, boolean showBidding,
            Regex titleRegex, Regex priceRegex, kotlin.jvm.functions.Function1 onBlockClick, int changed, int changed1, int defaults,
            int mode) {
        this.mode = mode;
        this.context = context;
        this.showHeader = showHeader;
        this.showFooter = showFooter;
        this.isLoading = isLoading;
        this.lazyState = lazyState;
        this.blocks = blocks;
        this.roadBlocks = roadBlocks;
        this.campaignBlocks = campaignBlocks;
        this.blockFilterOn = blockFilterOn;
        this.onRefresh = onRefresh;
        this.onNavigate = onNavigate;
        this.user = user;
        this.showBidding = showBidding;
        this.titleRegex = titleRegex;
        this.priceRegex = priceRegex;
        this.onBlockClick = onBlockClick;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // mode is final, so an instance always takes the same branch.
        int mode = this.mode;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        switch (mode) {
            case 0:
                {
                    ((Integer) obj2).getClass();
                    // For a captured changed of 0, 0 | 1 gives 1, so the first word always carries
                    // bit 0 into updateChangedFlags.
                    int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    int updatedChanged1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed1);
                    // The argument order must match HomeSectionList exactly. onRefresh, onNavigate
                    // and onBlockClick are all kotlin.jvm.functions.Function1, and the two Regex values share a type too,
                    // so a swapped pair would still compile and silently change behaviour.
                    HomeScreenKt.HomeSectionList(context, showHeader, showFooter, isLoading, lazyState, blocks,
                            roadBlocks, campaignBlocks, blockFilterOn, onRefresh, onNavigate, user, showBidding,
                            titleRegex, priceRegex, onBlockClick, composer, updatedChanged, updatedChanged1, defaults);
                    break;
                }
            // Any mode other than 0 comes here.
            default:
                {
                    ((Integer) obj2).getClass();
                    // The same flag computation as the first case, so both branches make the same
                    // HomeSectionList call.
                    int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    int updatedChanged1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed1);
                    HomeScreenKt.HomeSectionList(context, showHeader, showFooter, isLoading, lazyState, blocks,
                            roadBlocks, campaignBlocks, blockFilterOn, onRefresh, onNavigate, user, showBidding,
                            titleRegex, priceRegex, onBlockClick, composer, updatedChanged, updatedChanged1, defaults);
                    break;
                }
        }
        return kotlin.Unit.INSTANCE;
    }
}
