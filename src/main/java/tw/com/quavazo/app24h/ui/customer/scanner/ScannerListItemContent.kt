/*
 * Emits the composable content for a list slot. Kind 0 emits RegionActiveItems.listBlock and any
 * other kind emits listRowBlock, both with the items given to the constructor. Each branch
 * remembers two callbacks in consecutive slots before calling its block, or skips the whole group
 * when the change bits show nothing to redo.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package tw.com.quavazo.app24h.ui.customer.scanner

import tw.com.quavazo.app24h.AppLambdas
import tw.com.quavazo.app24h.ui.categories.region.active.RegionActiveItems
import tw.com.quavazo.app24h.ui.customer.productreview.ReviewSlotFactory

class ScannerListItemContent(val kind: Int, val items: List<*>) :
    (Any?, Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val kind = kind
        val composer = p2 as androidx.compose.runtime.Composer
        val intValue = p3 as Int
        when (kind) {
            0 -> {
                // Skip when the change bits report nothing new.
                val hasChanges = (intValue and 0x11) != 16
                val forceBit = intValue and 1
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute(hasChanges, forceBit)) {
                    // The two rememberedValue reads return successive slots. The order of the two
                    // checks must therefore stay the same on every composition, or each slot would
                    // hold the other callback and the casts would fail.
                    var remembered = composerImpl.rememberedValue()
                    val empty = androidx.compose.runtime.Composer.Empty
                    // A lambda is built only when the read returns androidx.compose.runtime.Composer.Empty. Otherwise the earlier
                    // object is cast and reused, so it must be of the same function type.
                    if (remembered == empty) {
                        remembered = ReviewSlotFactory(2)
                        composerImpl.updateRememberedValue(remembered)
                    }
                    val onItemAction = remembered as (Any?, Any?) -> Any
                    var rememberedSecond = composerImpl.rememberedValue()
                    if (rememberedSecond == empty) {
                        rememberedSecond = ScannerLambdas(15)
                        composerImpl.updateRememberedValue(rememberedSecond)
                    }
                    val onItemClick = rememberedSecond as (Any?) -> Any
                    // The block receives the two remembered callbacks, the stored items and nulls
                    // for its other optional parameters.
                    RegionActiveItems.listBlock(items, null, null, null, onItemAction, onItemClick, null, null, composerImpl, 221184, 206)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // A p3 of 16 skips this branch; a p3 of 0 or 17 runs it.
                val hasChanges = (intValue and 0x11) != 16
                val forceBit = intValue and 1
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute(hasChanges, forceBit)) {
                    var remembered = composerImpl.rememberedValue()
                    val empty = androidx.compose.runtime.Composer.Empty
                    // This branch remembers its callbacks in the other order: first the
                    // one-argument click handler, then the no-argument action.
                    if (remembered == empty) {
                        remembered = ScannerLambdas(12)
                        composerImpl.updateRememberedValue(remembered)
                    }
                    val onItemClick = remembered as (Any?) -> Any
                    var rememberedSecond = composerImpl.rememberedValue()
                    if (rememberedSecond == empty) {
                        rememberedSecond = AppLambdas(3)
                        composerImpl.updateRememberedValue(rememberedSecond)
                    }
                    val onAction = rememberedSecond as () -> Any
                    // Rows are built from the same items list through listRowBlock instead of
                    // listBlock.
                    RegionActiveItems.listRowBlock(items, null, onItemClick, onAction, null, null, null, composerImpl, 3456, 114)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
