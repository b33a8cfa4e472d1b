/*
 * Keeps a process-wide cache of restrictive parameter mappings per event and of the event names
 * flagged for processing. Both are filled by loadConfig from the restrictive-params JSON in the
 * app settings fetched for the id returned by g_2.b(). getRestrictiveParam finds nothing until a
 * load has succeeded, and each successful load replaces the earlier contents. Both methods return
 * early when CrashShield reports this object as crashing. They swallow ordinary exceptions and
 * pass any other throwable to CrashShield.handleThrowable.
 */
package app.config

import com.facebook.g_2
import java.util.concurrent.CopyOnWriteArraySet
import org.json.JSONObject
import sdkcore.AppSettingsManager
import sdkcore.JsonMaps
import shield.CrashShield

public object RestrictiveParamRegistry {
    @JvmField public var initialized = false
    @JvmField public val restrictiveParams = ArrayList<RestrictiveParamEntry>()
    /**
     * A copy-on-write set, so readers can iterate while loadConfig clears and refills it.
     */
    @JvmField public val processEventNames = CopyOnWriteArraySet<String>()

    public fun loadConfig() {
        if (CrashShield.isCrashing(this)) {
            return
        }
        try {
            val sId = g_2.b()
            val appSettings = AppSettingsManager.queryAppSettings(sId, false)
            // Missing settings or an empty JSON string leave the previously loaded data untouched.
            if (appSettings == null) {
                return
            }
            val restrictiveParamsJSON = appSettings.restrictiveParamsJson
            if (restrictiveParamsJSON == null || restrictiveParamsJSON.length == 0) {
                return
            }
            val jsonObject = JSONObject(restrictiveParamsJSON)
            // Clearing happens only after the JSON has parsed, so malformed input keeps the old
            // data. A failure partway through the keys leaves a partial result.
            restrictiveParams.clear()
            processEventNames.clear()
            val keys = jsonObject.keys()
            while (keys.hasNext()) {
                val eventName = keys.next()
                val eventObject = jsonObject.getJSONObject(eventName)
                if (eventObject != null) {
                    // Example: {"e":{"restrictive_param":{"p":"x"},"process_event_name":true}}
                    // stores an entry mapping p to x for e and adds e to processEventNames. An
                    // event without restrictive_param gets no entry but can still be flagged,
                    // since has only checks that the key is present.
                    val restrictiveObject = eventObject.optJSONObject("restrictive_param")
                    val params = HashMap<String, String>()
                    val restrictiveParamEntry = RestrictiveParamEntry(eventName, params)
                    if (restrictiveObject != null) {
                        restrictiveParamEntry.params = JsonMaps.toStringMap(restrictiveObject)
                        restrictiveParams.add(restrictiveParamEntry)
                    }
                    if (eventObject.has("process_event_name")) {
                        processEventNames.add(eventName)
                    }
                }
            }
        } catch (e: Exception) {
            // Ignored
        } catch (th: Throwable) {
            CrashShield.handleThrowable(this, th)
        }
    }

    public fun getRestrictiveParam(eventName: String?, paramName: String?): String? {
        if (CrashShield.isCrashing(this)) {
            return null
        }
        try {
            // Loops over a snapshot. The first entry whose event name matches and whose params
            // contain paramName decides the result; otherwise the result is null.
            val restrictiveParamsCopy = ArrayList(restrictiveParams)
            for (obj in restrictiveParamsCopy) {
                if (obj != null && eventName == obj.eventName) {
                    for (key in obj.params.keys) {
                        if (paramName == key) {
                            return obj.params[key]
                        }
                    }
                }
            }
            return null
        } catch (e: Exception) {
            return null
        } catch (th: Throwable) {
            CrashShield.handleThrowable(this, th)
            return null
        }
    }

    /**
     * params starts as the given map, but loadConfig replaces it with the parsed string map before
     * storing the entry.
     */
    public class RestrictiveParamEntry(@JvmField val eventName: String, params: HashMap<String, String>) {
        @JvmField var params: Map<String, String> = params
    }
}
