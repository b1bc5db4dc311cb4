/*
 * Decodes the JSON list of cached splash configs from each preferences snapshot and emits it
 * downstream, so the consumer only sees lists. A missing key or undecodable JSON yields an empty
 * list.
 */
package tw.com.quavazo.app24h.service

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import app24h.splash.CachedSplashConfig

class CachedConfigCollector(
    private val downstream: FlowCollector<List<CachedSplashConfig>>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val json = value[AppIconManager.splashConfigListKey]
        val list = if (json == null) {
            emptyList()
        } else {
            // A malformed stored string emits an empty list instead of an exception out of this
            // collector, so the upstream flow keeps running.
            try {
                Json.decodeFromString(
                    ListSerializer(CachedSplashConfig.serializer()),
                    json
                )
            } catch (e: Exception) {
                emptyList()
            }
        }
        downstream.emit(list)
    }
}
