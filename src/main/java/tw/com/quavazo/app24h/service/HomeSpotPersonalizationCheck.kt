package tw.com.quavazo.app24h.service

import com.google.android.gms.internal.mlkit_vision_subject_segmentation.n0_2
import com.google.firebase.remoteconfig.get
import kotlinx.coroutines.CoroutineScope

internal final class HomeSpotPersonalizationCheck {

  suspend fun CoroutineScope.checkHomeSpotPersonalization() {
    try {
      // Any exception leaves isHomeSpotPersonalized at its previous value.
      val isPersonalized = AppSession.remoteConfig["ab_test_home_spot_enter_1_personalization"].asBoolean()
      AppSession.isHomeSpotPersonalized.value = isPersonalized
    }
    catch (e: Exception) {
      n0_2.C(kotlin.jvm.internal.k_2.a, this.javaClass, e)
    }
  }
}
