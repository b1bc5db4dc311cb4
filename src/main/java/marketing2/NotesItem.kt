/*
 * Holds one note line whose links and nested subItems default to null, so notes can form a tree.
 */
package marketing2

data class NotesItem(
    val text: String,
    val links: List<LinkVo?>? = null,
    val subItems: List<NotesItem>? = null
) {
    override fun toString(): String {
        return "NotesItemVo(text=$text, links=$links, subItems=$subItems)"
    }
}
