/*
 * Decodes and encodes SignSection by element index 0 to 3 (ScheduleId, StyleId, Duration, Blocks).
 * It hands Duration to SignDurationSerializer and Blocks to the list serializer in
 * SignSection.fieldSerializers. Every element is required: decoding records each element it reads
 * as a bit and throws if any is missing, and encoding writes all four without conditions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.category.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object SignSectionSerializer : GeneratedSerializer<SignSection> {
    /**
     * Neither Duration nor Blocks is wrapped as nullable, so neither admits null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,
        StringSerializer,
        SignDurationSerializer,
        SignSection.fieldSerializers[3] as KSerializer<List<SignBlock>>
    )

    override fun deserialize(decoder: Decoder): SignSection {
        // Bits: 1 ScheduleId, 2 StyleId, 4 Duration, 8 Blocks.
        var localPosition = 0
        var scheduleId: String? = null
        var styleId: String? = null
        var duration: SignDuration? = null
        var blocks: List<SignBlock>? = null
        
        decoder.decodeStructure(descriptor) {
            val fieldSerializers = SignSection.fieldSerializers
            // Elements may arrive in any order, and a repeated key overwrites the earlier value.
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        localPosition = localPosition or 1
                        scheduleId = decodeStringElement(descriptor, 0)
                    }
                    1 -> {
                        localPosition = localPosition or 2
                        styleId = decodeStringElement(descriptor, 1)
                    }
                    2 -> {
                        localPosition = localPosition or 4
                        duration = decodeSerializableElement(descriptor, 2, SignDurationSerializer, duration)
                    }
                    3 -> {
                        localPosition = localPosition or 8
                        @Suppress("UNCHECKED_CAST")
                        blocks = decodeSerializableElement(descriptor, 3, fieldSerializers[3] as KSerializer<List<SignBlock>>, blocks)
                    }
                    // Ends the loop at the end of the structure; indices above 3 throw
                    // UnknownFieldException.
                    CompositeDecoder.DECODE_DONE -> return@decodeStructure
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        
        // All four elements are required.
        if ((localPosition and 15) != 15) {
            // 15 is 1+2+4+8. For example, input that lacks Blocks gives mask 7, and the exception
            // names Blocks from the descriptor.
            throwMissingFieldException(localPosition, 15, descriptor)
        }
        
        // A set bit means its variable was given a non-null result, so the !! operators do not
        // throw after the mask check.
        return SignSection(
            scheduleId = scheduleId!!,
            styleId = styleId!!,
            duration = duration!!,
            blocks = blocks!!
        )
    }

    /**
     * Writes all four elements in descriptor order with no default check, since none of them is
     * optional.
     */
    override fun serialize(encoder: Encoder, value: SignSection) {
        encoder.encodeStructure(descriptor) {
            val fieldSerializers = SignSection.fieldSerializers
            encodeStringElement(descriptor, 0, value.scheduleId)
            encodeStringElement(descriptor, 1, value.styleId)
            encodeSerializableElement(descriptor, 2, SignDurationSerializer, value.duration)
            @Suppress("UNCHECKED_CAST")
            encodeSerializableElement(descriptor, 3, fieldSerializers[3] as KSerializer<List<SignBlock>>, value.blocks)
        }
    }

    /**
     * All four elements are flagged non-optional, which matches the mask of 15 in deserialize.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.category.SignSection", this, 4).apply {
        addElement("ScheduleId", false)
        addElement("StyleId", false)
        addElement("Duration", false)
        addElement("Blocks", false)
    }

    /**
     * SignSection has no type parameters.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
