/*
 * Lets one object serve many unrelated roles, chosen by the integer kind, with state holding
 * whatever that role works on. Each constructor pairs a state with its kind, and each method casts
 * state to the type its role expects, so calling a method that belongs to another role fails with
 * ClassCastException. Only accept and toString branch on kind; every other method trusts the
 * caller to have built the matching pairing. For kind 28, state is a stack of scopes: currentScope
 * reads its head, and expectScope and checkComplete check it.
 */
package app.bridge2

import analytics.AnalyticsHost
import analytics.DeferredTask
import analytics.EventLoggerComponent
import analytics.LevelLog
import analytics.ScopedComponent
import analytics.SettingSource
import android.content.Context
import android.graphics.Region
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Parcel
import android.os.RemoteException
import android.util.Base64
import android.util.Rational
import android.util.SparseIntArray
import androidx.appcompat.widget.B_2
import androidx.camera.core.impl.b0
import androidx.compose.animation.core.F_2
import androidx.compose.animation.core.H_2
import androidx.compose.animation.core.s_2
import androidx.compose.animation.core.t_2
import androidx.compose.foundation.gestures.b_2
import androidx.compose.foundation.lazy.layout.Z
import androidx.compose.foundation.lazy.r_2
import androidx.compose.runtime.Y0_2
import androidx.compose.runtime.v_2
import androidx.compose.ui.platform.AndroidComposeView
import androidx.core.splashscreen.i_2
import callbacks.TaggedCallback
import camera.SurfaceRequestHandle
import camera.SurfaceRequestListener
import clients.ServiceClient
import coil.compose.AsyncImagePainter
import coil.compose.AsyncImagePainter.State.Loading
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest
import androidx.compose.ui.input.pointer.InternalPointerEvent as D1_2
import com.google.android.gms.internal.mlkit_vision_barcode.zzru as H5_2
import com.google.android.gms.internal.mlkit_vision_barcode.zzwo as J7_2
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import com.google.android.gms.common.api.internal.TaskUtil
import com.google.android.gms.internal.mlkit_vision_barcode.zzra
import com.google.android.gms.internal.mlkit_vision_barcode.zzrb
import com.google.android.gms.internal.mlkit_vision_object_detection_bundled.zzwi as I7_2
import com.google.android.gms.internal.mlkit_vision_object_detection_bundled.zzws as N7_2
import com.google.android.gms.internal.mlkit_vision_object_detection_bundled.zzxi as P7_2
import com.google.android.gms.internal.mlkit_vision_object_detection_bundled.zzxa as Q7
import com.google.android.gms.internal.mlkit_vision_object_detection_bundled.Y6_2
import androidx.camera.core.Logger
import androidx.camera.core.impl.utils.Threads
import com.google.android.gms.internal.mlkit_vision_object_detection_bundled.zzaq
import com.google.android.gms.internal.mlkit_vision_object_detection_bundled.zzpb
import com.google.android.gms.measurement.internal.zzjk
import com.google.android.gms.wallet.IsReadyToPayRequest
import completion.CompletionSource
import content.ContextExecutors
import events.EventEnvelope
import futures.AsyncTransform
import futures.FutureValues
import app.callbacks.TaskRunnable
import holders.OptionsHolder
import initializers.InitializerFactory
import initializers.TypedInitializer
import installs.InstallApiClient
import installs.InstallResultCallback
import installs.InstallService
import installs.InstallServiceClient
import android.util.Log
import java.io.IOException
import java.util.ArrayDeque
import java.util.EnumMap
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlin.reflect.KClass
import kotlin.text.Regex
import listeners.PositionListener
import logging.LogEventBuilder
import modules.ModuleChecks
import parcels.ParcelCodec
import payments.PaymentsServiceClient
import payments.PaymentsServiceProxy
import payments.ReadyToPayCallback
import pending.ResultFuture
import preview.PreviewHostView
import preview.PreviewImplementation
import preview.SurfaceImplementation
import preview.TextureImplementation
import records.TypedRecord
import remote.RemoteInvocation
import sdk.SdkContext
import snapshotutil.SnapshotHelpers
import stats.InferenceStatsBuilder
import streams.StreamStateObserver
import targets.LoadTarget
import tasks.BackgroundExecutor
import tasks.ContextSupplier
import transforms.ValueTransform
import tw.com.quavazo.app24h.MainActivity
import tw.com.quavazo.app24h.ui.customer.PointerEventBatch
import units.TextUnits
import units.UnitTypes

