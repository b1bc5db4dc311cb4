/*
 * Draws order-detail and search-keyword UI through a single Function3 whose kind field picks one
 * of several composable bodies: one coupon entry, a list of order discounts, a list of payment
 * records, keyword chips, or a delegated recommended-keywords block. Every call receives its
 * Composer as the second argument. The kinds that check skipping also take an Int change mask as
 * the third argument, and only kind 0 reads the first argument, as an index into items. The items
 * list holds a different element type per kind, and onAction is captured into each click object so
 * taps flow back to the caller. The list kinds emit nested Row and Column layout nodes directly,
 * so every startReusableNode, startReplaceGroup and remembered slot must be matched and read in
 * the same order on every recomposition.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package tw.com.quavazo.app24h.ui.customer.cs

import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Updater
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.clickable
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import tw.com.quavazo.app24h.AppScreen
import androidx.compose.foundation.layout.RowMeasurePolicy

// Composable bodies shared by several screens; [kind] selects which one runs.
class OrderDetailRenderer(
    @JvmField val kind: Int,
    @JvmField val onAction: (Any?) -> Unit,
    @JvmField val items: List<Any>,
) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * Acts as the composable body. p1 is an Int index for kind 0, p2 is the Composer for every
     * kind, and p3 is the Int change mask read by kinds 0, 3, 4 and the fallback. Kinds 1 and 2
     * ignore p3 and always emit their layout, so a caller cannot skip them through the mask.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // The Modifier companion is the empty starting modifier; each branch chains padding, size,
        // fill, rotation or click behaviour onto it. Plain nodes take it unchanged.
        val modifier = androidx.compose.ui.Modifier
        // Sentinel that rememberedValue returns when a slot holds nothing yet. Each remember step
        // below compares against it to decide whether to create and store a fresh value.
        val empty = androidx.compose.runtime.Composer.Empty
        when (kind) {
            0 -> {
                // Row position within items. Kind 0 draws exactly one element per call, so the
                // caller decides which index is rendered and calls again for the next one.
                val index = p1 as Int
                val composer = p2 as androidx.compose.runtime.Composer
                var changed = p3 as Int
                // When bits 2 and 4 are both clear the caller gave no verdict on the index, so the
                // composer is asked directly. A changed index adds 4 to the mask and an unchanged
                // one adds 2.
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as androidx.compose.runtime.Composer).changed(index)) 4 else 2
                }
                // Skipping is possible only when the bits selected by 19 equal 18: bit 16 set,
                // index reported unchanged (2), and bit 1 clear. Example: changed 16 with an
                // unchanged index becomes 18, 18 and 19 gives 18, so shouldRun is false. Changed 0
                // becomes 2, 2 and 19 gives 2, so the body runs.
                val shouldRun = (changed and 0x13) != 18
                val composerImpl = composer as androidx.compose.runtime.Composer
                // shouldExecute combines shouldRun with bit 1 of the mask. When it declines,
                // skipToGroupEnd keeps the previous output for this group instead of drawing it
                // again.
                if (composerImpl.shouldExecute(shouldRun, changed and 1)) {
                    // For kind 0 every element must be a CouponSearchLoadLambda, or the cast
                    // throws at run time.
                    val entry = items[index] as CouponSearchLoadLambda
                    // The changed checks also consume slots, so the sequence changed, changed,
                    // rememberedValue must be the same in every composition. The click object is
                    // rebuilt only when the callback or the entry differs from last time;
                    // otherwise the stored instance is reused and the child sees a stable lambda.
                    val invalid = composerImpl.changed(onAction) or composerImpl.changed(entry)
                    var onClick = composerImpl.rememberedValue()
                    if (invalid || onClick == empty) {
                        // CollectionAction is built with 22, onAction and the entry, so a tap on
                        // this entry goes through the caller's callback.
                        onClick = CollectionAction(22, onAction, entry)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    K7_2.a(entry, onClick as () -> Unit, composerImpl, 0)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            // Discount list. A divider comes first, then a padded column with one full-width row
            // per DiscountInfo. Each row shows its label, an optional help icon and the negated
            // amount.
            1 -> {
                val composer = p2 as androidx.compose.runtime.Composer
                // The divider is emitted before the column node opens, so it sits above the
                // discount block as a sibling rather than inside it.
                OrderBlocksKt.sectionDivider(0, 1, 0L, composer)
                // The padding and the column's 16-unit spacing both go through scaleWidthFactor
                // against AppScreen.designWidth, so all gaps grow and shrink with the screen width
                // in the same way.
                val paddedModifier = modifier.padding(scaleWidthFactor(16, AppScreen.designWidth))
                val defaultArrangement = androidx.compose.foundation.layout.Arrangement.Start
                val columnPolicy = ColumnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.spacedBy(scaleWidthFactor(16, AppScreen.designWidth)), androidx.compose.ui.Alignment.Start)
                val composerImpl = composer as androidx.compose.runtime.Composer
                val columnKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                val columnLocalMap = composerImpl.currentCompositionLocalMap
                // materialize resolves the modifier against the current composition before it is
                // stored on the node.
                val columnMaterialized = composer.materialize(paddedModifier)
                val columnFactory = ComposeUiNode.Constructor
                // Node emission pattern used for every layout node here. Start a reusable node,
                // create it when the composer is inserting new content or reuse the existing one,
                // then set the measure policy, resolved locals, key hash and modifier in that
                // order. The matching endNode is the final call of this branch.
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(columnFactory)
                } else {
                    composerImpl.useNode()
                }
                Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(columnLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
                val columnSetHash = ComposeUiNode.SetCompositeKeyHash
                // The composite key hash is pushed to the node only on first insertion or when it
                // differs from the remembered copy. This avoids a node update on every
                // recomposition while still catching a move to a new position.
                if (composerImpl.inserting || composerImpl.rememberedValue() != columnKeyHash) {
                    composerImpl.updateRememberedValue(columnKeyHash); composerImpl.apply(columnKeyHash, columnSetHash)
                }
                Updater<ComposeUiNode>(composer).set(columnMaterialized, ComposeUiNode.SetModifier)
                // A replace group around the loop lets the number of discounts change between
                // compositions without shifting the slots that follow the list.
                composerImpl.startReplaceGroup(-608566795)
                // Every element must be a DiscountInfo. An empty list still produces the divider
                // and an empty padded column.
                items.forEachIndexed { index, element ->
                    val discount = element as DiscountInfo
                    // Only these five subtypes get the question-mark help icon. Any other
                    // DiscountInfo shows just its label and amount.
                    val hasHelp = discount is CreditPointsItem ||
                            discount is EnvironmentPointsItem ||
                            discount is ActivityDiscountItem ||
                            discount is CouponDiscountItem ||
                            discount is OnlineDiscountItem
                    // Full width lets the SpaceBetween row push the label group to the start edge
                    // and the amount to the end edge.
                    val rowModifier = modifier.fillMaxWidth(1.0f)
                    val centerVertically = androidx.compose.ui.Alignment.CenterVertically
                    val rowPolicy = RowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.SpaceBetween, centerVertically)
                    val rowKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                    val rowLocalMap = composerImpl.currentCompositionLocalMap
                    val rowMaterialized = composer.materialize(rowModifier)
                    // The same Constructor factory is reused for the nested label row below.
                    val nodeFactory = ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
                    val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(rowLocalMap, setLocalMap)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != rowKeyHash) {
                        composerImpl.updateRememberedValue(rowKeyHash); composerImpl.apply(rowKeyHash, setHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(rowMaterialized, setModifier)
                    // The inner label row keeps the text and the optional icon 4 scaled units
                    // apart, both centred vertically.
                    val labelRowPolicy = RowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.spacedBy(scaleWidthFactor(4, AppScreen.designWidth)), centerVertically)
                    val labelKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                    val labelLocalMap = composerImpl.currentCompositionLocalMap
                    val labelMaterialized = composer.materialize(modifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(labelRowPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(labelLocalMap, setLocalMap)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != labelKeyHash) {
                        composerImpl.updateRememberedValue(labelKeyHash); composerImpl.apply(labelKeyHash, setHash)
                    }
                    Updater<ComposeUiNode>(composer).set(labelMaterialized, setModifier)
                    // The label text comes from the discount's labelRes string resource, read
                    // through LocalResources so it follows the current configuration.
                    val label = composer.consume(androidx.compose.ui.platform.LocalResources).getString(discount.labelRes)
                    val labelStyle = AppTextStyles.labelStyle(AppTextStyles.typography)
                    val labelSize = 21.sp
                    // formatTag receives the row index and a %d pattern, so each discount's label
                    // is tagged distinctly by its position: the first row uses 0, the next 1, and
                    // so on.
                    androidx.compose.material3.Text(
                        label,
                        ComposeUtilsKt.formatTag(arrayOf<Any?>(index), 1, "orderdtl_discount_%d_type_text", modifier),
                        0L, 0L, null, null, null, 0L, null, null, labelSize, 0, false, 0, 0, null, labelStyle,
                        composer, 0, 1572870, 64508
                    )
                    // Both branches open a replace group under a different key and share the
                    // endReplaceGroup below. A discount switching between help and no help
                    // therefore replaces those slots instead of misreading them.
                    if (hasHelp) {
                        composerImpl.startReplaceGroup(-2021818545)
                        val iconModifier = modifier.size(scaleWidthFactor(16, AppScreen.designWidth))
                        // The interaction source is remembered once and never rebuilt, since
                        // nothing feeds into it. Passing it with null indication gives a tap
                        // target with no ripple.
                        var interaction = composerImpl.rememberedValue()
                        if (interaction == empty) {
                            interaction = EmptyInteractionSource
                            composerImpl.updateRememberedValue(interaction)
                        }
                        val interactionSource = interaction as androidx.compose.foundation.interaction.MutableInteractionSource
                        // The icon's click object depends on the callback and this discount; a
                        // change in either rebuilds it, otherwise the remembered one is reused.
                        val invalid = composerImpl.changed(onAction) or composerImpl.changed(discount)
                        var onClick = composerImpl.rememberedValue()
                        if (invalid || onClick == empty) {
                            // OrderActionFunction is built with 2, onAction and the discount
                            // itself, so the tap is tied to this row's discount.
                            onClick = OrderActionFunction(2, onAction, discount)
                            composerImpl.updateRememberedValue(onClick)
                        }
                        // The clickable sits on the 16-unit sized modifier, so the hit area
                        // matches the icon's own size.
                        val clickableIcon = iconModifier.clickable(interactionSource = interactionSource, indication = null, onClick = onClick as () -> Unit)
                        val taggedIcon = ComposeUtilsKt.applyFormatTag(
                            arrayOf<Any?>(index), 1, "orderdtl_discount_%d_type_btn", clickableIcon
                        )
                        androidx.compose.material3.Icon(
                            androidx.compose.ui.res.painterResource(R.drawable.ic_question_circle, composer, 6), null, taggedIcon,
                            AppColors.primaryText, composer, 3120, 0
                        )
                    } else {
                        composerImpl.startReplaceGroup(-2093066217)
                    }
                    // Closes whichever replace group the hasHelp branch opened, then endNode
                    // closes the label row. The amount text that follows lands directly in the
                    // outer row.
                    composerImpl.endReplaceGroup()
                    composerImpl.endNode()
                    // The amount is always shown with a leading minus. For example, if
                    // formatIntWithPrefix(50, "$") returns "$50", the text reads "-$50"; an amount
                    // of zero still gets the minus sign.
                    val amountText = "-" + formatIntWithPrefix(discount.amount, "$")
                    val amountStyle = AppTextStyles.discountAmountStyle
                    val amountSize = 18.sp
                    val amountWeight = androidx.compose.ui.text.font.FontWeight.Bold
                    val textColor = AppColors.primaryText
                    androidx.compose.material3.Text(
                        amountText,
                        ComposeUtilsKt.formatTag(arrayOf<Any?>(index), 1, "orderdtl_discount_%d_amount_text", modifier),
                        textColor, 0L, null, amountWeight, null, 0L, null, null, amountSize, 0, false, 0, 0, null,
                        amountStyle, composer, 196992, 1572870, 64472
                    )
                    // Closes this discount's outer row.
                    composerImpl.endNode()
                }
                // Ends the loop's replace group and then the padded column node that was opened
                // before the loop.
                composerImpl.endReplaceGroup()
                composerImpl.endNode()
            }
            // Payment list. An outer column holds an inner, vertically padded and spaced column of
            // clickable rows, one per PayInfo, followed by a divider inside the outer column.
            2 -> {
                val composer = p2 as androidx.compose.runtime.Composer
                val topArrangement = androidx.compose.foundation.layout.Arrangement.Top
                val start = androidx.compose.ui.Alignment.Start
                val outerPolicy = ColumnMeasurePolicy(topArrangement, start)
                val composerImpl = composer as androidx.compose.runtime.Composer
                val outerKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                val outerLocalMap = composerImpl.currentCompositionLocalMap
                val outerMaterialized = composer.materialize(modifier)
                val nodeFactory = ComposeUiNode.Constructor
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                Updater<ComposeUiNode>(composer).set(outerPolicy, setMeasurePolicy)
                val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
                Updater<ComposeUiNode>(composer).set(outerLocalMap, setLocalMap)
                val setHash = ComposeUiNode.SetCompositeKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != outerKeyHash) {
                    composerImpl.updateRememberedValue(outerKeyHash); composerImpl.apply(outerKeyHash, setHash)
                }
                val setModifier = ComposeUiNode.SetModifier
                Updater<ComposeUiNode>(composer).set(outerMaterialized, setModifier)
                // Only vertical padding is applied, 16 scaled units above and below the list; rows
                // inside are spaced by the same scaled amount.
                val listModifier = modifier.padding(vertical = scaleWidthFactor(16, AppScreen.designWidth))
                val listPolicy = ColumnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.spacedBy(scaleWidthFactor(16, AppScreen.designWidth)), start)
                val listKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                val listLocalMap = composerImpl.currentCompositionLocalMap
                val listMaterialized = composer.materialize(listModifier)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                Updater<ComposeUiNode>(composer).set(listPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(listLocalMap, setLocalMap)
                if (composerImpl.inserting || composerImpl.rememberedValue() != listKeyHash) {
                    composerImpl.updateRememberedValue(listKeyHash); composerImpl.apply(listKeyHash, setHash)
                }
                Updater<ComposeUiNode>(composer).set(listMaterialized, setModifier)
                // These type and status groups decide which rows count as card or transfer. That
                // in turn decides which rows get the trailing arrow and what flags the row's click
                // object receives.
                val cardTypes = listOf(OrderPayType.CRD, OrderPayType.CRDPeriod, OrderPayType.CUP)
                val transferTypes = listOf(OrderPayType.ATM, OrderPayType.IBO)
                val transferStatuses = listOf(OrderPayStatus.PAYMENT_INSTRUCTIONS, OrderPayStatus.PAYMENT_ACCOUNT)
                composerImpl.startReplaceGroup(275890713)
                // Every element must be a PayInfo. With an empty list, the outer column still
                // holds the empty list column and the divider.
                items.forEachIndexed { index, element ->
                    val payInfo = element as PayInfo
                    val payType = payInfo.payType
                    val payStatus = payInfo.payStatus
                    val isCard = cardTypes.contains(payType)
                    // A transfer needs both a transfer type and a status in transferStatuses. ATM
                    // with PAYMENT_ACCOUNT counts; ATM with any other status does not, and then
                    // gets no arrow.
                    val isTransfer = transferTypes.contains(payType) && transferStatuses.contains(payStatus)
                    val isShipFee = payType == OrderPayType.ShipFee
                    // Full width lets the SpaceBetween row place the details at the start edge and
                    // the amount at the end edge, and makes the whole width tappable.
                    val rowModifier = modifier.fillMaxWidth(1.0f)
                    // Like the discount icons, each row remembers an EmptyInteractionSource once
                    // and uses it with no indication.
                    var interaction = composerImpl.rememberedValue()
                    if (interaction == empty) {
                        interaction = EmptyInteractionSource
                        composerImpl.updateRememberedValue(interaction)
                    }
                    val interactionSource = interaction as androidx.compose.foundation.interaction.MutableInteractionSource
                    // The row click object is rebuilt whenever either flag, the callback or the
                    // PayInfo instance changes. changedInstance compares by reference, so a new
                    // but equal PayInfo also triggers a rebuild.
                    val invalid = composerImpl.changed(isTransfer) or composerImpl.changed(isCard) or
                            composerImpl.changed(onAction) or composerImpl.changedInstance(payInfo)
                    var onClick = composerImpl.rememberedValue()
                    if (invalid || onClick == empty) {
                        // OrderPaymentAction receives both flags along with onAction and the
                        // record, so the tap handler gets the row's classification together with
                        // its data.
                        onClick = OrderPaymentAction(isTransfer, isCard, onAction, payInfo)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    val clickableRow = rowModifier.clickable(interactionSource = interactionSource, indication = null, onClick = onClick as () -> Unit)
                    val centerVertically = androidx.compose.ui.Alignment.CenterVertically
                    // The row places the detail column at the start and the amount row at the end,
                    // both centred vertically.
                    val rowPolicy = RowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.SpaceBetween, centerVertically)
                    val rowKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                    val rowLocalMap = composerImpl.currentCompositionLocalMap
                    val rowMaterialized = composer.materialize(clickableRow)
                    val rowFactory = ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(rowFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    val rowSetMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(rowPolicy, rowSetMeasurePolicy)
                    val rowSetLocalMap = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(rowLocalMap, rowSetLocalMap)
                    val rowSetHash = ComposeUiNode.SetCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != rowKeyHash) {
                        composerImpl.updateRememberedValue(rowKeyHash); composerImpl.apply(rowKeyHash, rowSetHash)
                    }
                    val rowSetModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(rowMaterialized, rowSetModifier)
                    // The detail column stacks the title row above the optional points, status and
                    // fee note lines.
                    val detailPolicy = ColumnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, start)
                    val detailKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                    val detailLocalMap = composerImpl.currentCompositionLocalMap
                    val detailMaterialized = composer.materialize(modifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(rowFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(detailPolicy, rowSetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(detailLocalMap, rowSetLocalMap)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != detailKeyHash) {
                        composerImpl.updateRememberedValue(detailKeyHash); composerImpl.apply(detailKeyHash, rowSetHash)
                    }
                    Updater<ComposeUiNode>(composer).set(detailMaterialized, rowSetModifier)
                    // The title row spaces the type name and the optional ship-fee icon 4 scaled
                    // units apart.
                    val titlePolicy = RowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.spacedBy(scaleWidthFactor(4, AppScreen.designWidth)), centerVertically)
                    val titleKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                    val titleLocalMap = composerImpl.currentCompositionLocalMap
                    val titleMaterialized = composer.materialize(modifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(rowFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(titlePolicy, rowSetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(titleLocalMap, rowSetLocalMap)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != titleKeyHash) {
                        composerImpl.updateRememberedValue(titleKeyHash); composerImpl.apply(titleKeyHash, rowSetHash)
                    }
                    Updater<ComposeUiNode>(composer).set(titleMaterialized, rowSetModifier)
                    // The title starts as the string for the pay type's typeName resource and may
                    // be extended just below.
                    var title = composer.consume(androidx.compose.ui.platform.LocalResources).getString(payType.typeName)
                    // Subscription, FNP and CRDPeriod append a period-count phrase formatted with
                    // payInfo.periodCount; every other type keeps the plain name. Each case opens
                    // its own keyed group, so the slot layout follows the chosen case.
                    when (payType) {
                        OrderPayType.Subscription, OrderPayType.FNP, OrderPayType.CRDPeriod -> {
                            composerImpl.startReplaceGroup(-1328497251)
                            title = title + composerImpl.consume(androidx.compose.ui.platform.LocalResources).getString(R.string.order_pay_type_note_period_cnt, *(arrayOf<Any?>(payInfo.periodCount)))
                            composerImpl.endReplaceGroup()
                        }
                        else -> {
                            composerImpl.startReplaceGroup(-1012679068)
                            composerImpl.endReplaceGroup()
                        }
                    }
                    // typography is reused later in this row for the amount style.
                    val typography = AppTextStyles.typography
                    val titleStyle = AppTextStyles.labelStyle(typography)
                    val titleSize = 21.sp
                    val titleWeight = androidx.compose.ui.text.font.FontWeight.Medium
                    // textColor is also reused as the ship-fee icon tint and the amount text
                    // colour further down.
                    val textColor = AppColors.primaryText
                    androidx.compose.material3.Text(
                        title,
                        ComposeUtilsKt.formatTag(arrayOf<Any?>(index), 1, "orderdtl_payment_%d_method_text", modifier),
                        textColor, 0L, null, titleWeight, null, 0L, null, null, titleSize, 0, false, 0, 0, null,
                        titleStyle, composer, 196992, 1572870, 64472
                    )
                    // Only ShipFee rows get the question-mark icon. Its click object is built from
                    // OrderActionFunction with 1, onAction and the record.
                    if (isShipFee) {
                        composerImpl.startReplaceGroup(550247657)
                        val iconModifier = modifier.size(scaleWidthFactor(16, AppScreen.designWidth))
                        var iconInteraction = composerImpl.rememberedValue()
                        if (iconInteraction == empty) {
                            iconInteraction = EmptyInteractionSource
                            composerImpl.updateRememberedValue(iconInteraction)
                        }
                        val iconInteractionSource = iconInteraction as androidx.compose.foundation.interaction.MutableInteractionSource
                        // The icon's click object is rebuilt when onAction or the PayInfo instance
                        // changes, and kept otherwise.
                        val iconInvalid = composerImpl.changed(onAction) or composerImpl.changedInstance(payInfo)
                        var onIconClick = composerImpl.rememberedValue()
                        if (iconInvalid || onIconClick == empty) {
                            onIconClick = OrderActionFunction(1, onAction, payInfo)
                            composerImpl.updateRememberedValue(onIconClick)
                        }
                        val clickableIcon = iconModifier.clickable(interactionSource = iconInteractionSource, indication = null, onClick = onIconClick as () -> Unit)
                        val taggedIcon = ComposeUtilsKt.applyFormatTag(
                            arrayOf<Any?>(index), 1, "orderdtl_payment_%d_shippingfee_btn", clickableIcon
                        )
                        androidx.compose.material3.Icon(
                            androidx.compose.ui.res.painterResource(R.drawable.ic_question_circle, composer, 6), null, taggedIcon,
                            textColor, composer, 3120, 0
                        )
                    } else {
                        composerImpl.startReplaceGroup(472353027)
                    }
                    composerImpl.endReplaceGroup()
                    // Closes the title row; the note lines that follow go into the detail column
                    // beneath it.
                    composerImpl.endNode()
                    // The points note appears only when piPayPoints is neither blank nor exactly
                    // "0": "" and "0" hide it, "120" shows it. The note is a fixed resource read
                    // with no arguments, so the points value itself is not printed.
                    if (!payInfo.piPayPoints.isBlank() && payInfo.piPayPoints != "0") {
                        composerImpl.startReplaceGroup(845815506)
                        val pointsNote = composer.consume(androidx.compose.ui.platform.LocalResources).getString(R.string.order_pay_status_note_pipay_points)
                        val noteStyle = AppTextStyles.noteStyle
                        val noteSize = 18.sp
                        val noteWeight = androidx.compose.ui.text.font.FontWeight.Normal
                        val noteColor = AppColors.secondaryText
                        androidx.compose.material3.Text(
                            pointsNote,
                            ComposeUtilsKt.formatTag(arrayOf<Any?>(index), 1, "orderdtl_payment_%d_pmoney_text", modifier),
                            noteColor, 0L, null, noteWeight, null, 0L, null, null, noteSize, 0, false, 0, 0, null,
                            noteStyle, composer, 196992, 1572870, 64472
                        )
                    } else {
                        composerImpl.startReplaceGroup(766617791)
                    }
                    composerImpl.endReplaceGroup()
                    // statusText is built in two steps: an optional period-amount phrase first,
                    // then the status wording appended after it.
                    val periodAmount = payInfo.periodAmount
                    var statusText = ""
                    when (payStatus) {
                        // UNKNOWN leaves statusText empty, so the status line check below draws
                        // nothing for it.
                        OrderPayStatus.UNKNOWN -> {
                            composerImpl.startReplaceGroup(559692654)
                            composerImpl.endReplaceGroup()
                        }
                        else -> {
                            composerImpl.startReplaceGroup(559730042)
                            // The period amount is included only when it is neither blank nor "0";
                            // otherwise the status wording stands alone.
                            if (!periodAmount.isBlank() && periodAmount != "0") {
                                composerImpl.startReplaceGroup(295154693)
                                statusText = composerImpl.consume(androidx.compose.ui.platform.LocalResources).getString(R.string.order_pay_status_period_amt, *(arrayOf<Any?>(formatDecimalWithPrefix(periodAmount, "$"))))
                                composerImpl.endReplaceGroup()
                            } else {
                                composerImpl.startReplaceGroup(559971406)
                                composerImpl.endReplaceGroup()
                            }
                            // The status name string is resolved first and passed as the single
                            // argument of the wording template.
                            val statusArgs = arrayOf<Any?>(composerImpl.consume(androidx.compose.ui.platform.LocalResources).getString(payStatus.statusName))
                            statusText = statusText + composerImpl.consume(androidx.compose.ui.platform.LocalResources).getString(R.string.order_pay_status_wording_text, *statusArgs)
                            composerImpl.endReplaceGroup()
                        }
                    }
                    // The status line is drawn only when the built text is non-blank.
                    if (!statusText.isBlank()) {
                        composerImpl.startReplaceGroup(846725573)
                        val noteStyle = AppTextStyles.noteStyle
                        val noteSize = 18.sp
                        val noteWeight = androidx.compose.ui.text.font.FontWeight.Normal
                        val noteColor = AppColors.secondaryText
                        androidx.compose.material3.Text(
                            statusText,
                            ComposeUtilsKt.formatTag(arrayOf<Any?>(index), 1, "orderdtl_payment_%d_status_text", modifier),
                            noteColor, 0L, null, noteWeight, null, 0L, null, null, noteSize, 0, false, 0, 0, null,
                            noteStyle, composer, 196992, 1572870, 64472
                        )
                    } else {
                        composerImpl.startReplaceGroup(766617791)
                    }
                    composerImpl.endReplaceGroup()
                    // The installment-fee line is limited to FNP and CRDPeriod with a non-blank
                    // periodFee. A Subscription row shows a period count in its title but never
                    // this fee line.
                    if (listOf(OrderPayType.FNP, OrderPayType.CRDPeriod).contains(payType) &&
                        !payInfo.periodFee.isBlank()
                    ) {
                        composerImpl.startReplaceGroup(847452275)
                        val feeText = composer.consume(androidx.compose.ui.platform.LocalResources).getString(R.string.order_pay_status_period_fee, *(arrayOf<Any?>(formatDecimalWithPrefix(payInfo.periodFee, "$"))))
                        val noteStyle = AppTextStyles.noteStyle
                        val noteSize = 18.sp
                        val noteWeight = androidx.compose.ui.text.font.FontWeight.Normal
                        val noteColor = AppColors.secondaryText
                        androidx.compose.material3.Text(
                            feeText,
                            ComposeUtilsKt.formatTag(
                                arrayOf<Any?>(index), 1, "orderdtl_payment_%d_installmentfee_text", modifier
                            ),
                            noteColor, 0L, null, noteWeight, null, 0L, null, null, noteSize, 0, false, 0, 0, null,
                            noteStyle, composer, 196992, 1572870, 64472
                        )
                    } else {
                        composerImpl.startReplaceGroup(766617791)
                    }
                    composerImpl.endReplaceGroup()
                    // Closes the detail column.
                    composerImpl.endNode()
                    // The amount row holds the formatted amount and, for card or transfer rows, a
                    // rotated arrow beside it.
                    val amountPolicy = RowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Start, centerVertically)
                    val amountKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                    val amountLocalMap = composerImpl.currentCompositionLocalMap
                    val amountMaterialized = composer.materialize(modifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(rowFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(amountPolicy, rowSetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(amountLocalMap, rowSetLocalMap)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != amountKeyHash) {
                        composerImpl.updateRememberedValue(amountKeyHash); composerImpl.apply(amountKeyHash, rowSetHash)
                    }
                    Updater<ComposeUiNode>(composer).set(amountMaterialized, rowSetModifier)
                    // Unlike the discount list, the amount here goes through
                    // formatDecimalWithPrefix and carries no minus sign.
                    val amountText = formatDecimalWithPrefix(payInfo.amount, "$")
                    val amountStyle = AppTextStyles.amountStyle(typography)
                    val amountSize = 18.sp
                    val amountWeight = androidx.compose.ui.text.font.FontWeight.Bold
                    androidx.compose.material3.Text(
                        amountText,
                        ComposeUtilsKt.formatTag(arrayOf<Any?>(index), 1, "orderdtl_payment_%d_amount_text", modifier),
                        textColor, 0L, null, amountWeight, null, 0L, null, null, amountSize, 0, false, 0, 0, null,
                        amountStyle, composer, 196992, 1572870, 64472
                    )
                    // Rows that are neither card nor transfer get an empty keyed group and no
                    // arrow.
                    if (!isTransfer && !isCard) {
                        composerImpl.startReplaceGroup(-603093971)
                        composerImpl.endReplaceGroup()
                    } else {
                        composerImpl.startReplaceGroup(-520555851)
                        // The arrow-up drawable is rotated 90 degrees before scaling.
                        val rotated = modifier.rotate(90.0f)
                        // Scale relative to the 375-wide design, capped at 1.4
                        val designWidth = AppConstants.designWidth
                        // Examples: width 450 gives 450 / 375 = 1.2; width 600 gives 1.6, capped
                        // to 1.4; a width of 375, zero or a negative value gives 1.0 because the
                        // division is skipped.
                        var scale: Float
                        if (designWidth > 0 && designWidth != 375) {
                            scale = designWidth / 375.0f
                            if (scale >= 1.4f) {
                                scale = 1.4f
                            }
                        } else {
                            scale = 1.0f
                        }
                        val scaled = rotated.scale(scale)
                        val taggedArrow = ComposeUtilsKt.applyFormatTag(
                            arrayOf<Any?>(index), 1, "orderdtl_payment_%d_moreinfo_btn", scaled
                        )
                        androidx.compose.material3.Icon(
                            androidx.compose.ui.res.painterResource(R.drawable.ic_arrow_up, composer, 6), null, taggedArrow,
                            AppColors.arrowTint, composer, 3120, 0
                        )
                        composerImpl.endReplaceGroup()
                    }
                    // The first endNode closes the amount row and the second closes this payment's
                    // clickable row.
                    composerImpl.endNode()
                    composerImpl.endNode()
                }
                // After the loop, close the replace group and the list column, draw the divider
                // inside the outer column, then close the outer column.
                composerImpl.endReplaceGroup()
                composerImpl.endNode()
                OrderBlocksKt.sectionDivider(0, 1, 0L, composer)
                composerImpl.endNode()
            }
            // Keyword chips. Each string in items becomes one clickable chip that passes its
            // keyword to onAction through the click object.
            3 -> {
                val composer = p2 as androidx.compose.runtime.Composer
                val changed = p3 as Int
                // Skipping is possible only when the bits selected by 17 equal 16, meaning bit 16
                // is set and bit 1 is clear. Changed 16 may skip; changed 17 or 0 always runs.
                val shouldRun = (changed and 0x11) != 16
                val skipFlag = changed and 1
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute(shouldRun, skipFlag)) {
                    items.forEachIndexed { index, element ->
                        val keyword = element as String
                        var interaction = composerImpl.rememberedValue()
                        if (interaction == empty) {
                            interaction = EmptyInteractionSource
                            composerImpl.updateRememberedValue(interaction)
                        }
                        val interactionSource = interaction as androidx.compose.foundation.interaction.MutableInteractionSource
                        // The chip's click object depends on the callback and the keyword. changed
                        // compares by equality, so an equal keyword string keeps the stored
                        // action.
                        val invalid = composerImpl.changed(onAction) or composerImpl.changed(keyword)
                        var onClick = composerImpl.rememberedValue()
                        if (invalid || onClick == empty) {
                            // ActiveRegionClickAction wraps onAction and this keyword, built with
                            // 13 as its last argument.
                            onClick = ActiveRegionClickAction(onAction, keyword, 13)
                            composerImpl.updateRememberedValue(onClick)
                        }
                        val clickAction = onClick as () -> Unit
                        // The click behaviour is built on a fresh Modifier, with null indication,
                        // so tapping a chip shows no ripple.
                        val clickableModifier = androidx.compose.ui.Modifier.clickable(interactionSource = interactionSource, indication = null, onClick = clickAction)
                        // The tag pattern is filled with the row index, giving each chip a tag
                        // distinct by position.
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
                    composerImpl.skipToGroupEnd()
                }
            }
            // Kind 4 uses the same skip rule as kind 3 and hands onAction and the whole items list
            // to recommendedKeywords.
            4 -> {
                val composer = p2 as androidx.compose.runtime.Composer
                val changed = p3 as Int
                val shouldRun = (changed and 0x11) != 16
                val skipFlag = changed and 1
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute(shouldRun, skipFlag)) {
                    SearchScreenKt.recommendedKeywords(0, composerImpl, onAction, items)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            else -> {
                // Any kind outside 0 to 4 takes this path, which behaves exactly like kind 4.
                val composer = p2 as androidx.compose.runtime.Composer
                val changed = p3 as Int
                val shouldRun = (changed and 0x11) != 16
                val skipFlag = changed and 1
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute(shouldRun, skipFlag)) {
                    SearchScreenKt.recommendedKeywords(0, composerImpl, onAction, items)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
        }
    }
}
