/*
 * Packs one of many UI callbacks into a single Function0 whose behaviour is chosen by an integer
 * branch, with up to four captured values held as untyped fields. Each secondary constructor fixes
 * the branch and places its arguments into a1, a2, a0 and a3 in the slots invoke later casts them
 * back from; the other branches are built with the primary constructor directly. invoke reads
 * branch, casts the fields to the types that branch expects, and then updates Compose state,
 * navigates, launches a coroutine, logs analytics or starts a share chooser. A value passed in the
 * wrong slot or of the wrong class only surfaces when invoke runs, as a ClassCastException.
 */
package tw.com.quavazo.app24h.ui.customer.order

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCapture.FLASH_MODE_AUTO
import androidx.camera.core.ImageCapture.FLASH_MODE_OFF
import androidx.camera.core.ImageCapture.FLASH_MODE_ON
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import io.ktor.http.encodeURLParameter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.navigation.CartRoute
import tw.com.quavazo.app24h.navigation.HomeDest
import tw.com.quavazo.app24h.service.App24hUser
import tw.com.quavazo.app24h.service.NavigationVo
import tw.com.quavazo.app24h.service.event.AnalyticsTracker
import tw.com.quavazo.app24h.service.showToast
import tw.com.quavazo.app24h.ui.common.BannerVo
import tw.com.quavazo.app24h.ui.common.TabItemVo
import tw.com.quavazo.app24h.ui.common.ToastType
import tw.com.quavazo.app24h.ui.customer.productreview.ProductReviewItemVo
import tw.com.quavazo.app24h.ui.customer.productreview.ProductReviewTabStatusEnum
import tw.com.quavazo.app24h.ui.customer.productreview.ScrollPagerToFirstPage
import tw.com.quavazo.app24h.ui.customer.productreview.detail.EvaluateVo
import tw.com.quavazo.app24h.ui.home.auto.ThemeWindowStyle2Vo
import tw.com.quavazo.app24h.ui.product.ProductActionCoroutine
import tw.com.quavazo.app24h.ui.product.ProductViewModel
import tw.com.quavazo.app24h.ui.search.AttributeKey
import tw.com.quavazo.app24h.ui.search.ImageSearchViewModel
import tw.com.quavazo.app24h.ui.search.ObjectDetectionLambda
import tw.com.quavazo.app24h.ui.search.SearchOrderState
import tw.com.quavazo.app24h.ui.search.SearchResultRefreshLambda
import tw.com.quavazo.app24h.ui.search.SearchViewModel
import tw.com.quavazo.app24h.ui.search.registerActivity.OpenUrlSuspendLambda
import tw.com.quavazo.shared24h.client.ProductSearchServiceClient.SortType
import tw.com.quavazo.shared24h.util.AppLogger

/**
 * 多個畫面共用的無參數回呼；依 [branch] 執行對應動作，其餘引數為各動作所擷取的值。
 */
