package tw.com.quavazo.app24h.ui.customer.account

import android.content.Context
import android.content.Intent
import androidx.compose.material3.f3_2
import androidx.compose.material3.w4_2
import com.google.android.gms.internal.mlkit_vision_barcode.R4_2
import com.google.android.gms.internal.mlkit_vision_internal_vkp.l6_2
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
import tw.com.quavazo.app24h.util.SizeUtils

/**
 * One class backs four unrelated callbacks. The constructor used sets `type`, and `invoke`
 * branches on it. Each constructor spreads its inputs over `arg1`..`arg8` in its own order. The
 * casts in the matching `invoke` branch must read back the same slots, so a slot change has to be
 * made in both places.
 */
class OrderDetailLambda : Function2<Any?, Any?, Any?> {
    constructor(
        warehouseDetailList: List<*>,
        shouldShowClaimEntry: Boolean,
        orderDetailContent: String,
        currentOrderStatus: String,
        noticeContent: androidx.compose.runtime.e0_2<*>,
        onFooterActionEntry: Function1<*, *>,
        paymentDeadline: String,
        onWarehouseActionEntry: Function2<*, *, *>,
        onFreshActionEntry: Function2<*, *, *>,
    ) {

        // Type 1 is the warehouse list block. The list goes into `arg4` and `paymentDeadline` into
        // `arg3`, not in parameter order.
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
     * Type 0 is the receive-address item. The `changed` argument is not stored; `invoke` passes
     * its own fixed value on instead.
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
        // Here `arg7` holds the `ReceiveAddrType` and `arg6` the `shippingTime` string. Branch 0
        // reads them back with the casts in that same pairing.
        this.arg7 = activePreOrderProduct
        this.arg6 = shippingTime
        this.isChild = shouldShowClaimEntry
        this.arg8 = productExceptionAction
    }

