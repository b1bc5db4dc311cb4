/*
 * Encodes and decodes CsMessage as three elements, Announce, NewTag and MobileBindNotice, all of
 * which accept null. Only Announce is optional: when absent from the input it keeps its default of
 * null, and on output a null Announce is left out unless the format asks for defaults. NewTag and
 * MobileBindNotice must appear as keys, though their values may be null. Nested values go through
 * AnnounceSerializer, MobileBindNoticeSerializer and the list serializer in
 * CsMessage.childSerializers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
package announce

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@Suppress("UNCHECKED_CAST")
object CsMessageSerializer : GeneratedSerializer<CsMessage> {
  private val classDescriptor = PluginGeneratedSerialDescriptor(serialName = "tw.com.quavazo.shared24h.network.model.announce.CsMessage", generatedSerializer = this, elementsCount = 3).apply {
    // isOptional true is what lets the missing-field check below ignore bit 0x1.
    addElement(name = "Announce", isOptional = true)
    addElement(name = "NewTag", isOptional = false)
    addElement(name = "MobileBindNotice", isOptional = false)
  }

  override val descriptor: SerialDescriptor
      get() = CsMessageSerializer.classDescriptor

  /**
   * All three are wrapped with nullable to match the nullable properties. Slot 1 of
   * CsMessage.childSerializers holds the list-of-NewTage serializer.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    val  CsMessage_childSerializers = CsMessage.childSerializers
    val tmpSerializer0 = AnnounceSerializer.nullable
    val tmpSerializer1 = (CsMessage_childSerializers[1] as KSerializer<List<NewTage>>).nullable
    val tmpSerializer2 = MobileBindNoticeSerializer.nullable
    return arrayOf(tmpSerializer0, tmpSerializer1, tmpSerializer2)
  }

  override fun deserialize(decoder: Decoder): CsMessage {
    val inputComposite = decoder.beginStructure(descriptor = CsMessageSerializer.classDescriptor)
    var  CsMessage_childSerializers = CsMessage.childSerializers
    var readFieldsMarker = 0
    // Starts as null, which equals the property's default, so an absent Announce key gives the
    // same result as the constructor default.
    var localannounce: Announce? = null
    var localnewTags: List<NewTage>? = null
    var localmobileBindNotice: MobileBindNotice? = null
    var doCurrentElementIndex = true
    while (doCurrentElementIndex) {
      val currentElementIndexOrDONE = inputComposite.decodeElementIndex(descriptor = CsMessageSerializer.classDescriptor)
      when (currentElementIndexOrDONE) {
        CompositeDecoder.DECODE_DONE -> {
          doCurrentElementIndex = false
        }
        0 -> {
          localannounce = inputComposite.decodeNullableSerializableElement(descriptor = CsMessageSerializer.classDescriptor, index = 0, deserializer = AnnounceSerializer,  previousValue = localannounce)
          readFieldsMarker = readFieldsMarker or 0x1
        }
        1 -> {
          // The unchecked cast relies on slot 1 of CsMessage.childSerializers being a list
          // serializer of NewTage.
          localnewTags = inputComposite.decodeNullableSerializableElement(descriptor = CsMessageSerializer.classDescriptor, index = 1, deserializer = CsMessage_childSerializers[1] as KSerializer<List<NewTage>>, previousValue = localnewTags)
          readFieldsMarker = readFieldsMarker or 0x2
        }
        2 -> {
          localmobileBindNotice = inputComposite.decodeNullableSerializableElement(descriptor = CsMessageSerializer.classDescriptor, index = 2, deserializer = MobileBindNoticeSerializer, previousValue = localmobileBindNotice)
          readFieldsMarker = readFieldsMarker or 0x4
        }
        else -> throw UnknownFieldException(currentElementIndexOrDONE)
      }
    }
    inputComposite.endStructure(descriptor = CsMessageSerializer.classDescriptor)
    // 0x6 covers only NewTag and MobileBindNotice. For example, input with just Announce and
    // NewTag gives 0x3, 0x3 and 0x6 is 0x2, and the exception names MobileBindNotice.
    if ((readFieldsMarker and 0x6) != 0x6) throwMissingFieldException(readFieldsMarker, 0x6, CsMessageSerializer.classDescriptor)
    return CsMessage(Announce = localannounce, NewTag = localnewTags, MobileBindNotice = localmobileBindNotice)
  }

  override fun serialize(encoder: Encoder, value: CsMessage) {
    val outputComposite = encoder.beginStructure(descriptor = CsMessageSerializer.classDescriptor)
    val localannounce = value.Announce
    // Asked before writing so the format decides whether an element holding its default is still
    // emitted.
    val shouldEncodeElementDefault0 = outputComposite.shouldEncodeElementDefault(descriptor = CsMessageSerializer.classDescriptor,index =  0)
    val  CsMessage_childSerializers = CsMessage.childSerializers
    // Written when the format wants defaults or when the value is non-null. A null Announce under
    // a format that skips defaults produces no key, which decodes back to null.
    if (!(!shouldEncodeElementDefault0 && localannounce == null)) outputComposite.encodeNullableSerializableElement(descriptor = CsMessageSerializer.classDescriptor, index = 0, serializer = AnnounceSerializer, value = localannounce)
    // NewTag and MobileBindNotice are always written, nulls included, because the decoder requires
    // both keys.
    outputComposite.encodeNullableSerializableElement(descriptor = CsMessageSerializer.classDescriptor, index = 1, serializer = CsMessage_childSerializers[1] as KSerializer<List<NewTage>>, value = value.NewTag)
    outputComposite.encodeNullableSerializableElement(descriptor = CsMessageSerializer.classDescriptor, index = 2, serializer = MobileBindNoticeSerializer, value = value.MobileBindNotice)
    outputComposite.endStructure(descriptor = CsMessageSerializer.classDescriptor)
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> {
    return emptyArray<KSerializer<*>>()
  }
}
