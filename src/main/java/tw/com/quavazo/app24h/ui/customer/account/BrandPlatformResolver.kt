/*
 * Maps a platform key string to one of five BrandPlatform constants by matching it against each
 * constant's platformKey, and returns NONE when nothing matches.
 */
package tw.com.quavazo.app24h.ui.customer.account

/**
 * BrandPlatformResolver - 依 platformKey 取得對應的品牌平台
 */
object BrandPlatformResolver {
    /**
     * 由 platformKey 找到對應的 BrandPlatform，找不到時回傳 NONE
     */
    fun fromPlatformKey(key: String): BrandPlatform {
        // Branches are tried from top to bottom, so if two constants shared a platformKey, the
        // earlier one would win.
        return when (key) {
            BrandPlatform.MUJI.platformKey -> BrandPlatform.MUJI
            BrandPlatform.LOREALPARIS.platformKey -> BrandPlatform.LOREALPARIS
            BrandPlatform.NESPRESSO.platformKey -> BrandPlatform.NESPRESSO
            BrandPlatform.AHC.platformKey -> BrandPlatform.AHC
            BrandPlatform.PAMPERS.platformKey -> BrandPlatform.PAMPERS
            else -> BrandPlatform.NONE
        }
    }
}
