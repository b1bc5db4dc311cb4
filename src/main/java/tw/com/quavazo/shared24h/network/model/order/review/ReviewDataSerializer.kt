/*
 * Reads and writes ReviewData by hand with kotlinx.serialization's composite encoder API. The
 * descriptor fixes four elements by index, and deserialize, serialize, childSerializers and the
 * bit positions in seen must all follow that same order. Decoding gathers values in a loop and
 * marks each key read in seen. It leaves default filling and the required-Token check to
 * ReviewData's secondary constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
@file:OptIn(InternalSerializationApi::class)

package tw.com.quavazo.shared24h.network.model.order.review

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object ReviewDataSerializer : GeneratedSerializer<ReviewData> {
  /**
   * Element names are the wire keys, and the flag marks a key optional, so Token is the only key
   * that may not be left out.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.order.review.ReviewData", ReviewDataSerializer, 4).apply {
    addElement("TotalRows", true)
    addElement("TotalPages", true)
    addElement("Rows", true)
    addElement("Token", false)
  }

  /**
   * Every element is nullable here, including Token, so a null Token value decodes and only an
   * absent Token key fails.
   */
  @Suppress("UNCHECKED_CAST")
  override fun childSerializers(): Array<KSerializer<*>> = with(ReviewData) {
    arrayOf(
      Int.serializer().nullable,
      Int.serializer().nullable,
      (fieldSerializers[2] as KSerializer<List<OrderReview>>).nullable,
      String.serializer().nullable,
    )
  }

  @Suppress("UNCHECKED_CAST")
  override fun deserialize(decoder: Decoder): ReviewData = with(ReviewData) {
    val descriptor = this@ReviewDataSerializer.descriptor
    val output = decoder.beginStructure(descriptor)
    var totalRows: Int? = null
    var totalPages: Int? = null
    var rows: List<OrderReview>? = null
    var token: String? = null
    var seen = 0
    var reading = true

    while (reading) {
      // Keys may arrive in any order; each branch passes the current value as the previous value
      // and sets its own bit, e.g. TotalRows then Token yields seen = 9.
      when (val index = output.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> reading = false
        0 -> {
          totalRows = output.decodeNullableSerializableElement(descriptor, index, Int.serializer(), totalRows)
          seen = seen or 1
        }
        1 -> {
          totalPages = output.decodeNullableSerializableElement(descriptor, index, Int.serializer(), totalPages)
          seen = seen or (1 shl 1)
        }
        2 -> {
          rows = output.decodeNullableSerializableElement(descriptor, index, fieldSerializers[2] as KSerializer<List<OrderReview>>, rows)
          seen = seen or (1 shl 2)
        }
        3 -> {
          token = output.decodeNullableSerializableElement(descriptor, index, String.serializer(), token)
          seen = seen or (1 shl 3)
        }
        else -> throw UnknownFieldException(index)
      }
    }

    output.endStructure(descriptor)
    // The constructor throws MissingFieldException when bit 8 (Token) was never set.
    ReviewData(seen, totalRows, totalPages, rows, token)
  }

  @Suppress("UNCHECKED_CAST")
  override fun serialize(encoder: Encoder, value: ReviewData) {
    val descriptor = this.descriptor
    val compositeEncoder = encoder.beginStructure(descriptor)
    val serializers = ReviewData.fieldSerializers
    // TotalRows is left out when it equals its default 0, unless the format asks for defaults; a
    // null count is still written.
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.totalRows == null || value.totalRows != 0) {
      compositeEncoder.encodeNullableSerializableElement(descriptor, 0, Int.serializer(), value.totalRows)
    }

    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.totalPages == null || value.totalPages != 0) {
      compositeEncoder.encodeNullableSerializableElement(descriptor, 1, Int.serializer(), value.totalPages)
    }

    // Rows is written only when non-null or when defaults are requested.
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.rows != null) {
      compositeEncoder.encodeNullableSerializableElement(descriptor, 2, serializers[2] as KSerializer<List<OrderReview>>, value.rows)
    }

    // Token is required, so it is always written, even when null.
    compositeEncoder.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.token)
    compositeEncoder.endStructure(descriptor)
  }

  /**
   * ReviewData has no type parameters, so the interface default is kept.
   */
  override fun typeParametersSerializers(): Array<KSerializer<*>> {
    return super.typeParametersSerializers()
  }
}
