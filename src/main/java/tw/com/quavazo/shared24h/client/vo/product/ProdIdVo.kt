/*
 * Identifies a product by a required id and an optional bu.
 */
package tw.com.quavazo.shared24h.client.vo.product

data class ProdIdVo(val bu: String?, val id: String)
