/*
 * Converts ECDMPEventTrackingVo to and from kotlinx.serialization formats as ten string elements,
 * each with a fixed name and index. The descriptor order sets the indices, and childSerializers,
 * the decode branches and the bits of the seen mask all follow that same order, so they must be
 * changed together. Decoding reads elements in whatever order the decoder reports, then passes the
 * mask and the values to the class constructor. Encoding writes a field only when it differs from
 * its default or when the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
package tw.com.quavazo.app24h.service.event

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

public object ECDMPEventTrackingVoSerializer : GeneratedSerializer<ECDMPEventTrackingVo> {
  /**
   * The descriptor holds ten elements; the second argument true marks each one optional, so input
   * may leave any of them out.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.service.event.ECDMPEventTrackingVo", this, 10).apply {
    addElement("bundleId", true)
    addElement("dateTime", true)
    addElement("feedId", true)
    addElement("did", true)
    addElement("cid", true)
    addElement("ifa", true)
    addElement("utm", true)
    addElement("platform", true)
    addElement("referer", true)
    addElement("eventType", true)
  }

  /**
   * Serializers in descriptor order: bundleId (0), utm (6) and referer (8) are nullable, and every
   * other element is a plain string.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    val stringSerializer = StringSerializer
    return arrayOf(stringSerializer.nullable, stringSerializer, stringSerializer,
        stringSerializer, stringSerializer, stringSerializer, stringSerializer.nullable,
        stringSerializer, stringSerializer.nullable, stringSerializer)
  }

  override fun deserialize(decoder: Decoder): ECDMPEventTrackingVo {
    val desc = this.descriptor
    val input = decoder.beginStructure(desc)
    // Bit i is set when element i is read; input holding only dateTime and platform gives 2 or 128
    // = 130.
    var seenMask = 0
    var bundleId: String? = null
    var dateTime: String? = null
    var feedId: String? = null
    var did: String? = null
    var cid: String? = null
    var ifa: String? = null
    var utm: String? = null
    var platform: String? = null
    var referer: String? = null
    var eventType: String? = null
    var keepReading = true

    while (keepReading) {
      // The decoder may report indices in any order, so each branch only stores its own value; an
      // index outside 0 to 9 throws UnknownFieldException.
      val i = input.decodeElementIndex(desc)
      when (i) {
        CompositeDecoder.DECODE_DONE -> keepReading = false
        0 -> {
          // Nullable elements pass their current value in as the previous value, so a JSON null
          // here leaves bundleId null.
          bundleId = input.decodeNullableSerializableElement(desc, 0, StringSerializer, bundleId)
          seenMask = seenMask or 1
        }
        1 -> {
          dateTime = input.decodeStringElement(desc, 1)
          seenMask = seenMask or 2
        }
        2 -> {
          feedId = input.decodeStringElement(desc, 2)
          seenMask = seenMask or 4
        }
        3 -> {
          did = input.decodeStringElement(desc, 3)
          seenMask = seenMask or 8
        }
        4 -> {
          cid = input.decodeStringElement(desc, 4)
          seenMask = seenMask or 16
        }
        5 -> {
          ifa = input.decodeStringElement(desc, 5)
          seenMask = seenMask or 32
        }
        6 -> {
          utm = input.decodeNullableSerializableElement(desc, 6, StringSerializer, utm)
          seenMask = seenMask or 64
        }
        7 -> {
          platform = input.decodeStringElement(desc, 7)
          seenMask = seenMask or 128
        }
        8 -> {
          referer = input.decodeNullableSerializableElement(desc, 8, StringSerializer, referer)
          seenMask = seenMask or 256
        }
        9 -> {
          eventType = input.decodeStringElement(desc, 9)
          seenMask = seenMask or 512
        }
        else -> throw UnknownFieldException(i)
      }
    }

    input.endStructure(desc)
    // The mask goes first, ahead of the ten values in descriptor order; fields never read stay
    // null in these locals.
    return ECDMPEventTrackingVo(seenMask, bundleId, dateTime, feedId, did, cid, ifa, utm, platform, referer, eventType)
  }

  override fun serialize(encoder: Encoder, value: ECDMPEventTrackingVo) {
    val eventType = value.eventType
    val referer = value.referer
    val platform = value.platform
    val utm = value.utm
    val ifa = value.ifa
    val cid = value.cid
    val did = value.did
    val feedId = value.feedId
    val dateTime = value.dateTime
    val bundleId = value.bundleId
    val desc = this.descriptor
    val output = encoder.beginStructure(desc)

    // Each element is skipped when it equals its default, unless shouldEncodeElementDefault says
    // the format wants defaults written.
    if (output.shouldEncodeElementDefault(desc, 0) || bundleId != null)
      output.encodeNullableSerializableElement(desc, 0, StringSerializer, bundleId)
    if (output.shouldEncodeElementDefault(desc, 1) || dateTime != "")
      output.encodeStringElement(desc, 1, dateTime)
    if (output.shouldEncodeElementDefault(desc, 2) || feedId != "")
      output.encodeStringElement(desc, 2, feedId)
    if (output.shouldEncodeElementDefault(desc, 3) || did != "")
      output.encodeStringElement(desc, 3, did)
    if (output.shouldEncodeElementDefault(desc, 4) || cid != "")
      output.encodeStringElement(desc, 4, cid)
    if (output.shouldEncodeElementDefault(desc, 5) || ifa != "")
      output.encodeStringElement(desc, 5, ifa)
    if (output.shouldEncodeElementDefault(desc, 6) || utm != null)
      output.encodeNullableSerializableElement(desc, 6, StringSerializer, utm)
    // For platform the default is "android", so "android" is usually left out while a value such
    // as "ios" is always written.
    if (output.shouldEncodeElementDefault(desc, 7) || platform != "android")
      output.encodeStringElement(desc, 7, platform)
    if (output.shouldEncodeElementDefault(desc, 8) || referer != null)
      output.encodeNullableSerializableElement(desc, 8, StringSerializer, referer)
    if (output.shouldEncodeElementDefault(desc, 9) || eventType != "")
      output.encodeStringElement(desc, 9, eventType)

    // endStructure closes the object begun by beginStructure and must come after the last element
    // write.
    output.endStructure(desc)
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
