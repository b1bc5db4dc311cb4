/*
 * Runs inside a ProducerScope and turns the default-network callbacks of a ConnectivityManager
 * into channel values. The current status from getNetworkStatus is sent first, then Connected on
 * onAvailable and Disconnected on onLost. awaitClose keeps the producer suspended until the
 * channel is closed, then removes the callback.
 */
package tw.com.quavazo.app24h.util

import android.net.ConnectivityManager
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import tw.com.quavazo.app24h.service.event.AnalyticsTracker

suspend fun ProducerScope<Any?>.ConnectivityFlowProducer(
    manager: ConnectivityManager
) {
    trySend(manager.getNetworkStatus())

    val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: android.net.Network) {
            trySend(NetworkStatus.Connected)
        }

        override fun onLost(network: android.net.Network) {
            trySend(NetworkStatus.Disconnected)
        }
    }

    // Set only after registration succeeds, so awaitClose never unregisters a callback that was
    // never registered.
    var callbackRegistered = false

    try {
        manager.registerDefaultNetworkCallback(callback)
        callbackRegistered = true
    } catch (e: Exception) {
        e.stackTraceToString()
        AnalyticsTracker.logCrashEvent("ConnectivityManager", e)
    }

    awaitClose {
        if (callbackRegistered) {
            try {
                manager.unregisterNetworkCallback(callback)
            } catch (e: Exception) {
                e.stackTraceToString()
                AnalyticsTracker.logCrashEvent("ConnectivityManager", e)
            }
        }
    }
}
