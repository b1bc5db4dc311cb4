/*
 * Maps one order product into an OrderDetailProd for the order detail view, loading payment info
 * for downloadable main and gift items along the way. Gift loads run concurrently as async
 * children of the coroutineScope. They are awaited before the result is built, so the function
 * returns only after every gift load finishes. Besides the return value, it writes into
 * caller-owned state: the product name goes into prodNameList, and two BooleanRef flags are set to
 * true when an e-ticket or multi-box product is seen.
 */
package tw.com.quavazo.app24h.ui.customer.order

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal suspend fun OrderProductMapper(
    prodNameList: MutableList<String>,
    orderProductVo: OrderProductVo,
    isContainsETicket: Ref.BooleanRef,
    viewModel: OrderViewModel2,
    orderId: String,
    orderIndex: Int,
    warehouse: OrderWarehouseVo,
    isMultiBoxWarehouse: Ref.BooleanRef
): OrderDetailProd = coroutineScope {
    // The name is appended before any suspension, so names collect in call order across products
    // that share the list.
    prodNameList.add(orderProductVo.prodName)

    val downloadItems = mutableListOf<DownloadItem>()
    // Only the Eticket and Download ship types have side effects here; any other value adds
    // nothing.
    when (orderProductVo.shipType) {
        "Eticket" -> isContainsETicket.element = true
        "Download" -> {
            // 主商品下載項
            val isSuccess = viewModel.loadPayInfo(
                orderId = orderId,
                downloadItemId = orderProductVo.orderProductId,
                downloadItemName = orderProductVo.prodName,
                orderIndex = orderIndex,
                warehouseId = warehouse.warehouseId
            )
            // 成功才加入
            if (isSuccess) {
                // A failed load leaves the main item out, but the product is still mapped.
                downloadItems.add(
                    DownloadItem(
                        serialId = orderProductVo.orderProductId,
                        itemType = DownloadItemType.MAIN
                    )
                )
            }
        }
    }

    /** 贈品檔案下載任務 */
    val giftDownloadTasks = mutableListOf<Deferred<DownloadItem?>>()

    // 贈品項
    val giftList = orderProductVo.giftList.map { gift ->
        // 贈品商品下載項
        if (gift.shipType == "Download") {
            // Each Download gift starts its child coroutine at once, so gift loads overlap with
            // building the child lists below. Non-download gifts still get a child row but no
            // task.
            giftDownloadTasks.add(
                // 只有電子檔贈品需加入非同步任務
                async {
                    GiftDownloadCoroutine(
                        viewModel = viewModel,
                        orderId = orderId,
                        gift = gift,
                        orderIndex = orderIndex,
                        warehouse = warehouse
                    )
                }
            )
        }
        // 贈品項
        OrderDetailProdChild(
            childName = gift.giftProdName,
            specName = gift.giftSpecName,
            price = gift.giftProdPrice,
            qty = gift.giftProdQty
        )
    }

    // 組合商品品項
    val combinedProdItems = orderProductVo.combinedProdItems.map {
        // A blank spec shows as 單一規格 and a null quantity as 1; combined items carry no price.
        OrderDetailProdChild(
            childName = it.itemProdName,
            specName = it.itemProdSpec.ifBlank { "單一規格" },
            price = "",
            qty = it.itemQty?.toString() ?: "1"
        )
    }

    // 等待贈品下載任務
    val giftDownloadResults = giftDownloadTasks.awaitAll().mapNotNull { it }
    // Failed gift loads return null and are dropped. Download items therefore hold the main item
    // first, then the successful gifts in gift-list order.
    downloadItems.addAll(giftDownloadResults)

    // BTO 商品
    val btoProdList = orderProductVo.bToProdList.map { bTo ->
        OrderDetailProdChild(
            childName = bTo.btoProdName,
            specName = bTo.btoSpecName,
            price = bTo.btoProdPrice,
            qty = bTo.btoProdQty
        )
    }

    // O2O
    val reserveInfo = orderProductVo.reserveInfo?.let { reserve ->
        if (!reserve.storeName.isNullOrBlank()) {
            // O2O info is kept only for a non-blank store name; a missing reserveInfo or a blank
            // store gives null.
            OrderDetailProdO2OChild(
                storeName = reserve.storeName,
                region = reserve.region,
                day = reserve.date,
                timeRange = reserve.time
            )
        } else {
            null
        }
    }

    // 如果 isMultiBoxes = true，則代表此倉是「分箱出貨商品倉別」
    if (orderProductVo.isMultiBoxes) {
        // The check above means this only ever sets true, so a later single-box product cannot
        // clear a flag set by an earlier one.
        isMultiBoxWarehouse.element = orderProductVo.isMultiBoxes
    }

    // Any unrecognized item type string falls back to Normal.
    val itemType = when (orderProductVo.itemType) {
        "Voucher" -> ProdItemType.Voucher
        "Normal" -> ProdItemType.Normal
        "Deposit" -> ProdItemType.Deposit
        "Ebook" -> ProdItemType.Ebook
        "Kkbox" -> ProdItemType.KKBox
        else -> ProdItemType.Normal
    }

    // 圖片
    val picUrl = orderProductVo.itemPics?.picUrl ?: ""

    // 取得商品資料
    OrderDetailProd(
        type = itemType,
        id = orderProductVo.prodId.take(16),
        name = orderProductVo.prodName,
        specName = orderProductVo.specName,
        qty = orderProductVo.qty,
        price = orderProductVo.prodPrice,
        imageUrl = picUrl,
        downloadItems = downloadItems,
        giftList = giftList,
        combinedProdItems = combinedProdItems,
        bToProdList = btoProdList,
        reserveInfo = reserveInfo,
        eticketUrl = orderProductVo.eticketUrl,
        isFresh = orderProductVo.isFresh,
        isMultiBox = orderProductVo.isMultiBoxes,
        isActGift = orderProductVo.isActGift
    )
}
