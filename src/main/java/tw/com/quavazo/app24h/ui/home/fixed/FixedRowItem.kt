package tw.com.quavazo.app24h.ui.home.fixed

import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.sp
import theme.homeCardShape
import tw.com.quavazo.app24h.ui.home.HomeProductCardVo
import tw.com.quavazo.app24h.util.clickableWithTracking
import tw.com.quavazo.app24h.util.scaleFloatWidth
import tw.com.quavazo.app24h.util.scaledDp

/**
 * One product card of the GUESS block's sliding row (VER / DIRECT styles): the same card as a grid
 * cell of [FixedFlowRowContent] (same tap handling), sized by [modifier]; a tap calls [onClick].
 */
@Composable
fun FixedRowItem(product: HomeProductCardVo, modifier: Modifier, onClick: () -> Unit) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    val density = LocalDensity.current
    // As in the grid: the first title line leaves room for the 24h sticker.
    val titleIndent = if (product.is24hProduct) {
        with(density) { scaledDp(33, screenWidthDp).toSp() }
    } else {
        0.sp
    }
    Card(
        modifier = modifier.clickableWithTracking(LocalContext.current, onClick = onClick),
        shape = homeCardShape,
        elevation = scaledDp(2, screenWidthDp)
    ) {
        // The picture is the card's width less 8 units each side, as 151.5 is to the grid's 167.5
        // (guessed for the 120-unit row card).
        FixedProductItem(
            screenWidthDp, scaleFloatWidth(screenWidthDp, 104f), "home_guess_item_${product.productId}", product, titleIndent
        )()
    }
}
