/*
 * Builds a two-argument function whose behaviour is picked by `type`, which each of the four
 * constructors fixes. Types 0 and 2 forward the stored slots, with the composer from `p1`, to a
 * single composable. Type 1 emits the order-product section node by node: an outer spaced column,
 * then a header column with a title row, an optional claim link and a divider. Each warehouse then
 * gets a tag row, a block chosen by its label, a detail column of items and products, and a
 * closing divider or refund button. Any other `type` treats `p1` as a `NavigationVo` and `p2` as a
 * `Boolean`, routes by destination and returns the predicate's verdict. Each constructor fills the
 * `arg` slots in its own order, so every branch's casts must mirror its constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package tw.com.quavazo.app24h.ui.customer.account

import android.content.Context
import android.content.Intent
import androidx.compose.material3.f3_2
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles
import tw.com.quavazo.app24h.DesignSpec
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.navigation.WebViewDest
import tw.com.quavazo.app24h.service.LayoutPolicies
import tw.com.quavazo.app24h.service.NavDestEnum
import tw.com.quavazo.app24h.service.NavigationVo
import tw.com.quavazo.app24h.ui.categories.region.active.ActiveRegionClickAction
import tw.com.quavazo.app24h.ui.categories.region.active.RegionItemCallback
import tw.com.quavazo.app24h.ui.customer.order.EbookWarehouse
import tw.com.quavazo.app24h.ui.customer.order.H24Label
import tw.com.quavazo.app24h.ui.customer.order.NamedWarehouseType
import tw.com.quavazo.app24h.ui.customer.order.OrderBlocksKt
import tw.com.quavazo.app24h.ui.customer.order.OrderDetailProd
import tw.com.quavazo.app24h.ui.customer.order.PreOrderTitle
import tw.com.quavazo.app24h.ui.customer.order.QuickSetLabel
import tw.com.quavazo.app24h.ui.customer.order.WarehouseDetail
import tw.com.quavazo.app24h.ui.product.AdditionalDetailVo
import tw.com.quavazo.app24h.ui.product.AdditionalPurchaseVo
import tw.com.quavazo.app24h.ui.product.ProductComposables
import tw.com.quavazo.app24h.util.scaledDp
import androidx.compose.runtime.Updater
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.sp
import tw.com.quavazo.app24h.AppScreen
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.RowMeasurePolicy

/**
 * Instances are immutable after construction. One class stands in for four different lambdas, and
 * `type` decides which body `invoke` runs.
 */
class OrderDetailLambda : Function2<Any?, Any?, Any?> {
    /**
     * Sets up type 1, the order-product section. `noticeContent` is stored as a `MutableState` but
     * read back in `invoke` only as a `State`, and is used only as a key and capture for the
     * claim-click handler.
     */
    constructor(
        warehouseDetailList: List<*>,
        shouldShowClaimEntry: Boolean,
        orderDetailContent: String,
        currentOrderStatus: String,
        noticeContent: androidx.compose.runtime.MutableState<*>,
        onFooterActionEntry: Function1<*, *>,
        paymentDeadline: String,
        onWarehouseActionEntry: Function2<*, *, *>,
        onFreshActionEntry: Function2<*, *, *>,
    ) {

        // The slot order here differs from the parameter order, so `invoke` case 1 must read
        // `arg4` as the warehouse list and `arg3` as `paymentDeadline`.
        this.type = 1
        this.arg4 = warehouseDetailList
        this.isChild = shouldShowClaimEntry
        this.arg1 = orderDetailContent
        this.arg2 = currentOrderStatus
        this.arg5 = noticeContent
        this.arg6 = onFooterActionEntry
        this.arg3 = paymentDeadline
        this.arg7 = onWarehouseActionEntry
        this.arg8 = onFreshActionEntry
    }

    /**
     * Sets up type 0. The parameter names do not describe how the values are used: `invoke` passes
     * `arg1`..`arg5` on as the order, left text, right text, date and sub text of
     * `ReceiveAddressItem`. The `changed` argument is not stored.
     */
    constructor(
        orderDetailContent: String,
        currentOrderStatus: String,
        noticeContent: String,
        onFooterActionEntry: String,
        paymentDeadline: String,
        activePreOrderProduct: ReceiveAddrType,
        shippingTime: String,
        shouldShowClaimEntry: Boolean,
        productExceptionAction: Function0<*>,
        changed: Int,
    ) {

        this.type = 0
        this.arg1 = orderDetailContent
        this.arg2 = currentOrderStatus
        this.arg3 = noticeContent
        this.arg4 = onFooterActionEntry
        this.arg5 = paymentDeadline
        // `arg7` and `arg6` are assigned crosswise here: `arg7` holds the `ReceiveAddrType` and
        // `arg6` the string. Case 0 reads them back in that same crossed order.
        this.arg7 = activePreOrderProduct
        this.arg6 = shippingTime
        this.isChild = shouldShowClaimEntry
        this.arg8 = productExceptionAction
    }

