package tw.com.quavazo.shared24h.network.api

import api.BaseApi
import io.ktor.http.HttpMethod
import io.ktor.util.j_2
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import network.model.member.BrandInfo
import network.model.member.BrandListItem
import network.model.member.City
import network.model.member.MemoBookResp
import tw.com.quavazo.shared24h.network.HttpClientHandler
import tw.com.quavazo.shared24h.network.JsonElementConverter
import tw.com.quavazo.shared24h.network.UrlEndpoint
import tw.com.quavazo.shared24h.util.AppLogger

internal class ShareApiClient(): BaseApi<HttpClientHandler>() {
    val logTag = "[ShareLib][${ShareApiClient::class.simpleName}]"

    suspend fun editPassword(memOldPwd: String?, memNewPwd: String, memSecPwd: String, answer: String, appToken: String): Any? {
        val url = UrlEndpoint.MEMBER_EDITPWD.getAvailableUrl()
        val map: MutableMap<String, String> = mutableMapOf<String, String>(
            "memNewPwd" to memNewPwd,
            "memSecPwd" to memSecPwd,
            "answer" to answer,
            "appToken" to appToken
        )

        // The current password is only sent when one was given
        if(memOldPwd != null && memOldPwd.isNotEmpty()) {
            map.put("memPwd", memOldPwd)
        }
        // All values are strings, so the body is one flat JSON object.
        val json = Json.encodeToString(map)

        val stringBody = client.requestWithBody(
            urlString = url, method = HttpMethod.Post,
            jsonBody = json,
            authorized = true,
            protected = true)
        AppLogger.logDebug(logTag, " $logTag fetchBuyerMemo stringBody $stringBody")

        return parseResponse(stringBody, null)
    }

    suspend fun fetchMySubscription(): List<City>? {
        val url = UrlEndpoint.TAIWAN_AREA_INFO.getAvailableUrl()
        val stringBody = client.fetchUrl(url, true)
        AppLogger.logDebug(logTag, "fetchMySubscription stringBody: $stringBody")
        // A blank body and a failed decode both give null, so callers cannot tell them apart.
        val list: List<City>? = try {
            if (!stringBody.isBlank())
                HttpClientHandler.json.decodeFromString<List<City>>(stringBody)
            else
                null
        } catch (e: Exception){
            AppLogger.logError("[ShareLib][HttpClientHandler]", "bodyString: $stringBody", e)
            null
        }
        return list?.toMutableList()
    }

    suspend fun fetchTraceIdList(userId: String): List<String> {
        val baseUrl = UrlEndpoint.FETCH_ALL_TRACE_ID.getAvailableUrl()
        // Every "{userId}" placeholder in the template is replaced; the rest of the URL stays as
        // is.
        val url = baseUrl.replace("{userId}", userId)
        val stringBody = client.fetchText(url, HttpMethod.Get, null)
        if (stringBody.isBlank())
            return arrayListOf<String>().toList()

        val result = HttpClientHandler.json.decodeFromString<Map<String, JsonElement>>(stringBody)
        // Rows is turned back into JSON text and decoded again, so every row value must be a
        // string. A missing Rows gives the text "null" and the decode throws; unlike the other
        // fetches, nothing here catches it.
        val rows = HttpClientHandler.json.decodeFromString<List<Map<String, String>>>("${result["Rows"]}")

        // Rows without an "Id" key are dropped, not returned as null.
        val traceIdList: List<String> = rows.mapNotNull { it["Id"] }
        AppLogger.logDebug(logTag, " $logTag listTracelist stringBody result $result")
        return traceIdList
    }

    suspend fun fetchBrandInfo2(brandId: String): BrandInfo? {
        val url = UrlEndpoint.MEMBER_BARND.getAvailableUrl("/" + j_2.i(brandId) + "/info")
        val stringBody = client.fetchUrl(url, protected = false)
        AppLogger.logDebug(logTag, "fetchBrandInfo(): $stringBody")
        val temp: JsonElement? = if(stringBody.isBlank())
            null
        else
            try {
                HttpClientHandler.json.decodeFromString<JsonElement>(stringBody)
            } catch (e: Exception){
                AppLogger.logError("[ShareLib][HttpClientHandler]", "bodyString: $stringBody", e)
                null
            }

        // A missing brandId or an unparsed body turns into the text "null", which is not blank, so
        // only a brandId whose converted value prints as blank returns null here.
        temp?.jsonObject?.get("brandId")?.let { JsonElementConverter.convertJsonElement(it) }.let {
            if("$it".isBlank())
                return null
        }

        // The body is decoded a second time as BrandInfo. A blank or unparsable body gives null.
        return if(stringBody.isBlank())
            null
        else
            try {
                HttpClientHandler.json.decodeFromString<BrandInfo>(stringBody)
            } catch (e: Exception){
                AppLogger.logError("[ShareLib][HttpClientHandler]", "bodyString: $stringBody", e)
                null
            }
    }

    suspend fun fetchBrandList2(): List<BrandListItem> {
        val url = UrlEndpoint.MEMBER_BARND.getAvailableUrl("/list")
        val stringBody = client.fetchUrl(url, protected = true)
        AppLogger.logDebug(logTag, "fetchBrandList(): $stringBody")
        var list: List<BrandListItem>? = null
        try {
            if (!stringBody.isBlank())
                list = HttpClientHandler.json.decodeFromString<List<BrandListItem>>(stringBody)
        } catch (e: Exception){
            AppLogger.logError("[ShareLib][HttpClientHandler]", "bodyString: $stringBody", e)
        }
        // Never returns null; a blank body or a failed decode gives an empty list.
        return list ?: mutableListOf()
    }

    suspend fun fetchBuyerMemo(): MemoBookResp? {
        val url = UrlEndpoint.MEMBER_MEMO.getAvailableUrl()
        val stringBody = client.fetchUrl(url, true)
        AppLogger.logDebug(logTag, " $logTag fetchBuyerMemo stringBody $stringBody")
        return if(stringBody.isBlank())
            null
        else
            try {
                HttpClientHandler.json.decodeFromString<MemoBookResp>(stringBody)
            } catch (e: Exception){
                AppLogger.logError("[ShareLib][HttpClientHandler]", "bodyString: $stringBody", e)
                null
            }
    }

    suspend fun fetchUserNotify(memo: String): Map<String, JsonElement> {
        // memo is appended as given, so a memo of abc gives "<base>/user/abc".
        val url = UrlEndpoint.CMS_NOTIFY.getAvailableUrl().let {
            "${it}${"/user/"}${memo}"
        }

        val stringBody = client.fetchUrl(url, protected = true)
        var map: Map<String, JsonElement>? = null
        try {
            if(!stringBody.isBlank())
                map = HttpClientHandler.json.decodeFromString<Map<String, JsonElement>>(stringBody)
        }catch (e: Exception){
            AppLogger.logError("[ShareLib][HttpClientHandler]", "bodyString: $stringBody", e)
        }
        // Never returns null; a blank body or a failed decode gives an empty map.
        return map ?: mutableMapOf()
    }
}
