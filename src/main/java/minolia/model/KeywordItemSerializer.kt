/*
 * Reads and writes KeywordItem under the keys Keyword, ImagePath and PositionType, all optional.
 * On decode, an absent Keyword or PositionType becomes the empty string and an absent ImagePath
 * stays null, matching the data class defaults. On encode, a field equal to its default is skipped
 * unless the encoder asks for defaults. So after a round trip, an empty keyword and a missing one
 * cannot be told apart.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
package minolia.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object KeywordItemSerializer : GeneratedSerializer<KeywordItem> {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.minolia.KeywordItem", this, 3).also { descriptor ->
        descriptor.addElement("Keyword", isOptional = true)
        descriptor.addElement("ImagePath", isOptional = true)
        descriptor.addElement("PositionType", isOptional = true)
      }

  /**
   * Entries follow descriptor order: Keyword and PositionType are non-null and ImagePath is
   * nullable.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    StringSerializer,
    StringSerializer.nullable,
    StringSerializer
  )

  override fun deserialize(decoder: Decoder): KeywordItem {
        val decoder = decoder.beginStructure(descriptor)
        var bitMask = 0
        var keyword: String? = null
        var imagePath: String? = null
        var positionType: String? = null
        var shouldDecode = true
        while (shouldDecode) {
          when (val index = decoder.decodeElementIndex(descriptor)) {
            CompositeDecoder.DECODE_DONE -> shouldDecode = false
            0 -> {
              // Keyword and PositionType are read as non-null strings; only ImagePath accepts a
              // null value.
              keyword = decoder.decodeStringElement(descriptor, 0)
              bitMask = bitMask or 0x1
            }
            1 -> {
              imagePath = decoder.decodeNullableSerializableElement(descriptor, 1, StringSerializer, imagePath)
              bitMask = bitMask or 0x2
            }
            2 -> {
              positionType = decoder.decodeStringElement(descriptor, 2)
              bitMask = bitMask or 0x4
            }
            else -> throw UnknownFieldException(index)
          }
        }
        decoder.endStructure(descriptor)
        // Example: input {"ImagePath":null} yields KeywordItem(keyword = "", imagePath = null,
        // positionType = "").
        return KeywordItem(keyword=keyword ?: "", imagePath=imagePath,
        positionType=positionType ?: "")
      }

  override fun serialize(encoder: Encoder, `value`: KeywordItem) {
        val encoder = encoder.beginStructure(descriptor)
        // Example: with an encoder that declines defaults, KeywordItem("a", null, "") writes only
        // Keyword, because imagePath is null and positionType is empty.
        if (encoder.shouldEncodeElementDefault(descriptor, 0) || value.keyword != "") {
          encoder.encodeStringElement(descriptor, 0, value.keyword)
        }
        if (encoder.shouldEncodeElementDefault(descriptor, 1) || value.imagePath != null) {
          encoder.encodeNullableSerializableElement(descriptor, 1, StringSerializer,
        value.imagePath)
        }
        if (encoder.shouldEncodeElementDefault(descriptor, 2) || value.positionType != "") {
          encoder.encodeStringElement(descriptor, 2, value.positionType)
        }
        encoder.endStructure(descriptor)
      }

}
