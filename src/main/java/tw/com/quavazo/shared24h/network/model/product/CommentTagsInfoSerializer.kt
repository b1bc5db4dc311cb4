/*
 * Encodes and decodes CommentTagsInfo as a two-element structure in which Name sits at index 0 and
 * Content at index 1. The init block builds the descriptor, and both deserialize and serialize
 * address elements by those positions. Decoding loops over the indices the decoder reports and
 * records each field it sees as a bit in a mask. It fails when either bit is missing. The
 * file-level suppressions allow calls to the library's internal descriptor and missing-field
 * helpers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object CommentTagsInfoSerializer : GeneratedSerializer<CommentTagsInfo> {
    override val descriptor: SerialDescriptor

    init {
        // The order of addElement calls fixes the indices used below, and false marks each element
        // as non-optional.
        val obj = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.product.CommentTagsInfo", this, 2)
        obj.addElement("Name", false)
        obj.addElement("Content", false)
        descriptor = obj
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), String.serializer())

    override fun deserialize(decoder: Decoder): CommentTagsInfo {
        val descriptor = this.descriptor
        val composite = decoder.beginStructure(descriptor)
        var name: String? = null
        var reading = true
        var mask = 0
        var content: String? = null
        while (reading) {
            // -1 is the decoder's end-of-structure signal, and any index above 1 is rejected as
            // unknown.
            val flag = composite.decodeElementIndex(descriptor)
            if (flag == -1) {
                reading = false
            } else if (flag == 0) {
                name = composite.decodeStringElement(descriptor, 0)
                // Bit 1 marks Name as seen and bit 2 marks Content; a repeated key overwrites the
                // value and sets the same bit again.
                mask = mask or 1
            } else if (flag == 1) {
                content = composite.decodeStringElement(descriptor, 1)
                mask = mask or 2
            } else {
                throw UnknownFieldException(flag)
            }
        }
        composite.endStructure(descriptor)
        // Both fields are required
        if ((mask and 3) != 3) {
            // For example, input holding only Name leaves mask at 1, so the helper reports Content
            // as missing.
            throwMissingFieldException(mask, 3, descriptor)
        }
        // Both !! are backed by the mask check, since each bit is set only right after its string
        // is assigned.
        return CommentTagsInfo(name!!, content!!)
    }

    override fun serialize(encoder: Encoder, value: CommentTagsInfo) {
        val descriptor = this.descriptor
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.Name)
        composite.encodeStringElement(descriptor, 1, value.Content)
        composite.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
