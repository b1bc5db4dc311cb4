/*
 * Supplies the bodies of many small composable lambdas through one Function3 class, where the
 * constructor index picks which body invoke runs. Because the parameters are typed Any?, one class
 * can stand in for lambdas whose first argument is a LazyGridItemScope, LazyItemScope,
 * LazyStaggeredGridItemScope, RowScope or String. Each body takes that value as p1, the Composer
 * as p2 and the changed bitmask as p3. It works out whether its inputs changed and asks the
 * composer whether to execute; if not, it calls skipToGroupEnd so the earlier output stays.
 * Executing bodies call a composable from another screen, emit one Text, or build a Box layout
 * node by hand and emit a Text inside it, which needs the internal runtime members the file-level
 * annotations allow.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package tw.com.quavazo.app24h.ui.customer.scanner

import android.content.res.Configuration
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.e_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.material3.f3_2
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.runtime.Updater
import androidx.compose.ui.materialize

import androidx.compose.ui.node.ComposeUiNode

import resources.StringResources
import androidx.compose.ui.text.style.TextAlign
import theme.AppColors
import theme.AppTextStyles

import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.ui.history.HistoryScreenKt
import tw.com.quavazo.app24h.ui.home.HomeScreenKt
import tw.com.quavazo.app24h.ui.notification.NotificationPageKt
import tw.com.quavazo.app24h.ui.product.ProductComposables
import tw.com.quavazo.app24h.util.scaledDp
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.sp

/**
 * Composable bodies for lazy list/grid items and button contents, selected by [caseIndex].
 */
