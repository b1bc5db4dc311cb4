/*
 * Builds the member centre in Compose: header pieces and one scrolling column, each tagged with a
 * layoutId so the caller's MotionLayout can place them, plus separate dialogs, a bottom sheet, a
 * maintenance page and a guide bubble. Data comes in as read-only State handles. Taps either call
 * onNavigateTo with a route string or write MutableState flags (login dialog, developer popup,
 * action dialog, announcement dialog and its selection), which the caller reads to show the
 * matching dialog. The review shortcut also writes its measured position into reviewBubbleOffset,
 * which the caller can pass on to ReviewGuideBubble. Config icons resolve their route through
 * itemRoute: their own navVo route first, else their url in the web view, else no navigation.
 */
package tw.com.quavazo.app24h.ui.customer

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import member.LoginInfo
import theme.AppColors
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.navigation.ContactUsRoute
import tw.com.quavazo.app24h.navigation.CustomerScannerDestination
import tw.com.quavazo.app24h.navigation.FaqDestination
import tw.com.quavazo.app24h.navigation.HistoryDestination
import tw.com.quavazo.app24h.navigation.NotificationDest
import tw.com.quavazo.app24h.navigation.ProductReviewRoute
import tw.com.quavazo.app24h.navigation.ProductRoute
import tw.com.quavazo.app24h.navigation.SettingDestination
import tw.com.quavazo.app24h.navigation.WebViewDest
import tw.com.quavazo.app24h.service.App24hUser
import tw.com.quavazo.app24h.service.RemoteConfigItemVo
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.service.NavigationVo
import tw.com.quavazo.app24h.ui.customer.index.AnnouncementVo
import tw.com.quavazo.app24h.ui.customer.index.CustomerPointsMenuClick
import tw.com.quavazo.app24h.ui.customer.index.CustomerRecommendProductVo
import tw.com.quavazo.app24h.ui.customer.index.PointsSummaryInfoVo
import tw.com.quavazo.app24h.util.scaleWidthFactor

// The member centre's parts that CustomerScreen places: the MotionLayout content (the header
// whose ids the motion scenes name, and the scrolling sections), its dialogs and sheets.

/** The web page route of [url] (the in-app web view). */
private fun webRoute(url: String): String = WebViewDest.INSTANCE.buildDestination(mapOf("url" to url), null, null, false).route

/** The route an icon of the member-centre config opens: its link in the web view, else none. */
private fun itemRoute(item: RemoteConfigItemVo): String? = item.navVo?.route ?: item.url?.let { webRoute(it) }

/**
 * The member centre inside CustomerScreen's MotionLayout: "topBackground", "profileImage" and
 * "toolGroup" make the header that collapses with [scrollState], "content" the scrolling page
 * (welcome, announcement bar, points, shortcuts, the config's icon sections and the
 * guess-you-like products). Logged out, the avatar and the points ask for a login
 * ([showLoginDialog]).
 */
