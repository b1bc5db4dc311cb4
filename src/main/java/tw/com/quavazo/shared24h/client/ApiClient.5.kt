package tw.com.quavazo.shared24h.client

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.jsonObject
import model.AnnounceItem
import model.InstallationInfo
import model.MandatoryUpdateResult
import model.QaItem
import announce.CsMessage
import tw.com.quavazo.shared24h.client.vo.common.MandatoryUpdatePlatform
import tw.com.quavazo.shared24h.network.SwitchApiUtil
import tw.com.quavazo.shared24h.util.AppLogger
import tw.com.quavazo.shared24h.util.TimedCacheUtil

class ApiClient : BaseClient() {
    suspend fun fetchAnnounces(): List<AnnounceItem>? {
        return try {
            val announceList = csMessageApiService.fetchAnnounceList()
            val result = announceList.map { item ->
                AnnounceItem(
                    pno = item["Pno"],
                    name = item["Name"],
                    desc = item["Desc"],
                    rdUrl = item["RdUrl"]
                )
            }.ifEmpty { emptyList() }
            AppLogger.debug(logTag, "announce : $result")
            result
        } catch (e: Exception) {
            AppLogger.error(logTag, ex = e)
            // Null means the request failed; an empty list means it succeeded with no
            // announcements.
            null
        }
    }

    suspend fun fetchMessage(): CsMessage? {
        return try {
            val messageData = csMessageApiService.fetchCsMessage()
            AppLogger.debug("", "messageData : $messageData")
            messageData?.toDomain()
        } catch (e: Exception) {
            AppLogger.error(logTag, ex = e)
            null
        }
    }

    // Server time, cached briefly; the local clock is used when the server returns a blank value.
    suspend fun fetchCurrentTime(): String {
        // Holding the lock means concurrent callers make one server request and then reuse the
        // cached value.
        cacheLock.withLock {
            try {
                currentTime = TimedCacheUtil.get<String>("currentTime")
                if (currentTime.isNullOrBlank()) {
                    currentTime = apiService.fetchServerDtm()
                    // Only a blank reply falls back to the local clock; a null reply leaves
                    // currentTime null, so an empty string is returned.
                    if (currentTime?.isBlank() == true) {
                        val formatter = DateTimeFormatter.ofPattern(cacheKey)
                        currentTime = LocalDateTime.now().format(formatter)
                    }
                    // Blank values are never cached, so the next call asks the server again.
                    if (!currentTime.isNullOrBlank()) {
                        TimedCacheUtil.put("currentTime", currentTime as String, 1000)
                    }
                }
            } catch (e: Exception) {
                AppLogger.error("BaseClient", ex = e)
            }
        }
        // After a failure this returns whatever time was cached earlier, or an empty string.
        return currentTime ?: ""
    }

    suspend fun fetchQuestions(page: Int): List<QaItem> {
        val result = mutableListOf<QaItem>()
        try {
            val response = apiService.fetchQuestions(page)
            if (response.isNotEmpty()) {
                for (item in response) {
                    val q = item["Q"]
                    val a = item["A"]
                    // Entries missing either a question or an answer are skipped.
                    if (q != null && a != null) {
                        result.add(QaItem(q = q, a = a))
                    }
                }
            }
        } catch (e: Exception) {
            AppLogger.error(logTag, ex = e)
        }
        return result
    }

    suspend fun fetchInstallationInfo(): InstallationInfo {
        var phone = "(02)5550-0100"
        var time = "09:30~17:30"
        try {
            val responseJson = apiService.fetchRemoteConfigByFileName(CommonClient.RemoteConfigFileName.INSTALLATION_INFO.value)
            // The built-in phone and hours are kept when the config is missing or the request
            // throws.
            if (responseJson != null) {
                phone = (responseJson.jsonObject["phone"]?.let { SwitchApiUtil.jsonElementToAny(it) }).toString()
                time = (responseJson.jsonObject["time"]?.let { SwitchApiUtil.jsonElementToAny(it) }).toString()
            }
        } catch (e: Exception) {
            AppLogger.error(logTag, ex = e)
        }
        return InstallationInfo(
            phone = phone,
            time = time
        )
    }

    /**
     * 取得強制更新設定
     */
    suspend fun fetchMandatoryUpdateConfig(
        appId: String,
        platform: MandatoryUpdatePlatform,
        version: String,
    ): MandatoryUpdateResult {
        return try {
            apiService.fetchMandatoryUpdateConfig(appId, platform.value, version)?.toMandatoryUpdate()
                ?: MandatoryUpdateResult()
        } catch (e: kotlinx.coroutines.CancellationException) {
            AppLogger.error("fetchMandatoryUpdateConfig cancelled", e.message)
            throw e
        } catch (e: Exception) {
            AppLogger.error("fetchMandatoryUpdateConfig error", e.message)
            MandatoryUpdateResult()
        }
    }

    /**
     * Shared by every ApiClient instance, so all clients see one cached time and serialize on one
     * lock.
     */
    companion object {
        private val cacheLock = Mutex()
        var currentTime: String? = null
    }
}
