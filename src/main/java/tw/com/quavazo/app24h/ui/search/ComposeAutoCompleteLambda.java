package tw.com.quavazo.app24h.ui.search;

/**
 * Replays autoCompleteItem with the ten captured values, in field order, then the composer. b_2.y
 * always receives a fixed 1.
 */
public final class ComposeAutoCompleteLambda implements h7.p_2 {
    public final String keyword;
    public final String brand;
    public final String category;
    public final String subCategory;
    public final String text;
    public final AutoCompleteResultTypeEnum resultType;
    public final h7.l_2 onSelect;
    public final h7.l_2 onSubmit;
    public final String hint;
    public final String query;

    public ComposeAutoCompleteLambda(String keyword, String brand, String category, String subCategory, String text, AutoCompleteResultTypeEnum resultType, h7.l_2 onSelect, h7.l_2 onSubmit, String hint, String query, int changed) {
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
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
        ((Integer) obj_1).intValue();
        // A fixed 1 is passed in, regardless of any instance state.
        int yUpdateChangedFlags = androidx.compose.runtime.b_2.y(1);
        String keyword = this.keyword;
        String brand = this.brand;
        String category = this.category;
        String subCategory = this.subCategory;
        String text = this.text;
        AutoCompleteResultTypeEnum resultType = this.resultType;
        h7.l_2 select = this.onSelect;
        h7.l_2 submit = this.onSubmit;
        String hint = this.hint;
        String query = this.query;
        tw.com.quavazo.app24h.ui.search.SearchScreenKt.autoCompleteItem(keyword, brand, category, subCategory, text, resultType, select, submit, hint, query, composer, yUpdateChangedFlags);
        return U6.u.a;
    }
}
