package tw.com.quavazo.shared24h.client

import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.dsl.module
import tw.com.quavazo.shared24h.network.HttpClientHandler
import tw.com.quavazo.shared24h.network.api.AnnounceApi
import tw.com.quavazo.shared24h.network.api.CommonApi
import tw.com.quavazo.shared24h.network.api.ContactUsQaApi
import tw.com.quavazo.shared24h.network.api.ExvipApiClient
import tw.com.quavazo.shared24h.network.api.RMNApi

/** The services that [ApiClient] takes from Koin, each one instance over one shared network handler. */
val sharedModule = module {
    single { HttpClientHandler() }
    single { CommonApi(get()) }
    single { AnnounceApi(get()) }
    single { ContactUsQaApi(get()) }
    single { ExvipApiClient(get(), null) }
    single { RMNApi(get()) }
    single { CommonClient() }
    single { CacheManager() }
}

/** Starts Koin with [sharedModule] unless it runs already (the application starts it once). */
fun startSharedKoin() {
    if (GlobalContext.getOrNull() == null) {
        startKoin { modules(sharedModule) }
    }
}
