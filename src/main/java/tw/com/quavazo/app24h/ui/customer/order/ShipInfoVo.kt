/*
 * Holds one shipment's name, number and tracking URL.
 */
package tw.com.quavazo.app24h.ui.customer.order

data class ShipInfoVo(val shipName: String, val shipNo: String, val trackingUrl: String)