class OrderActionLambda(
    val a1: Any?,
    val a2: Any?,
    val a0: Any?,
    val a3: Any?,
    val branch: Int
) : Function0<Unit> {

    /**
     * Order-number confirm callback (branch 5). The primary parameter order is a1, a2, a0, a3, so
     * the verification flag lands in a1, orderNumber in a2, the change handler in a0 and the
     * dialog flag in a3.
     */
    constructor(
        onOrderNumberChange: (String) -> Unit,
        onOrderNumberVerification: MutableState<Boolean>,
        orderNumber: MutableState<String>,
        onIsDialogOpen: MutableState<Boolean>
    ) : this(onOrderNumberVerification, orderNumber, onOrderNumberChange, onIsDialogOpen, 5)

    /**
     * Flash-mode menu item (branch 9). The label goes in a3 and is matched against the three fixed
     * menu labels when invoked.
     */
    constructor(
        label: String,
        imageCapture: ImageCapture,
        flashMode: MutableState<Int>,
        expanded: MutableState<Boolean>
    ) : this(imageCapture, flashMode, expanded, label, 9)

    /**
     * Back handling for a pager screen (branch 1). The scope goes in a1, canScrollBackward in a2,
     * onNavigate in a0 and the pager in a3.
     */
    constructor(
        coroutineScope: CoroutineScope,
        onNavigate: (NavigationVo) -> Unit,
        canScrollBackward: State<Boolean>,
        pagerState: PagerState
    ) : this(coroutineScope, canScrollBackward, onNavigate, pagerState, 1)

    /**
     * Deep-link opener. 13 has no case of its own, so it runs through the else branch, as would
     * any other unlisted value.
     */
    constructor(
        coroutineScope: CoroutineScope,
        deepLinkUrl: String,
        onNavigateTo: (NavigationVo) -> Unit,
        onWebPageMove: (String) -> Unit
    ) : this(coroutineScope, onWebPageMove, onNavigateTo, deepLinkUrl, 13)

    /**
     * Search refresh (branch 11). errorMsg sits in a0 and inputText in a3.
     */
    constructor(
        coroutineScope: CoroutineScope,
        viewModel: SearchViewModel,
        inputText: String,
        errorMsg: MutableState<Boolean>
    ) : this(coroutineScope, viewModel, errorMsg, inputText, 11)

    /**
     * Casts to function and State types are unchecked for their type arguments, so a wrong element
     * type fails only where the value is later used, while a wrong class fails at the cast itself.
     */
    override fun invoke() {
        @Suppress("UNCHECKED_CAST")
        when (branch) {
            0 -> {
                // InstallmentInfo and SubInfo hand the URL and key to the optional repay handler
                // and do nothing when it is null. Repay opens the cart with the URL as its only
                // parameter. Every other type opens the URL through navigateToWebPage.
                val processInfo = a1 as OrderProcessInfo
                val onRepayCheckOutInstallment = a2 as ((String, String) -> Unit)?
                val onNavigate = a0 as (NavigationVo) -> Unit
                val installmentKey = a3 as String
                when (processInfo.processType) {
                    in listOf(
                        OrderCurrentProcessType.InstallmentInfo,
                        OrderCurrentProcessType.SubInfo
                    ) -> onRepayCheckOutInstallment?.invoke(processInfo.url, installmentKey)

                    OrderCurrentProcessType.Repay -> {
                        onNavigate(
                            CartRoute.buildDestination(
                                mapOf("url" to processInfo.url)
                            )
                        )
                    }
                    else -> {
                        onNavigate(
                            navigateToWebPage(processInfo.url, false)
                        )
                    }
                }
                Unit
            }
            1 -> {
                val coroutineScope = a1 as CoroutineScope
                val onNavigate = a0 as (NavigationVo) -> Unit
                val canScrollBackward = a2 as State<Boolean>
                val pagerState = a3 as PagerState
                // While the pager is past its first page, back scrolls it to the first page
                // instead of leaving. Only from the first page does it navigate home, with extras
                // cleared from the home destination.
                if (canScrollBackward.value) {
                    coroutineScope.launch {
                        ScrollPagerToFirstPage(pagerState)
                    }
                } else {
                    onNavigate(HomeDest.buildDestination().copy(extras = null))
                }
                Unit
            }
            2 -> {
                val unUsedIsSelectStarItemVoStatus = a1 as ProductReviewItemVo?
                val noProductPhoto = a2 as (() -> Unit)
                val evaluateVo = a0 as State<EvaluateVo>
                val showProductPhoto = a3 as MutableState<Boolean>
                // && binds tighter than ||, so the photo view opens for an already reviewed item
                // only while editing, or for any item waiting for review. A null item fails both
                // tests and calls noProductPhoto.
                if (unUsedIsSelectStarItemVoStatus?.status == ProductReviewTabStatusEnum.ALREADY_REVIEW && evaluateVo.value.isEdit.value ||
                    unUsedIsSelectStarItemVoStatus?.status == ProductReviewTabStatusEnum.WAIT_REVIEW
                ) {
                    showProductPhoto.value = true
                } else {
                    noProductPhoto()
                }
                Unit
            }
            3 -> {
                val evaluateVo = a1 as EvaluateVo
                val contextLocale = a2 as Context
                val showDelete = a0 as MutableState<Boolean>
                val photoDelete = a3 as MutableState<String>
                // Photo deletion closes the confirm dialog, then drops every list entry equal to
                // the pending value, duplicates included. It clears the pending value before
                // showing the success toast from the given context's resources.
                showDelete.value = false
                evaluateVo.photoList.value =
                    evaluateVo.photoList.value.filter { it != photoDelete.value }
                photoDelete.value = ""
                showToast(
                    message = contextLocale.getString(R.string.contact_us_photo_delete_success),
                    type = ToastType.Success
                )
                Unit
            }
            4 -> {
                val firstUrl = a1 as ThemeWindowStyle2Vo
                val onUpData = a2 as ((Any?, String, TabItemVo?) -> Unit)
                val bannerVo = a0 as BannerVo
                val selectedTabId = a3 as State<String>
                // This is null when tabItems is null or no item has the selected id. The callback
                // still receives the banner URL and the selected id in that case.
                val selectedTabItem =
                    firstUrl.tabItems?.find { it.itemId == selectedTabId.value }
                onUpData(bannerVo.bannerUrl, selectedTabId.value, selectedTabItem)
                Unit
            }
            5 -> {
                val onOrderNumberChange = a0 as ((String) -> Unit)
                val onOrderNumberVerification = a1 as MutableState<Boolean>
                val orderNumber = a2 as State<String>
                val onIsDialogOpen = a3 as MutableState<Boolean>
                // The verification flag is already true when onOrderNumberChange receives the
                // current number, and the dialog closes after both.
                onOrderNumberVerification.value = true
                onOrderNumberChange(orderNumber.value)
                onIsDialogOpen.value = false
                Unit
            }
            6 -> {
                val coroutineScope = a1 as CoroutineScope
                val viewModel = a2 as ProductViewModel
                val context = a0 as Context
                val itemCode = a3 as String
                // ProductActionCoroutine runs in the caller's scope, so cancelling that scope
                // cancels it.
                coroutineScope.launch {
                    ProductActionCoroutine(viewModel, context, itemCode)
                }
                Unit
            }
            7 -> {
                val latestImageUri = a1 as State<Uri?>
                val viewModel = a2 as ImageSearchViewModel
                val context = a0 as Context
                val showLoading = a3 as MutableState<Boolean>
                // Nothing happens without a captured image, and loading is left unchanged.
                // Otherwise loading is shown first and detection runs in viewModelScope, so it
                // lives as long as the ViewModel rather than the caller.
                latestImageUri.value?.let { uri ->
                    showLoading.value = true
                    viewModel.viewModelScope.launch {
                        ObjectDetectionLambda(context, uri, viewModel)
                    }
                }
                Unit
            }
            8 -> {
                val onCallBack = a1 as (() -> Unit)
                val latestImageUri = a2 as MutableState<Uri?>
                val showResult = a0 as MutableState<Boolean>
                val showLoading = a3 as MutableState<Boolean>
                // With no image the callback runs. With one, the result is shown, loading is
                // hidden and the URI is cleared, so the next call takes the callback path unless a
                // new image arrives.
                if (latestImageUri.value == null) {
                    onCallBack()
                } else {
                    showResult.value = true
                    showLoading.value = false
                    latestImageUri.value = null
                }
                Unit
            }
            9 -> {
                val label = a3 as String
                val imageCapture = a1 as ImageCapture
                val flashMode = a2 as MutableState<Int>
                val expanded = a0 as MutableState<Boolean>
                // The three known labels select auto, on and off in that order, and any other
                // label falls back to auto.
                val selectedMode = when (label) {
                    "自動" -> FLASH_MODE_AUTO
                    "開啟" -> FLASH_MODE_ON
                    "關閉" -> FLASH_MODE_OFF
                    else -> FLASH_MODE_AUTO
                }
                flashMode.value = selectedMode
                // The camera receives the same value just stored in the state, and the menu closes
                // afterwards.
                imageCapture.flashMode = flashMode.value
                expanded.value = false
                Unit
            }
            10 -> {
                val viewModel = a1 as SearchViewModel
                val savedAccountsVoSave = a2 as State<App24hUser>
                val attrNameState = a0 as State<String>
                val attrTypeState = a3 as State<AttributeKey>
                // Logs closing a search filter. A brand filter sends block and node "brand"; any
                // other type sends block "attr" and node "attr_" plus the name, e.g. name Size
                // gives attr_Size.
                val user_id = savedAccountsVoSave.value.xid
                val attrName = attrNameState.value
                val attrType = attrTypeState.value
                val bundle = bundleOf("user_id" to user_id, "location_page" to "searchresult")
                // removePrefix strips a leading "h24/" only when it is present, and sends any
                // other sign unchanged.
                bundle.putString("sign", viewModel.currentSign.removePrefix("h24/"))
                bundle.putString("location_block", if (attrType == AttributeKey.Brand) "brand" else "attr")
                bundle.putString("location_node", if (attrType != AttributeKey.Brand) "attr_$attrName" else "brand")
                bundle.putString("name", attrName)
                bundle.putString("item_name", "close")
                AnalyticsTracker.logEvent("click_searchresult_filter", bundle)
                Unit
            }
            11 -> {
                val coroutineScope = a1 as CoroutineScope
                val viewModel = a2 as SearchViewModel
                val inputText = a3 as String
                val errorMsg = a0 as MutableState<Boolean>
                // The refresh runs on Dispatchers.IO inside the given scope.
                coroutineScope.launch(Dispatchers.IO) {
                    SearchResultRefreshLambda(viewModel, inputText, errorMsg)
                }
                Unit
            }
            12 -> {
                val viewModel = a1 as SearchViewModel
                val context = a2 as Context
                val savedAccountsVoSave = a0 as State<App24hUser>
                val inputText = a3 as State<String>
                // Share search: builds the web search URL from the current query, sort, price,
                // pickup, sale, category, brand and attribute filters, shares it through a chooser
                // and logs a share event. State is read once here, so the URL reflects the filters
                // at the moment of the tap.
                val localQueryFilters = viewModel.queryFlow
                val filterState = viewModel.filterState.value
                val orderState = viewModel.orderState.value
                val sortType = when (orderState) {
                    SearchOrderState.Hot -> SortType.HOT
                    SearchOrderState.Mix -> SortType.DEFAULT
                    SearchOrderState.PriceAsc -> SortType.PRC_AC
                    SearchOrderState.PriceDesc -> SortType.PRC_DC
                    SearchOrderState.NewArrival -> SortType.NEW
                }
                // A blank query gives an empty string and leaves q empty. Otherwise the query is
                // URL-encoded.
                val queryState = viewModel.queryState.value
                    .takeIf { it.isNotBlank() }
                    ?.encodeURLParameter(false)
                    .orEmpty()
                // Prices that are empty or not whole numbers after trimming become null and are
                // left out of the URL.
                val minPrice = filterState.searchMinPrice.trim().toIntOrNull()
                val maxPrice = filterState.searchMaxPrice.trim().toIntOrNull()
                val scope = filterState.toSearchScope()
                val pickupMethods = filterState.toPickupMethods()
                val categoryId = viewModel.categoryCodeState.value.takeIf { it.isNotBlank() }
                // IDs come from the active query filters. takeIf turns an empty list into null, so
                // the parameter is omitted.
                val brands = localQueryFilters.value
                    .filter { it.attrType == AttributeKey.Brand }
                    .map { it.attrId }
                    .takeIf { it.isNotEmpty() }
                val attributes = localQueryFilters.value
                    .filter { it.attrType == AttributeKey.Attribute }
                    .map { it.attrId }
                    .takeIf { it.isNotEmpty() }
                // isSale is either true or null, so sale=Y is added only when filtering to sale
                // items.
                val isSale = if (filterState.searchIsSaleOnly) true else null
                val searchClient = viewModel.searchClient
                val builder = StringBuilder(searchClient.webSearchUrl)
                // q and scope are always present. Every later parameter is appended only when set,
                // in the order below.
                builder.append("?q=$queryState")
                builder.append("&scope=" + scope.value)
                try {
                    // Mix maps to DEFAULT and adds no sort parameters.
                    if (sortType != SortType.DEFAULT) {
                        builder.append("&sort=" + sortType.value)
                        // 排序值格式為「欄位/方向」，格式不符時略過拆解參數
                        try {
                            // A value like x/y adds sortParm=x and sortOrder=y. With no slash,
                            // sortParm is still appended before index 1 throws, and the inner
                            // catch skips only sortOrder.
                            builder.append("&sortParm=" + sortType.value.split("/")[0])
                            builder.append("&sortOrder=" + sortType.value.split("/")[1])
                        } catch (e: Exception) {
                        }
                    }
                    if (maxPrice != null) {
                        builder.append("&max=$maxPrice")
                    }
                    if (minPrice != null) {
                        builder.append("&min=$minPrice")
                    }
                    if (!pickupMethods.isNullOrEmpty()) {
                        // Each pickup method adds its url_param unchanged after an ampersand.
                        for (method in pickupMethods) {
                            builder.append("&" + method.url_param)
                        }
                    }
                    if (isSale == true) {
                        builder.append("&sale=Y")
                    }
                    if (categoryId != null && categoryId.isNotBlank()) {
                        builder.append("&pCate=$categoryId")
                    }
                    if (!brands.isNullOrEmpty()) {
                        builder.append("&brands=" + brands.joinToString(","))
                    }
                    if (!attributes.isNullOrEmpty()) {
                        builder.append("&attrs=" + attributes.joinToString(","))
                    }
                } catch (e: Exception) {
                    // An exception is logged, and the URL is still shared with whatever was
                    // appended before it.
                    AppLogger.error(searchClient.tag, throwable = e)
                }
                val url = builder.toString()
                // A plain-text send intent is wrapped in a chooser so the user picks the target
                // app. The same title is used for the extra and the chooser.
                val sendIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, url)
                    putExtra(Intent.EXTRA_TITLE, "ShopDemo購物 - 商品搜尋")
                }
                val shareIntent = Intent.createChooser(sendIntent, "ShopDemo購物 - 商品搜尋")
                context.startActivity(shareIntent)
                val bundle = Bundle().apply {
                    // A null xid is logged as "undefined". search_term comes from inputText, not
                    // from the encoded query used in the URL.
                    putString("user_id", savedAccountsVoSave.value.xid ?: "undefined")
                    putString("page_domain", "shop.example")
                    putString("location_page", "searchresult")
                    putString("search_term", inputText.value)
                }
                AnalyticsTracker.logEvent("share", bundle)
                Unit
            }
            else -> {
                // Reached for branch 13 and any other value without its own case. It opens the
                // deep link through OpenUrlSuspendLambda in the caller's scope.
                val coroutineScope = a1 as CoroutineScope
                val deepLinkUrl = a3 as String
                val onNavigateTo = a0 as (NavigationVo) -> Unit
                val onWebPageMove = a2 as (String) -> Unit
                coroutineScope.launch {
                    OpenUrlSuspendLambda(deepLinkUrl, onNavigateTo, onWebPageMove)
                }
                Unit
            }
        }
    }
}
