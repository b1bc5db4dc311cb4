/*
 * Acts as a String callback whose invoke starts a coroutine in scope that calls
 * SaveAccountCoroutine with the child scope, view models, search value, position, state holder,
 * label and state captured at construction.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.common.ProductViewModel

class ClickLaunchHandler(
    val scope: CoroutineScope,
    val childScope: CoroutineScope,
    val productViewModel: ProductViewModel,
    val productSearchVo: ProductSearchVo,
    val position: Int,
    val stateHolder: Function5<Any?, Any?, Any?, Any?, Any?, Any?>,
    val label: String,
    val activityViewModel: RegionViewModel,
    val state: androidx.compose.runtime.MutableState<Any?>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        // Launching makes invoke return at once, and the work then runs inside scope rather than
        // in the caller.
        scope.launch {
            SaveAccountCoroutine(
                childScope,
                productViewModel,
                productSearchVo,
                position,
                stateHolder,
                label,
                activityViewModel,
                state,
            )
        }
    }
}
