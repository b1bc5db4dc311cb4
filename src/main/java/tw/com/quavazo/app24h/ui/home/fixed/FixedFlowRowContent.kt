/*
 * Lays out each product as a fixed-size card in a flow row and tracks how much of each card is on
 * screen. For each card, a VisibilityRatioListener measures the on-screen share after every layout
 * and writes it into a remembered flag. A LaunchedEffect keyed on that flag then runs a
 * VisibleImpressionReporter. visibleIds holds ids already reported on first appearance, and
 * sentIds holds ids already reported after two seconds, so both sets must outlive recomposition
 * for each report to happen once.
 */
package tw.com.quavazo.app24h.ui.home.fixed

import android.content.Context
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.homeCardShape
import tw.com.quavazo.app24h.ui.home.HomeProductCardVo
import tw.com.quavazo.app24h.util.clickableWithTracking as clickableItem
import tw.com.quavazo.app24h.util.scaledDp

class FixedFlowRowContent(
    val items: List<HomeProductCardVo>,
    val paddingValues: Density,
    val sentIds: MutableSet<String>,
    val onAppearingInVisibleRange40Percent: (HomeProductCardVo, Int) -> Unit,
    val fontScale: Int,
    val horizontalPadding: Float,
    val verticalPadding: Float,
    val horizontalSpacing: Float,
    val verticalSpacing: Float,
    val visibleIds: MutableSet<String>,
    val onItemClick: (HomeProductCardVo) -> Unit,
    val context: Context,
    val onItemVisible: (HomeProductCardVo, Int) -> Unit,
    val textSize: Float
) {
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke(scope: FlowRowScope) {
        // Each card is sized from horizontalPadding and verticalPadding, while horizontalSpacing
        // and verticalSpacing bound the visible region. onItemClick fires once per productId when
        // any pixel first shows, and a tap calls onItemVisible with the item and its index.
        items.forEachIndexed { index, productVo ->
            val itemKey = remember { "home_guess_item_$index" }

            // 可見性追蹤（是否進畫面）
            val isAtLeast40PercentVisible = remember { mutableStateOf(false) }

            // Only 24h products (sticker) get a size: scaledDp(33, fontScale) converted to sp
            // through the given Density. Other products pass 0.sp.
            val fontSize = if (productVo.is24hProduct) {
                // fontScale is qualified because inside with(paddingValues) the bare name would
                // resolve to the Density's own Float fontScale.
                with(paddingValues) { scaledDp(33, this@FixedFlowRowContent.fontScale).toSp() }
            } else {
                0.sp
            }

            // The effect restarts whenever the flag flips. Dropping below 40% cancels a running
            // two-second wait, so a report needs the card to stay at or above 40% for the whole
            // delay.
            LaunchedEffect(isAtLeast40PercentVisible.value) {
                VisibleImpressionReporter(
                    sentIds,
                    productVo,
                    onAppearingInVisibleRange40Percent,
                    index,
                    isAtLeast40PercentVisible
                ).run()
            }

            // 卡片（含可見性追蹤）
            Card(
                modifier = Modifier
                    .size(horizontalPadding.dp, verticalPadding.dp)
                    .onGloballyPositioned(
                        VisibilityRatioListener(
                            horizontalSpacing,
                            verticalSpacing,
                            visibleIds,
                            productVo,
                            onItemClick,
                            isAtLeast40PercentVisible
                        )
                    )
                    .clickableItem(context, onClick = { onItemVisible(productVo, index) }),
                shape = homeCardShape,
                elevation = scaledDp(2, fontScale)
            ) {
                // The card content receives the remembered itemKey and the fontSize chosen above.
                FixedProductItem(fontScale, textSize, itemKey, productVo, fontSize)()
            }
        }
    }
}
