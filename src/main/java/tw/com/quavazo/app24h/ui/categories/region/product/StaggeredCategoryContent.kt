/*
 * Builds the staggered-grid entries for a category's filter options. For each sub-attribute group
 * it adds an optional header item, followed by one item per option. Every option item receives the
 * group's index and attribute, together with the shared layout, page, toast, selection and
 * interaction state.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.runtime.internal.composableLambdaInstance
import android.content.Context
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.foundation.text.N0_2
import androidx.compose.foundation.text.V_2
import androidx.compose.runtime.snapshots.SnapshotStateList
import tw.com.quavazo.app24h.ui.common.ToastState
import tw.com.quavazo.app24h.ui.search.FilterPage

private class StaggeredCategoryContent(
    private val category: AttributesVo,
    private val propertyId: String,
    private val brandFlagLayout: Int,
    private val brandColumnSpan: Float,
    private val staggeredColumns: Int,
    private val context: Context,
    private val page: FilterPage,
    private val owner: ToastState,
    private val selectedFilters: SnapshotStateList<ArrayList<String>>,
    private val layoutMap: SnapshotStateList<*>,
    private val gridState: androidx.compose.foundation.interaction.MutableInteractionSource,
) : (LazyStaggeredGridScope) -> Unit {

    override fun invoke(scope: LazyStaggeredGridScope) {
        // withIndex gives each group its position in subAttributes, and that position is handed to
        // the group's option items.
        for ((index, attr) in category.subAttributes.withIndex()) {
            // A group whose attrName is empty gets no header. For example, a named group with 3
            // options followed by an unnamed group with 2 options gives 1 + 3 + 2 = 6 grid
            // entries.
            if (attr.attrName.isNotEmpty()) {
                scope.item(span = null, content = composableLambdaInstance(-1982556621, true, N0_2(attr, 4)))
            }
            val items = attr.subAttributesList
            scope.items(
                items.size,
                V_2(18, m0.b_2(19), items),
                i8.d_2(14, items),
                null,
                composableLambdaInstance(
                    -1466459515,
                    true,
                    ProductFilterSlotsContent(
                        items, propertyId, brandFlagLayout, attr, index, brandColumnSpan,
                        staggeredColumns, context, page, category, owner, selectedFilters,
                        layoutMap, gridState,
                    ),
                ),
            )
        }
    }
}
