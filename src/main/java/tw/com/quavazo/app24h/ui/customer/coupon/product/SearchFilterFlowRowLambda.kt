/*
 * Renders the children of a Compose FlowRow for a search filter screen, in one of two layouts
 * chosen by an integer branch. Two constructors fill the same eight fields with different
 * meanings. The first stores a keyword list, an editing flag, a context, a source string and
 * keyword click and remove callbacks. The second fixes the branch at 2 and stores pickup types,
 * the selected types, the express flag and their callbacks. invoke casts the shared fields back to
 * the types its branch expects, so each branch relies on the constructor having stored matching
 * values, and click handlers are built inside remember keyed on the values they capture.
 */
package tw.com.quavazo.app24h.ui.customer.coupon.product

import android.content.Context
import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.W0_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.e_2
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors
import theme.AppTextStyles as AppTypography
import tw.com.quavazo.app24h.ClickLambda
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.event.TrackingEvent
import tw.com.quavazo.app24h.service.withFormattedTag
import tw.com.quavazo.app24h.ui.categories.region.active.ArgumentCallback
import tw.com.quavazo.app24h.ui.common.EmptyInteractionSource
import tw.com.quavazo.app24h.ui.home.ListItemLambda
import tw.com.quavazo.app24h.ui.product.ItemCallbackRouter
import tw.com.quavazo.app24h.ui.search.PickupType
import tw.com.quavazo.app24h.ui.search.registerActivity.SearchEventAttrEnum
import tw.com.quavazo.app24h.ui.search.registerActivity.SearchEventValueEnum
import tw.com.quavazo.app24h.util.clickableIf
import tw.com.quavazo.app24h.util.scaledDp
import tw.com.quavazo.app24h.util.trackedClickable

/**
 * FlowRow content: branches 0 and 1 show the recent search keyword chips,
 * any other branch shows the pickup type filter checkboxes.
 */
class SearchFilterFlowRowLambda : @Composable (FlowRowScope) -> Unit {
    /**
     * Chooses the layout in invoke: 0 and 1 take the keyword chip path and every other value takes
     * the pickup type path; the second constructor always sets 2.
     */
    private val branch: Int
    /**
     * Holds keyword strings for branches 0 and 1, or PickupType values for the other branch; each
     * element is cast only when it is rendered.
     */
    private val items: List<*>
    /**
     * In the chip branches this is the base passed to scaledDp for every size and spacing; in the
     * pickup branch it is used directly as each row's width in dp.
     */
    private val dimension: Int
    /**
     * For chips this is the editing flag, which shows the delete icon and is passed negated to
     * clickableIf; for the pickup layout it is the express checkbox's checked state.
     */
    private val selected: Boolean
    /**
     * Holds the Context for chips, or the list of selected pickup types that decides each
     * checkbox's checked state.
     */
    private val payload: Any?
    private val extra: Any?
    private val action: Function<*>
    /**
     * Holds the keyword remove callback for chips, or the express change callback for the pickup
     * layout.
     */
    private val onToggle: Function1<*, *>

    /**
     * Builds the chip layout with a branch chosen by the caller; branches 0 and 1 differ only in
     * the trailing int handed to their callbacks.
     */
    constructor(
        dimension: Int,
        branch: Int,
        context: Context,
        onRemove: Function1<*, *>,
        onKeywordClick: Function2<*, *, *>,
        source: String,
        keywords: List<*>,
        editing: Boolean,
    ) {
        this.branch = branch
        items = keywords
        this.dimension = dimension
        selected = editing
        payload = context
        extra = source
        action = onKeywordClick
        onToggle = onRemove
    }

    /**
     * Builds the pickup filter layout; branch is fixed at 2, so invoke always reaches its else
     * path, and the fields take the second meaning noted on each.
     */
    constructor(
        width: Int,
        expressChecked: Boolean,
        onExpressChange: Function1<*, *>,
        pickupTypes: List<*>,
        selectedTypes: List<*>,
        onTypeToggle: Function1<*, *>,
        onTypeChange: Function1<*, *>,
    ) {
        branch = 2
        dimension = width
        selected = expressChecked
        onToggle = onExpressChange
        items = pickupTypes
        payload = selectedTypes
        extra = onTypeToggle
        action = onTypeChange
    }

