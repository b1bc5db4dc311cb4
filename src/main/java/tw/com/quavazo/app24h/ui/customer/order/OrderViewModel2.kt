/*
 * Builds the order-detail screen state for one order and collects the extra data its light boxes
 * show. loadOrderDetail walks the order's warehouses and their products, payment ways, discounts,
 * insurance, activities and follow-us items, and publishes the result once, at the end, as a copy
 * of uiState. For each product it calls loadPayInfo, which fetches that product's status and
 * stores serial or download data in payInfoFlow under a lock. It also fills serviceListFlow with
 * download guides, fetched once per LightBoxType. Payment, discount and installation payloads go
 * into the same payInfo map along the way, keyed by warehouse index (0 for order-wide entries) and
 * LightBoxType.
 */
package tw.com.quavazo.app24h.ui.customer.order

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import model.ActivityDiscountVo
import model.OrderDiscountVo
import app.vo2.OrderVo
import progress.StepState
import tw.com.quavazo.app24h.service.MemberService
import tw.com.quavazo.app24h.service.RemoteConfigService
import tw.com.quavazo.shared24h.client.ApiClient
import tw.com.quavazo.shared24h.client.CommonClient
import tw.com.quavazo.shared24h.client.OrderClient
import tw.com.quavazo.shared24h.client.vo.order.TimeType

class OrderViewModel2 : ViewModel() {

    /**
     * Client used for the per-software download guides and the installation guide.
     */
    val remoteConfigClient = ApiClient()

    /**
     * Client used for order status, credit info, payment account, discounts, insurance and
     * activities of an order.
     */
    val orderClient = OrderClient()

    private val mutableUiState = MutableStateFlow(OrderDetailVo())
    val uiState = mutableUiState.asStateFlow()

    /**
     * Light-box payloads keyed by (warehouse index, LightBoxType), with index 0 for order-wide
     * entries. The value's type depends on the key: a map of lookupCode to SerialInfoVo for
     * SerialNo, InstallationInfo, a list of ShipFeeInfo, card info, PaymentAccountInfo, discount
     * info objects or lists.
     */
    private val payInfoMap = MutableStateFlow(mutableMapOf<Pair<Int, LightBoxType>, Any>())
    val payInfoFlow = payInfoMap.asStateFlow()

    /**
     * Download guide lists per LightBoxType. loadPayInfo fetches a type's list only while this map
     * has no entry for that type.
     */
    private val serviceListMap = MutableStateFlow(mutableMapOf<LightBoxType, List<AdditionalServiceVo>>())
    val serviceListFlow = serviceListMap.asStateFlow()

    /**
     * Serialises the read-modify-write of payInfoMap and serviceListMap in loadPayInfo.
     */
    private val mutex = Mutex()


