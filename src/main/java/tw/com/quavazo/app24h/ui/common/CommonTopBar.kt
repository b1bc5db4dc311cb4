package tw.com.quavazo.app24h.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The app's plain top bar: [title] centred and, when [showBack], a back arrow ([onBackClicked]). */
@Composable
fun CommonTopBar(
    modifier: Modifier = Modifier,
    title: String,
    onBackClicked: () -> Unit,
    showBack: Boolean = true,
) {
    CommonComposables.TopBarWithBack(
        modifier = modifier,
        showBack = showBack,
        title = title,
        onBack = onBackClicked,
    )
}
