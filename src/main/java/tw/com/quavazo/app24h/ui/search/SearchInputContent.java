/*
 * Replays a SearchScreenKt.SearchTextField call. Each field holds one of its arguments, and invoke
 * forwards them all, in declaration order, to the composer it receives. The text value, callbacks,
 * focus requester and enabled flag are fixed when the object is built, so showing different input
 * takes a new instance. The changed argument passed to invoke is ignored.
 */
package tw.com.quavazo.app24h.ui.search;

public final class SearchInputContent implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.text.input.TextFieldValue value;
    public final  kotlin.jvm.functions.Function1 onValueChange;
    public final kotlin.jvm.functions.Function0 onSearch;
    public final kotlin.jvm.functions.Function3 onFocus;
    public final kotlin.jvm.functions.Function0 onClear;
    public final kotlin.jvm.functions.Function1 onDone;
    public final  kotlin.jvm.functions.Function0 onBack;
    public final  kotlin.jvm.functions.Function0 onMenu;
    public final  String hint;
    public final  String label;
    public final  androidx.compose.ui.focus.FocusRequester focusRequester;
    public final  String initialText;
    public final  boolean enabled;
    public final  kotlin.jvm.functions.Function2 trailing;
    public final  kotlin.jvm.functions.Function0 leading;
     /**
      * The three flag fields feed the trailing int arguments of SearchTextField: flags and flags1
      * after updateChangedFlags, and flags2 exactly as given.
      */
     public final int flags;
    public final int flags1;
    public final int flags2;
    public Object invoke( Object composer,  Object changed) {
        // Only the first flag word gets bit 0 ORed in before the update; the second is updated
        // without it.
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        int updatedFlags1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags1);
        // Argument order must match SearchTextField's parameter list. Several neighbouring
        // parameters share a type (the String hint, label and initialText, and the Function0
        // callbacks), so a swap would still compile.
        SearchScreenKt.SearchTextField(this.value, this.onValueChange, this.onSearch, this.onFocus, this.onClear, this.onDone, this.onBack, this.onMenu, this.hint, this.label, this.focusRequester, this.initialText, this.enabled, this.trailing, this.leading, (androidx.compose.runtime.Composer)composer, updatedFlags, updatedFlags1, this.flags2);
        return kotlin.Unit.INSTANCE;
    }
    public SearchInputContent( androidx.compose.ui.text.input.TextFieldValue value,  kotlin.jvm.functions.Function1 onValueChange,  kotlin.jvm.functions.Function0 onSearch,  kotlin.jvm.functions.Function3 onFocus,  kotlin.jvm.functions.Function0 onClear,  kotlin.jvm.functions.Function1 onDone,  kotlin.jvm.functions.Function0 onBack,  kotlin.jvm.functions.Function0 onMenu,  String hint,  String label,  androidx.compose.ui.focus.FocusRequester focusRequester,  String initialText,  boolean enabled,  kotlin.jvm.functions.Function2 trailing,  kotlin.jvm.functions.Function0 leading,  int flags, int flags1, int flags2) {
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
