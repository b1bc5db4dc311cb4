/*
 * A kotlinx.serialization serializer for RequestVo with two fields: the required Boolean isSuccess
 * and an optional, nullable ProductReviewRequestFAILEnum named type. The descriptor is built once.
 * Deserializing loops over the element indices the format reports and records each field seen in a
 * bitmask, which is passed to RequestVo's constructor. Serializing always writes isSuccess but
 * writes type only when it is non-null or the format asks for defaults. The type serializer comes
 * from RequestVo.childSerializers at index 1.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
package tw.com.quavazo.app24h.ui.customer.productreview.detail

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object ProductReviewRequestSerializer : GeneratedSerializer<RequestVo> {
	override val descriptor: SerialDescriptor

	init {
		val pluginGeneratedSerialDescriptor =
			PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.ui.customer.productreview.detail.RequestVo", this, 2)
		pluginGeneratedSerialDescriptor.addElement("isSuccess", false)
		// The false for isSuccess marks it required; the true marks type optional, so it may be
		// absent from input.
		pluginGeneratedSerialDescriptor.addElement("type", true)
		descriptor = pluginGeneratedSerialDescriptor
	}

	override fun childSerializers(): Array<KSerializer<*>> =
		arrayOf(BooleanSerializer, (RequestVo.childSerializers[1].value as KSerializer<Any>).nullable)

	@Suppress("UNCHECKED_CAST")
	override fun deserialize(decoder: Decoder): RequestVo {
		val serialDescriptor = descriptor
		val compositeDecoder = decoder.beginStructure(serialDescriptor)
		val kSerializerArr = RequestVo.childSerializers
		var isSuccess = false
		var z = true
		// Bit 1 records isSuccess and bit 2 records type. Input carrying only isSuccess gives 1,
		// and input with both gives 3.
		var i2 = 0
		var obj: ProductReviewRequestFAILEnum? = null
		while (z) {
			// The index -1 is CompositeDecoder.DECODE_DONE and ends the loop; any index other than
			// 0 or 1 throws UnknownFieldException.
			val v = compositeDecoder.decodeElementIndex(serialDescriptor)
			when (v) {
				-1 -> z = false
				0 -> {
					isSuccess = compositeDecoder.decodeBooleanElement(serialDescriptor, 0)
					i2 = i2 or 1
				}

				1 -> {
					obj = compositeDecoder.decodeNullableSerializableElement(
						serialDescriptor,
						1,
						kSerializerArr[1].value as KSerializer<ProductReviewRequestFAILEnum>,
						obj,
					)
					i2 = i2 or 2
				}

				else -> throw UnknownFieldException(v)
			}
		}
		compositeDecoder.endStructure(serialDescriptor)
		return RequestVo(i2, isSuccess, obj)
	}

	@Suppress("UNCHECKED_CAST")
	override fun serialize(
		encoder: Encoder,
		value: RequestVo,
	) {
		val serialDescriptor = descriptor
		val compositeEncoder = encoder.beginStructure(serialDescriptor)
		val kSerializerArr = RequestVo.childSerializers
		compositeEncoder.encodeBooleanElement(serialDescriptor, 0, value.isSuccess)
		// With type null and defaults not requested, the element is skipped, and the output holds
		// only isSuccess.
		if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || value.type != null) {
			compositeEncoder.encodeNullableSerializableElement(
				serialDescriptor,
				1,
				kSerializerArr[1].value as KSerializer<ProductReviewRequestFAILEnum>,
				value.type,
			)
		}
		compositeEncoder.endStructure(serialDescriptor)
	}

	override fun typeParametersSerializers(): Array<KSerializer<*>> = kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
}
