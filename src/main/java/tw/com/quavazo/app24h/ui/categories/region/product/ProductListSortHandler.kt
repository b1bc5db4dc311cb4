/*
 * A one-argument callback that launches, in the given scope, either a list-mode update for kind 0
 * or a sort-state update for any other kind, casting the value to the type that coroutine takes.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ProductListSortHandler(
    val scope: CoroutineScope,
    val viewModel: ProductListViewModel,
    val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                scope.launch(block = ListEnumUpdateCoroutine(viewModel, value as ProductListEnum))
            }

            else -> {
                scope.launch(block = SortStateUpdateCoroutine(viewModel, value as ProductSortState))
            }
        }
    }
}
