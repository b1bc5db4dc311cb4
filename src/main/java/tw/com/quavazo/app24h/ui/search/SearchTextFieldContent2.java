/*
 * Holds the arguments of one SearchTextField call so the call can be replayed as a (Composer, Int)
 * function. invoke ignores its int, passes a fixed updateChangedFlags(1) and then the stored
 * $$dirty.
 */
package tw.com.quavazo.app24h.ui.search;

public final class SearchTextFieldContent2 implements kotlin.jvm.functions.Function2 {
    public final String $hint;
    public final String $value;
    public final String $placeholder;
    public final String $prefix;
    public final String $supportingText;
    public final boolean $enabled;
    public final boolean $singleLine;
    public final String $suffix;
    public final int $$dirty;
    public final PChomeSource $source;
    public final boolean $readOnly;
    public final String $label;
    public final boolean $focused;

    /**
     * Seven String and four boolean parameters map by position (str to $value, str2 to $hint and
     * so on), in the order invoke later repeats. i2 becomes $$dirty.
     */
    public SearchTextFieldContent2(String str, String str2, boolean z, boolean z2, String str3, boolean z3, boolean z4, String str4, String str5, String str6, PChomeSource pChomeSource, String str7, int i, int i2) {
        this.$value = str;
        this.$hint = str2;
        this.$enabled = z;
        this.$readOnly = z2;
        this.$placeholder = str3;
        this.$singleLine = z3;
        this.$focused = z4;
        this.$label = str4;
        this.$prefix = str5;
        this.$supportingText = str6;
        this.$source = pChomeSource;
        this.$suffix = str7;
        this.$$dirty = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        invoke((androidx.compose.runtime.Composer) obj, ((Integer) obj2).intValue());
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(androidx.compose.runtime.Composer composerBase, int i) {
        // $$dirty is passed untouched as the last argument, unlike the changed word, which is
        // always updateChangedFlags(1).
        SearchScreenKt.SearchTextField(this.$value, this.$hint, this.$enabled, this.$readOnly, this.$placeholder, this.$singleLine, this.$focused, this.$label, this.$prefix, this.$supportingText, this.$source, this.$suffix, composerBase, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), this.$$dirty);
    }
}
