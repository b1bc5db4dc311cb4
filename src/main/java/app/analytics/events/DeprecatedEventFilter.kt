/*
 * Reads a rules JSON from the app's settings into two shared collections, then drops events whose
 * names were marked wholly deprecated. loadDeprecatedEvents fills both collections.
 * filterDeprecatedEvents reads only deprecatedEventNames, and only while filterEnabled is true.
 * Both methods return at once while CrashGuard reports a crash for this class.
 */
package app.analytics.events

import com.facebook.appevents.AppEvent

import crashshield.CrashGuard

import java.util.ArrayList
import java.util.HashSet

import org.json.JSONObject

import sdk.SdkSettings

import utility.AppSettingsManager
import utility.JsonUtils

/** Filters out events based on deprecation rules */
object DeprecatedEventFilter {
  @JvmField
  var filterEnabled = false
  /**
   * Holds one entry per rule not marked as a whole-event deprecation: the event name plus its
   * deprecated parameter names.
   */
  @JvmField
  val deprecatedParams = ArrayList<DeprecatedEventEntry>()
  /**
   * Names are only ever added here, never cleared, so names from earlier loads stay in the set.
   */
  @JvmField
  val deprecatedEventNames = HashSet<String>()

  @Synchronized
  fun loadDeprecatedEvents() {
    if (CrashGuard.isCrashing(this)) {
      return
    }
    try {
      val settings = AppSettingsManager.querySettings(SdkSettings.getApplicationId(), false) ?: return
      val rulesJson = settings.eventRulesJson
      if (rulesJson != null && rulesJson.length > 0) {
        val rules = JSONObject(rulesJson)
        // The list is cleared only after the JSON parses, so malformed settings keep the old
        // entries; a failure inside the loop leaves them partly rebuilt.
        deprecatedParams.clear()
        val keys = rules.keys()
        while (keys.hasNext()) {
          val key = keys.next()
          val rule = rules.getJSONObject(key)
          // Example: {"a":{"is_deprecated_event":true},"b":{"deprecated_param":["x"]}} adds a to
          // the name set and an entry b with [x]; a rule lacking deprecated_param still gets an
          // entry with an empty list.
          if (rule.optBoolean("is_deprecated_event")) {
            deprecatedEventNames.add(key)
            continue
          }
          val paramArray = rule.optJSONArray("deprecated_param")
          val entry = DeprecatedEventEntry()
          entry.eventName = key
          entry.deprecatedParams = ArrayList<String>()
          if (paramArray != null) {
            entry.deprecatedParams = JsonUtils.toStringList(paramArray)
          }
          deprecatedParams.add(entry)
        }
      }
    } catch (e: Exception) {
      // malformed settings are ignored
    } catch (e: Throwable) {
      CrashGuard.handleThrowable(this, e)
    }
  }

  @JvmStatic
  fun filterDeprecatedEvents(events: ArrayList<AppEvent>) {
    if (CrashGuard.isCrashing(DeprecatedEventFilter::class.java)) {
      return
    }
    try {
      if (!filterEnabled) {
        return
      }
      // Removing through the iterator lets the caller's list be edited in place during the walk.
      val eventIter = events.iterator()
      while (eventIter.hasNext()) {
        val event = eventIter.next()
        if (deprecatedEventNames.contains(event.name)) {
          eventIter.remove()
        }
      }
    } catch (e: Throwable) {
      CrashGuard.handleThrowable(DeprecatedEventFilter::class.java, e)
    }
  }
}
