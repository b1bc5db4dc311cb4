/*
 * Converts AutoThemeBlock to and from a structured format with BlockId and Nodes required and Sort
 * optional. The descriptor's element order fixes indices 0 to 2. deserialize reads elements in
 * whatever order the decoder reports them and marks each one in a bit mask. It then has
 * checkRequiredElements verify the required bits before building the block. serialize writes the
 * elements back in index order. Nodes always uses the list serializer kept in AutoThemeBlock's
 * companion.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.index.model

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object AutoThemeBlockSerializer : GeneratedSerializer<AutoThemeBlock> {
    /**
     * The order of the elements here sets the indices used by deserialize and serialize. The !!
     * throws during initialisation if companion slot 1 is null.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("tw.com.quavazo.shared24h.network.model.index.AutoThemeBlock") {
            element("BlockId", Int.serializer().descriptor)
            element("Nodes", AutoThemeBlock.childSerializers[1]!!.descriptor)

            element("Sort", Int.serializer().nullable.descriptor, isOptional = true)}
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer(), AutoThemeBlock.childSerializers[1]!!,
            Int.serializer().nullable)
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): AutoThemeBlock {
        val dec = decoder.beginStructure(descriptor)
        val args = AutoThemeBlock.childSerializers
        var flag = true
        var idx = 0
        // Bit i is set once element i has been read. The mask 3 passed below marks BlockId and
        // Nodes as required, so a block holding just those two gives seen = 3 and passes the
        // check.
        var seen = 0
        var i0 = 0
        var i1 : List<AutoThemeNode>? = null
        var i2 : Int? = null
        while (flag) {
            idx = dec.decodeElementIndex(descriptor)
            when (idx) {
                0 -> { i0 = dec.decodeIntElement(descriptor, 0); seen = seen or 1 }
                1 -> { i1 = dec.decodeSerializableElement(descriptor, 1, args[1] as KSerializer<List<AutoThemeNode>>, i1); seen = seen or 2 }
                2 -> { i2 = dec.decodeNullableSerializableElement(descriptor, 2, Int.serializer(), i2); seen = seen or 4 }
                CompositeDecoder.DECODE_DONE -> flag = false
                else -> throw UnknownFieldException(idx)}
        }
        dec.endStructure(descriptor)
        checkRequiredElements(seen, 3, descriptor)
        // An absent "Sort" takes the default 0, an explicit null stays null
        return AutoThemeBlock(i0, i1!!, if ((seen and 4) == 0) 0 else i2)
    }
    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, obj: AutoThemeBlock) {
        val args = AutoThemeBlock.childSerializers
        val output = encoder.beginStructure(descriptor)
        output.encodeIntElement(descriptor, 0, obj.BlockId)
        output.encodeSerializableElement(descriptor, 1, args[1] as KSerializer<List<AutoThemeNode>>, obj.Nodes)
        // Sort is left out when it equals 0, unless the encoder asks for defaults. A null Sort is
        // not equal to 0, so it is written as an explicit null.
        if (output.shouldEncodeElementDefault(descriptor, 2) || obj.Sort != 0) { output.encodeNullableSerializableElement(descriptor, 2, Int.serializer(), obj.Sort) }
        output.endStructure(descriptor)
    }
    /**
     * AutoThemeBlock has no type parameters, so there is nothing to supply.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> =
            emptyArray()
}
