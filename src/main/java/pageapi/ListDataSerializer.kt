/*
 * Encodes and decodes ListData as a seven-element structure whose keys, such as Title and
 * CategoryPath, differ in case from the property names. The descriptor fixes the element order and
 * which keys may be absent. childSerializers, deserialize and serialize all use the same indices 0
 * to 6 and share the list serializers held in ListData.fieldSerializers. Decoding collects
 * elements in any order into locals, records which ones arrived in a bitmask and only then builds
 * the object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package pageapi

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

@OptIn(InternalSerializationApi::class)
object ListDataSerializer : GeneratedSerializer<ListData> {
    /**
     * Elements 4 to 6 are flagged optional, matching the null defaults on ListData, while elements
     * 0 to 3 must appear in the input.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.pageapi.ListData", ListDataSerializer, 7).apply {
      addElement("isShowPage", false)
      addElement("Title", false)
      addElement("CategoryPath", false)
      addElement("SideMenu", false)
      addElement("TargetPath", true)
      addElement("TargetId", true)
      addElement("TargetUrl", true)
    }


  /**
   * The list serializers are wrapped as nullable here because categoryPath and sideMenu may be
   * null, so the reported child types match the properties.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(Int.serializer(), String.serializer(), (ListData.fieldSerializers[2] as KSerializer<List<Breadcrumb>>).nullable, (ListData.fieldSerializers[3] as KSerializer<List<SideMenu>>).nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable)


  override fun deserialize(decoder: Decoder): ListData = decoder.decodeStructure(descriptor) {
    val fields = ListData.fieldSerializers
    var bitMask0 = 0
    var isShowPage: Int = 0
    var title: String? = null
    var categoryPath: List<Breadcrumb>? = null
    var sideMenu: List<SideMenu>? = null
    var targetPath: String? = null
    var targetId: String? = null
    var targetUrl: String? = null
    // Reads element indices until DECODE_DONE, so keys can come in any order, and any index
    // outside 0 to 6 throws UnknownFieldException.
    var input: Int = decodeElementIndex(descriptor)
    loop@ while (true) {
      when (input) {
        CompositeDecoder.DECODE_DONE -> break@loop
        0 -> {
          isShowPage = decodeIntElement(descriptor, 0)
          // Each branch sets its own bit, so the mask records that a key was present even when the
          // decoded value is null or zero.
          bitMask0 = bitMask0 or 0b1
        }
        1 -> {
          title = decodeStringElement(descriptor, 1)
          bitMask0 = bitMask0 or 0b10
        }
        2 -> {
          categoryPath = decodeNullableSerializableElement(descriptor, 2, fields[2] as KSerializer<List<Breadcrumb>>, categoryPath)
          bitMask0 = bitMask0 or 0b100
        }
        3 -> {
          sideMenu = decodeNullableSerializableElement(descriptor, 3, fields[3] as KSerializer<List<SideMenu>>, sideMenu)
          bitMask0 = bitMask0 or 0b1000
        }
        4 -> {
          targetPath = decodeNullableSerializableElement(descriptor, 4, String.serializer(), targetPath)
          bitMask0 = bitMask0 or 0b10000
        }
        5 -> {
          targetId = decodeNullableSerializableElement(descriptor, 5, String.serializer(), targetId)
          bitMask0 = bitMask0 or 0b100000
        }
        6 -> {
          targetUrl = decodeNullableSerializableElement(descriptor, 6, String.serializer(), targetUrl)
          bitMask0 = bitMask0 or 0b1000000
        }
        else -> throw UnknownFieldException(input)
      }
      input = decodeElementIndex(descriptor)
    }
    // The first four elements are required
    if ((bitMask0 and 0b1111) != 0b1111) {
      // Example: input with isShowPage, Title and SideMenu but no CategoryPath gives the mask
      // 0b1011, which fails the check. An explicit null CategoryPath still sets bit 0b100 and
      // passes.
      throwMissingFieldException(bitMask0, 0b1111, descriptor)
    }
    // title!! cannot fail here because bit 0b10 was checked, and optional elements that never
    // arrived stay null.
    ListData(
          isShowPage = isShowPage,
          title = title!!,
          categoryPath = categoryPath,
          sideMenu = sideMenu,
          targetPath = targetPath,
          targetId = targetId,
          targetUrl = targetUrl
    )
  }


  override fun serialize(encoder: Encoder, value: ListData) = encoder.encodeStructure(descriptor) {
    val fields = ListData.fieldSerializers
    val item = value
    encodeIntElement(descriptor, 0, value.isShowPage)
    encodeStringElement(descriptor, 1, item.title)
    // Elements 0 to 3 are always written, null lists included, because decoding requires all four.
    encodeNullableSerializableElement(descriptor, 2, fields[2] as KSerializer<List<Breadcrumb>>, value.categoryPath)
    encodeNullableSerializableElement(descriptor, 3, fields[3] as KSerializer<List<SideMenu>>, value.sideMenu)
    // An optional element is written only when it is non-null or the encoder asks for defaults, so
    // a null targetPath is normally left out and decodes back to null.
    if (shouldEncodeElementDefault(descriptor, 4) || item.targetPath != null) {
      encodeNullableSerializableElement(descriptor, 4, String.serializer(), item.targetPath)
    }
    if (shouldEncodeElementDefault(descriptor, 5) || item.targetId != null) {
      encodeNullableSerializableElement(descriptor, 5, String.serializer(), item.targetId)
    }
    if (shouldEncodeElementDefault(descriptor, 6) || item.targetUrl != null) {
      encodeNullableSerializableElement(descriptor, 6, String.serializer(), item.targetUrl)
    }
  }
}
