/*
 * Reads and writes ProductCreditCardBonusAds by hand through the composite encoder API. The
 * descriptor fixes four elements, Id, Duration, Sort and Nodes, none marked optional. deserialize
 * gathers them in any key order, records each in a bit of seen, and passes seen and the values to
 * a ProductCreditCardBonusAds constructor. serialize writes all four unconditionally in index
 * order, and the Nodes serializer comes from slot 3 of ProductCreditCardBonusAds.serializers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
@file:OptIn(InternalSerializationApi::class)

package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object ProductCreditCardBonusAdsSerializer : GeneratedSerializer<ProductCreditCardBonusAds> {
  override val descriptor: SerialDescriptor =
    PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.product.ProductCreditCardBonusAds", ProductCreditCardBonusAdsSerializer, 4).apply {
      addElement("Id", false)
      addElement("Duration", false)
      addElement("Sort", false)
      addElement("Nodes", false)
    }

  override fun childSerializers(): Array<KSerializer<*>> {
    // Slot 3 must be non-null there, or the !! throws.
    val serializers = ProductCreditCardBonusAds.serializers
    val stringSerializer = String.serializer()
    return arrayOf(stringSerializer, ProductCreditCardBonusAdsDurationSerializer, stringSerializer, serializers[3]!!)
  }

  @Suppress("UNCHECKED_CAST")
  override fun deserialize(decoder: Decoder): ProductCreditCardBonusAds {
    val descriptor = this.descriptor
    val compositeDecoder = decoder.beginStructure(descriptor)
    val serializers = ProductCreditCardBonusAds.serializers
    var id: String? = null
    var duration: ProductCreditCardBonusAdsDuration? = null
    var sort: String? = null
    var nodes: List<ProductCreditCardBonusAdsNodes>? = null
    var seen = 0
    var reading = true

    while (reading) {
      // Bits are 1, 2, 4 and 8 for indices 0 to 3, so a complete object gives seen = 15; a missing
      // key leaves its variable null and its bit clear.
      when (val n = compositeDecoder.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> reading = false
        0 -> {
          id = compositeDecoder.decodeStringElement(descriptor, n)
          seen = seen or 1
        }

        1 -> {
          // Duration always goes through ProductCreditCardBonusAdsDurationSerializer, matching
          // childSerializers and serialize.
          duration = compositeDecoder.decodeSerializableElement(descriptor, n, ProductCreditCardBonusAdsDurationSerializer, duration)
          seen = seen or 2
        }

        2 -> {
          sort = compositeDecoder.decodeStringElement(descriptor, n)
          seen = seen or 4
        }

        3 -> {
          // The unchecked cast assumes slot 3 holds a list serializer for
          // ProductCreditCardBonusAdsNodes.
          nodes = compositeDecoder.decodeSerializableElement(descriptor, n, serializers[3] as KSerializer<List<ProductCreditCardBonusAdsNodes>>, nodes)
          seen = seen or 8
        }

        else -> throw UnknownFieldException(n)
      }
    }

    compositeDecoder.endStructure(descriptor)
    return ProductCreditCardBonusAds(
      seen,
      id,
      duration,
      sort,
      nodes,
    )
  }

  @Suppress("UNCHECKED_CAST")
  override fun serialize(encoder: Encoder, value: ProductCreditCardBonusAds) {
    val descriptor = this.descriptor
    val compositeEncoder = encoder.beginStructure(descriptor)
    val serializers = ProductCreditCardBonusAds.serializers
    // No element is skipped as a default; each is written every time, in descriptor order.
    compositeEncoder.encodeStringElement(descriptor, 0, value.Id)
    compositeEncoder.encodeSerializableElement(descriptor, 1, ProductCreditCardBonusAdsDurationSerializer, value.Duration)
    compositeEncoder.encodeStringElement(descriptor, 2, value.Sort)
    compositeEncoder.encodeSerializableElement(descriptor, 3, serializers[3] as KSerializer<List<ProductCreditCardBonusAdsNodes>>, value.Nodes)
    compositeEncoder.endStructure(descriptor)
  }

  /**
   * No type parameters, so the interface default is kept.
   */
  override fun typeParametersSerializers(): Array<KSerializer<*>> {
    return super.typeParametersSerializers()
  }
}
