/*
 * Converts RowsAttachments to and from a one-element structure whose key PicUrl carries the
 * picUrls list. Both directions take the list serializer from slot 0 of
 * RowsAttachments.serializers. deserialize loops until the decoder reports -1, requires bit 1 to
 * be set, and only then builds the object. serialize writes the list and closes the structure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object RowsAttachmentsSerializer : GeneratedSerializer<RowsAttachments> {
    override val descriptor: SerialDescriptor

    init {
        val rowsAttachments = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.product.RowsAttachments", this, 1)
        // The key is PicUrl while the property is picUrls; the descriptor name is what appears in
        // the encoded form.
        rowsAttachments.addElement("PicUrl", false)
        descriptor = rowsAttachments
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(RowsAttachments.serializers[0])

    override fun deserialize(decoder: Decoder): RowsAttachments {
        val desc: SerialDescriptor = this.descriptor
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(desc)
        val serializers = RowsAttachments.serializers
        var picUrl: List<String>? = null
        var shouldContinue: Boolean = true
        var i: Int = 0
        while (shouldContinue) {
            val index: Int = compositeDecoder.decodeElementIndex(desc)
            when (index) {
                -1 -> shouldContinue = false
                0 -> {
                    // The earlier list is passed as the previous value if PicUrl repeats; the cast
                    // is needed because the slot is typed by star.
                    picUrl = compositeDecoder.decodeSerializableElement(desc, 0, serializers[0], picUrl) as List<String>
                    i = i or 1
                }
                else -> throw UnknownFieldException(index)
            }
        }

        compositeDecoder.endStructure(desc)
        // The only element is required
        if (1 != (i and 1)) {
            // Example: an empty structure leaves i = 0, and 0 and 1 = 0, so this throws naming
            // PicUrl.
            throwMissingFieldException(i, 1, desc)
        }
        // picUrl!! holds because bit 1 is set only after picUrl is assigned.
        return RowsAttachments(picUrl!!)
    }

    override fun serialize(encoder: Encoder, value: RowsAttachments) {
        val desc: SerialDescriptor = this.descriptor
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(desc)
        compositeEncoder.encodeSerializableElement(desc, 0, RowsAttachments.serializers[0] as KSerializer<List<String>>, value.picUrls)
        compositeEncoder.endStructure(desc)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
