/*
 * Holds a category whose nodes are already split into CategoryGroup blocks.
 */
package sign.model

data class SortedCategoryVo(
    val sort: Int,
    val id: String,
    val name: String,
    val url: String?,
    /**
     * 页面pageId
     */
    val signPageId: String,
    /**
     * 已经分组好了的block
     */
    val sortedCateNodeBlock: ArrayList<CategoryGroup>){

    /**
     * Copies every group's nodes into one new list, in group order and then node order.
     */
    fun getAllNodes():ArrayList<CategoryNodeVo>{
        val result = ArrayList<CategoryNodeVo>()
        sortedCateNodeBlock.forEach { g->
            result.addAll(g.nodes)
        }
        return result
    }

    /**
     * Uses an empty signPageId and an empty group list, so getAllNodes returns an empty list.
     */
    constructor(sort: Int,
                id: String,
                name: String,
                url: String?) : this(sort, id, name, url,"", ArrayList<CategoryGroup>())

}
