/*
 * Delegates to LoginManager.runInCoroutineScope and returns its result.
 */
package tw.com.quavazo.app24h.ui.product

import tw.com.quavazo.app24h.service.LoginManager

class ServiceWarmupCoroutine {

    suspend operator fun invoke() = LoginManager.runInCoroutineScope()
}
