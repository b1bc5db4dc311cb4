/*
 * Switches the launcher icon by enabling the activity alias for the pending icon and disabling
 * every other alias found in the manifest. The switch runs when the task is removed, or as a
 * fallback in onDestroy. onStartCommand stops the service at once when nothing is pending. Two
 * atomic flags let only one switch run at a time and stop a completed switch from running again.
 */
package tw.com.quavazo.app24h.service

import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.IBinder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

class IconChangeService : Service() {
    /**
     * Held while a switch runs. It is released on failure so a later call can retry, and left set
     * after success.
     */
    private val switchInProgress = AtomicBoolean(false)
    /**
     * Set once no further attempt is needed, so onDestroy skips a switch that onTaskRemoved
     * already finished.
     */
    private val switchDone = AtomicBoolean(false)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        // Nothing to switch. Otherwise the service stays alive, waiting for the task to be removed
        // or for destruction.
        if (AppIconManager.pendingIcon == AppIconManager.currentIcon) {
            stopSelf()
        }

        return START_NOT_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        switchIcon(stopSelfAfterSwitch = true)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (!switchDone.get()) {
            switchIcon(stopSelfAfterSwitch = false)
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    private fun switchIcon(stopSelfAfterSwitch: Boolean) {
        // Only one caller gets past here. After a completed switch the flag stays true, so every
        // later call returns at once.
        if (!switchInProgress.compareAndSet(false, true)) return

        // Set once the switch no longer needs to be retried
        var done = false
        try {
            val pendingIcon = AppIconManager.pendingIcon
            val currentIcon = AppIconManager.currentIcon

            if (pendingIcon == currentIcon) {
                done = true
                return
            }

            val packageManager = applicationContext.packageManager
            val packageName = applicationContext.packageName
            val defaultAlias = ComponentName(packageName, "tw.com.quavazo.app24h.MainActivityDefault")

            val aliasMap = AppIconManager.aliasClassMap.mapValues { (_, className) ->
                ComponentName(packageName, className)
            }
            // An icon key with no entry in the alias map falls back to the default alias.
            val newAlias = aliasMap[pendingIcon] ?: defaultAlias

            // Aliases missing from the manifest are skipped
            val existingAliasSet = (aliasMap.values + defaultAlias)
                .filter { component ->
                    try {
                        packageManager.getActivityInfo(component, PackageManager.GET_DISABLED_COMPONENTS)
                        true
                    } catch (e: PackageManager.NameNotFoundException) {
                        false
                    }
                }
                .toSet()

            // The pending alias is used if the manifest declares it, else the default alias. If
            // neither exists, a retry cannot help, so the attempt is marked done.
            val actualNewAlias = when {
                existingAliasSet.contains(newAlias) -> { newAlias }
                existingAliasSet.contains(defaultAlias) -> { defaultAlias }
                else -> {
                    done = true
                    return
                }
            }

            // The chosen alias is enabled before any other is disabled, so it stays enabled
            // throughout.
            packageManager.setComponentEnabledSetting(
                actualNewAlias,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP
            )

            existingAliasSet.filter { it != actualNewAlias }.forEach { disabledAlias ->
                try {
                    packageManager.setComponentEnabledSetting(
                        disabledAlias,
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP
                    )
                } catch (e: Exception) {
                    // Keep disabling the remaining aliases
                }
            }

            done = true
            // currentIcon is updated first, so a later pendingIcon comparison sees the two as
            // equal. The follow-up call runs on the IO scope without being awaited.
            AppIconManager.currentIcon = pendingIcon
            scope.launch { AppIconManager.applyPendingIcon(applicationContext, pendingIcon) }
        } catch (e: Exception) {
            // A failed switch releases the lock below so it can be retried
        } finally {
            // Success keeps the lock held for good. Failure releases it so onDestroy can try
            // again.
            if (done) switchDone.set(true) else switchInProgress.set(false)
            if (stopSelfAfterSwitch) stopSelf()
        }
    }
}
