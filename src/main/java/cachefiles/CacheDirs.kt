package cachefiles

import java.io.File

/** The app's cache subfolders. */
object CacheDirs {
    /** Where Coil's disk cache keeps downloaded images: "image_cache" under [cacheDir]. */
    fun imageCacheDir(cacheDir: File): File = File(cacheDir, "image_cache")
}