@Composable
fun CustomerMotionContent(
    scrollState: ScrollState,
    screenWidthDp: Int,
    showLoginDialog: MutableState<Boolean>,
    // The avatar opens the developer panel once signed in (the decompiled avatar's ShowStateAction).
    isShowDevPopup: MutableState<Boolean>,
    loginState: State<App24hUser>,
    isLoading: State<Boolean>,
    showActionDialog: MutableState<Boolean>,
    onNavigateTo: (String) -> Unit,
    memberInfo: State<LoginInfo?>,
    density: Density,
    statusBarHeight: Float,
    reviewBubbleOffset: MutableState<IntOffset?>,
    pointInfo: State<PointsSummaryInfoVo?>,
    memberCard: State<String?>,
    notificationList: State<List<RemoteConfigItemVo>>,
    avatarUrl: State<String?>,
    favoriteInfo: State<Int?>,
    announceId: String,
    recommendList: State<List<CustomerRecommendProductVo>>,
    context: Context,
    announcementList: State<List<AnnouncementVo>?>,
    selectedAnnouncement: MutableState<AnnouncementVo?>,
    showAnnouncementDialog: MutableState<Boolean>,
    couponInfo: State<Int?>,
    bannerList: State<List<RemoteConfigItemVo>>,
    unreadCount: State<Int>,
    orderSummary: State<List<RemoteConfigItemVo>>,
    walletInfo: State<Map<String, String>?>,
    serviceMenu: State<List<RemoteConfigItemVo>>,
) {
    // Read once per composition and captured by every tap handler below, so while logged out the
    // avatar, the points and the member shortcuts open the login dialog instead of navigating.
    val isLogin = loginState.value.isLogin
    // Every spacing in the content goes through this helper, which passes the design dp value and
    // the current screen width to scaleWidthFactor, so layouts stay in proportion across screen
    // widths.
    val unit = { dp: Int -> scaleWidthFactor(dp, screenWidthDp) }
    // statusBarHeight is in pixels, so it is converted through density to Dp before it is used as
    // the tool row's top padding, keeping the icons below the status bar.
    val statusBarDp = with(density) { statusBarHeight.toDp() }

    // The motion scenes' header colours (gradientStart/gradientEnd).
    Box(
        Modifier
            .layoutId("topBackground")
            .background(Brush.horizontalGradient(listOf(Color(0xFFE3002B), Color(0xFFFF5A5F))))
    )
    // One avatar, two outcomes: logged out it requests the login dialog, logged in it sets
    // isShowDevPopup for the caller to show its panel.
    Box(
        Modifier
            .layoutId("profileImage")
            .clip(CircleShape)
            .background(Color.White)
            .clickable { if (!isLogin) showLoginDialog.value = true else isShowDevPopup.value = true }
            .testTag("customer_avatar")
    ) {
        val url = avatarUrl.value
        // A null or blank avatarUrl shows the bundled avatar; a URL is loaded remotely with the
        // same drawable as its error image, so a failed load looks the same as no URL.
        if (url.isNullOrBlank()) {
            Image(painterResource(R.drawable.ic_cust_avatar), null, Modifier.fillMaxSize())
        } else {
            CommonComposables.ProductImage(Modifier.fillMaxSize(), url, errorImage = R.drawable.ic_cust_avatar)
        }
    }
    // The header tools sit in a row spaced by unit(8) and padded down by the status bar height.
    Row(
        Modifier.layoutId("toolGroup").padding(top = statusBarDp),
        horizontalArrangement = Arrangement.spacedBy(unit(8)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null count means the scanner icon never shows a badge.
        ToolIcon(R.drawable.ic_action_scan, null, "customer_tool_scanner") {
            onNavigateTo(CustomerScannerDestination.INSTANCE.path)
        }
        // Only the bell gets a count, the unread number that ToolIcon turns into a badge.
        ToolIcon(R.drawable.ic_action_bell, unreadCount.value, "customer_tool_notification") {
            onNavigateTo(NotificationDest.INSTANCE.path)
        }
        ToolIcon(R.drawable.ic_action_setting, null, "customer_tool_setting") {
            onNavigateTo(SettingDestination.INSTANCE.path)
        }
    }

    // The padding comes after verticalScroll, so it lies inside the scrolled content and scrolls
    // away with it instead of staying fixed at the edges.
    Column(
        Modifier
            .layoutId("content")
            .verticalScroll(scrollState)
            .padding(horizontal = unit(12), vertical = unit(12))
            .testTag("customer_content"),
        verticalArrangement = Arrangement.spacedBy(unit(12)),
    ) {
        // Welcome: the member's login id when logged in, else a login button.
        Column(Modifier.padding(top = unit(40))) {
            // The heading switches between two string resources on isLogin; the member's id is a
            // separate Text below it.
            Text(
                stringResource(if (isLogin) R.string.customer_welcome_format else R.string.customer_welcome_empty),
                color = AppColors.primaryText,
                fontWeight = FontWeight.Bold,
                fontSize = 18.sp,
            )
            if (isLogin) {
                // The member info's loginId wins, then the login state's; if both are null or
                // blank no name line is shown.
                val name = memberInfo.value?.loginId ?: loginState.value.loginId
                if (!name.isNullOrBlank()) Text(name, color = AppColors.primaryText, fontSize = 14.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                // The member card line appears only when the value is non-null and not blank.
                memberCard.value?.takeIf { it.isNotBlank() }?.let { Text(it, color = AppColors.primaryText, fontSize = 12.sp, modifier = Modifier.testTag("customer_member_card")) }
            } else {
                TextButton(onClick = { showLoginDialog.value = true }, modifier = Modifier.testTag("customer_login_button")) {
                    Text(stringResource(R.string.btn_login), color = AppColors.primary)
                }
            }
        }

        // The newest announcement, unless it is the one the member closed (announceId).
        announcementList.value?.firstOrNull()?.takeIf { it.pNo != announceId }?.let { announcement ->
            Card(
                Modifier.clickable {
                    // The announcement is stored before the flag is raised, so the dialog opens on
                    // this bar's item rather than on the list's first.
                    selectedAnnouncement.value = announcement
                    showAnnouncementDialog.value = true
                }.testTag("customer_announcement_bar"),
            ) {
                Row(Modifier.padding(unit(10)), verticalAlignment = Alignment.CenterVertically) {
                    Icon(painterResource(R.drawable.ic_cust_p_announce), null, Modifier.size(unit(18)), tint = AppColors.primary)
                    Spacer(Modifier.width(unit(6)))
                    Text(announcement.title, fontSize = 14.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                }
            }
        }

        // Points: P coins, cash points, deposit, vouchers, coupons and e-tickets.
        Card(Modifier.testTag("customer_points")) {
            // Points stay null until loaded; then every cell's first source is null and only the
            // fallbacks below can fill a value.
            val points = pointInfo.value
            // The label, the value and the CustomerPointsMenuClick kind (the page it opens) of each.
            val cells = listOf(
                Triple(R.string.customer_btn_p_points, points?.p, 0),
                Triple(R.string.customer_btn_cash_points, points?.cash ?: walletInfo.value?.get("totalAvailable"), 3),
                Triple(R.string.customer_btn_redeem, points?.redeem, 4),
                Triple(R.string.customer_btn_gift_voucher, points?.voucher, 5),
                Triple(R.string.customer_btn_coupon, points?.coupon ?: couponInfo.value?.toString(), 2),
                Triple(R.string.customer_btn_ticket, points?.eticket, 1),
            )
            // Six cells at three per row give two rows; weight(1f) splits each row's width evenly
            // between its cells.
            FlowRow(Modifier.fillMaxWidth().padding(vertical = unit(8)), maxItemsInEachRow = 3) {
                // The fallbacks only apply when the points value is null, not when it is blank.
                // For example, with points null and walletInfo {"totalAvailable" to "120"}, the
                // cash cell shows 120. With points loaded and cash "", it shows "-".
                cells.forEach { (label, value, kind) ->
                    Column(
                        Modifier
                            .weight(1f)
                            .clickable {
                                if (!isLogin) {
                                    showLoginDialog.value = true
                                } else {
                                    // The click object is built and invoked at once with the
                                    // cell's kind. Its callback casts each destination to
                                    // NavigationVo, so any other destination type would throw
                                    // ClassCastException here.
                                    CustomerPointsMenuClick(context, { destination -> onNavigateTo((destination as NavigationVo).route) }, kind)()
                                }
                            }
                            .testTag("customer_points_$kind")
                            .padding(vertical = unit(6)),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // Logged out, every cell shows "-" whatever was loaded; logged in, a null
                        // or blank value also shows "-".
                        Text(if (isLogin) value?.takeIf { it.isNotBlank() } ?: "-" else "-", fontWeight = FontWeight.Bold, fontSize = 16.sp)
                        Text(stringResource(label), fontSize = 12.sp, color = AppColors.primaryText)
                    }
                }
            }
        }

        // Shortcuts: the config's shortcut bar, the wishlist and the reviews (whose place the
        // review guide bubble points at).
        Card {
            // The config's shortcut items come first, then the wishlist and reviews, four per row.
            // For example, two config items plus these two fill exactly one row.
            FlowRow(Modifier.fillMaxWidth().padding(vertical = unit(8)), maxItemsInEachRow = 4) {
                orderSummary.value.forEach { item ->
                    IconItem(item.title, item.icon, item.iconResId, Modifier.weight(1f)) { itemRoute(item)?.let(onNavigateTo) }
                }
                // With favoriteInfo null the label is "", so IconItem draws the wishlist icon
                // without text.
                IconItem(
                    favoriteInfo.value?.let { stringResource(R.string.history_tracking_total, it.toString()) } ?: "",
                    null, R.drawable.ic_cust_tracking, Modifier.weight(1f),
                ) { if (!isLogin) showLoginDialog.value = true else onNavigateTo(HistoryDestination.INSTANCE.path) }
                // The review icon reports its position after every layout pass, so the guide
                // bubble follows it when the content scrolls or resizes.
                IconItem(
                    "", null, R.drawable.ic_cust_review,
                    Modifier.weight(1f).onGloballyPositioned { coordinates ->
                        val bounds = coordinates.boundsInRoot()
                        // The values are root-relative pixels: the left and bottom edges of the
                        // icon. ReviewGuideBubble uses only the y value.
                        reviewBubbleOffset.value = IntOffset(bounds.left.toInt(), bounds.bottom.toInt())
                    },
                ) { if (!isLogin) showLoginDialog.value = true else onNavigateTo(ProductReviewRoute.productReviewRoute.path) }
            }
        }

        // Each section renders nothing when its list is empty. Only the service section gets a
        // "more" link, which opens the action dialog.
        IconSection(stringResource(R.string.customer_activity), bannerList.value, screenWidthDp, onNavigateTo)
        IconSection(stringResource(R.string.customer_service), serviceMenu.value, screenWidthDp, onNavigateTo) {
            showActionDialog.value = true
        }
        IconSection(stringResource(R.string.customer_help_center), notificationList.value, screenWidthDp, onNavigateTo)

        // The indicator sits inside the column between the sections and the recommendations, so it
        // takes up space in the page rather than covering it.
        if (isLoading.value) {
            CommonComposables.LoadingIndicator()
        }

        // Guess you like: two products a row, each opening its product page.
        if (recommendList.value.isNotEmpty()) {
            Text(stringResource(R.string.home_guess_card), fontWeight = FontWeight.Bold, fontSize = 16.sp)
            // chunked(2) pairs the products. For example, five products give rows of 2, 2 and 1.
            recommendList.value.chunked(2).forEach { pair ->
                Row(horizontalArrangement = Arrangement.spacedBy(unit(8))) {
                    pair.forEach { product ->
                        Column(
                            Modifier
                                .weight(1f)
                                .clip(RoundedCornerShape(unit(6)))
                                .background(Color.White)
                                .clickable {
                                    // Each card opens the product page built from the product's
                                    // id.
                                    onNavigateTo(ProductRoute.productRoute.buildDestination(mapOf("productId" to product.id), null, null, false).route)
                                }
                                .padding(unit(6))
                                .testTag("customer_recommend_${product.id}"),
                        ) {
                            CommonComposables.ProductImage(Modifier.fillMaxWidth().height(unit(140)), product.imageUrl)
                            Text(product.title, fontSize = 13.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
                            // The first $ is a literal sign, and the template after it inserts the
                            // sale price.
                            Text("$${product.salePrice}", color = AppColors.primary, fontWeight = FontWeight.Bold, fontSize = 14.sp)
                        }
                    }
                    // A lone last product gets an empty weighted partner, so it keeps half the
                    // row's width instead of stretching across it.
                    if (pair.size == 1) Spacer(Modifier.weight(1f))
                }
            }
        }
        // Trailing space at the bottom of the scrolled content.
        Spacer(Modifier.height(unit(24)))
    }
}

/** A white header tool icon with an unread [count] badge (99+ above 99) when positive. */
@Composable
private fun ToolIcon(iconRes: Int, count: Int?, tag: String, onClick: () -> Unit) {
    // The click area includes the 4.dp padding because clickable comes before it.
    Box(Modifier.clickable(onClick = onClick).padding(4.dp).testTag(tag)) {
        Icon(painterResource(iconRes), null, Modifier.size(24.dp), tint = Color.White)
        // Null or non-positive counts draw no badge; for example 150 shows "99+" and 7 shows "7".
        if (count != null && count > 0) {
            Text(
                if (count > 99) "99+" else count.toString(),
                color = Color.White,
                fontSize = 9.sp,
                modifier = Modifier.align(Alignment.TopEnd).clip(CircleShape).background(Color(0xFFFFA000)).padding(horizontal = 3.dp),
            )
        }
    }
}

/**
 * A full-width white box with rounded corners. Its content goes in a Box, so several children
 * would overlap; each caller in the file passes a single Row, Column or FlowRow.
 */
@Composable
private fun Card(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Box(modifier.fillMaxWidth().clip(RoundedCornerShape(8.dp)).background(Color.White)) { content() }
}

/** An icon (a remote [iconUrl] or a drawable [iconRes]) over its [label]. */
@Composable
private fun IconItem(label: String, iconUrl: String?, iconRes: Int?, modifier: Modifier, onClick: () -> Unit) {
    // The padding comes after clickable, so the padded area is part of the touch target.
    Column(
        modifier.clickable(onClick = onClick).padding(vertical = 6.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A drawable icon takes precedence over the URL. Color.Unspecified leaves the drawable's
        // own colours untinted.
        if (iconRes != null) {
            Icon(painterResource(iconRes), null, Modifier.size(28.dp), tint = Color.Unspecified)
        } else {
            CommonComposables.ProductImage(Modifier.size(28.dp), iconUrl)
        }
        // An empty label shows the icon alone, as the review shortcut does.
        if (label.isNotEmpty()) Text(label, fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}

/** A titled grid of the config's icons; nothing when [items] is empty. */
@Composable
private fun IconSection(
    title: String,
    items: List<RemoteConfigItemVo>,
    screenWidthDp: Int,
    onNavigateTo: (String) -> Unit,
    onMore: (() -> Unit)? = null,
) {
    // Returns before the Card, so an empty list leaves no title or blank card behind.
    if (items.isEmpty()) return
    Card {
        Column(Modifier.padding(scaleWidthFactor(10, screenWidthDp))) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(title, fontWeight = FontWeight.Bold, fontSize = 15.sp, modifier = Modifier.weight(1f))
                // The "more" text exists only when the caller passes onMore.
                if (onMore != null) {
                    Text(stringResource(R.string.customer_btn_more), fontSize = 12.sp, modifier = Modifier.clickable(onClick = onMore))
                }
            }
            // Four icons per row with equal weights, so a last row of fewer icons leaves empty
            // space instead of stretching them.
            FlowRow(Modifier.fillMaxWidth(), maxItemsInEachRow = 4) {
                items.forEach { item ->
                    IconItem(item.title, item.icon, item.iconResId, Modifier.weight(1f)) { itemRoute(item)?.let(onNavigateTo) }
                }
            }
        }
    }
}

/**
 * The customer-service choices: the help centre (FAQ) or the contact form; [onAction] gets the
 * chosen route.
 */
@Composable
fun CustomerActionDialog(show: Boolean, onDismiss: () -> Unit, onAction: (String) -> Unit) {
    // Visibility belongs to the caller's flag: when it is false nothing is composed, and the
    // dialog never clears the flag itself.
    if (!show) return
    Dialog(onDismissRequest = onDismiss) {
        Column(
            Modifier.clip(RoundedCornerShape(12.dp)).background(Color.White).padding(16.dp).testTag("customer_action_dialog"),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(stringResource(R.string.customer_service), fontWeight = FontWeight.Bold, fontSize = 16.sp)
            // The FAQ and contact buttons only hand a route to onAction; closing the dialog is
            // left to the caller.
            TextButton(onClick = { onAction(FaqDestination.INSTANCE.path) }) { Text(stringResource(R.string.customer_help_center)) }
            TextButton(onClick = { onAction(ContactUsRoute.contactUsRoute.path) }) { Text(stringResource(R.string.cancel_refund_to_contactus_button)) }
            // Cancel does the same as tapping outside the dialog: it calls onDismiss.
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.btn_cancel)) }
        }
    }
}

/** The round customer-service button at the bottom end of the member centre. */
@Composable
fun CustomerServiceButton(modifier: Modifier?, onClick: () -> Unit) {
    // A null modifier falls back to a plain Modifier. The caller's modifier comes first, so its
    // positioning is applied before the fixed 52.dp size.
    Box(
        (modifier ?: Modifier)
            .size(52.dp)
            .clip(CircleShape)
            .background(Color.White)
            .clickable(onClick = onClick)
            .testTag("customer_service_button"),
        contentAlignment = Alignment.Center,
    ) {
        Image(painterResource(R.drawable.ic_cust_cs), null, Modifier.size(36.dp))
    }
}

/**
 * The customer-service sheet while [show]: the customer service centre ([route]) and the
 * service choices ([onAction]).
 */
@Composable
fun CustomerServiceSheet(
    route: String,
    show: Boolean,
    onDismiss: () -> Unit,
    onAction: () -> Unit,
    onNavigateTo: (String) -> Unit,
) {
    // When show is false nothing is composed.
    if (!show) return
    ModalBottomSheet(onDismissRequest = onDismiss, modifier = Modifier.testTag("customer_service_sheet")) {
        Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(painterResource(R.drawable.boxman_service), null, Modifier.size(48.dp))
                Text(stringResource(R.string.customer_service), fontWeight = FontWeight.Bold, fontSize = 16.sp)
            }
            // The sheet is dismissed before navigating to the route, so it is closed by the time
            // the next screen opens.
            TextButton(onClick = {
                onDismiss()
                onNavigateTo(route)
            }) { Text(stringResource(R.string.customer_service)) }
            // This button also dismisses first, then runs onAction.
            TextButton(onClick = {
                onDismiss()
                onAction()
            }) { Text(stringResource(R.string.customer_help_center)) }
        }
    }
}

