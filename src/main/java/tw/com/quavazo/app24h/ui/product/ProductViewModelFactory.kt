/*
 * Factory that forwards its constructor arguments to ProductViewModel so a ViewModelProvider can
 * build one with them.
 */
package tw.com.quavazo.app24h.ui.product

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * ViewModel 工廠 - 用於創建帶有參數的 ProductViewModel
 */
class ProductViewModelFactory(
    private val productId: String?,
    private val productName: String?,
    private val price: Double,
    private val quantity: Int,
    private val isFavorite: Boolean?,
    private val sellerId: String?,
    private val source: String?,
    private val context: Context
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype such as ViewModel itself. Any
        // other class throws IllegalArgumentException.
        return if (modelClass.isAssignableFrom(ProductViewModel::class.java)) {
            ProductViewModel(productId, productName, price, quantity, isFavorite, sellerId, source, context) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
