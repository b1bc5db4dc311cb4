/*
 * Holds the bodies of several composable slots in one Function2 object: invoke treats its first
 * argument as the Composer and its second as the $changed flags, and kind chooses the body. Kinds
 * 0 to 3 emit their layout nodes inline. Each node is opened, given its measure policy,
 * composition locals, key hash and modifier, filled with children and then closed. Kinds 4 to 6
 * and every other value instead hand the composer, sizeScale and onAction to a screen composable.
 * Every branch passes onAction on, either directly or wrapped in a remembered lambda.
 */
package tw.com.quavazo.app24h.ui.common

import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.unit.sp
import theme.AppColors
import theme.AppTextStyles
import theme.title
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.ComposeUtil
import tw.com.quavazo.app24h.ui.customer.account.AccountActionLambda
import tw.com.quavazo.app24h.ui.home.HomeActionLambda
import tw.com.quavazo.app24h.ui.product.ProductActionLambda
import tw.com.quavazo.app24h.ui.product.ProductComposables
import tw.com.quavazo.app24h.ui.product.commentDetail.CommentDetailScreens
import tw.com.quavazo.app24h.ui.search.SearchResultScreens
import tw.com.quavazo.app24h.ui.search.SearchScreens
import tw.com.quavazo.app24h.ui.testlog.TestLogScreens
import tw.com.quavazo.app24h.util.DimenUtil
import tw.com.quavazo.app24h.util.scaleDp
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Updater
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode

// Composable body selected by kind; sizeScale feeds the dp scaling or the $changed flags.
@Suppress("UNCHECKED_CAST")
class ComposableSlotLambda : Function2<Any?, Any?, Any?> {
    /**
     * 0 to 6 select the branches below; any other value, including a negative one, runs the
     * TestLogContent branch.
     */
    @JvmField
    val kind: Int

    /**
     * This is the second argument of every scaleDp call in kinds 0 to 3. Kinds 4, 6 and the
     * default pass it as the first argument of their screen. Kind 5 ORs it with 1, so 6 becomes 7.
     */
    @JvmField
    val sizeScale: Int

    /**
     * The callback shared by all branches; kinds 2 and 3 wrap it before passing it on, and the
     * others pass it directly.
     */
    @JvmField
    val onAction: () -> Unit

    constructor(sizeScale: Int, onAction: () -> Unit, kind: Int) {
        this.kind = kind
        this.sizeScale = sizeScale
        this.onAction = onAction
    }

    /**
     * Sets the same three fields as the constructor above.
     */
    constructor(sizeScale: Int, onAction: () -> Unit, kind: Int, unused: Int) {
        this.kind = kind
        this.sizeScale = sizeScale
        this.onAction = onAction
    }

    /**
     * Always builds kind 4, so invoke draws CommentDetailContent with sizeScale as its first
     * argument.
     */
    constructor(onAction: () -> Unit, sizeScale: Int, unused: Int) {
        this.kind = 4
        this.onAction = onAction
        this.sizeScale = sizeScale
    }

    /**
     * Same as the first constructor, except that onAction comes before sizeScale in the parameter
     * list.
     */
    constructor(onAction: () -> Unit, sizeScale: Int, kind: Int, unused: Byte) {
        this.kind = kind
        this.onAction = onAction
        this.sizeScale = sizeScale
    }

