package tw.com.quavazo.app24h.navigation

/** The destinations the main content names directly: home and the settings page. */
object Screen {
    val Home: NavRoute get() = HomeDest.INSTANCE
    val Setting: NavRoute get() = SettingDestination.INSTANCE
}
