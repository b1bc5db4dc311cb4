package tw.com.quavazo.app24h.service

import tw.com.quavazo.shared24h.util.AppLogger
import kotlinx.coroutines.CoroutineScope

/**
 * The body of [AppSession.runOnIo]: reads the cart's item count from the server into
 * [AppSession.counter], the cart badge. A failed read keeps the last count.
 */
internal final class AddCartCountLambda(private val kind: Int) : suspend (CoroutineScope) -> Any? {

  override suspend fun invoke(scope: CoroutineScope): Any? {
    return try {
      val countData = AppSession.cartApi.value.fetchCartItemCount() ?: return null
      // PRODCOUNT is the number of items; PRODTOTAL is their price total.
      AppSession.mutableCounter.value = countData.PRODCOUNT
      countData
    } catch (e: Exception) {
      AppLogger.logError(this.javaClass.simpleName, null, e)
      null
    }
  }
}
