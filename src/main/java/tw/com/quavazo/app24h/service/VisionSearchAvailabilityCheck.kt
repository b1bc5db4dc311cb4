/*
 * Fetches the vision search config value through the session's ApiClient and stores it as a string
 * in AppSession.visionSearchAvailable, falling back to "false" when there is no value or the fetch
 * throws.
 */
package tw.com.quavazo.app24h.service

import tw.com.quavazo.shared24h.util.AppLogger
import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.shared24h.client.ApiClient

internal final class VisionSearchAvailabilityCheck(private val kind: Int) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    scope.checkVisionSearchAvailability()
  }

  suspend fun CoroutineScope.checkVisionSearchAvailability() {
    try {
      val apiClient: ApiClient = AppSession.apiClient.value
      val result = apiClient.fetchConfigValue("isVisionSearchAvailable")
      // A null result becomes "false"; any other value is stored through toString.
      val str = result ?: "false"
      AppSession.visionSearchAvailable.value = str.toString()
    }
    catch (e: Exception) {
      AppLogger.logError(this.javaClass.simpleName, null, e)
      // This overwrites whatever was stored before, so a failed fetch never leaves an earlier
      // "true" in place.
      AppSession.visionSearchAvailable.value = "false"
    }
  }
}
