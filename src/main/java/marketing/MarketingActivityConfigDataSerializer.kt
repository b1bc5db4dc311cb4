/*
 * Encodes and decodes MarketingActivityConfigData as a structure of five ActivityData elements,
 * and ActivityDataSerializer handles each one. The descriptor fixes the element names and their
 * indices 0–4. deserialize takes indices in whatever order the input supplies them, stores each
 * value and sets one bit per index in seen. After the end marker it builds the object only if all
 * five bits are set. serialize writes the five elements in index order, so the descriptor,
 * childSerializers, deserialize and serialize must keep the same index for each element.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package marketing

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object MarketingActivityConfigDataSerializer : GeneratedSerializer<MarketingActivityConfigData> {
    /**
     * Element order here defines the indices used in both directions; every element is added as
     * non-optional, so input that omits any key fails the mask check in deserialize.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.marketing.MarketingActivityConfigData", this, 5).apply {
            addElement("pcoin", false)
            addElement("register", false)
            addElement("gift", false)
            addElement("bonus", false)
            addElement("raisebonus", false)
        }

    /**
     * Returned in descriptor index order, one ActivityDataSerializer per element.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(ActivityDataSerializer, ActivityDataSerializer, ActivityDataSerializer, ActivityDataSerializer, ActivityDataSerializer)

    override fun deserialize(decoder: Decoder): MarketingActivityConfigData {
        val descriptor = this.descriptor
        // Bitmask of elements read: index n sets bit 1 shl n, so reading pcoin and gift gives
        // 0b00101 = 5.
        var seen = 0
        var pcoin: ActivityData? = null
        var register: ActivityData? = null
        var gift: ActivityData? = null
        var bonus: ActivityData? = null
        var raisebonus: ActivityData? = null
        val composite = decoder.beginStructure(descriptor)
        while (true) {
            // -1 is the decoder's end-of-structure signal; any other value names the next element
            // found in the input.
            val index = composite.decodeElementIndex(descriptor)
            if (index == -1) {
                composite.endStructure(descriptor)
                // All five elements are required
                if ((seen and 0x1f) != 0x1f) {
                    // Example: if only register is missing, seen is 0x1d, which differs from 0x1f,
                    // and the exception reports the missing element names taken from the
                    // descriptor.
                    throwMissingFieldException(seen, 0x1f, descriptor)
                }
                // The mask check guarantees that each local was assigned by
                // decodeSerializableElement, so none of these casts sees null.
                return MarketingActivityConfigData(pcoin as ActivityData, register as ActivityData, gift as ActivityData, bonus as ActivityData, raisebonus as ActivityData)
            }
            if (index == 0) {
                // The previous value is passed back to the serializer for a repeated key; a
                // duplicate only sets the same bit again.
                pcoin = composite.decodeSerializableElement(descriptor, 0, ActivityDataSerializer, pcoin)
                seen = seen or 1
            } else if (index == 1) {
                register = composite.decodeSerializableElement(descriptor, 1, ActivityDataSerializer, register)
                seen = seen or 2
            } else if (index == 2) {
                gift = composite.decodeSerializableElement(descriptor, 2, ActivityDataSerializer, gift)
                seen = seen or 4
            } else if (index == 3) {
                bonus = composite.decodeSerializableElement(descriptor, 3, ActivityDataSerializer, bonus)
                seen = seen or 8
            } else if (index == 4) {
                raisebonus = composite.decodeSerializableElement(descriptor, 4, ActivityDataSerializer, raisebonus)
                seen = seen or 16
            } else {
                // Any index outside 0–4 is rejected rather than skipped.
                throw UnknownFieldException(index)
            }
        }
    }

    /**
     * All five elements are written on every call, because none is nullable or has a default.
     */
    override fun serialize(encoder: Encoder, value: MarketingActivityConfigData) {
        val descriptor = this.descriptor
        val composite = encoder.beginStructure(descriptor)
        composite.encodeSerializableElement(descriptor, 0, ActivityDataSerializer, value.pcoin)
        composite.encodeSerializableElement(descriptor, 1, ActivityDataSerializer, value.register)
        composite.encodeSerializableElement(descriptor, 2, ActivityDataSerializer, value.gift)
        composite.encodeSerializableElement(descriptor, 3, ActivityDataSerializer, value.bonus)
        composite.encodeSerializableElement(descriptor, 4, ActivityDataSerializer, value.raisebonus)
        composite.endStructure(descriptor)
    }

    /**
     * MarketingActivityConfigData has no type parameters, so the interface default is kept.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()
}
