/*
 * Reads and writes HotKeywordData as a three-element structure keyed SuggestionKeywords,
 * HotKeywords and ExperimentId, all optional. The two lists use the KeywordItem list serializers
 * held at indices 0 and 1 of HotKeywordData.serializers, and the id uses a nullable string
 * serializer. On decode, an absent element falls back to the default the data class declares. On
 * encode, an element holding that default is left out unless the encoder asks for defaults. For
 * either list, an empty value and a missing key therefore produce the same object.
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

object HotKeywordDataSerializer : GeneratedSerializer<HotKeywordData> {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.minolia.HotKeywordData", this, 3).also { descriptor ->
        descriptor.addElement("SuggestionKeywords", isOptional = true)
        descriptor.addElement("HotKeywords", isOptional = true)
        descriptor.addElement("ExperimentId", isOptional = true)
      }

  override fun childSerializers(): Array<KSerializer<*>> {
        // Entries 0 and 1 are non-null list serializers, but entry 2 is null, so the nullable
        // string serializer is built here instead of being read from the array.
        val serializers = HotKeywordData.serializers
        return arrayOf(
      serializers[0]!!,
      serializers[1]!!,
      StringSerializer.nullable
    )
      }

  override fun deserialize(decoder: Decoder): HotKeywordData {
        val decoder = decoder.beginStructure(descriptor)
        val serializers = HotKeywordData.serializers
        var bitMask = 0
        var suggestionKeywords: List<KeywordItem>? = null
        var hotKeywords: List<KeywordItem>? = null
        var experimentId: String? = null
        var shouldDecode = true
        while (shouldDecode) {
          when (val index = decoder.decodeElementIndex(descriptor)) {
            CompositeDecoder.DECODE_DONE -> shouldDecode = false
            0 -> {
              // The cast relies on entry 0 being ArrayListSerializer(KeywordItemSerializer), as
              // the companion declares it; index 1 relies on the same for hotKeywords.
              suggestionKeywords = decoder.decodeSerializableElement(descriptor, 0, serializers[0] as KSerializer<List<KeywordItem>>, suggestionKeywords)
              bitMask = bitMask or 0x1
            }
            1 -> {
              hotKeywords = decoder.decodeSerializableElement(descriptor, 1, serializers[1] as KSerializer<List<KeywordItem>>, hotKeywords)
              bitMask = bitMask or 0x2
            }
            2 -> {
              experimentId = decoder.decodeNullableSerializableElement(descriptor, 2, StringSerializer, experimentId)
              bitMask = bitMask or 0x4
            }
            else -> throw UnknownFieldException(index)
          }
        }
        decoder.endStructure(descriptor)
        // No element is required, so missing lists become empty. Example: input {"HotKeywords":[]}
        // yields an empty suggestionKeywords, an empty hotKeywords and a null experimentId.
        return HotKeywordData(suggestionKeywords=suggestionKeywords ?: emptyList(),
        hotKeywords=hotKeywords ?: emptyList(), experimentId=experimentId)
      }

  override fun serialize(encoder: Encoder, `value`: HotKeywordData) {
        val encoder = encoder.beginStructure(descriptor)
        val serializers = HotKeywordData.serializers
        // List equality compares contents, so any empty list counts as the default, not only the
        // emptyList() instance. It is skipped unless defaults are encoded.
        if (encoder.shouldEncodeElementDefault(descriptor, 0) || value.suggestionKeywords !=
       emptyList<KeywordItem>()) {
          encoder.encodeSerializableElement(descriptor, 0, serializers[0] as KSerializer<List<KeywordItem>>, value.suggestionKeywords)
        }
        if (encoder.shouldEncodeElementDefault(descriptor, 1) || value.hotKeywords !=
        emptyList<KeywordItem>()) {
          encoder.encodeSerializableElement(descriptor, 1, serializers[1] as KSerializer<List<KeywordItem>>, value.hotKeywords)
        }
        // A null experimentId is written only when the encoder asks for defaults.
        if (encoder.shouldEncodeElementDefault(descriptor, 2) || value.experimentId != null) {
          encoder.encodeNullableSerializableElement(descriptor, 2, StringSerializer,
        value.experimentId)
        }
        encoder.endStructure(descriptor)
      }

}
