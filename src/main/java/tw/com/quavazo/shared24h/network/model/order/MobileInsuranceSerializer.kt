/*
 * Converts MobileInsurace to and from kotlinx.serialization formats, with all three elements
 * optional. The element indices fixed in init link childSerializers, deserialize and serialize.
 * Decoding takes elements in any order, records each index it sees in a bitmask and fills the
 * unseen ones with the class defaults. Encoding leaves out any element equal to its default unless
 * the format asks for defaults.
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

/** Serializer for [MobileInsurace]. */
@OptIn(InternalSerializationApi::class)
public object MobileInsuranceSerializer : GeneratedSerializer<MobileInsurace> {
  public override val descriptor: PluginGeneratedSerialDescriptor =
      PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.order.MobileInsurace",
      this, 3)

  /**
   * The true flag marks each element optional, so a decoder does not treat its absence as an
   * error.
   */
  init {
    descriptor.addElement("AcceptSup", true)
    descriptor.addElement("InsureListUrl", true)
    descriptor.addElement("InsureMsg", true)
  }

  /**
   * Element serializers in index order; the nullable wrapper on slot 2 lets InsureMsg carry an
   * explicit null.
   */
  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      MobileInsurace.fieldSerializers[0]!!,
      StringSerializer,
      StringSerializer.nullable,
  )

  public override fun deserialize(decoder: Decoder): MobileInsurace = decoder.decodeStructure(descriptor) {
      val fieldSerializers = MobileInsurace.fieldSerializers
      var `acceptSup`: List<String>? = null
      var `insureListUrl`: String? = null
      var `insureMsg`: String? = null
      // Bit n is set once index n is decoded: 1 for AcceptSup, 2 for InsureListUrl and 4 for
      // InsureMsg.
      var `bitMask0`: Int = 0
      var `done`: Boolean = false
      while (!`done`) {
        // Loops until the decoder returns -1 for the end of the structure; any index outside 0 to
        // 2 throws UnknownFieldException.
        when (val `index` = `decodeElementIndex`(
        descriptor = descriptor)) {
          -1 -> {
            `done` = true
          }
          0 -> {
            `acceptSup` =
                `decodeSerializableElement`(
                descriptor = descriptor, index = 0, deserializer =
                fieldSerializers[0] as KSerializer<List<String>>, previousValue =
                `acceptSup`)
            `bitMask0` =
                `bitMask0` or 1
          }
          1 -> {
            `insureListUrl` =
                `decodeStringElement`(descriptor = descriptor, index = 1)
            `bitMask0` =
                `bitMask0` or 2
          }
          2 -> {
            `insureMsg` =
                `decodeNullableSerializableElement`(descriptor = descriptor, index = 2, deserializer =
                StringSerializer, previousValue = `insureMsg`)
            `bitMask0` =
                `bitMask0` or 4
          }
          else -> throw UnknownFieldException(`index`)
        }
      }
      // Unseen elements take the class defaults. Input holding only InsureListUrl "x" gives
      // bitMask0 2, so AcceptSup becomes a new empty list and InsureMsg becomes "". An explicit
      // null InsureMsg sets bit 4 and stays null.
      MobileInsurace(
          AcceptSup = if ((`bitMask0` and 0x1) == 0) arrayListOf<String>() else `acceptSup`!!,
          InsureListUrl = if ((`bitMask0` and 0x2) == 0) "" else `insureListUrl`!!,
          InsureMsg = if ((`bitMask0` and 0x4) == 0) "" else `insureMsg`,
      )
  }

  public override fun serialize(encoder: Encoder, `value`: MobileInsurace): Unit {
      val fieldSerializers = MobileInsurace.fieldSerializers
      return `encoder`.encodeStructure(descriptor) {
          val output = this
          // List equality means any empty AcceptSup counts as the default and is skipped, unless
          // the encoder asks for defaults, as Json does with encodeDefaults.
          if (`output`.`shouldEncodeElementDefault`(descriptor = descriptor, index = 0) ||
              `value`.`AcceptSup` != arrayListOf<String>()) {
              `output`.`encodeSerializableElement`(descriptor = descriptor, index = 0,
                  serializer = fieldSerializers[0] as KSerializer<List<String>>, value = `value`.`AcceptSup`)
          }
          if (`output`.`shouldEncodeElementDefault`(descriptor = descriptor, index = 1) ||
              `value`.`InsureListUrl` != "") {
              `output`.`encodeStringElement`(descriptor = descriptor, index = 1, value =
                  `value`.`InsureListUrl`)
          }
          // A null InsureMsg is not equal to "", so it is passed to the encoder rather than
          // skipped.
          if (`output`.`shouldEncodeElementDefault`(descriptor = descriptor, index = 2) ||
              `value`.`InsureMsg` != "") {
              `output`.`encodeNullableSerializableElement`(descriptor = descriptor, index = 2,
                  serializer = StringSerializer, value = `value`.`InsureMsg`)
          }
      }
  }

  public override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY

  private val EMPTY: Array<KSerializer<*>> = emptyArray<KSerializer<*>>()
}
