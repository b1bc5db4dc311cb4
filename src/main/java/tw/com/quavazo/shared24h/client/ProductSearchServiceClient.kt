package tw.com.quavazo.shared24h.client

/** The options of the product search API (ProductSearchApi). */
class ProductSearchServiceClient {

    /** Which shops a search covers; [value] fills the {scope} of the search URLs. */
    enum class SearchScope(val value: String) {
        ALL("all"),
        H24("24h"),
    }

    /** The "sort" of a search, as "field/direction"; DEFAULT sends none. */
    enum class SortType(val value: String) {
        DEFAULT(""),
        TOP("top/dc"),
        HOT("sale/dc"),
        SALE("sale/dc"),
        NEW("new/dc"),
        RNK("rnk/dc"),
        PRC_AC("prc/ac"),
        PRC_DC("prc/dc"),
    }

    /** Search conditions ("cond"). */
    enum class SEARCH_CONDITION(val value: String) {
        SALEABLE("saleable"),
        CVS("cvs"),
        EXPRESS_711("express711"),
        QUICK_SET("quickset"),
        IPOST("ipost"),
    }

    /** Pickup methods to filter by. */
    enum class PICKUP_METHOD(val value: String) {
        CVS_ALL("cvs"),
        EXPRESS_711("express711"),
        QUICK_SET("quickset"),
        IPOST("ipost"),
    }

    /** Books in the results: all, none (isBook=0) or only books (isBook=1). */
    enum class BOOK_FILTER {
        ALL,
        EXCLUDE,
        ONLY,
    }

    /** Whether the advanced keyword ("subq") must be in (or not in) the results ("op"). */
    enum class SearchFilterOpValue(val value: String) {
        OP_INCLUDE("in"),
        OP_EXCLUDE("not"),
    }
}
