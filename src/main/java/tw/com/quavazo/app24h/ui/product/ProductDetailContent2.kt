/*
 * Renders a popup for an add-on product: a title bar, a scrollable body with product info, spec
 * choices, an HTML description and spec-detail sections, then a bottom add button, with a toast
 * host layered over everything. All data and callbacks arrive through the constructor, so the
 * caller owns the selection and error state, and Content only reads them and reports user actions
 * back. The spec highlight and the add-button check read selectedIndex, while a chip tap writes
 * selectedState and calls onSpecSelected. A new selection therefore shows only after the caller
 * recomposes with an updated index.
 */
package tw.com.quavazo.app24h.ui.product

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.Toast
import tw.com.quavazo.app24h.ui.common.ToastState
import tw.com.quavazo.app24h.util.scaleWidth

/**
 * Holds no state of its own. selectedIndex uses a negative value to mean no spec is chosen, which
 * the add button's check relies on. productData.specs must hold at least one entry and
 * selectedIndex must be below its size, because the body indexes specs directly.
 */
class ProductDetailContent2(
    private val density: Int,
    private val onSpecClick: () -> Unit,
    private val scrollState: ScrollState,
    private val selectedIndex: Int,
    private val productData: AdditionalPurchaseVo,
    private val onSpecSelected: (Int) -> Unit,
    private val scope: CoroutineScope,
    private val viewModel: ToastState,
    private val context: Context,
    private val onAddToCart: (AdditionalPurchaseVo) -> Unit,
    private val onOptionSelect: (AdditionalPurchaseVo, Int) -> Unit,
    private val detailInfo: SpecInfoVo,
    private val onDetailClick: (String) -> Unit,
    private val showChooseError: Boolean,
    private val selectedState: MutableState<Int>,
    private val onOptionClick: (String) -> Unit,
) {

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun Content() {
        // The outer Box lets the toast host be drawn over the Column that follows it.
        Box {
            Column {
                // The close or back action of the title bar goes straight to onSpecClick.
                PopupTitleBar(stringResource(R.string.product_additional_spec), { onSpecClick() })

                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    color = AppColors.divider,
                    thickness = scaleWidth(1, density)
                )

                // weight(1f) makes this area take the height left between the title divider and
                // the bottom button. Only this part scrolls, so the button stays in view.
                // scrollState is shared with the button handler, which scrolls it back to the top.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(scrollState)
                        .padding(scaleWidth(16, density)),
                    verticalArrangement = Arrangement.spacedBy(scaleWidth(16, density))
                ) {
                    // Falls back to the first spec while nothing beyond it is selected
                    val selectedSpec =
                        if (selectedIndex > 0) productData.specs[selectedIndex] else productData.specs[0]
                    // The int that AdditionalProductInfo hands back is forwarded to onOptionSelect
                    // together with productData, so the caller knows which product it belongs to.
                    AdditionalProductInfo(
                        productData.name,
                        productData.price,
                        productData.stock,
                        selectedSpec.name,
                        { quantity -> onOptionSelect(productData, quantity) }
                    )

                    // The label row and the chip grid appear only for products flagged hasSpec.
                    // Without the flag, only the info block and the details show.
                    if (productData.hasSpec) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(scaleWidth(8, density)),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = stringResource(R.string.product_selected_spec),
                                modifier = Modifier.testTag("popup_addon_spec_choose_label"),
                                color = AppColors.textPrimary,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Medium,
                                lineHeight = 21.sp,
                                style = AppTextStyles.regularTitle
                            )
                            // The inline warning depends only on the caller's showChooseError. The
                            // add button below does not set it, and instead shows a toast.
                            if (showChooseError) {
                                Text(
                                    text = stringResource(R.string.cart_warning_choose_spec),
                                    modifier = Modifier.testTag("popup_addon_spec_choose_error"),
                                    color = AppColors.error,
                                    fontSize = 12.sp
                                )
                            }
                        }
                        FlowRow(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(scaleWidth(8, density)),
                            verticalArrangement = Arrangement.spacedBy(scaleWidth(8, density))
                        ) {
                            // Each spec becomes a bordered chip. A chip gets the primary-text
                            // border only when its index equals selectedIndex, so at most one is
                            // highlighted and none is while the index is negative.
                            productData.specs.forEachIndexed { index, option ->
                                Text(
                                    text = option.name,
                                    modifier = Modifier
                                        .border(
                                            scaleWidth(1, density),
                                            if (index == selectedIndex) AppColors.textPrimary else AppColors.divider,
                                            AppShapes.card
                                        )
                                        .clickable {
                                            // Writing the shared MutableState and calling the
                                            // callback are separate steps. The caller receives
                                            // both the state change and the event, but the
                                            // highlight above still follows selectedIndex.
                                            selectedState.value = index
                                            onSpecSelected(index)
                                        }
                                        .padding(scaleWidth(8, density)),
                                    fontSize = 14.sp
                                )
                            }
                        }
                    }

                    // The description heading and body show only when stmt has non-whitespace
                    // text. Links tapped inside the HTML are passed to onDetailClick as strings.
                    if (detailInfo.stmt.isNotBlank()) {
                        Text(
                            text = stringResource(R.string.product_detail),
                            color = AppColors.textPrimary,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 21.sp,
                            style = AppTextStyles.regularTitle
                        )
                        HtmlContent(
                            html = detailInfo.stmt,
                            onLinkClick = { url -> onDetailClick(url) }
                        )
                    }

                    // This block reads five lists from specDetail: items, tables,
                    // standardEquipment, remarks and notes. Each section inside is shown or
                    // skipped independently.
                    val specDetail = detailInfo.specDetail
                    // This check gates the whole spec-detail block. It is shown when any of its
                    // sections has content.
                    if (specDetail.items.isNotEmpty() || specDetail.tables.isNotEmpty() ||
                        specDetail.standardEquipment.isNotEmpty() ||
                        specDetail.remarks.isNotEmpty() || specDetail.notes.isNotEmpty()
                    ) {
                        Text(
                            text = stringResource(R.string.product_spec_detail),
                            color = AppColors.textPrimary,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 21.sp,
                            style = AppTextStyles.regularTitle
                        )
                        // The spec-detail sections are indented horizontally and spaced 16 scaled
                        // units apart. An empty section adds no gap.
                        Column(
                            modifier = Modifier
                                .padding(horizontal = scaleWidth(16, density))
                                .padding(top = scaleWidth(8, density)),
                            verticalArrangement = Arrangement.spacedBy(scaleWidth(16, density))
                        ) {
                            // Spec items and standard equipment both route taps through
                            // onOptionClick. Notes use NoteList, which takes no callback.
                            if (specDetail.items.isNotEmpty()) {
                                SpecItemList(specDetail.items, onOptionClick)
                            }

                            if (specDetail.tables.isNotEmpty()) {
                                Column {
                                    if (specDetail.tables.isNotEmpty()) {
                                        // A divider is drawn after every table except the last.
                                        // With three tables, dividers follow index 0 and index 1,
                                        // and none follows index 2.
                                        specDetail.tables.forEachIndexed { index, table ->
                                            SpecTable(table)
                                            if (specDetail.tables.lastIndex != index) {
                                                Divider(
                                                    modifier = Modifier
                                                        .padding(vertical = scaleWidth(8, density))
                                                        .fillMaxWidth(),
                                                    color = AppColors.divider,
                                                    thickness = scaleWidth(1, density)
                                                )
                                            }
                                        }
                                    }
                                }
                            }

                            if (specDetail.standardEquipment.isNotEmpty()) {
                                // Standard equipment sits in its own card with a section
                                // background. Its heading is a fixed literal rather than a string
                                // resource.
                                Column(
                                    modifier = Modifier
                                        .background(AppColors.sectionBackground, AppShapes.card)
                                        .fillMaxWidth()
                                        .padding(scaleWidth(12, density)),
                                    verticalArrangement = Arrangement.spacedBy(scaleWidth(12, density))
                                ) {
                                    Text(
                                        text = "標準配備",
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight.Medium,
                                        lineHeight = 21.sp,
                                        style = AppTextStyles.bold(AppTextStyles.regular)
                                    )
                                    SpecItemList(specDetail.standardEquipment, onOptionClick)
                                }
                            }

                            // This card shows when either remarks or notes has entries. Both lists
                            // are then rendered inside it, so one of them may be empty.
                            if (specDetail.remarks.isNotEmpty() || specDetail.notes.isNotEmpty()) {
                                Column(
                                    modifier = Modifier
                                        .background(AppColors.sectionBackground, AppShapes.card)
                                        .fillMaxWidth()
                                        .padding(scaleWidth(12, density)),
                                    verticalArrangement = Arrangement.spacedBy(scaleWidth(12, density))
                                ) {
                                    Text(
                                        text = "備註",
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight.Medium,
                                        lineHeight = 21.sp,
                                        style = AppTextStyles.bold(AppTextStyles.regular)
                                    )
                                    // Remarks are drawn before notes inside the same card.
                                    SpecItemList(specDetail.remarks, onOptionClick)
                                    NoteList(specDetail.notes)
                                }
                            }
                        }
                    }
                }

                // The button is placed after the weighted scroll area, so it stays pinned to the
                // bottom of the popup.
                BottomActionButton(
                    stringResource(R.string.product_additional),
                    {
                        // The add action is blocked only for a spec product with no selection
                        // (index below zero). Index 0 counts as a valid choice. For example,
                        // hasSpec true with selectedIndex -1 shows the warning path, while
                        // selectedIndex 2 or a product without specs calls onAddToCart.
                        if (productData.hasSpec && selectedIndex < 0) {
                            // The current negative index is reported to the caller through the
                            // same callback the chips use.
                            onSpecSelected(selectedIndex)
                            // Scrolling back to the top brings the spec label and chips into view.
                            // The scroll runs in the caller's coroutine scope because
                            // animateScrollTo suspends.
                            scope.launch { scrollState.animateScrollTo(0) }
                            // The message text comes from the same resource as the inline warning,
                            // but is fetched through context.getString because this code runs in a
                            // click handler, not inside a composable.
                            viewModel.show(context.getString(R.string.cart_warning_choose_spec))
                        } else {
                            // The whole productData is passed on. The chosen spec is not included,
                            // so the caller must use its own selection state.
                            onAddToCart(productData)
                        }
                    }
                )
            }

            // The host is given 56 scaled units of bottom padding within the overlay Box.
            Box(
                modifier = Modifier.padding(bottom = scaleWidth(56, density))
            ) {
                // Toast.Host renders whatever message viewModel currently holds, including the
                // spec warning triggered by the add button.
                Toast.Host(viewModel)
            }
        }
    }
}
