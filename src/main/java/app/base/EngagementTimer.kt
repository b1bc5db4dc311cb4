/*
 * Implements an endlessly repeating Compose animation spec and, separately, an engagement-time
 * reporter, reusing the same four fields with a different meaning for each constructor. Built from
 * an animation, delegate is the duration-based spec, state the RepeatMode, lastEventTime one
 * iteration's length in nanoseconds and startTime a start offset. In that role getLoopedTime folds
 * play time into one iteration before the delegate is asked for a value or velocity. Built from a
 * Coordinator, state is the coordinator, delegate a ScheduledTask, and both times are
 * elapsedRealtime milliseconds that sendEngagement advances before it reschedules the task.
 */
package app.base

import android.os.Bundle
import android.os.SystemClock
import androidx.compose.animation.core.VectorizedAnimationSpec
import androidx.compose.animation.core.VectorizedDurationBasedAnimationSpec
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.AnimationVector
import java.util.LinkedHashMap

class EngagementTimer : VectorizedAnimationSpec<AnimationVector> {
    val delegate: Any?
    var startTime = 0L
    var lastEventTime = 0L
    val state: Any?

    constructor(coordinator: Coordinator) {
        this.state = coordinator
        val app = coordinator.app as AppCore

        this.delegate = ScheduledTask(this, app, 0)

        // Both baselines start from the same elapsedRealtime reading, so the time passed to
        // sendEngagement must come from that clock too.
        startTime = SystemClock.elapsedRealtime()

        lastEventTime = startTime
    }

    constructor(dateProvider: io.sentry.transport.f) {
        // State starts as an empty LinkedHashMap with initial capacity 10, and both times stay
        // zero.
        state = LinkedHashMap<Any?, Any?>(10)
        delegate = dateProvider
        startTime = 0
        lastEventTime = 0
    }

    constructor(animation: VectorizedDurationBasedAnimationSpec<AnimationVector>, restoredParams: RepeatMode, age: Long) {
        state = restoredParams
        delegate = animation

        val millis = animation.durationMillis
        // Example: durationMillis 300 and delayMillis 50 give an iteration of 350,000,000 ns. An
        // age of 100 gives a 100,000,000 ns offset that is added to every play time.
        lastEventTime = (millis + animation.delayMillis) * 1000000L
        startTime = age * 1000000
    }

    /**
     * Reporting infinite with a Long.MAX_VALUE duration keeps the animation running, and
     * getLoopedTime supplies the repetition.
     */
    override val isInfinite: Boolean get() = true

    override fun getDurationNanos(initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector) = Long.MAX_VALUE

    /**
     * Example: with a 300 ms iteration and no offset, time 400 ms is iteration 1 (odd). Restart
     * gives 100 ms, and Reverse gives 600 - 400 = 200 ms, playing backward.
     */
    fun getLoopedTime(time: Long): Long {
        val localPlayTimeNanos = time + startTime
        // Times before the offset is reached clamp to the start of the first iteration.
        if (localPlayTimeNanos <= 0) return 0

        // In the animation role this holds one iteration's length and must be positive for the
        // division.
        val lastTime = lastEventTime

        val iteration = localPlayTimeNanos / lastTime

        val isIterationOddNumber = iteration % 2 != 0L

        // Restart always plays forward. Reverse plays even iterations forward and odd ones
        // backward, mirroring the time within the iteration.
        val isForward = (state as RepeatMode == RepeatMode.Restart) ||
            !isIterationOddNumber

        return if (isForward) {
            localPlayTimeNanos - (iteration * lastTime)
        } else {
            (iteration + 1) * lastTime - localPlayTimeNanos
        }
    }

    /**
     * Both overrides below pass this result as the delegate's initial-velocity argument. Up to the
     * end of the first iteration, offset included, it returns targetValue unchanged.
     */
    fun interpolateValue(time: Long, initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector) = if (time + startTime > lastEventTime) {
        // Past the first iteration, the spec is evaluated at the end of that iteration.
        (delegate as VectorizedDurationBasedAnimationSpec<AnimationVector>).getVelocityFromNanos(
            lastEventTime - startTime,
            initialValue,
            initialVelocity,
            targetValue
        )
    } else {
        targetValue
    }

