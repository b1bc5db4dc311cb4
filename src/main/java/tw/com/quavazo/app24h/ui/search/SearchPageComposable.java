/*
 * A composable lambda that holds every value a search results screen needs and forwards them, with
 * the Composer from param1, to one of two rendering functions. kind chooses the target: 0 calls
 * SearchResultContent, and any other value calls renderSearchResults. Both calls receive the same
 * forty-three stored values in the same order, followed by changed flags built from the constant
 * 1. param2 is never read. Nothing is invoked or changed here, and callbacks are only passed along
 * for the target to call.
 */
package tw.com.quavazo.app24h.ui.search;

import java.util.List;
import java.util.Map;
import java.util.Set;

import pageapi.Promotion;
import tw.com.quavazo.app24h.ui.common.BookMergeInfo;
import tw.com.quavazo.app24h.ui.common.SearchResultParam;
import tw.com.quavazo.app24h.ui.customer.coupon.CouponVo;
import tw.com.quavazo.app24h.ui.search.registerActivity.RegisterActivityVo;

/**
 * Each field is final and set once, so new values need a new instance.
 */
public final class SearchPageComposable implements kotlin.jvm.functions.Function2 {
    /**
     * Kind 0 targets SearchResultContent, and any other value, 1 for example, targets
     * renderSearchResults.
     */
    public final int kind;
    public final Map lookup;
    public final String query;
    public final SearchResultParam uiState;
    public final List items;
    public final List extras;
    /**
     * Callbacks are held as raw FunctionN types; their argument and return types are checked only
     * where the target function invokes them.
     */
    public final kotlin.jvm.functions.Function0 onRetry;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final kotlin.jvm.functions.Function0 onClear;
    public final kotlin.jvm.functions.Function1 onChange;
    public final kotlin.jvm.functions.Function4 onRender;
    public final kotlin.jvm.functions.Function3 onLayout;
    public final boolean isLoading;
    public final kotlin.jvm.functions.Function0 onRefresh;
    public final boolean isEmpty;
    public final kotlin.jvm.functions.Function0 onOpen;
    public final kotlin.jvm.functions.Function0 onClose;
    public final kotlin.jvm.functions.Function0 onReset;
    public final kotlin.jvm.functions.Function2 onItem;
    public final kotlin.jvm.functions.Function3 onMeasure;
    /**
     * Passed through unchanged; this class applies no padding of its own.
     */
    public final androidx.compose.foundation.layout.PaddingValues padding;
    public final kotlin.jvm.functions.Function0 onBack;
    public final kotlin.jvm.functions.Function1 onFilterChange;
    public final FilterAttributeBarParams options;
    /**
     * Declared as a Promotion, whatever its name suggests; it is forwarded as given and may be
     * whatever the caller supplied.
     */
    public final Promotion region;
    public final boolean showBanner;
    public final CouponVo coupon;
    public final boolean couponFlag;
    public final kotlin.jvm.functions.Function1 onCoupon;
    public final kotlin.jvm.functions.Function1 onRegion;
    public final RegisterActivityVo registerState;
    public final kotlin.jvm.functions.Function0 onRegister;
    public final kotlin.jvm.functions.Function2 onSubmit;
    public final boolean registerFlag;
    /**
     * The set is passed on without being copied or read here.
     */
    public final Set keys;
    public final BookMergeInfo settings;
    public final boolean mergeFlag;
    public final kotlin.jvm.functions.Function2 onSave;
    public final kotlin.jvm.functions.Function0 onPrev;
    public final kotlin.jvm.functions.Function0 onNext;
    public final kotlin.jvm.functions.Function0 onSkip;
    public final kotlin.jvm.functions.Function0 onDone;
    public final kotlin.jvm.functions.Function1 onConfirm;
    public final kotlin.jvm.functions.Function3 onPage;