    /**
     * p1 must be a Composer in every branch, and p2 must be an Int for kinds 0 to 3, or the casts
     * throw ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val modifierCompanion = androidx.compose.ui.Modifier
        // Composer.Empty is what rememberedValue returns for a slot that holds nothing yet; kinds
        // 2 and 3 compare against it so they build their callbacks only once.
        val emptyMarker = androidx.compose.runtime.Composer.Empty
        when (kind) {
            // Kinds 0 to 3 share one shape: read the flags, then either emit the body or skip the
            // whole group.
            0 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                val flags = p2 as Int
                // Only flags whose low two bits are exactly 2 make this false: 2 or 6 give false,
                // while 0, 1 and 3 give true.
                val skip = (flags and 3) != 2
                val composerImpl = composer as androidx.compose.runtime.Composer
                // shouldExecute decides from these values and the composer's state whether to run
                // the body; when it declines, skipToGroupEnd keeps what the previous composition
                // emitted for this group.
                if (composerImpl.shouldExecute(skip, flags and 1)) {
                    val modifier = androidx.compose.foundation.layout.e_2.I(
                        androidx.compose.foundation.layout.e_2.C(
                            modifierCompanion,
                            DimenUtil.scaleDpBy(sizeScale, -3.5f),
                            0.0f,
                            2,
                        ),
                        scaleDp(8, sizeScale),
                        0.0f,
                        0.0f,
                        0.0f,
                        14,
                    )
                    // The box measure policy aligns content TopStart and does not propagate min
                    // constraints to children.
                    val measurePolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, false)
                    val keyHash = composerImpl.compositeKeyHashCode.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap
                    // materialize resolves composed modifiers against the current composition
                    // before the node is opened, so the node receives a finished modifier chain.
                    val materialized = composerImpl.materialize(modifier)
                    val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    // Every layout node in this class is set up this way. A reusable node is
                    // opened, then created on first insertion or reused otherwise. Its measure
                    // policy, locals, key hash and modifier are set before any child is emitted,
                    // and endNode closes it.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composerImpl).set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composerImpl).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    // The key hash is applied only for a new node or when the remembered hash
                    // differs, so a recomposition with an unchanged hash skips that update.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        composerImpl.updateRememberedValue(keyHash); composerImpl.apply(keyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composerImpl).set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                    // onAction goes straight to ArrowButton with no remembered wrapper, unlike
                    // kinds 2 and 3.
                    CommonComposables.ArrowButton(
                        onAction,
                        AppColors.textPrimary,
                        "app_topbar_back_button",
                        null,
                        composerImpl,
                        432,
                    )
                    // Closes the box opened above, after its only child.
                    composerImpl.endNode()
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            1 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                val flags = p2 as Int
                val skip = (flags and 3) != 2
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute(skip, flags and 1)) {
                    // The outer column uses a FillElement modifier with Top arrangement and Start
                    // alignment; the inner column reuses the same arrangement and alignment.
                    val modifier: FillElement = androidx.compose.foundation.layout.y0_2.c
                    val verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top
                    val horizontalAlignment = androidx.compose.ui.Alignment.Start
                    val columnPolicy = androidx.compose.foundation.layout.columnMeasurePolicy(
                        verticalArrangement,
                        horizontalAlignment,
                        composerImpl,
                        0,
                    )
                    val keyHash = composerImpl.compositeKeyHashCode.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = composerImpl.materialize(modifier)
                    val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    // The setter keys are kept in locals so the inner column below can reuse them.
                    val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composerImpl).set(columnPolicy, setMeasurePolicy)
                    val setLocalMap = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composerImpl).set(localMap, setLocalMap)
                    val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        composerImpl.updateRememberedValue(keyHash); composerImpl.apply(keyHash, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composerImpl).set(materialized, setModifier)
                    // The title is a fixed literal here rather than a string resource, and
                    // onAction is passed unwrapped.
                    ProductComposables.PopupTitleBar("沒有收到驗證碼", null, onAction, composerImpl, 6, 2)
                    // The divider spans the full width, with thickness scaleDp(1, sizeScale) in
                    // the divider color.
                    androidx.compose.material3.HorizontalDivider(
                        modifierCompanion.fillMaxWidth(1.0f),
                        scaleDp(1, sizeScale),
                        AppColors.divider,
                        composerImpl,
                        390,
                        0,
                    )
                    // The inner column's modifier combines rememberScrollState, which keeps the
                    // scroll offset across recompositions, with scaleDp(16, sizeScale).
                    val scrollModifier = androidx.compose.foundation.layout.e_2.E(
                        androidx.compose.foundation.y_2.y(
                            modifierCompanion,
                            androidx.compose.foundation.rememberScrollState(composerImpl),
                            false,
                            14,
                        ),
                        scaleDp(16, sizeScale),
                    )
                    val innerColumnPolicy = androidx.compose.foundation.layout.columnMeasurePolicy(
                        verticalArrangement,
                        horizontalAlignment,
                        composerImpl,
                        0,
                    )
                    val innerKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                    val innerLocalMap = composerImpl.currentCompositionLocalMap
                    val innerMaterialized = composerImpl.materialize(scrollModifier)
                    // This second node nests inside the outer column because the outer one is
                    // still open; it reuses nodeFactory and the outer node's setter keys.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composerImpl).set(innerColumnPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composerImpl).set(innerLocalMap, setLocalMap)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != innerKeyHash) {
                        composerImpl.updateRememberedValue(innerKeyHash); composerImpl.apply(innerKeyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composerImpl).set(innerMaterialized, setModifier)
                    // A replace group with a fixed key wraps the loop, so a changing number of
                    // Text calls stays inside its own group. endReplaceGroup must run before the
                    // next sibling is emitted.
                    composerImpl.startReplaceGroup(-238158167)
                    // Four numbered tip literals, shown in list order.
                    val tips = listOf(elements =
                        arrayOf(
                            "1. \u8acb\u6aa2\u67e5\u5783\u573e\u90f5\u4ef6\u5323\uff0c\u9a57\u8b49\u78bc\u4fe1\u4ef6\u6709\u53ef\u80fd\u88ab\u8aa4\u5224\u70ba\u5783\u573e\u90f5\u4ef6\u3002",
                            "2. \u8acb\u78ba\u8a8d\u624b\u6a5f\u662f\u5426\u5b89\u88dd\u6514\u622a App \u6216\u52ff\u64fe\u6a21\u5f0f\uff0c\u907f\u514d\u63a5\u6536\u4e0d\u5230\u7c21\u8a0a\u3002",
                            "3. \u8acb\u6aa2\u67e5\u9580\u865f\u662f\u5426\u8a2d\u5b9a\u62d2\u6536\u5546\u696d\u7c21\u8a0a\uff0c\u67e5\u8a62\u6216\u95dc\u9589\u6b64\u529f\u80fd\u8acb\u806f\u7d61\u96fb\u4fe1\u5546\u3002",
                            "4. \u5982\u9700\u8981\u5176\u4ed6\u5354\u52a9\uff0c\u8acb\u5411\u5ba2\u670d\u4e2d\u5fc3\uff1a02-5555-0100 \u8aee\u8a62\u3002",
                        ),
                    ) as List<String>
                    // One Text per tip in textPrimary, each with a modifier built from scaleDp(8,
                    // sizeScale).
                    for (tip in tips) {
                        val tipStyle = AppTextStyles.regular(AppTextStyles.typography)
                        androidx.compose.material3.Text(
                            tip,
                            androidx.compose.foundation.layout.e_2.I(
                                modifierCompanion,
                                0.0f,
                                0.0f,
                                0.0f,
                                scaleDp(8, sizeScale),
                                7,
                            ),
                            AppColors.textPrimary,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            tipStyle,
                            composerImpl,
                            384,
                            1572864,
                            65528,
                        )
                    }
                    composerImpl.endReplaceGroup()
                    val serviceTimeStyle = AppTextStyles.regular(AppTextStyles.typography)
                    // This Text comes after the loop, outside the replace group, in textSecondary;
                    // its leading newline puts a blank line above it.
                    androidx.compose.material3.Text(
                        "\n服務時間：週一～週五 09:30-21:00，週六～週日 09:30-18:00",
                        null,
                        AppColors.textSecondary,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        serviceTimeStyle,
                        composerImpl,
                        390,
                        1572864,
                        65530,
                    )
                    // Nodes close in reverse order of opening: first the scrolling inner column,
                    // then the outer column.
                    composerImpl.endNode()
                    composerImpl.endNode()
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            2 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                val flags = p2 as Int
                val skip = (flags and 3) != 2
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute(skip, flags and 1)) {
                    // scaleDp(20, sizeScale) is applied as vertical padding first, then combined
                    // with scaleDp(16, sizeScale) into the centered box's modifier.
                    val imagePadding = scaleDp(20, sizeScale)
                    val paddedModifier = androidx.compose.foundation.layout.e_2.G(
                        modifierCompanion.padding(vertical = imagePadding),
                        scaleDp(16, sizeScale),
                        0.0f,
                        2,
                    )
                    val boxAlignment = androidx.compose.ui.Alignment.Center
                    val boxPolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(boxAlignment, false)
                    // Same node setup as kind 0, here for the centered outer box.
                    val keyHash = composerImpl.compositeKeyHashCode.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = composerImpl.materialize(paddedModifier)
                    val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composerImpl).set(boxPolicy, setMeasurePolicy)
                    val setLocalMap = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composerImpl).set(localMap, setLocalMap)
                    val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        composerImpl.updateRememberedValue(keyHash); composerImpl.apply(keyHash, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composerImpl).set(materialized, setModifier)
                    val columnAlignment = androidx.compose.ui.Alignment.CenterHorizontally
                    val defaultArrangement = androidx.compose.foundation.layout.Arrangement.Start
                    // The column policy comes from ComposeUtil.spacedColumnMeasurePolicy, given 4,
                    // sizeScale and horizontal centering.
                    val columnPolicy = ComposeUtil.spacedColumnMeasurePolicy(4, sizeScale, columnAlignment, composerImpl, 48)
                    val columnKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                    val columnLocalMap = composerImpl.currentCompositionLocalMap
                    // The middle column takes the bare Modifier companion, so it carries no
                    // modifiers of its own.
                    val columnMaterialized = composerImpl.materialize(modifierCompanion)
                    // This column is opened inside the box, before the box is closed.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composerImpl).set(columnPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composerImpl).set(columnLocalMap, setLocalMap)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != columnKeyHash) {
                        composerImpl.updateRememberedValue(columnKeyHash); composerImpl.apply(columnKeyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composerImpl).set(columnMaterialized, setModifier)
                    // The failure drawable is drawn as a square of scaleDp(92, sizeScale), fitted
                    // with ContentScale.Fit and no content description.
                    androidx.compose.foundation.Image(
                        S2.d_2.c(R.drawable.boxman_failure, composerImpl, 0),
                        null,
                        modifierCompanion.size(scaleDp(92, sizeScale)),
                        null,
                        androidx.compose.ui.layout.ContentScale.Fit,
                        0.0f,
                        composerImpl,
                        24624,
                        104,
                    )
                    // Title and body both come from string resources; the title adds 18.sp, 27.sp
                    // and FontWeight.Bold on top of the title style.
                    val title = T2.g_2.m(composerImpl, R.string.e_ticket_transfer_fail_title)
                    val titleStyle = AppTextStyles.typography.title
                    val titleFontSize = 18.sp
                    val titleLineHeight = 27.sp
                    val titleWeight = androidx.compose.ui.text.font.FontWeight.Bold
                    androidx.compose.material.Text(
                        title,
                        null,
                        AppColors.textPrimary,
                        titleFontSize,
                        null,
                        titleWeight,
                        0L,
                        null,
                        null,
                        titleLineHeight,
                        0,
                        false,
                        0,
                        0,
                        null,
                        titleStyle,
                        composerImpl,
                        200064,
                        6,
                        64466,
                    )
                    val content = T2.g_2.m(composerImpl, R.string.e_ticket_transfer_fail_content)
                    val bodyStyle = AppTextStyles.body
                    // The body text uses AppTextStyles.body with normal weight; the button below
                    // gets the same style.
                    androidx.compose.material.Text(
                        content,
                        null,
                        AppColors.textPrimary,
                        0L,
                        null,
                        androidx.compose.ui.text.font.FontWeight.Normal,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        bodyStyle,
                        composerImpl,
                        196992,
                        1572864,
                        65498,
                    )
                    // The button box reuses the centered alignment and gets a modifier built from
                    // scaleDp(20, sizeScale).
                    val buttonBoxModifier = androidx.compose.foundation.layout.e_2.I(
                        modifierCompanion,
                        0.0f,
                        scaleDp(20, sizeScale),
                        0.0f,
                        0.0f,
                        13,
                    )
                    val buttonBoxPolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(boxAlignment, false)
                    val buttonBoxKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                    val buttonBoxLocalMap = composerImpl.currentCompositionLocalMap
                    val buttonBoxMaterialized = composerImpl.materialize(buttonBoxModifier)
                    // Third node, the button box, opened inside the still-open column.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composerImpl).set(buttonBoxPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composerImpl).set(buttonBoxLocalMap, setLocalMap)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != buttonBoxKeyHash) {
                        composerImpl.updateRememberedValue(buttonBoxKeyHash); composerImpl.apply(buttonBoxKeyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composerImpl).set(buttonBoxMaterialized, setModifier)
                    // Both numbers passed to ActionButton derive from sizeScale: scaleDp(116,
                    // sizeScale) passed through N0.f, and scaleDp(32, sizeScale).
                    val buttonVerticalPadding = scaleDp(116, sizeScale)
                    val buttonHorizontalPadding = N0.f(buttonVerticalPadding)
                    val buttonSpacing = scaleDp(32, sizeScale)
                    // changed and rememberedValue each read the next slot, so this pair must run
                    // in the same order on every composition. A new AccountActionLambda(28,
                    // onAction) is built and remembered on first composition or when onAction
                    // differs from last time; otherwise the stored one is reused.
                    val actionValid = composerImpl.changed(onAction)
                    var needMoreText = composerImpl.rememberedValue()
                    if (actionValid || needMoreText === emptyMarker) {
                        needMoreText = AccountActionLambda(28, onAction)
                        composerImpl.updateRememberedValue(needMoreText)
                    }
                    // ActionButton gets the remembered wrapper, not onAction itself, so its
                    // callback stays the same instance while onAction is unchanged.
                    CommonComposables.ActionButton(
                        false,
                        "回到我的票券",
                        bodyStyle,
                        null,
                        buttonHorizontalPadding,
                        buttonSpacing,
                        null,
                        needMoreText as () -> Unit,
                        composerImpl,
                        432,
                        73,
                    )
                    androidx.appcompat.widget.A_2.x(composerImpl, true, true, true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            3 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                val flags = p2 as Int
                val skip = (flags and 3) != 2
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute(skip, flags and 1)) {
                    // A single column with no modifier holds the title bar, divider and web
                    // content, top to bottom.
                    val columnPolicy = androidx.compose.foundation.layout.columnMeasurePolicy(
                        androidx.compose.foundation.layout.Arrangement.Top,
                        androidx.compose.ui.Alignment.Start,
                        composerImpl,
                        0,
                    )
                    val keyHash = composerImpl.compositeKeyHashCode.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = composerImpl.materialize(modifierCompanion)
                    val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composerImpl).set(columnPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composerImpl).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        composerImpl.updateRememberedValue(keyHash); composerImpl.apply(keyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composerImpl).set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                    val title = T2.g_2.m(composerImpl, R.string.product_quick_set_popup_title)
                    // Same remember-on-change pattern as kind 2, here building
                    // ProductActionLambda(13, onAction) for the title bar.
                    val actionValid = composerImpl.changed(onAction)
                    var needMoreText = composerImpl.rememberedValue()
                    if (actionValid || needMoreText === emptyMarker) {
                        needMoreText = ProductActionLambda(13, onAction)
                        composerImpl.updateRememberedValue(needMoreText)
                    }
                    ProductComposables.PopupTitleBar(title, null, needMoreText as () -> Unit, composerImpl, 0, 2)
                    val dividerModifier = modifierCompanion.fillMaxWidth(1.0f)
                    val descriptionPadding = scaleDp(1, sizeScale)
                    // The divider gets fillMaxWidth, the divider color and scaleDp(1, sizeScale).
                    androidx.compose.material.f.c(dividerModifier, AppColors.divider, descriptionPadding, 0.0f, composerImpl, 54, 8)
                    // HomeActionLambda(20) captures nothing from this object, so it is remembered
                    // without a changed check and built only when the slot is empty.
                    var descriptionPadding2 = composerImpl.rememberedValue()
                    if (descriptionPadding2 === emptyMarker) {
                        descriptionPadding2 = HomeActionLambda(20)
                        composerImpl.updateRememberedValue(descriptionPadding2)
                    }
                    // WebContent receives a fixed string literal and the remembered callback.
                    ProductComposables.WebContent(
                        null,
                        "https://assets.shop.example/production/app/html/quick-set-desc-v2.html",
                        descriptionPadding2 as (Any?) -> Unit,
                        composerImpl,
                        432,
                        1,
                    )
                    // Closes the column, the only node this branch opens.
                    composerImpl.endNode()
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            4 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                // From kind 4 on, no flag check or node setup runs here, and p2 is not read; the
                // flags come from updateChangedFlags(7).
                CommentDetailScreens.CommentDetailContent(sizeScale, androidx.compose.runtime.updateChangedFlags(7), composer, onAction)
            }
            5 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                // The argument order differs here: onAction comes first, and the flags come from
                // sizeScale or 1. For example, sizeScale 4 gives 5, and 5 stays 5.
                SearchScreens.SearchContent(onAction, composer, androidx.compose.runtime.updateChangedFlags(sizeScale or 1))
            }
            6 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                // Same call shape as kind 4, but with updateChangedFlags(1).
                SearchResultScreens.ResultContent(sizeScale, androidx.compose.runtime.updateChangedFlags(1), composer, onAction)
            }
            else -> {
                val composer = p1 as androidx.compose.runtime.Composer
                // Any kind not matched above lands here, including negative values and numbers
                // above 6.
                TestLogScreens.TestLogContent(sizeScale, androidx.compose.runtime.updateChangedFlags(1), composer, onAction)
            }
        }
        // Every branch shares this return; the UI is emitted through the composer, not returned.
        return Unit
    }
}
