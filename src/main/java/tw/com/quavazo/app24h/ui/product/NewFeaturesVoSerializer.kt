/*
 * Converts NewFeaturesVo to and from any kotlinx.serialization format as a two-element structure,
 * with slogan at index 0 and bookData at index 1. Both element serializers come from
 * NewFeaturesVo.serializers, so the descriptor, deserialize and serialize must keep the same index
 * order. Decoding fills absent elements with empty lists, and encoding drops empty lists unless
 * the format asks for defaults.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR")
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import tw.com.quavazo.shared24h.client.vo.product.BookProdVo

@OptIn(InternalSerializationApi::class)
object NewFeaturesVoSerializer : GeneratedSerializer<NewFeaturesVo> {
  /**
   * Element indices follow the addElement order, and the true flag marks each element optional, so
   * input may omit it.
   */
  override val descriptor: SerialDescriptor =
    PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.ui.product.NewFeaturesVo", this, 2).apply {
      addElement("slogan", true)
      addElement("bookData", true)
    }

  override fun childSerializers(): Array<KSerializer<*>> {
    return arrayOf(NewFeaturesVo.serializers[0].value, NewFeaturesVo.serializers[1].value)
  }

  override fun deserialize(decoder: Decoder): NewFeaturesVo {
    val structDecoder = decoder.beginStructure(descriptor)
    var slogan: List<SloganVo>? = null
    var bookData: List<BookDataVo>? = null
    // Reads elements in whatever order the decoder reports them; a repeated index passes the
    // earlier value back as the previous value, and any index other than 0 or 1 throws
    // UnknownFieldException.
    loop@ while (true) {
      when (val index = structDecoder.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> break@loop
        0 -> {
          slogan =
            structDecoder.decodeSerializableElement(descriptor, 0, NewFeaturesVo.serializers[0].value, slogan)
        }
        1 -> {
          bookData =
            structDecoder.decodeSerializableElement(descriptor, 1, NewFeaturesVo.serializers[1].value, bookData)
        }
        else -> throw UnknownFieldException(index)
      }
    }
    structDecoder.endStructure(descriptor)
    // Elements that were not present keep their empty-list defaults
    return NewFeaturesVo(
      slogan = slogan ?: emptyList(),
      bookData = bookData ?: emptyList(),
    )
  }

  override fun serialize(encoder: Encoder, value: NewFeaturesVo) {
    val target = value
    val compositeOutput = encoder.beginStructure(descriptor)
    // A list is written only when the format wants defaults or the list is not empty; for example,
    // an empty slogan with defaults off is skipped, and deserialize restores it as an empty list.
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 0) || target.slogan != emptyList<Any>()) {
      compositeOutput.encodeSerializableElement(descriptor, 0, NewFeaturesVo.serializers[0].value, target.slogan)
    }
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 1) || target.bookData != emptyList<Any>()) {
      compositeOutput.encodeSerializableElement(descriptor, 1, NewFeaturesVo.serializers[1].value, target.bookData)
    }
    compositeOutput.endStructure(descriptor)
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> {
    return emptyArray()
  }
}
