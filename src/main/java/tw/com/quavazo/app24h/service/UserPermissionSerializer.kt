/*
 * Converts UserPermission to and from a kotlinx format as a structure of five required elements.
 * Decoding takes elements in the order the decoder reports them, records each one seen in a
 * bitmask and hands that mask to UserPermission's checking constructor, so missing fields fail
 * there. Encoding always writes all five in index order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.app24h.service

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object UserPermissionSerializer : GeneratedSerializer<UserPermission> {
  override val descriptor: SerialDescriptor
  
  init {
    // The count of 5 and the order of the addElement calls fix the indices 0 to 4 used below;
    // false marks every element as not optional.
    val serialDesc = PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.service.UserPermission", this, 5)
    serialDesc.addElement("codePush", false)
    serialDesc.addElement("log", false)
    serialDesc.addElement("search", false)
    serialDesc.addElement("api", false)
    serialDesc.addElement("webView", false)
    descriptor = serialDesc
  }
  
  override fun childSerializers(): Array<KSerializer<*>> {
    // Entries follow descriptor index order, and api reuses UserPermission's lazily built list
    // serializer.
    return arrayOf(Boolean.serializer(), Boolean.serializer(), Boolean.serializer(), UserPermission.serializers[3]!!.value as KSerializer<*>, Boolean.serializer())
  }
  
  @Suppress("UNCHECKED_CAST")
  override fun deserialize(decoder: Decoder): UserPermission {
    val desc = descriptor
    val composite = decoder.beginStructure(desc)
    val serializers = UserPermission.serializers
    var shouldContinue = true
    var index = 0
    var codePush = false
    var log = false
    var search = false
    var api: kotlin.collections.List<kotlin.Any?>? = null
    var webView = false
    while (shouldContinue) {
      // If an index comes back twice, a boolean is overwritten by the later value.
      val elementIndex = composite.decodeElementIndex(desc)
      when (elementIndex) {
        -1 -> shouldContinue = false
        0 -> {
          codePush = composite.decodeBooleanElement(desc, 0)
          index = index or 1
        }
        1 -> {
          log = composite.decodeBooleanElement(desc, 1)
          index = index or 2
        }
        2 -> {
          search = composite.decodeBooleanElement(desc, 2)
          index = index or 4
        }
        3 -> {
          // The api decoded so far is passed as the previous value for this element.
          api = composite.decodeNullableSerializableElement(desc, 3, serializers[3]!!.value as KSerializer<kotlin.collections.List<kotlin.Any?>>, api)
          index = index or 8
        }
        4 -> {
          webView = composite.decodeBooleanElement(desc, 4)
          index = index or 16
        }
        else -> throw UnknownFieldException(elementIndex)
      }
    }
    composite.endStructure(desc)
    // For example, input lacking webView yields 15, and the constructor throws a missing field
    // exception.
    return UserPermission(index, codePush, log, search, api, webView)
  }
  
  @Suppress("UNCHECKED_CAST")
  override fun serialize(encoder: Encoder, value: UserPermission) {
    val desc = descriptor
    val composite = encoder.beginStructure(desc)
    val serializers = UserPermission.serializers
    composite.encodeBooleanElement(desc, 0, value.codePush)
    composite.encodeBooleanElement(desc, 1, value.log)
    composite.encodeBooleanElement(desc, 2, value.search)
    // A null api still goes through the nullable path instead of being skipped.
    composite.encodeNullableSerializableElement(desc, 3, serializers[3]!!.value as KSerializer<kotlin.collections.List<kotlin.Any?>>, value.api)
    composite.encodeBooleanElement(desc, 4, value.webView)
    composite.endStructure(desc)
  }
  
  /**
   * UserPermission has no type parameters, so this is empty.
   */
  override fun typeParametersSerializers(): Array<KSerializer<*>> = arrayOf()
}
