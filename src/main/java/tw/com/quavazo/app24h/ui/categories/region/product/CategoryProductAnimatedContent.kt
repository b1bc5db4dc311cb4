/*
 * Renders the expanded body of one attribute filter inside an AnimatedContent, and renders nothing
 * when selected is false. The kind flag picks one of two data shapes: AttributesVo with named
 * groups, or the search page's AttributeVo, whose nullable subAttributes is a list of lists headed
 * by the first entry's cateName. Both branches follow the same path. They total the tags, draw a
 * bold header and a two-column FlowRow for each group through RegionTagFlowRowLambda, and stop
 * starting new groups once the shared visibleCounter reaches the remembered limit. A centered
 * show-more row wired to CounterIncrementAction stays below the groups while the limit is under
 * the total.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors
import theme.AppTextStyles
import kotlin.jvm.internal.Ref
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.EmptyInteractionSource
import tw.com.quavazo.app24h.ui.product.AttributeVo
import tw.com.quavazo.app24h.util.scaleWidthFactor

// ─── AnimatedContent 動畫內容 ────────────────────────────────────────────────

/**
 * 屬性篩選清單的展開內容。
 *
 * [kind] 為 0 時 [captured] 是 [AttributesVo]，否則是搜尋頁的 [AttributeVo]。
 * 一開始最多顯示 20 筆屬性，總數超過時在底部顯示「顯示更多」按鈕。
 */
