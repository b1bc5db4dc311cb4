/*
 * Packs many unrelated one-argument callbacks into one class. The constructor's variant picks a
 * branch in invoke, which casts the argument to the type that branch expects and then either
 * changes it or returns a value. Most branches set a NavArgumentBuilder's type and, for some, its
 * default. The rest return empty transitions, look up a startup item list by remote config type,
 * set Json or remote config builder options, or compute a sort key for a splash item. A variant
 * given the wrong argument type throws ClassCastException at the cast, so each caller must pair a
 * variant with its matching argument.
 */
package tw.com.quavazo.app24h.navigation

import kotlinx.serialization.json.JsonBuilder
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import app24h.splash.SplashScreenItem
import tw.com.quavazo.app24h.service.AppIconManager
import tw.com.quavazo.app24h.service.AppStartupManager
import tw.com.quavazo.shared24h.client.CommonClient.RemoteConfigType

/**
 * 依 [variant] 區分的單參數 lambda：navArgument 設定、轉場、遠端設定清單、Json 設定與開屏項目排序鍵。
 */
@Suppress("FunctionLiteral")
class NavArgumentConfigurator2(private val variant: Int) : (Any?) -> Any? {
    /**
     * Branches that change their argument return Unit from let. Only the transition, list, time
     * and priority branches return a value the caller can use.
     */
    override fun invoke(p1: Any?) = when (variant) {
        0 -> (p1 as NavArgumentBuilder).let { nav ->
            nav.type = NavType.StringType
            // An empty-string default makes the argument optional, so a route without it still
            // yields a value instead of failing.
            nav.defaultValue = ""
        }
        // The cast throws for anything that is not an Exception; otherwise the exception is
        // ignored and Unit is returned.
        1 -> (p1 as Exception).let { _ -> }
        // Variants 2 to 5 ignore their argument and return no enter or exit animation.
        2 -> androidx.compose.animation.EnterTransition.None
        3 -> androidx.compose.animation.ExitTransition.None
        4 -> androidx.compose.animation.EnterTransition.None
        5 -> androidx.compose.animation.ExitTransition.None
        6 -> (p1 as NavArgumentBuilder).let { nav ->
            nav.type = NavType.StringType
            nav.defaultValue = ""
        }
        7 -> (p1 as NavArgumentBuilder).let { nav ->
            nav.type = NavType.StringType
            nav.defaultValue = ""
        }
        8 -> (p1 as NavArgumentBuilder).let { nav ->
            nav.type = NavType.StringType
            nav.defaultValue = ""
        }
        9 -> (p1 as NavArgumentBuilder).let { nav ->
            nav.type = NavType.StringType
            nav.defaultValue = ""
        }
        10 -> (p1 as NavArgumentBuilder).let { nav ->
            nav.type = NavType.StringType
            nav.defaultValue = ""
        }
        11 -> (p1 as NavArgumentBuilder).let { nav ->
            nav.type = NavType.BoolType
            nav.defaultValue = false
        }
        12 -> (p1 as NavArgumentBuilder).let { nav ->
            nav.type = NavType.StringType
            nav.defaultValue = ""
        }
        13 -> (p1 as NavArgumentBuilder).let { nav ->
            nav.type = NavType.StringType
            nav.defaultValue = ""
        }
        // Variants 14 to 18 set a type but no default, so the route must supply these arguments.
        14 -> (p1 as NavArgumentBuilder).let { nav ->
            nav.type = NavType.StringType
        }
        15 -> (p1 as NavArgumentBuilder).let { nav ->
            nav.type = androidx.navigation.NavType.IntType
        }
        16 -> (p1 as NavArgumentBuilder).let { nav ->
            nav.type = NavType.StringType
        }
        17 -> (p1 as NavArgumentBuilder).let { nav ->
            nav.type = NavType.StringType
        }
        18 -> (p1 as NavArgumentBuilder).let { nav ->
            nav.type = NavType.StringType
        }
        19 -> (p1 as NavArgumentBuilder).let { nav ->
            nav.type = NavType.BoolType
            nav.defaultValue = false
        }
        20 -> (p1 as NavArgumentBuilder).let { nav ->
            nav.type = NavType.BoolType
            // Unlike the other Bool variants, this one defaults to true.
            nav.defaultValue = true
        }
        21 -> (p1 as NavArgumentBuilder).let { nav ->
            nav.type = NavType.BoolType
            nav.defaultValue = false
        }
        22 -> (p1 as NavArgumentBuilder).let { nav ->
            nav.type = NavType.BoolType
            nav.defaultValue = false
        }
        23 -> (p1 as NavArgumentBuilder).let { nav ->
            nav.type = NavType.BoolType
            nav.defaultValue = false
        }
        24 -> (p1 as RemoteConfigType).let {
            // This when is used as an expression, so it must cover every RemoteConfigType
            // constant. A new constant fails compilation here until it is mapped to a list.
            when (it) {
                RemoteConfigType.FOLLOW_US -> AppStartupManager.followUsItems
                RemoteConfigType.MEMBER_SERVICE -> AppStartupManager.memberServiceItems
                RemoteConfigType.FAQ_CATEGORY -> AppStartupManager.faqCategoryItems
                RemoteConfigType.CS_MAIN_ACTIVITY -> AppStartupManager.csMainActivityItems
                RemoteConfigType.CS_MAIN_SERVICE -> AppStartupManager.csMainServiceItems
                RemoteConfigType.CS_MAIN_HELP -> AppStartupManager.csMainHelpItems
                RemoteConfigType.CS_MAIN_ACTIVITY_BANNER -> AppStartupManager.csMainActivityBannerItems
            }
        }
        25 -> (p1 as JsonBuilder).let { json -> json.encodeDefaults = true }
        // A 3600-second minimum fetch interval lets remote config values be fetched again at most
        // once per hour.
        26 -> (p1 as FirebaseRemoteConfigSettings.Builder).let { settings -> settings.minimumFetchIntervalInSeconds = 3600L }
        27 -> (p1 as JsonBuilder).let { json -> json.ignoreUnknownKeys = true }
        // The sort key is whatever AppIconManager.parseTimeMillis returns for the item's start
        // time. The fallback branch below negates priority, so an ascending sort puts higher
        // priorities first: priorities 1 and 5 become -1 and -5, placing 5 first.
        28 -> (p1 as SplashScreenItem).let { item -> AppIconManager.parseTimeMillis(item.startTime) }
        else -> (p1 as SplashScreenItem).let { item -> -item.priority }
    }
}
