/*
 * Recursive note entry with optional links and sub-notes, mappable to marketing2's NotesItem.
 */
package marketing

import marketing2.LinkVo
import marketing2.NotesItem as NotesItemVo
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = NotesItemSerializer::class)
data class NotesItem(
    val text: String,
    val links: List<Link>? = null,
    val subItems: List<NotesItem>? = null
) {
    /**
     * Converts recursively: an empty subItems list becomes null, while an empty links list stays
     * empty; every LinkVo gets false as its third argument.
     */
    fun toDomain(): NotesItemVo = NotesItemVo(
        text = this.text,
        links = this.links?.map { LinkVo(it.link, it.text, false) },
        subItems = this.subItems?.takeIf { it.isNotEmpty() }?.map { it.toDomain() }
    )

    companion object {
        // Indexed like the descriptor's elements; only index 1, the links list, is set, and
        // NotesItemSerializer reads it by that position.
        val serializers: Array<KSerializer<*>?> = arrayOf<KSerializer<*>?>(null, ListSerializer(Link.serializer()), null)
    }
}
