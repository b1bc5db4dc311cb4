/*
 * Routes many two-argument callbacks from the order, home, product, subscription and notification
 * screens through one function class whose behaviour is fixed when it is built. Each constructor
 * stores up to three captured values and a case index. invoke reads the index and casts the stored
 * values, and in some cases the two call arguments, to the types that branch expects. Branches
 * either render a composable from the captured values, or handle a click by updating shared
 * MutableState, logging analytics, and then navigating or launching a coroutine. A wrong index or
 * wrongly typed values fail with a cast exception when invoked, not when constructed.
 */
package tw.com.quavazo.app24h.ui.customer.order

import android.os.Bundle
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.vo2.RefundProdVo
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.App24hUser
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.service.NavigationState
import tw.com.quavazo.app24h.service.event.AnalyticsTracker
import tw.com.quavazo.app24h.service.event.Content
import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.Feature
import tw.com.quavazo.app24h.service.event.Placement
import tw.com.quavazo.app24h.service.event.Target
import tw.com.quavazo.app24h.ui.common.BannerVo
import tw.com.quavazo.app24h.ui.common.EmptyInteractionSource
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.common.ProductViewModel as CommonProductViewModel
import tw.com.quavazo.app24h.ui.common.TabItemVo
import tw.com.quavazo.app24h.ui.common.TextButton
import tw.com.quavazo.app24h.ui.customer.order.cancelRefund.CancelRefundViewModel
import tw.com.quavazo.app24h.ui.customer.order.cancelRefund.RefundDetailLoader
import tw.com.quavazo.app24h.ui.customer.order.cancelRefund.RefundProductItem
import tw.com.quavazo.app24h.ui.customer.subscribe.SubscribeClosingStatusEnum
import tw.com.quavazo.app24h.ui.customer.subscribe.SubscribeDivider
import tw.com.quavazo.app24h.ui.customer.subscribe.SubscribeHeaderText
import tw.com.quavazo.app24h.ui.customer.subscribe.SubscribeOptionItem
import tw.com.quavazo.app24h.ui.history.SimilarProductBiddingNavigator
import tw.com.quavazo.app24h.ui.home.HomeAnalytics
import tw.com.quavazo.app24h.ui.home.HomeBlockEnum
import tw.com.quavazo.app24h.ui.home.HomeEventAttrEnum
import tw.com.quavazo.app24h.ui.home.HomeEventLocBlockEnum
import tw.com.quavazo.app24h.ui.home.HomeProductCardVo
import tw.com.quavazo.app24h.ui.home.HomeTopBar
import tw.com.quavazo.app24h.ui.home.auto.ScrollToPageLambda
import tw.com.quavazo.app24h.ui.home.floatingbtn.PrestitialAdsBannerVo
import tw.com.quavazo.app24h.ui.home.roadsign.BrandActivityVo
import tw.com.quavazo.app24h.ui.home.roadsign.BrandSection
import tw.com.quavazo.app24h.ui.home.roadsign.FeatureActivityVo
import tw.com.quavazo.app24h.ui.home.roadsign.FeatureBlock
import tw.com.quavazo.app24h.ui.home.roadsign.createEventBundle
import tw.com.quavazo.app24h.ui.notification.NotificationItem
import tw.com.quavazo.app24h.ui.notification.NotificationItemCard
import tw.com.quavazo.app24h.ui.notification.PushHintToast
import tw.com.quavazo.app24h.ui.product.ProductItemList
import tw.com.quavazo.app24h.ui.product.ProductViewModel
import tw.com.quavazo.app24h.ui.product.RecommendItemVo
import tw.com.quavazo.app24h.ui.product.SendViewItemEvent
import tw.com.quavazo.app24h.ui.product.SubscribeTitle
import tw.com.quavazo.app24h.ui.product.commentDetail.SortSheet
import tw.com.quavazo.app24h.ui.product.tracking.EventTrackingBuffer
import tw.com.quavazo.app24h.ui.search.NotFoundMessage
import tw.com.quavazo.app24h.util.scaledDp

