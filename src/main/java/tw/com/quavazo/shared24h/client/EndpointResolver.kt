/*
 * Resolves cart and login URLs from UrlEndpoint, falling back to that endpoint's default when
 * lookup throws, and prepares the network layer for a chosen environment. Both resolvers log the
 * URL they return.
 */
package tw.com.quavazo.shared24h.client

import tw.com.quavazo.shared24h.network.ApiEnv
import tw.com.quavazo.shared24h.network.SwitchApiUtil
import tw.com.quavazo.shared24h.network.UrlEndpoint
import tw.com.quavazo.shared24h.util.AppLogger
import tw.com.quavazo.shared24h.util.RouteConfig

class EndpointResolver {

        companion object {
            /**
             * Matches a string made only of one or more lowercase ASCII letters or digits.
             */
            @JvmField
            val ALPHANUMERIC_PATTERN = Regex("^[a-z0-9]+$")
        }

        /**
         * Any Exception from getAvailableUrl is printed, logged and replaced by CART's
         * defaultEndpoint, so it never reaches the caller.
         */
        suspend fun resolveCartUrl(): String {
            return try {
                UrlEndpoint.CART.getAvailableUrl().also {
                    AppLogger.logInfo("", "url = $it" )
                }
            } catch (e: Exception) {
                e.printStackTrace()
                AppLogger.logError("", null ,e)
                AppLogger.logInfo("", "going to use default login url" )
                UrlEndpoint.CART.defaultEndpoint
            }
        }

        suspend fun resolveLoginUrl(): String {
            return try {
                UrlEndpoint.LOGIN.getAvailableUrl().also {
                    AppLogger.logInfo("", "url = $it" )
                }
            } catch (e: Exception) {
                e.printStackTrace()
                AppLogger.logError("", null ,e)
                AppLogger.logInfo("", "going to use default login url" )
                UrlEndpoint.LOGIN.defaultEndpoint
            }
        }
        /**
         * A null switchUrl leaves SwitchApiUtil.switchApiUrl unchanged, and any override is set
         * before setEnvStage2 runs. The warm-up steps share one try, so a Throwable in any step
         * skips the steps after it and is not rethrown.
         */
        suspend fun initNetwork(env: ApiEnv, switchUrl: String?) {
            switchUrl?.let { SwitchApiUtil.switchApiUrl = it }
            SwitchApiUtil.setEnvStage2(env)
            val commonApi = ApiClient()
            val dynamicApi = NorteFenClient()
            try {
                RouteConfig.loadRemoteConfig()
                commonApi.initialize(true)
                dynamicApi.api.clearConfig()
                commonApi.session = null
            } catch (e: Throwable) {
                // failures while warming up the clients are ignored
            }
        }
    }
