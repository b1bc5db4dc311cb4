@file:JvmName("MemberCentreBlocksKt")
@file:OptIn(ExperimentalLayoutApi::class)
package tw.com.quavazo.app24h.ui.customer.index

import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import theme.AppColors
import theme.AppTextStyles
import theme.ImageBackgroundColor
import theme.ImageCornerShape
import theme.R18MaskColor
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.App24hUser
import tw.com.quavazo.app24h.service.NavigationVo
import tw.com.quavazo.app24h.service.RemoteConfigItemVo
import tw.com.quavazo.app24h.service.event.AnalyticsEventVo
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.util.clickWithAnalytics
import tw.com.quavazo.app24h.util.scaledDp

// The member centre's blocks (greeting, points, shopping overview, notice bar, icon blocks, tracked
// products and guess-you-like), each a white card in the centre's content column.

/** The white rounded card that every block of the member centre sits in. */
@Composable
private fun BlockCard(modifier: Modifier, content: @Composable () -> Unit) {
    val width = LocalConfiguration.current.screenWidthDp
    Column(
        modifier
            .fillMaxWidth()
            .padding(horizontal = scaledDp(12, width))
            .clip(RoundedCornerShape(scaledDp(8, width)))
            .background(Color.White)
            .padding(scaledDp(12, width)),
        verticalArrangement = Arrangement.spacedBy(scaledDp(8, width)),
    ) { content() }
}

/**
 * The greeting under the avatar: [welcomeText], then the member's login id once signed in, or a
 * login link that runs [onClick] (the sign-in popup) when signed out.
 */
@Composable
fun WelcomeHeader(user: App24hUser, welcomeText: String, onClick: () -> Unit) {
    Column(Modifier.testTag("customer_welcome")) {
        Text(welcomeText, style = AppTextStyles.title, fontWeight = FontWeight.Bold, color = AppColors.primaryText)
        val loginId = user.loginId
        if (user.isLogin && !loginId.isNullOrBlank()) {
            Text(loginId, style = AppTextStyles.body, color = AppColors.primaryText, maxLines = 1, overflow = TextOverflow.Ellipsis)
        } else if (!user.isLogin) {
            Text(
                stringResource(R.string.btn_login),
                style = AppTextStyles.body,
                color = AppColors.primary,
                modifier = Modifier.clickable(onClick = onClick).testTag("customer_login_button"),
            )
        }
    }
}

/**
 * The points summary: P coins, cash points, stored value, gift vouchers, e-tickets and coupons
 * (the menu positions 1 to 6 that [CustomerPointsMenuClick] tracks; "-" while a value is blank);
 * a cell opens its page through [CustomerPointsMenuClick].
 */
@Composable
fun PointsSummaryCard(info: PointsSummaryInfoVo?, onNavigateTo: (String) -> Unit) {
    val context = LocalContext.current
    val width = LocalConfiguration.current.screenWidthDp
    // The label, the value and the CustomerPointsMenuClick kind (the page it opens) of each cell.
    val cells = listOf(
        Triple(R.string.customer_btn_p_points, info?.p, 0),
        Triple(R.string.customer_btn_cash_points, info?.cash, 3),
        Triple(R.string.customer_btn_redeem, info?.redeem, 4),
        Triple(R.string.customer_btn_gift_voucher, info?.voucher, 5),
        Triple(R.string.customer_btn_ticket, info?.eticket, 1),
        Triple(R.string.customer_btn_coupon, info?.coupon, 2),
    )
    FlowRow(Modifier.fillMaxWidth().testTag("customer_points"), maxItemsInEachRow = 3) {
        cells.forEach { (label, value, kind) ->
            Column(
                Modifier
                    .weight(1f)
                    .clickable { CustomerPointsMenuClick(context, { destination -> onNavigateTo((destination as NavigationVo).route) }, kind)() }
                    .padding(vertical = scaledDp(6, width))
                    .testTag("customer_points_$kind"),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(value?.takeIf { it.isNotBlank() } ?: "-", style = AppTextStyles.title, fontWeight = FontWeight.Bold)
                Text(stringResource(label), style = AppTextStyles.small, color = AppColors.primaryText)
            }
        }
    }
}

