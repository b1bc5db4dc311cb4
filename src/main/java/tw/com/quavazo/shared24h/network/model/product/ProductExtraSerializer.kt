/*
 * Converts ProductExtra to and from the keys Id and OnsaleMessage. Both keys must appear in the
 * input: Id must be a string, while OnsaleMessage may carry null. The decode loop records the keys
 * in a two-bit mask that is checked after endStructure. serialize writes both keys every time,
 * including a null message.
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
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object ProductExtraSerializer : GeneratedSerializer<ProductExtra> {
	override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.product.ProductExtra", ProductExtraSerializer, 2).apply {
		addElement("Id", false)
		// This key is required even though its value is nullable: omitting it fails, but sending
		// null does not.
		addElement("OnsaleMessage", false)
	}

	override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer().nullable)

	override fun deserialize(decoder: Decoder): ProductExtra {
		val dec = decoder.beginStructure(descriptor)
		var id: String? = null
		var onsaleMessage: String? = null
		var bitMask0 = 0
		while (true) {
			when (val i = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
				0 -> {
					id = dec.decodeStringElement(descriptor, 0)
					bitMask0 = bitMask0 or 1
				}
				1 -> {
					// Bit 2 is set even for an explicit null, which is what lets a null message
					// pass the required-key check.
					onsaleMessage = dec.decodeNullableSerializableElement(descriptor, 1, String.serializer(), onsaleMessage)
					bitMask0 = bitMask0 or 2
				}
				else -> throw UnknownFieldException(i)
			}
		}
		dec.endStructure(descriptor)
		// e.g. input holding only Id gives a mask of 1, and 1 and 3 is 1, so OnsaleMessage is
		// reported missing.
		if ((bitMask0 and 0x3) != 0x3) throwMissingFieldException(bitMask0, 0x3, descriptor)
		return ProductExtra(
            id = id!!,
            onsaleMessage = onsaleMessage,
        )
	}

	override fun serialize(encoder: Encoder, value: ProductExtra) {
		val out = encoder.beginStructure(descriptor)
		out.encodeStringElement(descriptor, 0, value.id)
		// This write is not guarded by shouldEncodeElementDefault, so the key is emitted even when
		// onsaleMessage is null.
		out.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.onsaleMessage)
		out.endStructure(descriptor)
	}
}
