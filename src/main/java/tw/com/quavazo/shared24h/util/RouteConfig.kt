/*
 * Holds the app's URL and ID matching rules as regex strings and lists, with built-in defaults
 * that loadRemoteConfig can overwrite from a remote JSON file. getRouteTypeForUrl tests a URL
 * against every pattern in routeRegexMap and returns the key of the last one that matches.
 * getWebViewHeaderType runs a URL through the pattern lists in a fixed order to pick a header
 * style. Every rule is a public var on a singleton, and both methods read the current values on
 * each call, so rules loaded later apply to all later calls.
 */
package tw.com.quavazo.shared24h.util

import kotlinx.serialization.json.Json
import remoteconfig.RemoteConfigDomainSourceJsonData
import tw.com.quavazo.shared24h.client.CommonClient.RemoteConfigFileName
import tw.com.quavazo.shared24h.network.HttpClientHandler
import tw.com.quavazo.shared24h.network.api.CommonApi
import tw.com.quavazo.shared24h.util.RouteUtil.RouteTypeEnum
import tw.com.quavazo.shared24h.util.RouteUtil.WebViewHeaderType
import kotlin.text.Regex

/**
 * 路由配置
 */
object RouteConfig {

    /**
     * Four uppercase letters, two uppercase letters or digits, a hyphen and nine uppercase letters
     * or digits, with an optional hyphen and three digits at the end. Anchored at both ends, and
     * loadRemoteConfig always overwrites it.
     */
    var productIdPattern: String = "^[A-Z]{4}[A-Z0-9]{2}-[A-Z0-9]{9}(|-[0-9]{3})$"
    /**
     * Anchored at both ends. It accepts four uppercase letters alone, or those four followed by
     * two uppercase letters or digits, optionally followed by one or two more.
     */
    var storeIdPattern: String = "^([A-Z]{4}|[A-Z]{4}[A-Z0-9]{2}(|[A-Z0-9]{1,2}))$"
    /**
     * Seven characters: four uppercase letters, then three uppercase letters or digits. Kept when
     * the remote value is null.
     */
    var categoryIdPattern: String = "^[A-Z]{4}[A-Z0-9]{3}$"
    /**
     * Exactly four uppercase letters. loadRemoteConfig always overwrites it.
     */
    var regionIdPattern: String = "^[A-Z]{4}$"
    /**
     * A C in either case, followed by six digits. Kept when the remote value is null.
     */
    var couponIdPattern: String = "^[Cc]{1}[0-9]{6}$"
    /**
     * The letters OR followed by seven digits. Kept when the remote value is null.
     */
    var orderIdPattern: String = "^OR[0-9]{7}$"
    var memberIdPattern: String = "^(\\d{6}|[A-Z0-9]{16})\$" // 數字*6 或 英數*16
    /**
     * It has no anchors, so a find() call would match these six characters anywhere inside a
     * longer string.
     */
    var lCodePattern: String = "L[A-Z0-9]{5}" // 列表頁id， ex: LM4NKX
    /**
     * Anchored only at the start, so "V" plus nine digits followed by anything still matches.
     */
    var videoIdPattern: String = "^V[0-9]{9}"
    /**
     * The query must start with 0x followed by at least 16 lowercase letters or digits, and the
     * pattern is anchored at both ends.
     */
    var ecvipUrlPattern: String = "^http(s)?:\\/\\/ecvip.exampleshop.example\\/m\\/\\?0x[a-z0-9]{16,}$"
    /**
     * The entries mix anchored URL patterns with bare fragments that match anywhere in the string.
     * loadRemoteConfig replaces the whole list with the remote browser rules.
     */
    var externalUrlList = listOf<String>(
        "(%23|#)AppBrowserOpen",
        "^http(s)?:\\/\\/(www|m).ruten.com.tw(\\/)?$",
        "^http(s)?:\\/\\/member.ruten.com.tw\\/(mobile\\/user\\/register_profile.php|user\\/(forgotpwd_step1).php)",
        "^http(s)?:\\/\\/www.ruten.com.tw\\/system\\/(server_center.htm|chgview.php)",
        "^http(s)?:\\/\\/mybid.ruten.com.tw/cs_reply/(cs_account|restore_apply).php",
        "^http(s)?:\\/\\/member.exampleshop.example\\/pass.html",
        "^http(s)?:\\/\\/web.exampleshoppay.example(\\/)?$",
        "^http(s)?:\\/\\/(www|m).pcstore.com.tw(\\/)?$",
        "^http(s)?:\\/\\/www.pcstore.com.tw\\/adm\\/privacy.htm",
        "^http(s)?:\\/\\/(seller|mseller).pcstore.com.tw(\\/index.htm|(\\/)?$)",
        "^http(s)?:\\/\\/(www|oauth).piapp.com.tw((\\/)?\$|\\/(support\\/(about-pi|contact_us)|event\\/invite\\/(privacy|terms))|(\\/api)?\\/user\\/forget-passwd)",
        "^http(s)?:\\/\\/web.piapp.com.tw\\/faq(\\/)?$",
        "^http(s)?:\\/\\/www.exampleshopth.example",
        "^http(s)?:\\/\\/w3.exampleshopth.example\\/cadm_j\\/(thai\\/signup\\/mainPhone|mem\\/memforgetpass\\/forgetpass)(\\/)?$",
        "^http(s)?:\\/\\/www.bibian.co.jp",
        "^http(s)?:\\/\\/lihi1.com",
        "^http(s)?:\\/\\/(www.)?exampleshoptravel.example\\/(?!(api\\/)?(loginOauth|OauthCheck))",
        "^http(s)?:\\/\\/api.exampleshoptravel.example\\/(?!(xpmember\\/))",
        "^http(s)?:\\/\\/mitch.com.tw",
        "^http(s)?:\\/\\/www.adaymag.com",
        "^http(s)?:\\/\\/buy.line.me",
        "line:\\/\\/",
        "momoshop.com",
        "www.youtube.com",
        "yahoo.com",
        "momomall.com",
        "shopee",
        "global.exampleshop.example",
        "www.einvoice.nat.gov.tw"
    )