    /**
     * Fetches one product's order status, sorts it into a DownloadType, then a software type and a
     * LightBoxType, builds its SerialInfoVo and, if needed, the download guide. It stores both
     * under the mutex. It returns false only when fetchOrderStatus yields null, and in that case
     * stores nothing.
     */
    private suspend fun loadPayInfo(
        orderProductNo: String,
        lookupCode: String,
        productName: String,
        warehouseId: Int,
        priceClass: String
    ): Boolean {
        val orderRoot = orderClient.fetchOrderStatus(orderProductNo, lookupCode) ?: return false

        val orderRootIsApple: Boolean = orderRoot.type == "apple"
        val orderRootIsKKBoxGift = orderRoot.isKkboxGift
        val orderRootPlatformId = orderRoot.ebookPlatformId
        val orderRootIsIntegratedEbook = orderRoot.isIntegratedEbook
        // The branches are checked in order: type "apple" wins over isKkboxGift, which wins over
        // the platform checks. A platform branch matches on either the platform id or the listed
        // priceClass code, so an order with no platform id but a matching priceClass still gets
        // that type.
        val downloadType = when {
            orderRootIsApple -> DownloadType.Apple
            orderRootIsKKBoxGift -> DownloadType.KKBox
            orderRootPlatformId == "kobo" ||
                    priceClass == "38928" -> DownloadType.Kobo
            orderRootPlatformId == "readmoo" ||
                    priceClass == "35365" -> DownloadType.Readmoo
            orderRootPlatformId == "pubu" ||
                    priceClass == "39871" -> DownloadType.Pubu
            orderRootPlatformId == "hyread" ||
                    priceClass == "40496" -> DownloadType.HyRead
            else -> DownloadType.Normal
        }
        // Pubu, HyRead and Normal have no software type, and Readmoo has one only for integrated
        // ebooks. A null here means no guide is fetched.
        val remoteConfigSoftType: CommonClient.SoftwareType? = when (downloadType) {
            DownloadType.Apple -> CommonClient.SoftwareType.APP_STORE
            DownloadType.KKBox -> CommonClient.SoftwareType.KKBOX
            DownloadType.Kobo -> CommonClient.SoftwareType.KOBO
            DownloadType.Readmoo -> {
                if (orderRootIsIntegratedEbook) CommonClient.SoftwareType.READMOO
                else null
            }

            else -> null
        }
        // Any null software type falls to SerialNo, so for example a non-integrated Readmoo order
        // shows the serial-number box.
        val lightBoxType = when (remoteConfigSoftType) {
            CommonClient.SoftwareType.APP_STORE -> LightBoxType.Apple
            CommonClient.SoftwareType.KKBOX -> LightBoxType.KKBox
            CommonClient.SoftwareType.KOBO -> LightBoxType.Kobo
            CommonClient.SoftwareType.READMOO -> LightBoxType.Readmoo
            else -> LightBoxType.SerialNo
        }
        // The receiving mail is kept, trimmed, only for the software boxes. The SerialNo box gets
        // an empty string.
        val recMail = if (lightBoxType != LightBoxType.SerialNo)
            orderRoot.recMail.trim()
        else ""

        val serialInfoList: List<List<SerialNoInfo>> = if (downloadType == DownloadType.Kobo)
            // Kobo orders get an empty list. For the others there is one inner list per
            // serialNoList entry, and a redeem URL only for apple orders.
            listOf() // Kobo 不顯示 序號
        else
            orderRoot.serialNoList.orEmpty()
                .map {
                    it.serialNos.map { serialNoVo ->
                        SerialNoInfo(
                            serialNoVo.title,
                            serialNoVo.serialNo,
                            if (orderRootIsApple) serialNoVo.redeemUrl.orEmpty() else ""
                        )
                    }
                }
        val serialList = SerialInfoList(productName, serialInfoList)

        val serialInfoVo =
            SerialInfoVo(orderRoot.downloadInfo, orderRoot.downloadUrl, lightBoxType, recMail, serialList)

        // The pair of (lightBoxType, guides) exists only when a software type exists and no guide
        // list is stored for that box yet. It is null when fetchDownloadItems returns null.
        val pair =
            if (remoteConfigSoftType != null &&
                serviceListMap.value[lightBoxType] == null
            ) {
                remoteConfigClient
                    .fetchDownloadItems(remoteConfigSoftType)
                    ?.map { downloadItem ->
                        AdditionalServiceVo(
                            downloadItem.title,
                            if (remoteConfigSoftType == CommonClient.SoftwareType.KKBOX) {
                                // KKBOX shows every step as its own group
                                downloadItem.sections
                                    ?.flatMap { it.steps }
                                    ?.map { step ->
                                        DownloadStepGroup(listOf(DownloadStep(step.text, step.url, false)))
                                    }
                                    .orEmpty()
                            } else {
                                // Non-KKBOX guides keep each section as one group and carry the
                                // step's highlight flag.
                                downloadItem.sections
                                    ?.map { section ->
                                        DownloadStepGroup(section.steps.map { step ->
                                            DownloadStep(step.text, step.url, step.highlight)
                                        })
                                    }
                                    .orEmpty()
                            }
                        )
                    }
                    ?.let { lightBoxType to it }
            } else {
                null
            }

        // All network calls finish before the lock is taken, so the lock covers only the two map
        // updates that concurrent calls could otherwise overwrite.
        mutex.withLock {
            val serialKey = warehouseId to LightBoxType.SerialNo
            // Both the outer map and the inner lookupCode map are copied, not edited, so the flow
            // receives a new map. A second call for the same lookupCode replaces that product's
            // entry.
            payInfoMap.update { infoMap ->
                val newMap = infoMap.toMutableMap()
                val value = newMap[serialKey]
                newMap[serialKey] =
                    ((value as? MutableMap<String, SerialInfoVo>)?.toMutableMap() ?: mutableMapOf()).apply {
                        this[lookupCode] = serialInfoVo
                    }
                newMap
            }

            // The guide list is written only when it was fetched in this call.
            pair?.let { (lightBoxType, additionalServiceVos) ->
                serviceListMap.update { serviceMap ->
                    serviceMap.toMutableMap().apply {
                        this[lightBoxType] = additionalServiceVos
                    }
                }
            }
        }

        // Returns true even when the guide fetch gave nothing, since the serial data was stored.
        return true
    }

