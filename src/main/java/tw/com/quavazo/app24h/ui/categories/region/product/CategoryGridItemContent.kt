/*
 * Renders one cell of a lazy staggered grid of CategoryAllVo entries by driving the Compose
 * Composer directly. The instance is itself the item content lambda, so the grid calls invoke with
 * the scope, the index, the composer and a change mask. A secondary constructor fixes the mode and
 * the runtime type of extra, and invoke casts extra back to that type. Each call merges change
 * flags, either skips or reads items[index], and then draws a bordered highlight cell or a
 * clickable one. The clickable cell's handler is a remembered CategoryFilterUpdater built from
 * filterState, filters, filterPage and onItemClick, and mode 1 emits its own row layout node.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.material3.Text
import androidx.compose.runtime.Updater
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.testTag
import android.content.Context
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.interaction.collectIsPressedAsState
import theme.AppColors
import theme.AppTextStyles as AppTypography
import tw.com.quavazo.app24h.ui.notification.ModifierBlockLambda
import tw.com.quavazo.app24h.ui.search.CategoryAllVo
import tw.com.quavazo.app24h.ui.search.FilterPage
import tw.com.quavazo.app24h.util.clickableWithEventDefaults
import tw.com.quavazo.app24h.util.modifyIf
import tw.com.quavazo.app24h.util.scaleWidthFactor
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.foundation.interaction.MutableInteractionSource

/**
 * Content of one staggered grid cell. Mode 0 shows the name only, mode 1 shows an optional tag before it.
 * The selected entry gets a border and no click handling.
 */
