/*
 * Composes one clickable row per remote-config item. Each row has a fixed width, and a click
 * reports the item's analytics event and then calls the shared content callback through an
 * ItemClickDispatcher. Inside the row sit a 40dp clipped box, holding either a cropped network
 * image or a 24dp tinted icon, and a title text tagged with the id prefix and item id. invoke
 * takes the Composer as its first argument and the changed flags as its second, and it skips the
 * whole loop when nothing changed and skipping is allowed. Each row and box node is created or
 * reused, then given its measure policy, locals, key hash and modifier in that order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package tw.com.quavazo.app24h.ui.customer.index

import android.os.Bundle
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.material3.Text
import androidx.compose.material3.Icon
import androidx.compose.foundation.layout.size
import theme.AppColors
import theme.AppTextStyles as AppTypography
import tw.com.quavazo.app24h.service.RemoteConfigItemVo
import tw.com.quavazo.app24h.service.event.AnalyticsEventVo
import tw.com.quavazo.app24h.service.formattedTestTag
import tw.com.quavazo.app24h.service.spacedRowPolicy
import tw.com.quavazo.app24h.service.startSizedGroup
import tw.com.quavazo.app24h.ui.common.NetworkImage
import tw.com.quavazo.app24h.util.scaledDp
import tw.com.quavazo.app24h.util.trackedClickable
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Updater
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.sp
import androidx.compose.ui.draw.clip

/**
 * Menu item rows: a round image or icon followed by the item title.
 */
