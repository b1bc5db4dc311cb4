package tw.com.quavazo.app24h.ui.customer.account.basic

/** How a settings change ended: done, refused by the server, or broken off by an error. */
enum class ApiCallStatus {
    SUCCESS,
    FAIL,
    UNKNOWN_ERROR,
}

/** Where binding a sign-in platform ended after polling its job. */
enum class BindingStatus {
    Done,
    Waiting,
    Fail,
}

/**
 * Whether [id] is a well-formed Taiwanese identity number: a letter, then 1 or 2 (or 8 or 9 for
 * residents), then eight digits, with the checksum the letter's two-digit code and the digits
 * weighted 1, 9, 8, 7, 6, 5, 4, 3, 2, 1, 1 give (sum divisible by 10).
 */
fun isValidIdentityNumber(id: String): Boolean {
    if (!Regex("[A-Z][1289][0-9]{8}").matches(id)) return false
    val letterCode = "ABCDEFGHJKLMNPQRSTUVXYWZIO".indexOf(id[0]) + 10
    val digits = listOf(letterCode / 10, letterCode % 10) + id.drop(1).map { it - '0' }
    val weights = listOf(1, 9, 8, 7, 6, 5, 4, 3, 2, 1, 1)
    return digits.zip(weights).sumOf { (d, w) -> d * w } % 10 == 0
}
