/*
 * Builds the product page's small composable pieces as one Function3: skeleton placeholder cards,
 * text-field decoration boxes, notice cards, a pair of show-more and collapse button rows, a cart
 * icon, a spacer item, and a few headers and tips. invoke picks the body to run from the variant
 * field. Each body receives a scope or inner-field receiver, a Composer and an Int change mask. It
 * then emits layout nodes by hand: start or reuse a node, set its measure policy, composition
 * locals, key hash and modifier, emit the children, and end the node. Most dp sizes pass through
 * ScreenScale with the scale field. The instance holds no state besides its two fields, and the
 * only value it remembers beyond key hashes is the LazyRow content of variant 0.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package product

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Updater
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.layout.Arrangement
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.LayoutHelper
import tw.com.quavazo.app24h.util.ScreenScale
import androidx.compose.ui.res.vectorResource

/**
 * Content lambdas of the product page. [variant] selects the body that runs,
 * [scale] is the value the dp sizes are scaled with.
 */
class ProductComposableLambdas(scale: Int, variant: Int) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Fixed at construction. invoke reads it on every call. Values 7 and 9 through 22 go to the
     * private methods below, 0 to 6 and 8 run inline bodies, and any other value, negatives
     * included, falls to the spacer-only list item in the else branch.
     */
    @JvmField
    val variant: Int = variant

    /**
     * Passed as the second argument of ScreenScale.scaledDp for almost every size in this class,
     * and as the first argument of scaledDpFraction. Variant 1 also uses it directly as a dp base:
     * with scale 360 its squares come out at 144 dp. Variant 0 keys its remembered LazyRow content
     * on this value.
     */
    @JvmField
    val scale: Int = scale

    // Special sale disclaimer list item.
    private fun specialSaleDisclaimer(receiver: Any?, composerArg: Any?, flags: Any?): Any {
        // The receiver is only type-checked and never used afterwards. A caller passing anything
        // other than a LazyItemScope gets a ClassCastException before any node is emitted.
        receiver as androidx.compose.foundation.lazy.LazyItemScope
        // composerArg must be a Composer. Every slot read, node start and node update below goes
        // through this one object.
        val composer = composerArg as androidx.compose.runtime.Composer
        val changed = flags as Int
        // False only when bit 0 of the mask is clear and bit 4 is set. Flags 16 gives false, while
        // 0, 1 or 17 give true. shouldExecute combines this with bit 0 to choose between emitting
        // the body and skipping to the end of the group.
        val paramsChanged = (changed and 0x11) != 16
        // Bit 0 of the mask goes to shouldExecute unchanged as its second argument, so a set bit 0
        // can make the body run even when paramsChanged is false.
        val skipFlag = changed and 1
        if (composer.shouldExecute(paramsChanged, skipFlag)) {
            val scale = this.scale
            val topSpace = ScreenScale.scaledDp(4, scale)
            val emptyModifier = androidx.compose.ui.Modifier
            // The spacer is a sibling of the box below inside the list item. It adds a scaled 4 dp
            // gap above the tinted block instead of widening the block's own padding.
            androidx.compose.foundation.layout.Spacer(emptyModifier.size(topSpace), composer, 0)
            // Background comes before padding in the chain, so the 10% alertError tint covers the
            // padded area as well as the text. Putting padding first would shrink the tint to the
            // text bounds plus nothing.
            val boxModifier = emptyModifier.fillMaxWidth(1.0f).background(
                    AppColors.alertError.copy(alpha = 0.1f),
                    androidx.compose.ui.graphics.RectangleShape
                ).padding(
                horizontal = ScreenScale.scaledDp(12, scale), vertical = ScreenScale.scaledDp(24, scale))
            // The box policy puts the single Text child at the top start of the padded area. The
            // text then centers its own lines through TextAlign.Center.
            val measurePolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, false)
            // Emits a layout node: create or reuse it, then set measure policy, locals, key hash and modifier.
            val keyHash = composer.compositeKeyHashCode.hashCode()
            // The locals in effect at this point are captured before the node starts and handed to
            // the node through SetResolvedCompositionLocals.
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materialize(boxModifier)
            val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
            composer.startReusableNode()
            // inserting is true when this position has no node yet, as on first composition. A
            // fresh ComposeUiNode is then built from the factory; otherwise useNode takes the
            // existing node for update.
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            // Updater.set pushes a value only when the node is new or the value differs from the
            // one stored for it. Re-running with an equal policy therefore causes no node change.
            Updater<ComposeUiNode>(composer).set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            // The key hash is applied only when the node is new or the hash stored in the slot
            // differs. Otherwise the slot is left as is and no apply is queued.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                composer.updateRememberedValue(keyHash); composer.apply(keyHash, setKeyHash)
            }
            // The modifier is set last, after policy, locals and key hash, and before any child is
            // emitted.
            Updater<ComposeUiNode>(composer).set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
            // The disclaimer comes from resources on each execution, so it follows the current
            // resource configuration instead of a cached copy.
            val text = androidx.compose.ui.res.stringResource(R.string.specialsale_disclaimer)
            val style = AppTextStyles.body(AppTextStyles.typography)
            val color = AppColors.greyBlack
            val lineHeight = 21.sp
            // TextAlign.Center centers each line within the padded box width. The explicit 21 sp
            // line height is passed alongside the body style, and greyBlack is passed as the
            // color.
            androidx.compose.material.Text(text, null, color, 0L, null, null, 0L, null, androidx.compose.ui.text.style.TextAlign.Center, lineHeight, 0, false, 0, 0, null, style,
                composer, 384, 1572870, 63994)
            // Closes the box opened above. The spacer needs no matching call here because Spacer
            // starts and ends its own node.
            composer.endNode()
        } else {
            // Reached only when shouldExecute returns false. The spacer, box and text emitted
            // earlier stay in place untouched.
            composer.skipToGroupEnd()
        }
        return Unit
    }

    // Text field decoration: fills the box and pads the inner field by 8 on each side.
    @Suppress("UNCHECKED_CAST")
    private fun paddedFieldDecoration(receiver: Any?, composerArg: Any?, flags: Any?): Any {
        // The receiver here is not a scope but the inner text field lambda. It must be a Function2
        // taking a composer and a change mask, and it is invoked exactly once, inside the inner
        // box.
        val inner = receiver as Function2<Any?, Any?, Any?>
        val composer = composerArg as androidx.compose.runtime.Composer
        var changed = flags as Int
        // Bits 1 and 2 describe the inner lambda. When the caller leaves both clear,
        // changedInstance compares the lambda with the instance stored last time, and 4 marks it
        // changed, 2 unchanged. For example, flags 16 with the same lambda becomes 18.
        if ((changed and 6) == 0) {
            changed = changed or if (composer.changedInstance(inner)) 4 else 2
        }
        // With the mask completed above, only the pattern 18 reports no change. Flags 16 with an
        // unchanged lambda gives 18 and may skip. A changed lambda gives 20, and 20 and 0x13 is
        // 16, so the body runs.
        val paramsChanged = (changed and 0x13) != 18
        val skipFlag = changed and 1
        if (composer.shouldExecute(paramsChanged, skipFlag)) {
            // The outer box takes all the space the text field container offers. Its only child is
            // the padded inner box built after it.
            val fillModifier = androidx.compose.ui.Modifier.fillMaxSize()
            val topStart = androidx.compose.ui.Alignment.TopStart
            val outerPolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(topStart, false)
            val keyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materialize(fillModifier)
            val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composer).set(outerPolicy, setMeasurePolicy)
            val setLocalMap = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(localMap, setLocalMap)
            val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                composer.updateRememberedValue(keyHash); composer.apply(keyHash, setKeyHash)
            }
            val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composer).set(materialized, setModifier)
            // The inner box spans the outer box's width and is pinned to its top start. align is
            // reached through BoxScopeInstance because this code is not running inside a BoxScope
            // lambda.
            val fullWidth = androidx.compose.ui.Modifier.fillMaxWidth(1.0f)
            val aligned = with(androidx.compose.foundation.layout.BoxScopeInstance) { fullWidth.align(topStart) }
            val scale = this.scale
            // Padding after align and fillMaxWidth keeps the inner field 8 scaled dp in from every
            // edge of the inner box. That is top and bottom too, unlike textFieldDecoration.
            val padded = aligned.padding(
                horizontal = ScreenScale.scaledDp(8, scale), vertical = ScreenScale.scaledDp(8, scale))
            // The inner box uses the same TopStart policy as the outer one, so the field sits at
            // the top start of the padded area.
            val innerPolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(topStart, false)
            val innerKeyHash = composer.compositeKeyHashCode.hashCode()
            val innerLocalMap = composer.currentCompositionLocalMap
            val innerMaterialized = composer.materialize(padded)
            // Reuses nodeFactory and the setters fetched for the outer box, since both boxes are
            // ComposeUiNode layouts updated through the same operations.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(innerPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(innerLocalMap, setLocalMap)
            if (composer.inserting || composer.rememberedValue() != innerKeyHash) {
                composer.updateRememberedValue(innerKeyHash); composer.apply(innerKeyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(innerMaterialized, setModifier)
            // Forwards only bits 1 to 3 of the completed mask, which carry the lambda's changed
            // state set above: a mask of 20 passes 4, and 18 passes 2. The call comes after all
            // four node properties are set, so the field's nodes become children of the inner box.
            inner.invoke(composer, changed and 0xe)
            // The first endNode closes the inner box and the second the outer one. The order
            // mirrors the two startReusableNode calls; dropping either would leave later nodes
            // inside the wrong parent.
            composer.endNode()
            composer.endNode()
        } else {
            // When skipped, both boxes and whatever the inner field emitted last time remain as
            // they are.
            composer.skipToGroupEnd()
        }
        return Unit
    }

    // Text field decoration: fills the box, pads horizontally and centers the field at the start.
    @Suppress("UNCHECKED_CAST")
    private fun textFieldDecoration(receiver: Any?, composerArg: Any?, flags: Any?): Any {
        // As in paddedFieldDecoration, the receiver is the inner field lambda, not a layout scope.
        val inner = receiver as Function2<Any?, Any?, Any?>
        val composer = composerArg as androidx.compose.runtime.Composer
        var changed = flags as Int
        // A lambda already described in bits 1 and 2 by the caller is taken as is. Only an
        // undescribed one costs a changedInstance comparison against the stored instance.
        if ((changed and 6) == 0) {
            changed = changed or if (composer.changedInstance(inner)) 4 else 2
        }
        // The same test as in paddedFieldDecoration: only a completed mask whose masked value is
        // 18 lets the composer skip.
        val paramsChanged = (changed and 0x13) != 18
        val skipFlag = changed and 1
        if (composer.shouldExecute(paramsChanged, skipFlag)) {
            // One box fills the container and insets the field 8 scaled dp on the left and right
            // only. With no top or bottom padding, the CenterStart policy below places the field
            // at the start edge, centered vertically.
            val boxModifier = androidx.compose.ui.Modifier.fillMaxSize().padding(
                horizontal = ScreenScale.scaledDp(8, this.scale))
            val measurePolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.CenterStart, false)
            val keyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materialize(boxModifier)
            val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                composer.updateRememberedValue(keyHash); composer.apply(keyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
            // The inner field is composed as the box's only child, and the box is closed in the
            // same statement. There is only one node here, so one endNode.
            inner.invoke(composer, changed and 0xe); composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    // Card with the cancel / refund notice title and its numbered lines.
    private fun refundNoticeCard(receiver: Any?, composerArg: Any?, flags: Any?): Any {
        // ColumnScope receiver, only type-checked. The title Text and the list column are emitted
        // straight into the calling column.
        receiver as androidx.compose.foundation.layout.ColumnScope
        val composer = composerArg as androidx.compose.runtime.Composer
        val changed = flags as Int
        val paramsChanged = (changed and 0x11) != 16
        val skipFlag = changed and 1
        if (composer.shouldExecute(paramsChanged, skipFlag)) {
            // The title is a sibling placed above the list column, directly in the parent column.
            // Only the list gets its own node in this method.
            val title = androidx.compose.ui.res.stringResource(R.string.cancel_refund_notice_title)
            val baseStyle = AppTextStyles.typography.body2
            val fontSize = 16.sp
            val lineHeight = 24.sp
            // Size and weight override body2, so the title renders 16 sp bold whatever body2
            // itself sets.
            val titleStyle = baseStyle.copy(fontSize = fontSize, fontWeight = androidx.compose.ui.text.font.FontWeight.Bold)
            val scale = this.scale
            val vertical = ScreenScale.scaledDp(12, scale)
            val horizontal = ScreenScale.scaledDp(16, scale)
            val emptyModifier = androidx.compose.ui.Modifier
            // Padding of 16 scaled dp left and right and 12 above and below surrounds the title.
            androidx.compose.material3.Text(title, emptyModifier.padding(horizontal = horizontal, vertical = vertical), 0L, 0L, null,
                null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65532)
            val fullWidth = emptyModifier.fillMaxWidth(1.0f)
            val top = ScreenScale.scaledDp(4, scale)
            val bottom = ScreenScale.scaledDp(16, scale)
            // Padding order is start, top, end, bottom: 16, 4, 16 and 16 scaled dp. The list
            // therefore sits close under the title and ends with a larger gap below.
            val listModifier = fullWidth.padding(
                ScreenScale.scaledDp(16, scale), top, ScreenScale.scaledDp(16, scale), bottom)
            // The list column stacks rows from the top and aligns them at the start. Each row
            // fills the width anyway.
            val columnPolicy = androidx.compose.foundation.layout.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top,
                androidx.compose.ui.Alignment.Start, composer, 0)
            val keyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materialize(listModifier)
            val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(columnPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                composer.updateRememberedValue(keyHash); composer.apply(keyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
            // The row count follows the string array length. An empty array yields an empty list
            // column that still takes its padding.
            val lines = androidx.compose.ui.res.stringArrayResource(R.array.cancel_refund_notice_desc)
            // A replace group with a fixed key wraps the loop, so a change in the array length
            // between executions stays inside this group. It does not shift the slots of later
            // nodes. endReplaceGroup must follow the last row.
            composer.startReplaceGroup(1617709235)
            var number = 0
            for (line in lines) {
                // number is raised before it is used, so the first prefix is "1. ". An array of
                // three lines gives the prefixes "1. ", "2. " and "3. ".
                number++
                val rowModifier = emptyModifier.fillMaxWidth(1.0f)
                // Each row is its own Row node with start arrangement and top alignment. When a
                // line wraps, the number stays aligned with the first text line.
                val rowPolicy = androidx.compose.foundation.layout.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Start, androidx.compose.ui.Alignment.Top, composer, 0)
                val rowKeyHash = composer.compositeKeyHashCode.hashCode()
                val rowLocalMap = composer.currentCompositionLocalMap
                val rowMaterialized = composer.materialize(rowModifier)
                val rowNodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(rowNodeFactory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(rowPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(rowLocalMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                val rowSetKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                    composer.updateRememberedValue(rowKeyHash); composer.apply(rowKeyHash, rowSetKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(rowMaterialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                // The prefix and the line are two separate Text nodes. The row measures the prefix
                // at its natural width first, and the line gets the width left over.
                val prefix = "$number. "
                val numberStyle = AppTextStyles.body(AppTextStyles.typography)
                val lineSize = 14.sp
                val lineSpacing = 21.sp
                val regular = androidx.compose.ui.text.font.FontWeight.Normal
                // The prefix uses body(typography) and the line uses bodyStyle, each copied to 14
                // sp normal weight. Changing one style leaves the other as it was.
                androidx.compose.material3.Text(prefix, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    numberStyle.copy(fontSize = lineSize, fontWeight = regular), composer, 0, 0, 65534)
                androidx.compose.material3.Text(line, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    AppTextStyles.bodyStyle.copy(fontSize = 14.sp, fontWeight = regular), composer, 0, 0, 65534)
                // Closes this row. The replace group and the column are closed only after the loop
                // ends.
                composer.endNode()
            }
            composer.endReplaceGroup()
            // Closes the list column after the replace group, matching the order in which they
            // were opened.
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    // Skeleton of ten rows with two placeholder product cells each.
    private fun flowRowSkeleton(receiver: Any?, composerArg: Any?, flags: Any?): Any {
        // Only the FlowRowScope type is checked. The rows below are full-width Row nodes emitted
        // directly as children of the flow row.
        receiver as androidx.compose.foundation.layout.FlowRowScope
        val composer = composerArg as androidx.compose.runtime.Composer
        val changed = flags as Int
        val paramsChanged = (changed and 0x11) != 16
        val skipFlag = changed and 1
        if (composer.shouldExecute(paramsChanged, skipFlag)) {
            // The count is the constant 10, so every execution emits the same sequence of rows,
            // each with exactly two cells.
            for (index in 0 until 10) {
                val emptyModifier = androidx.compose.ui.Modifier
                val rowModifier = emptyModifier.fillMaxWidth(1.0f)
                val startArrangement = androidx.compose.foundation.layout.Arrangement.Start
                val scale = this.scale
                // The cells are 15 scaled dp apart. Both are weighted 1, so each takes half of the
                // row width left after that gap.
                val rowPolicy = androidx.compose.foundation.layout.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.spacedBy(ScreenScale.scaledDp(15, scale)),
                    androidx.compose.ui.Alignment.Top, composer, 0)
                val keyHash = composer.compositeKeyHashCode.hashCode()
                val localMap = composer.currentCompositionLocalMap
                val materialized = composer.materialize(rowModifier)
                val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
                Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
                val setLocalMap = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
                Updater<ComposeUiNode>(composer).set(localMap, setLocalMap)
                val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    composer.updateRememberedValue(keyHash); composer.apply(keyHash, setKeyHash)
                }
                val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
                Updater<ComposeUiNode>(composer).set(materialized, setModifier)
                if (!(1.0f > 0.0)) {
                    throw IllegalArgumentException("invalid weight; must be greater than zero")
                }
                // weight(1, true) makes the left cell fill its half, and the fixed 271 scaled dp
                // height keeps every cell the same height whatever its bars need.
                val leftModifier = with(androidx.compose.foundation.layout.RowScopeInstance) { androidx.compose.ui.Modifier.weight(1.0f, true) }.height(ScreenScale.scaledDp(271, scale))
                val columnArrangement = androidx.compose.foundation.layout.Arrangement.Top
                val startAlignment = androidx.compose.ui.Alignment.Start
                // Cell content stacks from the top at the start: image, then title bar, then short
                // bar.
                val leftPolicy = androidx.compose.foundation.layout.columnMeasurePolicy(columnArrangement, startAlignment, composer, 0)
                val leftKeyHash = composer.compositeKeyHashCode.hashCode()
                val leftLocalMap = composer.currentCompositionLocalMap
                val leftMaterialized = composer.materialize(leftModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(leftPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(leftLocalMap, setLocalMap)
                if (composer.inserting || composer.rememberedValue() != leftKeyHash) {
                    composer.updateRememberedValue(leftKeyHash); composer.apply(leftKeyHash, setKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(leftMaterialized, setModifier)
                // Image placeholder: a 152 scaled dp square, clipped to imageShape and filled in
                // skeletonBase with the same shape.
                val imageModifier = emptyModifier.size(ScreenScale.scaledDp(152, scale))
                val imageShape = AppShapes.imageShape
                val clippedImage = imageModifier.clip(imageShape)
                val skeletonColor = AppColors.skeletonBase
                androidx.compose.foundation.layout.Box(
                    clippedImage.background(skeletonColor, imageShape), composer, 0)
                // Title bar: full cell width and 16 scaled dp high. The 8 above and 4 below come
                // from padding placed before the size, so they lie outside the bar.
                val titleLine = emptyModifier.padding(
                    top = ScreenScale.scaledDp(8, scale), bottom = ScreenScale.scaledDp(4, scale)).fillMaxWidth(1.0f).height(
                    ScreenScale.scaledDp(16, scale))
                val lineShape = AppShapes.lineShape
                androidx.compose.foundation.layout.Box(titleLine.clip(lineShape).background(skeletonColor, lineShape), composer, 0)
                // Short second bar, 112 scaled dp wide and 16 high. No padding is placed around
                // it.
                androidx.compose.foundation.layout.Box(emptyModifier.width(ScreenScale.scaledDp(112, scale)).height(
                        ScreenScale.scaledDp(16, scale)).clip(lineShape).background(skeletonColor, lineShape), composer, 0)
                // Closes the left cell. The right cell is then built with the same steps and
                // sizes, so any size change has to be made in both halves.
                composer.endNode()
                if (!(1.0f > 0.0)) {
                    throw IllegalArgumentException("invalid weight; must be greater than zero")
                }
                // The right cell gets the same weight and 271 scaled dp height as the left one,
                // keeping the two halves equal.
                val rightModifier = with(androidx.compose.foundation.layout.RowScopeInstance) { androidx.compose.ui.Modifier.weight(1.0f, true) }.height(ScreenScale.scaledDp(271, scale))
                val rightPolicy = androidx.compose.foundation.layout.columnMeasurePolicy(columnArrangement, startAlignment, composer, 0)
                val rightKeyHash = composer.compositeKeyHashCode.hashCode()
                val rightLocalMap = composer.currentCompositionLocalMap
                val rightMaterialized = composer.materialize(rightModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(rightPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(rightLocalMap, setLocalMap)
                if (composer.inserting || composer.rememberedValue() != rightKeyHash) {
                    composer.updateRememberedValue(rightKeyHash); composer.apply(rightKeyHash, setKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(rightMaterialized, setModifier)
                // The right cell's image and two bars match the left cell's: 152 square,
                // full-width 16 high bar with 8 and 4 padding, and a 112 by 16 bar.
                androidx.compose.foundation.layout.Box(emptyModifier.size(ScreenScale.scaledDp(152, scale)).clip(imageShape).background(
                    skeletonColor, imageShape), composer, 0)
                androidx.compose.foundation.layout.Box(emptyModifier.padding(top = ScreenScale.scaledDp(8, scale), bottom = ScreenScale.scaledDp(4, scale)).fillMaxWidth(1.0f).height(
                        ScreenScale.scaledDp(16, scale)).clip(lineShape).background(skeletonColor, lineShape), composer, 0)
                androidx.compose.foundation.layout.Box(emptyModifier.width(ScreenScale.scaledDp(112, scale)).height(
                        ScreenScale.scaledDp(16, scale)).clip(lineShape).background(skeletonColor, lineShape), composer, 0)
                // Closes the right cell.
                composer.endNode()
                // Closes the row started at the top of this iteration, after both cells have
                // ended.
                composer.endNode()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    // "Show more" text button content with a rotated arrow.
    private fun moreButtonContent(receiver: Any?, composerArg: Any?, flags: Any?): Any {
        // RowScope receiver from the surrounding button, only type-checked. The content builds its
        // own inner Row node.
        receiver as androidx.compose.foundation.layout.RowScope
        val composer = composerArg as androidx.compose.runtime.Composer
        val changed = flags as Int
        val paramsChanged = (changed and 0x11) != 16
        val skipFlag = changed and 1
        if (composer.shouldExecute(paramsChanged, skipFlag)) {
            val scale = this.scale
            val height = ScreenScale.scaledDp(32, scale)
            val emptyModifier = androidx.compose.ui.Modifier
            // The inner row is fixed at 32 scaled dp high. Its children are 4 scaled dp apart and
            // centered vertically.
            val rowModifier = emptyModifier.height(height)
            val centerVertically = androidx.compose.ui.Alignment.CenterVertically
            val startArrangement = androidx.compose.foundation.layout.Arrangement.Start
            // The policy is built directly with the RowMeasurePolicy constructor on each
            // execution, not fetched through rowMeasurePolicy as in most other rows here.
            val rowPolicy = androidx.compose.foundation.layout.RowMeasurePolicy(Arrangement.spacedBy(ScreenScale.scaledDp(4, scale)), centerVertically)
            val keyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materialize(rowModifier)
            val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(rowPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                composer.updateRememberedValue(keyHash); composer.apply(keyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
            val style = AppTextStyles.body(AppTextStyles.typography)
            val color = AppColors.infoText
            // The label is a literal rather than a string resource, so it does not follow the
            // resource configuration. The infoText color and a 21 sp line height are passed
            // explicitly.
            androidx.compose.material.Text("看更多", null, color, 0L, null, null, 0L, null, null, 21.sp, 0, false, 0, 0, null, style,
                composer, 390, 1572870, 64506)
            // The 90 degree rotation is applied when drawing. collapseButtonContent draws the same
            // drawable at -90, so the two arrows point in opposite directions.
            val rotated = emptyModifier.rotate(90.0f)
            // The icon is tinted with the label's color, so label and arrow always share one
            // shade.
            androidx.compose.material.Icon(androidx.compose.ui.res.painterResource(R.drawable.ic_arrow_solid, composer, 6), null, rotated, color, composer, 3504, 0)
            // Closes the inner row holding the label and arrow.
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    // "Collapse" text button content with a rotated arrow.
    private fun collapseButtonContent(receiver: Any?, composerArg: Any?, flags: Any?): Any {
        // Same layout as moreButtonContent: a 32 scaled dp row, 4 scaled dp gap, and infoText for
        // both children. Only the label literal and the arrow's rotation differ.
        receiver as androidx.compose.foundation.layout.RowScope
        val composer = composerArg as androidx.compose.runtime.Composer
        val changed = flags as Int
        val paramsChanged = (changed and 0x11) != 16
        val skipFlag = changed and 1
        if (composer.shouldExecute(paramsChanged, skipFlag)) {
            val scale = this.scale
            val height = ScreenScale.scaledDp(32, scale)
            val emptyModifier = androidx.compose.ui.Modifier
            val rowModifier = emptyModifier.height(height)
            val centerVertically = androidx.compose.ui.Alignment.CenterVertically
            val startArrangement = androidx.compose.foundation.layout.Arrangement.Start
            val rowPolicy = androidx.compose.foundation.layout.RowMeasurePolicy(Arrangement.spacedBy(ScreenScale.scaledDp(4, scale)), centerVertically)
            val keyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materialize(rowModifier)
            val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(rowPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                composer.updateRememberedValue(keyHash); composer.apply(keyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
            val style = AppTextStyles.body(AppTextStyles.typography)
            val color = AppColors.infoText
            androidx.compose.material.Text("收合", null, color, 0L, null, null, 0L, null, null, 21.sp, 0, false, 0, 0, null, style,
                composer, 390, 1572870, 64506)
            // -90 degrees, the reverse of the 90 used in moreButtonContent, on the same
            // ic_arrow_solid drawable.
            val rotated = emptyModifier.rotate(-90.0f)
            androidx.compose.material.Icon(androidx.compose.ui.res.painterResource(R.drawable.ic_arrow_solid, composer, 6), null, rotated, color, composer, 3120, 0)
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    // Cart icon shown inside the badged box.
    private fun cartBadgeContent(receiver: Any?, composerArg: Any?, flags: Any?): Any {
        // Emits only the icon into the badged box's content slot. The badge itself is laid out by
        // the caller.
        receiver as androidx.compose.foundation.layout.BoxScope
        val composer = composerArg as androidx.compose.runtime.Composer
        val changed = flags as Int
        val paramsChanged = (changed and 0x11) != 16
        val skipFlag = changed and 1
        if (composer.shouldExecute(paramsChanged, skipFlag)) {
            // The icon is 24 scaled dp square. It reads the scale field directly rather than
            // through a local copy.
            val iconSize = ScreenScale.scaledDp(24, scale)
            // testTag exposes "product_cart_btn" to semantics lookups, so any finder matching that
            // string depends on it staying the same.
            val iconModifier = androidx.compose.ui.Modifier.size(iconSize).testTag("product_cart_btn")
            androidx.compose.material.Icon(androidx.compose.ui.res.painterResource(R.drawable.ic_action_cart, composer, 6), null, iconModifier, AppColors.greyBlack,
                composer, 3120, 0)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    // Skeleton card with a short and a long placeholder bar.
    private fun titleSkeletonCard(receiver: Any?, composerArg: Any?, flags: Any?): Any {
        // ColumnScope receiver, only type-checked. Both boxes below become siblings in the calling
        // column.
        receiver as androidx.compose.foundation.layout.ColumnScope
        val composer = composerArg as androidx.compose.runtime.Composer
        val changed = flags as Int
        val paramsChanged = (changed and 0x11) != 16
        val skipFlag = changed and 1
        if (composer.shouldExecute(paramsChanged, skipFlag)) {
            val scale = this.scale
            val start = ScreenScale.scaledDp(16, scale)
            val emptyModifier = androidx.compose.ui.Modifier
            // Start padding is applied first, then 14 scaled dp top and bottom, then fillMaxWidth.
            // The header box therefore fills the width left after the 16 scaled dp start inset.
            val headerModifier = emptyModifier.padding(start = start).padding(vertical = ScreenScale.scaledDp(14, scale)).fillMaxWidth(1.0f)
            val topStart = androidx.compose.ui.Alignment.TopStart
            val headerPolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(topStart, false)
            val keyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materialize(headerModifier)
            val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composer).set(headerPolicy, setMeasurePolicy)
            val setLocalMap = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(localMap, setLocalMap)
            val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                composer.updateRememberedValue(keyHash); composer.apply(keyHash, setKeyHash)
            }
            val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composer).set(materialized, setModifier)
            // The header bar is 160 by 21 scaled dp, filled in skeletonBase with lineShape through
            // background alone.
            val barModifier = emptyModifier.size(ScreenScale.scaledDp(160, scale), ScreenScale.scaledDp(21, scale))
            val skeletonColor = AppColors.skeletonBase
            val lineShape = AppShapes.lineShape
            androidx.compose.foundation.layout.Box(
                barModifier.background(skeletonColor, lineShape), composer, 0)
            // Closes the header box, so the body box that follows becomes its sibling in the
            // enclosing column rather than its child.
            composer.endNode()
            // The body box is inset 4 above, 16 below, and 16 on each side, then fills the
            // remaining width.
            val bodyModifier = emptyModifier.padding(top = ScreenScale.scaledDp(4, scale),
                    bottom = ScreenScale.scaledDp(16, scale)).padding(
                horizontal = ScreenScale.scaledDp(16, scale)).fillMaxWidth(1.0f)
            val bodyPolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(topStart, false)
            val bodyKeyHash = composer.compositeKeyHashCode.hashCode()
            val bodyLocalMap = composer.currentCompositionLocalMap
            val bodyMaterialized = composer.materialize(bodyModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(bodyPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(bodyLocalMap, setLocalMap)
            if (composer.inserting || composer.rememberedValue() != bodyKeyHash) {
                composer.updateRememberedValue(bodyKeyHash); composer.apply(bodyKeyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(bodyMaterialized, setModifier)
            // The body bar is 319 by 21 scaled dp, nearly twice the header bar's width, in the
            // same color and shape.
            androidx.compose.foundation.layout.Box(emptyModifier.size(
                ScreenScale.scaledDp(319, scale), ScreenScale.scaledDp(21, scale)).background(skeletonColor, lineShape),
                composer, 0)
            // Closes the body box.
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    // Right arrow icon in a box.
    private fun arrowIconContent(receiver: Any?, composerArg: Any?, flags: Any?): Any {
        // The receiver must be a String, or the cast throws. Its value plays no part in what is
        // drawn.
        receiver as String
        val composer = composerArg as androidx.compose.runtime.Composer
        val changed = flags as Int
        val paramsChanged = (changed and 0x11) != 16
        val skipFlag = changed and 1
        if (composer.shouldExecute(paramsChanged, skipFlag)) {
            val measurePolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, false)
            val keyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val emptyModifier = androidx.compose.ui.Modifier
            // The wrapping box has no modifier of its own, so its size is the icon's size plus the
            // icon's padding.
            val materialized = composer.materialize(emptyModifier)
            val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                composer.updateRememberedValue(keyHash); composer.apply(keyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
            val scale = this.scale
            // Padding comes before size, so the box is scaledDp(4) on each side plus scaledDp(16)
            // wide. With scaled values of 4 and 16, that is 24 dp.
            val iconModifier = emptyModifier.padding(
                horizontal = ScreenScale.scaledDp(4, scale)).size(ScreenScale.scaledDp(16, scale))
            // vectorResource loads the drawable as an ImageVector, unlike the painterResource used
            // by the other icons in this class.
            androidx.compose.material.Icon(androidx.compose.ui.graphics.vector.ImageVector.vectorResource(R.drawable.ic_arrow_right, composer, 0), null, iconModifier, AppColors.infoText,
                composer, 3120, 0)
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    // Shopping info card: title and a tagged "look" button with an arrow.
    private fun shoppingInfoCard(receiver: Any?, composerArg: Any?, flags: Any?): Any {
        // ColumnScope receiver, only type-checked. The card builds its own column node inside the
        // caller's column.
        receiver as androidx.compose.foundation.layout.ColumnScope
        val composer = composerArg as androidx.compose.runtime.Composer
        val changed = flags as Int
        val paramsChanged = (changed and 0x11) != 16
        val skipFlag = changed and 1
        if (composer.shouldExecute(paramsChanged, skipFlag)) {
            val scale = this.scale
            val horizontal = ScreenScale.scaledDp(16, scale)
            val emptyModifier = androidx.compose.ui.Modifier
            // The card insets its content 16 scaled dp on the left and right only. The column
            // policy centers children horizontally.
            val cardModifier = emptyModifier.padding(horizontal = horizontal)
            val centerHorizontally = androidx.compose.ui.Alignment.CenterHorizontally
            val columnPolicy = androidx.compose.foundation.layout.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top,
                centerHorizontally, composer, 48)
            val keyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materialize(cardModifier)
            val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
            val setLocalMap = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(localMap, setLocalMap)
            val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                composer.updateRememberedValue(keyHash); composer.apply(keyHash, setKeyHash)
            }
            val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composer).set(materialized, setModifier)
            // The header row is 48 scaled dp high and full width. SpaceBetween pushes the title to
            // the start and the look button to the end.
            val rowModifier = emptyModifier.fillMaxWidth(1.0f).height(ScreenScale.scaledDp(48, scale))
            val centerVertically = androidx.compose.ui.Alignment.CenterVertically
            val rowPolicy = androidx.compose.foundation.layout.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.SpaceBetween, centerVertically, composer, 54)
            val rowKeyHash = composer.compositeKeyHashCode.hashCode()
            val rowLocalMap = composer.currentCompositionLocalMap
            val rowMaterialized = composer.materialize(rowModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(rowLocalMap, setLocalMap)
            if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                composer.updateRememberedValue(rowKeyHash); composer.apply(rowKeyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(rowMaterialized, setModifier)
            // Vertical padding of 12 scaled dp surrounds the title. The product_policy_title tag
            // marks it for semantics lookups.
            val titleModifier = emptyModifier.padding(
                vertical = ScreenScale.scaledDp(12, scale)).testTag("product_policy_title")
            val title = androidx.compose.ui.res.stringResource(R.string.shopping_info_title)
            val titleSize = 16.sp
            val titleHeight = 24.sp
            val bold = androidx.compose.ui.text.font.FontWeight.Bold
            // Color, size, weight and line height are passed one by one and no style argument is
            // given, so the other text attributes come from the Text default.
            androidx.compose.material.Text(title, titleModifier, AppColors.titleText, titleSize, null, bold, 0L, null, null, titleHeight, 0,
                false, 0, 0, null, null, composer, 200064, 6, 130000)
            // The inner row holding the label and arrow wraps its content. That lets the header
            // row's SpaceBetween decide where it sits.
            val morePolicy = androidx.compose.foundation.layout.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Start, centerVertically, composer, 48)
            val moreKeyHash = composer.compositeKeyHashCode.hashCode()
            val moreLocalMap = composer.currentCompositionLocalMap
            val moreMaterialized = composer.materialize(emptyModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(morePolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(moreLocalMap, setLocalMap)
            if (composer.inserting || composer.rememberedValue() != moreKeyHash) {
                composer.updateRememberedValue(moreKeyHash); composer.apply(moreKeyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(moreMaterialized, setModifier)
            // 4 scaled dp of end padding separates the label from the arrow. The
            // product_policy_more_btn tag marks the label for semantics lookups.
            val moreModifier = emptyModifier.padding(
                end = ScreenScale.scaledDp(4, scale)).testTag("product_policy_more_btn")
            val more = androidx.compose.ui.res.stringResource(R.string.product_look)
            val moreSize = 14.sp
            val moreHeight = 21.sp
            val medium = androidx.compose.ui.text.font.FontWeight.Medium
            val infoColor = AppColors.infoText
            androidx.compose.material.Text(more, moreModifier, infoColor, moreSize, null, medium, 0L, null, null, moreHeight, 0, false, 0, 0,
                null, null, composer, 200064, 6, 130000)
            // rotate(270) turns the drawable when drawing. The 16 scaled dp size follows it in the
            // chain, so the rotation does not change the layout size.
            val arrowModifier = emptyModifier.rotate(270.0f).size(
                ScreenScale.scaledDp(16, scale))
            androidx.compose.material.Icon(androidx.compose.ui.res.painterResource(R.drawable.ic_filled_arrow_down, composer, 6), null, arrowModifier, infoColor, composer,
                3120, 0)
            // Closes, in order, the look row, the header row and the card column, reversing the
            // three startReusableNode calls.
            composer.endNode(); composer.endNode(); composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    // Comment type header item of the staggered grid.
    private fun commentTypeHeader(receiver: Any?, composerArg: Any?, flags: Any?): Any {
        // LazyStaggeredGridItemScope receiver, only type-checked. The Text is emitted straight
        // into the grid item.
        receiver as androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
        val composer = composerArg as androidx.compose.runtime.Composer
        val changed = flags as Int
        val paramsChanged = (changed and 0x11) != 16
        val skipFlag = changed and 1
        if (composer.shouldExecute(paramsChanged, skipFlag)) {
            val scale = this.scale
            val top = ScreenScale.scaledDp(12, scale)
            val bottom = ScreenScale.scaledDp(4, scale)
            // 12 scaled dp above and 4 below set the header apart from the grid items around it.
            val headerModifier = androidx.compose.ui.Modifier.padding(top = top, bottom = bottom)
            val text = androidx.compose.ui.res.stringResource(R.string.product_comment_detail_type)
            val style = AppTextStyles.body(AppTextStyles.typography)
            val medium = androidx.compose.ui.text.font.FontWeight.Medium
            // An explicit 14 sp, medium weight and 21 sp line height are passed next to the body
            // style.
            androidx.compose.material3.Text(text, headerModifier, 0L, 14.sp, null, medium, null, 0L, null, null, 21.sp, 0, false, 0,
                0, null, style, composer, 199680, 1572870, 64468)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    // Bottom tip row shown in the animated visibility.
    private fun bottomTipContent(receiver: Any?, composerArg: Any?, flags: Any?): Any {
        // AnimatedVisibilityScope receiver, only type-checked.
        receiver as androidx.compose.animation.AnimatedVisibilityScope
        val composer = composerArg as androidx.compose.runtime.Composer
        // There is no shouldExecute check in this body, so the row and its text are emitted on
        // every call, whatever the mask holds.
        flags as Int
        val emptyModifier = androidx.compose.ui.Modifier
        // The row is full width and 58 scaled dp high. Center arrangement with vertical centering
        // puts the text in its middle.
        val rowModifier = emptyModifier.fillMaxWidth(1.0f).height(ScreenScale.scaledDp(58, this.scale))
        val rowPolicy = androidx.compose.foundation.layout.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Center, androidx.compose.ui.Alignment.CenterVertically, composer, 54)
        // composerImpl is the same object as composer cast to the same type. The two names are
        // used interchangeably below.
        val composerImpl = composer as androidx.compose.runtime.Composer
        val keyHash = composerImpl.compositeKeyHashCode.hashCode()
        val localMap = composerImpl.currentCompositionLocalMap
        val materialized = composer.materialize(rowModifier)
        val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composer).set(rowPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
        val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
        if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
            composerImpl.updateRememberedValue(keyHash); composerImpl.apply(keyHash, setKeyHash)
        }
        Updater<ComposeUiNode>(composer).set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
        // The same bottom_notice string as bottomNoticeItem, in the caption style and greyBlack.
        val text = androidx.compose.ui.res.stringResource(R.string.bottom_notice)
        val style = AppTextStyles.caption(AppTextStyles.typography)
        val color = AppColors.greyBlack
        // The text carries the bottom_tip_text tag for semantics lookups.
        androidx.compose.material3.Text(text, emptyModifier.testTag("bottom_tip_text"), color, 0L, null, null, null, 0L, null, null, 0L, 0,
            false, 0, 0, null, style, composer, 432, 1572864, 65528)
        // Closes the row. This is the only node this body opens.
        composerImpl.endNode()
        return Unit
    }

    // Bottom notice item of the grid.
    private fun bottomNoticeItem(receiver: Any?, composerArg: Any?, flags: Any?): Any {
        // LazyGridItemScope receiver, only type-checked.
        receiver as androidx.compose.foundation.lazy.grid.LazyGridItemScope
        val composer = composerArg as androidx.compose.runtime.Composer
        val changed = flags as Int
        val paramsChanged = (changed and 0x11) != 16
        val skipFlag = changed and 1
        if (composer.shouldExecute(paramsChanged, skipFlag)) {
            // A full-width box with 16 scaled dp above and below. The Center policy centers the
            // caption both ways.
            val itemModifier = androidx.compose.ui.Modifier.fillMaxWidth(1.0f).padding(
                vertical = ScreenScale.scaledDp(16, this.scale))
            val measurePolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.Center, false)
            val keyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materialize(itemModifier)
            val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                composer.updateRememberedValue(keyHash); composer.apply(keyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
            // The same string as bottomTipContent, here set as a grid item with FontWeight.Normal
            // given explicitly.
            val text = androidx.compose.ui.res.stringResource(R.string.bottom_notice)
            val style = AppTextStyles.caption(AppTextStyles.typography)
            androidx.compose.material3.Text(text, null, AppColors.greyBlack, 0L, null, androidx.compose.ui.text.font.FontWeight.Normal, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, style, composer, 196992, 1572864, 65498)
            // Closes the item box.
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    // Skeleton card: square image placeholder beside three text lines.
    private fun listSkeletonCard(receiver: Any?, composerArg: Any?, flags: Any?): Any {
        // ColumnScope receiver, only type-checked. The card's row is emitted into the caller's
        // column.
        receiver as androidx.compose.foundation.layout.ColumnScope
        val composer = composerArg as androidx.compose.runtime.Composer
        val changed = flags as Int
        val paramsChanged = (changed and 0x11) != 16
        val skipFlag = changed and 1
        if (composer.shouldExecute(paramsChanged, skipFlag)) {
            val scale = this.scale
            val vertical = ScreenScale.scaledDp(24, scale)
            val horizontal = ScreenScale.scaledDp(12, scale)
            val emptyModifier = androidx.compose.ui.Modifier
            // The row is inset 12 scaled dp at the sides and 24 above and below. Image and text
            // column are 12 scaled dp apart.
            val rowModifier = emptyModifier.padding(horizontal = horizontal, vertical = vertical)
            val startArrangement = androidx.compose.foundation.layout.Arrangement.Start
            val rowPolicy = androidx.compose.foundation.layout.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.spacedBy(ScreenScale.scaledDp(12, scale)),
                androidx.compose.ui.Alignment.Top, composer, 0)
            val keyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materialize(rowModifier)
            val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
            val setLocalMap = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(localMap, setLocalMap)
            val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                composer.updateRememberedValue(keyHash); composer.apply(keyHash, setKeyHash)
            }
            val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composer).set(materialized, setModifier)
            // The image placeholder is a 60 scaled dp square drawn with imageShape through
            // background only.
            val imageModifier = emptyModifier.size(ScreenScale.scaledDp(60, scale))
            val skeletonColor = AppColors.skeletonBase
            androidx.compose.foundation.layout.Box(
                imageModifier.background(skeletonColor, AppShapes.imageShape), composer, 0)
            val columnPolicy = androidx.compose.foundation.layout.columnMeasurePolicy(
                androidx.compose.foundation.layout.Arrangement.spacedBy(ScreenScale.scaledDp(8, scale)),
                androidx.compose.ui.Alignment.Start, composer, 0)
            val columnKeyHash = composer.compositeKeyHashCode.hashCode()
            val columnLocalMap = composer.currentCompositionLocalMap
            // The column carries no modifier. Its width comes from its bars, which take the row
            // width left beside the image.
            val columnMaterialized = composer.materialize(emptyModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(columnLocalMap, setLocalMap)
            if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                composer.updateRememberedValue(columnKeyHash); composer.apply(columnKeyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(columnMaterialized, setModifier)
            // Two full-width bars 16 scaled dp high, then a 148 scaled dp one. All are spaced 8
            // scaled dp apart by the column policy.
            val firstLine = emptyModifier.height(ScreenScale.scaledDp(16, scale)).fillMaxWidth(1.0f)
            val lineShape = AppShapes.lineShape
            androidx.compose.foundation.layout.Box(
                firstLine.background(skeletonColor, lineShape), composer, 0)
            androidx.compose.foundation.layout.Box(emptyModifier.height(
                ScreenScale.scaledDp(16, scale)).fillMaxWidth(1.0f).background(skeletonColor, lineShape), composer, 0)
            androidx.compose.foundation.layout.Box(emptyModifier.height(
                ScreenScale.scaledDp(16, scale)).width(ScreenScale.scaledDp(148, scale)).background(skeletonColor, lineShape),
                composer, 0)
            // Closes the column, then the row, in reverse of their starts.
            composer.endNode()
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Dispatches on variant. Each branch casts receiver, composerArg and flags to what its body
     * needs. A receiver of the wrong type, a non-Composer or a null or non-Int flags makes that
     * cast throw. Every branch that returns, returns Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, composerArg: Any?, flags: Any?): Any? {
        // variant and scale are read once into locals that every inline branch below uses.
        val variant = this.variant
        val emptyModifier = androidx.compose.ui.Modifier
        val unit = Unit
        // Used only by the fallback branch, where the change test then gives the same result as in
        // the other branches.
        val defaultChanged = false
        val scale = this.scale
        when (variant) {
            0 -> {
                // Card with a badge header and a lazy list of entries.
                receiver as androidx.compose.foundation.layout.ColumnScope
                // Variant 0 needs a ColumnScope receiver, checked on the line above, and builds a
                // nested column.
                val composer = composerArg as androidx.compose.runtime.Composer
                val changed = flags as Int
                // The same bit 0 and bit 4 test as in the private methods. Bit 0 is passed inline
                // as the second argument on the next line.
                val paramsChanged = (changed and 0x11) != 16
                if (composer.shouldExecute(paramsChanged, changed and 1)) {
                    val fullWidth = emptyModifier.fillMaxWidth(1.0f)
                    val background = androidx.compose.ui.graphics.Color.White
                    val rectangle = androidx.compose.ui.graphics.RectangleShape
                    // A white card on a rectangle, full width. Its header and LazyRow stack from
                    // the top.
                    val cardModifier = fullWidth.background(background, rectangle)
                    val columnPolicy = androidx.compose.foundation.layout.columnMeasurePolicy(
                        androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, composer, 0)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(cardModifier)
                    val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                    val setLocalMap = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(localMap, setLocalMap)
                    val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash); composer.apply(keyHash, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(materialized, setModifier)
                    // The header strip is 48 scaled dp high in skeletonBase, with 8 scaled dp end
                    // padding so the end-aligned badge stops short of the edge.
                    val headerModifier = emptyModifier.fillMaxWidth(1.0f).height(
                            ScreenScale.scaledDp(48, scale)).background(AppColors.skeletonBase, rectangle).padding(end = ScreenScale.scaledDp(8, scale))
                    val headerPolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, false)
                    val headerKeyHash = composer.compositeKeyHashCode.hashCode()
                    val headerLocalMap = composer.currentCompositionLocalMap
                    val headerMaterialized = composer.materialize(headerModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(headerPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(headerLocalMap, setLocalMap)
                    if (composer.inserting || composer.rememberedValue() != headerKeyHash) {
                        composer.updateRememberedValue(headerKeyHash); composer.apply(headerKeyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(headerMaterialized, setModifier)
                    // The badge is 76 by 24 scaled dp, aligned to the header's center end. Its
                    // corner radius is scaled with AppScreen.designWidth instead of the scale
                    // field, so the radius does not follow this instance's scale the way the size
                    // does.
                    androidx.compose.foundation.layout.Box(with(androidx.compose.foundation.layout.BoxScopeInstance) { emptyModifier.align(androidx.compose.ui.Alignment.CenterEnd) }.size(ScreenScale.scaledDp(76, scale),
                            ScreenScale.scaledDp(24, scale)).clip(
                            androidx.compose.foundation.shape.RoundedCornerShape(ScreenScale.scaledDp(12, AppScreen.designWidth))).background(AppColors.skeletonBadge,
                        androidx.compose.foundation.shape.RoundedCornerShape(ScreenScale.scaledDp(12, AppScreen.designWidth))), composer, 0)
                    // Closes the header box, so the LazyRow below becomes the card's second child.
                    composer.endNode()
                    val padding = ScreenScale.scaledDp(16, scale)
                    // The row content has 16 scaled dp of padding on all four sides, and its items
                    // are 8 scaled dp apart.
                    val contentPadding = androidx.compose.foundation.layout.PaddingValues(padding, padding, padding, padding)
                    val spacing = androidx.compose.foundation.layout.Arrangement.spacedBy(ScreenScale.scaledDp(8, scale))
                    // The list content is remembered and rebuilt only when the scale changes.
                    val scaleChanged = composer.changed(scale)
                    // This reads the slot right after the one changed(scale) used. Moving either
                    // call would make it read a different slot.
                    var content = composer.rememberedValue()
                    // The content is built, then stored with m0, when scaleChanged is true or when
                    // the value read back through composer.P() is the m_2.a marker. Since IntCapturingLambda
                    // receives only scale and the constant 3, scale is the one input this check
                    // has to cover. Any further value captured into the content would need its own
                    // check here, or the stored content would keep the old value.
                    if (scaleChanged || content === androidx.compose.runtime.Composer.Empty) {
                        content = androidx.compose.foundation.lazy.IntCapturingLambda(scale, 3)
                        composer.updateRememberedValue(content)
                    }
                    // The remembered content is passed as the LazyRow's item builder. While scale
                    // is unchanged, the same instance is handed over each time.
                    LazyRow(null, null, contentPadding, false, spacing, null, null, false, null,
                        content as Function1<Any?, Unit>, composer, 12582912, 363)
                    // Closes the card column.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            1 -> {
                // Card with a title and six two-column skeleton rows.
                receiver as androidx.compose.foundation.layout.ColumnScope
                val composer = composerArg as androidx.compose.runtime.Composer
                val changed = flags as Int
                // Start alignment is shared by the title column, the entry columns and both cell
                // columns below.
                val startAlignment = androidx.compose.ui.Alignment.Start
                val paramsChanged = (changed and 0x11) != 16
                if (composer.shouldExecute(paramsChanged, changed and 1)) {
                    val titleStart = ScreenScale.scaledDp(16, scale)
                    val titleEnd = ScreenScale.scaledDp(4, scale)
                    val titleTop = ScreenScale.scaledDp(12, scale)
                    val titleBottom = ScreenScale.scaledDp(12, scale)
                    val baseModifier = androidx.compose.ui.Modifier
                    // Title column padding is 16 start, 12 top, 4 end and 12 bottom, all scaled.
                    val titleModifier = baseModifier.padding(titleStart, titleTop,
                        titleEnd, titleBottom)
                    val titlePolicy = androidx.compose.foundation.layout.columnMeasurePolicy(
                        androidx.compose.foundation.layout.Arrangement.Top, startAlignment, composer, 0)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(titleModifier)
                    val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(titlePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash); composer.apply(keyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                    val fontSize = 16.sp
                    val lineHeight = 24.sp
                    val titleStyle = AppTextStyles.typography.body2
                    val bold = androidx.compose.ui.text.font.FontWeight.Bold
                    // The title Text uses the titleText color, 16 sp bold and 24 sp line height
                    // over body2.
                    androidx.compose.material3.Text("", null, AppColors.titleText, fontSize, null, bold, null, 0L, null, null, lineHeight, 0,
                        false, 0, 0, null, titleStyle, composer, 200070, 6, 64466)
                    // Closes the title column before the loop, so the entries are its siblings
                    // rather than its children.
                    composer.endNode()
                    // Six entries, each a column node holding one two-cell row. The count is
                    // fixed, so every execution emits the same structure.
                    for (row in 0 until 6) {
                        val rowTop = ScreenScale.scaledDp(4, scale)
                        // Each entry is inset 16 scaled dp at both sides with 4 above. The cells
                        // supply their own bottom space through the price bar's padding.
                        val rowModifier = baseModifier.padding(
                            start = ScreenScale.scaledDp(16, scale), top = rowTop, end = ScreenScale.scaledDp(16, scale))
                        val startArrangement = androidx.compose.foundation.layout.Arrangement.Start
                        // LayoutHelper.spacedColumnPolicy builds the entry column's policy from
                        // 16, scale and start alignment.
                        val itemPolicy = LayoutHelper.spacedColumnPolicy(16, scale, startAlignment, composer, 0)
                        val itemKeyHash = composer.compositeKeyHashCode.hashCode()
                        val itemLocalMap = composer.currentCompositionLocalMap
                        val itemMaterialized = composer.materialize(rowModifier)
                        val rowNodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(rowNodeFactory)
                        } else {
                            composer.useNode()
                        }
                        val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
                        Updater<ComposeUiNode>(composer).set(itemPolicy, setMeasurePolicy)
                        val setLocalMap = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
                        Updater<ComposeUiNode>(composer).set(itemLocalMap, setLocalMap)
                        val rowSetKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != itemKeyHash) {
                            composer.updateRememberedValue(itemKeyHash); composer.apply(itemKeyHash, rowSetKeyHash)
                        }
                        val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
                        Updater<ComposeUiNode>(composer).set(itemMaterialized, setModifier)
                        val fullWidth = baseModifier.fillMaxWidth(1.0f)
                        // SpaceBetween puts the two cells at the ends of the full-width row.
                        // Unlike flowRowSkeleton, the cells here are not weighted.
                        val rowPolicy = androidx.compose.foundation.layout.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.SpaceBetween, androidx.compose.ui.Alignment.Top,
                            composer, 6)
                        val rowKeyHash = composer.compositeKeyHashCode.hashCode()
                        val rowLocalMap = composer.currentCompositionLocalMap
                        val rowMaterialized = composer.materialize(fullWidth)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(rowNodeFactory)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(rowLocalMap, setLocalMap)
                        if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                            composer.updateRememberedValue(rowKeyHash); composer.apply(rowKeyHash, rowSetKeyHash)
                        }
                        Updater<ComposeUiNode>(composer).set(rowMaterialized, setModifier)
                        val columnArrangement = androidx.compose.foundation.layout.Arrangement.Top
                        val leftPolicy = androidx.compose.foundation.layout.columnMeasurePolicy(columnArrangement, startAlignment,
                            composer, 0)
                        val leftKeyHash = composer.compositeKeyHashCode.hashCode()
                        val leftLocalMap = composer.currentCompositionLocalMap
                        val leftMaterialized = composer.materialize(baseModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(rowNodeFactory)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(leftPolicy, setMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(leftLocalMap, setLocalMap)
                        if (composer.inserting || composer.rememberedValue() != leftKeyHash) {
                            composer.updateRememberedValue(leftKeyHash); composer.apply(leftKeyHash, rowSetKeyHash)
                        }
                        Updater<ComposeUiNode>(composer).set(leftMaterialized, setModifier)
                        val imageBottom = baseModifier.padding(
                            bottom = ScreenScale.scaledDp(8, scale))
                        val scaleValue = scale.toDouble()
                        // Placeholders are sized as fractions of the scale value.
                        val wide = androidx.compose.ui.unit.Dp((0.4 * scaleValue).toFloat())
                        // With scale 360, wide is 144 dp and narrow below is 108 dp. These bypass
                        // ScreenScale, so they grow linearly with the raw scale value, unlike the
                        // bar heights beside them.
                        val imageModifier = imageBottom.size(wide)
                        val skeletonColor = AppColors.skeletonBase
                        val lineShape = AppShapes.lineShape
                        androidx.compose.foundation.layout.Box(
                            imageModifier.background(skeletonColor, lineShape), composer, 0)
                        // The name bar is as wide as the image, 16 scaled dp high, with 4 scaled
                        // dp below.
                        androidx.compose.foundation.layout.Box(baseModifier.padding(
                                bottom = ScreenScale.scaledDp(4, scale)).width(wide).height(
                            ScreenScale.scaledDp(16, scale)).background(skeletonColor, lineShape), composer, 0)
                        // 26 scaled dp below the price bar separates this cell from the next
                        // entry.
                        val priceBottom = baseModifier.padding(
                            bottom = ScreenScale.scaledDp(26, scale))
                        val narrow = androidx.compose.ui.unit.Dp((0.3 * scaleValue).toFloat())
                        androidx.compose.foundation.layout.Box(priceBottom.width(narrow).height(ScreenScale.scaledDp(16, scale)).background(skeletonColor, lineShape),
                            composer, 0)
                        // Closes the left cell. The right cell repeats the same three bars with
                        // the same sizes.
                        composer.endNode()
                        val rightPolicy = androidx.compose.foundation.layout.columnMeasurePolicy(columnArrangement, startAlignment,
                            composer, 0)
                        val rightKeyHash = composer.compositeKeyHashCode.hashCode()
                        val rightLocalMap = composer.currentCompositionLocalMap
                        val rightMaterialized = composer.materialize(baseModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(rowNodeFactory)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(rightPolicy, setMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(rightLocalMap, setLocalMap)
                        if (composer.inserting || composer.rememberedValue() != rightKeyHash) {
                            composer.updateRememberedValue(rightKeyHash); composer.apply(rightKeyHash, rowSetKeyHash)
                        }
                        Updater<ComposeUiNode>(composer).set(rightMaterialized, setModifier)
                        androidx.compose.foundation.layout.Box(baseModifier.padding(
                                bottom = ScreenScale.scaledDp(8, scale)).size(wide).background(skeletonColor, lineShape), composer, 0)
                        androidx.compose.foundation.layout.Box(baseModifier.padding(
                                bottom = ScreenScale.scaledDp(4, scale)).width(wide).height(
                            ScreenScale.scaledDp(16, scale)).background(skeletonColor, lineShape), composer, 0)
                        androidx.compose.foundation.layout.Box(baseModifier.padding(
                                bottom = ScreenScale.scaledDp(26, scale)).width(narrow).height(
                            ScreenScale.scaledDp(16, scale)).background(skeletonColor, lineShape), composer, 0)
                        // The three endNode calls close the right cell, the row and the entry
                        // column, in that order.
                        composer.endNode()
                        composer.endNode()
                        composer.endNode()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            2 -> {
                // Card with a title and three rows of two tag placeholders.
                receiver as androidx.compose.foundation.layout.ColumnScope
                val composer = composerArg as androidx.compose.runtime.Composer
                val changed = flags as Int
                val paramsChanged = (changed and 0x11) != 16
                if (composer.shouldExecute(paramsChanged, changed and 1)) {
                    val columnArrangement = androidx.compose.foundation.layout.Arrangement.Top
                    val startAlignment = androidx.compose.ui.Alignment.Start
                    val outerPolicy = androidx.compose.foundation.layout.columnMeasurePolicy(columnArrangement, startAlignment,
                        composer, 0)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    // The outer column carries no modifier. The title and the tags block stack
                    // inside it.
                    val materialized = composer.materialize(emptyModifier)
                    val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(outerPolicy, setMeasurePolicy)
                    val setLocalMap = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(localMap, setLocalMap)
                    val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash); composer.apply(keyHash, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(materialized, setModifier)
                    val titleStart = ScreenScale.scaledDp(16, scale)
                    val titleEnd = ScreenScale.scaledDp(4, scale)
                    val titleModifier = emptyModifier.padding(titleStart,
                        ScreenScale.scaledDp(12, scale), titleEnd, ScreenScale.scaledDp(12, scale))
                    // The title column repeats variant 1's title padding: 16 start, 12 top, 4 end
                    // and 12 bottom.
                    val titlePolicy = androidx.compose.foundation.layout.columnMeasurePolicy(columnArrangement, startAlignment,
                        composer, 0)
                    val titleKeyHash = composer.compositeKeyHashCode.hashCode()
                    val titleLocalMap = composer.currentCompositionLocalMap
                    val titleMaterialized = composer.materialize(titleModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(titlePolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(titleLocalMap, setLocalMap)
                    if (composer.inserting || composer.rememberedValue() != titleKeyHash) {
                        composer.updateRememberedValue(titleKeyHash); composer.apply(titleKeyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(titleMaterialized, setModifier)
                    val fontSize = 16.sp
                    val lineHeight = 24.sp
                    val titleStyle = AppTextStyles.typography.body2
                    val bold = androidx.compose.ui.text.font.FontWeight.Bold
                    androidx.compose.material3.Text("", null, AppColors.titleText, fontSize, null, bold, null, 0L, null, null, lineHeight, 0,
                        false, 0, 0, null, titleStyle, composer, 200070, 6, 64466)
                    // Closes the title column, making the tags block its sibling.
                    composer.endNode()
                    // The tags block has 16 scaled dp at the sides, 4 above and 16 below.
                    val tagsModifier = emptyModifier.padding(horizontal = ScreenScale.scaledDp(16, scale)).padding(top = ScreenScale.scaledDp(4, scale), bottom = ScreenScale.scaledDp(16, scale))
                    // The rows inside get their column policy from LayoutHelper.spacedColumnPolicy
                    // with 12 and scale.
                    val tagsPolicy = LayoutHelper.spacedColumnPolicy(12, scale, startAlignment, composer, 0)
                    val tagsKeyHash = composer.compositeKeyHashCode.hashCode()
                    val tagsLocalMap = composer.currentCompositionLocalMap
                    val tagsMaterialized = composer.materialize(tagsModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(tagsPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(tagsLocalMap, setLocalMap)
                    if (composer.inserting || composer.rememberedValue() != tagsKeyHash) {
                        composer.updateRememberedValue(tagsKeyHash); composer.apply(tagsKeyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(tagsMaterialized, setModifier)
                    // A replace group with a fixed key wraps the three tag rows. It must close
                    // before the tags column and outer column end, on the last line of this
                    // branch.
                    composer.startReplaceGroup(-1240711585)
                    for (row in 0 until 3) {
                        val rowModifier = emptyModifier.fillMaxWidth(1.0f)
                        val startArrangement = androidx.compose.foundation.layout.Arrangement.Start
                        // The two tags in a row are 8 scaled dp apart.
                        val rowPolicy = androidx.compose.foundation.layout.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.spacedBy(ScreenScale.scaledDp(8,
                            scale)), androidx.compose.ui.Alignment.Top, composer, 0)
                        val rowKeyHash = composer.compositeKeyHashCode.hashCode()
                        val rowLocalMap = composer.currentCompositionLocalMap
                        val rowMaterialized = composer.materialize(rowModifier)
                        val rowNodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(rowNodeFactory)
                        } else {
                            composer.useNode()
                        }
                        val rowSetMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
                        Updater<ComposeUiNode>(composer).set(rowPolicy, rowSetMeasurePolicy)
                        val rowSetLocalMap = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
                        Updater<ComposeUiNode>(composer).set(rowLocalMap, rowSetLocalMap)
                        val rowSetKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                            composer.updateRememberedValue(rowKeyHash); composer.apply(rowKeyHash, rowSetKeyHash)
                        }
                        val rowSetModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
                        Updater<ComposeUiNode>(composer).set(rowMaterialized, rowSetModifier)
                        if (!(1.0f > 0.0)) {
                            throw IllegalArgumentException("invalid weight; must be greater than zero")
                        }
                        // Each tag takes an equal half of the row's width after the gap, and is 32
                        // scaled dp high.
                        val leftSize = with(androidx.compose.foundation.layout.RowScopeInstance) { androidx.compose.ui.Modifier.weight(1.0f, true) }.height(ScreenScale.scaledDp(32, scale))
                        val tagColor = AppColors.tagBackground
                        val tagShape = AppShapes.tagShape
                        // background draws tagShape, then clip limits content to it, then 12
                        // scaled dp of horizontal padding insets the label.
                        val leftTag = leftSize.background(tagColor, tagShape).clip(tagShape).padding(
                            horizontal = ScreenScale.scaledDp(12, scale))
                        val topStart = androidx.compose.ui.Alignment.TopStart
                        val leftPolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(topStart, false)
                        val leftKeyHash = composer.compositeKeyHashCode.hashCode()
                        val leftLocalMap = composer.currentCompositionLocalMap
                        val leftMaterialized = composer.materialize(leftTag)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(rowNodeFactory)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(leftPolicy, rowSetMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(leftLocalMap, rowSetLocalMap)
                        if (composer.inserting || composer.rememberedValue() != leftKeyHash) {
                            composer.updateRememberedValue(leftKeyHash); composer.apply(leftKeyHash, rowSetKeyHash)
                        }
                        Updater<ComposeUiNode>(composer).set(leftMaterialized, rowSetModifier)
                        val center = androidx.compose.ui.Alignment.Center
                        val boxScope = androidx.compose.foundation.layout.BoxScopeInstance
                        val centered = with(boxScope) { emptyModifier.align(center) }
                        val tagSize = 14.sp
                        val tagHeight = 21.sp
                        val tagStyle = AppTextStyles.body(AppTextStyles.typography)
                        val medium = androidx.compose.ui.text.font.FontWeight.Medium
                        val tagTextColor = AppColors.tagText
                        // The label is centered in its tag box, in tagText, 14 sp medium with 21
                        // sp line height. softWrap false and maxLines 1 keep it to one line.
                        androidx.compose.material3.Text("", centered, tagTextColor, tagSize, null, medium, null, 0L, null, null, tagHeight, 2,
                            false, 1, 0, null, tagStyle, composer, 200070, 1575990, 54224)
                        // Closes the left tag before the right one is opened.
                        composer.endNode()
                        if (!(1.0f > 0.0)) {
                            throw IllegalArgumentException("invalid weight; must be greater than zero")
                        }
                        val rightTag = with(androidx.compose.foundation.layout.RowScopeInstance) { androidx.compose.ui.Modifier.weight(1.0f, true) }.height(ScreenScale.scaledDp(32, scale)).background(tagColor,
                                tagShape).clip(tagShape).padding(
                            horizontal = ScreenScale.scaledDp(12, scale))
                        val rightPolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(topStart, false)
                        val rightKeyHash = composer.compositeKeyHashCode.hashCode()
                        val rightLocalMap = composer.currentCompositionLocalMap
                        val rightMaterialized = composer.materialize(rightTag)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(rowNodeFactory)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(rightPolicy, rowSetMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(rightLocalMap, rowSetLocalMap)
                        if (composer.inserting || composer.rememberedValue() != rightKeyHash) {
                            composer.updateRememberedValue(rightKeyHash); composer.apply(rightKeyHash, rowSetKeyHash)
                        }
                        Updater<ComposeUiNode>(composer).set(rightMaterialized, rowSetModifier)
                        // The right tag repeats the left one, but its text uses
                        // AppTextStyles.bodyStyle where the left uses body(typography).
                        androidx.compose.material3.Text("", with(boxScope) { emptyModifier.align(center) }, tagTextColor, 14.sp, null, medium, null,
                            0L, null, null, 21.sp, 2, false, 1, 0, null, AppTextStyles.bodyStyle, composer,
                            200070, 1575990, 54224)
                        composer.endNode()
                        composer.endNode()
                    }
                    // Closes the replace group, then the tags column, then the outer column.
                    composer.endReplaceGroup(); composer.endNode(); composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            3 -> {
                // Card with an image placeholder beside two text placeholders.
                receiver as androidx.compose.foundation.layout.ColumnScope
                val composer = composerArg as androidx.compose.runtime.Composer
                val changed = flags as Int
                val paramsChanged = (changed and 0x11) != 16
                if (composer.shouldExecute(paramsChanged, changed and 1)) {
                    // A row 118 scaled dp high, full width, with 12 scaled dp of padding on every
                    // side. Its children are centered vertically.
                    val rowModifier = emptyModifier.height(
                        ScreenScale.scaledDp(118, scale)).fillMaxWidth(1.0f).padding(ScreenScale.scaledDp(12, scale))
                    val centerVertically = androidx.compose.ui.Alignment.CenterVertically
                    val rowPolicy = androidx.compose.foundation.layout.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Start, centerVertically, composer, 48)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(rowModifier)
                    val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
                    val setLocalMap = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(localMap, setLocalMap)
                    val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash); composer.apply(keyHash, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(materialized, setModifier)
                    // The image placeholder is a 92 scaled dp square in skeletonBase with
                    // tagShape.
                    val imageModifier = emptyModifier.size(ScreenScale.scaledDp(92, scale))
                    val skeletonColor = AppColors.skeletonBase
                    val tagShape = AppShapes.tagShape
                    androidx.compose.foundation.layout.Box(
                        imageModifier.background(skeletonColor, tagShape), composer, 0)
                    // A 12 scaled dp spacer and the column's 4 scaled dp start padding below
                    // together separate the image from the text column.
                    androidx.compose.foundation.layout.Spacer(emptyModifier.width(
                        ScreenScale.scaledDp(12, scale)), composer, 0)
                    // fillMaxWidth lets the column take the row width left after the image and
                    // spacer.
                    val columnModifier = emptyModifier.fillMaxWidth(1.0f).padding(
                        start = ScreenScale.scaledDp(4, scale))
                    // Children are centered horizontally, with spacing from
                    // LayoutHelper.spacedColumnPolicy(4, scale).
                    val columnPolicy = LayoutHelper.spacedColumnPolicy(4, scale, androidx.compose.ui.Alignment.CenterHorizontally,
                        composer, 48)
                    val columnKeyHash = composer.compositeKeyHashCode.hashCode()
                    val columnLocalMap = composer.currentCompositionLocalMap
                    val columnMaterialized = composer.materialize(columnModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(columnLocalMap, setLocalMap)
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        composer.updateRememberedValue(columnKeyHash); composer.apply(columnKeyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(columnMaterialized, setModifier)
                    // The first tag is 143 by 24 scaled dp, with background and then clip using
                    // tagShape.
                    val firstSize = emptyModifier.width(ScreenScale.scaledDp(143, scale)).height(
                        ScreenScale.scaledDp(24, scale))
                    val tagColor = AppColors.tagBackground
                    val firstTag = firstSize.background(tagColor, tagShape).clip(tagShape)
                    val topStart = androidx.compose.ui.Alignment.TopStart
                    val firstPolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(topStart, false)
                    val firstKeyHash = composer.compositeKeyHashCode.hashCode()
                    val firstLocalMap = composer.currentCompositionLocalMap
                    val firstMaterialized = composer.materialize(firstTag)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(firstPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(firstLocalMap, setLocalMap)
                    if (composer.inserting || composer.rememberedValue() != firstKeyHash) {
                        composer.updateRememberedValue(firstKeyHash); composer.apply(firstKeyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(firstMaterialized, setModifier)
                    val titleStyle = AppTextStyles.typography.body2
                    val fontSize = 16.sp
                    val lineHeight = 24.sp
                    val bold = androidx.compose.ui.text.font.FontWeight.Bold
                    val titleColor = AppColors.titleText
                    // The first tag's text is titleText, 16 sp bold with 24 sp line height over
                    // body2.
                    androidx.compose.material3.Text("", null, titleColor, fontSize, null, bold, null, 0L, null, null, lineHeight, 0, false, 0,
                        0, null, titleStyle, composer, 200070, 6, 64466)
                    composer.endNode()
                    // The second tag is 211 by 24 scaled dp, wider than the first, with the same
                    // color and shape.
                    val secondTag = emptyModifier.width(ScreenScale.scaledDp(211, scale)).height(ScreenScale.scaledDp(24, scale)).background(tagColor,
                        tagShape).clip(tagShape)
                    val secondPolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(topStart, false)
                    val secondKeyHash = composer.compositeKeyHashCode.hashCode()
                    val secondLocalMap = composer.currentCompositionLocalMap
                    val secondMaterialized = composer.materialize(secondTag)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(secondPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(secondLocalMap, setLocalMap)
                    if (composer.inserting || composer.rememberedValue() != secondKeyHash) {
                        composer.updateRememberedValue(secondKeyHash); composer.apply(secondKeyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(secondMaterialized, setModifier)
                    val captionStyle = AppTextStyles.captionStyle
                    val captionSize = 12.sp
                    val captionHeight = 18.sp
                    // The caption text is 12 sp medium with 18 sp line height in titleText, over
                    // captionStyle.
                    androidx.compose.material3.Text("", null, titleColor, captionSize, null, androidx.compose.ui.text.font.FontWeight.Medium, null, 0L,
                        null, null, captionHeight, 0, false, 0, 0, null, captionStyle, composer, 200070, 1572870,
                        64466)
                    // Closes the second tag, the column and the row.
                    composer.endNode(); composer.endNode(); composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            4 -> {
                // Card with a square placeholder and two line placeholders.
                receiver as androidx.compose.foundation.layout.ColumnScope
                val composer = composerArg as androidx.compose.runtime.Composer
                val changed = flags as Int
                val paramsChanged = (changed and 0x11) != 16
                if (composer.shouldExecute(paramsChanged, changed and 1)) {
                    // scaledDpFraction takes scale first and 21.5 second, the reverse of
                    // scaledDp's argument order. Swapping them would scale the wrong value.
                    val vertical = ScreenScale.scaledDpFraction(scale, 21.5f)
                    val rowModifier = emptyModifier.padding(
                        horizontal = ScreenScale.scaledDp(12, scale), vertical = vertical)
                    val startArrangement = androidx.compose.foundation.layout.Arrangement.Start
                    val rowPolicy = androidx.compose.foundation.layout.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.spacedBy(ScreenScale.scaledDp(12, scale)),
                        androidx.compose.ui.Alignment.Top, composer, 0)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(rowModifier)
                    val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
                    val setLocalMap = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(localMap, setLocalMap)
                    val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash); composer.apply(keyHash, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(materialized, setModifier)
                    // A 36 scaled dp square. The column beside it holds a full-width bar and a 160
                    // scaled dp bar, both 16 high and 12 scaled dp apart.
                    val imageModifier = emptyModifier.size(ScreenScale.scaledDp(36, scale))
                    val skeletonColor = AppColors.skeletonBase
                    val lineShape = AppShapes.lineShape
                    androidx.compose.foundation.layout.Box(
                        imageModifier.background(skeletonColor, lineShape), composer, 0)
                    val columnPolicy = androidx.compose.foundation.layout.columnMeasurePolicy(
                        androidx.compose.foundation.layout.Arrangement.spacedBy(ScreenScale.scaledDp(12, scale)),
                        androidx.compose.ui.Alignment.Start, composer, 0)
                    val columnKeyHash = composer.compositeKeyHashCode.hashCode()
                    val columnLocalMap = composer.currentCompositionLocalMap
                    val columnMaterialized = composer.materialize(emptyModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(columnLocalMap, setLocalMap)
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        composer.updateRememberedValue(columnKeyHash); composer.apply(columnKeyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(columnMaterialized, setModifier)
                    androidx.compose.foundation.layout.Box(emptyModifier.height(ScreenScale.scaledDp(16, scale)).fillMaxWidth(1.0f).background(skeletonColor, lineShape),
                        composer, 0)
                    androidx.compose.foundation.layout.Box(emptyModifier.height(ScreenScale.scaledDp(16, scale)).width(ScreenScale.scaledDp(160, scale)).background(
                        skeletonColor, lineShape), composer, 0)
                    // Closes the column, then the row.
                    composer.endNode()
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            5 -> {
                // Card with a square placeholder and two line placeholders.
                receiver as androidx.compose.foundation.layout.ColumnScope
                // Variant 5 emits the same tree and sizes as variant 4, so a change made to one of
                // them leaves the other as it was.
                val composer = composerArg as androidx.compose.runtime.Composer
                val changed = flags as Int
                val paramsChanged = (changed and 0x11) != 16
                if (composer.shouldExecute(paramsChanged, changed and 1)) {
                    val vertical = ScreenScale.scaledDpFraction(scale, 21.5f)
                    val rowModifier = emptyModifier.padding(
                        horizontal = ScreenScale.scaledDp(12, scale), vertical = vertical)
                    val startArrangement = androidx.compose.foundation.layout.Arrangement.Start
                    val rowPolicy = androidx.compose.foundation.layout.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.spacedBy(ScreenScale.scaledDp(12, scale)),
                        androidx.compose.ui.Alignment.Top, composer, 0)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(rowModifier)
                    val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
                    val setLocalMap = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(localMap, setLocalMap)
                    val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash); composer.apply(keyHash, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(materialized, setModifier)
                    val imageModifier = emptyModifier.size(ScreenScale.scaledDp(36, scale))
                    val skeletonColor = AppColors.skeletonBase
                    val lineShape = AppShapes.lineShape
                    androidx.compose.foundation.layout.Box(
                        imageModifier.background(skeletonColor, lineShape), composer, 0)
                    val columnPolicy = androidx.compose.foundation.layout.columnMeasurePolicy(
                        androidx.compose.foundation.layout.Arrangement.spacedBy(ScreenScale.scaledDp(12, scale)),
                        androidx.compose.ui.Alignment.Start, composer, 0)
                    val columnKeyHash = composer.compositeKeyHashCode.hashCode()
                    val columnLocalMap = composer.currentCompositionLocalMap
                    val columnMaterialized = composer.materialize(emptyModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(columnLocalMap, setLocalMap)
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        composer.updateRememberedValue(columnKeyHash); composer.apply(columnKeyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(columnMaterialized, setModifier)
                    androidx.compose.foundation.layout.Box(emptyModifier.height(ScreenScale.scaledDp(16, scale)).fillMaxWidth(1.0f).background(skeletonColor, lineShape),
                        composer, 0)
                    androidx.compose.foundation.layout.Box(emptyModifier.height(ScreenScale.scaledDp(16, scale)).width(ScreenScale.scaledDp(160, scale)).background(
                        skeletonColor, lineShape), composer, 0)
                    composer.endNode()
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            6 -> {
                // Card with a square placeholder and two line placeholders in the tag color.
                receiver as androidx.compose.foundation.layout.ColumnScope
                val composer = composerArg as androidx.compose.runtime.Composer
                val changed = flags as Int
                val paramsChanged = (changed and 0x11) != 16
                // skipFlag holds the same bit 0 that variants 0 to 5 pass inline.
                val skipFlag = changed and 1
                if (composer.shouldExecute(paramsChanged, skipFlag)) {
                    val vertical = ScreenScale.scaledDpFraction(scale, 21.5f)
                    val rowModifier = emptyModifier.padding(
                        horizontal = ScreenScale.scaledDp(12, scale), vertical = vertical)
                    val startArrangement = androidx.compose.foundation.layout.Arrangement.Start
                    val rowPolicy = androidx.compose.foundation.layout.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.spacedBy(ScreenScale.scaledDp(12, scale)),
                        androidx.compose.ui.Alignment.Top, composer, 0)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(rowModifier)
                    val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
                    val setLocalMap = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(localMap, setLocalMap)
                    val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash); composer.apply(keyHash, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(materialized, setModifier)
                    val imageModifier = emptyModifier.size(ScreenScale.scaledDp(36, scale))
                    // Only the fill differs from variants 4 and 5: tagBackground instead of
                    // skeletonBase for the square and both bars.
                    val tagColor = AppColors.tagBackground
                    val lineShape = AppShapes.lineShape
                    androidx.compose.foundation.layout.Box(
                        imageModifier.background(tagColor, lineShape), composer, 0)
                    val columnPolicy = androidx.compose.foundation.layout.columnMeasurePolicy(
                        androidx.compose.foundation.layout.Arrangement.spacedBy(ScreenScale.scaledDp(12, scale)),
                        androidx.compose.ui.Alignment.Start, composer, 0)
                    val columnKeyHash = composer.compositeKeyHashCode.hashCode()
                    val columnLocalMap = composer.currentCompositionLocalMap
                    val columnMaterialized = composer.materialize(emptyModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(columnLocalMap, setLocalMap)
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        composer.updateRememberedValue(columnKeyHash); composer.apply(columnKeyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(columnMaterialized, setModifier)
                    androidx.compose.foundation.layout.Box(emptyModifier.height(ScreenScale.scaledDp(16, scale)).fillMaxWidth(1.0f).background(tagColor, lineShape), composer, 0)
                    androidx.compose.foundation.layout.Box(emptyModifier.height(ScreenScale.scaledDp(16, scale)).width(ScreenScale.scaledDp(160, scale)).background(
                        tagColor, lineShape), composer, 0)
                    composer.endNode()
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // Variant 7 is the special sale disclaimer list item and needs a LazyItemScope
            // receiver.
            7 -> return specialSaleDisclaimer(receiver, composerArg, flags)
            8 -> {
                // Text field decoration: pads horizontally and centers the field at the start.
                val innerTextField = receiver as Function2<Any?, Any?, Any?>
                // The same steps and sizes as textFieldDecoration, used by variant 10.
                val composer = composerArg as androidx.compose.runtime.Composer
                var changed = flags as Int
                // Completes bits 1 and 2 through changedInstance only when the caller left them
                // clear.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changedInstance(innerTextField)) 4 else 2
                }
                val paramsChanged = (changed and 0x13) != 18
                val skipFlag = changed and 1
                if (composer.shouldExecute(paramsChanged, skipFlag)) {
                    val boxModifier = androidx.compose.ui.Modifier.fillMaxSize().padding(
                        horizontal = ScreenScale.scaledDp(8, scale))
                    val measurePolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.CenterStart, false)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(boxModifier)
                    val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash); composer.apply(keyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                    // Forwards bits 1 to 3 of the completed mask to the inner field, then closes
                    // the box.
                    innerTextField.invoke(composer, changed and 0xe); composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // Variants 9 to 22 each hand the three arguments unchanged to one private method. Each
            // method checks the receiver type it needs.
            9 -> return paddedFieldDecoration(receiver, composerArg, flags)
            10 -> return textFieldDecoration(receiver, composerArg, flags)
            11 -> return refundNoticeCard(receiver, composerArg, flags)
            12 -> return flowRowSkeleton(receiver, composerArg, flags)
            13 -> return moreButtonContent(receiver, composerArg, flags)
            14 -> return collapseButtonContent(receiver, composerArg, flags)
            15 -> return cartBadgeContent(receiver, composerArg, flags)
            16 -> return titleSkeletonCard(receiver, composerArg, flags)
            17 -> return arrowIconContent(receiver, composerArg, flags)
            18 -> return shoppingInfoCard(receiver, composerArg, flags)
            19 -> return commentTypeHeader(receiver, composerArg, flags)
            20 -> return bottomTipContent(receiver, composerArg, flags)
            21 -> return bottomNoticeItem(receiver, composerArg, flags)
            22 -> return listSkeletonCard(receiver, composerArg, flags)
            else -> {
                // List item holding only a spacer.
                receiver as androidx.compose.foundation.lazy.LazyItemScope
                val composer = composerArg as androidx.compose.runtime.Composer
                val changed = flags as Int
                // Gives the same result as the test in the other branches, since defaultChanged is
                // always false.
                val paramsChanged = if ((changed and 0x11) != 16) true else defaultChanged
                val skipFlag = changed and 1
                if (composer.shouldExecute(paramsChanged, skipFlag)) {
                    // LayoutHelper.scaledSpacer receives 8, scale, an empty modifier and the
                    // composer. It emits the item's only content.
                    LayoutHelper.scaledSpacer(8, scale, emptyModifier, composer)
                } else {
                    // When skipped, the spacer from the previous execution stays in the list item.
                    composer.skipToGroupEnd()
                }
                return unit
            }
        }
    }
}
