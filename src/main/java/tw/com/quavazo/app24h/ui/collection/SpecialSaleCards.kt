/*
 * Builds the parts of a special-sale product card and a grey skeleton for the home block while it
 * loads. SpecialSaleGridItem stacks the picture, name and price in a column and hands its testTag
 * down, so each part's tag is that tag plus a suffix such as _img, _title or _price. Gaps and icon
 * sizes come from scaleWidthFactor and the screen width in LocalConfiguration. The only exception
 * is SpecialSaleTimerIcon, which takes its size directly in dp. Nothing here keeps state; each
 * part draws only from the SpecialSaleProductVo it is given.
 */
package tw.com.quavazo.app24h.ui.collection

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import theme.AppColors
import theme.AppTextStyles
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.home.auto.SpecialSaleProductVo
import tw.com.quavazo.app24h.util.scaleWidthFactor

/**
 * The product picture of a special-sale card, square, tagged "<testTag>_img".
 */
@Composable
fun SpecialSaleProductImage(modifier: Modifier, productVo: SpecialSaleProductVo, testTag: String) {
    // The aspectRatio step comes before background, so the placeholder colour fills the whole
    // square. That colour shows while Coil loads the picture and around a non-square picture that
    // Fit scales down inside the square.
    AsyncImage(
        model = productVo.imageUrl,
        contentDescription = productVo.title,
        modifier = modifier
            .aspectRatio(1f)
            .background(AppColors.placeholder)
            .testTag(String.format("%s_img", testTag)),
        contentScale = ContentScale.Fit
    )
}

/**
 * The product name of a special-sale card, at most two lines, tagged "<testTag>_title".
 */
@Composable
fun SpecialSaleProductTitle(modifier: Modifier, productVo: SpecialSaleProductVo, testTag: String) {
    // A null title becomes empty text. Ellipsis ends a long name on its second line, so the name
    // never takes more than two lines.
    Text(
        text = productVo.title.orEmpty(),
        modifier = modifier.testTag(String.format("%s_title", testTag)),
        style = AppTextStyles.body,
        color = AppColors.primaryText,
        maxLines = 2,
        overflow = TextOverflow.Ellipsis
    )
}

/**
 * The price of a special-sale card: the event price in red, then the former price struck through
 * when there is one (discount holds it, already formatted). Tagged "<testTag>_price".
 */
