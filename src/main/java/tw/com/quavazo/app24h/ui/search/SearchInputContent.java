package tw.com.quavazo.app24h.ui.search;

public final class SearchInputContent implements h7.p_2 {
    public final androidx.compose.ui.text.input.z_2 value;
    public final  h7.l_2 onValueChange;
    public final h7.a_2 onSearch;
    public final h7.q_2 onFocus;
    public final h7.a_2 onClear;
    public final h7.l_2 onDone;
    public final  h7.a_2 onBack;
    public final  h7.a_2 onMenu;
    public final  String hint;
    public final  String label;
    public final  androidx.compose.ui.focus.t_2 focusRequester;
    public final  String initialText;
    public final  boolean enabled;
    public final  h7.p_2 trailing;
    public final  h7.a_2 leading;
     public final int flags;
    public final int flags1;
    public final int flags2;
    public Object invoke( Object composer,  Object changed) {
        // Three flag words go to SearchTextField. Only the first gets bit 1 set, the second is
        // passed through the same helper without it, and the third goes raw.
        int updatedFlags = androidx.compose.runtime.b_2.y(this.flags | 1);
        int updatedFlags1 = androidx.compose.runtime.b_2.y(this.flags1);
        // Arguments follow the field order exactly. Adding a parameter means updating the
        // constructor and this call in step.
        SearchScreenKt.SearchTextField(this.value, this.onValueChange, this.onSearch, this.onFocus, this.onClear, this.onDone, this.onBack, this.onMenu, this.hint, this.label, this.focusRequester, this.initialText, this.enabled, this.trailing, this.leading, (androidx.compose.runtime.n_2)composer, updatedFlags, updatedFlags1, this.flags2);
        return U6.u.a;
    }
    public SearchInputContent( androidx.compose.ui.text.input.z_2 value,  h7.l_2 onValueChange,  h7.a_2 onSearch,  h7.q_2 onFocus,  h7.a_2 onClear,  h7.l_2 onDone,  h7.a_2 onBack,  h7.a_2 onMenu,  String hint,  String label,  androidx.compose.ui.focus.t_2 focusRequester,  String initialText,  boolean enabled,  h7.p_2 trailing,  h7.a_2 leading,  int flags, int flags1, int flags2) {
        this.value = value;
        this.onValueChange = onValueChange;
        this.onSearch = onSearch;
        this.onFocus = onFocus;
        this.onClear = onClear;
        this.onDone = onDone;
        this.onBack = onBack;
        this.onMenu = onMenu;
        this.hint = hint;
        this.label = label;
        this.focusRequester = focusRequester;
        this.initialText = initialText;
        this.enabled = enabled;
        this.trailing = trailing;
        this.leading = leading;
        this.flags = flags;
        this.flags1 = flags1;
        this.flags2 = flags2;
    }
}
