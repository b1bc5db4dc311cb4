/*
 * Converts RefundStatus to and from a three-element structure keyed IsCancelable, Type and Msg,
 * where the first two may be null and Msg may not. The descriptor sets indices 0 to 2, and
 * childSerializers, deserialize and serialize share them. Decoding takes keys in any order, marks
 * each in a bitmask and fails unless all three keys arrived, the nullable ones included.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package refund

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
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
object RefundStatusSerializer : GeneratedSerializer<RefundStatus> {
	override val descriptor: SerialDescriptor = buildClassSerialDescriptor("tw.com.quavazo.shared24h.network.model.order.refund.Status") {
		// Only Msg uses a non-nullable descriptor, which matches the non-null msg property.
		element("IsCancelable", Int.serializer().nullable.descriptor)
		element("Type", String.serializer().nullable.descriptor)
		element("Msg", String.serializer().descriptor)
	}

	override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
		Int.serializer().nullable, String.serializer().nullable, String.serializer()
	)

	override fun deserialize(decoder: Decoder): RefundStatus {
		val dec: CompositeDecoder = decoder.beginStructure(descriptor)
		var index: Int
		var seen = 0
		var local0: Int? = null
		var local1: String? = null
		var local2: String? = null

		loop@ while (true) {
			index = dec.decodeElementIndex(descriptor)
			when (index) {
				0 -> {
					// Reads null or an Int through Int.serializer(). A null IsCancelable still
					// sets the 1 bit, so an explicit null satisfies the presence check.
					local0 = dec.decodeNullableSerializableElement(descriptor, 0, Int.serializer(), local0)
					seen = seen or 1
				}

				1 -> {
					local1 = dec.decodeNullableSerializableElement(descriptor, 1, String.serializer(), local1)
					seen = seen or 2
				}

				2 -> {
					local2 = dec.decodeStringElement(descriptor, 2)
					seen = seen or 4
				}

				CompositeDecoder.DECODE_DONE -> break@loop
				else -> throw UnknownFieldException(index)
			}
		}
		dec.endStructure(descriptor)
		// All three fields are required
		if ((seen and 7) != 7) throwMissingFieldException(seen, 7, descriptor)
		// Needs seen 7. Input holding IsCancelable and Msg but no Type gives 1 or 4 = 5, and 5 and
		// 7 = 5, so the check above throws. local0 and local1 pass through as nullable values.
		// local2 needs !!, which holds because the 4 bit is set only after decodeStringElement has
		// returned a String.
		return RefundStatus(local0, local1, local2!!)
	}

	override fun serialize(encoder: Encoder, value: RefundStatus) {
		val comp: CompositeEncoder = encoder.beginStructure(descriptor)
		comp.encodeNullableSerializableElement(descriptor, 0, Int.serializer(), value.isCancelable)
		comp.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.type)
		comp.encodeStringElement(descriptor, 2, value.msg)
		comp.endStructure(descriptor)
	}

	override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
