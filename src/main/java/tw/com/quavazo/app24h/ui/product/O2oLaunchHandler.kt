/*
 * Turns a five-argument callback into a coroutine launch in the supplied scope. The callback
 * returns at once, and the work runs in AddToCartLambda2Impl. That object receives the view model,
 * repository, context, the change callback and all the shared Compose state holders, so it can
 * read and update them.
 */
package tw.com.quavazo.app24h.ui.product

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Binds the o2o arguments and launches the add-to-cart work in [scope]. */
class O2oLaunchHandlerImpl(
  val scope: CoroutineScope,
  val productViewModel: ProductViewModel,
  val repository: RepositoryReviewPopupState,
  val context: Context,
  val onChange: (Any?) -> Unit,
  val isLoading: MutableState<Boolean>,
  val errorMessage: MutableState<String?>,
  val selectedItem: MutableState<String?>,
  val visibleItems: MutableState<List<Any>>,
  val cartCount: MutableState<Int>,
  val wishlistState: MutableState<Boolean>,
  val priceState: MutableState<String?>,
  val scrollState: MutableIntState,
  val tabIndex: MutableState<Int>,
  val selectedSize: MutableState<String?>,
  val quantity: MutableState<Int>,
  val listState: androidx.compose.runtime.MutableIntState,
  val isFavorite: MutableState<Boolean>,
) : (Boolean, Int?, String, String, Int) -> Unit {
  override fun invoke(flag: Boolean, count: Int?, o2oId: String, o2oTime: String, index: Int) {
    // The arguments are forwarded in a different order: count, o2oId, o2oTime and index come
    // first, then repository, then flag. The launching scope is also passed in, and the last
    // argument is always null.
    scope.launch(
      block = AddToCartLambda2Impl(
        productViewModel,
        count,
        o2oId,
        o2oTime,
        index,
        repository,
        flag,
        scope,
        context,
        onChange,
        isLoading,
        errorMessage,
        selectedItem,
        visibleItems,
        cartCount,
        wishlistState,
        priceState,
        scrollState,
        tabIndex,
        selectedSize,
        quantity,
        listState,
        isFavorite,
        null,
      )
    )
  }
}
