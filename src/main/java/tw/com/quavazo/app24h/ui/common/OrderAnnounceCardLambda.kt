/*
 * Provides a composable card body as a three-argument function object, and its variant, fixed by
 * which constructor is called, picks one of two layouts. Variant 0 hands the tag text, title and
 * colour to CommonComposables.drawShareButton. Any other variant emits layout nodes directly
 * through the composer. It builds an outer row that spreads its children with SpaceBetween,
 * holding an inner row of a coloured tag and a title, followed by one more text. Each branch falls
 * back to skipToGroupEnd when shouldExecute returns false.
 */
package tw.com.quavazo.app24h.ui.common

import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.sp
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles
import tw.com.quavazo.app24h.AppScale
import tw.com.quavazo.app24h.util.NavUtilsKt
import tw.com.quavazo.app24h.util.scaledDp
import tw.com.quavazo.app24h.AppScreen
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.draw.clip
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.fillMaxWidth

/**
 * The private constructor is reached only through the two public ones at the end of the class, so
 * variant is always 0 or 1.
 */
class OrderAnnounceCardLambda private constructor(
    val variant: Int,
    val backgroundColor: Long,
    val tagText: String,
    val titleText: String,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // The first parameter is never read. A second argument that is not a Composer, or a third
        // that is not an Int, makes these casts throw.
        val composer = p2 as androidx.compose.runtime.Composer
        val changed = p3 as Int
        // Only 0 takes the share-button path; every other value falls through to the row layout
        // below.
        if (this.variant == 0) {
            // With changed 16 the masked value equals 16 and the first argument is false; with 17
            // the mask gives 17 and it is true. When shouldExecute returns false, skipToGroupEnd
            // keeps the content already in place.
            if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                CommonComposables.drawShareButton(
                    this.tagText,
                    this.titleText,
                    this.backgroundColor,
                    null,
                    null,
                    composer,
                    0,
                    16,
                )
            } else {
                composer.skipToGroupEnd()
            }
            return Unit
        }

        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            // Both paddings use the same scaled 12, so the outer row is padded equally on every
            // side and then stretched to full width.
            val verticalPadding = scaledDp(12, AppScreen.designWidth)
            val horizontalPadding = scaledDp(12, AppScreen.designWidth)
            val modifier = androidx.compose.ui.Modifier
            val rowModifier = modifier.padding(horizontalPadding, verticalPadding).fillMaxWidth(
                1.0f)
            val verticalAlignment = androidx.compose.ui.Alignment.CenterVertically

            // Outer row node
            val rowPolicy = androidx.compose.foundation.layout.rowMeasurePolicy(
                androidx.compose.foundation.layout.Arrangement.SpaceBetween,
                verticalAlignment,
                composer,
                54,
            )
            // These are read before the node is opened and are applied to it below, once it has
            // been created or reused.
            val keyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materializedModifier = composer.materialize(rowModifier)
            val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
            composer.startReusableNode()
            // A new node is created only while the composer is inserting; on recomposition useNode
            // moves onto the node already in the tree.
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
            val setLocalMap = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(localMap, setLocalMap)
            val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            // The key hash is kept as a remembered value and applied only on insertion or when it
            // differs from the stored one, which avoids a repeat write on each recomposition.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                composer.updateRememberedValue(keyHash); composer.apply(keyHash, setKeyHash)
            }
            val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(materializedModifier, setModifier)

            // Inner row node holding the tag and the title
            val innerRowPolicy = com.google.android.gms.internal.mlkit_vision_subject_segmentation.n0_2.e(
                8,
                AppScale.DEFAULT,
                verticalAlignment,
                composer,
                48,
            )
            val innerKeyHash = composer.compositeKeyHashCode.hashCode()
            val innerLocalMap = composer.currentCompositionLocalMap
            val innerMaterializedModifier = composer.materialize(modifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(innerRowPolicy, setMeasurePolicy)
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(innerLocalMap, setLocalMap)
            if (composer.inserting || composer.rememberedValue() != innerKeyHash) {
                composer.updateRememberedValue(innerKeyHash); composer.apply(innerKeyHash, setKeyHash)
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(innerMaterializedModifier, setModifier)

            // Clipping comes before the background, so the tag colour is painted only inside
            // tagShape even though the background itself is given a rectangle.
            val clippedModifier = modifier.clip(AppShapes.tagShape)
            val rectangleShape = androidx.compose.ui.graphics.RectangleShape
            val tagBackground = clippedModifier.background(this.backgroundColor, rectangleShape)
            val tagVerticalPadding = scaledDp(2, AppScreen.designWidth)
            // Tag padding is 4 scaled units horizontally and 2 vertically, and the test tag lets
            // UI tests find this text.
            val tagModifier = tagBackground.padding(
                    scaledDp(4, AppScreen.designWidth),
                    tagVerticalPadding).testTag(
                "order_announce_tag")
            val tagTextStyle = AppTextStyles.emphasize(AppTextStyles.tagStyle)
            val tagColor = androidx.compose.ui.graphics.Color.White
            val tagLineHeight = 18.sp

            // Both this Text and the title are emitted before the next endNode, which makes them
            // the two children of the inner row.
            androidx.compose.material3.Text(
                this.tagText, tagModifier, tagColor, 0L, null, null, null, 0L, null, null, tagLineHeight, 0, false,
                0, 0, null, tagTextStyle, composer, 384, 1572870, 64504,
            )

            val titleStyle = AppTextStyles.titleStyle
            val titleColor = AppColors.titleText
            val titleModifier = modifier.testTag("order_announce_title")

            androidx.compose.material3.Text(
                this.titleText, titleModifier, titleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, titleStyle, composer, 432, 1572864, 65528,
            )
            // Closing the inner row here makes the next text its sibling inside the outer row, so
            // SpaceBetween places it at the far end.
            composer.endNode()

            val detailStyle = AppTextStyles.detailStyle

            androidx.compose.material3.Text(
                "\u8a73\u60c5", null, AppColors.detailText, 0L, null, null, null, 0L, L0.k_2.c, null, 0L, 0, false,
                0, 0, null, detailStyle, composer, 100663686, 1572864, 65274,
            )
            // Closes the outer row, pairing the first startReusableNode of this branch.
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * The two public constructors differ only in argument order: colour first selects variant 1,
     * the row layout, while colour last selects variant 0, the share button.
     */
    constructor(backgroundColor: Long, tagText: String, titleText: String) : this(1, backgroundColor, tagText, titleText) {}

    constructor(tagText: String, titleText: String, backgroundColor: Long) : this(0, backgroundColor, tagText, titleText) {}
}