    /**
     * 路由正則表達式映射表
     */
    var routeRegexMap: LinkedHashMap<String, String> = linkedMapOf(
        RouteTypeEnum.HOME.value to "^http(s)?:\\/\\/(24h(.m)?|shopping).exampleshop.example(((\\/)?|(\\/((%23|#)(AppUrlBlank|AppUrlBlankAndCloseRelode|AppUrlBlankAndCloseReload)))\$|\\/(index.htm|(index|mobile)\\/((%23|#)(AppUrlBlank|AppUrlBlankAndCloseRelode|AppUrlBlankAndCloseReload))?))\$|((\\/)?\\?))",
        RouteTypeEnum.SIGN.value to "^http(s)?:\\/\\/(24h(.m)?|shopping|mall).exampleshop.example\\/(cdn\\/)?sign\\/(?!brands(\$|.htm(l)?\$|\\?|#))",
        RouteTypeEnum.PRODUCT.value to "(^|\\/prod\\/)[A-Z]{4}[A-Z0-9]{2}-[A-Z0-9]{9}(|-[0-9]{3})(\$|(\\?.*))|^http(s)?:\\/\\/(24h(.m)?|shopping|mall).exampleshop.example(\\/books)?\\/(((prod\\/|cdn\\/prod\\/)?(preview(\\/v[0-9]+)?\\/)?([A-Z]{4}[A-Z0-9]{2}-[A-Z0-9]{9}|[0-9]{16})(-[0-9]{3})?)|prod\\/search(\\/)?\\?)",
        RouteTypeEnum.STORE.value to "^[A-Z]{4}[A-Z0-9]{2}(|[A-Z0-9]{2})\$|^http(s)?:\\/\\/(24h(.m)?|shopping|mall).exampleshop.example\\/((((cdn\\/)?(books\\/)?store\\/)?((([A-Z]{4}|[A-Z]{4}[A-Z0-9]{2,4})(\$|(\\?))|[0-9]{6})|store(\\/)?\\?|\\?fq=)))",
        RouteTypeEnum.STORE_PROMOTION.value to "^https://24h.exampleshop.example\\/promotion\\/(PR[0-9]{14}|[0-9]{6})",
        RouteTypeEnum.CATEGORY.value to "^[A-Z]{4}[A-Z0-9]{3}\$|^http(s)?:\\/\\/(24h(.m)?|shopping|mall).exampleshop.example\\/((((cdn\\/)?(books\\/)?category\\/)?((([A-Z]{4}|[A-Z]{4}[A-Z0-9]{3})(\$|(\\?))))))",
        RouteTypeEnum.REGION.value to "^[A-Z]{4}\$|^http(s)?:\\/\\/(24h(.m)?|shopping|mall).exampleshop.example\\/(cdn\\/)?(books\\/)?(region\\/)?([A-Z]{4}|[0-9]{6})(\$|\\/|\\?)",
        RouteTypeEnum.BEST_SELLERS.value to "^http(s)?:\\/\\/(24h(.m)?|shopping|mall).exampleshop.example\\/(cdn\\/)?(books\\/)?(region\\/)?([A-Z]{4}|[0-9]{6})\\/bestsellers(\$|\\/|\\?)",
        RouteTypeEnum.KDN_PRODUCT.value to "^http(s)?:\\/\\/24h(.m)?.exampleshop.example\\/kdn\\/([0-9]{16}|[\\w]{0,}\\/seller\\/[A-Z]{1}[0-9]{12})",
        RouteTypeEnum.VIDEO_LIST.value to "^http(s)?:\\/\\/24h(.m)?.exampleshop.example\\/(cdn\\/)?video\\/[a-zA-Z]+\\.htm",
        RouteTypeEnum.VIDEO_PAGE.value to "^http(s)?:\\/\\/24h(.m)?.exampleshop.example\\/(cdn\\/)?video\\/V[0-9]{9}",
        RouteTypeEnum.APP_ACTION.value to "^http(s)?:\\/\\/24h.m.exampleshop.example\\/AppAction\\/(navigate|closeModal|Funnow|url)",
        RouteTypeEnum.MEMBER_NOTICE.value to "^http(s)?:\\/\\/ecvip.exampleshop.example\\/(m|web)\\/Notice\\/(Ord|QA|Act|Setting)",
        RouteTypeEnum.MEMBER_HOME.value to "^http(s)?:\\/\\/(ecvip.exampleshop.example(\\/m)?|24h.exampleshop.example\\/vip)\\/?(?:\\?(?=.*enable_cs_bot=|\$).*)?\$",
        RouteTypeEnum.MEMBER_ORDER_LIST.value to "^http(s)?:\\/\\/ecvip.exampleshop.example\\/(m|web)\\/[Oo]rder\\/([Aa]ll|[Oo]rder|[Rr]efund)",
        RouteTypeEnum.MEMBER_ORDER_DETAIL.value to "^http(s)?:\\/\\/24h\\.exampleshop\\.example\\/vip\\/order\\/\\d+",
        RouteTypeEnum.MEMBER_PROFILE.value to "^http(s)?:\\/\\/ecvip.exampleshop.example\\/(m|web)\\/[Mm]embercenter\\/[Aa]ccount(?!.*[?&]token=)",
        RouteTypeEnum.ON_SALE.value to "^http(s)?:\\/\\/24h(.m)?.exampleshop.example\\/onsale",
        RouteTypeEnum.SEARCH_RESULT.value to "^http(s)?:\\/\\/(24h(.m)?|ecshweb).exampleshop.example\\/(prod\\/)?search(\\/|\\?|#|\$)",
        RouteTypeEnum.MEMBER_TRACE.value to "^http(s)?:\\/\\/(ecvip|24h).exampleshop.example\\/(m|web|vip)\\/([Mm]ember[Pp]roduct|wishlist)\\/[Tt]race",
        RouteTypeEnum.MEMBER_BROWSE.value to "^http(s)?:\\/\\/(ecvip|24h).exampleshop.example\\/(m|web|vip)\\/([Mm]ember[Pp]roduct|wishlist)\\/[Bb]rowse",
        RouteTypeEnum.MEMBER_BOUGHT.value to "^http(s)?:\\/\\/(ecvip|24h).exampleshop.example\\/(m|web|vip)\\/([Mm]ember[Pp]roduct|wishlist)\\/[Bb]ought",
        RouteTypeEnum.MEMBER_BRAND_PASSPORT.value to "^http(s)?:\\/\\/ecvip.exampleshop.example\\/(m|web)/[Bb]indmember/[Pp]oint",
        RouteTypeEnum.MEMBER_MY_REVIEW.value to "^http(s)?:\\/\\/24h.exampleshop.example\\/vip\\/reviews\\/waiting",
        RouteTypeEnum.MEMBER_CONTACT_US.value to "^http(s)?:\\/\\/ecvip(stg)?.exampleshop.example(\\/web)?\\/service\\/BugNotify",
        RouteTypeEnum.MEMBER_ALTER_CONTACT_EMAIL.value to "^http(s)?:\\/\\/ecvip(stg)?.exampleshop.example\\/(m|web)\\/(membercenter|member)\\/(emailterm|epaper)",
        RouteTypeEnum.MEMBER_ALTER_CONTACT_MOBILE.value to "^http(s)?:\\/\\/ecvip(stg)?.exampleshop.example\\/(m|web)\\/(membercenter|member)\\/mobileterm",
        RouteTypeEnum.SYSTEM_TEL.value to "^tel:\\/\\/",
        RouteTypeEnum.COUPON_LIST.value to "^http(s)?:\\/\\/24h.exampleshop.example\\/vip\\/coupon\\/list|^http(s)?:\\/\\/(24h|ecvip).exampleshop.example\\/(vip|m|marketing)\\/[Cc]oupon(\\/)?(list|v1\\/prod|product)?(\$|\\/|\\?)((?!actid=).)*\$",
        RouteTypeEnum.COUPON_HISTORY.value to "^http(s)?:\\/\\/24h.exampleshop.example\\/vip\\/coupon\\/history",
        RouteTypeEnum.COUPON_TAKE.value to "^http(s)?:\\/\\/24h.exampleshop.example\\/vip\\/coupon\\/take",
        RouteTypeEnum.COUPON_PRODUCT.value to "^http(s)?:\\/\\/(24h|ecvip).exampleshop.example\\/(marketing\\/|m\\/)?[Cc]oupon\\/(v1\\/prod)?(product)?(\\/|\\?)actid|^http(s)?:\\/\\/24h.exampleshop.example\\/coupon\\/([Cc]{1}[0-9]{6})",
        RouteTypeEnum.CANCEL_REFUND_REQUEST.value to "^http(s)?:\\/\\/24h(stg[0-9]{0,1})?.exampleshop.example\\/vip\\/cancel-refund",
        RouteTypeEnum.PROMO_ORDER_EVENT.value to "^http(s)?://24h.exampleshop.example\\/promotion\\/order-event\\/",
        RouteTypeEnum.MEMBER_TICKET_LIST.value to "^http(s)?:\\/\\/24h.exampleshop.example\\/vip\\/e-ticket\\/list",
        RouteTypeEnum.MEMBER_TICKET_HISTORY.value to "^http(s)?:\\/\\/24h.exampleshop.example\\/vip\\/e-ticket\\/history"
    )

