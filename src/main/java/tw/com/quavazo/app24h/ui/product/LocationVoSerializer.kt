/*
 * Converts LocationVo to and from kotlinx.serialization formats as four string elements, id, area,
 * name and address, every one declared required. serialize writes all four in index order, taking
 * them from the data class components. deserialize accepts them in any order, records each one
 * seen in a bit mask and passes the mask with the possibly null values to the LocationVo
 * constructor. childSerializers reports the string serializer for every element.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR")
@file:OptIn(InternalSerializationApi::class)

package tw.com.quavazo.app24h.ui.product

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

object LocationVoSerializer : GeneratedSerializer<LocationVo> {
    override val descriptor: SerialDescriptor

    init {
        val result =
            PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.ui.product.LocationVo", this, 4)
        // false marks the element as having no default, so formats expect the key to be present in
        // the input.
        result.addElement("id", false)
        result.addElement("area", false)
        result.addElement("name", false)
        result.addElement("address", false)
        descriptor = result
    }

    override fun serialize(encoder: Encoder, value: LocationVo) {
        val output = encoder.beginStructure(`descriptor`)
        // component1 to component4 follow LocationVo's property order, which must match element
        // indices 0 to 3.
        val id: String = value.component1()
        val area: String = value.component2()
        val name: String = value.component3()
        val address: String = value.component4()
        // There is no default check: since every element is required, each is written
        // unconditionally.
        output.encodeStringElement(`descriptor`, 0, id)
        output.encodeStringElement(`descriptor`, 1, area)
        output.encodeStringElement(`descriptor`, 2, name)
        output.encodeStringElement(`descriptor`, 3, address)
        output.endStructure(`descriptor`)
    }

    override fun deserialize(decoder: Decoder): LocationVo {
        var address: String?
        val input: CompositeDecoder
        var area: String?
        var id: String?
        var name: String?
        var length: Int
        var flag: Boolean
        var value: Int
        address = null
        area = null
        id = null
        name = null
        length = 0
        flag = true
        val descriptor: SerialDescriptor = this.descriptor
        input = decoder.beginStructure(`descriptor`)
        // Each field read sets its bit; the constructor checks that all required ones came
        while (flag) {
            // -1 signals that no elements remain.
            value = input.decodeElementIndex(descriptor)
            when (value) {
                0 -> {
                    id = input.decodeStringElement(descriptor, 0)
                    // Bits are 1, 2, 4 and 8 for indices 0 to 3, so a complete record yields 15
                    // and one lacking address yields 7.
                    length = length or 1
                }

                1 -> {
                    area = input.decodeStringElement(descriptor, 1)
                    length = length or 2
                }

                2 -> {
                    name = input.decodeStringElement(descriptor, 2)
                    length = length or 4
                }

                3 -> {
                    address = input.decodeStringElement(descriptor, 3)
                    length = length or 8
                }

                -1 -> {
                    flag = false
                }

                else -> {
                    // Indices other than 0 to 3 and -1 end decoding with this exception.
                    throw UnknownFieldException(value)
                }
            }
        }
        input.endStructure(`descriptor`)
        // Values still null here belong to elements the input lacked, and their bits are clear in
        // the mask.
        return LocationVo(length, id, area, name, address)
    }

    /**
     * LocationVo has no type parameters.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        var kSerializerArray: Array<KSerializer<*>>
        kSerializerArray = emptyArray()
        return kSerializerArray
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer: KSerializer<String>
        stringSerializer = String.serializer()
        return arrayOf(stringSerializer, stringSerializer, stringSerializer, stringSerializer)
    }
}
