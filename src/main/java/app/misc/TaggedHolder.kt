/*
 * Wraps one value whose runtime type is fixed by an integer tag, and exposes many unrelated
 * operations that each cast that value to the type they need. A holder built for another tag fails
 * with a ClassCastException. Constructors pick the tag and build or store the value; only toString
 * and accept branch on the tag, while every other member just casts. Members that share a value
 * work together: getOrCreateSession fills the session map that getSession and countEvents read
 * under the holder's lock. writeToCache and findCachedFile both resolve paths through
 * cacheFileName and getNetworkCacheDir, and checkForeground and updateSession can both end in
 * startSession.
 */
package app.misc

import A.c_2
import C4.A0_2
import C4.n0_2
import C4.u1
import kotlinx.serialization.json.JsonObject as z_2
import com.google.android.gms.tasks.TaskCompletionSource as i_2
import com.facebook.FacebookSdk as w_2
import com.facebook.appevents.SessionEventsState as m_2
import N0.n_2
import N0.o_2
import P3.j_2
import android.app.ActivityManager
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Paint
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.RemoteException
import android.os.SystemClock
import android.text.TextUtils
import android.util.LongSparseArray
import android.util.TypedValue
import androidx.appcompat.widget.p_2
import androidx.compose.animation.core.F_2
import androidx.compose.animation.core.t_2
import androidx.compose.foundation.gestures.H_2
import androidx.compose.foundation.lazy.grid.LazyGridState as B_2
import androidx.compose.runtime.MutableState as Y0_2
import androidx.compose.ui.node.L_2
import androidx.compose.ui.node.SortedSet
import androidx.compose.ui.node.r_2
import androidx.compose.ui.text.font.A_2
import androidx.compose.ui.text.font.C_2
import com.facebook.internal.Utility as K_2
import com.facebook.internal.AttributionIdentifiers
import com.facebook.internal.ServerProtocol
import coil.compose.AsyncImagePainter
import com.airbnb.lottie.network.FileExtension
import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.PersistedEvents
import com.facebook.internal.GamingAction
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest
import androidx.compose.ui.unit.Density
import com.facebook.appevents.AppEventsLogger
import io.sentry.instrumentation.file.SentryFileOutputStream.Factory as L5_2
import com.google.android.gms.measurement.internal.zzji
import com.google.android.gms.wallet.PaymentDataRequest
import e1.k_2
import i.g_2
import i.l_2
import i.q_2
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.first
import app.size.f
import unnamed.TextUtils2
import w4.d_2
import w4.e_2

// Holds one value whose kind is chosen by [tag]; each member expects the kind it was built for.
class TaggedHolder : c_2, j_2, l_2, p_2, t_2, f {
    /**
     * Selects which kind of value this holder carries; toString and accept branch on it, and the
     * single-tag constructor uses it to choose the initial container.
     */
    val tag: Int
    /**
     * The only state the members share; it is mutable so secondary constructors can replace the
     * null that the primary constructor stores first.
     */
    var value: Any?

    constructor(tag: Int, flag: Boolean) : this(null, tag)

    /**
     * Builds a dialog Uri for name and stores it under tag 25; a null bundle becomes an empty
     * Bundle, so the query part is simply empty.
     */
    constructor(name: String?, bundle: Bundle?) : this(null, 25) {
        val resolvedBundle = bundle ?: Bundle()

        // The raw values of every GamingAction are collected so name can be matched against them;
        // a match selects the fb.gg authority.
        val openGraphActionTypeValues = GamingAction.values()
        val collection = ArrayList<Any?>(openGraphActionTypeValues.size)
        for (action in openGraphActionTypeValues) {
            collection.add(action.rawValue)
        }
        val isCustomTabEnabled = collection.contains(name)
        val uri: Uri
        if (isCustomTabEnabled) {
            uri = K_2.buildUri(
                String.format(
                    "%s",
                    "fb.gg"
                ),
                "/dialog/$name",
                resolvedBundle
            )
        } else {
            // Non-gaming names use the server dialog authority with the Graph API version
            // prefixed; for example, name "share" with version "vX" gives the path
            // "vX/dialog/share".
            uri = K_2.buildUri(ServerProtocol.getDialogAuthority(), w_2.getGraphApiVersion() + "/dialog/" + name, resolvedBundle)
        }
        this.value = uri
    }

