/*
 * Draws one comment row in the lazy list as a white Card. Its corner radii and bottom padding
 * depend on its position, so consecutive rows join into one rounded block. Tapping the card calls
 * summaryContent with the item, its index and spacing, and the card body hands everything else to
 * ProductCommentItem.
 */
package tw.com.quavazo.app24h.ui.product.commentDetail

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import tw.com.quavazo.app24h.util.clickableWithEvent
import tw.com.quavazo.app24h.util.scaleWidthFactor

@androidx.compose.runtime.Composable
fun <T : ProductCommentItemVo> androidx.compose.foundation.lazy.LazyItemScope.ReviewItemContent(pagingItems: androidx.paging.compose.LazyPagingItems<T>, spacing: Long, summaryContent: (T, Int, Long) -> Unit, keyPrefix: Int, sortType: SortType, onlyPic: Boolean, listState: androidx.compose.runtime.State<Any>, reviewContent: (Any?) -> Unit, actionHandler: (String, Boolean) -> Unit, itemState: androidx.compose.runtime.MutableIntState, indexState: androidx.compose.runtime.MutableState<Int>, likeState: androidx.compose.runtime.MutableState<Boolean>, clickState: androidx.compose.runtime.MutableState<Boolean>, pendingState: androidx.compose.runtime.MutableState<Boolean>, index: Int): Unit {
    // A null item means the slot is not loaded yet, so the row draws nothing. Reading by index
    // also lets the paging items load around this position.
    val item = pagingItems[index] ?: return
    // With itemCount 5 only index 4 is last. With one item, index 0 is both first and last, so it
    // gets all four corners rounded and the bottom padding.
    val isLastItem = index == pagingItems.itemCount - 1
    val itemKey = "${spacing}_${item.reviewId}"
    // Keyed on all four inputs, so the same click lambda is reused across recompositions until one
    // of them changes.
    val onClick = remember(summaryContent, item, index, spacing) { { summaryContent(item, index, spacing) } }
    // Only the last row gets bottom padding, 8 scaled through scaleWidthFactor with keyPrefix;
    // other rows sit flush against their neighbours.
    val modifier = androidx.compose.ui.Modifier.clickableWithEvent(0.4f, itemKey, null, onClick).fillMaxWidth()
        .padding(top = 0.dp, bottom = if (isLastItem) scaleWidthFactor(8, keyPrefix) else 0.dp)
    // 第一筆圓上方角、最後一筆圓下方角
    val colonState = if (index == 0) scaleWidthFactor(8, keyPrefix) else 0.dp
    val bottomCorner = if (isLastItem) scaleWidthFactor(8, keyPrefix) else 0.dp
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(colonState, colonState, bottomCorner, bottomCorner),
        colors = CardDefaults.cardColors(containerColor = androidx.compose.ui.graphics.Color.White)
    ) {
        ProductCommentItem(index, sortType, onlyPic, item, listState, reviewContent, actionHandler, pagingItems, pendingState, itemState, indexState, likeState, clickState)
    }
}
