/*
 * Groups OptionVo entries under one category id and name.
 */
package tw.com.quavazo.shared24h.client.vo.product

/**
 * The options default builds a new empty ArrayList for each instance, so adding to it never
 * affects another instance.
 */
data class CategoryOptionVo(
        val categoryId: String,
        val categoryName: String,
        val options: MutableList<OptionVo> = ArrayList()
)
