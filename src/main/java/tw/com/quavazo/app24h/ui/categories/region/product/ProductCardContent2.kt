/*
 * Renders a toast card in Compose and shows toasts, and caseId picks which body invoke runs. Cases
 * 0 and 4 lay out the card content: a row with an optional type icon and a column holding the
 * title and an optional message. Cases 1 and 3 wrap that content in a padded Material 3 card by
 * building a nested instance with the same cardData and content case 0 or 4. Any other composable
 * case builds a Material card around RegionActiveContent2, and cases 2 and 5 forward to
 * ToastState.show. Layout nodes are emitted directly on the Composer, so every start call must be
 * matched by its end call in reverse order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Updater
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.RowScopeInstance
import tw.com.quavazo.app24h.ui.common.ToastState
import tw.com.quavazo.app24h.ui.common.ToastType
import tw.com.quavazo.app24h.ui.categories.region.active.RegionActiveContent2
import androidx.compose.ui.unit.sp
import lambda.ComposableLambdaFactory
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles
import res.DrawableResources
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.ui.Modifier

/**
 * Composable bodies for the toast card; [caseId] selects which body runs.
 */
class ProductCardContent2(
    val cardData: ToastState,
    val caseId: Int
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * Arguments are cast by position, so a caller passing the wrong type for the chosen case gets
     * a ClassCastException. In the composable cases p1 is the receiver scope, p2 the Composer and
     * p3 the change flags.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (caseId) {
            0 -> {
                p1 as ColumnScope
                // Cases 0 and 4 render the same layout and differ only in the group keys passed
                // in, so each stays a distinct group in the composition.
                cardContent(
                    p2 as androidx.compose.runtime.Composer,
                    p3 as Int,
                    -1748863059,
                    -1748863058,
                    1310110309,
                    1284712040
                )
            }
            1 -> {
                p1 as AnimatedVisibilityScope
                p3 as Int
                // Case 1 wraps content case 0, and case 3 below wraps content case 4.
                animatedCard(p2 as androidx.compose.runtime.Composer, 2031065504, 0)
            }
            2, 5 -> {
                // Cases 2 and 5 take plain values instead of a Composer: the title, an optional
                // message and the toast type.
                showToast(
                    p1 as String,
                    p2 as String?,
                    p3 as ToastType
                )
            }
            3 -> {
                p1 as AnimatedVisibilityScope
                p3 as Int
                animatedCard(p2 as androidx.compose.runtime.Composer, 709593840, 4)
            }
            4 -> {
                p1 as ColumnScope
                cardContent(
                    p2 as androidx.compose.runtime.Composer,
                    p3 as Int,
                    -1807085915,
                    -1807085914,
                    -2137359991,
                    2141330476
                )
            }
            else -> {
                // Any caseId not listed above, including negative values, ends up here.
                p1 as AnimatedVisibilityScope
                p3 as Int
                activeCard(p2 as androidx.compose.runtime.Composer)
            }
        }
    }

    // Row with the optional icon and a weighted column holding title and message.
    private fun cardContent(
        composer: androidx.compose.runtime.Composer,
        dirty: Int,
        noIconKey: Int,
        iconKey: Int,
        messageKey: Int,
        noMessageKey: Int
    ) {
        val modifier = androidx.compose.ui.Modifier
        // The body runs when the bits of dirty masked by 0x11 differ from 16, or when the composer
        // decides to execute anyway. Otherwise skipToGroupEnd below keeps the earlier output.
        // Example: dirty 17 masks to 17, so the body runs; dirty 16 masks to 16, so the composer
        // may skip.
        if (composer.shouldExecute((dirty and 0x11) != 16, dirty and 1)) {
            val background = modifier.background(
                        AppColors.cardBackground,
                        androidx.compose.ui.graphics.RectangleShape
                    ).fillMaxWidth(
                    1.0f
                ).wrapContentHeight()
            // The value 12 is used both as the vertical padding and as the gap between the icon
            // and the text column.
            val spacing = 12f
            // The padding is applied after the background, so the card colour also fills the 16
            // horizontal and 12 vertical padding.
            val padded = background.padding(16f, spacing)
            val verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
            val horizontalAlignment = androidx.compose.ui.Alignment.Start
            val rowPolicy = rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.spacedBy(spacing, horizontalAlignment), verticalAlignment, composer, 54)
            val rowKeyHash = composer.compositeKeyHashCode.hashCode()
            val rowLocals = composer.currentCompositionLocalMap
            val rowModifier = composer.materialize(padded)
            val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
            // This opens the row node. It is closed by the second endNode at the end, after the
            // column node inside it has been closed.
            composer.startReusableNode()
            // On first composition a fresh node is created. On recomposition the existing node is
            // reused, and only the setters below update it.
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
            val setLocals = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
            val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            // The key hash is applied only on insertion or when it differs from the remembered
            // value, which avoids a redundant node update on every recomposition.
            if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                composer.updateRememberedValue(rowKeyHash); composer.apply(rowKeyHash, setKeyHash)
            }
            val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composer).set(rowModifier, setModifier)
            val icon = cardData.toastType.iconSrc
            // Each branch uses its own group key, so the icon and no-icon states stay separate
            // groups and switching the toast type replaces the group. Both branches are closed by
            // endReplaceGroup below.
            if (icon == null) {
                composer.startReplaceGroup(noIconKey)
            } else {
                composer.startReplaceGroup(iconKey)
                val iconRes = icon.toInt()
                // The icon is 32 by 32 and uses Color.Unspecified, so the drawable keeps its own
                // colours instead of being tinted.
                val iconModifier = modifier.size(32f)
                Icon(
                    DrawableResources.get(iconRes, composer, 0),
                    null,
                    iconModifier,
                    androidx.compose.ui.graphics.Color.Unspecified,
                    composer,
                    3504,
                    0
                )
            }
            composer.endReplaceGroup()
            if (!(1.0f > 0.0)) {
                throw IllegalArgumentException("invalid weight; must be greater than zero")
            }
            // Weight 1 with fill gives the column all the width left after the icon and gaps.
            // Example: a 360-wide row minus 2×16 padding leaves 328. Taking away a 32 icon and a
            // 12 gap leaves 284 for the column. With no icon there is no gap, so the column gets
            // all 328.
            val weight = with(RowScopeInstance) { Modifier.weight(1.0f, true) }
            // The column puts a 4 gap between the title and the message and aligns both to the
            // start.
            val columnPolicy = columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.spacedBy(4f), horizontalAlignment, composer, 54)
            val columnKeyHash = composer.compositeKeyHashCode.hashCode()
            val columnLocals = composer.currentCompositionLocalMap
            val columnModifier = composer.materialize(weight)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                composer.updateRememberedValue(columnKeyHash); composer.apply(columnKeyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(columnModifier, setModifier)
            val text2 = cardData.title
            // The title style is derived from the body text style.
            val titleStyle = AppTextStyles.titleStyle(AppTextStyles.body)
            val textColor = androidx.compose.ui.graphics.Color.White
            Text(
                text2, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, titleStyle, composer, 384, 1572864, 65530
            )
            val message = cardData.message
            // A null, empty or whitespace-only message such as "  " shows only the title, under
            // the noMessageKey group.
            if (message != null && !message.isBlank()) {
                composer.startReplaceGroup(messageKey)
                val messageText = cardData.message!!
                val messageStyle = AppTextStyles.caption
                // The caption text uses a fixed line height of 18 sp.
                val lineHeight = 18.sp
                Text(
                    messageText, null, textColor, 0L, null,
                    androidx.compose.ui.text.font.FontWeight.Normal, null, 0L, null, null, lineHeight, 0, false, 0, 0, null,
                    messageStyle, composer, 196992, 1572870, 64474
                )
            } else {
                composer.startReplaceGroup(noMessageKey)
            }
            composer.endReplaceGroup()
            // These calls close the column node first and then the row node, matching the two
            // startReusableNode calls in reverse order.
            composer.endNode()
            composer.endNode()
        } else {
            // Skipping leaves the previously emitted row and its children unchanged.
            composer.skipToGroupEnd()
        }
    }

    // Padded box holding a Material 3 card whose content is another case of this class.
    private fun animatedCard(composer: androidx.compose.runtime.Composer, contentKey: Int, contentCase: Int) {
        val modifier = androidx.compose.ui.Modifier
        // The box adds 16 padding on every side around the card.
        val padded = modifier.padding(16f)
        // The box places its child at the top start and does not pass min constraints down to it.
        val boxPolicy = maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, false)
        val composerImpl = composer as androidx.compose.runtime.Composer
        val keyHash = composerImpl.compositeKeyHashCode.hashCode()
        val locals = composerImpl.currentCompositionLocalMap
        val boxModifier = composer.materialize(padded)
        val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composer).set(boxPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(locals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
        val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
        if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
            composerImpl.updateRememberedValue(keyHash); composerImpl.apply(keyHash, setKeyHash)
        }
        Updater<ComposeUiNode>(composer).set(boxModifier, androidx.compose.ui.node.ComposeUiNode.SetModifier)
        // The card fills the width and is at least 62 tall, and its height follows the minimum
        // intrinsic height of its content. The content is a new instance for contentCase sharing
        // cardData, built through ComposableLambdaFactory with contentKey.
        Card(
            modifier.fillMaxWidth(1.0f).heightIn(min = 62f).height(IntrinsicSize.Min),
            AppShapes.cardShape, null, null, null,
            ComposableLambdaFactory.create(contentKey, ProductCardContent2(cardData, contentCase), composer),
            composer, 196662, 28
        )
        // This closes the box node opened above; the Card is emitted inside it.
        composerImpl.endNode()
    }

    // Padded box holding a Material card whose content comes from the active region.
    private fun activeCard(composer: androidx.compose.runtime.Composer) {
        val modifier = androidx.compose.ui.Modifier
        val padded = modifier.padding(16f)
        val boxPolicy = maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, false)
        val composerImpl = composer as androidx.compose.runtime.Composer
        val keyHash = composerImpl.compositeKeyHashCode.hashCode()
        val locals = composerImpl.currentCompositionLocalMap
        val boxModifier = composer.materialize(padded)
        val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composer).set(boxPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(locals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
        val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
        if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
            composerImpl.updateRememberedValue(keyHash); composerImpl.apply(keyHash, setKeyHash)
        }
        Updater<ComposeUiNode>(composer).set(boxModifier, androidx.compose.ui.node.ComposeUiNode.SetModifier)
        // Sizing matches animatedCard, but this uses the Material 2 Card, with content from
        // RegionActiveContent2 built with case 9.
        androidx.compose.material.Card(
            modifier.fillMaxWidth(1.0f).heightIn(min = 62f).height(IntrinsicSize.Min),
            AppShapes.cardShape, 0L, null, 0.0f,
            ComposableLambdaFactory.create(621486079, RegionActiveContent2(cardData, 9), composer),
            composer, 1572918, 60
        )
        composerImpl.endNode()
    }

    /**
     * This delegates straight to ToastState.show; nothing is composed here.
     */
    private fun showToast(title: String, message: String?, type: ToastType) {
        cardData.show(title, message, type)
    }
}
