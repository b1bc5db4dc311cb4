/*
 * Serializes ProductReservationInfoLocationData by mapping its four string properties Id, Area,
 * Name and Address to element indices 0 to 3. The descriptor, childSerializers, serialize and
 * deserialize all depend on that index order, so a change to one property must be made in all four
 * places.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
@file:OptIn(InternalSerializationApi::class)

package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object ProductReservationInfoLocationDataSerializer : GeneratedSerializer<ProductReservationInfoLocationData> {
    /**
     * The last argument, 4, is the element count; each addElement call passes false, which marks
     * the element as not optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "tw.com.quavazo.shared24h.network.model.product.ProductReservationInfoLocationData", this, 4).apply {
        addElement("Id", false)
        addElement("Area", false)
        addElement("Name", false)
        addElement("Address", false)
    }

    /**
     * Array position matches the element index, so entry 0 serves Id and entry 3 serves Address.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        return arrayOf(stringSerializer, stringSerializer, stringSerializer, stringSerializer)
    }

    /**
     * Writes the elements in index order, between beginStructure and endStructure.
     */
    override fun serialize(encoder: Encoder, value: ProductReservationInfoLocationData) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.Id)
        output.encodeStringElement(descriptor, 1, value.Area)
        output.encodeStringElement(descriptor, 2, value.Name)
        output.encodeStringElement(descriptor, 3, value.Address)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): ProductReservationInfoLocationData {
        // Bitmask of decoded elements, one bit per index: 1 for Id, 2 for Area, 4 for Name and 8
        // for Address.
        var seen = 0
        var id: String? = null
        var area: String? = null
        var name: String? = null
        var address: String? = null
        val input = decoder.beginStructure(descriptor)
        loop@ while (true) {
            // A repeated key decodes again and overwrites the earlier value; its bit is already
            // set.
            when (val i = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    id = input.decodeStringElement(descriptor, i)
                    seen = seen or 1
                }
                1 -> {
                    area = input.decodeStringElement(descriptor, i)
                    seen = seen or 2
                }
                2 -> {
                    name = input.decodeStringElement(descriptor, i)
                    seen = seen or 4
                }
                3 -> {
                    address = input.decodeStringElement(descriptor, i)
                    seen = seen or 8
                }
                else -> throw UnknownFieldException(i)
            }
        }
        input.endStructure(descriptor)
        // All four fields are required
        if ((seen and 15) != 15) {
            // Example: if Name is absent, seen is 1 or 2 or 8, which is 11; 11 and 15 gives 11,
            // not 15, so decoding throws.
            throwMissingFieldException(seen, 15, descriptor)
        }
        // The null assertions hold because the mask check above passed only when all four values
        // were assigned.
        return ProductReservationInfoLocationData(id!!, area!!, name!!, address!!)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
