/*
 * Sets up the app process: onCreate records its own start and end in the Sentry app start span,
 * starts the shared Koin container, publishes the database through the companion, and launches
 * coroutines for the event tracker, the app session and the config preloader before completing
 * App24hInitializer.initDeferred. The database and the Coil image loader are both built on first
 * use by AppLazyInitializer, told apart by the index 0 or 1 and cast to their own types.
 */
package tw.com.quavazo.app24h

import android.app.Application
import android.content.Context
import android.os.SystemClock
import coil.ImageLoader
import coil.ImageLoaderFactory
import io.sentry.android.core.performance.AppStartMetrics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.initializer.App24hInitializer
import tw.com.quavazo.app24h.model.App24hDatabase
import tw.com.quavazo.app24h.service.AppSession
import tw.com.quavazo.app24h.service.AppSessionStartCoroutine
import tw.com.quavazo.app24h.service.ConfigPreloader
import tw.com.quavazo.app24h.service.StatusUpdateCoroutine
import tw.com.quavazo.app24h.service.event.EventQueueDrainLambda
import tw.com.quavazo.app24h.service.event.SstEventTracker
import tw.com.quavazo.shared24h.client.startSharedKoin

class App24hApplication : Application(), ImageLoaderFactory {
    companion object {
        /**
         * Set once in onCreate; reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var database: App24hDatabase
            private set
    }

    private val databaseLazy = lazy(AppLazyInitializer(this, 0))

    private val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onCreate() {
        // Records the start of onCreate for the app start metrics
        val startUptime = SystemClock.uptimeMillis()
        AppStartMetrics.getInstance().also { target ->
            target.applicationOnCreateTimeSpan.let { appStartInfo ->
                if (appStartInfo.hasNotStarted()) {
                    // Only the first caller in the process sets the start time and registers the
                    // lifecycle callbacks, so a span that has already started is left alone.
                    appStartInfo.setStartedAt(startUptime)
                    target.registerLifecycleCallbacks(this)
                }
            }
        }
        super.onCreate()
        startSharedKoin()
        database = getDatabase()
        val context: Context = applicationContext
        // compareAndSet makes the tracker setup and its queue drain launch run at most once per
        // process, even if onCreate runs again.
        if (SstEventTracker.initialized.compareAndSet(false, true)) {
            SstEventTracker.appContext = context.applicationContext
            val trackerScope = SstEventTracker.scope
            if (trackerScope.isActive) {
                trackerScope.launch(block = EventQueueDrainLambda(2, null))
            }
        }
        AppSession.scope.launch(block = AppSessionStartCoroutine(this, null))
        ConfigPreloader.scope.launch(block = StatusUpdateCoroutine(2, null))
        // Records the end of onCreate for the app start metrics
        val endUptime = SystemClock.uptimeMillis()
        AppStartMetrics.getInstance().applicationOnCreateTimeSpan.let { appStartInfo ->
            if (appStartInfo.hasNotStopped()) {
                appStartInfo.description = "${App24hApplication::class.java.name}.onCreate"
                appStartInfo.setStoppedAt(endUptime)
            }
        }
        // Completed last, so anything awaiting initDeferred resumes only after the steps above
        // have run, though the launched coroutines may still be running.
        App24hInitializer.initDeferred.complete(Unit)
    }

    fun getDatabase(): App24hDatabase = databaseLazy.value as App24hDatabase

    override fun newImageLoader(): ImageLoader = (secondaryLazy.value as ImageLoader)
    private val secondaryLazy = lazy(AppLazyInitializer(this, 1))
}
