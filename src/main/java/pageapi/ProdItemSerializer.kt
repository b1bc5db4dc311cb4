/*
 * Encodes and decodes ProdItem as three required string elements keyed id, imgType and linkPath,
 * in the same order as the properties. Decoding accepts elements in any order, marks each one in a
 * bitmask and builds ProdItem only when all three are present. Encoding writes every element in
 * index order.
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
import kotlinx.serialization.builtins.serializer

@OptIn(InternalSerializationApi::class)
object ProdItemSerializer : GeneratedSerializer<ProdItem> {
    /**
     * None of the three elements is optional, so the input must carry every key.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.pageapi.ProdItem", ProdItemSerializer, 3).apply {
      addElement("id", false)
      addElement("imgType", false)
      addElement("linkPath", false)
    }


  override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(String.serializer(), String.serializer(), String.serializer())


  override fun deserialize(decoder: Decoder): ProdItem = decoder.decodeStructure(descriptor) {
    var id: String? = null
    var imgType: String? = null
    var linkPath: String? = null
    var bitMask0 = 0
    // The loop ends on DECODE_DONE, and any other index above 2 throws UnknownFieldException. A
    // repeated key overwrites its local while its bit stays set.
    var input: Int = decodeElementIndex(descriptor)
    loop@ while (true) {
      when (input) {
        CompositeDecoder.DECODE_DONE -> break@loop
        0 -> {
          id = decodeStringElement(descriptor, 0)
          bitMask0 = bitMask0 or 0b1
        }
        1 -> {
          imgType = decodeStringElement(descriptor, 1)
          bitMask0 = bitMask0 or 0b10
        }
        2 -> {
          linkPath = decodeStringElement(descriptor, 2)
          bitMask0 = bitMask0 or 0b100
        }
        else -> throw UnknownFieldException(input)
      }
      input = decodeElementIndex(descriptor)
    }
    // All three elements are required
    if ((bitMask0 and 0b111) != 0b111) {
      // Example: input with only id gives the mask 0b1, which differs from 0b111, so imgType and
      // linkPath are reported missing.
      throwMissingFieldException(bitMask0, 0b111, descriptor)
    }
    // The !! casts cannot fail here because reaching this line means all three bits were set.
    ProdItem(
          id = id!!,
          imgType = imgType!!,
          linkPath = linkPath!!
    )
  }


  override fun serialize(encoder: Encoder, value: ProdItem) = encoder.encodeStructure(descriptor) {
    val item = value
    encodeStringElement(descriptor, 0, item.id)
    encodeStringElement(descriptor, 1, item.imgType)
    encodeStringElement(descriptor, 2, item.linkPath)
  }
}
