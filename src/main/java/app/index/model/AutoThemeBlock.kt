package app.index.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = AutoThemeBlockSerializer::class)
data class AutoThemeBlock(
    @SerialName("BlockId")
    val BlockId: Int,
    @SerialName("Nodes")
    val Nodes: List<AutoThemeNode>,
    @SerialName("Sort")
    val Sort: Int? = 0,
) {
    companion object {
        // Serializers of the elements that need one of their own, by element index
        val childSerializers: Array<KSerializer<*>?> = arrayOf(null, ListSerializer(AutoThemeNodeSerializer), null)
    }
}
