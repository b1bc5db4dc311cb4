/*
 * Immutable activity record made only of strings, so dates and status are neither parsed nor
 * compared here.
 */
package app.vo2

data class ActivityVo(
    val endDate: String,
    val activityId: String,
    private val name: String,
    val orderEndDate: String,
    val orderStartDate: String,
    val startDate: String,
    val status: String,
    private val registerUrl: String
) {
    fun getName(): String = name

    fun getRegisterUrl(): String = registerUrl

    /**
     * toString still includes both private fields.
     */
    override fun toString(): String =
        "ActivityVo(endDate=$endDate, " +
            "activityId=$activityId, " +
            "name=$name, " +
            "orderEndDate=$orderEndDate, " +
            "orderStartDate=$orderStartDate, " +
            "startDate=$startDate, " +
            "status=$status, " +
            "registerUrl=$registerUrl)"
}
