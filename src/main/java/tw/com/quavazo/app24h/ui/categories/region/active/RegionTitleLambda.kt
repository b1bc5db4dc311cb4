/*
 * Composable body that picks one UI piece by id: a region title, a top-bar title, a card, a column
 * holding a spinner and a label, a menu item, or a comment detail item. The card case builds a new
 * instance with id 3 as its content, so cases 2 and 3 nest. Each inline case asks the composer
 * whether to run and otherwise skips its group. value drives scaleDp sizes, the tag format or the
 * delegated composables, and text is the label shown.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package tw.com.quavazo.app24h.ui.categories.region.active

import androidx.compose.ui.unit.sp
import theme.appTextStyles
import theme.bodyVariant
import theme.cardShape
import theme.menuTextColor
import theme.titleTextColor
import theme.body
import tw.com.quavazo.app24h.service.formattedTestTag
import tw.com.quavazo.app24h.ui.product.commentDetail.CommentDetailItem
import tw.com.quavazo.app24h.util.hexToColor
import tw.com.quavazo.app24h.util.scaleDp
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Updater
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag

/**
 * 依 id 執行對應的 Composable 內容，value 與 text 為各內容共用的參數。
 */
class RegionTitleLambda : (androidx.compose.runtime.Composer, Int) -> Unit {
    /**
     * Selects the branch in invoke. Ids 0 to 4 are inline cases, and every other value, such as 5,
     * falls to CommentDetailItem.
     */
    val id: Int
    /**
     * Passed as scaleDp's second argument in cases 1 to 3, as the format argument in case 4, and
     * as the first argument to RegionTitle and CommentDetailItem.
     */
    val value: Int
    val text: String

    /**
     * Always yields id 0; the third argument is ignored.
     */
    constructor(value: Int, text: String, unusedFlag: Int) {
        id = 0
        this.value = value
        this.text = text
    }

    /**
     * Only constructor that takes an id; marker is not stored. Case 2 uses it with id 3.
     */
    constructor(value: Int, text: String, id: Int, marker: Byte) {
        this.id = id
        this.value = value
        this.text = text
    }

    /**
     * Text comes first and id is fixed at 5, which reaches the else branch; the last argument is
     * ignored.
     */
    constructor(text: String, value: Int, unusedFlag: Int) {
        id = 5
        this.text = text
        this.value = value
    }

    /**
     * flags carries the caller's changed bits. Only cases 1 to 4 read it, while case 0 and else
     * pass fixed updateChangedFlags values instead.
     */
    override fun invoke(composer: androidx.compose.runtime.Composer, flags: Int) {
        val baseModifier = androidx.compose.ui.Modifier
        when (id) {
            0 -> {
                RegionTitle(value, androidx.compose.runtime.updateChangedFlags(1), composer, text)
            }
            1 -> {
                val composerImpl = composer as androidx.compose.runtime.Composer
                // When the low two bits equal 2, the body may be skipped and shouldExecute
                // decides. A false result must end in skipToGroupEnd so the composer stays in
                // step.
                if (composerImpl.shouldExecute((flags and 3) != 2, flags and 1)) {
                    // Horizontal padding scales with value, and vertical padding is zero.
                    val titleModifier = baseModifier.testTag("app_topbar_title").padding(
                        scaleDp(8, value), 0.0f
                    )
                    val style = appTextStyles.body
                    val color = titleTextColor
                    val weight = androidx.compose.ui.text.font.FontWeight.Bold
                    val align = androidx.compose.ui.text.style.TextAlign.Center
                    Text(
                        text, titleModifier, color, 0L, null, weight, null, 0L, null, align, 0L, 2, false, 1, 0,
                        null, style, composerImpl, 196992, 3120, 54744
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            2 -> {
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute((flags and 3) != 2, flags and 1)) {
                    // The content lambda is remembered under a fixed key and carries the same
                    // value and text into the id 3 case.
                    androidx.compose.material.Card(
                        null, cardShape, Color.White, null,
                        scaleDp(8, value),
                        androidx.compose.runtime.internal.rememberComposableLambda(-1179278498, true, RegionTitleLambda(value, text, 3, 0.toByte())),
                        composerImpl, 1573296, 25
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            3 -> {
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute((flags and 3) != 2, flags and 1)) {
                    // Horizontal and vertical padding, scaled from 72 and 32.
                    val rowModifier = baseModifier.padding(scaleDp(72, value), scaleDp(32, value)
                    )
                    val alignment = androidx.compose.ui.Alignment.CenterHorizontally
                    val arrangement = androidx.compose.foundation.layout.Arrangement.Start
                    // Children stack vertically with scaleDp(24, value) spacing and are centred
                    // horizontally.
                    val measurePolicy = androidx.compose.foundation.layout.ColumnMeasurePolicy(
                        androidx.compose.foundation.layout.Arrangement.spacedBy(scaleDp(24, value), androidx.compose.ui.Alignment.CenterVertically),
                        alignment
                    )
                    val keyHash = composerImpl.compositeKeyHashCode.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = composerImpl.materialize(rowModifier)
                    val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    // Emits the layout node by hand. startReusableNode must pair with endNode
                    // below. A node is created only while inserting; otherwise the existing one is
                    // reused.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composerImpl).set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composerImpl).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only on first insert or when it differs from the
                    // remembered one, so an unchanged hash causes no node update.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        composerImpl.updateRememberedValue(keyHash); composerImpl.apply(keyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composerImpl).set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                    // The spinner and label are emitted between startReusableNode and endNode, so
                    // they become children of this node.
                    CircularProgressIndicator(
                        baseModifier.size(scaleDp(60, value)),
                        hexToColor("#A1D8F9"), 0.0f, 0L, 0, composerImpl, 0, 28
                    )
                    val style = appTextStyles.body
                    val weight = androidx.compose.ui.text.font.FontWeight.Bold
                    androidx.compose.material.Text(
                        text, null, 0L, 0L, null, weight, 0L, null, null, 0L, 0, false, 0, 0, null, style,
                        composerImpl, 196608, 0, 65502
                    )
                    composerImpl.endNode()
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            4 -> {
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute((flags and 3) != 2, flags and 1)) {
                    val style = appTextStyles.bodyVariant
                    val color = menuTextColor
                    val fontSize = 14.sp
                    val weight = androidx.compose.ui.text.font.FontWeight.Normal
                    // value is the single format argument for the tag pattern.
                    val itemModifier = formattedTestTag(
                        arrayOf<Any>(value), 1, "popup_cart_o2o_menu_item_%d", baseModifier
                    )
                    androidx.compose.material.Text(
                        text, itemModifier, color, fontSize, null, weight, 0L, null, null, 0L, 0, false, 0, 0,
                        null, style, composerImpl, 200064, 1572864, 65488
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            else -> {
                // Delegates with the same composer and a fixed updateChangedFlags value rather
                // than the incoming flags.
                CommentDetailItem(value, androidx.compose.runtime.updateChangedFlags(7), composer, text)
            }
        }
    }
}
