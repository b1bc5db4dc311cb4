/*
 * Reacts to each page change of the history pager. When a tab is revisited, it clears that tab's
 * text field, reloads its paging data, and logs a slide click if a drag caused the change. It then
 * reports a screen view and a server-side page view for the tab. alreadyLoadedTabs records which
 * page indices have been shown before. PagerDragStateCollector sets the drag flag, and this effect
 * consumes it.
 */
package tw.com.quavazo.app24h.ui.history

import android.os.Bundle
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import tw.com.quavazo.app24h.service.event.AnalyticsEventVo
import tw.com.quavazo.app24h.service.event.AnalyticsTracker
import tw.com.quavazo.app24h.service.event.FirebaseEventTracking
import tw.com.quavazo.app24h.service.event.SstEventTracker
import tw.com.quavazo.app24h.util.ImageUtils

@Composable
internal fun PagerPageChangeTracker(
    pagerState: PagerState,
    alreadyLoadedTabs: MutableList<Int>,
    onTextFieldValueChange: (Int, TextFieldValue) -> Unit,
    historyViewModel: HistoryViewModel,
    isPagerDragged: MutableState<Boolean>
) {
    // Keyed on currentPage, so the block starts again each time the page changes, cancelling any
    // run still in progress.
    LaunchedEffect(key1 = pagerState.currentPage) {
        // Null for an index with no matching tab; then the slide event and all screen tracking are
        // skipped.
        val currentTabEnum = HistoryTabEventValueEnum.fromIndex(pagerState.currentPage)

        // Example: the pager opens on tab 0, which is recorded, then swipes to tab 1, also
        // recorded, then swipes back to tab 0. Index 0 is found, so its text is reset to an empty
        // value and its paging data is invalidated with clearing.
        if (alreadyLoadedTabs.contains(pagerState.currentPage)) {
            onTextFieldValueChange(pagerState.currentPage, TextFieldValue())
            historyViewModel.invalidatePagingSource(pagerState.currentPage, clear = true)

            // Only a revisit reached by a drag is logged as a slide. The flag is reset first, so a
            // later programmatic page change is not counted. On a first visit the flag is left as
            // it is.
            if (isPagerDragged.value) {
                isPagerDragged.value = false
                currentTabEnum?.apply {
                    val bundle = Bundle()
                    bundle.putString("item_name", ga)
                    bundle.putString("type", "slide")
                    ImageUtils.dispatchEvent(AnalyticsEventVo("header_button_click", bundle))
                }
            }
        } else {
            // First visit: the index is only recorded, with no text reset or paging refresh.
            alreadyLoadedTabs.add(pagerState.currentPage)
        }

        // Runs on both first visits and revisits, using the tab's ga and sst values.
        currentTabEnum?.let { hteve ->
            val event = FirebaseEventTracking.EventEnum.SCREEN
            val paramsMap = Bundle().apply {
                putString(FirebaseEventTracking.ScreenParamEnum.NAME.paramName, hteve.ga)
                // Sign, region, store and product are sent as empty strings for these tabs.
                putString(FirebaseEventTracking.ScreenParamEnum.SIGN.paramName, "")
                putString(FirebaseEventTracking.ScreenParamEnum.REGION.paramName, "")
                putString(FirebaseEventTracking.ScreenParamEnum.STORE.paramName, "")
                putString(FirebaseEventTracking.ScreenParamEnum.PRODUCT.paramName, "")
            }
            AnalyticsTracker.logEvent2(event.value, paramsMap)

            // The server-side page view carries the tab's sst page type, with an empty page id and
            // name.
            SstEventTracker.enqueueEvent(
                "pageView",
                v2params = mapOf(
                    "pageType" to hteve.sst,
                    "pageId" to "",
                    "pageName" to "",
                )
            )
        }
    }
}
