/*
 * Reads and writes RowsComments, a pair of required strings under the keys User and Vendor,
 * through the composite encoder API. deserialize collects both in any order and checks the seen
 * bitmask before building the object. serialize writes both in index order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
@file:OptIn(InternalSerializationApi::class)

package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object RowsCommentsSerializer : GeneratedSerializer<RowsComments> {
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.product.RowsComments", RowsCommentsSerializer, 2).apply {
    addElement("User", false)
    addElement("Vendor", false)
  }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(String.serializer(), String.serializer())

  override fun deserialize(decoder: Decoder): RowsComments {
    val descriptor = this.descriptor
    val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
    var user: String? = null
    var vendor: String? = null
    var seen = 0
    var reading = true

    while (reading) {
      // User sets bit 1 and Vendor sets bit 2; for example, input with only User ends with seen =
      // 1 and fails the check below.
      when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> reading = false
        0 -> {
          user = compositeDecoder.decodeStringElement(descriptor, index)
          seen = seen or 1
        }
        1 -> {
          vendor = compositeDecoder.decodeStringElement(descriptor, index)
          seen = seen or (1 shl 1)
        }

        else -> throw UnknownFieldException(index)
      }
    }

    // The structure is closed before the required-key check, so the check runs only after all keys
    // have been read.
    compositeDecoder.endStructure(descriptor)
    // Both keys are required: a missing one throws MissingFieldException.
    if (seen != 3) kotlinx.serialization.internal.throwMissingFieldException(seen, 3, descriptor)
    // Once seen is 3, both variables were assigned from decodeStringElement, which yields non-null
    // strings, so the !! casts do not throw.
    return RowsComments(user!!, vendor!!)
  }

  override fun serialize(encoder: Encoder, value: RowsComments) {
    val descriptor = this.descriptor
    val compositeEncoder = encoder.beginStructure(descriptor)
    // Both strings are written every time; nothing is treated as a default.
    compositeEncoder.encodeStringElement(descriptor, 0, value.User)
    compositeEncoder.encodeStringElement(descriptor, 1, value.Vendor)
    compositeEncoder.endStructure(descriptor)
  }

  /**
   * No type parameters, so the interface default is kept.
   */
  override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()
}