    constructor(context: Context) : this(null, 22) {
        // Keeps the application context rather than the one passed in, so the holder does not pin
        // a shorter-lived context; createTypeface reads it back as a Context.
        this.value = context.applicationContext
    }

    /**
     * Every other constructor delegates here and may then overwrite value.
     */
    constructor(o: Any?, tag: Int) {
        this.tag = tag
        this.value = o
    }

    constructor(tag: Int) : this(null, tag) {
        // Builds an empty container matching the tag; any tag not listed gets a LinkedHashMap, the
        // shape wrapMap casts to.
        this.value = when (tag) {
            // Tag 8 gives the HashMap that getSession, countEvents, getOrCreateSession and
            // getStateKeys cast to.
            8 -> HashMap<Any?, Any?>()
            // Tag 16 gives the request list that cancelAll and resumeAll cast to, starting with
            // room for 16 H_2 entries.
            16 -> androidx.compose.runtime.collection.b_2(arrayOfNulls<H_2>(16))
            5 -> G4.p_2()
            9 -> LongSparseArray<Any?>()
            6 -> {
                // Tag 6 stores private-mode (0) shared preferences taken from the SDK's
                // application context, not from any caller context.
                val sharedPreferences: SharedPreferences = w_2.getApplicationContext().getSharedPreferences(
                    "com.facebook.AuthenticationTokenManager.SharedPreferences",
                    0
                )
                sharedPreferences
            }
            // Tag 21 gives a set ordered by r_2.a; addNode and removeNode use it, and toString
            // prints it.
            21 -> SortedSet<L_2>(r_2.a)
            else -> LinkedHashMap<Any?, Any?>()
        }
    }

    /**
     * api is not kept; only request is stored, under tag 12, and the non-7 branch of accept later
     * reads it back.
     */
    constructor(api: W3.f, request: ApiFeatureRequest) : this(
        request,
        12
    )

    /**
     * Tag 15 stores an H_2 built from x, y and 0.01f; get returns that same object for every
     * index.
     */
    constructor(x: Float, y: Float) : this(
        androidx.compose.animation.core.H_2(
            x, y, 0.01f
        ),
        15
    )

    /**
     * Records a session start at timestamp, in milliseconds. The body runs only when appCore.a()
     * returns true, and it stores the start, logs it and emits the _s event, plus _ssr when a
     * referrer is stored.
     */
    fun startSession(timestamp: Long) {
        val service = value as u1
        service.M()
        val appCore = service.b as n0_2
        if (appCore.a()) {
            val store = appCore.f
            n0_2.g(store)
            store.P.b(timestamp)
            appCore.z.javaClass
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val logger = appCore.p
            n0_2.j(logger)
            logger.M.c(elapsedRealtime, "Session started, time")
            // The session id is the timestamp in whole seconds, truncated; for example, 12345678
            // ms gives 12345.
            val seconds = timestamp / 1000
            val events = appCore.H
            n0_2.i(events)
            events.X(timestamp, seconds, "auto", "_sid")
            n0_2.g(store)
            store.Q.b(seconds)
            // H is cleared here; checkForeground and updateSession set it to true, and
            // updateSession starts a session only while it is still true.
            store.H.b(false)
            val sessionBundle = Bundle()
            sessionBundle.putLong("_sid", seconds)
            n0_2.i(events)
            events.U("auto", "_s", sessionBundle, timestamp)
            val referrer = store.p0.A()
            // TextUtils.isEmpty treats null as empty, so a missing referrer skips the _ssr event.
            if (!TextUtils.isEmpty(referrer)) {
                val referrerBundle = Bundle()
                referrerBundle.putString("_ffr", referrer)
                n0_2.i(events)
                events.U("auto", "_ssr", referrerBundle, timestamp)
            }
        }
    }

