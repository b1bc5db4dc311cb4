/*
 * Builds the body of a product card for a recommended product by driving the composer directly.
 * The card is a column that holds an image box, a title box, the sale price and, when there is
 * one, the original price. invoke opens each layout node with startReusableNode, sets its measure
 * policy, composition locals, key hash and modifier, and closes it with endNode, so a node's
 * children are emitted between its parent's open and close calls. The optional parts (the Ad
 * badge, the 24h sticker and the original price) each run inside a replace group whose key depends
 * on the branch taken. Sizes and paddings come from adaptiveDpF with sizeLevel and a base value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package tw.com.quavazo.app24h.ui.customer.index

import androidx.compose.ui.text.TextStyle
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.util.formatIntWithPrefix
import tw.com.quavazo.app24h.util.scaleWidth
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Updater
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.sp
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import tw.com.quavazo.app24h.util.adaptiveDpF

/**
 * Holds the sizing inputs and the product to show. invoke receives a ColumnScope, the composer and
 * a changed-flags int. bottomPadding is used as the side length of the square image box.
 */
class ProductCardContent(
    val sizeLevel: Int,
    val bottomPadding: Float,
    val item: CustomerRecommendProductVo
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(
        scope: ColumnScope,
        composer: Composer,
        int: Int
    ) {
        // Runs unless the two tested bits read exactly 0x10. For int = 16, int and 0x11 is 16, so
        // changed is false, while 0, 1 or 17 give true. shouldExecute also gets bit 0 of int.
        val changed = (int and 0x11) != 16
        val composerImpl = composer as androidx.compose.runtime.Composer
        if (composerImpl.shouldExecute(changed, int and 1)) {
            // Column node
            val fillMaxSize = androidx.compose.ui.Modifier.fillMaxSize()
            val columnModifier = fillMaxSize.padding(top = adaptiveDpF(sizeLevel, 4.0f), bottom = adaptiveDpF(sizeLevel, 16.0f))
            // Children stack from the top and align to the start, unless a child asks for its own
            // horizontal alignment, as the image box does.
            val columnMeasurePolicy = ColumnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start)
            val columnKeyHash = composerImpl.compositeKeyHashCode.hashCode()
            val columnLocalMap = composerImpl.currentCompositionLocalMap
            val columnMaterialized = composerImpl.materialize(columnModifier)
            // The node constructor here and the setter keys declared below are reused by every
            // nested node in this method.
            val createNode = ComposeUiNode.Constructor
            composerImpl.startReusableNode()
            // A new node is created only on first insertion; on recomposition the node already at
            // this position is reused.
            if (composerImpl.inserting) {
                composerImpl.createNode(createNode)
            } else {
                composerImpl.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composerImpl).set(columnMeasurePolicy, setMeasurePolicy)
            val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composerImpl).set(columnLocalMap, setLocalMap)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is remembered so that it is written to the node only on insertion or
            // when it has changed.
            if (composerImpl.inserting || composerImpl.rememberedValue() != columnKeyHash) {
                composerImpl.updateRememberedValue(columnKeyHash); composerImpl.apply(columnKeyHash, setKeyHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composerImpl).set(columnMaterialized, setModifier)

            // Image box node
            val modifier = androidx.compose.ui.Modifier
            // The image area is a square, clipped to the shared corner shape before the background
            // is drawn, so both the fill and the image follow the rounded corners.
            val imageBoxSize = modifier.size(bottomPadding)
            val shape = AppShapes.cornerShape
            val imageBoxBackground = imageBoxSize.clip(shape).background(AppColors.imageBackground, androidx.compose.ui.graphics.RectangleShape)
            val horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally
            val imageBoxModifier = imageBoxBackground.c(HorizontalAlignElement(horizontalAlignment))
            val contentAlignment = androidx.compose.ui.Alignment.TopStart
            val imageBoxMeasurePolicy = maybeCachedBoxMeasurePolicy(contentAlignment, false)
            val imageBoxKeyHash = composerImpl.compositeKeyHashCode.hashCode()
            val imageBoxLocalMap = composerImpl.currentCompositionLocalMap
            val imageBoxMaterialized = composerImpl.materialize(imageBoxModifier)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(createNode)
            } else {
                composerImpl.useNode()
            }
            Updater<ComposeUiNode>(composerImpl).set(imageBoxMeasurePolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composerImpl).set(imageBoxLocalMap, setLocalMap)
            if (composerImpl.inserting || composerImpl.rememberedValue() != imageBoxKeyHash) {
                composerImpl.updateRememberedValue(imageBoxKeyHash); composerImpl.apply(imageBoxKeyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composerImpl).set(imageBoxMaterialized, setModifier)
            // imageUrl feeds the image just below, and is24h later selects the title style and
            // whether the sticker appears.
            val product = item
            val imageUrl = product.imageUrl
            val is24h = product.is24h

            // Product image
            CommonComposables.ProductImage(
                fillMaxSize, imageUrl, null, null, null, androidx.compose.ui.layout.ContentScale.Fit, null, null, 0L,
                true, false, composerImpl, 805502982, 0, 1500
            )

            // Ad badge
            if (product.isRmnProduct) {
                // The badge branch and the empty branch use different group keys, so the composer
                // can tell which one ran before and replace the content when isRmnProduct flips.
                composerImpl.startReplaceGroup(2007026309)
                val badgeAlignment = androidx.compose.ui.Alignment.BottomEnd
                // Places the badge box at the bottom end of the image box, inset by padding(4).
                val badgeBoxModifier = with(androidx.compose.foundation.layout.BoxScopeInstance) { modifier.align(badgeAlignment) }.padding(4)
                val badgeBoxMeasurePolicy = maybeCachedBoxMeasurePolicy(contentAlignment, false)
                val badgeBoxKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                val badgeBoxLocalMap = composerImpl.currentCompositionLocalMap
                val badgeBoxMaterialized = composerImpl.materialize(badgeBoxModifier)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(createNode)
                } else {
                    composerImpl.useNode()
                }
                Updater<ComposeUiNode>(composerImpl).set(badgeBoxMeasurePolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composerImpl).set(badgeBoxLocalMap, setLocalMap)
                if (composerImpl.inserting || composerImpl.rememberedValue() != badgeBoxKeyHash) {
                    composerImpl.updateRememberedValue(badgeBoxKeyHash); composerImpl.apply(badgeBoxKeyHash, setKeyHash)
                }
                Updater<ComposeUiNode>(composerImpl).set(badgeBoxMaterialized, setModifier)
                // The badge has a fixed height from base 16 and is as wide as its text plus
                // horizontal padding from base 4. It sits on the badge background with the shared
                // corner shape.
                val badgeModifier = (((modifier.height(adaptiveDpF(sizeLevel, 16.0f))).wrapContentWidth()).background(AppColors.badgeBackground, shape)).padding(horizontal = adaptiveDpF(sizeLevel, 4.0f))
                val badgeStyle = AppTextStyles.badgeStyle(AppTextStyles.base)
                Text(
                    "Ad", badgeModifier, androidx.compose.ui.graphics.Color.White, 0L, null, null, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, badgeStyle, composerImpl, 390, 1572864, 65528
                )
                // Closes the badge box; the image box stays open until the endNode after
                // endReplaceGroup.
                composerImpl.endNode()
            } else {
                composerImpl.startReplaceGroup(1999461534)
            }
            composerImpl.endReplaceGroup()
            // Closes the image box, so the title box below becomes the column's next child.
            composerImpl.endNode()

            // Title box node
            val titleBoxModifier = modifier.fillMaxWidth(1.0f)
            // With top-start alignment, both the title text and the optional sticker anchor at the
            // box's top-left corner, so the sticker is drawn over the start of the title.
            val titleBoxMeasurePolicy = maybeCachedBoxMeasurePolicy(contentAlignment, false)
            val titleBoxKeyHash = composerImpl.compositeKeyHashCode.hashCode()
            val titleBoxLocalMap = composerImpl.currentCompositionLocalMap
            val titleBoxMaterialized = composerImpl.materialize(titleBoxModifier)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(createNode)
            } else {
                composerImpl.useNode()
            }
            Updater<ComposeUiNode>(composerImpl).set(titleBoxMeasurePolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composerImpl).set(titleBoxLocalMap, setLocalMap)
            if (composerImpl.inserting || composerImpl.rememberedValue() != titleBoxKeyHash) {
                composerImpl.updateRememberedValue(titleBoxKeyHash); composerImpl.apply(titleBoxKeyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composerImpl).set(titleBoxMaterialized, setModifier)
            val title = product.title
            val titleWidth = modifier.fillMaxWidth(1.0f)
            val titleTop = adaptiveDpF(sizeLevel, 8.0f)
            // The title takes the full width, with start, top and end padding from base 8 and a
            // minimum height from base 63, which keeps card heights even when titles are short.
            val titleModifier = (titleWidth.padding(start = adaptiveDpF(sizeLevel, 8.0f), top = titleTop, end = adaptiveDpF(sizeLevel, 8.0f))).heightIn(min = adaptiveDpF(sizeLevel, 63.0f))
            val titleStyle = AppTextStyles.titleStyle(AppTextStyles.base)
            val titleLineHeight = 21.sp
            // One style argument differs by is24h: in the 24h case it is built from
            // adaptiveDpF(sizeLevel, 28) converted to sp, otherwise a fixed value is passed.
            Text(
                title, titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 3, 0, null,
                TextStyle.a(
                    titleStyle, 0L, 0L, androidx.compose.ui.text.font.FontWeight.Normal, null, 0L, 0, titleLineHeight,
                    if (is24h) L0.p_2(adaptiveDpF(sizeLevel, 28.0f).value.sp, 2) else L0.p_2.c, null,
                    null, 0, 16383995
                ), composerImpl, 0, 3120, 55292
            )
            if (is24h) {
                composerImpl.startReplaceGroup(-1401628522)
                val stickerTop = adaptiveDpF(sizeLevel, 8.0f)
                // The sticker is 24 by 16 from base values. It uses the same start and top padding
                // as the title and is shifted down by base 3.
                val stickerModifier = ((modifier.padding(start = adaptiveDpF(sizeLevel, 8.0f), top = stickerTop)).size(adaptiveDpF(sizeLevel, 24.0f), adaptiveDpF(sizeLevel, 16.0f))).offset(y = adaptiveDpF(sizeLevel, 3.0f))
                Icon(
                    X4.b_2.b(R.drawable.ic_sticker_24h, composerImpl, 6), null, stickerModifier,
                    androidx.compose.ui.graphics.Color.Unspecified, composerImpl, 3120, 0
                )
            } else {
                composerImpl.startReplaceGroup(-1411330809)
            }
            composerImpl.endReplaceGroup()
            // Closes the title box; the price texts that follow are direct children of the column.
            composerImpl.endNode()
            // The sale price is formatted by formatIntWithPrefix with a dollar prefix, spans the
            // full width and is padded base 8 horizontally and base 4 vertically.
            Text(
                product.salePrice.formatIntWithPrefix("$"),
                modifier.fillMaxWidth(1.0f).padding(adaptiveDpF(sizeLevel, 8.0f), adaptiveDpF(sizeLevel, 4.0f)), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null,
                TextStyle.a(
                    AppTextStyles.priceStyle, AppColors.priceText, 0L, null, null, 0L, 0, 21.sp, null, null,
                    null, 0, 16646142
                ), composerImpl, 0,
                0, 65532
            )
            val originalPrice = product.originalPrice
            // A null originalPrice emits nothing but still opens a replace group, whose key
            // differs by one from the non-null branch so that switching between the two replaces
            // the group.
            if (originalPrice == null) {
                composerImpl.startReplaceGroup(-680954584)
            } else {
                composerImpl.startReplaceGroup(-680954583)
                val originalPriceText = originalPrice.toInt().formatIntWithPrefix("$")
                val originalPriceModifier = modifier.fillMaxWidth(1.0f).padding(start = adaptiveDpF(sizeLevel, 8.0f), end = adaptiveDpF(sizeLevel, 8.0f))
                val originalPriceStyle = AppTextStyles.originalPriceStyle
                val originalPriceColor = AppColors.originalPriceText
                val originalPriceLineHeight = 18.sp
                Text(
                    originalPriceText, originalPriceModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null,
                    TextStyle.a(
                        originalPriceStyle, originalPriceColor, 0L, androidx.compose.ui.text.font.FontWeight.Medium, null, 0L,
                        0, originalPriceLineHeight, null, null, null, 0,
                        16642042
                    ), composerImpl, 0, 0, 65532
                )
            }
            composerImpl.endReplaceGroup()
            // Closes the column opened at the top; each startReusableNode in this method is
            // matched by exactly one endNode.
            composerImpl.endNode()
        } else {
            // When nothing needs recomposing, the composer skips to the end of the group and keeps
            // the previous output.
            composerImpl.skipToGroupEnd()
        }
    }
}
