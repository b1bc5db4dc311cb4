package tw.com.quavazo.app24h.ui.common

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * A product of a paged product list: its id, the store (category) id it is listed under, the
 * names of its category path and its price. [isVisible] follows whether its cell is on screen.
 */
class ProductItem(
    val id: String = "",
    val storeId: String = "",
    val categoryNames: List<String> = emptyList(),
    val price: Int = 0,
) {
    val isVisible: MutableState<Boolean> = mutableStateOf(false)
}
