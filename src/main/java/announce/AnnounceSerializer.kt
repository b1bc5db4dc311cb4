/*
 * Converts Announce to and from a kotlinx.serialization format by walking its five elements in the
 * fixed order title, text, cookie, url, exp. The descriptor built once in the object fixes element
 * names and indices. deserialize records each element it reads in a bit mask, and rejects the
 * result unless all five were seen, so every key must be present even though its value may be
 * null. serialize writes all five, nulls included. The file-level annotations let it call
 * library-internal helpers such as throwMissingFieldException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
package announce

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
import kotlinx.serialization.internal.throwMissingFieldException

@Suppress("UNCHECKED_CAST")
object AnnounceSerializer : GeneratedSerializer<Announce> {
  /**
   * Element order here defines the indices 0 to 4 used by deserialize and serialize, and the mask
   * bit 1 shl index, so adding or reordering an element means changing all three places.
   */
  private val classDescriptor = PluginGeneratedSerialDescriptor(serialName = "tw.com.quavazo.shared24h.network.model.announce.Announce", generatedSerializer = this, elementsCount = 5).apply {
    addElement(name = "title", isOptional = false)
    addElement(name = "text", isOptional = false)
    addElement(name = "cookie", isOptional = false)
    addElement(name = "url", isOptional = false)
    addElement(name = "exp", isOptional = false)
  }

  override val descriptor: SerialDescriptor
      get() = AnnounceSerializer.classDescriptor

  /**
   * Each element is wrapped with nullable so a null value is accepted. Slot 3 comes from
   * Announce.childSerializers, so the same list serializer is used as in deserialize and
   * serialize, and the others use the built-in String serializer.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    val  Announce_childSerializers = Announce.childSerializers
    val tmpSerializer3 = (Announce_childSerializers[3] as KSerializer<List<String>>).nullable
    return arrayOf(String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, tmpSerializer3, String.serializer().nullable)
  }

  override fun deserialize(decoder: Decoder): Announce {
    val inputComposite = decoder.beginStructure(descriptor = AnnounceSerializer.classDescriptor)
    val  Announce_childSerializers = Announce.childSerializers
    // Bit i is set once element i has been read. For example, input holding only title and url
    // gives 0x1 or 0x8 = 0x9.
    var readFieldsMarker = 0
    var localtitle: String? = null
    var localtext: String? = null
    var localcookie: String? = null
    var localurl: List<String>? = null
    var localexp: String? = null
    var doCurrentElementIndex = true
    while (doCurrentElementIndex) {
      // Returns element indices in whatever order the input holds the keys, then DECODE_DONE,
      // which ends the loop. Any other index outside 0 to 4 ends in UnknownFieldException.
      val currentElementIndexOrDONE = inputComposite.decodeElementIndex(descriptor = AnnounceSerializer.classDescriptor)
      when (currentElementIndexOrDONE) {
        CompositeDecoder.DECODE_DONE -> {
          doCurrentElementIndex = false
        }
        0 -> {
          localtitle = inputComposite.decodeNullableSerializableElement(descriptor = AnnounceSerializer.classDescriptor, index = 0, deserializer = String.serializer(), previousValue = localtitle)
          readFieldsMarker = readFieldsMarker or 0x1
        }
        1 -> {
          localtext = inputComposite.decodeNullableSerializableElement(descriptor = AnnounceSerializer.classDescriptor, index = 1, deserializer = String.serializer(), previousValue = localtext)
          readFieldsMarker = readFieldsMarker or 0x2
        }
        2 -> {
          localcookie = inputComposite.decodeNullableSerializableElement(descriptor = AnnounceSerializer.classDescriptor, index = 2, deserializer = String.serializer(), previousValue = localcookie)
          readFieldsMarker = readFieldsMarker or 0x4
        }
        3 -> {
          // The unchecked cast holds because slot 3 of Announce.childSerializers is a
          // list-of-String serializer.
          localurl = inputComposite.decodeNullableSerializableElement(descriptor = AnnounceSerializer.classDescriptor, index = 3, deserializer = Announce_childSerializers[3] as KSerializer<List<String>>, previousValue = localurl)
          readFieldsMarker = readFieldsMarker or 0x8
        }
        4 -> {
          localexp = inputComposite.decodeNullableSerializableElement(descriptor = AnnounceSerializer.classDescriptor, index = 4, deserializer = String.serializer(), previousValue = localexp)
          readFieldsMarker = readFieldsMarker or 0x10
        }
        else -> throw UnknownFieldException(currentElementIndexOrDONE)
      }
    }
    // The structure is closed before the check, so the mask reflects every key in the object.
    inputComposite.endStructure(descriptor = AnnounceSerializer.classDescriptor)
    // 0x1f is the five low bits. Continuing the example, 0x9 fails and the exception names text,
    // cookie and exp as missing, while an explicit null still sets its bit and passes.
    if ((readFieldsMarker and 0x1f) != 0x1f) throwMissingFieldException(readFieldsMarker, 0x1f, AnnounceSerializer.classDescriptor)
    return Announce(title = localtitle, text = localtext, cookie = localcookie, url = localurl, exp = localexp)
  }

  override fun serialize(encoder: Encoder, value: Announce) {
    val outputComposite = encoder.beginStructure(descriptor = AnnounceSerializer.classDescriptor)
    val  Announce_childSerializers = Announce.childSerializers
    // Writes all five elements in index order, nulls included, so the output carries every key the
    // decoder requires.
    outputComposite.encodeNullableSerializableElement(descriptor = AnnounceSerializer.classDescriptor, index = 0, serializer = String.serializer(), value = value.title)
    outputComposite.encodeNullableSerializableElement(descriptor = AnnounceSerializer.classDescriptor, index = 1, serializer = String.serializer(), value = value.text)
    outputComposite.encodeNullableSerializableElement(descriptor = AnnounceSerializer.classDescriptor, index = 2, serializer = String.serializer(), value = value.cookie)
    outputComposite.encodeNullableSerializableElement(descriptor = AnnounceSerializer.classDescriptor, index = 3, serializer = Announce_childSerializers[3] as KSerializer<List<String>>, value = value.url)
    outputComposite.encodeNullableSerializableElement(descriptor = AnnounceSerializer.classDescriptor, index = 4, serializer = String.serializer(), value = value.exp)
    outputComposite.endStructure(descriptor = AnnounceSerializer.classDescriptor)
  }

  /**
   * Announce has no type parameters, so there are no serializers to report.
   */
  override fun typeParametersSerializers(): Array<KSerializer<*>> {
    return emptyArray<KSerializer<*>>()
  }
}