/** The page shown while the member services are under maintenance: [message], back and home. */
@Composable
fun MaintenanceScreen(message: String, onBackClicked: () -> Unit, onHome: () -> Unit) {
    // Centred both ways on a white full-screen column with the message between the image and the
    // buttons.
    Column(
        Modifier.fillMaxSize().background(Color.White).padding(24.dp).testTag("customer_maintenance"),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(painterResource(R.drawable.boxman_bot), null, Modifier.size(120.dp))
        Text(message, fontSize = 15.sp, modifier = Modifier.padding(vertical = 16.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // The cancel-labelled button triggers onBackClicked; the home button triggers onHome.
            TextButton(onClick = onBackClicked) { Text(stringResource(R.string.btn_cancel)) }
            TextButton(onClick = onHome) { Text(stringResource(R.string.item_to_home)) }
        }
    }
}

/**
 * The new-function guide under the reviews shortcut ([offset], in pixels of the root); it goes
 * away with its button.
 */
@Composable
fun ReviewGuideBubble(offset: IntOffset, screenWidthDp: Int, viewModel: CustomerViewModel) {
    // The closed flag is remembered only in composition, so the bubble comes back whenever this
    // composable enters composition again.
    val closed = remember { mutableStateOf(false) }
    if (closed.value) return
    // A full-size box is used so the column can be offset vertically within it.
    Box(Modifier.fillMaxSize()) {
        Column(
            Modifier
                .offset { IntOffset(0, offset.y) }
                .padding(horizontal = scaleWidthFactor(16, screenWidthDp))
                .widthIn(max = scaleWidthFactor(260, screenWidthDp))
                .clip(RoundedCornerShape(8.dp))
                .background(Color(0xE6333333))
                .padding(12.dp)
                .testTag("customer_review_guide"),
        ) {
            Text(stringResource(R.string.customer_spotlight_title), color = Color.White, fontWeight = FontWeight.Bold)
            Text(stringResource(R.string.customer_spotlight_desc), color = Color.White, fontSize = 13.sp)
            // The button hides the bubble by setting the local flag; nothing outside this
            // composable is told.
            TextButton(onClick = { closed.value = true }, modifier = Modifier.align(Alignment.End)) {
                Text(stringResource(R.string.customer_spotlight_btn), color = Color.White)
            }
        }
    }
}

/**
 * The announcement [selected] of [list] while [show]: its title and text; "more" opens its page
 * (through [onNavigateTo]) and closes with [onClose], dismissing only hides it ([onDismiss]).
 */
@Composable
fun AnnouncementDialog(
    show: Boolean,
    selected: AnnouncementVo?,
    list: List<AnnouncementVo>,
    onNavigateTo: (String) -> Unit,
    onClose: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The selected announcement wins, else the list's first; with neither, nothing is composed
    // even if show is true.
    val announcement = selected ?: list.firstOrNull() ?: return
    // The description HTML is flattened to plain text by toString. The "more" text is null when
    // the announcement has no url, and confirming closes the dialog before opening the url in the
    // web view.
    CommonComposables.ConfirmDialog(
        show = show,
        title = announcement.title,
        content = androidx.core.text.HtmlCompat.fromHtml(announcement.descHtml, androidx.core.text.HtmlCompat.FROM_HTML_MODE_COMPACT).toString(),
        dismissText = stringResource(R.string.btn_cancel),
        onDismiss = onDismiss,
        confirmText = stringResource(R.string.customer_btn_more).takeIf { announcement.url.isNotBlank() },
        onConfirm = {
            onClose()
            onNavigateTo(webRoute(announcement.url))
        },
    )
}