class CategoryProductAnimatedContent(
    private val captured: Any,
    private val onShowMoreClick: () -> Unit,
    private val spacingScale: Int,
    private val products: List<*>,
    private val flags: Int,
    private val onNavigateTo: (String) -> Unit,
    private val index: Int,
    private val itemContent: Function<*>,
    private val onProductClick: (Any?) -> Unit,
    private val kind: Int,
) {
    /**
     * The scope argument is not read; selected alone decides whether the Column is composed, so a
     * collapsed filter adds no layout.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke(scope: AnimatedContentScope, selected: Boolean) {
        // Only kind 0 takes the AttributesVo path, which returns early; every other value falls
        // through to the AttributeVo branch.
        if (kind == 0) {
            // These casts run before the selected check and are checked at run time, so a captured
            // value or itemContent of the wrong shape for kind throws ClassCastException even when
            // collapsed.
            val attributesVo = captured as AttributesVo
            val contentInvoker = itemContent as Function3<*, *, *, *>
            if (selected) {
                Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    // maxVal is the tag count over all groups, e.g. groups of 8, 10 and 7 give 25;
                    // it is recomputed on each composition and feeds the show-more check.
                    var maxVal = 0
                    for (group in attributesVo.subAttributes) {
                        maxVal += group.subAttributesList.size
                    }

                    // The limit is remembered inside the selected branch, so it survives
                    // recompositions but is dropped when the filter collapses; reopening starts
                    // again at 20.
                    val currentVisibleNum = remember { mutableIntStateOf(20) }
                    // 由各 FlowRow 內容累加已顯示的數量
                    val visibleCounter = Ref.IntRef()
                    // The counter is new and starts at 0 on each composition, and this method only
                    // reads it, so any change comes from the FlowRow content it is handed to; once
                    // it reaches the limit, later groups are skipped, header included.
                    attributesVo.subAttributes.forEachIndexed { index2, item ->
                        if (visibleCounter.element < currentVisibleNum.intValue) {
                            // A group with an empty attrName gets no header, but its tags are
                            // still laid out.
                            if (item.attrName.length > 0) {
                                Text(
                                    text = item.attrName,
                                    modifier = Modifier.padding(bottom = 4.dp),
                                    fontWeight = FontWeight.Bold,
                                    lineHeight = 21.sp,
                                    style = AppTextStyles.toTextStyle(AppTextStyles.body)
                                )
                            }
                            // Each row holds at most two tags; the lambda gets the group, the
                            // whole AttributesVo, index and index2, the group's position.
                            FlowRow(
                                modifier = Modifier.padding(bottom = scaleWidthFactor(16, spacingScale)),
                                horizontalArrangement = Arrangement.spacedBy(24.dp),
                                verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(12, spacingScale)),
                                maxItemsInEachRow = 2,
                                content = RegionTagFlowRowLambda(item, visibleCounter, currentVisibleNum, products, attributesVo, flags, onNavigateTo, index, index2, contentInvoker, onProductClick, spacingScale)
                            )
                        }
                    }

                    // With the 8, 10, 7 example the row shows while the limit is 20 and disappears
                    // once it reaches 25 or more; a total of 20 or fewer never shows it.
                    if (currentVisibleNum.intValue < maxVal) {
                        val interactionSource = remember { EmptyInteractionSource }
                        // Keyed on onShowMoreClick, so the same action holding the limit state is
                        // reused across recompositions until the callback changes; the last
                        // argument is 0 here and 1 in the search branch.
                        val onClick = remember(onShowMoreClick) { CounterIncrementAction(onShowMoreClick, currentVisibleNum, 0) }
                        // With indication set to null, a press gives no visual feedback, and the
                        // whole full-width row is the touch target.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 16.dp)
                                .clickable(interactionSource = interactionSource, indication = null, onClick = onClick),
                            horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = stringResource(R.string.filter_btn_show_more),
                                color = AppColors.accent,
                                lineHeight = 21.sp,
                                style = AppTextStyles.toTextStyle(AppTextStyles.body)
                            )

                            Icon(
                                painter = painterResource(R.drawable.ic_filled_arrow_down),
                                contentDescription = "",
                                modifier = Modifier.size(scaleWidthFactor(16, spacingScale)),
                                tint = AppColors.accent
                            )
                        }
                    }
                }
            }
            return
        }
        // This is the same layout as above for the search-page shape, where itemContent must take
        // two arguments.
        val searchAttr = captured as AttributeVo
        val pageInvoker = itemContent as Function2<*, *, *>
        if (selected) {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                val subAttributes = searchAttr.subAttributes
                // A null subAttributes still composes the empty Column, but no groups and no
                // show-more row.
                if (subAttributes != null) {
                    var maxVal = 0
                    for (group in subAttributes) {
                        // Each group is itself a list, so its size is its tag count.
                        maxVal += group.size
                    }

                    val currentVisibleNum = remember { mutableIntStateOf(20) }
                    // 由各 FlowRow 內容累加已顯示的數量
                    val visibleCounter = Ref.IntRef()
                    subAttributes.forEachIndexed { index2, item ->
                        if (visibleCounter.element < currentVisibleNum.intValue) {
                            val first = item.firstOrNull()
                            // An empty group, or one whose first entry has an empty cateName, gets
                            // no header; the text always comes from the first entry.
                            if (first != null && first.cateName.length > 0) {
                                Text(
                                    text = item[0].cateName,
                                    modifier = Modifier.padding(bottom = 4.dp),
                                    fontWeight = FontWeight.Bold,
                                    lineHeight = 21.sp,
                                    style = AppTextStyles.toTextStyle(AppTextStyles.body)
                                )
                            }
                            // The argument order differs from the kind 0 call: flags and
                            // onNavigateTo come before searchAttr, and pageInvoker takes the place
                            // of contentInvoker.
                            FlowRow(
                                modifier = Modifier.padding(bottom = scaleWidthFactor(16, spacingScale)),
                                horizontalArrangement = Arrangement.spacedBy(24.dp),
                                verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(12, spacingScale)),
                                maxItemsInEachRow = 2,
                                content = RegionTagFlowRowLambda(item, visibleCounter, currentVisibleNum, products, flags, onNavigateTo, searchAttr, index, index2, pageInvoker, onProductClick, spacingScale)
                            )
                        }
                    }

                    if (currentVisibleNum.intValue < maxVal) {
                        val interactionSource = remember { EmptyInteractionSource }
                        val onClick = remember(onShowMoreClick) { CounterIncrementAction(onShowMoreClick, currentVisibleNum, 1) }
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 16.dp)
                                .clickable(interactionSource = interactionSource, indication = null, onClick = onClick),
                            horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = stringResource(R.string.filter_btn_show_more),
                                color = AppColors.accent,
                                lineHeight = 21.sp,
                                style = AppTextStyles.toTextStyle(AppTextStyles.body)
                            )

                            Icon(
                                painter = painterResource(R.drawable.ic_filled_arrow_down),
                                contentDescription = "",
                                modifier = Modifier.size(scaleWidthFactor(16, spacingScale)),
                                tint = AppColors.accent
                            )
                        }
                    }
                }
            }
        }
    }

}
