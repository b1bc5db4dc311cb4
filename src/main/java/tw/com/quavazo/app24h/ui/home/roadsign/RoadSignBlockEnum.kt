package tw.com.quavazo.app24h.ui.home.roadsign

/**
 * The blocks of a road sign page, in the order the page shows them. type is the section name
 * the road sign sections come under (numbered sections such as "hit1" match by prefix); Other
 * holds the category's own product list.
 */
enum class RoadSignBlockEnum(val type: String) {
    Hero("hero"),
    BestSeller("bestseller"),
    Brand("brand"),
    Hit("hit"),
    Hot("hot"),
    Focus("focus"),
    Window("window"),
    Other("other")
}