class ScannerContentLambda(private val caseIndex: Int) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Dispatches on caseIndex, which is fixed at construction, so a given instance always runs the
     * same body. Every branch except 0 casts p2 to Composer and p3 to Int, so a caller passing
     * other types gets a ClassCastException before anything is composed. Whatever branch runs, the
     * method returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Indexes 0 to 28 have their own branches. Any other value, including a negative one,
        // falls through to else, which behaves exactly like 28.
        when (caseIndex) {
            0 -> run {
                p1 as Int
                val title = p2 as String
                val message = p3 as String
            }
            1 -> run {
                // The scope is never used, but the cast still runs. Handing this lambda a scope of
                // another type therefore throws before the composer is touched.
                val itemScope = p1 as LazyGridItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                // Bits 0 and 4 of changed are tested together. For changed 16, 16 and 0x11 is 16,
                // so shouldCompose is false. For changed 17 the mask gives 17, and for 0 it gives
                // 0; both make shouldCompose true.
                val shouldCompose = (changed and 0x11) != 16
                // Only the lowest bit of changed is forwarded to shouldExecute as its flags
                // argument.
                val flags = changed and 1
                // p2 must be an androidx.compose.runtime.Composer, not just any Composer, or this cast throws.
                val composerImpl = composer as androidx.compose.runtime.Composer
                // When shouldExecute returns false, the body is not rerun. The else branch then
                // calls skipToGroupEnd, which moves the composer past this group so the output
                // from the previous pass is kept.
                if (composerImpl.shouldExecute(shouldCompose, flags)) {
                    // Renders the shared placeholder with both floats at 0.0 and a null third
                    // argument. Cases 2, 4, 10, 24 and 25 make this same call with the same
                    // trailing 0 and 7.
                    CommonComposables.placeholderItem(0.0f, 0.0f, null, composerImpl, 0, 7)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            // Identical to case 1, including the placeholder call.
            2 -> run {
                val itemScope = p1 as LazyGridItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val flags = changed and 1
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute(shouldCompose, flags)) {
                    CommonComposables.placeholderItem(0.0f, 0.0f, null, composerImpl, 0, 7)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            3 -> run {
                val itemScope = p1 as LazyGridItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val flags = changed and 1
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute(shouldCompose, flags)) {
                    // Holds the bare Modifier companion, so each chain built from it starts empty.
                    // Both the Box's padded modifier and the Text's align modifier are derived
                    // from it independently.
                    val modifier = androidx.compose.ui.Modifier
                    // The Box fills the full width and gets a horizontal padding of 24 passed
                    // through scaledDp against AppScreen.designWidth. Vertical padding stays zero.
                    val paddedModifier = modifier.fillMaxWidth(1.0f).padding(horizontal = scaledDp(24, AppScreen.designWidth))
                    // Top-start is where the Box places children that carry no alignment of their
                    // own. The Text below overrides it with an align modifier.
                    val measurePolicy = maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, false)
                    // The composite key hash is reduced to an Int with hashCode. This lets it be
                    // stored as a remembered value and compared against the value stored on the
                    // next pass.
                    val hashCode = composerImpl.compositeKeyHashCode.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap
                    // materialize resolves the padded modifier against the current composition
                    // before it is applied to the node.
                    val materializedModifier = composerImpl.materialize(paddedModifier)
                    val constructor = ComposeUiNode.Constructor
                    // Box layout node: insert a new node or reuse the existing one, then apply its state
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        // A new node is built from ComposeUiNode.Constructor only while inserting.
                        // On recomposition, useNode moves onto the existing node so its properties
                        // are updated in place rather than the node being recreated.
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    // The node's properties are set only after createNode or useNode, so that each
                    // Updater.set targets the node just created or reused.
                    Updater<ComposeUiNode>(composerImpl).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composerImpl).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setHashCode = ComposeUiNode.SetCompositeKeyHash
                    // The hash is applied when inserting, or when the value remembered from the
                    // last pass differs; otherwise nothing happens. updateRememberedValue stores
                    // the new hash so the next comparison sees it.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != hashCode) {
                        composerImpl.updateRememberedValue(hashCode); composerImpl.apply(hashCode, setHashCode)
                    }
                    // The modifier is the last property set, after the measure policy, composition
                    // locals and key hash.
                    Updater<ComposeUiNode>(composerImpl).set(materializedModifier, ComposeUiNode.SetModifier)
                    // Built from the bare Modifier, not paddedModifier, so the Text receives only
                    // the centering. The padding stays on the Box.
                    val alignedModifier = with(androidx.compose.foundation.layout.BoxScopeInstance) { modifier.align(androidx.compose.ui.Alignment.Center) }
                    // Reads the string resource through the composer, so the read happens inside
                    // the Box's node group.
                    val text = StringResources.stringResource(composerImpl, R.string.subscribe_question)
                    val style = AppTextStyles.regularStyle(AppTextStyles.typography)
                    val lineHeight = 18.sp
                    val fontSize = 12.sp
                    val fontWeight = androidx.compose.ui.text.font.FontWeight.Normal

                    // Arguments follow material3 Text's positional order. Color is subscribeText,
                    // font size 12 sp, weight Normal, textAlign Center, line height 18 sp and
                    // style regularStyle. The explicit values override the matching fields of the
                    // style.
                    androidx.compose.material3.Text(
                        text, alignedModifier, AppColors.subscribeText, fontSize, null, fontWeight, null, 0L, null,
                        TextAlign.Center, lineHeight, 0, false, 0, 0, null, style, composerImpl, 200064, 1572870, 63952
                    )
                    // Closes the node opened by startReusableNode, which makes the Text emitted
                    // above the Box's only child. Every startReusableNode here is paired with
                    // exactly one endNode.
                    composerImpl.endNode()
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            4 -> run {
                val itemScope = p1 as LazyGridItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val flags = changed and 1
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute(shouldCompose, flags)) {
                    CommonComposables.placeholderItem(0.0f, 0.0f, null, composerImpl, 0, 7)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            5 -> run {
                val itemScope = p1 as LazyGridItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val flags = changed and 1
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute(shouldCompose, flags)) {
                    // The width comes from the Configuration composition local, not
                    // AppScreen.designWidth as in case 3. This cast throws if the local holds
                    // anything else.
                    val screenWidthDp = (composerImpl.consume(LocalConfiguration) as Configuration).screenWidthDp
                    val modifier = androidx.compose.ui.Modifier
                    // Only vertical padding is applied: 36 on top and bottom, scaled by the live
                    // screen width. The result can differ from device to device, while case 3
                    // always scales against designWidth.
                    val paddedModifier = modifier.fillMaxWidth(1.0f).padding(vertical = scaledDp(36, screenWidthDp))
                    // This differs from case 3 only in the alignment passed, androidx.compose.ui.Alignment.TopCenter instead of
                    // androidx.compose.ui.Alignment.TopStart.
                    val measurePolicy = maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.TopCenter, false)
                    // From here to endNode, the node is built in the same sequence as case 3:
                    // start, create or reuse, then measure policy, locals, hash and modifier.
                    val hashCode = composerImpl.compositeKeyHashCode.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materializedModifier = composerImpl.materialize(paddedModifier)
                    val constructor = ComposeUiNode.Constructor
                    // Box layout node: insert a new node or reuse the existing one, then apply its state
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composerImpl).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composerImpl).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setHashCode = ComposeUiNode.SetCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != hashCode) {
                        composerImpl.updateRememberedValue(hashCode); composerImpl.apply(hashCode, setHashCode)
                    }
                    Updater<ComposeUiNode>(composerImpl).set(materializedModifier, ComposeUiNode.SetModifier)
                    // The string used here is bottom_notice. Since the Text below gets no align
                    // modifier, the Box's TopCenter policy centers it horizontally inside the
                    // padding.
                    val text = StringResources.stringResource(composerImpl, R.string.bottom_notice)
                    // smallStyle is used here, whereas case 3 uses regularStyle.
                    val style = AppTextStyles.smallStyle(AppTextStyles.typography)
                    val color = AppColors.labelText
                    val fontWeight = androidx.compose.ui.text.font.FontWeight.Normal
                    // Uses the material Text, not material3, with color labelText, weight Normal
                    // and style smallStyle. The Text's modifier is only the test tag
                    // bottom_tip_text, which UI tests can use to find this node.
                    androidx.compose.material.Text(
                        text, modifier.testTag("bottom_tip_text"), color, 0L, null, fontWeight, 0L, null, null, 0L, 0,
                        false, 0, 0, null, style, composerImpl, 197040, 1572864, 65496
                    )
                    // Closes the Box node opened at startReusableNode above, as in case 3.
                    composerImpl.endNode()
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            6 -> run {
                val itemScope = p1 as LazyGridItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val flags = changed and 1
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute(shouldCompose, flags)) {
                    // Unlike the other placeholder calls, this one passes an empty string as the
                    // third argument and 384 and 3 as the trailing ints.
                    CommonComposables.placeholderItem(0.0f, 0.0f, "", composerImpl, 384, 3)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            7 -> run {
                val itemScope = p1 as LazyGridItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val flags = changed and 1
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute(shouldCompose, flags)) {
                    // The whole item is delegated to historySectionItem with a changed value of 0.
                    // Case 8 makes the identical call.
                    HistoryScreenKt.historySectionItem(composerImpl, 0)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            8 -> run {
                val itemScope = p1 as LazyGridItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val flags = changed and 1
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute(shouldCompose, flags)) {
                    HistoryScreenKt.historySectionItem(composerImpl, 0)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            9 -> run {
                val orderId = p1 as String
                val composer = p2 as Composer
                val changed = p3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val flags = changed and 1
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (!composerImpl.shouldExecute(shouldCompose, flags)) {
                    composerImpl.skipToGroupEnd()
                }
            }
            10 -> run {
                // Cases 10, 11 and 14 to 17 cast p1 to LazyItemScope. They must therefore be
                // invoked from a lazy list item, not a grid item, or the cast throws.
                val itemScope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val flags = changed and 1
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute(shouldCompose, flags)) {
                    CommonComposables.placeholderItem(0.0f, 0.0f, null, composerImpl, 0, 7)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            11 -> run {
                val itemScope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val flags = changed and 1
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute(shouldCompose, flags)) {
                    // The whole item is delegated to homeListItem with a changed value of 0.
                    HomeScreenKt.homeListItem(composerImpl, 0)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            12 -> run {
                // Button-content body: cases 12, 13, 20 and 27 take a RowScope as p1, the receiver
                // a button's content slot supplies.
                val buttonScope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val flags = changed and 1
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute(shouldCompose, flags)) {
                    // Label for the change-password button, tagged notify_detail_modifypwd_btn.
                    // Case 13 differs only in its string resource and test tag.
                    val text = StringResources.stringResource(composerImpl, R.string.notification_change_password)
                    val style = AppTextStyles.regularStyle(AppTextStyles.typography)
                    val fontWeight = androidx.compose.ui.text.font.FontWeight.Normal
                    val color = AppColors.labelText
                    // Shares its color, weight, style and trailing ints with the material Text in
                    // case 5. Only the text and the test tag differ.
                    androidx.compose.material.Text(
                        text, androidx.compose.ui.Modifier.testTag("notify_detail_modifypwd_btn"), color, 0L, null, fontWeight, 0L,
                        null, null, 0L, 0, false, 0, 0, null, style, composerImpl, 197040, 1572864, 65496
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            13 -> run {
                val buttonScope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val flags = changed and 1
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute(shouldCompose, flags)) {
                    // Label for the contact-service button, tagged notify_detail_contactus_btn.
                    // All other arguments match case 12.
                    val text = StringResources.stringResource(composerImpl, R.string.notification_contact_service)
                    val style = AppTextStyles.regularStyle(AppTextStyles.typography)
                    val fontWeight = androidx.compose.ui.text.font.FontWeight.Normal
                    val color = AppColors.labelText
                    androidx.compose.material.Text(
                        text, androidx.compose.ui.Modifier.testTag("notify_detail_contactus_btn"), color, 0L, null, fontWeight, 0L,
                        null, null, 0L, 0, false, 0, 0, null, style, composerImpl, 197040, 1572864, 65496
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            14 -> run {
                val itemScope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val flags = changed and 1
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute(shouldCompose, flags)) {
                    // Cases 14 to 17 all render notificationListItem with a changed value of 0.
                    // Whichever of these indexes is used, the output is the same.
                    NotificationPageKt.notificationListItem(composerImpl, 0)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            15 -> run {
                val itemScope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val flags = changed and 1
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute(shouldCompose, flags)) {
                    NotificationPageKt.notificationListItem(composerImpl, 0)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            16 -> run {
                val itemScope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val flags = changed and 1
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute(shouldCompose, flags)) {
                    NotificationPageKt.notificationListItem(composerImpl, 0)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            17 -> run {
                val itemScope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val flags = changed and 1
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute(shouldCompose, flags)) {
                    NotificationPageKt.notificationListItem(composerImpl, 0)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            18 -> run {
                // Grid header item with no Box: the padding and the test tag go straight onto the
                // Text's modifier.
                val itemScope = p1 as LazyGridItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val flags = changed and 1
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute(shouldCompose, flags)) {
                    // Both paddings are scaled against AppScreen.designWidth, 16 for the top and
                    // 8 for the bottom.
                    val topPadding = scaledDp(16, AppScreen.designWidth)
                    val bottomPadding = scaledDp(8, AppScreen.designWidth)
                    // The chain starts from the bare Modifier and applies padding first, then the
                    // test tag product_recommend_title.
                    val modifier = androidx.compose.ui.Modifier.padding(top = topPadding, bottom = bottomPadding).testTag("product_recommend_title")
                    val text = StringResources.stringResource(composerImpl, R.string.product_guess_title)
                    // headingStyle is the base style. The explicit size, line height and weight
                    // below override its matching fields.
                    val style = AppTextStyles.headingStyle(AppTextStyles.typography)
                    val fontSize = 16.sp
                    val lineHeight = 24.sp
                    val fontWeight = androidx.compose.ui.text.font.FontWeight.Bold
                    // Bold text at 16 sp on a 24 sp line height, in titleText color. textAlign is
                    // passed as null, so alignment is not overridden and comes from the style.
                    androidx.compose.material3.Text(
                        text, modifier, AppColors.titleText, fontSize, null, fontWeight, null, 0L, null, null,
                        lineHeight, 0, false, 0, 0, null, style, composerImpl, 200064, 1572870, 64464
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            19 -> run {
                // Cases 19 and 26 are the only ones that cast p1 to LazyStaggeredGridItemScope.
                // They fail if invoked from a regular grid or list.
                val itemScope = p1 as LazyStaggeredGridItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val flags = changed and 1
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute(shouldCompose, flags)) {
                    // Only a bottom padding of 4.0f is set; the other three sides stay zero.
                    val modifier = androidx.compose.ui.Modifier.padding(bottom = 4.0f)
                    val text = StringResources.stringResource(composerImpl, R.string.product_comment_detail_sort)
                    val style = AppTextStyles.regularStyle(AppTextStyles.typography)
                    val fontWeight = androidx.compose.ui.text.font.FontWeight.Medium

                    // Size 14 sp, line height 21 sp and weight Medium override the matching fields
                    // of regularStyle for the product_comment_detail_sort label.
                    androidx.compose.material3.Text(
                        text, modifier, 0L, 14.sp, null, fontWeight, null, 0L, null, null, 21.sp, 0,
                        false, 0, 0, null, style, composerImpl, 199728, 1572870, 64468
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            20 -> run {
                val buttonScope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val flags = changed and 1
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute(shouldCompose, flags)) {
                    // Confirm label for a button: white text, centered, with a 24 sp line height
                    // on the typography's button style. Case 27 is identical.
                    val text = StringResources.stringResource(composerImpl, R.string.btn_confirm)
                    val textStyle = AppTextStyles.typography.button
                    val lineHeight = 24.sp

                    androidx.compose.material3.Text(
                        text, null, androidx.compose.ui.graphics.Color.White, 0L, null, null, null, 0L, null,
                        TextAlign.Center, lineHeight, 0, false, 0, 0, null, textStyle, composerImpl, 384, 6, 63994
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            21 -> run {
                val itemScope = p1 as LazyGridItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val flags = changed and 1
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute(shouldCompose, flags)) {
                    // The height is 8 scaled against designWidth, the same scaling as the bottom
                    // padding in case 18.
                    val height = scaledDp(8, AppScreen.designWidth)

                    // Passes the composer and a Modifier holding only that height to e_2.j. Case
                    // 26 passes a full-width modifier instead.
                    e_2.j(composerImpl, androidx.compose.ui.Modifier.height(height))
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            22 -> run {
                val itemScope = p1 as LazyGridItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val flags = changed and 1
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (!composerImpl.shouldExecute(shouldCompose, flags)) {
                    composerImpl.skipToGroupEnd()
                }
            }
            23 -> run {
                val itemScope = p1 as LazyGridItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val flags = changed and 1
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute(shouldCompose, flags)) {
                    // The whole grid item is delegated to productListHeader with a changed value
                    // of 0.
                    ProductComposables.productListHeader(composerImpl, 0)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            24 -> run {
                val itemScope = p1 as LazyGridItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val flags = changed and 1
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute(shouldCompose, flags)) {
                    // Same placeholder call as cases 1, 2, 4, 10 and 25.
                    CommonComposables.placeholderItem(0.0f, 0.0f, null, composerImpl, 0, 7)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            25 -> run {
                val itemScope = p1 as LazyGridItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val flags = changed and 1
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute(shouldCompose, flags)) {
                    CommonComposables.placeholderItem(0.0f, 0.0f, null, composerImpl, 0, 7)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            26 -> run {
                val itemScope = p1 as LazyStaggeredGridItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val flags = changed and 1
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute(shouldCompose, flags)) {
                    // Passes the composer and a Modifier that fills the full width to e_2.j; no
                    // height is set.
                    e_2.j(composerImpl, androidx.compose.ui.Modifier.fillMaxWidth(1.0f))
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            27 -> run {
                val buttonScope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val flags = changed and 1
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute(shouldCompose, flags)) {
                    // Same confirm label as case 20: the same string, color, alignment, line
                    // height, style and trailing ints.
                    val text = StringResources.stringResource(composerImpl, R.string.btn_confirm)
                    val textStyle = AppTextStyles.typography.button
                    val lineHeight = 24.sp

                    androidx.compose.material3.Text(
                        text, null, androidx.compose.ui.graphics.Color.White, 0L, null, null, null, 0L, null,
                        TextAlign.Center, lineHeight, 0, false, 0, 0, null, textStyle, composerImpl, 384, 6, 63994
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            28 -> run {
                val itemScope = p1 as LazyGridItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val flags = changed and 1
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute(shouldCompose, flags)) {
                    // Passes null, 1, AppColors.progressIndicator and the composer to f3_2.c,
                    // followed by 432 and 1. The else branch makes the identical call.
                    f3_2.c(null, 1, AppColors.progressIndicator, composerImpl, 432, 1)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            else -> run {
                // Reached when caseIndex is 29 or above, or negative. Like case 28, it requires a
                // LazyGridItemScope as p1.
                val itemScope = p1 as LazyGridItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val flags = changed and 1
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute(shouldCompose, flags)) {
                    f3_2.c(null, 1, AppColors.progressIndicator, composerImpl, 432, 1)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
        }
        // Unit is returned on every path, including branches that only skipped. Callers expecting
        // the result of a Unit-returning composable lambda can therefore treat any instance the
        // same way.
        return Unit
    }
}