@Composable
fun SpecialSaleProductPrice(modifier: Modifier, productVo: SpecialSaleProductVo, testTag: String) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // Bottom alignment puts the smaller caption-sized former price level with the bottom of the
    // larger event price.
    Row(
        modifier = modifier.testTag(String.format("%s_price", testTag)),
        horizontalArrangement = Arrangement.spacedBy(scaleWidthFactor(4, screenWidthDp)),
        verticalAlignment = Alignment.Bottom
    ) {
        // The event price has no overflow setting, so text longer than one line is clipped rather
        // than ellipsised.
        Text(
            text = productVo.price.orEmpty(),
            style = AppTextStyles.price,
            color = AppColors.salePrice,
            maxLines = 1
        )
        // The former price comes from the discount field, and a null value counts as none.
        val formerPrice = productVo.discount.orEmpty()
        // Whitespace-only text also counts as no former price. Row spacing only goes between
        // children, so a lone price has no trailing gap.
        if (formerPrice.isNotBlank()) {
            // The Row measures the event price first, so this struck-through text gets only the
            // width that is left and is ellipsised when it runs out.
            Text(
                text = formerPrice,
                style = AppTextStyles.caption,
                color = AppColors.originalPrice,
                textDecoration = TextDecoration.LineThrough,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

/**
 * The line beside the card's button: the promotion text behind the special-sale discount icon,
 * nothing when the product has no promotion. Tagged "<testTag>_promotion".
 */
@Composable
fun SpecialSaleProductPromotion(productVo: SpecialSaleProductVo, testTag: String) {
    val promotion = productVo.promotion.orEmpty()
    // Returning early emits nothing at all, so a product without a promotion has no row and no
    // "_promotion" tag for tests to find.
    if (promotion.isBlank()) return
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    Row(
        modifier = Modifier.testTag(String.format("%s_promotion", testTag)),
        horizontalArrangement = Arrangement.spacedBy(scaleWidthFactor(4, screenWidthDp)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // An unspecified tint keeps the drawable's own colours instead of tinting it.
        Icon(
            painter = painterResource(R.drawable.ic_special_sale_discount),
            contentDescription = null,
            modifier = Modifier.size(scaleWidthFactor(16, screenWidthDp)),
            tint = Color.Unspecified
        )
        Text(
            text = promotion,
            style = AppTextStyles.caption,
            color = AppColors.price,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}

/**
 * The timer icon in front of the special-sale countdown; [size] is its width and height in dp.
 */
@Composable
fun SpecialSaleTimerIcon(modifier: Modifier = Modifier, size: Float = 16f) {
    // The size parameter is applied as plain dp without scaleWidthFactor, so a caller that wants
    // it to scale must pass a scaled value.
    Icon(
        painter = painterResource(R.drawable.ic_timer),
        contentDescription = null,
        modifier = modifier.size(size.dp),
        tint = Color.Unspecified
    )
}

/**
 * Grey stand-in for the home special-sale block while the home blocks load: a title bar and a row
 * of three cards.
 */
@Composable
fun SpecialSalePlaceholder() {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // One rounded shape is shared by every grey bar and square in the skeleton.
    val shape = RoundedCornerShape(scaleWidthFactor(4, screenWidthDp))
    // The padding applies on all four sides, and the spacing separates the title bar from the row
    // of cards.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(scaleWidthFactor(12, screenWidthDp)),
        verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(8, screenWidthDp))
    ) {
        Box(
            modifier = Modifier
                .width(scaleWidthFactor(120, screenWidthDp))
                .height(scaleWidthFactor(20, screenWidthDp))
                .background(AppColors.skeletonBase, shape)
        )
        Row(horizontalArrangement = Arrangement.spacedBy(scaleWidthFactor(8, screenWidthDp))) {
            // Each of the three columns has weight 1, so they split the row equally after the two
            // gaps. For example, a 336 dp row with 8 dp gaps gives (336 − 16) / 3 ≈ 106.7 dp per
            // column.
            repeat(3) {
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(4, screenWidthDp))
                ) {
                    // The square bone stands in for the product picture, at the column's width.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(1f)
                            .background(AppColors.skeletonBase, shape)
                    )
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(scaleWidthFactor(14, screenWidthDp))
                            .background(AppColors.skeletonBase, shape)
                    )
                    // The second text bone is drawn at 60 percent width so it reads as the shorter
                    // last line of a name.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(0.6f)
                            .height(scaleWidthFactor(14, screenWidthDp))
                            .background(AppColors.skeletonBase, shape)
                    )
                }
            }
        }
    }
}

/**
 * One product of the special-sale grid: picture, name and price in a column; a tap anywhere calls
 * [onClick]. [testTag] tags the item and prefixes the tags of its parts.
 */
@Composable
fun SpecialSaleGridItem(
    modifier: Modifier,
    productVo: SpecialSaleProductVo,
    onClick: () -> Unit,
    testTag: String
) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // Clicks and the tag sit on the whole column, so a tap on the picture, the name or the price
    // all call onClick.
    Column(
        modifier = modifier
            .clickable(onClick = onClick)
            .testTag(testTag),
        verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(4, screenWidthDp))
    ) {
        // With fillMaxWidth, the picture's aspect ratio makes it a square as wide as the item.
        SpecialSaleProductImage(Modifier.fillMaxWidth(), productVo, testTag)
        SpecialSaleProductTitle(Modifier.fillMaxWidth(), productVo, testTag)
        // When the item is given more height than its content, this spacer takes the spare space
        // and pushes the price to the bottom. That lines up the prices of items with one-line and
        // two-line names. With fill = false it takes no more than it needs.
        Spacer(modifier = Modifier.weight(1f, fill = false))
        SpecialSaleProductPrice(Modifier.fillMaxWidth(), productVo, testTag)
    }
}
