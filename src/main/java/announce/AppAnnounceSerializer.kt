/*
 * Encodes and decodes AppAnnounce as a three-element structure: order_important, order_list and
 * system_maintenance. The nested objects go through serializers obtained once from OrderImportant
 * and SystemMaintenance and held in file-private values, while the list uses the entry in
 * AppAnnounce.childSerializers. Decoding collects each element into a nullable local, tracks reads
 * in a bit mask and builds the object only when all three were read. Encoding writes all three in
 * index order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
package announce

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@Suppress("UNCHECKED_CAST")
object AppAnnounceSerializer : GeneratedSerializer<AppAnnounce> {
  /**
   * Indices 0, 1 and 2 assigned here match the when branches, the mask bits 0x1, 0x2 and 0x4, and
   * the encode order.
   */
  private val classDescriptor = PluginGeneratedSerialDescriptor(serialName = "tw.com.quavazo.shared24h.network.model.announce.AppAnnounce", generatedSerializer = this, elementsCount = 3).apply {
    addElement(name = "order_important", isOptional = false)
    addElement(name = "order_list", isOptional = false)
    addElement(name = "system_maintenance", isOptional = false)
  }

  override val descriptor: SerialDescriptor
      get() = AppAnnounceSerializer.classDescriptor

  override fun childSerializers(): Array<KSerializer<*>> {
    // The non-null assertion relies on slot 1 of AppAnnounce.childSerializers holding the list
    // serializer. Slots 0 and 2 are null there, so the nested serializers come from the
    // file-private values instead.
    val tmpSerializer0 = AppAnnounce.childSerializers[1]!!
    return arrayOf(OrderImportantSerializer, tmpSerializer0, SystemMaintenanceSerializer)
  }

  override fun deserialize(decoder: Decoder): AppAnnounce {
    val inputComposite = decoder.beginStructure(descriptor = AppAnnounceSerializer.classDescriptor)
    var  AppAnnounce_childSerializers = AppAnnounce.childSerializers
    var readFieldsMarker = 0
    // These locals start as null only to mark an element as not yet read. The element values
    // themselves are non-nullable.
    var localorderImportant: OrderImportant? = null
    var locallocalList: List<String>? = null
    var localsystemMaintenance: SystemMaintenance? = null
    var doCurrentElementIndex = true
    while (doCurrentElementIndex) {
      val currentElementIndexOrDONE = inputComposite.decodeElementIndex(descriptor = AppAnnounceSerializer.classDescriptor)
      when (currentElementIndexOrDONE) {
        CompositeDecoder.DECODE_DONE -> {
          doCurrentElementIndex = false
        }
        0 -> {
          // Non-nullable decode: the element must decode to an actual OrderImportant value.
          localorderImportant = inputComposite.decodeSerializableElement(descriptor = AppAnnounceSerializer.classDescriptor, index = 0, deserializer = OrderImportantSerializer,  previousValue = localorderImportant)
          readFieldsMarker = readFieldsMarker or 0x1
        }
        1 -> {
          locallocalList = inputComposite.decodeSerializableElement(descriptor = AppAnnounceSerializer.classDescriptor, index = 1, deserializer = AppAnnounce_childSerializers[1] as KSerializer<List<String>>, previousValue = locallocalList)
          readFieldsMarker = readFieldsMarker or 0x2
        }
        2 -> {
          localsystemMaintenance = inputComposite.decodeSerializableElement(descriptor = AppAnnounceSerializer.classDescriptor, index = 2, deserializer = SystemMaintenanceSerializer, previousValue = localsystemMaintenance)
          readFieldsMarker = readFieldsMarker or 0x4
        }
        else -> throw UnknownFieldException(currentElementIndexOrDONE)
      }
    }
    inputComposite.endStructure(descriptor = AppAnnounceSerializer.classDescriptor)
    // 0x7 needs all three bits. For example, input with only order_list and system_maintenance
    // gives 0x6, and the exception names order_important.
    if ((readFieldsMarker and 0x7) != 0x7) throwMissingFieldException(readFieldsMarker, 0x7, AppAnnounceSerializer.classDescriptor)
    // The assertions cannot fail here, because the mask check above has already thrown unless each
    // local was assigned.
    return AppAnnounce(order_important = localorderImportant!!, order_list = locallocalList!!, system_maintenance = localsystemMaintenance!!)
  }

  override fun serialize(encoder: Encoder, value: AppAnnounce) {
    val outputComposite = encoder.beginStructure(descriptor = AppAnnounceSerializer.classDescriptor)
    val  AppAnnounce_childSerializers = AppAnnounce.childSerializers
    // Every element is written unconditionally, matching the decoder's demand that all three be
    // present.
    outputComposite.encodeSerializableElement(descriptor = AppAnnounceSerializer.classDescriptor, index = 0, serializer = OrderImportantSerializer, value = value.order_important)
    outputComposite.encodeSerializableElement(descriptor = AppAnnounceSerializer.classDescriptor, index = 1, serializer = AppAnnounce_childSerializers[1] as KSerializer<List<String>>, value = value.order_list)
    outputComposite.encodeSerializableElement(descriptor = AppAnnounceSerializer.classDescriptor, index = 2, serializer = SystemMaintenanceSerializer, value = value.system_maintenance)
    outputComposite.endStructure(descriptor = AppAnnounceSerializer.classDescriptor)
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> {
    return emptyArray<KSerializer<*>>()
  }
}

/**
 * Fetched once when the file's values are initialised, then reused by childSerializers,
 * deserialize and serialize.
 */
private val OrderImportantSerializer = OrderImportant.serializer()
private val SystemMaintenanceSerializer = SystemMaintenance.serializer()
