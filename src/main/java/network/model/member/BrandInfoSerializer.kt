/*
 * Implements a kotlinx.serialization serializer for BrandInfo with three elements. A fixed
 * descriptor names the keys, deserialize collects them in any order while recording in a bit set
 * which ones arrived, and serialize writes them back in index order. The file-level suppression
 * lets the code reach library internals such as PluginGeneratedSerialDescriptor and
 * throwMissingFieldException. The init block, childSerializers and the index branches must stay
 * aligned, because 0, 1 and 2 mean passportId, brandId and data everywhere.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package network.model.member

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object BrandInfoSerializer : GeneratedSerializer<BrandInfo> {
    /**
     * The count 3 must equal the number of addElement calls in init; each element is added with
     * false, so none is optional.
     */
    private val serialDescriptor = `PluginGeneratedSerialDescriptor`("tw.com.quavazo.shared24h.network.model.member.BrandInfo", this, 3)
    init {
        serialDescriptor.addElement("passportId", false)
        serialDescriptor.addElement("brandId", false)
        serialDescriptor.addElement("data", false)

    }

    public override fun childSerializers(): kotlin.Array<KSerializer<*>> = arrayOf(String.serializer().nullable, String.serializer().nullable, BrandMemberDataSerializer.nullable)

    public override fun deserialize(decoder: Decoder): BrandInfo {
        val descriptor = serialDescriptor
        var passportId: String? = null
        var brandId: String? = null
        var data: BrandMemberData? = null
        var decoding: Boolean = true
        var seen: Int = 0
        val input = decoder.beginStructure(descriptor)
        while (decoding) {
            // decodeElementIndex returns -1 once the structure has no more elements, which ends
            // the loop.
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> decoding = false
                // Each branch sets its own bit, so seen records that the key was present even when
                // the value read was null.
                0 -> { passportId = input.decodeNullableSerializableElement(descriptor, 0, String.serializer(), passportId); seen = seen or 0x1 }
                1 -> { brandId = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), brandId); seen = seen or 0x2 }
                2 -> { data = input.decodeNullableSerializableElement(descriptor, 2, BrandMemberDataSerializer, data); seen = seen or 0x4 }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // all three elements are required, even though they may be null
        if ((seen and 0x7) != 0x7) throwMissingFieldException(seen, 0x7, descriptor)
        // Example: input with passportId and data but no brandId leaves seen at 0x5, so the check
        // above fails and throwMissingFieldException names the absent element before this line
        // runs.
        return BrandInfo(passportId, brandId, data)
    }

    public override fun serialize(encoder: Encoder, obj: BrandInfo) {
        val descriptor = serialDescriptor
        val output = encoder.beginStructure(descriptor)
        output.encodeNullableSerializableElement(descriptor, 0, String.serializer(), obj.passportId)
        output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), obj.brandId)
        output.encodeNullableSerializableElement(descriptor, 2, BrandMemberDataSerializer, obj.data)
        output.endStructure(descriptor)
    }

    public override val descriptor: SerialDescriptor
        get() = serialDescriptor
}
