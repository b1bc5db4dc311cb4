/*
 * Copies the Firebase Remote Config boolean for the home spot personalization test into
 * AppSession.isHomeSpotPersonalized, writing true as well as false; invoking the instance runs the
 * extension below.
 */
package tw.com.quavazo.app24h.service

import tw.com.quavazo.shared24h.util.AppLogger
import com.google.firebase.remoteconfig.get
import kotlinx.coroutines.CoroutineScope

internal final class HomeSpotPersonalizationCheck(private val kind: Int) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    scope.checkHomeSpotPersonalization()
  }

  suspend fun CoroutineScope.checkHomeSpotPersonalization() {
    try {
      // asBoolean throws when the stored string is not a recognised boolean, and the catch then
      // logs it, so the session flag keeps its earlier value.
      val isPersonalized = AppSession.remoteConfig["ab_test_home_spot_enter_1_personalization"].asBoolean()
      AppSession.isHomeSpotPersonalized.value = isPersonalized
    }
    catch (e: Exception) {
      AppLogger.logError(this.javaClass.simpleName, null, e)
    }
  }
}
