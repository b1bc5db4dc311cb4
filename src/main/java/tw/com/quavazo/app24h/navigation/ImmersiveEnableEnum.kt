package tw.com.quavazo.app24h.navigation

/**
 * The status-bar style a destination takes when it is reached (DestinationChangedListener):
 * DARK_ICONS gives StatusBarStyle.DARK, LIGHT_ICONS StatusBarStyle.LIGHT and LIGHT_ICON_BLACK
 * StatusBarStyle.DARK_BLACK. [routes] are route patterns; a route in none of them keeps the
 * current style.
 */
enum class ImmersiveEnableEnum(private val routeList: () -> List<String>) {
    /** Every other page of the graph: dark icons over white (guessed: no list in the app). */
    DARK_ICONS({
        BottomBarVisibilityStatusEnum.entries.flatMap { it.routes }
            .filter { it !in LIGHT_ICONS.routes && it !in LIGHT_ICON_BLACK.routes }
    }),

    /** Home and the member centre, whose screens set the light style themselves (guessed list). */
    LIGHT_ICONS({ listOf(HomeDest.INSTANCE.route, CustomerDestination.INSTANCE.route) }),

    /** Camera pages over black (guessed list). */
    LIGHT_ICON_BLACK({
        listOf(SearchPhotoUploaderDestination.INSTANCE.route, CustomerScannerDestination.INSTANCE.route)
    });

    val routes: List<String> by lazy(routeList)
}
