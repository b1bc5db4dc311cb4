package tw.com.quavazo.app24h.ui.product

import androidx.compose.foundation.P0_2

internal suspend fun resetScrollState(scrollState: P0_2) {
    scrollState.f(0)
}
