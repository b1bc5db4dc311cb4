/*
 * Read-only data class holding a string group list, ID, limit, name and type.
 */
package app.vo2

data class ProdRelationVo(
    val group: List<String>,
    val id: String,
    val limit: Int,
    val name: String,
    val type: String
)