/**
 * The notice bar: the newest of [announcements] (a tap hands it to [onAnnouncementClick]) and a
 * "more" link ([onMoreClick]); nothing while the list is empty.
 */
@Composable
fun NoticeBar(
    modifier: Modifier,
    announcements: List<AnnouncementVo>,
    onAnnouncementClick: (AnnouncementVo) -> Unit,
    onMoreClick: () -> Unit,
) {
    val first = announcements.firstOrNull() ?: return
    val width = LocalConfiguration.current.screenWidthDp
    BlockCard(modifier.testTag("customer_notice_bar")) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(painterResource(R.drawable.ic_cust_p_announce), null, Modifier.size(scaledDp(18, width)), tint = AppColors.primary)
            Text(
                first.title,
                style = AppTextStyles.body,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = scaledDp(6, width))
                    .clickable { onAnnouncementClick(first) }
                    .testTag("customer_notice_title"),
            )
            Text(
                stringResource(R.string.customer_btn_more),
                style = AppTextStyles.small,
                color = AppColors.textSecondary,
                modifier = Modifier.clickable(onClick = onMoreClick).testTag("customer_notice_more"),
            )
        }
    }
}

/**
 * A block of config icons under [title], four to a row; a tap hands the icon's position and item
 * to [onItemClick]. [blockTag], [titleTag] and [itemTag] (suffixed with the position) are the
 * test tags.
 */
@Composable
fun IconBlock(
    modifier: Modifier,
    title: String,
    items: List<RemoteConfigItemVo>,
    onItemClick: (Int, RemoteConfigItemVo) -> Unit,
    blockTag: String,
    titleTag: String,
    itemTag: String,
) {
    val width = LocalConfiguration.current.screenWidthDp
    BlockCard(modifier.testTag(blockTag)) {
        Text(title, style = AppTextStyles.title, fontWeight = FontWeight.Bold, modifier = Modifier.testTag(titleTag))
        FlowRow(Modifier.fillMaxWidth(), maxItemsInEachRow = 4) {
            items.forEachIndexed { index, item ->
                Column(
                    Modifier
                        .fillMaxWidth(0.25f)
                        .clickable { onItemClick(index, item) }
                        .padding(vertical = scaledDp(6, width))
                        .testTag("${itemTag}_$index"),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(scaledDp(4, width)),
                ) {
                    val iconRes = item.iconResId
                    if (!item.icon.isNullOrBlank()) {
                        CommonComposables.ProductImage(Modifier.size(scaledDp(32, width)), item.icon, errorImage = iconRes)
                    } else if (iconRes != null) {
                        Image(painterResource(iconRes), null, Modifier.size(scaledDp(32, width)))
                    }
                    Text(item.title, style = AppTextStyles.small, textAlign = TextAlign.Center, maxLines = 2, overflow = TextOverflow.Ellipsis)
                }
            }
        }
    }
}

/**
 * The member's tracked products in a row ([onProductClick] opens one; an adult product is masked
 * unless [isAdult]), with a "more" link to the tracking list ([onMoreClick]); with none tracked, the
 * empty hint and a button that goes shopping ([onGoShopping]).
 */
