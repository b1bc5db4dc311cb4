/*
 * Sends the viewPlacement event for a product-list placement at most once per load, and clears
 * every view-event guard while a load is in progress. run reads loadingState. While it is true,
 * run resets the five flags and empties the seven sent-key sets, so view events guarded by them
 * can fire again for the reloaded list. Once it is false, run sends viewPlacement through
 * CategoryAttributeFilter.trackCardPage, provided placementId is not blank, isSend is still false
 * and the page is neither COUPON nor NEW.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.runtime.MutableState
import java.util.concurrent.ConcurrentHashMap
import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.Feature
import tw.com.quavazo.app24h.service.event.Placement
import tw.com.quavazo.app24h.ui.search.CardPage

class PlacementEventEffect(
    val placementId: String,
    val isSend: MutableState<Boolean>,
    val isSendRecommendSst: MutableState<Boolean>,
    val isSendRmnSponsoredSst: MutableState<Boolean>,
    val isSendStoreRecommendSst: MutableState<Boolean>,
    val isSendPromotionEvent: MutableState<Boolean>,
    val hasBeenSentSSTViewEventBlocks: ConcurrentHashMap.KeySetView<String, Boolean>,
    val hasBeenSentRecommendSSTViewEventBlocks: ConcurrentHashMap.KeySetView<String, Boolean>,
    val hasBeenSentRmnSponsoredSSTViewEventBlocks: ConcurrentHashMap.KeySetView<String, Boolean>,
    val hasBeenSentStoreRecommendSSTViewEventBlocks: ConcurrentHashMap.KeySetView<String, Boolean>,
    val hasBeenSentRMNViewEventBlocks: ConcurrentHashMap.KeySetView<String, Boolean>,
    val hasBeenSentRMNViewRangeEventBlocks: ConcurrentHashMap.KeySetView<String, Boolean>,
    val hasBeenSentRMNViewRecommendItem: ConcurrentHashMap.KeySetView<String, Boolean>,
    val cardPage: CardPage,
    val loadingState: MutableState<Boolean>
) {
    fun run() {
        val placement = Placement(id = placementId)
        val feature = Feature(
            moduleId = "feature-app-product-list"
        )
        // A run during loading only resets and sends nothing, so run has to be called again after
        // loadingState turns false for viewPlacement to go out.
        if (loadingState.value) {
            // 重置所有已送出的標記
            isSend.value = false
            isSendRecommendSst.value = false
            isSendRmnSponsoredSst.value = false
            isSendStoreRecommendSst.value = false
            isSendPromotionEvent.value = false
            // The sets are emptied in place, so every holder of these same instances sees the
            // reset.
            hasBeenSentSSTViewEventBlocks.clear()
            hasBeenSentRecommendSSTViewEventBlocks.clear()
            hasBeenSentRmnSponsoredSSTViewEventBlocks.clear()
            hasBeenSentStoreRecommendSSTViewEventBlocks.clear()
            hasBeenSentRMNViewEventBlocks.clear()
            hasBeenSentRMNViewRangeEventBlocks.clear()
            hasBeenSentRMNViewRecommendItem.clear()
        }
        else{
            // viewPlacement 只送一次，排除 COUPON、NEW 頁面
            if (placementId.isNotBlank() && !isSend.value ){
                if(cardPage != CardPage.COUPON && cardPage != CardPage.NEW){
                    // isSend is set before tracking, so two runs with loadingState false send one
                    // event, while a run with loadingState true in between clears isSend and
                    // allows one more. On COUPON and NEW pages isSend stays false and nothing is
                    // sent.
                    isSend.value = true
                    CategoryAttributeFilter.trackCardPage(
                        page = cardPage,
                        eventName = "viewPlacement",
                        tracking = EventTracking(
                            placement = placement,
                            feature = feature
                        )
                    )
                }
            }
        }
    }
}
