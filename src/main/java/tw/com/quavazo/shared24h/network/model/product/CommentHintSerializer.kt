/*
 * Reads and writes CommentHint through kotlinx.serialization by hand. The descriptor fixes the
 * wire names and their indexes. deserialize walks the keys in whatever order the decoder yields
 * them and records each index it sees in a bit mask, and serialize writes the keys back in index
 * order. All three elements are marked optional, so there is no missing-field check: an absent Tag
 * becomes an empty list, and an absent Code or Msg stays null. The list serializer comes from
 * CommentHint.serializers, so that array and this object must keep the same index order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object CommentHintSerializer : GeneratedSerializer<CommentHint> {
	override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.product.CommentHint", CommentHintSerializer, 3).apply {
		addElement("Tag", true)
		addElement("Code", true)
		addElement("Msg", true)
	}

	/**
	 * The order must match the descriptor; slot 0 is force-unwrapped, so
	 * CommentHint.serializers[0] must stay non-null.
	 */
	override fun childSerializers(): Array<KSerializer<*>> = arrayOf(CommentHint.serializers[0]!!, String.serializer().nullable, String.serializer().nullable)

	override fun deserialize(decoder: Decoder): CommentHint {
		val dec = decoder.beginStructure(descriptor)
		val serializers = CommentHint.serializers
		var tags: List<CommentTagsInfo>? = null
		var code: String? = null
		var msg: String? = null
		var bitMask0 = 0
		while (true) {
			when (val i = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
				0 -> {
					tags = dec.decodeSerializableElement(descriptor, 0, serializers[0] as KSerializer<List<CommentTagsInfo>>, tags)
					bitMask0 = bitMask0 or 1
				}
				1 -> {
					code = dec.decodeNullableSerializableElement(descriptor, 1, String.serializer(), code)
					bitMask0 = bitMask0 or 2
				}
				2 -> {
					msg = dec.decodeNullableSerializableElement(descriptor, 2, String.serializer(), msg)
					bitMask0 = bitMask0 or 4
				}
				else -> throw UnknownFieldException(i)
			}
		}
		dec.endStructure(descriptor)
		// If bit 1 is unset, Tag never appeared, so the default empty list is used instead of the
		// null local; e.g. input with only Code leaves the mask at 2 and gives tags = emptyList().
		return CommentHint(
            tags = if ((bitMask0 and 0x1) == 0) emptyList() else tags!!,
            code = code,
            msg = msg,
        )
	}

	override fun serialize(encoder: Encoder, value: CommentHint) {
		val out = encoder.beginStructure(descriptor)
		val serializers = CommentHint.serializers
		// Default-valued fields are skipped unless the encoder asks for defaults, so an empty tag
		// list, a null code or a null msg produces no key.
		if (out.shouldEncodeElementDefault(descriptor, 0) || value.tags != emptyList<CommentTagsInfo>()) out.encodeSerializableElement(descriptor, 0, serializers[0] as KSerializer<List<CommentTagsInfo>>, value.tags)
		if (out.shouldEncodeElementDefault(descriptor, 1) || value.code != null) out.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.code)
		if (out.shouldEncodeElementDefault(descriptor, 2) || value.msg != null) out.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.msg)
		out.endStructure(descriptor)
	}
}
