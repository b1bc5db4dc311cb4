package tw.com.quavazo.shared24h.client

/** The shared cache service that ApiClient takes from Koin; ApiClient reads no member of it. */
class CacheManager
