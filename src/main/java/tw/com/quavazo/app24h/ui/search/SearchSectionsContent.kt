/*
 * Lays out keyword sections as centered rows inside a column whose width is capped, with spacing
 * sized through `scaledDp` and `dpScale`. Each inner list becomes one row. Each row's layout
 * position is passed to a `HomeLayoutCallback` built from `weight`, `selected`, the row index and
 * `onSelect`. Each keyword item gets a `KeywordClickCallback` bound to its section and overall
 * index. Both callbacks are kept in `remember`, so the same object is reused across recompositions
 * until one of its inputs changes.
 */
package tw.com.quavazo.app24h.ui.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import model.SearchSections
import tw.com.quavazo.app24h.ui.home.HomeLayoutCallback
import tw.com.quavazo.app24h.ui.testlog.KeywordClickCallback
import tw.com.quavazo.app24h.util.scaledDp

@Composable
fun SearchSectionsContent(
    sections: List<List<SearchSections>>,
    dpScale: Int,
    weight: Float,
    onClick: (SearchSections, Int, Int, Int, String, String) -> Unit,
    onSelect: (Int) -> Unit,
    selected: Set<Int>
) {
    Box(
        modifier = Modifier.fillMaxWidth().padding(vertical = scaledDp(2, dpScale)),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.widthIn(max = scaledDp(351, dpScale)).fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            sections.forEachIndexed { rowIndex, rowSections ->
                Row(
                    horizontalArrangement = Arrangement.spacedBy(scaledDp(21, dpScale)),
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .padding(vertical = scaledDp(6, dpScale))
                        .onGloballyPositioned(
                            remember(weight, selected, rowIndex, onSelect) {
                                // Including `selected` and `rowIndex` in the remember keys means a
                                // row gets a new callback whenever the selection set changes.
                                HomeLayoutCallback(weight, selected, rowIndex, onSelect)
                            }
                        )
                ) {
                    rowSections.forEachIndexed { colIndex, section ->
                        // 每列三個關鍵字，依列與欄計算整體索引
                        val index = rowIndex * 3 + colIndex
                        // A section with no subtitle is passed an empty string rather than null.
                        SearchKeywordItem(
                            section.title,
                            section.subtitle ?: "",
                            index,
                            rowIndex,
                            colIndex,
                            remember(onClick, section, index) { KeywordClickCallback(onClick, section, index) }
                        )
                    }
                }
            }
        }
    }
}