@Composable
fun MemberTraceBlock(
    modifier: Modifier,
    products: List<ProductSearchVo>,
    isAdult: Boolean,
    onProductClick: (ProductSearchVo) -> Unit,
    onGoShopping: () -> Unit,
    onMoreClick: () -> Unit,
) {
    val width = LocalConfiguration.current.screenWidthDp
    BlockCard(modifier.testTag("customer_trace_block")) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                stringResource(R.string.history_tracking_total, products.size.toString()),
                style = AppTextStyles.title,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.weight(1f),
            )
            Text(
                stringResource(R.string.customer_btn_more),
                style = AppTextStyles.small,
                color = AppColors.textSecondary,
                modifier = Modifier.clickable(onClick = onMoreClick).testTag("customer_trace_more"),
            )
        }
        if (products.isEmpty()) {
            Text(stringResource(R.string.history_empty_tracking), style = AppTextStyles.body, color = AppColors.textSecondary)
            Text(
                stringResource(R.string.customer_btn_go),
                style = AppTextStyles.body,
                color = AppColors.primary,
                modifier = Modifier.clickable(onClick = onGoShopping).testTag("customer_trace_go"),
            )
        } else {
            LazyRow(horizontalArrangement = Arrangement.spacedBy(scaledDp(8, width))) {
                itemsIndexed(products) { index, product ->
                    Column(
                        Modifier
                            .width(scaledDp(92, width))
                            .clickable { onProductClick(product) }
                            .testTag("product_card_customer_tracking_item_$index"),
                        verticalArrangement = Arrangement.spacedBy(scaledDp(4, width)),
                    ) {
                        Box {
                            CommonComposables.ProductImage(
                                Modifier.size(scaledDp(92, width)).clip(ImageCornerShape).background(ImageBackgroundColor)
                                    .testTag("customer_tracking_item_${index}_image"),
                                product.prodImg,
                            )
                            // The card of CustomerProductListItem: an adult product is masked
                            // with the R18 icon unless the member may see it.
                            if (product.isAdultProduct == true && !isAdult) {
                                Box(
                                    Modifier.size(scaledDp(92, width)).clip(ImageCornerShape).background(R18MaskColor),
                                    contentAlignment = Alignment.Center,
                                ) {
                                    Icon(painterResource(R.drawable.ic_r18), null, Modifier.size(scaledDp(36, width)), tint = Color.Unspecified)
                                }
                            }
                        }
                        Text(
                            product.prodName,
                            style = AppTextStyles.small,
                            maxLines = 2,
                            minLines = 2,
                            overflow = TextOverflow.Ellipsis,
                            modifier = Modifier.testTag("customer_tracking_item_${index}_title"),
                        )
                        Text("$${product.salePrice}", style = AppTextStyles.body, color = AppColors.primary, fontWeight = FontWeight.Bold)
                    }
                }
            }
        }
    }
}

/**
 * One guess-you-like product: [columns] to a row, padded by the given dp; it reports itself shown
 * ([onShown]) once per [key] and opens the product on a tap ([onClick]).
 */
@Composable
fun RecommendProductCard(
    item: CustomerRecommendProductVo,
    paddingStart: Float,
    paddingTop: Float,
    paddingEnd: Float,
    columns: Int,
    key: Any?,
    onShown: () -> Unit,
    onClick: () -> Unit,
) {
    val width = LocalConfiguration.current.screenWidthDp
    LaunchedEffect(item.id, key) { onShown() }
    Column(
        Modifier
            .fillMaxWidth(1f / columns.coerceAtLeast(1))
            .padding(start = paddingStart.dp, top = paddingTop.dp, end = paddingEnd.dp)
            .clip(RoundedCornerShape(scaledDp(6, width)))
            .background(Color.White)
            .clickable(onClick = onClick)
            .padding(scaledDp(6, width))
            .testTag("customer_recommend_${item.id}"),
        verticalArrangement = Arrangement.spacedBy(scaledDp(4, width)),
    ) {
        CommonComposables.ProductImage(Modifier.fillMaxWidth().clip(ImageCornerShape).background(ImageBackgroundColor), item.imageUrl)
        Text(item.title, style = AppTextStyles.small, maxLines = 2, overflow = TextOverflow.Ellipsis)
        Row(verticalAlignment = Alignment.Bottom, horizontalArrangement = Arrangement.spacedBy(scaledDp(4, width))) {
            Text("$${item.salePrice}", style = AppTextStyles.body, color = AppColors.primary, fontWeight = FontWeight.Bold)
            val originalPrice = item.originalPrice
            if (originalPrice != null && originalPrice > item.salePrice) {
                Text("$$originalPrice", style = AppTextStyles.caption)
            }
        }
    }
}

/**
 * The guess-you-like block: its title and [products] two to a row; each card reports itself
 * shown ([onShown], once per [key]) and opens its product ([onClick]). Nothing while there are no
 * products.
 */