    override fun onSuccess(result: Any?) {
        // The cast is unchecked; when the completer's a call throws, the same completer gets the
        // throwable through b instead.
        val completer = value as androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>

        try {
            completer.a(result)
        } catch (e: Throwable) {
            completer.b(e)
        }
    }

    override fun a(item: g_2?, closeAll: Boolean) {
        // Before forwarding, a q_2 item gets c(false) called on its v.j(); the forward happens
        // only when the presenter's callback f is set.
        if (item is q_2) {
            item.v.j().c(false)
        }
        val callback = (value as androidx.appcompat.widget.l_2).f
        if (callback != null) {
            callback.a(item, closeAll)
        }
    }

    override fun b(item: g_2?): Boolean {
        val presenter = value as androidx.appcompat.widget.l_2
        // The presenter's own c item is always refused; any other item must be a q_2, or the cast
        // below throws.
        if (item === presenter.c) {
            return false
        } else {
            (item as q_2).w.javaClass
            presenter.javaClass
            val callback = presenter.f
            return if (callback != null) callback.b(item)
            else false
        }
    }

    fun addNode(node: L_2) {
        // An unattached node (V() false) is reported through x0.a_2.b before the add goes ahead.
        if (!node.V()) {
            x0.a_2.b("DepthSortedSet.add called on an unattached node")
        }

        val nodes = value as SortedSet<L_2>
        nodes.add(node)
    }

    /**
     * Merges each key's events into that key's session and creates sessions on demand. Events for
     * a key whose session cannot be created are dropped. getOrCreateSession takes the same monitor
     * again, which is reentrant.
     */
    @Synchronized
    fun addPersistedEvents(events: PersistedEvents) {
        for (entry in events.entrySet()) {
            val session = getOrCreateSession(entry.key)
            if (session != null) {
                for (event in entry.value) {
                    session.a(event)
                }
            }
        }
    }

    /**
     * The failure counterpart of onSuccess; it expects the same completer value.
     */
    override fun z(e: Throwable) {
        (value as androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>).setException(e)
    }

    override fun accept(firstEvent: Any?, secondEvent: Any?) {
        when (tag) {
            // Tag 7 sends the stored payment request to the wallet service over a raw Binder
            // transaction.
            7 -> {
                val client = firstEvent as e_2
                val completion = secondEvent as i_2<Any?>?
                val request = value as PaymentDataRequest
                val bundle = client.A()
                bundle.putBoolean("com.google.android.gms.wallet.EXTRA_USING_AUTO_RESOLVABLE_RESULT", true)
                val observer = d_2(completion, 1)
                try {
                    val service = client.t() as w4.b_2
                    val parcel = Parcel.obtain()
                    parcel.writeInterfaceToken("com.google.android.gms.wallet.internal.IOwService")
                    // Each parcelable is preceded by 1, the non-null marker in the Parcel layout
                    // that the receiving side reads.
                    parcel.writeInt(1)
                    request.writeToParcel(parcel, 0)
                    parcel.writeInt(1)
                    bundle.writeToParcel(parcel, 0)
                    parcel.writeStrongBinder(observer)

                    try {
                        // Transaction code 19 is sent with flag 1 (IBinder.FLAG_ONEWAY), so no
                        // reply parcel is passed; the finally recycles the parcel even when
                        // transact throws.
                        service.d.transact(19, parcel, null, 1)
                    } finally {
                        parcel.recycle()
                    }
                } catch (remoteException: RemoteException) {
                    // A RemoteException is logged and handed to the observer with Status.v, so
                    // completion is still reached on failure.
                    Log.e("WalletClientImpl", "RemoteException getting payment data", remoteException)
                    observer.u(Status.v, null)
                }
                return
            }
            else -> {
                // Every other tag takes this path, which expects the ApiFeatureRequest stored by
                // the (api, request) constructor and may be null.
                val client = firstEvent as W3.g_2
                val completion = secondEvent as i_2<Any?>?
                val observer = W3.e_2(completion, 1)
                val service = client.t() as W3.d_2
                val paramsX = value as ApiFeatureRequest?
                val parcel = Parcel.obtain()
                parcel.writeInterfaceToken(service.f)
                parcel.writeStrongBinder(observer)
                q4.a_2.c(parcel, paramsX)
                // A null binder follows the request in the parcel before the parcel is handed to
                // service.c with code 2.
                parcel.writeStrongBinder(null)
                service.c(parcel, 2)
                return
            }
        }
    }

