/*
 * Holds two Compose content lambdas, chosen by kind. Kind 0 lays out a full-width padded row and
 * renders one equally weighted ShoppingOverviewButton per remote-config item. Each button gets a
 * test tag and an analytics event derived from the item id, a review count only for the "reviews"
 * id, and a remembered click dispatcher into the shared block. Kind 1 renders one bordered chip
 * per add-on spec, whose colors and enabled state depend on stock quantity and on whether its
 * index equals count. Both kinds take the Composer as the second argument and the changed flags as
 * the third, and skip their work when allowed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package tw.com.quavazo.app24h.ui.customer.index

import android.os.Bundle
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.background
import androidx.compose.material.Text
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import theme.AppColors
import theme.AppShapes
import tw.com.quavazo.app24h.service.RemoteConfigItemVo
import tw.com.quavazo.app24h.service.event.AnalyticsEventVo
import tw.com.quavazo.app24h.service.formattedTestTag
import tw.com.quavazo.app24h.ui.common.EmptyInteractionSource
import tw.com.quavazo.app24h.ui.customer.account.IndexedSelectAction
import tw.com.quavazo.app24h.ui.product.AdditionalPurchaseItemVo
import tw.com.quavazo.app24h.ui.product.AdditionalPurchaseVo
import tw.com.quavazo.app24h.util.scaledDp
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Updater
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.clickable

/**
 * Kind 0: the shopping overview buttons inside the card.
 * Kind 1: the selectable add-on spec chips inside a FlowRow.
 */
