package tw.com.quavazo.app24h.ui.home;

import android.content.Context;

import java.util.List;

import kotlin.text.Regex;
import tw.com.quavazo.app24h.service.App24hUser;

/**
 * Stores every HomeSectionList argument, including the three flag words, so the list can be
 * rebuilt later with the same inputs. All fields are final and set once in the constructor.
 */
public final class HomeSectionLambda implements h7.p_2 {
    public final int mode;
    public final Context context;
    public final boolean showHeader;
    public final boolean showFooter;
    public final boolean isLoading;
    public final androidx.compose.foundation.lazy.B_2 lazyState;
    public final List blocks;
    public final List roadBlocks;
    public final List campaignBlocks;
    public final boolean blockFilterOn;
    public final h7.l_2 onRefresh;
    public final h7.l_2 onNavigate;
    public final App24hUser user;
    public final boolean showBidding;
    public final Regex titleRegex;
    public final Regex priceRegex;
    public final h7.l_2 onBlockClick;
    public final int changed;
    public final int changed1;
    public final int defaults;

    public HomeSectionLambda(Context context, boolean showHeader, boolean showFooter, boolean isLoading,
            androidx.compose.foundation.lazy.B_2 lazyState, List blocks, List roadBlocks, List campaignBlocks,
            boolean blockFilterOn, h7.l_2 onRefresh, h7.l_2 onNavigate, App24hUser user, boolean showBidding,
            Regex titleRegex, Regex priceRegex, h7.l_2 onBlockClick, int changed, int changed1, int defaults,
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
        int mode = this.mode;
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
        // Both branches are identical, so mode never changes what happens. Any value other than 0
        // falls to the default branch.
        switch (mode) {
            case 0:
                {
                    ((Integer) obj2).getClass();
                    // The second argument must be an Integer or the cast throws, but its value is
                    // unused. Only changed gets bit 0 forced on. changed1 is converted without it,
                    // and defaults passes through unchanged.
                    int updatedChanged = androidx.compose.runtime.b_2.y(changed | 1);
                    int updatedChanged1 = androidx.compose.runtime.b_2.y(changed1);
                    // The argument order must match HomeSectionList exactly. onRefresh, onNavigate
                    // and onBlockClick are all h7.l_2, and the two Regex values share a type too,
                    // so a swapped pair would still compile and silently change behaviour.
                    HomeScreenKt.HomeSectionList(context, showHeader, showFooter, isLoading, lazyState, blocks,
                            roadBlocks, campaignBlocks, blockFilterOn, onRefresh, onNavigate, user, showBidding,
                            titleRegex, priceRegex, onBlockClick, composer, updatedChanged, updatedChanged1, defaults);
                    break;
                }
            default:
                {
                    ((Integer) obj2).getClass();
                    int updatedChanged = androidx.compose.runtime.b_2.y(changed | 1);
                    int updatedChanged1 = androidx.compose.runtime.b_2.y(changed1);
                    HomeScreenKt.HomeSectionList(context, showHeader, showFooter, isLoading, lazyState, blocks,
                            roadBlocks, campaignBlocks, blockFilterOn, onRefresh, onNavigate, user, showBidding,
                            titleRegex, priceRegex, onBlockClick, composer, updatedChanged, updatedChanged1, defaults);
                    break;
                }
        }
        return U6.u.a;
    }
}
