package tw.com.quavazo.app24h.service

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import tw.com.quavazo.app24h.navigation.HomeDest

/**
 * The tabs visited (their route patterns), oldest first, so going back can return to the tab shown
 * before. It starts at home and never becomes empty: popping the last tab keeps it.
 */
object TabRouteStack {
    private val _routes = MutableStateFlow(listOf(HomeDest.INSTANCE.route))
    val routes: StateFlow<List<String>> = _routes

    fun push(route: String) {
        _routes.value = _routes.value + route
    }

    fun pop() {
        if (_routes.value.size > 1) _routes.value = _routes.value.dropLast(1)
    }
}
