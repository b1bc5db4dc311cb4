/*
 * Draws three home block types from campaign data: a text campaign made of a title row over a row
 * of campaign images, a promotion made of a title, a banner and product cards, and a row of
 * price-cut products. CampaignTitleRow is shared by the text campaign and promotion blocks, while
 * CampaignImageRow serves only the text campaign. TextCampaignBlock and PromotionBlock begin with
 * HomeBlockAppearance. CutPriceBlock instead calls onDisappear when it leaves composition and
 * reports each product as it becomes visible. Every size is scaled by scaleWidthFactor with the
 * current screen width in dp, and taps go back to the caller's callbacks with the item and its
 * index.
 */
package tw.com.quavazo.app24h.ui.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import app.home.campaign.CampaignNodeVo
import app.home.campaign.HotRecommendVo
import app.home.campaign.PromotionVo
import app.home.campaign.TextCampaignVo
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.ui.home.fixed.HomeBlockAppearance
import tw.com.quavazo.app24h.ui.home.roadsign.WatchMoreButton
import tw.com.quavazo.app24h.util.onVisibleDirection
import tw.com.quavazo.app24h.util.scaleWidthFactor
import tw.com.quavazo.app24h.util.toPrice

/** A home block title row: [title] at the start and, when [moreUrl] is set, the "more" button. */
@Composable
private fun CampaignTitleRow(title: String, moreUrl: String, onMoreClick: (String) -> Unit) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = scaleWidthFactor(16, screenWidthDp)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the title all the width the more button leaves, so a long title
        // ellipsizes on one line instead of pushing the button out of the row.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = AppColors.titleText,
            style = AppTextStyles.title,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        // A blank or empty URL leaves out the button entirely, and the title then fills the row.
        if (moreUrl.isNotBlank()) {
            WatchMoreButton(onClickMore = { onMoreClick(moreUrl) })
        }
    }
}

/** A row of campaign images, each [itemWidth] x [itemHeight]; a tap calls [onItemClick]. */
@Composable
private fun CampaignImageRow(list: List<CampaignNodeVo>, itemWidth: Dp, itemHeight: Dp, onItemClick: (CampaignNodeVo, Int) -> Unit) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = scaleWidthFactor(16, screenWidthDp)),
        horizontalArrangement = Arrangement.spacedBy(scaleWidthFactor(8, screenWidthDp))
    ) {
        // The key joins the position and the campaign URL. Two nodes with the same URL at
        // positions 0 and 1 get "0:" and "1:" before it and stay distinct, which avoids the crash
        // a duplicate key causes in a lazy list. A changed URL at a position yields a new item.
        itemsIndexed(list, key = { index, node -> "$index:${node.campaignUrl}" }) { index, node ->
            CommonComposables.RemoteImage(
                modifier = Modifier
                    .width(itemWidth)
                    .height(itemHeight)
                    .clip(AppShapes.roundedShape)
                    .clickable { onItemClick(node, index) },
                imageUrl = node.campaignImage,
                contentScale = ContentScale.Crop
            )
        }
    }
}

/**
 * The CAW block: the campaign title text with a "more" button ([onMoreClick] gets
 * [TextCampaignVo.campaignMoreUrl]) over a row of campaign images ([onItemClick]).
 */
@Composable
fun TextCampaignBlock(
    campaign: TextCampaignVo,
    onMoreClick: (String) -> Unit,
    onItemClick: (CampaignNodeVo, Int) -> Unit,
    onAppear: () -> Unit,
    onDisappear: () -> Unit
) {
    // Like PromotionBlock, this composes HomeBlockAppearance before any layout, with the caller's
    // appear and disappear callbacks.
    HomeBlockAppearance(onAppear, onDisappear)
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    Column(
        modifier = Modifier.fillMaxWidth().padding(vertical = scaleWidthFactor(12, screenWidthDp)),
        verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(12, screenWidthDp))
    ) {
        // The more URL is both the condition for the button and the value the button's click
        // sends, so a blank campaignMoreUrl leaves the row with the title alone.
        CampaignTitleRow(campaign.campaignTitleText, campaign.campaignMoreUrl, onMoreClick)
        // Images are 150 by 100 scaled units, a 3:2 ratio at every screen width.
        CampaignImageRow(
            campaign.campaignList,
            scaleWidthFactor(150, screenWidthDp),
            scaleWidthFactor(100, screenWidthDp),
            onItemClick
        )
    }
}

/**
 * The PRO block: the promotion title and banner image (a tap calls [onLinkClick] with
 * [PromotionVo.url]) over a row of product cards (picture, name of up to two lines, sale price);
 * a card tap calls [onItemClick] with the product and its index.
 */
