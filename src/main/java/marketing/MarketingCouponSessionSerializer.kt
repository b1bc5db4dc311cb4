/*
 * Encodes a MarketingCouponSession as five string elements and decodes it back, throwing when any
 * of the five is absent. The descriptor order (Id, ProdId, SendAmtMode, SendAmt, Sort) sets
 * indices 0 to 4, and the when branches, the encode calls and childSerializers all follow it. The
 * file-level suppression lets this file call the library's non-public throwMissingFieldException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package marketing

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object MarketingCouponSessionSerializer : GeneratedSerializer<MarketingCouponSession> {
    /**
     * These names are the keys a format such as JSON expects, so changing one changes the wire
     * name without touching the Kotlin property.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("tw.com.quavazo.shared24h.network.model.marketing.MarketingCouponSession") {
            element("Id", String.serializer().descriptor)
            element("ProdId", String.serializer().descriptor)
            element("SendAmtMode", String.serializer().descriptor)
            element("SendAmt", String.serializer().descriptor)
            element("Sort", String.serializer().descriptor)
        }

    /**
     * Five entries, one per element in index order; adding a property would need another
     * serializer here.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        return arrayOf<KSerializer<*>>(
            stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer
        )
    }

    override fun deserialize(decoder: Decoder): MarketingCouponSession {
        var id: String? = null
        var prodId: String? = null
        var sendAmtMode: String? = null
        var sendAmt: String? = null
        var sort: String? = null
        val composite = decoder.beginStructure(descriptor)
        var decoding = true
        // Bitmask of elements read: 1 Id, 2 ProdId, 4 SendAmtMode, 8 SendAmt, 16 Sort; 31 means
        // all five are set.
        var seen = 0
        while (decoding) {
            // Decoders may report elements in any order; -1 ends the loop, and any index not
            // matched below raises UnknownFieldException.
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> decoding = false
                0 -> {
                    id = composite.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    prodId = composite.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    sendAmtMode = composite.decodeStringElement(descriptor, 2)
                    seen = seen or 4
                }
                3 -> {
                    sendAmt = composite.decodeStringElement(descriptor, 3)
                    seen = seen or 8
                }
                4 -> {
                    sort = composite.decodeStringElement(descriptor, 4)
                    seen = seen or 16
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // All five elements are required
        if (31 != (seen and 31)) {
            // Example: input without Sort leaves seen at 15, and 15 and 31 is 15, not 31, so this
            // throws and reports Sort as missing.
            throwMissingFieldException(seen, 31, descriptor)
        }
        // The assertions cannot fail here, because each bit is set only after its variable
        // receives a decoded string.
        return MarketingCouponSession(id!!, prodId!!, sendAmtMode!!, sendAmt!!, sort!!)
    }

    override fun serialize(encoder: Encoder, value: MarketingCouponSession) {
        // Writes every element in index order with no default skipping, since no property has a
        // default.
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.Id)
        composite.encodeStringElement(descriptor, 1, value.ProdId)
        composite.encodeStringElement(descriptor, 2, value.SendAmtMode)
        composite.encodeStringElement(descriptor, 3, value.SendAmt)
        composite.encodeStringElement(descriptor, 4, value.Sort)
        composite.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
