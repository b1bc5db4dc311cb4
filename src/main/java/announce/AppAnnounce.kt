/*
 * Groups an OrderImportant, a list of strings and a SystemMaintenance, none of them nullable.
 * AppAnnounceSerializer takes the list serializer from slot 1 of childSerializers and asks the
 * other two types for theirs.
 */
package announce

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

@Serializable(with = AppAnnounceSerializer::class)
data class AppAnnounce(
    val order_important: OrderImportant,
    val order_list: List<String>,
    val system_maintenance: SystemMaintenance,
) {
    companion object {
        @JvmField
        val childSerializers: Array<KSerializer<*>?> = arrayOf(null, ListSerializer(String.serializer()), null)
    }
}
