package tw.com.quavazo.app24h.ui.customer.cs

import androidx.compose.foundation.layout.t0_2
import androidx.compose.foundation.layout.y0_2
import androidx.compose.material3.n1_2
import androidx.compose.material3.w4_2
import com.google.android.gms.internal.mlkit_vision_barcode.R4_2
import com.google.android.gms.internal.mlkit_vision_internal_vkp.K7_2
import theme.AppColors
import theme.AppTextStyles
import tw.com.quavazo.app24h.AppConstants
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.ComposeUtilsKt
import tw.com.quavazo.app24h.ui.categories.region.active.ActiveRegionClickAction
import tw.com.quavazo.app24h.ui.collection.CollectionAction
import tw.com.quavazo.app24h.ui.common.EmptyInteractionSource
import tw.com.quavazo.app24h.ui.customer.order.ActivityDiscountItem
import tw.com.quavazo.app24h.ui.customer.order.CouponDiscountItem
import tw.com.quavazo.app24h.ui.customer.order.CreditPointsItem
import tw.com.quavazo.app24h.ui.customer.order.DiscountInfo
import tw.com.quavazo.app24h.ui.customer.order.EnvironmentPointsItem
import tw.com.quavazo.app24h.ui.customer.order.OnlineDiscountItem
import tw.com.quavazo.app24h.ui.customer.order.OrderActionFunction
import tw.com.quavazo.app24h.ui.customer.order.OrderBlocksKt
import tw.com.quavazo.app24h.ui.customer.order.OrderPayStatus
import tw.com.quavazo.app24h.ui.customer.order.OrderPayType
import tw.com.quavazo.app24h.ui.customer.order.OrderPaymentAction
import tw.com.quavazo.app24h.ui.customer.order.PayInfo
import tw.com.quavazo.app24h.ui.search.SearchScreenKt
import tw.com.quavazo.app24h.util.formatDecimalWithPrefix
import tw.com.quavazo.app24h.util.formatIntWithPrefix
import tw.com.quavazo.app24h.util.scaleWidthFactor

