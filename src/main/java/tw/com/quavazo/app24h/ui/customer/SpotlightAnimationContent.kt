/*
 * Shows a spotlight at the given anchor with a size based on the screen width, a localized title
 * and description, and a dismiss callback tied to the view model. All of these are passed to
 * CustomerScreens.showSpotlight.
 */
package tw.com.quavazo.app24h.ui.customer

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpSize
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.util.NavUtilsKt
import tw.com.quavazo.app24h.util.scaleWidthFactor

/**
 * Extracted composable for customer spotlight animation content.
 */
@Composable
internal fun AnimatedVisibilityScope.SpotlightAnimationContent(
    anchor: Long,
    screenWidth: Int,
    viewModel: CustomerHomeViewModel
) {
    val viewModel = viewModel

    // Both dimensions go through scaleWidthFactor with the same screenWidth, starting from the
    // base values 174 and 64.
    val spotlightSize = DpSize(
        scaleWidthFactor(174, screenWidth),
        scaleWidthFactor(64, screenWidth)
    )
    val title = stringResource(R.string.customer_spotlight_title)
    val description = stringResource(R.string.customer_spotlight_desc)

    // Memoize lambda to prevent recreation on every recomposition
    val onDismiss = remember(viewModel) {
        androidx.datastore.core.p0_2(viewModel, 21)
    }
    CustomerScreens.showSpotlight(
        anchor,
        size = spotlightSize,
        title = title,
        description = description,
        onDismiss = onDismiss
    )
}
