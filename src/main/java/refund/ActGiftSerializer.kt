/*
 * Converts ActGift to and from a four-element structure keyed OrdNo, Group, GroupTotal and Limit,
 * with Group written as a list whose items go through ActGiftGroupSerializer. The descriptor sets
 * indices 0 to 3, and childSerializers, deserialize and serialize share them. Decoding takes
 * elements in any order, records each in a bitmask and fails unless all four arrived.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package refund

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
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
object ActGiftSerializer : GeneratedSerializer<ActGift> {
	override val descriptor: SerialDescriptor = buildClassSerialDescriptor("tw.com.quavazo.shared24h.network.model.order.refund.ActGift") {
		element("OrdNo", String.serializer().descriptor)
		// Group's descriptor comes from ListSerializer(ActGiftGroupSerializer), so each list item
		// has the three-key shape defined in that serializer.
		element("Group", ListSerializer(ActGiftGroupSerializer).descriptor)
		element("GroupTotal", Int.serializer().descriptor)
		element("Limit", Int.serializer().descriptor)
	}

	override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
		String.serializer(), ListSerializer(ActGiftGroupSerializer), Int.serializer(), Int.serializer()
	)

	override fun deserialize(decoder: Decoder): ActGift {
		val dec: CompositeDecoder = decoder.beginStructure(descriptor)
		var index: Int
		var seen = 0
		var local0: String? = null
		var local1: List<ActGiftGroup>? = null
		var local2: Int = 0
		var local3: Int = 0

		loop@ while (true) {
			index = dec.decodeElementIndex(descriptor)
			when (index) {
				0 -> {
					local0 = dec.decodeStringElement(descriptor, 0)
					seen = seen or 1
				}

				1 -> {
					// local1 stays null until this element is decoded. On a repeated Group key the
					// earlier list is handed back as the previous value, and whether the decoder
					// merges or discards it depends on the format.
					local1 = dec.decodeSerializableElement(descriptor, 1, ListSerializer(ActGiftGroupSerializer), local1)
					seen = seen or 2
				}

				2 -> {
					local2 = dec.decodeIntElement(descriptor, 2)
					seen = seen or 4
				}

				3 -> {
					local3 = dec.decodeIntElement(descriptor, 3)
					seen = seen or 8
				}

				CompositeDecoder.DECODE_DONE -> break@loop
				else -> throw UnknownFieldException(index)
			}
		}
		dec.endStructure(descriptor)
		// All four fields are required
		if ((seen and 15) != 15) throwMissingFieldException(seen, 15, descriptor)
		// Requires seen 15, which is the bits 1, 2, 4 and 8. Input without Limit gives 1 or 2 or 4
		// = 7, and 7 and 15 = 7, so the check above throws. An empty Group list still sets the 2
		// bit and passes.
		return ActGift(local0!!, local1!!, local2, local3)
	}

	override fun serialize(encoder: Encoder, value: ActGift) {
		val comp: CompositeEncoder = encoder.beginStructure(descriptor)
		comp.encodeStringElement(descriptor, 0, value.ordNo)
		comp.encodeSerializableElement(descriptor, 1, ListSerializer(ActGiftGroupSerializer), value.group)
		comp.encodeIntElement(descriptor, 2, value.groupTotal)
		comp.encodeIntElement(descriptor, 3, value.limit)
		comp.endStructure(descriptor)
	}

	/**
	 * ActGift has no type parameters, so there are no serializers to supply here.
	 */
	override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
