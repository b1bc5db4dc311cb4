/*
 * A Function2 that, when called with a Composer and an Integer, composes HomeScreenContent with
 * the sixteen values captured in its constructor. mode picks the branch in invoke. 0 takes the
 * first case and any other value takes the default, and both make the same call. The flag word
 * sent on is built by updateChangedFlags from the constant 1, not from captured flags.
 */
package tw.com.quavazo.app24h.ui.home;

import java.util.List;

import kotlin.text.Regex;
import tw.com.quavazo.app24h.service.App24hUser;

public final class HomeScreenLambda implements kotlin.jvm.functions.Function2 {
    public final int mode;
    /**
     * enabled and the other fifteen value fields are final and set once, so each invoke composes
     * with the same captured values.
     */
    public final boolean enabled;
    public final int selectedIndex;
    public final BrandInfo brandInfo;
    public final List items;
    public final kotlin.jvm.functions.Function1 onItemClick;
    public final kotlin.jvm.functions.Function1 onItemShown;
    /**
     * titleRegex and priceRegex reach HomeScreenContent as its seventh and eighth arguments.
     */
    public final Regex titleRegex;
    public final Regex priceRegex;
    public final kotlin.jvm.functions.Function0 onRefresh;
    public final kotlin.jvm.functions.Function0 onScrollToTop;
    public final kotlin.jvm.functions.Function2 onNavigate;
    public final kotlin.jvm.functions.Function1 onFilterChange;
    public final kotlin.jvm.functions.Function2 onBlockClick;
    public final App24hUser user;
    public final boolean showBidding;
    public final kotlin.jvm.functions.Function1 onSelect;

    /**
     * changed and mode come last. mode is stored first, and each other stored value goes into its
     * matching field.
     */
    public HomeScreenLambda(boolean enabled, int selectedIndex, BrandInfo brandInfo, List items, kotlin.jvm.functions.Function1 onItemClick,
            kotlin.jvm.functions.Function1 onItemShown, Regex titleRegex, Regex priceRegex, kotlin.jvm.functions.Function0 onRefresh, kotlin.jvm.functions.Function0 onScrollToTop,
            kotlin.jvm.functions.Function2 onNavigate, kotlin.jvm.functions.Function1 onFilterChange, kotlin.jvm.functions.Function2 onBlockClick, App24hUser user, boolean showBidding,
            kotlin.jvm.functions.Function1 onSelect, int changed, int mode) {
        this.mode = mode;
        this.enabled = enabled;
        this.selectedIndex = selectedIndex;
        this.brandInfo = brandInfo;
        this.items = items;
        this.onItemClick = onItemClick;
        this.onItemShown = onItemShown;
        this.titleRegex = titleRegex;
        this.priceRegex = priceRegex;
        this.onRefresh = onRefresh;
        this.onScrollToTop = onScrollToTop;
        this.onNavigate = onNavigate;
        this.onFilterChange = onFilterChange;
        this.onBlockClick = onBlockClick;
        this.user = user;
        this.showBidding = showBidding;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // mode is final, so every call on this instance takes the same branch.
        int mode = this.mode;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        switch (mode) {
            case 0:
                {
                    ((Integer) obj2).getClass();
                    // On every call the flag word is updateChangedFlags(1): bit 0 only, with no
                    // per-argument bits.
                    int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                    // The argument order must match HomeScreenContent exactly. Several neighbours
                    // share a type (the two Regex values, the kotlin.jvm.functions.Function1 and kotlin.jvm.functions.Function2 callbacks), so a
                    // swap would still compile.
                    HomeScreenKt.HomeScreenContent(enabled, selectedIndex, brandInfo, items, onItemClick, onItemShown,
                            titleRegex, priceRegex, onRefresh, onScrollToTop, onNavigate, onFilterChange,
                            onBlockClick, user, showBidding, onSelect, composer, updatedFlags);
                    break;
                }
            // Every mode other than 0, negative values included, lands here.
            default:
                {
                    ((Integer) obj2).getClass();
                    // Built the same way as in the first case, so both branches give
                    // HomeScreenContent identical flags and arguments.
                    int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                    HomeScreenKt.HomeScreenContent(enabled, selectedIndex, brandInfo, items, onItemClick, onItemShown,
                            titleRegex, priceRegex, onRefresh, onScrollToTop, onNavigate, onFilterChange,
                            onBlockClick, user, showBidding, onSelect, composer, updatedFlags);
                    break;
                }
        }
        // Unit is returned whichever branch ran.
        return kotlin.Unit.INSTANCE;
    }
}
