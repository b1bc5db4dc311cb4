/*
 * Resolves a URL to a NavigationVo. It asks NavigationState.apiClient for route info on the IO
 * dispatcher, and does a second lookup when the answer is a hash-path route. It then maps the
 * route type through NavDestEnum.navDestMap and attaches any extra arguments. The whole lookup
 * runs under NavigationState.timeout. A timeout or any exception yields a NavigationVo for
 * NavDestEnum.APP with empty strings.
 */
package tw.com.quavazo.app24h.service

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import tw.com.quavazo.shared24h.util.RouteUtil

/**
 * 解析導航目的地（含 timeout 保護）。
 *
 * 失敗時回傳 [NavDestEnum.APP] 的 [NavigationVo]。
 */
internal class ResolveNavWithTimeout(
    val url: String,
    val valueMap: Map<String, Any?>,
    val isForceNewPage: Boolean
) {
    suspend operator fun invoke(): NavigationVo {
        return try {
            // A timeout throws TimeoutCancellationException, which is an Exception, so the catch
            // below turns it into the APP fallback.
            withTimeout(NavigationState.timeout) {
                resolveNavDestination()
            }
        } catch (e: Exception) {
            e.stackTraceToString()
            NavigationVo(
                "",
                NavDestEnum.APP,
                ""
            )
        }
    }

    private suspend fun resolveNavDestination(): NavigationVo {
        try {

            var routeInfo = withContext(Dispatchers.IO) {
                NavigationState.apiClient.resolveRoute(url, false)
            }
            // 有很多情況下，會回 HASH_PATH_URL 需要再查一次。
            if (routeInfo.routeType == RouteUtil.RouteTypeEnum.HASH_PATH_URL.value) {
                val hashPath = routeInfo.params["hashPath"]

                // If a hash-path route carries no hashPath param, the first routeInfo is kept and
                // looked up in navDestMap as is.
                hashPath?.let { path ->
                    routeInfo = withContext(Dispatchers.IO) {
                        NavigationState.apiClient.resolveHashPath(path)
                    }
                }
            }


            val nde =
                NavDestEnum.navDestMap[routeInfo.routeType] ?: throw RuntimeException("No match NavDestEnum. $url \n$routeInfo")

            val navVo = nde.lambda(routeInfo, url, valueMap, isForceNewPage)

            // extraArgs is set only when buildSstMap returns non-null; otherwise the value the
            // lambda produced stays.
            NavigationState.buildSstMap(routeInfo, null)
                ?.also { navVo.extraArgs = it }

            return navVo

        } catch (e: Exception) {
            e.stackTraceToString()
            return NavigationVo(
                "",
                NavDestEnum.APP,
                ""
            )
        }
    }

}
