package tw.com.quavazo.app24h.service

import tw.com.quavazo.shared24h.network.ApiEnv

/**
 * The API environment picked in the developer settings (one dropdown item per entry, in this
 * order); [apiEnv] is what initNetwork switches the network layer to.
 */
enum class EnvironmentType(val apiEnv: ApiEnv) {
    PRODUCTION(ApiEnv.PRODUCTION),
    STAGE(ApiEnv.STAGE),
    DEV(ApiEnv.DEV),
    CUSTOM(ApiEnv.CUSTOM),
    SPECIFIED_DOMAIN(ApiEnv.SPECIFIED_DOMAIN),
}