    /**
     * Entries are joined into one alternation by buildCombinedRegex. A match sends
     * getWebViewHeaderType straight to WEB_VIEW_DEFAULT, before any other list except the popup
     * check is tried.
     */
    var cartUrlList: List<String> = listOf<String>(
        "^http(s)?:\\/\\/ecssl.(exampleshop|ec1.myexampleshop).example",
        "^http(s)?:\\/\\/24h.m.exampleshop.example\\/cart.htm"
    )

    /**
     * A match makes a URL a middle-share URL in isMiddleShareUrl. Some entries are also in
     * memberUrlList, and getWebViewHeaderType excludes those from WEB_VIEW_MIDDLE_SHARE.
     */
    var middleShareUrlList: List<String> = listOf<String>(
        "^http(s)?:\\/\\/([\\w]+(.exampleshopec.example|.exampleshopfastag.example|.exampleshopprime.example)|((24h(.m)?|shopping).exampleshop.example))",
        "pat.webatm.citibank.com.tw",
        "mall.exampleshop.example",
        "^http(s)?:\\/\\/ecvip.exampleshop.example\\/m\\/pages\\/eticketinfo.htm",
        "^http(s)?:\\/\\/24hexampleshop.feversocial.example",
        "^http(s)?:\\/\\/24h.exampleshopapp.example",
        "^http(s)?:\\/\\/mercari.bibian.co.jp",
        "(%23|#)WebviewWhiteUrl",
        "(%23|#)WebviewWhiteUrlAndNoBackHandle",
        "^http(s)?:\\/\\/(ecvip|ecvipstg).(exampleshop|ec1.myexampleshop).example",
        "^http(s)?:\\/\\/(24h|24hstg[0-9]).exampleshop.example\\/vip",
        "^http(s)?:\\/\\/exampleshop.queue-it.example",
        "^http(s)?:\\/\\/(ob|obtest).ctbcbank.com",
        "^http(s)?:\\/\\/config.pcloud.tw\\/24h\\/v2\\/html",
        "^http(s)?:\\/\\/member.cht.com.tw\\/CHTAccount\\/Auth",
        "^http(s)?:\\/\\/hamipoint.cht.com.tw/mbr_otp",
        "^http(s)?:\\/\\/bu-group.openpoint.com.tw/auth/service"
    )

