package tw.com.quavazo.shared24h.client

import app.message.model.OrderImportantVo
import app.problem.ProblemCategoryVo
import app.shipping.RouteInfoVo
import app.vo.BlockResponse
import com.google.android.gms.internal.mlkit_vision_internal_vkp.J6_2
import kotlinx.coroutines.sync.Mutex
import org.koin.java.KoinJavaComponent
import tw.com.quavazo.shared24h.network.api.CommonApi
import tw.com.quavazo.shared24h.network.api.ApiService
import tw.com.quavazo.shared24h.network.api.ContactUsQaApi
import tw.com.quavazo.shared24h.network.api.ExvipApiClient
import tw.com.quavazo.shared24h.network.api.RmnApi
import tw.com.quavazo.shared24h.util.RouteConfig
import tw.com.quavazo.shared24h.util.AppLogger
import tw.com.quavazo.shared24h.util.RouteUtil

class ApiClient(
    private val settings: RouteConfig,
) : BaseClient() {

    private val logTag: String = javaClass.simpleName

    private val commonClient by KoinJavaComponent.inject<CommonClient>(
        CommonClient::class.java
    )

    private val cacheManager by KoinJavaComponent.inject<CacheManager>(
        CacheManager::class.java
    )

    private val apiServiceLazy = KoinJavaComponent.inject<CommonApi>(
        CommonApi::class.java
    )

    private val apiProvider = KoinJavaComponent.inject<ApiService>(
        ApiService::class.java
    )

    private val ioDispatcher = KoinJavaComponent.inject<ContactUsQaApi>(
        ContactUsQaApi::class.java
    )

    private val defaultDispatcher = KoinJavaComponent.inject<ExvipApiClient>(
        ExvipApiClient::class.java
    )

    private val cacheApi = KoinJavaComponent.inject<RmnApi>(
        RmnApi::class.java
    )

    private suspend fun fetchMemberCenter(forceUpdate: Boolean): BlockResponse? {
        try {
            // The cached value is returned only when no refresh is forced and one exists;
            // otherwise the network is always queried.
            if (forceUpdate.not() && session != null) {
                AppLogger.logDebug(logTag, "fetchMemberCenter from cache")
                return session
            }
            val response = getApiService().fetchMemberCenterConfig()
            val memberCenter = if (response != null) J6_2.a(response) else null
            // Stored even when null, so an empty response clears the cache and the next call
            // fetches again. An exception skips this line and keeps the previous value.
            session = memberCenter
            return memberCenter
        } catch (e: Exception) {
            AppLogger.error(logTag, throwable = e)
            return null
        }
    }

    private suspend fun fetchRemoteConfigMap(): Map<CommonClient.RemoteConfigType, ArrayList<RouteInfoVo>>? {
        try {
            // One timestamp is taken up front so every section is filtered against the same
            // moment.
            val nowTime = fetchCurrentTime()
            val mutableMap = mutableMapOf<CommonClient.RemoteConfigType, ArrayList<RouteInfoVo>>()
            val apiService = getApiService()

            apiService.fetchConnectionState()?.let { response ->
                response.memberActivityBanner?.let {
                    // The banner is a single item, wrapped in a list so it goes through the same
                    // filtering as the other sections.
                    mutableMap[CommonClient.RemoteConfigType.CS_MAIN_ACTIVITY_BANNER] =
                        this@ApiClient.filterRouteInfos(nowTime, arrayListOf(it))
                }

                response.csMainActivities?.let {
                    mutableMap[CommonClient.RemoteConfigType.CS_MAIN_ACTIVITY] =
                        this@ApiClient.filterRouteInfos(nowTime, it)
                }

                response.csMainServices?.let {
                    mutableMap[CommonClient.RemoteConfigType.CS_MAIN_SERVICE] =
                        this@ApiClient.filterRouteInfos(nowTime, it)
                }

                response.csMainHelpCenter?.let {
                    mutableMap[CommonClient.RemoteConfigType.CS_MAIN_HELP] =
                        this@ApiClient.filterRouteInfos(nowTime, it)
                }

                response.memberService?.let {
                    mutableMap[CommonClient.RemoteConfigType.MEMBER_SERVICE] =
                        this@ApiClient.filterRouteInfos(nowTime, it)
                }

                response.faqCategory?.let {
                    mutableMap[CommonClient.RemoteConfigType.FAQ_CATEGORY] =
                        this@ApiClient.filterRouteInfos(nowTime, it)
                }

                response.followUs?.let {
                    mutableMap[CommonClient.RemoteConfigType.FOLLOW_US] =
                        this@ApiClient.filterRouteInfos(nowTime, it)
                }
            }

            // Only sections present in the response get a key. A null response gives an empty map;
            // null is returned only when an exception is thrown.
            return mutableMap
        } catch (e: Exception) {
            AppLogger.error(logTag, throwable = e)
            return null
        }
    }

    private suspend fun fetchLoginStatus(): OrderImportantVo? {
        try {
            val appAnnounce = apiProvider.value.fetchAnnounceConfig()
            val orderImportant = appAnnounce.orderImportant

            // A hidden notice and a failed fetch both end in null, so callers cannot tell them
            // apart.
            if (orderImportant.isVisible) {
                return OrderImportantVo(
                    orderImportant.level,
                    orderImportant.levelTitle,
                    orderImportant.title,
                    orderImportant.info,
                    orderImportant.isVisible
                )
            }
        } catch (e: Exception) {
            AppLogger.error(logTag, throwable = e)
        }
        return null
    }

    private suspend fun fetchVoList(): ArrayList<ProblemCategoryVo>? {
        try {
            val result = ioDispatcher.value.fetchQaCategories()
            // Sized up front, because the output has exactly one entry per fetched category.
            val voList = ArrayList<ProblemCategoryVo>(result.size)
            for (category in result) {
                voList.add(
                    ProblemCategoryVo(category.no, category.name, category.eName)
                )
            }
            AppLogger.logDebug(logTag, "voList: $voList")
            return voList
        } catch (e: Exception) {
            AppLogger.error(logTag, throwable = e)
            return null
        }
    }

    private suspend fun fetchRemoteConfig(fromNetwork: Boolean): RemoteConfig? {
        var remoteConfig: RemoteConfig? = null
        try {
            // Failures here are logged and swallowed so that the second config fetch below still
            // runs.
            remoteConfig = getApiService().fetchRemoteConfig(fromNetwork)
        } catch (e: Exception) {
            AppLogger.error("fetchRemoteConfig error", e.message)
        }

        try {
            // The result is not kept and does not affect the return value; only its failure is
            // logged.
            cacheApi.value.fetchRmnConfig(fromNetwork)
        } catch (e: Exception) {
            AppLogger.error("fetchRMNConfig error", e.message)
        }

        return remoteConfig
    }

    private suspend fun fetchSplashConfig(
        currentTimeStr: String
    ): SplashConfigModel? {
        try {
            val sConfig = getApiService().fetchSplashConfig(currentTimeStr)
            // A missing config is logged and treated the same as a failure.
            if (sConfig == null) {
                AppLogger.error("fetchSplashConfig error", "sConfig is null")
                return null
            }
            return sConfig.toSplashConfigModel()
        } catch (e: Exception) {
            AppLogger.error("fetchSplashConfig error", e.message)
            return null
        }
    }

    private fun getApiService(): CommonApi = apiServiceLazy.value

    private suspend fun resolveMemberRoute(url: String): Any? {
        val decodeResponse = defaultDispatcher.value.fetchDecodeUrl(url)
        // With no decoded response, the member home route is the fallback.
        if (decodeResponse == null) {
            return RouteInfoVo(
                RouteUtil.RouteTypeEnum.MEMBER_HOME.value,
                emptyList(),
                RouteUtil.RouteTypeEnum.MEMBER_HOME
            )
        }

        val redirect = "https://member.shop.example/m" + decodeResponse.redirect

        return this.resolveRoute(redirect, false)
    }

    companion object {
        /**
         * Shared by every ApiClient instance. A kotlinx Mutex is not reentrant, so a holder must
         * not lock it again.
         */
        val cacheLock = Mutex()
        var baseUrl: String? = null
    }
}
