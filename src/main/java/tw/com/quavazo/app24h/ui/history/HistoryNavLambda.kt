/*
 * Acts as either a composable renderer or a navigation handler behind one two-argument function
 * type, depending on which constructor built it. In mode 0, invoke passes the stored list, texts,
 * callbacks and view model to SimilarProductGrid, and the Composer arrives as the first argument.
 * In mode 1, invoke takes a NavigationVo and a Boolean and routes by destination. It writes to
 * state holders, opens the notification settings screen, or launches a web view and then closes or
 * navigates, and it returns whether it handled the destination. The Any? fields hold different
 * things in each mode and are cast back in invoke.
 */
package tw.com.quavazo.app24h.ui.history

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import androidx.paging.compose.LazyPagingItems
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.navigation.WebViewDest
import tw.com.quavazo.app24h.service.NavDestEnum
import tw.com.quavazo.app24h.service.NavigationVo
import tw.com.quavazo.app24h.ui.common.ProductViewModel
import tw.com.quavazo.app24h.ui.webview.WebViewLaunch

class HistoryNavLambda : (Any?, Any?) -> Any {
    /**
     * Set to 1 by the navigation constructor and 0 by the grid constructor. Invoke treats any
     * value other than 0 as navigation.
     */
    private val mode: Int
    val launcherOrItems: Any?
    val scopeOrText: Any?
    val flag: Boolean
    val onCloseOrText: Any?
    val onNavigateOrLabel: Any?
    val popupUrlOrText: Any?
    val browserUrlOrCallback: Any?
    val loginUrlOrCallback: Any?
    val showLoginOrCallback: Any?
    val externalUrlOrCallback: Any?
    val contextOrViewModel: Any?

    constructor(
        launcher: ManagedActivityResultLauncher<Intent, *>,
        scope: CoroutineScope,
        flag: Boolean,
        onClose: () -> Unit,
        onNavigate: (NavigationVo) -> Unit,
        popupUrl: MutableState<String?>,
        browserUrl: MutableState<String?>,
        loginUrl: MutableState<String?>,
        showLogin: MutableState<Boolean>,
        externalUrl: MutableState<String?>,
        context: Context
    ) {
        // Navigation mode: for popup, browser, login and external destinations, invoke only writes
        // into the stored MutableState holders.
        this.mode = 1
        this.launcherOrItems = launcher
        this.scopeOrText = scope
        this.flag = flag
        this.onCloseOrText = onClose
        this.onNavigateOrLabel = onNavigate
        this.popupUrlOrText = popupUrl
        this.browserUrlOrCallback = browserUrl
        this.loginUrlOrCallback = loginUrl
        this.showLoginOrCallback = showLogin
        this.externalUrlOrCallback = externalUrl
        this.contextOrViewModel = context
    }

