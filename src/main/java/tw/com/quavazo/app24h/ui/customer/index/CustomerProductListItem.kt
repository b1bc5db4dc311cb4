/*
 * Renders one entry of a lazy product list for the customer page, with the card style fixed by the
 * constructor that built the instance. Each public constructor records a kind and stores the click
 * callback untyped. When invoked, the instance casts that callback and the list element back to
 * the types that match its kind. Kind 0 composes its own card, with an optional adult mask and
 * test tags derived from the index. Any other kind hands off to ProductVerticalCard. Every size
 * goes through scaleWidthFactor with the caller's scale.
 */
package tw.com.quavazo.app24h.ui.customer.index

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import theme.ImageBackgroundColor
import theme.ImageCornerShape
import theme.PriceTextColor
import theme.ProductPriceTextStyle
import theme.ProductTitleTextStyle
import theme.R18MaskColor
import theme.toAppTextStyle
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.ProductImage
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.home.HomeProductCardVo
import tw.com.quavazo.app24h.ui.home.ProductVerticalCard
import tw.com.quavazo.app24h.util.appClickable
import tw.com.quavazo.app24h.util.formatCurrencyString
import tw.com.quavazo.app24h.util.scaleWidthFactor

/**
 * Item content for the customer page's lazy lists: kind 0 draws a tracked product card,
 * any other kind a home product card.
 */
class CustomerProductListItem private constructor(
    private val kind: Int,
    private val items: List<*>,
    private val scale: Int,
    private val hideR18: Boolean,
    private val callback: Function<Unit>,
) {
    /**
     * Builds a kind 1 item whose elements must be HomeProductCardVo. A click reports the product
     * together with its index.
     */
    constructor(
        items: List<*>,
        scale: Int,
        hideR18: Boolean,
        onItemClick: (HomeProductCardVo, Int) -> Unit,
    ) : this(1, items, scale, hideR18, onItemClick)

    /**
     * Builds a kind 0 item whose elements must be ProductSearchVo. It differs from the other
     * constructor in that the callback comes before scale.
     */
    constructor(
        items: List<*>,
        onItemClick: (ProductSearchVo) -> Unit,
        scale: Int,
        hideR18: Boolean,
    ) : this(0, items, scale, hideR18, onItemClick)

    /**
     * Must be called with an index inside items. An element of the wrong type for the kind fails
     * its cast with an exception.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val onItemClick = callback as (ProductSearchVo) -> Unit
                val product = items[index] as ProductSearchVo
                // For index 3 the key is customer_tracking_item_3, which gives tags such as
                // product_card_customer_tracking_item_3 and customer_tracking_item_3_price.
                val key = remember { String.format("customer_tracking_item_%s", index) }
                // Remembered against the callback and the product, so the same click lambda is
                // reused across recompositions until either of them changes.
                val onClick = remember(onItemClick, product) { { onItemClick(product) } }
                Column(
                    modifier = with(scope) { Modifier.animateItem() }
                        .appClickable(onClick = onClick)
                        .testTag(String.format("product_card_%s", key)),
                    verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(8, scale)),
                ) {
                    // Box stacks its children, so the mask below is drawn over the image at the
                    // same size and clip.
                    Box {
                        ProductImage(
                            modifier = Modifier
                                .size(scaleWidthFactor(92, scale))
                                .clip(ImageCornerShape)
                                .background(ImageBackgroundColor)
                                .testTag(String.format("%s_image", key)),
                            imageUrl = product.prodImg,
                            alignment = Alignment.Center,
                            contentScale = ContentScale.Fit,
                            crossfade = true,
                        )
                        // isAdultProduct is nullable, so only an explicit true shows the mask, and
                        // hideR18 suppresses the mask entirely.
                        if (product.isAdultProduct == true && !hideR18) {
                            Box(
                                modifier = Modifier
                                    .size(scaleWidthFactor(92, scale))
                                    .clip(ImageCornerShape)
                                    .background(R18MaskColor),
                                contentAlignment = Alignment.Center,
                            ) {
                                Icon(
                                    painter = painterResource(R.drawable.ic_r18),
                                    contentDescription = null,
                                    modifier = Modifier.size(scaleWidthFactor(36, scale)),
                                    tint = Color.Unspecified,
                                )
                            }
                        }
                    }
                    Column(verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(4, scale))) {
                        // Setting both minLines and maxLines to 2 gives every title the same
                        // height. A one-line name still reserves two lines, and a longer name ends
                        // in an ellipsis.
                        Text(
                            text = product.prodName,
                            modifier = Modifier
                                .width(scaleWidthFactor(92, scale))
                                .testTag(String.format("%s_title", key)),
                            lineHeight = 21.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            minLines = 2,
                            style = toAppTextStyle(ProductTitleTextStyle),
                        )
                        // Here the price gets bold weight and a single line, which overrides
                        // ProductPriceTextStyle wherever the two differ.
                        Text(
                            text = formatCurrencyString(product.price, "\$"),
                            modifier = Modifier.testTag(String.format("%s_price", key)),
                            color = PriceTextColor,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 18.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = ProductPriceTextStyle,
                        )
                    }
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val onItemClick = callback as (HomeProductCardVo, Int) -> Unit
                val product = items[index] as HomeProductCardVo
                // This one scaled width is passed both as the card width and as imgSize.
                val cardWidth = scaleWidthFactor(92, scale)
                // The card's callback takes one argument, which is ignored. The click reports the
                // captured product and index instead.
                val onClick = remember(onItemClick, product, index) { { _: Any? -> onItemClick(product, index) } }
                // The original and sale prices are both formatted with the same dollar argument,
                // and hideR18 is passed on as hideR18Badge.
                ProductVerticalCard(
                    modifier = Modifier.width(cardWidth),
                    imageUrl = (product).imageUrl,
                    title = (product).title,
                    oriPrice = formatCurrencyString((product).price, "\$"),
                    salePrice = formatCurrencyString((product).salePrice, "\$"),
                    link = (product).link,
                    imgSize = cardWidth,
                    hideR18Badge = hideR18,
                    callback = onClick,
                )
            }
        }
    }
}
