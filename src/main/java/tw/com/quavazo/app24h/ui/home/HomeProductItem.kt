package tw.com.quavazo.app24h.ui.home

import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import tw.com.quavazo.app24h.util.formatDecimalWithPrefix
import tw.com.quavazo.app24h.util.scaleWidthFactor

/**
 * One product of a ProductRow or ProductColumn: a 124-wide vertical card with its prices in "$"
 * form. With showRank the card carries its 1-based rank. A tap calls onClicked with the index and
 * the product.
 */
@Composable
internal fun HomeProductItem(
    product: HomeProductCardVo,
    index: Int,
    screenWidthDp: Int,
    showRank: Boolean,
    onClicked: (Int, HomeProductCardVo) -> Unit
) {
    ProductVerticalCard(
        modifier = Modifier.width(scaleWidthFactor(124, screenWidthDp)),
        imageUrl = product.imageUrl,
        title = product.title,
        price = formatDecimalWithPrefix(product.salePrice, "$"),
        originalPrice = formatDecimalWithPrefix(product.price, "$"),
        link = product.link,
        imageSize = scaleWidthFactor(124, screenWidthDp),
        showBorder = true,
        rank = if (showRank) index + 1 else 0,
        onClicked = { onClicked(index, product) }
    )
}
