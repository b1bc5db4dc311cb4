/*
 * Builds composable lambdas for product tiles. One chooses what an async image shows while
 * loading, after an error, or once it has content. The other lays out a product card with an image
 * slot, an optional sticker, the name, the price and a struck-through price. The card's image area
 * passes product.frameList and fillSize = true to UiLambdaDispatcher. Sizes go through scaledDp
 * with AppScreen.designWidth rather than fixed dp.
 */
package tw.com.quavazo.app24h.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageContent
import coil.compose.SubcomposeAsyncImageScope
import theme.ImagePlaceholderBackground
import theme.OriginalPriceColor
import theme.OriginalPriceTextStyle
import theme.PriceColor
import theme.PriceTextStyle
import theme.ProductImageShape
import theme.ProductNameColor
import theme.ProductNameTextStyle
import theme.resolveTextStyle
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.util.conditional
import tw.com.quavazo.app24h.util.formatPrice
import tw.com.quavazo.app24h.util.scaledDp

// Content of a SubcomposeAsyncImage; data is either a placeholder Color or a drawable resource id.
fun subcomposeContent(
    data: Any?,
    tint: Color,
    fillSize: Boolean
): @Composable SubcomposeAsyncImageScope.() -> Unit = {
    when (painter.state) {
        is AsyncImagePainter.State.Loading -> {
            // While loading, a Color fills the slot as a plain block and an Int is drawn as a
            // drawable icon; any other data, including null, shows nothing.
            if (data is Color) {
                Box(modifier = Modifier.fillMaxSize().background(data))
            } else if (data is Int) {
                Icon(painter = painterResource(data), contentDescription = null, tint = tint)
            }
        }
        is AsyncImagePainter.State.Error -> {
            // On error an Int resource becomes the fallback icon. Any other value, including a
            // Color or null, gets the default image centered on the placeholder background.
            if (data is Int) {
                Icon(painter = painterResource(data), contentDescription = null, tint = tint)
            } else {
                Box(
                    modifier = Modifier.fillMaxSize().background(ImagePlaceholderBackground),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(painter = painterResource(R.drawable.ic_default_image), contentDescription = null, tint = tint)
                }
            }
        }
        else -> {
            // The lambda is remembered, so conditional receives the same instance on every
            // recomposition.
            val fillModifier = remember { { modifier: Modifier -> modifier.fillMaxSize() } }
            // Both the Empty and Success painter states land here and draw the loaded content.
            SubcomposeAsyncImageContent(modifier = Modifier.conditional(fillSize, fillModifier, null))
        }
    }
}

/**
 * firstLineIndent is a TextUnit that applies only to the name's first line, while the sticker
 * width is in scaled dp. The caller has to pick an indent that clears the 29-unit sticker when
 * showSticker is true.
 */
fun cardContent(
    product: ProductSearchVo,
    showSticker: Boolean,
    firstLineIndent: TextUnit
): @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier.padding(scaledDp(4, AppScreen.designWidth)),
        verticalArrangement = Arrangement.spacedBy(scaledDp(8, AppScreen.designWidth)),
        horizontalAlignment = Alignment.Start
    ) {
        // The image area is a 164-unit square clipped to ProductImageShape; UiLambdaDispatcher
        // fills it with whatever it renders for the product's frames.
        UiLambdaDispatcher(
            Modifier
                .size(scaledDp(164, AppScreen.designWidth))
                .clip(ProductImageShape),
            product.frameList,
            fillSize = true
        )
        Column(
            modifier = Modifier
                .padding(horizontal = scaledDp(4, AppScreen.designWidth))
                .padding(bottom = scaledDp(12, AppScreen.designWidth)),
            verticalArrangement = Arrangement.spacedBy(scaledDp(4, AppScreen.designWidth)),
            horizontalAlignment = Alignment.Start
        ) {
            // The minimum height of 63 equals maxLines 3 times the 21sp line height. This keeps a
            // one-line name taking about as much room as a three-line one, so prices in
            // neighbouring cards line up.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = scaledDp(63, AppScreen.designWidth))
            ) {
                // The Box draws its children in order, so the sticker sits at the top-start corner
                // and the name text is drawn over the same corner.
                if (showSticker) {
                    Icon(
                        imageVector = ImageVector.vectorResource(R.drawable.ic_sticker_24h),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(top = scaledDp(2, AppScreen.designWidth))
                            .width(scaledDp(29, AppScreen.designWidth))
                            .height(scaledDp(16, AppScreen.designWidth)),
                        tint = Color.Unspecified
                    )
                }
                // The first-line indent leaves room for the sticker drawn over the name.
                Text(
                    text = buildAnnotatedString {
                        // Only the first line is indented; wrapped lines use the full width below
                        // the sticker, which ends 18 units down (2 padding + 16 height).
                        withStyle(ParagraphStyle(textIndent = TextIndent(firstLine = firstLineIndent))) {
                            append(product.prodName)
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    color = ProductNameColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 21.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = resolveTextStyle(ProductNameTextStyle)
                )
            }
            // The current price is always shown, formatted by formatPrice with "$" passed as the
            // prefix argument.
            Text(
                text = formatPrice(product.originPrice, "$"),
                color = PriceColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 21.sp,
                style = PriceTextStyle
            )
            // The old price shows only when it differs from the current price and is not "0". For
            // example, "120" against "99" shows both prices, while "99" against "99", or a
            // deletePrice of "0", shows only the current one. The comparison is by string, so "99"
            // and "99.0" count as different.
            if (product.deletePrice != product.originPrice && product.deletePrice != "0") {
                Text(
                    text = formatPrice(product.deletePrice, "$"),
                    color = OriginalPriceColor,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    textDecoration = TextDecoration.LineThrough,
                    lineHeight = 18.sp,
                    style = OriginalPriceTextStyle
                )
            }
        }
    }
}
