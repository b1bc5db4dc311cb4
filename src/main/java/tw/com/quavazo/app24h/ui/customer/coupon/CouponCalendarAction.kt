/*
 * A callable action with two fixed modes. One shows the coupon-received toast and passes
 * SwitchLambda as its dismiss handler. The other writes the selected coupon into the device
 * calendar as an event with a reminder. The two secondary constructors take the same parameter
 * types, so only the argument order picks the mode. The calendar path reads couponVoState and
 * finds the primary calendar. It parses the coupon dates and inserts the event, then the reminder,
 * through the ContentResolver. Last it clears the state, marks the coupon ADDED_CALENDAR and shows
 * a toast.
 */
package tw.com.quavazo.app24h.ui.customer.coupon

import android.content.ContentValues
import android.content.Context
import android.provider.CalendarContract
import androidx.compose.runtime.MutableState
import com.soywiz.klock.PatternDateFormat
import java.util.Calendar
import java.util.TimeZone
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.ToastHelper
import tw.com.quavazo.app24h.ui.common.TimeoutDuration
import tw.com.quavazo.app24h.ui.common.ToastType
import tw.com.quavazo.app24h.ui.customer.account.basic.SwitchLambda
import tw.com.quavazo.shared24h.client.CouponActService

/**
 * Implementing () -> Unit lets an instance be passed anywhere a plain callback is expected.
 */
class CouponCalendarAction private constructor(
    // 0: add the coupon to the calendar; otherwise: show the coupon-received toast
    private val mode: Int,
    private val context: Context,
    private val actions: CouponViewModel,
    private val couponVoState: MutableState<CouponVo?>,
    private val loadingState: MutableState<Boolean>,
) : () -> Unit {
    /**
     * Context-first argument order selects mode 1, the toast path.
     */
    constructor(
        context: Context,
        actions: CouponViewModel,
        couponVoState: MutableState<CouponVo?>,
        loadingState: MutableState<Boolean>,
    ) : this(1, context, actions, couponVoState, loadingState)

    /**
     * couponVoState-first order selects mode 0, the calendar path; swapping the first and third
     * arguments switches behaviour.
     */
    constructor(
        couponVoState: MutableState<CouponVo?>,
        actions: CouponViewModel,
        context: Context,
        loadingState: MutableState<Boolean>,
    ) : this(0, context, actions, couponVoState, loadingState)

    override fun invoke() {
        if (mode != 0) {
            ToastHelper.showToast(
                context.getString(R.string.coupon_get_success),
                type = ToastType.Success,
                onDismiss = SwitchLambda(actions, couponVoState, loadingState, 6)
            )
            // The toast path leaves loadingState and couponVoState untouched.
            return
        }

        // A null state skips the whole block; only loadingState is reset.
        couponVoState.value?.also { couponVo ->
            //檢查是否已經新增行事曆（以防重複）
            val isDuplicateCalendar = couponVo.couponStatus.value == CouponStatus.ADDED_CALENDAR

            // The query keeps calendars with IS_PRIMARY = 1 and takes the _ID of the first row.
            // With a null cursor or no rows, calendarId falls back to 1L.
            if (!isDuplicateCalendar) {
                //取得第一個行事曆帳戶
                val calendarId = context.contentResolver.query(
                    CalendarContract.Calendars.CONTENT_URI,
                    arrayOf(CalendarContract.Calendars._ID),
                    "${CalendarContract.Calendars.IS_PRIMARY} = 1",
                    null,
                    null
                )?.use { cursor ->
                    if (cursor.moveToFirst()) cursor.getLong(0) else null
                } ?: 1L

                // useStartDate and expireDate must both match this slash-separated pattern with
                // seconds; a parse failure is not caught here and propagates out of invoke.
                val format = PatternDateFormat("yyyy/MM/dd HH:mm:ss")
                //解析 useStartDate & expireDate
                val startDateTime = format.parse(couponVo.useStartDate)
                val endDateTime = format.parse(couponVo.expireDate)
                // 將 DateTime 轉換為 Calendar
                val startCalendar = Calendar.getInstance().apply {
                    set(
                        startDateTime.year.year,
                        startDateTime.month0,
                        startDateTime.dayOfMonth,
                        startDateTime.hours,
                        startDateTime.minutes
                    )
                }
                // month0 matches Calendar's zero-based months. The fields are read in the device's
                // default time zone, and the parsed seconds are not set.
                val endCalendar = Calendar.getInstance().apply {
                    set(
                        endDateTime.year.year,
                        endDateTime.month0,
                        endDateTime.dayOfMonth,
                        endDateTime.hours,
                        endDateTime.minutes
                    )
                }

                val startTimeMillis = startCalendar.timeInMillis
                val endTimeMillis = endCalendar.timeInMillis


                val eventValues = ContentValues().apply {
                    put(CalendarContract.Events.CALENDAR_ID, calendarId)
                    put(CalendarContract.Events.TITLE, couponVo.calendarTitle)
                    // The description holds the activity URL built from couponClient and the
                    // coupon's actId.
                    put(
                        CalendarContract.Events.DESCRIPTION,
                        CouponActService.buildActUrl(
                            actions.couponClient,
                            couponVo.actId
                        )
                    )
                    put(CalendarContract.Events.DTSTART, startTimeMillis)
                    put(CalendarContract.Events.DTEND, endTimeMillis)
                    // The zone matches the default zone the Calendar instances used, so DTSTART
                    // and DTEND agree with EVENT_TIMEZONE.
                    put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
                    put(
                        CalendarContract.Events.AVAILABILITY,
                        CalendarContract.Events.AVAILABILITY_BUSY
                    )
                }
                //插入行事曆事件
                val uri = context.contentResolver.insert(
                    CalendarContract.Events.CONTENT_URI,
                    eventValues
                ) ?: return@also
                //設置提醒（提前 5 分鐘提醒）
                uri?.lastPathSegment?.toLong()?.let { eventId ->
                    val reminderValues = ContentValues().apply {
                        // The event ID is the last path segment of the URI returned by the event
                        // insert.
                        put(CalendarContract.Reminders.EVENT_ID, eventId)
                        put(CalendarContract.Reminders.MINUTES, 5) // 提前 5 分鐘提醒
                        put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
                    }
                    // The result of the reminder insert is not checked; the coupon is still marked
                    // added if it fails.
                    context.contentResolver.insert(
                        CalendarContract.Reminders.CONTENT_URI,
                        reminderValues
                    )
                }
            }

            // Runs on the duplicate path and after a successful insert; a failed insert skips the
            // status and success toast.
            couponVoState.value = null
            // The status is set on the CouponVo captured before the state was cleared, so anything
            // still holding that object sees ADDED_CALENDAR.
            couponVo.couponStatus.value = CouponStatus.ADDED_CALENDAR

            ToastHelper.showToast(
                context.getString(R.string.coupon_add_calendar_success),
                type = ToastType.Success,
                duration = TimeoutDuration(1500L)
            )
        }
        // Runs on every calendar-mode call, including null state and a failed event insert.
        loadingState.value = false
    }
}
