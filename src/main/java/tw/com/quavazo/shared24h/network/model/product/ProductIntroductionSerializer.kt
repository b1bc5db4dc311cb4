/*
 * Reads and writes ProductIntroduction by hand through the composite encoder API. Its descriptor
 * lists five elements, Id, Pic, Pstn, Intro and Sort, all flagged non-optional, and Pic is the
 * only nullable one. deserialize reads keys in any order into local variables, marks each in seen,
 * and passes seen plus the values to a ProductIntroduction constructor. serialize writes all five
 * back in index order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
@file:OptIn(InternalSerializationApi::class)

package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object ProductIntroductionSerializer : GeneratedSerializer<ProductIntroduction> {
  override val descriptor: SerialDescriptor =
    PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.product.ProductIntroduction", ProductIntroductionSerializer, 5).apply {
      addElement("Id", false)
      addElement("Pic", false)
      addElement("Pstn", false)
      addElement("Intro", false)
      addElement("Sort", false)
    }

  override fun childSerializers(): Array<KSerializer<*>> {
    val stringSerializer = String.serializer()
    // The order matches the descriptor indices; only slot 1, Pic, is wrapped as nullable.
    return arrayOf(stringSerializer, stringSerializer.nullable, stringSerializer, stringSerializer, stringSerializer)
  }

  override fun deserialize(decoder: Decoder): ProductIntroduction {
    val descriptor = this.descriptor
    val compositeDecoder = decoder.beginStructure(descriptor)
    var id: String? = null
    var pic: String? = null
    var pstn: String? = null
    var intro: String? = null
    var sort: String? = null
    var seen = 0
    var reading = true

    while (reading) {
      // Bits are 1, 2, 4, 8 and 16 for indices 0 to 4, so all five keys give seen = 31, and
      // omitting Pic alone gives 29.
      when (val n = compositeDecoder.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> reading = false
        0 -> {
          id = compositeDecoder.decodeStringElement(descriptor, n)
          seen = seen or 1
        }

        1 -> {
          // Pic decodes through the nullable path, so an explicit null still sets bit 2.
          pic = compositeDecoder.decodeNullableSerializableElement(descriptor, n, String.serializer(), pic)
          seen = seen or 2
        }

        2 -> {
          // Pstn, Intro and Sort use decodeStringElement, which reads a non-null string.
          pstn = compositeDecoder.decodeStringElement(descriptor, n)
          seen = seen or 4
        }

        3 -> {
          intro = compositeDecoder.decodeStringElement(descriptor, n)
          seen = seen or 8
        }

        4 -> {
          sort = compositeDecoder.decodeStringElement(descriptor, n)
          seen = seen or 16
        }

        else -> throw UnknownFieldException(n)
      }
    }

    compositeDecoder.endStructure(descriptor)
    return ProductIntroduction(
      seen,
      id,
      pic,
      pstn,
      intro,
      sort,
    )
  }

  override fun serialize(encoder: Encoder, value: ProductIntroduction) {
    val descriptor = this.descriptor
    val compositeEncoder = encoder.beginStructure(descriptor)
    compositeEncoder.encodeStringElement(descriptor, 0, value.Id)
    // Pic is written even when null, since no default check precedes it.
    compositeEncoder.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.Pic)
    compositeEncoder.encodeStringElement(descriptor, 2, value.Pstn)
    compositeEncoder.encodeStringElement(descriptor, 3, value.Intro)
    compositeEncoder.encodeStringElement(descriptor, 4, value.Sort)
    compositeEncoder.endStructure(descriptor)
  }

  /**
   * No type parameters, so the interface default is kept.
   */
  override fun typeParametersSerializers(): Array<KSerializer<*>> {
    return super.typeParametersSerializers()
  }
}
