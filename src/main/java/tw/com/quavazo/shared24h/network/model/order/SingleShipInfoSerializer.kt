/*
 * Converts SingleShipInfo to and from kotlinx.serialization formats, with Rows, Text1 and Text2
 * required and OSZONEID optional. The element indices set in init link the descriptor,
 * childSerializers, deserialize and serialize, and Rows reuses the list serializer kept in
 * SingleShipInfo's companion. Decoding tracks the indices it sees in a bitmask, rejects input that
 * lacks a required element and gives OSZONEID its default. Encoding always writes the required
 * three and skips OSZONEID when it equals its default.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.shared24h.network.model.order

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/** Serializer for [SingleShipInfo]. */
@OptIn(InternalSerializationApi::class)
public object SingleShipInfoSerializer : GeneratedSerializer<SingleShipInfo> {
  public override val descriptor: PluginGeneratedSerialDescriptor =
      PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.order.SingleShipInfo",
      this, 4)

  init {
    descriptor.addElement("Rows", false)
    descriptor.addElement("Text1", false)
    descriptor.addElement("Text2", false)
    // Only OSZONEID is marked optional, matching the single default in the class.
    descriptor.addElement("OSZONEID", true)
  }

  /**
   * Slot 3 is nullable so OSZONEID can hold an explicit null.
   */
  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      SingleShipInfo.fieldSerializers[0]!!,
      StringSerializer,
      StringSerializer,
      StringSerializer.nullable,
  )

  public override fun deserialize(decoder: Decoder): SingleShipInfo = decoder.decodeStructure(descriptor) {
      val fieldSerializers = SingleShipInfo.fieldSerializers
      var `rows`: List<ShipState>? = null
      var `text1`: String? = null
      var `text2`: String? = null
      var `oszoneid`: String? = null
      // Bits 1, 2 and 4 track the required elements, and bit 8 tracks OSZONEID.
      var `bitMask0`: Int = 0
      var `done`: Boolean = false
      while (!`done`) {
        // Ends at -1; indices above 3 throw UnknownFieldException.
        when (val `index` = `decodeElementIndex`(
        descriptor = descriptor)) {
          -1 -> {
            `done` = true
          }
          0 -> {
            // previousValue passes any Rows list already read back to the list deserializer if the
            // key repeats.
            `rows` =
                `decodeSerializableElement`(
                descriptor = descriptor, index = 0, deserializer =
                fieldSerializers[0] as KSerializer<List<ShipState>>, previousValue =
                `rows`)
            `bitMask0` =
                `bitMask0` or 1
          }
          1 -> {
            `text1` =
                `decodeStringElement`(descriptor = descriptor, index = 1)
            `bitMask0` =
                `bitMask0` or 2
          }
          2 -> {
            `text2` =
                `decodeStringElement`(descriptor = descriptor, index = 2)
            `bitMask0` =
                `bitMask0` or 4
          }
          3 -> {
            `oszoneid` =
                `decodeNullableSerializableElement`(descriptor = descriptor, index = 3, deserializer =
                StringSerializer, previousValue = `oszoneid`)
            `bitMask0` =
                `bitMask0` or 8
          }
          else -> throw UnknownFieldException(`index`)
        }
      }
      // Rows, Text1 and Text2 are required.
      if ((`bitMask0` and 7) != 7) {
          // Input holding Rows and Text2 but no Text1 leaves bitMask0 at 5. Since 5 and 7 is 5,
          // not 7, a missing-field error is raised, using the descriptor to name the gap.
          throwMissingFieldException(`bitMask0`, 7, descriptor)
      }
      // The !! calls cannot throw here because the mask check passed. OSZONEID is "" when it is
      // absent and null when it is sent as null.
      SingleShipInfo(
          Rows = `rows`!!,
          Text1 = `text1`!!,
          Text2 = `text2`!!,
          OSZONEID = if ((`bitMask0` and 8) == 0) "" else `oszoneid`,
      )
  }

  public override fun serialize(encoder: Encoder, `value`: SingleShipInfo): Unit {
      val fieldSerializers = SingleShipInfo.fieldSerializers
      return `encoder`.encodeStructure(descriptor) {
          val output = this
          `output`.`encodeSerializableElement`(descriptor = descriptor, index = 0, serializer =
              fieldSerializers[0] as KSerializer<List<ShipState>>, value = `value`.`Rows`)
          `output`.`encodeStringElement`(descriptor = descriptor, index = 1, value =
              `value`.`Text1`)
          `output`.`encodeStringElement`(descriptor = descriptor, index = 2, value =
              `value`.`Text2`)
          // A null OSZONEID is not equal to "" and is passed to the encoder. An empty one is
          // skipped unless the encoder asks for defaults.
          if (`output`.`shouldEncodeElementDefault`(descriptor = descriptor, index = 3) ||
              `value`.`OSZONEID` != "") {
              `output`.`encodeNullableSerializableElement`(descriptor = descriptor, index = 3,
                  serializer = StringSerializer, value = `value`.`OSZONEID`)
          }
      }
  }

  public override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY

  private val EMPTY: Array<KSerializer<*>> = emptyArray<KSerializer<*>>()
}
