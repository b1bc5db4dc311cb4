/*
 * Converts StoreInfoData to and from kotlinx.serialization formats, following the plugin-generated
 * pattern. The descriptor fixes eleven indexed elements, and only Sort is optional. Deserialize
 * starts every Int at 0, fills fields as their indexes arrive and records each in a bit mask, then
 * rejects input that lacks any required element. Serialize writes them back in index order and
 * leaves Sort out when it is 0, unless the encoder asks for defaults. Decoding tolerates that
 * omission because a missing Sort stays 0. Extra is delegated to StoreInfoExtraDataSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package network.model.store

import kotlinx.serialization.ExperimentalSerializationApi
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

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object StoreInfoDataSerializer : GeneratedSerializer<StoreInfoData> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.store.StoreInfoData", this, 11).apply {
        addElement("Id", false)
        addElement("OriginId", false)
        addElement("Name", false)
        // Passing true marks Sort as optional, which is what lets the mask check skip bit 3 and
        // lets shouldEncodeElementDefault apply to index 3.
        addElement("Sort", true)
        addElement("is24h", false)
        addElement("isVip", false)
        addElement("isPick", false)
        addElement("isNC17", false)
        addElement("Extra", false)
        addElement("isNFC", false)
        addElement("isEbook", false)
    }

    /**
     * The slots must stay at the same indexes as the descriptor; slot 8 is the nested Extra
     * serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            String.serializer(),
            String.serializer(),
            Int.serializer(),
            Int.serializer(),
            Int.serializer(),
            Int.serializer(),
            Int.serializer(),
            StoreInfoExtraDataSerializer,
            Int.serializer(),
            Int.serializer()
        )
    }

    override fun deserialize(decoder: Decoder): StoreInfoData {
        var id: String? = null
        var originId: String? = null
        var name: String? = null
        // The Int locals start at 0 so they need no null handling, but only sort relies on that
        // starting value; the others are guarded by the mask check.
        var sort = 0
        var open24h = 0
        var vip = 0
        var pick = 0
        var nc17 = 0
        var extra: StoreInfoExtraData? = null
        var nfc = 0
        var ebook = 0

        decoder.beginStructure(descriptor).run {
            var shouldDecode = true
            var bitMask = 0
            while (shouldDecode) {
                // Keys can arrive in any order; -1 means the input has no more elements.
                when (val index = decodeElementIndex(descriptor)) {
                    -1 -> shouldDecode = false
                    0 -> {
                        id = decodeStringElement(descriptor, 0)
                        bitMask = bitMask or (1 shl 0)
                    }
                    1 -> {
                        originId = decodeStringElement(descriptor, 1)
                        bitMask = bitMask or (1 shl 1)
                    }
                    2 -> {
                        name = decodeStringElement(descriptor, 2)
                        bitMask = bitMask or (1 shl 2)
                    }
                    3 -> {
                        sort = decodeIntElement(descriptor, 3)
                        bitMask = bitMask or (1 shl 3)
                    }
                    4 -> {
                        open24h = decodeIntElement(descriptor, 4)
                        bitMask = bitMask or (1 shl 4)
                    }
                    5 -> {
                        vip = decodeIntElement(descriptor, 5)
                        bitMask = bitMask or (1 shl 5)
                    }
                    6 -> {
                        pick = decodeIntElement(descriptor, 6)
                        bitMask = bitMask or (1 shl 6)
                    }
                    7 -> {
                        nc17 = decodeIntElement(descriptor, 7)
                        bitMask = bitMask or (1 shl 7)
                    }
                    8 -> {
                        // Passing the current extra lets the decoder merge a repeated Extra key
                        // with the earlier value.
                        extra = decodeSerializableElement(descriptor, 8, StoreInfoExtraDataSerializer, extra)
                        bitMask = bitMask or (1 shl 8)
                    }
                    9 -> {
                        nfc = decodeIntElement(descriptor, 9)
                        bitMask = bitMask or (1 shl 9)
                    }
                    10 -> {
                        ebook = decodeIntElement(descriptor, 10)
                        bitMask = bitMask or (1 shl 10)
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            endStructure(descriptor)
            // Every field except the optional Sort (bit 3) is required; a missing Sort stays 0
            if (2039 != (bitMask and 0x7f7)) {
                // Worked values: all eleven present gives 2047, and 2047 and 0x7f7 is 2039, so the
                // check passes; all but Sort gives 2039 directly. A missing Extra clears bit 8
                // (256), leaving 1783, and throws.
                throwMissingFieldException(bitMask, 2039, descriptor)
            }
            // id, originId, name and extra are non-null here because their bits passed the check.
            return StoreInfoData(
                id!!,
                originId!!,
                name!!,
                sort,
                open24h,
                vip,
                pick,
                nc17,
                extra!!,
                nfc,
                ebook
            )
        }
    }

    override fun serialize(encoder: Encoder, value: StoreInfoData) {
        encoder.beginStructure(descriptor).run {
            // sort is read once so the default test and the written value agree.
            val sort = value.sort
            encodeStringElement(descriptor, 0, value.id)
            encodeStringElement(descriptor, 1, value.originId)
            encodeStringElement(descriptor, 2, value.name)
            // Sort is skipped when it holds its default value, unless defaults are encoded
            if (shouldEncodeElementDefault(descriptor, 3) || sort != 0) {
                encodeIntElement(descriptor, 3, sort)
            }
            encodeIntElement(descriptor, 4, value.open24h)
            encodeIntElement(descriptor, 5, value.vip)
            encodeIntElement(descriptor, 6, value.pick)
            encodeIntElement(descriptor, 7, value.nc17)
            // The nested object goes through the same serializer that deserialize uses, so both
            // directions stay symmetric.
            encodeSerializableElement(descriptor, 8, StoreInfoExtraDataSerializer, value.extra)
            encodeIntElement(descriptor, 9, value.nfc)
            encodeIntElement(descriptor, 10, value.ebook)
            endStructure(descriptor)
        }
    }

    /**
     * StoreInfoData has no type parameters.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