class CategoryGridItemContent private constructor(
    val mode: Int,
    val items: List<Any?>,
    val selectedId: String,
    val itemPadding: Float,
    val screenScale: Int,
    val extra: Any?,
    val filterState: CategoryAllVo,
    val filters: List<String>,
    val filterPage: FilterPage,
    val onItemClick: Function4<*, *, *, *, *>
) : (LazyStaggeredGridItemScope, Int, androidx.compose.runtime.Composer, Int) -> Unit {

    /**
     * Selects mode 0 and stores the Context as extra. Because the primary constructor is private,
     * mode 0 always holds a Context, which invoke casts back and hands to
     * clickableWithEventDefaults for unselected cells.
     */
    constructor(
        items: List<Any?>,
        selectedId: String,
        itemPadding: Float,
        screenScale: Int,
        extra: Context,
        filterState: CategoryAllVo,
        filters: List<String>,
        filterPage: FilterPage,
        onItemClick: Function4<*, *, *, *, *>
    ) : this(0, items, selectedId, itemPadding, screenScale, extra, filterState, filters, filterPage, onItemClick)

    /**
     * Selects mode 1 and stores the String as extra. For unselected cells, whether it is blank is
     * the flag passed to modifyIf, and it is also a key for rebuilding the remembered
     * ModifierBlockLambda.
     */
    constructor(
        items: List<Any?>,
        selectedId: String,
        itemPadding: Float,
        screenScale: Int,
        filterState: CategoryAllVo,
        filters: List<String>,
        filterPage: FilterPage,
        onItemClick: Function4<*, *, *, *, *>,
        extra: String
    ) : this(1, items, selectedId, itemPadding, screenScale, extra, filterState, filters, filterPage, onItemClick)

    /**
     * Called by the grid for each visible index, with changed holding the caller's change bits. It
     * either composes the cell or calls skipToGroupEnd so the earlier output is kept. Nothing is
     * returned, and all output goes through composer.
     */
    override fun invoke(
        scope: LazyStaggeredGridItemScope,
        index: Int,
        composer: androidx.compose.runtime.Composer,
        changed: Int
    ) {
        // Composer.Empty is what rememberedValue yields for a slot never written. Each remember
        // step below compares against it by identity to decide whether to create its value on
        // first composition.
        val empty = androidx.compose.runtime.Composer.Empty
        val companion = androidx.compose.ui.Modifier
        // Any mode other than 0 takes the else branch, though the constructors only produce 0 or
        // 1.
        when (mode) {
            0 -> {
                // Merge the change flags of the scope and the index
                var dirty = if ((changed and 6) == 0) {
                    changed or (if (!(composer as androidx.compose.runtime.Composer).g(scope)) 2 else 4)
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if ((composer as androidx.compose.runtime.Composer).e(index)) 32 else 16)
                }
                val composerImpl = composer as androidx.compose.runtime.Composer
                // dirty gains 2 or 4 from the scope check only when changed has no bits in 6, and
                // 16 or 32 from the index check only when changed has no bits in 0x30. The first
                // argument is false only when dirty and 0x93 equals exactly 146. For example,
                // changed = 0 with both checks false gives dirty = 2 + 16 = 18, and 18 and 0x93 =
                // 18, which is not 146.
                if (composerImpl.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    // Requires index to be inside items and the element to be a non-null
                    // CategoryAllVo. An out-of-range index throws on the lookup, and a null or
                    // other type makes this cast throw.
                    val item = items[index] as CategoryAllVo
                    // Each outcome of the selection test opens its own replace group inside this
                    // outer one. So a cell that switches between selected and unselected replaces
                    // its slots instead of reusing the other branch's remembered values.
                    composerImpl.startReplaceGroup(1973431708)
                    if (item.id == selectedId) {
                        composerImpl.startReplaceGroup(1973317906)
                        // The selected cell has a fixed width of itemPadding and a 1-wide circular
                        // border in AppColors.highlight. Inner padding is 12 horizontally and 8
                        // vertically, each passed through scaleWidthFactor with screenScale.
                        val widthModifier = companion.width(itemPadding)
                        val borderColor = AppColors.highlight
                        val stroke = androidx.compose.foundation.BorderStroke(1, borderColor)
                        val shape = androidx.compose.foundation.shape.CircleShape
                        val bordered = widthModifier.border(stroke.a, stroke.b, shape)
                        val vertical = scaleWidthFactor(8, screenScale)
                        // Only the selected cell carries the gridElement test tag, so tests can
                        // find the current selection by it.
                        val tagged = bordered.padding(scaleWidthFactor(12, screenScale), vertical).testTag(
                            "gridElement"
                        )
                        val name = item.name
                        val style = AppTypography.styleOf(AppTypography.regular)
                        val fontSize = 21.sp
                        // Draws the name centered at 21.sp in the border's highlight color, using
                        // the regular style from AppTypography.
                        Text(
                            name, tagged, borderColor, 0L, null, null, 0L, null, androidx.compose.ui.text.style.TextAlign.Center, fontSize, 2,
                            false, 1, 0, null, style, composerImpl, 384, 1575990, 53752
                        )
                        composerImpl.endReplaceGroup()
                    } else {
                        composerImpl.startReplaceGroup(1974553194)
                        val context = extra as Context
                        // filterState, filters and item are compared by instance. Together with
                        // index, filterPage.ordinal and onItemClick, they decide whether the
                        // remembered click handler is stale.
                        val keysChanged = composerImpl.changedInstance(filterState) or composerImpl.changedInstance(filters) or composerImpl.changedInstance(item)
                        // Index counts as changed when dirty and 0x30 equals 32, or when (dirty
                        // and 0x70) xor 0x30 exceeds 32 and composer.changed(index) reports a
                        // change. With dirty = 18, the part is 16, and 16 xor 0x30 = 32 is not
                        // above 32, so index alone does not invalidate. With dirty = 34, dirty and
                        // 0x30 is 32, so it does.
                        val invalid = (((dirty and 0x70) xor 0x30) > 32 && composerImpl.changed(index) || (dirty and 0x30) == 32) or
                            keysChanged or composerImpl.changed(filterPage.ordinal) or composerImpl.changed(onItemClick)
                        var onClick = composerImpl.rememberedValue()
                        // A new CategoryFilterUpdater is built and stored when any key changed or
                        // nothing was stored yet; otherwise the same instance is reused. Its last
                        // argument is 0 here and 1 in the mode 1 branch.
                        if (invalid || onClick === empty) {
                            onClick = CategoryFilterUpdater(filterState, filters, item, onItemClick, index, filterPage, 0)
                            composerImpl.updateRememberedValue(onClick)
                        }
                        // In mode 0, the unselected cell routes clicks through
                        // clickableWithEventDefaults with the constructor's Context. The fixed
                        // width and a circular AppColors.surface background are then chained after
                        // it.
                        val background = clickableWithEventDefaults(companion, context, onClick = onClick as () -> Unit).width(
                                itemPadding
                            ).background(
                            AppColors.surface,
                            androidx.compose.foundation.shape.CircleShape
                        )
                        val vertical = scaleWidthFactor(8, screenScale)
                        val padded = background.padding(scaleWidthFactor(12, screenScale), vertical)
                        val applyBlock = "".isNotBlank()
                        val blockChanged = composerImpl.changed("") or composerImpl.changedInstance(item)
                        var block = composerImpl.rememberedValue()
                        if (blockChanged || block === empty) {
                            block = androidx.compose.foundation.text.N_2(item, 3)
                            composerImpl.updateRememberedValue(block)
                        }
                        val modifier = modifyIf(
                            padded,
                            applyBlock,
                            block as (androidx.compose.ui.Modifier) -> androidx.compose.ui.Modifier,
                            null
                        )
                        val name = item.name
                        val style = AppTypography.styleOf(AppTypography.regular)
                        val fontSize = 21.sp
                        // Unselected names use AppColors.text instead of the highlight color, with
                        // the same centered 21.sp style.
                        Text(
                            name, modifier, AppColors.text, 0L, null, null, 0L, null, androidx.compose.ui.text.style.TextAlign.Center,
                            fontSize, 2, false, 1, 0, null, style, composerImpl, 384, 1575990, 53752
                        )
                        composerImpl.endReplaceGroup()
                    }
                    // Closes the outer group opened before the selection test. Both inner branches
                    // already closed their own group, so starts and ends stay paired on every
                    // path.
                    composerImpl.endReplaceGroup()
                } else {
                    // Taken when shouldExecute declines, which keeps the cell's earlier output and
                    // skips the item lookup and every remember call.
                    composerImpl.skipToGroupEnd()
                }
            }
            else -> {
                val verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
                val horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally
                // Mode 1 casts extra to String before the skip check, so the cast runs on every
                // call, including skipped ones.
                val extraText = extra as String
                // Merge the change flags of the scope and the index
                var dirty = if ((changed and 6) == 0) {
                    // This is the same merge as in mode 0 with the condition written the other way
                    // round: a true scope check still adds 4, and a false one adds 2.
                    changed or (if ((composer as androidx.compose.runtime.Composer).g(scope)) 4 else 2)
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if ((composer as androidx.compose.runtime.Composer).e(index)) 32 else 16)
                }
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    val item = items[index] as CategoryAllVo
                    composerImpl.startReplaceGroup(619674686)
                    // id and tag are read once up front. The tag decides in both layouts below
                    // whether a tag Text is emitted.
                    val id = item.id
                    val tag = item.tag
                    if (id == selectedId) {
                        composerImpl.startReplaceGroup(619492560)
                        // Builds the same bordered, padded and test-tagged modifier as the
                        // selected cell in mode 0, but here it is applied to the row node rather
                        // than to a Text.
                        val widthModifier = companion.width(itemPadding)
                        val highlight = AppColors.highlight
                        val stroke = androidx.compose.foundation.BorderStroke(1, highlight)
                        val shape = androidx.compose.foundation.shape.CircleShape
                        val bordered = widthModifier.border(stroke.a, stroke.b, shape)
                        val vertical = scaleWidthFactor(8, screenScale)
                        val tagged = bordered.padding(scaleWidthFactor(12, screenScale), vertical).testTag(
                            "gridElement"
                        )
                        // Row holding the optional tag and the name
                        val measurePolicy = rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.spacedBy(scaleWidthFactor(4, screenScale), horizontalAlignment), verticalAlignment, composerImpl, 48)
                        // The row is emitted as a layout node directly. Measure policy,
                        // composition locals, key hash and the materialized modifier are set in
                        // that order between startReusableNode and endNode, and both Text calls
                        // below become its children.
                        val compositeKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                        val localMap = composerImpl.currentCompositionLocalMap
                        val materialized = composerImpl.materialize(tagged)
                        val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                        // When inserting, a node is created from ComposeUiNode.Constructor. On
                        // recomposition, useNode keeps the existing node, and the Updater.set
                        // calls apply only values that differ.
                        composerImpl.startReusableNode()
                        if (composerImpl.inserting) {
                            composerImpl.createNode(nodeFactory)
                        } else {
                            composerImpl.useNode()
                        }
                        Updater<ComposeUiNode>(composerImpl).set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                        Updater<ComposeUiNode>(composerImpl).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                        val setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                        // The key hash is kept in a remembered slot and pushed to the node only
                        // when inserting or when it differs from the stored value.
                        if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                            composerImpl.updateRememberedValue(compositeKeyHash); composerImpl.apply(compositeKeyHash, setCompositeKeyHash)
                        }
                        Updater<ComposeUiNode>(composerImpl).set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                        // The tag goes before the name, separated by the row's spacedBy gap of
                        // scaleWidthFactor(4, screenScale). It is drawn in highlight, with no
                        // modifier and no centered alignment.
                        if (tag.isNotBlank()) {
                            composerImpl.startReplaceGroup(-1256889770)
                            val tagText = item.tag
                            val style = AppTypography.styleOf(AppTypography.regular)
                            Text(
                                tagText, null, highlight, 0L, null, null, null, 0L, null, null,
                                21.sp, 2, false, 1, 0, null, style, composerImpl, 384, 1575990, 54266
                            )
                        } else {
                            // A blank tag emits nothing, but an empty group still opens here so
                            // the shared endReplaceGroup always has a matching start.
                            composerImpl.startReplaceGroup(-1269462626)
                        }
                        composerImpl.endReplaceGroup()
                        val name = item.name
                        val style = AppTypography.styleOf(AppTypography.regular)
                        val fontSize = 21.sp
                        Text(
                            name, null, highlight, 0L, null, null, null, 0L, null,
                            androidx.compose.ui.text.style.TextAlign.Center, fontSize, 2, false, 1, 0, null, style, composerImpl, 384, 1575990, 53754
                        )
                        // Closes the row node after its children; the next endReplaceGroup closes
                        // the selected-branch group.
                        composerImpl.endNode()
                        composerImpl.endReplaceGroup()
                    } else {
                        composerImpl.startReplaceGroup(622229984)
                        // The interaction source is created once per cell slot and kept across
                        // recompositions. The same instance feeds both collectIsPressedAsState and
                        // clickable, so the pressed state tracks real presses on this cell.
                        var source = composerImpl.rememberedValue()
                        if (source === empty) {
                            source = MutableInteractionSource()
                            composerImpl.updateRememberedValue(source)
                        }
                        val interactionSource = source as androidx.compose.foundation.interaction.MutableInteractionSource
                        // Reading pressed.value subscribes this composition to it. Pressing the
                        // cell recomposes it with AppColors.pressed as the background, and
                        // releasing it restores AppColors.surface.
                        val pressed = interactionSource.collectIsPressedAsState()
                        val widthModifier = companion.width(itemPadding)
                        val backgroundColor = if (pressed.value as Boolean) AppColors.pressed else AppColors.surface
                        val shape = androidx.compose.foundation.shape.CircleShape
                        val background = widthModifier.background(backgroundColor, shape)
                        // Unselected cells get a 1-wide border like the selected one, but
                        // Color.Transparent makes it invisible.
                        val stroke = androidx.compose.foundation.BorderStroke(1, androidx.compose.ui.graphics.Color.Transparent)
                        val bordered = background.border(stroke.a, stroke.b, shape)
                        // Uses the same staleness keys and rebuild rule as mode 0.
                        val keysChanged = composerImpl.changedInstance(filterState) or composerImpl.changedInstance(filters) or composerImpl.changedInstance(item)
                        val invalid = (((dirty and 0x70) xor 0x30) > 32 && composerImpl.changed(index) || (dirty and 0x30) == 32) or
                            keysChanged or composerImpl.changed(filterPage.ordinal) or composerImpl.changed(onItemClick)
                        var onClick = composerImpl.rememberedValue()
                        if (invalid || onClick === empty) {
                            onClick = CategoryFilterUpdater(filterState, filters, item, onItemClick, index, filterPage, 1)
                            composerImpl.updateRememberedValue(onClick)
                        }
                        // clickable gets the remembered interactionSource and null as indication,
                        // so press feedback comes from the background switch above. A click runs
                        // the remembered CategoryFilterUpdater.
                        val clickable = bordered.clickable(interactionSource, null, onClick = onClick as () -> Unit)
                        val vertical = scaleWidthFactor(8, screenScale)
                        val padded = clickable.padding(scaleWidthFactor(12, screenScale), vertical)
                        // A non-blank extraText is the flag handed to modifyIf together with the
                        // block.
                        val applyBlock = extraText.isNotBlank()
                        val blockChanged = composerImpl.changed(extraText) or composerImpl.changedInstance(item)
                        var block = composerImpl.rememberedValue()
                        // ModifierBlockLambda is rebuilt when extraText or item changes, and it is
                        // created even when applyBlock is false.
                        if (blockChanged || block === empty) {
                            block = ModifierBlockLambda(13, extraText, item)
                            composerImpl.updateRememberedValue(block)
                        }
                        val modifier = modifyIf(
                            padded,
                            applyBlock,
                            block as (androidx.compose.ui.Modifier) -> androidx.compose.ui.Modifier,
                            null
                        )
                        // Row holding the optional tag and the name
                        val measurePolicy = rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.spacedBy(scaleWidthFactor(4, screenScale), horizontalAlignment), verticalAlignment, composerImpl, 48)
                        // Repeats the selected row's node emission, this time materializing the
                        // clickable, padded, possibly modified chain.
                        val compositeKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                        val localMap = composerImpl.currentCompositionLocalMap
                        val materialized = composerImpl.materialize(modifier)
                        val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                        composerImpl.startReusableNode()
                        if (composerImpl.inserting) {
                            composerImpl.createNode(nodeFactory)
                        } else {
                            composerImpl.useNode()
                        }
                        Updater<ComposeUiNode>(composerImpl).set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                        Updater<ComposeUiNode>(composerImpl).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                        val setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                        if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                            composerImpl.updateRememberedValue(compositeKeyHash); composerImpl.apply(compositeKeyHash, setCompositeKeyHash)
                        }
                        Updater<ComposeUiNode>(composerImpl).set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                        // The tag stays in AppColors.highlight even in unselected cells, while the
                        // name that follows uses AppColors.text.
                        if (tag.isNotBlank()) {
                            composerImpl.startReplaceGroup(1706360749)
                            val tagText = item.tag
                            val style = AppTypography.styleOf(AppTypography.regular)
                            val fontSize = 21.sp
                            Text(
                                tagText, null, AppColors.highlight, 0L, null, null, null, 0L, null,
                                null, fontSize, 2, false, 1, 0, null, style, composerImpl, 384, 1575990, 54266
                            )
                        } else {
                            // Opens an empty group for a blank tag so the endReplaceGroup below
                            // stays paired.
                            composerImpl.startReplaceGroup(1686486773)
                        }
                        composerImpl.endReplaceGroup()
                        val name = item.name
                        val style = AppTypography.styleOf(AppTypography.regular)
                        val fontSize = 21.sp
                        Text(
                            name, null, AppColors.text, 0L, null, null, null, 0L, null,
                            androidx.compose.ui.text.style.TextAlign.Center, fontSize, 2, false, 1, 0, null, style, composerImpl, 384, 1575990, 53754
                        )
                        composerImpl.endNode()
                        composerImpl.endReplaceGroup()
                    }
                    // Closes the outer group that wraps both selection branches in mode 1.
                    composerImpl.endReplaceGroup()
                } else {
                    // Skips the whole cell when shouldExecute declines, keeping its earlier
                    // output.
                    composerImpl.skipToGroupEnd()
                }
            }
        }
    }
}
