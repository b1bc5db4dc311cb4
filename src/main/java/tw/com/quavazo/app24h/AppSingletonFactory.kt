/*
 * Lazily builds two app-wide objects from the application: a Room database and a Coil image
 * loader. The database getter first reads the static App24hDatabase.instance; if it is empty, it
 * builds a database under App24hDatabase.lock and stores it there. The image loader fetches
 * through its own OkHttp client and caches images in memory and on disk.
 */
package tw.com.quavazo.app24h

import android.os.Build

import androidx.room.Room
import androidx.room.RoomDatabase

import cachefiles.CacheDirs

import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.SvgDecoder
import coil.decode.ImageDecoderDecoder
import coil.disk.DiskCache
import coil.memory.MemoryCache

import okhttp3.Dispatcher
import okhttp3.OkHttpClient

import tw.com.quavazo.app24h.model.App24hDatabase

class AppSingletonFactory(private val application: App24hApplication) {
    val appDatabase: App24hDatabase by lazy {
        val appContext = application
        // Room copies the bundled asset only when no database file exists yet. With destructive
        // migration, a missing migration path recreates the database instead of failing.
        App24hDatabase.instance ?: synchronized(App24hDatabase.lock) {
            // 由 assets 內建的資料庫檔建立
            val database = Room.databaseBuilder(appContext, App24hDatabase::class.java, "app24hdb")
                .setJournalMode(RoomDatabase.JournalMode.TRUNCATE)
                .fallbackToDestructiveMigration()
                .createFromAsset("database/app24h.db")
                .build()
            App24hDatabase.instance = database
            database
        }
    }

    val imageLoader: ImageLoader by lazy {
        val appContext = application
        // Caps this client at 15 concurrent calls in total; OkHttp's per-host limit still applies.
        val dispatcher = Dispatcher().apply { maxRequests = 15 }
        val okHttpClient = OkHttpClient.Builder()
            .dispatcher(dispatcher)
            .addInterceptor(UserAgentInterceptor())
            .build()
        ImageLoader.Builder(appContext)
            .memoryCache { MemoryCache.Builder(appContext).build() }
            .diskCache {
                // Coil sizes this cache as 2% of the disk space it measures for the directory.
                DiskCache.Builder()
                    .directory(CacheDirs.imageCacheDir(appContext.cacheDir))
                    .maxSizePercent(0.02)
                    .build()
            }
            .crossfade(70)
            .components {
                // Android 9 以上使用 ImageDecoder 解碼動圖
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    add(ImageDecoderDecoder.Factory())
                } else {
                    add(GifDecoder.Factory())
                }
                add(SvgDecoder.Factory())
            }
            .okHttpClient(okHttpClient)
            .build()
    }
}
