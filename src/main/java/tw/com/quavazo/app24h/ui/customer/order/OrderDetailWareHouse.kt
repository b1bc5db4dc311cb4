/*
 * Immutable record for one warehouse group in an order, holding its shipping details, fee,
 * products, and pre-order, install or quick-set status.
 */
package tw.com.quavazo.app24h.ui.customer.order

/**
 * No property has a default; only shippingTime, shippingInstallInfo and quickSetDate accept null,
 * and warehouseType takes an OrderTabTitle.
 */
data class OrderDetailWareHouse(
    val warehouseId: String,
    val warehouseType: OrderTabTitle,
    val shipType: String,
    val shipName: String,
    val shipUrl: String,
    val shipDate: String,
    val preShipDate: String,
    val agrDate: String,
    val shipFee: Int,
    val shippingTime: OrderShipInfo?,
    val lastCompletedShippingIndex: Int,
    val orderProdList: List<Any>,
    val isContainsETicket: Boolean,
    val shippingInstallInfo: InstallInfoVo?,
    val isMultiBoxWarehouse: Boolean,
    val hasPreOrder: Boolean,
    val isQuickSet: Boolean,
    val quickSetDate: String?
)
