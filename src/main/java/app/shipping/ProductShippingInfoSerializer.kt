/*
 * Reads and writes ProductShippingInfo as a four-element structure. Each list entry is delegated
 * to DeliveryPromotionSerializer or ProductShippingSummarySerializer, and the light-box value to
 * the serializer of A71LightBoxVo. The descriptor's indexes 0 to 3 are shared by childSerializers,
 * deserialize and serialize, so reordering one requires reordering all. The two lists are optional
 * and come back as empty lists when absent, while pickProductShippingSummary and the light-box
 * element must appear in the input, even as null. Encoding leaves out an empty list unless the
 * encoder requests defaults, and it always writes the two nullable elements.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.shipping

import app.shipping.ProductShippingInfo.DeliveryPromotion
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import tw.com.quavazo.shared24h.client.vo.product.A71LightBoxVo

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object ProductShippingInfoSerializer : GeneratedSerializer<ProductShippingInfo> {
	/**
	 * Built once and reused by childSerializers, deserialize and serialize, so elements 0 and 1
	 * are always handled by the same list serializers.
	 */
	private val deliveryPromotionsSerializer = ListSerializer(DeliveryPromotionSerializer)
	private val productShippingSummariesSerializer = ListSerializer(ProductShippingSummarySerializer)

	override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
		"tw.com.quavazo.shared24h.client.vo.common.ProductShippingInfo",
		this,
		4,
	).apply {
		addElement("deliveryPromotions", isOptional = true)
		addElement("productShippingSummaries", isOptional = true)
		addElement("pickProductShippingSummary", isOptional = false)
		// Input and output use the key 71ALightBox for this element, not the property name
		// a71LightBoxVo.
		addElement("71ALightBox", isOptional = false)
	}

	/**
	 * Array positions line up with descriptor indexes; the nullable wrappers on entries 2 and 3
	 * let a null value through.
	 */
	override fun childSerializers(): Array<KSerializer<*>> {
		return arrayOf(
			deliveryPromotionsSerializer,
			productShippingSummariesSerializer,
			String.serializer().nullable,
			A71LightBoxVo.serializer().nullable,
		)
	}

	override fun deserialize(decoder: Decoder): ProductShippingInfo {
		val compositeDecoder = decoder.beginStructure(descriptor)
		// Records which indexes were decoded: values 1 and 2 for the lists, 4 and 8 for the two
		// required nullable elements.
		var seen = 0
		var deliveryPromotions: List<DeliveryPromotion>? = null
		var productShippingSummaries: List<ProductShippingSummary>? = null
		var pickProductShippingSummary: String? = null
		var a71LightBoxVo: A71LightBoxVo? = null
		loop@ while (true) {
			when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
				CompositeDecoder.DECODE_DONE -> {
					break@loop
				}

				0 -> {
					deliveryPromotions =
						compositeDecoder.decodeSerializableElement(descriptor, index, deliveryPromotionsSerializer, deliveryPromotions)
					seen = seen or 1
				}

				1 -> {
					productShippingSummaries =
						compositeDecoder.decodeSerializableElement(descriptor, index, productShippingSummariesSerializer, productShippingSummaries)
					seen = seen or 2
				}

				2 -> {
					pickProductShippingSummary =
						compositeDecoder.decodeNullableSerializableElement(descriptor, index, String.serializer(), pickProductShippingSummary)
					seen = seen or 4
				}

				3 -> {
					a71LightBoxVo =
						compositeDecoder.decodeNullableSerializableElement(descriptor, index, A71LightBoxVo.serializer(), a71LightBoxVo)
					seen = seen or 8
				}

				else -> throw UnknownFieldException(index)
			}
		}
		compositeDecoder.endStructure(descriptor)
		// Elements 2 and 3 have no default value and must be present
		if ((seen and 0xc) != 0xc) {
			// Example: input holding only pickProductShippingSummary gives seen = 4, and 4 and 0xc
			// = 4, which is not 0xc, so the light-box element is reported missing; absent lists
			// never trigger this because values 1 and 2 lie outside the mask.
			throwMissingFieldException(seen, 0xc, descriptor)
		}
		// Missing lists become empty lists, matching the constructor defaults; the nullable
		// elements pass through as decoded, null included.
		return ProductShippingInfo(
			deliveryPromotions = deliveryPromotions ?: emptyList(),
			productShippingSummaries = productShippingSummaries ?: emptyList(),
			pickProductShippingSummary = pickProductShippingSummary,
			a71LightBoxVo = a71LightBoxVo
		)
	}

	override fun serialize(encoder: Encoder, value: ProductShippingInfo) {
		val compositeEncoder = encoder.beginStructure(descriptor)
		// Skipped for an empty list unless the encoder wants defaults; deserialize turns the
		// missing key back into an empty list.
		if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.deliveryPromotions != emptyList<DeliveryPromotion>()) {

			compositeEncoder.encodeSerializableElement(
				descriptor,
				0,
				deliveryPromotionsSerializer,
				value.deliveryPromotions
			)
		}
		// Same rule as element 0: an empty summaries list is written only when the encoder asks
		// for defaults.
		if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.productShippingSummaries != emptyList<ProductShippingSummary>()) {

			compositeEncoder.encodeSerializableElement(
				descriptor,
				1,
				productShippingSummariesSerializer,
				value.productShippingSummaries
			)
		}
		// Always written, even as null, because deserialize rejects input that lacks this key or
		// element 3.
		compositeEncoder.encodeNullableSerializableElement(
			descriptor,
			2,
			String.serializer(),
			value.pickProductShippingSummary
		)
		compositeEncoder.encodeNullableSerializableElement(
			descriptor,
			3,
			A71LightBoxVo.serializer(),
			value.a71LightBoxVo
		)
		compositeEncoder.endStructure(descriptor)
	}

	/**
	 * ProductShippingInfo is not generic, so there are no type-parameter serializers.
	 */
	override fun typeParametersSerializers(): Array<KSerializer<*>> {
		return arrayOf()
	}
}
