/*
 * Reads and writes CachedSplashConfig as an eight-element structure for kotlinx.serialization
 * formats. The descriptor fixes each field's element index. deserialize decodes elements in
 * whatever order the decoder reports them and records each index it sees as one bit. It then
 * passes the values and the bit mask to the secondary CachedSplashConfig constructor, which
 * rejects a missing required field and fills in defaults. serialize always writes the six required
 * fields and writes the two optional ones only when needed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
package app24h.splash

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object CachedSplashConfigSerializer : GeneratedSerializer<CachedSplashConfig> {
    /**
     * Indices 0 to 5 are required, and 6 and 7 are optional. This index order must match
     * childSerializers, the when branches in deserialize, the bit values those branches set, and
     * the encode calls in serialize.
     */
    public override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.model.CachedSplashConfig", this, 8).apply {
            addElement("id", false)
            addElement("version", false)
            addElement("lottieFileName", false)
            addElement("imageFileName", false)
            addElement("startTime", false)
            addElement("endTime", false)
            addElement("appIcon", true)
            addElement("priority", true)
        }

    /**
     * One serializer per descriptor element, listed in index order.
     */
    public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        Int.serializer(),
        String.serializer(),
        String.serializer(),
        Long.serializer(),
        Long.serializer(),
        String.serializer(),
        Int.serializer(),
    )

    /**
     * The initial local values are placeholders; whether a field was actually decoded is tracked
     * only through seen. Example: input with all six required fields and appIcon but no priority
     * gives seen = 1+2+4+8+16+32+64 = 127. The low six bits then equal 0x3f, appIcon is treated as
     * decoded, and priority falls back to 0. Without endTime, seen lacks 32, the 0x3f check fails,
     * and a missing-field exception is thrown.
     */
    public override fun deserialize(decoder: Decoder): CachedSplashConfig {
        val descriptor = this.descriptor
        val composite = decoder.beginStructure(descriptor)
        var id: String? = null
        var version = 0
        var lottieFileName: String? = null
        var imageFileName: String? = null
        var startTime = 0L
        var endTime = 0L
        var appIcon: String? = null
        var priority = 0
        var seen = 0

        var complete = false
        while (!complete) {
            // -1 ends the loop. An index outside 0 to 7 throws UnknownFieldException. A key
            // repeated in the input is decoded again, so its later value wins and its bit stays
            // set.
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> complete = true
                0 -> {
                    id = composite.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }

                1 -> {
                    version = composite.decodeIntElement(descriptor, 1)
                    seen = seen or 2
                }

                2 -> {
                    lottieFileName = composite.decodeStringElement(descriptor, 2)
                    seen = seen or 4
                }

                3 -> {
                    imageFileName = composite.decodeStringElement(descriptor, 3)
                    seen = seen or 8
                }

                4 -> {
                    startTime = composite.decodeLongElement(descriptor, 4)
                    seen = seen or 16
                }

                5 -> {
                    endTime = composite.decodeLongElement(descriptor, 5)
                    seen = seen or 32
                }

                6 -> {
                    appIcon = composite.decodeStringElement(descriptor, 6)
                    seen = seen or 64
                }

                7 -> {
                    priority = composite.decodeIntElement(descriptor, 7)
                    seen = seen or 128
                }

                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        return CachedSplashConfig(
            seen,
            id, version, lottieFileName, imageFileName,
            startTime, endTime, appIcon, priority
        )
    }

    /**
     * The required fields are written in index order every time. appIcon and priority are skipped
     * when they equal their defaults, unless the encoder asks for defaults through
     * shouldEncodeElementDefault. These default values are repeated in the data class and in its
     * secondary constructor, so changing one means changing all three places, or a round trip can
     * change the value.
     */
    public override fun serialize(encoder: Encoder, value: CachedSplashConfig) {
        val serialDesc = descriptor
        val composite = encoder.beginStructure(serialDesc)

        composite.encodeStringElement(serialDesc, 0, value.id)
        composite.encodeIntElement(serialDesc, 1, value.version)
        composite.encodeStringElement(serialDesc, 2, value.lottieFileName)
        composite.encodeStringElement(serialDesc, 3, value.imageFileName)
        composite.encodeLongElement(serialDesc, 4, value.startTime)
        composite.encodeLongElement(serialDesc, 5, value.endTime)
        if (composite.shouldEncodeElementDefault(serialDesc, 6) || value.appIcon != "pchome24h")
            composite.encodeStringElement(serialDesc, 6, value.appIcon)
        if (composite.shouldEncodeElementDefault(serialDesc, 7) || value.priority != 0)
            composite.encodeIntElement(serialDesc, 7, value.priority)

        composite.endStructure(serialDesc)
    }

    /**
     * CachedSplashConfig has no type parameters, so there are no type-argument serializers.
     */
    public override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
