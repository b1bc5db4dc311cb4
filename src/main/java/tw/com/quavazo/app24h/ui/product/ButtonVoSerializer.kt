/*
 * Hand-written kotlinx serializer for ButtonVo with two optional fields, buttonType and
 * buttonDisable. When writing, it leaves out any value equal to its default (LOADING and true)
 * unless the format asks for defaults. When reading, it walks element indexes until DECODE_DONE
 * and records each field it reads in a bit mask. Fields it did not read get the same defaults, so
 * encoding and decoding agree on what an omitted field means.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR")
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

public object ButtonVoSerializer : GeneratedSerializer<ButtonVo> {
  override val descriptor: SerialDescriptor

  init {
    val serialDesc = PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.ui.product.ButtonVo", this, 2) 
    // The true flag marks each element optional, so input that lacks it still decodes.
    serialDesc.addElement("buttonType", true)
    serialDesc.addElement("buttonDisable", true)
    descriptor = serialDesc
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      ButtonEnum.serializer(),BooleanSerializer)

  override fun serialize(encoder: Encoder, `value`: ButtonVo) {
    val output = encoder.beginStructure(descriptor)
    // Example: for LOADING without encodeDefaults, element 0 is skipped, and deserialize later
    // restores LOADING.
    if (output.shouldEncodeElementDefault(descriptor, 0) || value.buttonType != ButtonEnum.LOADING) {
      output.encodeSerializableElement(descriptor, 0, ButtonEnum.serializer(), value.buttonType)
    }
    if (output.shouldEncodeElementDefault(descriptor, 1) || value.buttonDisable != true) {
      output.encodeBooleanElement(descriptor, 1, value.buttonDisable)
    }
    output.endStructure(descriptor)
  }

  override fun deserialize(decoder: Decoder): ButtonVo {
    var index: Int
    val compositeDecoder = decoder.beginStructure(descriptor)
    var buttonType: ButtonEnum? = null
    var buttonDisable_ = false
    // Bit 1 means buttonType was read and bit 2 means buttonDisable was read; only bit 2 is
    // checked, because a null buttonType already marks that field unread.
    var seenMask = 0
    var readMore = true
    loop@ while (readMore) {
      // Any index other than 0, 1 or DECODE_DONE throws UnknownFieldException.
      val it = compositeDecoder.decodeElementIndex(descriptor)
      when (it) {
        CompositeDecoder.DECODE_DONE -> {
          readMore = false
        }
        0 -> {
          seenMask = seenMask or 1
          buttonType = compositeDecoder.decodeSerializableElement(descriptor, 0, ButtonEnum.serializer(), buttonType) as ButtonEnum
        }
        1 -> {
          seenMask = seenMask or 2
          buttonDisable_ = compositeDecoder.decodeBooleanElement(descriptor, 1)
        }
        else -> throw UnknownFieldException(it)
      }
    }
    index = seenMask
    compositeDecoder.endStructure(descriptor)
    // The mask picks the defaults for unread fields, which still hold null and false here.
    return ButtonVo(buttonType ?: ButtonEnum.LOADING, if ((index and 2) != 0) buttonDisable_ else true)
  }
}
