/*
 * Runs one three-argument function whose body is picked by the integer kind, and casts five
 * untyped captured values to the types that kind needs. Kind 0 launches a cart coroutine for an
 * item, a quantity and an action type. Kind 1 emits a tax-number input panel. Kind 2 emits order
 * detail content. Every other kind emits a search retry tip card. The UI kinds take the composer
 * from the second argument and drive Compose runtime internals directly, so their slot reads and
 * their group and node start/end calls must stay in the same order on every call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package tw.com.quavazo.app24h.ui.categories.region.product

import android.content.Context
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.ui.unit.sp
import composable.ComposableLambdas
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import resources.StringResourceHelper
import theme.AppTheme
import tw.com.quavazo.app24h.AppValueLambda
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.SizeScale
import tw.com.quavazo.app24h.service.ConstraintLayoutSupport
import tw.com.quavazo.app24h.ui.categories.region.active.ActiveActionLambda
import tw.com.quavazo.app24h.ui.collection.CollectionLambda
import tw.com.quavazo.app24h.ui.common.CommonActionLambda
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.ui.common.SharedInteraction
import tw.com.quavazo.app24h.ui.customer.account.AccountActionLambda
import tw.com.quavazo.app24h.ui.customer.cs.CustomerServiceLambda
import tw.com.quavazo.app24h.ui.customer.order.OrderDetailComposables
import tw.com.quavazo.app24h.ui.customer.order.OrderDetailVo
import tw.com.quavazo.app24h.ui.search.SearchActionLambda
import tw.com.quavazo.app24h.ui.search.SearchComposables
import tw.com.quavazo.app24h.ui.search.`SearchResultTipViewKt$OtherKeyWordTip$lambda$36$lambda$35$$inlined$ConstraintLayout$3`
import tw.com.quavazo.app24h.ui.search.`SearchResultTipViewKt$OtherKeyWordTip$lambda$36$lambda$35$$inlined$ConstraintLayout$4`
import tw.com.quavazo.app24h.ui.search.`SearchResultTipViewKt$OtherKeyWordTip$lambda$36$lambda$35$$inlined$ConstraintLayout$5`
import tw.com.quavazo.app24h.util.scaledDp
import tw.com.quavazo.app24h.AppScreen
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.focus.FocusManager
import androidx.compose.animation.core.MutableTransitionState
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet

/**
 * Three-argument lambda whose body is selected by [kind].
 */
