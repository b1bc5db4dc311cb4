/*
 * Implements one function object that can stand for thirty different one-argument callbacks, each
 * a bound member reference. A constructor passes the receiver, the reported name and the JVM
 * signature to FunctionReferenceImpl, and stores a selector in a. On each call, invoke switches on
 * a, casts the argument and the stored receiver to the types that branch expects, and runs that
 * branch. The branches cover focus and key handling, pull-to-refresh drag arithmetic, OkHttp
 * client building, date-format helpers, and recent-keyword, edit-mode and fetch handling for
 * several view models. Apart from its own argument, a branch touches only the stored receiver, so
 * the selector and the receiver type must agree from construction on.
 */
package androidx.compose.foundation

import androidx.lifecycle.viewModelScope
import android.view.KeyCharacterMap
import android.view.KeyEvent
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.ui.categories.region.product.ProductListViewModel
import tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch.PromotionSearchViewModel
import tw.com.quavazo.app24h.ui.customer.coupon.product.ProductSearchViewModel
import tw.com.quavazo.app24h.ui.customer.eTicket.ETicketUiState
import tw.com.quavazo.app24h.ui.customer.eTicket.ETicketViewModel
import tw.com.quavazo.app24h.ui.customer.eTicket.KeywordChangeTask
import tw.com.quavazo.app24h.ui.customer.eTicket.RecommendationFetchTask

/**
 * Bound single-argument function references; [a] selects which referenced member [invoke] runs.
 */
class d_2 : FunctionReferenceImpl, (Any?) -> Any? {
    /**
     * Set once at construction. invoke uses it to pick its branch, and any value outside 0 to 28
     * falls through to the final ETicketViewModel recommendation branch.
     */
    @JvmField
    val a: Int

