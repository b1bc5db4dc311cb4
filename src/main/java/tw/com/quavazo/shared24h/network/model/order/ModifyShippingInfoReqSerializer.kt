/*
 * Converts ModifyShippingInfoReq to and from kotlinx.serialization formats as seven string
 * elements: address, email, name, mobile, tel, recId and zipCode, at indices 0 to 6. The
 * descriptor set up in init fixes those indices, and deserialize and serialize then use them by
 * number. Decoding accepts elements in any order, marks each one in a bitmask and builds the
 * request once the decoder signals the end. Encoding writes every element each time, defaults
 * included.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.shared24h.network.model.order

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

/** Serializer for [ModifyShippingInfoReq]. */
@OptIn(InternalSerializationApi::class)
public object ModifyShippingInfoReqSerializer : GeneratedSerializer<ModifyShippingInfoReq> {
  public override val descriptor: PluginGeneratedSerialDescriptor =
      PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.order.ModifyShippingInfoReq",
      this, 7)

  init {
    // Only tel and recId are flagged optional; the other five are marked required in the
    // descriptor.
    descriptor.addElement("address", false)
    descriptor.addElement("email", false)
    descriptor.addElement("name", false)
    descriptor.addElement("mobile", false)
    descriptor.addElement("tel", true)
    descriptor.addElement("recId", true)
    descriptor.addElement("zipCode", false)
  }

  /**
   * All seven elements are plain non-null strings, so none is wrapped in nullable.
   */
  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      StringSerializer,
      StringSerializer,
      StringSerializer,
      StringSerializer,
      StringSerializer,
      StringSerializer,
      StringSerializer,
  )

  public override fun deserialize(decoder: Decoder): ModifyShippingInfoReq = decoder.decodeStructure(descriptor) {
      var `address`: String? = null
      var `email`: String? = null
      var `name`: String? = null
      var `mobile`: String? = null
      var `tel`: String? = null
      var `recid`: String? = null
      var `zipcode`: String? = null
      // Bit values double with each index, from 1 for address to 64 for zipCode. Only bits 16 and
      // 32 are read later, to choose the defaults for tel and recId.
      var `bitMask0`: Int = 0
      var `done`: Boolean = false
      while (!`done`) {
        // Ends at -1; any index above 6 throws UnknownFieldException.
        when (val `index` = `decodeElementIndex`(
        descriptor = descriptor)) {
          -1 -> {
            `done` = true
          }
          0 -> {
            // A repeated key overwrites the earlier value, because each branch simply reassigns
            // its variable.
            `address` =
                `decodeStringElement`(descriptor = descriptor, index = 0)
            `bitMask0` =
                `bitMask0` or 1
          }
          1 -> {
            `email` =
                `decodeStringElement`(descriptor = descriptor, index = 1)
            `bitMask0` =
                `bitMask0` or 2
          }
          2 -> {
            `name` =
                `decodeStringElement`(descriptor = descriptor, index = 2)
            `bitMask0` =
                `bitMask0` or 4
          }
          3 -> {
            `mobile` =
                `decodeStringElement`(descriptor = descriptor, index = 3)
            `bitMask0` =
                `bitMask0` or 8
          }
          4 -> {
            `tel` =
                `decodeStringElement`(descriptor = descriptor, index = 4)
            `bitMask0` =
                `bitMask0` or 16
          }
          5 -> {
            `recid` =
                `decodeStringElement`(descriptor = descriptor, index = 5)
            `bitMask0` =
                `bitMask0` or 32
          }
          6 -> {
            `zipcode` =
                `decodeStringElement`(descriptor = descriptor, index = 6)
            `bitMask0` =
                `bitMask0` or 64
          }
          else -> throw UnknownFieldException(`index`)
        }
      }
      // With bitMask0 79 (0x4F: address, email, name, mobile and zipCode seen), tel and recId
      // become empty strings. The other five fields are unwrapped with !!, so each must be present
      // in the input or the !! throws.
      ModifyShippingInfoReq(
          address = `address`!!,
          email = `email`!!,
          name = `name`!!,
          mobile = `mobile`!!,
          tel = if ((`bitMask0` and 0x10) == 0) "" else `tel`!!,
          recId = if ((`bitMask0` and 0x20) == 0) "" else `recid`!!,
          zipCode = `zipcode`!!,
      )
  }

  /**
   * Writes the elements in index order with no default check, so an empty tel or recId still
   * appears in the output.
   */
  public override fun serialize(encoder: Encoder, `value`: ModifyShippingInfoReq): Unit {
      return `encoder`.encodeStructure(descriptor) {
          val output = this
          `output`.`encodeStringElement`(descriptor = descriptor, index = 0, value =
              `value`.`address`)
          `output`.`encodeStringElement`(descriptor = descriptor, index = 1, value =
              `value`.`email`)
          `output`.`encodeStringElement`(descriptor = descriptor, index = 2, value =
              `value`.`name`)
          `output`.`encodeStringElement`(descriptor = descriptor, index = 3, value =
              `value`.`mobile`)
          `output`.`encodeStringElement`(descriptor = descriptor, index = 4, value =
              `value`.`tel`)
          `output`.`encodeStringElement`(descriptor = descriptor, index = 5, value =
              `value`.`recId`)
          `output`.`encodeStringElement`(descriptor = descriptor, index = 6, value =
              `value`.`zipCode`)
      }
  }

  /**
   * There are no type parameters, so the shared empty array is returned.
   */
  public override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY

  private val EMPTY: Array<KSerializer<*>> = emptyArray<KSerializer<*>>()
}
