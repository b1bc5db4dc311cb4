/*
 * Converts ProductAddOnePic to and from the keys B, S and W. All three keys are required, W
 * included, even though its value may be null, so deserialize demands all three mask bits before
 * it builds the object. serialize writes every key and emits W as null when the property is null.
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
object ProductAddOnePicSerializer : GeneratedSerializer<ProductAddOnePic> {
	override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.product.ProductAddOnePic", ProductAddOnePicSerializer, 3).apply {
		addElement("B", false)
		addElement("S", false)
		// Marked non-optional: the key must be present, though a JSON null is accepted through the
		// nullable serializer used below.
		addElement("W", false)
	}

	override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer(), String.serializer().nullable)

	override fun deserialize(decoder: Decoder): ProductAddOnePic {
		val dec = decoder.beginStructure(descriptor)
		var big: String? = null
		var small: String? = null
		var wide: String? = null
		var bitMask0 = 0
		while (true) {
			when (val i = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
				0 -> {
					big = dec.decodeStringElement(descriptor, 0)
					bitMask0 = bitMask0 or 1
				}
				1 -> {
					small = dec.decodeStringElement(descriptor, 1)
					bitMask0 = bitMask0 or 2
				}
				2 -> {
					// The nullable decode lets an explicit null through and still sets bit 4, so a
					// null W passes the required-key check.
					wide = dec.decodeNullableSerializableElement(descriptor, 2, String.serializer(), wide)
					bitMask0 = bitMask0 or 4
				}
				else -> throw UnknownFieldException(i)
			}
		}
		dec.endStructure(descriptor)
		// 0x7 is bits 1, 2 and 4; e.g. B and S without W leave the mask at 3, and 3 and 7 is 3, so
		// decoding fails and names W.
		if ((bitMask0 and 0x7) != 0x7) throwMissingFieldException(bitMask0, 0x7, descriptor)
		return ProductAddOnePic(
            big = big!!,
            small = small!!,
            wide = wide,
        )
	}

	override fun serialize(encoder: Encoder, value: ProductAddOnePic) {
		val out = encoder.beginStructure(descriptor)
		out.encodeStringElement(descriptor, 0, value.big)
		out.encodeStringElement(descriptor, 1, value.small)
		// Written unconditionally, so a null wide still appears as an explicit null key.
		out.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.wide)
		out.endStructure(descriptor)
	}
}
