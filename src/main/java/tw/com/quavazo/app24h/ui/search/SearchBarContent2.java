/*
 * Holds every argument of one SearchProductItem call so the same call can be run again later as a
 * function of (Composer, Int). The constructor stores the values. The untyped invoke unboxes the
 * Int and delegates to the typed invoke, which rebuilds the flag words and calls
 * SearchProductItem.
 */
package tw.com.quavazo.app24h.ui.search;

import tw.com.quavazo.app24h.service.event.ScreenSource;
import tw.com.quavazo.app24h.ui.common.ProductSearchVo;

public final class SearchBarContent2 implements kotlin.jvm.functions.Function2 {
    public final boolean $enabled;
    public final boolean $expanded;
    public final boolean $focused;
    /**
     * Passed as the final argument without going through updateChangedFlags.
     */
    public final int $incorrectFields;
    public final kotlin.jvm.functions.Function2 $content;
    /**
     * First changed-flags word. invoke sets its lowest bit before updateChangedFlags.
     */
    public final int $$updateChangedFlags;
    /**
     * Second flags word, passed through updateChangedFlags without setting any extra bit.
     */
    public final int $validFields;
    public final Integer $maxItems;
    public final ProductSearchVo $request;
    public final String $title;
    public final ScreenSource $eventHandler;
    public final PChomeSource $source;
    public final androidx.compose.ui.Modifier $modifier;
    public final kotlin.jvm.functions.Function0 $onDismiss;
    public final kotlin.jvm.functions.Function3 $onItemClick;
    public final kotlin.jvm.functions.Function0 $onClear;
    public final kotlin.jvm.functions.Function3 $onSearch;
    public final kotlin.jvm.functions.Function1 $onQueryChange;
    public final kotlin.jvm.functions.Function1 $onSubmit;
    public final kotlin.jvm.functions.Function1 $onSuggestionChange;

    public SearchBarContent2(androidx.compose.ui.Modifier modifierChain, Integer num, ProductSearchVo productSearchVo, kotlin.jvm.functions.Function3 function3, PChomeSource pChomeSource, kotlin.jvm.functions.Function0 zeroArgAction, kotlin.jvm.functions.Function1 valueCallback2, ScreenSource screenSource, kotlin.jvm.functions.Function3 function32, boolean z, kotlin.jvm.functions.Function0 zeroArgAction2, kotlin.jvm.functions.Function1 valueCallback22, kotlin.jvm.functions.Function1 valueCallback23, boolean z2, boolean z3, kotlin.jvm.functions.Function2 suspendFunction2, String str, int i, int i2, int i3) {
        this.$modifier = modifierChain;
        this.$maxItems = num;
        this.$request = productSearchVo;
        this.$onSearch = function3;
        this.$source = pChomeSource;
        this.$onDismiss = zeroArgAction;
        this.$onQueryChange = valueCallback2;
        this.$eventHandler = screenSource;
        this.$onItemClick = function32;
        this.$enabled = z;
        this.$onClear = zeroArgAction2;
        this.$onSuggestionChange = valueCallback22;
        this.$onSubmit = valueCallback23;
        this.$expanded = z2;
        this.$focused = z3;
        this.$content = suspendFunction2;
        this.$title = str;
        this.$$updateChangedFlags = i;
        this.$validFields = i2;
        this.$incorrectFields = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a Composer fails the cast. A null second argument fails
        // when it is unboxed.
        invoke((androidx.compose.runtime.Composer) obj, ((Integer) obj2).intValue());
        return kotlin.Unit.INSTANCE;
    }

    /**
     * The int argument is not used. All flag values come from the captured fields.
     */
    public final void invoke(androidx.compose.runtime.Composer composerBase, int i) {
        // OR with 1 sets the lowest bit, e.g. a stored 6 (0b110) becomes 7 (0b111) before
        // updateChangedFlags. This is the same bit the other content classes here pass as a bare
        // 1.
        int iUpdateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$updateChangedFlags | 1);
        int iUpdateChangedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$validFields);
        int i2 = this.$incorrectFields;
        // The argument order must match SearchProductItem's parameters exactly. Several neighbours
        // share a type (three Function1, two Function0, two Function3, three booleans), so a swap
        // would still compile and silently rewire callbacks or flags.
        SearchScreenKt.SearchProductItem(this.$modifier, this.$maxItems, this.$request, this.$onSearch, this.$source, this.$onDismiss, this.$onQueryChange, this.$eventHandler, this.$onItemClick, this.$enabled, this.$onClear, this.$onSuggestionChange, this.$onSubmit, this.$expanded, this.$focused, this.$content, this.$title, composerBase, iUpdateChangedFlags, iUpdateChangedFlags2, i2);
    }
}
