/*
 * Collects option entries under a category id and name, and each instance gets its own empty list
 * by default.
 */
package tw.com.quavazo.shared24h.client.vo.product

data class OtherOptionVo(
    val categoryId : String,
    val categoryName : String,
    val options : MutableList<OptionVo> = arrayListOf()
)
