package tw.com.quavazo.app24h.ui.search;

import java.util.List;
import java.util.Map;
import java.util.Set;

import tw.com.quavazo.app24h.ui.categories.region.product.Promotion;
import tw.com.quavazo.app24h.ui.common.BookMergeInfo;
import tw.com.quavazo.app24h.ui.common.SearchResultParam;
import tw.com.quavazo.app24h.ui.customer.coupon.CouponVo;
import tw.com.quavazo.app24h.ui.search.registerActivity.RegisterActivityVo;

/**
 * Holds every argument of the search result screen and replays it on invoke. kind 0 calls
 * SearchResultContent, and any other kind calls renderSearchResults.
 */
public final class SearchPageComposable implements h7.p_2 {
    public final int kind;
    public final Map lookup;
    public final String query;
    public final SearchResultParam uiState;
    public final List items;
    public final List extras;
    public final h7.a_2 onRetry;
    public final h7.l_2 onSelect;
    public final h7.a_2 onClear;
    public final h7.l_2 onChange;
    public final h7.r_2 onRender;
    public final h7.q_2 onLayout;
    public final boolean isLoading;
    public final h7.a_2 onRefresh;
    public final boolean isEmpty;
    public final h7.a_2 onOpen;
    public final h7.a_2 onClose;
    public final h7.a_2 onReset;
    public final h7.p_2 onItem;
    public final h7.q_2 onMeasure;
    public final androidx.compose.foundation.layout.p0_2 padding;
    public final h7.a_2 onBack;
    public final h7.l_2 onFilterChange;
    public final FilterAttributeBarParams options;
    public final Promotion region;
    public final boolean showBanner;
    public final CouponVo coupon;
    public final boolean couponFlag;
    public final h7.l_2 onCoupon;
    public final h7.l_2 onRegion;
    public final RegisterActivityVo registerState;
    public final h7.a_2 onRegister;
    public final h7.p_2 onSubmit;
    public final boolean registerFlag;
    public final Set keys;
    public final BookMergeInfo settings;
    public final boolean mergeFlag;
    public final h7.p_2 onSave;
    public final h7.a_2 onPrev;
    public final h7.a_2 onNext;
    public final h7.a_2 onSkip;
    public final h7.a_2 onDone;
    public final h7.l_2 onConfirm;
    public final h7.q_2 onPage;

    /**
     * unused1 is accepted but never stored. value3 through value6 become onPrev, onNext, onSkip
     * and onDone in that order. callback becomes onConfirm, and callbackFunction becomes onPage.
     */
    public SearchPageComposable(
            Map lookup, String query, SearchResultParam uiState,
            List items, List extras, h7.a_2 onRetry,
            h7.l_2 onSelect, h7.a_2 onClear, h7.l_2 onChange,
            h7.r_2 onRender, h7.q_2 onLayout, boolean isLoading,
            h7.a_2 onRefresh, boolean isEmpty, h7.a_2 onOpen, h7.a_2 onClose, h7.a_2 onReset, h7.p_2 onItem, h7.q_2 onMeasure, androidx.compose.foundation.layout.p0_2 padding, h7.a_2 onBack, h7.l_2 onFilterChange, FilterAttributeBarParams options, Promotion region, boolean showBanner, CouponVo coupon, boolean couponFlag, h7.l_2 onCoupon, h7.l_2 onRegion, RegisterActivityVo registerState, h7.a_2 onRegister, h7.p_2 onSubmit,   boolean registerFlag, Set keys, BookMergeInfo settings, boolean mergeFlag, h7.p_2 onSave, h7.a_2 value3,h7.a_2 value4,h7.a_2 value5, h7.a_2 value6, h7.l_2 callback, h7.q_2 callbackFunction,   int unused1, int kind) {
        this.kind = kind;
        this.lookup = lookup;
        this.query = query;
        this.uiState = uiState;
        this.items = items;
        this.extras = extras;
        this.onRetry = onRetry;
        this.onSelect = onSelect;
        this.onClear = onClear;
        this.onChange = onChange;
        this.onRender = onRender;
        this.onLayout = onLayout;
        this.isLoading = isLoading;
        this.onRefresh = onRefresh;
        this.isEmpty = isEmpty;
        this.onOpen = onOpen;
        this.onClose = onClose;
        this.onReset = onReset;
        this.onItem = onItem;
        this.onMeasure = onMeasure;
        this.padding = padding;
        this.onBack = onBack;
        this.onFilterChange = onFilterChange;
        this.options = options;
        this.region = region;
        this.showBanner = showBanner;
        this.coupon = coupon;
        this.couponFlag = couponFlag;
        this.onCoupon = onCoupon;
        this.onRegion = onRegion;
        this.registerState = registerState;
        this.onRegister = onRegister;
        this.onSubmit = onSubmit;
        this.registerFlag = registerFlag;
        this.keys = keys;
        this.settings = settings;
        this.mergeFlag = mergeFlag;
        this.onSave = onSave;
        this.onPrev=value3;
        this.onNext=value4;
        this.onSkip=value5;
        this.onDone=value6;
        this.onConfirm=callback;
        this.onPage=callbackFunction;
    }

