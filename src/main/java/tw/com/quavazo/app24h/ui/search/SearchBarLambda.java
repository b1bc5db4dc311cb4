/*
 * Composable content for the search bar. On each composition, it reads the text, hint and focus
 * states, remembers a submit action built from the view model, onSubmit, the captured hint and
 * onCancel, and renders SearchTextField with those values and the captured callbacks. Reading the
 * three states inside the body ties recomposition of this content to changes in any of them. When
 * the composer reports no change, the body is skipped and the earlier output is kept.
 */
package tw.com.quavazo.app24h.ui.search;

import tw.com.quavazo.app24h.OrderSerialDialogHandler;

public final class SearchBarLambda implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.focus.FocusRequester focusRequester;
    public final kotlin.jvm.functions.Function0 onBack;
    /**
     * Its String value is passed to SearchTextField right after the hint.
     */
    public final androidx.compose.runtime.MutableState focusState;
    public final kotlin.jvm.functions.Function0 onFocus;
    public final kotlin.jvm.functions.Function4 onSubmit;
    public final kotlin.jvm.functions.Function2 trailingContent;
    public final kotlin.jvm.functions.Function0 onClear;
    public final kotlin.jvm.functions.Function1 onQueryChange;
    public final kotlin.jvm.functions.Function4 onCancel;
    /**
     * Captured hint used as a remember key and as an argument of the submit action; the displayed
     * hint comes from hintState instead.
     */
    public final String hint;
    public final kotlin.jvm.functions.Function1 onTextChange;
    public final kotlin.jvm.functions.Function0 onScan;
    public final kotlin.jvm.functions.Function0 onSearch;
    /**
     * Compared by instance for the remember key, so a different view model object rebuilds the
     * submit action.
     */
    public final SearchViewModel2 searchBarState;
    public final androidx.compose.runtime.MutableState textState;
    public final androidx.compose.runtime.MutableState hintState;

    public SearchBarLambda(kotlin.jvm.functions.Function1 onQueryChange, kotlin.jvm.functions.Function0 onSearch, SearchViewModel2 searchBarState, String hint, kotlin.jvm.functions.Function0 onClear, kotlin.jvm.functions.Function1 onTextChange, kotlin.jvm.functions.Function0 onFocus, kotlin.jvm.functions.Function0 onBack, androidx.compose.ui.focus.FocusRequester focusRequester, kotlin.jvm.functions.Function2 trailingContent, kotlin.jvm.functions.Function0 onScan, androidx.compose.runtime.MutableState textState, androidx.compose.runtime.MutableState hintState, androidx.compose.runtime.MutableState focusState, kotlin.jvm.functions.Function4 onSubmit, kotlin.jvm.functions.Function4 onCancel) {
        this.onQueryChange = onQueryChange;
        this.onSearch = onSearch;
        this.searchBarState = searchBarState;
        this.hint = hint;
        this.onClear = onClear;
        this.onTextChange = onTextChange;
        this.onFocus = onFocus;
        this.onBack = onBack;
        this.focusRequester = focusRequester;
        this.trailingContent = trailingContent;
        this.onScan = onScan;
        this.textState = textState;
        this.hintState = hintState;
        this.focusState = focusState;
        this.onSubmit = onSubmit;
        this.onCancel = onCancel;
    }

    /**
     * Called by Compose with the composer and an Integer changed mask; always returns Unit.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composerBase = (androidx.compose.runtime.Composer) composerArg;
        int intValue = (Integer) changedArg;
        // When the low two bits equal 2, no input is reported changed and the body may be skipped;
        // bit 0 is passed on as the second argument of shouldExecute.
        boolean shouldCompose = (intValue & 3) != 2;
        int forceFlag = intValue & 1;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerBase;
        if (composer.shouldExecute(shouldCompose, forceFlag)) {
            androidx.compose.ui.text.input.TextFieldValue text = (androidx.compose.ui.text.input.TextFieldValue) this.textState.getValue();
            String hint = (String) this.hintState.getValue();
            String focus = (String) this.focusState.getValue();
            SearchViewModel2 searchBarState = this.searchBarState;
            // Only the view model and the captured hint form the key, so a new onSubmit or
            // onCancel under the same key keeps the action built with the earlier ones.
            boolean changed = composer.changedInstance(searchBarState) | composer.changed(this.hint);
            // On first composition this returns Composer.Empty, which forces the action to be
            // built and stored.
            Object next = composer.rememberedValue();
            // ViewModel 或提示字變動時才重建送出搜尋的 callback
            if (changed || next == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                OrderSerialDialogHandler orderSerialDialogHandler = new OrderSerialDialogHandler(searchBarState, this.onSubmit, this.hint, this.onCancel, 13);
                composer.updateRememberedValue(orderSerialDialogHandler);
                next = orderSerialDialogHandler;
            }
            // The remembered slot holds the handler stored above, which is used here as the
            // three-argument submit action.
            kotlin.jvm.functions.Function3 action = (kotlin.jvm.functions.Function3) next;
            // The hint argument is the value read from hintState, and text is the current
            // TextFieldValue, so typing updates the field through textState.
            SearchScreenKt.SearchTextField(
                    text,
                    this.onQueryChange,
                    this.onSearch,
                    action,
                    this.onClear,
                    this.onTextChange,
                    this.onFocus,
                    this.onBack,
                    hint,
                    focus,
                    this.focusRequester,
                    null,
                    false,
                    this.trailingContent,
                    this.onScan,
                    composer,
                    14377392,
                    24582,
                    6144);
        } else {
            // Keeps the previous output without reading any state.
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
