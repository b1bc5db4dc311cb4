package tw.com.quavazo.app24h.navigation

import tw.com.quavazo.app24h.service.NavigationVo

// The destinations the navigation helpers name by role.

/** Where a failed or empty navigation falls back to: home. */
val DefaultDestination: NavRoute get() = HomeDest.INSTANCE

/** The member page a sign-in requirement leads to (it takes enableCSBot). */
val LoginDestination: NavRoute get() = CustomerDestination.INSTANCE

/** The paged notification list (it takes initialPageIndex). */
val PagerDestination: NavRoute get() = NotificationDest.INSTANCE

/** The web page destination (it takes url). */
val WebPageDestination: NavRoute get() = WebViewDest.INSTANCE

/** The web view destination, also for pop-up web pages (url, isPopup). */
val WebViewDestination: NavRoute get() = WebViewDest.INSTANCE

/** [dest]'s NavigationVo with [arguments] filled into its route. */
fun buildNavVo(dest: NavRoute, arguments: Map<String, Any?>? = null): NavigationVo = dest.buildDestination(arguments)
