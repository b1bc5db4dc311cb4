/*
 * Serializer for Bounding with two optional nullable Double elements, x and y. Decoding sets x or
 * y only when its key appears and otherwise uses 0.0. Encoding skips a coordinate equal to 0.0
 * unless the encoder asks for defaults, so an omitted value and a zero value both read back as
 * 0.0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.shared24h.network.model.product.search

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.builtins.nullable

@OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)
object BoundingSerializer : kotlinx.serialization.internal.GeneratedSerializer<Bounding> {
  override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
      buildClassSerialDescriptor("tw.com.quavazo.shared24h.network.model.product.search.Bounding") {
        val tmp0 = childSerializers()
        // Both elements are optional, so either key may be absent without error, and no
        // missing-field check follows the loop.
        element("x", tmp0[0].descriptor, isOptional = true)
        element("y", tmp0[1].descriptor, isOptional = true)
      }

  override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> = arrayOf<kotlinx.serialization.KSerializer<*>>(
        Double.serializer().nullable,
        Double.serializer().nullable
      )

  override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): Bounding {
    val localDesc = descriptor
    val tmp0_input = decoder.beginStructure(localDesc)
    var tmp1_local0: Double? = null
    var tmp2_local1: Double? = null
    var tmp3_input_index: Boolean = false
    tmp3_input_index = false
    var tmp5_bitMask0: Int = 0
    while (tmp3_input_index == false) {
      val tmp4_index = tmp0_input.decodeElementIndex(localDesc)
      when (tmp4_index) {
        -1 -> tmp3_input_index = true
        // An explicit null is kept as null and still sets the bit, so {"x":null} gives x = null
        // rather than 0.0.
        0 -> tmp1_local0 = tmp0_input.decodeNullableSerializableElement(localDesc, 0, Double.serializer(), tmp1_local0)
        1 -> tmp2_local1 = tmp0_input.decodeNullableSerializableElement(localDesc, 1, Double.serializer(), tmp2_local1)
        else -> throw kotlinx.serialization.UnknownFieldException(tmp4_index)
      }
      if (tmp4_index != -1) tmp5_bitMask0 = tmp5_bitMask0 or (1 shl tmp4_index)
    }
    tmp0_input.endStructure(localDesc)
    // Absent optional fields fall back to their default of 0.0
    return Bounding(
        if ((tmp5_bitMask0 and 1) != 0) tmp1_local0 else 0.0,
        if ((tmp5_bitMask0 and 2) != 0) tmp2_local1 else 0.0
      )
  }

  override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: Bounding) {
    val localDesc = descriptor
    val tmp0_output = encoder.beginStructure(localDesc)
    // A null x differs from 0.0, so null is always written; only an exact 0.0 can be skipped.
    if (tmp0_output.shouldEncodeElementDefault(localDesc, 0) || value.x != 0.0) {
      tmp0_output.encodeNullableSerializableElement(localDesc, 0, Double.serializer(), value.x)
    }
    if (tmp0_output.shouldEncodeElementDefault(localDesc, 1) || value.y != 0.0) {
      tmp0_output.encodeNullableSerializableElement(localDesc, 1, Double.serializer(), value.y)
    }
    tmp0_output.endStructure(localDesc)
  }

  override fun typeParametersSerializers(): Array<kotlinx.serialization.KSerializer<*>> = emptyArray()
}
