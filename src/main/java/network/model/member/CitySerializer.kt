/*
 * Converts City to and from a kotlinx.serialization format, with element 0 the city string and
 * element 1 the region list. The list serializer comes from City.childSerializers, so
 * childSerializers, deserialize and serialize share one instance. Decoding tracks seen elements in
 * a two-bit mask and builds a City only when both bits are set.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package network.model.member

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object CitySerializer : GeneratedSerializer<City> {
    /**
     * Both elements are marked not optional, so a missing key fails decoding.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.member.City", this, 2).apply {
        addElement("city", false)
        addElement("regions", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Index 1 is never null in the companion array, so this assertion holds. Index 0 is null
        // there because the string is handled directly.
        return arrayOf(String.serializer(), City.childSerializers[1]!!)
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): City {
        val descriptor: SerialDescriptor = descriptor
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
        val serializers: Array<KSerializer<*>?> = City.childSerializers
        var city: String? = null
        var seen = 0x0
        var regions: List<Region>? = null
        var more = true
        while (more) {
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                -1 -> {
                    more = false
                }
                0 -> {
                    city = compositeDecoder.decodeStringElement(descriptor, 0)
                    seen = seen or 0x1
                }
                1 -> {
                    // The array entry is typed KSerializer<*>?, so the decoded value needs the
                    // unchecked cast back to List<Region>. The current list is passed as the
                    // previous value.
                    regions = compositeDecoder.decodeSerializableElement(descriptor, 1, serializers[1]!!, regions) as List<Region>?
                    seen = seen or 0x2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // both elements are required
        if (3 != (seen and 3)) {
            // For example, input with only city gives seen 1, so the check against 3 fails and
            // regions is reported missing.
            throwMissingFieldException(seen, 3, descriptor)
        }
        return City(city = city!!, regions = regions!!)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: City) {
        val descriptor: SerialDescriptor = descriptor
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
        val serializers: Array<KSerializer<*>?> = City.childSerializers
        compositeEncoder.encodeStringElement(descriptor, 0, value.city)
        // Uses the same shared list serializer as decoding, cast to the concrete list type the
        // encoder needs.
        compositeEncoder.encodeSerializableElement(descriptor, 1, serializers[1] as KSerializer<List<Region>>, value.regions)
        compositeEncoder.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
