@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
package app24h.splash

import kotlinx.serialization.internal.throwMissingFieldException

/** Cached splash screen configuration **/
@kotlinx.serialization.Serializable(with = CachedSplashConfigSerializer::class)
data class CachedSplashConfig(
    val id: String,
    val version: Int,
    val lottieFileName: String,
    val imageFileName: String,
    val startTime: Long,
    val endTime: Long,
    val appIcon: String = "pchome24h",
    val priority: Int = 0,
) {
    /**
     * Used by [CachedSplashConfigSerializer]; [seen] has one bit per decoded element.
     * The first six elements are required, the last two fall back to their defaults.
     */
    constructor(
        seen: Int,
        id: String?,
        version: Int,
        lottieFileName: String?,
        imageFileName: String?,
        startTime: Long,
        endTime: Long,
        appIcon: String?,
        priority: Int,
    ) : this(
        id.also { if (0x3f != (seen and 0x3f)) throwMissingFieldException(seen, 0x3f, CachedSplashConfigSerializer.descriptor) }!!,
        version,
        lottieFileName!!,
        imageFileName!!,
        startTime,
        endTime,
        if ((seen and 0x40) == 0) "pchome24h" else appIcon!!,
        if ((seen and 0x80) == 0) 0 else priority,
    )

    /**
     * The defaults of appIcon and priority are repeated in the secondary constructor and in
     * CachedSplashConfigSerializer.serialize; changing one copy alone lets an omitted element
     * decode to a different value.
     */
    companion object
}
