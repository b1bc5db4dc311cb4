/*
 * Reads and writes ProductCommentItemVo for kotlinx.serialization as a structure of eleven
 * optional elements. The descriptor's element indices are shared by childSerializers, deserialize
 * and serialize, so any change must be made in all four. Primitive fields use the built-in
 * serializers. tagsInfo and imgList use the lazily held serializers in
 * ProductCommentItemVo.childSerializers. Missing fields decode to empty strings, 0, false or empty
 * lists, and fields equal to those defaults are usually left out when writing.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR")
package tw.com.quavazo.app24h.ui.product.commentDetail

import kotlinx.serialization.UnknownFieldException

object ProductCommentItemVoSerializer : kotlinx.serialization.internal.GeneratedSerializer<ProductCommentItemVo> {
  override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
      kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.ui.product.commentDetail.ProductCommentItemVo", this, 11).apply {
        addElement("reviewId", true)
        addElement("maskName", true)
        addElement("fraction", true)
        addElement("tagsInfo", true)
        addElement("userComment", true)
        addElement("vendorComment", true)
        addElement("spec", true)
        addElement("like", true)
        addElement("date", true)
        addElement("isLikeAlreadyClick", true)
        addElement("imgList", true)
      }

  /**
   * Indices 3 and 10 take their serializers from ProductCommentItemVo.childSerializers through
   * .value. The other indices map to primitive serializers in descriptor order.
   */
  override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> {
    val serializers = ProductCommentItemVo.childSerializers
    return arrayOf(
        kotlinx.serialization.internal.StringSerializer,
        kotlinx.serialization.internal.StringSerializer,
        kotlinx.serialization.internal.IntSerializer,
        serializers[3].value,
        kotlinx.serialization.internal.StringSerializer,
        kotlinx.serialization.internal.StringSerializer,
        kotlinx.serialization.internal.StringSerializer,
        kotlinx.serialization.internal.IntSerializer,
        kotlinx.serialization.internal.StringSerializer,
        kotlinx.serialization.internal.BooleanSerializer,
        serializers[10].value
    )
  }

  /**
   * Any index other than -1 or 0 to 10 throws UnknownFieldException. For example, input with only
   * reviewId "r1" and like 3 yields an item whose other fields hold the defaults set below.
   */
  override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): ProductCommentItemVo {
    val dec = decoder.beginStructure(descriptor)
    val serializers = ProductCommentItemVo.childSerializers
    var reviewId: String = ""
    var maskName: String = ""
    var fraction = 0
    // tagsInfo is typed with TagInfoVo from the customer productreview package, matching the
    // serializer at index 3.
    var tagsInfo: List<tw.com.quavazo.app24h.ui.customer.productreview.TagInfoVo> = emptyList()
    var userComment: String = ""
    var vendorComment: String = ""
    var spec: String = ""
    var like = 0
    var date: String = ""
    var isLikeAlreadyClick = false
    var imgList: List<String> = emptyList()
    var input = true
    var index: Int
    while (input) {
      index = dec.decodeElementIndex(descriptor)
      when (index) {
        -1 -> input = false
        0 -> reviewId = dec.decodeStringElement(descriptor, 0)
        1 -> maskName = dec.decodeStringElement(descriptor, 1)
        2 -> fraction = dec.decodeIntElement(descriptor, 2)
        // The current list is passed as the previous value, which decodeSerializableElement
        // accepts for the decoder's use.
        3 -> tagsInfo = dec.decodeSerializableElement(descriptor, 3, serializers[3].value, tagsInfo)
        4 -> userComment = dec.decodeStringElement(descriptor, 4)
        5 -> vendorComment = dec.decodeStringElement(descriptor, 5)
        6 -> spec = dec.decodeStringElement(descriptor, 6)
        7 -> like = dec.decodeIntElement(descriptor, 7)
        8 -> date = dec.decodeStringElement(descriptor, 8)
        9 -> isLikeAlreadyClick = dec.decodeBooleanElement(descriptor, 9)
        10 -> imgList = dec.decodeSerializableElement(descriptor, 10, serializers[10].value, imgList)
        else -> throw UnknownFieldException(index)
      }
    }
    dec.endStructure(descriptor)
    // Named arguments tie each decoded value to its constructor parameter, so reordering the
    // constructor does not mix up fields.
    return ProductCommentItemVo(
      reviewId = reviewId,
      maskName = maskName,
      fraction = fraction,
      tagsInfo = tagsInfo,
      userComment = userComment,
      vendorComment = vendorComment,
      spec = spec,
      like = like,
      date = date,
      isLikeAlreadyClick = isLikeAlreadyClick,
      imgList = imgList
    )
  }

  /**
   * Continuing the example above, the item decoded from reviewId "r1" and like 3 is written back
   * with only those two fields, unless the output asks for defaults.
   */
  override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: ProductCommentItemVo) {
    val output = encoder.beginStructure(descriptor)
    val serializers = ProductCommentItemVo.childSerializers
    // Each field is skipped when it equals its default (empty string, 0, false or empty list)
    // unless output.shouldEncodeElementDefault(descriptor, 0) is true. These defaults match the deserialize starting values,
    // so skipped fields read back unchanged.
    if (output.shouldEncodeElementDefault(descriptor, 0) || value.reviewId != "") {
      output.encodeStringElement(descriptor, 0, value.reviewId)
    }
    if (output.shouldEncodeElementDefault(descriptor, 1) || value.maskName != "") {
      output.encodeStringElement(descriptor, 1, value.maskName)
    }
    if (output.shouldEncodeElementDefault(descriptor, 2) || value.fraction != 0) {
      output.encodeIntElement(descriptor, 2, value.fraction)
    }
    // tagsInfo is compared with emptyList<String>(). List equality compares only the elements, so
    // an empty tagsInfo still counts as the default.
    if (output.shouldEncodeElementDefault(descriptor, 3) || value.tagsInfo != emptyList<String>()) {
      output.encodeSerializableElement(descriptor, 3, serializers[3].value, value.tagsInfo)
    }
    if (output.shouldEncodeElementDefault(descriptor, 4) || value.userComment != "") {
      output.encodeStringElement(descriptor, 4, value.userComment)
    }
    if (output.shouldEncodeElementDefault(descriptor, 5) || value.vendorComment != "") {
      output.encodeStringElement(descriptor, 5, value.vendorComment)
    }
    if (output.shouldEncodeElementDefault(descriptor, 6) || value.spec != "") {
      output.encodeStringElement(descriptor, 6, value.spec)
    }
    if (output.shouldEncodeElementDefault(descriptor, 7) || value.like != 0) {
      output.encodeIntElement(descriptor, 7, value.like)
    }
    if (output.shouldEncodeElementDefault(descriptor, 8) || value.date != "") {
      output.encodeStringElement(descriptor, 8, value.date)
    }
    // A false isLikeAlreadyClick matches its default, so only true is written unless defaults are
    // requested.
    if (output.shouldEncodeElementDefault(descriptor, 9) || value.isLikeAlreadyClick) {
      output.encodeBooleanElement(descriptor, 9, value.isLikeAlreadyClick)
    }
    if (output.shouldEncodeElementDefault(descriptor, 10) || value.imgList != emptyList<String>()) {
      output.encodeSerializableElement(descriptor, 10, serializers[10].value, value.imgList)
    }
    output.endStructure(descriptor)
  }

  /**
   * ProductCommentItemVo has no type parameters, so this returns the empty serializer array.
   */
  override fun typeParametersSerializers(): Array<kotlinx.serialization.KSerializer<*>> = kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
}
