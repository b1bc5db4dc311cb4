/*
 * Draws the product detail screen from one ProductUiState and passes every tap back to the caller
 * through the lambda parameters. The only state it keeps is scroll position, pager position and
 * each picture page's loaded flag. The layout is a fixed title bar, a weighted scrolling middle
 * and a fixed bottom bar. While state.isLoading is true, only the title bar and a spinner are
 * composed.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import theme.AppColors
import app.screens.SubDirectionsLink
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.ui.common.ProductPager
import tw.com.quavazo.app24h.util.formatIntWithPrefix
import tw.com.quavazo.app24h.util.scaledDp

/**
 * The product page's body over ProductViewModel's state, written from the page's pieces and
 * ProductUiState, as the page's top composable (ProductComposables.ProductDetailScreen, which
 * makes the view model) is lost: top bar with back, the picture pager (ProductPager with
 * ProductComposables.ProductImage), brand and name, the price (the price before discount struck
 * through), the gifts and the specs (ProductSectionContent; a tap opens their popup), the reviews
 * (ProductComposables.ProductActionRow), the link to the product's notice, and a bottom bar with the wishlist toggle and add to cart
 * (enabled as buttonStatus says).
 */
@Composable
fun ProductDetailPage(
    state: ProductUiState,
    onBack: () -> Unit,
    onPictureClick: (Int) -> Unit,
    onGiftsClick: () -> Unit,
    onSpecsClick: () -> Unit,
    onCommentsClick: () -> Unit,
    onCommentClick: (ProductCommentItemVo) -> Unit,
    onWishToggle: () -> Unit,
    onAddToCart: () -> Unit,
    onSubDirectionsClick: () -> Unit = {},
    onNoticeClick: () -> Unit = {},
) {
    // Screen width in dp is passed to every scaledDp call below, so paddings, spacing and image
    // sizes follow the device width.
    val width = LocalConfiguration.current.screenWidthDp
    val product = state.productMain
    Column(modifier = Modifier.fillMaxSize().background(AppColors.white)) {
        // The title bar is composed before the loading check, so the back action stays reachable
        // while data loads.
        CommonComposables.TitleBar(product.headerTitle, onBack)
        // weight(1f) lets the spinner take all height under the title bar. return@Column then
        // leaves the outer Column's lambda, so neither the scroll area nor the bottom bar
        // (wishlist and add to cart) exists during loading.
        if (state.isLoading) {
            Box(modifier = Modifier.fillMaxWidth().weight(1f), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = AppColors.primary)
            }
            return@Column
        }
        // weight(1f) gives the scroll area only the height left between the title bar and the
        // bottom bar, which keeps the bottom bar on screen however long the content is.
        Column(modifier = Modifier.fillMaxWidth().weight(1f).verticalScroll(rememberScrollState())) {
            val pics = product.pics
            // The pager is skipped entirely when there are no pictures, so no empty square area is
            // reserved.
            if (pics.isNotEmpty()) {
                val pagerState = rememberPagerState { pics.size }
                ProductPager(
                    pageCount = pics.size,
                    showIndicator = true,
                    state = pagerState,
                    modifier = Modifier.fillMaxWidth().aspectRatio(1f).testTag("product_pictures"),
                ) { page ->
                    val loaded = remember { mutableStateOf(false) }
                    // The loaded flag is remembered inside each page's content, so every page
                    // tracks its own image state. A tap reports the page index to onPictureClick,
                    // for example 2 for the third picture.
                    ProductComposables.ProductImage(
                        Modifier.fillMaxWidth().aspectRatio(1f),
                        pics[page],
                        loaded,
                        scaledDp(100, width),
                        scaledDp(100, width),
                        true,
                    ) { onPictureClick(page) }
                }
            }
            Column(
                modifier = Modifier.padding(scaledDp(16, width)),
                verticalArrangement = Arrangement.spacedBy(scaledDp(8, width)),
            ) {
                // The brand line is omitted when the brand string is empty, so spacedBy adds no
                // gap for it.
                if (product.titleBrand.isNotEmpty()) {
                    Text(text = product.titleBrand, color = AppColors.gray, fontSize = 14.sp)
                }
                Text(
                    text = product.productTitle,
                    modifier = Modifier.testTag("product_title"),
                    color = AppColors.textPrimary,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                )
                // Bottom alignment lines up the 22sp price and the 14sp struck price along their
                // lower edge.
                Row(verticalAlignment = Alignment.Bottom, horizontalArrangement = Arrangement.spacedBy(scaledDp(8, width))) {
                    Text(
                        text = product.mainPrice.formatIntWithPrefix("$"),
                        modifier = Modifier.testTag("product_price"),
                        color = AppColors.highlight,
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    // The old price shows only when it is strictly greater than the selling price.
                    // For example, 1000 against 800 shows both prices, while 800 against 800 shows
                    // only one.
                    if (product.deletePrice > product.mainPrice) {
                        Text(
                            text = product.deletePrice.formatIntWithPrefix("$"),
                            color = AppColors.gray,
                            fontSize = 14.sp,
                            textDecoration = TextDecoration.LineThrough,
                        )
                    }
                }
            }
            // The sub-directions link appears only for subscription products.
            if (product.isSubscription) SubDirectionsLink(onSubDirectionsClick)
            // Each optional section draws its own divider, so an empty list leaves neither a
            // divider nor a blank row. The whole column is the tap target.
            if (state.giftList.isNotEmpty()) {
                Divider(color = AppColors.divider)
                Column(modifier = Modifier.fillMaxWidth().clickable(onClick = onGiftsClick)) {
                    ProductSectionContent(width, 0, state.giftList)
                }
            }
            if (state.specList.isNotEmpty()) {
                Divider(color = AppColors.divider)
                Column(modifier = Modifier.fillMaxWidth().clickable(onClick = onSpecsClick)) {
                    ProductSectionContent(width, 1, state.specList)
                }
            }
            // The reviews row appears only when at least one comment exists.
            if (state.productComment.totalComment > 0) {
                Divider(color = AppColors.divider)
                ProductComposables.ProductActionRow(
                    Modifier.padding(scaledDp(16, width)),
                    state.productComment,
                    onCommentsClick,
                    onCommentClick,
                )
            }
            // The notice entry is always shown once loading ends.
            Divider(color = AppColors.divider)
            // clickable comes before padding in the modifier chain, so the padded area also
            // responds to taps.
            Text(
                text = stringResource(R.string.product_notice_title),
                modifier = Modifier.fillMaxWidth().clickable(onClick = onNoticeClick).padding(scaledDp(16, width)).testTag("product_notice"),
                color = AppColors.textPrimary,
                fontSize = 14.sp,
            )
        }
        // The bottom bar sits outside the scroll area and stays fixed at the bottom.
        Divider(color = AppColors.divider)
        Row(
            modifier = Modifier.fillMaxWidth().padding(scaledDp(8, width)),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(scaledDp(8, width)),
        ) {
            // The icon shows the solid heart when state.isTrack is true and the outline heart
            // otherwise. The toggle itself is left to onWishToggle.
            IconButton(onClick = onWishToggle, modifier = Modifier.testTag("product_wish")) {
                Icon(
                    painter = painterResource(if (state.isTrack) R.drawable.ic_action_heart_solid else R.drawable.ic_action_heart_line),
                    contentDescription = null,
                    tint = AppColors.highlight,
                )
            }
            // The button is disabled when buttonStatus.buttonDisable is true. buttonColors only
            // sets the enabled background to state.buttonColor, so a disabled button uses the
            // library's default disabled color.
            Button(
                onClick = onAddToCart,
                enabled = !state.buttonStatus.buttonDisable,
                modifier = Modifier.weight(1f).testTag("product_add_to_cart"),
                colors = ButtonDefaults.buttonColors(backgroundColor = state.buttonColor),
            ) {
                // The label is always white, whether or not the button is enabled.
                Text(text = stringResource(R.string.add_to_cart), color = AppColors.white)
            }
        }
    }
}
