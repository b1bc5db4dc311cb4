/*
 * Draws a tab title whose colour reflects selection and records its measured width into a shared
 * list. Each Text gets a layout callback from TextWidthRecorder that writes the width in dp to
 * `widths[index]`, where the indicator code can read it. The two variants differ in top padding,
 * in the test tag on the tagged one, and in the `offset` passed to the recorder.
 */
package tw.com.quavazo.app24h.ui.categories.region

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import tw.com.quavazo.app24h.service.ComposeUtilsKt
import tw.com.quavazo.app24h.util.scaleWidth
import tw.com.quavazo.app24h.util.scaleWidthFactor
import theme.AppColors
import theme.AppTextStyles

@Composable
fun TabItemContent(
    tab: TabItem,
    index: Int,
    selected: Boolean,
    screenScale: Int,
    widths: SnapshotStateList<Dp>,
    density: Density
) {
    // Height 40 and top padding 5 are scaled by screenScale, so the tab grows with the screen
    // factor.
    val baseModifier = Modifier
        .height(scaleWidthFactor(40, screenScale))
        .padding(top = scaleWidthFactor(5, screenScale))

    Box(
        modifier = baseModifier,
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = tab.title,
            color = if (selected) AppColors.selectedColor else AppColors.unselectedColor,
            style = AppTextStyles.textStyle(AppTextStyles.tabTitle),
            textAlign = TextAlign.Center,
            onTextLayout = remember(index, density) {
                TextWidthRecorder(
                    widths = widths,
                    index = index,
                    density = density,
                    offset = 1
                )
            }
        )
    }
}

/**
 * Uses the same layout as TabItemContent, plus a test tag built from the tab index.
 */
@Composable
fun TaggedTabItemContent(
    tab: TabItem,
    index: Int,
    selected: Boolean,
    screenScale: Int,
    widths: SnapshotStateList<Dp>,
    density: Density
) {
    val baseModifier = Modifier
        .height(scaleWidthFactor(40, screenScale))
        .padding(top = scaleWidthFactor(screenScale, 4f))

    Box(
        modifier = baseModifier,
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = tab.title,
            modifier = ComposeUtilsKt.testTagFormattedModifier(arrayOf(index), 1, "tab_view_item_%s", Modifier),
            color = if (selected) AppColors.selectedColor else AppColors.unselectedColor,
            style = AppTextStyles.textStyle(AppTextStyles.tabTitle),
            textAlign = TextAlign.Center,
            onTextLayout = remember(index, density) {
                TextWidthRecorder(
                    widths = widths,
                    index = index,
                    density = density,
                    offset = 0
                )
            }
        )
    }
}
