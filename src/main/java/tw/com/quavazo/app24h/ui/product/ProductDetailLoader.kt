package tw.com.quavazo.app24h.ui.product

import com.google.android.gms.internal.mlkit_vision_subject_segmentation.n0_2
import kotlin.jvm.internal.k_2
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the A71 light-box context once and stores it in the UI state
 */
class ProductDetailLoader(
    private val productViewModel: ProductViewModel
) {

    suspend fun load(scope: CoroutineScope) {
        try {
            // Skips the fetch when a context is already stored.
            if (productViewModel.uiState.value.a71LightBoxContext != null) return

            val result = productViewModel.productRepository.fetchA71LightBox()
            productViewModel.uiState.value = productViewModel.uiState.value.copy(
                a71LightBoxContext = result
            )
        } catch (e: Exception) {
            // Any exception from the fetch goes to n0_2.C with the scope's class, and the UI state
            // keeps its previous value.
            n0_2.C(k_2.a, scope::class.java, e)
        }
    }
}