    /**
     * Suspends until the flow that w_2 builds from the painter's p emits its first value, then
     * returns that value.
     */
    public override suspend fun e(): Any? {
        val painter = value as AsyncImagePainter
        val p1 = painter.p
        return androidx.datastore.core.w_2(p1, 3).first()
    }

    fun wrapMap(): z_2 {
        // The cast to String keys is unchecked, so wrong key types are not caught at this point.
        return z_2(value as LinkedHashMap<String, Any>)
    }

    fun cancelAll(e: CancellationException) {
        val requests = value as androidx.compose.runtime.collection.b_2<*>
        val size = requests.c
        // Every continuation is copied out before any is cancelled, so the second loop never reads
        // requests while cancellations run. An empty list skips both loops.
        val cancellableContinuations = arrayOfNulls<CancellableContinuation<*>>(size)
        for (index in 0 until size) {
            cancellableContinuations[index] = (requests.a[index] as H_2).b
        }

        for (index in 0 until size) {
            cancellableContinuations[index]!!.cancel(e)
        }

        // After cancelling, the count c is expected to be 0; otherwise S.a_2.c is called.
        if (requests.c != 0) {
            S.a_2.c("uncancelled requests present")
        }
    }

    override fun get(index: Int): F_2 {
        // index is ignored.
        return value as androidx.compose.animation.core.H_2
    }

    fun writeByte2(byteValue: Byte) {
        val parcel = value as Parcel
        parcel.writeByte(byteValue)
    }

    fun writeFloat2(floatValue: Float) {
        val parcel = value as Parcel
        parcel.writeFloat(floatValue)
    }

    // Writes the unit type as a byte, followed by the value when the type is not 0.
    fun writeEncodedLong(number: Long) {
        val unitType = n_2.b(number)
        val isUnset = o_2.a(unitType, 0L)
        var type = 0
        // A unit of 0 leaves type 0, and the float is then omitted.
        if (!isUnset) {
            if (o_2.a(unitType, 4294967296L)) {
                type = 1
            } else if (o_2.a(unitType, 8589934592L)) {
                type = 2
            }
        }
        writeByte2(type.toByte())
        if (!o_2.a(n_2.b(number), 0L)) {
            writeFloat2(n_2.c(number))
        }
    }

    @Synchronized
    fun getSession(accessTokenAppIdPair: AccessTokenAppIdPair): m_2? {
        // Only looks up; a missing key yields null and no session is created.
        return (value as HashMap<AccessTokenAppIdPair, m_2>).get(accessTokenAppIdPair)
    }

    fun findCachedFile(cacheKey: String): File? {
        // Checks the JSON, ZIP and GZIP names in that order and returns the first that exists. The
        // names are non-temp, so files written by writeToCache under temp names are not found
        // here.
        val jsonFile = File(getNetworkCacheDir(), Companion.cacheFileName(cacheKey, FileExtension.JSON, false))
        if (jsonFile.exists()) {
            return jsonFile
        }

        val zippedJsonFile = File(getNetworkCacheDir(), Companion.cacheFileName(cacheKey, FileExtension.ZIP, false))
        if (zippedJsonFile.exists()) {
            return zippedJsonFile
        }

        val gzippedJsonFile = File(getNetworkCacheDir(), Companion.cacheFileName(cacheKey, FileExtension.GZIP, false))
        if (gzippedJsonFile.exists()) {
            return gzippedJsonFile
        }

        return null
    }

