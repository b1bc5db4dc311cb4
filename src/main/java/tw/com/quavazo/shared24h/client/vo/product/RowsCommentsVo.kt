/*
 * Holds two strings, user and vendor, for one row of comments.
 */
package tw.com.quavazo.shared24h.client.vo.product

data class RowsCommentsVo(
    val user: String,
    val vendor: String
)
