/*
 * Supplies the content of a navigation composable route. Variant 0 shows the search screen with
 * navigation callbacks bound to the controller. Any other variant reads web page options from the
 * back stack entry's arguments and shows either a popup or a full-page web view. Each callback
 * object is wrapped in remember, keyed on the controller where it holds one, so recomposition
 * reuses it and a new controller yields a new one.
 */
package tw.com.quavazo.app24h.navigation

import android.os.Bundle
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import tw.com.quavazo.app24h.ui.webview.WebViewFullPage
import tw.com.quavazo.app24h.ui.webview.WebViewPopupPage
import tw.com.quavazo.app24h.ui.search.SearchScreen
import tw.com.quavazo.app24h.ui.search.SearchViewModel3

/**
 * composable 路由的內容 lambda
 *
 * 依 [variant] 區分呼叫點：0 → 搜尋頁；其他 → 網頁（依 isPopup 顯示為彈窗或全頁）。
 */
@Suppress("FunctionLiteral")
class WebPageComposable(
    private val navController: NavController,
    private val variant: Int,
) : @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit {
    @Composable
    override operator fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry) {
        when (variant) {
            0 -> {
                // viewModel() scopes the view model to the nearest ViewModelStoreOwner, which
                // inside a navigation route is the back stack entry.
                val searchViewModel: SearchViewModel3 = viewModel()
                // The NavArgumentConfigurator2(1) callback casts its argument to Exception and
                // discards it, so anything else passed to it throws.
                SearchScreen(
                    remember(navController) { NavVoHandler(navController, 29) },
                    remember { NavArgumentConfigurator2(1) },
                    remember(navController) { NavigationAction(navController, 14) },
                    remember(navController) { ProductDetailNavigation(navController, 1) },
                    searchViewModel,
                )
            }
            else -> {
                // A missing url throws NullPointerException at the !!. The Boolean reads throw
                // only when arguments itself is null, because getBoolean returns false for an
                // absent key.
                val url = p2.arguments?.getString("url")!!
                val isPopup = p2.arguments?.getBoolean("isPopup")!!
                val enableProgressBar = p2.arguments?.getBoolean("enableProgressBar")!!
                // The deep link is read from a Bundle stored under common in the saved state
                // handle, not from the route arguments. It stays null unless such a Bundle was
                // set.
                val deepLink = p2.savedStateHandle.get<Bundle>("common")
                val needCheckDeepLink = deepLink?.getString("deepLink")
                val needLogin = p2.arguments?.getBoolean("needLogin")!!
                val redirectIsPopBack = p2.arguments?.getBoolean("redirectIsPopBack")!!
                val lockBackHandler = p2.arguments?.getBoolean("lockBackHandler")!!

                // The popup page receives only url, progress bar and deep link; needLogin,
                // redirectIsPopBack and lockBackHandler reach only the full page.
                if (isPopup) WebViewPopupPage(
                    url,
                    remember(navController) { NavigationAction(navController, 15) },
                    remember(navController) { NavResultCallback(navController, 0) },
                    enableProgressBar,
                    needCheckDeepLink,
                )
                else WebViewFullPage(
                    url,
                    remember(navController) { NavigationAction(navController, 16) },
                    remember(navController) { NavResultCallback(navController, 1) },
                    enableProgressBar,
                    needCheckDeepLink,
                    needLogin,
                    redirectIsPopBack,
                    lockBackHandler,
                )
            }
        }
    }
}
