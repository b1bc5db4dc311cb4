/*
 * Runs a lookup over a CategoryAllVo and a category id. Variant 0 returns the result of
 * CategoryAttributeFilter.findCategory, while any other variant returns the matching category name
 * or, when there is no match, the root category's name.
 */
package tw.com.quavazo.app24h.ui.categories.region.product;

import kotlin.jvm.functions.Function0;

import tw.com.quavazo.app24h.ui.search.CategoryAllVo;

public final class SearchKeywordSupplier implements Function0 {
    public final int variant;
    public final CategoryAllVo categoryAllVo;
    public final String categoryId;

    public SearchKeywordSupplier(CategoryAllVo categoryAllVo, String categoryId, int variant) {
        this.variant = variant;
        this.categoryAllVo = categoryAllVo;
        this.categoryId = categoryId;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return CategoryAttributeFilter.findCategory(this.categoryAllVo, this.categoryId);
            default:
                CategoryAllVo categoryAllVo = this.categoryAllVo;
                // Only null triggers the fallback below, so any non-null name, even a blank one,
                // is returned unchanged.
                String categoryName = CategoryAttributeFilter.findCategoryName(categoryAllVo, this.categoryId);
                // Fall back to the root category name when no match is found
                return categoryName == null ? categoryAllVo.getCategoryName() : categoryName;
        }
    }
}
