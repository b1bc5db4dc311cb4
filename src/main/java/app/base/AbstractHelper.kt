/*
 * Wraps one untyped data object plus an integer kind, and most methods cast that object to the one
 * type they need, so each works only on instances built with matching data. The int-only
 * constructor picks a fresh container by kind: 7 gives the HashSet that collectTypes uses, 10 an
 * ArrayList, 6 null, and any unlisted kind the HashMap that getOrCreate uses. The other
 * constructors store their argument itself with a fixed kind: 0 for AppCore, 11 for
 * HttpClientHandler and 5 for the layout. Subclasses supply the abstract visitors, createValue,
 * measure and padding methods that collectTypes, getOrCreate and layout code call back into.
 * toString differs only for kind 12, whose data must be a List.
 */
package app.base

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.compose.foundation.layout.FlowLayoutOverflow
import co.touchlab.kermit.Severity
import tech.velreto.tpdirect.api.TPDMerchant as G7_2
import io.sentry.kotlin.multiplatform.SentryLevel
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import clock.Clock
import common.Checks
import config.ConfigStore
import network.model.Item
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import loggers.ListenerHolder
import logging.Listener
import model.Describable
import app.serialization.ApiResponse
import tw.com.quavazo.shared24h.client.vo.StatusCode
import tw.com.quavazo.shared24h.network.HttpClientHandler
import tw.com.quavazo.shared24h.util.AppLogger

