package tw.com.quavazo.app24h.ui.home;

import java.util.List;

import kotlin.text.Regex;
import tw.com.quavazo.app24h.service.App24hUser;

/**
 * Stores the arguments of one HomeScreenContent call so that the same call can be repeated later
 * with identical inputs. Every field is final and is set only in the constructor.
 */
public final class HomeScreenLambda implements h7.p_2 {
    public final int mode;
    public final boolean enabled;
    public final int selectedIndex;
    public final BrandInfo brandInfo;
    public final List items;
    public final h7.l_2 onItemClick;
    public final h7.l_2 onItemShown;
    public final Regex titleRegex;
    public final Regex priceRegex;
    public final h7.a_2 onRefresh;
    public final h7.a_2 onScrollToTop;
    public final h7.p_2 onNavigate;
    public final h7.l_2 onFilterChange;
    public final h7.p_2 onBlockClick;
    public final App24hUser user;
    public final boolean showBidding;
    public final h7.l_2 onSelect;

    public HomeScreenLambda(boolean enabled, int selectedIndex, BrandInfo brandInfo, List items, h7.l_2 onItemClick,
            h7.l_2 onItemShown, Regex titleRegex, Regex priceRegex, h7.a_2 onRefresh, h7.a_2 onScrollToTop,
            h7.p_2 onNavigate, h7.l_2 onFilterChange, h7.p_2 onBlockClick, App24hUser user, boolean showBidding,
            h7.l_2 onSelect, int changed, int mode) {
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
        int mode = this.mode;
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
        // Both branches make the same call, so the value of mode never changes the result. Any
        // value other than 0 takes the default branch.
        switch (mode) {
            case 0:
                {
                    ((Integer) obj2).getClass();
                    // The second argument must be an Integer or the cast above throws
                    // ClassCastException, and its value is otherwise ignored. The flags passed on
                    // always come from the constant 1.
                    int updatedFlags = androidx.compose.runtime.b_2.y(1);
                    // The argument order must match HomeScreenContent exactly. Several neighbours
                    // share a type (the two Regex values, the h7.l_2 and h7.p_2 callbacks), so a
                    // swap would still compile.
                    HomeScreenKt.HomeScreenContent(enabled, selectedIndex, brandInfo, items, onItemClick, onItemShown,
                            titleRegex, priceRegex, onRefresh, onScrollToTop, onNavigate, onFilterChange,
                            onBlockClick, user, showBidding, onSelect, composer, updatedFlags);
                    break;
                }
            default:
                {
                    ((Integer) obj2).getClass();
                    int updatedFlags = androidx.compose.runtime.b_2.y(1);
                    HomeScreenKt.HomeScreenContent(enabled, selectedIndex, brandInfo, items, onItemClick, onItemShown,
                            titleRegex, priceRegex, onRefresh, onScrollToTop, onNavigate, onFilterChange,
                            onBlockClick, user, showBidding, onSelect, composer, updatedFlags);
                    break;
                }
        }
        return U6.u.a;
    }
}
