/*
 * Reads and writes HotKeywordRequestBody as a structure keyed PlacementId, Uid and DeviceId, of
 * which only PlacementId is required. deserialize accepts the elements in any order the decoder
 * reports them and marks each one in bitMask. It fails when bit 0 is missing, and an absent Uid or
 * DeviceId leaves that value null. serialize always writes PlacementId. It writes the other two
 * ids only when they are non-null or the encoder asks for defaults.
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

object HotKeywordRequestBodySerializer : GeneratedSerializer<HotKeywordRequestBody> {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.minolia.HotKeywordRequestBody", this, 3).also { descriptor ->
        descriptor.addElement("PlacementId", isOptional = false)
        descriptor.addElement("Uid", isOptional = true)
        descriptor.addElement("DeviceId", isOptional = true)
      }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    StringSerializer,
    StringSerializer.nullable,
    StringSerializer.nullable
  )

  override fun deserialize(decoder: Decoder): HotKeywordRequestBody {
        val decoder = decoder.beginStructure(descriptor)
        var bitMask = 0
        var placementId: String? = null
        var uid: String? = null
        var deviceId: String? = null
        var shouldDecode = true
        while (shouldDecode) {
          when (val index = decoder.decodeElementIndex(descriptor)) {
            CompositeDecoder.DECODE_DONE -> shouldDecode = false
            0 -> {
              // decodeStringElement reads a non-null string, matching the non-null placementId
              // property.
              placementId = decoder.decodeStringElement(descriptor, 0)
              bitMask = bitMask or 0x1
            }
            1 -> {
              uid = decoder.decodeNullableSerializableElement(descriptor, 1, StringSerializer, uid)
              bitMask = bitMask or 0x2
            }
            2 -> {
              deviceId = decoder.decodeNullableSerializableElement(descriptor, 2, StringSerializer, deviceId)
              bitMask = bitMask or 0x4
            }
            else -> throw UnknownFieldException(index)
          }
        }
        decoder.endStructure(descriptor)
        // Only bit 0 is tested. Example: input {"Uid":"u"} gives bitMask 0x2, and 0x2 and 0x1 is
        // 0, so a missing-field error names PlacementId.
        if (0b1 != (bitMask and 0b1)) throwMissingFieldException(bitMask, 0b1, descriptor)
        // Bit 0 is set only after placementId is assigned, so the check above means the !! finds a
        // value here.
        return HotKeywordRequestBody(placementId=placementId!!,
        uId=uid, deviceId=deviceId)
      }

  override fun serialize(encoder: Encoder, `value`: HotKeywordRequestBody) {
        val encoder = encoder.beginStructure(descriptor)
        encoder.encodeStringElement(descriptor, 0, value.placementId)
        // Uid is optional in the descriptor and treated as defaulting to null, so a null uId is
        // omitted unless the encoder asks for defaults. On decode, the absent key is read back as
        // null. DeviceId follows the same rule.
        if (encoder.shouldEncodeElementDefault(descriptor, 1) || value.uId != null) {
          encoder.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.uId)
        }
        if (encoder.shouldEncodeElementDefault(descriptor, 2) || value.deviceId != null) {
          encoder.encodeNullableSerializableElement(descriptor, 2, StringSerializer,
        value.deviceId)
        }
        encoder.endStructure(descriptor)
      }

}
