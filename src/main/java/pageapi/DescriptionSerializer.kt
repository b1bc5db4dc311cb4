/*
 * Encodes and decodes Description as a four-element structure whose serial names Detail, Full, Min
 * and Short differ from the Kotlin property names. Each element must be present, but any of them
 * may carry null. deserialize collects elements into locals in decoder order, tracks which indices
 * appeared in a bitmask, and throws when any of the four is absent. The detail list uses the
 * serializer stored at Description.serializers[0].
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package pageapi

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.ExperimentalSerializationApi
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

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object DescriptionSerializer :
    GeneratedSerializer<Description> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "tw.com.quavazo.shared24h.network.model.pageapi.Description", this, 4
    ).apply {
        // Each element is non-optional, so a missing key fails even though its value may be null.
        addElement("Detail", false)
        addElement("Full", false)
        addElement("Min", false)
        addElement("Short", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            (Description.serializers[0]!! as KSerializer<Any>).nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
        )

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: Description) {
        val desc = this.descriptor
        val output = encoder.beginStructure(desc)
        // Element 0 may be null, so it goes through the nullable path with the cast list
        // serializer.
        output.encodeNullableSerializableElement(desc, 0, Description.serializers[0] as KSerializer<List<String>>, value.detail)
        output.encodeNullableSerializableElement(desc, 1, String.serializer(), value.full)
        output.encodeNullableSerializableElement(desc, 2, String.serializer(), value.min)
        output.encodeNullableSerializableElement(desc, 3, String.serializer(), value.shortText)
        output.endStructure(desc)
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): Description {
        val desc = this.descriptor
        val input = decoder.beginStructure(desc)
        var index = 0
        
        var detail: List<String>? = null
        var full: String? = null
        var min: String? = null
        var short: String? = null


        while (true) {
            val decision = input.decodeElementIndex(desc)
            if (decision == CompositeDecoder.DECODE_DONE) break
            // For example, Detail, Full and Short give 1 or 2 or 8 = 11, and 11 and 15 = 11, so
            // the check below throws for the missing Min.
            index = index or (1 shl decision)

            when (decision) {
                0 -> {
                    detail = input.decodeNullableSerializableElement(desc,  0, Description.serializers[0] as KSerializer<List<String>>, detail)
                }

                1 -> {
                    full = input.decodeNullableSerializableElement(desc,  1, String.serializer(), full)
                }

                2 -> {
                    min = input.decodeNullableSerializableElement(desc,  2, String.serializer(), min)
                }

                3 -> {
                    short = input.decodeNullableSerializableElement(desc,  3, String.serializer(), short)
                }


                else -> throw UnknownFieldException(decision)
            }
        }
        input.endStructure(desc)
        // all four elements are required
        if ((index and 15) != 15) throwMissingFieldException(index, 15, desc)
        return Description(
            detail = detail,
            full = full,
            min = min,
            shortText = short
        )
    }
    
    /**
     * Description is not generic, so there are no type parameter serializers.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyList<KSerializer<*>>().toTypedArray()
    }
}
