package tw.com.quavazo.app24h.ui.customer.account.basic

import tw.com.quavazo.app24h.R

/*
 * The messages of the member-data status codes: verifyStatusResId and verifyStatusDetailResId,
 * moved here from AccountVerifyScreen.kt.
 */

fun verifyStatusResId(code: String): Int = when (code) {
    "400-00-009",
    "400-01",
    "400-03" -> R.string.verify_status_400_01
    "400-00-001",
    "400-00-002" -> R.string.verify_status_400_00_001
    "400-00-004" -> R.string.verify_status_400_00_004
    "400-00-005" -> R.string.verify_status_400_00_005
    "400-00-006" -> R.string.verify_status_400_00_006
    "400-00-007" -> R.string.verify_status_400_00_007
    "400-00-008" -> R.string.verify_status_400_00_008
    "400-02" -> R.string.verify_status_400_02
    else -> R.string.system_is_busy
}

fun verifyStatusDetailResId(statusCode: String): Int = when (statusCode) {
    "400-05-004" -> R.string.verify_status_400_05_004
    "400-05-006" -> R.string.verify_status_400_05_006
    "400-06-004" -> R.string.verify_status_400_06_004
    "403-05-004" -> R.string.verify_status_403_05_004
    "403-05-005" -> R.string.verify_status_403_05_005
    "403-05-006" -> R.string.verify_status_403_05_006
    "403-05-007" -> R.string.verify_status_403_05_007
    "403-05-008" -> R.string.verify_status_403_05_008
    "403-06-004" -> R.string.verify_status_403_06_004
    "403-06-005" -> R.string.verify_status_403_06_005
    "403-06-006" -> R.string.verify_status_403_06_006
    "403-08-004" -> R.string.verify_status_403_08_004
    "403-08-005" -> R.string.verify_status_403_08_005
    "403-08-006" -> R.string.verify_status_403_08_006
    "403-08-007" -> R.string.verify_status_403_08_007
    else -> R.string.system_is_busy
}