@Composable
fun PromotionBlock(
    promotion: PromotionVo,
    onLinkClick: (String) -> Unit,
    onItemClick: (HomeProductCardVo, Int) -> Unit,
    onAppear: () -> Unit,
    onDisappear: () -> Unit
) {
    HomeBlockAppearance(onAppear, onDisappear)
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    Column(
        modifier = Modifier.fillMaxWidth().padding(vertical = scaleWidthFactor(12, screenWidthDp)),
        verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(8, screenWidthDp))
    ) {
        // A blank title removes the whole title row, including the more button, even when url is
        // set. The url is then reachable only through the banner.
        if (promotion.title.isNotBlank()) {
            CampaignTitleRow(promotion.title, promotion.url, onLinkClick)
        }
        // The banner is drawn only when an image URL exists, and its tap sends the same url as the
        // title row's more button.
        if (promotion.imageUrl.isNotBlank()) {
            Box(modifier = Modifier.fillMaxWidth().padding(horizontal = scaleWidthFactor(16, screenWidthDp))) {
                CommonComposables.ProductImage(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(scaleWidthFactor(120, screenWidthDp))
                        .clip(AppShapes.roundedShape)
                        .clickable { onLinkClick(promotion.url) },
                    imageUrl = promotion.imageUrl,
                    contentScale = ContentScale.Crop
                )
            }
        }
        // Only HomeProductCardVo entries become cards and other types are dropped, so the index
        // given to onItemClick counts filtered products. For example, with items [card, other,
        // card] the second card reports index 1, not 2.
        val products = promotion.items.filterIsInstance<HomeProductCardVo>()
        val cardWidth = scaleWidthFactor(110, screenWidthDp)
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = scaleWidthFactor(16, screenWidthDp)),
            horizontalArrangement = Arrangement.spacedBy(scaleWidthFactor(8, screenWidthDp))
        ) {
            itemsIndexed(products) { index, product ->
                Column(
                    modifier = Modifier.width(cardWidth).clickable { onItemClick(product, index) },
                    verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(4, screenWidthDp))
                ) {
                    CommonComposables.ProductImage(
                        modifier = Modifier.size(cardWidth).clip(AppShapes.roundedShape),
                        imageUrl = product.imageUrl,
                        contentScale = ContentScale.Crop,
                        crossfade = true
                    )
                    // The name has a fixed height of 40 scaled units, so a one-line name and a
                    // two-line name keep the prices of neighbouring cards level.
                    Text(
                        text = product.title,
                        modifier = Modifier.height(scaleWidthFactor(40, screenWidthDp)),
                        style = AppTextStyles.body,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )
                    Text(text = product.salePrice.toPrice(), color = AppColors.price, style = AppTextStyles.price)
                }
            }
        }
    }
}

/**
 * The AUTO_CUTPRICE block: a row of price-cut products (picture, name of up to two lines, price).
 * A product that stays in view calls [onItemVisible] with its index, except while [isRefreshing];
 * a tap calls [onItemClick] with the index and the product.
 */
@Composable
fun CutPriceBlock(
    isRefreshing: Boolean,
    items: List<*>,
    onItemClick: (Int, HotRecommendVo) -> Unit,
    onDisappear: () -> Unit,
    onItemVisible: (Int) -> Unit
) {
    // rememberUpdatedState lets the one-time effect call the latest onDisappear instead of the one
    // from the first composition. The effect is keyed on Unit, so onDispose runs only when the
    // block leaves composition.
    val currentOnDisappear by rememberUpdatedState(onDisappear)
    DisposableEffect(Unit) { onDispose { currentOnDisappear() } }
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // items is untyped; only HotRecommendVo entries are shown and indexed, so indexes count the
    // kept products.
    val products = items.filterIsInstance<HotRecommendVo>()
    val itemWidth = scaleWidthFactor(120, screenWidthDp)
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = scaleWidthFactor(16, screenWidthDp)),
        horizontalArrangement = Arrangement.spacedBy(scaleWidthFactor(8, screenWidthDp))
    ) {
        // Items are keyed by position, so the same product moved to another index counts as a
        // different item. A tap passes the index before the product, the reverse of
        // PromotionBlock's order.
        itemsIndexed(products, key = { index, _ -> index }) { index, product ->
            Column(
                modifier = Modifier
                    .width(itemWidth)
                    .onVisibleDirection { if (!isRefreshing) onItemVisible(index) }
                    .clickable { onItemClick(index, product) }
            ) {
                CommonComposables.ProductImage(
                    modifier = Modifier
                        .padding(bottom = scaleWidthFactor(8, screenWidthDp))
                        .size(itemWidth)
                        .clip(AppShapes.roundedShape),
                    imageUrl = product.imageUrl,
                    contentScale = ContentScale.Crop,
                    crossfade = true
                )
                // The name slot is fixed at 46 scaled units plus 4 of bottom padding, so prices
                // line up across cards whatever the name length.
                Text(
                    text = product.productName,
                    modifier = Modifier
                        .padding(bottom = scaleWidthFactor(4, screenWidthDp))
                        .height(scaleWidthFactor(46, screenWidthDp)),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    style = AppTextStyles.body
                )
                // The price is formatted with toPrice, as in PromotionBlock's cards.
                Text(text = product.price.toPrice(), color = AppColors.price, style = AppTextStyles.price)
            }
        }
    }
}
