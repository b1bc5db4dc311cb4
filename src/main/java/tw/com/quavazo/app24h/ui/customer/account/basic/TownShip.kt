/*
 * Pairs a township's name with its postal code.
 */
package tw.com.quavazo.app24h.ui.customer.account.basic

data class TownShip(
    val postCode: String,
    val townShipName: String
)