    /**
     * loadRemoteConfig replaces this list with the remote popup webview rules.
     */
    var appUrlBlankList: List<String> = listOf<String>(
        "(%23|#)(AppUrlBlank|AppUrlBlankAndCloseRelode)",
        "^http(s)?:\\/\\/ecvip.exampleshop.example\\/mobile\\/(manual|remotearea|privacy)\\.htm",
        "^http(s)?:\\/\\/ecssl.exampleshop.example\\/sys\\/(cflow|cflowex)\\/(m|fsm)\\/staticPage\\/CLAUSE",
        "(%23|#)(AppUrlBlank|AppUrlBlankAndCloseRelode)",
        "http(s)?:\\/\\/ecvip.exampleshop.example\\/(m|web)\\/pages\\/(privacy|24hHelp).htm",
        "^http(s)?:\\/\\/www.gogopay.com.tw",
        "^http(s)?:\\/\\/ecvip.exampleshop.example\\/m\\/pages\\/privacy.htm",
        "^http(s)?:\\/\\/ecssl.exampleshop.example\\/sys\\/cflow\\/(fsindex|m|index)\\/.*Return.php",
        "^http(s)?:\\/\\/ecssl.exampleshop.example\\/(sys\\/cflow\\/)?vd\\/(hilife|okm|fm)\\/(map|return).php" // 宅轉店
    )

