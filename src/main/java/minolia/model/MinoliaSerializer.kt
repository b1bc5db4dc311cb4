/*
 * Converts Minolia to and from a twelve-element structure whose snake_case keys are all required.
 * Strings and doubles use the primitive element calls. ref_item_list goes through a list
 * serializer that each method builds from AggregatedRecommendItem.serializer(). deserialize fills
 * local variables as indices arrive, sets bit i of bitMask for element i, and after the structure
 * ends fails unless all twelve bits are set. serialize writes all twelve elements in index order
 * and skips none, since none is optional.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
package minolia.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Maps snake_case keys to the properties of the same names. Descriptor index i, childSerializers
 * entry i, the when branch for i and the encode call for i must all refer to the same field.
 */
object MinoliaSerializer : GeneratedSerializer<Minolia> {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.minolia.Minolia", this, 12).also { descriptor ->
        descriptor.addElement("category_code", isOptional = false)
        descriptor.addElement("goods_img_url", isOptional = false)
        descriptor.addElement("goods_page_url", isOptional = false)
        descriptor.addElement("group_category_code", isOptional = false)
        descriptor.addElement("id", isOptional = false)
        descriptor.addElement("msg", isOptional = false)
        descriptor.addElement("msg_score", isOptional = false)
        descriptor.addElement("msg_type", isOptional = false)
        descriptor.addElement("name", isOptional = false)
        descriptor.addElement("ref_item_list", isOptional = false)
        descriptor.addElement("sale_price", isOptional = false)
        descriptor.addElement("score", isOptional = false)
      }

  override fun childSerializers(): Array<KSerializer<*>> {
        // Element 9 is a list of AggregatedRecommendItem, as Minolia declares it.
        val refItemListSerializer = ListSerializer(AggregatedRecommendItem.serializer())
        return arrayOf(
      StringSerializer,
      StringSerializer,
      StringSerializer,
      StringSerializer,
      StringSerializer,
      StringSerializer,
      DoubleSerializer,
      StringSerializer,
      StringSerializer,
      refItemListSerializer,
      DoubleSerializer,
      DoubleSerializer
    )
      }

  override fun deserialize(decoder: Decoder): Minolia {
        val decoder = decoder.beginStructure(descriptor)
        val refItemListSerializer = ListSerializer(AggregatedRecommendItem.serializer())
        var bitMask = 0
        var category_code: String? = null
        var goods_img_url: String? = null
        var goods_page_url: String? = null
        var group_category_code: String? = null
        var id: String? = null
        var msg: String? = null
        // Doubles start at 0.0 instead of null because they are primitives; the bitMask check, not
        // the value, shows whether they were read.
        var msg_score: Double = 0.0
        var msg_type: String? = null
        var name: String? = null
        var ref_item_list: List<AggregatedRecommendItem>? = null
        var sale_price: Double = 0.0
        var score: Double = 0.0
        var shouldDecode = true
        while (shouldDecode) {
          // The decoder maps each key to its descriptor index, so keys may arrive in any order.
          // Any index outside 0..11 throws UnknownFieldException.
          when (val index = decoder.decodeElementIndex(descriptor)) {
            CompositeDecoder.DECODE_DONE -> shouldDecode = false
            0 -> {
              // decodeStringElement returns a non-null string, so once a string element's bit is
              // set, its local is non-null.
              category_code = decoder.decodeStringElement(descriptor, 0)
              bitMask = bitMask or 0x1
            }
            1 -> {
              goods_img_url = decoder.decodeStringElement(descriptor, 1)
              bitMask = bitMask or 0x2
            }
            2 -> {
              goods_page_url = decoder.decodeStringElement(descriptor, 2)
              bitMask = bitMask or 0x4
            }
            3 -> {
              group_category_code = decoder.decodeStringElement(descriptor, 3)
              bitMask = bitMask or 0x8
            }
            4 -> {
              id = decoder.decodeStringElement(descriptor, 4)
              bitMask = bitMask or 0x10
            }
            5 -> {
              msg = decoder.decodeStringElement(descriptor, 5)
              bitMask = bitMask or 0x20
            }
            6 -> {
              // Elements 6, 10 and 11 are doubles and use decodeDoubleElement; their bits are
              // 0x40, 0x400 and 0x800.
              msg_score = decoder.decodeDoubleElement(descriptor, 6)
              bitMask = bitMask or 0x40
            }
            7 -> {
              msg_type = decoder.decodeStringElement(descriptor, 7)
              bitMask = bitMask or 0x80
            }
            8 -> {
              name = decoder.decodeStringElement(descriptor, 8)
              bitMask = bitMask or 0x100
            }
            9 -> {
              // The list serializer is the same one serialize uses, so encode and decode agree on the
              // element format.
              ref_item_list = decoder.decodeSerializableElement(descriptor, 9, refItemListSerializer, ref_item_list)
              bitMask = bitMask or 0x200
            }
            10 -> {
              sale_price = decoder.decodeDoubleElement(descriptor, 10)
              bitMask = bitMask or 0x400
            }
            11 -> {
              score = decoder.decodeDoubleElement(descriptor, 11)
              bitMask = bitMask or 0x800
            }
            else -> throw UnknownFieldException(index)
          }
        }
        // Example: if only "score" is absent, bitMask ends as 0x7ff. Since 0x7ff and 0xfff is
        // 0x7ff, which is not 0xfff, the check below throws a missing-field error for score.
        decoder.endStructure(descriptor)
        // Every element is required.
        if (0xfff != (bitMask and 0xfff)) throwMissingFieldException(bitMask, 0xfff, descriptor)
        // This line is reached only with all twelve bits set, and each string bit is set only
        // after its local is assigned, so every !! finds a value.
        return Minolia(category_code=category_code!!, goods_img_url=goods_img_url!!,
        goods_page_url=goods_page_url!!, group_category_code=group_category_code!!,
        id=id!!, msg=msg!!, msg_score=msg_score, msg_type=msg_type!!,
        name=name!!, ref_item_list=ref_item_list!!, sale_price=sale_price,
        score=score)
      }

  override fun serialize(encoder: Encoder, `value`: Minolia) {
        val encoder = encoder.beginStructure(descriptor)
        val refItemListSerializer = ListSerializer(AggregatedRecommendItem.serializer())
        // There are no shouldEncodeElementDefault checks here, so every element is written,
        // including empty strings, 0.0 doubles and an empty ref_item_list.
        encoder.encodeStringElement(descriptor, 0, value.category_code)
        encoder.encodeStringElement(descriptor, 1, value.goods_img_url)
        encoder.encodeStringElement(descriptor, 2, value.goods_page_url)
        encoder.encodeStringElement(descriptor, 3, value.group_category_code)
        encoder.encodeStringElement(descriptor, 4, value.id)
        encoder.encodeStringElement(descriptor, 5, value.msg)
        encoder.encodeDoubleElement(descriptor, 6, value.msg_score)
        encoder.encodeStringElement(descriptor, 7, value.msg_type)
        encoder.encodeStringElement(descriptor, 8, value.name)
        // Element 9 goes through the locally built list serializer. Every other element is written
        // with the primitive call that matches its childSerializers entry.
        encoder.encodeSerializableElement(descriptor, 9, refItemListSerializer, value.ref_item_list)
        encoder.encodeDoubleElement(descriptor, 10, value.sale_price)
        encoder.encodeDoubleElement(descriptor, 11, value.score)
        encoder.endStructure(descriptor)
      }

}
