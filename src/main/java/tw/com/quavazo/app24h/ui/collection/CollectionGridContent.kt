/*
 * Renders one cell of a lazy list or grid as a Compose item-content lambda that takes a scope, an
 * index, a composer and a changed bitmask. Mode 0 comes from the first constructor: it draws a
 * video product as a vertical card with an add-to-cart button below it, inside a spaced column.
 * Mode 1 comes from the second constructor: it draws a road-sign filter cell that logs a click
 * event, and turns its text primary and adds an underline when its id equals the selected one.
 * Both modes derive dirty bits from the scope and index and skip the body when nothing changed.
 * They cache click handlers in composer slots so those are rebuilt only when their inputs change.
 * The group and node start and end calls must stay balanced and in the same nesting order.
 */
package tw.com.quavazo.app24h.ui.collection

import tw.com.quavazo.app24h.ui.customer.index.ItemClickAction
import android.content.Context
import android.os.Bundle
import androidx.compose.foundation.background
import app.home.campaign.DeferredCallback
import java.util.Arrays
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles
import theme.body
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.App24hUser
import tw.com.quavazo.app24h.service.TestTagKt
import tw.com.quavazo.app24h.service.event.AnalyticsEventVo
import tw.com.quavazo.app24h.ui.home.HomeScreenKt
import tw.com.quavazo.app24h.ui.search.SearchEventAttrEnum
import tw.com.quavazo.app24h.ui.search.SearchEventValueEnum
import tw.com.quavazo.app24h.ui.search.SearchRoadSignVo
import tw.com.quavazo.app24h.util.NavUtilsKt
import tw.com.quavazo.app24h.util.scaleWidthFactor
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.draw.clip
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width

