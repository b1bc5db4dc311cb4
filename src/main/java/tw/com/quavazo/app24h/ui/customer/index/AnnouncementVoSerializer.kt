/*
 * Converts AnnouncementVo to and from kotlinx.serialization formats by hand, using a four-element
 * class descriptor whose indices 0 to 3 stand for pNo, title, descHtml and url. serialize writes
 * the fields in index order. deserialize accepts elements in whatever order the decoder reports
 * them and builds the object only after the structure is closed. All three members share the
 * descriptor's indices, so adding or reordering a field means updating each of them together.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package tw.com.quavazo.app24h.ui.customer.index

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object AnnouncementVoSerializer : GeneratedSerializer<AnnouncementVo> {

  /**
   * The serial name is the fully qualified class name, and every element is optional, so input
   * that lacks any field still decodes.
   */
  override val descriptor: SerialDescriptor =
    buildClassSerialDescriptor("tw.com.quavazo.app24h.ui.customer.index.AnnouncementVo") {
      element<String>("pNo", isOptional = true)
      element<String>("title", isOptional = true)
      element<String>("descHtml", isOptional = true)
      element<String>("url", isOptional = true)
    }

  override fun serialize(encoder: Encoder, value: AnnouncementVo) {
    with(value) {
      val output = encoder.beginStructure(descriptor)
      // A field is written when the format asks for defaults or the value is non-empty; with
      // default encoding off, an empty title is omitted and deserialize restores it as an empty
      // string, so the round trip keeps the value.
      if (output.shouldEncodeElementDefault(descriptor, 0) || pNo != "") {
        output.encodeStringElement(descriptor, 0, pNo)
      }
      if (output.shouldEncodeElementDefault(descriptor, 1) || title != "") {
        output.encodeStringElement(descriptor, 1, title)
      }
      if (output.shouldEncodeElementDefault(descriptor, 2) || descHtml != "") {
        output.encodeStringElement(descriptor, 2, descHtml)
      }
      if (output.shouldEncodeElementDefault(descriptor, 3) || url != "") {
        output.encodeStringElement(descriptor, 3, url)
      }
      output.endStructure(descriptor)
    }
  }

  override fun deserialize(decoder: Decoder): AnnouncementVo {
    // A null local means the element has not been seen yet.
    var local0: String? = null
    var local1: String? = null
    var local2: String? = null
    var local3: String? = null

    val input = decoder.beginStructure(descriptor)
    var index = input.decodeElementIndex(descriptor)
    // -1 is the decoder's signal that no elements remain.
    while (index != -1) {
      // An index outside 0 to 3 throws UnknownFieldException, and a repeated index overwrites the
      // earlier value.
      when (index) {
        0 -> {
          local0 = input.decodeStringElement(descriptor, 0)
        }
        1 -> {
          local1 = input.decodeStringElement(descriptor, 1)
        }
        2 -> {
          local2 = input.decodeStringElement(descriptor, 2)
        }
        3 -> {
          local3 = input.decodeStringElement(descriptor, 3)
        }
        else -> throw UnknownFieldException(index)
      }
      index = input.decodeElementIndex(descriptor)
    }
    // The structure is ended before the object is built, so the decoder can finish consuming the
    // input.
    input.endStructure(descriptor)

    // Missing fields fall back to an empty string.
    return AnnouncementVo(
      pNo = local0 ?: "",
      title = local1 ?: "",
      descHtml = local2 ?: "",
      url = local3 ?: "",
    )
  }

  /**
   * Supplies one String serializer per element, in descriptor order.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    return arrayOf(
      // pNo
      String.serializer(),
      // title
      String.serializer(),
      // descHtml
      String.serializer(),
      // url
      String.serializer(),
    )
  }
}
