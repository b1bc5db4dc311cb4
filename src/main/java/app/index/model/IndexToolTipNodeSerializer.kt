/*
 * Converts IndexToolTipNode to and from a structure of six keys: minVersion, BlockId, Sort, Text,
 * Title and ButtonText at indices 0 to 5. serialize writes every key each time, null values
 * included. deserialize sets one bit per key read and requires all six bits, so each key must be
 * present even when its value is null. Only BlockId must also be non-null, and Sort is the one
 * integer element. Keys use the exact names given to addElement, including the lowercase
 * minVersion.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.index.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object IndexToolTipNodeSerializer : GeneratedSerializer<IndexToolTipNode> {
    override fun serialize(encoder: Encoder, value: IndexToolTipNode) {
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.run {
            // All six elements are written without conditions, so the output always satisfies the
            // all-keys check in deserialize.
            encodeNullableSerializableElement(descriptor, 0, String.serializer().nullable, value.minVersion)
            encodeStringElement(descriptor, 1, value.blockId)
            encodeNullableSerializableElement(descriptor, 2, Int.serializer().nullable, value.sort)
            encodeNullableSerializableElement(descriptor, 3, String.serializer().nullable, value.text)
            encodeNullableSerializableElement(descriptor, 4, String.serializer().nullable, value.title)
            encodeNullableSerializableElement(descriptor, 5, String.serializer().nullable, value.buttonText)
        }
        compositeEncoder.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): IndexToolTipNode {
        var flag: Boolean = true
        var index: Int = 0
        var minVersion: String? = null
        var blockId: String? = null
        var sort: Int? = null
        var text: String? = null
        var title: String? = null
        var buttonText: String? = null
        // bit n is set once element n has been read
        var seenMask: Int = 0
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
        while (flag) {
            index = compositeDecoder.decodeElementIndex(descriptor)
            when (index) {
                -1 -> flag = false
                0 -> {
                    minVersion = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, String.serializer().nullable, minVersion)
                    seenMask = seenMask or 1
                }
                1 -> {
                    // BlockId is read as a non-null string, unlike the other five elements.
                    blockId = compositeDecoder.decodeStringElement(descriptor, 1)
                    seenMask = seenMask or 2
                }
                2 -> {
                    // Sort uses the nullable Int serializer, so a null value is accepted and still
                    // sets bit 2.
                    sort = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, Int.serializer().nullable, sort)
                    seenMask = seenMask or 4
                }
                3 -> {
                    text = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, String.serializer().nullable, text)
                    seenMask = seenMask or 8
                }
                4 -> {
                    title = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, String.serializer().nullable, title)
                    seenMask = seenMask or 16
                }
                5 -> {
                    buttonText = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, String.serializer().nullable, buttonText)
                    seenMask = seenMask or 32
                }
                else -> {
                    // Any index other than -1 or 0 to 5 stops decoding with UnknownFieldException.
                    throw UnknownFieldException(index)
                }
            }
        }
        compositeDecoder.endStructure(descriptor)
        val result: IndexToolTipNode
        // 63 has bits 0 to 5 set. Example: input without ButtonText gives seenMask 31, and since
        // 31 != 63, MissingFieldException names ButtonText. {"BlockId":"a"} alone gives seenMask 2
        // and names the other five keys.
        if (63 != seenMask and 63) {
            throwMissingFieldException(seenMask, 63, descriptor)
        }
        // The mask check guarantees that BlockId was read as a non-null string, so !! cannot fail.
        result = IndexToolTipNode(minVersion, blockId!!, sort, text, title, buttonText)
        return result
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The order matches the element indices. Entry 1 is the only non-nullable one, and entry 2
        // is the Int.
        return arrayOf(
            String.serializer().nullable,
            String.serializer(),
            Int.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable
        )
    }

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.index.IndexToolTipNode", this, 6).apply {
        // false marks every key required, and the element count passed above is 6.
        addElement("minVersion", false)
        addElement("BlockId", false)
        addElement("Sort", false)
        addElement("Text", false)
        addElement("Title", false)
        addElement("ButtonText", false)
    }
}