    /**
     * This method logs an engagement event that contains
     * the elapsed time since the last event of this type
     * was reported. It also caches the current time as the new baseline for the next report event.
     *
     * @param isReportingPartialEngagementTime A boolean with a value of true indicates this event is being logged to
     * report back partial engagement time, which will update timers but will
     * not reset the start time.
     * @return whether the engagement event was recorded.
     */
    fun sendEngagement(time: Long, isLoggedOut: Boolean, isReportingPartialEngagementTime: Boolean): Boolean {
        // Requires the Coordinator constructor, and prepare and commit run before any app state is
        // read.
        val coordinator = state as Coordinator

        coordinator.prepare()
        coordinator.commit()

        val app = coordinator.app as AppCore

        val startupComplete = app.isReady()
        val logger = app.logger

        // The session timestamp uses wall-clock time and is set only once the app is ready. It is
        // set before the short-exposure check, so it updates even when no event is sent.
        if (startupComplete) {
            val config = app.config
            AppCore.checkConfig(config)
            val sessionState = config.sessionState
            sessionState.set(System.currentTimeMillis())
        }

        var elapsed: Long = time - lastEventTime

        // Example: lastEventTime 10,000 and time 10,600 give 600 ms, so nothing is sent, the
        // baselines stay and the task is not rescheduled. A logged-out call sends it anyway.
        if (!isLoggedOut && elapsed < 1000) {
            AppCore.checkComponent(logger)
            logger.debug.log(elapsed, "Screen exposed for less than 1000 ms. Event not sent. time")

            return false
        }

        // A full report measures from startTime and restarts it, while a partial one reports only
        // the time since the last event. Example: startTime 0, lastEventTime 5,000 and time 8,000
        // report 3,000 if partial, or 8,000 if full, which also moves startTime to 8,000.
        if (!isReportingPartialEngagementTime) {
            elapsed = time - startTime
            startTime = time
        }

        AppCore.checkComponent(logger)
        logger.debug.log(elapsed, "Recording user engagement, ms")

        val bundle = Bundle()

        bundle.putLong("_et", elapsed)

        val isInactive = app.session.isActive().not()
        val eventBuilder = app.eventBuilder
        AppCore.checkReady(eventBuilder)

        // Every accepted report goes through EventSender with the engagement time under _et. Only
        // full reports also log _e with auto.
        EventSender.send(eventBuilder.build(isInactive), bundle, true)

        if (!isReportingPartialEngagementTime) {
            val eventLogger = app.eventLogger
            AppCore.checkReady(eventLogger)

            eventLogger.log("auto", "_e", bundle)
        }

        // Cancelling before scheduling leaves one pending task, due after the engagementInterval
        // flag value, which the cast expects to be a Long.
        lastEventTime = time
        val callback = delegate as ScheduledTask
        callback.cancel()

        callback.schedule(Flags.engagementInterval.get(null) as Long)

        return true
    }

    /**
     * Value and velocity both query the delegate at the looped time, so every iteration replays
     * the same segment of the underlying spec.
     */
    override fun getVelocityFromNanos(time: Long, initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector) = (delegate as VectorizedDurationBasedAnimationSpec<AnimationVector>).getVelocityFromNanos(
        getLoopedTime(time),
        initialValue,
        targetValue,
        interpolateValue(time, initialValue, initialVelocity, targetValue)
    )

    override fun getValueFromNanos(time: Long, initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector) = (delegate as VectorizedDurationBasedAnimationSpec<AnimationVector>).getValueFromNanos(
        getLoopedTime(time),
        initialValue,
        targetValue,
        interpolateValue(time, initialValue, initialVelocity, targetValue)
    )
}
