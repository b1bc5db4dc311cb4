/*
 * Composable callable that draws one Promotion through promotionBlock inside a padded Box,
 * forwarding the primary and secondary click callbacks. The constructor fixes the screen width,
 * promotion, callbacks and variant, and invoke picks the layout branch by variant.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import tw.com.quavazo.app24h.util.scaleWidthFactor

class ItemActionContent(
    private val screenWidth: Int,
    private val productText: Promotion,
    private val onPrimaryClick: () -> Unit,
    private val onSecondaryClick: () -> Unit,
    private val variant: Int,
) {
    // variant 0: lazy grid item, otherwise: lazy list item
    @Composable
    operator fun invoke(scope: Any) {
        when (variant) {
            // Each branch applies scaleWidthFactor(12, screenWidth) twice, once as horizontal
            // padding and once as bottom padding.
            0 -> Box(
                modifier = Modifier
                    .padding(horizontal = scaleWidthFactor(12, screenWidth))
                    .padding(bottom = scaleWidthFactor(12, screenWidth))
            ) {
                // showPromo is true only when the promotion text has a non-whitespace character,
                // so an empty or blank text passes false.
                promotionBlock(
                    product = productText,
                    showPromo = productText.text.isNotBlank(),
                    onPromoClick = onPrimaryClick,
                    onSecondaryClick = onSecondaryClick
                )
            }

            else -> Box(
                modifier = Modifier
                    .padding(horizontal = scaleWidthFactor(12, screenWidth))
                    .padding(bottom = scaleWidthFactor(12, screenWidth))
            ) {
                promotionBlock(
                    product = productText,
                    showPromo = productText.text.isNotBlank(),
                    onPromoClick = onPrimaryClick,
                    onSecondaryClick = onSecondaryClick
                )
            }
        }
    }
}
