/*
 * Holds one activity's seven string fields as they are decoded from or encoded to JSON, and turns
 * them into an ActivityVo that also carries a register URL. ActivitySerializer collects the fields
 * and a presence bit mask while decoding, then hands both to the secondary constructor, which
 * rejects any record that lacks a field before the primary constructor runs.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
package tw.com.quavazo.shared24h.network.model.order

import kotlinx.serialization.Serializable
import tw.com.quavazo.shared24h.network.UrlEndpoint
import app.vo2.ActivityVo

@Serializable
data class Activity(
	val endDate: String,
	val activityId: String,
	val name: String,
	val orderEndDate: String,
	val orderStartDate: String,
	val startDate: String,
	val status: String,
) {
    companion object {
    }

    // Used by ActivitySerializer; seen is the bit mask of decoded fields and all seven are required.
    constructor(
		seen: Int,
		endDate: String?,
		activityId: String?,
		name: String?,
		orderEndDate: String?,
		orderStartDate: String?,
		startDate: String?,
		status: String?,
	) : this(
		kotlin.run {
			// 0x7f keeps the seven low bits, one per field; for example seen = 125 has bit 1 (Id)
			// clear, fails this test and throws.
			if (127 != (seen and 0x7f)) {
				kotlinx.serialization.internal.throwMissingFieldException(seen, 127, ActivitySerializer.descriptor)
			}
			// The check sits in the first argument, so it runs before the !! on the later
			// arguments; a missing field therefore raises a missing-field exception instead of a
			// NullPointerException.
			endDate!!
		},
		activityId!!, name!!, orderEndDate!!, orderStartDate!!, startDate!!, status!!
	)

    /**
     * Copies the seven fields in constructor order and adds the string form of the URL that
     * getAvailableUrl builds from the query "?actid=<activityId>".
     */
    suspend fun resolveRegisterUrl(): ActivityVo {
        val registerUrlPath =
			"?actid=$activityId"
        return ActivityVo(
			endDate, activityId, name, orderEndDate, orderStartDate, startDate, status,
			UrlEndpoint.ACTIVITY_REGISTER_BY_ACTID_URL.getAvailableUrl(registerUrlPath).toString()
		)
    }

    /**
     * Labels follow the JSON keys, such as Id for activityId, rather than the property names.
     */
    override fun toString(): String =
        "Activity(EndDate=$endDate, Id=$activityId, Name=$name, OrderEndDate=$orderEndDate, OrderStartDate=$orderStartDate, StartDate=$startDate, Status=$status)"
}
