/*
 * Holds the invoice state for a two-month bill period and moves that period back and forward.
 * _time holds the selected date. The period label and the prize date range are derived from it
 * with the ROC year, which is the Gregorian year minus 1911. Each change launches a reload on an
 * IO scope through RefreshCoroutine and FetchInvoicesCoroutine, which read this object through the
 * internal accessors. getInvoicePrize separately fetches prize detail for one carrier and the
 * selected month.
 */
package tw.com.quavazo.app24h.ui.customer.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.shared24h.client.MemberSettingClient
import app.vo.InvoicePrizeDetailVo

class BillPeriodViewModel : ViewModel() {

    /**
     * Login headers are read once, when the view model is constructed.
     */
    internal val client: MemberSettingClient = MemberSettingClient(LoginManager.getLoginHeaders())

    private val epochRoc = 1911
    private val periodToMonth = listOf("01-02", "03-04", "05-06", "07-08", "09-10", "11-12")

    // Reference date for the navigation limits
    private val startDate = LocalDateTime.now()

    /**
     * Shares the Job of viewModelScope, so its work is cancelled with the view model, but it runs
     * on Dispatchers.IO.
     */
    private val scopeIO = CoroutineScope(viewModelScope.coroutineContext + Dispatchers.IO)

    private val _time = MutableStateFlow(startDate)
    val time get() = _time
    /**
     * Initialised from time.value, so _time must be declared above it.
     */
    private val _timePeriod = MutableStateFlow(buildPeriodLabel(time.value))
    val timePeriod = _timePeriod.asStateFlow()
    private val _uiState = MutableStateFlow(InvoiceUiState())
    val uiState = _uiState.asStateFlow()
    private val _InvoiceDetailVo = MutableStateFlow(
        InvoiceDetailVo(
            "",
            "",
            "",
            ""
        )
    )
    val invoiceDetailVo = _InvoiceDetailVo.asStateFlow()
    private val _canGoBack = MutableStateFlow(false)
    val canGoBack = _canGoBack.asStateFlow()
    private val _canGoForward = MutableStateFlow(true)
    val canGoForward = _canGoForward.asStateFlow()
    private val _canGoQuery = MutableStateFlow(true)
    val canGoQuery = _canGoQuery.asStateFlow()
    private val _isLoading = MutableStateFlow(false)
    val isLoading get() = _isLoading

    /** True while FetchInvoicesCoroutine fetches a period; isLoading tells that the last fetch failed. */
    val isEnabled = MutableStateFlow(false)

    // The names FetchInvoicesCoroutine reads the period, its state and its labels by.
    internal val currentDate get() = _time
    internal val accountState get() = _uiState
    internal val periodTitle get() = _timePeriod
    internal val rocYearOffset get() = epochRoc
    internal val periodLabels get() = periodToMonth
    internal fun formatPeriodRange() = buildSuccessPeriod()

    /** Fetches the current period's invoices (what loadInvoices launches, through RefreshCoroutine). */
    suspend fun reloadInvoices() = FetchInvoicesCoroutine(this).invoke(scopeIO)

    init {
        // Starts the first load as soon as the view model is created.
        scopeIO.launch { loadInvoices() }
    }

    /**
     * Odd months are moved up to the even month of their pair. For example, March 2024 gives y =
     * 113 and month 4, and 4 / 2 - 1 = 0 selects "03-04", giving "113年 03-04月".
     */
    private fun buildPeriodLabel(dateTime: LocalDateTime): String {
        val y = dateTime.year - epochRoc
        val adjustedMonth = if (dateTime.monthValue % 2 == 1) dateTime.monthValue + 1 else dateTime.monthValue
        val label = periodToMonth[adjustedMonth / 2 - 1]
        return "${y}年 ${label}月"
    }

    /**
     * Uses the same month pairing to return a date range. For example, May 2024 becomes month 6,
     * and 6 / 2 = 3 gives "113/08/06 - 113/11/05". The November–December pair moves the whole
     * range into y + 1.
     */
    fun buildSuccessPeriod(): String {
        val dateTime = time.value
        val y = dateTime.year - epochRoc
        val adjustedMonth = if (dateTime.monthValue % 2 == 1) dateTime.monthValue + 1 else dateTime.monthValue
        val range = when (adjustedMonth / 2) {
            1 -> "${y}/04/06 - ${y}/07/05"
            2 -> "${y}/06/06 - ${y}/09/05"
            3 -> "${y}/08/06 - ${y}/11/05"
            4 -> "${y}/10/06 - ${y + 1}/01/05"
            5 -> "${y}/12/06 - ${y + 1}/03/05"
            6 -> "${y + 1}/02/06 - ${y + 1}/05/05"
            else -> ""
        }
        return range
    }

    /**
     * loadInvoices only launches the reload, so the flags below are recomputed before the new data
     * arrives. They compare the new time with startDate and with startDate six months earlier.
     */
    suspend fun goBack() {
        _time.value = time.value.minusMonths(2)
        loadInvoices()
        _canGoBack.value = time.value.isBefore(startDate)
        _canGoForward.value = time.value.isAfter(startDate.minusMonths(6))
    }

    suspend fun goForward() {
        _time.value = time.value.plusMonths(2)
        loadInvoices()
        _canGoBack.value = time.value.isBefore(startDate)
        _canGoForward.value = time.value.isAfter(startDate.minusMonths(6))
    }

    /**
     * Returns at once; the reload runs later in its own coroutine on scopeIO.
     */
    fun loadInvoices() {
        scopeIO.launch { RefreshCoroutine(this@BillPeriodViewModel).invoke() }
    }

    suspend fun getInvoicePrize(carrierId: String): Boolean {
        return try {
            // The query month is Gregorian, for example 202403, unlike the ROC labels.
            val formatter = DateTimeFormatter.ofPattern("yyyyMM")
            val periodParam = time.value.format(formatter)
            val response = withContext(scopeIO.coroutineContext) {
                client.fetchAccountBind(carrierId, periodParam)
            }
            val invoiceData: InvoicePrizeDetailVo? = response
            // A null response still counts as success and stores four empty strings. An exception
            // returns false and leaves the previous detail unchanged.
            _InvoiceDetailVo.value = InvoiceDetailVo(
                qrCode = invoiceData?.qRCode ?: "",
                venId = invoiceData?.venId ?: "",
                prizeId = invoiceData?.prizeId ?: "",
                memId = invoiceData?.memId ?: ""
            )
            true
        } catch (e: Exception) {
            false
        }
    }
}
