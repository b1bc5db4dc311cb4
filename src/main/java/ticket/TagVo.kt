/*
 * Holds one tag's id and name; data class equality compares both.
 */
package ticket

data class TagVo(
    val id: String,
    val name: String
)
