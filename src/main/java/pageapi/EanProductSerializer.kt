/*
 * Reads and writes EanProduct as a structure of seven named elements, in the element order the
 * descriptor declares. The descriptor, childSerializers, deserialize and serialize must agree on
 * indices 0 to 6. Pic goes through PicSerializer, and BrandList is a nullable list of strings.
 * Decoding accepts elements in any order, records each one in a bit mask and builds the product
 * only when all seven were seen.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
package pageapi

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

internal object EanProductSerializer : GeneratedSerializer<EanProduct> {
    /**
     * The element names are the wire keys, and their spelling matches the EanProduct property
     * names that serialize reads.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.pageapi.EanProduct", this, 7)
            .apply {
                // Every element is marked required, so even BrandList, whose value may be null,
                // must appear in the input.
                addElement("ID", isOptional = false)
                addElement("Name", isOptional = false)
                addElement("Nick", isOptional = false)
                addElement("Pic", isOptional = false)
                addElement("SalesName", isOptional = false)
                addElement("Tagline", isOptional = false)
                addElement("BrandList", isOptional = false)
            }

    override fun childSerializers(): Array<KSerializer<*>> {
        val brandListSerializer = ListSerializer(String.serializer())

        // Position i must hold the serializer for element i; the BrandList entry is a list of
        // strings, wrapped as nullable.
        return arrayOf(
            String.serializer(),
            String.serializer(),
            String.serializer(),
            PicSerializer,
            String.serializer(),
            String.serializer(),
            brandListSerializer.nullable,
        )
    }

    override fun deserialize(decoder: Decoder): EanProduct {
        val composite = decoder.beginStructure(descriptor)
        // This is the same list serializer as index 6 of childSerializers, but without nullable.
        // decodeNullableSerializableElement handles the null case itself.
        val brandListSerializer = ListSerializer(String.serializer())

        var value0: String? = null
        var value1: String? = null
        var value2: String? = null
        var value3: Pic? = null
        var value4: String? = null
        var value5: String? = null
        var value6: List<String>? = null
        // Bit i is set once element i is read. All seven fields give 0x7F, and a payload without
        // Pic gives 0x77. Anything short of 0x7F fails the decode before the constructor.
        var mask = 0
        var index: Int
        var keepRunning = true

        while (keepRunning) {
            // The decoder reports element indices in whatever order the input has them. This is
            // why a loop with when is used rather than fixed reads, and DECODE_DONE ends it.
            index = composite.decodeElementIndex(descriptor)

            when (index) {
                CompositeDecoder.DECODE_DONE -> keepRunning = false
                0 -> {
                    value0 = composite.decodeStringElement(descriptor, 0)
                    mask = mask or 1
                }
                1 -> {
                    value1 = composite.decodeStringElement(descriptor, 1)
                    mask = mask or 2
                }
                2 -> {
                    value2 = composite.decodeStringElement(descriptor, 2)
                    mask = mask or 4
                }
                3 -> {
                    // A duplicate key overwrites the earlier value. For Pic and BrandList, the
                    // earlier value is also passed to the decoder as the old value.
                    value3 = composite.decodeSerializableElement(descriptor, 3, PicSerializer, value3) as Pic?
                    mask = mask or 8
                }
                4 -> {
                    value4 = composite.decodeStringElement(descriptor, 4)
                    mask = mask or 0x10
                }
                5 -> {
                    value5 = composite.decodeStringElement(descriptor, 5)
                    mask = mask or 0x20
                }
                6 -> {
                    // An explicit null is stored as null but still sets bit 0x40. So a null
                    // BrandList passes the mask check, while an absent key does not.
                    value6 = composite.decodeNullableSerializableElement(descriptor, 6, brandListSerializer, value6)
                    mask = mask or 0x40
                }
                else -> throw UnknownFieldException(index)
            }
        }

        // endStructure runs before the mask check, so the structure is closed even when a field is
        // missing.
        composite.endStructure(descriptor)

        // throwMissingFieldException compares the seen mask with 0x7F and names the absent
        // elements. For example, mask 0x3F reports BrandList.
        if (mask != 0x7F) throwMissingFieldException(mask, 0x7F, descriptor)
        // Past the mask check, every slot has been assigned a decoded value. BrandList is the only
        // one passed through as nullable.
        return EanProduct(value0!!, value1!!, value2!!, value3!!, value4!!, value5!!, value6)
    }

    override fun serialize(encoder: Encoder, value: EanProduct) {
        val composite = encoder.beginStructure(descriptor)
        val brandListSerializer = ListSerializer(String.serializer())

        // Writes every element in index order, so the output carries the keys the decoder
        // requires.
        composite.encodeStringElement(descriptor, 0, value.ID)
        composite.encodeStringElement(descriptor, 1, value.Name)
        composite.encodeStringElement(descriptor, 2, value.Nick)
        composite.encodeSerializableElement(descriptor, 3, PicSerializer, value.Pic)
        composite.encodeStringElement(descriptor, 4, value.SalesName)
        composite.encodeStringElement(descriptor, 5, value.Tagline)
        // A null BrandList is handed to the encoder as null rather than skipped by this code.
        composite.encodeNullableSerializableElement(descriptor, 6, brandListSerializer, value.BrandList)
        composite.endStructure(descriptor)
    }

    /**
     * EanProduct has no type parameters, so there are no argument serializers to supply.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
