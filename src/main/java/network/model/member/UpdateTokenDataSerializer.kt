/*
 * Serializes UpdateTokenData as seven required elements: six strings and a TypeData map from
 * string keys to string values. The map serializer comes from childSerializers, which builds a new
 * array on each call, so deserialize and serialize each call it once and use entry 6. Deserialize
 * reads keys in any order into nullable locals, marks each arrival in a bit set and needs all
 * seven before calling the constructor with arguments in index order. Serialize writes the seven
 * properties back in that same order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package network.model.member

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object UpdateTokenDataSerializer : GeneratedSerializer<UpdateTokenData> {
    /**
     * 7 must equal the number of addElement calls in init, and this index order is also the
     * constructor argument order at the end of deserialize.
     */
    private val serialDescriptor = `PluginGeneratedSerialDescriptor`("tw.com.quavazo.shared24h.network.model.member.UpdateTokenData", this, 7)
    init {
        serialDescriptor.addElement("Id", false)
        serialDescriptor.addElement("DeviceToken", false)
        serialDescriptor.addElement("FcmToken", false)
        // isDevicePush is a string element, read and written with the string calls rather than as
        // a boolean.
        serialDescriptor.addElement("isDevicePush", false)
        serialDescriptor.addElement("source", false)
        serialDescriptor.addElement("Timestamp", false)
        serialDescriptor.addElement("TypeData", false)

    }

    // the TypeData serializer, a map of strings to strings, is shared with deserialize and serialize
    public override fun childSerializers(): kotlin.Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer(), MapSerializer(String.serializer(), String.serializer()))

    /**
     * childSerializers returns KSerializer<*>, so the decoded map needs an unchecked cast.
     */
    @Suppress("UNCHECKED_CAST")
    public override fun deserialize(decoder: Decoder): UpdateTokenData {
        val descriptor = serialDescriptor
        // TypeData is read with entry 6 of childSerializers(), so its wire shape follows that
        // entry.
        val childSerializers = childSerializers()
        var id: String? = null
        var deviceToken: String? = null
        var fcmToken: String? = null
        var isDevicePush: String? = null
        var source: String? = null
        var timestamp: String? = null
        var typeData: Map<String, String>? = null
        var decoding: Boolean = true
        var seen: Int = 0
        val input = decoder.beginStructure(descriptor)
        while (decoding) {
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> decoding = false
                0 -> { id = input.decodeStringElement(descriptor, 0); seen = seen or 0x1 }
                1 -> { deviceToken = input.decodeStringElement(descriptor, 1); seen = seen or 0x2 }
                2 -> { fcmToken = input.decodeStringElement(descriptor, 2); seen = seen or 0x4 }
                3 -> { isDevicePush = input.decodeStringElement(descriptor, 3); seen = seen or 0x8 }
                4 -> { source = input.decodeStringElement(descriptor, 4); seen = seen or 0x10 }
                5 -> { timestamp = input.decodeStringElement(descriptor, 5); seen = seen or 0x20 }
                // An empty TypeData object still sets bit 0x40, because the bit set tracks
                // presence, not content.
                6 -> { typeData = input.decodeSerializableElement(descriptor, 6, childSerializers[6], typeData) as Map<String, String>?; seen = seen or 0x40 }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // all seven elements are required
        if ((seen and 0x7f) != 0x7f) throwMissingFieldException(seen, 0x7f, descriptor)
        // 0x7f is the low seven bits, one per element. Input without FcmToken leaves seen at 0x7b
        // and throws before this line. Once the check passes, every local has been set by a
        // non-null decode, so the !! calls do not fail.
        return UpdateTokenData(id!!, deviceToken!!, fcmToken!!, isDevicePush!!, source!!, timestamp!!, typeData!!)
    }

    @Suppress("UNCHECKED_CAST")
    public override fun serialize(encoder: Encoder, obj: UpdateTokenData) {
        val descriptor = serialDescriptor
        val output = encoder.beginStructure(descriptor)
        val childSerializers = childSerializers()
        output.encodeStringElement(descriptor, 0, obj.Id)
        output.encodeStringElement(descriptor, 1, obj.DeviceToken)
        output.encodeStringElement(descriptor, 2, obj.FcmToken)
        output.encodeStringElement(descriptor, 3, obj.isDevicePush)
        output.encodeStringElement(descriptor, 4, obj.source)
        output.encodeStringElement(descriptor, 5, obj.Timestamp)
        // The cast only tells the compiler what entry 6 is and is not checked, so entry 6 must
        // stay the MapSerializer for this call to work.
        output.encodeSerializableElement(descriptor, 6, childSerializers[6] as KSerializer<Map<String, String>>, obj.TypeData)
        output.endStructure(descriptor)
    }

    /**
     * Exposes the descriptor built in init.
     */
    public override val descriptor: SerialDescriptor
        get() = serialDescriptor
}
