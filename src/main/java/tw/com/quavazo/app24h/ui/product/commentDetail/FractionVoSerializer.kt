/*
 * Reads and writes FractionVo for kotlinx.serialization as a structure of five Int elements,
 * fraction5 down to fraction1. The descriptor fixes each element's name and index, from 0 to 4.
 * childSerializers, deserialize and serialize all address the elements by those same indices, so
 * the four must change together. Every element is optional, so input may leave any of them out.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR")
package tw.com.quavazo.app24h.ui.product.commentDetail

import kotlinx.serialization.UnknownFieldException

object FractionVoSerializer : kotlinx.serialization.internal.GeneratedSerializer<FractionVo> {
  override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
      kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.ui.product.commentDetail.FractionVo", this, 5).apply {
        addElement("fraction5", true)
        addElement("fraction4", true)
        addElement("fraction3", true)
        addElement("fraction2", true)
        addElement("fraction1", true)
      }

  override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> = arrayOf(
      kotlinx.serialization.internal.IntSerializer,
      kotlinx.serialization.internal.IntSerializer,
      kotlinx.serialization.internal.IntSerializer,
      kotlinx.serialization.internal.IntSerializer,
      kotlinx.serialization.internal.IntSerializer
  )

  /**
   * Missing elements keep their starting value of 0. For example, input holding only fraction3 = 7
   * yields FractionVo(0, 0, 7, 0, 0).
   */
  override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): FractionVo {
    val dec = decoder.beginStructure(descriptor)
    var fraction5 = 0
    var fraction4 = 0
    var fraction3 = 0
    var fraction2 = 0
    var fraction1 = 0
    var input = true
    var index: Int
    // The decoder reports element indices in whatever order the input gives them, and returns -1
    // when the object ends.
    while (input) {
      index = dec.decodeElementIndex(descriptor)
      // Any index other than -1 or 0 to 4 throws UnknownFieldException.
      when (index) {
        -1 -> input = false
        0 -> fraction5 = dec.decodeIntElement(descriptor, 0)
        1 -> fraction4 = dec.decodeIntElement(descriptor, 1)
        2 -> fraction3 = dec.decodeIntElement(descriptor, 2)
        3 -> fraction2 = dec.decodeIntElement(descriptor, 3)
        4 -> fraction1 = dec.decodeIntElement(descriptor, 4)
        else -> throw UnknownFieldException(index)
      }
    }
    dec.endStructure(descriptor)
    // The arguments are positional. If FractionVo's constructor parameters are reordered, this
    // call must be reordered to match.
    return FractionVo(
      fraction5,
      fraction4,
      fraction3,
      fraction2,
      fraction1
    )
  }

  override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: FractionVo) {
    val output = encoder.beginStructure(descriptor)
    // A fraction equal to its default 0 is written only when output.shouldEncodeElementDefault(descriptor, 0) is true; since a
    // missing field decodes as 0, the value reads back unchanged.
    if (output.shouldEncodeElementDefault(descriptor, 0) || value.fraction5 != 0) {
      output.encodeIntElement(descriptor, 0, value.fraction5)
    }
    if (output.shouldEncodeElementDefault(descriptor, 1) || value.fraction4 != 0) {
      output.encodeIntElement(descriptor, 1, value.fraction4)
    }
    if (output.shouldEncodeElementDefault(descriptor, 2) || value.fraction3 != 0) {
      output.encodeIntElement(descriptor, 2, value.fraction3)
    }
    if (output.shouldEncodeElementDefault(descriptor, 3) || value.fraction2 != 0) {
      output.encodeIntElement(descriptor, 3, value.fraction2)
    }
    if (output.shouldEncodeElementDefault(descriptor, 4) || value.fraction1 != 0) {
      output.encodeIntElement(descriptor, 4, value.fraction1)
    }
    output.endStructure(descriptor)
  }

  /**
   * FractionVo has no type parameters, so there are no serializers to supply here.
   */
  override fun typeParametersSerializers(): Array<kotlinx.serialization.KSerializer<*>> = kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
}
