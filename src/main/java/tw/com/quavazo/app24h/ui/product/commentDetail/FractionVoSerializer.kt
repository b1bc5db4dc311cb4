package tw.com.quavazo.app24h.ui.product.commentDetail

import kotlinx.serialization.UnknownFieldException

object FractionVoSerializer : E7.E_2<FractionVo> {
  /**
   * Five elements; their order fixes indices 0 to 4, which childSerializers, deserialize and
   * serialize must follow.
   */
  override val descriptor: C7.g_2 =
      E7.g0_2("tw.com.quavazo.app24h.ui.product.commentDetail.FractionVo", this, 5).apply {
        j("fraction5", true)
        j("fraction4", true)
        j("fraction3", true)
        j("fraction2", true)
        j("fraction1", true)
      }

  override fun childSerializers(): Array<A7.a_2<*>> = arrayOf(
      E7.L_2.a,
      E7.L_2.a,
      E7.L_2.a,
      E7.L_2.a,
      E7.L_2.a
  )

  override fun deserialize(decoder: D7.c_2): FractionVo {
    val dec = decoder.c(descriptor)
    // Fields missing from the input keep 0.
    var fraction5 = 0
    var fraction4 = 0
    var fraction3 = 0
    var fraction2 = 0
    var fraction1 = 0
    var input = true
    var index: Int
    while (input) {
      index = dec.v(descriptor)
      // -1 ends the loop; any index outside 0 to 4 throws UnknownFieldException.
      when (index) {
        -1 -> input = false
        0 -> fraction5 = dec.h(descriptor, 0)
        1 -> fraction4 = dec.h(descriptor, 1)
        2 -> fraction3 = dec.h(descriptor, 2)
        3 -> fraction2 = dec.h(descriptor, 3)
        4 -> fraction1 = dec.h(descriptor, 4)
        else -> throw UnknownFieldException(index)
      }
    }
    dec.a(descriptor)
    return FractionVo(
      fraction5 = fraction5,
      fraction4 = fraction4,
      fraction3 = fraction3,
      fraction2 = fraction2,
      fraction1 = fraction1
    )
  }

  override fun serialize(encoder: D7.d_2, value: FractionVo) {
    val output = encoder.c(descriptor)
    // A fraction equal to its default 0 is written only when output.r(descriptor) is true; since a
    // missing field decodes as 0, the value reads back unchanged.
    if (output.r(descriptor) || value.fraction5 != 0) {
      output.D(0, value.fraction5, descriptor)
    }
    if (output.r(descriptor) || value.fraction4 != 0) {
      output.D(1, value.fraction4, descriptor)
    }
    if (output.r(descriptor) || value.fraction3 != 0) {
      output.D(2, value.fraction3, descriptor)
    }
    if (output.r(descriptor) || value.fraction2 != 0) {
      output.D(3, value.fraction2, descriptor)
    }
    if (output.r(descriptor) || value.fraction1 != 0) {
      output.D(4, value.fraction1, descriptor)
    }
    output.a(descriptor)
  }

  override fun typeParametersSerializers(): Array<A7.a_2<*>> = E7.e0_2.b
}
