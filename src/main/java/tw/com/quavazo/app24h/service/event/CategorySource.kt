package tw.com.quavazo.app24h.service.event

/**
 * Passes the fixed code "cap" and the category (road sign) code to ScreenSource; the trackers send
 * the code without its "h24/" prefix.
 */
class CategorySource(

    categoryCode: String

) : ScreenSource(
    "cap",
    categoryCode
)
