/*
 * Loads payment info for one downloadable gift through the view model. A successful load becomes a
 * GIFT download item keyed by the gift id; a failed one gives null.
 */
package tw.com.quavazo.app24h.ui.customer.order

internal suspend fun GiftDownloadCoroutine(
    viewModel: OrderViewModel2,
    orderId: String,
    gift: GiftProdItemVo,
    orderIndex: Int,
    warehouse: OrderWarehouseVo
): DownloadItem? {
    val isSuccess = viewModel.loadPayInfo(
        orderId = orderId,
        downloadItemId = gift.id,
        downloadItemName = gift.giftProdName,
        orderIndex = orderIndex,
        warehouseId = warehouse.warehouseId
    )
    return if (isSuccess) {
        DownloadItem(serialId = gift.id, itemType = DownloadItemType.GIFT)
    } else {
        null
    }
}