    /**
     * Checked only when the route is POPUP_WEB_VIEW. A match gives POP_NO_BACK; otherwise the
     * result is POP_DEFAULT.
     */
    var popupUrlList: List<String> = listOf<String>(
        "^http(s)?:\\/\\/(24h.m|ecvip).exampleshop.example\\/NFC\\/",
        "^http(s)?:\\/\\/www.gogopay.com.tw",
        "^http(s)?:\\/\\/ecvip.exampleshop.example\\/(web\\/pages\\/(24hHelp\\.htm|terms\\/member_privacy_pop_app\\.htm)|mobile\\/manual\\.htm)",
        "^http(s)?:\\/\\/ecssl.exampleshop.example\\/sys\\/(cflow|cflowex)\\/(m|fsm)\\/staticPage\\/CLAUSE",
        "^http(s)?:\\/\\/ecvip.exampleshop.example\\/(web|m)\\/pages\\/privacy.htm",
        "^http(s)?:\\/\\/(oauth|www).piapp.com.tw",
        "^http(s)?:\\/\\/emv3ds-acs.nccc.com.tw",
        "^http(s)?:\\/\\/acq.esunbank.com.tw",
        "^http(s)?:\\/\\/nmpi.ctbcbank.com",
        "^http(s)?:\\/\\/emap.pcsc.com.tw", // 7-11
        "^http(s)?:\\/\\/mfme.map.com.tw", // 全家
        "^http(s)?:\\/\\/ecmap.hilife.com.tw", // 萊爾富
        "^http(s)?:\\/\\/ecservice.okmart.com.tw" // OK 超商
    )

    /**
     * For non-popup routes, checked after the member-center and cart lists. A match gives
     * POP_NO_BACK. The remote value replaces it only when present.
     */
    var popNoBackUrlList: List<String> = listOf<String>(
        "^http(s)?:\\/\\/member.cht.com.tw\\/CHTAccount\\/Auth",
        "^http(s)?:\\/\\/hamipoint.cht.com.tw/mbr_otp",
        "^http(s)?:\\/\\/ecvip.exampleshop.example\\/web\\/point-disc\\/platform\\/hami\\/callback"
    )

    /**
     * Together with cartUrlList, this is the first check for non-popup routes, and a match gives
     * WEB_VIEW_DEFAULT.
     */
    var memberCenterUrlList: List<String> = listOf<String>(
        "^http(s)?:\\/\\/ecvip.(exampleshop|ec1.myexampleshop).example\\/m\\/membercenter\\/",
        "^http(s)?:\\/\\/config.pcloud.tw\\/24h\\/v2\\/html"
    )

    /**
     * Used only to veto WEB_VIEW_MIDDLE_SHARE. A middle-share URL that also matches here falls
     * through to WEB_VIEW_MIDDLE_CART.
     */
    var memberUrlList: List<String> = listOf<String>(
        "^http(s)?:\\/\\/(ecvip|ecvipstg).(exampleshop|ec1.myexampleshop).example",
        "^http(s)?:\\/\\/(24h|24hstg[0-9]).exampleshop.example\\/vip"
    )

