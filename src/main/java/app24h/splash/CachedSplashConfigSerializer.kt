package app24h.splash

import E7.E_2
import E7.L_2
import E7.S_2
import E7.e0_2
import E7.g0_2
import E7.t0_2
import kotlinx.serialization.UnknownFieldException

object CachedSplashConfigSerializer : E_2<CachedSplashConfig> {
    /**
     * Element order fixes the index used in deserialize and serialize and the bit each element
     * sets in seen (1 shl index); childSerializers must keep the same order. The true flag marks
     * appIcon and priority, which have defaults.
     */
    public override val descriptor: C7.g_2 =
        g0_2("tw.com.quavazo.app24h.model.CachedSplashConfig", this, 8).apply {
            j("id", false)
            j("version", false)
            j("lottieFileName", false)
            j("imageFileName", false)
            j("startTime", false)
            j("endTime", false)
            j("appIcon", true)
            j("priority", true)
        }

    public override fun childSerializers(): Array<A7.a_2<*>> = arrayOf(
        t0_2.a,
        L_2.a,
        t0_2.a,
        t0_2.a,
        S_2.a,
        S_2.a,
        t0_2.a,
        L_2.a,
    )

    public override fun deserialize(decoder: D7.c_2): CachedSplashConfig {
        val descriptor = this.descriptor
        val composite = decoder.c(descriptor)
        var id: String? = null
        var version = 0
        var lottieFileName: String? = null
        var imageFileName: String? = null
        var startTime = 0L
        var endTime = 0L
        var appIcon: String? = null
        var priority = 0
        // Example: decoding every element except appIcon leaves seen = 0x3f or 0x80 = 0xbf.
        var seen = 0

        var complete = false
        while (!complete) {
            // -1 ends the loop; any index outside 0..7 throws UnknownFieldException.
            when (val index = composite.v(descriptor)) {
                -1 -> complete = true
                0 -> {
                    id = composite.s(descriptor, 0)
                    seen = seen or 1
                }

                1 -> {
                    version = composite.h(descriptor, 1)
                    seen = seen or 2
                }

                2 -> {
                    lottieFileName = composite.s(descriptor, 2)
                    seen = seen or 4
                }

                3 -> {
                    imageFileName = composite.s(descriptor, 3)
                    seen = seen or 8
                }

                4 -> {
                    startTime = composite.k(descriptor, 4)
                    seen = seen or 16
                }

                5 -> {
                    endTime = composite.k(descriptor, 5)
                    seen = seen or 32
                }

                6 -> {
                    appIcon = composite.s(descriptor, 6)
                    seen = seen or 64
                }

                7 -> {
                    priority = composite.h(descriptor, 7)
                    seen = seen or 128
                }

                else -> throw UnknownFieldException(index)
            }
        }
        composite.a(descriptor)
        return CachedSplashConfig(
            seen,
            id, version, lottieFileName, imageFileName,
            startTime, endTime, appIcon, priority
        )
    }

    public override fun serialize(encoder: D7.d_2, value: CachedSplashConfig) {
        val serialDesc = descriptor
        val composite = encoder.c(serialDesc)

        composite.y(serialDesc, 0, value.id)
        composite.D(1, value.version, serialDesc)
        composite.y(serialDesc, 2, value.lottieFileName)
        composite.y(serialDesc, 3, value.imageFileName)
        composite.e(serialDesc, 4, value.startTime)
        composite.e(serialDesc, 5, value.endTime)
        // appIcon is omitted when it equals "pchome24h" and r(serialDesc) is false; decoding then
        // restores that same default. priority is handled the same way with 0.
        if (composite.r(serialDesc) || value.appIcon != "pchome24h")
            composite.y(serialDesc, 6, value.appIcon)
        if (composite.r(serialDesc) || value.priority != 0)
            composite.D(7, value.priority, serialDesc)

        composite.a(serialDesc)
    }

    public override fun typeParametersSerializers(): Array<A7.a_2<*>> = e0_2.b
}
