package tw.com.quavazo.app24h.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

// The navArgument set-ups the Java destinations name by class and index. Each index sets the
// type its screen reads the argument with (getString, getInt, getBoolean) and a default, so the
// argument becomes a query parameter of the route; an index without a default makes it a path
// segment the route must supply.

private fun NavArgumentBuilder.string(default: String? = "") {
    type = NavType.StringType
    if (default != null) defaultValue = default
}

private fun NavArgumentBuilder.int() {
    type = NavType.IntType
    defaultValue = 0
}

private fun NavArgumentBuilder.bool() {
    type = NavType.BoolType
    defaultValue = false
}

/** Customer centre, e-ticket, account e-mail/contact, FAQ, detail and history arguments. */
class CustomerArgumentConfigurator(private val index: Int) : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        when (index) {
            // enableCSBot, refreshOnBack, the two newsletter flags, verifyMobileNum, fromMobilePage
            11, 17, 20, 21, 23, 24 -> builder.bool()
            // the tabIndex of e-ticket and its history, defaultTabIndex of history
            14, 16, 28 -> builder.int()
            else -> builder.string()
        }
    }
}

/** Theme window, video, and web view arguments. */
class NavArgumentInitializer(private val index: Int) : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        when (index) {
            // blockId of the theme window
            15 -> builder.int()
            // videoId: collection/video/{videoId}
            17 -> builder.string(null)
            // isPopup, enableProgressBar, needLogin, redirectIsPopBack, lockBackHandler
            19, 20, 21, 22, 23 -> builder.bool()
            else -> builder.string()
        }
    }
}

/** Sales ranking, search and search result arguments. */
class SearchArgumentConfigurator(private val index: Int) : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        when (index) {
            // defaultSelectedIndex of the sales ranking
            0 -> builder.int()
            // isExpandRoadSignMenu, sale, isShowPopup, isOnlyBook, isFullCategory
            1, 19, 27, 28, 29 -> builder.bool()
            else -> builder.string()
        }
    }
}

/** The search result timestamp, shipping page and special sale arguments. */
class ShippingArgumentConfigurator(private val index: Int) : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        when (index) {
            // multiBox
            11 -> builder.bool()
            else -> builder.string()
        }
    }
}
