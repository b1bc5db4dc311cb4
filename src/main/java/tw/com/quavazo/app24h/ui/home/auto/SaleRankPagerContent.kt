/*
 * Draws the sales-ranking section as a tab row above a horizontal pager of blocks, and keeps the
 * two in step. A tab click goes through a remembered dispatcher bound to the pager state. Each
 * change of the pager's current page is copied into selectedIndex, and the tab row reads that
 * value as its selection. Each pager page hands its index and the full blocks list to
 * AutoGridComposable.
 */
package tw.com.quavazo.app24h.ui.home.auto

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.ui.common.CommonPager
import tw.com.quavazo.app24h.ui.common.salesRankTabs
import tw.com.quavazo.app24h.ui.customer.order.LambdaDispatcher2
import tw.com.quavazo.app24h.util.scaleWidthFactor

class SaleRankPagerContent(
  private val items: List<SaleRankItemVo>,
  private val onItemClick: (Int, SaleRankItemVo) -> Unit,
  private val scope: CoroutineScope,
  private val pagerState: PagerState,
  private val tabs: List<SaleRankItemVo>,
  private val selectedIndex: MutableIntState,
  private val blocks: List<SaleRankItemVo>,
  private val screenWidth: Int,
  private val horizontalPadding: Dp,
  private val verticalSpacing: Float,
  private val itemWidth: Float,
  private val context: Context,
  private val onBlockClick: (Int, Any) -> Unit,
  private val startPadding: Float,
  private val endPadding: Float
) {

  @Composable
  operator fun invoke() {
    Column(modifier = Modifier.Companion.fillMaxWidth()) {
      // 銷售排行榜 tab
      val onTabClick = remember(onItemClick, scope, pagerState) {
        // Keyed on the click callback, scope and pager state, so the same dispatcher is reused
        // across recompositions until one of them changes.
        LambdaDispatcher2(onItemClick, scope, pagerState, 10)
      }
      // Reading selectedIndex.intValue here makes this part recompose whenever the page sync
      // writes a new index.
      salesRankTabs(
        items = items,
        selectedIndex = selectedIndex.intValue,
        0f,
        onItemClick = onTabClick,
        0L,
        0L,
        0L,
        tabs,
      )

      // tab 點擊 ⇄ 滑動 雙向連動
      val currentPage = pagerState.currentPage
      // Also runs once on entry, so the initial page is copied into selectedIndex before any swipe
      // happens.
      LaunchedEffect(currentPage) {
        // page index -> tab index
        // 這裡直接對齊（靠 PagerState 的 index 與 Block index 一致時）
        SelectedIndexSyncLambda(pagerState, selectedIndex).invoke()
      }
      // The same scaled value is reused below as the pager's vertical padding.
      val pageSpacing = scaleWidthFactor(16, screenWidth)
      // The pager has one page per block, so an empty blocks list gives no pages.
      CommonPager(
        count = blocks.size,
        pagerState = pagerState,
        horizontalPadding = PaddingValues(horizontal = horizontalPadding), // pager 內容兩側 padding
        pageSpacing = pageSpacing, // 區塊橫向間距
        verticalSpacing = verticalSpacing, // 區塊縦向間距
        equalizeHeight = false,
        modifier = Modifier.padding(vertical = scaleWidthFactor(16, screenWidth)),
        pageContent = { index ->
          AutoGridComposable(
            itemWidth,
            screenWidth,
            blocks,
            context,
            onBlockClick,
            startPadding,
            endPadding,
          ).invoke(index, currentComposer, 0)
        },
      )
    }
  }
}