    /**
     * Type 2 is the additional-purchase item. `onProductExceptionAction` goes into `arg8` while
     * the later callbacks fill `arg5`..`arg7`.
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
     * Type 3 is the navigation handler. `invoke` sends every `type` other than 0, 1 and 2 to that
     * branch, so this constructor must stay the only one that sets 3.
     */
    constructor(
        activePreOrderProduct: Function1<*, *>,
        requestUrl: androidx.activity.compose.l_2<*, *>,
        isChild: Boolean,
        onWarehouseActionEntry: Function1<*, *>,
        onFreshActionEntry: Function1<*, *>,
        onBatchReceiptClick: androidx.compose.runtime.e0_2<*>,
        showLoginDialog: androidx.compose.runtime.e0_2<*>,
        showBonusDialog: androidx.compose.runtime.e0_2<*>,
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
     * One of 0, 1, 2 or 3, fixed at construction.
     */
    val type: Int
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
        // What `p1`/`p2` carry depends on `type`. Types 0 and 2 cast `p1` to `n_2` and ignore
        // `p2`. Type 1 casts `p1` to `s_2` and requires `p2` to be an `Int`. Type 3 requires a
        // `NavigationVo` and a `Boolean`. A wrong argument fails at the cast with
        // `ClassCastException`. Types 0–2 return `Unit`; type 3 returns a `Boolean`.
        when (this.type) {

            0 -> {
                val order = this.arg1 as String
                val leftText = this.arg2 as String
                val rightText = this.arg3 as String
                val date = this.arg4 as String
                val subText = this.arg5 as String
                val requestLinkType = this.arg7 as ReceiveAddrType
                val requestUrl = this.arg6 as String
                val changeSellerAction = this.arg8 as Function0<*>

                val composer = p1 as androidx.compose.runtime.n_2
                val encodedPageTitle = androidx.compose.runtime.b_2.y(100663297)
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
                val request = this.arg4 as List<*>
                val orderDetailContent = this.arg1 as String
                val currentOrderStatus = this.arg2 as String
                val noticeContent = this.arg5 as androidx.compose.runtime.k1_2<*>
                val onFooterActionEntry = this.arg6 as Function1<*, *>
                val paymentDeadline = this.arg3 as String
                val onWarehouseActionEntry = this.arg7 as Function2<*, *, *>
                val onFreshActionEntry = this.arg8 as Function2<*, *, *>
                val composer = p1 as androidx.compose.runtime.s_2
                val changed = p2 as Int
                val rowAlignment = androidx.compose.ui.c_2.z
                val columnAlignment = androidx.compose.ui.c_2.H
                // Only the low two bits of `changed` matter. For example, 6 and 3 = 2 gives false,
                // 7 and 3 = 3 gives true, and 0 gives true.
                val shouldRender = (changed and 3) != 2

                // When this check fails, nothing in the block is emitted and only `composer.V()`
                // runs.
                if (composer.S(changed and 1, shouldRender)) {
                    val modifier = androidx.compose.ui.p_2.a
                    val columnModifier = androidx.compose.foundation.layout.e_2.I(
                        modifier,
                        0.0F,
                        0.0F,
                        0.0F,
                        SizeUtils.scaledDp(16, DesignSpec.designWidth),
                        7
                    )
                    val columnPolicy =
                        LayoutPolicies.spacedColumnPolicy(16, DesignSpec.designWidth, columnAlignment, composer, 0)
                    val columnKeyHash = composer.T.hashCode()
                    val columnLocals = composer.m()
                    val columnMaterialized = androidx.compose.ui.a_2.c(composer, columnModifier)
                    val nodeConstructor = androidx.compose.ui.node.m_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.l(nodeConstructor)
                    } else {
                        composer.p0()
                    }
                    // Each node is set up with the same four writes in this order: measure policy,
                    // locals, key hash, then modifier. The header, title row, warehouse row, label
                    // row and detail column below repeat it, so keep every copy in step with this
                    // one.
                    val setMeasurePolicy = androidx.compose.ui.node.m_2.f
                    androidx.compose.runtime.b_2.v(composer, setMeasurePolicy, columnPolicy)
                    val setLocals = androidx.compose.ui.node.m_2.e
                    androidx.compose.runtime.b_2.v(composer, setLocals, columnLocals)
                    val setKeyHash = androidx.compose.ui.node.m_2.g
                    // The key hash is written when `composer.S` is set or when the value from
                    // `composer.P()` differs from the one just read. Otherwise the write is
                    // skipped.
                    if (composer.S || composer.P() != columnKeyHash) {
                        androidx.appcompat.widget.A_2.u(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.m_2.d
                    androidx.compose.runtime.b_2.v(composer, setModifier, columnMaterialized)

                    val headerPolicy = androidx.compose.foundation.layout.x_2.a(
                        androidx.compose.foundation.layout.k_2.c,
                        columnAlignment,
                        composer,
                        0
                    )
                    val headerKeyHash = composer.T.hashCode()
                    val headerLocals = composer.m()
                    val headerMaterialized = androidx.compose.ui.a_2.c(composer, modifier)
                    composer.f0()
                    if (composer.S) {
                        composer.l(nodeConstructor)
                    } else {
                        composer.p0()
                    }
                    androidx.compose.runtime.b_2.v(composer, setMeasurePolicy, headerPolicy)
                    androidx.compose.runtime.b_2.v(composer, setLocals, headerLocals)
                    if (composer.S || composer.P() != headerKeyHash) {
                        androidx.appcompat.widget.A_2.u(headerKeyHash, composer, headerKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.v(composer, setModifier, headerMaterialized)

                    val fullWidth = androidx.compose.foundation.layout.y0_2.f(modifier, 1.0F)
                    val verticalPadding = SizeUtils.scaledDp(12, DesignSpec.designWidth)
                    val titleRowModifier = androidx.compose.foundation.layout.e_2.F(
                        fullWidth,
                        SizeUtils.scaledDp(16, DesignSpec.designWidth),
                        verticalPadding
                    )
                    val titleRowPolicy = androidx.compose.foundation.layout.t0_2.a(
                        androidx.compose.foundation.layout.k_2.g,
                        rowAlignment,
                        composer,
                        54
                    )
                    val titleRowKeyHash = composer.T.hashCode()
                    val titleRowLocals = composer.m()
                    val titleRowMaterialized = androidx.compose.ui.a_2.c(composer, titleRowModifier)
                    composer.f0()
                    if (composer.S) {
                        composer.l(nodeConstructor)
                    } else {
                        composer.p0()
                    }
                    androidx.compose.runtime.b_2.v(composer, setMeasurePolicy, titleRowPolicy)
                    androidx.compose.runtime.b_2.v(composer, setLocals, titleRowLocals)
                    if (composer.S || composer.P() != titleRowKeyHash) {
                        androidx.appcompat.widget.A_2.u(titleRowKeyHash, composer, titleRowKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.v(composer, setModifier, titleRowMaterialized)
                    // A child order shows the sub-title string; any other order shows the main
                    // title.
                    val title = T2.g_2.m(
                        composer,
                        if (isChild) R.string.order_detail_ord_sub_title else R.string.order_detail_ord_title
                    )
                    val titleStyle = AppTextStyles.title.regular
                    val titleSize = R4_2.b(24)
                    val titleWeight = androidx.compose.ui.text.font.t_2.x
                    val titleColor = AppColors.textPrimary
                    w4_2.b(
                        title,
                        androidx.compose.ui.platform.a1.u(modifier, "orderdtl_prod_title"),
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
                    // The claim link appears only if `orderDetailContent` has a non-whitespace
                    // character. Empty or all-blank text hides it.
                    val isClaimBlank = orderDetailContent.isBlank()
                    val empty = androidx.compose.runtime.m_2.a
                    // Both branches open with `composer.b0` using a different constant, and the
                    // `composer.q(false)` after the `if` closes either one. Any branch added here
                    // needs the same pairing.
                    if (!isClaimBlank) {
                        composer.b0(-1614198572)
                        val claimText = C0.i_2(T2.g_2.m(composer, R.string.order_detail_ord_show_claim))
                        val claimStyle = C0.a0.a(
                            AppTextStyles.body,
                            AppColors.linkText,
                            0L,
                            androidx.compose.ui.text.font.t_2.v,
                            null,
                            0L,
                            0,
                            R4_2.b(24),
                            null,
                            null,
                            null,
                            0,
                            16646138
                        )
                        val claimModifier = androidx.compose.ui.platform.a1.u(
                            modifier,
                            "orderdtl_prod_lateappeal_clickabletext"
                        )
                        // The click handler captures four values. It is rebuilt and stored only if
                        // one of them changed or the slot still holds `empty`; otherwise the
                        // stored instance is reused.
                        val claimChanged = composer.g(orderDetailContent) or composer.g(currentOrderStatus) or
                            composer.g(noticeContent) or composer.g(onFooterActionEntry)
                        var onClaimClick = composer.P()
                        if (claimChanged || onClaimClick === empty) {
                            onClaimClick = androidx.compose.animation.core.a_2(
                                27,
                                onFooterActionEntry,
                                orderDetailContent,
                                currentOrderStatus,
                                noticeContent
                            )
                            composer.m0(onClaimClick)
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
                        composer.b0(-1641408481)
                    }
                    composer.q(false)
                    composer.q(true)
                    // The divider under the header is drawn only when there is at least one
                    // warehouse.
                    if (!request.isEmpty()) {
                        composer.b0(376410191)
                        OrderBlocksKt.OrderDivider(0, 1, 0L, composer)
                    } else {
                        composer.b0(347800291)
                    }
                    composer.q(false)
                    composer.q(true)
                    composer.b0(1217975628)
                    request.forEachIndexed { index, element ->
                        val warehouse = element as WarehouseDetail
                        // The tag is built once per position and then read back from the slot,
                        // never reformatted. Index 2 gives "orderdtl_prod_wh_2", and the same
                        // prefix is passed to every tag and product row of that warehouse.
                        var tag = composer.P()
                        if (tag === empty) {
                            tag = String.format("orderdtl_prod_wh_%d", index)
                            composer.m0(tag)
                        }
                        val warehouseTag = tag as String
                        val warehouseRowModifier = androidx.compose.ui.platform.a1.u(
                            androidx.compose.foundation.layout.e_2.G(
                                androidx.compose.foundation.layout.y0_2.f(modifier, 1.0F),
                                SizeUtils.scaledDp(16, DesignSpec.designWidth),
                                0.0F,
                                2
                            ),
                            warehouseTag
                        )
                        val warehouseRowPolicy =
                            com.google.android.gms.internal.mlkit_vision_subject_segmentation.n0_2.e(
                                16,
                                DesignSpec.designWidth,
                                rowAlignment,
                                composer,
                                48
                            )
                        val warehouseRowKeyHash = composer.T.hashCode()
                        val warehouseRowLocals = composer.m()
                        val warehouseRowMaterialized = androidx.compose.ui.a_2.c(composer, warehouseRowModifier)
                        val itemConstructor = androidx.compose.ui.node.m_2.b
                        composer.f0()
                        if (composer.S) {
                            composer.l(itemConstructor)
                        } else {
                            composer.p0()
                        }
                        val itemSetMeasurePolicy = androidx.compose.ui.node.m_2.f
                        androidx.compose.runtime.b_2.v(composer, itemSetMeasurePolicy, warehouseRowPolicy)
                        val itemSetLocals = androidx.compose.ui.node.m_2.e
                        androidx.compose.runtime.b_2.v(composer, itemSetLocals, warehouseRowLocals)
                        val itemSetKeyHash = androidx.compose.ui.node.m_2.g
                        if (composer.S || composer.P() != warehouseRowKeyHash) {
                            androidx.appcompat.widget.A_2.u(
                                warehouseRowKeyHash,
                                composer,
                                warehouseRowKeyHash,
                                itemSetKeyHash
                            )
                        }
                        val itemSetModifier = androidx.compose.ui.node.m_2.d
                        androidx.compose.runtime.b_2.v(composer, itemSetModifier, warehouseRowMaterialized)

                        val labelRowPolicy = androidx.compose.foundation.layout.t0_2.a(
                            androidx.compose.foundation.layout.k_2.h(SizeUtils.scaledDp(4, DesignSpec.designWidth)),
                            androidx.compose.ui.c_2.y,
                            composer,
                            0
                        )
                        val labelRowKeyHash = composer.T.hashCode()
                        val labelRowLocals = composer.m()
                        val labelRowMaterialized = androidx.compose.ui.a_2.c(composer, modifier)
                        composer.f0()
                        if (composer.S) {
                            composer.l(itemConstructor)
                        } else {
                            composer.p0()
                        }
                        androidx.compose.runtime.b_2.v(composer, itemSetMeasurePolicy, labelRowPolicy)
                        androidx.compose.runtime.b_2.v(composer, itemSetLocals, labelRowLocals)
                        if (composer.S || composer.P() != labelRowKeyHash) {
                            androidx.appcompat.widget.A_2.u(labelRowKeyHash, composer, labelRowKeyHash, itemSetKeyHash)
                        }
                        androidx.compose.runtime.b_2.v(composer, itemSetModifier, labelRowMaterialized)
                        val containsETicket = warehouse.isContainsETicket
                        val itemGroup = warehouse.itemGroup
                        val warehouseNote = warehouse.warehouseNote
                        val warehouseLabel = warehouse.warehouseLabel
                        // An e-ticket warehouse with an `H24Label` gets no label tag. Every other
                        // combination shows its own label text and colour.
                        if (containsETicket && warehouseLabel is H24Label) {
                            composer.b0(-1547241922)
                        } else {
                            composer.b0(-1517598110)
                            OrderBlocksKt.WarehouseTag(
                                warehouseLabel.label(composer),
                                warehouseLabel.color,
                                warehouseTag,
                                composer,
                                384,
                                0
                            )
                        }
                        composer.q(false)
                        // The pre-order and e-ticket tags use `0L` for the colour. The e-book tag
                        // below takes the label's colour instead.
                        if (warehouse.hasPreOrder) {
                            composer.b0(-1517199884)
                            OrderBlocksKt.WarehouseTag(
                                T2.g_2.m(composer, R.string.order_warehouse_preorder_product),
                                0L,
                                warehouseTag,
                                composer,
                                384,
                                2
                            )
                        } else {
                            composer.b0(-1547241922)
                        }
                        composer.q(false)
                        if (warehouse.isContainsETicket) {
                            composer.b0(-1516842051)
                            OrderBlocksKt.WarehouseTag(
                                T2.g_2.m(composer, R.string.order_warehouse_eticket),
                                0L,
                                warehouseTag,
                                composer,
                                384,
                                2
                            )
                        } else {
                            composer.b0(-1547241922)
                        }
                        composer.q(false)
                        if (warehouseLabel is EbookWarehouse) {
                            composer.b0(-1516472655)
                            OrderBlocksKt.WarehouseTag(
                                T2.g_2.m(composer, R.string.order_warehouse_ebook),
                                warehouseLabel.color,
                                warehouseTag,
                                composer,
                                384,
                                0
                            )
                            composer.q(false)
                        } else {
                            composer.b0(-1547241922)
                            composer.q(false)
                        }
                        composer.q(true)
                        // The block under the tags is chosen in this order: `NamedWarehouseType`,
                        // then `QuickSetLabel`, then the shipping-schedule or delivery-info
                        // choice.
                        if (warehouseLabel is NamedWarehouseType) {
                            composer.b0(-24015819)
                            // The set callback is built from the warehouse `index` and
                            // `onWarehouseActionEntry`. It is rebuilt when either changes, so each
                            // warehouse keeps its own instance.
                            val setChanged = composer.g(onWarehouseActionEntry) or composer.e(index)
                            var onSetClick = composer.P()
                            if (setChanged || onSetClick === empty) {
                                onSetClick = RegionItemCallback(index, 5, onWarehouseActionEntry)
                                composer.m0(onSetClick)
                            }
                            OrderBlocksKt.SetProductBlock(
                                warehouse,
                                onSetClick as Function1<*, *>,
                                warehouseTag,
                                composer,
                                384
                            )
                            composer.q(false)
                        } else if (warehouseLabel is QuickSetLabel) {
                            composer.b0(-23588763)
                            val quickSetChanged = composer.g(onWarehouseActionEntry) or composer.e(index)
                            var onQuickSetClick = composer.P()
                            if (quickSetChanged || onQuickSetClick === empty) {
                                onQuickSetClick = RegionItemCallback(index, 6, onWarehouseActionEntry)
                                composer.m0(onQuickSetClick)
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
                            composer.q(false)
                        } else {
                            val shipFeeBlank = warehouse.shipFee.isBlank()
                            val shippingTimeBlank = warehouse.shippingTime.isBlank()
                            val warehouseType = warehouse.warehouseType
                            val isPreOrder = warehouseType == "PreOrder" || warehouseLabel is PreOrderTitle
                            val isAgreement = warehouseType == "Agreement"
                            val isFreshNot24H = warehouseType == "FreshNot24H"
                            // `&&` binds tighter than `||`. Take `warehouseType` "Agreement" with
                            // a fee of "100" and an empty shipping time. The first half is false
                            // because the type is not pre-order or fresh, and the second is false
                            // because the time is blank. That warehouse falls through to the note
                            // check. "FreshNot24H" needs only one of the two fields filled. The
                            // type comparisons are exact and case-sensitive.
                            if (!shipFeeBlank && (isPreOrder || isFreshNot24H) ||
                                !shippingTimeBlank && (isAgreement || isFreshNot24H)
                            ) {
                                composer.b0(-23030081)
                                OrderBlocksKt.ShippingScheduleBlock(warehouse, warehouseTag, composer, 48)
                                composer.q(false)
                            } else {
                                // With no schedule and a blank note, nothing is drawn under the
                                // tags.
                                if (!warehouseNote.isBlank()) {
                                    composer.b0(-22821110)
                                    OrderBlocksKt.DeliveryInfoBlock(
                                        currentOrderStatus,
                                        warehouse,
                                        onFooterActionEntry,
                                        warehouseTag,
                                        composer,
                                        3072
                                    )
                                } else {
                                    composer.b0(-55239422)
                                }
                                composer.q(false)
                            }
                        }
                        composer.q(true)

                        val detailModifier = androidx.compose.foundation.layout.e_2.G(
                            modifier,
                            SizeUtils.scaledDp(16, DesignSpec.designWidth),
                            0.0F,
                            2
                        )
                        val detailPolicy =
                            LayoutPolicies.spacedColumnPolicy(16, DesignSpec.designWidth, columnAlignment, composer, 0)
                        val detailKeyHash = composer.T.hashCode()
                        val detailLocals = composer.m()
                        val detailMaterialized = androidx.compose.ui.a_2.c(composer, detailModifier)
                        composer.f0()
                        if (composer.S) {
                            composer.l(itemConstructor)
                        } else {
                            composer.p0()
                        }
                        androidx.compose.runtime.b_2.v(composer, itemSetMeasurePolicy, detailPolicy)
                        androidx.compose.runtime.b_2.v(composer, itemSetLocals, detailLocals)
                        if (composer.S || composer.P() != detailKeyHash) {
                            androidx.appcompat.widget.A_2.u(detailKeyHash, composer, detailKeyHash, itemSetKeyHash)
                        }
                        androidx.compose.runtime.b_2.v(composer, itemSetModifier, detailMaterialized)
                        // A null or empty item list skips both the divider and the info list.
                        // `setType` repeats the label checks above, so "Set", "QuickSet" and ""
                        // must stay in line with them.
                        if (!itemGroup.items.isNullOrEmpty()) {
                            composer.b0(1448216030)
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
                            composer.b0(1415095568)
                        }
                        composer.q(false)
                        composer.b0(2124953900)
                        // A divider goes between products and never before the first one, so three
                        // products give two dividers.
                        warehouse.orderProdList.forEachIndexed { productIndex, productElement ->
                            val orderDetailProd = productElement as OrderDetailProd
                            if (productIndex != 0) {
                                composer.b0(1160920987)
                                OrderBlocksKt.OrderDivider(0, 1, 0L, composer)
                            } else {
                                composer.b0(1126903199)
                            }
                            composer.q(false)
                            // This callback is built from `productIndex` alone; the warehouse
                            // index is not part of it. Product 0 of every warehouse therefore
                            // yields an equal input.
                            val productChanged = composer.g(onFreshActionEntry) or composer.e(productIndex)
                            var onProductClick = composer.P()
                            if (productChanged || onProductClick === empty) {
                                onProductClick = RegionItemCallback(productIndex, 7, onFreshActionEntry)
                                composer.m0(onProductClick)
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
                        composer.q(false)
                        composer.q(true)
                        // Every warehouse whose index differs from `l6_2.h(request)` is followed
                        // by a divider. The matching one may instead be followed by the refund
                        // button.
                        if (index != l6_2.h(request)) {
                            composer.b0(-630330990)
                            OrderBlocksKt.OrderDivider(0, 1, 0L, composer)
                            composer.q(false)
                        } else {
                            // The refund button is shown only when `paymentDeadline` is not blank.
                            // It is then preceded by its own divider.
                            if (index == l6_2.h(request) && !paymentDeadline.isBlank()) {
                                composer.b0(-630166659)
                                OrderBlocksKt.OrderDivider(0, 1, 0L, composer)
                                val refundModifier = androidx.compose.ui.platform.a1.u(
                                    androidx.compose.foundation.layout.e_2.G(
                                        androidx.compose.foundation.layout.y0_2.f(modifier, 1.0F),
                                        SizeUtils.scaledDp(16, DesignSpec.designWidth),
                                        0.0F,
                                        2
                                    ),
                                    "orderdtl_prod_refunddetail_btn"
                                )
                                val containerColor = androidx.compose.ui.graphics.u.d
                                val outlineColor = AppColors.buttonOutline
                                val buttonColors = androidx.compose.material3.E_2.a(
                                    containerColor,
                                    outlineColor,
                                    0L,
                                    composer,
                                    12
                                )
                                val border = androidx.compose.foundation.y_2.a(
                                    SizeUtils.scaledDp(1, DesignSpec.designWidth),
                                    outlineColor
                                )
                                val shape = AppShapes.button
                                // The refund handler captures `onFooterActionEntry` and
                                // `paymentDeadline`. It is rebuilt only when one of them changes
                                // or nothing is stored yet.
                                val refundChanged = composer.g(onFooterActionEntry) or composer.g(paymentDeadline)
                                var onRefundClick = composer.P()
                                if (refundChanged || onRefundClick === empty) {
                                    onRefundClick = ActiveRegionClickAction(onFooterActionEntry, paymentDeadline, 5)
                                    composer.m0(onRefundClick)
                                }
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
                                composer.b0(-664982170)
                            }
                            composer.q(false)
                        }
                    }
                    composer.q(false)
                    composer.q(true)
                } else {
                    // This is reached when the render check above fails; no child is emitted on
                    // this pass.
                    composer.V()
                }
                return Unit
            }

            2 -> {
                val productRequest = this.arg1 as AdditionalPurchaseVo
                val productResponse = this.arg2 as AdditionalDetailVo
                val onFooterActionEntry = this.arg3 as Function1<*, *>
                val changeSellerAction = this.arg4 as Function2<*, *, *>
                val productExceptionAction = this.arg8 as Function0<*>
                val onDeleteOrderItem = this.arg5 as Function1<*, *>
                val onMoveToWishlist = this.arg6 as Function1<*, *>
                val onToggleOrderSelection = this.arg7 as Function0<*>
                val composer = p1 as androidx.compose.runtime.n_2
                val encodedPageTitle = androidx.compose.runtime.b_2.y(100862977)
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
                val activePreOrderProduct = this.arg1 as Function1<Any?, Any?>
                val requestUrl = this.arg2 as androidx.activity.compose.l_2<Intent, *>
                val onWarehouseActionEntry = this.arg3 as Function1<Any?, Any?>
                val onFreshActionEntry = this.arg4 as Function1<Any?, Any?>
                val onBatchReceiptClick = this.arg5 as androidx.compose.runtime.e0_2<Any?>
                val showLoginDialog = this.arg6 as androidx.compose.runtime.e0_2<Any?>
                val showBonusDialog = this.arg7 as androidx.compose.runtime.e0_2<Any?>
                val context = this.arg8 as Context
                val navigationVo = p1 as NavigationVo
                val consumed = p2 as Boolean
                val encodedPageTitle = navigationVo.route
                // The predicate decides whether anything happens at all. A non-`Boolean` result
                // throws at the cast. Its value is also this branch's return value.
                val pageTitle = activePreOrderProduct.invoke(navigationVo.navDest) as Boolean
                if (pageTitle) {
                    when (navigationVo.navDest) {
                        // BROWSER and EXTERNAL_APP write the route string into their state
                        // holders. LOGIN only sets `showLoginDialog` to true.
                        NavDestEnum.BROWSER -> onBatchReceiptClick.value = encodedPageTitle
                        NavDestEnum.LOGIN -> showLoginDialog.value = true
                        NavDestEnum.EXTERNAL_APP -> showBonusDialog.value = encodedPageTitle
                        NavDestEnum.SYSTEM_SETTING_NOTIFICATION -> {
                            // This is the platform's per-app notification settings screen, keyed
                            // by the package name extra. `FLAG_ACTIVITY_NEW_TASK` replaces any
                            // flags set earlier on this intent.
                            val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS").apply {
                                putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            }
                            requestUrl.a(intent)
                        }
                        else -> {
                            // The redirect to the web view applies only when the event was not
                            // already consumed and the order is not a child. It changes the
                            // `NavigationVo` in place before `onFreshActionEntry` receives it, so
                            // it must stay ahead of that call.
                            if (!consumed && !isChild) {
                                navigationVo.destRoute = WebViewDest.webView.route
                                navigationVo.isForceNewPage = true
                            }
                            // Only CART passes a URL, taken from the "url" key. A missing map, a
                            // missing key or a non-`String` value all give null. Every other
                            // destination also passes null.
                            val nextPageTitle = if (navigationVo.navDest == NavDestEnum.CART) {
                                val map = navigationVo.valueMap
                                map?.get("url") as? String
                            } else {
                                null
                            }
                            // The URL callback always runs before the navigation callback.
                            onWarehouseActionEntry.invoke(nextPageTitle)
                            onFreshActionEntry.invoke(navigationVo)
                        }
                    }
                }
                // This returns the predicate's result, not whether a particular destination did
                // something. Any destination that passed the predicate returns true.
                return pageTitle
            }
        }
    }
}
