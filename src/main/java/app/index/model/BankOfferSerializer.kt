/*
 * Converts BankOffer to and from a six-element structure of nullable fields: three strings, a
 * duration, a list of index blocks and a second id string. Every element is optional, so decoding
 * accepts input with any subset of the names. The list serializer is not built here but taken from
 * slot 4 of BankOffer.serializers. The descriptor, childSerializers, deserialize and serialize all
 * read that same slot, so it must stay aligned with element 4, Blocks.
 */
@file:OptIn(InternalSerializationApi::class)

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.index.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

/**
 * The unchecked casts turn the KSerializer<*> in slot 4 of BankOffer.serializers into a
 * List<IndexBlock> serializer, and they hold only if that slot stores one.
 */
@Suppress("UNCHECKED_CAST")
object BankOfferSerializer : GeneratedSerializer<BankOffer> {

    /**
     * All six elements are marked optional, so none has to appear in input.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "tw.com.quavazo.shared24h.network.model.index.BankOffer"
    ) {
        element("ScheduleId", String.serializer().nullable.descriptor, isOptional = true)
        element("SectionName", String.serializer().nullable.descriptor, isOptional = true)
        element("Name", String.serializer().nullable.descriptor, isOptional = true)
        element("Duration", BankOfferDurationSerializer.nullable.descriptor, isOptional = true)
        // Wrapping the list serializer in nullable lets Blocks carry an explicit null as well as a
        // list of blocks.
        element("Blocks", (BankOffer.serializers[4] as KSerializer<List<IndexBlock>>).nullable.descriptor, isOptional = true)
        element("SchedulePId", String.serializer().nullable.descriptor, isOptional = true)
    }

    /**
     * Must follow descriptor order, and slot 4 must be the same list serializer the descriptor
     * uses.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        BankOfferDurationSerializer.nullable,
        (BankOffer.serializers[4] as KSerializer<List<IndexBlock>>).nullable,
        String.serializer().nullable
    )

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    /**
     * Reads elements in any order until decodeElementIndex returns -1, setting bits 1, 2, 4, 8, 16
     * and 32 for indices 0 to 5. For example, input with only Name and Blocks gives mask 4 or 16 =
     * 20, and the other four locals stay null. An index above 5 reaches the else branch and throws
     * UnknownFieldException. The mask goes to BankOffer's mask constructor along with the locals.
     */
    override fun deserialize(decoder: Decoder): BankOffer {
        var bitmask = 0
        var scheduleId: String? = null
        var sectionName: String? = null
        var name: String? = null
        var duration: BankOfferDuration? = null
        var blocks: List<IndexBlock>? = null
        var schedulePId: String? = null

        val compositeDecoder = decoder.beginStructure(descriptor)
        // Fetched once, so each pass of the loop casts the same array entry.
        val serializers = BankOffer.serializers
        var index: Int
        while (true) {
            index = compositeDecoder.decodeElementIndex(descriptor)
            when {
                index == -1 -> break
                index == 0 -> {
                    scheduleId = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, String.serializer(), scheduleId)
                    bitmask = bitmask or 1
                }
                index == 1 -> {
                    sectionName = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, String.serializer(), sectionName)
                    bitmask = bitmask or 2
                }
                index == 2 -> {
                    name = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, String.serializer(), name)
                    bitmask = bitmask or 4
                }
                index == 3 -> {
                    duration = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, BankOfferDurationSerializer, duration)
                    bitmask = bitmask or 8
                }
                index == 4 -> {
                    blocks = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, serializers[4] as KSerializer<List<IndexBlock>>, blocks)
                    bitmask = bitmask or 16
                }
                index == 5 -> {
                    schedulePId = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, String.serializer(), schedulePId)
                    bitmask = bitmask or 32
                }
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        return BankOffer(bitmask, scheduleId, sectionName, name, duration, blocks, schedulePId)
    }

    /**
     * Writes each element only when it is non-null or when shouldEncodeElementDefault asks for
     * defaults. With defaults off, a BankOffer whose fields are all null encodes as an empty
     * structure. Null thus acts as the default for every field, and decoding matches this by
     * leaving the locals of absent elements null.
     */
    override fun serialize(encoder: Encoder, value: BankOffer) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        val serializers = BankOffer.serializers
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.scheduleId != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.scheduleId)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.sectionName != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.sectionName)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.name != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.name)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.duration != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 3, BankOfferDurationSerializer, value.duration)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 4) || value.blocks != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 4, serializers[4] as KSerializer<List<IndexBlock>>, value.blocks)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 5) || value.schedulePId != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.schedulePId)
        }
        compositeEncoder.endStructure(descriptor)
    }

}