class CustomerItemListLambda(
    val items: List<RemoteConfigItemVo>,
    val width: Float,
    val content: Function2<*, *, *>,
    val density: Int,
    val idPrefix: String,
) : Function2<Any?, Any?, Unit> {
    /**
     * p1 must be the Composer and p2 the boxed changed flags, or the casts below throw
     * ClassCastException.
     */
    override operator fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as androidx.compose.runtime.Composer
        val changed = p2 as Int
        val p2ChangedMask = 3
        // Only the low two bits are tested, and a value of 2 there means unchanged and skippable.
        // For example, changed = 6 masks to 2 and gives false, while 0 or 3 gives true.
        val defaultsInvalid = changed and p2ChangedMask != 2
        // The lowest bit is passed as the force flag. When shouldExecute returns false,
        // skipToGroupEnd keeps the previous output.
        if (composer.shouldExecute(defaultsInvalid, changed and 1)) {
            for (item in items) {
                // The first remembered slot of each row holds its analytics event. The event is
                // built only while the slot is still Empty and is reused on later passes.
                var analytics = composer.rememberedValue()
                val emptyMarker = androidx.compose.runtime.Composer.Empty
                if (analytics === emptyMarker) {
                    // Items without an eventItemName store null, so trackedClickable receives a
                    // null event for that row.
                    analytics = if (item.eventItemName != null) {
                        val bundle = Bundle()
                        bundle.putString("item_name", item.eventItemName)
                        AnalyticsEventVo("customer_center_button_click", bundle)
                    } else null
                    composer.updateRememberedValue(analytics)
                }
                val event = analytics as AnalyticsEventVo?
                val emptyModifier = androidx.compose.ui.Modifier
                val sizeMod = emptyModifier.width(width)
                // The dispatcher is rebuilt on first composition or when either the item instance
                // or the content callback differs from the previous pass.
                val itemChanged = composer.changedInstance(item)
                val onItemClick = content
                val clickChanged = itemChanged or composer.changed(onItemClick)
                var onClick = composer.rememberedValue()
                if (clickChanged || onClick === emptyMarker) {
                    onClick = ItemClickDispatcher(item, onItemClick)
                    composer.updateRememberedValue(onClick)
                }
                val rowMod = trackedClickable(sizeMod, null, event, onClick as Function0<*>, 1)
                val centerVertically = androidx.compose.ui.Alignment.CenterVertically
                val rowPolicy = spacedRowPolicy(4, density, centerVertically, composer, 48)
                // The hash, locals and materialized modifier are read before startReusableNode, so
                // they describe this row's position in the composition.
                val hashCode = composer.compositeKeyHashCode.hashCode()
                val localMap = composer.currentCompositionLocalMap
                val materialized = composer.materialize(rowMod)
                val factory = ComposeUiNode.Constructor
                composer.startReusableNode()
                // On first composition a new layout node is inserted; on recomposition the
                // existing node at this position is reused.
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setPolicy = ComposeUiNode.SetMeasurePolicy
                Updater<ComposeUiNode>(composer).set(rowPolicy, setPolicy)
                val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
                Updater<ComposeUiNode>(composer).set(localMap, setLocalMap)
                val setHash = ComposeUiNode.SetCompositeKeyHash
                // The key hash is written only when inserting or when it differs from the
                // remembered value, which avoids a node update on every pass.
                if (composer.inserting || composer.rememberedValue() != hashCode) {
                    composer.updateRememberedValue(hashCode); composer.apply(hashCode, setHash)
                }
                val setModifier = ComposeUiNode.SetModifier
                Updater<ComposeUiNode>(composer).set(materialized, setModifier)
                // Round 40dp slot for the image or icon
                val iconBoxMod = (emptyModifier.size(scaledDp(40, density))).clip(U.e_2.a)
                // Center alignment without propagated min constraints keeps the image or icon at
                // its own size, centred in the 40dp slot.
                val boxPolicy = maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.Center, false)
                val boxHashCode = composer.compositeKeyHashCode.hashCode()
                val boxLocalMap = composer.currentCompositionLocalMap
                val boxMaterialized = composer.materialize(iconBoxMod)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(boxPolicy, setPolicy)
                Updater<ComposeUiNode>(composer).set(boxLocalMap, setLocalMap)
                if (composer.inserting || composer.rememberedValue() != boxHashCode) {
                    composer.updateRememberedValue(boxHashCode); composer.apply(boxHashCode, setHash)
                }
                Updater<ComposeUiNode>(composer).set(boxMaterialized, setModifier)
                val imageUrl = item.imageUrl
                val iconRes = item.iconResId
                // A non-blank imageUrl wins over iconResId. For example, a URL of only spaces
                // combined with a set iconResId shows the icon.
                if (imageUrl != null && !imageUrl.isBlank()) {
                    NetworkImage(
                        startSizedGroup(composer, -2101665056, 40, density, emptyModifier),
                        item.imageUrl, null, null, null, androidx.compose.ui.layout.ContentScale.Crop,
                        null, null, 0L, false, false, composer, 196608, 0, 2012
                    )
                    // Every branch ends with endReplaceGroup, so each path leaves a balanced group
                    // structure.
                    composer.endReplaceGroup()
                } else {
                    if (iconRes != null) {
                        val iconMod = startSizedGroup(composer, -2101317143, 24, density, emptyModifier)
                        Icon(X4.b_2.b(iconRes, composer, 6), null, iconMod, AppColors.iconTint, composer, 3120, 0)
                    } else {
                        // With neither an image nor an icon, an empty replace group is still
                        // started, which matches the endReplaceGroup below and leaves the box
                        // without children.
                        composer.startReplaceGroup(-2112882344)
                    }
                    composer.endReplaceGroup()
                }
                // Closing the box node here makes the title that follows the row's second child.
                composer.endNode()
                val title = item.title
                val titleStyle = C0.a0.a(
                    AppTypography.styled(AppTypography.label),
                    0L, 0L, null, null, 0L, 3, 21.sp, null, null, null, 0, 16613375
                )
                // The tag follows "%s_%s_btn". For example, prefix "help" and id "faq" give
                // "help_faq_btn".
                val tagArgs = arrayOfNulls<Any>(2)
                val id = item.id
                tagArgs[0] = idPrefix
                tagArgs[1] = id
                Text(
                    title, formattedTestTag(tagArgs, 2, "%s_%s_btn", emptyModifier),
                    0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 2, 0,
                    null, titleStyle, composer, 0, 3120, 55292
                )
                // Closes the row node, so each item yields one row whose children are the box and
                // the title.
                composer.endNode()
            }
        } else composer.skipToGroupEnd()
    }
}
