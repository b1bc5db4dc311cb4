/*
 * Draws one product card for a search result list in Compose, using only the values passed to the
 * constructor. invoke stacks an image area above a details area. The image area holds the picture,
 * an adult-content cover, a rank badge, a notice sticker and an "Ad" label. The details area holds
 * tags, the name, rating stars, the price block, discount tags and action buttons. isPending,
 * isExpanded and item.isTraceButtonActive are read while composing, so changes to them recompose
 * the card. The other state holders, the scope and the context are only passed on to the click
 * handlers, which are called from tap lambdas.
 */
package tw.com.quavazo.app24h.ui.search

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight
import kotlinx.coroutines.CoroutineScope
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.event.ScreenSource
import tw.com.quavazo.app24h.service.event.SstPageContext
import tw.com.quavazo.app24h.ui.common.DeliveryTag
import tw.com.quavazo.app24h.ui.common.EmptyInteractionSource
import tw.com.quavazo.app24h.ui.common.PriceType
import tw.com.quavazo.app24h.ui.common.ProductImage
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.common.ProductTag
import tw.com.quavazo.app24h.ui.common.ensureInteractionSource
import tw.com.quavazo.app24h.util.DisplayUtils
import tw.com.quavazo.app24h.util.scaledDp

/**
 * Everything the card shows or does comes from constructor values. The class builds no data of its
 * own, so a new instance with changed values is needed to show different content, apart from the
 * state holders it reads. The boolean state holders are shared with the caller. The card reads
 * isPending, isExpanded and the trace-button state, and hands favoriteState, compareState,
 * quantityState and cartState to the tap handlers, which may write them.
 */