    /**
     * Checked before the middle-share test, so a match gives WEB_VIEW_MIDDLE_SHARE_EXPANDED even
     * if the URL is also a middle-share URL.
     */
    var activityUrlList: List<String> = listOf<String>(
        "^http(s)?:\\/\\/(24h|24hstg[0-9]).exampleshop.example\\/activity"
    )

    /**
     * The first entry covers the v1-v3 login and reset-password pages.
     */
    var loginUrlList: List<String> = listOf<String>(
        "^http(s)?:\\/\\/ecvip.exampleshop.example\\/login\\/v[1-3]\\/(login|resetPassword).htm",
        "^http(s)?:\\/\\/ecvip.exampleshop.example/login/(v[0-9]|stage)/login.htm"
    )

    /**
     * Plain title strings, not regexes. loadRemoteConfig always replaces them with the remote
     * title prefix data.
     */
    var navTitleList: List<String> = listOf<String>(
        "顧客中心",
        "購物車",
        "服務條款",
        "儲值約定條款"
    )
    /**
     * Matches one of the three prefixes followed by either a bare hyphen or a hyphen with spaces
     * around it.
     */
    var navTitleRegex: String = "(顧客中心|ExampleShop 24h購物|24h行動購物)(-| - )"

    /**
     * Outer key "intent" maps to an inner map from a short key to a "package=..." string. The
     * remote mapping replaces it only when present.
     */
    var intentPackageMap: Map<String, Map<String, String>> = mapOf(
        "intent" to mapOf(
            "pi" to "package=tw.com.quavazo.android.pi",
            "line" to "package=jp.naver.line.android"
        )
    )

    /**
     * Anchored list of lowercase slugs. The last alternative accepts both "book" and "books".
     */
    var categorySlugPattern: String =
        "^(3c|cp|nb|mobile|digi|ce|daily|mombaby|food|life|outdoor|nutrition|beauty|vogue|home|book(s)?)\$"
    /**
     * Maps an alias slug to its canonical form; here "books" becomes "book". The remote mapping
     * replaces it only when present.
     */
    var slugAliasMap: Map<String, String> = mapOf(
        "books" to "book"
    )

    /**
     * Unknown keys in the remote JSON are skipped instead of failing the decode, so extra server
     * fields do not break loading.
     */
    val json = Json { ignoreUnknownKeys = true }

    /**
     * The checks run in a fixed order and the first match wins. Example: a URL whose only match is
     * the "#WebviewWhiteUrl" fragment passes through to WEB_VIEW_MIDDLE_SHARE. A URL that matches
     * memberUrlList is in the middle-share list as well, but it is vetoed and returns
     * WEB_VIEW_MIDDLE_CART.
     */
    fun getWebViewHeaderType(route: String, url: String): WebViewHeaderType {
        // Popup routes are judged only by popupUrlList; none of the later lists are consulted for
        // them.
        if (route == RouteTypeEnum.POPUP_WEB_VIEW.value) {
            val popupUrlRegex: Regex = buildCombinedRegex(popupUrlList)
            if (popupUrlRegex.find(url) != null) {
                return WebViewHeaderType.POP_NO_BACK
            }
            return WebViewHeaderType.POP_DEFAULT
        }

        val memberCenterUrlRegex: Regex = buildCombinedRegex(memberCenterUrlList)
        // Member-center and cart URLs take priority over the no-back, activity and middle-share
        // rules below.
        if (memberCenterUrlRegex.find(url) != null || buildCombinedRegex(cartUrlList).find(url) != null) {
            return WebViewHeaderType.WEB_VIEW_DEFAULT
        } else {
            val popNoBackUrlRegex: Regex = buildCombinedRegex(popNoBackUrlList)
            if (popNoBackUrlRegex.find(url) != null) {
                return WebViewHeaderType.POP_NO_BACK
            }

            val activityUrlRegex: Regex = buildCombinedRegex(activityUrlList)
            if (activityUrlRegex.find(url) != null) {
                return WebViewHeaderType.WEB_VIEW_MIDDLE_SHARE_EXPANDED
            }

            // A URL in both the middle-share and the member lists skips this branch and reaches
            // the default below.
            if (isMiddleShareUrl(url)) {
                val memberUrlRegex: Regex = buildCombinedRegex(memberUrlList)
                if (memberUrlRegex.find(url) == null) {
                    return WebViewHeaderType.WEB_VIEW_MIDDLE_SHARE
                }
            }
        }

        // Reached when no list matched, or when a middle-share URL was vetoed by memberUrlList.
        return WebViewHeaderType.WEB_VIEW_MIDDLE_CART
    }

