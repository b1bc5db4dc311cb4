/*
 * Converts ProductDiyItemData to and from its four required, non-nullable keys: Seq, Id, Name and
 * Qty. deserialize reads the keys in any order into nullable locals and records each one in its
 * own mask bit. After the object ends, it rejects input that lacks any key before unwrapping.
 * serialize writes all four keys in descriptor order.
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
object ProductDiyItemDataSerializer : GeneratedSerializer<ProductDiyItemData> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.product.ProductDiyItemData", ProductDiyItemDataSerializer, 4).apply {
        addElement("Seq", false)
        addElement("Id", false)
        addElement("Name", false)
        addElement("Qty", false)
    }

	/**
	 * The order must mirror descriptor indexes 0 to 3: Int, String, String, Int.
	 */
	override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer(), String.serializer(), String.serializer(), Int.serializer())

	override fun deserialize(decoder: Decoder): ProductDiyItemData {
		val dec = decoder.beginStructure(descriptor)
		var seq: Int? = null
		var id: String? = null
		var name: String? = null
		var qty: Int? = null
		var bitMask0 = 0
		while (true) {
			when (val i = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
				0 -> {
					seq = dec.decodeIntElement(descriptor, 0)
					bitMask0 = bitMask0 or 1
				}
				1 -> {
					id = dec.decodeStringElement(descriptor, 1)
					bitMask0 = bitMask0 or 2
				}
				2 -> {
					name = dec.decodeStringElement(descriptor, 2)
					bitMask0 = bitMask0 or 4
				}
				3 -> {
					qty = dec.decodeIntElement(descriptor, 3)
					// Bit 8 marks Qty, the fourth index; a new field would take 16 and need the
					// required mask widened.
					bitMask0 = bitMask0 or 8
				}
				else -> throw UnknownFieldException(i)
			}
		}
		dec.endStructure(descriptor)
		// 0xF is bits 1, 2, 4 and 8; e.g. input with Seq, Id and Name but no Qty gives a mask of
		// 7, which differs from 15, so a missing-field exception is thrown for Qty.
		if ((bitMask0 and 0xF) != 0xF) throwMissingFieldException(bitMask0, 0xF, descriptor)
		// Each unwrap is backed by a set mask bit, so none of them can meet a null.
		return ProductDiyItemData(
            seq = seq!!,
            id = id!!,
            name = name!!,
            qty = qty!!,
        )
	}

	override fun serialize(encoder: Encoder, value: ProductDiyItemData) {
		val out = encoder.beginStructure(descriptor)
		out.encodeIntElement(descriptor, 0, value.seq)
		out.encodeStringElement(descriptor, 1, value.id)
		out.encodeStringElement(descriptor, 2, value.name)
		out.encodeIntElement(descriptor, 3, value.qty)
		out.endStructure(descriptor)
	}
}
