/*
 * Dispatches on an integer selector to one of many small zero-argument actions, each reading its
 * two inputs from the untyped first and second fields by unchecked casts. Most branches pass
 * second, or one of its fields, to a callback held in first and return Unit. A few return computed
 * values instead: a Boolean for refund selection, a tab title string, and lists of keys or block
 * types. Each selector expects fixed argument types, so a caller that passes mismatched values
 * gets a ClassCastException only when invoke runs.
 */
package tw.com.quavazo.app24h.ui.customer.order

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.navigation.NavRoute
import tw.com.quavazo.app24h.navigation.SalesRankingDestination
import tw.com.quavazo.app24h.navigation.SearchDestination
import tw.com.quavazo.app24h.navigation.VideoDetailDest
import tw.com.quavazo.app24h.navigation.toRoute
import tw.com.quavazo.app24h.service.App24hUser
import tw.com.quavazo.app24h.service.NavigationState
import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.Feature
import tw.com.quavazo.app24h.service.event.Placement
import tw.com.quavazo.app24h.service.event.SstEventTracker
import tw.com.quavazo.app24h.ui.customer.productreview.ProductReviewDataVo
import tw.com.quavazo.app24h.ui.customer.setting.MyAccountItem
import tw.com.quavazo.app24h.ui.history.GridScrollToTopEffect
import tw.com.quavazo.app24h.ui.history.HistoryViewModel
import tw.com.quavazo.app24h.ui.home.HomeAnalytics
import tw.com.quavazo.app24h.ui.home.HomeViewModel
import tw.com.quavazo.app24h.ui.home.auto.CreditCardVo
import tw.com.quavazo.app24h.ui.home.auto.ThemeWindowBlockVo
import tw.com.quavazo.app24h.ui.home.auto.VideoShareVo
import tw.com.quavazo.app24h.ui.home.fixed.FestivalVo
import tw.com.quavazo.app24h.ui.home.fixed.RmnBannerVo
import tw.com.quavazo.app24h.ui.home.floatingbtn.PrestitialAdsBannerVo
import tw.com.quavazo.app24h.ui.home.roadsign.BrandActivityVo
import tw.com.quavazo.app24h.ui.home.roadsign.FeatureActivityVo
import tw.com.quavazo.app24h.ui.home.roadsign.RoadSignBlockEnum
import tw.com.quavazo.app24h.ui.product.ProductBackClickAction
import tw.com.quavazo.app24h.ui.product.ProductVo
import app.vo2.RefundProdVo

/**
 * The only state is the three constructor values, so every call to invoke repeats the same action
 * on the same inputs.
 */
