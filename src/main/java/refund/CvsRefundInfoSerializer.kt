/*
 * Converts CvsRefundInfo to and from a three-element structure keyed Type, Id and Status, where
 * Status may carry null. The descriptor sets indices 0 to 2, and childSerializers, deserialize and
 * serialize share them. Decoding takes keys in any order, marks each in a bitmask and fails unless
 * all three arrived, Status included.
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
object CvsRefundInfoSerializer : GeneratedSerializer<CvsRefundInfo> {
	override val descriptor: SerialDescriptor = buildClassSerialDescriptor("tw.com.quavazo.shared24h.network.model.order.refund.CvsRefundInfo") {
		element("Type", String.serializer().descriptor)
		element("Id", String.serializer().descriptor)
		// Being nullable makes an explicit null a valid Status value, but it does not change
		// whether the key must be present.
		element("Status", String.serializer().nullable.descriptor)
	}

	override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
		String.serializer(), String.serializer(), String.serializer().nullable
	)

	override fun deserialize(decoder: Decoder): CvsRefundInfo {
		val dec: CompositeDecoder = decoder.beginStructure(descriptor)
		var index: Int
		var seen = 0
		var local0: String? = null
		var local1: String? = null
		var local2: String? = null

		loop@ while (true) {
			index = dec.decodeElementIndex(descriptor)
			when (index) {
				0 -> {
					local0 = dec.decodeStringElement(descriptor, 0)
					seen = seen or 1
				}

				1 -> {
					local1 = dec.decodeStringElement(descriptor, 1)
					seen = seen or 2
				}

				2 -> {
					// Decodes either null or a String through String.serializer(), and the
					// previous local2 is passed along if the key repeats.
					local2 = dec.decodeNullableSerializableElement(descriptor, 2, String.serializer(), local2)
					seen = seen or 4
				}

				CompositeDecoder.DECODE_DONE -> break@loop
				else -> throw UnknownFieldException(index)
			}
		}
		dec.endStructure(descriptor)
		// All three fields are required
		if ((seen and 7) != 7) throwMissingFieldException(seen, 7, descriptor)
		// Needs seen 7, so Status must appear even when it is null. Input with only Type and Id
		// gives seen 3, and 3 and 7 = 3, so the check above throws. local2 goes through without !!
		// because null is a valid status.
		return CvsRefundInfo(local0!!, local1!!, local2)
	}

	override fun serialize(encoder: Encoder, value: CvsRefundInfo) {
		val comp: CompositeEncoder = encoder.beginStructure(descriptor)
		comp.encodeStringElement(descriptor, 0, value.type)
		comp.encodeStringElement(descriptor, 1, value.id)
		comp.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.status)
		comp.endStructure(descriptor)
	}

	override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
