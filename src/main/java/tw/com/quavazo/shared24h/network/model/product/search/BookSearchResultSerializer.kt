/*
 * Serializer for BookSearchResult with two required elements, Prods and QTime. Prods uses the
 * ListSerializer(BookDataSerializer) held in BookSearchResult.serializers, so each product goes
 * through BookDataSerializer and its own field checks. deserialize collects both elements in any
 * order and rejects input missing either one.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.shared24h.network.model.product.search

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(kotlinx.serialization.InternalSerializationApi::class)
object BookSearchResultSerializer : kotlinx.serialization.internal.GeneratedSerializer<BookSearchResult> {
  override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
      buildClassSerialDescriptor("tw.com.quavazo.shared24h.network.model.product.search.BookSearchResult") {
        val tmp0 = childSerializers()
        element("Prods", tmp0[0].descriptor, isOptional = false)
        element("QTime", tmp0[1].descriptor, isOptional = false)
      }

  /**
   * Index 0 must stay in step with BookSearchResult.serializers; the !! throws if that slot is
   * null.
   */
  override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> {
    val tmp0 = BookSearchResult.serializers
    return arrayOf<kotlinx.serialization.KSerializer<*>>(
        tmp0[0]!!,
        Int.serializer()
      )
  }

  @Suppress("UNCHECKED_CAST")
  override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): BookSearchResult {
    val localDesc = descriptor
    val tmp0_input = decoder.beginStructure(localDesc)
    val tmp1_typeSerializers = BookSearchResult.serializers
    var tmp2_local0: List<BookData>? = null
    // 0 is only a placeholder; the mask check guarantees QTime was actually read before the object
    // is built.
    var tmp3_local1: Int = 0
    var tmp4_input_index: Boolean = false
    tmp4_input_index = false
    var tmp6_bitMask0: Int = 0
    while (tmp4_input_index == false) {
      val tmp5_index = tmp0_input.decodeElementIndex(localDesc)
      when (tmp5_index) {
        -1 -> tmp4_input_index = true
        0 -> tmp2_local0 = tmp0_input.decodeSerializableElement(localDesc, 0, tmp1_typeSerializers[0] as kotlinx.serialization.KSerializer<List<BookData>>, tmp2_local0)
        1 -> tmp3_local1 = tmp0_input.decodeIntElement(localDesc, 1)
        else -> throw kotlinx.serialization.UnknownFieldException(tmp5_index)
      }
      // Each decoded element marks its bit so that missing required fields can be reported
      if (tmp5_index != -1) tmp6_bitMask0 = tmp6_bitMask0 or (1 shl tmp5_index)
    }
    tmp0_input.endStructure(localDesc)
    // Mask 3 means bits 0 and 1. Example: a body with Prods but no QTime leaves mask 1, and 1 and
    // 3 is 1, not 3, so decoding fails with a missing-field error naming QTime.
    if ((tmp6_bitMask0 and 3) != 3) {
      throwMissingFieldException(tmp6_bitMask0, 3, localDesc)
    }
    // Prods cannot be null here, because its set bit proves decodeSerializableElement assigned it.
    return BookSearchResult(tmp2_local0!!, tmp3_local1)
  }

  @Suppress("UNCHECKED_CAST")
  override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: BookSearchResult) {
    val localDesc = descriptor
    val tmp0_output = encoder.beginStructure(localDesc)
    val tmp1_typeSerializers = BookSearchResult.serializers
    // Both elements are always written, including an empty Prods list.
    tmp0_output.encodeSerializableElement(localDesc, 0, tmp1_typeSerializers[0] as kotlinx.serialization.KSerializer<List<BookData>>, value.Prods)
    tmp0_output.encodeIntElement(localDesc, 1, value.QTime)
    tmp0_output.endStructure(localDesc)
  }

  override fun typeParametersSerializers(): Array<kotlinx.serialization.KSerializer<*>> = emptyArray()
}
