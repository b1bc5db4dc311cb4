package tw.com.quavazo.app24h

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tw.com.quavazo.app24h.service.NavDestEnum
import tw.com.quavazo.app24h.service.NavigationVo
import tw.com.quavazo.app24h.util.navigateByNavVo

/**
 * navigateByNavVo to a destination that needs login checks the session with the stand-in first;
 * the main thread, which calls it, goes on with its other work in the meantime.
 */
@RunWith(RobolectricTestRunner::class)
class LoginRequiredNavigationTest : StandInAppTest() {

    @Test
    fun theMainThreadGoesOnWhileTheSessionIsChecked() {
        val host = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
        }
        val nav = NavHostController(RuntimeEnvironment.getApplication()).apply {
            setLifecycleOwner(host)
            setViewModelStore(ViewModelStore())
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "home") {
                composable("home") {}
                composable("orders") {}
                composable("login") {}
            }
        }
        val happened = mutableListOf<String?>()
        nav.addOnDestinationChangedListener { _, destination, _ -> happened += destination.route }
        // Signed out, a destination that needs login goes to its login destination once the session is checked.
        val login = NavigationVo(navDest = NavDestEnum.APP, route = "login")
        nav.navigateByNavVo(NavigationVo(navDest = NavDestEnum.APP, route = "orders", unLoginRedirect = true, unLoginRedirectNavVo = login))
        // Other work the main thread is given after the call, as a frame or a tap would be.
        Handler(Looper.getMainLooper()).post { happened += "other work" }
        assertTrue(waitFor { nav.currentDestination?.route == "login" })
        assertEquals(listOf("home", "other work", "login"), happened)
    }
}
