/*
 * Converts SoftwareDownload to and from kotlinx.serialization formats as eleven elements. Their
 * indices, fixed in init, line up with childSerializers, deserialize and serialize. Even the
 * elements typed as nullable must appear as keys: they may carry null but may not be left out.
 * Decoding reads elements in any order, sets one bitmask bit per index and checks all eleven bits
 * before building the object. Encoding writes all eleven each time and hands nulls to the encoder
 * rather than skipping them. The serialNoList element reuses the list serializer stored in slot 7
 * of SoftwareDownload's companion.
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
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/** Serializer for [SoftwareDownload]. */
@OptIn(InternalSerializationApi::class)
public object SoftwareDownloadSerializer : GeneratedSerializer<SoftwareDownload> {
  /**
   * The element count 11 must match the addElement calls and the 2047 mask used in deserialize.
   */
  public override val descriptor: PluginGeneratedSerialDescriptor =
      PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.order.SoftwareDownload",
      this, 11)

  /**
   * Each false flag marks the element required, matching the class, where no property has a
   * default.
   */
  init {
    descriptor.addElement("downloadInfo", false)
    descriptor.addElement("downloadUrl", false)
    descriptor.addElement("expireDate", false)
    descriptor.addElement("isKkboxGift", false)
    descriptor.addElement("ordid", false)
    descriptor.addElement("ordno", false)
    descriptor.addElement("recMail", false)
    descriptor.addElement("serialNoList", false)
    descriptor.addElement("type", false)
    descriptor.addElement("isIntegratedEbook", false)
    descriptor.addElement("ebookPlatformId", false)
  }

  /**
   * Index 7 takes the companion's list serializer, cast to KSerializer<Any> so that nullable can
   * wrap it. Indices 1 and 7 to 10 are nullable; the rest are not.
   */
  public override fun childSerializers(): Array<KSerializer<*>> {
      return arrayOf(
          StringSerializer,
          StringSerializer.nullable,
          StringSerializer,
          IntSerializer,
          StringSerializer,
          StringSerializer,
          StringSerializer,
          (SoftwareDownload.fieldSerializers[7] as KSerializer<Any>).nullable,
          StringSerializer.nullable,
          IntSerializer.nullable,
          StringSerializer.nullable,
      )
  }

  public override fun deserialize(decoder: Decoder): SoftwareDownload = decoder.decodeStructure(descriptor) {
      val fieldSerializers = SoftwareDownload.fieldSerializers
      var `downloadinfo`: String? = null
      var `downloadurl`: String? = null
      var `expiredate`: String? = null
      // Starts at 0 because an Int cannot be null; the mask check below ensures the value was
      // actually read.
      var `iskkboxgift`: Int = 0
      var `ordid`: String? = null
      var `ordno`: String? = null
      var `recmail`: String? = null
      var `serialnolist`: List<SerialNo>? = null
      var `type`: String? = null
      var `isintegratedebook`: Int? = null
      var `ebookplatformid`: String? = null
      // Bit n stands for index n, from 1 for downloadInfo to 1024 for ebookPlatformId, so all
      // eleven bits together make 2047.
      var `bitMask0`: Int = 0
      var `done`: Boolean = false
      while (!`done`) {
        // Ends at -1; an index above 10 throws UnknownFieldException.
        when (val `index` = `decodeElementIndex`(
        descriptor = descriptor)) {
          -1 -> {
            `done` = true
          }
          0 -> {
            `downloadinfo` =
                `decodeStringElement`(descriptor = descriptor, index = 0)
            `bitMask0` =
                `bitMask0` or 1
          }
          1 -> {
            // A null downloadUrl stays null here and still sets bit 2, so an explicit null counts
            // as present.
            `downloadurl` =
                `decodeNullableSerializableElement`(descriptor = descriptor, index = 1, deserializer =
                StringSerializer, previousValue = `downloadurl`)
            `bitMask0` =
                `bitMask0` or 2
          }
          2 -> {
            `expiredate` =
                `decodeStringElement`(descriptor = descriptor, index = 2)
            `bitMask0` =
                `bitMask0` or 4
          }
          3 -> {
            // isKkboxGift is decoded as a plain Int; it becomes a boolean only in toModel.
            `iskkboxgift` =
                `decodeIntElement`(descriptor = descriptor, index = 3)
            `bitMask0` =
                `bitMask0` or 8
          }
          4 -> {
            `ordid` =
                `decodeStringElement`(descriptor = descriptor, index = 4)
            `bitMask0` =
                `bitMask0` or 16
          }
          5 -> {
            `ordno` =
                `decodeStringElement`(descriptor = descriptor, index = 5)
            `bitMask0` =
                `bitMask0` or 32
          }
          6 -> {
            `recmail` =
                `decodeStringElement`(descriptor = descriptor, index = 6)
            `bitMask0` =
                `bitMask0` or 64
          }
          7 -> {
            // The list serializer from slot 7 reads the list, and previousValue hands back any
            // list read for an earlier repeat of this key.
            `serialnolist` =
                `decodeNullableSerializableElement`(descriptor = descriptor, index = 7,
                deserializer = fieldSerializers[7] as KSerializer<List<SerialNo>>, previousValue = `serialnolist`)
            `bitMask0` =
                `bitMask0` or 128
          }
          8 -> {
            `type` =
                `decodeNullableSerializableElement`(descriptor = descriptor, index = 8,
                deserializer =
                StringSerializer, previousValue = `type`)
            `bitMask0` =
                `bitMask0` or 256
          }
          9 -> {
            `isintegratedebook` =
                `decodeNullableSerializableElement`(descriptor = descriptor, index = 9,
                deserializer =
                IntSerializer, previousValue = `isintegratedebook`)
            `bitMask0` =
                `bitMask0` or 512
          }
          10 -> {
            `ebookplatformid` =
                `decodeNullableSerializableElement`(descriptor = descriptor, index = 10,
                deserializer =
                StringSerializer, previousValue = `ebookplatformid`)
            `bitMask0` =
                `bitMask0` or 1024
          }
          else -> throw UnknownFieldException(`index`)
        }
      }
      // Every element is required.
      if ((`bitMask0` and 2047) != 2047) {
          // Input that lacks only type sets every bit except 256, leaving 1791. That fails the
          // 2047 check and raises a missing-field error built from the descriptor.
          throwMissingFieldException(`bitMask0`, 2047, descriptor)
      }
      // The required strings are unwrapped with !!, which cannot throw after the mask check. The
      // nullable fields pass through as decoded, null included.
      SoftwareDownload(
          downloadInfo = `downloadinfo`!!,
          downloadUrl = `downloadurl`,
          expireDate = `expiredate`!!,
          isKkboxGift = `iskkboxgift`,
          ordid = `ordid`!!,
          ordno = `ordno`!!,
          recMail = `recmail`!!,
          serialNoList = `serialnolist`,
          type = `type`,
          isIntegratedEbook = `isintegratedebook`,
          ebookPlatformId = `ebookplatformid`,
      )
  }

  /**
   * Writes all eleven elements in index order with no default check, since none of them has a
   * default.
   */
  public override fun serialize(encoder: Encoder, `value`: SoftwareDownload): Unit {
      val fieldSerializers = SoftwareDownload.fieldSerializers
      return `encoder`.encodeStructure(descriptor) {
          val output = this
          `output`.`encodeStringElement`(descriptor = descriptor, index = 0, value =
              `value`.`downloadInfo`)
          // Nullable values go through encodeNullableSerializableElement, which passes a null
          // downloadUrl to the encoder as a value instead of skipping the element.
          `output`.`encodeNullableSerializableElement`(descriptor = descriptor, index = 1,
              serializer = StringSerializer, value = `value`.`downloadUrl`)
          `output`.`encodeStringElement`(descriptor = descriptor, index = 2, value =
              `value`.`expireDate`)
          `output`.`encodeIntElement`(descriptor = descriptor, index = 3, value =
              `value`.`isKkboxGift`)
          `output`.`encodeStringElement`(descriptor = descriptor, index = 4, value =
              `value`.`ordid`)
          `output`.`encodeStringElement`(descriptor = descriptor, index = 5, value =
              `value`.`ordno`)
          `output`.`encodeStringElement`(descriptor = descriptor, index = 6, value =
              `value`.`recMail`)
          // Uses the same slot-7 list serializer as decoding, here cast to List<SerialNo>.
          `output`.`encodeNullableSerializableElement`(descriptor = descriptor, index = 7,
              serializer = fieldSerializers[7] as KSerializer<List<SerialNo>>, value = `value`.`serialNoList`)
          `output`.`encodeNullableSerializableElement`(descriptor = descriptor, index = 8,
              serializer = StringSerializer, value = `value`.`type`)
          `output`.`encodeNullableSerializableElement`(descriptor = descriptor, index = 9,
              serializer = IntSerializer, value = `value`.`isIntegratedEbook`)
          `output`.`encodeNullableSerializableElement`(descriptor = descriptor, index = 10,
              serializer = StringSerializer, value = `value`.`ebookPlatformId`)
      }
  }

  /**
   * There are no type parameters, so the shared empty array is returned.
   */
  public override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY

  private val EMPTY: Array<KSerializer<*>> = emptyArray<KSerializer<*>>()
}
