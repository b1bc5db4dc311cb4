/*
 * Fills a staggered grid from a state snapshot. When called with the grid scope, it adds the
 * filter item first and then reads uiState.value once to decide how many category items follow.
 * Since the value is read at call time, the count of category items matches the sub-category list
 * held by the state at that moment.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import android.content.Context
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import lambdas.ItemKeyLambda
import tw.com.quavazo.app24h.ui.search.CategoryAllVo
import tw.com.quavazo.app24h.ui.search.FilterPage

/**
 * Content of the staggered product grid.
 *
 * Adds one leading [RegionFilterItemLambda] item, then one [CategoryGridItemContent]
 * item per sub-category of the current [uiState] value; nothing more is added while
 * the state or its sub-category list is `null`.
 */
internal class StaggeredProductGridContent(
    private val startIndex: Int,
    private val items: List<*>,
    private val context: Context,
    private val locationPage: String,
    private val filterPage: FilterPage,
    private val onClick: (Any?, Any?, Any?, Any?) -> Unit,
    private val uiState: androidx.compose.runtime.State<*>,
    private val spacing: Float,
    private val searchState: CategoryAllVo,
) : (Any?) -> Unit {
    override fun invoke(obj: Any?) {
        // The argument must be a LazyStaggeredGridScope; anything else, null included, makes the
        // cast throw.
        val lazyStaggeredGridScope = obj as LazyStaggeredGridScope
        val regionFilterItemLambda = RegionFilterItemLambda(
            index = startIndex,
            items = items,
            context = context,
            locationPage = locationPage,
            filterPage = filterPage,
            onClick = onClick,
        )
        lazyStaggeredGridScope.item(content = regionFilterItemLambda)
        // The state value must be a CategoryAllVo or null; a value of another type fails this
        // cast.
        val state = uiState.value as CategoryAllVo?
        if (state != null) {
            val subCategories = state.subCategories
            if (subCategories != null) {
                // Keys come from ItemKeyLambda applied to each sub-category. The lazy grid rejects
                // duplicate keys, so the sub-categories must map to distinct keys.
                val itemKey = ItemKeyLambda(20)
                // A null contentType and span keep the grid defaults. The item content gets the
                // same subCategories list that size and key are read from, so each index refers to
                // the same entry in all three.
                lazyStaggeredGridScope.items(
                    count = subCategories.size,
                    key = { index -> itemKey(subCategories[index]) },
                    contentType = { null },
                    span = null,
                    itemContent = CategoryGridItemContent(
                        subCategories,
                        locationPage,
                        spacing,
                        startIndex,
                        context,
                        searchState,
                        items,
                        filterPage,
                        onClick,
                    ),
                )
            }
        }
    }
}