    @Override
    public Object invoke(Object param1, Object param2) {
        androidx.compose.runtime.n_2 composerParam;
        int changedValue;
        // Both branches pass the same arguments in the same order. Only the called function
        // differs.
        switch (this.kind) {
            case 0:
                composerParam = (androidx.compose.runtime.n_2) param1;
                // The mask is built from the constant 1, not from a captured mask, so every call
                // uses the same flags.
                changedValue = androidx.compose.runtime.b_2.y(1);
                // Many fields share the same callback type, so a swapped pair compiles without
                // error. The order must follow SearchResultContent's parameters exactly, or the
                // wrong handler is wired.
                SearchScreenKt.SearchResultContent(
                        this.lookup, this.query, this.uiState, this.items, this.extras,
                        this.onRetry, this.onSelect, this.onClear, this.onChange,
                        this.onRender, this.onLayout, this.isLoading,
                        this.onRefresh, this.isEmpty, this.onOpen, this.onClose, this.onReset, this.onItem, this.onMeasure, this.padding, this.onBack, this.onFilterChange, this.options, this.region, this.showBanner, this.coupon, this.couponFlag, this.onCoupon, this.onRegion, this.registerState, this.onRegister, this.onSubmit,
                        this.registerFlag, this.keys, this.settings, this.mergeFlag, this.onSave, this.onPrev,this.onNext,this.onSkip,this.onDone,this.onConfirm,this.onPage, composerParam, changedValue);
                break;

            default:
                composerParam = (androidx.compose.runtime.n_2) param1;
                changedValue = androidx.compose.runtime.b_2.y(1);
                // Same arguments as the kind 0 call. Keep both lists in step when a parameter is
                // added, removed or reordered.
                SearchScreenKt.renderSearchResults(
                        this.lookup, this.query, this.uiState, this.items, this.extras,
                        this.onRetry, this.onSelect, this.onClear, this.onChange,
                        this.onRender, this.onLayout, this.isLoading,
                        this.onRefresh, this.isEmpty, this.onOpen, this.onClose, this.onReset, this.onItem, this.onMeasure, this.padding, this.onBack, this.onFilterChange, this.options, this.region, this.showBanner, this.coupon, this.couponFlag, this.onCoupon, this.onRegion, this.registerState, this.onRegister, this.onSubmit,
                        this.registerFlag, this.keys, this.settings, this.mergeFlag, this.onSave, this.onPrev,this.onNext,this.onSkip,this.onDone,this.onConfirm,this.onPage, composerParam, changedValue);
                break;
        }

        return U6.u.a;
    }
}
