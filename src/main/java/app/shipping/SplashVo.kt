/*
 * Immutable holder of splash-screen values; only lottieSource and backgroundColor may be null, and
 * times are kept as plain strings.
 */
package app.shipping

data class SplashVo(
    val id: String,
    val version: Int,
    val minAppVersion: String,
    val appIcon: String,
    val imageSource: String,
    val lottieSource: String?,
    val backgroundColor: String?,
    val startTime: String,
    val endTime: String,
    val priority: Int,
)
