package tw.com.quavazo.shared24h.client

/**
 * The member product lists of the trace API: [value] is the {type} segment of
 * UrlEndpoint.LIST_TRACE_API_V2 (".../trace/v2/{type}/list").
 */
enum class MemberProductsType(val value: String) {
    /** The wish list (traced products). */
    TRACE("trace"),

    /** The products the member has bought. */
    BOUGHT("bought"),
}