    /**
     * Assembles the whole detail state. The steps run one after another, except the two discount
     * fetches. payInfoMap entries are written during the walk, and uiState changes only in the
     * final assignment.
     */
    suspend fun loadOrderDetail(
        orderProductNo: String,
        orderInfo: OrderVo,
        orderStatus: OrderStatus
    ) {
        val warehouseVos = orderInfo.warehouseList
        val isSubscription: Boolean = orderInfo.orderType == "BC0"
        var platShopType: String? = null
        val detailProductList: MutableList<OrderWarehouseVo> = mutableListOf()
        var shipFeeTotal = 0
        var deliveryMessage = ""

        // platShopType is taken from the first warehouse that has a product on one of the three
        // listed plat shops. Once it is set, later warehouses are not checked.
        warehouseVos?.forEachIndexed { warehouseIndex, actOrder ->
            if (null == platShopType) {
                platShopType =
                    actOrder.orderProducts
                        .firstOrNull {
                            it.platShop == PlatShopType.ShopBack.typeName ||
                                    it.platShop == PlatShopType.Line.typeName ||
                                    it.platShop == PlatShopType.Hami.typeName
                        }
                        ?.platShop
            }

            // Stays 0 when the warehouse has no progress steps.
            var currentStepIndex = 0
            val shipStatus = actOrder.shipStatusList?.firstOrNull()
            var installationInfo: InstallationInfo? = null

            // Progress steps are only shown once the order time is known
            val progressSteps =
                if (shipStatus != null && shipStatus.timeMap?.get(TimeType.orderTime)?.isNotBlank() == true) {
                    // The current step is the last one with a time. For example, with four steps
                    // where only the first two have times, the index is 1, so step 0 is Passed,
                    // step 1 is Current and steps 2 and 3 are Upcoming. If no step has a time, the
                    // index is -1 and all steps are Upcoming.
                    progressStepsOf(shipStatus).also { steps ->
                        currentStepIndex = steps.indexOfLast { !it.time.isBlank() }
                        steps.forEachIndexed { index, step ->
                            step.state = when {
                                index < currentStepIndex -> StepState.Passed
                                index == currentStepIndex -> StepState.Current
                                else -> StepState.Upcoming
                            }
                        }
                    }
                } else {
                    null
                }

            // For Set or QuickSet warehouses, the shared installation guide is fetched and stored
            // under both Installation and QuickSet for this warehouse index. The warehouse's own
            // installationInfo is set only when its serviceNo is not blank.
            if (actOrder.deliveryType == "Set" || actOrder.deliveryType == "QuickSet") {
                val installationGuide = remoteConfigClient.fetchInstallationInfo()
                val guideInfo = InstallationInfo("", installationGuide.title, installationGuide.description)
                payInfoMap.value[warehouseIndex to LightBoxType.Installation] = guideInfo
                payInfoMap.value[warehouseIndex to LightBoxType.QuickSet] = guideInfo
                shipStatus?.installation?.let { installation ->
                    if (!installation.serviceNo.isBlank()) {
                        installationInfo = InstallationInfo(
                            installation.serviceNo,
                            installation.title ?: "",
                            installation.description ?: ""
                        )
                    }
                }
            }

            var hasSerialNo = false
            var hasInstallation = false
            val shipFeeProducts = mutableListOf<String>()

            // loadPayInfo receives the warehouse index, not warehouseId, and the productId as
            // lookupCode. Serial data therefore sits at (index, SerialNo) and then under
            // productId. Each coroutineScope waits for its async before mapping the next product,
            // so products load one at a time.
            val products = actOrder.orderProducts.mapIndexed { productIndex, product ->
                coroutineScope {
                    val serialLoaded = async {
                        loadPayInfo(
                            orderProductNo,
                            product.productId,
                            product.productName,
                            warehouseIndex,
                            product.priceClass
                        )
                    }
                    // When the warehouse has a ship fee, every product name is listed for its
                    // ShipFeeInfo.
                    if (actOrder.shipFee > 0) {
                        shipFeeProducts.add(product.productName)
                    }
                    // The warehouse flags become true if any of its products has a serial number
                    // or needs installation.
                    OrderProductVo(product, serialLoaded.await()).also {
                        if (it.hasSerialNo) hasSerialNo = true
                        if (it.needInstallation) hasInstallation = true
                    }
                }
            }

            // Subscription orders always use SubscriptionShipping, whatever the delivery type.
            val shippingMethod = if (isSubscription) {
                SubscriptionShipping
            } else {
                shippingMethodOf(actOrder.deliveryType, actOrder.deliveryName, actOrder.warehouseId)
            }
            val firstProduct = actOrder.orderProducts.firstOrNull()
            val shippingProgress = ShippingProgress(firstProduct?.productName ?: "", progressSteps)

            val shipFee = actOrder.shipFee
            // Each warehouse fee is added to the total and appended to the list at (0, ShipFee).
            // For example, fees of 60 and 80 give two ShipFeeInfo entries and a shipFeeTotal of
            // 140, which later becomes a ShipFee PayInfo of "140".
            if (shipFee > 0) {
                shipFeeTotal += shipFee
                val shipFeeInfo = ShipFeeInfo(shipFee, shipFeeProducts)
                val shipFeeKey = 0 to LightBoxType.ShipFee
                val shipFeeInfos = payInfoMap.value[shipFeeKey] as? List<Any> ?: emptyList()
                payInfoMap.value[shipFeeKey] = shipFeeInfos + shipFeeInfo
            }

            // Invoice and tracking numbers come from the first product whose value is not blank.
            // The direct-shipping flag follows the shipping method's type.
            detailProductList.add(
                OrderWarehouseVo(
                    actOrder.warehouseId,
                    shippingMethod,
                    firstProduct?.imageUrl ?: "",
                    firstProduct?.productId ?: "",
                    firstProduct?.productSpec ?: "",
                    firstProduct?.productUrl ?: "",
                    actOrder.orderProducts.firstOrNull { !it.invoiceNo.isBlank() }?.invoiceNo ?: "",
                    actOrder.orderProducts.firstOrNull { !it.trackingNo.isBlank() }?.trackingNo ?: "",
                    actOrder.shipFee,
                    shippingProgress,
                    currentStepIndex,
                    products,
                    hasSerialNo,
                    installationInfo,
                    hasInstallation,
                    actOrder.isReturnable,
                    shippingMethod is DirectShipping,
                    actOrder.remark
                )
            )

            // The first non-blank status message across the warehouses is kept for the whole
            // order.
            if (deliveryMessage.isBlank()) {
                deliveryMessage =
                    actOrder.shipStatusList?.firstOrNull { !it.message.isBlank() }?.message ?: ""
            }
        }

        // payInfoList
        val payInfoList = mutableListOf<PayInfo>()
        // PP payment ways are dropped. Unknown codes map to EMPTY and are kept.
        orderInfo.payWay
            .filter { (OrderPayType.payTypeMap[it.payType] ?: OrderPayType.EMPTY) != OrderPayType.PP }
            .forEach { payWay ->
                val payType = OrderPayType.payTypeMap[payWay.payType] ?: OrderPayType.EMPTY
                val payStatus = OrderPayStatus.statusMap[payWay.status] ?: OrderPayStatus.UNKNOWN

                // Card payments fetch credit info and store its cardInfo at (0, CreditInfo). A
                // null result leaves that entry unchanged.
                if (payType == OrderPayType.CRD ||
                    payType == OrderPayType.CRDPeriod ||
                    payType == OrderPayType.CUP
                ) {
                    orderClient.fetchCreditInfo(orderProductNo)?.let {
                        payInfoMap.value[0 to LightBoxType.CreditInfo] = it.cardInfo
                    }
                }

                // The subscription branch is checked first, so every pay way of a subscription
                // order becomes a Subscription PayInfo built from subscriptionInfo.
                val payInfo = when {
                    isSubscription -> {
                        val subscriptionInfo = orderInfo.subscriptionInfo
                        PayInfo(
                            OrderPayType.Subscription,
                            payStatus,
                            subscriptionInfo?.price.toString(),
                            payWay.payName,
                            subscriptionInfo?.interval.toString(),
                            subscriptionInfo?.count.toString()
                        )
                    }

                    // The per-period value is the amount divided by the number of installments.
                    // For example, 12000 over 6 gives 2000, and zero installments give "0".
                    payType == OrderPayType.FNP || payType == OrderPayType.CRDPeriod -> {
                        val installments = payWay.installments
                        PayInfo(
                            payType,
                            payStatus,
                            payWay.amount.toString(),
                            payWay.payName,
                            if (installments > 0) (payWay.amount / installments).toString() else "0",
                            installments.toString()
                        )
                    }

                    else -> {
                        // A payment account is fetched only for IBO or ATM ways that still await
                        // payment. ATM shows the fetched account number, while IBO shows the order
                        // number itself. The result is stored under AtmPay or IbonPay.
                        if ((payType == OrderPayType.IBO || payType == OrderPayType.ATM) &&
                            (payStatus == OrderPayStatus.PAYMENT_ACCOUNT ||
                                    payStatus == OrderPayStatus.PAYMENT_INSTRUCTIONS)
                        ) {
                            val account = orderClient.fetchPaymentAccount(orderProductNo)
                            val accountNo = when (payType) {
                                OrderPayType.ATM -> account?.account ?: ""
                                OrderPayType.IBO -> orderProductNo
                                else -> ""
                            }
                            val accountInfo = PaymentAccountInfo(
                                payType,
                                accountNo,
                                account?.bankCode ?: "",
                                account?.bankName ?: "",
                                account?.amount.toString(),
                                account?.deadline ?: "",
                                account?.barcode ?: ""
                            )
                            val accountLightBoxType = when (payType) {
                                OrderPayType.ATM -> LightBoxType.AtmPay
                                OrderPayType.IBO -> LightBoxType.IbonPay
                                else -> LightBoxType.None
                            }
                            payInfoMap.value[0 to accountLightBoxType] = accountInfo
                        }
                        PayInfo(payType, payStatus, payWay.amount.toString(), payWay.payName)
                    }
                }
                payInfoList.add(payInfo)
            }

        var discountVo: OrderDiscountVo? = null
        var activityDiscountVo: ActivityDiscountVo? = null
        // Both discount fetches run at once. coroutineScope returns only after both finish, so the
        // two vars are set before they are read below.
        coroutineScope {
            launch { discountVo = orderClient.fetchDiscount(orderProductNo) }
            launch { activityDiscountVo = orderClient.fetchActivityDiscount(orderProductNo, warehouseVos) }
        }

        val socialInfoOrderList: MutableList<Any> = mutableListOf()

        // Each positive amount adds an entry in the order of these checks, which sets the order of
        // relatedDiscountList. The point discount is also written onto the first PI pay entry, if
        // there is one.
        discountVo?.let { discount ->
            if (discount.couponDiscount > 0) {
                socialInfoOrderList.add(DiscountInfo(discount.couponDiscount, 3))
            }
            if (discount.pointDiscount > 0) {
                socialInfoOrderList.add(DiscountInfo(discount.pointDiscount, 4))
                payInfoList.firstOrNull { it.payType == OrderPayType.PI }
                    ?.pointAmount = discount.pointDiscount.toString()
            }
            if (discount.storeDiscount > 0) {
                socialInfoOrderList.add(DiscountInfo(discount.storeDiscountName, discount.storeDiscount, 2))
            }
            if (discount.bankDiscount > 0) {
                socialInfoOrderList.add(DiscountInfo(discount.bankDiscountName, discount.bankDiscount, 1))
            }
            if (discount.orderDiscount > 0) {
                socialInfoOrderList.add(DiscountInfo(discount.orderDiscount, 0))
            }
            if (discount.greenDiscount > 0) {
                val greenDiscountInfo = GreenDiscountInfo(discount.greenDiscountName, discount.greenDiscount)
                socialInfoOrderList.add(greenDiscountInfo)
                payInfoMap.value[0 to LightBoxType.GreenDiscount] = greenDiscountInfo
            }
            if (discount.creditDiscount > 0) {
                val creditDiscountInfo = CreditDiscountInfo(discount.creditDiscountName, discount.creditDiscount)
                socialInfoOrderList.add(creditDiscountInfo)
                payInfoMap.value[0 to LightBoxType.CreditDiscount] = creditDiscountInfo
            }
            // The fee entries are appended after the pay-way entries.
            if (discount.globalFee > 0) {
                payInfoList.add(
                    PayInfo(OrderPayType.GlobalFee, OrderPayStatus.UNKNOWN, discount.globalFee.toString(), "")
                )
            }
            if (discount.intlFee > 0) {
                payInfoList.add(
                    PayInfo(OrderPayType.IntlFee, OrderPayStatus.UNKNOWN, discount.intlFee.toString(), "")
                )
            }
            if (discount.brokerFee > 0) {
                payInfoList.add(
                    PayInfo(OrderPayType.BrokerFee, OrderPayStatus.UNKNOWN, discount.brokerFee.toString(), "")
                )
            }
            // The installment fee is attached only to the first FNP or CRDPeriod entry. If there
            // is none, it is not shown.
            if (discount.installmentFee > 0) {
                payInfoList.firstOrNull {
                    it.payType == OrderPayType.FNP || it.payType == OrderPayType.CRDPeriod
                }?.installmentFee = discount.installmentFee.toString()
            }
        }

        // The order-wide ship fee entry comes after the fee entries.
        if (shipFeeTotal > 0) {
            payInfoList.add(PayInfo(OrderPayType.ShipFee, OrderPayStatus.UNKNOWN, shipFeeTotal.toString(), ""))
        }

        // Activity and voucher entries appear only when their lists are not empty, with amounts
        // taken from the summary or 0. The other discount needs both the object and a positive
        // amount.
        activityDiscountVo?.let { activityDiscount ->
            val activityAmount = activityDiscount.summary?.activityAmount ?: 0
            if (activityDiscount.activities.isNotEmpty()) {
                socialInfoOrderList.add(ActivityDiscountInfo(activityAmount))
                payInfoMap.value[0 to LightBoxType.ActivityDiscount] = activityDiscount.activities
            }
            val voucherAmount = activityDiscount.summary?.voucherAmount ?: 0
            if (activityDiscount.vouchers.isNotEmpty()) {
                socialInfoOrderList.add(VoucherDiscountInfo(voucherAmount))
                payInfoMap.value[0 to LightBoxType.Voucher] = activityDiscount.vouchers
            }
            activityDiscount.otherDiscount?.let { otherDiscount ->
                val otherAmount = activityDiscount.summary?.otherAmount ?: 0
                if (otherAmount > 0) {
                    socialInfoOrderList.add(OtherDiscountInfo(otherAmount))
                    payInfoMap.value[0 to LightBoxType.OtherDiscount] = listOf(otherDiscount)
                }
            }
        }

        // additionalServiceList
        val additionalServiceList = mutableListOf<AdditionalServiceInfo>()

        // No insurance or additional services are shown for refunded, returned, cancelled or
        // failed orders.
        if (orderStatus != OrderStatus.RefundOrReturn &&
            orderStatus != OrderStatus.SubRefund &&
            orderStatus != OrderStatus.Cancel &&
            orderStatus != OrderStatus.Fail
        ) {
            val insuranceMap = orderClient.fetchInsurance(listOf(orderProductNo))
            // Subscription orders get one Subscription entry. The insurance result fetched above
            // is not used for them.
            if (isSubscription) {
                additionalServiceList.add(AdditionalServiceInfo(AdditionalServiceType.Subscription, "", ""))
            } else {
                // Only the "Apple" and "Android" keys produce entries. If the key has no entry for
                // this order, the title and content are empty.
                insuranceMap?.forEach { (key, value) ->
                    val insurance = value[orderProductNo]
                    if (key == "Apple") {
                        additionalServiceList.add(
                            AdditionalServiceInfo(
                                AdditionalServiceType.AppleInsurance,
                                insurance?.title ?: "",
                                insurance?.content ?: ""
                            )
                        )
                    } else if (key == "Android") {
                        additionalServiceList.add(
                            AdditionalServiceInfo(
                                AdditionalServiceType.MobileInsurance,
                                insurance?.title ?: "",
                                insurance?.content ?: ""
                            )
                        )
                    }
                }
            }
        }

        val activityList = mutableListOf<OrderActivity>()
        // Activities load only for non-subscription orders whose status allows joining. A null
        // memberId is sent as an empty string.
        if (!isSubscription && OrderStatus.canJoinActivity(orderStatus)) {
            val memberInfo = MemberService.fetchMemberInfo()
            orderClient.fetchActivities(memberInfo.memberId ?: "", orderProductNo)
                ?.forEach { (_, activity) ->
                    activityList.add(OrderActivity(activity.title, activity.content))
                }
        }

        val followUsList =
            RemoteConfigService.fetchItems(CommonClient.RemoteConfigType.FOLLOW_US, true) ?: emptyList()

        // This single assignment publishes everything and keeps all other fields of the current
        // state and orderInfo. A missing platShopType becomes PlatShopType.None.
        mutableUiState.value = mutableUiState.value.copy(
            orderInfo = mutableUiState.value.orderInfo.withPlatShopType(
                platShopType
                    ?.let { PlatShopType.fromTypeName(it) }
                    ?: PlatShopType.None
            ),
            detailProdList = detailProductList,
            relatedDiscountList = socialInfoOrderList,
            payInfoList = payInfoList,
            activityList = activityList,
            followUsList = followUsList,
            shipMessage = deliveryMessage,
            additionalServiceList = additionalServiceList
        )
    }
}
