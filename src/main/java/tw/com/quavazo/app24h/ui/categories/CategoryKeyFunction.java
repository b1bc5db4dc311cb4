/*
 * Turns a list position into a string key built from the id of the CategoriesVo entry at that
 * position. Modes 0 and 1 read the category items; mode 2 and any other value read the brand
 * items. The id, the index and "_" as separator are then passed to RouteParams.itemKey.
 */
package tw.com.quavazo.app24h.ui.categories;

public final class CategoryKeyFunction implements kotlin.jvm.functions.Function1 {

    public final int mode;

    public final CategoriesVo state;

    public CategoryKeyFunction(CategoriesVo state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        int mode = this.mode;
        // The argument must be a boxed Integer. An index outside the chosen list makes get throw
        // before any key is built.
        int intValue = ((Integer) obj).intValue();
        String str;
        switch (mode) {
            case 0:
                str = this.state.getCategoryItem().get(intValue).getId();
                break;
            case 1:
                str = this.state.getCategoryItem().get(intValue).getId();
                break;
            case 2:
                str = this.state.getBrandItems().get(intValue).getId();
                break;
            default:
                str = this.state.getBrandItems().get(intValue).getId();
                break;
        }
        return tw.com.quavazo.app24h.util.RouteParams.itemKey(str, intValue, "_");
    }
}