class ProductCardContent3(
    private val onItemClick: (productId: String, source: String, item: ProductSearchVo) -> Unit,
    private val item: ProductSearchVo,
    private val imageSize: Dp,
    private val itemId: String,
    private val isAdultRestricted: Boolean,
    private val sequence: Int?,
    private val notifyText: String,
    private val isPending: State<Boolean>,
    private val isExpanded: MutableState<Boolean>,
    private val screenWidth: Int,
    private val scope: CoroutineScope,
    private val context: Context,
    private val favoriteState: MutableState<Boolean>,
    private val onAddClick: () -> Unit,
    private val eventTracker: SstPageContext,
    private val eventLogger: ScreenSource,
    private val onDetailClick: (isTraceButtonActive: Boolean, vo: ProductSearchVo, context: Context) -> Unit,
    private val onFavoriteToggle: (com.pchome.mcsdk.find.beans.ProductSearch24H) -> Unit,
    private val compareState: MutableState<Boolean>,
    private val onCompareChange: (isSelected: Boolean) -> Unit,
    private val footerContent: (ProductSearchVo, Boolean) -> Unit,
    private val showImage: Boolean,
    private val showBorder: Boolean,
    private val showPrice: Boolean,
    private val isCompact: Boolean,
    private val showReviews: Boolean,
    private val tags: List<String>,
    private val slogan: String,
    private val priceType: PriceType,
    private val source: PChomeSource,
    private val discountTags: List<List<String>>,
    private val quantityState: MutableState<Boolean>,
    private val cartState: MutableState<Boolean>) {

    @Composable
    operator fun invoke() {
        // ensureInteractionSource runs only for its side effect, and EmptyInteractionSource is
        // what gets remembered. Because the call sits in remember, it runs when the card first
        // enters composition, not on every recomposition.
        val interactionSource = remember {
            ensureInteractionSource()
            EmptyInteractionSource
        }
        // indication = null turns off the press ripple. A tap anywhere on the card that no inner
        // clickable takes first goes to onProductClick with onItemClick and this item.
        Column(
            modifier = Modifier.clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { onProductClick(onItemClick, item) }
            ),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Box children draw in order, so each later child lies on top of the image: first the
            // adult cover, then the rank badge, then the notice sticker, then the Ad label.
            // Reordering them changes which one hides which.
            Box(modifier = Modifier.padding(start = 4.dp, top = 4.dp, end = 4.dp)) {
                // Test tags follow the pattern itemId plus a suffix, so an itemId of "A1" gives
                // "A1_image" here and "A1_adult", "A1_ad" and so on below. UI tests find these
                // parts by those names.
                ProductImage(
                    modifier = Modifier
                        .size(imageSize)
                        .clip(AppShapes.rounded())
                        .background(AppColors.surface)
                        .testTag(String.format("%s_image", itemId)),
                    image = item.prodImg,
                    frameList = item.frameList,
                    alignment = Alignment.Center,
                    contentScale = androidx.compose.ui.layout.ContentScale.Fit,
                    crossfade = true
                )
                // Adult products stay covered unless both states are set
                if (isAdultRestricted && (!isPending.value || !isExpanded.value)) {
                    // The cover uses the same size and clip as the image, so it hides the picture
                    // exactly. For example, with isPending true but isExpanded false, the cover
                    // still shows.
                    Box(
                        modifier = Modifier
                            .size(imageSize)
                            .clip(AppShapes.rounded())
                            .background(AppColors.overlay),
                        contentAlignment = Alignment.Center
                    ) {
                        // Color.Unspecified keeps the vector's own colors instead of tinting it.
                        // Its size goes through scaledDp with screenWidth, like most other sizes
                        // in the card.
                        Icon(
                            imageVector = ImageVector.vectorResource(R.drawable.ic_r18),
                            contentDescription = null,
                            modifier = Modifier
                                .size(scaledDp(60, screenWidth))
                                .testTag(String.format("%s_adult", itemId)),
                            tint = Color.Unspecified
                        )
                    }
                }

                // The rank badge shows only when sequence is non-null. RoundedCornerShape takes
                // corners in the order top-start, top-end, bottom-end, bottom-start, so only the
                // top-end and bottom-start corners are rounded, by 4 scaled units.
                if (sequence != null) {
                    Box(
                        modifier = Modifier
                            .size(scaledDp(23, screenWidth))
                            .align(androidx.compose.ui.Alignment.TopEnd)
                            .background(
                                AppColors.badgeBackground,
                                RoundedCornerShape(
                                    0.dp,
                                    scaledDp(4, screenWidth),
                                    0.dp,
                                    scaledDp(4, screenWidth)
                                )
                            )
                    ) {
                        // sequence can be used here without a null check because it is a private
                        // val already checked non-null above.
                        Text(
                            text = sequence.toString(),
                            modifier = Modifier.align(Alignment.Center),
                            color = Color.White,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 18.sp,
                            style = AppTextStyles.caption(AppTextStyles.base())
                        )
                    }
                }

                // isNotBlank means an empty or whitespace-only notifyText shows no sticker at all.
                if (notifyText.isNotBlank()) {
                    NotifySticker(
                        Modifier.align(androidx.compose.ui.Alignment.BottomCenter),
                        imageSize,
                        notifyText,
                        String.format("%s_notify_sticker", itemId)
                    )
                }

                // The Ad label is sized with scaledDp against AppScreen.designWidth, where the
                // other badges pass screenWidth.
                if (item.isDirectPromotion) {
                    Box(modifier = Modifier.align(androidx.compose.ui.Alignment.BottomEnd).padding(4.dp)) {
                        Text(
                            text = "Ad",
                            modifier = Modifier
                                .height(scaledDp(16, AppScreen.designWidth))
                                .wrapContentWidth()
                                .background(AppColors.adBackground, AppShapes.rounded())
                                .padding(horizontal = scaledDp(4, AppScreen.designWidth))
                                .testTag(String.format("%s_ad", itemId)),
                            color = Color.White,
                            style = AppTextStyles.label(AppTextStyles.base())
                        )
                    }
                }
            }

            // fillMaxSize lets the discount tags and the action buttons below be placed in this
            // box's bottom corners, on top of the text column.
            Box(modifier = Modifier.fillMaxSize()) {
                Column(modifier = Modifier.padding(start = 8.dp, end = 8.dp, bottom = 4.dp)) {
                    // The text block's height depends on whether a rating will show: rating and
                    // reviewCount both non-null and reviewCount not 0. It is 84 units with a
                    // rating and 102 without. With reviews on, the review row below is 18 or 0, so
                    // 84 + 18 and 102 + 0 both give 102 and the price block stays at the same
                    // height. With showReviews off and a rating present, the block is only 84.
                    Column(
                        modifier = Modifier.height(
                            if (item.rating != null && item.reviewCount != null && item.reviewCount != 0) {
                                scaledDp(84, screenWidth)
                            } else {
                                scaledDp(102, screenWidth)
                            }
                        )
                    ) {
                        // The row is added only when there is a tag or a non-blank slogan.
                        if (tags.isNotEmpty() || slogan.isNotBlank()) {
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(4.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Blank tags are skipped. Each other tag is matched against the
                                // DeliveryTag names.
                                tags.forEach { tag ->
                                    if (tag.isNotBlank()) {
                                        when (tag) {
                                            // The 24-hour delivery tag is drawn as an icon instead
                                            // of a text chip.
                                            DeliveryTag.Arrive24H.tagName -> {
                                                Icon(
                                                    imageVector = ImageVector.vectorResource(R.drawable.ic_sticker_24h),
                                                    contentDescription = null,
                                                    modifier = Modifier
                                                        .height(scaledDp(16, screenWidth))
                                                        .testTag(String.format("%s_24h_tag", itemId)),
                                                    tint = Color.Unspecified
                                                )
                                            }

                                            // PickAndGo passes the two colors in the opposite
                                            // order from the default branch, so it looks inverted
                                            // compared with ordinary tags.
                                            DeliveryTag.PickAndGo.tagName -> {
                                                ProductTag(tag, AppColors.primary, Color.White, String.format("%s_tag", itemId))
                                            }

                                            else -> {
                                                ProductTag(tag, Color.White, AppColors.primary, String.format("%s_tag", itemId))
                                            }
                                        }
                                    }
                                }
                                // In compact mode the slogan is hidden. Otherwise it fills the
                                // rest of the tag row and is cut to one line with an ellipsis.
                                if (slogan.isNotBlank() && !isCompact) {
                                    Text(
                                        text = slogan,
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .testTag(String.format("%s_slogan", itemId)),
                                        color = AppColors.sloganText,
                                        lineHeight = 18.sp,
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1,
                                        style = AppTextStyles.caption(AppTextStyles.base())
                                    )
                                }
                            }
                        }
                        // The feature tag shows only when it is non-blank and the card is not
                        // compact. It is limited to one line.
                        if (item.featureTag.isNotBlank() && !isCompact) {
                            Text(
                                text = item.featureTag,
                                modifier = Modifier.testTag(String.format("%s_featuredslogan", itemId)),
                                color = AppColors.primary,
                                lineHeight = 18.sp,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = AppTextStyles.caption(AppTextStyles.base())
                            )
                        }

                        // The product name can take up to three lines before it is ellipsized.
                        // LineBreak.Paragraph asks for paragraph-style line breaking for this
                        // multi-line text.
                        Text(
                            text = item.prodName,
                            modifier = Modifier.testTag(String.format("%s_title", itemId)),
                            lineHeight = 21.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 3,
                            style = AppTextStyles.body(AppTextStyles.base()).copy(lineBreak = LineBreak.Paragraph)
                        )
                    }

                    // With no rating, the row still exists but at zero height, matching the
                    // 102-unit text block above.
                    if (showReviews) {
                        Row(
                            modifier = Modifier.height(
                                if (item.rating != null && item.reviewCount != null && item.reviewCount != 0) {
                                    scaledDp(18, screenWidth)
                                } else {
                                    scaledDp(0, screenWidth)
                                }
                            ),
                            horizontalArrangement = Arrangement.spacedBy(2.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            if (item.rating != null && item.reviewCount != null && item.reviewCount != 0) {
                                // The null check above already ensures rating is non-null. The
                                // elvis operator only gives a non-null Double for the comparisons.
                                val rating = item.rating ?: 0.0
                                Row(
                                    modifier = Modifier
                                        .height(scaledDp(12, screenWidth))
                                        .width(scaledDp(60, screenWidth))
                                        .testTag(String.format("%s_review", itemId))
                                ) {
                                    // i runs from 1 to 5, one star each. For rating 3.5, stars 1
                                    // to 3 are solid (3.5 >= i), star 4 is half (3 < 3.5 < 4) and
                                    // star 5 is outlined. For rating 4.0, stars 1 to 4 are solid
                                    // and star 5 is outlined, since 4.0 > 4 is false.
                                    for (i in 1 until 6) {
                                        // Full star, half star for a fractional part, else an outlined star
                                        val icon = if (rating >= i) {
                                            R.drawable.ic_action_starsolid
                                        } else if (rating > i - 1 && rating < i) {
                                            R.drawable.ic_rating_starhalf
                                        } else {
                                            R.drawable.ic_action_star_line
                                        }
                                        // Solid and half stars keep their drawable colors. Only
                                        // outlined stars get the inactive tint.
                                        val tint = if (rating >= i || (rating > i - 1 && rating < i)) {
                                            Color.Unspecified
                                        } else {
                                            AppColors.starInactive
                                        }
                                        Icon(
                                            painter = painterResource(icon),
                                            contentDescription = null,
                                            modifier = Modifier.size(scaledDp(12, screenWidth)),
                                            tint = tint
                                        )
                                    }
                                }
                                // count is non-null in this branch, so the let always runs. The
                                // text reads as the formatted number in parentheses.
                                val count = item.reviewCount
                                Text(
                                    text = "(${count?.let { DisplayUtils.formatNumber(it, "") }})",
                                    modifier = Modifier.testTag(String.format("%s_reviewcnt", itemId)),
                                    color = AppColors.secondaryText,
                                    lineHeight = 18.sp,
                                    style = AppTextStyles.caption(AppTextStyles.base())
                                )
                            }
                        }
                    }
                    // The price block has a fixed 40-unit height, so the add-on content below
                    // starts at the same place on cards with either price layout.
                    Column(modifier = Modifier.height(scaledDp(40, screenWidth))) {
                        // NormalPrice hands all of the item's price and discount fields, the
                        // source and the compact flag to PriceRow. SubPrice shows only
                        // item.subPrice.
                        when (priceType) {
                            PriceType.NormalPrice -> {
                                PriceRow(
                                    item.salePrice,
                                    item.originPrice,
                                    item.deletePrice,
                                    item.mainPrice,
                                    item.extraPrice,
                                    item.priceType,
                                    isCompact,
                                    item.moreDiscount,
                                    item.orderDiscount,
                                    item.priceDiscount,
                                    source,
                                    itemId
                                )
                            }

                            PriceType.SubPrice -> {
                                PriceLabel(item.subPrice, itemId)
                            }
                        }
                    }
                }

                // This column is pinned to the bottom-start corner of the details box, so it can
                // overlap the price block if the tags are tall.
                Column(
                    modifier = Modifier
                        .padding(start = 8.dp, bottom = 8.dp)
                        .align(androidx.compose.ui.Alignment.BottomStart),
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    // Only the first two inner lists of discountTags are drawn. discountTags[0] is
                    // safe to read because the outer list was checked to be non-empty, and its row
                    // is added even when that inner list is empty.
                    if (discountTags.isNotEmpty() && !isCompact) {
                        Column(verticalArrangement = Arrangement.spacedBy(scaledDp(2, screenWidth))) {
                            Row(horizontalArrangement = Arrangement.spacedBy(scaledDp(2, screenWidth))) {
                                for (tag in discountTags[0]) {
                                    ProductTag(
                                        tag,
                                        AppColors.secondaryText,
                                        AppColors.surface,
                                        String.format("%s_discounttag", itemId)
                                    )
                                }
                            }
                            // The second row is added only when a second list exists and has at
                            // least one tag. Any lists after index 1 are ignored.
                            discountTags.getOrNull(1)?.takeIf { it.isNotEmpty() }?.let { tags2 ->
                                Row(horizontalArrangement = Arrangement.spacedBy(scaledDp(2, screenWidth))) {
                                    for (tag in tags2) {
                                        ProductTag(
                                            tag,
                                            AppColors.secondaryText,
                                            AppColors.surface,
                                            String.format("%s_discounttag", itemId)
                                        )
                                    }
                                }
                            }
                        }
                    }
                }

                // The buttons sit at the bottom-end corner, on top of the other details.
                // item.isTraceButtonActive.value is read during composition, so a change to it
                // recomposes the card. Each handler gets its own set of values: add-to-cart gets
                // quantityState, favoriteState, cartState, the detail and favorite callbacks, and
                // both event objects. Compare gets quantityState, compareState and
                // onCompareChange. More-actions gets only the item and footerContent.
                ProductCardActions(
                    Modifier.align(androidx.compose.ui.Alignment.BottomEnd),
                    item.isTraceButtonActive.value,
                    {
                        onAddToCartClick(
                            scope, item, context, isAdultRestricted, quantityState, favoriteState,
                            onAddClick, cartState, onDetailClick, onFavoriteToggle, eventTracker, eventLogger
                        )
                    },
                    {
                        onCompareClick(
                            scope, item, context, isAdultRestricted, quantityState, compareState,
                            onAddClick, onCompareChange
                        )
                    },
                    { onMoreActionClick(item, footerContent) },
                    showImage,
                    item.isTraceButtonVisible,
                    item.isCartButtonVisible,
                    showBorder,
                    showPrice,
                    isCompact,
                    itemId
                )
            }
        }
    }
}
