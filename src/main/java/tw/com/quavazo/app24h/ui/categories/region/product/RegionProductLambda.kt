package tw.com.quavazo.app24h.ui.categories.region.product

import android.content.Context
import androidx.compose.foundation.layout.LayoutWeightElement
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
     * This overload stores its arguments out of parameter order: showTaxInput goes into capturedE,
     * taxNo into capturedC and taxNoErr into capturedD. Branch 1 of invoke reads the fields in
     * that same layout, so changing the order here also means changing those casts.
     */
    constructor(
        focusRequester: androidx.compose.ui.focus.g_2,
        drawerState: androidx.compose.animation.core.W_2,
        taxNo: androidx.compose.runtime.e0_2,
        taxNoErr: androidx.compose.runtime.e0_2,
        showTaxInput: androidx.compose.runtime.e0_2,
    ) : this(focusRequester, drawerState, showTaxInput, taxNo, taxNoErr, 1)

    /**
     * The first two arguments are swapped on the way in: scope is stored in capturedA and onAction
     * in capturedB. Branch 2 casts them back from those fields, so the two places must change
     * together.
     */
    constructor(
        onAction: Function1<*, *>,
        scope: CoroutineScope,
        context: Context,
        trigger: androidx.compose.runtime.e0_2,
        orderDetail: androidx.compose.runtime.e0_2,
    ) : this(scope, onAction, context, trigger, orderDetail, 2)

    /**
     * The meaning of each argument depends on kind. Kind 0 reads a cart item, an Int quantity and
     * an action enum. The other kinds read a composer from p2, and kinds 2 and above also read Int
     * flags from p3. A wrong type fails with ClassCastException at the cast. Every branch returns
     * Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Any kind other than 0, 1 or 2, including negative values, falls through to the search
        // tips branch.
        when (kind) {
            0 -> {
                // cart action for a product item
                val scope = capturedA as CoroutineScope
                val prodViewModel = capturedB as ProductListViewModel
                val ctx = capturedE as Context
                val triggerAddToCart = capturedC as androidx.compose.runtime.e0_2
                val showProgress = capturedD as androidx.compose.runtime.e0_2
                val cartItem = p1 as CartItemVo
                val qty = p2 as Int
                val actionType = p3 as CartActionEnum
                // launch returns immediately, so this invoke returns Unit before the cart work has
                // run; the outcome is only reported through the two captured states.
                scope.launch(
                    block = CartActionCoroutine(
                        prodViewModel, ctx, cartItem, qty, actionType, triggerAddToCart, showProgress, null
                    )
                )
                return Unit
            }
            1 -> {
                // tax number input panel
                val focusRequester = capturedA as androidx.compose.ui.focus.g_2
                val drawerState = capturedB as androidx.compose.animation.core.W_2
                val taxNo = capturedC as androidx.compose.runtime.e0_2
                val taxNoErr = capturedD as androidx.compose.runtime.e0_2
                val showTaxInput = capturedE as androidx.compose.runtime.e0_2
                val composer = p2 as androidx.compose.runtime.n_2
                val background = androidx.compose.foundation.y_2.h(
                    androidx.compose.foundation.layout.y0_2.c,
                    androidx.compose.ui.graphics.u.d,
                    androidx.compose.ui.graphics.z_2.a
                )
                val composerImpl = composer as androidx.compose.runtime.s_2
                var rememberedSource = composerImpl.P()
                val empty = androidx.compose.runtime.m_2.a
                // The slot is compared by identity with the sentinel m_2.a.
                // SharedInteraction.source is stored only on the first pass and the stored value
                // is read back afterwards.
                if (rememberedSource === empty) {
                    rememberedSource = SharedInteraction.source
                    composerImpl.m0(rememberedSource)
                }
                val interactionSource = rememberedSource as androidx.compose.foundation.interaction.j_2
                // A fresh click lambda is built only when the check on focusRequester reports a
                // change or the slot still holds the sentinel; otherwise the stored instance is
                // reused.
                val focusChanged = composerImpl.i(focusRequester)
                var rememberedClick = composerImpl.P()
                if (focusChanged || rememberedClick === empty) {
                    rememberedClick = CommonActionLambda(focusRequester, 2)
                    composerImpl.m0(rememberedClick)
                }
                val clickableModifier = androidx.compose.foundation.y_2.m(
                    background, interactionSource, null, false, null, rememberedClick as () -> Unit, 28
                )
                val arrangement = androidx.compose.foundation.layout.k_2.c
                val alignment = androidx.compose.ui.c_2.H
                // outer column node
                val columnPolicy = androidx.compose.foundation.layout.x_2.a(arrangement, alignment, composerImpl, 0)
                val hash = java.lang.Long.hashCode(composerImpl.T)
                val localMap = composerImpl.m()
                val materialized = androidx.compose.ui.a_2.c(composerImpl, clickableModifier)
                val nodeFactory = androidx.compose.ui.node.m_2.b
                // Each node opened with f0 is closed later by q(true): the outer column here, the
                // field column at 158 and the button box at 208. They are closed at 197, 231 and
                // 232 in reverse order, so these calls must stay balanced.
                composerImpl.f0()
                if (composerImpl.S) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.p0()
                }
                val setMeasurePolicy = androidx.compose.ui.node.m_2.f
                androidx.compose.runtime.b_2.v(composerImpl, setMeasurePolicy, columnPolicy)
                val setLocalMap = androidx.compose.ui.node.m_2.e
                androidx.compose.runtime.b_2.v(composerImpl, setLocalMap, localMap)
                val setHash = androidx.compose.ui.node.m_2.g
                // The hash is written only while inserting or when the stored value differs, which
                // avoids rewriting it on every pass.
                if (composerImpl.S || composerImpl.P() != hash) {
                    androidx.appcompat.widget.A_2.u(hash, composerImpl, hash, setHash)
                }
                val setModifier = androidx.compose.ui.node.m_2.d
                androidx.compose.runtime.b_2.v(composerImpl, setModifier, materialized)
                val title = StringResourceHelper.get(composerImpl, R.string.invoice_add_tax_no)
                val drawerChanged = composerImpl.i(drawerState)
                var rememberedBack = composerImpl.P()
                // The back action is rebuilt only when the drawerState check reports a change. It
                // also captures taxNo, but that value does not trigger a rebuild.
                if (drawerChanged || rememberedBack === empty) {
                    rememberedBack = AccountActionLambda(drawerState, taxNo, 0)
                    composerImpl.m0(rememberedBack)
                }
                CommonComposables.TopBarWithBack(
                    null, 0L, 0L, true, title, rememberedBack as () -> Unit, null, null, null, null, composerImpl,
                    3072, 967
                )
                // The weight has to be greater than zero before LayoutWeightElement is built; the
                // constant 1.0f always passes this check.
                if (!(1.0f > 0.0)) {
                    throw IllegalArgumentException("invalid weight; must be greater than zero")
                }
                // The second argument is true, so the field column takes up the full weighted
                // share of the remaining height.
                val element = LayoutWeightElement(1.0f, true)
                // The padding is 16 horizontal and 20 vertical, both scaled through SizeScale.BASE
                // before use.
                val verticalPadding = scaledDp(20, AppScreen.designWidth)
                val fieldModifier = androidx.compose.foundation.layout.e_2.F(
                    element, scaledDp(16, AppScreen.designWidth), verticalPadding
                )
                // text field column node
                val fieldPolicy = androidx.compose.foundation.layout.x_2.a(arrangement, alignment, composerImpl, 0)
                val fieldHash = java.lang.Long.hashCode(composerImpl.T)
                val fieldLocalMap = composerImpl.m()
                val fieldMaterialized = androidx.compose.ui.a_2.c(composerImpl, fieldModifier)
                composerImpl.f0()
                if (composerImpl.S) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.p0()
                }
                androidx.compose.runtime.b_2.v(composerImpl, setMeasurePolicy, fieldPolicy)
                androidx.compose.runtime.b_2.v(composerImpl, setLocalMap, fieldLocalMap)
                if (composerImpl.S || composerImpl.P() != fieldHash) {
                    androidx.appcompat.widget.A_2.u(fieldHash, composerImpl, fieldHash, setHash)
                }
                androidx.compose.runtime.b_2.v(composerImpl, setModifier, fieldMaterialized)
                val taxNoValue = taxNo.value as String
                val label = StringResourceHelper.get(composerImpl, R.string.invoice_tax)
                val hint = StringResourceHelper.get(composerImpl, R.string.invoice_tax_hint)
                val tipLabel: String
                // When the error flag is set, an empty tax number shows the hint text as the tip
                // and a non-empty one shows the error text. With no error, the tip is the empty
                // string.
                if (taxNoErr.value as Boolean) {
                    // Each branch opens a group with its own key and closes it with q(false), so
                    // both paths leave the group depth unchanged.
                    composerImpl.b0(-1974138629)
                    tipLabel = StringResourceHelper.get(
                        composerImpl,
                        if ((taxNo.value as String).length == 0) R.string.invoice_tax_hint
                        else R.string.invoice_tax_error
                    )
                    composerImpl.q(false)
                } else {
                    composerImpl.b0(-1068656124)
                    composerImpl.q(false)
                    tipLabel = ""
                }
                var rememberedChange = composerImpl.P()
                // This lambda is built once and then never replaced, so it keeps the taxNo and
                // taxNoErr instances captured on the first pass.
                if (rememberedChange === empty) {
                    rememberedChange = AppValueLambda(taxNo, taxNoErr, 9)
                    composerImpl.m0(rememberedChange)
                }
                CommonComposables.FormTextField(
                    taxNoValue, rememberedChange as (Any?) -> Unit, 0.0f, label, hint, false, 0, 0, null, false,
                    false, 3, null, tipLabel, false, false, false, null, null, null, null, composerImpl, 48, 48, 0,
                    2086884
                )
                composerImpl.q(true)
                val buttonVertical = scaledDp(8, AppScreen.designWidth)
                val buttonHorizontal = scaledDp(16, AppScreen.designWidth)
                val buttonBoxModifier = androidx.compose.foundation.layout.e_2.F(
                    androidx.compose.ui.p_2.a, buttonHorizontal, buttonVertical
                )
                // confirm button box node
                val boxPolicy = androidx.compose.foundation.layout.p_2.d(androidx.compose.ui.c_2.a, false)
                val boxHash = java.lang.Long.hashCode(composerImpl.T)
                val boxLocalMap = composerImpl.m()
                val boxMaterialized = androidx.compose.ui.a_2.c(composerImpl, buttonBoxModifier)
                composerImpl.f0()
                if (composerImpl.S) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.p0()
                }
                androidx.compose.runtime.b_2.v(composerImpl, setMeasurePolicy, boxPolicy)
                androidx.compose.runtime.b_2.v(composerImpl, setLocalMap, boxLocalMap)
                if (composerImpl.S || composerImpl.P() != boxHash) {
                    androidx.appcompat.widget.A_2.u(boxHash, composerImpl, boxHash, setHash)
                }
                androidx.compose.runtime.b_2.v(composerImpl, setModifier, boxMaterialized)
                val confirmText = StringResourceHelper.get(composerImpl, R.string.btn_confirm)
                val buttonStyle = AppTheme.typography.buttonStyle
                var rememberedConfirm = composerImpl.P()
                // Like the change handler, the confirm action is created on the first pass only
                // and keeps the first taxNo, taxNoErr and showTaxInput instances.
                if (rememberedConfirm === empty) {
                    rememberedConfirm = ActiveActionLambda(taxNo, taxNoErr, showTaxInput, 2)
                    composerImpl.m0(rememberedConfirm)
                }
                CommonComposables.CommonButton(
                    false, confirmText, buttonStyle, null, null, 0.0f, null, rememberedConfirm as () -> Unit,
                    composerImpl, 12582912, 121
                )
                composerImpl.q(true)
                composerImpl.q(true)
                return Unit
            }
            2 -> {
                // order detail list item
                val onAction = capturedB as (Any?) -> Unit
                val scope = capturedA as CoroutineScope
                val context = capturedE as Context
                val trigger = capturedC as androidx.compose.runtime.e0_2
                val orderDetail: androidx.compose.runtime.k1_2 = capturedD as androidx.compose.runtime.e0_2
                val composer = p2 as androidx.compose.runtime.n_2
                val flags = p3 as Int
                // The pass is skippable only when the masked flags equal exactly 16. For example,
                // flags 0x10 gives shouldRun false, while 0x11 or 0 gives true. The low bit is
                // passed on separately as changedBit.
                val shouldRun = (flags and 0x11) != 16
                val changedBit = flags and 1
                val composerImpl = composer as androidx.compose.runtime.s_2
                if (composerImpl.S(changedBit, shouldRun)) {
                    // The order detail is read and cast three times. If it is not an
                    // OrderDetailVo, the first cast throws before anything is emitted.
                    val orderInfo = (orderDetail.value as OrderDetailVo).orderInfo
                    val receiverInfo = (orderDetail.value as OrderDetailVo).receiverInfo
                    val isSubProd = (orderDetail.value as OrderDetailVo).isSubProd
                    // The checks are joined with `or`, not `||`. All four calls therefore run on
                    // every pass, and the number of calls stays the same no matter which one
                    // reports a change first.
                    val changed = composerImpl.i(scope) or composerImpl.i(context) or
                        composerImpl.g(onAction) or composerImpl.g(trigger)
                    var rememberedAction = composerImpl.P()
                    if (changed || rememberedAction === androidx.compose.runtime.m_2.a) {
                        val action = androidx.compose.animation.core.a_2(scope, context, onAction, trigger, 28)
                        composerImpl.m0(action)
                        rememberedAction = action
                    }
                    OrderDetailComposables.OrderDetailContent(
                        orderInfo, receiverInfo, isSubProd, onAction, rememberedAction as (Any?) -> Unit,
                        composerImpl, 0
                    )
                } else {
                    // This is the path taken when S reports nothing to do; the order detail
                    // content is not emitted on this pass.
                    composerImpl.V()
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
                val composer = p2 as androidx.compose.runtime.n_2
                val flags = p3 as Int
                val shouldRun = (flags and 0x11) != 16
                val changedBit = flags and 1
                val composerImpl = composer as androidx.compose.runtime.s_2
                val executes = composerImpl.S(changedBit, shouldRun)
                if (executes) {
                    val modifier = androidx.compose.ui.p_2.a
                    val columnModifier = androidx.compose.foundation.layout.e_2.D(
                        androidx.compose.foundation.layout.y0_2.f(modifier, 1.0f),
                        if (!prodName.isBlank()) androidx.compose.foundation.layout.e_2.i(0.0f, 24f, 0.0f, 32f, 5)
                        else androidx.compose.foundation.layout.e_2.i(0.0f, 16f, 0.0f, 24f, 5)
                    )
                    val centerAlignment = androidx.compose.ui.c_2.L
                    // outer column node
                    val columnPolicy = androidx.compose.foundation.layout.x_2.a(
                        androidx.compose.foundation.layout.k_2.h(20f), centerAlignment, composerImpl, 54
                    )
                    val hash = java.lang.Long.hashCode(composerImpl.T)
                    val localMap = composerImpl.m()
                    val materialized = androidx.compose.ui.a_2.c(composerImpl, columnModifier)
                    val nodeFactory = androidx.compose.ui.node.m_2.b
                    composerImpl.f0()
                    if (composerImpl.S) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.p0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.m_2.f
                    androidx.compose.runtime.b_2.v(composerImpl, setMeasurePolicy, columnPolicy)
                    val setLocalMap = androidx.compose.ui.node.m_2.e
                    androidx.compose.runtime.b_2.v(composerImpl, setLocalMap, localMap)
                    val setHash = androidx.compose.ui.node.m_2.g
                    if (composerImpl.S || composerImpl.P() != hash) {
                        androidx.appcompat.widget.A_2.u(hash, composerImpl, hash, setHash)
                    }
                    val setModifier = androidx.compose.ui.node.m_2.d
                    androidx.compose.runtime.b_2.v(composerImpl, setModifier, materialized)
                    val blank = prodName.isBlank()
                    val empty = androidx.compose.runtime.m_2.a
                    // The site-wide retry row appears only for a non-blank prodName that differs
                    // from this literal. The same test is repeated at 374, so keep the two
                    // conditions in step.
                    if (!blank && prodName != "\u5168\u7ad9") {
                        composerImpl.b0(-161764259)
                        // site-wide retry row node
                        val rowPolicy = androidx.compose.foundation.layout.t0_2.a(
                            androidx.compose.foundation.layout.k_2.h(8f), androidx.compose.ui.c_2.z, composerImpl, 54
                        )
                        val rowHash = java.lang.Long.hashCode(composerImpl.T)
                        val rowLocalMap = composerImpl.m()
                        val rowMaterialized = androidx.compose.ui.a_2.c(composerImpl, modifier)
                        composerImpl.f0()
                        if (composerImpl.S) {
                            composerImpl.l(nodeFactory)
                        } else {
                            composerImpl.p0()
                        }
                        androidx.compose.runtime.b_2.v(composerImpl, setMeasurePolicy, rowPolicy)
                        androidx.compose.runtime.b_2.v(composerImpl, setLocalMap, rowLocalMap)
                        if (composerImpl.S || composerImpl.P() != rowHash) {
                            androidx.appcompat.widget.A_2.u(rowHash, composerImpl, rowHash, setHash)
                        }
                        androidx.compose.runtime.b_2.v(composerImpl, setModifier, rowMaterialized)
                        val titleStyle = AppTheme.typography.headlineStyle
                        val textColor = androidx.compose.ui.graphics.u.b
                        val fontWeight = androidx.compose.ui.text.font.t_2.x
                        val lineHeight = 24.sp
                        androidx.compose.material3.w4_2.b(
                            "\u5728\u5168\u7ad9\u641c\u5c0b",
                            androidx.compose.ui.platform.a1.u(modifier, "searchresult_retry_sitewide_title"), textColor,
                            0L, null, fontWeight, null, 0L, null, null, lineHeight, 0, false, 0, 0, null, titleStyle,
                            composerImpl, 197046, 6, 64472
                        )
                        var rememberedSource = composerImpl.P()
                        if (rememberedSource === empty) {
                            rememberedSource = SharedInteraction.source
                            composerImpl.m0(rememberedSource)
                        }
                        val interactionSource = rememberedSource as androidx.compose.foundation.interaction.j_2
                        // The click lambda is keyed on delState, so a new delState instance
                        // replaces the stored SearchActionLambda.
                        val clickChanged = composerImpl.g(delState)
                        var rememberedClick = composerImpl.P()
                        if (clickChanged || rememberedClick === empty) {
                            rememberedClick = SearchActionLambda(5, delState)
                            composerImpl.m0(rememberedClick)
                        }
                        SearchComposables.TipButton(
                            androidx.compose.ui.platform.a1.u(
                                androidx.compose.foundation.y_2.m(
                                    modifier, interactionSource, null, false, null, rememberedClick as () -> Unit, 28
                                ),
                                "searchresult_retry_sitewide_btn"
                            ),
                            recBtnTxt, false, composerImpl, 0, 4
                        )
                        composerImpl.q(true)
                    } else {
                        // The skipped branch still opens a group, so the q(false) at 371 has a
                        // matching start on both paths.
                        composerImpl.b0(-173341023)
                    }
                    composerImpl.q(false)
                    // The keyword section and its title are emitted only when mixProductSet has at
                    // least one entry. An empty set emits only an empty group.
                    if (!mixProductSet.isEmpty()) {
                        composerImpl.b0(-160552531)
                        if (!prodName.isBlank() && prodName != "\u5168\u7ad9") {
                            composerImpl.b0(-160523701)
                            val tipModifier = androidx.compose.foundation.layout.y0_2.f(modifier, 1.0f)
                            composerImpl.b0(-1003410150)
                            composerImpl.b0(212064437)
                            composerImpl.q(false)
                            val density = composerImpl.k(androidx.compose.ui.platform.V0_2.h)
                            val rememberedMeasurer = composerImpl.P()
                            val measurer = (
                                if (rememberedMeasurer === empty) ConstraintLayoutSupport.rememberMeasurer(density, composerImpl)
                                else rememberedMeasurer
                                ) as androidx.constraintlayout.compose.y_2
                            val rememberedScope = composerImpl.P()
                            val layoutScope = (
                                if (rememberedScope === empty) ConstraintLayoutSupport.rememberLayoutScope(composerImpl)
                                else rememberedScope
                                ) as androidx.constraintlayout.compose.k_2
                            var rememberedVisible = composerImpl.P()
                            if (rememberedVisible === empty) {
                                // The flag starts as false and is created once; the measure policy
                                // and the helper lambda below share this same state object.
                                rememberedVisible = androidx.compose.runtime.b_2.q(false)
                                composerImpl.m0(rememberedVisible)
                            }
                            val visibleState = rememberedVisible as androidx.compose.runtime.e0_2
                            val rememberedConstraints = composerImpl.P()
                            val constraintState = (
                                if (rememberedConstraints === empty) {
                                    ConstraintLayoutSupport.rememberConstraintState(layoutScope, composerImpl)
                                } else {
                                    rememberedConstraints
                                }
                                ) as androidx.constraintlayout.compose.q_2
                            var rememberedRemeasure = composerImpl.P()
                            if (rememberedRemeasure === empty) {
                                // This state holds Unit; its value carries no data. It is shared
                                // between the measure policy and the content lambda.
                                rememberedRemeasure = androidx.compose.runtime.b_2.p(Unit, androidx.compose.runtime.W_2.c)
                                composerImpl.m0(rememberedRemeasure)
                            }
                            val remeasureState = rememberedRemeasure as androidx.compose.runtime.e0_2
                            val measurerChanged = composerImpl.i(measurer)
                            // The policy is rebuilt when either the e(257) check or the measurer
                            // check reports a change. `or` keeps both calls running on every pass.
                            val policyChanged = composerImpl.e(257) or measurerChanged
                            var rememberedPolicy = composerImpl.P()
                            if (policyChanged || rememberedPolicy === empty) {
                                rememberedPolicy = CollectionLambda(remeasureState, measurer, constraintState, visibleState, 18)
                                composerImpl.m0(rememberedPolicy)
                            }
                            val measurePolicy = rememberedPolicy as androidx.compose.ui.layout.W_2
                            var rememberedHelpers = composerImpl.P()
                            if (rememberedHelpers === empty) {
                                rememberedHelpers =
                                    `SearchResultTipViewKt$OtherKeyWordTip$lambda$36$lambda$35$$inlined$ConstraintLayout$3`(
                                        visibleState, constraintState
                                    )
                                composerImpl.m0(rememberedHelpers)
                            }
                            val onHelpersChanged = rememberedHelpers as () -> Unit
                            val semanticsChanged = composerImpl.i(measurer)
                            var rememberedSemantics = composerImpl.P()
                            // The semantics lambda captures only the measurer, so it is replaced
                            // only when the measurer check reports a change.
                            if (semanticsChanged || rememberedSemantics === empty) {
                                rememberedSemantics =
                                    `SearchResultTipViewKt$OtherKeyWordTip$lambda$36$lambda$35$$inlined$ConstraintLayout$4`(
                                        measurer
                                    )
                                composerImpl.m0(rememberedSemantics)
                            }
                            androidx.compose.ui.layout.y_2.a(
                                androidx.compose.ui.semantics.n_2.a(
                                    tipModifier, false, rememberedSemantics as (Any?) -> Unit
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
                            composerImpl.q(false)
                        } else {
                            composerImpl.b0(-173341023)
                        }
                        composerImpl.q(false)
                        // The keyword column is inset 32 on the left and right and has no vertical
                        // padding.
                        val horizontalPadding = 32f
                        val listModifier = androidx.compose.foundation.layout.e_2.I(
                            androidx.compose.foundation.layout.y0_2.f(modifier, 1.0f),
                            horizontalPadding, 0.0f, horizontalPadding, 0.0f, 10
                        )
                        // other keywords column node
                        val listPolicy = androidx.compose.foundation.layout.x_2.a(
                            androidx.compose.foundation.layout.k_2.h(16f), centerAlignment, composerImpl, 54
                        )
                        val listHash = java.lang.Long.hashCode(composerImpl.T)
                        val listLocalMap = composerImpl.m()
                        val listMaterialized = androidx.compose.ui.a_2.c(composerImpl, listModifier)
                        composerImpl.f0()
                        if (composerImpl.S) {
                            composerImpl.l(nodeFactory)
                        } else {
                            composerImpl.p0()
                        }
                        androidx.compose.runtime.b_2.v(composerImpl, setMeasurePolicy, listPolicy)
                        androidx.compose.runtime.b_2.v(composerImpl, setLocalMap, listLocalMap)
                        if (composerImpl.S || composerImpl.P() != listHash) {
                            androidx.appcompat.widget.A_2.u(listHash, composerImpl, listHash, setHash)
                        }
                        androidx.compose.runtime.b_2.v(composerImpl, setModifier, listMaterialized)
                        val titleStyle = AppTheme.typography.headlineStyle
                        val fontWeight = androidx.compose.ui.text.font.t_2.x
                        val lineHeight = 24.sp
                        val textColor = androidx.compose.ui.graphics.u.b
                        androidx.compose.material3.w4_2.b(
                            "\u8a66\u8a66\u5176\u4ed6\u95dc\u9375\u5b57",
                            androidx.compose.ui.platform.a1.u(modifier, "searchresult_retry_otherkws_title"), textColor,
                            0L, null, fontWeight, null, 0L, null, null, lineHeight, 0, false, 0, 0, null, titleStyle,
                            composerImpl, 197046, 6, 64472
                        )
                        val spacing = 8f
                        // The same 8 spacing is used between items along a line and between lines.
                        // Each entry of mixProductSet is rendered through CustomerServiceLambda
                        // with onBtnClick.
                        androidx.compose.foundation.layout.e_2.e(
                            null,
                            androidx.compose.foundation.layout.k_2.i(spacing, centerAlignment),
                            androidx.compose.foundation.layout.k_2.h(spacing), null, 0, 0,
                            ComposableLambdas.rememberLambda(
                                1671539828, CustomerServiceLambda(3, onBtnClick, mixProductSet), composerImpl
                            ),
                            composerImpl, 1573296, 57
                        )
                        composerImpl.q(true)
                    } else {
                        composerImpl.b0(-173341023)
                    }
                    // This closes the group opened by b0 at 373 or 501, whichever branch ran. 504
                    // then closes the outer column node opened at 297.
                    composerImpl.q(false)
                    composerImpl.q(true)
                } else {
                    // This is the path taken when S reports nothing to do; no tip content is
                    // emitted on this pass.
                    composerImpl.V()
                }
                return Unit
            }
        }
    }
}
