package tw.com.quavazo.shared24h.network

/**
 * Where the switch JSON (and so every endpoint address) comes from; see
 * SwitchApiUtil.fetchSwitchConfig. CUSTOM reads the switch JSON from SwitchApiUtil.switchApiUrl;
 * SPECIFIED_DOMAIN makes no request and uses each endpoint's default address.
 */
enum class ApiEnv {
    DEV,
    STAGE,
    PRODUCTION,
    CUSTOM,
    SPECIFIED_DOMAIN,
}
