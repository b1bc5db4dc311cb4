package tw.com.quavazo.app24h.navigation

/**
 * What a region page needs before it shows: NORMAL nothing, N17 the adults-only (17+)
 * confirmation, ENTERPRISE the enterprise members' notice.
 */
enum class RegionEnum {
    NORMAL,
    N17,
    ENTERPRISE,
}
