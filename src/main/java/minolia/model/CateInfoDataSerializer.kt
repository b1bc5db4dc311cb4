/*
 * Converts CateInfoData to and from a one-element structure keyed "code", which is declared
 * required even though its value may be null. deserialize loops over the element indices the
 * decoder reports and records each one it sees in bitMask. It rejects the result if "code" never
 * appeared. serialize always writes the element, including a null value. The descriptor,
 * childSerializers and both methods all use index 0 for the same field.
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
import kotlinx.serialization.internal.throwMissingFieldException

object CateInfoDataSerializer : GeneratedSerializer<CateInfoData> {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.minolia.CateInfoData", this, 1).also { descriptor ->
        descriptor.addElement("code", isOptional = false)
      }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    StringSerializer.nullable
  )

  override fun deserialize(decoder: Decoder): CateInfoData {
        val decoder = decoder.beginStructure(descriptor)
        var bitMask = 0
        var code: String? = null
        var shouldDecode = true
        while (shouldDecode) {
          when (val index = decoder.decodeElementIndex(descriptor)) {
            CompositeDecoder.DECODE_DONE -> shouldDecode = false
            0 -> {
              // The current value is passed in as the previous value, so a repeated key is decoded
              // against the earlier one.
              code = decoder.decodeNullableSerializableElement(descriptor, 0, StringSerializer, code)
              bitMask = bitMask or 0x1
            }
            else -> throw UnknownFieldException(index)
          }
        }
        decoder.endStructure(descriptor)
        // Example: input {} leaves bitMask at 0, and 0 and 1 is not 1, so a missing-field error is
        // thrown. Input {"code":null} sets bitMask to 1 and yields CateInfoData(null).
        if (0b1 != (bitMask and 0b1)) throwMissingFieldException(bitMask, 0b1, descriptor)
        return CateInfoData(code=code)
      }

  override fun serialize(encoder: Encoder, `value`: CateInfoData) {
        val encoder = encoder.beginStructure(descriptor)
        encoder.encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.code)
        encoder.endStructure(descriptor)
      }

}
