/*
 * Captures the arguments of one ProductActionButtons call so it can be re-run as a (Composer, Int)
 * function. The arguments are a modifier, a visibility flag, three no-argument callbacks, six show
 * flags, a tag string and a default-mask int. invoke ignores its own int and passes a fixed
 * changed word.
 */
package tw.com.quavazo.app24h.ui.search;

public final class SearchHeaderContent implements kotlin.jvm.functions.Function2 {
    public final String $tag;
    public final int $$default;
    public final boolean $showFilter;
    public final boolean $showLocation;
    public final boolean $showScan;
    public final boolean $showCart;
    public final boolean $showSearch;
    public final boolean $showMenu;
    public final androidx.compose.ui.Modifier $modifier;
    public final kotlin.jvm.functions.Function0 $onFilter;
    public final kotlin.jvm.functions.Function0 $onTap;
    public final kotlin.jvm.functions.Function0 $onDrag;
    public final boolean $visible;

    /**
     * The six booleans z2 to z7 map in order to showFilter, showLocation, showScan, showCart,
     * showSearch and showMenu. The last int is kept in $$default.
     */
    public SearchHeaderContent(androidx.compose.ui.Modifier modifierChain, boolean z, kotlin.jvm.functions.Function0 zeroArgAction, kotlin.jvm.functions.Function0 zeroArgAction2, kotlin.jvm.functions.Function0 zeroArgAction3, boolean z2, boolean z3, boolean z4, boolean z5, boolean z6, boolean z7, String str, int i, int i2) {
        this.$modifier = modifierChain;
        this.$visible = z;
        this.$onFilter = zeroArgAction;
        this.$onTap = zeroArgAction2;
        this.$onDrag = zeroArgAction3;
        this.$showFilter = z2;
        this.$showLocation = z3;
        this.$showScan = z4;
        this.$showCart = z5;
        this.$showSearch = z6;
        this.$showMenu = z7;
        this.$tag = str;
        this.$$default = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        invoke((androidx.compose.runtime.Composer) obj, ((Integer) obj2).intValue());
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(androidx.compose.runtime.Composer composerBase, int i) {
        // The six adjacent booleans and the three Function0 callbacks are passed by position, so
        // their order must match the callee's parameters. $$default goes last, after the fixed
        // updateChangedFlags(1).
        SearchScreenKt.ProductActionButtons(this.$modifier, this.$visible, this.$onFilter, this.$onTap, this.$onDrag, this.$showFilter, this.$showLocation, this.$showScan, this.$showCart, this.$showSearch, this.$showMenu, this.$tag, composerBase, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), this.$$default);
    }
}
