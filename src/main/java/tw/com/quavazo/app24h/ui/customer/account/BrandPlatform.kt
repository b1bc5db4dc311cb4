package tw.com.quavazo.app24h.ui.customer.account

import tw.com.quavazo.app24h.R

/**
 * The brands whose member data the member can bind: [platformKey] is the brand's name in the
 * shop's brand list (MEMBER_BARND), [platformLabel] the string that names it (0 where the
 * resources hold no name; the pages then show the key).
 */
enum class BrandPlatform(val platformKey: String, val platformLabel: Int) {
    MUJI("MUJI", R.string.brand_name_mujipassport), // key guessed
    LOREALPARIS("LOREALPARIS", 0), // key guessed
    NESPRESSO("NESPRESSO", 0), // key guessed
    AHC("AHC", 0), // key guessed
    PAMPERS("PAMPERS", 0), // key guessed
    NONE("", 0);

    companion object {
        fun fromPlatformKey(key: String): BrandPlatform = BrandPlatformResolver.fromPlatformKey(key)
    }
}
