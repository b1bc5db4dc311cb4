/*
 * Asks the session's ApiClient for the e-book config value with fixed platform and version
 * arguments and can only turn AppSession.isEBookAvailable off, never on; invoking the instance
 * runs the extension below, and any exception is logged with the flag left as it was.
 */
package tw.com.quavazo.app24h.service

import tw.com.quavazo.shared24h.util.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import tw.com.quavazo.shared24h.client.ApiClient
import tw.com.quavazo.shared24h.client.CommonClient

internal final class EBookAvailabilityCheck(private val kind: Int) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    scope.checkEBookAvailability()
  }

  suspend fun CoroutineScope.checkEBookAvailability() {
    try {
      val apiClient: ApiClient = AppSession.apiClient.value
      val response = apiClient.fetchConfig("isEBookAvailable", CommonClient.Platform.ANDROID, "4.16.19")
      if (response is JsonElement) {
        val str = response.jsonPrimitive.contentOrNull
        // toBoolean is true only for "true" in any letter case, so "false", "0" or "no" all clear
        // the flag, while null content such as a JSON null skips it.
        if (str != null && !str.toBoolean()) {
          AppSession.isEBookAvailable.value = false
        }
      }
    }
    catch (e: Exception) {
      AppLogger.logError(this.javaClass.simpleName, null, e)
    }
  }
}
