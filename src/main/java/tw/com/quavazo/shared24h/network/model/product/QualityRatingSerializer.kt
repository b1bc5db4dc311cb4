/*
 * Encodes and decodes QualityRating as a two-element structure named Proportion and Count, both of
 * them required integers. Decoding loops over the decoder's element indices and records each
 * element it sees as a mask bit. It fails if either bit is missing, then passes the mask together
 * with both values to the QualityRating constructor. Encoding writes proportion and then count, in
 * index order.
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
object QualityRatingSerializer : GeneratedSerializer<QualityRating> {
    override val descriptor: SerialDescriptor

    init {
        // The serial names Proportion and Count differ in case from the properties proportion and
        // count that serialize reads.
        val obj = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.product.QualityRating", this, 2)
        obj.addElement("Proportion", false)
        obj.addElement("Count", false)
        descriptor = obj
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(Int.serializer(), Int.serializer())

    override fun deserialize(decoder: Decoder): QualityRating {
        val descriptor = this.descriptor
        val composite = decoder.beginStructure(descriptor)
        var reading = true
        var mask = 0
        var proportion = 0
        var count = 0
        while (reading) {
            val flag = composite.decodeElementIndex(descriptor)
            // -1 ends the loop, and any index other than 0 or 1 throws UnknownFieldException.
            if (flag == -1) {
                reading = false
            } else if (flag == 0) {
                proportion = composite.decodeIntElement(descriptor, 0)
                mask = mask or 1
            } else if (flag == 1) {
                count = composite.decodeIntElement(descriptor, 1)
                mask = mask or 2
            } else {
                throw UnknownFieldException(flag)
            }
        }
        composite.endStructure(descriptor)
        // Both fields are required
        if ((mask and 3) != 3) {
            // For example, input with only Proportion leaves mask at 1, so Count is reported
            // missing.
            throwMissingFieldException(mask, 3, descriptor)
        }
        // The mask passed here is always 3, because only bits 1 and 2 are ever set and the check
        // above throws unless both are.
        return QualityRating(mask, proportion, count)
    }

    override fun serialize(encoder: Encoder, value: QualityRating) {
        val descriptor = this.descriptor
        val beginStructure = encoder.beginStructure(descriptor)
        // Both values are written unconditionally, since neither element is optional.
        beginStructure.encodeIntElement(descriptor, 0, value.proportion)
        beginStructure.encodeIntElement(descriptor, 1, value.count)
        beginStructure.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
