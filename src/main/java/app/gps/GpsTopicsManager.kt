package app.gps

import java.util.concurrent.atomic.AtomicBoolean

object GpsTopicsManager {

    val initialized = AtomicBoolean(false)

    /**
     * Runs once, on first access to this object, passing the provider to lazy.
     */
    init {
        lazy(CachedThreadPoolProvider.instance)
    }


}
