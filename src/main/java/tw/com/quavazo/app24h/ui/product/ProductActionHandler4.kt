/*
 * String callback that routes a product id to one of four actions picked by actionType. Type 0
 * launches SignClickLambda and hands a navigation request result to callback. Types 1 and 2 launch
 * the store button and region actions, and any other value launches the store click action.
 */
package tw.com.quavazo.app24h.ui.product

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.service.NavigationState

class ProductActionHandler4(
    private val scope: CoroutineScope,
    private val productViewModel: ProductViewModel,
    private val callback: (Any?) -> Unit,
    private val actionType: Int
) : (String) -> Unit {

    /**
     * Secondary constructor that fixes actionType at 0.
     */
    constructor(
        scope: CoroutineScope,
        callback: (Any?) -> Unit,
        productViewModel: ProductViewModel
    ) : this(scope, productViewModel, callback, 0)

    override fun invoke(productId: String) {
        when (actionType){
            0 -> {
                scope.launch { SignClickLambda(productViewModel)() }
                // launch does not wait for SignClickLambda to finish, so this request and the
                // callback run on the caller's thread right away.
                val item = NavigationState.requestBlocking(productId, null, 6)
                callback.invoke(item)
            }
            1 -> scope.launch { StoreButtonClickAction(productViewModel, callback, productId)() }
            2 -> scope.launch { RegionClickLambda(productViewModel, callback, productId)() }
            else -> scope.launch { StoreClickLambda(productViewModel, callback, productId)() }
        }
    }
}
