/*
 * Reads and writes ReviewRewardInfo, whose single optional element data holds a
 * ReviewRewardInfoData. Decoding loops over element indices and records in seen whether data was
 * read. It then passes both to a ReviewRewardInfo constructor that takes the bitmask.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
@file:OptIn(InternalSerializationApi::class)

package tw.com.quavazo.shared24h.network.model.order.review

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object ReviewRewardInfoSerializer : GeneratedSerializer<ReviewRewardInfo> {
  /**
   * One element, and the true flag lets the data key be absent from input.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.order.review.ReviewRewardInfo", ReviewRewardInfoSerializer, 1).apply { addElement("data", true) }

  /**
   * The nullable wrapper lets an explicit null data value decode.
   */
  override fun childSerializers() = arrayOf<KSerializer<*>>(ReviewRewardInfoData.serializer().nullable)

  override fun deserialize(decoder: Decoder): ReviewRewardInfo {
    val descriptor = this.descriptor
    val compositeDecoder = decoder.beginStructure(descriptor)
    var data: ReviewRewardInfoData? = null
    var seen = 0
    var reading = true

    while (reading) {
      // -1 is CompositeDecoder.DECODE_DONE, which ends the loop.
      when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
        -1 -> reading = false
        0 -> {
          data = compositeDecoder.decodeNullableSerializableElement(descriptor, index, ReviewRewardInfoData.serializer(), data)
          seen = seen or 1
        }
        else -> throw UnknownFieldException(index)
      }
    }

    compositeDecoder.endStructure(descriptor)
    // seen is 1 when data appeared, even as null, and 0 otherwise.
    return ReviewRewardInfo(seen, data)
  }

  override fun serialize(encoder: Encoder, value: ReviewRewardInfo) {
    val descriptor = this.descriptor
    val compositeEncoder = encoder.beginStructure(descriptor)
    // data is skipped when null unless the format asks to encode defaults, so the output may be an
    // empty object.
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.data != null) {
      compositeEncoder.encodeNullableSerializableElement(descriptor, 0, ReviewRewardInfoData.serializer(), value.data)
    }
    compositeEncoder.endStructure(descriptor)
  }

  /**
   * No type parameters, so the interface default is kept.
   */
  override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()
}