/**
 * Multi-purpose adapter: [kind] selects the role, [state] holds the object that role works on.
 */
@Suppress("DEPRECATION", "UNCHECKED_CAST")
class TaggedAdapter(
    @JvmField var state: Any?,
    @JvmField val kind: Int
) : AsyncTransform, RemoteInvocation, SurfaceRequestListener, J7_2, B_2, b0, t_2, PositionListener, LoadTarget {

    /**
     * Stores the request as state under kind 13, which accept handles in its non-6 branch by
     * casting state back to ApiFeatureRequest.
     */
    constructor(client: InstallApiClient, b: ApiFeatureRequest) : this(b, 13)

    /**
     * State comes from initialState(kind); a kind with no entry there starts with null state.
     */
    constructor(kind: Int) : this(initialState(kind), kind)

    /**
     * Kind 29 holds the Q7 that logInference later casts state to; the same installation-id string
     * is passed to the N7_2 lookup and to Q7 itself.
     */
    constructor(context: Context) : this(
        Q7(
            context,
            ContextSupplier(context),
            P7_2(context, N7_2.zzf("shared-installation-id").zzf()),
            "shared-installation-id"
        ),
        29
    )

    /**
     * Copies the entries into a new EnumMap, so later setSource and setSourceCode calls leave the
     * caller's map unchanged; kind 2 is the case toString formats.
     */
    constructor(map: EnumMap<zzjk, SettingSource>) : this(
        EnumMap<zzjk, SettingSource>(zzjk::class.java).also { it.putAll(map) },
        2
    )

    constructor(regex: Regex, map: LinkedHashMap<*, *>) : this(regex, 8)

    /**
     * The splash object is created and has a() called on it before it becomes state.
     */
    constructor(activity: MainActivity) : this(createSplash(activity), 22)

    constructor(id: String) : this(
        Parcel.obtain().also { parcel ->
            val data = Base64.decode(id, Base64.DEFAULT)
            // The Base64 text is decoded into bytes, and those bytes are loaded into a fresh
            // Parcel that readColor and readTextUnit then consume in order.
            parcel.unmarshall(data, 0, data.size)
            // Unmarshalling leaves the read position at the end of the data, so it is reset to 0;
            // without this the first read would find no data.
            parcel.setDataPosition(0)
        },
        12
    )

    /**
     * Builds one H_2 per index from 0 until specs.b(), all sharing dampingRatio and stiffness and
     * differing only in specs.a(index); get(index) returns them.
     */
    constructor(specs: s_2, dampingRatio: Float, stiffness: Float) : this(
        Array(specs.b()) { index -> H_2(dampingRatio, stiffness, specs.a(index)) },
        16
    )

    override fun onSurfaceRequested(request: SurfaceRequestHandle) {
        // Everything below touches the view, so it runs only on the main thread; from any other
        // thread the request is handed to a TaskRunnable on the view's main executor and this call
        // returns at once.
        if (!Threads.isMainThread()) {
            ContextExecutors.mainExecutor((state as PreviewHostView).context).execute(TaskRunnable(13, this, request))
            return
        }
        Logger.d("PreviewView", "Surface requested by Preview.")
        val camera = request.camera
        (state as PreviewHostView).cameraInfo = camera.m()
        val meteringFactory = (state as PreviewHostView).meteringPointFactory
        val rect = camera.e().b()
        // The aspect ratio is the sensor rect's width over its height, so a 4000 by 3000 rect
        // gives Rational(4000, 3000).
        meteringFactory.aspectRatio = Rational(rect.width(), rect.height())
        // sensorRect is written while holding the factory's own lock, so code that synchronizes on
        // the same factory sees either the old rect or the new one.
        synchronized(meteringFactory) {
            meteringFactory.sensorRect = rect
        }
        // Transformation updates for this request are delivered on the main executor to a kind-3
        // TaggedCallback that carries this adapter, the camera and the request.
        request.setTransformationListener(
            ContextExecutors.mainExecutor((state as PreviewHostView).context),
            TaggedCallback(this, camera, request, 3)
        )
        val host = state as PreviewHostView
        val current = host.implementation
        val mode = host.implementationMode
        // An existing SurfaceImplementation is kept only when the mode does not require a texture
        // view; in every other case a new implementation replaces the current one.
        if (current !is SurfaceImplementation || PreviewHostView.shouldUseTextureView(request, mode)) {
            val target = state as PreviewHostView
            val implementation: PreviewImplementation
            if (PreviewHostView.shouldUseTextureView(request, target.implementationMode)) {
                val owner = state as PreviewHostView
                val texture = TextureImplementation(owner, owner.transformation)
                implementation = texture
                // A new texture implementation starts marked as attached, with an empty
                // AtomicReference ready for the next frame's completer.
                texture.detachedFromView = false
                texture.nextFrameCompleter = AtomicReference()
            } else {
                val owner = state as PreviewHostView
                implementation = SurfaceImplementation(owner, owner.transformation)
            }
            target.implementation = implementation
        }
        val owner = state as PreviewHostView
        // Reads owner.implementation after the replacement above, so the observer tracks the
        // implementation actually in use; camera.m() is the same value stored as cameraInfo.
        val observer = StreamStateObserver(camera.m(), owner.streamState, owner.implementation)
        (state as PreviewHostView).activeStreamObserver.set(observer)
        // The observer is saved in activeStreamObserver and then registered through camera.d().u
        // on the main executor, so its callbacks arrive on the main thread.
        camera.d().u(ContextExecutors.mainExecutor((state as PreviewHostView).context), observer)
        (state as PreviewHostView).implementation.attach(request, TaggedCallback(this, observer, camera, 4))
        val view = state as PreviewHostView
        // The overlay is added only if it is not already a child, so repeated surface requests do
        // not try to add an attached view a second time.
        if (view.indexOfChild(view.overlayView) == -1) {
            view.addView(view.overlayView)
        }
    }

    /**
     * Kind 6 sends an is-ready-to-pay request; every other kind sends the ApiFeatureRequest held
     * in state.
     */
    override fun accept(target: Any?, completion: Any?) {
        when (kind) {
            6 -> {
                val client = target as PaymentsServiceClient
                val source = completion as CompletionSource
                val request = state as IsReadyToPayRequest
                val callback = ReadyToPayCallback(source, 0)
                try {
                    val service = client.service() as PaymentsServiceProxy
                    val args = client.serviceArgs()
                    // Parcel layout: interface token, then a 1 marker before each of the two
                    // parcelables (request, then service args), then the callback binder.
                    val parcel = Parcel.obtain()
                    parcel.writeInterfaceToken("com.google.android.gms.wallet.internal.IOwService")
                    parcel.writeInt(1)
                    request.writeToParcel(parcel, 0)
                    parcel.writeInt(1)
                    args.writeToParcel(parcel, 0)
                    parcel.writeStrongBinder(callback)
                    try {
                        // Transaction code 14 is sent with flag 1 (IBinder.FLAG_ONEWAY), so there
                        // is no reply parcel and the result arrives only through the callback.
                        service.remote.transact(14, parcel, null, 1)
                    } finally {
                        // The parcel is recycled in finally, so it is returned to the pool even
                        // when transact throws.
                        parcel.recycle()
                    }
                } catch (e: RemoteException) {
                    Log.e("WalletClientImpl", "RemoteException during isReadyToPay", e)
                    val result = false
                    val task = callback.task
                    TaskUtil.setResultOrApiException(Status.RESULT_INTERNAL_ERROR, result, task)
                }
            }
            else -> {
                // Layout: the proxy's interface token from proxy.f, the callback binder, then the
                // request written by ParcelCodec.writeTyped; proxy.c sends it with code 1.
                val client: ServiceClient = target as InstallServiceClient
                val source = completion as CompletionSource
                val callback = InstallResultCallback(source, 0)
                val proxy: com.google.android.gms.internal.auth_api.a_2 = client.service() as InstallService
                val request = state as ApiFeatureRequest
                val parcel = Parcel.obtain()
                parcel.writeInterfaceToken(proxy.f)
                parcel.writeStrongBinder(callback)
                ParcelCodec.writeTyped(parcel, request)
                proxy.c(parcel, 1)
            }
        }
    }

    /**
     * The transform runs synchronously before the future is built, so an exception it throws
     * reaches the caller directly instead of failing the returned future.
     */
    public override fun apply(actual: Any?): ResultFuture {
        return FutureValues.immediate((state as ValueTransform).transform(actual))
    }

    public override fun b(value: Any?) {
        (state as androidx.core.util.Consumer<Any?>).accept(value)
    }

    /**
     * A null drawable yields Loading(null); otherwise the painter's j converts the drawable before
     * it is wrapped in Loading.
     */
    public override fun c(errorImage: Drawable?) {
        (state as AsyncImagePainter).k(Loading(errorImage?.let { (state as AsyncImagePainter).j(it) }))
    }

    public override fun d(oldIndex: Int) {
    }

    public override fun e(index: Int) {
    }

    public override fun f(oldIndex: Int, newIndex: Float) {
    }

    /**
     * Fills the HashMap in state, mapping each int constant whose name starts with ERROR_ to that
     * name. getInt(null) reads only static fields, so an instance field throws and its stack trace
     * is printed. When two constants share a value, the one later in declaredFields order wins.
     */
    fun parseErrorDefinitions(clazz: Class<*>) {
        val fields = clazz.declaredFields
        for (field in fields) {
            if (field.name.startsWith("ERROR_") && field.type == Int::class.javaPrimitiveType) {
                try {
                    val value = field.getInt(null)
                    (state as HashMap<Int, String>)[value] = field.name
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * An index outside the array built by the spec constructor throws
     * ArrayIndexOutOfBoundsException.
     */
    public override fun get(index: Int): F_2 = (state as Array<H_2>)[index]

    /**
     * Each class may be registered once; a second registration throws IllegalArgumentException and
     * leaves the first in place. The LinkedHashMap keeps registration order.
     */
    fun addInitializer(clazz: KClass<*>, initializer: (Any?) -> Any?) {
        val initializers = state as LinkedHashMap<KClass<*>, TypedInitializer<*>>
        if (initializers.containsKey(clazz)) {
            throw IllegalArgumentException("A `initializer` with the same `clazz` has already been added: " + clazz.qualifiedName + ".")
        }
        initializers[clazz] = TypedInitializer(clazz, initializer)
    }

    /**
     * Passes the initializers to the factory as varargs in the order they were registered.
     */
    fun createFactory(): InitializerFactory {
        val initializers = (state as LinkedHashMap<*, *>).values as Collection<TypedInitializer<*>>
        return InitializerFactory(*initializers.toTypedArray())
    }

    /**
     * Has no effect beyond throwing ClassCastException when state is not a v_2.
     */
    fun checkState() {
        state as v_2
    }

    // The low six bits hold the colour space id; ids from 16 on are stored one lower.
    fun readColor(): Long = (state as Parcel).readLong().let { value ->
        if (value and 0x3FL < 16L) {
            // Ids 0 to 15 pass through unchanged; for example, low bits 0x10 (16) become 17 with
            // the upper bits kept.
            value
        } else {
            (value and 0x3FL.inv()) or ((value and 0x3FL) + 1L)
        }
    }

    /**
     * Reads a one-byte tag: 1 maps to 1 shl 32, 2 maps to 2 shl 32, and anything else maps to 0.
     */
    fun readTextUnit(): Long {
        val typeAndExponent = state as Parcel
        val exponent = when (typeAndExponent.readByte().toInt()) {
            1 -> 4294967296L
            2 -> 8589934592L
            else -> 0L
        }
        // A 0 type returns UNSPECIFIED without reading the float, so the parcel advances by only
        // the tag byte; tags 1 and 2 are followed by a float value.
        if (UnitTypes.isSame(exponent, 0L)) return TextUnits.UNSPECIFIED else return TextUnit(typeAndExponent.readFloat(), TextUnitType(exponent))
    }

    /**
     * Pairs each pointer change with the state saved for its id from the previous batch and
     * returns the combined batch; the per-id map in state persists between calls.
     */
    fun produce(h: PointerEventBatch, wrapper: AndroidComposeView): D1_2 {
        val idToPreviousUpdateState = state as androidx.collection.w_2<androidx.compose.ui.input.pointer.t_2>

        val original = h.changes as List<androidx.compose.ui.input.pointer.u>
        val scaledChanges = androidx.collection.w_2<androidx.compose.ui.input.pointer.s_2>(original.size)

        for (i in 0 until original.size) {
            val change = original[i]
            val processedUpdateState = idToPreviousUpdateState.b(change.a)

            var previousTimestamp: Long
            var previousPosition: Long
            var previousPressed: Boolean
            // A pointer with no saved state uses its own timestamp and position as the previous
            // values and treats itself as previously not pressed.
            if (processedUpdateState == null) {
                previousTimestamp = change.b
                previousPosition = change.d
                previousPressed = false
            } else {
                previousTimestamp = processedUpdateState.a
                previousPressed = processedUpdateState.c
                // The saved position is stored raw and passed through wrapper.E when it is read
                // back.
                previousPosition = wrapper.E(processedUpdateState.b)
            }

            val movementChange = androidx.compose.ui.input.pointer.s_2(
                change.a,
                change.b,
                change.d,
                change.e,
                change.f,
                previousTimestamp,
                previousPosition,
                previousPressed,
                change.g,
                change.i,
                change.j,
                change.k
            )

            scaledChanges.e(change.a, movementChange)

            // Saves change.b, change.c and change.e while change.e holds, and drops the entry
            // otherwise, so a later pointer reusing that id starts fresh.
            if (change.e) {
                idToPreviousUpdateState.e(change.a, androidx.compose.ui.input.pointer.t_2(change.b, change.c, change.e))
            } else {
                idToPreviousUpdateState.f(change.a)
            }
        }

        return D1_2(scaledChanges, h)
    }

    /**
     * The error is only logged, not rethrown.
     */
    override fun onError(t: Throwable) {
        Logger.e("ObserverToConsumerAdapter", "Unexpected error in Observable", t)
    }

    /**
     * The level maps to a log channel via level - 1: 1 is debug, 2 is the error family, 4 is info,
     * 5 is the warning family, and 3 or any other value is verbose. For example, level 2 with
     * isFromOutside false and isScreenScaled false selects internalError; isFromOutside takes
     * precedence over isScreenScaled.
     */
    fun log(
        level: Int,
        tag: String,
        properties: List<Any?>,
        isFromOutside: Boolean,
        isScreenScaled: Boolean
    ) {
        val logger: ScopedComponent = state as EventLoggerComponent
        val log = (logger.host as AnalyticsHost).log
        // The host's log must be initialized before any channel is read from it.
        AnalyticsHost.checkInitialized(log)

        val eventMessage: LevelLog = when (level - 1) {
            0 -> log.debug
            1 -> {
                if (isFromOutside) {
                    log.serviceError
                } else if (!isScreenScaled) {
                    log.internalError
                } else {
                    log.error
                }
            }
            3 -> log.info
            4 -> {
                if (isFromOutside) {
                    log.serviceWarning
                } else if (!isScreenScaled) {
                    log.internalWarning
                } else {
                    log.warning
                }
            }
            else -> log.verbose
        }

        // One to three properties are passed as arguments; zero or more than three logs only the
        // tag and drops the properties.
        when (properties.size) {
            1 -> eventMessage.logWithArg(properties[0], tag)
            2 -> eventMessage.logWithTwoArgs(tag, properties[0], properties[1])
            3 -> eventMessage.logWithThreeArgs(tag, properties[0], properties[1], properties[2])
            else -> eventMessage.log(tag)
        }
    }

    fun logInference(event: zzpb, stats: I7_2) {
        val builder = LogEventBuilder()
        val start = stats.zzb
        // Both timestamps must be non-zero, or IllegalStateException is thrown before anything is
        // queued.
        if (start == 0L) {
            throw IllegalStateException()
        }
        val end = stats.zzc
        if (end == 0L) {
            throw IllegalStateException()
        }
        val inference = InferenceStatsBuilder()
        // Masking clears the sign bit, so a negative difference becomes a large positive value;
        // end - start = -1 gives Long.MAX_VALUE.
        inference.durationMs = 0x7fffffffffffffffL and (end - start)
        val leading = stats.zzd
        // Sets c to true on each of the three groups in stats before reading their a and b, which
        // changes the caller's objects.
        leading.c = true
        inference.leadingItems = zzaq.k(leading.a, leading.b)
        val middle = stats.zze
        middle.c = true
        inference.middleItems = zzaq.k(middle.a, middle.b)
        val trailing = stats.zzf
        trailing.c = true
        inference.trailingItems = zzaq.k(trailing.a, trailing.b)
        val code = stats.zzg
        // A zero code leaves resultCode unset on the builder.
        if (code != 0) {
            inference.resultCode = code
        }
        builder.inferenceStats = Y6_2(inference)
        val envelope = EventEnvelope(builder, 0)
        val detector = state as Q7
        // Queued on BackgroundExecutor.INSTANCE with the Q7 from the kind-29 constructor, so the
        // logging call returns before the event is handled.
        val task = DeferredTask(detector, envelope, event, "o:a:mlkit:1.0.0", 13)
        BackgroundExecutor.INSTANCE.execute(task)
    }

    @Throws(IOException::class)
    fun checkComplete() {
        // Every scope pushed onto the stack must be popped before this call; otherwise the
        // IOException reports the remaining depth and the top scope.
        val stack = state as ArrayDeque<*>
        if (!stack.isEmpty()) {
            throw IOException("data item not completed, stackSize: " + stack.size + " scope: " + currentScope())
        }
    }

    fun setSourceCode(top: zzjk, token: Int) {
        // -20 and 0 both map to API, and an unlisted token maps to UNSET; for example, 30 gives
        // INITIALIZATION and 15 gives UNSET. The result overwrites any earlier source for that
        // key.
        val source = when (token) {
            -30 -> SettingSource.TCF
            -20 -> SettingSource.API
            -10 -> SettingSource.MANIFEST
            0 -> SettingSource.API
            30 -> SettingSource.INITIALIZATION
            else -> SettingSource.UNSET
        }
        (state as EnumMap<zzjk, SettingSource>)[top] = source
    }

    fun setSource(top: zzjk, token: SettingSource) {
        (state as EnumMap<zzjk, SettingSource>)[top] = token
    }

    override fun toString(): String = when (kind) {
        // Kind 2 produces "1" followed by one code per zzjk value in declaration order, using
        // UNSET's code for keys with no entry, so the length is 1 plus the number of values.
        2 -> StringBuilder("1").apply {
            zzjk.values().forEach { ident ->
                val source = (state as EnumMap<*, *>)[ident] as SettingSource? ?: SettingSource.UNSET
                append(source.code())
            }
        }.toString()
        else -> super.toString()
    }

    // Only string scopes (-1 and -2) are rejected when they differ from the expected scope.
    @Throws(IOException::class)
    fun expectScope(scope: Long) {
        // With 5 expected: a top scope of 7 returns quietly, a top of -1 or -2 throws, and an
        // empty stack reads as 0 and also returns.
        var actual = currentScope()
        if (actual != scope) {
            if (actual != -1L) {
                if (actual != -2L) {
                    return
                }
                actual = -2L
            }
            throw IOException("expected non-string scope or scope " + scope + " but found " + actual)
        }
    }

    /**
     * Returns the head of the deque, the end where push adds, or 0 when nothing has been pushed.
     */
    fun currentScope(): Long {
        val stack = state as ArrayDeque<*>
        if (stack.isEmpty()) {
            return 0L
        }
        return stack.peek() as Long
    }

    override fun zza(): EventEnvelope {
        val n0 = TypedRecord(3)
        // The client type is TYPE_THICK or TYPE_THIN, depending on ModuleChecks.isThick at the
        // time of the call.
        val clientType = if (ModuleChecks.isThick()) zzra.TYPE_THICK else zzra.TYPE_THIN
        val options = state as zzrb
        n0.clientType = clientType
        val holder = OptionsHolder(28, false)
        // The zzrb options in state are wrapped in an OptionsHolder(28, false) and then in H5_2 to
        // form the record's payload.
        holder.value = options
        n0.payload = H5_2(holder, null)
        return EventEnvelope(n0, 0)
    }

    companion object {
        @JvmField
        var instance: TaggedAdapter? = null

        /**
         * Kinds 2, 5, 7, 20, 21, 23, 24 and 28 get a new object here; kind 5 opens
         * SharedPreferences in private mode, so SdkContext must already have an application
         * context.
         */
        private fun initialState(kind: Int): Any? = when (kind) {
            2 -> EnumMap<zzjk, SettingSource>(zzjk::class.java)
            5 -> SdkContext.applicationContext()
                .getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", Context.MODE_PRIVATE)
            7 -> LinkedHashMap<Any?, Any?>()
            20 -> androidx.collection.w_2<Any?>(null)
            21 -> Region()
            23 -> AtomicInteger(0)
            24 -> SparseIntArray().apply { SparseIntArray() }
            // The scope stack starts with room for 16 entries and grows as needed.
            28 -> ArrayDeque<Long>(16)
            else -> null
        }

        private fun createSplash(activity: MainActivity): androidx.core.splashscreen.j_2 {
            // On API level 31 and above i_2 is used; older versions use the base j_2.
            val splashScreen: androidx.core.splashscreen.j_2 = if (Build.VERSION.SDK_INT >= 31) {
                i_2(activity)
            } else {
                androidx.core.splashscreen.j_2(activity)
            }
            splashScreen.a()
            return splashScreen
        }

        /**
         * For j of at least 1 this is i divided by j, rounded up: i = 7, j = 3 resets the counter
         * at 3 and 6, giving total 2 with current 1, so the result is 3. When i is 0 or less the
         * result is 0.
         */
        @JvmStatic
        fun countGroups(i: Int, j: Int): Int {
            var current = 0
            var total = 0

            for (segment in 0 until i) {
                current++

                if (current == j) {
                    total++
                    current = 0
                } else if (current > j) {
                    total++
                    current = 1
                }
            }

            val remainder = if (current > 0) 1 else 0

            return total + remainder
        }

        /**
         * Reads f_2 while the non-observing observer from makeCurrentNonObservable is in effect,
         * and restores the previous observer and scope in finally even if the read throws. It then
         * calls p.a with the index, intervalContent.j, d, and a b_2 built from the index and
         * content.
         */
        @JvmStatic
        fun createItem(items: TaggedAdapter, index: Int): Z {
            val itemScopeComposable = items.state as androidx.compose.foundation.lazy.B_2

            val snapshot = SnapshotHelpers.currentThreadSnapshot()
            val previousScope = snapshot?.e()
            val previousReadObserver = SnapshotHelpers.makeCurrentNonObservable(snapshot)
            val intervalContent: r_2
            try {
                intervalContent = (itemScopeComposable.f_2 as Y0_2).getValue() as r_2
            } finally {
                SnapshotHelpers.restoreNonObservable(snapshot, previousReadObserver, previousScope)
            }

            return itemScopeComposable.p.a(index, intervalContent.j, itemScopeComposable.d, b_2(index, intervalContent))
        }
    }
}
