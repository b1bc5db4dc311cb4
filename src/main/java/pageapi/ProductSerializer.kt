/*
 * Encodes and decodes Product as three elements: nullable title and moreLink strings and a list of
 * ProdItem handled by the list serializer in Product.fieldSerializers. Decoding gathers elements
 * in any order, tracks their presence in a bitmask and requires all three. Encoding always writes
 * all three, so its output meets that requirement.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package pageapi

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

@OptIn(InternalSerializationApi::class)
object ProductSerializer : GeneratedSerializer<Product> {
    /**
     * No element is flagged optional, so title and moreLink must appear as keys even when their
     * value is null.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.pageapi.Product", ProductSerializer, 3).apply {
      addElement("title", false)
      addElement("moreLink", false)
      addElement("list", false)
    }


  /**
   * Only the two strings are wrapped as nullable, while the list serializer from slot 2 stays
   * non-null, matching the non-null list property.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    val fields = Product.fieldSerializers
    return arrayOf<KSerializer<*> >(String.serializer().nullable, String.serializer().nullable, fields[2] as KSerializer<List<ProdItem>>)
  }


  override fun deserialize(decoder: Decoder): Product = decoder.decodeStructure(descriptor) {
    val fields = Product.fieldSerializers
    var bitMask0 = 0
    var title: String? = null
    var moreLink: String? = null
    var list: List<ProdItem>? = null
    var input: Int = decodeElementIndex(descriptor)
    loop@ while (true) {
      when (input) {
        CompositeDecoder.DECODE_DONE -> break@loop
        0 -> {
          title = decodeNullableSerializableElement(descriptor, 0, String.serializer(), title)
          // The bit is set even when title decodes to null, which is how an explicit null
          // satisfies the required check.
          bitMask0 = bitMask0 or 0b1
        }
        1 -> {
          moreLink = decodeNullableSerializableElement(descriptor, 1, String.serializer(), moreLink)
          bitMask0 = bitMask0 or 0b10
        }
        2 -> {
          list = decodeSerializableElement(descriptor, 2, fields[2] as KSerializer<List<ProdItem>>, list)
          bitMask0 = bitMask0 or 0b100
        }
        else -> throw UnknownFieldException(input)
      }
      input = decodeElementIndex(descriptor)
    }
    // All three elements are required, even the nullable ones
    if ((bitMask0 and 0b111) != 0b111) {
      // Example: input with title and list but no moreLink gives the mask 0b101, so decoding fails
      // instead of defaulting moreLink to null.
      throwMissingFieldException(bitMask0, 0b111, descriptor)
    }
    Product(
          title = title,
          moreLink = moreLink,
          list = list!!
    )
  }


  override fun serialize(encoder: Encoder, value: Product) = encoder.encodeStructure(descriptor) {
    val fields = Product.fieldSerializers
    val item = value
    // Null title and moreLink values are written rather than skipped, since decoding treats a
    // missing key as an error.
    encodeNullableSerializableElement(descriptor, 0, String.serializer(), item.title)
    encodeNullableSerializableElement(descriptor, 1, String.serializer(), item.moreLink)
    encodeSerializableElement(descriptor, 2, fields[2] as KSerializer<List<ProdItem>>, value.list)
  }
}
