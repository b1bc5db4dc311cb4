/*
 * Converts OtherOption to and from a three-key structure by hand, through the
 * kotlinx.serialization composite encoder and decoder. The descriptor fixes the key names and
 * element indexes. Both deserialize and serialize address elements by those indexes, and they take
 * the list serializer from OtherOption's companion array at the same index. Decoding records each
 * key it reads in a bit mask and fails after endStructure when the options key is absent. Encoding
 * leaves out empty category strings unless the format asks for defaults.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.shared24h.network.model.product.search

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object OtherOptionSerializer : GeneratedSerializer<OtherOption> {
    override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.product.search.OtherOption", this, 3).apply {
                // A true flag marks CategoryId and CategoryName as optional, so their absence is
                // not an error; Options is marked false, so it must appear.
                addElement("CategoryId", true)
                addElement("CategoryName", true)
                addElement("Options", false)
            }

    /**
     * Order must match the descriptor's element indexes; the !! relies on slot 2 of the companion
     * array being non-null.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
            arrayOf(StringSerializer, StringSerializer, OtherOption.serializers[2]!!)

    override fun deserialize(decoder: Decoder): OtherOption {
        val descriptor = this.descriptor
        val input = decoder.beginStructure(descriptor)
        val serializers = OtherOption.serializers

        // Bit mask of the keys read: 1 for CategoryId, 2 for CategoryName, 4 for Options.
        var seen = 0
        var categoryId: String? = null
        var categoryName: String? = null
        var options: List<Option>? = null

        loop@ while (true) {
            when (val index = input.decodeElementIndex(descriptor)) {
                DECODE_DONE -> break@loop
                0 -> {
                    categoryId = input.decodeStringElement(descriptor, 0); seen = seen or 1
                }
                1 -> {
                    categoryName = input.decodeStringElement(descriptor, 1); seen = seen or 2
                }
                2 -> {
                    // The options already held are passed as the previous value, so a repeated key
                    // reaches the list serializer along with the earlier result.
                    options = input.decodeSerializableElement(descriptor, 2, serializers[2] as KSerializer<List<Option>>, options); seen = seen or 4
                }
                else -> throw UnknownFieldException(index)
            }
        }

        input.endStructure(descriptor)
        // "Options" is required
        if ((seen and 4) != 4) throwMissingFieldException(seen, 4, descriptor)
        // Absent category keys fall back to the empty-string defaults; options!! cannot fail
        // because bit 4 was checked above.
        return OtherOption(categoryId ?: "", categoryName ?: "", options!!)
    }

    override fun serialize(encoder: Encoder, value: OtherOption) {
        val descriptor = this.descriptor
        val output = encoder.beginStructure(descriptor)
        val serializers = OtherOption.serializers

        // The id is written only when it differs from "" or the encoder wants defaults, so an
        // empty id is left out and decodes back to "" on the way in.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.categoryId != "")
            output.encodeStringElement(descriptor, 0, value.categoryId)

        if (output.shouldEncodeElementDefault(descriptor, 1) || value.categoryName != "")
            output.encodeStringElement(descriptor, 1, value.categoryName)

        // Options has no default, so it is always written.
        output.encodeSerializableElement(descriptor, 2, serializers[2] as KSerializer<List<Option>>, value.options)
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
