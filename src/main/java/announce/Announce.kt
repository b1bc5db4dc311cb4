/*
 * Holds one announcement whose five fields may each be null, and is encoded by AnnounceSerializer,
 * which takes the list serializer for url from slot 3 of childSerializers.
 */
package announce

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

@Serializable(with = AnnounceSerializer::class)
data class Announce(
    val title: String?,
    val text: String?,
    val cookie: String?,
    val url: List<String>?,
    val exp:String?,

) {
    companion object {
        @JvmField
        val childSerializers: Array<KSerializer<*>?> = arrayOf(null, null, null, ListSerializer(String.serializer()), null)
    }
}
