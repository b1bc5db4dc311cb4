/*
 * Encodes and decodes Pic as three required string elements keyed B, S and W. Decoding reads
 * elements in any order into nullable locals, records each in a bitmask and builds Pic only after
 * all three bits are set. Encoding writes all three in index order.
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
object PicSerializer : GeneratedSerializer<Pic> {
    /**
     * All three elements are flagged non-optional, so none may be missing from the input.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.pageapi.Pic", PicSerializer, 3).apply {
      addElement("B", false)
      addElement("S", false)
      addElement("W", false)
    }


  override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(String.serializer(), String.serializer(), String.serializer())


  override fun deserialize(decoder: Decoder): Pic = decoder.decodeStructure(descriptor) {
    var b: String? = null
    var s: String? = null
    var w: String? = null
    var bitMask0 = 0
    // Any index other than 0, 1, 2 or DECODE_DONE throws UnknownFieldException.
    var input: Int = decodeElementIndex(descriptor)
    loop@ while (true) {
      when (input) {
        CompositeDecoder.DECODE_DONE -> break@loop
        0 -> {
          b = decodeStringElement(descriptor, 0)
          bitMask0 = bitMask0 or 0b1
        }
        1 -> {
          s = decodeStringElement(descriptor, 1)
          bitMask0 = bitMask0 or 0b10
        }
        2 -> {
          w = decodeStringElement(descriptor, 2)
          bitMask0 = bitMask0 or 0b100
        }
        else -> throw UnknownFieldException(input)
      }
      input = decodeElementIndex(descriptor)
    }
    // All three elements are required
    if ((bitMask0 and 0b111) != 0b111) {
      // Example: if only B and W are present, the mask is 0b101, so the check fails and reports S
      // as missing.
      throwMissingFieldException(bitMask0, 0b111, descriptor)
    }
    // The !! casts cannot fail because the mask check above guarantees that each local was
    // assigned.
    Pic(
          B = b!!,
          S = s!!,
          W = w!!
    )
  }


  /**
   * Every element is written unconditionally, which matches the all-required decoding.
   */
  override fun serialize(encoder: Encoder, value: Pic) = encoder.encodeStructure(descriptor) {
    val item = value
    encodeStringElement(descriptor, 0, item.B)
    encodeStringElement(descriptor, 1, item.S)
    encodeStringElement(descriptor, 2, item.W)
  }
}
