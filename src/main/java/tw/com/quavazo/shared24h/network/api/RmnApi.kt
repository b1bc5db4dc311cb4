package tw.com.quavazo.shared24h.network.api

/**
 * Callers name the RMN API RmnApi; the class itself is [RMNApi].
 */
typealias RmnApi = RMNApi