    /**
     * Entries are joined with "|" and no grouping, so each entry keeps its own anchors. Example:
     * ["^a", "b$"] becomes "^a|b$", which matches "ax" and "xb". An invalid entry makes toRegex
     * throw.
     */
    fun buildCombinedRegex(list: List<String>): Regex {
        // An empty list yields a pattern that never matches.
        if (list.isEmpty()) return Regex("(?!)")
        var combinedString = ""
        list.forEach {
            // Adds a separator only once something has already been appended, so there is no
            // leading "|".
            combinedString += if (combinedString != "") "|" else ""
            combinedString += it
        }
        return combinedString.toRegex()
    }

    /**
     * Rebuilds the combined regex on each call, so it always reflects the current
     * middleShareUrlList.
     */
    fun isMiddleShareUrl(url: String): Boolean {
        val middleShareUrlRegex: Regex = buildCombinedRegex(middleShareUrlList)
        return middleShareUrlRegex.find(url) != null
    }

    /**
     * Function description:
     * 1. Function functionality:
     *    - 根據給定的 URL，按照正則表達式映射表進行匹配，返回對應的路由類型值；若有多個匹配，取最後一個。如果找不到匹配項，返回 null。
     *
     * 2. Parameter descriptions:
     *    - `url`: 要匹配的 URL 字符串。
     *
     * 3. Return value descriptions:
     *    - 返回對應的路由類型值，如果找不到匹配項則返回 null。
     */
    fun getRouteTypeForUrl(url: String): String? {
        // Every pattern is tested and a later match overwrites an earlier one, so map order
        // decides ties. Example: a path "/ABCD/bestsellers" on a host that both patterns accept
        // matches REGION, because "/" may follow the four letters, and it also matches
        // BEST_SELLERS. BEST_SELLERS comes later, so it is returned.
        var routeMatch: String? = null
        for ((_routeMatch, _pat) in routeRegexMap) {
            // Each pattern is compiled on each call; a remote pattern that is not valid regex
            // throws here.
            val regex = _pat.toRegex()
            if (regex.find(url) != null) {
                routeMatch = _routeMatch
            }
        }

        return routeMatch
    }

    fun isMemberIdValid(id: String): Boolean {
        // find() is used, so the pattern's own anchors decide whether the whole string must
        // match. The default accepts exactly six digits or exactly 16 uppercase letters or
        // digits.
        return memberIdPattern.toRegex().find(id) != null
    }

