package logging

import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import tw.com.quavazo.app24h.TestApiLog

/**
 * The API logs that the developer panel's API log tool shows (TestLogPageKt.logCache), newest
 * first; the tool lists them [pageSize] at a time.
 */
class LogCache(val pageSize: Int) {
    private val entries = MutableStateFlow<List<TestApiLog>>(emptyList())

    val logs: StateFlow<List<TestApiLog>> = entries

    /** How many logs were ever added; clear does not reset it. */
    val idCounter = AtomicLong(0)

    fun add(log: TestApiLog) {
        entries.update { listOf(log) + it }
        idCounter.incrementAndGet()
    }

    fun clear() {
        entries.value = emptyList()
    }

    /** How many logs the pages up to [page] (counted from 0) hold. */
    fun pageOf(page: Long): Int = minOf((page + 1) * pageSize, entries.value.size.toLong()).toInt()
}
