/*
 * Converts CommentPressLikeRequest to and from its two wire keys, ReviewsId and PressedLike, and
 * both are required. deserialize accepts the keys in any order and sets one mask bit per key seen;
 * after the object ends, it fails if either key is missing. serialize always writes both keys.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object CommentPressLikeRequestSerializer : GeneratedSerializer<CommentPressLikeRequest> {
	override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.product.CommentPressLikeRequest", CommentPressLikeRequestSerializer, 2).apply {
		addElement("ReviewsId", false)
		addElement("PressedLike", false)
	}

	/**
	 * The index order matches the descriptor: String for ReviewsId, Int for PressedLike.
	 */
	override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), Int.serializer())

	override fun deserialize(decoder: Decoder): CommentPressLikeRequest {
		val dec = decoder.beginStructure(descriptor)
		var reviewsId: String? = null
		var pressedLike: Int? = null
		var bitMask0 = 0
		while (true) {
			// An index outside 0..1 means the decoder reported an element this descriptor lacks,
			// which aborts decoding.
			when (val i = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
				0 -> {
					reviewsId = dec.decodeStringElement(descriptor, 0)
					bitMask0 = bitMask0 or 1
				}
				1 -> {
					pressedLike = dec.decodeIntElement(descriptor, 1)
					bitMask0 = bitMask0 or 2
				}
				else -> throw UnknownFieldException(i)
			}
		}
		dec.endStructure(descriptor)
		// 0x3 covers both bits; e.g. input with only ReviewsId leaves the mask at 1, and 1 and 3
		// is 1, so a missing-field exception names PressedLike.
		if ((bitMask0 and 0x3) != 0x3) throwMissingFieldException(bitMask0, 0x3, descriptor)
		// These force-unwraps cannot fail, because the mask check above has proved that both
		// locals were assigned.
		return CommentPressLikeRequest(
            reviewsId = reviewsId!!,
            pressedLike = pressedLike!!,
        )
	}

	override fun serialize(encoder: Encoder, value: CommentPressLikeRequest) {
		val out = encoder.beginStructure(descriptor)
		out.encodeStringElement(descriptor, 0, value.reviewsId)
		out.encodeIntElement(descriptor, 1, value.pressedLike)
		out.endStructure(descriptor)
	}
}