    /**
     * Each remote value is read into a local before any field is assigned. A failed fetch or
     * decode is logged and leaves every rule as it was.
     */
    suspend fun loadRemoteConfig() {
        try {
            // A new client and API wrapper are built on each call. The response is turned into a
            // string before decoding.
            val responseText = CommonApi(HttpClientHandler()).fetchRemoteConfigByFileName(
                RemoteConfigFileName.DOMAIN_SOURCE.value
            )
            val remoteConfigData: RemoteConfigDomainSourceJsonData =
                json.decodeFromString(RemoteConfigDomainSourceJsonData.serializer(), responseText.toString())

            // 商品ID
            val productIdRegex: String = remoteConfigData.productIdRegex
            // 賣場ID
            val storeIdRegex: String = remoteConfigData.storeIdRegex
            // 分類ID
            val categoryIdRegex: String? = remoteConfigData.categoryIdRegex
            // 優惠券ID
            val couponIdRegex: String? = remoteConfigData.couponIdRegex
            // 訂單ID
            val orderIdRegex: String? = remoteConfigData.promotionOrderEventIdReges
            // 列表頁ID
            val lCodeIdRegex: String? = remoteConfigData.listPageIdRegex
            // 區域ID
            val regionIdRegex: String = remoteConfigData.regionIdRegex
            // 短網址加密
            val ecvipEncodeUrlRegex: String = remoteConfigData.ecvipEncodeUrlRegex
            // This value is assigned to memberIdPattern further down, so it is what
            // isMemberIdValid checks after a successful load.
            val storeActivityIdRegex: String = remoteConfigData.storeActivityIdRegex
            // KDN 影片id
            val videoIdRegex: String = remoteConfigData.videoIdRegex
            // 外開規則
            val browserRegexData: List<String> = remoteConfigData.browserRegexData
            // 原生規則
            val nativeRegexData: Map<String, String> = remoteConfigData.nativeRegexData
            // 可接受的路由類型值
            val showNativeMap = RouteTypeEnum.entries.map { it.value }
            // A missing extra map becomes empty, which makes the merge loop below do nothing.
            val extraNativeRegexData: Map<String, String> =
                remoteConfigData.extraNativeRegexData ?: emptyMap()

            // Null keeps categorySlugPattern at its current value, as checked at the end of this
            // method.
            val signIdRegex = remoteConfigData.signIdRegex
            // signId 別名
            val signIdMappingData: Map<String, String>? = remoteConfigData.signIdMappingData

            // Non-null remote fields overwrite the current value outright. The nullable ones fall
            // back to the value already held.
            productIdPattern = productIdRegex
            storeIdPattern = storeIdRegex
            categoryIdPattern = categoryIdRegex ?: categoryIdPattern
            couponIdPattern = couponIdRegex ?: couponIdPattern
            orderIdPattern = orderIdRegex ?: orderIdPattern
            lCodePattern = lCodeIdRegex ?: lCodePattern
            regionIdPattern = regionIdRegex
            ecvipUrlPattern = ecvipEncodeUrlRegex
            // memberIdPattern takes the value read as storeActivityIdRegex.
            memberIdPattern = storeActivityIdRegex
            videoIdPattern = videoIdRegex
            // The whole list is replaced; remote entries are not appended to the defaults.
            externalUrlList = browserRegexData

            // Extra entries are applied only when their key is a RouteTypeEnum value, and unknown
            // keys are dropped. An existing key has its pattern replaced but keeps its position. A
            // new key is appended at the end, so it wins ties in getRouteTypeForUrl.
            val newNativeRegexData = nativeRegexData.toMutableMap()
            extraNativeRegexData.forEach { (key, value) ->
                if (showNativeMap.contains(key)) {
                    newNativeRegexData[key] = value
                }
            }

            // toMutableMap builds a LinkedHashMap, so the cast succeeds and the remote order is
            // kept. That order decides which match getRouteTypeForUrl returns.
            routeRegexMap = newNativeRegexData as LinkedHashMap<String, String>

            // These list assignments replace the defaults unconditionally, so whatever arrives in
            // the remote file becomes the rule set.
            cartUrlList = remoteConfigData.cartUrlRegexData
            // 中間分享app Url規則
            middleShareUrlList = remoteConfigData.activityWebviewUrlRegexData
            // appUrlBlank 規則
            appUrlBlankList = remoteConfigData.popupWebviewUrlRegexData
            // pop 正則
            popupUrlList = remoteConfigData.popupWebviewNoBackHeaderRegexData
            // memberCenterUrl規則
            memberCenterUrlList = remoteConfigData.webviewDefaultHeaderRegexData
            // memberUrl規則
            memberUrlList = remoteConfigData.webviewCartHeaderRegexData

            // Optional in the remote file: when it is null, activityUrlList keeps its current
            // value.
            val shareExpandedData: List<String>? =
                remoteConfigData.webviewShareExpandedHeaderRegexData
            if (shareExpandedData != null) {
                activityUrlList = shareExpandedData
            }

            // The two login entries, the four titles and the title regex are all replaced even if
            // the remote lists are empty.
            loginUrlList = remoteConfigData.loginPageRegexData
            navTitleList = remoteConfigData.webviewTitlePrefixData
            navTitleRegex = remoteConfigData.webviewTitleReplaceRegex

            // Optional: when it is absent, popNoBackUrlList keeps its current entries.
            val specialNoBackData =
                remoteConfigData.activityWebviewUrlSpecialNoBackRegexData
            if (specialNoBackData != null) {
                popNoBackUrlList = specialNoBackData
            }

            val browserLinkMapping = remoteConfigData.browserLinkMappingData
            if (browserLinkMapping != null) {
                intentPackageMap = browserLinkMapping
            }

            if (signIdRegex != null) {
                categorySlugPattern = signIdRegex
            }

            if (signIdMappingData != null) {
                slugAliasMap = signIdMappingData
            }
        } catch (ex: Exception) {
            // Any failure, whether from the network, the decode or a bad cast, ends up here.
            // Assignments that had already run are kept, and there is no retry.
            AppLogger.logError("[ShareLib][RouteUtil]", throwable = ex)
        }
    }
}
