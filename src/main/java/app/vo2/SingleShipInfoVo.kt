/*
 * Holds one shipment's logistics value, shipment number and tracking URL.
 */
package app.vo2

data class SingleShipInfoVo(
    val logistics: String,
    val shipNo: String,
    val trackingUrl: String
)