    @Synchronized
    fun countEvents(): Int {
        var count = 0
        val collection = (value as HashMap<AccessTokenAppIdPair?, m_2>).values
        for (session in collection) {
            // Each session is locked while it is read. A session for which g3.a_2.b returns true
            // counts as 0, and a throwable while reading c is passed to g3.a_2.a and also counts
            // as 0.
            val size = synchronized(session) {
                if (!g3.a_2.b(session)) {
                    try {
                        session.c.size
                    } catch (e: Throwable) {
                        g3.a_2.a(session, e)
                        0
                    }
                } else {
                    0
                }
            }
            count += size
        }

        return count
    }

    @Synchronized
    fun getOrCreateSession(accessTokenAppIdPair: AccessTokenAppIdPair?): m_2? {
        val sessions = value as HashMap<AccessTokenAppIdPair?, m_2>
        var session: m_2? = sessions.get(accessTokenAppIdPair)
        // A session is created only when attribution identifiers are available for the application
        // context; otherwise the method returns null and the map is left unchanged.
        if (session == null) {
            val context = w_2.getApplicationContext()
            val storage = AttributionIdentifiers.getAttributionIdentifiers(context)
            if (storage != null) {
                session = m_2(storage, AppEventsLogger.getAnonymousAppDeviceGUID(context))
            }
        }

        if (session == null) {
            return null
        } else {
            // The put also runs for an existing session, re-inserting the same value; a null key
            // is accepted because HashMap allows one.
            sessions.put(accessTokenAppIdPair, session)
            return session
        }
    }

    @Synchronized
    fun getStateKeys(): Set<Any?> {
        // The result is the HashMap's live key view, so later map changes show through it.
        val keys = (value as HashMap<Any?, Any?>).keys
        return keys
    }

    fun createTypeface(font: A_2?): Typeface? {
        val context = value as Context
        // Any font that is not an A_2, including null, yields null.
        if (font !is A_2) {
            return null
        } else {
            font.javaClass
            val resId = font.a
            // A restricted context, or a resource load that returns null, makes the !! throw a
            // NullPointerException.
            val typeface = (if (context.isRestricted) {
                null
            } else {
                k_2.a(context, resId, TypedValue(), Typeface.NORMAL, null, false)
            })!!
            val settings = font.c
            val sdkInt = Build.VERSION.SDK_INT

            val axes = settings.a
            // With no variation axes, the resource typeface is returned unchanged.
            if (axes.isEmpty()) {
                return typeface
            } else {
                val paintHolder = C_2.a
                // C_2.a holds a reusable Paint; one is created and stored on first use.
                var paint = paintHolder.get() as Paint?
                if (paint == null) {
                    paint = Paint()
                    paintHolder.set(paint)
                }

                // Clears variation settings left by earlier use of the shared Paint before the new
                // typeface is applied.
                paint.setFontVariationSettings(null as String?)
                paint.setTypeface(typeface)
                val density = Density(context)
                var weightAdjustment = 0
                // On API 31 and above, Int.MAX_VALUE means the weight adjustment is undefined, so
                // only a defined adjustment is used.
                if (sdkInt >= 31 && context.resources.configuration.fontWeightAdjustment != Int.MAX_VALUE) {
                    weightAdjustment = context.resources.configuration.fontWeightAdjustment
                }

                val variationSettings: String
                if (weightAdjustment == 0) {
                    variationSettings = P0.a_2.b(axes, null, androidx.compose.foundation.text.z0_2(density), 31)
                } else {
                    val baseSettings = P0.a_2.b(axes, null, androidx.compose.foundation.text.z0_2(density), 31)
                    // The adjustment is added to a 400 base and clamped to 1..1000; for example,
                    // 300 gives 700.0, and -500 gives -100, which is clamped to 1.0.
                    val weight = (weightAdjustment + 400.0f).coerceIn(1.0f, 1000.0f)
                    // axes is non-empty in this branch, so a comma always joins the base settings
                    // to the 'wght' entry, as in "…,'wght' 700.0".
                    variationSettings = baseSettings + (if (!axes.isEmpty()) "," else "") + "'wght' " + weight
                }

                paint.setFontVariationSettings(variationSettings)

                // The Paint derives the returned typeface from the variation settings just
                // applied.
                return paint.getTypeface()
            }
        }
    }

