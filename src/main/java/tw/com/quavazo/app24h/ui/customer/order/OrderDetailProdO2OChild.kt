/*
 * Plain holder for an O2O item's store name, region, date and time strings.
 */
package tw.com.quavazo.app24h.ui.customer.order

data class OrderDetailProdO2OChild (val storeName: String, val region: String, val date: String, val time: String)
