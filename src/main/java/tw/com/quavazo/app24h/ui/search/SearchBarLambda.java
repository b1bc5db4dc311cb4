package tw.com.quavazo.app24h.ui.search;

import tw.com.quavazo.app24h.OrderSerialDialogHandler;

/**
 * Composable body for the search bar. It reads text, hint and focus from state on each composition
 * and renders SearchTextField.
 */
public final class SearchBarLambda implements h7.p_2 {
    public final androidx.compose.ui.focus.t_2 focusRequester;
    public final h7.a_2 onBack;
    public final androidx.compose.runtime.e0_2 focusState;
    public final h7.a_2 onFocus;
    public final h7.r_2 onSubmit;
    public final h7.p_2 trailingContent;
    public final h7.a_2 onClear;
    public final h7.l_2 onQueryChange;
    public final h7.r_2 onCancel;
    public final String hint;
    public final h7.l_2 onTextChange;
    public final h7.a_2 onScan;
    public final h7.a_2 onSearch;
    public final SearchViewModel2 searchBarState;
    public final androidx.compose.runtime.e0_2 textState;
    public final androidx.compose.runtime.e0_2 hintState;

    public SearchBarLambda(h7.l_2 onQueryChange, h7.a_2 onSearch, SearchViewModel2 searchBarState, String hint, h7.a_2 onClear, h7.l_2 onTextChange, h7.a_2 onFocus, h7.a_2 onBack, androidx.compose.ui.focus.t_2 focusRequester, h7.p_2 trailingContent, h7.a_2 onScan, androidx.compose.runtime.e0_2 textState, androidx.compose.runtime.e0_2 hintState, androidx.compose.runtime.e0_2 focusState, h7.r_2 onSubmit, h7.r_2 onCancel) {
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

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.n_2 composerBase = (androidx.compose.runtime.n_2) composerArg;
        int intValue = (Integer) changedArg;
        // The low two bits of the changed int decide skipping. A value of 2 gives shouldCompose
        // false and forceFlag 0, 3 gives true and 1, and 0 gives true and 0. When S returns false,
        // the body is skipped and V is called.
        boolean shouldCompose = (intValue & 3) != 2;
        int forceFlag = intValue & 1;
        androidx.compose.runtime.s_2 composer = (androidx.compose.runtime.s_2) composerBase;
        if (composer.S(forceFlag, shouldCompose)) {
            androidx.compose.ui.text.input.z_2 text = (androidx.compose.ui.text.input.z_2) this.textState.getValue();
            String hint = (String) this.hintState.getValue();
            String focus = (String) this.focusState.getValue();
            SearchViewModel2 searchBarState = this.searchBarState;
            // Using | rather than || makes both checks run every time. With ||, the hint check
            // would be skipped whenever the ViewModel check reports a change.
            boolean changed = composer.i(searchBarState) | composer.g(this.hint);
            Object next = composer.P();
            // ViewModel 或提示字變動時才重建送出搜尋的 callback
            if (changed || next == androidx.compose.runtime.m_2.a) {
                // onSubmit and onCancel are captured but are not part of the change check. A new
                // instance of either is only picked up once searchBarState or hint changes.
                OrderSerialDialogHandler orderSerialDialogHandler = new OrderSerialDialogHandler(searchBarState, this.onSubmit, this.hint, this.onCancel, 13);
                composer.m0(orderSerialDialogHandler);
                next = orderSerialDialogHandler;
            }
            h7.q_2 action = (h7.q_2) next;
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
            composer.V();
        }
        return U6.u.a;
    }
}
