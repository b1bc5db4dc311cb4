/*
 * Wraps a cart request as a suspend function that returns the repository's createOrder result and
 * ignores the scope.
 */
package tw.com.quavazo.app24h.ui.product

import app.cart.vo.CartModifyReqVo
import kotlinx.coroutines.CoroutineScope

class VoFetchCoroutineImpl(private val v: ProductViewModel, private val vo: CartModifyReqVo) : suspend (CoroutineScope) -> Any? {
  override suspend operator fun invoke(scope: CoroutineScope): Any? = v.repository.createOrder(vo)
}
