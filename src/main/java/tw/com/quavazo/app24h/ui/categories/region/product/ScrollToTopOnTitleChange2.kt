/*
 * Copies the store title into title and scrolls to index 0 when the two differ, then scrolls to
 * index 0 again whenever there are items.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

internal suspend fun ScrollToTopOnTitleChange2(
  storeRecommendData:StoreRecommendVo,
  listState:LazyListState,
  title:MutableState<String>
) {
  if(!(title.value contentEquals storeRecommendData.title)) {
    title.value=storeRecommendData.title
    listState.scrollToItem(0, 0)
  }

  if(storeRecommendData.item.isNotEmpty())
    listState.scrollToItem(0, 0)
}
