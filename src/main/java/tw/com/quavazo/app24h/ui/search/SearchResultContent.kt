/*
 * Renders a white filter popup with three parts: a title bar with a close action, a staggered grid
 * of attribute items, and a bottom bar with reset and confirm buttons, plus a toast slot. No
 * filter logic lives here. Every click is passed to handleFilterClose, handleFilterItemClick,
 * handleFilterReset or handleFilterConfirm along with the caller's state. selectedItems and
 * pendingItems are snapshot lists owned by the caller, and reading selectedItems during
 * composition keeps the reset button in step with it. Every size goes through scaleDp with
 * screenWidth.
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
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.x_2
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import theme.ButtonShape
import theme.ColorDisabledBackground
import theme.ColorDisabledBorder
import theme.ColorPrimary
import tw.com.quavazo.app24h.ui.common.TitleBarWithClose
import tw.com.quavazo.app24h.ui.common.ToastState
import tw.com.quavazo.app24h.util.scaleDp
import tw.com.quavazo.app24h.util.topShadow

@Composable
fun SearchResultContent(
    screenWidth: Int,
    menuTitle: String,
    filterPage: FilterPage,
    isSubPage: Boolean,
    onBack: () -> Unit,
    onDismiss: () -> Unit,
    attributeKey: String,
    index: Int,
    data: List<Any?>,
    onSelect: (Any?, Int) -> Unit,
    toastState: ToastState,
    context: Context,
    itemWidth: Float,
    selectedItems: SnapshotStateList<Any?>,
    pendingItems: SnapshotStateList<Any?>,
    interactionSource: MutableInteractionSource,
    onReset: (Any?) -> Unit,
    onConfirm: (Any?) -> Unit
) {
    // The outer Box stacks its children, so the action row and toast aligned to BottomCenter draw
    // over the bottom of the column rather than below it. The minimum height keeps the popup from
    // shrinking when data is short, and testTagsAsResourceId exposes test tags as resource ids.
    Box(
        modifier = Modifier
            .semantics { testTagsAsResourceId = true }
            .fillMaxWidth()
            .heightIn(min = scaleDp(420, screenWidth))
            .background(Color.White)
    ) {
        Column {
            // The control id is built from attributeKey, so "color" gives
            // "color_text_attribute_popup_title".
            TitleBarWithClose(
                title = menuTitle,
                onClose = { handleFilterClose(isSubPage, onBack, onDismiss, filterPage) },
                ctlId = String.format("%s_text_attribute_popup_title", attributeKey)
            )

            Box {
                // One lambda serves every grid item and closes over the caller's state, so the
                // grid only has to supply the item, its position and the third flag.
                val onItemClick: (Any?, Any?, Any?) -> Unit = { item, position, selected ->
                    handleFilterItemClick(
                        item, position, selected, isSubPage, menuTitle, index, data,
                        selectedItems, pendingItems, onSelect, toastState, context, filterPage
                    )
                }
                // The 90-unit bottom padding, against 16 on the other sides, lets the last items
                // scroll clear of the action bar drawn over the grid's bottom edge.
                LazyVerticalStaggeredGrid(
                    columns = x_2(),
                    modifier = Modifier.wrapContentHeight(),
                    contentPadding = PaddingValues(
                        start = scaleDp(16, screenWidth),
                        top = scaleDp(16, screenWidth),
                        end = scaleDp(16, screenWidth),
                        bottom = scaleDp(90, screenWidth)
                    ),
                    verticalItemSpacing = scaleDp(12, screenWidth),
                    horizontalArrangement = Arrangement.spacedBy(scaleDp(24, screenWidth))
                ) {
                    // Items come from data inside the grid's scope and receive selectedItems.
                    // pendingItems is reached only through the click, reset and confirm handlers.
                    filterAttributeItems(
                        data, attributeKey, itemWidth, screenWidth, context,
                        onItemClick, selectedItems, interactionSource
                    )
                }
            }
        }

        // Bottom action bar: reset is only enabled while something is selected
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .topShadow()
                .padding(horizontal = scaleDp(32, screenWidth), vertical = scaleDp(6, screenWidth))
                .align(Alignment.BottomCenter),
            horizontalArrangement = Arrangement.spacedBy(scaleDp(16, screenWidth)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This read of the snapshot list happens during composition, so any add or clear
            // recomposes the row and switches both the enabled state and the border colour. An
            // empty list gives the disabled look.
            val hasSelection = !selectedItems.isEmpty()
            // Reset has a fixed width and hands onReset together with both lists to
            // handleFilterReset.
            Button(
                onClick = { handleFilterReset(onReset, selectedItems, pendingItems, filterPage, isSubPage) },
                modifier = Modifier.width(scaleDp(120, screenWidth)),
                enabled = hasSelection,
                shape = ButtonShape,
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.White,
                    disabledContainerColor = ColorDisabledBackground
                ),
                border = BorderStroke(1.dp, if (hasSelection) ColorPrimary else ColorDisabledBorder),
                contentPadding = PaddingValues(
                    horizontal = scaleDp(12, screenWidth),
                    vertical = scaleDp(8, screenWidth)
                ),
                interactionSource = interactionSource
            ) {
                ResetButtonText(hasSelection)
            }

            // Confirm is always enabled and fills whatever row width the reset button leaves. It
            // passes pendingItems, not selectedItems, to handleFilterConfirm.
            Button(
                onClick = { handleFilterConfirm(isSubPage, onConfirm, pendingItems, filterPage) },
                modifier = Modifier.fillMaxWidth(),
                shape = ButtonShape,
                colors = ButtonDefaults.buttonColors(containerColor = ColorPrimary),
                contentPadding = PaddingValues(
                    horizontal = scaleDp(12, screenWidth),
                    vertical = scaleDp(8, screenWidth)
                ),
                interactionSource = interactionSource
            ) {
                ConfirmButtonText()
            }
        }

        // This Box is declared last, so the toast draws above the action bar at the same bottom
        // edge.
        Box(modifier = Modifier.align(Alignment.BottomCenter)) {
            ToastMessage(toastState)
        }
    }
}
