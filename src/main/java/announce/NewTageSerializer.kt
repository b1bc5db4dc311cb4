/*
 * Encodes and decodes NewTage as two required, non-null string elements, subject then exp. No
 * nested serializers are involved, so both strings are read and written directly through the
 * string element calls and NewTage needs no childSerializers table. Decoding records each read in
 * a two-bit mask and builds the object only when both were seen.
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

object NewTageSerializer : GeneratedSerializer<NewTage> {
  /**
   * A getter rather than a stored value, so it returns classDescriptor even though that property
   * is declared below.
   */
  override val descriptor: SerialDescriptor
      get() = NewTageSerializer.classDescriptor

  /**
   * Index 0 is subject and index 1 is exp. The when branches, the mask bits 0x1 and 0x2, and the
   * encode order all follow this.
   */
  private val classDescriptor = PluginGeneratedSerialDescriptor(serialName = "tw.com.quavazo.shared24h.network.model.announce.NewTage", generatedSerializer = this, elementsCount = 2).apply {
    addElement(name = "subject", isOptional = false)
    addElement(name = "exp", isOptional = false)
  }

  override fun childSerializers(): Array<KSerializer<*>> {
    return arrayOf(String.serializer(), String.serializer())
  }

  override fun deserialize(decoder: Decoder): NewTage {
    val inputComposite = decoder.beginStructure(descriptor = NewTageSerializer.classDescriptor)
    var readFieldsMarker = 0
    var locallocal: String? = null
    var localexp: String? = null
    var doCurrentElementIndex = true
    while (doCurrentElementIndex) {
      // Any index other than DECODE_DONE, 0 or 1 ends in UnknownFieldException.
      val currentElementIndexOrDONE = inputComposite.decodeElementIndex(descriptor = NewTageSerializer.classDescriptor)
      when (currentElementIndexOrDONE) {
        CompositeDecoder.DECODE_DONE -> {
          doCurrentElementIndex = false
        }
        0 -> {
          locallocal = inputComposite.decodeStringElement(descriptor = NewTageSerializer.classDescriptor, index = 0)
          readFieldsMarker = readFieldsMarker or 0x1
        }
        1 -> {
          localexp = inputComposite.decodeStringElement(descriptor = NewTageSerializer.classDescriptor, index = 1)
          readFieldsMarker = readFieldsMarker or 0x2
        }
        else -> throw UnknownFieldException(currentElementIndexOrDONE)
      }
    }
    inputComposite.endStructure(descriptor = NewTageSerializer.classDescriptor)
    // 0x3 needs both bits. For example, input with only subject gives 0x1, and the exception names
    // exp.
    if ((readFieldsMarker and 0x3) != 0x3) throwMissingFieldException(readFieldsMarker, 0x3, NewTageSerializer.classDescriptor)
    // Both assertions hold because the mask check above has already thrown unless each local was
    // assigned.
    return NewTage(subject = locallocal!!, exp = localexp!!)
  }

  override fun serialize(encoder: Encoder, value: NewTage) {
    val outputComposite = encoder.beginStructure(descriptor = NewTageSerializer.classDescriptor)
    // Both elements are always written, so the output carries every key the decoder demands.
    outputComposite.encodeStringElement(descriptor = NewTageSerializer.classDescriptor, index = 0, value = value.subject)
    outputComposite.encodeStringElement(descriptor = NewTageSerializer.classDescriptor, index = 1, value = value.exp)
    outputComposite.endStructure(descriptor = NewTageSerializer.classDescriptor)
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> {
    return emptyArray<KSerializer<*>>()
  }
}
