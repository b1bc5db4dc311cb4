package app.gps

import com.google.android.gms.internal.mlkit_vision_barcode.v5_2
import java.util.concurrent.atomic.AtomicBoolean

object GpsTopicsManager {

    val initialized = AtomicBoolean(false)

    /**
     * Runs once, on first access to this object, passing the provider to v5_2.b.
     */
    init {
        v5_2.b(CachedThreadPoolProvider.instance)
    }


}