@Composable
fun GuessYouLikeBlock(
    modifier: Modifier,
    products: List<CustomerRecommendProductVo>?,
    key: Any?,
    onShown: (CustomerRecommendProductVo) -> Unit,
    onClick: (CustomerRecommendProductVo) -> Unit,
) {
    if (products.isNullOrEmpty()) return
    val width = LocalConfiguration.current.screenWidthDp
    Column(modifier.fillMaxWidth().padding(horizontal = scaledDp(8, width)).testTag("customer_guess_block")) {
        Text(
            stringResource(R.string.home_guess_card),
            style = AppTextStyles.title,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(horizontal = scaledDp(4, width)),
        )
        FlowRow(Modifier.fillMaxWidth()) {
            products.forEach { product ->
                RecommendProductCard(
                    product,
                    4f,
                    8f,
                    4f,
                    2,
                    key,
                    { onShown(product) },
                    { onClick(product) },
                )
            }
        }
    }
}

/**
 * One button of the shopping overview: the icon [iconRes] with a [badgeCount] badge when it has
 * one, and [title] under it; a tap sends [event] and runs [onClick].
 */
@Composable
fun ShoppingOverviewButton(
    modifier: Modifier,
    title: String,
    iconRes: Int?,
    badgeCount: Int?,
    event: AnalyticsEventVo,
    onClick: () -> Unit,
    testTag: String,
) {
    val width = LocalConfiguration.current.screenWidthDp
    Column(
        modifier
            .clickWithAnalytics(event, onClick)
            .padding(vertical = scaledDp(4, width))
            .testTag(testTag),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(scaledDp(4, width)),
    ) {
        Box {
            if (iconRes != null) {
                Image(painterResource(iconRes), null, Modifier.size(scaledDp(32, width)))
            }
            if (badgeCount != null) {
                CommonComposables.numberBadge(Modifier.align(Alignment.TopEnd), badgeCount, AppColors.primary)
            }
        }
        Text(title, style = AppTextStyles.small, color = AppColors.primaryText, textAlign = TextAlign.Center, maxLines = 1)
    }
}

/**
 * The shopping overview under the points: one equal-width [ShoppingOverviewButton] per item of
 * [items] (orders, wishlist, buy again, reviews); only the reviews button shows [reviewCount].
 * A tap logs "customer_center_button_click" for [userId] and hands the item's position and the
 * item to [onItemClick].
 */
@Composable
fun ShoppingOverviewBlock(
    modifier: Modifier,
    items: List<RemoteConfigItemVo>?,
    reviewCount: Int,
    onItemClick: (Int, RemoteConfigItemVo) -> Unit,
    userId: String?,
) {
    val width = LocalConfiguration.current.screenWidthDp
    Row(
        modifier
            .fillMaxWidth()
            .padding(start = scaledDp(12, width), top = scaledDp(4, width), end = scaledDp(12, width), bottom = scaledDp(12, width))
            .testTag("customer_shopping_block"),
    ) {
        items?.forEachIndexed { index, item ->
            // An id outside the four known ones gets an empty test tag and item_name.
            val testTag = when (item.id) {
                "orders" -> "customer_shopping_order_btn"
                "wishlist" -> "customer_shopping_tracking_btn"
                "rebuy" -> "customer_shopping_buyagain_btn"
                "reviews" -> "customer_shopping_reviews_btn"
                else -> ""
            }
            val event = remember(userId, item.id) {
                val itemName = when (item.id) {
                    "orders" -> "cs_order"
                    "wishlist" -> "cs_savelist_new"
                    "rebuy" -> "cs_buyagain"
                    "reviews" -> "reviews"
                    else -> ""
                }
                val bundle = Bundle()
                bundle.putString("user_id", userId)
                bundle.putString("item_name", itemName)
                bundle.putString("location_block", "shopping_overview")
                AnalyticsEventVo("customer_center_button_click", bundle)
            }
            ShoppingOverviewButton(
                Modifier.weight(1f),
                item.title,
                item.iconResId,
                if (item.id == "reviews") reviewCount else null,
                event,
                { onItemClick(index, item) },
                testTag,
            )
        }
    }
}
