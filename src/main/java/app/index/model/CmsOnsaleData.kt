package app.index.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = CmsOnsaleDataSerializer::class)
data class CmsOnsaleData(
    val slot: String,
    val date: String,
    val time: String,
    val status: String,
    val startTime: String = "",
    val endTime: String = "",
    val products: List<CmsProduct>,
) {
    companion object {
        // Serializers of the elements that need one of their own, by element index
        val childSerializers: Array<KSerializer<*>?> = arrayOf(null, null, null, null, null, null, ListSerializer(CmsProductSerializer))
    }
}
