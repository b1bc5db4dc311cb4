package tw.com.quavazo.app24h.service

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.edit
import androidx.preference.PreferenceManager

/**
 * A Boolean kept in the default shared preferences under [key] (false until set): reading gives
 * the stored value, writing stores it and recomposes its readers.
 */
@Composable
fun rememberBooleanPreference(key: String): MutableState<Boolean> {
    val context = LocalContext.current.applicationContext
    return remember(key) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val state = androidx.compose.runtime.mutableStateOf(prefs.getBoolean(key, false), structuralEqualityPolicy())
        object : MutableState<Boolean> by state {
            override var value: Boolean
                get() = state.value
                set(newValue) {
                    prefs.edit { putBoolean(key, newValue) }
                    state.value = newValue
                }

            override fun component2(): (Boolean) -> Unit = { value = it }
        }
    }
}
