/*
 * Holds a category node built with the no-argument constructor and filled through its five vars,
 * and compares, hashes and prints by all of them. Any field can change, so equality and hash
 * follow the current values.
 */
package app.model

class HotSaleCateNodeVo {
    var id: Int = 0
    var categoryNo: String? = null
    var category: String? = null
    var categoryTitle: String? = null
    var nodes: ArrayList<Any>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HotSaleCateNodeVo) return false

        if (id != other.id) return false
        if (categoryNo != other.categoryNo) return false
        if (category != other.category) return false
        if (categoryTitle != other.categoryTitle) return false
        // A null nodes equals only another null nodes. An empty list does not count as null here.
        if (nodes != other.nodes) return false
        return true
    }

    /**
     * A null nodes hashes as 0, so an instance whose nodes was never set
     * can be added to a HashSet.
     */
    override fun hashCode(): Int {
        // Moving nodes from null to an empty list raises the final hash by 1, since an empty list
        // hashes to 1.
        var result = id.hashCode() * 31
        result = (result + (categoryNo?.hashCode() ?: 0)) * 31
        result = (result + (category?.hashCode() ?: 0)) * 31
        result = (result + (categoryTitle?.hashCode() ?: 0)) * 31
        // nodes may be null before it is set
        result += nodes?.hashCode() ?: 0
        return result
    }

    override fun toString(): String {
        return StringBuilder().run {
            append("HotSaleCateNodeVo(")
            append("id=")
            append(id)
            append(", categoryNo=")
            append(categoryNo)
            append(", category=")
            append(category)
            append(", categoryTitle=")
            append(categoryTitle)
            append(", nodes=")
            // A null nodes prints as nodes=null, and an empty one prints as nodes=[].
            append(nodes)
            append(")")
            toString()
        }
    }
}