// Two-argument callbacks merged into one class; the case index picks the body.
@Suppress("UNCHECKED_CAST")
class LambdaDispatcher2 : (Any?, Any?) -> Any? {
    /**
     * Selects the when branch in invoke. Values 0 to 22 each have their own body, and any other
     * value falls through to the not-found message branch.
     */
    val caseIndex: Int
    /**
     * The captured slots are untyped, and what each one holds depends on the case. For example,
     * firstArg is a CoroutineScope in cases 3, 7 and 19 but a deep-link lambda in case 4.
     */
    val firstArg: Any?
    val thirdArg: Any?
    val secondArg: Any?

    constructor(firstArg: MutableState<*>, thirdArg: () -> Any?, secondArg: () -> Any?) {
        // Fixes the case to 17. The flag state goes into firstArg and the two lambdas into
        // thirdArg and secondArg, which case 17 passes to PushHintToast as third, then second.
        caseIndex = 17
        this.firstArg = firstArg
        this.thirdArg = thirdArg
        this.secondArg = secondArg
    }

    /**
     * Fixes the case to 6, the subscription closing-option sheet. The selected-type state is
     * firstArg, the close callback is thirdArg and the confirm callback is secondArg.
     */
    constructor(thirdArg: () -> Any?, firstArg: MutableState<*>, secondArg: (Any?) -> Any?) {
        caseIndex = 6
        this.thirdArg = thirdArg
        this.firstArg = firstArg
        this.secondArg = secondArg
    }

    /**
     * Fixes the case to 9, the home top bar. The three lambdas fill thirdArg, firstArg and
     * secondArg in parameter order, and the Int argument is not stored.
     */
    constructor(thirdArg: () -> Any?, firstArg: () -> Any?, secondArg: () -> Any?, unused: Int) {
        caseIndex = 9
        this.thirdArg = thirdArg
        this.firstArg = firstArg
        this.secondArg = secondArg
    }

    /**
     * General form: the caller supplies the case index directly, and the three values land in the
     * first, second and third slots in argument order.
     */
    constructor(firstArg: Any?, secondArg: Any?, thirdArg: Any?, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
    }

    /**
     * Same slot assignment as the general form; the extra Int before the index is ignored.
     */
    constructor(firstArg: Any?, secondArg: Any?, thirdArg: Any?, unused: Int, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
    }

