/*
 * Redirects API endpoints to custom hosts built from three domain tags. Each tag is lowercased and
 * validated, and each valid one adds host rewrites to a map. The environment is then set to
 * SPECIFIED_DOMAIN, and every UrlEndpoint default URL is rewritten by host and merged into
 * apiDataMap. Finally, a toast on the main thread reports the accepted tags.
 */
package tw.com.quavazo.app24h.service

import io.ktor.http.Url
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonPrimitive
import tw.com.quavazo.shared24h.network.ApiEnv
import tw.com.quavazo.shared24h.network.SwitchApiUtil
import tw.com.quavazo.shared24h.network.UrlEndpoint
import validator.DomainTagValidator
import io.ktor.http.fullPath

suspend fun initCustomDomains(ecapiDomainTag: String?, ecvipDomainTag: String?, ecsslDomainTag: String?, context: android.content.Context) {
    // A null tag, or one that DomainTagValidator rejects, gives a null prefix, so its hosts stay
    // unmapped.
    val ecapiPrefix = ecapiDomainTag?.lowercase()?.takeIf { DomainTagValidator.isValid(it) }
    val ecvipPrefix = ecvipDomainTag?.lowercase()?.takeIf { DomainTagValidator.isValid(it) }
    val ecsslPrefix = ecsslDomainTag?.lowercase()?.takeIf { DomainTagValidator.isValid(it) }
    // 建立需要替換的域名映射
    val domainMapping = buildMap {
        ecapiPrefix?.let {
            // Both service hosts map onto one custom host, as do the three checkout hosts below.
            put("service.store.example", "service$it.store.example")
            put("service-edge.store.example", "service$it.store.example")
        }
        ecvipPrefix?.let {
            put("member.store.example", "member$it.store.example")
        }
        ecsslPrefix?.let {
            put("checkout.store.example", "checkout$it.store.example")
            put("checkout-basket.store.example", "checkout$it.store.example")
            put("checkout-events.store.example", "checkout$it.store.example")
        }
    }
    // 設定環境為自訂domain，開始初始化 apiDataMap
    SwitchApiUtil.setEnvStage2(ApiEnv.SPECIFIED_DOMAIN)
    val initCustomDomain = UrlEndpoint.entries.associate { endpoint ->
        endpoint.key to JsonPrimitive(Url(endpoint.defaultEndpoint).let { url ->
            domainMapping[url.host]?.let { "${url.protocol.name}://$it${url.fullPath}" } ?: endpoint.defaultEndpoint
        })
    }
    UrlEndpoint.apiDataMap.putAll(initCustomDomain)
    withContext(Dispatchers.Main) {
        showClearedDomainsToast(context, ecapiPrefix, ecvipPrefix, ecsslPrefix)
    }
}