    fun getNetworkCacheDir(): File {
        val context = (value as C5.e_2).b as Context
        val cacheRoot = File(context.cacheDir, "lottie_network_cache")
        // A plain file at the cache path is deleted so that mkdirs can create the directory there.
        if (cacheRoot.isFile) {
            cacheRoot.delete()
        }

        if (!cacheRoot.exists()) {
            cacheRoot.mkdirs()
        }

        return cacheRoot
    }

    /**
     * Returns whether the node was present; an unattached node is reported first, as in addNode.
     */
    fun removeNode(node: L_2): Boolean {
        if (!node.V()) {
            x0.a_2.b("DepthSortedSet.remove called on an unattached node")
        }

        val nodes = value as SortedSet<L_2>
        return nodes.remove(node)
    }

    fun resumeAll() {
        val requests = value as androidx.compose.runtime.collection.b_2<*>
        val range = 0 until requests.c
        var i = range.a
        val last = range.b
        // last is -1 when c is 0, so the loop is skipped. Each request is resumed in index order
        // before h() is called on the list.
        if (i <= last) {
            while (true) {
                (requests.a[i] as H_2).b.resumeWith(Result.success(Unit))
                if (i == last) {
                    break
                }

                i++
            }
        }

        requests.h()
    }

    override fun toString(): String {
        return when (tag) {
            // Only tag 21 prints its contents; other tags use the default Object form.
            21 -> (value as SortedSet<*>).toString()
            else -> {
                super.toString()
            }
        }
    }

    fun buildItems(index: Int): ArrayList<Any?> {
        val addResolveSchemeUrlMap = ArrayList<Any?>()
        val item = value as B_2

        // O0.c_2.s is called before the state reads and O0.c_2.u in the finally, so the previous
        // value is restored even when a read throws.
        val snapshot = O0.c_2.r()
        val callback = if (snapshot != null) snapshot.e() else null
        val previous = O0.c_2.s(snapshot)
        try {
            // The line layout comes from item.c when item.b is true, otherwise from the mutable
            // state e; when it is null, the result is an empty list.
            val parsed = if (item.b) item.c
            else (item.e as Y0_2<*>).value as androidx.compose.foundation.lazy.grid.p_2?
            if (parsed != null) {
                val ref = Ref.IntRef()
                ref.element = 1
                // parsed.k maps index to pairs of line index and N0.a_2; each pair becomes one
                // item from item.o.a, built with a lambda sharing ref, which starts at 1.
                val lines = parsed.k.invoke(index) as List<*>
                val size: Int = lines.size
                for (i in 0 until size) {
                    val pair = lines[i] as Pair<*, *>
                    val scheduler = item.o
                    val lineIndex = (pair.first as Number).toInt()
                    val constraints = (pair.second as N0.a_2).a
                    addResolveSchemeUrlMap.add(
                        scheduler.a(
                            lineIndex,
                            constraints,
                            false,
                            androidx.compose.animation.core.a_2(null, ref, lines, index, parsed)
                        )
                    )
                }
            }
        } finally {
            O0.c_2.u(snapshot, previous, callback)
        }
        return addResolveSchemeUrlMap
    }

