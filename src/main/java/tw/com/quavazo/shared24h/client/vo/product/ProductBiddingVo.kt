/*
 * Holds a server time string with a table of string rows.
 */
package tw.com.quavazo.shared24h.client.vo.product

data class ProductBiddingVo(val serverDtm : String,
                            val rows:ArrayList<ArrayList<String>>)
