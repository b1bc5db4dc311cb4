/*
 * Renders one of two small Compose contents from a single object: delivery filter options with
 * checkboxes, or a two-half coupon card with a badge dot. Each constructor stores its arguments in
 * the same shared fields (mode, width, two actions, two values, one flag), typed loosely as
 * Function<Unit> and Any. invoke reads mode and casts the fields back to the types that
 * constructor stored. All fields are read-only, so the object draws a fixed snapshot: clicks only
 * report the wanted change through the callbacks, and the display changes only when the caller
 * builds a new instance with new values.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import resources.StringResources
import theme.AppColors
import theme.AppTextStyles
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.SharedInteraction
import tw.com.quavazo.app24h.ui.search.PickupType
import tw.com.quavazo.app24h.util.scaledDp

/**
 * Content of either the delivery filter flow row (mode 0) or the coupon action card (mode 1).
 */
class DeliveryFilterLambda {
    /**
     * Set only by the constructors: 0 for the filter, 1 for the coupon card. invoke draws the
     * coupon card for any value other than 0.
     */
    val mode: Int
    /**
     * In mode 0 every option row is exactly width dp wide. In mode 1 it is the second argument to
     * every scaledDp call in the card.
     */
    val width: Int
    /**
     * Mode 0: the express callback, which takes the new checked state. Mode 1: the no-argument
     * serial-input click handler. Declared as Function<Unit> so both shapes fit one field.
     */
    val firstAction: Function<Unit>
    /**
     * Mode 0: the pickup-type callback, which takes the whole new selection list. Mode 1: the
     * no-argument get-more click handler.
     */
    val secondAction: Function<Unit>
    /**
     * Mode 0: all pickup types to list as options. Mode 1: the label text of the left half.
     */
    val firstValue: Any
    /**
     * Mode 0: the currently selected pickup types. Mode 1: the label text of the right half.
     */
    val secondValue: Any
    /**
     * Mode 0: whether express is checked. Mode 1: whether the badge dot is painted.
     */
    val selected: Boolean

    /**
     * Coupon card form. Kotlin picks this overload from the argument types, since both
     * constructors start with width but differ after it.
     */
    constructor(
        width: Int,
        onInputSerialClick: () -> Unit,
        onGetMoreClick: () -> Unit,
        inputSerialText: String,
        getMoreText: String,
        showBadge: Boolean,
    ) {
        mode = 1
        this.width = width
        firstAction = onInputSerialClick
        secondAction = onGetMoreClick
        firstValue = inputSerialText
        secondValue = getMoreText
        selected = showBadge
    }