class ShoppingOverviewLambda private constructor(
    val kind: Int,
    val density: Int,
    val items: Any?,
    val count: Int,
    val key: Any?,
    val block: Function<*>,
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * In kind 0, key is the user id written into each analytics bundle and count is the number
     * passed to the reviews button.
     */
    constructor(density: Int, items: List<*>?, count: Int, key: String?, block: Function2<*, *, *>) :
        this(0, density, items, count, key, block)

    /**
     * In kind 1, count is the selected spec index and key is the value handed to each chip's
     * IndexedSelectAction.
     */
    constructor(
        items: AdditionalPurchaseVo,
        density: Int,
        count: Int,
        key: androidx.compose.runtime.S0_2,
        block: Function1<*, *>
    ) : this(1, density, items, count, key, block)

    /**
     * p2 must be the Composer and p3 the boxed changed flags, or the casts throw
     * ClassCastException.
     */
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> {
                val items = this.items as List<RemoteConfigItemVo>?
                val key = this.key as String?
                val block = this.block as Function2<*, *, *>
                val composer = p2 as androidx.compose.runtime.Composer
                val changed = p3 as Int
                val p3ChangedMask = 0x11
                // Bits 0x11 are tested, and 0x10 alone means unchanged and skippable. For example,
                // changed = 0x12 masks to 0x10 and gives false, while 0x01 gives true.
                val defaultsInvalid = changed and p3ChangedMask != 0x10
                if (composer.shouldExecute(defaultsInvalid, changed and 1)) {
                    val fillWidth = androidx.compose.ui.Modifier.fillMaxWidth(1.0f)
                    val top = scaledDp(4, density)
                    val bottom = scaledDp(12, density)
                    // Applies horizontal padding of 12 and top and bottom padding of 4 and 12
                    // scaled units, then tags the whole block.
                    val blockMod = (fillWidth.padding(scaledDp(12, density), top, scaledDp(12, density), bottom)).testTag("customer_shopping_block")
                    // Layout node that holds the shopping buttons
                    val measurePolicy = RowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Start, androidx.compose.ui.Alignment.Top)
                    // The row node is set up like the other layout nodes: created on insert,
                    // reused otherwise, then given policy, locals, hash and modifier.
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(blockMod)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != hashCode) {
                        composer.updateRememberedValue(hashCode); composer.apply(hashCode, setHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // A null list emits an empty replace group under a different key from the
                    // populated branch, so switching between the two replaces the group instead of
                    // reusing its slots.
                    if (items == null) {
                        composer.startReplaceGroup(-15199622)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-15199621)
                        // Buttons are emitted in list order. Their remembered event and click
                        // slots are positional, and the changed checks below decide when they are
                        // rebuilt.
                        for (item in items) {
                            val id = item.id
                            // The four listed ids map to fixed tags; any other id gets a blank
                            // tag.
                            val btnTestTag = when (id) {
                                "orders" -> "customer_shopping_order_btn"
                                "wishlist" -> "customer_shopping_tracking_btn"
                                "rebuy" -> "customer_shopping_buyagain_btn"
                                "reviews" -> "customer_shopping_reviews_btn"
                                else -> ""
                            }
                            // Only the reviews button receives count. For example, with count 5
                            // the reviews button gets 5 and every other button gets null.
                            val reviewCount = if (id == "reviews") {
                                count
                            } else null
                            // The event is rebuilt on first composition or when the user id key or
                            // the item id changes; otherwise the remembered event is reused.
                            val analytics = composer.changed(key) or composer.changed(id)
                            var kVar = composer.rememberedValue()
                            val emptyMarker = androidx.compose.runtime.Composer.Empty
                            if (analytics || kVar === emptyMarker) {
                                val itemName = when (id) {
                                    "orders" -> "cs_order"
                                    "wishlist" -> "cs_savelist_new"
                                    "rebuy" -> "cs_buyagain"
                                    "reviews" -> "reviews"
                                    else -> ""
                                }
                                // The bundle carries the user id, the item name and the location
                                // block, and an id outside the four listed gets a blank item name.
                                val bundle = Bundle().apply {
                                    putString("user_id", key)
                                    putString("item_name", itemName)
                                }
                                bundle.putString("location_block", "shopping_overview")
                                kVar = AnalyticsEventVo("customer_center_button_click", bundle)
                                composer.updateRememberedValue(kVar)
                            }
                            // Every id, known or not, produces an event here, so the event is read
                            // as non-nullable.
                            val analyticsItem = kVar as AnalyticsEventVo
                            // Precondition of a weight modifier
                            if (!(1.0f > 0.0)) {
                                throw IllegalArgumentException("invalid weight; must be greater than zero")
                            }
                            // Weight 1 with fill true splits the row equally. For example, four
                            // items each take a quarter of the width.
                            val weight = LayoutWeightElement(1.0f, true)
                            val title = item.title
                            val iconRes = item.iconResId
                            // The dispatcher is recreated on first composition or when block or
                            // the item instance changes.
                            val clickChanged = composer.changed(block) or composer.changedInstance(item)
                            var onClick = composer.rememberedValue()
                            if (clickChanged || onClick === emptyMarker) {
                                onClick = ItemClickDispatcher(block, item)
                                composer.updateRememberedValue(onClick)
                            }
                            // The trailing 0 passes no changed flags, so the button compares its
                            // own arguments.
                            ShoppingOverviewButton(
                                weight,
                                title,
                                iconRes,
                                reviewCount,
                                analyticsItem,
                                onClick as Function0<*>,
                                btnTestTag,
                                composer,
                                0
                            )
                        }
                        // Closes the populated group that was opened before the loop.
                        composer.endReplaceGroup()
                    }
                    // Ends the row node after every button has been emitted as its child.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                val items = this.items as AdditionalPurchaseVo
                val selection = this.key as androidx.compose.runtime.S0_2
                val block = this.block as Function1<*, *>
                val composer = p2 as androidx.compose.runtime.Composer
                val changed = p3 as Int
                val p3ChangedMask = 0x11
                val defaultsInvalid = changed and p3ChangedMask != 0x10
                if (composer.shouldExecute(defaultsInvalid, changed and 1)) {
                    // Each spec's list index is compared with count. For example, count 1 marks
                    // the second spec as selected.
                    items.item.forEachIndexed { selectedIndex, element ->
                        val spVar = element as AdditionalPurchaseItemVo
                        val strokeW = scaledDp(1, density)
                        val qty = spVar.qty
                        // A spec with qty 0 or less never gets the selected border. It uses the
                        // disabled background and text color, and its click is disabled.
                        val isInStock = qty > 0
                        val isSelected = count == selectedIndex
                        val borderColor = if (isInStock && isSelected) {
                            AppColors.selectedBorder
                        } else AppColors.defaultBorder
                        val shape = AppShapes.option
                        val emptyModifier = androidx.compose.ui.Modifier
                        // The border is drawn before the background and both share the option
                        // shape. Padding of 12 horizontal and 8 vertical scaled units is applied
                        // inside them.
                        val chipMod = (emptyModifier.border(strokeW, borderColor, shape).background(if (isInStock) {
                                    if (isSelected) AppColors.selectedBackground else androidx.compose.ui.graphics.Color.White
                                } else AppColors.disabledBackground, shape)).padding(scaledDp(12, density), scaledDp(8, density))
                        var interactionSource = composer.rememberedValue()
                        val emptyMarker = androidx.compose.runtime.Composer.Empty
                        // One EmptyInteractionSource is remembered per chip, and with a null
                        // indication the click shows no visual feedback.
                        if (interactionSource === emptyMarker) {
                            interactionSource = EmptyInteractionSource
                            composer.updateRememberedValue(interactionSource)
                        }
                        // The action is rebuilt when the selection value, the index or block
                        // changes, so it always carries this chip's current index.
                        val clickChanged = composer.changed(selection) or composer.changed(selectedIndex) or composer.changed(block)
                        var onClick = composer.rememberedValue()
                        if (clickChanged || onClick === emptyMarker) {
                            onClick = IndexedSelectAction(selection, selectedIndex, block, 1)
                            composer.updateRememberedValue(onClick)
                        }
                        val clickableMod = chipMod.clickable(interactionSource = interactionSource as androidx.compose.foundation.interaction.MutableInteractionSource, indication = null, enabled = isInStock, onClick = onClick as Function0<*>)
                        // Box node around the spec label
                        val boxPolicy = maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, false)
                        val hashCode = composer.compositeKeyHashCode.hashCode()
                        val localMap = composer.currentCompositionLocalMap
                        val materialized = composer.materialize(clickableMod)
                        val factory = ComposeUiNode.Constructor
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(boxPolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                        val setHash = ComposeUiNode.SetCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != hashCode) {
                            composer.updateRememberedValue(hashCode); composer.apply(hashCode, setHash)
                        }
                        Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                        val specName = spVar.specName
                        val fontSize = 14.sp
                        val fontWeight = androidx.compose.ui.text.font.FontWeight.Medium
                        val textColor = if (isInStock) AppColors.textPrimary else AppColors.textDisabled
                        // The test tag appends the index. For example, the third chip is tagged
                        // popup_addon_spec_choose_item_2. The 14sp medium text switches to
                        // textDisabled when the spec is out of stock.
                        Text(
                            specName,
                            formattedTestTag(arrayOf<Any?>(selectedIndex), 1, "popup_addon_spec_choose_item_%d", emptyModifier),
                            textColor, fontSize, null, fontWeight, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 199680, 0, 131024
                        )
                        // Closes the chip box, so each spec yields one box with a single text
                        // child.
                        composer.endNode()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
