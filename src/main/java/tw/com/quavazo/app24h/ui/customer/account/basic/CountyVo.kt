/*
 * Pairs a county name with its townships.
 */
package tw.com.quavazo.app24h.ui.customer.account.basic

import java.util.ArrayList

data class CountyVo(
    val countyName: String,
    val townShip: ArrayList<TownShip>
)