    /**
     * Grid mode fills the fields in an order unlike its parameter list. Each cast in invoke must
     * name the same field that received the argument here.
     */
    constructor(
        items: LazyPagingItems<BrowseRecord>,
        firstText: String,
        secondText: String,
        onProductAction: (productName: String, proId: String, colName: String) -> Unit,
        onProductOpen: (proId: String, cacheId: String?) -> Unit,
        onSimilarProduct: (SimilarProduct, SimilarProductRequest) -> Unit,
        viewModel: ProductViewModel,
        thirdText: String,
        fourthText: String,
        flag: Boolean,
        onProductSecondaryAction: (productName: String, proId: String, colName: String) -> Unit,
        changed: Int
    ) {
        this.mode = 0
        this.launcherOrItems = items
        this.scopeOrText = firstText
        this.onCloseOrText = secondText
        this.browserUrlOrCallback = onProductAction
        this.showLoginOrCallback = onProductOpen
        this.externalUrlOrCallback = onSimilarProduct
        this.contextOrViewModel = viewModel
        this.onNavigateOrLabel = thirdText
        this.popupUrlOrText = fourthText
        this.flag = flag
        this.loginUrlOrCallback = onProductSecondaryAction
    }

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?, p6: Any?): Any {
        when (mode) {
            0 -> {
                // p1 must be the current Composer, p6 is ignored, and updateChangedFlags(9) is
                // passed as the changed flags.
                SimilarProductGrid(
                    launcherOrItems as LazyPagingItems<BrowseRecord>,
                    scopeOrText as String,
                    onCloseOrText as String,
                    browserUrlOrCallback as (String, String, String) -> Unit,
                    showLoginOrCallback as (String, String?) -> Unit,
                    externalUrlOrCallback as (SimilarProduct, SimilarProductRequest) -> Unit,
                    contextOrViewModel as ProductViewModel,
                    onNavigateOrLabel as String,
                    popupUrlOrText as String,
                    this.flag,
                    loginUrlOrCallback as (String, String, String) -> Unit,
                    p1 as Composer,
                    updateChangedFlags(9)
                )
                return Unit
            }
            else -> {
                // In navigation mode p1 must be a NavigationVo and p6 a Boolean, or the casts
                // throw ClassCastException.
                val navVo = p1 as NavigationVo
                val booleanValue = p6 as Boolean
                // navVo.path is the value written to the popup, browser and external URL holders.
                val context = navVo.path
                val navDestEnum = navVo.navDest
                // Web view destinations are left to the caller
                val handled = navDestEnum != NavDestEnum.WEB_VIEW
                // For WEB_VIEW nothing runs and false is returned.
                if (handled) {
                    when (navDestEnum) {
                        NavDestEnum.POPUP_WEB_VIEW -> {
                            (popupUrlOrText as MutableState<String?>).value = context
                        }
                        NavDestEnum.BROWSER -> {
                            (browserUrlOrCallback as MutableState<String?>).value = context
                        }
                        // The login target is the "rurl" entry of valueMap, which is null when the
                        // map or the key is absent. It is stored before showLogin is set to true.
                        NavDestEnum.LOGIN -> {
                            (loginUrlOrCallback as MutableState<String?>).value =
                                navVo.valueMap?.get("rurl") as String?
                            (showLoginOrCallback as MutableState<Boolean>).value = true
                        }
                        NavDestEnum.EXTERNAL_APP -> {
                            (externalUrlOrCallback as MutableState<String?>).value = context
                        }
                        NavDestEnum.SYSTEM_SETTING_NOTIFICATION -> {
                            // Opens this app's notification settings through the activity result
                            // launcher, passing the package name as the app-package extra.
                            val webViewIntent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                            webViewIntent.putExtra(
                                "android.provider.extra.APP_PACKAGE",
                                (contextOrViewModel as Context).packageName
                            )
                            // Assignment replaces any flags already on the Intent.
                            webViewIntent.flags = 268435456
                            (launcherOrItems as ManagedActivityResultLauncher<Intent, *>).launch(webViewIntent)
                        }
                        else -> {
                            // Every destination not listed above starts WebViewLaunch with the
                            // context in the stored scope, then either closes or navigates.
                            val it = scopeOrText as CoroutineScope
                            val map = contextOrViewModel as Context
                            it.launch(block = WebViewLaunch(map, null))
                            // When p6 is false, the caller's NavigationVo is changed in place to
                            // the web view route with the bottom bar on, before onNavigate
                            // receives it.
                            if (!booleanValue) {
                                navVo.destination = WebViewDest.route
                                navVo.isBottomBar = true
                            }
                            // flag chooses between calling onClose and passing navVo to
                            // onNavigate, and exactly one of them runs.
                            if (this.flag) {
                                (onCloseOrText as () -> Unit).invoke()
                            } else {
                                (onNavigateOrLabel as (NavigationVo) -> Unit).invoke(navVo)
                            }
                        }
                    }
                }
                // The Boolean is returned boxed as Any: true for every destination except
                // WEB_VIEW.
                return handled
            }
        }
    }
}