    /**
     * Filter form. The fields are assigned in a different order from the other constructor, but
     * every val is still set exactly once.
     */
    constructor(
        width: Int,
        isExpress: Boolean,
        onExpressChange: (Boolean) -> Unit,
        pickupTypes: List<PickupType>,
        selectedPickupTypes: List<PickupType>,
        onPickupTypesChange: (List<PickupType>) -> Unit,
    ) {
        mode = 0
        this.width = width
        selected = isExpress
        firstAction = onExpressChange
        firstValue = pickupTypes
        secondValue = selectedPickupTypes
        secondAction = onPickupTypesChange
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: Any) {
        // Mode 0 emits its rows straight into the caller's layout with no wrapping container, so
        // the layout that invokes this decides where they go.
        when (mode) {
            0 -> {
                // These casts match the types the mode 0 constructor stored. Generic parameters
                // are erased, so the list casts only check that the value is a List, not its
                // elements.
                val onExpressChange = firstAction as (Boolean) -> Unit
                val pickupTypes = firstValue as List<PickupType>
                val selectedPickupTypes = secondValue as List<PickupType>
                val onPickupTypesChange = secondAction as (List<PickupType>) -> Unit

                // Express delivery option
                Row(
                    modifier =
                        Modifier
                            .width(width.dp)
                            .padding(4.dp)
                            .clickable(
                                interactionSource = remember { SharedInteraction.interactionSource },
                                indication = null,
                            ) { onExpressChange(!selected) },
                    horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.Start),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The row click passes !selected and the checkbox passes its own new state,
                    // which is the same value. Tapping either the box or the label therefore
                    // toggles express. The test tag formats to
                    // popup_advancedfilter_delivery_Express_chk.
                    Checkbox(
                        checked = selected,
                        onCheckedChange = { onExpressChange(it) },
                        modifier =
                            Modifier
                                .size(24.dp)
                                .testTag(String.format("popup_advancedfilter_delivery_%s_chk", "Express")),
                        colors =
                            CheckboxDefaults.colors(
                                checkedColor = AppColors.primary,
                                uncheckedColor = AppColors.outline,
                            ),
                    )
                    Text(
                        text = StringResources.get(R.string.filter_pick_express),
                        fontWeight = FontWeight.Medium,
                        lineHeight = 21.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTextStyles.get(AppTextStyles.regular),
                    )
                }

                // One option per pickup type; clicking toggles it in the selection
                for (pickupType in pickupTypes) {
                    // Rows follow the order of pickupTypes, and an empty list leaves only the
                    // express row. Like every clickable here, it uses the shared SharedInteraction
                    // source with indication null, so no ripple or highlight is drawn.
                    Row(
                        modifier =
                            Modifier
                                .width(width.dp)
                                .padding(4.dp)
                                .clickable(
                                    interactionSource = remember { SharedInteraction.interactionSource },
                                    indication = null,
                                ) {
                                    // A row click toggles membership. Example: with selection [A],
                                    // clicking B reports [A, B] and clicking A reports []. The new
                                    // list goes to the callback, and selectedPickupTypes itself is
                                    // never changed here.
                                    onPickupTypesChange(
                                        if (pickupType in selectedPickupTypes) {
                                            // List minus removes only the first matching element.
                                            // If the selection held A twice, one A would remain
                                            // and the option would still show as checked.
                                            selectedPickupTypes - pickupType
                                        } else {
                                            // Plus appends at the end, so the reported list
                                            // follows the order of clicks, not the order of
                                            // pickupTypes.
                                            selectedPickupTypes + pickupType
                                        },
                                    )
                                },
                        horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.Start),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The checked state comes from the snapshot in selectedPickupTypes. This
                        // path adds or removes by the reported state rather than by membership,
                        // which gives the same list as the row path when the snapshot is current.
                        // The test tag embeds pickupType.name.
                        Checkbox(
                            checked = selectedPickupTypes.contains(pickupType),
                            onCheckedChange = { checked ->
                                onPickupTypesChange(
                                    if (checked) {
                                        selectedPickupTypes + pickupType
                                    } else {
                                        selectedPickupTypes - pickupType
                                    },
                                )
                            },
                            modifier =
                                Modifier
                                    .size(24.dp)
                                    .testTag(String.format("popup_advancedfilter_delivery_%s_chk", pickupType.name)),
                            colors =
                                CheckboxDefaults.colors(
                                    checkedColor = AppColors.primary,
                                    uncheckedColor = AppColors.outline,
                                ),
                        )
                        // The label is looked up through StringResources from the pickup type's
                        // typeName.
                        Text(
                            text = StringResources.get(pickupType.typeName),
                            fontWeight = FontWeight.Medium,
                            lineHeight = 21.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = AppTextStyles.get(AppTextStyles.regular),
                        )
                    }
                }
            }
            else -> {
                // These casts match the mode 1 constructor: two no-argument handlers and two label
                // strings.
                val onInputSerialClick = firstAction as () -> Unit
                val onGetMoreClick = secondAction as () -> Unit
                val inputSerialText = firstValue as String
                val getMoreText = secondValue as String

                // All sizes in the card go through scaledDp with the stored width, so they
                // change together when width changes.
                Row(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = scaledDp(16, width), vertical = scaledDp(8, width)),
                ) {
                    // Left half: enter a coupon serial number
                    Row(
                        modifier =
                            Modifier
                                .weight(1f)
                                .fillMaxHeight()
                                .clickable(
                                    interactionSource = remember { SharedInteraction.interactionSource },
                                    indication = null,
                                ) { onInputSerialClick() },
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Color.Unspecified draws the vector in its own colors instead of tinting
                        // it. contentDescription is null, so accessibility relies on the label
                        // text beside it.
                        Icon(
                            imageVector = ImageVector.vectorResource(R.drawable.ic_action_add),
                            contentDescription = null,
                            modifier = Modifier.size(scaledDp(16, width)),
                            tint = Color.Unspecified,
                        )
                        Text(
                            text = inputSerialText,
                            modifier =
                                Modifier
                                    .padding(start = scaledDp(4, width))
                                    .testTag("mycoupon_inputserialno_btn"),
                            color = AppColors.textDefault,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 21.sp,
                            style = AppTextStyles.get(AppTextStyles.regular),
                        )
                    }

                    // Both halves take weight 1f. After this divider and its padding are measured,
                    // the remaining width is split equally between the two halves.
                    VerticalDivider(
                        modifier = Modifier.padding(horizontal = scaledDp(8, width), vertical = scaledDp(4, width)),
                        thickness = scaledDp(1, width),
                        color = AppColors.outline,
                    )

                    // Right half: get more coupons, with an optional badge dot
                    Row(
                        modifier =
                            Modifier
                                .weight(1f)
                                .fillMaxHeight()
                                .clickable(
                                    interactionSource = remember { SharedInteraction.interactionSource },
                                    indication = null,
                                ) { onGetMoreClick() },
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            imageVector = ImageVector.vectorResource(R.drawable.ic_cust_ticket),
                            contentDescription = null,
                            modifier = Modifier.size(scaledDp(16, width)),
                            tint = Color.Unspecified,
                        )
                        // This inner row fills the height so the text can center itself. The badge
                        // Box, under the Row's default top alignment, sits near the top and is
                        // pushed down only by its top padding.
                        Row(
                            modifier = Modifier.fillMaxHeight(),
                        ) {
                            // This text uses AppTextStyles.plain directly, while the left label
                            // goes through AppTextStyles.get.
                            Text(
                                text = getMoreText,
                                modifier =
                                    Modifier
                                        .padding(start = scaledDp(4, width))
                                        .align(Alignment.CenterVertically)
                                        .testTag("mycoupon_getmore_btn"),
                                color = AppColors.textDefault,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold,
                                lineHeight = 21.sp,
                                style = AppTextStyles.plain,
                            )
                            // The dot is always laid out and only its color changes, so toggling
                            // selected never moves the text. A corner radius of 8 scaled units on
                            // a 6-unit square rounds it fully into a circle.
                            Box(
                                modifier =
                                    Modifier
                                        .padding(start = scaledDp(1, width), top = scaledDp(3, width))
                                        .size(scaledDp(6, width))
                                        .background(
                                            if (selected) AppColors.badge else Color.Transparent,
                                            RoundedCornerShape(scaledDp(8, width)),
                                        ),
                            )
                        }
                    }
                }
            }
        }
    }
}
