package tw.com.quavazo.app24h.ui.common

import androidx.compose.runtime.Composable

/** The screen's top bar: [title] and a back button calling [onBackClick]. */
@Composable
fun CommonTopAppBar(title: String, onBackClick: () -> Unit) {
    CommonComposables.TopBarWithBack(title = title, onBack = onBackClick)
}
