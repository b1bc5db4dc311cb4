/*
 * Captures everything one autocomplete row needs so that the row can be composed again from a
 * Function2 that receives a Composer and an int. invoke forwards the stored values to
 * autoCompleteItem.
 */
package tw.com.quavazo.app24h.ui.search;

/**
 * Replays autoCompleteItem with the ten captured values, in field order, then the composer. updateChangedFlags
 * always receives a fixed 1.
 */
public final class ComposeAutoCompleteLambda implements kotlin.jvm.functions.Function2 {
    public final String keyword;
    public final String brand;
    public final String category;
    public final String subCategory;
    public final String text;
    public final AutoCompleteResultTypeEnum resultType;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final kotlin.jvm.functions.Function1 onSubmit;
    public final String hint;
    public final String query;

    /**
     * The constructor copies its arguments into the final fields unchanged, and invoke reads them
     * back in the same order.
     */
    public ComposeAutoCompleteLambda(String keyword, String brand, String category, String subCategory, String text, AutoCompleteResultTypeEnum resultType, kotlin.jvm.functions.Function1 onSelect, kotlin.jvm.functions.Function1 onSubmit, String hint, String query, int changed) {
        this.keyword = keyword;
        this.brand = brand;
        this.category = category;
        this.subCategory = subCategory;
        this.text = text;
        this.resultType = resultType;
        this.onSelect = onSelect;
        this.onSubmit = onSubmit;
        this.hint = hint;
        this.query = query;
    }

    @Override
    public final Object invoke(Object obj, Object obj_1) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj_1).intValue();
        // A value of 1 sets only the lowest change bit, which Compose treats as a forced change.
        int yUpdateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        String keyword = this.keyword;
        String brand = this.brand;
        String category = this.category;
        String subCategory = this.subCategory;
        String text = this.text;
        AutoCompleteResultTypeEnum resultType = this.resultType;
        kotlin.jvm.functions.Function1 select = this.onSelect;
        kotlin.jvm.functions.Function1 submit = this.onSubmit;
        String hint = this.hint;
        String query = this.query;
        // The arguments must stay in autoCompleteItem's parameter order, with the composer and
        // flags last.
        tw.com.quavazo.app24h.ui.search.SearchScreenKt.autoCompleteItem(keyword, brand, category, subCategory, text, resultType, select, submit, hint, query, composer, yUpdateChangedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
