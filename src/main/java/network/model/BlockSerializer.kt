/*
 * Maps Block to a four-element structure keyed block_id, type, visible and data, and hands data to
 * BlockDataSerializer. Serialize always writes block_id and type, and omits visible and data while
 * they equal their defaults unless the encoder forces defaults. Deserialize requires block_id and
 * type, and restores visible to true and data to BlockData() when their keys are absent. Indices
 * 0..3 tie the descriptor, both methods and childSerializers together.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package network.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.serialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object BlockSerializer : GeneratedSerializer<Block> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "tw.com.quavazo.shared24h.network.model.Block"
    ) {
        element("block_id", serialDescriptor<String>(), isOptional = false)
        element("type", serialDescriptor<String>(), isOptional = false)
        element("visible", serialDescriptor<Boolean>(), isOptional = true)
        // The nested descriptor comes from BlockDataSerializer, so formats see the structure of
        // data itself.
        element("data", BlockDataSerializer.descriptor, isOptional = true)
    }

    override fun serialize(encoder: Encoder, value: Block){
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.blockId)
            encodeStringElement(descriptor, 1, value.type)
            // The default for visible is true, so only false needs writing: a hidden block gets
            // "visible": false, and a shown one omits the key.
            if (shouldEncodeElementDefault(descriptor, 2) || !value.visible) {
                encodeBooleanElement(descriptor, 2, value.visible)
            }
            // The value is compared through equals with a freshly built BlockData(), so data is
            // written whenever it differs from that instance.
            if (shouldEncodeElementDefault(descriptor, 3) || value.data != BlockData()) {
                encodeSerializableElement(descriptor, 3, BlockDataSerializer, value.data)
            }
        }
    }

    override fun deserialize(decoder: Decoder): Block =
        decoder.decodeStructure(descriptor) {
            var blockId: String? = null
            var blockId_is_required_and_not_received = true
            var type: String? = null
            var type_is_required_and_not_received = true
            // The start value false is only a placeholder. The flag below decides the result,
            // because the real default is true and differs from this local.
            var visible: Boolean = false
            var visible_is_optional_and_not_received = true
            var data: BlockData? = null
            var data_is_optional_and_not_received = true
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        blockId = decodeStringElement(descriptor, 0)
                        blockId_is_required_and_not_received = false
                    }
                    1 -> {
                        type = decodeStringElement(descriptor, 1)
                        type_is_required_and_not_received = false
                    }
                    2 -> {
                        visible = decodeBooleanElement(descriptor, 2)
                        visible_is_optional_and_not_received = false
                    }
                    3 -> {
                        // The previously decoded data, which is null the first time, is passed to
                        // BlockDataSerializer as the old value.
                        data = decodeSerializableElement(descriptor, 3, BlockDataSerializer, data)
                        data_is_optional_and_not_received = false
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            if (blockId_is_required_and_not_received || type_is_required_and_not_received) {
                throw MissingFieldException(
                    listOfNotNull(
                        "block_id".takeIf { blockId_is_required_and_not_received },
                        "type".takeIf { type_is_required_and_not_received }
                    ),
                    descriptor.serialName
                )
            }
            // With {"block_id":"a","type":"b"} both optional flags stay true, which gives visible
            // = true and data = BlockData(). data!! runs only when the data key was read.
            Block(blockId = blockId!!, type = type!!, visible = if (visible_is_optional_and_not_received) true else visible, data = if (data_is_optional_and_not_received) BlockData() else data!!)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        Boolean.serializer(),
        BlockDataSerializer
    )
}
