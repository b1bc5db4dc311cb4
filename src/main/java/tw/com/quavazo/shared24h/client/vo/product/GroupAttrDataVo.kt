/*
 * Groups attribute options under an id, name and quantity, split into category and other option
 * lists.
 */
package tw.com.quavazo.shared24h.client.vo.product

/**
 * Each instance gets fresh empty lists by default, but copy() shares them, and hashCode follows
 * list contents, so mutating a stored instance breaks hashed lookups.
 */
data class GroupAttrDataVo(
    val id : String,
    val name : String,
    val qty : Int,
    val categoryOptions : MutableList<CategoryOptionVo> = arrayListOf(),
    val otherOptions : MutableList<OtherOptionVo> = arrayListOf()
)
