package tw.com.quavazo.app24h.ui.home

/**
 * The home page blocks, by the styleId that names them in the home layout. WINDOW and
 * WINDOW_STYLE2 blocks carry a number after their value (WINDOW1, WINDOW2 ...; the style-2
 * windows are the theme areas "topicwindow2-1" ... that HomeContentApi.fetchAutoArea reads).
 */
enum class HomeBlockEnum(val value: String) {
    HER("HER"),
    HERO2("HERO2"),
    GOLD("GOLD"),
    DOT("DOT"),
    REGISTER("REGISTER"),
    REGISTER_LOGIN("REGISTER_LOGIN"),
    FES("FES"),
    COV("COV"),
    BUT("BUT"),
    BG("BG"),
    PRO("PRO"),
    ONE("ONE"),
    TWO("TWO"),
    SLI("SLI"),
    CAW("CAW"),
    CAP("CAP"),
    BES("BES"),
    BRAND("BRAND"),
    HOT("HOT"),
    GUESS("GUESS"),
    WINDOW("WINDOW"),
    WINDOW_STYLE2("TOPICWINDOW2-"),
    SPECIAL_SALE("SPECIAL_SALE"),
    AUTO_VIDEO("AUTO_VIDEO"),
    AUTO_CARD("AUTO_CARD"),
    AUTO_CUTPRICE("AUTO_CUTPRICE"),
    RMN_BANNER("RMN_BANNER"),
    SPOT_ENTR1("SPOT_ENTR1"),
    SPOT_ENTR2("SPOT_ENTR2"),
    SPOT_ENTR3("SPOT_ENTR3"),
    HIGHLIGHT_A1("HIGHLIGHT_A1"),
    HIGHLIGHT_A2("HIGHLIGHT_A2"),
    HIGHLIGHT_A3("HIGHLIGHT_A3"),
    HIGHLIGHT_B1("HIGHLIGHT_B1"),
    HIGHLIGHT_B2("HIGHLIGHT_B2"),
    HIGHLIGHT_B3("HIGHLIGHT_B3"),
}
