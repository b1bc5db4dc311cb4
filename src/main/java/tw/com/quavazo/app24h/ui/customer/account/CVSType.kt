package tw.com.quavazo.app24h.ui.customer.account

import tw.com.quavazo.app24h.R

/**
 * Store chain of a CVS receiver address, in the order the switch maps give (SEVEN 1 .. NONE 4).
 * [typeValue] is the "CvsType" an address request carries, [cvsEnum] the store map to pick a
 * store of the chain from.
 */
enum class CVSType(val typeValue: String, val typeName: Int, val imgSrc: Int, val cvsEnum: CVSEnum) {
    // The resources hold no chain names; every chain shows the CVS receive title (guessed).
    SEVEN("711", R.string.cvs_receive_title, R.drawable.ic_cvs_seven, CVSEnum.SEVEN_ELEVEN), // typeValue guessed
    FAMI("Fami", R.string.cvs_receive_title, R.drawable.ic_cvs_family, CVSEnum.FAMILY_MART), // typeValue guessed
    HILIFE("Hilife", R.string.cvs_receive_title, R.drawable.ic_cvs_hilife, CVSEnum.HI_LIFE), // typeValue guessed
    NONE("", R.string.cvs_receive_title, R.drawable.ic_cvs_ok, CVSEnum.EMPTY),
}

/** The store-map page of each chain ([url]); EMPTY asks for no page. */
enum class CVSEnum(val url: String) {
    SEVEN_ELEVEN("https://emap.example/711/map?callback=app24h://cvs"), // guessed
    FAMILY_MART("https://emap.example/fami/map?callback=app24h://cvs"), // guessed
    HI_LIFE("https://emap.example/hilife/map?callback=app24h://cvs"), // guessed
    EMPTY(""),
}
