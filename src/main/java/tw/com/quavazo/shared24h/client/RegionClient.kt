package tw.com.quavazo.shared24h.client

/** The options of the region and store pages (RegionDataLoader builds their URLs from these). */
class RegionClient {

    /** The kind of a store/region listing; [type] is the last part of an "fq=/R/<id>/<type>" filter. */
    enum class RegionDataType(val type: String) {
        ALL("all"),
        LIST("list"),
        PROMOTION("promotion"),
        ACTIVITY("activity"),
        BESTSELLERS("bestsellers"),
    }

    /** The "sort" of a store search, as "field/direction" (split into sortParm and sortOrder). */
    enum class StoreSortType(val key: String) {
        HOT("sale/dc"),
        NEW("new/dc"),
        RNK("rnk/dc"),
        PRC_AC("prc/ac"),
        PRC_DC("prc/dc"),
    }

    /** Which shops a store search covers; ALL adds no scope parameter. */
    enum class StoreScope(val key: String) {
        ALL("all"),
        H24("24h"),
    }

    /** The element type of a node of a store recommendation block. */
    enum class StoreRecommendDataElementType {
        prod,
        url,
        store;

        companion object {
            fun fromType(type: String?): StoreRecommendDataElementType? = entries.find { it.name == type }
        }
    }
}
