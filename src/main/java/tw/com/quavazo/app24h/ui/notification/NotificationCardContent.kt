/*
 * Renders one lazy-list item and picks its content by caseIndex. Cases 0 to 3 read a
 * NotificationItem at the given index and draw NotificationItemCard with a remembered click
 * handler built from callback and the case number. Any other case reads a ProductSearchVo and lays
 * out a clickable column holding an image, a title and a price. Each case first works out which
 * inputs changed, then either runs its content inside a replace group or skips to the group end,
 * so the start and end calls must stay paired.
 */
package tw.com.quavazo.app24h.ui.notification

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.sp
import tw.com.quavazo.app24h.ui.categories.region.product.ProductClickLambda
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles as AppTypography
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.service.testTagFormattedModifier
import tw.com.quavazo.app24h.ui.common.EmptyInteractionSource
import tw.com.quavazo.app24h.ui.common.ProductImage
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.util.formatDecimalWithPrefix
import tw.com.quavazo.app24h.util.scaleWidthFactor
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.draw.clip

/**
 * Invoked as item content with the item scope, the row position, the composer and the caller's
 * change flags. items and callback are shared by every row, while caseIndex is fixed per instance.
 */
class NotificationCardContent(
    val items: List<*>,
    val callback: Function3<Any?, Any?, Any?, Any?>,
    val caseIndex: Int
) : (androidx.compose.foundation.lazy.LazyItemScope, Int, androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(
        scope: androidx.compose.foundation.lazy.LazyItemScope,
        index: Int,
        rawComposer: androidx.compose.runtime.Composer,
        changed: Int
    ) {
        // All five branches share the same change-check prologue. Branches 0 to 3 differ only in
        // the group key, the key string and the case number given to NotificationClickHandler, and
        // the last branch builds a product layout instead.
        when (caseIndex) {
            0 -> {
                val composer = rawComposer as androidx.compose.runtime.Composer
                // Changed bits: 4/2 for the item scope, 32/16 for the index
                var modifierBits = changed
                // When the caller has not already settled the scope's state (the bits under mask 6
                // are zero), the composer is asked. For example, changed = 0 with an unchanged
                // scope gives modifierBits = 2.
                if ((changed and 6) == 0) {
                    val insertBit = if (composer.changed(scope)) 4 else 2
                    modifierBits = modifierBits or insertBit
                }
                // The same check for the index under mask 48. Continuing the example, an unchanged
                // index adds 16, so modifierBits becomes 18.
                if ((changed and 48) == 0) {
                    val insertBit = if (composer.changed(index)) 32 else 16
                    modifierBits = modifierBits or insertBit
                }
                // Content is marked as needing to run unless the bits under mask 147 equal exactly
                // 146. Bit 0 is passed along as the second argument. With modifierBits 18, 18 and
                // 147 is 18, not 146, so the first argument is true.
                if (composer.shouldExecute((modifierBits and 147) != 146, modifierBits and 1)) {
                    // index must lie within items and the element must be a NotificationItem;
                    // otherwise the access or the cast throws.
                    val item = items[index] as NotificationItem
                    // The group opened here is closed by endReplaceGroup at the end of this
                    // branch. The skip path opens no group.
                    composer.startReplaceGroup(1070925621)
                    val keyArg = "CAMPAIGN_NOTIFY"
                    val clickCallback = callback
                    // Both changed calls run every time because or does not short-circuit, so each
                    // one reads its slot in the same order on every composition. Skipping one
                    // would shift the slots read after it.
                    val isDirtyControl = composer.changed(clickCallback)
                    val keyChanged = composer.changed(keyArg)
                    val changedArgument = isDirtyControl or keyChanged
                    var onNotificationClick = composer.rememberedValue()
                    // Composer.Empty marks a slot that was never written, so the first composition
                    // always creates the handler. Later compositions reuse the stored handler
                    // unless the callback or key changed.
                    if (changedArgument || onNotificationClick == androidx.compose.runtime.Composer.Empty) {
                        // The second argument is this branch's own case number.
                        onNotificationClick = NotificationClickHandler(clickCallback, 0)
                        composer.updateRememberedValue(onNotificationClick)
                    }
                    // The test tag comes from the row position; index 3 gives notify_card_3.
                    NotificationItemCard(
                        item,
                        onNotificationClick as Function2<*, *, *>,
                        String.format("notify_card_%s", index),
                        composer,
                        0
                    )
                    composer.endReplaceGroup()
                } else {
                    // Keeps this row's previously emitted content when the composer allows
                    // skipping.
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                val composer = rawComposer as androidx.compose.runtime.Composer
                var modifierBits = changed
                if ((changed and 6) == 0) {
                    val insertBit = if (composer.changed(scope)) 4 else 2
                    modifierBits = modifierBits or insertBit
                }
                if ((changed and 48) == 0) {
                    val insertBit = if (composer.changed(index)) 32 else 16
                    modifierBits = modifierBits or insertBit
                }
                if (composer.shouldExecute((modifierBits and 147) != 146, modifierBits and 1)) {
                    val item = items[index] as NotificationItem
                    // Branches 1 to 3 repeat branch 0 step for step, changing only the group key,
                    // the key string and the handler's case number.
                    composer.startReplaceGroup(-1312960361)
                    val keyArg = "ORDER_NOTIFY"
                    val clickCallback = callback
                    val isDirtyControl = composer.changed(clickCallback)
                    val keyChanged = composer.changed(keyArg)
                    val changedArgument = isDirtyControl or keyChanged
                    var onNotificationClick = composer.rememberedValue()
                    if (changedArgument || onNotificationClick == androidx.compose.runtime.Composer.Empty) {
                        onNotificationClick = NotificationClickHandler(clickCallback, 1)
                        composer.updateRememberedValue(onNotificationClick)
                    }
                    NotificationItemCard(
                        item,
                        onNotificationClick as Function2<*, *, *>,
                        String.format("notify_card_%s", index),
                        composer,
                        0
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                val composer = rawComposer as androidx.compose.runtime.Composer
                var modifierBits = changed
                if ((changed and 6) == 0) {
                    val insertBit = if (composer.changed(scope)) 4 else 2
                    modifierBits = modifierBits or insertBit
                }
                if ((changed and 48) == 0) {
                    val insertBit = if (composer.changed(index)) 32 else 16
                    modifierBits = modifierBits or insertBit
                }
                if (composer.shouldExecute((modifierBits and 147) != 146, modifierBits and 1)) {
                    val item = items[index] as NotificationItem
                    composer.startReplaceGroup(2039327625)
                    val keyArg = "ORDER_NOTIFY"
                    val clickCallback = callback
                    val isDirtyControl = composer.changed(clickCallback)
                    val keyChanged = composer.changed(keyArg)
                    val changedArgument = isDirtyControl or keyChanged
                    var onNotificationClick = composer.rememberedValue()
                    if (changedArgument || onNotificationClick == androidx.compose.runtime.Composer.Empty) {
                        onNotificationClick = NotificationClickHandler(clickCallback, 2)
                        composer.updateRememberedValue(onNotificationClick)
                    }
                    NotificationItemCard(
                        item,
                        onNotificationClick as Function2<*, *, *>,
                        String.format("notify_card_%s", index),
                        composer,
                        0
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                val composer = rawComposer as androidx.compose.runtime.Composer
                var modifierBits = changed
                if ((changed and 6) == 0) {
                    val insertBit = if (composer.changed(scope)) 4 else 2
                    modifierBits = modifierBits or insertBit
                }
                if ((changed and 48) == 0) {
                    val insertBit = if (composer.changed(index)) 32 else 16
                    modifierBits = modifierBits or insertBit
                }
                if (composer.shouldExecute((modifierBits and 147) != 146, modifierBits and 1)) {
                    val item = items[index] as NotificationItem
                    composer.startReplaceGroup(-251407)
                    val keyArg = "FAQ_NOTIFY"
                    val clickCallback = callback
                    val isDirtyControl = composer.changed(clickCallback)
                    val keyChanged = composer.changed(keyArg)
                    val changedArgument = isDirtyControl or keyChanged
                    var onNotificationClick = composer.rememberedValue()
                    if (changedArgument || onNotificationClick == androidx.compose.runtime.Composer.Empty) {
                        onNotificationClick = NotificationClickHandler(clickCallback, 3)
                        composer.updateRememberedValue(onNotificationClick)
                    }
                    NotificationItemCard(
                        item,
                        onNotificationClick as Function2<*, *, *>,
                        String.format("notify_card_%s", index),
                        composer,
                        0
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val composer = rawComposer as androidx.compose.runtime.Composer
                var modifierBits = changed
                if ((changed and 6) == 0) {
                    val insertBit = if (composer.changed(scope)) 4 else 2
                    modifierBits = modifierBits or insertBit
                }
                if ((changed and 48) == 0) {
                    val insertBit = if (composer.changed(index)) 32 else 16
                    modifierBits = modifierBits or insertBit
                }
                if (composer.shouldExecute((modifierBits and 147) != 146, modifierBits and 1)) {
                    // Any caseIndex other than 0 to 3 lands here, so items must then hold
                    // ProductSearchVo elements, or the cast throws.
                    val product = items[index] as ProductSearchVo
                    composer.startReplaceGroup(-1295761714)
                    // The card width is 133 design units scaled against AppScreen.designWidth. The
                    // image below uses the same value, so it spans the full card.
                    val productCardWidth = 133.scaleWidthFactor(AppScreen.designWidth)
                    val baseModifier = androidx.compose.ui.Modifier
                    val modifier = baseModifier.width(productCardWidth)
                    // Written only when its slot is Empty, that is, on first composition. Later
                    // passes reuse the stored source, and this read must stay ahead of the
                    // click-handler slot.
                    var interactionSource = composer.rememberedValue()
                    val empty = androidx.compose.runtime.Composer.Empty
                    if (interactionSource == empty) {
                        interactionSource = EmptyInteractionSource
                        composer.updateRememberedValue(interactionSource)
                    }
                    val clickCallback = callback
                    // As in the notification branches, both changed calls always run. The click
                    // lambda is rebuilt when callback or the product differs, and it captures
                    // both.
                    val isDirtyControl = composer.changed(clickCallback)
                    val productChanged = composer.changed(product)
                    val changedArgument = isDirtyControl or productChanged
                    var onProductClick = composer.rememberedValue()
                    if (changedArgument || onProductClick == empty) {
                        onProductClick = ProductClickLambda(9, clickCallback, product)
                        composer.updateRememberedValue(onProductClick)
                    }
                    // indication = null draws no press feedback, while clicks still reach
                    // onProductClick.
                    val clickableModifier = modifier.clickable(interactionSource = interactionSource as androidx.compose.foundation.interaction.MutableInteractionSource, indication = null, onClick = onProductClick as Function0<*>)
                    // Tags the card from the row position, for example product_card_2. The child
                    // tags below pass that same string into patterns ending in _image, _title and
                    // _price.
                    val testTaggedModifier = testTagFormattedModifier(
                        arrayOf<Any?>(index),
                        1,
                        "product_card_%s",
                        clickableModifier
                    )
                    val horizontalAlignment = androidx.compose.ui.Alignment.Start
                    val measurePolicy = androidx.compose.foundation.layout.columnMeasurePolicy(
                        androidx.compose.foundation.layout.Arrangement.Top,
                        horizontalAlignment,
                        composer,
                        48
                    )
                    // The key hash, the current composition locals and the materialized modifier
                    // are read before the node starts, then written into it below.
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val composedModifierResult = composer.materialize(testTaggedModifier)
                    // Column node holding the product image, title and price
                    val nodeConstructor = androidx.compose.ui.node.ComposeUiNode.Constructor
                    // startReusableNode must be matched by endNode after the children. The first
                    // insertion creates a new layout node; later passes reuse the existing one.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    // Updater.set writes a property only on insertion or when the value differs
                    // from the one stored.
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    // Writes the key hash on insertion or when the stored hash differs, the same
                    // rule Updater.set applies to the other properties.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash); composer.apply(compositeKeyHash, setCompositeKeyHash)
                    }
                    // Puts the click handler and test tag, carried by the materialized modifier,
                    // onto the column node.
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(composedModifierResult, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                    // A square image as wide as the card, clipped to AppShapes.productImage.
                    val imageModifier = baseModifier.size(133.scaleWidthFactor(AppScreen.designWidth)).clip(
                        AppShapes.productImage
                    )
                    val modifier2 = testTagFormattedModifier(
                        arrayOf<Any?>(String.format("product_card_%s", index)),
                        1,
                        "%s_image",
                        imageModifier
                    )
                    // The image is top-aligned and scaled to fill the width, and the product's
                    // frame list is passed alongside the image source.
                    ProductImage(
                        modifier2,
                        product.prodImg,
                        null,
                        product.frameList,
                        androidx.compose.ui.Alignment.TopCenter,
                        androidx.compose.ui.layout.ContentScale.FillWidth,
                        null,
                        null,
                        0L,
                        false,
                        false,
                        composer,
                        221184,
                        0,
                        1988
                    )
                    // The title gets 8 scaled units of horizontal padding.
                    val titleModifier = baseModifier.padding(horizontal = 8.scaleWidthFactor(AppScreen.designWidth))
                    val testTaggedTitle = testTagFormattedModifier(
                        arrayOf<Any?>(String.format("product_card_%s", index)),
                        1,
                        "%s_title",
                        titleModifier
                    )
                    val title = product.prodName
                    // The title style is converted through toTextStyle, while the price below uses
                    // AppTypography.productPrice directly together with AppColors.priceText.
                    val titleStyle = AppTypography.toTextStyle(AppTypography.productTitle)
                    androidx.compose.material3.Text(
                        title,
                        testTaggedTitle,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        21.sp,
                        2,
                        false,
                        2,
                        2,
                        null,
                        titleStyle,
                        composer,
                        0,
                        1600566,
                        37884
                    )
                    val startPadding = 8.scaleWidthFactor(AppScreen.designWidth)
                    val endPadding = 8.scaleWidthFactor(AppScreen.designWidth)
                    // The price is inset 8 scaled units at start and end and 6 units below the
                    // title.
                    val priceModifier = baseModifier.padding(start = startPadding, top = 6.scaleWidthFactor(AppScreen.designWidth), end = endPadding)
                    val testTaggedPrice = testTagFormattedModifier(
                        arrayOf<Any?>(String.format("product_card_%s", index)),
                        1,
                        "%s_price",
                        priceModifier
                    )
                    // salePrice is rendered through formatDecimalWithPrefix with a $ prefix.
                    val price = product.salePrice.formatDecimalWithPrefix("$")
                    val priceStyle = AppTypography.productPrice
                    androidx.compose.material3.Text(
                        price,
                        testTaggedPrice,
                        AppColors.priceText,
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
                        priceStyle,
                        composer,
                        384,
                        1572864,
                        65528
                    )
                    // endNode closes the column begun by startReusableNode, and only then does
                    // endReplaceGroup close this branch's group. Inner must close before outer.
                    composer.endNode()
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
