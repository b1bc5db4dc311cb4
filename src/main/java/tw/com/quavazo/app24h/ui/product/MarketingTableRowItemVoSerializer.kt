/*
 * Serializes MarketingTableRowItemVo as a three-element structure. Index 0 is title, a list of
 * MarketingLinkVo, and indices 1 and 2 are column1 and column2, each a nullable MarketingLinkVo.
 * The list serializer is entry 0 of the class's cached field serializers, and the columns use
 * MarketingLinkVoSerializer made nullable. deserialize reads elements in whatever order
 * decodeElementIndex yields until it returns -1, records each in a bitmask and throws if any is
 * absent. serialize writes all three in index order. The descriptor, childSerializers and both
 * methods must keep the same order and count.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR", "EXPOSED_PARAMETER_TYPE")
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
@Serializer(forClass = MarketingTableRowItemVo::class)
object MarketingTableRowItemVoSerializer : GeneratedSerializer<MarketingTableRowItemVo> {
   /**
    * The count 3 must equal the number of addElement calls. Every element is marked not optional,
    * so each must appear in the input even when its value is null.
    */
   override val descriptor =
       PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.ui.product.MarketingTableRowItemVo", this, 3).apply {
           addElement("title", false)
           addElement("column1", false)
           addElement("column2", false)
       }
   /**
    * Entry 0 of the cached field serializers is the same list serializer that deserialize and
    * serialize use for title, so all three paths agree.
    */
   override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
       MarketingTableRowItemVo.`$cachedFieldSerializers`[0].value, MarketingLinkVoSerializer.nullable,
       MarketingLinkVoSerializer.nullable
   )
   override fun deserialize(decoder: Decoder): MarketingTableRowItemVo {
       val dec = decoder.beginStructure(descriptor)
       val `$cachedFieldSerializers` = MarketingTableRowItemVo.`$cachedFieldSerializers`
       var slot0: MutableList<MarketingLinkVo>? = null
       var slot1: MarketingLinkVo? = null
       var slot2: MarketingLinkVo? = null
       // Bits 1, 2 and 4 stand for title, column1 and column2, so 7 means all were read. For
       // example, input lacking column2 ends with 3 and throws.
       var seen = 0
       var `input$pos`: Boolean = true
       while (`input$pos`) {
           when (val index = dec.decodeElementIndex(descriptor)) {
               -1 -> `input$pos` = false
               0 -> {
                   slot0 = dec.decodeSerializableElement(
                       descriptor,
                       0,
                       `$cachedFieldSerializers`[0].value,
                       slot0
                   )
                   seen = seen or 1
               }
               1 -> {
                   slot1 = dec.decodeNullableSerializableElement<MarketingLinkVo>(
                       descriptor,
                       1,
                       MarketingLinkVoSerializer,
                       slot1
                   )
                   seen = seen or 2
               }
               2 -> {
                   slot2 = dec.decodeNullableSerializableElement<MarketingLinkVo>(
                       descriptor,
                       2,
                       MarketingLinkVoSerializer,
                       slot2
                   )
                   seen = seen or 4
               }
               else -> throw UnknownFieldException(index)
           }
       }
       dec.endStructure(descriptor)
       // All three elements are required
       if (seen != 7) throwMissingFieldException(seen, 7, descriptor)
       // slot0!! cannot fail once seen is 7, because bit 1 is set only after slot0 is assigned
       // from a non-nullable decode.
       return MarketingTableRowItemVo(
           title = slot0!!,
           column1 = slot1,
           column2 = slot2,
       )
   }
   override fun serialize(encoder: Encoder, value: MarketingTableRowItemVo) {
       val enc = encoder.beginStructure(descriptor)
       enc.encodeSerializableElement(descriptor, 0, MarketingTableRowItemVo.`$cachedFieldSerializers`[0].value,
           value.title)
       enc.encodeNullableSerializableElement(descriptor, 1, MarketingLinkVoSerializer, value.column1)
       enc.encodeNullableSerializableElement(descriptor, 2, MarketingLinkVoSerializer, value.column2)
       enc.endStructure(descriptor)
   }
}
