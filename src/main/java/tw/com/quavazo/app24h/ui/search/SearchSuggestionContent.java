/*
 * Stores the arguments of one ProductItemContent call so the call can run again as a (Composer,
 * Int) function. The constructor keeps fourteen values plus two flag words. invoke ignores its own
 * int, sets the lowest bit of $$changed before updateChangedFlags and passes $$dirty unchanged as
 * the final argument.
 */
package tw.com.quavazo.app24h.ui.search;

import tw.com.quavazo.app24h.service.event.ScreenSource;
import tw.com.quavazo.app24h.ui.common.ProductSearchVo;

public final class SearchSuggestionContent implements kotlin.jvm.functions.Function2 {
    public final Integer $count;
    public final boolean $enabled;
    public final int $$changed;
    public final int $$dirty;
    public final ProductSearchVo $request;
    public final String $title;
    public final boolean $visible;
    public final ScreenSource $eventHandler;
    public final PChomeSource $source;
    public final kotlin.jvm.functions.Function0 $onDismiss;
    public final kotlin.jvm.functions.Function3 $onItemClick;
    public final kotlin.jvm.functions.Function0 $onClear;
    public final kotlin.jvm.functions.Function3 $onSearch;
    public final kotlin.jvm.functions.Function1 $onQueryChange;
    public final kotlin.jvm.functions.Function1 $onSubmit;
    public final kotlin.jvm.functions.Function1 $onSuggestion;

    public SearchSuggestionContent(Integer num, ProductSearchVo productSearchVo, kotlin.jvm.functions.Function3 function3, PChomeSource pChomeSource, boolean z, kotlin.jvm.functions.Function0 zeroArgAction, kotlin.jvm.functions.Function1 valueCallback2, kotlin.jvm.functions.Function3 function32, ScreenSource screenSource, boolean z2, kotlin.jvm.functions.Function0 zeroArgAction2, kotlin.jvm.functions.Function1 valueCallback22, kotlin.jvm.functions.Function1 valueCallback23, String str, int i, int i2) {
        this.$count = num;
        this.$request = productSearchVo;
        this.$onSearch = function3;
        this.$source = pChomeSource;
        this.$enabled = z;
        this.$onDismiss = zeroArgAction;
        this.$onQueryChange = valueCallback2;
        this.$onItemClick = function32;
        this.$eventHandler = screenSource;
        this.$visible = z2;
        this.$onClear = zeroArgAction2;
        // valueCallback22 goes to $onSubmit and valueCallback23 to $onSuggestion. invoke passes
        // them in this same order, so both sites must change together.
        this.$onSubmit = valueCallback22;
        this.$onSuggestion = valueCallback23;
        this.$title = str;
        this.$$changed = i;
        this.$$dirty = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        invoke((androidx.compose.runtime.Composer) obj, ((Integer) obj2).intValue());
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(androidx.compose.runtime.Composer composerBase, int i) {
        // Example: a stored $$changed of 6 becomes 7 after the OR, while a $$dirty of 2 is passed
        // as 2. The two Function3 callbacks and the three Function1 callbacks are positional, so a
        // swap would compile unnoticed.
        SearchScreenKt.ProductItemContent(this.$count, this.$request, this.$onSearch, this.$source, this.$enabled, this.$onDismiss, this.$onQueryChange, this.$onItemClick, this.$eventHandler, this.$visible, this.$onClear, this.$onSubmit, this.$onSuggestion, this.$title, composerBase, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$dirty);
    }
}
