/*
 * Puts two kinds of click handling behind one (Any?) -> Unit callback, chosen by which constructor
 * built it. The first constructor stores a product and a cart view model, and invoking it with an
 * id launches AddToCartNavigator on the given scope. The second stores a page source and a state
 * holder, and invoking it with a Uri or a list runs SalesRankingPagingLoader, then reports either
 * the new list or emptiness.
 */
package tw.com.quavazo.app24h.ui.collection

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.common.ProductViewModel

class CollectionActionHandler : (Any?) -> Unit {
    /**
     * 0 when built by the cart constructor and 1 when built by the paging one; it is fixed for the
     * handler's lifetime.
     */
    private val mode: Int
    /**
     * Each constructor sets only its own lateinit fields, so the other mode's fields stay
     * uninitialised and reading them throws.
     */
    private lateinit var onNavigateTo: (Any) -> Unit
    lateinit var scope: CoroutineScope
    private lateinit var checkLogin: () -> Unit
    lateinit var cartState: ProductViewModel
    private var product: ProductSearchVo? = null
    private var index: Int = 0
    private lateinit var callback: (List<*>) -> Unit
    private lateinit var onEmpty: () -> Unit
    lateinit var context: Context
    lateinit var source: List<ProductSearchVo>
    private lateinit var sourceState: MutableState<Any?>

    constructor(
        scope: CoroutineScope,
        cartState: ProductViewModel,
        product: ProductSearchVo,
        index: Int,
        onNavigateTo: (Any) -> Unit,
        checkLogin: () -> Unit
    ) {
        this.mode = 0
        this.scope = scope
        this.cartState = cartState
        this.product = product
        this.index = index
        this.onNavigateTo = onNavigateTo
        this.checkLogin = checkLogin
    }

    constructor(
        context: Context,
        index: Int,
        source: List<ProductSearchVo>,
        callback: (List<*>) -> Unit,
        onEmpty: () -> Unit,
        sourceState: MutableState<Any?>
    ) {
        this.mode = 1
        this.context = context
        this.index = index
        this.source = source
        this.callback = callback
        this.onEmpty = onEmpty
        this.sourceState = sourceState
    }

   override fun invoke(id: Any?){
        when(mode){
            0 -> {
                // In mode 0 the id must be a String; any other type throws ClassCastException.
                val selectedId = id as String
                scope.launch {
                    AddToCartNavigator(
                        cart = cartState
                        , item = product as ProductSearchVo
                        , listIndex = index
                        , selectedId = selectedId
                        , onSuccess = onNavigateTo
                        , onFail = checkLogin
                    )
                }
            }
            else -> {
                // A null id is ignored in mode 1, so neither callback nor onEmpty runs.
                if (id != null) {
                    // A single Uri is wrapped into a one-element list; any other non-null value
                    // must already be a List, or the cast fails.
                    val data = if (id is Uri) {
                        listOf(id)
                    } else {
                        id as List<*>
                    }
                    // bind writes whatever the loader hands it into sourceState.
                    val newList = SalesRankingPagingLoader(
                        context = context
                        , pageIndex = index
                        , source = source
                        , result = data
                        , bind = { sourceState.value = it }
                    )
                    if (newList.isNotEmpty()) {
                        callback(newList)
                    } else {
                        onEmpty()
                    }
                }
            }
        }
    }
}