// Composable bodies shared by several screens; [kind] selects which one runs.
class OrderDetailRenderer(
    @JvmField val kind: Int,
    @JvmField val onAction: (Any?) -> Unit,
    @JvmField val items: List<Any>,
) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * Each kind reads only some of p1, p2 and p3. Only kind 0 reads p1, as an Int index. Kinds 1
     * and 2 never read p3, so they have no skip check and render their body on every call.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val modifier = androidx.compose.ui.p_2.a
        val empty = androidx.compose.runtime.m_2.a
        when (kind) {
            0 -> {
                val index = p1 as Int
                val composer = p2 as androidx.compose.runtime.n_2
                var changed = p3 as Int
                // The 4-or-2 bit is filled from e(index) only when the caller left both bits of
                // mask 6 clear. A caller that already set one of them decides that part of the
                // result itself.
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as androidx.compose.runtime.s_2).e(index)) 4 else 2
                }
                // The body runs unless bits 0x10 and 0x2 are set and bit 0x1 is clear. For
                // example, changed 18 gives 18 and falls through to V(), while 19 or 22 runs the
                // body.
                val shouldRun = (changed and 0x13) != 18
                val composerImpl = composer as androidx.compose.runtime.s_2
                if (composerImpl.S(changed and 1, shouldRun)) {
                    // items must hold a CouponSearchLoadLambda at this index. Another type throws
                    // ClassCastException, and an index outside items throws before anything is
                    // drawn.
                    val entry = items[index] as CouponSearchLoadLambda
                    val invalid = composerImpl.g(onAction) or composerImpl.g(entry)
                    var onClick = composerImpl.P()
                    // empty is the marker compared against each P() result. A new CollectionAction
                    // is built and handed to m0 when g() flags onAction or entry, or when P()
                    // returns that marker. Otherwise the value from P() is reused.
                    if (invalid || onClick == empty) {
                        onClick = CollectionAction(22, onAction, entry)
                        composerImpl.m0(onClick)
                    }
                    // The stored value is cast to a no-argument lambda, so whatever sits in that
                    // slot must implement () -> Unit or the cast throws.
                    K7_2.a(entry, onClick as () -> Unit, composerImpl, 0)
                } else {
                    composerImpl.V()
                }
            }
            1 -> {
                val composer = p2 as androidx.compose.runtime.n_2
                // In kind 1 the divider is drawn before the column and outside it. Kind 2 draws
                // its divider after the list instead.
                OrderBlocksKt.sectionDivider(0, 1, 0L, composer)
                val paddedModifier = androidx.compose.foundation.layout.e_2.E(
                    modifier,
                    scaleWidthFactor(16, AppConstants.designWidth)
                )
                val defaultArrangement = androidx.compose.foundation.layout.k_2.a
                val columnPolicy = androidx.compose.foundation.layout.x_2.a(
                    androidx.compose.foundation.layout.k_2.h(scaleWidthFactor(16, AppConstants.designWidth)),
                    androidx.compose.ui.c_2.H,
                    composer,
                    0
                )
                val composerImpl = composer as androidx.compose.runtime.s_2
                val columnKeyHash = composerImpl.T.hashCode()
                val columnLocalMap = composerImpl.m()
                val columnMaterialized = androidx.compose.ui.a_2.c(composer, paddedModifier)
                val columnFactory = androidx.compose.ui.node.m_2.b
                composerImpl.f0()
                // This same sequence runs for every nested row and column here. The measure
                // policy, local map, key hash and materialized modifier are written in that order
                // each time. The hash write is skipped only when S is false and P() still equals
                // the current key hash.
                if (composerImpl.S) {
                    composerImpl.l(columnFactory)
                } else {
                    composerImpl.p0()
                }
                androidx.compose.runtime.b_2.v(composer, androidx.compose.ui.node.m_2.f, columnPolicy)
                androidx.compose.runtime.b_2.v(composer, androidx.compose.ui.node.m_2.e, columnLocalMap)
                val columnSetHash = androidx.compose.ui.node.m_2.g
                if (composerImpl.S || composerImpl.P() != columnKeyHash) {
                    androidx.appcompat.widget.A_2.u(columnKeyHash, composerImpl, columnKeyHash, columnSetHash)
                }
                androidx.compose.runtime.b_2.v(composer, androidx.compose.ui.node.m_2.d, columnMaterialized)
                composerImpl.b0(-608566795)
                // Inside each discount row, every f0 is matched by a later q(true): the label row
                // closes first, then the outer row. The b0 before the loop is matched by the
                // q(false) after it. Adding or moving a call must keep these pairs balanced.
                items.forEachIndexed { index, element ->
                    val discount = element as DiscountInfo
                    // Only these five DiscountInfo types get the question icon. Any other subtype
                    // shows just its label and amount, and its row has no click target.
                    val hasHelp = discount is CreditPointsItem ||
                            discount is EnvironmentPointsItem ||
                            discount is ActivityDiscountItem ||
                            discount is CouponDiscountItem ||
                            discount is OnlineDiscountItem
                    val rowModifier = y0_2.f(modifier, 1.0f)
                    val centerVertically = androidx.compose.ui.c_2.z
                    val rowPolicy = t0_2.a(androidx.compose.foundation.layout.k_2.g, centerVertically, composer, 54)
                    val rowKeyHash = composerImpl.T.hashCode()
                    val rowLocalMap = composerImpl.m()
                    val rowMaterialized = androidx.compose.ui.a_2.c(composer, rowModifier)
                    val nodeFactory = androidx.compose.ui.node.m_2.b
                    composerImpl.f0()
                    if (composerImpl.S) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.p0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.m_2.f
                    androidx.compose.runtime.b_2.v(composer, setMeasurePolicy, rowPolicy)
                    val setLocalMap = androidx.compose.ui.node.m_2.e
                    androidx.compose.runtime.b_2.v(composer, setLocalMap, rowLocalMap)
                    val setHash = androidx.compose.ui.node.m_2.g
                    if (composerImpl.S || composerImpl.P() != rowKeyHash) {
                        androidx.appcompat.widget.A_2.u(rowKeyHash, composerImpl, rowKeyHash, setHash)
                    }
                    val setModifier = androidx.compose.ui.node.m_2.d
                    androidx.compose.runtime.b_2.v(composer, setModifier, rowMaterialized)
                    val labelRowPolicy = t0_2.a(
                        androidx.compose.foundation.layout.k_2.h(scaleWidthFactor(4, AppConstants.designWidth)),
                        centerVertically,
                        composer,
                        48
                    )
                    val labelKeyHash = composerImpl.T.hashCode()
                    val labelLocalMap = composerImpl.m()
                    val labelMaterialized = androidx.compose.ui.a_2.c(composer, modifier)
                    composerImpl.f0()
                    if (composerImpl.S) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.p0()
                    }
                    androidx.compose.runtime.b_2.v(composer, setMeasurePolicy, labelRowPolicy)
                    androidx.compose.runtime.b_2.v(composer, setLocalMap, labelLocalMap)
                    if (composerImpl.S || composerImpl.P() != labelKeyHash) {
                        androidx.appcompat.widget.A_2.u(labelKeyHash, composerImpl, labelKeyHash, setHash)
                    }
                    androidx.compose.runtime.b_2.v(composer, setModifier, labelMaterialized)
                    val label = T2.g_2.m(composer, discount.labelRes)
                    val labelStyle = AppTextStyles.labelStyle(AppTextStyles.typography)
                    val labelSize = R4_2.b(21)
                    w4_2.b(
                        label,
                        ComposeUtilsKt.formatTag(arrayOf<Any?>(index), 1, "orderdtl_discount_%d_type_text", modifier),
                        0L, 0L, null, null, null, 0L, null, null, labelSize, 0, false, 0, 0, null, labelStyle,
                        composer, 0, 1572870, 64508
                    )
                    // Both branches call b0 with different constants, and the single q(false)
                    // after the if serves either one. A new branch needs its own b0 but no q of
                    // its own.
                    if (hasHelp) {
                        composerImpl.b0(-2021818545)
                        val iconModifier = y0_2.n(modifier, scaleWidthFactor(16, AppConstants.designWidth))
                        var interaction = composerImpl.P()
                        // Unlike the click lambdas, the interaction source is replaced only when
                        // P() returns the marker. It therefore does not depend on onAction or on
                        // the item.
                        if (interaction == empty) {
                            interaction = EmptyInteractionSource
                            composerImpl.m0(interaction)
                        }
                        val interactionSource = interaction as androidx.compose.foundation.interaction.j_2
                        val invalid = composerImpl.g(onAction) or composerImpl.g(discount)
                        var onClick = composerImpl.P()
                        if (invalid || onClick == empty) {
                            onClick = OrderActionFunction(2, onAction, discount)
                            composerImpl.m0(onClick)
                        }
                        val clickableIcon = androidx.compose.foundation.y_2.m(
                            iconModifier, interactionSource, null, false, null, onClick as () -> Unit, 28
                        )
                        val taggedIcon = ComposeUtilsKt.applyFormatTag(
                            arrayOf<Any?>(index), 1, "orderdtl_discount_%d_type_btn", clickableIcon
                        )
                        n1_2.b(
                            X4.b_2.b(R.drawable.ic_question_circle, composer, 6), null, taggedIcon,
                            AppColors.primaryText, composer, 3120, 0
                        )
                    } else {
                        composerImpl.b0(-2093066217)
                    }
                    composerImpl.q(false)
                    composerImpl.q(true)
                    // The minus sign is added here, not taken from the amount. Each row reads as
                    // "-" followed by whatever formatIntWithPrefix returns for the amount with
                    // "$".
                    val amountText = "-" + formatIntWithPrefix(discount.amount, "$")
                    val amountStyle = AppTextStyles.discountAmountStyle
                    val amountSize = R4_2.b(18)
                    val amountWeight = androidx.compose.ui.text.font.t_2.x
                    val textColor = AppColors.primaryText
                    w4_2.b(
                        amountText,
                        ComposeUtilsKt.formatTag(arrayOf<Any?>(index), 1, "orderdtl_discount_%d_amount_text", modifier),
                        textColor, 0L, null, amountWeight, null, 0L, null, null, amountSize, 0, false, 0, 0, null,
                        amountStyle, composer, 196992, 1572870, 64472
                    )
                    composerImpl.q(true)
                }
                composerImpl.q(false)
                composerImpl.q(true)
            }
            2 -> {
                val composer = p2 as androidx.compose.runtime.n_2
                val topArrangement = androidx.compose.foundation.layout.k_2.c
                val start = androidx.compose.ui.c_2.H
                val outerPolicy = androidx.compose.foundation.layout.x_2.a(topArrangement, start, composer, 0)
                val composerImpl = composer as androidx.compose.runtime.s_2
                val outerKeyHash = composerImpl.T.hashCode()
                val outerLocalMap = composerImpl.m()
                val outerMaterialized = androidx.compose.ui.a_2.c(composer, modifier)
                val nodeFactory = androidx.compose.ui.node.m_2.b
                composerImpl.f0()
                if (composerImpl.S) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.p0()
                }
                val setMeasurePolicy = androidx.compose.ui.node.m_2.f
                androidx.compose.runtime.b_2.v(composer, setMeasurePolicy, outerPolicy)
                val setLocalMap = androidx.compose.ui.node.m_2.e
                androidx.compose.runtime.b_2.v(composer, setLocalMap, outerLocalMap)
                val setHash = androidx.compose.ui.node.m_2.g
                if (composerImpl.S || composerImpl.P() != outerKeyHash) {
                    androidx.appcompat.widget.A_2.u(outerKeyHash, composerImpl, outerKeyHash, setHash)
                }
                val setModifier = androidx.compose.ui.node.m_2.d
                androidx.compose.runtime.b_2.v(composer, setModifier, outerMaterialized)
                val listModifier = androidx.compose.foundation.layout.e_2.G(
                    modifier, 0.0f, scaleWidthFactor(16, AppConstants.designWidth), 1
                )
                val listPolicy = androidx.compose.foundation.layout.x_2.a(
                    androidx.compose.foundation.layout.k_2.h(scaleWidthFactor(16, AppConstants.designWidth)),
                    start,
                    composer,
                    0
                )
                val listKeyHash = composerImpl.T.hashCode()
                val listLocalMap = composerImpl.m()
                val listMaterialized = androidx.compose.ui.a_2.c(composer, listModifier)
                composerImpl.f0()
                if (composerImpl.S) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.p0()
                }
                androidx.compose.runtime.b_2.v(composer, setMeasurePolicy, listPolicy)
                androidx.compose.runtime.b_2.v(composer, setLocalMap, listLocalMap)
                if (composerImpl.S || composerImpl.P() != listKeyHash) {
                    androidx.appcompat.widget.A_2.u(listKeyHash, composerImpl, listKeyHash, setHash)
                }
                androidx.compose.runtime.b_2.v(composer, setModifier, listMaterialized)
                // These lists are rebuilt on every pass through this block. A type in neither
                // cardTypes nor transferTypes never sets isCard, and sets isTransfer only through
                // the transfer list.
                val cardTypes = listOf(OrderPayType.CRD, OrderPayType.CRDPeriod, OrderPayType.CUP)
                val transferTypes = listOf(OrderPayType.ATM, OrderPayType.IBO)
                val transferStatuses = listOf(OrderPayStatus.PAYMENT_INSTRUCTIONS, OrderPayStatus.PAYMENT_ACCOUNT)
                // Inside each payment row, every f0 is closed by q(true) in reverse order: title
                // row, detail column, amount row, then the clickable row itself. The list column
                // and outer column close after the loop, and the b0 here closes with the q(false)
                // after it.
                composerImpl.b0(275890713)
                items.forEachIndexed { index, element ->
                    val payInfo = element as PayInfo
                    val payType = payInfo.payType
                    val payStatus = payInfo.payStatus
                    val isCard = cardTypes.contains(payType)
                    // A transfer row needs both an ATM or IBO type and one of the two listed
                    // statuses. An ATM payment in any other status counts as neither transfer nor
                    // card, so it gets no arrow.
                    val isTransfer = transferTypes.contains(payType) && transferStatuses.contains(payStatus)
                    val isShipFee = payType == OrderPayType.ShipFee
                    val rowModifier = y0_2.f(modifier, 1.0f)
                    var interaction = composerImpl.P()
                    if (interaction == empty) {
                        interaction = EmptyInteractionSource
                        composerImpl.m0(interaction)
                    }
                    val interactionSource = interaction as androidx.compose.foundation.interaction.j_2
                    // The row click is rebuilt when either flag, onAction or payInfo is flagged.
                    // This way OrderPaymentAction always carries the current isTransfer and isCard
                    // values.
                    val invalid = composerImpl.h(isTransfer) or composerImpl.h(isCard) or
                            composerImpl.g(onAction) or composerImpl.i(payInfo)
                    var onClick = composerImpl.P()
                    if (invalid || onClick == empty) {
                        onClick = OrderPaymentAction(isTransfer, isCard, onAction, payInfo)
                        composerImpl.m0(onClick)
                    }
                    val clickableRow = androidx.compose.foundation.y_2.m(
                        rowModifier, interactionSource, null, false, null, onClick as () -> Unit, 28
                    )
                    val centerVertically = androidx.compose.ui.c_2.z
                    val rowPolicy = t0_2.a(androidx.compose.foundation.layout.k_2.g, centerVertically, composer, 54)
                    val rowKeyHash = composerImpl.T.hashCode()
                    val rowLocalMap = composerImpl.m()
                    val rowMaterialized = androidx.compose.ui.a_2.c(composer, clickableRow)
                    val rowFactory = androidx.compose.ui.node.m_2.b
                    composerImpl.f0()
                    if (composerImpl.S) {
                        composerImpl.l(rowFactory)
                    } else {
                        composerImpl.p0()
                    }
                    val rowSetMeasurePolicy = androidx.compose.ui.node.m_2.f
                    androidx.compose.runtime.b_2.v(composer, rowSetMeasurePolicy, rowPolicy)
                    val rowSetLocalMap = androidx.compose.ui.node.m_2.e
                    androidx.compose.runtime.b_2.v(composer, rowSetLocalMap, rowLocalMap)
                    val rowSetHash = androidx.compose.ui.node.m_2.g
                    if (composerImpl.S || composerImpl.P() != rowKeyHash) {
                        androidx.appcompat.widget.A_2.u(rowKeyHash, composerImpl, rowKeyHash, rowSetHash)
                    }
                    val rowSetModifier = androidx.compose.ui.node.m_2.d
                    androidx.compose.runtime.b_2.v(composer, rowSetModifier, rowMaterialized)
                    val detailPolicy = androidx.compose.foundation.layout.x_2.a(
                        androidx.compose.foundation.layout.k_2.c, start, composer, 0
                    )
                    val detailKeyHash = composerImpl.T.hashCode()
                    val detailLocalMap = composerImpl.m()
                    val detailMaterialized = androidx.compose.ui.a_2.c(composer, modifier)
                    composerImpl.f0()
                    if (composerImpl.S) {
                        composerImpl.l(rowFactory)
                    } else {
                        composerImpl.p0()
                    }
                    androidx.compose.runtime.b_2.v(composer, rowSetMeasurePolicy, detailPolicy)
                    androidx.compose.runtime.b_2.v(composer, rowSetLocalMap, detailLocalMap)
                    if (composerImpl.S || composerImpl.P() != detailKeyHash) {
                        androidx.appcompat.widget.A_2.u(detailKeyHash, composerImpl, detailKeyHash, rowSetHash)
                    }
                    androidx.compose.runtime.b_2.v(composer, rowSetModifier, detailMaterialized)
                    val titlePolicy = t0_2.a(
                        androidx.compose.foundation.layout.k_2.h(scaleWidthFactor(4, AppConstants.designWidth)),
                        centerVertically,
                        composer,
                        48
                    )
                    val titleKeyHash = composerImpl.T.hashCode()
                    val titleLocalMap = composerImpl.m()
                    val titleMaterialized = androidx.compose.ui.a_2.c(composer, modifier)
                    composerImpl.f0()
                    if (composerImpl.S) {
                        composerImpl.l(rowFactory)
                    } else {
                        composerImpl.p0()
                    }
                    androidx.compose.runtime.b_2.v(composer, rowSetMeasurePolicy, titlePolicy)
                    androidx.compose.runtime.b_2.v(composer, rowSetLocalMap, titleLocalMap)
                    if (composerImpl.S || composerImpl.P() != titleKeyHash) {
                        androidx.appcompat.widget.A_2.u(titleKeyHash, composerImpl, titleKeyHash, rowSetHash)
                    }
                    androidx.compose.runtime.b_2.v(composer, rowSetModifier, titleMaterialized)
                    var title = T2.g_2.m(composer, payType.typeName)
                    when (payType) {
                        // Only Subscription, FNP and CRDPeriod get the period-count suffix on the
                        // type name. periodCount is passed through as given, with no blank or zero
                        // check.
                        OrderPayType.Subscription, OrderPayType.FNP, OrderPayType.CRDPeriod -> {
                            composerImpl.b0(-1328497251)
                            title = title + T2.g_2.l(
                                R.string.order_pay_type_note_period_cnt,
                                arrayOf<Any?>(payInfo.periodCount),
                                composerImpl
                            )
                            composerImpl.q(false)
                        }
                        else -> {
                            composerImpl.b0(-1012679068)
                            composerImpl.q(false)
                        }
                    }
                    val typography = AppTextStyles.typography
                    val titleStyle = AppTextStyles.labelStyle(typography)
                    val titleSize = R4_2.b(21)
                    val titleWeight = androidx.compose.ui.text.font.t_2.v
                    val textColor = AppColors.primaryText
                    w4_2.b(
                        title,
                        ComposeUtilsKt.formatTag(arrayOf<Any?>(index), 1, "orderdtl_payment_%d_method_text", modifier),
                        textColor, 0L, null, titleWeight, null, 0L, null, null, titleSize, 0, false, 0, 0, null,
                        titleStyle, composer, 196992, 1572870, 64472
                    )
                    // Only the ShipFee row gets the question icon. Its click goes through
                    // OrderActionFunction with 1 and payInfo, separate from the row's own
                    // OrderPaymentAction.
                    if (isShipFee) {
                        composerImpl.b0(550247657)
                        val iconModifier = y0_2.n(modifier, scaleWidthFactor(16, AppConstants.designWidth))
                        var iconInteraction = composerImpl.P()
                        if (iconInteraction == empty) {
                            iconInteraction = EmptyInteractionSource
                            composerImpl.m0(iconInteraction)
                        }
                        val iconInteractionSource = iconInteraction as androidx.compose.foundation.interaction.j_2
                        val iconInvalid = composerImpl.g(onAction) or composerImpl.i(payInfo)
                        var onIconClick = composerImpl.P()
                        if (iconInvalid || onIconClick == empty) {
                            onIconClick = OrderActionFunction(1, onAction, payInfo)
                            composerImpl.m0(onIconClick)
                        }
                        val clickableIcon = androidx.compose.foundation.y_2.m(
                            iconModifier, iconInteractionSource, null, false, null, onIconClick as () -> Unit, 28
                        )
                        val taggedIcon = ComposeUtilsKt.applyFormatTag(
                            arrayOf<Any?>(index), 1, "orderdtl_payment_%d_shippingfee_btn", clickableIcon
                        )
                        n1_2.b(
                            X4.b_2.b(R.drawable.ic_question_circle, composer, 6), null, taggedIcon,
                            textColor, composer, 3120, 0
                        )
                    } else {
                        composerImpl.b0(472353027)
                    }
                    composerImpl.q(false)
                    composerImpl.q(true)
                    // The note is hidden when piPayPoints is blank or exactly "0". A value such as
                    // "0.0" or " 0" still shows it, because only the literal "0" is excluded.
                    if (!payInfo.piPayPoints.isBlank() && payInfo.piPayPoints != "0") {
                        composerImpl.b0(845815506)
                        val pointsNote = T2.g_2.m(composer, R.string.order_pay_status_note_pipay_points)
                        val noteStyle = AppTextStyles.noteStyle
                        val noteSize = R4_2.b(18)
                        val noteWeight = androidx.compose.ui.text.font.t_2.p
                        val noteColor = AppColors.secondaryText
                        w4_2.b(
                            pointsNote,
                            ComposeUtilsKt.formatTag(arrayOf<Any?>(index), 1, "orderdtl_payment_%d_pmoney_text", modifier),
                            noteColor, 0L, null, noteWeight, null, 0L, null, null, noteSize, 0, false, 0, 0, null,
                            noteStyle, composer, 196992, 1572870, 64472
                        )
                    } else {
                        composerImpl.b0(766617791)
                    }
                    composerImpl.q(false)
                    val periodAmount = payInfo.periodAmount
                    // statusText stays empty for UNKNOWN, which hides the status line below. Every
                    // other status gets the optional period-amount text followed by the status
                    // wording. For example, periodAmount "500" yields the period-amount string
                    // built from the "$"-formatted 500, followed by the wording for statusName.
                    var statusText = ""
                    when (payStatus) {
                        OrderPayStatus.UNKNOWN -> {
                            composerImpl.b0(559692654)
                            composerImpl.q(false)
                        }
                        else -> {
                            composerImpl.b0(559730042)
                            // "0" is treated like blank here, so a zero period amount leaves only
                            // the status wording.
                            if (!periodAmount.isBlank() && periodAmount != "0") {
                                composerImpl.b0(295154693)
                                statusText = T2.g_2.l(
                                    R.string.order_pay_status_period_amt,
                                    arrayOf<Any?>(formatDecimalWithPrefix(periodAmount, "$")),
                                    composerImpl
                                )
                                composerImpl.q(false)
                            } else {
                                composerImpl.b0(559971406)
                                composerImpl.q(false)
                            }
                            val statusArgs = arrayOf<Any?>(T2.g_2.m(composerImpl, payStatus.statusName))
                            statusText = statusText + T2.g_2.l(R.string.order_pay_status_wording_text, statusArgs, composerImpl)
                            composerImpl.q(false)
                        }
                    }
                    // statusText is built only from formatted resource strings. It is blank for
                    // UNKNOWN, and otherwise only if those strings format to blank.
                    if (!statusText.isBlank()) {
                        composerImpl.b0(846725573)
                        val noteStyle = AppTextStyles.noteStyle
                        val noteSize = R4_2.b(18)
                        val noteWeight = androidx.compose.ui.text.font.t_2.p
                        val noteColor = AppColors.secondaryText
                        w4_2.b(
                            statusText,
                            ComposeUtilsKt.formatTag(arrayOf<Any?>(index), 1, "orderdtl_payment_%d_status_text", modifier),
                            noteColor, 0L, null, noteWeight, null, 0L, null, null, noteSize, 0, false, 0, 0, null,
                            noteStyle, composer, 196992, 1572870, 64472
                        )
                    } else {
                        composerImpl.b0(766617791)
                    }
                    composerImpl.q(false)
                    // The installment fee applies to FNP and CRDPeriod only, not Subscription.
                    // Unlike the points and period-amount checks, a periodFee of "0" is still
                    // shown.
                    if (listOf(OrderPayType.FNP, OrderPayType.CRDPeriod).contains(payType) &&
                        !payInfo.periodFee.isBlank()
                    ) {
                        composerImpl.b0(847452275)
                        val feeText = T2.g_2.l(
                            R.string.order_pay_status_period_fee,
                            arrayOf<Any?>(formatDecimalWithPrefix(payInfo.periodFee, "$")),
                            composer
                        )
                        val noteStyle = AppTextStyles.noteStyle
                        val noteSize = R4_2.b(18)
                        val noteWeight = androidx.compose.ui.text.font.t_2.p
                        val noteColor = AppColors.secondaryText
                        w4_2.b(
                            feeText,
                            ComposeUtilsKt.formatTag(
                                arrayOf<Any?>(index), 1, "orderdtl_payment_%d_installmentfee_text", modifier
                            ),
                            noteColor, 0L, null, noteWeight, null, 0L, null, null, noteSize, 0, false, 0, 0, null,
                            noteStyle, composer, 196992, 1572870, 64472
                        )
                    } else {
                        composerImpl.b0(766617791)
                    }
                    composerImpl.q(false)
                    composerImpl.q(true)
                    val amountPolicy = t0_2.a(androidx.compose.foundation.layout.k_2.a, centerVertically, composer, 48)
                    val amountKeyHash = composerImpl.T.hashCode()
                    val amountLocalMap = composerImpl.m()
                    val amountMaterialized = androidx.compose.ui.a_2.c(composer, modifier)
                    composerImpl.f0()
                    if (composerImpl.S) {
                        composerImpl.l(rowFactory)
                    } else {
                        composerImpl.p0()
                    }
                    androidx.compose.runtime.b_2.v(composer, rowSetMeasurePolicy, amountPolicy)
                    androidx.compose.runtime.b_2.v(composer, rowSetLocalMap, amountLocalMap)
                    if (composerImpl.S || composerImpl.P() != amountKeyHash) {
                        androidx.appcompat.widget.A_2.u(amountKeyHash, composerImpl, amountKeyHash, rowSetHash)
                    }
                    androidx.compose.runtime.b_2.v(composer, rowSetModifier, amountMaterialized)
                    val amountText = formatDecimalWithPrefix(payInfo.amount, "$")
                    val amountStyle = AppTextStyles.amountStyle(typography)
                    val amountSize = R4_2.b(18)
                    val amountWeight = androidx.compose.ui.text.font.t_2.x
                    w4_2.b(
                        amountText,
                        ComposeUtilsKt.formatTag(arrayOf<Any?>(index), 1, "orderdtl_payment_%d_amount_text", modifier),
                        textColor, 0L, null, amountWeight, null, 0L, null, null, amountSize, 0, false, 0, 0, null,
                        amountStyle, composer, 196992, 1572870, 64472
                    )
                    // The arrow appears only for card or transfer rows. The whole row stays
                    // clickable either way, because the row click does not depend on this branch.
                    if (!isTransfer && !isCard) {
                        composerImpl.b0(-603093971)
                        composerImpl.q(false)
                    } else {
                        composerImpl.b0(-520555851)
                        val rotated = androidx.compose.ui.draw.g_2.h(modifier, 90.0f)
                        // Scale relative to the 375-wide design, capped at 1.4
                        val designWidth = AppConstants.designWidth
                        var scale: Float
                        // designWidth 414 gives 414 / 375 ≈ 1.104, and 600 gives 1.6, which is
                        // capped to 1.4. A width of 375, zero or a negative value leaves the scale
                        // at 1.0, so the division never runs on a non-positive width.
                        if (designWidth > 0 && designWidth != 375) {
                            scale = designWidth / 375.0f
                            // The cap uses >=, so any ratio of 1.4 or more, for example a width of
                            // 525 or above, ends at exactly 1.4.
                            if (scale >= 1.4f) {
                                scale = 1.4f
                            }
                        } else {
                            scale = 1.0f
                        }
                        val scaled = androidx.compose.ui.draw.g_2.i(rotated, scale)
                        val taggedArrow = ComposeUtilsKt.applyFormatTag(
                            arrayOf<Any?>(index), 1, "orderdtl_payment_%d_moreinfo_btn", scaled
                        )
                        n1_2.b(
                            X4.b_2.b(R.drawable.ic_arrow_up, composer, 6), null, taggedArrow,
                            AppColors.arrowTint, composer, 3120, 0
                        )
                        composerImpl.q(false)
                    }
                    composerImpl.q(true)
                    composerImpl.q(true)
                }
                composerImpl.q(false)
                composerImpl.q(true)
                // The divider sits inside the outer column, after the list column closes and
                // before the outer column's final q(true).
                OrderBlocksKt.sectionDivider(0, 1, 0L, composer)
                composerImpl.q(true)
            }
            3 -> {
                val composer = p2 as androidx.compose.runtime.n_2
                val changed = p3 as Int
                // This is the same rule with mask 0x11. Changed 16 falls through to V(), while 17
                // or 0 runs the body. Kind 4 and every unlisted kind apply it identically.
                val shouldRun = (changed and 0x11) != 16
                val skipFlag = changed and 1
                val composerImpl = composer as androidx.compose.runtime.s_2
                if (composerImpl.S(skipFlag, shouldRun)) {
                    items.forEachIndexed { index, element ->
                        val keyword = element as String
                        var interaction = composerImpl.P()
                        if (interaction == empty) {
                            interaction = EmptyInteractionSource
                            composerImpl.m0(interaction)
                        }
                        val interactionSource = interaction as androidx.compose.foundation.interaction.j_2
                        val invalid = composerImpl.g(onAction) or composerImpl.g(keyword)
                        var onClick = composerImpl.P()
                        if (invalid || onClick == empty) {
                            // The keyword is passed as given, and the lambda is rebuilt when g()
                            // flags onAction or that keyword. Two equal keywords at different
                            // positions each get their own lambda.
                            onClick = ActiveRegionClickAction(onAction, keyword, 13)
                            composerImpl.m0(onClick)
                        }
                        val clickAction = onClick as () -> Unit
                        val clickableModifier = androidx.compose.foundation.y_2.m(
                            androidx.compose.ui.p_2.a, interactionSource, null, false, null, clickAction, 28
                        )
                        // The tag pattern ends in %s but is filled from the index array, not the
                        // keyword. Tags therefore differ only by chip position.
                        SearchScreenKt.keywordChip(
                            ComposeUtilsKt.applyFormatTag(
                                arrayOf<Any?>(index), 1, "searchresult_retry_otherkws_recommendkw_%s", clickableModifier
                            ),
                            keyword,
                            false,
                            composerImpl,
                            0,
                            4
                        )
                    }
                } else {
                    composerImpl.V()
                }
            }
            4 -> {
                val composer = p2 as androidx.compose.runtime.n_2
                val changed = p3 as Int
                val shouldRun = (changed and 0x11) != 16
                val skipFlag = changed and 1
                val composerImpl = composer as androidx.compose.runtime.s_2
                if (composerImpl.S(skipFlag, shouldRun)) {
                    // Kind 4 and every unlisted kind make this same call with the whole items
                    // list. Kind 3 instead draws each chip itself from items, which must all be
                    // Strings.
                    SearchScreenKt.recommendedKeywords(0, composerImpl, onAction, items)
                } else {
                    composerImpl.V()
                }
            }
            else -> {
                val composer = p2 as androidx.compose.runtime.n_2
                val changed = p3 as Int
                val shouldRun = (changed and 0x11) != 16
                val skipFlag = changed and 1
                val composerImpl = composer as androidx.compose.runtime.s_2
                if (composerImpl.S(skipFlag, shouldRun)) {
                    SearchScreenKt.recommendedKeywords(0, composerImpl, onAction, items)
                } else {
                    composerImpl.V()
                }
            }
        }
    }
}