    /**
     * Sets up type 2. The values are forwarded unchanged to
     * `ProductComposables.AdditionalPurchaseItem`. `arg8` holds the `Function0` that is passed in
     * sixth position.
     */
    constructor(
        productRequest: AdditionalPurchaseVo,
        shouldShowClaimEntry: Boolean,
        productResponse: AdditionalDetailVo,
        onFooterActionEntry: Function1<*, *>,
        onOrderSelectChange: Function2<*, *, *>,
        onProductExceptionAction: Function0<*>,
        onDeleteOrderItem: Function1<*, *>,
        onMoveToWishlist: Function1<*, *>,
        onToggleOrderSelection: Function0<*>,
        changed: Int,
    ) {

        this.type = 2
        this.arg1 = productRequest
        this.isChild = shouldShowClaimEntry
        this.arg2 = productResponse
        this.arg3 = onFooterActionEntry
        this.arg4 = onOrderSelectChange
        this.arg8 = onProductExceptionAction
        this.arg5 = onDeleteOrderItem
        this.arg6 = onMoveToWishlist
        this.arg7 = onToggleOrderSelection
    }

    /**
     * Sets up type 3. `invoke` has no `3 ->` case, so this instance runs the `else` branch, which
     * handles navigation. `arg1` must be a predicate on the destination that returns a `Boolean`,
     * or the cast in that branch throws.
     */
    constructor(
        activePreOrderProduct: Function1<*, *>,
        requestUrl: androidx.activity.compose.ManagedActivityResultLauncher<*, *>,
        isChild: Boolean,
        onWarehouseActionEntry: Function1<*, *>,
        onFreshActionEntry: Function1<*, *>,
        onBatchReceiptClick: androidx.compose.runtime.MutableState<*>,
        showLoginDialog: androidx.compose.runtime.MutableState<*>,
        showBonusDialog: androidx.compose.runtime.MutableState<*>,
        context: Context,
    ) {

        this.type = 3
        this.arg1 = activePreOrderProduct
        this.arg2 = requestUrl
        this.isChild = isChild
        this.arg3 = onWarehouseActionEntry
        this.arg4 = onFreshActionEntry
        this.arg5 = onBatchReceiptClick
        this.arg6 = showLoginDialog
        this.arg7 = showBonusDialog
        this.arg8 = context
    }

