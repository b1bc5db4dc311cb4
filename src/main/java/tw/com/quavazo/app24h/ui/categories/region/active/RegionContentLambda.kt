/*
 * Implements a two-argument function object whose behaviour is picked by an integer kind, with one
 * stored integer fed into whichever body runs. Most kinds treat the arguments as a Composer and a
 * changed-flags Int. They either emit UI directly (a spacer, icons, a centred FlowRow, a loading
 * card) or forward the stored integer to another composable. Kinds 19 and 20 instead take an index
 * and a ProductSearchVo and return a String key. Depending on kind, the stored integer serves as
 * scaling input to scaleWidthFactor, a string resource id, or a key offset. Kind 18 and the
 * fallback branch build a Box holding a Column through the Composer's node API directly, so their
 * start and end calls must stay paired.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package tw.com.quavazo.app24h.ui.categories.region.active

import androidx.compose.runtime.Composer
import app.home.campaign.ProductComposables
import theme.AppColors
import theme.AppTextStyles
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.setPaddingLayout
import tw.com.quavazo.app24h.ui.collection.CollectionScreenContent
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.customer.account.basic.SectionTitle
import tw.com.quavazo.app24h.ui.search.SearchIconButton
import tw.com.quavazo.app24h.util.scaleWidthFactor
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Updater
import androidx.compose.ui.draw.scale
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.Color

// Several small lambdas share this class; kind selects which body runs.
class RegionContentLambda(val width: Int, val kind: Int) : Function2<Any?, Any?, Any?> {

    /**
     * Drops its middle argument, so only width and kind reach the primary constructor; two
     * instances that differ only in that argument behave identically.
     */
    constructor(width: Int, ignored: Int, kind: Int) : this(width, kind)

    /**
     * Returns Unit for every composable kind and a String for kinds 19 and 20. Each branch casts
     * p1 and p2 to the types it expects, so passing the wrong argument pair for a kind throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        val primitive = kind
        // Every branch reads the stored integer only through this local, whatever it means for
        // that kind.
        val __context = this.width
        return when (primitive) {
            0 -> {
                var it = p1 as Composer
                val changed = p2 as Int
                val composer = it as androidx.compose.runtime.Composer
                // The body runs when the low two bits of changed are not 2, meaning the inputs may
                // have changed, or when shouldExecute allows it given bit 0. When it declines,
                // skipToGroupEnd must be called so the group stays balanced. The same check guards
                // every branch below that reads p2.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // An empty Box with only a height acts as vertical space. Its height is 64
                    // passed through scaleWidthFactor with the stored integer.
                    val height = scaleWidthFactor(64, __context)
                    Box(androidx.compose.ui.Modifier.height(height), composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            1 -> {
                var it = p1 as Composer
                // Forwards the stored integer with flag value 49 passed through
                // updateChangedFlags. This branch ignores p2 and runs no skip check of its own,
                // leaving that to the callee.
                BannerSpacer(__context, it, androidx.compose.runtime.updateChangedFlags(49))
                Unit
            }
            2 -> {
                var it = p1 as Composer
                // Same forwarding pattern with flag 1. Setting the low bit asks the callee's own
                // skip check to run its body.
                CollectionScreenContent.SalesRankBadge(__context, it, androidx.compose.runtime.updateChangedFlags(1))
                Unit
            }
            3 -> {
                var it = p1 as Composer
                val changed = p2 as Int
                val composer = it as androidx.compose.runtime.Composer
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // In this kind the stored integer is read as a string resource id, not a
                    // width. Every argument except the style is left at its default.
                    Text(androidx.compose.ui.res.stringResource(__context), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, AppTextStyles.bodyGroup.primary, composer, 0, 0, 65534)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            4 -> {
                var it = p1 as Composer
                CommonComposables.ProgressBar(__context, it, androidx.compose.runtime.updateChangedFlags(1))
                Unit
            }
            5 -> {
                var it = p1 as Composer
                // Same forwarding pattern as the kinds around it, but with flag value 7 instead of
                // 1.
                CommonComposables.DrawCategoryRow(__context, it, androidx.compose.runtime.updateChangedFlags(7))
                Unit
            }
            6 -> {
                var it = p1 as Composer
                CommonComposables.LoadingWithHeader(__context, it, androidx.compose.runtime.updateChangedFlags(49))
                Unit
            }
            7 -> {
                var it = p1 as Composer
                CommonComposables.ItemRows(__context, it, androidx.compose.runtime.updateChangedFlags(1))
                Unit
            }
            8 -> {
                var it = p1 as Composer
                CommonComposables.LoadingAnimation(__context, it, androidx.compose.runtime.updateChangedFlags(1))
                Unit
            }
            9 -> {
                var it = p1 as Composer
                CommonComposables.TwoColumnGrid(__context, it, androidx.compose.runtime.updateChangedFlags(1))
                Unit
            }
            10 -> {
                var it = p1 as Composer
                // Kinds 1 to 10 and 21 pass nothing but the stored integer and the composer, so
                // each callee receives a single Int as its only input.
                SectionTitle(__context, it, androidx.compose.runtime.updateChangedFlags(1))
                Unit
            }
            11 -> {
                var it = p1 as Composer
                val changed = p2 as Int
                val composer = it as androidx.compose.runtime.Composer
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Fallback factor used when the width can't be used or already equals the
                    // base.
                    val scaleRange = 1.0f
                    // Zero, any negative value and exactly 375 all take the 1.0 path, so a missing
                    // width never shrinks the icon to nothing.
                    val currentWidth = __context
                    val baseWidth = 375.0f
                    // Scale relative to a 375-wide layout, capped at 1.4
                    val scaleFactor = if (currentWidth <= 0 || currentWidth == baseWidth.toInt()) {
                        scaleRange
                    } else {
                        // Dividing an Int by a Float gives a Float ratio. For example, 450 gives
                        // 1.2, and 600 gives 1.6, which the next check caps to 1.4. A width of 300
                        // gives 0.8 because there is no lower bound.
                        val ratio = currentWidth / baseWidth
                        if (ratio >= 1.4f) {
                            1.4f
                        } else {
                            ratio
                        }
                    }
                    // Modifier.scale only changes drawing, not the layout size the icon reports,
                    // so neighbours don't move when the factor changes.
                    val iconModifier = androidx.compose.ui.Modifier.scale(scaleFactor)
                    val color = AppColors.hint
                    // The search icon is tinted with the hint colour at 30% alpha. A null content
                    // description leaves it out of accessibility announcements.
                    Icon(androidx.compose.ui.res.painterResource(R.drawable.ic_search), null, iconModifier,
                            color.copy(alpha = 0.3f), composer, 3120, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            12 -> {
                var it = p1 as Composer
                val changed = p2 as Int
                val composer = it as androidx.compose.runtime.Composer
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val rowModifier = androidx.compose.ui.Modifier.fillMaxWidth(1.0f)
                    // Padding is 16 at the start, 52 at the top, 16 at the end and 16 at the
                    // bottom, each scaled with the stored integer. Items are centred horizontally,
                    // and vertical gaps use a scaled spacedBy of 16.
                    val start = scaleWidthFactor(16, __context)
                    val end = scaleWidthFactor(16, __context)
                    // Row content comes from ProductComposables built with the same integer and
                    // kind 12. It is wrapped in rememberComposableLambda under a fixed key, so the
                    // same lambda instance is reused across recompositions at this call site.
                    FlowRow(rowModifier.padding(start,
                            scaleWidthFactor(52, __context), end, scaleWidthFactor(16, __context)),
                            androidx.compose.foundation.layout.Arrangement.Center,
                            androidx.compose.foundation.layout.Arrangement.spacedBy(scaleWidthFactor(16, __context)), null,
                            0, 0, androidx.compose.runtime.internal.rememberComposableLambda(1541743289, true, ProductComposables(__context, 12)), composer, 1572912, 56)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            13 -> {
                var it = p1 as Composer
                val changed = p2 as Int
                val composer = it as androidx.compose.runtime.Composer
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // A white arrow at a scaled size of 25. As in the other icon kinds, the
                    // content description is fixed English text, not a resource.
                    val arrowBack = androidx.compose.ui.res.painterResource(R.drawable.ic_arrow_left)
                    val tint = Color.White
                    val sıze = scaleWidthFactor(25, __context)
                    Icon(arrowBack, "Back",
                            androidx.compose.ui.Modifier.size(sıze), tint, composer, 3120, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            14 -> {
                var it = p1 as Composer
                val changed = p2 as Int
                val composer = it as androidx.compose.runtime.Composer
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Kinds 14 and 15 differ only in the drawable and content description; both
                    // draw at a scaled size of 40 in white.
                    val buttonText = androidx.compose.ui.res.painterResource(R.drawable.ic_home_camera_album)
                    val sıze = scaleWidthFactor(40, __context)
                    Icon(buttonText, "Open Gallery",
                            androidx.compose.ui.Modifier.size(sıze),
                            Color.White, composer, 3120, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            15 -> {
                var it = p1 as Composer
                val changed = p2 as Int
                val composer = it as androidx.compose.runtime.Composer
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val buttonText = androidx.compose.ui.res.painterResource(R.drawable.ic_home_camera_switch)
                    val sıze = scaleWidthFactor(40, __context)
                    Icon(buttonText, "Switch Camera",
                            androidx.compose.ui.Modifier.size(sıze),
                            Color.White, composer, 3120, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            16 -> {
                var it = p1 as Composer
                val changed = p2 as Int
                val composer = it as androidx.compose.runtime.Composer
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val arrowBack = androidx.compose.ui.res.painterResource(R.drawable.ic_home_camera_redo)
                    val tint = Color.White
                    // Kinds 16 and 17 differ only in the drawable and description; kind 16 reuses
                    // the description Back. Padding placed after size sits inside the 85 box, so
                    // the scaled bottom 35 is taken from the icon's own area and the drawable fits
                    // into what remains above it.
                    val sıze = scaleWidthFactor(85, __context)
                    Icon(arrowBack, "Back",
                            androidx.compose.ui.Modifier.size(
                            sıze).padding(0.0f, 0.0f, 0.0f, scaleWidthFactor(35, __context)), tint, composer, 3120, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            17 -> {
                var it = p1 as Composer
                val changed = p2 as Int
                val composer = it as androidx.compose.runtime.Composer
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val arrowBack = androidx.compose.ui.res.painterResource(R.drawable.ic_home_camera_confirm)
                    val tint = Color.White
                    val sıze = scaleWidthFactor(85, __context)
                    Icon(arrowBack, "Confirm",
                            androidx.compose.ui.Modifier.size(
                            sıze).padding(0.0f, 0.0f, 0.0f, scaleWidthFactor(35, __context)), tint, composer, 3120, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            18 -> {
                var it = p1 as Composer
                val changed = p2 as Int
                val composer = it as androidx.compose.runtime.Composer
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // A fixed 300 by 248 card with 8 rounded corners and 16 inner padding, all
                    // scaled. The background comes before the padding, so the white fills the
                    // whole card, padding included.
                    val dialogWidth = scaleWidthFactor(300, __context)
                    val dialogHeight = scaleWidthFactor(248, __context)
                    val modifier = androidx.compose.ui.Modifier
                    val boxModifier = (modifier.size(
                            dialogWidth, dialogHeight).background(Color.White,
                            androidx.compose.foundation.shape.RoundedCornerShape(scaleWidthFactor(8, __context)))).padding(scaleWidthFactor(16, __context))
                    // A Box policy that centres its content and doesn't propagate minimum
                    // constraints. It is written into the node created below.
                    val boxPolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.Center, false)
                    // Emit the outer box node
                    val boxKeyHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                    // These values are only read here; the Updater calls after the node exists
                    // write them into it.
                    val boxLocalMap = composer.currentCompositionLocalMap
                    val boxMaterialized = composer.materialize(boxModifier)
                    val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    // Opens a node that the second endNode at the end of this branch closes. A new
                    // node is created only while inserting; later compositions reuse the existing
                    // one through useNode.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
                    // Updater.set writes a value only when it differs from the one remembered for
                    // this slot, so unchanged policies and locals cost no node update on
                    // recomposition.
                    Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
                    val setLocalMap = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(boxLocalMap, setLocalMap)
                    val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    // The same change-only write as Updater.set, done by hand for the key hash.
                    if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                        composer.updateRememberedValue(boxKeyHash); composer.apply(boxKeyHash, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(boxMaterialized, setModifier)
                    // Emit the inner column node
                    val horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally
                    // The column stacks children from the top and centres them horizontally. This
                    // second node opens before the box closes, which is what makes it the box's
                    // child.
                    val columnPolicy = androidx.compose.foundation.layout.ColumnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top,
                            horizontalAlignment)
                    val columnKeyHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                    val columnLocalMap = composer.currentCompositionLocalMap
                    // The column gets the bare Modifier, so it has no size or padding of its own
                    // and sits inside the padded card.
                    val columnMaterialized = composer.materialize(modifier)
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
                    // The indicator colour comes from a fixed ARGB long, not from AppColors.
                    val indicatorColor = androidx.compose.ui.graphics.Color(4288796921L)
                    CircularProgressIndicator(modifier.size(
                            scaleWidthFactor(50, __context)), indicatorColor, 0.0f, 0L, 0, composer, 48, 28)
                    // setPaddingLayout is called between children, first with 25 and later with
                    // 16, so whatever it emits lands inside the column at those positions.
                    setPaddingLayout(25, __context, modifier, composer)
                    val textColor = Color.Black
                    val titleStyle = AppTextStyles.bodyGroup.heading
                    // Both texts are black and centred. The title uses the heading style and bold
                    // weight, and the hint uses the caption style and normal weight. The title
                    // passes 2 where the hint passes 0 in the same argument slot.
                    Text("\u52aa\u529b\u641c\u5c0b\u4e2d...", null, textColor, 0L, null,
                            androidx.compose.ui.text.font.FontWeight.Bold, null, 0L, null, androidx.compose.ui.text.style.TextAlign.Center, 0L, 2, false, 0, 0,
                            null, titleStyle, composer, 196998, 48, 62938)
                    setPaddingLayout(16, __context, modifier, composer)
                    val hintStyle = AppTextStyles.caption
                    Text("\u8acb\u7a0d\u7b49\u4e00\u4e0b", null, textColor, 0L, null,
                            androidx.compose.ui.text.font.FontWeight.Normal, null, 0L, null, androidx.compose.ui.text.style.TextAlign.Center, 0L, 0, false, 0, 0,
                            null, hintStyle, composer, 196998, 1572864, 64986)
                    // The first endNode closes the column and the second closes the box. Removing
                    // or reordering either one unbalances the node stack for everything emitted
                    // after this lambda.
                    composer.endNode()
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            19 -> {
                var it = p1 as Int
                // Takes an Int index and a ProductSearchVo and returns a String. The parentheses
                // make index plus the stored integer an Int sum before concatenation, so index 3
                // with a stored 10 and id A gives search_grid_A_13, not search_grid_A_310.
                val searchItem = p2 as ProductSearchVo
                ("search_grid_" + searchItem.id) + "_" + (it + __context)
            }
            20 -> {
                var it = p1 as Int
                // Same key form with a list prefix, so a grid key and a list key built from the
                // same item and index never collide.
                val searchItem = p2 as ProductSearchVo
                ("search_list_" + searchItem.id) + "_" + (it + __context)
            }
            21 -> {
                var it = p1 as Composer
                // The last delegating kind, forwarding the stored integer with flag 1 like kinds 2
                // and 4.
                SearchIconButton(__context, it, androidx.compose.runtime.updateChangedFlags(1))
                Unit
            }
            else -> {
                // Any kind outside 0 to 21, including negatives, lands here. The body matches kind
                // 18 line for line except for the title string, so layout changes to the loading
                // card must be made in both places.
                var it = p1 as Composer
                val changed = p2 as Int
                val composer = it as androidx.compose.runtime.Composer
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val dialogWidth = scaleWidthFactor(300, __context)
                    val dialogHeight = scaleWidthFactor(248, __context)
                    val modifier = androidx.compose.ui.Modifier
                    val boxModifier = (modifier.size(
                            dialogWidth, dialogHeight).background(Color.White,
                            androidx.compose.foundation.shape.RoundedCornerShape(scaleWidthFactor(8, __context)))).padding(scaleWidthFactor(16, __context))
                    val boxPolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.Center, false)
                    // Emit the outer box node
                    val boxKeyHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                    val boxLocalMap = composer.currentCompositionLocalMap
                    val boxMaterialized = composer.materialize(boxModifier)
                    val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    // Paired with the second endNode at the end of this branch, as in kind 18.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
                    val setLocalMap = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(boxLocalMap, setLocalMap)
                    val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                        composer.updateRememberedValue(boxKeyHash); composer.apply(boxKeyHash, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(boxMaterialized, setModifier)
                    // Emit the inner column node
                    val horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally
                    val columnPolicy = androidx.compose.foundation.layout.ColumnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top,
                            horizontalAlignment)
                    val columnKeyHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                    val columnLocalMap = composer.currentCompositionLocalMap
                    val columnMaterialized = composer.materialize(modifier)
                    // The column node opens inside the still-open box, making it the box's child.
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
                    val indicatorColor = androidx.compose.ui.graphics.Color(4288796921L)
                    CircularProgressIndicator(modifier.size(
                            scaleWidthFactor(50, __context)), indicatorColor, 0.0f, 0L, 0, composer, 48, 28)
                    // The gaps of 25 and 16 sit in the same column positions as in kind 18.
                    setPaddingLayout(25, __context, modifier, composer)
                    val textColor = Color.Black
                    val titleStyle = AppTextStyles.bodyGroup.heading
                    Text("\u8cc7\u6599\u8f09\u5165\u4e2d...", null, textColor, 0L, null,
                            androidx.compose.ui.text.font.FontWeight.Bold, null, 0L, null, androidx.compose.ui.text.style.TextAlign.Center, 0L, 2, false, 0, 0,
                            null, titleStyle, composer, 196998, 48, 62938)
                    setPaddingLayout(16, __context, modifier, composer)
                    val hintStyle = AppTextStyles.caption
                    Text("\u8acb\u7a0d\u7b49\u4e00\u4e0b", null, textColor, 0L, null,
                            androidx.compose.ui.text.font.FontWeight.Normal, null, 0L, null, androidx.compose.ui.text.style.TextAlign.Center, 0L, 0, false, 0, 0,
                            null, hintStyle, composer, 196998, 1572864, 64986)
                    // Closing order matches kind 18: first the column, then the box.
                    composer.endNode()
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