    /**
     * General form: the reference metadata goes straight to FunctionReferenceImpl and the selector
     * is stored unchanged, so the caller must supply a name and a signature that agree with the
     * branch the selector picks in invoke.
     */
    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>?,
        name: String?,
        signature: String?,
        flags: Int,
        selector: Int
    ) : super(arity, receiver, owner, name, signature, flags) {
        a = selector
    }

    /**
     * The selector must be 19, 20 or 21, so that the reported name matches the branch invoke runs.
     * Any other value still reports search, but it runs whatever branch invoke maps that value to.
     */
    constructor(
        receiver: ProductListViewModel,
        selector: Int
    ) : super(
        1, receiver,
        ProductListViewModel::class.java,
        when (selector) {
            // 20 reports changeEditMode and 21 reports deleteRecentlySearchedKeyword. Every other
            // value, including 19, reports search.
            20 -> "changeEditMode"
            21 -> "deleteRecentlySearchedKeyword"
            else -> "search"
        },
        when (selector) {
            20 -> "changeEditMode(Z)V"
            21 -> "deleteRecentlySearchedKeyword(Ljava/lang/String;)V"
            else -> "search(Ljava/lang/String;)V"
        },
        0
    ) {
        a = selector
    }

    /**
     * Same scheme as the ProductListViewModel form, with selectors 22 for search, 23 for
     * changeEditMode and 24 for deleteRecentlySearchedKeyword.
     */
    constructor(
        receiver: PromotionSearchViewModel,
        selector: Int
    ) : super(
        1, receiver,
        PromotionSearchViewModel::class.java,
        when (selector) {
            23 -> "changeEditMode"
            24 -> "deleteRecentlySearchedKeyword"
            else -> "search"
        },
        when (selector) {
            23 -> "changeEditMode(Z)V"
            24 -> "deleteRecentlySearchedKeyword(Ljava/lang/String;)V"
            else -> "search(Ljava/lang/String;)V"
        },
        0
    ) {
        a = selector
    }

    /**
     * Same scheme again, with selectors 25 for search, 26 for changeEditMode and 27 for
     * deleteRecentlySearchedKeyword.
     */
    constructor(
        receiver: ProductSearchViewModel,
        selector: Int
    ) : super(
        1, receiver,
        ProductSearchViewModel::class.java,
        when (selector) {
            26 -> "changeEditMode"
            27 -> "deleteRecentlySearchedKeyword"
            else -> "search"
        },
        when (selector) {
            26 -> "changeEditMode(Z)V"
            27 -> "deleteRecentlySearchedKeyword(Ljava/lang/String;)V"
            else -> "search(Ljava/lang/String;)V"
        },
        0
    ) {
        a = selector
    }

    /**
     * Selector 28 reports keyWordOnChange and 29 reports fetchRecommendationData. Any value other
     * than 29 reports keyWordOnChange.
     */
    constructor(
        receiver: ETicketViewModel,
        selector: Int
    ) : super(
        1, receiver,
        ETicketViewModel::class.java,
        when (selector) {
            // Only 29 maps to fetchRecommendationData, which matches the else branch of invoke.
            29 -> "fetchRecommendationData"
            else -> "keyWordOnChange"
        },
        when (selector) {
            29 -> "fetchRecommendationData(Z)V"
            else -> "keyWordOnChange(Ljava/lang/String;)V"
        },
        0
    ) {
        a = selector
    }

    /**
     * Dispatches on a, and each branch casts value and this.receiver to its own expected types.
     * Pairing a selector with the wrong receiver or argument type therefore throws
     * ClassCastException at call time rather than at construction.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        return when (a) {
            0 -> {
                // A true value calls X0 and nothing else. A false value walks w0 only when
                // receiver.P is non-null, and w0.a() and Y0 run on every false value, even when P
                // is null.
                val focused = value as Boolean
                val receiver = this.receiver as q_2
                val pressInteractions = receiver.w0
                if (focused) {
                    receiver.X0()
                } else {
                    if (receiver.P != null) {
                        val values = pressInteractions.c
                        val metadata = pressInteractions.a
                        // The last group index walked is metadata.size - 2. With 3 metadata words,
                        // groups 0 and 1 are scanned. With fewer than two words, the scan is
                        // skipped entirely.
                        val lastIndex = metadata.size - 2
                        if (lastIndex >= 0) {
                            var i = 0
                            while (true) {
                                var slot = metadata[i]
                                // Each metadata byte below 0x80 marks an occupied slot of the group
                                if ((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                                    // Gives 8 slots for every group before the last and 7 for the
                                    // last. For example, with i = 0 and lastIndex = 1, (−1).inv()
                                    // is 0, so 8 slots. With i = lastIndex, 0.inv() is −1, whose
                                    // top bit shifts down to 1, so 7 slots.
                                    val slotCount = 8 - ((i - lastIndex).inv() ushr 31)
                                    for (j in 0 until slotCount) {
                                        if ((slot and 0xffL) < 128L) {
                                            val interaction =
                                                values[(i shl 3) + j] as androidx.compose.foundation.interaction.m_2
                                            // One coroutine is launched per occupied slot on D0's
                                            // scope. Launches are not awaited, so w0.a() and Y0
                                            // below run before they finish.
                                            receiver.D0().launch(
                                                block = l_2(receiver, interaction, null) as suspend CoroutineScope.() -> Unit
                                            )
                                        }
                                        // Moves the next slot's byte into the low eight bits that
                                        // the occupancy test reads.
                                        slot = slot shr 8
                                    }
                                    // Only the last group gets a 7-slot pass, so the walk ends
                                    // here once that group has been scanned.
                                    if (slotCount != 8) {
                                        break
                                    }
                                }
                                if (i == lastIndex) {
                                    break
                                }
                                i++
                            }
                        }
                    }
                    pressInteractions.a()
                    receiver.Y0()
                }
                Unit
            }
            1 -> {
                // Returns true when the key was consumed, either as typed text or as a command,
                // and false otherwise.
                val event = (value as u0.b_2).a
                val receiver = this.receiver as androidx.compose.foundation.text.B0_2
                val selectionState = receiver.f
                val editable = receiver.d
                var handled = true
                val textInputEvent: androidx.compose.ui.text.input.a_2?
                if (event.action == KeyEvent.ACTION_DOWN && !Character.isISOControl(event.unicodeChar)) {
                    val deadKeyState = receiver.i
                    val unicodeChar = event.unicodeChar
                    val codePoint: Int?
                    if ((KeyCharacterMap.COMBINING_ACCENT and unicodeChar) != 0) {
                        deadKeyState.a = unicodeChar and KeyCharacterMap.COMBINING_ACCENT_MASK
                        codePoint = null
                    } else {
                        val deadKey = deadKeyState.a
                        // A pending accent is used exactly once. If getDeadChar returns 0 because
                        // the pair has no composed form, the plain character is typed and the
                        // accent is dropped.
                        if (deadKey != null) {
                            deadKeyState.a = null
                            val deadChar = KeyCharacterMap.getDeadChar(deadKey, unicodeChar)
                            val combined: Int? = if (deadChar == 0) null else deadChar
                            codePoint = combined ?: unicodeChar
                        } else {
                            codePoint = unicodeChar
                        }
                    }
                    textInputEvent = if (codePoint != null) {
                        val text = StringBuilder().appendCodePoint(codePoint).toString()
                        androidx.compose.ui.text.input.a_2(text, 1)
                    } else {
                        null
                    }
                } else {
                    textInputEvent = null
                }
                if (textInputEvent != null) {
                    // Text is committed only when the field is editable, and selectionState.a is
                    // then reset to null. A read-only field reports the key as unhandled.
                    if (editable) {
                        receiver.a(listOf(textInputEvent))
                        selectionState.a = null
                    } else {
                        handled = false
                    }
                } else if (u0.c_2.b(event) == 2) {
                    val command = receiver.j.a(event)
                    // A command whose editsText is true is skipped on a read-only field, while
                    // commands with editsText false still run there.
                    if (command != null && (!command.editsText || editable)) {
                        // state starts true and is handed to J_2, and whatever value it holds
                        // after the action runs becomes this branch's result.
                        val state = Ref.BooleanRef()
                        state.element = true
                        val action = androidx.compose.foundation.gestures.J_2(command, receiver, state, 5)
                        val textFieldValue = receiver.c
                        // The manager is seeded with the current value, so comparing its f and g
                        // afterwards shows whether the command changed anything.
                        val manager = androidx.compose.foundation.text.selection.w0_2(
                            textFieldValue, receiver.g, receiver.a.d(), selectionState
                        )
                        action.invoke(manager)
                        val sameSelection = C0.Z.b(manager.f, textFieldValue.b)
                        val annotatedText = manager.g
                        // receiver.k receives a new value only when the selection or the annotated
                        // text differs, so a command with no effect emits nothing.
                        if (!sameSelection || annotatedText != textFieldValue.a) {
                            receiver.k.invoke(
                                androidx.compose.ui.text.input.z_2.a(textFieldValue, annotatedText, manager.f, 4)
                            )
                        }
                        val layoutHolder = receiver.h
                        if (layoutHolder != null) {
                            // Set after every command that ran, whether or not it changed the
                            // value, as long as h is non-null.
                            layoutHolder.e = true
                        }
                        handled = state.element
                    } else {
                        handled = false
                    }
                } else {
                    handled = false
                }
                handled
            }
            2 -> {
                // Nothing happens unless r_2.h finds a provider under key h_2.a. When one exists,
                // e_2 is launched on D0's scope with a d_2 request that carries the position.
                val position = (value as o0.a_2).a
                val receiver = this.receiver as androidx.compose.foundation.text.contextmenu.modifier.f
                val provider = androidx.compose.ui.node.r_2.h(
                    receiver,
                    androidx.compose.foundation.text.contextmenu.provider.h_2.a
                ) as androidx.compose.foundation.text.contextmenu.provider.g_2?
                if (provider != null) {
                    val request = androidx.compose.foundation.text.contextmenu.modifier.d_2(receiver, position)
                    receiver.D0().launch(
                        block = androidx.compose.foundation.text.contextmenu.modifier.e_2(
                            receiver, provider, request, null
                        ) as suspend CoroutineScope.() -> Unit
                    )
                }
                Unit
            }
            3 -> {
                // Hands the callback to receiver.b.g and returns Unit.
                val callback = value as (Any?) -> Any?
                (this.receiver as W.a_2).b.g(callback)
                Unit
            }
            4 -> {
                // Returns how much of delta was consumed, which is always 0 while receiver.c()
                // reports refreshing.
                val delta = (value as Number).toFloat()
                val receiver = this.receiver as androidx.compose.material.pullrefresh.i_2
                val refreshing = receiver.c()
                val distanceState = receiver.f
                var result = 0.0f
                // The distance never goes below 0. For example, a distance of 10 with delta −15
                // becomes 0 and reports −10 consumed, so the remaining −5 stays unconsumed.
                if (!refreshing) {
                    var newDistance = (distanceState as androidx.compose.runtime.MutableFloatState).floatValue + delta
                    if (newDistance < 0.0f) {
                        newDistance = 0.0f
                    }
                    val dragConsumed = newDistance - (distanceState as androidx.compose.runtime.MutableFloatState).floatValue
                    (distanceState as androidx.compose.runtime.MutableFloatState).floatValue = newDistance
                    val position: Float
                    // While a() is at most b(), the position follows a() directly. Beyond that
                    // point, the excess is damped.
                    if (receiver.a() <= receiver.b()) {
                        position = receiver.a()
                    } else {
                        // Worked example with a() = 150 and b() = 100: overshoot is 0.5, adjusted
                        // is 0.5 − 0.0625 = 0.4375, and position is 143.75. The clamp at 2 caps
                        // adjusted at 1, so position never exceeds 2·b(). result starts at 0, so a
                        // negative overshoot stays 0.
                        val overshoot = Math.abs(receiver.a() / receiver.b()) - 1.0f
                        if (!(overshoot < 0.0f)) {
                            result = overshoot
                        }
                        if (result > 2.0f) {
                            result = 2.0f
                        }
                        val adjusted = result - Math.pow(result.toDouble(), 2.0).toFloat() / 4
                        position = receiver.b() * adjusted + receiver.b()
                    }
                    (receiver.e as androidx.compose.runtime.MutableFloatState).floatValue = position
                    // result held the clamped overshoot above and is reused here for the returned
                    // consumed amount.
                    result = dragConsumed
                }
                result
            }
            5 -> {
                val receiver = this.receiver as androidx.room.i_2
                // Copies the observer values while holding d, so that the iteration below runs
                // without the lock.
                val lock = receiver.d
                lock.lock()
                val observers = try {
                    receiver.c.values.toList()
                } finally {
                    lock.unlock()
                }
                val iterator = observers.iterator()
                if (iterator.hasNext()) {
                    iterator.next() as androidx.room.m_2
                    throw NullPointerException()
                }
                Unit
            }
            6 -> {
                val timeoutConfig = value as io.ktor.client.plugins.c0_2?
                val config = (this.receiver as io.ktor.client.engine.okhttp.i_2).f
                // Each field of the shared prototype is copied into a new builder, with the two
                // lists added into the builder's own lists. Changes made below therefore go to the
                // builder rather than to the prototype.
                val prototype = io.ktor.client.engine.okhttp.i_2.y.value as okhttp3.y_2
                val builder = okhttp3.x_2()
                builder.a = prototype.a
                builder.b = prototype.b
                builder.c.addAll(prototype.c)
                builder.d.addAll(prototype.e)
                builder.e = prototype.f
                builder.f = prototype.p
                builder.g = prototype.v
                builder.h = prototype.w
                builder.i = prototype.x
                builder.j = prototype.y
                builder.k = prototype.z
                builder.l = prototype.F
                builder.m = prototype.H
                builder.n = prototype.L
                builder.o = prototype.M
                builder.p = prototype.O
                builder.q = prototype.P
                builder.r = prototype.Q
                builder.s = prototype.X
                builder.t = prototype.Y
                builder.u = prototype.Z
                builder.v = prototype.o0
                builder.w = prototype.p0
                builder.x = prototype.q0
                builder.y = prototype.r0
                builder.z = prototype.s0
                builder.a = T0.m_2(2)
                // The configuration block runs after the prototype copy, so it can override any
                // copied field. It runs before the timeout block, so the timeout values set below
                // take precedence over it.
                config.a.invoke(builder)
                // A null timeoutConfig leaves the timeouts as the configuration set them.
                // Otherwise, b and c are each applied only when non-null.
                if (timeoutConfig != null) {
                    val connectTimeout = timeoutConfig.b
                    val infinite = 0L
                    if (connectTimeout != null) {
                        val millis = connectTimeout.toLong()
                        io.ktor.client.plugins.i0_2.a
                        // Long.MAX_VALUE stands for "no timeout", which OkHttp expresses as 0
                        val timeout = if (millis == Long.MAX_VALUE) 0L else millis
                        builder.v = H7.b_2.b(timeout)
                    }
                    val socketTimeout = timeoutConfig.c
                    // The one socket value sets both the read and the write timeout. For example,
                    // 5000 ms gives 5000 for both, and Long.MAX_VALUE gives 0 for both.
                    if (socketTimeout != null) {
                        val millis = socketTimeout.toLong()
                        io.ktor.client.plugins.i0_2.a
                        val readTimeout = if (millis == Long.MAX_VALUE) 0L else millis
                        builder.w = H7.b_2.b(readTimeout)
                        val writeTimeout = if (millis != Long.MAX_VALUE) millis else infinite
                        builder.x = H7.b_2.b(writeTimeout)
                    }
                }
                // A new client is built from the builder on each call, so the returned client
                // reflects this call's timeouts.
                okhttp3.y_2(builder)
            }
            // Branches 7 to 10 cast the argument to String and return whatever the receiver's e, b
            // or d returns for it.
            7 -> {
                val name = value as String
                (this.receiver as io.ktor.http.y_2).e(name)
            }
            8 -> {
                val name = value as String
                (this.receiver as io.ktor.http.y_2).b(name)
            }
            9 -> {
                val name = value as String
                (this.receiver as io.ktor.http.x_2).d(name)
            }
            10 -> {
                val name = value as String
                (this.receiver as io.ktor.http.x_2).b(name)
            }
            // Branches 11 and 15 to 18 share this body.
            11 -> (this.receiver as kotlinx.datetime.internal.format.s_2).a(value)
            12 -> {
                val receiver = this.receiver as kotlinx.datetime.internal.format.m_2
                // field.b is the offset for the index into strings. For example, with field.b = 1
                // and intValue 3, index 2 is read. An out-of-range index makes getOrNull return
                // null, and the result is then a descriptive message string rather than a thrown
                // error.
                val field = receiver.a
                val intValue = (field.a.a(value) as Number).toInt()
                val strings = receiver.b
                val text = strings.getOrNull(intValue - field.b) as String?
                text ?: "The value $intValue of ${field.d} does not have a corresponding string representation"
            }
            13 -> (this.receiver as kotlinx.datetime.internal.format.r_2).test(value)
            // Returns true for every argument.
            14 -> true
            15 -> (this.receiver as kotlinx.datetime.internal.format.s_2).a(value)
            16 -> (this.receiver as kotlinx.datetime.internal.format.s_2).a(value)
            17 -> (this.receiver as kotlinx.datetime.internal.format.s_2).a(value)
            18 -> (this.receiver as kotlinx.datetime.internal.format.s_2).a(value)
            // Records a search keyword in the recent-keyword list stored as JSON under
            // recentlySearchedKeyword.
            19 -> {
                val keyword = value as String
                val receiver = this.receiver as ProductListViewModel
                val preferences = receiver.sharedPreferences
                // A blank keyword changes neither storage nor state.
                if (keyword.isNotBlank()) {
                    var savedJson = ""
                    // A missing stored value is treated the same as an empty one, which starts a
                    // new list.
                    val stored = preferences.getString("recentlySearchedKeyword", "")
                    if (stored != null) {
                        savedJson = stored
                    }
                    val list: ArrayList<String>
                    if (savedJson.isNotBlank()) {
                        val json = Json
                        list = json.decodeFromString(ListSerializer(String.serializer()), savedJson) as ArrayList<String>
                    } else {
                        list = ArrayList()
                    }
                    // Removing the keyword before adding it keeps one copy and moves it to the
                    // end, oldest first. For example, [a, b, c] with b becomes [a, c, b].
                    list.remove(keyword)
                    list.add(keyword)
                    // The list grows by at most one per call, so a single removal of the oldest
                    // entry keeps it at 10. For example, 10 entries plus a new one drops index 0.
                    if (list.size > 10) {
                        list.removeAt(0)
                    }
                    val editor = preferences.edit()
                    val json = Json
                    editor.putString("recentlySearchedKeyword", json.encodeToString(ListSerializer(String.serializer()), list))
                    editor.apply()
                    // State is refreshed from loadRecentlySearchedKeywords rather than from the
                    // local list.
                    receiver.recentlySearchedKeywords.value = receiver.loadRecentlySearchedKeywords()
                }
                Unit
            }
            20 -> {
                val editMode = value as Boolean
                (this.receiver as ProductListViewModel).isEditMode.value = editMode
                Unit
            }
            // Removes one keyword from the stored list, then refreshes the state.
            21 -> {
                val keyword = value as String
                val receiver = this.receiver as ProductListViewModel
                val preferences = receiver.sharedPreferences
                var savedJson = ""
                val stored = preferences.getString("recentlySearchedKeyword", "")
                if (stored != null) {
                    savedJson = stored
                }
                // With nothing stored, the write is skipped, but the state is still reloaded
                // below.
                if (savedJson.isNotBlank()) {
                    val json = Json
                    val stringSerializer = String.serializer()
                    val list = json.decodeFromString(ListSerializer(stringSerializer), savedJson) as ArrayList<String>
                    // Only the first match is removed. An absent keyword leaves the list
                    // unchanged, although it is still written back.
                    list.remove(keyword)
                    val editor = preferences.edit()
                    editor.putString("recentlySearchedKeyword", json.encodeToString(ListSerializer(stringSerializer), list))
                    editor.apply()
                }
                val keywords = receiver.loadRecentlySearchedKeywords()
                receiver.recentlySearchedKeywords.value = keywords
                // Edit mode is switched off automatically once no keywords remain.
                if (keywords.isEmpty()) {
                    receiver.isEditMode.value = false
                }
                Unit
            }
            // Same steps as branch 19, applied to PromotionSearchViewModel's preferences and
            // state.
            22 -> {
                val keyword = value as String
                val receiver = this.receiver as PromotionSearchViewModel
                val preferences = receiver.sharedPreferences
                if (keyword.isNotBlank()) {
                    var savedJson = ""
                    val stored = preferences.getString("recentlySearchedKeyword", "")
                    if (stored != null) {
                        savedJson = stored
                    }
                    val list: ArrayList<String>
                    if (savedJson.isNotBlank()) {
                        val json = Json
                        list = json.decodeFromString(ListSerializer(String.serializer()), savedJson) as ArrayList<String>
                    } else {
                        list = ArrayList()
                    }
                    list.remove(keyword)
                    list.add(keyword)
                    if (list.size > 10) {
                        list.removeAt(0)
                    }
                    val editor = preferences.edit()
                    val json = Json
                    editor.putString("recentlySearchedKeyword", json.encodeToString(ListSerializer(String.serializer()), list))
                    editor.apply()
                    receiver.recentlySearchedKeywords.value = receiver.loadRecentlySearchedKeywords()
                }
                Unit
            }
            23 -> {
                val editMode = value as Boolean
                (this.receiver as PromotionSearchViewModel).isEditMode.value = editMode
                Unit
            }
            // Same steps as branch 21, for PromotionSearchViewModel.
            24 -> {
                val keyword = value as String
                val receiver = this.receiver as PromotionSearchViewModel
                val preferences = receiver.sharedPreferences
                var savedJson = ""
                val stored = preferences.getString("recentlySearchedKeyword", "")
                if (stored != null) {
                    savedJson = stored
                }
                if (savedJson.isNotBlank()) {
                    val json = Json
                    val stringSerializer = String.serializer()
                    val list = json.decodeFromString(ListSerializer(stringSerializer), savedJson) as ArrayList<String>
                    list.remove(keyword)
                    val editor = preferences.edit()
                    editor.putString("recentlySearchedKeyword", json.encodeToString(ListSerializer(stringSerializer), list))
                    editor.apply()
                }
                val keywords = receiver.loadRecentlySearchedKeywords()
                receiver.recentlySearchedKeywords.value = keywords
                if (keywords.isEmpty()) {
                    receiver.isEditMode.value = false
                }
                Unit
            }
            // Same steps as branch 19, for ProductSearchViewModel.
            25 -> {
                val keyword = value as String
                val receiver = this.receiver as ProductSearchViewModel
                val preferences = receiver.sharedPreferences
                if (keyword.isNotBlank()) {
                    var savedJson = ""
                    val stored = preferences.getString("recentlySearchedKeyword", "")
                    if (stored != null) {
                        savedJson = stored
                    }
                    val list: ArrayList<String>
                    if (savedJson.isNotBlank()) {
                        val json = Json
                        list = json.decodeFromString(ListSerializer(String.serializer()), savedJson) as ArrayList<String>
                    } else {
                        list = ArrayList()
                    }
                    list.remove(keyword)
                    list.add(keyword)
                    if (list.size > 10) {
                        list.removeAt(0)
                    }
                    val editor = preferences.edit()
                    val json = Json
                    editor.putString("recentlySearchedKeyword", json.encodeToString(ListSerializer(String.serializer()), list))
                    editor.apply()
                    receiver.recentlySearchedKeywords.value = receiver.loadRecentlySearchedKeywords()
                }
                Unit
            }
            26 -> {
                val editMode = value as Boolean
                (this.receiver as ProductSearchViewModel).isEditMode.value = editMode
                Unit
            }
            // Same steps as branch 21, for ProductSearchViewModel.
            27 -> {
                val keyword = value as String
                val receiver = this.receiver as ProductSearchViewModel
                val preferences = receiver.sharedPreferences
                var savedJson = ""
                val stored = preferences.getString("recentlySearchedKeyword", "")
                if (stored != null) {
                    savedJson = stored
                }
                if (savedJson.isNotBlank()) {
                    val json = Json
                    val stringSerializer = String.serializer()
                    val list = json.decodeFromString(ListSerializer(stringSerializer), savedJson) as ArrayList<String>
                    list.remove(keyword)
                    val editor = preferences.edit()
                    editor.putString("recentlySearchedKeyword", json.encodeToString(ListSerializer(stringSerializer), list))
                    editor.apply()
                }
                val keywords = receiver.loadRecentlySearchedKeywords()
                receiver.recentlySearchedKeywords.value = keywords
                if (keywords.isEmpty()) {
                    receiver.isEditMode.value = false
                }
                Unit
            }
            28 -> {
                // Launches a new KeywordChangeTask for every keyword change. Earlier launches are
                // not cancelled here.
                val keyword = value as String
                val receiver = this.receiver as ETicketViewModel
                receiver.viewModelScope.launch(
                    block = KeywordChangeTask(receiver, keyword, null) as suspend CoroutineScope.() -> Unit
                )
                Unit
            }
            else -> {
                val refresh = value as Boolean
                val receiver = this.receiver as ETicketViewModel
                // Any earlier fetch is cancelled before a new one starts, and the new job is kept
                // in fetchJob so that the next call can cancel it.
                val fetchJob = receiver.fetchJob
                if (fetchJob != null) {
                    fetchJob.cancel()
                }
                // The tab index is read once at launch, so later tab changes do not affect this
                // job.
                val tabIndex = (receiver.uiState.value as ETicketUiState).tabIndex
                receiver.fetchJob = receiver.viewModelScope.launch(
                    block = RecommendationFetchTask(tabIndex, null, receiver, refresh) as suspend CoroutineScope.() -> Unit
                )
                Unit
            }
        }
    }
}
