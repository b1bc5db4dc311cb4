package tw.com.quavazo.app24h.ui.categories

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.service.event.Custom
import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.Feature
import tw.com.quavazo.app24h.service.event.Placement
import tw.com.quavazo.app24h.service.event.SstEventTracker

class CategoryTrackingAction(
    private val viewModel: CategoriesViewModel,
    private val caseIndex: Int,
) : (() -> Unit) {
    override fun invoke() {
        when (caseIndex) {
            0 -> {
                val uiState = viewModel.mutableState
                // No placement view is sent while categories are empty, so the recommended count
                // is reported only after data exists.
                if (uiState.value.categoriesData.isEmpty()) return
                SstEventTracker.enqueueTypedEvent(
                    "cate",
                    "viewPlacement",
                    EventTracking(
                        placement = Placement("header-app-sidemenu_sign"),
                        feature = Feature("feature-app-sidemenu-sign", "menu"),
                        custom = Custom(recommendedCount = uiState.value.recommendedCount),
                    ),
                )
            }
            else -> {
                // Runs on the IO dispatcher inside viewModelScope, so the work is cancelled when
                // the view model is cleared.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    LoadCategoriesCoroutine(viewModel).run()
                }
            }
        }
    }
}

/**
 * The user touched the categories page: reports the side menu's placement view (case 0 above).
 * Guess: no caller tells when the screen sent it; a tap is taken as the menu having been seen.
 */
fun CategoriesViewModel.onUserInteraction() = CategoryTrackingAction(this, 0).invoke()
