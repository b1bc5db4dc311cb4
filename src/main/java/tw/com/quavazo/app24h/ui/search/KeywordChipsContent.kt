/*
 * Lays out keyword chips in rows inside a vertically scrolling column, and wires each chip's
 * selection back to shared state. The caller groups the rows beforehand, and each pair holds a
 * keyword's position in the flat list plus its text. The column writes its own measured bounds
 * into keywords, and every DailyKeywordButton reads them back as value, so chips see the bounds
 * from the last positioning pass.
 */
package tw.com.quavazo.app24h.ui.search

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import geometry.Bounds
import tw.com.quavazo.app24h.util.scaleWidthFactor

@Composable
fun KeywordChipsContent(
    listState: ScrollState,
    verticalSpacing: Int,
    chunkSize: Float,
    chipStartPadding: Float,
    keywords: MutableState<Bounds>,
    groupedKeywordsWithIndex: List<List<Pair<Int, String>>>,
    refreshing: State<Boolean>,
    buttonContext: Context,
    padding: (String, String) -> Unit,
    chipHorizontalSpacing: Float,
    clickedIndex: MutableState<Int>
) {
    // The positioning callback is remembered, so the modifier keeps one lambda across
    // recompositions. Vertical padding scales 8 through scaleWidthFactor with verticalSpacing.
    Column(
        Modifier
            .fillMaxWidth()
            .verticalScroll(listState)
            // 記錄關鍵字區塊的版面位置
            .onGloballyPositioned(remember { { coordinates: LayoutCoordinates -> keywords.value = Bounds(coordinates) } })
            .padding(
                start = chunkSize.dp,
                top = scaleWidthFactor(8, verticalSpacing),
                end = chunkSize.dp,
                bottom = scaleWidthFactor(8, verticalSpacing)
            ), Arrangement.spacedBy(chipStartPadding.dp)
    ) {
        // Only row 0 passes selected=true, and only while refreshing is true. With two rows, both
        // render unselected once refreshing ends.
        groupedKeywordsWithIndex.forEachIndexed { rowIdx, rowItems ->
            val showRefreshBtn = rowIdx == 0 && refreshing.value

            Row(
                horizontalArrangement = Arrangement.spacedBy(chipStartPadding.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Clicks are ignored while refreshing. Otherwise clickedIndex takes the chip's
                // flat index, so in [[(0,a),(1,b)],[(2,c)]] tapping c stores 2, not its row
                // position 0.
                rowItems.forEach { (originalIdx, keywordText) ->
                    DailyKeywordButton(
                        text = keywordText,
                        index = originalIdx,
                        screenWidth = verticalSpacing,
                        context = buttonContext,
                        onClick = padding,
                        selected = showRefreshBtn,
                        value = keywords.value,
                        width = chipHorizontalSpacing,
                        onSelect = remember(refreshing, clickedIndex, originalIdx) {
                            { if (!refreshing.value) clickedIndex.value = originalIdx }
                        }
                    )
                }
            }
        }
    }
}
