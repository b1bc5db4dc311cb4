/*
 * Draws one product card from a HomeProductCardVo: a clickable card holding the square image and,
 * below it, a padded column with the title and a price row. The whole card runs onClick, while the
 * two optional icons at the end of the price row have their own click handlers for the track list
 * and the cart. Every size goes through scaleWidth with the screen width read once at the top. The
 * card keeps no state of its own, so whether the cart icon is red depends only on isInCart, which
 * the caller must change after an add.
 */
package tw.com.quavazo.app24h.ui.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import coil.compose.AsyncImage
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.home.HomeProductCardVo
import tw.com.quavazo.app24h.util.scaleWidth
import tw.com.quavazo.app24h.util.toPrice

/**
 * A product card: the square image, the title on up to two lines and the price. With
 * [onFavorite] and [onAddToCart] a row under the price offers adding to the track list and to the
 * cart; the cart icon is red while [isInCart].
 */
@Composable
fun ProductCard(
    product: HomeProductCardVo,
    modifier: Modifier = Modifier,
    isInCart: Boolean = false,
    onClick: () -> Unit,
    onAddToCart: (() -> Unit)? = null,
    onFavorite: (() -> Unit)? = null,
) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // The click is added after the caller's modifier, so any padding passed in lies outside the
    // clickable area rather than inside it.
    Card(modifier = modifier.clickable(onClick = onClick), shape = AppShapes.card) {
        Column {
            // fillMaxWidth together with aspectRatio 1 makes the image as tall as the card is
            // wide. A card 160 dp wide gets a 160 by 160 image, and Crop trims the picture to that
            // square instead of letterboxing it.
            AsyncImage(
                model = product.imageUrl,
                contentDescription = product.title,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxWidth().aspectRatio(1f)
            )
            Column(Modifier.padding(scaleWidth(6, screenWidthDp))) {
                Text(
                    text = product.title,
                    style = AppTextStyles.body,
                    color = AppColors.textPrimary,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(text = product.price.toPrice(), style = AppTextStyles.bodyMedium, color = AppColors.price)
                    // The weighted spacer takes all the width the price leaves and pushes any
                    // icons to the row's end. With both callbacks null, the row holds the price
                    // alone.
                    Spacer(Modifier.weight(1f))
                    if (onFavorite != null) {
                        // Each icon's own clickable consumes the tap, so tapping an icon runs
                        // onFavorite or onAddToCart and not the card's onClick.
                        Icon(
                            painter = painterResource(R.drawable.ic_favorite_unchecked),
                            contentDescription = null,
                            modifier = Modifier.size(scaleWidth(24, screenWidthDp)).clickable(onClick = onFavorite)
                        )
                    }
                    if (onAddToCart != null) {
                        Icon(
                            painter = painterResource(R.drawable.ic_action_cart),
                            contentDescription = null,
                            tint = if (isInCart) AppColors.red else AppColors.textSecondary,
                            modifier = Modifier.size(scaleWidth(24, screenWidthDp)).clickable(onClick = onAddToCart)
                        )
                    }
                }
            }
        }
    }
}
