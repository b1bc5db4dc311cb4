package tw.com.quavazo.app24h.service

import com.google.android.gms.internal.mlkit_vision_subject_segmentation.n0_2
import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.shared24h.client.ApiClient

internal final class VisionSearchAvailabilityCheck {

  suspend fun CoroutineScope.checkVisionSearchAvailability() {
    try {
      val apiClient: ApiClient = AppSession.apiClient.value
      val result = apiClient.fetchConfigValue("isVisionSearchAvailable")
      // A null result counts as unavailable.
      val str = result ?: "false"
      AppSession.visionSearchAvailable.value = str.toString()
    }
    catch (e: Exception) {
      n0_2.C(kotlin.jvm.internal.k_2.a, this.javaClass, e)
      // A failure also sets "false", so an earlier "true" never outlives a failed check.
      AppSession.visionSearchAvailable.value = "false"
    }
  }
}