    /**
     * Runs as the FlowRow content lambda, so everything it emits becomes a FlowRow child; it only
     * reads the fields and never reassigns them.
     */
    @Composable
    override fun invoke(flowRow: FlowRowScope) {
        when (branch) {
            0 -> {
                // These casts assume the first constructor's field meanings; a value of another
                // type throws ClassCastException here.
                val context = payload as Context
                val source = extra as String
                val onKeywordClick = action as Function2<*, *, *>
                // Emits one chip per keyword, so an empty list emits nothing; the index is used
                // only for the test tags.
                items.forEachIndexed { index, item ->
                    val keyword = item as String
                    // Chip corner radius and padding scale with dimension through scaledDp rather
                    // than using fixed dp values.
                    val chipModifier = Modifier
                        .clip(RoundedCornerShape(scaledDp(40, dimension)))
                        .background(AppColors.chipBackground, RectangleShape)
                        .padding(horizontal = scaledDp(12, dimension), vertical = scaledDp(8, dimension))
                    // remember runs at the chip's position in the loop, so keying on the keyword
                    // gives a fresh callback when a different keyword lands at that index.
                    val onClick = remember(context, source, keyword, onKeywordClick) {
                        RecentKeywordCallback(context, source, keyword, onKeywordClick, 0)
                    }
                    // Chip tapping goes through clickableIf with !selected, tying it to the
                    // opposite of the editing state that shows the delete icon.
                    Row(
                        modifier = clickableIf(chipModifier, !selected, onClick, null),
                        horizontalArrangement = Arrangement.spacedBy(scaledDp(8, dimension)),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The tag pattern takes the index as its argument, so the chip at index 2
                        // would be tagged search_text_recent_kw_2.
                        Text(
                            text = keyword,
                            modifier = withFormattedTag(
                                arrayOf<Any?>(index),
                                1,
                                "search_text_recent_kw_%d",
                                Modifier.height(scaledDp(18, dimension)),
                            ),
                            style = AppTypography.keywordStyle(AppTypography.body),
                        )
                        // The delete icon and its tracking event are built only in editing mode.
                        if (selected) {
                            val painter = painterResource(R.drawable.ic_cancel)
                            val iconModifier = Modifier.size(scaledDp(12, dimension))
                            // The bundle and TrackingEvent are rebuilt on every recomposition;
                            // only the delete callback is remembered.
                            val bundle = Bundle()
                            bundle.putString(
                                SearchEventAttrEnum.ITEM_NAME.attrName,
                                SearchEventValueEnum.CLICK_RECENTLY_DELETE.ga,
                            )
                            val event = TrackingEvent("header_button_click", bundle)
                            // ArgumentCallback captures onToggle together with the keyword, so the
                            // tap can report which chip to remove; the trailing 4 is where this
                            // branch differs from the 14 in branch 1.
                            val onDelete = remember(onToggle, keyword) {
                                ArgumentCallback(onToggle, keyword, 4)
                            }
                            // contentDescription is null, so the icon has no spoken label;
                            // trackedClickable wraps the sized modifier with the event and
                            // callback before the tag is applied.
                            Icon(
                                painter = painter,
                                contentDescription = null,
                                modifier = withFormattedTag(
                                    arrayOf<Any?>(index),
                                    1,
                                    "search_recent_delete_btn_%d",
                                    trackedClickable(iconModifier, event, onDelete),
                                ),
                                tint = AppColors.iconTint,
                            )
                        }
                    }
                }
                return
            }
            // Repeats the branch 0 layout; only the trailing ints 1 and 14 given to
            // RecentKeywordCallback and ArgumentCallback differ.
            1 -> {
                val context = payload as Context
                val source = extra as String
                val onKeywordClick = action as Function2<*, *, *>
                items.forEachIndexed { index, item ->
                    val keyword = item as String
                    val chipModifier = Modifier
                        .clip(RoundedCornerShape(scaledDp(40, dimension)))
                        .background(AppColors.chipBackground, RectangleShape)
                        .padding(horizontal = scaledDp(12, dimension), vertical = scaledDp(8, dimension))
                    val onClick = remember(context, source, keyword, onKeywordClick) {
                        RecentKeywordCallback(context, source, keyword, onKeywordClick, 1)
                    }
                    Row(
                        modifier = clickableIf(chipModifier, !selected, onClick, null),
                        horizontalArrangement = Arrangement.spacedBy(scaledDp(8, dimension)),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = keyword,
                            modifier = withFormattedTag(
                                arrayOf<Any?>(index),
                                1,
                                "search_text_recent_kw_%d",
                                Modifier.height(scaledDp(18, dimension)),
                            ),
                            style = AppTypography.keywordStyle(AppTypography.body),
                        )
                        if (selected) {
                            val painter = painterResource(R.drawable.ic_cancel)
                            val iconModifier = Modifier.size(scaledDp(12, dimension))
                            val bundle = Bundle()
                            bundle.putString(
                                SearchEventAttrEnum.ITEM_NAME.attrName,
                                SearchEventValueEnum.CLICK_RECENTLY_DELETE.ga,
                            )
                            val event = TrackingEvent("header_button_click", bundle)
                            val onDelete = remember(onToggle, keyword) {
                                ArgumentCallback(onToggle, keyword, 14)
                            }
                            Icon(
                                painter = painter,
                                contentDescription = null,
                                modifier = withFormattedTag(
                                    arrayOf<Any?>(index),
                                    1,
                                    "search_recent_delete_btn_%d",
                                    trackedClickable(iconModifier, event, onDelete),
                                ),
                                tint = AppColors.iconTint,
                            )
                        }
                    }
                }
                return
            }
            else -> {
                // These casts assume the second constructor's field meanings.
                val selectedTypes = payload as List<*>
                val onTypeToggle = extra as Function1<*, *>
                val onTypeChange = action as Function1<*, *>

                // Express delivery entry
                val interactionSource = remember { EmptyInteractionSource }
                // The express row uses a shared EmptyInteractionSource and no indication, so taps
                // show no ripple; its click callback is rebuilt whenever the checked state or
                // onToggle changes.
                val onExpressClick = remember(selected, onToggle) { e_2(selected, onToggle, 8) }
                Row(
                    modifier = Modifier
                        .width(dimension.dp)
                        .padding(4.dp)
                        .clickable(interactionSource = interactionSource, indication = null, onClick = onExpressClick),
                    horizontalArrangement = Arrangement.spacedBy(4.dp, androidx.compose.ui.Alignment.Start),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Tagged with the fixed string Express, which gives
                    // popup_advancedfilter_delivery_Express_chk under the %s pattern.
                    val checkboxModifier = withFormattedTag(
                        arrayOf<Any?>("Express"),
                        1,
                        "popup_advancedfilter_delivery_%s_chk",
                        Modifier.size(24.dp),
                    )
                    val colors = CheckboxDefaults.colors(
                        checkedColor = AppColors.checkboxChecked,
                        uncheckedColor = AppColors.checkboxUnchecked,
                    )
                    // The checkbox gets its own callback object, separate from the row's click
                    // handler, and it is rebuilt only when onToggle changes.
                    val onExpressCheckedChange = remember(onToggle) { ItemCallbackRouter(7, onToggle) }
                    Checkbox(
                        checked = selected,
                        onCheckedChange = onExpressCheckedChange,
                        modifier = checkboxModifier,
                        colors = colors,
                    )
                    Text(
                        text = stringResource(R.string.filter_pick_express),
                        fontWeight = androidx.compose.ui.text.font.FontWeight.Normal,
                        lineHeight = 21.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTypography.labelStyle(AppTypography.body),
                    )
                }

                // The cast of items is unchecked, so an element that is not a PickupType fails
                // only when the loop reads it.
                @Suppress("UNCHECKED_CAST")
                for (type in items as List<PickupType>) {
                    // Because this when is used as a value, it must cover every PickupType, so a
                    // new type will not compile until it gets a key here; the key is then passed
                    // to both click callbacks.
                    val filterKey = when (type) {
                        PickupType.Cvs -> "app_filter_conveniencestores"
                        PickupType.CvsExpress -> "app_filter_cvsexpress"
                        PickupType.QuickSet -> "app_filter_quickset"
                        PickupType.Post -> "app_filter_ezpost"
                    }
                    // remember inside the loop is positional, so each row's slot is matched by its
                    // index in items.
                    val rowInteractionSource = remember { EmptyInteractionSource }
                    // Row taps go to ClickLambda with the current selection, the type, both
                    // callbacks and the filter key, and it is rebuilt when any of these changes.
                    val onRowClick = remember(selectedTypes, type, onTypeToggle, onTypeChange, filterKey) {
                        ClickLambda(selectedTypes, type, onTypeToggle, onTypeChange, filterKey, 23)
                    }
                    Row(
                        modifier = Modifier
                            .width(dimension.dp)
                            .padding(4.dp)
                            .clickable(interactionSource = rowInteractionSource, indication = null, onClick = onRowClick),
                        horizontalArrangement = Arrangement.spacedBy(4.dp, androidx.compose.ui.Alignment.Start),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The checkbox's semantics block captures the selection and the type, and
                        // it is rebuilt when either changes.
                        val semanticsBlock = remember(selectedTypes, type) {
                            ListItemLambda(12, selectedTypes, type)
                        }
                        // Tagged by the type's name, so Cvs would give
                        // popup_advancedfilter_delivery_Cvs_chk.
                        val checkboxModifier = withFormattedTag(
                            arrayOf<Any?>(type.name),
                            1,
                            "popup_advancedfilter_delivery_%s_chk",
                            Modifier.size(24.dp).semantics(mergeDescendants = false, properties = semanticsBlock),
                        )
                        // The checked state is derived on each recomposition from whether the
                        // selected list contains this type; this class stores no selection of its
                        // own.
                        val checked = selectedTypes.contains(type)
                        val colors = CheckboxDefaults.colors(
                            checkedColor = AppColors.checkboxChecked,
                            uncheckedColor = AppColors.checkboxUnchecked,
                        )
                        // The checkbox callback captures the same values as the row's ClickLambda
                        // but is a separate object.
                        val onCheckedChange = remember(onTypeToggle, type, selectedTypes, onTypeChange, filterKey) {
                            W0_2(onTypeToggle, type, selectedTypes, onTypeChange, filterKey, 12)
                        }
                        Checkbox(
                            checked = checked,
                            onCheckedChange = onCheckedChange,
                            modifier = checkboxModifier,
                            colors = colors,
                        )
                        // The label comes from the type's own string resource, not from the filter
                        // key.
                        Text(
                            text = stringResource(type.typeName),
                            fontWeight = androidx.compose.ui.text.font.FontWeight.Normal,
                            lineHeight = 21.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = AppTypography.labelStyle(AppTypography.body),
                        )
                    }
                }
            }
        }
    }
}