class RegionProductLambda(
    @JvmField val capturedA: Any?,
    @JvmField val capturedB: Any?,
    @JvmField val capturedE: Any?,
    @JvmField val capturedC: Any?,
    @JvmField val capturedD: Any?,
    @JvmField val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Builds a kind 1 instance. The focus manager goes to capturedA, the drawer state to
     * capturedB, the tax number to capturedC, its error flag to capturedD and the panel visibility
     * flag to capturedE, matching the casts in branch 1.
     */
    constructor(
        focusRequester: FocusManager,
        drawerState: MutableTransitionState<Boolean>,
        taxNo: MutableState<Any?>,
        taxNoErr: MutableState<Any?>,
        showTaxInput: MutableState<Any?>,
    ) : this(focusRequester, drawerState, showTaxInput, taxNo, taxNoErr, 1)

    /**
     * Builds a kind 2 instance. Scope and onAction swap places, so scope lands in capturedA and
     * onAction in capturedB. Context goes to capturedE, trigger to capturedC and the order detail
     * state to capturedD, as branch 2 casts them.
     */
    constructor(
        onAction: Function1<*, *>,
        scope: CoroutineScope,
        context: Context,
        trigger: MutableState<Any?>,
        orderDetail: MutableState<Any?>,
    ) : this(scope, onAction, context, trigger, orderDetail, 2)

    /**
     * Returns Unit from every branch. Each branch casts the captured fields and arguments without
     * checks, so a value of the wrong type throws ClassCastException at the cast. Kind 0 and any
     * kind other than 0, 1 or 2 can only be built through the primary constructor. For example,
     * kind 7 runs the search tip branch.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            // p1 is the cart item, p2 the quantity and p3 the action type. This branch only
            // launches work and emits no UI.
            0 -> {
                // cart action for a product item
                val scope = capturedA as CoroutineScope
                val prodViewModel = capturedB as ProductListViewModel
                val ctx = capturedE as Context
                val triggerAddToCart = capturedC as MutableState<Any?>
                val showProgress = capturedD as MutableState<Any?>
                val cartItem = p1 as CartItemVo
                val qty = p2 as Int
                val actionType = p3 as CartActionEnum
                // Launches in the captured scope and returns at once, without waiting for the cart
                // action. The view model, context, item, quantity, action type and both states are
                // handed to CartActionCoroutine.
                scope.launch(
                    block = CartActionCoroutine(
                        prodViewModel, ctx, cartItem, qty, actionType, triggerAddToCart, showProgress, null
                    )
                )
                return Unit
            }
            // Reads the composer from p2 and ignores p1 and p3. Unlike kind 2 and the default
            // branch, it has no skip check and emits its whole tree on every call.
            1 -> {
                // tax number input panel
                val focusRequester = capturedA as FocusManager
                val drawerState = capturedB as MutableTransitionState<Boolean>
                val taxNo = capturedC as MutableState<Any?>
                val taxNoErr = capturedD as MutableState<Any?>
                val showTaxInput = capturedE as MutableState<Any?>
                val composer = p2 as Composer
                // Fills the available space on a white rectangle. This becomes the base modifier
                // of the outer column.
                val background = Modifier.fillMaxSize().background(
                    Color.White,
                    RectangleShape
                )
                val composerImpl = composer as Composer
                // Each rememberedValue call returns the next stored slot, so these reads follow a
                // fixed sequence. Adding, removing or reordering any remember step here shifts
                // every later slot.
                var rememberedSource = composerImpl.rememberedValue()
                val empty = Composer.Empty
                // Composer.Empty marks a slot that has not been filled yet, so the shared
                // interaction source is stored only on first composition.
                if (rememberedSource === empty) {
                    rememberedSource = SharedInteraction.source
                    composerImpl.updateRememberedValue(rememberedSource)
                }
                val interactionSource = rememberedSource as MutableInteractionSource
                // The background click lambda is rebuilt only when the focus manager instance
                // differs from the last call or the slot is empty. Otherwise the stored
                // CommonActionLambda is reused.
                val focusChanged = composerImpl.changedInstance(focusRequester)
                var rememberedClick = composerImpl.rememberedValue()
                if (focusChanged || rememberedClick === empty) {
                    rememberedClick = CommonActionLambda(focusRequester, 2)
                    composerImpl.updateRememberedValue(rememberedClick)
                }
                // Tapping anywhere on the panel background runs that lambda with no visual
                // feedback, because indication is null.
                val clickableModifier = background.clickable(interactionSource = interactionSource, indication = null, onClick = rememberedClick as () -> Unit)
                val arrangement = Arrangement.Top
                val alignment = Alignment.Start
                // outer column node
                val columnPolicy = columnMeasurePolicy(arrangement, alignment, composerImpl, 0)
                // The composite key hash is captured before the node starts, so it identifies this
                // position in the composition.
                val hash = java.lang.Long.hashCode(composerImpl.compositeKeyHashCode)
                val localMap = composerImpl.currentCompositionLocalMap
                val materialized = composerImpl.materialize(clickableModifier)
                val nodeFactory = ComposeUiNode.Constructor
                // Opens the outer node, which the last endNode of this branch closes. On first
                // composition a new node is created; later calls reuse the existing one.
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                // Updater.set writes the measure policy and the composition locals onto the node.
                // It applies each value only when inserting or when it differs from the stored
                // value.
                Updater<ComposeUiNode>(composerImpl).set(columnPolicy, setMeasurePolicy)
                val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
                Updater<ComposeUiNode>(composerImpl).set(localMap, setLocalMap)
                val setHash = ComposeUiNode.SetCompositeKeyHash
                // The key hash is written only on insertion or when the hash stored in its slot
                // differs.
                if (composerImpl.inserting || composerImpl.rememberedValue() != hash) {
                    composerImpl.updateRememberedValue(hash); composerImpl.apply(hash, setHash)
                }
                val setModifier = ComposeUiNode.SetModifier
                Updater<ComposeUiNode>(composerImpl).set(materialized, setModifier)
                val title = StringResourceHelper.get(composerImpl, R.string.invoice_add_tax_no)
                // The back action captures the drawer state and the tax number state. It is
                // rebuilt whenever the drawer state instance changes.
                val drawerChanged = composerImpl.changedInstance(drawerState)
                var rememberedBack = composerImpl.rememberedValue()
                if (drawerChanged || rememberedBack === empty) {
                    rememberedBack = AccountActionLambda(drawerState, taxNo, 0)
                    composerImpl.updateRememberedValue(rememberedBack)
                }
                // The top bar is the first child of the outer column and gets the title and the
                // remembered back action.
                CommonComposables.TopBarWithBack(
                    null, 0L, 0L, true, title, rememberedBack as () -> Unit, null, null, null, null, composerImpl,
                    3072, 967
                )
                if (!(1.0f > 0.0)) {
                    throw IllegalArgumentException("invalid weight; must be greater than zero")
                }
                // A weight of 1 with fill set makes the field column take all the height that the
                // top bar and the button box leave.
                val element = with(ColumnScopeInstance) { Modifier.weight(1.0f, true) }
                // The 16 and 20 padding values go through scaledDp against AppScreen.designWidth,
                // giving horizontal and vertical padding rather than raw dp.
                val verticalPadding = scaledDp(20, AppScreen.designWidth)
                val fieldModifier = element.padding(scaledDp(16, AppScreen.designWidth), verticalPadding
                )
                // text field column node
                val fieldPolicy = columnMeasurePolicy(arrangement, alignment, composerImpl, 0)
                val fieldHash = java.lang.Long.hashCode(composerImpl.compositeKeyHashCode)
                val fieldLocalMap = composerImpl.currentCompositionLocalMap
                val fieldMaterialized = composerImpl.materialize(fieldModifier)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                Updater<ComposeUiNode>(composerImpl).set(fieldPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composerImpl).set(fieldLocalMap, setLocalMap)
                if (composerImpl.inserting || composerImpl.rememberedValue() != fieldHash) {
                    composerImpl.updateRememberedValue(fieldHash); composerImpl.apply(fieldHash, setHash)
                }
                Updater<ComposeUiNode>(composerImpl).set(fieldMaterialized, setModifier)
                // The states are cast at read time, so taxNo must hold a String and taxNoErr a
                // Boolean.
                val taxNoValue = taxNo.value as String
                val label = StringResourceHelper.get(composerImpl, R.string.invoice_tax)
                val hint = StringResourceHelper.get(composerImpl, R.string.invoice_tax_hint)
                val tipLabel: String
                // With no error the tip is empty. With an error, an empty tax number shows the
                // hint again. For example, taxNo "" with taxNoErr true gives invoice_tax_hint,
                // while taxNo "123" gives invoice_tax_error.
                if (taxNoErr.value as Boolean) {
                    // Each side of the if opens its own replace group, so the string lookup in the
                    // error branch keeps a slot range apart from the empty branch.
                    composerImpl.startReplaceGroup(-1974138629)
                    tipLabel = StringResourceHelper.get(
                        composerImpl,
                        if ((taxNo.value as String).length == 0) R.string.invoice_tax_hint
                        else R.string.invoice_tax_error
                    )
                    composerImpl.endReplaceGroup()
                } else {
                    composerImpl.startReplaceGroup(-1068656124)
                    composerImpl.endReplaceGroup()
                    tipLabel = ""
                }
                // The change handler over taxNo and taxNoErr is stored on first composition. After
                // that it is reused without any change check.
                var rememberedChange = composerImpl.rememberedValue()
                if (rememberedChange === empty) {
                    rememberedChange = AppValueLambda(taxNo, taxNoErr, 9)
                    composerImpl.updateRememberedValue(rememberedChange)
                }
                // The field shows the current tax number, hint and tip, and sends edits to the
                // remembered handler.
                CommonComposables.FormTextField(
                    taxNoValue, rememberedChange as (Any?) -> Unit, 0.0f, label, hint, false, 0, 0, null, false,
                    false, 3, null, tipLabel, false, false, false, null, null, null, null, composerImpl, 48, 48, 0,
                    2086884
                )
                // Closes the text field column, so the next node becomes a sibling inside the
                // outer column.
                composerImpl.endNode()
                val buttonVertical = scaledDp(8, AppScreen.designWidth)
                val buttonHorizontal = scaledDp(16, AppScreen.designWidth)
                val buttonBoxModifier = Modifier.padding(buttonHorizontal, buttonVertical
                )
                // confirm button box node
                val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                val boxHash = java.lang.Long.hashCode(composerImpl.compositeKeyHashCode)
                val boxLocalMap = composerImpl.currentCompositionLocalMap
                val boxMaterialized = composerImpl.materialize(buttonBoxModifier)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                Updater<ComposeUiNode>(composerImpl).set(boxPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composerImpl).set(boxLocalMap, setLocalMap)
                if (composerImpl.inserting || composerImpl.rememberedValue() != boxHash) {
                    composerImpl.updateRememberedValue(boxHash); composerImpl.apply(boxHash, setHash)
                }
                Updater<ComposeUiNode>(composerImpl).set(boxMaterialized, setModifier)
                val confirmText = StringResourceHelper.get(composerImpl, R.string.btn_confirm)
                val buttonStyle = AppTheme.typography.buttonStyle
                // The confirm action over taxNo, taxNoErr and showTaxInput is stored once and
                // reused on later calls.
                var rememberedConfirm = composerImpl.rememberedValue()
                if (rememberedConfirm === empty) {
                    rememberedConfirm = ActiveActionLambda(taxNo, taxNoErr, showTaxInput, 2)
                    composerImpl.updateRememberedValue(rememberedConfirm)
                }
                CommonComposables.CommonButton(
                    false, confirmText, buttonStyle, null, null, 0.0f, null, rememberedConfirm as () -> Unit,
                    composerImpl, 12582912, 121
                )
                // Closes the button box, and the next call closes the outer column. The three
                // endNode calls pair with the three startReusableNode calls in reverse order of
                // opening.
                composerImpl.endNode()
                composerImpl.endNode()
                return Unit
            }
            // p2 is the composer and p3 the change flags, which decide whether this group can be
            // skipped.
            2 -> {
                // order detail list item
                val onAction = capturedB as (Any?) -> Unit
                val scope = capturedA as CoroutineScope
                val context = capturedE as Context
                val trigger = capturedC as MutableState<Any?>
                val orderDetail: State<Any?> = capturedD as MutableState<Any?>
                val composer = p2 as Composer
                val flags = p3 as Int
                // shouldRun is false only when bit 4 is set and bit 0 is clear. For example, flags
                // 16 gives 16 and 0x11 = 16, so shouldRun is false; flags 0 or 17 give true.
                // shouldExecute combines this with the low bit.
                val shouldRun = (flags and 0x11) != 16
                val changedBit = flags and 1
                val composerImpl = composer as Composer
                if (composerImpl.shouldExecute(shouldRun, changedBit)) {
                    // Each read goes through State.value, and the value must be an OrderDetailVo
                    // or the cast throws.
                    val orderInfo = (orderDetail.value as OrderDetailVo).orderInfo
                    val receiverInfo = (orderDetail.value as OrderDetailVo).receiverInfo
                    val isSubProd = (orderDetail.value as OrderDetailVo).isSubProd
                    // The non-short-circuit or runs all four checks every time. changed and
                    // changedInstance each consume a slot, so letting || skip one would shift the
                    // slots read after it. changedInstance compares by identity, while changed
                    // compares by equality.
                    val changed = composerImpl.changedInstance(scope) or composerImpl.changedInstance(context) or
                        composerImpl.changed(onAction) or composerImpl.changed(trigger)
                    var rememberedAction = composerImpl.rememberedValue()
                    if (changed || rememberedAction === Composer.Empty) {
                        // The action is rebuilt when any of those four inputs changed or the slot
                        // is empty. Otherwise the stored action is reused.
                        val action = androidx.compose.animation.core.a_2(scope, context, onAction, trigger, 28)
                        composerImpl.updateRememberedValue(action)
                        rememberedAction = action
                    }
                    // onAction is passed to the content directly and is also captured inside the
                    // remembered action.
                    OrderDetailComposables.OrderDetailContent(
                        orderInfo, receiverInfo, isSubProd, onAction, rememberedAction as (Any?) -> Unit,
                        composerImpl, 0
                    )
                } else {
                    // When skipping, nothing is emitted and the output from the previous
                    // composition of this group stays in place.
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // search retry tips card content
                val prodName = capturedA as String
                val mixProductSet = capturedB as List<*>
                val delState = capturedE as () -> Unit
                val recBtnTxt = capturedC as String
                val onBtnClick = capturedD as (Any?) -> Unit
                val composer = p2 as Composer
                val flags = p3 as Int
                val shouldRun = (flags and 0x11) != 16
                val changedBit = flags and 1
                val composerImpl = composer as Composer
                val executes = composerImpl.shouldExecute(shouldRun, changedBit)
                if (executes) {
                    val modifier = Modifier
                    // A non-blank product name gives 24 dp top and 32 dp bottom padding; a blank
                    // one gives 16 and 24. A name of only spaces counts as blank.
                    val columnModifier = modifier.fillMaxWidth(1.0f).padding(
                        if (!prodName.isBlank()) PaddingValues(top = 24.dp, bottom = 32.dp)
                        else PaddingValues(top = 16.dp, bottom = 24.dp)
                    )
                    val centerAlignment = Alignment.CenterHorizontally
                    // outer column node
                    val columnPolicy = columnMeasurePolicy(
                        Arrangement.spacedBy(20.dp), centerAlignment, composerImpl, 54
                    )
                    val hash = java.lang.Long.hashCode(composerImpl.compositeKeyHashCode)
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = composerImpl.materialize(columnModifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composerImpl).set(columnPolicy, setMeasurePolicy)
                    val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composerImpl).set(localMap, setLocalMap)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != hash) {
                        composerImpl.updateRememberedValue(hash); composerImpl.apply(hash, setHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composerImpl).set(materialized, setModifier)
                    val blank = prodName.isBlank()
                    val empty = Composer.Empty
                    // The site-wide row appears only when prodName is non-blank and differs from
                    // the fixed literal. Otherwise an empty replace group takes its place, so the
                    // endReplaceGroup below always has a matching start.
                    if (!blank && prodName != "\u5168\u7ad9") {
                        composerImpl.startReplaceGroup(-161764259)
                        // site-wide retry row node
                        val rowPolicy = rowMeasurePolicy(
                            Arrangement.spacedBy(8.dp), Alignment.CenterVertically, composerImpl, 54
                        )
                        val rowHash = java.lang.Long.hashCode(composerImpl.compositeKeyHashCode)
                        val rowLocalMap = composerImpl.currentCompositionLocalMap
                        val rowMaterialized = composerImpl.materialize(modifier)
                        composerImpl.startReusableNode()
                        if (composerImpl.inserting) {
                            composerImpl.createNode(nodeFactory)
                        } else {
                            composerImpl.useNode()
                        }
                        Updater<ComposeUiNode>(composerImpl).set(rowPolicy, setMeasurePolicy)
                        Updater<ComposeUiNode>(composerImpl).set(rowLocalMap, setLocalMap)
                        if (composerImpl.inserting || composerImpl.rememberedValue() != rowHash) {
                            composerImpl.updateRememberedValue(rowHash); composerImpl.apply(rowHash, setHash)
                        }
                        Updater<ComposeUiNode>(composerImpl).set(rowMaterialized, setModifier)
                        val titleStyle = AppTheme.typography.headlineStyle
                        val textColor = Color.Black
                        val fontWeight = FontWeight.Bold
                        val lineHeight = 24.sp
                        // The title is bold black text with a 24 sp line height over the headline
                        // style, and it carries a test tag.
                        Text(
                            "\u5728\u5168\u7ad9\u641c\u5c0b",
                            modifier.testTag("searchresult_retry_sitewide_title"), textColor,
                            0L, null, fontWeight, null, 0L, null, null, lineHeight, 0, false, 0, 0, null, titleStyle,
                            composerImpl, 197046, 6, 64472
                        )
                        var rememberedSource = composerImpl.rememberedValue()
                        if (rememberedSource === empty) {
                            rememberedSource = SharedInteraction.source
                            composerImpl.updateRememberedValue(rememberedSource)
                        }
                        val interactionSource = rememberedSource as MutableInteractionSource
                        val clickChanged = composerImpl.changed(delState)
                        var rememberedClick = composerImpl.rememberedValue()
                        // The tip button runs a SearchActionLambda over delState, rebuilt whenever
                        // delState is unequal to the last call. There is no ripple because
                        // indication is null.
                        if (clickChanged || rememberedClick === empty) {
                            rememberedClick = SearchActionLambda(5, delState)
                            composerImpl.updateRememberedValue(rememberedClick)
                        }
                        SearchComposables.TipButton(
                            modifier.clickable(interactionSource = interactionSource, indication = null, onClick = rememberedClick as () -> Unit).testTag(
                                "searchresult_retry_sitewide_btn"
                            ),
                            recBtnTxt, false, composerImpl, 0, 4
                        )
                        // Closes the site-wide row so that the keywords section becomes a sibling
                        // in the outer column.
                        composerImpl.endNode()
                    } else {
                        composerImpl.startReplaceGroup(-173341023)
                    }
                    composerImpl.endReplaceGroup()
                    // The keywords section, and the constraint layout tip before it, appear only
                    // when mixProductSet has at least one element. An empty list emits only an
                    // empty group.
                    if (!mixProductSet.isEmpty()) {
                        composerImpl.startReplaceGroup(-160552531)
                        // Uses the same prodName test as the site-wide row, so the row and the
                        // constraint layout tip appear together or not at all.
                        if (!prodName.isBlank() && prodName != "\u5168\u7ad9") {
                            composerImpl.startReplaceGroup(-160523701)
                            val tipModifier = modifier.fillMaxWidth(1.0f)
                            composerImpl.startReplaceGroup(-1003410150)
                            composerImpl.startReplaceGroup(212064437)
                            composerImpl.endReplaceGroup()
                            val density = composerImpl.consume(LocalDensity)
                            val rememberedMeasurer = composerImpl.rememberedValue()
                            // The measurer, layout scope and constraint set are each taken from
                            // their slot when it is filled. When a slot is empty, the matching
                            // ConstraintLayoutSupport helper is called instead.
                            val measurer = (
                                if (rememberedMeasurer === empty) ConstraintLayoutSupport.rememberMeasurer(density, composerImpl)
                                else rememberedMeasurer
                                ) as Measurer2
                            val rememberedScope = composerImpl.rememberedValue()
                            val layoutScope = (
                                if (rememberedScope === empty) ConstraintLayoutSupport.rememberLayoutScope(composerImpl)
                                else rememberedScope
                                ) as ConstraintLayoutScope
                            var rememberedVisible = composerImpl.rememberedValue()
                            if (rememberedVisible === empty) {
                                rememberedVisible = mutableStateOf(false)
                                composerImpl.updateRememberedValue(rememberedVisible)
                            }
                            val visibleState = rememberedVisible as MutableState<Any?>
                            val rememberedConstraints = composerImpl.rememberedValue()
                            val constraintState = (
                                if (rememberedConstraints === empty) {
                                    ConstraintLayoutSupport.rememberConstraintState(layoutScope, composerImpl)
                                } else {
                                    rememberedConstraints
                                }
                                ) as ConstraintSet
                            var rememberedRemeasure = composerImpl.rememberedValue()
                            if (rememberedRemeasure === empty) {
                                // neverEqualPolicy makes every write to this Unit state count as a
                                // change, so writing Unit again still makes its readers run again.
                                rememberedRemeasure = mutableStateOf(Unit, neverEqualPolicy())
                                composerImpl.updateRememberedValue(rememberedRemeasure)
                            }
                            val remeasureState = rememberedRemeasure as MutableState<Any?>
                            val measurerChanged = composerImpl.changedInstance(measurer)
                            // The measure policy over the remeasure, measurer, constraint and
                            // visibility values is rebuilt when the measurer instance changes or
                            // the slot is empty.
                            val policyChanged = composerImpl.changed(257) or measurerChanged
                            var rememberedPolicy = composerImpl.rememberedValue()
                            if (policyChanged || rememberedPolicy === empty) {
                                rememberedPolicy = CollectionLambda(remeasureState, measurer, constraintState, visibleState, 18)
                                composerImpl.updateRememberedValue(rememberedPolicy)
                            }
                            val measurePolicy = rememberedPolicy as MeasurePolicy
                            var rememberedHelpers = composerImpl.rememberedValue()
                            if (rememberedHelpers === empty) {
                                rememberedHelpers =
                                    `SearchResultTipViewKt$OtherKeyWordTip$lambda$36$lambda$35$$inlined$ConstraintLayout$3`(
                                        visibleState, constraintState
                                    )
                                composerImpl.updateRememberedValue(rememberedHelpers)
                            }
                            // The helper callback over the visibility and constraint states is
                            // built once and then reused.
                            val onHelpersChanged = rememberedHelpers as () -> Unit
                            val semanticsChanged = composerImpl.changedInstance(measurer)
                            var rememberedSemantics = composerImpl.rememberedValue()
                            // The semantics lambda captures the measurer and is rebuilt whenever
                            // the measurer instance changes.
                            if (semanticsChanged || rememberedSemantics === empty) {
                                rememberedSemantics =
                                    `SearchResultTipViewKt$OtherKeyWordTip$lambda$36$lambda$35$$inlined$ConstraintLayout$4`(
                                        measurer
                                    )
                                composerImpl.updateRememberedValue(rememberedSemantics)
                            }
                            // Takes the full-width modifier with the remembered semantics, the
                            // remembered content over the remeasure state, layout scope and helper
                            // callback, and the measure policy built above.
                            MultiMeasureLayout(
                                tipModifier.semantics(false, rememberedSemantics as (Any?) -> Unit
                                ),
                                ComposableLambdas.rememberLambda(
                                    1200550679,
                                    `SearchResultTipViewKt$OtherKeyWordTip$lambda$36$lambda$35$$inlined$ConstraintLayout$5`(
                                        remeasureState, layoutScope, onHelpersChanged
                                    ),
                                    composerImpl
                                ),
                                measurePolicy, composerImpl, 48, 0
                            )
                            // Closes the group opened just before the density read. The next
                            // endReplaceGroup closes either the tip group or the empty one.
                            composerImpl.endReplaceGroup()
                        } else {
                            composerImpl.startReplaceGroup(-173341023)
                        }
                        composerImpl.endReplaceGroup()
                        val horizontalPadding = 32.dp
                        // The keyword list is full width with 32 dp padding at its start and end.
                        val listModifier = modifier.fillMaxWidth(1.0f).padding(start = horizontalPadding, end = horizontalPadding)
                        // other keywords column node
                        val listPolicy = columnMeasurePolicy(
                            Arrangement.spacedBy(16.dp), centerAlignment, composerImpl, 54
                        )
                        val listHash = java.lang.Long.hashCode(composerImpl.compositeKeyHashCode)
                        val listLocalMap = composerImpl.currentCompositionLocalMap
                        val listMaterialized = composerImpl.materialize(listModifier)
                        composerImpl.startReusableNode()
                        if (composerImpl.inserting) {
                            composerImpl.createNode(nodeFactory)
                        } else {
                            composerImpl.useNode()
                        }
                        Updater<ComposeUiNode>(composerImpl).set(listPolicy, setMeasurePolicy)
                        Updater<ComposeUiNode>(composerImpl).set(listLocalMap, setLocalMap)
                        if (composerImpl.inserting || composerImpl.rememberedValue() != listHash) {
                            composerImpl.updateRememberedValue(listHash); composerImpl.apply(listHash, setHash)
                        }
                        Updater<ComposeUiNode>(composerImpl).set(listMaterialized, setModifier)
                        val titleStyle = AppTheme.typography.headlineStyle
                        val fontWeight = FontWeight.Bold
                        val lineHeight = 24.sp
                        val textColor = Color.Black
                        Text(
                            "\u8a66\u8a66\u5176\u4ed6\u95dc\u9375\u5b57",
                            modifier.testTag("searchresult_retry_otherkws_title"), textColor,
                            0L, null, fontWeight, null, 0L, null, null, lineHeight, 0, false, 0, 0, null, titleStyle,
                            composerImpl, 197046, 6, 64472
                        )
                        val spacing = 8.dp
                        // Lays out the items with 8 dp between them on both axes and centers each
                        // line horizontally. Its content is a remembered lambda over onBtnClick
                        // and mixProductSet.
                        FlowRow(
                            null,
                            Arrangement.spacedBy(spacing, centerAlignment),
                            Arrangement.spacedBy(spacing), null, 0, 0,
                            ComposableLambdas.rememberLambda(
                                1671539828, CustomerServiceLambda(3, onBtnClick, mixProductSet), composerImpl
                            ),
                            composerImpl, 1573296, 57
                        )
                        // Closes the keywords column. The following endReplaceGroup closes the
                        // mixProductSet group, and the last endNode closes the outer column.
                        composerImpl.endNode()
                    } else {
                        composerImpl.startReplaceGroup(-173341023)
                    }
                    composerImpl.endReplaceGroup()
                    composerImpl.endNode()
                } else {
                    // When skipping, the whole card keeps the output from its previous
                    // composition.
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
