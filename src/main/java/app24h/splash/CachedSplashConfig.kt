package app24h.splash

import E7.e0_2

/** Cached splash screen configuration **/
@A7.g_2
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
        if (0x3f != (seen and 0x3f)) e0_2.m(seen, 0x3f, CachedSplashConfigSerializer.descriptor) else id!!,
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
