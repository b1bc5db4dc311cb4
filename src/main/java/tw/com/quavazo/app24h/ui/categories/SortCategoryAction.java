/*
 * Zero-argument callback that reports a sort choice. It calls the stored three-argument onSort
 * with the boxed categoryId, the CategoriesVo state, and a CategorySortEnum picked by mode. Modes
 * 0 and 2 pass CATEGORY; mode 1 and any other value pass BRAND.
 */
package tw.com.quavazo.app24h.ui.categories;

import kotlin.Unit;

public final class SortCategoryAction implements kotlin.jvm.functions.Function0 {

    public final int mode;

    public final kotlin.jvm.functions.Function3 onSort;

    /**
     * Boxed with Integer.valueOf on every invoke before being handed to onSort.
     */
    public final int categoryId;

    public final CategoriesVo state;

    public SortCategoryAction(kotlin.jvm.functions.Function3 onSort, int categoryId, CategoriesVo state, int mode) {
        this.mode = mode;
        this.onSort = onSort;
        this.categoryId = categoryId;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                // Whatever onSort returns is dropped, and invoke answers Unit in every branch.
                this.onSort.invoke(Integer.valueOf(this.categoryId), this.state, CategorySortEnum.CATEGORY);
                return Unit.INSTANCE;
            case 1:
                this.onSort.invoke(Integer.valueOf(this.categoryId), this.state, CategorySortEnum.BRAND);
                return Unit.INSTANCE;
            case 2:
                this.onSort.invoke(Integer.valueOf(this.categoryId), this.state, CategorySortEnum.CATEGORY);
                return Unit.INSTANCE;
            default:
                this.onSort.invoke(Integer.valueOf(this.categoryId), this.state, CategorySortEnum.BRAND);
                return Unit.INSTANCE;
        }
    }
}
