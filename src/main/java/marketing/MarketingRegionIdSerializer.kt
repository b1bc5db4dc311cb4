/*
 * Maps MarketingRegionId, with its two required string fields ActId and Region, to and from a
 * structured format by hand. It works through the internal GeneratedSerializer interface that the
 * file-level suppression allows. deserialize reads the two keys in any order into locals and sets
 * one bit per key read. It throws if either bit is missing, and only then builds the object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package marketing

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object MarketingRegionIdSerializer : GeneratedSerializer<MarketingRegionId> {

    override val descriptor: SerialDescriptor
    init {
        // Serial name of the descriptor; it is not derived from the Kotlin package marketing.
        val serialName: String = "tw.com.quavazo.shared24h.network.model.marketing.MarketingRegionId"
        descriptor = buildClassSerialDescriptor(serialName) {
            // ActId is index 0 and Region index 1; deserialize and serialize use these same
            // indices.
            element("ActId", String.serializer().descriptor)
            element("Region", String.serializer().descriptor)
        }
    }


    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
    )

    override fun deserialize(decoder: Decoder): MarketingRegionId = decoder.decodeStructure(descriptor) {
        var bitMask0 = 0

        var local0: String? = null
        var local1: String? = null

        var done = false
        while (!done) {
            when (val index = decodeElementIndex(descriptor)) {
                0 -> { // ActId
                    local0 = decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or (1 shl 0)
                }
                1 -> { // Region
                    local1 = decodeStringElement(descriptor, 1)
                    bitMask0 = bitMask0 or (1 shl 1)
                }
                -1 -> done = true
                else -> throw UnknownFieldException(index)
            }
        }

        // both fields are required
        if ((bitMask0 and 0b11) != 0b11) {
            // Example: input with only Region sets bitMask0 to 0b10, which differs from 0b11, so
            // the exception reports ActId as missing.
            throwMissingFieldException(bitMask0, 0b11, descriptor)
        }

        // Both !! are guaranteed by the check above.
        MarketingRegionId(
            local0!!,
            local1!!,
        )
    }

    /**
     * The keys stay capitalized, matching the properties ActId and Region.
     */
    override fun serialize(encoder: Encoder, value: MarketingRegionId): Unit = encoder.encodeStructure(descriptor) {
        encodeStringElement(descriptor, 0, value.ActId)
        encodeStringElement(descriptor, 1, value.Region)
    }
}