    @Throws(IOException::class)
    fun writeToCache(name: String, inputStream: InputStream, extension: FileExtension): File {
        // Writes under the temp name (isTemp true), copying in 1024-byte chunks.
        val cacheKey = Companion.cacheFileName(name, extension, true)
        val file = File(getNetworkCacheDir(), cacheKey)

        try {
            val fileOutputStream = FileOutputStream(file)
            val outputStream = L5_2.create(fileOutputStream, file)
            try {
                val buffer = ByteArray(1024)
                var read: Int
                while (inputStream.read(buffer).also { read = it } != -1) {
                    outputStream.write(buffer, 0, read)
                }
                outputStream.flush()
            } finally {
                // The nested finally blocks close both the output and the input stream, even when
                // the copy fails; IOException then propagates to the caller.
                outputStream.close()
            }
        } finally {
            inputStream.close()
        }
        return file
    }

    fun checkForeground() {
        val service = value as u1
        service.M()
        val appCore = service.b as n0_2
        val store = appCore.f

        n0_2.g(store)
        val clock = appCore.z
        clock.javaClass
        // When store.W accepts the current time, H is set to true; a session starts at once only
        // if the process importance is 100, the platform's foreground level.
        if (store.W(System.currentTimeMillis())) {
            val currentStore = appCore.f
            n0_2.g(currentStore)

            currentStore.H.b(true)
            val info = ActivityManager.RunningAppProcessInfo()
            // Fills info for the calling process.
            ActivityManager.getMyMemoryState(info)
            if (info.importance == 100) {
                val logger = appCore.p

                n0_2.j(logger)
                logger.M.b("Detected application was in foreground")
                clock.javaClass
                startSession(System.currentTimeMillis())
            }
        }
    }

    fun updateSession(timestamp: Long) {
        val service = value as u1
        service.M()
        service.Q()

        val appCore = service.b as n0_2
        val store = appCore.f
        n0_2.g(store)
        // When store.W accepts timestamp, H is set to true and appCore.q().R() is called. The
        // timestamp is then always stored in P.
        if (store.W(timestamp)) {
            n0_2.g(store)

            store.H.b(true)
            appCore.q().R()
        }
        n0_2.g(store)
        store.P.b(timestamp)
        // A session starts only while H is still true; startSession clears it.
        if (store.H.a()) {
            startSession(timestamp)
        }
    }

    companion object {
        @JvmStatic
        fun cacheFileName(cacheKey: String, extension: FileExtension, isTemp: Boolean): String {
            val input = if (isTemp) {
                extension.tempExtension()
            } else {
                extension.extension
            }

            var filename = cacheKey.replace(Regex("\\W+"), "")
            // The name budget shrinks by the extension's length; an extension of 5 characters
            // leaves 237.
            val maxFileLength: Int = 242 - input.length
            if (filename.length > maxFileLength) {
                try {
                    // Overlong names are replaced by the 32-character hex of their MD5 digest.
                    // "%02x" formats each byte as two unsigned hex digits, so -1 becomes "ff". If
                    // MD5 is unavailable, the name is cut to the budget instead.
                    val digest = MessageDigest.getInstance("MD5")
                    val bytes = filename.toByteArray()
                    val hashBytes = digest.digest(bytes)
                    val sb = StringBuilder()
                    for (b in hashBytes) {
                        sb.append(String.format("%02x", b))
                    }
                    filename = sb.toString()
                } catch (e: NoSuchAlgorithmException) {
                    filename = filename.substring(0, maxFileLength)
                }
            }

            return TextUtils2.concatThree("lottie_cache_", filename, input)
        }

        @JvmStatic
        fun fromCharCode(charCodeStr: String?): TaggedHolder {
            val state: zzji
            // A null or empty string, or one longer than a single character, gives UNINITIALIZED;
            // a single character goes through A0_2.e, and the result is stored under tag 2.
            if (TextUtils.isEmpty(charCodeStr)) {
                state = zzji.UNINITIALIZED
            } else {
                state = if (charCodeStr!!.length > 1) {
                    zzji.UNINITIALIZED
                } else {
                    A0_2.e(charCodeStr.get(0))
                }
            }

            return TaggedHolder(state, 2)
        }
    }
}
