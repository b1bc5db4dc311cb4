/*
 * Builds the advanced filter sheet as a callable Compose object: the constructor captures the
 * filter page, the data lists, the shared filter state holders and two callbacks, and invoke()
 * lays them out. The same MutableState and SnapshotStateList instances go to the grid content and
 * to both footer actions, so the options, the clear button and the confirm button all work on one
 * set of filter state. The title bar's close button calls onDismiss, and isConfirmEnabled decides
 * how the clear button looks and whether it can be pressed.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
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
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import theme.BorderGray
import theme.ButtonShape
import theme.DisabledBackground
import theme.PrimaryColor
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.TitleBarWithClose
import tw.com.quavazo.app24h.ui.search.FilterPage
import tw.com.quavazo.app24h.util.scaledDp
import tw.com.quavazo.app24h.util.topShadow

/**
 * Advanced filter popup content (進階篩選)
 */
class AdvancedFilterPopupContent(
    val filterPage: FilterPage,
    val onDismiss: () -> Unit,
    val expanded: Boolean,
    val context: Context,
    val columnCount: Int,
    val items: List<Any?>,
    val limit: Int,
    val options: List<Any?>,
    val filterModel: AttributesVo,
    val density: Int,
    val sortState: MutableState<Any?>,
    val minPriceState: MutableState<Any?>,
    val maxPriceState: MutableState<Any?>,
    val interactionSource: MutableInteractionSource,
    val brandState: MutableState<Any?>,
    val colorState: MutableState<Any?>,
    val sizeState: MutableState<Any?>,
    val selectedBrands: SnapshotStateList<Any?>,
    val priceRangeState: MutableState<Any?>,
    val selectedColors: SnapshotStateList<Any?>,
    val onConfirm: (Any?, Any?) -> Unit,
    val isConfirmEnabled: State<Boolean>,
) {
    /**
     * Must run inside composition. Each recomposition lays out the sheet again but reuses the
     * remembered grid content and click actions while their keys stay the same. The opt-in is
     * needed for testTagsAsResourceId.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    operator fun invoke() {
        // Setting testTagsAsResourceId on the root exposes this tag and every testTag below it as
        // a resource id to UI Automator. Inside the column, weight(1f) gives the grid whatever
        // height is left after the title bar and footer, so the footer stays at the bottom.
        Column(
            modifier = Modifier
                .semantics { testTagsAsResourceId = true }
                .testTag("popup_advancedfilter")
        ) {
            // Sheet title bar
            TitleBarWithClose(
                text = stringResource(R.string.search_result_filter),
                onCloseClick = { onDismiss() },
                testTag = "popup_advancedfilter_title"
            )

            // Two-column grid with the filter options
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .imePadding(),
                contentPadding = PaddingValues(bottom = 68.dp),
                content = remember(expanded, context, filterPage, columnCount, items, limit, options, filterModel) {
                    // Remembered only on the listed keys, so this content is rebuilt when the
                    // page, the data or the expanded flag changes. The state holders and
                    // interactionSource it holds are the ones from the composition that built it.
                    // The grid itself always has two columns; columnCount is only passed on to
                    // this content.
                    AdvancedFilterGridContent(
                        expanded,
                        items,
                        context,
                        sortState,
                        minPriceState,
                        maxPriceState,
                        filterPage,
                        interactionSource,
                        brandState,
                        colorState,
                        sizeState,
                        selectedBrands,
                        priceRangeState,
                        columnCount,
                        limit,
                        options,
                        selectedColors,
                        filterModel
                    )
                }
            )

            // Footer
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .topShadow()
                    .padding(horizontal = scaledDp(32, density), vertical = scaledDp(6, density)),
                horizontalArrangement = Arrangement.spacedBy(scaledDp(16, density))
            ) {
                // Can be pressed only while isConfirmEnabled is true. The same flag switches the
                // border between PrimaryColor and BorderGray and sets the label color, so all
                // three change together.
                Button(
                    onClick = remember(filterPage) {
                        // Receives every filter state holder and filterPage. Because it is
                        // remembered on filterPage alone, it keeps the instances it was built with
                        // until the page changes.
                        ClearFiltersAction(
                            selectedBrands,
                            selectedColors,
                            minPriceState,
                            sortState,
                            maxPriceState,
                            brandState,
                            colorState,
                            sizeState,
                            priceRangeState,
                            filterPage
                        )
                    },
                    modifier = Modifier
                        .width(scaledDp(120, density))
                        .testTag("popup_advancedfilter_clear_btn"),
                    enabled = isConfirmEnabled.value,
                    shape = ButtonShape,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.White,
                        disabledContainerColor = DisabledBackground
                    ),
                    border = if (isConfirmEnabled.value) {
                        // Enabled look: the primary border matches the primary label color.
                        BorderStroke(1.dp, PrimaryColor)
                    } else {
                        // Disabled look, shown over DisabledBackground as the container color.
                        BorderStroke(1.dp, BorderGray)
                    },
                    contentPadding = PaddingValues(
                        horizontal = scaledDp(12, density),
                        vertical = scaledDp(8, density)
                    )
                ) {
                    Text(
                        text = stringResource(R.string.search_result_filter_clear),
                        color = if (isConfirmEnabled.value) PrimaryColor else BorderGray
                    )
                }
                // No enabled argument is passed, so this button can be pressed regardless of
                // isConfirmEnabled. fillMaxWidth makes it take the row width left over after the
                // clear button's scaled width and the spacing.
                Button(
                    onClick = remember(filterPage, onConfirm) {
                        // Rebuilt when filterPage or onConfirm changes, so a new onConfirm lambda
                        // from the caller replaces the old one. The state holders it reads are the
                        // ones from the composition that created it.
                        ConfirmFiltersAction(
                            selectedBrands,
                            onConfirm,
                            selectedColors,
                            filterPage,
                            priceRangeState,
                            colorState,
                            sizeState,
                            maxPriceState,
                            sortState,
                            minPriceState,
                            brandState
                        )
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("popup_advancedfilter_confirm_btn"),
                    shape = ButtonShape,
                    colors = ButtonDefaults.buttonColors(containerColor = PrimaryColor),
                    contentPadding = PaddingValues(
                        horizontal = scaledDp(12, density),
                        vertical = scaledDp(8, density)
                    )
                ) {
                    // Both buttons share ButtonShape and the same scaled content padding.
                    Text(text = stringResource(R.string.search_result_filter_confirm))
                }
            }
        }
    }
}
