/*
 * One composable function object whose body is picked by kind, which is set by the constructor
 * used. Kind 0 emits one Row layout node per keyword: a rounded, padded chip holding the keyword
 * text. When enabled is false the chip is tappable through a remembered handler. When enabled is
 * true a cancel icon logs a tracking event and calls onChange. Kind 1 runs inside a RowScope and
 * emits a label, a weighted BasicTextField bound to query and onChange, and a GO button only when
 * a callback is present. Several fields are typed Any? and hold different objects per kind, so the
 * casts in invoke must match the constructor that built the instance.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

import android.content.Context
import android.os.Bundle


import composables.ScaledComposableLambda
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles as AppTypography
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.event.TrackingEvent
import tw.com.quavazo.app24h.ui.categories.region.active.ActiveRegionLambda
import tw.com.quavazo.app24h.ui.customer.CustomerButtons
import tw.com.quavazo.app24h.ui.product.ProductViewModel
import tw.com.quavazo.app24h.util.UiUtils
import tw.com.quavazo.app24h.util.scaledDp
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Updater
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.BasicTextField

/**
 * Composable content: kind 0 renders the keyword chips of a FlowRow,
 * kind 1 renders the DevPopupRow with its text field.
 */
class PromotionSearchItemsLambda : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Is 0 from the first constructor and 1 from the second; invoke sends any value other than 0
     * down the kind 1 branch.
     */
    val kind: Int
    /**
     * Holds the keyword List for kind 0 and the text field's Modifier for kind 1.
     */
    val items: Any?
    val scale: Int
    /**
     * For kind 0, true shows the cancel icon and turns off the chip tap (clickEnabled is its
     * negation); for kind 1, true draws the field border red.
     */
    val enabled: Boolean
    /**
     * Holds an android Context for kind 0 and KeyboardOptions for kind 1.
     */
    val context: Any?
    val text: String
    /**
     * Holds a ProductViewModel for kind 0 and a MutableInteractionSource for kind 1.
     */
    val model: Any?
    val query: String
    /**
     * A two-argument search callback for kind 0; for kind 1 a nullable no-argument action, and
     * null leaves out the GO button.
     */
    val callback: Function<*>?
    val onChange: Function1<Any?, Any?>

    /**
     * Builds a kind 0 instance for the keyword chips; text and query are captured into each chip's
     * click handler.
     */
    constructor(
        scale: Int,
        context: Context,
        onChange: Function1<Any?, Any?>,
        callback: Function2<Any?, Any?, Any?>,
        text: String,
        query: String,
        items: List<*>,
        model: ProductViewModel,
        enabled: Boolean
    ) {
        kind = 0
        this.items = items
        this.scale = scale
        this.enabled = enabled
        this.context = context
        this.text = text
        this.model = model
        this.query = query
        this.callback = callback
        this.onChange = onChange
    }

    /**
     * Builds a kind 1 instance; items carries the Modifier applied to the label Text, not to the
     * field.
     */
    constructor(
        text: String,
        items: androidx.compose.ui.Modifier,
        scale: Int,
        enabled: Boolean,
        query: String,
        onChange: Function1<Any?, Any?>,
        context: KeyboardOptions,
        model: androidx.compose.foundation.interaction.MutableInteractionSource,
        callback: Function0<Any?>?
    ) {
        kind = 1
        this.text = text
        this.items = items
        this.scale = scale
        this.enabled = enabled
        this.query = query
        this.onChange = onChange
        this.context = context
        this.model = model
        this.callback = callback
    }

    /**
     * p1 is unused for kind 0 and is the RowScope for kind 1, p2 is the Composer, and p3 is the
     * Int change bitmask.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any? {
        when (kind) {
            0 -> {
                val itemList = items as List<String>
                val appContext = context as Context
                val productModel = model as ProductViewModel
                val onSearch = callback as Function2<Any?, Any?, Any?>
                val composer = p2 as androidx.compose.runtime.Composer
                val changed = p3 as Int
                // The first argument is false only when changed and 0x11 equals 16; changed = 16
                // gives 16, so the composer may skip, while changed = 17 gives 17 and forces the
                // body to run.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // Each keyword emits one Row node in list order, and each node reads its
                    // remembered slots in that same order.
                    for (keyword in itemList) {
                        val chipShape = androidx.compose.foundation.shape.RoundedCornerShape(scaledDp(40, scale))
                        val modifierCompanion = androidx.compose.ui.Modifier
                        // Clip comes before background and padding, so the background fills the
                        // rounded shape and the 12 by 8 padding sits inside it.
                        val chipModifier = (modifierCompanion.clip(chipShape).background(
                                AppColors.chipBackground,
                                androidx.compose.ui.graphics.RectangleShape
                            )).padding(
                            scaledDp(12, scale),
                            scaledDp(8, scale)
                        )
                        val clickEnabled = !enabled
                        // Uses non-short-circuit or, so every changed() call runs and records its
                        // value; this keeps the composer's comparison slots in step on every pass.
                        val argsChanged = composer.changedInstance(appContext) or composer.changed(text) or composer.changed(productModel) or
                            composer.changed(query) or composer.changed(keyword) or composer.changed(onSearch)
                        // Reads this position's remembered slot, which is Composer.Empty on the
                        // first composition.
                        var clickHandler = composer.rememberedValue()
                        val emptySlot = androidx.compose.runtime.Composer.Empty
                        // Remembered click handler, recreated when any captured value changed
                        if (argsChanged || clickHandler === emptySlot) {
                            clickHandler = androidx.compose.foundation.gestures.W0_2(
                                appContext, text, productModel, query, keyword, onSearch
                            )
                            composer.updateRememberedValue(clickHandler)
                        }
                        // The handler fires only when clickEnabled is true, that is, when the
                        // delete icons are hidden.
                        val rowModifier = UiUtils.clickable(
                            chipModifier,
                            clickEnabled,
                            clickHandler as Function1<Any?, Any?>,
                            null
                        )
                        // Children are spaced by 8 scaled units and centred vertically.
                        val rowMeasurePolicy = androidx.compose.foundation.layout.RowMeasurePolicy(
                            androidx.compose.foundation.layout.Arrangement.spacedBy(scaledDp(8, scale)),
                            androidx.compose.ui.Alignment.CenterVertically
                        )
                        val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                        val localMap = composer.currentCompositionLocalMap
                        // Resolves the chip modifier against this composer before it is set on the
                        // node.
                        val materializedModifier = composer.materialize(rowModifier)
                        val nodeConstructor = androidx.compose.ui.node.ComposeUiNode.Constructor
                        // Row layout node: create or reuse, then update its properties
                        composer.startReusableNode()
                        // A new node is created only while inserting, on the first composition;
                        // recompositions reuse the existing node.
                        if (composer.inserting) {
                            composer.createNode(nodeConstructor)
                        } else {
                            composer.useNode()
                        }
                        // Measure policy and resolved locals are set on every pass, and Updater
                        // writes only values that differ.
                        Updater<ComposeUiNode>(composer).set(rowMeasurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                        val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                        // The key hash is applied only on insert or when it differs from the
                        // remembered hash, which avoids a redundant node update.
                        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                            composer.updateRememberedValue(compositeKeyHash); composer.apply(compositeKeyHash, setKeyHash)
                        }
                        Updater<ComposeUiNode>(composer).set(materializedModifier, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                        // The keyword text uses the chip text style and a fixed height of 18
                        // scaled units.
                        Text(
                            keyword,
                            modifierCompanion.height(scaledDp(18, scale)),
                            0L,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            AppTypography.style(AppTypography.chipText),
                            composer,
                            0,
                            1572864,
                            65532
                        )
                        // The two branches open replace groups with different keys, so toggling
                        // enabled swaps the icon in or out and leaves the rest of the chip's slots
                        // alone.
                        if (enabled) {
                            composer.startReplaceGroup(1591428359)
                            val cancelIcon = androidx.compose.ui.res.painterResource(R.drawable.ic_cancel)
                            val iconModifier = modifierCompanion.size(
                                scaledDp(12, scale)
                            )
                            // The bundle pairs the item-name attribute with the delete-recent
                            // value and is sent as a header_button_click TrackingEvent.
                            val bundle = Bundle()
                            bundle.putString(
                                SearchEventAttrEnum.ITEM_NAME.attrName,
                                SearchEventValueEnum.CLICK_RECENTLY_DELETE.ga
                            )
                            val clickEvent = TrackingEvent("header_button_click", bundle, null, 60)
                            // The delete handler is remembered separately and rebuilt only when
                            // onChange or the keyword changes.
                            val deleteChanged = composer.changed(onChange) or composer.changed(keyword)
                            var deleteHandler = composer.rememberedValue()
                            if (deleteChanged || deleteHandler === emptySlot) {
                                deleteHandler = ActiveRegionLambda(onChange, keyword, 2)
                                composer.updateRememberedValue(deleteHandler)
                            }
                            // The icon's tracked clickable sends clickEvent and then runs the
                            // remembered delete handler.
                            Icon(
                                cancelIcon,
                                null,
                                UiUtils.trackedClickable(iconModifier, clickEvent, deleteHandler as Function0<Any?>),
                                AppColors.iconTint,
                                composer,
                                3120,
                                0
                            )
                        } else {
                            // An empty group keeps the group structure matched with the enabled
                            // branch.
                            composer.startReplaceGroup(1577866572)
                        }
                        // Closes whichever replace group was opened; the next line then closes the
                        // Row node opened by startReusableNode.
                        composer.endReplaceGroup()
                        composer.endNode()
                    }
                } else {
                    // Reached when the change bits allow skipping, so the whole chip list keeps
                    // its previous output.
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                val modifier = items as androidx.compose.ui.Modifier
                val keyboardOptions = context as KeyboardOptions
                val interactionSource = model as androidx.compose.foundation.interaction.MutableInteractionSource
                val onGo = callback as Function0<Any?>?
                val rowScope = p1 as RowScope
                val composer = p2 as androidx.compose.runtime.Composer
                var changed = p3 as Int
                // When bits 1 and 2 are both clear, the caller has not reported on rowScope, so it
                // is compared here: bit 4 if changed, bit 2 if unchanged. For example, changed =
                // 16 with the same scope becomes 18.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(rowScope)) 4 else 2)
                }
                // The body may be skipped only when changed and 0x13 equals 18; with changed = 18
                // from the example above, that holds.
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    // The label shows text with one trailing space and takes the modifier passed
                    // in through items.
                    Text(
                        text + " ",
                        modifier,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0,
                        0,
                        131068
                    )
                    val horizontalPadding = scaledDp(4, scale)
                    val modifierCompanion = androidx.compose.ui.Modifier
                    // Built inside with(rowScope) because weight is a RowScope extension; weight 1
                    // with fill true gives the field the width left over after the label and
                    // button.
                    val fieldModifier = with(rowScope) {
                        modifierCompanion.padding(horizontalPadding, 0.0f).height(
                            scaledDp(36, scale)
                        ).weight(
                        1.0f,
                        true
                    ) }
                    val borderWidth = scaledDp(1, scale)
                    // The field border is red when enabled is true and uses the app's input border
                    // colour otherwise.
                    val borderColor = if (enabled) Color.Red else AppColors.inputBorder
                    val shape = AppShapes.rounded
                    val boxModifier = fieldModifier.border(borderWidth, borderColor, shape).background(
                        Color.White,
                        shape
                    )
                    // The decoration box is a remembered composable lambda under a fixed key,
                    // wrapping ScaledComposableLambda with the current scale and 8.
                    val decorationBox = androidx.compose.runtime.internal.rememberComposableLambda(2010338121, true, ScaledComposableLambda(scale, 8))
                    // Shows query and reports each edit through onChange, using the bordered box
                    // modifier, keyboardOptions, interactionSource and the decoration box.
                    BasicTextField(
                        query,
                        onChange,
                        boxModifier,
                        false,
                        false,
                        null,
                        keyboardOptions,
                        null,
                        true,
                        1,
                        0,
                        null,
                        null,
                        interactionSource,
                        null,
                        decorationBox,
                        composer,
                        905969664,
                        199680,
                        23736
                    )
                    // The GO button is composed only when onGo is not null, and each branch opens
                    // a group with its own key.
                    if (onGo == null) {
                        composer.startReplaceGroup(402226474)
                    } else {
                        composer.startReplaceGroup(402226475)
                        // The GO button gets a start padding of 4 scaled units and calls onGo when
                        // pressed.
                        CustomerButtons.ActionButton(
                            "GO",
                            onGo,
                            modifierCompanion.padding(
                                scaledDp(4, scale),
                                0.0f,
                                0.0f,
                                0.0f
                            ),
                            false,
                            composer,
                            6,
                            8
                        )
                    }
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
