/*
 * Converts ActPartRefund to and from a two-element structure keyed Act and Coupon, both Ints. The
 * descriptor sets indices 0 and 1, and childSerializers, deserialize and serialize share them, so
 * the three must change together. Decoding takes the keys in either order, marks each in a bitmask
 * and fails unless both arrived.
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
object ActPartRefundSerializer : GeneratedSerializer<ActPartRefund> {
	override val descriptor: SerialDescriptor = buildClassSerialDescriptor("tw.com.quavazo.shared24h.network.model.order.refund.ActPartRefund") {
		element("Act", Int.serializer().descriptor)
		element("Coupon", Int.serializer().descriptor)
	}

	override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer(), Int.serializer())

	override fun deserialize(decoder: Decoder): ActPartRefund {
		val dec: CompositeDecoder = decoder.beginStructure(descriptor)
		var index: Int
		var seen = 0
		// Both start at 0 only as placeholders. Neither reaches the result unless its bit in seen
		// is set, so a 0 in the returned ActPartRefund came from the input.
		var local0: Int = 0
		var local1: Int = 0

		loop@ while (true) {
			index = dec.decodeElementIndex(descriptor)
			when (index) {
				0 -> {
					local0 = dec.decodeIntElement(descriptor, 0)
					seen = seen or 1
				}

				1 -> {
					local1 = dec.decodeIntElement(descriptor, 1)
					seen = seen or 2
				}

				CompositeDecoder.DECODE_DONE -> break@loop
				else -> throw UnknownFieldException(index)
			}
		}
		dec.endStructure(descriptor)
		// Both fields are required
		if ((seen and 3) != 3) throwMissingFieldException(seen, 3, descriptor)
		// Needs seen 3. Input with only Act gives seen 1, and 1 and 3 = 1, so the check above
		// throws. No !! is needed here because both locals are non-null Ints.
		return ActPartRefund(local0, local1)
	}

	override fun serialize(encoder: Encoder, value: ActPartRefund) {
		val comp: CompositeEncoder = encoder.beginStructure(descriptor)
		comp.encodeIntElement(descriptor, 0, value.act)
		comp.encodeIntElement(descriptor, 1, value.coupon)
		comp.endStructure(descriptor)
	}

	override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
