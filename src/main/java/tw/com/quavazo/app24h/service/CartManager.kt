package tw.com.quavazo.app24h.service

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * The products this session has put into the cart, so product cards can show that they are in it.
 */
object CartManager {
    private val cartListFlow = MutableStateFlow<List<String>>(emptyList())

    /** Ids of the products added to the cart, in the order they were added; each once. */
    val cartList: StateFlow<List<String>> = cartListFlow.asStateFlow()

    fun add(productId: String) {
        cartListFlow.update { if (productId in it) it else it + productId }
    }
}