abstract class AbstractHelper(
    var data: Any?,
    val type: Int
) : ServiceContext, Describable {
    /**
     * Kind 3 yields the D_2 that measureItem casts data to. Passing 0, 5 or 11 here still falls to
     * the HashMap branch, because only 3, 6, 7, 9 and 10 are matched.
     */
    constructor(type: Int) : this(
        when (type) {
            3 -> androidx.collection.D_2<Any?>()
            6 -> null
            7 -> HashSet<Any>()
            9 -> kotlin.collections.m_2<Any?>()
            10 -> ArrayList<Any>()
            else -> HashMap<Any, Any>()
        },
        type
    )

    /**
     * checkNotNull runs only after the primary constructor has stored app as kind-0 data, which
     * flush depends on.
     */
    constructor(app: AppCore) : this(app, 0) {
        Checks.checkNotNull(app)
    }

    constructor(httpClientHandler: HttpClientHandler) : this(httpClientHandler, 11)

    constructor(layout: androidx.recyclerview.widget.v_2) : this(layout, 5) {
        Rect()
    }

    companion object {
        @JvmStatic
        fun forOrientation(layout: androidx.recyclerview.widget.v_2, orientation: Int): AbstractHelper {
            if (orientation != 0) {
                if (orientation != 1) {
                    throw IllegalArgumentException("invalid orientation")
                }
                return androidx.recyclerview.widget.o_2(layout, 1)
            }
            return androidx.recyclerview.widget.o_2(layout, 0)
        }
    }

    abstract fun getEndPadding(): Int

    /**
     * Requires kind-3 data. Results are cached per item index, and on a miss each measurable from
     * the provider for that index is cast to V_2 and measured with the given constraints.
     */
    open fun measureItem(itemProvider: androidx.compose.foundation.lazy.layout.Q_2, itemIndex: Int, constraints: Long): List<*> {
        val intMap = data as androidx.collection.D_2<Any?>
        // A null lookup counts as a miss, so the measurement is redone and stored again.
        return intMap.b(itemIndex) as List<*>? ?: run {
            val measurables = itemProvider.a(itemIndex)
            val size = measurables.size
            val list = ArrayList<Any?>(size)
            // For an index with no measurables the range is empty, and an empty list is cached.
            for (i in 0..size - 1) {
                val measured = (measurables[i] as androidx.compose.ui.layout.V_2).D(constraints)
                list.add(measured)
            }
            // The cache key is the index alone, so later calls for that index return this same
            // list even with different constraints.
            intMap.h(itemIndex, list)
            list
        }
    }

    abstract fun getStartPadding(): Int

    abstract fun getTotalSpace(): Int

    open fun bindState(parent: androidx.compose.runtime.O_2, context: Any?) {}

    /**
     * data must be a ListenerHolder. Every listener receives the call in list order, and an
     * exception from one stops the rest.
     */
    open fun log(priority: Severity, tag: String, message: String, throwable: Throwable?) {
        for (listener in (data as ListenerHolder).listeners as List<Listener>) {
            listener.onLog(priority, message, tag, throwable)
        }
    }

    /**
     * Requires kind-7 data, whose HashSet records every type already visited across calls. Each
     * type is dispatched to the visitor hook for its reflect kind.
     */
    open fun collectTypes(vararg types: Type?) {
        val set = data as HashSet<Type>

        for (type in types) {
            // Adding before the visit marks the type as seen, so a visitor that calls collectTypes
            // again for the same type returns at once instead of recursing forever. Nulls and
            // repeats are skipped. Example: collectTypes(String::class.java, String::class.java)
            // calls visitClass once.
            if (type == null || !set.add(type)) continue
            try {
                when (type) {
                    is GenericArrayType -> {
                        visitGenericArray(type)
                    }

                    is ParameterizedType -> {
                        visitParameterized(type)
                    }

                    is TypeVariable<*> -> {
                        visitTypeVariable(type)
                    }

                    is Class<*> -> {
                        visitClass(type)
                    }

                    is WildcardType -> {
                        visitWildcard(type)
                    }

                    else -> {
                        // Any Type implementation outside the five reflect kinds is rejected.
                        throw AssertionError("Unknown type: $type")
                    }
                }
            } catch (e: Throwable) {
                // Removing on failure undoes the seen mark, so a later call can visit that type
                // again. The throwable still propagates and stops the remaining types.
                set.remove(type)
                throw e
            }
        }
    }

    abstract fun visitClass(clazz: Class<*>)

    /**
     * Generic arrays and parameterized types are ignored unless a subclass overrides these hooks.
     */
    open fun visitGenericArray(type: GenericArrayType) {}

    open fun visitParameterized(type: ParameterizedType) {}

    abstract fun visitTypeVariable(typeVariable: TypeVariable<*>)

    abstract fun visitWildcard(wildcardType: WildcardType)

    open fun flush() {
        // Requires kind-0 data, the AppCore. checkComponent validates the scheduler before flush
        // is forwarded to it.
        val scheduler = (data as AppCore).scheduler

        AppCore.checkComponent(scheduler)
        scheduler.flush()
    }

    override fun logger(): Logger {
        throw NullPointerException()
    }

    override fun scheduler(): Scheduler {
        throw NullPointerException()
    }

    override fun clock(): Clock {
        throw NullPointerException()
    }

    override fun isStatic(): Boolean {
        val items = data as List<Item>
        // Example: an empty list is static, a list with one item x is static only if
        // x.isStaticChild() is true, and any list of two or more items is not.
        return items.isEmpty() || items.size == 1 && items[0].isStaticChild()
    }

    override fun context(): Context {
        throw NullPointerException()
    }

    override fun configStore(): ConfigStore {
        throw NullPointerException()
    }

    override fun items(): List<*> {
        // The data list itself is returned rather than a copy, so callers see later changes to it.
        val items = data as List<*>
        return items
    }

    open fun applyOverflow(flow: androidx.compose.foundation.layout.W_2, items: ArrayList<*>) {
        val overflowType = data as FlowLayoutOverflow.OverflowType
        overflowType.ordinal
    }

    abstract fun onEvent(event: G7_2)

    abstract fun createValue(key: Any?): Any?

    /** Whether [maybeChild] appears in the source info tree of [parent]; a parent without children counts as a match. */
    open fun containsChild(parent: androidx.compose.runtime.O_2, maybeChild: Any?): Boolean {
        // The null-children rule also applies to nested parents reached by recursion, so any O_2
        // descendant without children matches.
        val children = parent.a ?: return true
        // Children are checked in order, and the first match returns true. An a_2 child matches
        // only by equality with maybeChild, an O_2 child by recursing into it, and any other child
        // throws IllegalStateException.
        for (i in 0..children.size - 1) {
            val childSourceInfo = children.get(i)
            when (childSourceInfo) {
                is androidx.compose.runtime.a_2 -> {
                    if (childSourceInfo != maybeChild) continue
                }
                is androidx.compose.runtime.O_2 -> {
                    if (!containsChild(childSourceInfo, maybeChild)) continue
                }
                else -> {
                    throw IllegalStateException(
                        "Unexpected child source info ".plus(
                            childSourceInfo,
                        )
                    )
                }
            }
            return true
        }
        // Reached when the child list is empty or no child matched.
        return false
    }

    override fun toString(): String {
        val mode = type

        // Example: kind 12 with data listOf(1, 2) gives "values=[1, 2]", while an empty list gives
        // an empty string.
        return when (mode) {
            12 -> {
                val sb = StringBuilder()

                val values = data as List<*>

                if (!values.isEmpty()) {
                    sb.append("values")
                    sb.append("=")
                    val array = values.toTypedArray()
                    sb.append(array.contentToString())
                }
                sb.toString()
            }

            else -> super.toString()
        }
    }

    /**
     * Parses the generic response from the server.
     *
     * @param stringBody The raw JSON response string.
     */
    open fun parseResponse(
        stringBody: String,
        allMap: LinkedHashMap<*, *>?
    ): ApiResponse {
        // Only the exact body OK short-circuits to success, with no message and no breadcrumb or
        // parse.
        if (stringBody == "OK") {
            return ApiResponse(StatusCode.SUCCESS.value, null)
        } else {
            val responseMap =
                try {
                    // Every other body is recorded as an INFO breadcrumb in category BaseApi
                    // before parsing, so it shows up in later Sentry reports.
                    val message = "generateRespVo() stringBody: " + stringBody
                    val level = SentryLevel.INFO
                    val breadcrumb = io.sentry.Breadcrumb()
                    breadcrumb.message = message
                    breadcrumb.type = null
                    breadcrumb.category = "BaseApi"
                    // The multiplatform level is converted to the JVM SDK enum by constant name.
                    breadcrumb.level = io.sentry.SentryLevel.valueOf(level.name)
                    io.sentry.Sentry.addBreadcrumb(breadcrumb)
                    // The cast only checks that data is an HttpClientHandler. A ClassCastException
                    // here is caught below like a parse failure, so the result becomes ERROR.
                    data as HttpClientHandler
                    val serializer = String.serializer()
                    // Decodes with the shared Json instance into a map of string keys to string
                    // values. A body that is not a JSON object fails and is handled by the catch.
                    HttpClientHandler.json.decodeFromString(MapSerializer(serializer, serializer), stringBody) as Map<String, Any?>?
                } catch (e: Exception) {
                    // Any parsing error yields no map.
                    AppLogger.logError("BaseApi", "stringBody: " + stringBody, e)

                    null
                }

            // An empty object {} is treated like a failed parse.
            if (responseMap == null || responseMap.isEmpty()) {
                return ApiResponse(StatusCode.ERROR.value, null)
            }

            // Example: {"Code":"200"} gives code 200 with a null message, while {"Msg":"x"} falls
            // back to the ERROR code but keeps message x.
            val code = responseMap["Code"] as String? ?: StatusCode.ERROR.value
            val msg = responseMap["Msg"] as String?

            return if (allMap != null) {
                // allMap is copied with toMap, so later changes to the caller's map do not reach
                // the response.
                ApiResponse(code, msg, allMap.toMap())
            } else {
                ApiResponse(code, msg)
            }
        }
    }

    /** Returns the cached value for [key], creating it with [createValue] on first use. */
    open fun getOrCreate(key: Any?): Any? {
        val map = data as HashMap<Any?, Any?>
        // Locking on the map itself means concurrent callers create each key at most once.
        // createValue runs while the lock is held, so it must not wait on another thread that uses
        // this map.
        synchronized(map) {
            // containsKey rather than a null check means a null returned by createValue is cached
            // and never recreated.
            if (!map.containsKey(key)) {
                val instance = createValue(key)
                map.put(key, instance)

                return instance
            } else {
                return map.get(key)
            }
        }
    }

    abstract fun measure(
        position: Int,
        crossAxisSize: Int,
        mainAxisSize: Int,
        constraints: Long,
    ): androidx.compose.foundation.lazy.layout.S_2

    abstract fun getTag(): String

    abstract fun getDecoratedStart(view: View?): Int

    abstract fun getDecoratedEnd(view: View?): Int
}
