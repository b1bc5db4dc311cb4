/*
 * Renders one product-filter option as a row holding a checkbox and a label, and tags it with
 * analytics slots that describe where the option sits. The class is built once with the option
 * list, both selection lists and the page state, then invoked once per index. Each call works out
 * the slot path, builds a click handler for the row and a checked-change handler for the checkbox
 * from the same inputs, and reads the checked state from selectedItems. Both handlers therefore
 * act on the same selection lists, toast state and filter page.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import android.content.Context
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors
import theme.AppTextStyles
import tw.com.quavazo.app24h.service.event.Slot
import tw.com.quavazo.app24h.ui.common.ToastState
import tw.com.quavazo.app24h.ui.search.FilterPage
import tw.com.quavazo.app24h.util.clickableWithContext
import tw.com.quavazo.app24h.util.scaledDp

/**
 * padding is used as the row width in dp, not as padding; scale is passed to scaledDp for the
 * inner padding and the checkbox size.
 */
class ProductFilterSlotsContent(
    val items: List<AttributesItemVo>,
    val brand: String,
    val baseSlotIndex: Int,
    val filterState: AttributesListVo,
    val subSlotIndex: Int,
    val padding: Float,
    val scale: Int,
    val context: Context,
    val filterPage: FilterPage,
    val actions: AttributesVo,
    val toastState: ToastState,
    val selectedItems: SnapshotStateList<AttributesListVo>,
    val selectedItems2: SnapshotStateList<AttributesListVo>,
    val interactionSource: MutableInteractionSource
) {

    // One filter option: a checkbox with its label; both report the option's analytics slots.
    @Composable
    operator fun invoke(index: Int) {
        // index must be within items, or this throws IndexOutOfBoundsException.
        val item: AttributesItemVo = items[index]
        // Only this exact literal counts as the brand filter; any other brand value, including one
        // with extra spaces, takes the three-level slot path.
        val isBrandFilter = brand == "品牌"
        // The slot list below always has three entries, and for the brand filter the middle one is
        // null rather than dropped. Positions are 1-based: for a non-brand filter with
        // baseSlotIndex 0, subSlotIndex 2 and index 4, the slots are (1, "filter-l1", brand), (3,
        // "filter-l2", list name or "(not set)") and (5, "filter-l3", item name).
        val filterTypeL2 = if (isBrandFilter) "filter-l2" else "filter-l3"

        // Slots: the filter category, the sub-list (only for non-brand filters) and this option.
        val slots = arrayListOf(
            Slot(
                baseSlotIndex + 1,
                1,
                "filter-l1",
                brand
            ),
            if (!isBrandFilter) Slot(
                subSlotIndex + 1,
                1,
                "filter-l2",
                filterState.name.ifBlank { "(not set)" }
            ) else null,
            Slot(
                index + 1, 1, filterTypeL2, item.name
            )
        )

        // The width is fixed from padding, while the 4-unit inner padding grows with scale.
        val modifier: Modifier = Modifier.width(padding.dp).padding(scaledDp(4, scale))
        // selectedItems, selectedItems2 and interactionSource are not keys, so the handler keeps
        // the list instances it captured when it was first created. slots is rebuilt on every
        // call, so whether the handler is recreated depends on how the new list compares to the
        // old one.
        val onClick = remember(item, filterPage, isBrandFilter, slots, filterState, actions, toastState, context) {
            FilterItemClickHandler(
                selectedItems,
                item,
                isBrandFilter,
                slots,
                selectedItems2,
                toastState,
                context,
                filterPage,
                filterState,
                actions
            )
        }

        Row(
            modifier = modifier.clickableWithContext(context, onClick = onClick),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val checkboxModifier: Modifier = Modifier.size(scaledDp(24, scale))
            // An option is checked when its id appears in any group of selectedItems;
            // selectedItems2 is not consulted. Because selectedItems is snapshot state, reading it
            // here recomposes the row when the outer list changes.
            val checked: Boolean = selectedItems.any { list ->
                list.items.any { it.id == item.id }
            }
            val colors = CheckboxDefaults.colors(
                checkedColor = AppColors.checkboxChecked,
                uncheckedColor = AppColors.checkboxUnchecked
            )
            // Built from the same inputs as the row's click handler but with a separate handler
            // type, so tapping the box and tapping the row are routed separately.
            val onCheckedChange = remember(item, filterPage, isBrandFilter, slots, filterState, actions, toastState, context) {
                FilterItemCheckedChangeHandler(
                    selectedItems,
                    item,
                    isBrandFilter,
                    slots,
                    selectedItems2,
                    toastState,
                    context,
                    filterPage,
                    filterState,
                    actions
                )
            }
            Checkbox(
                checked = checked,
                onCheckedChange = onCheckedChange,
                modifier = checkboxModifier,
                colors = colors,
                interactionSource = interactionSource
            )
            // A blank name shows the id instead, but the analytics slot above still uses the blank
            // name.
            Text(
                text = item.name.ifBlank { item.id },
                fontWeight = FontWeight.Normal,
                lineHeight = 21.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTextStyles.styleOf(AppTextStyles.body)
            )
        }
    }
}
