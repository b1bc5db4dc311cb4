/*
 * Serializer for BookData that describes fifteen required elements whose names are the exact JSON
 * keys and whose indexes follow the BookData constructor order. childSerializers supplies their
 * types, borrowing the two list serializers from BookData.typeSerializers. deserialize fills one
 * local per index and checks a fifteen-bit presence mask before building the object. serialize
 * writes every element in the same index order. The suppressions and opt-ins permit the
 * kotlinx.serialization internals it calls.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.shared24h.network.model.product.search

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.builtins.nullable

@OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)
object BookDataSerializer : kotlinx.serialization.internal.GeneratedSerializer<BookData> {
  /**
   * These element indexes are shared by childSerializers, deserialize, serialize, the 0x7fff mask
   * and BookData.typeSerializers, so adding or reordering a property means updating all of them
   * together.
   */
  override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
      buildClassSerialDescriptor("tw.com.quavazo.shared24h.network.model.product.search.BookData") {
        val tmp0 = childSerializers()
        element("Author", tmp0[0].descriptor, isOptional = false)
        element("BU", tmp0[1].descriptor, isOptional = false)
        element("Brand", tmp0[2].descriptor, isOptional = false)
        // The CouponActId key is required even though its value may be null: a missing key fails
        // decoding, while an explicit null is accepted.
        element("CouponActId", tmp0[3].descriptor, isOptional = false)
        element("Describe", tmp0[4].descriptor, isOptional = false)
        element("Id", tmp0[5].descriptor, isOptional = false)
        element("Name", tmp0[6].descriptor, isOptional = false)
        element("OriginPrice", tmp0[7].descriptor, isOptional = false)
        element("PCateId", tmp0[8].descriptor, isOptional = false)
        element("PicB", tmp0[9].descriptor, isOptional = false)
        element("PicS", tmp0[10].descriptor, isOptional = false)
        element("Price", tmp0[11].descriptor, isOptional = false)
        element("PublishDate", tmp0[12].descriptor, isOptional = false)
        element("isNC17", tmp0[13].descriptor, isOptional = false)
        element("isPChome", tmp0[14].descriptor, isOptional = false)
      }

  /**
   * Order must match the descriptor. Index 3 wraps the list serializer in nullable and index 8
   * does not, so only CouponActId may decode as null. The !! calls throw if either typeSerializers
   * slot is null.
   */
  override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> {
    val tmp0 = BookData.typeSerializers
    return arrayOf<kotlinx.serialization.KSerializer<*>>(
        String.serializer(),
        String.serializer(),
        String.serializer(),
        tmp0[3]!!.nullable,
        String.serializer(),
        String.serializer(),
        String.serializer(),
        Int.serializer(),
        tmp0[8]!!,
        String.serializer(),
        String.serializer(),
        Int.serializer(),
        String.serializer(),
        Int.serializer(),
        Int.serializer()
      )
  }

  @Suppress("UNCHECKED_CAST")
  override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): BookData {
    val localDesc = descriptor
    val tmp0_input = decoder.beginStructure(localDesc)
    val tmp1_typeSerializers = BookData.typeSerializers
    var tmp2_local0: String? = null
    var tmp3_local1: String? = null
    var tmp4_local2: String? = null
    var tmp5_local3: List<String>? = null
    var tmp6_local4: String? = null
    var tmp7_local5: String? = null
    var tmp8_local6: String? = null
    // The Int locals start at 0 only to satisfy definite assignment; the mask check below rejects
    // any input that leaves one unread.
    var tmp9_local7: Int = 0
    var tmp10_local8: List<String>? = null
    var tmp11_local9: String? = null
    var tmp12_local10: String? = null
    var tmp13_local11: Int = 0
    var tmp14_local12: String? = null
    var tmp15_local13: Int = 0
    var tmp16_local14: Int = 0
    var tmp17_input_index: Boolean = false
    tmp17_input_index = false
    var tmp19_bitMask0: Int = 0
    // Reads elements in whatever order the decoder yields them until it returns -1. A repeated
    // string or int key overwrites the earlier value.
    while (tmp17_input_index == false) {
      val tmp18_index = tmp0_input.decodeElementIndex(localDesc)
      when (tmp18_index) {
        -1 -> tmp17_input_index = true
        0 -> tmp2_local0 = tmp0_input.decodeStringElement(localDesc, 0)
        1 -> tmp3_local1 = tmp0_input.decodeStringElement(localDesc, 1)
        2 -> tmp4_local2 = tmp0_input.decodeStringElement(localDesc, 2)
        // The unchecked cast holds because slot 3 is built as ListSerializer(String.serializer()).
        3 -> tmp5_local3 = tmp0_input.decodeNullableSerializableElement(localDesc, 3, tmp1_typeSerializers[3] as kotlinx.serialization.KSerializer<List<String>>, tmp5_local3)
        4 -> tmp6_local4 = tmp0_input.decodeStringElement(localDesc, 4)
        5 -> tmp7_local5 = tmp0_input.decodeStringElement(localDesc, 5)
        6 -> tmp8_local6 = tmp0_input.decodeStringElement(localDesc, 6)
        7 -> tmp9_local7 = tmp0_input.decodeIntElement(localDesc, 7)
        8 -> tmp10_local8 = tmp0_input.decodeSerializableElement(localDesc, 8, tmp1_typeSerializers[8] as kotlinx.serialization.KSerializer<List<String>>, tmp10_local8)
        9 -> tmp11_local9 = tmp0_input.decodeStringElement(localDesc, 9)
        10 -> tmp12_local10 = tmp0_input.decodeStringElement(localDesc, 10)
        11 -> tmp13_local11 = tmp0_input.decodeIntElement(localDesc, 11)
        12 -> tmp14_local12 = tmp0_input.decodeStringElement(localDesc, 12)
        13 -> tmp15_local13 = tmp0_input.decodeIntElement(localDesc, 13)
        14 -> tmp16_local14 = tmp0_input.decodeIntElement(localDesc, 14)
        else -> throw kotlinx.serialization.UnknownFieldException(tmp18_index)
      }
      // Each decoded element marks its bit so that missing required fields can be reported
      if (tmp18_index != -1) tmp19_bitMask0 = tmp19_bitMask0 or (1 shl tmp18_index)
    }
    tmp0_input.endStructure(localDesc)
    // 0x7fff has the low fifteen bits set, one per element. Example: input without PublishDate
    // (index 12) leaves 0x6fff, so the test fails and throwMissingFieldException reports the
    // missing element from the descriptor.
    if ((tmp19_bitMask0 and 0x7fff) != 0x7fff) {
      throwMissingFieldException(tmp19_bitMask0, 0x7fff, localDesc)
    }
    // Once the mask check passes, every String and List local has been assigned a non-null value,
    // so these !! cannot throw. CouponActId is passed as is and may be null.
    return BookData(tmp2_local0!!, tmp3_local1!!, tmp4_local2!!, tmp5_local3, tmp6_local4!!, tmp7_local5!!, tmp8_local6!!, tmp9_local7, tmp10_local8!!, tmp11_local9!!, tmp12_local10!!, tmp13_local11, tmp14_local12!!, tmp15_local13, tmp16_local14)
  }

  @Suppress("UNCHECKED_CAST")
  override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: BookData) {
    val localDesc = descriptor
    val tmp0_output = encoder.beginStructure(localDesc)
    val tmp1_typeSerializers = BookData.typeSerializers
    tmp0_output.encodeStringElement(localDesc, 0, value.Author)
    tmp0_output.encodeStringElement(localDesc, 1, value.BU)
    tmp0_output.encodeStringElement(localDesc, 2, value.Brand)
    // The nullable element call accepts a null CouponActId. The plain call for PCateId needs a
    // non-null list, which the property type guarantees.
    tmp0_output.encodeNullableSerializableElement(localDesc, 3, tmp1_typeSerializers[3] as kotlinx.serialization.KSerializer<List<String>>, value.CouponActId)
    tmp0_output.encodeStringElement(localDesc, 4, value.Describe)
    tmp0_output.encodeStringElement(localDesc, 5, value.Id)
    tmp0_output.encodeStringElement(localDesc, 6, value.Name)
    tmp0_output.encodeIntElement(localDesc, 7, value.OriginPrice)
    tmp0_output.encodeSerializableElement(localDesc, 8, tmp1_typeSerializers[8] as kotlinx.serialization.KSerializer<List<String>>, value.PCateId)
    tmp0_output.encodeStringElement(localDesc, 9, value.PicB)
    tmp0_output.encodeStringElement(localDesc, 10, value.PicS)
    tmp0_output.encodeIntElement(localDesc, 11, value.Price)
    tmp0_output.encodeStringElement(localDesc, 12, value.PublishDate)
    tmp0_output.encodeIntElement(localDesc, 13, value.isNC17)
    tmp0_output.encodeIntElement(localDesc, 14, value.isPChome)
    tmp0_output.endStructure(localDesc)
  }

  /**
   * BookData has no type parameters, so there are none to report.
   */
  override fun typeParametersSerializers(): Array<kotlinx.serialization.KSerializer<*>> = emptyArray()
}
