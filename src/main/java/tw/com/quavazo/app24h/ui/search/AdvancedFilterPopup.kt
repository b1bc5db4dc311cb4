/*
 * Builds the advanced filter popup: a title bar and a two-column lazy grid, with a bottom bar of
 * clear and confirm buttons drawn over them and a toast host on top. Closing the title bar calls
 * onApply, and confirming calls onConfirm with keyword and page. The clearEnabled state sets the
 * clear button's enabled flag and its border and label colors together. Bottom-bar sizes come from
 * scaleWidthFactor and viewportWidth, while the grid and toast offsets are fixed dp values.
 */
package tw.com.quavazo.app24h.ui.search

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.BorderDisabled
import theme.ButtonShape
import theme.ContainerDisabled
import theme.Primary
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.TitleBarWithClose
import tw.com.quavazo.app24h.ui.common.ToastHost
import tw.com.quavazo.app24h.ui.common.ToastState
import tw.com.quavazo.app24h.util.bottomBarShadow
import tw.com.quavazo.app24h.util.scaleWidthFactor

/**
 * The opt-in is needed for testTagsAsResourceId, which is used on the root Box below.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun AdvancedFilterPopup(
    viewportWidth: Int,
    filterState: State<*>,
    regionCode: String,
    filterController: SearchFilterController,
    page: FilterPage,
    onApply: () -> Unit,
    isEnabled: Boolean,
    context: Context,
    keyword: String,
    showBadge: Boolean,
    columns: Int,
    options: Map<*, *>,
    bottomBar: ToastState,
    mode: Int,
    selectedItems: SnapshotStateList<*>,
    sortState: MutableState<*>,
    expandedState: MutableState<*>,
    historyState: MutableState<*>,
    interactionSource: MutableInteractionSource,
    categoryState: MutableState<*>,
    brandState: MutableState<*>,
    attributeState: MutableState<*>,
    brandItems: SnapshotStateList<*>,
    priceState: MutableState<*>,
    onConfirm: (String, FilterPage) -> Unit,
    clearEnabled: State<Boolean>
) {
    // Turning on testTagsAsResourceId at the root exposes every descendant testTag (title, clear,
    // confirm) as a resource id, so UI Automator tests can find them.
    Box(modifier = Modifier.semantics { testTagsAsResourceId = true }.testTag("popup_advancedfilter")) {
        Column {
            val title = stringResource(R.string.search_result_filter)
            // Closing goes through onApply only. It does not pass keyword or page on the way that
            // the confirm button does.
            TitleBarWithClose(title = title, onClose = { onApply() }, tag = "popup_advancedfilter_title")
            // The 68dp bottom content padding lets the last grid rows scroll clear of the bottom
            // bar, which overlays the grid. navigationBarsPadding also keeps the grid above the
            // system navigation bar.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp).navigationBarsPadding(),
                contentPadding = PaddingValues(bottom = 68.dp)
            ) {
            }
        }
        // The Row comes after the Column in the Box, so it is drawn on top of the grid and pinned
        // to BottomCenter. The background is applied before the padding, so the white fill also
        // covers the padded area.
        Row(
            modifier = Modifier
                .background(Color.White)
                .bottomBarShadow()
                .padding(
                    horizontal = scaleWidthFactor(32, viewportWidth),
                    vertical = scaleWidthFactor(6, viewportWidth)
                )
                .align(Alignment.BottomCenter),
            horizontalArrangement = Arrangement.spacedBy(scaleWidthFactor(16, viewportWidth)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Clearing empties both snapshot lists, selectedItems and brandItems. Any composable
            // that reads those lists recomposes after the change.
            Button(
                onClick = {
                    selectedItems.clear()
                    brandItems.clear()
                },
                modifier = Modifier.width(scaleWidthFactor(120, viewportWidth)).testTag("popup_advancedfilter_clear_btn"),
                enabled = clearEnabled.value,
                shape = ButtonShape,
                border = BorderStroke(1.dp, if (clearEnabled.value) Primary else BorderDisabled),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.White,
                    disabledContainerColor = ContainerDisabled
                ),
                contentPadding = PaddingValues(
                    horizontal = scaleWidthFactor(12, viewportWidth),
                    vertical = scaleWidthFactor(8, viewportWidth)
                )
            ) {
                // The label color follows the same clearEnabled check as the border, so a disabled
                // button shows BorderDisabled in both places.
                Text(
                    text = "清除全部",
                    color = if (clearEnabled.value) Primary else BorderDisabled,
                    fontWeight = FontWeight.Bold,
                    fontSize = 12.sp
                )
            }

            // A Row measures its children in order. fillMaxWidth here therefore takes only the
            // width left after the clear button and the spacedBy gap.
            Button(
                onClick = { onConfirm(keyword, page) },
                modifier = Modifier.fillMaxWidth().testTag("popup_advancedfilter_confirm_btn"),
                shape = ButtonShape,
                colors = ButtonDefaults.buttonColors(containerColor = Primary),
                contentPadding = PaddingValues(
                    horizontal = scaleWidthFactor(12, viewportWidth),
                    vertical = scaleWidthFactor(8, viewportWidth)
                )
            ) {
                // No color is given here, so the label uses the content color from
                // ButtonDefaults.buttonColors.
                Text(
                    text = "確認",
                    fontWeight = FontWeight.Bold,
                    fontSize = 16.sp
                )
            }
        }
        // The toast host is drawn last, so it sits above both the grid and the bottom bar. Its
        // 74dp bottom padding is 6dp more than the grid's 68dp reserve.
        Box(modifier = Modifier.padding(bottom = 74.dp)) {
            ToastHost(bottomBar)
        }
    }
}
