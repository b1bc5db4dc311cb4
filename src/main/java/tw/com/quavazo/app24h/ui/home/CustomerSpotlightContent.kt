/*
 * Picks the customer spotlight's title, description and button text and scales its paddings to the
 * screen width, then passes them with the target position to showSpotlight. Closing the spotlight
 * calls the view model's onSpotlightClose.
 */
package tw.com.quavazo.app24h.ui.home

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpSize
import geometry.PixelOffset
import geometry.SpotlightStyle
import model.SpotlightInfo
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.customer.showSpotlight
import tw.com.quavazo.app24h.util.scaleWidthFactor

@Composable
private fun AnimatedVisibilityScope.CustomerSpotlightContent(
	guideTop: Long,
	guideOffset: PixelOffset,
	screenWidth: Int,
	viewModel: HomeViewModel,
	children: State<SpotlightInfo?>
) {
	// Both sizes are fixed dp figures scaled against screenWidth by scaleWidthFactor, so they
	// change with the screen width.
	val shapePadding = DpSize(73.scaleWidthFactor(screenWidth), 86.scaleWidthFactor(screenWidth))
	val cutoutPadding = DpSize(60.scaleWidthFactor(screenWidth), 56.scaleWidthFactor(screenWidth))
	// Only the cutout padding goes into the style; shapePadding is passed to showSpotlight as its
	// own argument.
	val shapeStyle = SpotlightStyle(cutoutPadding)

	// Server-provided texts win over the bundled defaults unless they are blank
	val title = children.value?.title?.takeIf(String::isNotBlank) ?: stringResource(R.string.customer_spotlight_title)
	// The fallback is the same as for the title: a null SpotlightInfo, a null field or a text of
	// only spaces each gives the bundled string resource.
	val description =
		children.value?.description?.takeIf(String::isNotBlank) ?: stringResource(R.string.customer_spotlight_desc)
	val buttonText =
		children.value?.buttonText?.takeIf(String::isNotBlank) ?: stringResource(R.string.customer_spotlight_btn)

	showSpotlight(
		topOffset = guideTop,
		targetRect = guideOffset,
		shapePadding = shapePadding,
		style = shapeStyle,
		title = title,
		description = description,
		buttonText = buttonText,
		onClose = viewModel::onSpotlightClose
	)
}
