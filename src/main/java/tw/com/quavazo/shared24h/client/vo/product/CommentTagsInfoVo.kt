/*
 * Pairs a tag name with its text content, and both fields are required.
 */
package tw.com.quavazo.shared24h.client.vo.product

data class CommentTagsInfoVo(
    val name : String,
    val content : String
)
