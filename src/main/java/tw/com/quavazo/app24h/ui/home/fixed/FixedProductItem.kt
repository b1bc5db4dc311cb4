/*
 * Renders one product card as a Compose column with three parts: a square image area that may show
 * an "Ad" badge, a title box that may show a 24h sticker, and a price block with the sale price
 * and sometimes a struck-through original price. All data comes in through the constructor, and
 * the card is drawn when the instance is invoked from a composable context. Most paddings and
 * sizes go through scaleWidth with screenSize. Test tags are built from productId so each part can
 * be found in UI tests.
 */
package tw.com.quavazo.app24h.ui.home.fixed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles as AppTypography
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.ui.home.HomeProductCardVo
import tw.com.quavazo.app24h.util.scaleWidth

/**
 * imageSize is used as the side length, in dp, of the square image box. titleIndent is applied to
 * the title's first line whether or not the 24h sticker is shown.
 */
class FixedProductItem(
    private val screenSize: Int,
    private val imageSize: Float,
    private val productId: String,
    private val product: HomeProductCardVo,
    private val titleIndent: TextUnit
) {
    // Product card: image, title and prices
    @Composable
    operator fun invoke() {
        // SpaceBetween keeps the image at the top and the price block at the bottom, and any spare
        // height goes between them. The column fills whatever size its parent gives the card.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    top = scaleWidth(4, screenSize),
                    bottom = scaleWidth(16, screenSize)),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            // The modifier order matters. The box is sized first and clipped next, so the
            // rectangular background is painted inside the rounded clip. For productId "A1" the
            // tag becomes "A1_image".
            Box(
                modifier = Modifier
                    .size(imageSize.dp)
                    .clip(AppShapes.roundedCorner)
                    .background(AppColors.imageBackground, RectangleShape)
                    .align(Alignment.CenterHorizontally)
                    .testTag("%s_image".format(productId))
            ) {
                // Fit keeps the whole image inside the square, so the image background shows
                // around images that are not square.
                CommonComposables.ProductImage(
                    modifier = Modifier
                        .fillMaxSize(),
                    imageUrl = product.imageUrl,
                    contentScale = ContentScale.Fit,
                    crossfade = true
                )

                // The badge is declared after the image in the same Box, so it is drawn on top of
                // the image, in the box's top-end corner.
                if (product.isAdProduct) {
                    Box(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(4.dp)
                    ) {
                        // The fixed 16-unit height comes before wrapContentHeight, so the label is
                        // centred vertically inside that height. The background is applied after
                        // both, so the rounded badge covers the full height, and the horizontal
                        // padding sits inside the badge.
                        Text(
                            text = "Ad",
                            modifier = Modifier
                                .height(scaleWidth(16, screenSize))
                                .wrapContentHeight()
                                .background(AppColors.adBackground, AppShapes.roundedCorner)
                                .padding(horizontal = scaleWidth(4, screenSize)),
                            color = Color.White,
                            style = AppTypography.adLabelStyle(AppTypography.baseFontFamily)
                        )
                    }
                }
            }
            // The 63-unit minimum height keeps short titles taking the same space, so the price
            // block starts at a steady position from card to card.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = scaleWidth(8, screenSize),
                        top = scaleWidth(8, screenSize),
                        end = scaleWidth(8, screenSize)
                    )
                    .heightIn(min = scaleWidth(63, screenSize))
            ) {
                // The sticker and the title are both children of this Box, so they overlap at the
                // top-start. An unspecified tint keeps the drawable's own colours.
                if (product.is24hProduct) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_sticker_24h),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(top = scaleWidth(2, screenSize))
                            .width(scaleWidth(29, screenSize))
                            .height(scaleWidth(16, screenSize)),
                        tint = Color.Unspecified
                    )

                }
                // The first line is indented so the title leaves room for the sticker
                val titleText = buildAnnotatedString {
                    withStyle(style = ParagraphStyle(textIndent = TextIndent(firstLine = titleIndent))) {
                        append(product.title)
                    }
                }
                // Three lines at most, ending in an ellipsis. The first-line indent reduces how
                // much text fits on that line.
                Text(
                    titleText,
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("%s_title".format(productId)),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = AppTypography.titleStyle(AppTypography.baseFontFamily)
                )
            }
            // The 43-unit minimum height keeps the price block the same height when only the sale
            // price is shown.
            Column(
                modifier = Modifier.heightIn(min = scaleWidth(43, screenSize))
            ) {
                // Sale Price
                Text(
                    text = product.salePrice,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = scaleWidth(8, screenSize),
                            top = scaleWidth(4, screenSize),
                            end = scaleWidth(8, screenSize)
                        )
                        .testTag("%s_price".format(productId)),
                    color = AppColors.priceText,
                    style = AppTypography.priceStyle
                )
                // The original price appears only when it is non-blank and differs from the sale
                // price as a string. For example, "$100" against "$90" shows both lines, while
                // "$90" against "$90" shows only one. The explicit fontStyle and fontWeight
                // override the values in originalPriceStyle.
                if (product.price.isNotBlank() && product.price != product.salePrice) {
                    // Original Price
                    Text(
                        text = product.price,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = scaleWidth(8, screenSize),
                                top = scaleWidth(4, screenSize),
                                end = scaleWidth(8, screenSize)
                            )
                            .testTag("%s_originalprice".format(productId)),
                        color = AppColors.originalPriceText,
                        fontStyle = FontStyle.Normal,
                        fontWeight = FontWeight.Normal,
                        textDecoration = TextDecoration.LineThrough,
                        style = AppTypography.originalPriceStyle
                    )
                }
            }
        }
    }
}
