/*
 * Serializable maintenance notice: a title plus info and note lines, under a fixed serial name.
 */
package announce

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("tw.com.quavazo.shared24h.network.model.announce.SystemMaintenance")
data class SystemMaintenance(
    val infos: List<String>,
    val notes: List<String>,
    val title: String
)
