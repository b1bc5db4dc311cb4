/*
 * Draws an order card in Compose, using one Function3 class for three composable bodies picked by
 * variant, with every size passed through scaledDp with sizeClass. Variant 0 emits a padded white
 * Card whose content is a composableLambda wrapping a new OrderCardContent with variant 1, so the
 * body shares sizeClass and orderNumber. Variant 1 builds a full-width column with the ship image,
 * a divider and a row holding the order-number label and value. Any other variant builds a padded
 * column with an empty-state image and a title formatted with orderNumber. Each branch opens and
 * closes its layout nodes through the composer in strict pairs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package tw.com.quavazo.app24h.ui.customer.order

import androidx.compose.material3.f3_2

import androidx.compose.foundation.layout.fillMaxWidth

import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.util.UtilsKt
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Updater
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.sp
import tw.com.quavazo.app24h.util.scaledDp
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.RowMeasurePolicy

class OrderCardContent(
    private val sizeClass: Int,
    private val orderNumber: String,
    private val variant: Int
) : kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?> {

    /**
     * scope is never read. composerArg must be a Composer and changedArg an Int, or the casts
     * throw before anything is drawn.
     */
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (variant) {
            0 -> {
                // Lazy list item: a card whose body is variant 1
                val composer = composerArg as androidx.compose.runtime.Composer
                val changed = changedArg as Int
                // With changed = 16 the masked value is 16, so the first argument is false and the
                // composer may skip. With changed = 0 or 1 it is true and the body runs.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // Outer card spacing is 2 horizontally and 8 vertically before scaling.
                    val horizontalPadding = scaledDp(2, sizeClass)
                    val verticalPadding = scaledDp(8, sizeClass)
                    val cardModifier = UtilsKt.scaledPadding(
                        androidx.compose.ui.Modifier,
                        horizontalPadding,
                        verticalPadding,
                        1
                    )
                    val noRadius = 0f
                    // Only the last two corner arguments are 8 scaled; the first two stay 0.
                    val bottomStartRadius = scaledDp(8, sizeClass)
                    // The fixed key -1020507244 names the content lambda's group. The wrapped
                    // instance is variant 1 with the same sizeClass and orderNumber.
                    androidx.compose.material3.Card(
                        cardModifier,
                        U.e_2.c(noRadius, noRadius, scaledDp(8, sizeClass), bottomStartRadius),
                        f3_2.i(androidx.compose.ui.graphics.Color.White, composer),
                        null,
                        null,
                        androidx.compose.runtime.internal.composableLambda(composer, -1020507244, true, OrderCardContent(sizeClass, orderNumber, 1)),
                        composer,
                        196608,
                        24
                    )
                } else {
                    // When skipping, the group keeps what it drew last time, so no nodes are
                    // started or ended here.
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                // Card body: ship image, divider and the order number row
                val composer = composerArg as androidx.compose.runtime.Composer
                val changed = changedArg as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val modifier = androidx.compose.ui.Modifier
                    val columnModifier = modifier.fillMaxWidth(1.0f)
                    val columnAlignment = androidx.compose.ui.Alignment.CenterHorizontally
                    val columnPolicy = ColumnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, columnAlignment)
                    val columnHash = composer.compositeKeyHashCode.hashCode()
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnMaterialized = composer.materialize(columnModifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    // Opens the column node, whose matching endNode is the second of the pair at
                    // the end of this branch. When inserting, a fresh node comes from the
                    // constructor; otherwise the existing node is reused.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    // Updater.set writes a value only when the node is new or the value differs
                    // from the one stored, so recomposing with equal values does no node writes.
                    Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    // The hash is written only when composer.inserting is set or the value from P()
                    // differs from columnHash.
                    if (composer.inserting || composer.rememberedValue() != columnHash) {
                        composer.updateRememberedValue(columnHash); composer.apply(columnHash, setHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(columnMaterialized, setModifier)
                    // The image box is 140 by 80 scaled. Because padding follows size in the
                    // chain, the 8 vertical padding sits inside that box.
                    val imageModifier = (modifier.size(scaledDp(140, sizeClass), scaledDp(80, sizeClass))).padding(vertical = scaledDp(8, sizeClass))
                    androidx.compose.foundation.y_2.d(
                        X4.b_2.b(R.drawable.boxman_ship, composer, 6),
                        imageModifier,
                        composer,
                        120
                    )
                    // The divider separates the image from the order-number row.
                    OrderComponents.divider(0, 1, 0L, composer)
                    val rowBase = modifier.fillMaxWidth(1.0f)
                    val rowVerticalPadding = scaledDp(12, sizeClass)
                    // Row padding is 16 horizontally and 12 vertically before scaling.
                    val rowModifier = rowBase.padding(scaledDp(16, sizeClass), rowVerticalPadding)
                    val rowAlignment = androidx.compose.ui.Alignment.CenterVertically
                    // SpaceBetween puts the label at the start and the value at the end of the
                    // full-width row, both centred vertically.
                    val rowPolicy = RowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.SpaceBetween, rowAlignment)
                    val rowHash = composer.compositeKeyHashCode.hashCode()
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowMaterialized = composer.materialize(rowModifier)
                    // This node opens before the column is closed, so the row becomes the column's
                    // last child.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != rowHash) {
                        composer.updateRememberedValue(rowHash); composer.apply(rowHash, setHash)
                    }
                    Updater<ComposeUiNode>(composer).set(rowMaterialized, setModifier)
                    val label = composer.consume(androidx.compose.ui.platform.LocalResources).getString(R.string.order_detail_info_order_no)
                    val labelStyle = k8.e_2.f(k8.e_2.n)
                    val labelLineHeight = 21.sp
                    // UI tests that look up the label by the tag "warehouse_orderid" depend on
                    // this exact string.
                    androidx.compose.material3.Text(
                        label,
                        modifier.testTag("warehouse_orderid"),
                        0L, 0L, null, null, null, 0L, null, null,
                        labelLineHeight, 0, false, 0, 0, null,
                        labelStyle, composer, 48, 1572870, 64508
                    )
                    val valueStyle = k8.e_2.f
                    val valueLineHeight = 21.sp
                    val valueColor = k8.a_2.w
                    val valueModifier = modifier.testTag("warehouse_orderid_text")
                    // Unlike the label, the value passes valueColor and its own style, tagged
                    // "warehouse_orderid_text".
                    androidx.compose.material3.Text(
                        orderNumber,
                        valueModifier,
                        valueColor, 0L, null, null, null, 0L, null, null,
                        valueLineHeight, 0, false, 0, 0, null,
                        valueStyle, composer, 432, 1572870, 64504
                    )
                    // The first endNode closes the row and the second closes the column, in
                    // reverse of the start order. Dropping either leaves the node tree unbalanced.
                    composer.endNode()
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Empty state: image and formatted title
                val composer = composerArg as androidx.compose.runtime.Composer
                val changed = changedArg as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val modifier = androidx.compose.ui.Modifier
                    val fillWidth = modifier.fillMaxWidth(1.0f)
                    val columnVerticalPadding = scaledDp(20, sizeClass)
                    // Padding is 16 horizontally and 20 vertically around the whole empty-state
                    // column.
                    val columnModifier = fillWidth.padding(scaledDp(16, sizeClass), columnVerticalPadding)
                    val columnAlignment = androidx.compose.ui.Alignment.CenterHorizontally
                    val columnPolicy = ColumnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, columnAlignment)
                    val columnHash = composer.compositeKeyHashCode.hashCode()
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnMaterialized = composer.materialize(columnModifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    // Only one node opens in this branch, so the single endNode at its end closes
                    // it.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != columnHash) {
                        composer.updateRememberedValue(columnHash); composer.apply(columnHash, setHash)
                    }
                    Updater<ComposeUiNode>(composer).set(columnMaterialized, ComposeUiNode.SetModifier)
                    // A 92 scaled square with 4 bottom padding inside it. The content description
                    // is null, so accessibility services get no label for the image.
                    androidx.compose.foundation.Image(
                        S2.d_2.c(R.drawable.boxman_empty, composer, 0),
                        null,
                        (modifier.size(scaledDp(92, sizeClass))).padding(bottom = scaledDp(4, sizeClass)),
                        null,
                        null,
                        0.0f,
                        composer,
                        48,
                        120
                    )
                    // orderNumber is the only format argument. The spread passes it as one vararg
                    // element, not as an array.
                    val title = composer.consume(androidx.compose.ui.platform.LocalResources).getString(R.string.cancel_refund_empty_title, *(arrayOf<Any?>(orderNumber)))
                    val baseStyle = k8.e_2.f(k8.e_2.n)
                    val fontSize = 14.sp
                    val lineHeight = 21.sp
                    // Passes a 14 sp size, FontWeight.Normal and a 21 sp line height together with
                    // baseStyle to build the title style.
                    val titleStyle = C0.a0.a(
                        baseStyle, 0L, fontSize, androidx.compose.ui.text.font.FontWeight.Normal, null, 0L, 0,
                        lineHeight, null, null, null, 0, 16646137
                    )
                    androidx.compose.material3.Text(
                        title,
                        modifier.padding(horizontal = scaledDp(4, sizeClass)),
                        0L, 0L, null, null, null, 0L, null, L0.j_2(3),
                        0L, 0, false, 0, 0, null,
                        titleStyle, composer, 0, 0, 65020
                    )
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        // Every variant returns Unit, including when its branch was skipped.
        return Unit
    }
}
