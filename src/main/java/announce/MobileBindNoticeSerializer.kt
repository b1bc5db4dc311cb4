/*
 * Encodes and decodes MobileBindNotice as a structure of title, text and url, all required and
 * none nullable. Both strings go through the primitive string element calls, and url uses the list
 * serializer kept in slot 2 of MobileBindNotice.childSerializers. Decoding fills locals in
 * whatever order keys arrive, records each in a bit mask and builds the object only when all three
 * were read. Encoding writes the three in index order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
package announce

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@Suppress("UNCHECKED_CAST")
object MobileBindNoticeSerializer : GeneratedSerializer<MobileBindNotice> {
  /**
   * Indices 0, 1 and 2 set here tie the when branches, the mask bits and the encode calls
   * together.
   */
  private val classDescriptor = PluginGeneratedSerialDescriptor(serialName = "tw.com.quavazo.shared24h.network.model.announce.MobileBindNotice", generatedSerializer = this, elementsCount = 3).apply {
    addElement(name = "title", isOptional = false)
    addElement(name = "text", isOptional = false)
    addElement(name = "url", isOptional = false)
  }

  override val descriptor: SerialDescriptor
      get() = MobileBindNoticeSerializer.classDescriptor

  override fun childSerializers(): Array<KSerializer<*>> {
    val  MobileBindNotice_childSerializers = MobileBindNotice.childSerializers
    // The non-null assertion relies on slot 2 being filled. Slots 0 and 1 are null there because
    // the strings need no entry.
    val tmpSerializer0 = MobileBindNotice_childSerializers[2]!!
    return arrayOf(String.serializer(), String.serializer(), tmpSerializer0)
  }

  override fun deserialize(decoder: Decoder): MobileBindNotice {
    val inputComposite = decoder.beginStructure(descriptor = MobileBindNoticeSerializer.classDescriptor)
    var  MobileBindNotice_childSerializers = MobileBindNotice.childSerializers
    var readFieldsMarker = 0
    var locallocal: String? = null
    var localtext: String? = null
    var locallocalList: List<String>? = null
    var doCurrentElementIndex = true
    while (doCurrentElementIndex) {
      // Keys may arrive in any order. The loop ends only when the decoder reports DECODE_DONE, and
      // an index beyond 2 ends in UnknownFieldException.
      val currentElementIndexOrDONE = inputComposite.decodeElementIndex(descriptor = MobileBindNoticeSerializer.classDescriptor)
      when (currentElementIndexOrDONE) {
        CompositeDecoder.DECODE_DONE -> {
          doCurrentElementIndex = false
        }
        0 -> {
          // decodeStringElement yields a String, never null.
          locallocal = inputComposite.decodeStringElement(descriptor = MobileBindNoticeSerializer.classDescriptor, index = 0)
          readFieldsMarker = readFieldsMarker or 0x1
        }
        1 -> {
          localtext = inputComposite.decodeStringElement(descriptor = MobileBindNoticeSerializer.classDescriptor, index = 1)
          readFieldsMarker = readFieldsMarker or 0x2
        }
        2 -> {
          // The unchecked cast relies on slot 2 of MobileBindNotice.childSerializers being the
          // list-of-String serializer.
          locallocalList = inputComposite.decodeSerializableElement(descriptor = MobileBindNoticeSerializer.classDescriptor, index = 2, deserializer = MobileBindNotice_childSerializers[2] as KSerializer<List<String>>, previousValue = locallocalList)
          readFieldsMarker = readFieldsMarker or 0x4
        }
        else -> throw UnknownFieldException(currentElementIndexOrDONE)
      }
    }
    inputComposite.endStructure(descriptor = MobileBindNoticeSerializer.classDescriptor)
    // 0x7 needs all three bits. For example, title and url without text give 0x5, and the
    // exception names text.
    if ((readFieldsMarker and 0x7) != 0x7) throwMissingFieldException(readFieldsMarker, 0x7, MobileBindNoticeSerializer.classDescriptor)
    // The assertions cannot fail, because the mask check has already thrown unless each local was
    // assigned.
    return MobileBindNotice(title = locallocal!!, text = localtext!!, url = locallocalList!!)
  }

  override fun serialize(encoder: Encoder, value: MobileBindNotice) {
    val outputComposite = encoder.beginStructure(descriptor = MobileBindNoticeSerializer.classDescriptor)
    val  MobileBindNotice_childSerializers = MobileBindNotice.childSerializers
    // All three elements are written every time, matching the decoder's requirement that each key
    // be present.
    outputComposite.encodeStringElement(descriptor = MobileBindNoticeSerializer.classDescriptor, index = 0, value = value.title)
    outputComposite.encodeStringElement(descriptor = MobileBindNoticeSerializer.classDescriptor, index = 1, value = value.text)
    outputComposite.encodeSerializableElement(descriptor = MobileBindNoticeSerializer.classDescriptor, index = 2, serializer = MobileBindNotice_childSerializers[2] as KSerializer<List<String>>, value = value.url)
    outputComposite.endStructure(descriptor = MobileBindNoticeSerializer.classDescriptor)
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> {
    return emptyArray<KSerializer<*>>()
  }
}
