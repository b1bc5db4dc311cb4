/*
 * Converts ActGiftGroup to and from a three-element structure keyed OrdNo, Amount and Qty. The
 * descriptor fixes their indices at 0 to 2, and childSerializers, deserialize and serialize all
 * share those indices, so reordering one alone misroutes values. Decoding accepts the elements in
 * any order, records each in a bitmask and rejects a structure that lacks any of them.
 * ActGiftSerializer reuses this object for the items of its Group list.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package refund

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
@Suppress("DuplicatedCode")
object ActGiftGroupSerializer : GeneratedSerializer<ActGiftGroup> {
	/**
	 * Element names are the keys seen in encoded data, so input must use OrdNo, Amount and Qty
	 * rather than the Kotlin property names.
	 */
	override val descriptor: SerialDescriptor = buildClassSerialDescriptor("tw.com.quavazo.shared24h.network.model.order.refund.ActGiftgGroup") {
		element("OrdNo", String.serializer().descriptor)
		element("Amount", Int.serializer().descriptor)
		element("Qty", Int.serializer().descriptor)
	}

	override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
		String.serializer(), Int.serializer(), Int.serializer()
	)

	override fun deserialize(decoder: Decoder): ActGiftGroup {
		val dec: CompositeDecoder = decoder.beginStructure(descriptor)
		var index: Int
		// Gains the 1, 2 or 4 bit when element 0, 1 or 2 is decoded, and the Int locals below
		// start at 0 only as placeholders.
		var seen = 0
		var local0: String? = null
		var local1: Int = 0
		var local2: Int = 0

		loop@ while (true) {
			index = dec.decodeElementIndex(descriptor)
			when (index) {
				0 -> {
					local0 = dec.decodeStringElement(descriptor, 0)
					seen = seen or 1
				}

				1 -> {
					local1 = dec.decodeIntElement(descriptor, 1)
					seen = seen or 2
				}

				2 -> {
					local2 = dec.decodeIntElement(descriptor, 2)
					seen = seen or 4
				}

				// A key repeated in the input is decoded again and its later value replaces the
				// earlier one, and the loop ends only on DECODE_DONE.
				CompositeDecoder.DECODE_DONE -> break@loop
				else -> throw UnknownFieldException(index)
			}
		}
		dec.endStructure(descriptor)
		// All three fields are required
		if ((seen and 7) != 7) throwMissingFieldException(seen, 7, descriptor)
		// Reached only with seen at 7. Input lacking Amount leaves seen at 1 or 4 = 5, and 5 and 7
		// = 5, so the check above throws first. Once the 1 bit is set, local0 holds a decoded
		// String, so !! does not fail.
		return ActGiftGroup(local0!!, local1, local2)
	}

	override fun serialize(encoder: Encoder, value: ActGiftGroup) {
		val comp: CompositeEncoder = encoder.beginStructure(descriptor)
		comp.encodeStringElement(descriptor, 0, value.ordNo)
		comp.encodeIntElement(descriptor, 1, value.amount)
		comp.encodeIntElement(descriptor, 2, value.qty)
		comp.endStructure(descriptor)
	}

	override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
