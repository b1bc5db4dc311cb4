package tw.com.quavazo.app24h

/**
 * Builds the application's lazily created singletons: kind 0 the Room database, kind 1 Coil's
 * image loader (see [AppSingletonFactory]).
 */
class AppLazyInitializer(private val application: App24hApplication, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> AppSingletonFactory(application).appDatabase
        else -> AppSingletonFactory(application).imageLoader
    }
}
