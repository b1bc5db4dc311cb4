/*
 * Adapts one-argument callbacks for screens across the app through a single Function1 class: the
 * `kind` fixed at construction picks one branch of `invoke`, and that branch casts `captured` and
 * the call argument to the types it needs. Branches flip bottom-bar visibility, set up a JSON
 * builder, compare attributes, switch tabs in several view models, deliver picked file URIs to a
 * web chooser, mark a swipe as finishing, pack vertical offsets, send tracking events and forward
 * values into a producer channel. Instances share no state beyond `captured`, so `kind` and
 * `captured` must be created together: a wrong pairing fails with a ClassCastException on the
 * first call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package tw.com.quavazo.app24h.navigation

import android.net.Uri
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import kotlinx.serialization.json.put
import kotlin.math.roundToInt
import com.google.android.gms.wallet.PaymentData
import kotlinx.coroutines.channels.ProducerScope
import tw.com.quavazo.app24h.service.event.Custom
import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.Feature
import tw.com.quavazo.app24h.service.event.Placement
import tw.com.quavazo.app24h.service.event.SstEventTracker
import tw.com.quavazo.app24h.service.paymethod.GooglePayResultLambda
import tw.com.quavazo.app24h.service.paymethod.PaymentHandler
import tw.com.quavazo.app24h.ui.categories.region.product.AttributesVo
import tw.com.quavazo.app24h.ui.collection.CollectionViewModel
import tw.com.quavazo.app24h.ui.collection.CollectionViewModel4
import tw.com.quavazo.app24h.ui.common.SmartSwipeAnimateFinishing
import tw.com.quavazo.app24h.ui.common.SmartSwipeController
import tw.com.quavazo.app24h.ui.common.TabItemVo
import tw.com.quavazo.app24h.ui.customer.cs.FaqViewModel
import tw.com.quavazo.app24h.ui.customer.order.DownloadItem
import tw.com.quavazo.app24h.ui.customer.order.OrderTabEnum
import tw.com.quavazo.app24h.ui.customer.order.OrderViewModel
import tw.com.quavazo.app24h.ui.customer.order.cancelRefund.CancelRefundTabEnum
import tw.com.quavazo.app24h.ui.customer.order.cancelRefund.CancelRefundViewModel
import tw.com.quavazo.app24h.ui.customer.productreview.detail.EvaluateVo
import tw.com.quavazo.app24h.ui.customer.scanner.BarcodeAnalyzer
import tw.com.quavazo.app24h.ui.customer.subscribe.SubscribeStatusEnum
import tw.com.quavazo.app24h.ui.customer.subscribe.SubscribeUiState
import tw.com.quavazo.app24h.ui.customer.subscribe.SubscribeViewModel
import tw.com.quavazo.app24h.ui.history.HistoryViewModel
import tw.com.quavazo.app24h.ui.product.commentDetail.CommentDetailViewModel
import tw.com.quavazo.app24h.ui.product.commentDetail.SstClickEventVo
import tw.com.quavazo.app24h.ui.search.SearchResultPresentType
import tw.com.quavazo.app24h.ui.search.SearchViewModel
import tw.com.quavazo.app24h.ui.webview.FullScreenChromeClient
import tw.com.quavazo.app24h.util.UtilBase
import unnamed.ActGiftCheckableState
import tw.com.quavazo.shared24h.util.AppLogger

// One-argument function shared by several call sites: [kind] selects the body to run
// and [captured] is the value that body works on.
class DispatchingLambda(val captured: Any?, val kind: Int) : Function1<Any?, Any?> {
    /**
     * Each branch ends in Unit unless it yields a value such as a Boolean, an offset or an object,
     * and the else branch takes every kind outside 0 to 27, negative ones included.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Kinds 0 to 3 run the same body: true maps to NORMAL and false to HIDE, and a null
        // argument fails the Boolean cast.
        0 -> {
            val x = captured as androidx.compose.foundation.text.x_2; val c = p1 as Boolean
            if (c) x.invoke(BottomBarVisibilityStatusEnum.NORMAL)
            else x.invoke(BottomBarVisibilityStatusEnum.HIDE)
            Unit
        }
        1 -> {
            val x = captured as androidx.compose.foundation.text.x_2; val c = p1 as Boolean
            if (c) x.invoke(BottomBarVisibilityStatusEnum.NORMAL)
            else x.invoke(BottomBarVisibilityStatusEnum.HIDE)
            Unit
        }
        2 -> {
            val x = captured as androidx.compose.foundation.text.x_2; val c = p1 as Boolean
            if (c) x.invoke(BottomBarVisibilityStatusEnum.NORMAL)
            else x.invoke(BottomBarVisibilityStatusEnum.HIDE)
            Unit
        }
        3 -> {
            val x = captured as androidx.compose.foundation.text.x_2; val c = p1 as Boolean
            if (c) x.invoke(BottomBarVisibilityStatusEnum.NORMAL)
            else x.invoke(BottomBarVisibilityStatusEnum.HIDE)
            Unit
        }
        // Makes a new GooglePayResultLambda on every call and returns whatever it returns for the
        // ActivityResult.
        4 -> GooglePayResultLambda(captured as PaymentHandler)(p1 as ActivityResult)
        5 -> {
            // Sets up a kotlinx.serialization JsonBuilder to parse leniently, encode default
            // values, ignore unknown keys and use the serializers module taken from `captured`.
            val y = captured as androidx.compose.foundation.text.input.internal.r_2; val a = p1 as kotlinx.serialization.json.JsonBuilder
            val bm = y.b as kotlinx.serialization.modules.SerializersModule
            a.isLenient = true
            a.encodeDefaults = true
            a.serializersModule = bm
            a.ignoreUnknownKeys = true
            Unit
        }
        6 -> {
            val old = captured as AttributesVo
            val new = p1 as AttributesVo
            // Used as a sameness test: two attributes match on equal attrId alone, whatever their
            // other fields hold.
            new.attrId == old.attrId
        }
        7 -> {
            val cvm = captured as CollectionViewModel
            val intent = p1 as TabItemVo
            val rankingType = intent.itemId
            // The tapped tab's itemId becomes the keyword state value, so a tab with itemId
            // "daily" sets keyword to "daily".
            cvm.keyword.value = rankingType
            Unit
        }
        8 -> {
            val cvm4 = captured as CollectionViewModel4
            val tabItemVo = p1 as TabItemVo
            cvm4.selectBlock(tabItemVo.itemId)
            Unit
        }
        9 -> {
            val alignment = captured as U.d_2?
            val it = p1 as androidx.compose.ui.Modifier
            // The `!!` throws a NullPointerException when `captured` is null.
            androidx.compose.ui.draw.g_2.b(it, alignment!!)
        }
        10 -> {
            val fsc = captured as FullScreenChromeClient
            val uris = p1 as List<Uri?>
            // The chooser callback takes an array, and null entries in the list are kept in it.
            val ret = uris.toTypedArray()
            fsc.filePathCallback?.onReceiveValue(ret)
            // Clearing the callback means the URIs are delivered at most once; on later calls `?.`
            // skips delivery.
            fsc.filePathCallback = null
            Unit
        }
        11 -> {
            val controller = captured as SmartSwipeController
            val state = p1 as androidx.compose.animation.core.e_2
            val offsetY = (state.d() as androidx.compose.ui.unit.Dp).a
            if (androidx.compose.ui.unit.Dp.a(offsetY, 0)) {
                val swipeConfig = controller.swipeConfig as androidx.compose.runtime.MutableState<Any?>
                // Replaces the config with a finishing copy that keeps the same animate flag, and
                // leaves the state alone when it is already finishing.
                if (
                    !(swipeConfig.value as SmartSwipeAnimateFinishing).isFinishing
                ) {
                    val animate = (swipeConfig.value as SmartSwipeAnimateFinishing).animate
                    swipeConfig.value = SmartSwipeAnimateFinishing(true, animate)
                }
            }
            Unit
        }
        12 -> {
            val fvm = captured as FaqViewModel
            val intent = p1 as TabItemVo
            fvm.selectTab(intent.itemId)
            Unit
        }
        13 -> {
            val draggableState = captured as androidx.compose.foundation.gestures.B_2
            // NaN becomes 0 before rounding because roundToInt throws on NaN; for example 12.6
            // gives 13, and -3 gives 0x00000000FFFFFFFD once masked, so x stays 0.
            val offset = (if (draggableState.d().isNaN()) 0.0f else draggableState.d()).roundToInt()
            // packed offset: x = 0 in the high half, rounded drag offset as y in the low half
            androidx.compose.ui.unit.IntOffset((offset.toLong() and 0xffffffffL) or (0L shl 32))
        }
        14 -> {
            val tab = captured as OrderTabEnum
            // Builds a fresh OrderViewModel for the captured tab on every call and ignores the
            // argument.
            OrderViewModel(tab)
        }
        15 -> {
            val downloadItem = captured as DownloadItem
            val semantics = p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver
            androidx.compose.ui.semantics.z_2.c(semantics, downloadItem.serialId)
            Unit
        }
        16 -> {
            val viewModel = captured as CancelRefundViewModel
            val intent = p1 as Int
            val tabFlow = viewModel.tabFlow
            // An argument of 1 selects REFUND_HISTORY and any other int selects REFUND_LIST, and
            // the flow is written only when the tab actually changes.
            val selected = when (intent) { 1 -> CancelRefundTabEnum.REFUND_HISTORY else -> CancelRefundTabEnum.REFUND_LIST }
            if (selected != tabFlow.value) tabFlow.value = selected
            Unit
        }
        17 -> {
            val state = captured as ActGiftCheckableState
            val shopId = p1 as String
            // Returns true only when the shop id is a key of groupMap, whatever value it maps to.
            state.groupMap.keys.contains(shopId)
        }
        18 -> {
            val evaluateVo = captured as EvaluateVo
            val str = p1 as String
            evaluateVo.comments.value = str
            Unit
        }
        19 -> {
            val scanner = captured as BarcodeAnalyzer
            val b = p1 as List<*>?
            if (b!!.isNotEmpty()) scanner.productReviewFragment.invoke(b)
            Unit
        }
        20 -> {
            val viewModel = captured as SubscribeViewModel
            val intent = p1 as Int
            val mutable = viewModel.mutableStatus
            val oldUiState = mutable.value as SubscribeUiState
            val newStatus =
                when (intent) {
                    1 -> SubscribeStatusEnum.ENDING
                    else -> SubscribeStatusEnum.IN_PROGRESS
                }
            // Choosing the tab that is already shown changes nothing; only a new status replaces
            // the UI state and makes the paging source call.
            if (newStatus != oldUiState.tabStatus) {
                mutable.value =
                    SubscribeUiState(newStatus)
                viewModel.pagingSource.b()
            }
            Unit
        }
        21 -> {
            val model = captured as HistoryViewModel
            val str = p1 as String?
            if (str != null && !str.isBlank()) {
                model.purchasedKey = str
                model.purchasedProductPagingSource.b()
            }
            Unit
        }
        22 -> {
            val u = captured as androidx.compose.material.Z1_2
            // Packs the offset the same way as kind 13 but has no NaN guard, so a NaN value makes
            // roundToInt throw.
            val offset = u.e.value.roundToInt()
            // packed offset: x = 0 in the high half, rounded offset as y in the low half
            androidx.compose.ui.unit.IntOffset((offset.toLong() and 0xffffffffL) or (0L shl 32))
        }
        23 -> {
            val q = captured as CommentDetailViewModel
            val vo = p1 as SstClickEventVo
            q.trackEvent(vo)
            Unit
        }
        24 -> {
            val cameraProvider = captured as androidx.camera.lifecycle.ProcessCameraProvider
            // Returns the captured camera provider as it is and ignores the argument.
            cameraProvider
        }
        25 -> {
            val searchResultPresentType = captured as SearchResultPresentType?
            val semantics = p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver
            // A null presentation type is written as the text "null", because toString on a
            // nullable receiver does not throw.
            androidx.compose.ui.semantics.z_2.c(semantics, searchResultPresentType.toString())
            Unit
        }
        26 -> {
            val searchVM = captured as SearchViewModel
            val index = p1 as Int
            // The list index from the argument goes into the event's custom data, for example
            // index 2 for the third related-search row.
            val clickEvent = EventTracking(
                placement = Placement("search-app-product-list"),
                feature = Feature("feature-app-related-search"),
                custom = Custom(index = index)
            )
            // The cast of pageId.value to String throws if the page id is still null.
            SstEventTracker.enqueuePageEvent(
                searchVM.pageId.value as String,
                "search",
                "viewPlacement",
                clickEvent
            )
            Unit
        }
        27 -> {
            val trackEvent = captured as Function3<Any?, Any?, Any?, Any?>
            val sourceElement = p1 as String
            // Always sends the fixed name "view_row" and an empty third argument, and discards the
            // tracker's result.
            trackEvent.invoke("view_row", sourceElement, "")
            Unit
        }
        else -> {
            val eventChannel = captured as ProducerScope<UtilBase>
            // trySend never suspends, and its result is discarded, so a value sent to a closed or
            // full channel is dropped without notice.
            eventChannel.trySend(p1 as UtilBase)
            Unit
        }
    }
}
