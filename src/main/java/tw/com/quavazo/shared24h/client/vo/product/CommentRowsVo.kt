/*
 * Holds one review row for a product's comment listing: reviewer mask name, like counts, comment
 * body, date, product and spec names, attachments and tags.
 */
package tw.com.quavazo.shared24h.client.vo.product

/**
 * As a data class, its equals and hashCode cover all ten properties, including both untyped lists.
 */
data class CommentRowsVo(
    val reviewsId : String,
    val maskName : String,
    val qualityLikes : Int,
    val comments : RowsCommentsVo,
    val reviewsDate : String,
    val prodName : String,
    val specName : String,
    val attachments: List<Any>,
    val likes : Int,
    val tagsInfoVo : List<Any>,
)
