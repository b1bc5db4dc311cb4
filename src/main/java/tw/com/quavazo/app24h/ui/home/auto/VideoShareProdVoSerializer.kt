/*
 * Encodes and decodes VideoShareProdVo as a structure of five required string fields, indexed 0 to
 * 4: prodId, prodPrice, prodName, prodImg and prodUrl. The descriptor built at initialization
 * names those elements, and serialize writes them by the same indices. deserialize accepts
 * elements in whatever order the decoder yields them and records each one in a bitmask before
 * building the object. The file-level suppressions let the code use kotlinx.serialization
 * internals such as PluginGeneratedSerialDescriptor and throwMissingFieldException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.app24h.ui.home.auto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
public object VideoShareProdVoSerializer : GeneratedSerializer<VideoShareProdVo> {
  public override val descriptor: SerialDescriptor

  init {
    val serialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.ui.home.auto.VideoShareProdVo", this,
            5)
    // The false argument marks the element as not optional, which is why deserialize demands all
    // five.
    serialDescriptor.addElement("prodId", false)
    serialDescriptor.addElement("prodPrice", false)
    serialDescriptor.addElement("prodName", false)
    serialDescriptor.addElement("prodImg", false)
    serialDescriptor.addElement("prodUrl", false)
    descriptor = serialDescriptor
  }

  /**
   * The order must match the element indices declared in init, one string serializer per index.
   */
  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      String.Companion.serializer(),
      String.Companion.serializer(),
      String.Companion.serializer(),
      String.Companion.serializer(),
      String.Companion.serializer()
  )

  public override fun serialize(encoder: Encoder, `value`: VideoShareProdVo): Unit {
    val descriptor = this.descriptor
    val output = encoder.beginStructure(descriptor)
    output.encodeStringElement(descriptor, 0, value.prodId)
    output.encodeStringElement(descriptor, 1, value.prodPrice)
    output.encodeStringElement(descriptor, 2, value.prodName)
    output.encodeStringElement(descriptor, 3, value.prodImg)
    output.encodeStringElement(descriptor, 4, value.prodUrl)
    output.endStructure(descriptor)
  }

  public override fun deserialize(decoder: Decoder): VideoShareProdVo {
    val descriptor = this.descriptor
    var index: Int
    var seen = 0
    var prodId: String? = null
    var prodPrice: String? = null
    var prodName: String? = null
    var prodImg: String? = null
    var prodUrl: String? = null
    val input = decoder.beginStructure(descriptor)
    loop@ while(true) {
       // decodeElementIndex returns the index of the next element present, or -1 once the
       // structure ends. Any other value falls to the else branch and throws.
       index = input.decodeElementIndex(descriptor)
       when (index) {
        // A repeated element overwrites the earlier value, and its bit is already set, so it is
        // not counted twice.
        0 -> {
          prodId = input.decodeStringElement(descriptor, 0)
          // Indices 0 to 4 set bits 1, 2, 4, 8 and 16, so seeing all five gives 31.
          seen = seen or 1
        }
        1 -> {
          prodPrice = input.decodeStringElement(descriptor, 1)
          seen = seen or 2
        }
        2 -> {
          prodName = input.decodeStringElement(descriptor, 2)
          seen = seen or 4
        }
        3 -> {
          prodImg = input.decodeStringElement(descriptor, 3)
          seen = seen or 8
        }
        4 -> {
          prodUrl = input.decodeStringElement(descriptor, 4)
          seen = seen or 16
        }
        -1 -> break@loop
        else -> throw UnknownFieldException(index)
      }
    }
    input.endStructure(descriptor)
    // every field is required
    if (seen != 31) {
      // Input that lacks only prodUrl leaves seen at 15. The missing bit 16 identifies prodUrl in
      // the exception.
      throwMissingFieldException(seen, 31, descriptor)
    }
    // Every !! here succeeds, because seen equal to 31 means each variable was assigned.
    return VideoShareProdVo(
    prodId = prodId!!,
    prodPrice = prodPrice!!,
    prodName = prodName!!,
    prodImg = prodImg!!,
    prodUrl = prodUrl!!,
    )
  }

  public override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
