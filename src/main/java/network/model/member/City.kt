/*
 * Pairs a city name with its regions. The companion array gives CitySerializer the list serializer
 * at index 1 and null at index 0.
 */
package network.model.member

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = CitySerializer::class)
data class City(
    val city: String,
    val regions: List<Region>,
) {
    companion object {
        internal val childSerializers: Array<KSerializer<*>?> = arrayOf(null, ListSerializer(RegionSerializer))
    }
}