class OrderActionFunction(val selector: Int, val first: Any?, val second: Any?) :
  kotlin.jvm.functions.Function0<Any?> {
  override fun invoke(): Any =
    when (selector) {
      0 -> {
        val selectedWarehouse = first as List<*>
        val expanded = second as MutableState<Boolean>
        // An empty list leaves the expanded flag as it is, so the dropdown only toggles when there
        // is something to show.
        if (selectedWarehouse.isNotEmpty()) {
          expanded.value = !expanded.value
        }
        Unit
      }
      1 -> {
        (first as kotlin.jvm.functions.Function1<String, Unit>).invoke((second as PayInfo).payType)
        Unit
      }
      2 -> {
        (first as kotlin.jvm.functions.Function1<ClickEvent, Unit>).invoke(second as ClickEvent)
        Unit
      }
      3 -> {
        val item = first as OrderDetailProd
        val onSysOpen = second as kotlin.jvm.functions.Function1<Any?, Unit>
        // Whatever requestBlocking yields for the e-ticket URL is passed unchanged to the
        // callback, so the callback must accept any type, including null.
        val result = NavigationState.requestBlocking(item.eTicketUrl)
        onSysOpen.invoke(result)
        Unit
      }
      4 -> {
        (first as kotlin.jvm.functions.Function1<String, Unit>).invoke((second as DownloadItem).serialId)
        Unit
      }
      5 -> {
        (first as kotlin.jvm.functions.Function1<String, Unit>).invoke((second as WarehouseDetail).warehouseType)
        Unit
      }
      6 -> {
        val item = first as SerialNoInfo
        val url = second as MutableState<String>
        url.value = item.url
        Unit
      }
      7 -> {
        val item = first as SerialInfoVo
        val url = second as MutableState<String>
        url.value = item.downloadUrl
        Unit
      }
      8 -> {
        val app = first as InstallInfoVo?
        val context = second as Context
        // If the record or its phone is null, this falls back to an empty number so the dial
        // intent can still be built; ACTION_DIAL opens the dialer without placing the call.
        val vendorTel = app?.vendorTel ?: ""
        val uri = Uri.parse("tel:$vendorTel")
        val intent = Intent(Intent.ACTION_DIAL, uri)
        context.startActivity(intent)
        Unit
      }
      9 -> {
        (first as kotlin.jvm.functions.Function1<String, Unit>).invoke((second as OrderMainVo).orderNo)
        Unit
      }
      10 -> {
        val sysOpen = first as kotlin.jvm.functions.Function1<Any?, Unit>
        val shipInfo = second as ShipInfo
        // This works like selector 3 but with the argument order swapped: here the callback comes
        // first and the shipping info second.
        val result = NavigationState.requestBlocking(shipInfo.trackingUrl)
        sysOpen.invoke(result)
        Unit
      }
      11 -> {
        val refundSelected = first as Set<String>?
        val prod = second as RefundProdVo
        // A null selection counts as an empty set, so the result is false for every product.
        val currentRefundSelected: Set<String> = refundSelected ?: setOf()
        val ordNo = prod.ordNo
        // Gift lines count as selected as soon as anything is selected; other lines count only
        // when their own ordNo is in the set. For example, with the set {"A1"}, a normal product
        // with ordNo "B2" gives false, while a CheckoutGift line gives true.
        when (prod.saleType) {
          "FirstGift",
          "CheckoutGift" -> {
            currentRefundSelected.isNotEmpty()
          }
          else -> currentRefundSelected.contains(ordNo)
        }
      }
      12 -> {
        val context = first as Context
        val pagerItems = second as androidx.paging.compose.LazyPagingItems<*>
        val tabTitle = context.getString(R.string.product_review_tab_wait)
        // itemSnapshotList holds only loaded items, so before the first page arrives the count is
        // 0 and the bare title is returned. With totalRow 3 the result is the title followed by "
        // (3)".
        val firstReview = (pagerItems.itemSnapshotList.items).firstOrNull() as ProductReviewDataVo?
        val totalCount = firstReview?.totalRow ?: 0
        if (totalCount > 0) "$tabTitle ($totalCount)" else tabTitle
      }
      13 -> {
        (first as kotlin.jvm.functions.Function1<NavRoute, Unit>).invoke((second as MyAccountItem).itemRoute)
        Unit
      }
      14 -> {
        (first as HistoryViewModel).invalidatePagingSource(
          (second as androidx.compose.foundation.pager.PagerState).currentPage,
          false,
        )
        Unit
      }
      15 -> {
        val scope = first as CoroutineScope
        val gridState = second as androidx.compose.foundation.lazy.grid.LazyGridState
        // The effect runs in a new coroutine in the caller's scope, so this call returns before
        // the grid has scrolled.
        scope.launch { GridScrollToTopEffect(gridState) }
        Unit
      }
      16 -> {
        // This cast only checks the type; the view model is not otherwise used in this branch.
        first as HomeViewModel
        val navigate = second as kotlin.jvm.functions.Function1<NavRoute, Unit>
        // 按下搜尋欄事件
        SstEventTracker.enqueueTypedEvent(
          "home",
          "clickButton",
          EventTracking(
            placement = Placement("header-app-search"),
            feature = Feature("feature-app-search", "search-bar"),
          ),
        )
        navigate.invoke(SearchDestination.toRoute())
        Unit
      }
      17 -> {
        val data = first as PrestitialAdsBannerVo
        val user = second as State<App24hUser?>
        // The user is read from the State at call time, and the last two arguments are always
        // null.
        HomeAnalytics.trackCoverView(data, user.value, null, null)
        Unit
      }
      18 -> {
        val navigate = first as kotlin.jvm.functions.Function1<Any, Unit>
        val cardData = second as CreditCardVo
        navigate.invoke(cardData)
        Unit
      }
      19 -> {
        val navigate = first as kotlin.jvm.functions.Function1<Any, Unit>
        val pageCount = second as androidx.compose.runtime.MutableIntState
        // This selects the last page: a count of 5 gives index 4, and a count of 0 gives 0 instead
        // of -1.
        val lastIndex = if (pageCount.intValue > 0) pageCount.intValue - 1 else 0
        navigate.invoke(
          SalesRankingDestination.toRoute(
            "defaultSelectedIndex" to lastIndex,
          ),
        )
        Unit
      }
      20 -> {
        val navigate = first as kotlin.jvm.functions.Function1<Any?, Unit>
        // The link is passed as is, even when it is null, so the navigate callback must handle a
        // missing link.
        val bannerLink = (second as ThemeWindowBlockVo).link
        navigate.invoke(bannerLink)
        Unit
      }
      21 -> {
        val navigate = first as kotlin.jvm.functions.Function1<NavRoute, Unit>
        val videoData = second as VideoShareVo
        navigate.invoke(
          VideoDetailDest.toRoute(
            "videoId" to videoData.videoId,
          ),
        )
        Unit
      }
      22 -> {
        (first as kotlin.jvm.functions.Function1<FestivalVo, Unit>).invoke(second as FestivalVo)
        Unit
      }
      23 -> {
        (first as kotlin.jvm.functions.Function1<RmnBannerVo, Unit>).invoke(second as RmnBannerVo)
        Unit
      }
      24 -> {
        (first as kotlin.jvm.functions.Function1<Any?, Unit>).invoke((second as BrandActivityVo).link)
        Unit
      }
      25 -> {
        (first as kotlin.jvm.functions.Function1<Any?, Unit>).invoke((second as FeatureActivityVo).link)
        Unit
      }
      26 -> {
        val this_ = first as Map<String, *>
        val block = second as RoadSignBlockEnum
        // This keeps every map key that begins with the block's type, compared case-sensitively,
        // and returns the keys in map iteration order.
        this_.keys.filter { it.startsWith(block.type, false) }
      }
      27 -> {
        val allTypeList = first as State<Array<RoadSignBlockEnum>>
        val info = second as Map<String, *>
        val selected =
          mutableListOf<RoadSignBlockEnum>().apply {
            // The output follows the order of allTypeList, not the map, and each type is added at
            // most once. For example, with the keys "b_1" and "a_2" and types [a, b], the result
            // is [a, b].
            allTypeList.value.forEach { type ->
              val typeKey = info.keys.firstOrNull { it.startsWith(type.type, false) }
              if (typeKey != null) {
                add(type)
              }
            }
          }

        selected
      }
      28 -> {
        val navigate = first as kotlin.jvm.functions.Function1<String, Unit>
        val product = second as ProductVo
        navigate.invoke(product.productTitle)
        Unit
      }
      else -> {
        val scope = first as CoroutineScope
        val block = second as kotlin.jvm.functions.Function0<Unit>
        // The back-click action runs in a coroutine launched in the given scope, so this call
        // returns without waiting for it to finish.
        scope.launch { ProductBackClickAction(block) }
        Unit
      }
    }
}