class CollectionGridContent : Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * Indexed directly by the index argument, so an index outside its range throws. Elements must
     * be VideoProductVo in mode 0 and SearchRoadSignVo in mode 1.
     */
    val items: List<*>
    /**
     * Passed as the second argument to every scaleWidthFactor call for sizes and paddings in both
     * modes.
     */
    val scale: Int
    /**
     * Set only in mode 0, where it is cast to a non-null Context for the add-to-cart click; it is
     * null in mode 1.
     */
    val context: Context?
    val callback: Function1<Any?, Any?>?
    val callback2: Function2<Any?, Any?, Any?>
    /**
     * Read only in mode 1, to put the current user's id into the click event.
     */
    val currentUserState: androidx.compose.runtime.State<*>?
    val selectedRoadSign: String?
    val mode: Int

    /** Entry for mode = 0 (product card with add-to-cart button) */
    constructor(
        items: List<*>,
        scale: Int,
        callback: Function1<Any?, Any?>,
        context: Context,
        callback2: Function2<Any?, Any?, Any?>,
    ) {
        // The mode picks the branch that invoke runs; fields the mode does not use stay null.
        mode = 0
        this.items = items
        this.scale = scale
        this.callback = callback
        this.context = context
        this.callback2 = callback2
        this.currentUserState = null
        this.selectedRoadSign = null
    }

    /** Entry for mode = 1 (road-sign filter item) */
    constructor(
        items: List<*>,
        scale: Int,
        context: Context,
        callback: Function2<Any?, Any?, Any?>,
        currentUserState: androidx.compose.runtime.State<*>,
        selectedRoadSign: String,
    ) {
        mode = 1
        this.items = items
        this.scale = scale
        this.callback = null
        this.context = null
        this.callback2 = callback
        this.currentUserState = currentUserState
        this.selectedRoadSign = selectedRoadSign
    }

    /**
     * Arguments arrive untyped and are cast per mode, so a scope of the wrong kind for the mode
     * throws ClassCastException.
     */
    override fun invoke(lazyGridScope: Any?, index: Any?, composer: Any?, changed: Any?): Any? {
        val rectangle = androidx.compose.ui.graphics.RectangleShape
        // Composer.Empty marks a remembered slot that has never been written, so each cache below
        // is filled on first composition.
        val emptyMarker = androidx.compose.runtime.Composer.Empty
        val modifierRoot = androidx.compose.ui.Modifier

        return when (mode) {
            0 -> {
                val itemScope = lazyGridScope as androidx.compose.foundation.lazy.LazyItemScope
                val indexValue = index as Int
                val composer0 = composer as androidx.compose.runtime.Composer
                val changedValue = changed as Int

                // Bits under mask 6 describe the scope. If the caller left them zero, the composer
                // is asked and 4 (changed) or 2 (same) is added. Bits under mask 0x30 do the same
                // for the index with 32 or 16.
                var dirty = if (changedValue and 6 == 0) {
                    (if (composer0.changed(itemScope)) 4 else 2) or changedValue
                } else {
                    changedValue
                }
                if (changedValue and 0x30 == 0) {
                    dirty = dirty or if (composer0.changed(indexValue)) 32 else 16
                }
                // The first argument is false only when the masked bits equal 146: scope same (2),
                // index same (16), bit 0x80 set and bit 0 clear. For example, changed = 0 with
                // nothing different gives dirty 18, and 18 and 0x93 is 18, so the body still runs.
                // When the body does not run, skipToGroupEnd keeps the earlier output.
                if (composer0.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    // Each item is read as a VideoProductVo, so any other element type throws
                    // here.
                    val product = items[indexValue] as VideoProductVo
                    composer0.startReplaceGroup(-322167777)

                    // The key is formatted once per slot and reused on later runs; index 3 gives
                    // "product_card_3". It stays the first index seen in that slot even if the
                    // index later changes.
                    var cardKeyValue = composer0.rememberedValue()
                    if (cardKeyValue === emptyMarker) {
                        cardKeyValue = String.format(
                            "product_card_%s",
                            *Arrays.copyOf(arrayOf<Any?>(indexValue), 1)
                        )
                        composer0.updateRememberedValue(cardKeyValue)
                    }
                    val cardKey = cardKeyValue as String

                    // The column spaces its children by scaleWidthFactor(11, scale) and centers
                    // them horizontally. The node below is created on insert and reused otherwise.
                    val rcRow = androidx.compose.foundation.layout.columnMeasurePolicy(
                        androidx.compose.foundation.layout.Arrangement.spacedBy(scaleWidthFactor(11, scale)),
                        androidx.compose.ui.Alignment.CenterHorizontally,
                        composer0,
                        48
                    )
                    val compositeKeyHash = composer0.compositeKeyHashCode.hashCode()
                    val localMap = composer0.currentCompositionLocalMap
                    val rowMod = composer0.materialize(modifierRoot)
                    val emit = androidx.compose.ui.node.ComposeUiNode.Constructor
                    composer0.startReusableNode()
                    if (composer0.inserting) composer0.createNode(emit) else composer0.useNode()

                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer0).set(rcRow, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer0).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    // The composite key hash is applied to the node only on insert or when it
                    // differs from the remembered value.
                    if (composer0.inserting || composer0.rememberedValue() != compositeKeyHash) {
                        composer0.updateRememberedValue(compositeKeyHash); composer0.apply(compositeKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer0).set(rowMod, androidx.compose.ui.node.ComposeUiNode.SetModifier)

                    // The modifier width and the size argument both use scaleWidthFactor(133,
                    // scale), so they stay equal. The mode-0 callback and the card key are passed
                    // to the card.
                    HomeScreenKt.ProductVerticalCard(
                        modifierRoot.width(
                            scaleWidthFactor(133, scale)
                        ),
                        product.imageUrl,
                        null,
                        product.title,
                        product.link,
                        null,
                        product.salePrice,
                        scaleWidthFactor(133, scale),
                        false,
                        0,
                        false,
                        callback,
                        cardKey,
                        false,
                        null,
                        null,
                        composer0,
                        100663296,
                        384,
                        58916
                    )

                    // "Add to cart" text for this item
                    val label = T2.g_2.m(composer0, R.string.add_to_cart)
                    val labelStyle = AppTextStyles.primaryStyle(AppTextStyles.typography)
                    val white = androidx.compose.ui.graphics.Color.White
                    val fontWeight = androidx.compose.ui.text.font.FontWeight.Normal
                    val clipped = modifierRoot.clip(AppShapes.buttonShape)
                    val itemContext = context as Context

                    // The index counts as changed when its dirty bits equal 32, and the composer
                    // is asked only when those bits leave it undecided. For example, bits 16 give
                    // 16 xor 48 = 32, which is not above 32, so no check is made. A change to
                    // callback2 or the product also rebuilds the handler.
                    val changedCart = composer0.changed(callback2) or composer0.changed(product) or
                            ((dirty and 0x70 xor 0x30) > 32 && composer0.changed(indexValue) || (dirty and 0x30) == 32)
                    var onAddCart = composer0.rememberedValue()
                    if (changedCart || onAddCart === emptyMarker) {
                        // The cached DeferredCallback keeps the same instance across runs with
                        // equal inputs, so the clickable modifier receives an unchanged handler.
                        onAddCart = DeferredCallback(callback2, product, indexValue, 4)
                        composer0.updateRememberedValue(onAddCart)
                    }

                    // Clip comes first so the primary background is drawn in the button shape.
                    // Padding after the background puts the 24 and 23 horizontal spaces inside the
                    // colored area around the label.
                    val size2 = NavUtilsKt.clickableWithEventDefaults(
                                clipped,
                                itemContext,
                                null,
                                onAddCart as Function0<Any?>,
                                2
                            ).background(
                            AppColors.primary,
                            rectangle).padding(start = scaleWidthFactor(24, scale), end = scaleWidthFactor(23, scale))

                    // The test tag is formatted from cardKey with "%s_addcart" and applied on top
                    // of the button modifier.
                    androidx.compose.material3.Text(
                        label,
                        TestTagKt.formattedTestTag(arrayOf<Any?>(cardKey), 1, "%s_addcart", size2),
                        white,
                        0L,
                        null,
                        fontWeight,
                        null,
                        0L,
                        null, null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        labelStyle,
                        composer0,
                        196992,
                        1572864,
                        65496
                    )

                    // finish row and item group
                    composer0.endNode()
                    // Closes the item group after the column node has been closed; swapping these
                    // two calls would unbalance the composer's group stack.
                    composer0.endReplaceGroup()
                } else {
                    composer0.skipToGroupEnd()
                }
                Unit
            }

            else -> {
                // Mode 1 expects a grid item scope and SearchRoadSignVo items.
                val gridScope = lazyGridScope as androidx.compose.foundation.lazy.grid.LazyGridItemScope
                val indexValue = index as Int
                val composer0 = composer as androidx.compose.runtime.Composer
                val changedValue = changed as Int

                var dirty = if (changedValue and 6 == 0) {
                    changedValue or (if (composer0.changed(gridScope)) 4 else 2)
                } else {
                    changedValue
                }
                if (changedValue and 0x30 == 0) {
                    dirty = dirty or if (composer0.changed(indexValue)) 32 else 16
                }
                if (composer0.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    val item = items[indexValue] as SearchRoadSignVo
                    composer0.startReplaceGroup(1163391139)

                    // Each filter cell fills the cell width at a scaled height of 52.
                    val sizedMod = modifierRoot.fillMaxWidth(1.0f).height(
                        scaleWidthFactor(52, scale)
                    )

                    // Tracking event for the road sign click
                    val bundle = Bundle()
                    // When the state holds null, user is null and USER_ID is stored as null.
                    val user = (currentUserState as androidx.compose.runtime.State<*>).value as App24hUser?
                    bundle.putString(
                        SearchEventAttrEnum.USER_ID.attrName,
                        user?.xid
                    )
                    bundle.putString(
                        SearchEventAttrEnum.ITEM_NAME.attrName,
                        SearchEventValueEnum.CLICK_ROAD_SIGN.ga
                    )
                    // Removes only a leading "h24/": "h24/abc" is logged as "abc", and an id
                    // without that prefix is logged unchanged.
                    bundle.putString(
                        SearchEventAttrEnum.SIGN.attrName,
                        item.roadSignId.removePrefix("h24/")
                    )
                    bundle.putString(
                        SearchEventAttrEnum.LOCATION_PAGE.attrName,
                        SearchEventValueEnum.LOCATION_PAGE_ROAD_SIGN_FILTER.ga
                    )
                    // The event and its bundle are rebuilt on every run of the body, unlike the
                    // remembered click handler. Both are passed to clickableWithEvent.
                    val event = AnalyticsEventVo("filter_button_click", bundle, null, 60)

                    // ItemClickAction is recreated only when callback2 or the item changes; the
                    // index is not one of its inputs.
                    val changedClick = composer0.changed(callback2) or composer0.changed(item)
                    var onClickKey = composer0.rememberedValue()
                    if (changedClick || onClickKey === emptyMarker) {
                        onClickKey = ItemClickAction(10, callback2, item)
                        composer0.updateRememberedValue(onClickKey)
                    }

                    val clickMod = NavUtilsKt.clickableWithEvent(sizedMod, event, onClickKey as Function0<Any?>)

                    // The box centers its content and carries the clickable modifier through the
                    // same node setup used in mode 0.
                    val boxMeasure = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.Center, false)
                    val compositeKeyHash = composer0.compositeKeyHashCode.hashCode()
                    val localMap = composer0.currentCompositionLocalMap
                    val boxMod = composer0.materialize(clickMod)
                    val emit = androidx.compose.ui.node.ComposeUiNode.Constructor
                    composer0.startReusableNode()
                    if (composer0.inserting) composer0.createNode(emit) else composer0.useNode()

                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer0).set(boxMeasure, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer0).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    if (composer0.inserting || composer0.rememberedValue() != compositeKeyHash) {
                        composer0.updateRememberedValue(compositeKeyHash); composer0.apply(compositeKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer0).set(boxMod, androidx.compose.ui.node.ComposeUiNode.SetModifier)

                    // Text (road sign name), selected color if matches
                    val isSelected = item.roadSignId == selectedRoadSign
                    // Selection compares the full roadSignId, prefix included, with
                    // selectedRoadSign.
                    val textColor = if (isSelected) AppColors.primary else AppColors.gray

                    androidx.compose.material3.Text(
                        item.roadSignName,
                        null,
                        textColor,
                        0L,
                        null,
                        androidx.compose.ui.text.font.FontWeight.Normal,
                        null,
                        0L,
                        null, null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        AppTextStyles.typography.body,
                        composer0,
                        196608,
                        0,
                        65498
                    )

                    // Each branch opens a replace group with its own key, so the underline's slots
                    // are kept apart from the empty case. The single endReplaceGroup below closes
                    // whichever group was opened.
                    if (isSelected) {
                        composer0.startReplaceGroup(-1093608951)
                        // Underline under the selected item
                        val lineMod = modifierRoot.width(
                                    scaleWidthFactor(72, scale)
                                ).height(
                                scaleWidthFactor(4, scale)
                            ).background(
                            AppColors.primary,
                            rectangle
                        )
                        // The underline is 72 by 4 scaled units in the primary color, aligned
                        // bottom center within the box.
                        val centerH = androidx.compose.ui.Alignment.BottomCenter
                        androidx.compose.foundation.layout.e_2.j(
                            composer0,
                            androidx.compose.foundation.layout.u.a.a(lineMod, centerH)
                        )
                    } else {
                        composer0.startReplaceGroup(-1102843014)
                    }

                    // finish underline group, box and item group
                    composer0.endReplaceGroup()
                    // Closes the box node first, then the item group opened before it.
                    composer0.endNode()
                    composer0.endReplaceGroup()
                } else {
                    composer0.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
