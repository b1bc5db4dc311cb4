package tw.com.quavazo.app24h.ui.product.commentDetail

import kotlinx.serialization.UnknownFieldException

object ProductCommentItemVoSerializer : E7.E_2<ProductCommentItemVo> {
  override val descriptor: C7.g_2 =
      E7.g0_2("tw.com.quavazo.app24h.ui.product.commentDetail.ProductCommentItemVo", this, 11).apply {
        j("reviewId", true)
        j("maskName", true)
        j("fraction", true)
        j("tagsInfo", true)
        j("userComment", true)
        j("vendorComment", true)
        j("spec", true)
        j("like", true)
        j("date", true)
        j("isLikeAlreadyClick", true)
        j("imgList", true)
      }

  override fun childSerializers(): Array<A7.a_2<*>> {
    // Slots 3 and 10 reuse the list serializers from ProductCommentItemVo.childSerializers;
    // deserialize and serialize take the same entries.
    val serializers = ProductCommentItemVo.childSerializers
    return arrayOf(
        E7.t0_2.a,
        E7.t0_2.a,
        E7.L_2.a,
        serializers[3].value,
        E7.t0_2.a,
        E7.t0_2.a,
        E7.t0_2.a,
        E7.L_2.a,
        E7.t0_2.a,
        E7.g_2.a,
        serializers[10].value
    )
  }

  override fun deserialize(decoder: D7.c_2): ProductCommentItemVo {
    val dec = decoder.c(descriptor)
    val serializers = ProductCommentItemVo.childSerializers
    // Each local starts at the value used when its field is absent from the input.
    var reviewId: String = ""
    var maskName: String = ""
    var fraction = 0
    var tagsInfo: List<String> = emptyList()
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
      index = dec.v(descriptor)
      // -1 ends decoding; an index past 10 throws UnknownFieldException.
      when (index) {
        -1 -> input = false
        0 -> reviewId = dec.s(descriptor, 0)
        1 -> maskName = dec.s(descriptor, 1)
        2 -> fraction = dec.h(descriptor, 2)
        3 -> tagsInfo = dec.o(descriptor, 3, serializers[3].value, tagsInfo)
        4 -> userComment = dec.s(descriptor, 4)
        5 -> vendorComment = dec.s(descriptor, 5)
        6 -> spec = dec.s(descriptor, 6)
        7 -> like = dec.h(descriptor, 7)
        8 -> date = dec.s(descriptor, 8)
        9 -> isLikeAlreadyClick = dec.m(descriptor, 9)
        10 -> imgList = dec.o(descriptor, 10, serializers[10].value, imgList)
        else -> throw UnknownFieldException(index)
      }
    }
    dec.a(descriptor)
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

  override fun serialize(encoder: D7.d_2, value: ProductCommentItemVo) {
    val output = encoder.c(descriptor)
    val serializers = ProductCommentItemVo.childSerializers
    // Each field is skipped when it equals its default (empty string, 0, false or empty list)
    // unless output.r(descriptor) is true. These defaults match the deserialize starting values,
    // so skipped fields read back unchanged.
    if (output.r(descriptor) || value.reviewId != "") {
      output.y(descriptor, 0, value.reviewId)
    }
    if (output.r(descriptor) || value.maskName != "") {
      output.y(descriptor, 1, value.maskName)
    }
    if (output.r(descriptor) || value.fraction != 0) {
      output.D(2, value.fraction, descriptor)
    }
    if (output.r(descriptor) || value.tagsInfo != emptyList<String>()) {
      output.o(descriptor, 3, serializers[3].value, value.tagsInfo)
    }
    if (output.r(descriptor) || value.userComment != "") {
      output.y(descriptor, 4, value.userComment)
    }
    if (output.r(descriptor) || value.vendorComment != "") {
      output.y(descriptor, 5, value.vendorComment)
    }
    if (output.r(descriptor) || value.spec != "") {
      output.y(descriptor, 6, value.spec)
    }
    if (output.r(descriptor) || value.like != 0) {
      output.D(7, value.like, descriptor)
    }
    if (output.r(descriptor) || value.date != "") {
      output.y(descriptor, 8, value.date)
    }
    if (output.r(descriptor) || value.isLikeAlreadyClick) {
      output.j(descriptor, 9, value.isLikeAlreadyClick)
    }
    if (output.r(descriptor) || value.imgList != emptyList<String>()) {
      output.o(descriptor, 10, serializers[10].value, value.imgList)
    }
    output.a(descriptor)
  }

  override fun typeParametersSerializers(): Array<A7.a_2<*>> = E7.e0_2.b
}