    /**
     * Most parameters fill the field of the same name. value3 to value6 fill onPrev, onNext,
     * onSkip and onDone, callback fills onConfirm and callbackFunction fills onPage. unused1 is
     * dropped and kind comes last.
     */
    public SearchPageComposable(
            Map lookup, String query, SearchResultParam uiState,
            List items, List extras, kotlin.jvm.functions.Function0 onRetry,
            kotlin.jvm.functions.Function1 onSelect, kotlin.jvm.functions.Function0 onClear, kotlin.jvm.functions.Function1 onChange,
            kotlin.jvm.functions.Function4 onRender, kotlin.jvm.functions.Function3 onLayout, boolean isLoading,
            kotlin.jvm.functions.Function0 onRefresh, boolean isEmpty, kotlin.jvm.functions.Function0 onOpen, kotlin.jvm.functions.Function0 onClose, kotlin.jvm.functions.Function0 onReset, kotlin.jvm.functions.Function2 onItem, kotlin.jvm.functions.Function3 onMeasure, androidx.compose.foundation.layout.PaddingValues padding, kotlin.jvm.functions.Function0 onBack, kotlin.jvm.functions.Function1 onFilterChange, FilterAttributeBarParams options, Promotion region, boolean showBanner, CouponVo coupon, boolean couponFlag, kotlin.jvm.functions.Function1 onCoupon, kotlin.jvm.functions.Function1 onRegion, RegisterActivityVo registerState, kotlin.jvm.functions.Function0 onRegister, kotlin.jvm.functions.Function2 onSubmit,   boolean registerFlag, Set keys, BookMergeInfo settings, boolean mergeFlag, kotlin.jvm.functions.Function2 onSave, kotlin.jvm.functions.Function0 value3,kotlin.jvm.functions.Function0 value4,kotlin.jvm.functions.Function0 value5, kotlin.jvm.functions.Function0 value6, kotlin.jvm.functions.Function1 callback, kotlin.jvm.functions.Function3 callbackFunction,   int unused1, int kind) {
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
        // These four are all Function0, so mixing up their order would still compile but wire the
        // wrong action.
        this.onPrev=value3;
        this.onNext=value4;
        this.onSkip=value5;
        this.onDone=value6;
        // callback becomes onConfirm, a one-argument function, and callbackFunction becomes
        // onPage, a three-argument one.
        this.onConfirm=callback;
        this.onPage=callbackFunction;
    }

    @Override
    public Object invoke(Object param1, Object param2) {
        androidx.compose.runtime.Composer composerParam;
        int changedValue;
        // Only two targets exist: 0 goes to the first and every other value goes to the second.
        switch (this.kind) {
            case 0:
                composerParam = (androidx.compose.runtime.Composer) param1;
                // The flags come from the constant 1, so the call does not depend on param2.
                changedValue = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                // The forty-three values are passed by position ahead of the composer; many share
                // a type, so this order must match SearchResultContent exactly.
                SearchScreenKt.SearchResultContent(
                        this.lookup, this.query, this.uiState, this.items, this.extras,
                        this.onRetry, this.onSelect, this.onClear, this.onChange,
                        this.onRender, this.onLayout, this.isLoading,
                        this.onRefresh, this.isEmpty, this.onOpen, this.onClose, this.onReset, this.onItem, this.onMeasure, this.padding, this.onBack, this.onFilterChange, this.options, this.region, this.showBanner, this.coupon, this.couponFlag, this.onCoupon, this.onRegion, this.registerState, this.onRegister, this.onSubmit,
                        this.registerFlag, this.keys, this.settings, this.mergeFlag, this.onSave, this.onPrev,this.onNext,this.onSkip,this.onDone,this.onConfirm,this.onPage, composerParam, changedValue);
                break;

            default:
                composerParam = (androidx.compose.runtime.Composer) param1;
                changedValue = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                // Same arguments in the same order as the kind 0 branch; only the target function
                // differs.
                SearchScreenKt.renderSearchResults(
                        this.lookup, this.query, this.uiState, this.items, this.extras,
                        this.onRetry, this.onSelect, this.onClear, this.onChange,
                        this.onRender, this.onLayout, this.isLoading,
                        this.onRefresh, this.isEmpty, this.onOpen, this.onClose, this.onReset, this.onItem, this.onMeasure, this.padding, this.onBack, this.onFilterChange, this.options, this.region, this.showBanner, this.coupon, this.couponFlag, this.onCoupon, this.onRegion, this.registerState, this.onRegister, this.onSubmit,
                        this.registerFlag, this.keys, this.settings, this.mergeFlag, this.onSave, this.onPrev,this.onNext,this.onSkip,this.onDone,this.onConfirm,this.onPage, composerParam, changedValue);
                break;
        }

        // Returns Unit after either call.
        return kotlin.Unit.INSTANCE;
    }
}