    /**
     * Composable branches ignore p1 and p2. Click branches 3, 4, 7, 8, 10, 11, 14, 15, 19, 20 and
     * 22 cast them to the clicked item's key or object and its position.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val case = caseIndex
        // Every branch returns this value, so the declared Any? result is always Unit.
        val result: Unit = Unit
        val third: Any? = thirdArg
        val second: Any? = secondArg
        val first: Any? = firstArg
        when (case) {
            0 -> { val serialInfo = first as SerialInfoVo; val location = second as List<*>; val onDismiss = third as (() -> Unit); SerialNoPopup(serialInfo, location, onDismiss); return result }
            1 -> { val url = first as String; val payInfo = second as AtmIbonPayInfo; val onDismiss = third as (() -> Unit); AtmPaymentInfo(url, payInfo, onDismiss); return result }
            2 -> { val item = first as RefundProdVo; val typeEnable = second as Set<*>; val onSelectChange = third as ((Any?, Any?) -> Any?); RefundProductItem(item, typeEnable, onSelectChange); return result }
            // When isSelected is true, only the rfmId is stored as the selected order key. When it
            // is false, the key is left as it was, and the refund detail for that rfmId is loaded
            // in a coroutine on the captured scope rather than inline.
            3 -> { val coroutineScope = first as CoroutineScope; val selectedOrderKey = second as MutableState<String?>; val viewModel = third as CancelRefundViewModel; val rfmId = p1 as String; val isSelected = p2 as Boolean; if (isSelected) { selectedOrderKey.value = rfmId } else { coroutineScope.launch { RefundDetailLoader(viewModel, rfmId) } }; return result }
            // The cover block is read from the home block map under the key of HomeBlockEnum.COV
            // and cast to PrestitialAdsBannerVo. A missing entry makes that cast throw before
            // anything is tracked. Tracking uses the current user and the banner's position, and
            // only after it does the banner link go through requestBlocking to the deep-link
            // handler.
            4 -> { val handleDeepLink = first as ((Any?) -> Any?); val homeBlockMap = second as MutableState<Map<String, Any?>>; val user = third as MutableState<App24hUser?>; val bannerVo = p1 as BannerVo; val index = p2 as Int; val covVo = homeBlockMap.value[HomeBlockEnum.COV.value] as PrestitialAdsBannerVo; HomeAnalytics.trackCoverView(covVo, user.value, bannerVo, index); handleDeepLink(NavigationState.requestBlocking(bannerVo.link)); return result }
            5 -> { val subscribeName = first as String; val shipmentNumber = second as String; val productName = third as String; SubscribeHeaderText(subscribeName, shipmentNumber, productName); return result }
            6 -> {
                val onClose = third as (() -> Unit)
                val initSelectedType = first as MutableState<SubscribeClosingStatusEnum>
                val onConfirm = second as ((Any?) -> Any?)
                SubscribeTitle(stringResource(R.string.subscribe_change_Programs), onClose = onClose)
                SubscribeDivider()
                Column {
                    // Giving the option list weight 1f lets it scroll within the space left over.
                    // The confirm row below keeps its fixed 52 scaled dp height.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .verticalScroll(rememberScrollState())
                            .padding(horizontal = scaledDp(16, AppScreen.designWidth))
                    ) {
                        val recycle = SubscribeClosingStatusEnum.RECYCLE
                        // RECYCLE shows as selected both when it was chosen and while the state
                        // still holds DEFAULT, so a fresh sheet highlights it. BUYOUT and EXTEND
                        // show as selected only on an exact match.
                        val recycleSelected = ((initSelectedType.value == recycle) || (initSelectedType.value == SubscribeClosingStatusEnum.DEFAULT))
                        SubscribeOptionItem(recycle.value, stringResource(R.string.subscribe_recycle_content), recycleSelected, onClick = { initSelectedType.value = recycle })
                        SubscribeDivider()
                        val buyout = SubscribeClosingStatusEnum.BUYOUT
                        SubscribeOptionItem(buyout.value, stringResource(R.string.subscribe_buyout_content), (initSelectedType.value == buyout), onClick = { initSelectedType.value = buyout })
                        SubscribeDivider()
                        val extend = SubscribeClosingStatusEnum.EXTEND
                        SubscribeOptionItem(extend.value, stringResource(R.string.subscribe_extend_content), (initSelectedType.value == extend), onClick = { initSelectedType.value = extend })
                    }
                    SubscribeDivider()
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(scaledDp(52, AppScreen.designWidth))
                            .padding(horizontal = scaledDp(32, AppScreen.designWidth), vertical = scaledDp(6, AppScreen.designWidth))
                    ) {
                        // Confirm passes the state value unchanged. If no option was tapped, that
                        // value is DEFAULT, not RECYCLE, even though RECYCLE appeared selected.
                        TextButton(
                            enabled = true,
                            text = stringResource(R.string.enterprise_confirm),
                            textStyle = AppTextStyles.buttonTextStyle(AppTextStyles.defaultStyle),
                            height = scaledDp(40, AppScreen.designWidth),
                            onClick = { onConfirm(initSelectedType.value) }
                        )
                    }
                }
                return result
            }
            // Opens the similar-product bidding flow for the tapped search item in a coroutine on
            // the captured scope, passing updateProduct along so that flow can report the product
            // back.
            7 -> { val coroutineScope = first as CoroutineScope; val productViewModel = second as CommonProductViewModel; val updateProduct = third as ((Any?) -> Any?); p1 as Int; val item = p2 as ProductSearchVo; coroutineScope.launch { SimilarProductBiddingNavigator(productViewModel, item, updateProduct) }; return result }
            // The page-transition callback runs first and sits outside the try, so exceptions it
            // throws reach the caller. Only the user lookup, bundle building and click logging are
            // guarded. Any Exception there is logged under the simple class name of the captured
            // grid item scope and then swallowed.
            8 -> { val trackPageTransition = first as ((Any?, Any?) -> Any?); val gridItemScope = second as Any; val locationPage = third as String; val productId = p1 as String; val pCateId = p2 as String; trackPageTransition(productId, pCateId); try { val bundle = Bundle().apply { putString("user_id", LoginManager.getUserInfo().xid); putString("page_domain", "shop.example"); putString("location_page", locationPage); putString("name", "similar_products") }; AnalyticsTracker.logEvent("click", bundle) } catch (e: Exception) { Log.e(gridItemScope::class.simpleName, e.toString()) }; return result }
            // Reads thirdArg first, so with the case-9 constructor the order of its parameters
            // becomes search, cart, then notification handler.
            9 -> { val onSearchClick = third as (() -> Unit); val onCartClick = first as (() -> Unit); val onNotificationClick = second as (() -> Unit); HomeTopBar(onSearchClick, onCartClick, onNotificationClick); return result }
            // The tab index update happens synchronously. The pager scroll to the same index runs
            // in a coroutine afterwards, so the selected tab can change before the pager has
            // moved.
            10 -> { val updateCurrentTabIndex = first as ((Any?, Any?) -> Any?); val coroutineScope = second as CoroutineScope; val pagerState = third as PagerState; val index = p1 as Int; val label = p2 as String; updateCurrentTabIndex(index, label); coroutineScope.launch { ScrollToPageLambda(pagerState, index) }; return result }
            // The tab id is written before the tracking callback and the event log run. The logged
            // event carries the window-style-2 location block and the tab's display name.
            11 -> { val trackCurrentTabIndex = first as ((Any?, Any?) -> Any?); val user = second as App24hUser?; val selectedTabId = third as MutableState<String>; val index = p1 as Int; val tabItem = p2 as TabItemVo; selectedTabId.value = tabItem.itemId; trackCurrentTabIndex(index, tabItem); val bundle = Bundle().apply { putString(HomeEventAttrEnum.LOCATION_BLOCK.attrName, HomeEventLocBlockEnum.WINDOW_STYLE2.ga); putString(HomeEventAttrEnum.NAME.attrName, tabItem.itemName) }; HomeAnalytics.logEvent("click_window2_sign_button", bundle, user); return result }
            // Brand section with a creative listener taking one argument and a click listener
            // taking two.
            12 -> { val item = first as BrandActivityVo; val onCreativeListener = second as ((Any?) -> Any?); val onClickListener = third as ((Any?, Any?) -> Any?); BrandSection(item, onCreativeListener, onClickListener); return result }
            // Feature block using the same listener shapes as the brand section above.
            13 -> { val section = first as FeatureActivityVo; val onCreativeListener = second as ((Any?) -> Any?); val onClickListener = third as ((Any?, Any?) -> Any?); FeatureBlock(section, onCreativeListener, onClickListener); return result }
            14 -> { val section = first as FeatureActivityVo; val onClickListener = second as ((Any?) -> Any?); val user = third as App24hUser?; val item = p1 as HomeProductCardVo; val index = p2 as Int; val itemBundle = createEventBundle(item, index, section.title, "window_productlist"); val items = arrayListOf(itemBundle); val bundle = Bundle().apply { putString("user_id", user?.xid); putString("location_page", "sign"); putParcelableArrayList("items", items) }; AnalyticsTracker.logEvent("select_item", bundle); val intent = NavigationState.requestBlocking(item.link); onClickListener(intent); return result }
            // Like case 14, "items" holds a one-element list, but no location_page is set.
            // Navigation still follows logging.
            15 -> { val section = first as BrandActivityVo; val onClickListener = second as ((Any?) -> Any?); val user = third as App24hUser?; val item = p1 as HomeProductCardVo; val index = p2 as Int; val itemBundle = createEventBundle(item, index, section.title, "brandevent_productlist"); val items = arrayListOf(itemBundle); val bundle = Bundle().apply { putString("user_id", user?.xid); putParcelableArrayList("items", items) }; AnalyticsTracker.logEvent("select_item", bundle); val intent = NavigationState.requestBlocking(item.link); onClickListener(intent); return result }
            // Renders one notification card; the label and the two-argument action callback are
            // passed through unchanged.
            16 -> { val item = first as NotificationItem; val onItemAction = second as ((Any?, Any?) -> Any?); val label = third as String; NotificationItemCard(item, onItemAction, label); return result }
            // The notification page's push hint, moved to ui/notification/PushHintToast.kt.
            17 -> { PushHintToast(first as MutableState<Boolean>, third as (() -> Unit), second as (() -> Unit)); return result }
            // Product list whose item callback receives two arguments; the modifier comes from the
            // caller.
            18 -> { val modifier = first as Modifier; val items = second as List<*>; val onItemClick = third as ((Any?, Any?) -> Any?); ProductItemList(modifier, items, onItemClick); return result }
            // Sends the view-item event for the recommended product, with its position and the
            // page id, in a coroutine on the captured scope.
            19 -> { val coroutineScope = first as CoroutineScope; val pageId = second as String; val productViewModel = third as ProductViewModel; val recommendItemVo = p1 as RecommendItemVo; val index = p2 as Int; String.format("https://shop.example/prod/%s", recommendItemVo.prodId); coroutineScope.launch { SendViewItemEvent(recommendItemVo, index, pageId, productViewModel) }; return result }
            20 -> {
                val viewModel = first as ProductViewModel; val onNavigation = second as ((Any?) -> Any?); val showPaymentMethodDialog = third as MutableState<Boolean>; val link = p1 as String; val index = p2 as Int
                // Reads the UI state as it is at click time to find the banner at the clicked
                // position.
                val state = viewModel.uiState.value
                val pageId = viewModel.pageId
                val paymentBanners = state.payment.banners
                // The placement is set for every click. Target, feature and content are added only
                // once a banner is found, and the event is sent only in that case.
                val tracking = EventTracking(placement = Placement("prod-app-payment-info_modal"))
                // With getOrNull, an index past the end of the banner list skips tracking instead
                // of throwing. For example, index 3 with two banners sends no event, but the code
                // below still runs.
                val banner = paymentBanners.getOrNull(index)
                if (banner != null) {
                    tracking.target = Target(banner.targetId)
                    tracking.feature = Feature("feature-app-payment-info-modal", "credit-card-promotion-entry")
                    tracking.content = Content(banner.contentId)
                    EventTrackingBuffer.sendEvent(pageId, "clickBanner", tracking)
                }
                // The dialog flag is cleared whether or not tracking happened, and before
                // navigation, so the dialog closes for every link click.
                showPaymentMethodDialog.value = false
                onNavigation(NavigationState.requestBlocking(link))
                return result
            }
            // Sort sheet built from the option list, the key of the current selection and the
            // caller's modifier.
            21 -> { val sort = first as ArrayList<*>; val selectedSort = second as String; val modifier = third as Modifier; SortSheet(sort, selectedSort, modifier); return result }
            // The sort state is updated with the product id and a nullable check flag. The sort
            // sheet is then hidden and the confirm dialog shown, so one call swaps one overlay for
            // the other.
            22 -> { val updateSortState = first as ((Any?, Any?) -> Any?); val showSortSheet = second as MutableState<Boolean>; val showConfirmDialog = third as MutableState<Boolean>; val productId = p1 as String; val isChecked = p2 as Boolean?; updateSortState(productId, isChecked); showSortSheet.value = false; showConfirmDialog.value = true; return result }
            else -> { val title = first as String; val body = second as String; val onTravelToSubCate = third as ((Any?) -> Any?); NotFoundMessage(title, body, onTravelToSubCate); return result }
        }
    }
}