    /**
     * Only 0, 1 and 2 have their own branches. Every other value, including the 3 set above, falls
     * into navigation handling.
     */
    val type: Int
    /**
     * These slots are untyped on purpose so that one class can hold four different captures. A
     * slot filled with the wrong kind of value surfaces only as a `ClassCastException` inside
     * `invoke`.
     */
    val arg1: Any?
    val arg2: Any?
    val isChild: Boolean
    val arg3: Any?
    val arg4: Any?
    val arg5: Any?
    val arg6: Any?
    val arg7: Any?
    val arg8: Any?

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (this.type) {

            0 -> {
                // Each cast must match the slot that constructor 2 filled. If the constructor is
                // reordered without changing these casts, the failure appears only when the lambda
                // is composed.
                val order = this.arg1 as String
                val leftText = this.arg2 as String
                val rightText = this.arg3 as String
                val date = this.arg4 as String
                val subText = this.arg5 as String
                val requestLinkType = this.arg7 as ReceiveAddrType
                val requestUrl = this.arg6 as String
                val changeSellerAction = this.arg8 as Function0<*>

                val composer = p1 as androidx.compose.runtime.Composer
                // The changed flags come from a fixed constant passed through
                // `updateChangedFlags`, not from `p2`. `p2` is not read in this branch.
                val encodedPageTitle = updateChangedFlags(100663297)
                AccountComposables.ReceiveAddressItem(
                    order,
                    leftText,
                    rightText,
                    date,
                    subText,
                    requestLinkType,
                    requestUrl,
                    isChild,
                    changeSellerAction,
                    composer,
                    encodedPageTitle
                )
                return Unit
            }

            1 -> {
                // `request` is the warehouse list from `arg4`. Its size controls the header
                // divider, the loop below and which warehouse gets the refund button.
                val request = this.arg4 as List<*>
                val orderDetailContent = this.arg1 as String
                val currentOrderStatus = this.arg2 as String
                // It is read as `State` only so it can be compared through `composer.changed` and
                // captured by the claim handler. Its value is never read here.
                val noticeContent = this.arg5 as androidx.compose.runtime.State<*>
                val onFooterActionEntry = this.arg6 as Function1<*, *>
                val paymentDeadline = this.arg3 as String
                val onWarehouseActionEntry = this.arg7 as Function2<*, *, *>
                val onFreshActionEntry = this.arg8 as Function2<*, *, *>
                val composer = p1 as androidx.compose.runtime.Composer
                // `p2` carries the Compose changed-flags bitmask for this call.
                val changed = p2 as Int
                val rowAlignment = androidx.compose.ui.Alignment.CenterVertically
                val columnAlignment = androidx.compose.ui.Alignment.Start
                // Only bits 0 and 1 are tested. For example, `changed = 6` gives `6 and 3 = 2`, so
                // `shouldRender` is false. `changed = 0`, `1` or `3` gives true.
                val shouldRender = (changed and 3) != 2

                // When this check fails, nothing in the block is emitted and only `composer.skipToGroupEnd()`
                // runs.
                if (composer.shouldExecute(shouldRender, changed and 1)) {
                    val modifier = androidx.compose.ui.Modifier
                    // The padding scales against `AppScreen.designWidth`, while the column's
                    // spacing policy is built from `DesignSpec.designWidth`. Changing one width
                    // does not move the other.
                    val columnModifier = modifier.padding(bottom = scaledDp(16, AppScreen.designWidth))
                    val columnPolicy =
                        LayoutPolicies.spacedColumnPolicy(16, DesignSpec.designWidth, columnAlignment, composer, 0)
                    // The key hash and locals are read before `startReusableNode`, so they
                    // describe the slot the new node occupies.
                    val columnKeyHash = composer.compositeKeyHashCode.hashCode()
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnMaterialized = composer.materialize(columnModifier)
                    val nodeConstructor = ComposeUiNode.Constructor
                    // Every layout node here follows the same sequence. `startReusableNode` comes
                    // first. Then `createNode` runs on first insertion, or `useNode` on
                    // recomposition. Finally the measure policy, the locals, the key hash and the
                    // modifier are set. This outer column stays open until the `endNode` after the
                    // warehouse loop. Any node added inside must be closed before that.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written when `composer.inserting` is set or when the value from
                    // `composer.rememberedValue()` differs from the one just read. Otherwise the write is
                    // skipped.
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        composer.updateRememberedValue(columnKeyHash); composer.apply(columnKeyHash, setKeyHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(columnMaterialized, setModifier)

                    // The header column stacks from the top with no spacing. It holds the title
                    // row and the optional divider, and it is closed by the second `endNode` after
                    // the claim link.
                    val headerPolicy = ColumnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, columnAlignment)
                    val headerKeyHash = composer.compositeKeyHashCode.hashCode()
                    val headerLocals = composer.currentCompositionLocalMap
                    val headerMaterialized = composer.materialize(modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(headerPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(headerLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != headerKeyHash) {
                        composer.updateRememberedValue(headerKeyHash); composer.apply(headerKeyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(headerMaterialized, setModifier)

                    // The title row spans the full width with 16 scaled dp of horizontal padding
                    // and 12 of vertical padding. `SpaceBetween` pushes the title to the start and
                    // the claim link to the end.
                    val fullWidth = modifier.fillMaxWidth(1.0F)
                    val verticalPadding = scaledDp(12, AppScreen.designWidth)
                    val titleRowModifier = fullWidth.padding(scaledDp(16, AppScreen.designWidth), verticalPadding)
                    val titleRowPolicy = RowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.SpaceBetween, rowAlignment)
                    val titleRowKeyHash = composer.compositeKeyHashCode.hashCode()
                    val titleRowLocals = composer.currentCompositionLocalMap
                    val titleRowMaterialized = composer.materialize(titleRowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(titleRowPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(titleRowLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != titleRowKeyHash) {
                        composer.updateRememberedValue(titleRowKeyHash); composer.apply(titleRowKeyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(titleRowMaterialized, setModifier)
                    // The string resource is looked up on each composition through
                    // `LocalResources`. `isChild` decides between the sub-title and the main
                    // title.
                    val title = composer.consume(androidx.compose.ui.platform.LocalResources).getString(if (isChild) R.string.order_detail_ord_sub_title else R.string.order_detail_ord_title)
                    val titleStyle = AppTextStyles.titleRegular
                    val titleSize = 24.sp
                    val titleWeight = androidx.compose.ui.text.font.FontWeight.Bold
                    val titleColor = AppColors.textPrimary
                    // The text is tagged `orderdtl_prod_title`, and size and weight are given
                    // explicitly on top of `AppTextStyles.titleRegular`. The trailing integers are
                    // passed through unchanged and must stay in step with the arguments that are
                    // set.
                    androidx.compose.material3.Text(
                        title,
                        modifier.testTag("orderdtl_prod_title"),
                        titleColor,
                        0L,
                        null,
                        titleWeight,
                        null,
                        0L,
                        null,
                        null,
                        titleSize,
                        0,
                        false,
                        0,
                        0,
                        null,
                        titleStyle,
                        composer,
                        197040,
                        6,
                        64472
                    )
                    // The claim link appears only when `orderDetailContent` has non-blank text.
                    // Empty or whitespace-only content leaves just an empty replace group.
                    val isClaimBlank = orderDetailContent.isBlank()
                    val empty = androidx.compose.runtime.Composer.Empty
                    // Both branches open with `composer.b0` using a different constant, and the
                    // `composer.endReplaceGroup()` after the `if` closes either one. Any branch added here
                    // needs the same pairing.
                    if (!isClaimBlank) {
                        composer.startReplaceGroup(-1614198572)
                        val claimText = androidx.compose.ui.text.AnnotatedString(composer.consume(androidx.compose.ui.platform.LocalResources).getString(R.string.order_detail_ord_show_claim))
                        val claimStyle = C0.a0.a(
                            AppTextStyles.body,
                            AppColors.linkText,
                            0L,
                            androidx.compose.ui.text.font.FontWeight.Medium,
                            null,
                            0L,
                            0,
                            24.sp,
                            null,
                            null,
                            null,
                            0,
                            16646138
                        )
                        val claimModifier = modifier.testTag("orderdtl_prod_lateappeal_clickabletext")
                        // The handler captures all four of these values, so it is rebuilt when any
                        // of them changes. It is also rebuilt when nothing has been remembered
                        // yet, which shows up as `Composer.Empty`. Otherwise the remembered
                        // instance is reused, and dropping a value from this check would leave a
                        // stale capture.
                        val claimChanged = composer.changed(orderDetailContent) or composer.changed(currentOrderStatus) or
                            composer.changed(noticeContent) or composer.changed(onFooterActionEntry)
                        var onClaimClick = composer.rememberedValue()
                        if (claimChanged || onClaimClick === empty) {
                            onClaimClick = androidx.compose.animation.core.a_2(
                                27,
                                onFooterActionEntry,
                                orderDetailContent,
                                currentOrderStatus,
                                noticeContent
                            )
                            composer.updateRememberedValue(onClaimClick)
                        }
                        androidx.compose.foundation.text.e0_2.e(
                            claimText,
                            claimModifier,
                            claimStyle,
                            false,
                            0,
                            0,
                            null,
                            onClaimClick as (Int) -> Unit,
                            composer,
                            48,
                            120
                        )
                    } else {
                        composer.startReplaceGroup(-1641408481)
                    }
                    composer.endReplaceGroup()
                    // This first `endNode` closes the title row, so the divider that follows sits
                    // in the header column below the title.
                    composer.endNode()
                    // The header divider is drawn only when there is at least one warehouse. An
                    // empty list shows the header alone.
                    if (!request.isEmpty()) {
                        composer.startReplaceGroup(376410191)
                        OrderBlocksKt.OrderDivider(0, 1, 0L, composer)
                    } else {
                        composer.startReplaceGroup(347800291)
                    }
                    composer.endReplaceGroup()
                    // Closes the header column. From here on, content is placed in the outer
                    // column.
                    composer.endNode()
                    // This group wraps the whole warehouse loop and is closed right before the
                    // outer column's `endNode`.
                    composer.startReplaceGroup(1217975628)
                    request.forEachIndexed { index, element ->
                        val warehouse = element as WarehouseDetail
                        // The tag is formatted on the slot's first composition and reused
                        // afterwards. For example, index 2 gives `orderdtl_prod_wh_2`. Every test
                        // tag below, including the product tags, builds on it.
                        var tag = composer.rememberedValue()
                        if (tag === empty) {
                            tag = String.format("orderdtl_prod_wh_%d", index)
                            composer.updateRememberedValue(tag)
                        }
                        val warehouseTag = tag as String
                        // Each warehouse gets its own row node: full width, 16 scaled dp of
                        // horizontal padding, and the warehouse tag.
                        val warehouseRowModifier = (modifier.fillMaxWidth(1.0F).padding(horizontal = scaledDp(16, AppScreen.designWidth))).testTag(warehouseTag)
                        val warehouseRowPolicy =
                            com.google.android.gms.internal.mlkit_vision_subject_segmentation.n0_2.e(
                                16,
                                DesignSpec.designWidth,
                                rowAlignment,
                                composer,
                                48
                            )
                        val warehouseRowKeyHash = composer.compositeKeyHashCode.hashCode()
                        val warehouseRowLocals = composer.currentCompositionLocalMap
                        val warehouseRowMaterialized = composer.materialize(warehouseRowModifier)
                        val itemConstructor = ComposeUiNode.Constructor
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(itemConstructor)
                        } else {
                            composer.useNode()
                        }
                        val itemSetMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                        Updater<ComposeUiNode>(composer).set(warehouseRowPolicy, itemSetMeasurePolicy)
                        val itemSetLocals = ComposeUiNode.SetResolvedCompositionLocals
                        Updater<ComposeUiNode>(composer).set(warehouseRowLocals, itemSetLocals)
                        val itemSetKeyHash = ComposeUiNode.SetCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != warehouseRowKeyHash) {
                            composer.updateRememberedValue(warehouseRowKeyHash); composer.apply(warehouseRowKeyHash, itemSetKeyHash)
                        }
                        val itemSetModifier = ComposeUiNode.SetModifier
                        Updater<ComposeUiNode>(composer).set(warehouseRowMaterialized, itemSetModifier)

                        // Tags are laid out side by side with 4 scaled dp between them, aligned to
                        // the top. The `endNode` after the e-book check closes this row.
                        val labelRowPolicy = RowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.spacedBy(scaledDp(4, AppScreen.designWidth)), androidx.compose.ui.Alignment.Top)
                        val labelRowKeyHash = composer.compositeKeyHashCode.hashCode()
                        val labelRowLocals = composer.currentCompositionLocalMap
                        val labelRowMaterialized = composer.materialize(modifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(itemConstructor)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(labelRowPolicy, itemSetMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(labelRowLocals, itemSetLocals)
                        if (composer.inserting || composer.rememberedValue() != labelRowKeyHash) {
                            composer.updateRememberedValue(labelRowKeyHash); composer.apply(labelRowKeyHash, itemSetKeyHash)
                        }
                        Updater<ComposeUiNode>(composer).set(labelRowMaterialized, itemSetModifier)
                        val containsETicket = warehouse.isContainsETicket
                        val itemGroup = warehouse.itemGroup
                        val warehouseNote = warehouse.warehouseNote
                        val warehouseLabel = warehouse.warehouseLabel
                        // The warehouse's own label tag is left out only when the warehouse
                        // contains an e-ticket and its label is an `H24Label`. In that case the
                        // e-ticket tag below is shown in its place. All other warehouses show
                        // their label text in the label's colour.
                        if (containsETicket && warehouseLabel is H24Label) {
                            composer.startReplaceGroup(-1547241922)
                        } else {
                            composer.startReplaceGroup(-1517598110)
                            OrderBlocksKt.WarehouseTag(
                                warehouseLabel.label(composer),
                                warehouseLabel.color,
                                warehouseTag,
                                composer,
                                384,
                                0
                            )
                        }
                        composer.endReplaceGroup()
                        // The pre-order tag and the e-ticket tag below pass `0L` as the colour,
                        // unlike the label and e-book tags, which pass the label's own colour.
                        if (warehouse.hasPreOrder) {
                            composer.startReplaceGroup(-1517199884)
                            OrderBlocksKt.WarehouseTag(
                                composer.consume(androidx.compose.ui.platform.LocalResources).getString(R.string.order_warehouse_preorder_product),
                                0L,
                                warehouseTag,
                                composer,
                                384,
                                2
                            )
                        } else {
                            composer.startReplaceGroup(-1547241922)
                        }
                        composer.endReplaceGroup()
                        // A warehouse can show up to four tags in this order: label, pre-order,
                        // e-ticket, e-book.
                        if (warehouse.isContainsETicket) {
                            composer.startReplaceGroup(-1516842051)
                            OrderBlocksKt.WarehouseTag(
                                composer.consume(androidx.compose.ui.platform.LocalResources).getString(R.string.order_warehouse_eticket),
                                0L,
                                warehouseTag,
                                composer,
                                384,
                                2
                            )
                        } else {
                            composer.startReplaceGroup(-1547241922)
                        }
                        composer.endReplaceGroup()
                        if (warehouseLabel is EbookWarehouse) {
                            composer.startReplaceGroup(-1516472655)
                            OrderBlocksKt.WarehouseTag(
                                composer.consume(androidx.compose.ui.platform.LocalResources).getString(R.string.order_warehouse_ebook),
                                warehouseLabel.color,
                                warehouseTag,
                                composer,
                                384,
                                0
                            )
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(-1547241922)
                            composer.endReplaceGroup()
                        }
                        composer.endNode()
                        // Only one block is chosen per warehouse. `NamedWarehouseType` gets the
                        // set block and `QuickSetLabel` gets the quick-set block. Any other label
                        // gets the shipping schedule, the delivery info, or nothing. The set,
                        // quick-set and product callbacks wrap the same kind of
                        // `RegionItemCallback`, with the integers 5, 6 and 7 and the current
                        // index.
                        if (warehouseLabel is NamedWarehouseType) {
                            composer.startReplaceGroup(-24015819)
                            // Keyed on both the callback and `index`, so a warehouse that moves to
                            // a new position gets a handler carrying the new index.
                            val setChanged = composer.changed(onWarehouseActionEntry) or composer.changed(index)
                            var onSetClick = composer.rememberedValue()
                            if (setChanged || onSetClick === empty) {
                                onSetClick = RegionItemCallback(index, 5, onWarehouseActionEntry)
                                composer.updateRememberedValue(onSetClick)
                            }
                            OrderBlocksKt.SetProductBlock(
                                warehouse,
                                onSetClick as Function1<*, *>,
                                warehouseTag,
                                composer,
                                384
                            )
                            composer.endReplaceGroup()
                        } else if (warehouseLabel is QuickSetLabel) {
                            composer.startReplaceGroup(-23588763)
                            val quickSetChanged = composer.changed(onWarehouseActionEntry) or composer.changed(index)
                            var onQuickSetClick = composer.rememberedValue()
                            if (quickSetChanged || onQuickSetClick === empty) {
                                onQuickSetClick = RegionItemCallback(index, 6, onWarehouseActionEntry)
                                composer.updateRememberedValue(onQuickSetClick)
                            }
                            OrderBlocksKt.QuickSetProductBlock(
                                warehouseNote,
                                currentOrderStatus,
                                warehouse,
                                onQuickSetClick as Function1<*, *>,
                                onFooterActionEntry,
                                warehouseTag,
                                composer,
                                196608
                            )
                            composer.endReplaceGroup()
                        } else {
                            // The schedule block is shown when the ship fee is non-blank and the
                            // warehouse is pre-order (by type or `PreOrderTitle` label) or
                            // `FreshNot24H`. It is also shown when the shipping time is non-blank
                            // and the warehouse is `Agreement` or `FreshNot24H`. For example, type
                            // `Agreement` with ship fee `60` and a blank shipping time matches
                            // neither clause and falls through to the note check.
                            val shipFeeBlank = warehouse.shipFee.isBlank()
                            val shippingTimeBlank = warehouse.shippingTime.isBlank()
                            val warehouseType = warehouse.warehouseType
                            val isPreOrder = warehouseType == "PreOrder" || warehouseLabel is PreOrderTitle
                            val isAgreement = warehouseType == "Agreement"
                            val isFreshNot24H = warehouseType == "FreshNot24H"
                            if (!shipFeeBlank && (isPreOrder || isFreshNot24H) ||
                                !shippingTimeBlank && (isAgreement || isFreshNot24H)
                            ) {
                                composer.startReplaceGroup(-23030081)
                                OrderBlocksKt.ShippingScheduleBlock(warehouse, warehouseTag, composer, 48)
                                composer.endReplaceGroup()
                            } else {
                                // The delivery info block needs a non-blank `warehouseNote`.
                                // Without one, this warehouse row gets no block at all.
                                if (!warehouseNote.isBlank()) {
                                    composer.startReplaceGroup(-22821110)
                                    OrderBlocksKt.DeliveryInfoBlock(
                                        currentOrderStatus,
                                        warehouse,
                                        onFooterActionEntry,
                                        warehouseTag,
                                        composer,
                                        3072
                                    )
                                } else {
                                    composer.startReplaceGroup(-55239422)
                                }
                                composer.endReplaceGroup()
                            }
                        }
                        // Closes the warehouse row. The detail column below is a sibling of the
                        // row inside the outer column, not a child of it.
                        composer.endNode()

                        // The detail column uses the same 16-unit spaced policy as the outer
                        // column and is closed after the product loop.
                        val detailModifier = modifier.padding(horizontal = scaledDp(16, AppScreen.designWidth))
                        val detailPolicy =
                            LayoutPolicies.spacedColumnPolicy(16, DesignSpec.designWidth, columnAlignment, composer, 0)
                        val detailKeyHash = composer.compositeKeyHashCode.hashCode()
                        val detailLocals = composer.currentCompositionLocalMap
                        val detailMaterialized = composer.materialize(detailModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(itemConstructor)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(detailPolicy, itemSetMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(detailLocals, itemSetLocals)
                        if (composer.inserting || composer.rememberedValue() != detailKeyHash) {
                            composer.updateRememberedValue(detailKeyHash); composer.apply(detailKeyHash, itemSetKeyHash)
                        }
                        Updater<ComposeUiNode>(composer).set(detailMaterialized, itemSetModifier)
                        // The item list and its 6-unit divider appear only when `itemGroup.items`
                        // is neither null nor empty. `setType` is `Set` or `QuickSet` for the two
                        // set labels and an empty string for all others.
                        if (!itemGroup.items.isNullOrEmpty()) {
                            composer.startReplaceGroup(1448216030)
                            OrderBlocksKt.OrderDivider(6, 0, AppColors.divider, composer)
                            val setType = if (warehouseLabel is NamedWarehouseType) {
                                "Set"
                            } else if (warehouseLabel is QuickSetLabel) {
                                "QuickSet"
                            } else {
                                ""
                            }
                            OrderBlocksKt.WarehouseInfoList(
                                itemGroup.items,
                                warehouse.lastCompletedShippingIndex,
                                setType,
                                warehouse.shippingInstallInfo,
                                warehouseTag,
                                composer,
                                24576
                            )
                        } else {
                            composer.startReplaceGroup(1415095568)
                        }
                        composer.endReplaceGroup()
                        composer.startReplaceGroup(2124953900)
                        // A divider comes before every product except the first. For example,
                        // three products give two dividers.
                        warehouse.orderProdList.forEachIndexed { productIndex, productElement ->
                            val orderDetailProd = productElement as OrderDetailProd
                            if (productIndex != 0) {
                                composer.startReplaceGroup(1160920987)
                                OrderBlocksKt.OrderDivider(0, 1, 0L, composer)
                            } else {
                                composer.startReplaceGroup(1126903199)
                            }
                            composer.endReplaceGroup()
                            // The handler is rebuilt when `onFreshActionEntry` or the product's
                            // position changes, so the index it carries matches the product.
                            val productChanged = composer.changed(onFreshActionEntry) or composer.changed(productIndex)
                            var onProductClick = composer.rememberedValue()
                            if (productChanged || onProductClick === empty) {
                                onProductClick = RegionItemCallback(productIndex, 7, onFreshActionEntry)
                                composer.updateRememberedValue(onProductClick)
                            }
                            OrderBlocksKt.OrderProductItem(
                                orderDetailProd,
                                isChild,
                                onFooterActionEntry,
                                onProductClick as Function1<*, *>,
                                String.format("%s_item_%d", warehouseTag, productIndex),
                                composer,
                                0
                            )
                        }
                        composer.endReplaceGroup()
                        // Closes the detail column. The divider or refund button that follows
                        // belongs to the outer column.
                        composer.endNode()
                        // Every warehouse whose index differs from `request.lastIndex` is followed
                        // by a divider. The matching one may instead be followed by the refund
                        // button.
                        if (index != request.lastIndex) {
                            composer.startReplaceGroup(-630330990)
                            OrderBlocksKt.OrderDivider(0, 1, 0L, composer)
                            composer.endReplaceGroup()
                        } else {
                            // This branch runs only for the last warehouse. The divider and refund
                            // button appear only when `paymentDeadline` is non-blank. For example,
                            // with three warehouses and a deadline set, warehouses 0 and 1 are
                            // followed by dividers and warehouse 2 by a divider plus the refund
                            // button.
                            if (index == request.lastIndex && !paymentDeadline.isBlank()) {
                                composer.startReplaceGroup(-630166659)
                                OrderBlocksKt.OrderDivider(0, 1, 0L, composer)
                                val refundModifier = (modifier.fillMaxWidth(1.0F).padding(horizontal = scaledDp(16, AppScreen.designWidth))).testTag("orderdtl_prod_refunddetail_btn")
                                val containerColor = androidx.compose.ui.graphics.Color.White
                                val outlineColor = AppColors.buttonOutline
                                // The button colours are built from a white container and the same
                                // outline colour that the border uses.
                                val buttonColors = androidx.compose.material3.E_2.a(
                                    containerColor,
                                    outlineColor,
                                    0L,
                                    composer,
                                    12
                                )
                                val border = androidx.compose.foundation.BorderStroke(scaledDp(1, AppScreen.designWidth), outlineColor)
                                val shape = AppShapes.button
                                val refundChanged = composer.changed(onFooterActionEntry) or composer.changed(paymentDeadline)
                                var onRefundClick = composer.rememberedValue()
                                if (refundChanged || onRefundClick === empty) {
                                    // The handler captures `paymentDeadline`, which is why a
                                    // change to the deadline rebuilds it.
                                    onRefundClick = ActiveRegionClickAction(onFooterActionEntry, paymentDeadline, 5)
                                    composer.updateRememberedValue(onRefundClick)
                                }
                                // The button is drawn with
                                // `OrderBlocksKt.refundDetailButtonContent` as its content and
                                // with the shape, colours and border built above.
                                f3_2.g(
                                    onRefundClick as () -> Unit,
                                    refundModifier,
                                    false,
                                    shape,
                                    buttonColors,
                                    null,
                                    border,
                                    null,
                                    null,
                                    OrderBlocksKt.refundDetailButtonContent,
                                    composer,
                                    805309440,
                                    420
                                )
                            } else {
                                composer.startReplaceGroup(-664982170)
                            }
                            composer.endReplaceGroup()
                        }
                    }
                    // Closes the loop group opened before `forEachIndexed`. The following
                    // `endNode` closes the outer column, matching the first `startReusableNode`.
                    composer.endReplaceGroup()
                    composer.endNode()
                } else {
                    // When composition is skipped, none of the nodes or remembered values above
                    // are touched.
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            // Type 2 uses the same pass-through pattern as type 0: fixed changed flags, no read of
            // `p2`, and the stored slots forwarded in constructor order.
            2 -> {
                val productRequest = this.arg1 as AdditionalPurchaseVo
                val productResponse = this.arg2 as AdditionalDetailVo
                val onFooterActionEntry = this.arg3 as Function1<*, *>
                val changeSellerAction = this.arg4 as Function2<*, *, *>
                val productExceptionAction = this.arg8 as Function0<*>
                val onDeleteOrderItem = this.arg5 as Function1<*, *>
                val onMoveToWishlist = this.arg6 as Function1<*, *>
                val onToggleOrderSelection = this.arg7 as Function0<*>
                val composer = p1 as androidx.compose.runtime.Composer
                val encodedPageTitle = updateChangedFlags(100862977)
                ProductComposables.AdditionalPurchaseItem(
                    productRequest,
                    isChild,
                    productResponse,
                    onFooterActionEntry,
                    changeSellerAction,
                    productExceptionAction,
                    onDeleteOrderItem,
                    onMoveToWishlist,
                    onToggleOrderSelection,
                    composer,
                    encodedPageTitle
                )
                return Unit
            }

            else -> {
                // In this branch `p1` must be a `NavigationVo` and `p2` a `Boolean`. A call with
                // the composer-style arguments of the other branches fails at the casts.
                val activePreOrderProduct = this.arg1 as Function1<Any?, Any?>
                val requestUrl = this.arg2 as androidx.activity.compose.ManagedActivityResultLauncher<Intent, *>
                val onWarehouseActionEntry = this.arg3 as Function1<Any?, Any?>
                val onFreshActionEntry = this.arg4 as Function1<Any?, Any?>
                val onBatchReceiptClick = this.arg5 as androidx.compose.runtime.MutableState<Any?>
                val showLoginDialog = this.arg6 as androidx.compose.runtime.MutableState<Any?>
                val showBonusDialog = this.arg7 as androidx.compose.runtime.MutableState<Any?>
                val context = this.arg8 as Context
                val navigationVo = p1 as NavigationVo
                val consumed = p2 as Boolean
                // Despite its name, `encodedPageTitle` holds the route, which becomes the new
                // value of the browser state or the external-app state.
                val encodedPageTitle = navigationVo.route
                // `pageTitle` holds the predicate's answer for the destination. When it is false,
                // no state, callback or intent is touched, and `false` is returned.
                val pageTitle = activePreOrderProduct.invoke(navigationVo.navDest) as Boolean
                if (pageTitle) {
                    when (navigationVo.navDest) {
                        // The browser, login and external-app destinations only write their
                        // `MutableState`. They do not call either callback.
                        NavDestEnum.BROWSER -> onBatchReceiptClick.value = encodedPageTitle
                        NavDestEnum.LOGIN -> showLoginDialog.value = true
                        NavDestEnum.EXTERNAL_APP -> showBonusDialog.value = encodedPageTitle
                        NavDestEnum.SYSTEM_SETTING_NOTIFICATION -> {
                            // The intent asks for this app's notification settings, using
                            // `context.packageName` as the package extra and
                            // `FLAG_ACTIVITY_NEW_TASK`. It is handed to the launcher stored in
                            // `arg2`.
                            val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS").apply {
                                putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            }
                            requestUrl.a(intent)
                        }
                        else -> {
                            // When the destination was not already consumed and `isChild` is
                            // false, the passed `NavigationVo` is changed in place to open the
                            // web-view route as a new page. The same changed object then goes to
                            // `onFreshActionEntry`.
                            if (!consumed && !isChild) {
                                navigationVo.destRoute = WebViewDest.webView.route
                                navigationVo.isForceNewPage = true
                            }
                            // Only `CART` destinations look up a `url` in `valueMap`. A missing
                            // map, a missing key or a non-string value all give `null`.
                            val nextPageTitle = if (navigationVo.navDest == NavDestEnum.CART) {
                                val map = navigationVo.valueMap
                                map?.get("url") as? String
                            } else {
                                null
                            }
                            // The URL-or-null callback runs before the `NavigationVo` callback, so
                            // any state it sets is already in place when the second callback runs.
                            onWarehouseActionEntry.invoke(nextPageTitle)
                            onFreshActionEntry.invoke(navigationVo)
                        }
                    }
                }
                // Returning the predicate result lets the caller tell handled destinations from
                // ignored ones.
                return pageTitle
            }
        }
    }
}
