/*
 * Extends the community React Native WebView manager into a view named RCTCustomWebView whose
 * navigation and resource loading are steered by string props sent from JavaScript. JS sets
 * targetView, a JSON map of regex overrides, a JSON SSL pinning config and a clear-cache flag on
 * each CustomWebView, and CustomWebViewClient reads them back on every navigation. Each URL is
 * classified by regex checks, and unNeedLoading combines the results per targetView to decide
 * whether the WebView loads the page itself or hands it to JS, which gets a navigation-start
 * event. Scroll and SSL error events also go to JS, and a static flag shared by all clients limits
 * SSL error reports to one per page start.
 */
package com.QuavaZo.Shopping;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.QuavaZo.Shopping.WebCallApp.WebCallApp;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.Event;
import com.reactnativecommunity.webview.RNCWebViewManager;

import java.util.Map;

import org.json.JSONObject;

/**
 * Registers the manager under REACT_CLASS, and getName returns the same string, so JS must ask for
 * the view by that name.
 */
@ReactModule(name = CustomWebViewManager.REACT_CLASS)
public class CustomWebViewManager extends RNCWebViewManager {

  // RN此Component名字
  protected static final String REACT_CLASS = "RCTCustomWebView";

  private String asw_cam_message;


  private CustomWebViewManagerPackager aPackage;

  private Activity mActivity = null;

  protected RNCWebViewManager.RNCWebChromeClient client;



  /**
   * Builds the view through the base manager, then replaces its chrome client. API 21 and above
   * get EnableVideoWebChromeClient, which also receives the view; older devices get
   * DefaultWebChromeClient. Both take the module held by aPackage, so setPackage must be called
   * before the first view is created, or reading the module throws a NullPointerException.
   */
  @Override
  protected WebView createViewInstance(ThemedReactContext reactContext) {
    WebView view = super.createViewInstance(reactContext);
    CustomWebViewManagerModule customModule = this.aPackage.getModule();
    DefaultWebChromeClient client;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      Log.d("Init_webChromeClient", "EnableVideoWebChromeClient");
      client = new EnableVideoWebChromeClient(
        view,
        reactContext,
        customModule
      );
    }
    else {
      Log.d("Init_webChromeClient", "DefaultWebChromeClient");
      client = new DefaultWebChromeClient(reactContext, customModule);
    }
    view.setWebChromeClient(client);
    return view;
  }

  // 加入 WebCallApp 的 JS 介面
  @Override
  protected void setupWebChromeClient(ReactContext reactContext, WebView webView) {
    // Only exposes a WebCallApp object to page scripts under the global name WebCallApp; the
    // chrome client is installed in createViewInstance instead.
    webView.addJavascriptInterface(new WebCallApp(webView), "WebCallApp");
  }


  /** set Package **/
  public void setPackage(CustomWebViewManagerPackager aPackage) {
    this.aPackage = aPackage;
  }
  /** get Package **/
  public CustomWebViewManagerPackager getPackage() {
    return this.aPackage;
  }


  /**
   * Each prop setter casts to CustomWebView, which holds because createRNCWebViewInstance creates
   * that type. The values are only stored here and are read later by CustomWebViewClient during
   * navigation.
   */
  @ReactProp(name = "targetView")
  public void setTargetView(WebView webView, String targetView){
    ((CustomWebView)webView).setTargetView(targetView);
  }

  @ReactProp(name = "sslPinningConfig")
  public void setSslPinningConfig(WebView webView, String sslPinningConfig){
    ((CustomWebView)webView).setSslPinningConfig(sslPinningConfig);
  }

  @ReactProp(name = "regexIssue")
  public void setRegexIssue(WebView webView, String regexIssue){
    ((CustomWebView)webView).setRegexIssue(regexIssue);
  }

  /**
   * The prop may arrive as null. The reader compares it with Boolean.TRUE, so null counts as
   * false.
   */
  @ReactProp(name = "clearCache")
  public void setClearCache(WebView webView, Boolean isClear){
    ((CustomWebView)webView).setClearCache(isClear);
  }


  /**
   * Supplies CustomWebView as the concrete view, so the prop setters and the client can cast to
   * it.
   */
  @Override
  protected RNCWebViewManager.RNCWebView createRNCWebViewInstance(ThemedReactContext reactContext) {
    return new CustomWebView(reactContext);
  }

  /**
   * Installs CustomWebViewClient in place of the base event emitters; navigation-start and SSL
   * error events come from this client.
   */
  @Override
  protected void addEventEmitters(ThemedReactContext reactContext, WebView view) {
    view.setWebViewClient(new CustomWebViewClient());
  }


  /**
   * Adds this view's direct events to the base map. Each key is the native event name and maps to
   * the JS prop that receives it, e.g. a webviewScrollEvent dispatched from onScrollChanged
   * reaches JS as webViewScroll. A null base map is replaced with an empty one, so these entries
   * are still exported.
   */
  @Override
  public Map getExportedCustomDirectEventTypeConstants() {
    Map export = super.getExportedCustomDirectEventTypeConstants();

    if (export == null) {
      export = MapBuilder.newHashMap();
    }

    // 頁面開始渲染
    export.put("navigationStartLoadingEvent", MapBuilder.of("registrationName", "onNavigationStartLoading"));

    // 載入網頁的進度
    export.put("progressOnChangedEvent", MapBuilder.of("registrationName", "onProgressOnChangedEvent"));

    // SSL Cert 異常
    export.put("sslCertErrorEvent", MapBuilder.of("registrationName", "sslCertError"));

    // WebView 滾動事件
    export.put("webviewScrollEvent", MapBuilder.of("registrationName", "webViewScroll"));

    // WebCallApp事件
    export.put("WebCallAppEvent", MapBuilder.of("registrationName", "onWebCallAppEvent"));

    return export;
  }

  @Override
  public String getName() {
    return REACT_CLASS;
  }

  /**
   * Decides, for each navigation, whether the WebView loads a URL, and checks non-resource
   * requests against the pinning config. Every URL classifier reads its regex from the view's
   * regexIssue JSON and falls back to a built-in pattern.
   */
  protected static class CustomWebViewClient extends RNCWebViewClient {

    /**
     * Static, so it is shared by every client instance and every WebView. Once one SSL error is
     * reported, later ones are suppressed until some page starts loading again.
     */
    private static boolean isSendError = false;


    /**
     * Refreshes the view's settings through setView, clears the SSL error flag for the new page
     * and registers the view with RNCustomModule under its id.
     */
    @Override
    public void onPageStarted(final WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
      // 建立 view 供其他功能取值替狀態
      ((CustomWebView) view).setView(view);
      isSendError = false;
      RNCustomModule.setWebViewData(view.getId(), view);
    }


    /**
     * Returns true to keep the WebView from loading the URL. The default is true, so with no
     * targetView the WebView never loads a navigation itself. Each call also clears the cache when
     * clearCache is true, enables remote debugging on debuggable builds at API 19 and above, and
     * syncs the user agent.
     */
    @Override
    public boolean shouldOverrideUrlLoading(final WebView webView, String url) {
      boolean shouldOverrideUrlLoading = true;
      CustomWebView cWebView = (CustomWebView)webView;
      cWebView.setView(webView);
      String targetView =  cWebView.getTargetView();

      Boolean isClearCache = cWebView.getClearCacheStatus();
      // Boolean.TRUE.equals avoids unboxing a null prop and treats null as false.
      if(Boolean.TRUE.equals(isClearCache)){
        Log.d("RNLOG_CLEAR_CACHE","clearCache: "+Boolean.toString(isClearCache));
        webView.clearCache(true);
      }
      // 開啟 debugging
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
        && (webView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
        // setWebContentsDebuggingEnabled is a static WebView setting, so it turns on debugging for
        // every WebView in the process. Only builds flagged debuggable reach this call.
        webView.setWebContentsDebuggingEnabled(true);
      }
      // 更新 user agent
      handleUserAgent(webView);

      // 檢查憑證, 有指定 targetView 時再判斷是否接管
      if(checkCert(webView, url, true) && (null != targetView)) {
        // 通知 JS 開始載入
        WritableMap event = createWebViewEvent(webView, url);
        // Only a view with a targetView sends JS this event and gets a routing decision. checkCert
        // with isPin true returns true on every path, so in practice targetView alone gates this
        // branch.
        CustomWebViewManager.dispatchEvent(
          webView,
          new navigationStartLoadingEvent(webView.getId(), event)
        );

        // 先確認是否要調整
        shouldOverrideUrlLoading = unNeedLoading(targetView, webView, url);
      }
      Log.d("RNLOG_shouldOverrideUrl", Boolean.toString(shouldOverrideUrlLoading));
      return shouldOverrideUrlLoading;
    }

    /**
     * The request-based overload funnels into the string version, so both follow the same routing
     * rules.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }


    /**
     * Runs for each subresource, off the UI thread. The pattern only matches URLs that begin with
     * http or https: ^ can only match at index 0, so the (.*) before it must be empty. For URLs
     * that isResourceUrl does not class as resources, a failed pin check stops the page through
     * handleSslError.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
      // SSL Pinning 先把 js, css, img ...等資源過濾
      if ( url.matches("(.*)(^http(s)?)(.*)")){
        if(!isResourceUrl(webView, url) && !checkCert(webView, url, false)){
          handleSslError(webView, url);
        }
      }

      // The response always comes from the base implementation. The pin check only has the side
      // effect of stopping the page.
      return super.shouldInterceptRequest(webView, url);
    }

    /**
     * Same check as the string overload. The URL string is then passed to the base string
     * overload.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
      String url = request.getUrl().toString();
      if ( url.matches("(.*)(^http(s)?)(.*)")){
        Log.d("RNLOG_TT", url);
        if(!isResourceUrl(webView, url) && !checkCert(webView, url, false)){
          handleSslError(webView, url);
        }
      }

      return super.shouldInterceptRequest(webView, url);
    }




    /**
     * 確認是否要接管, 依 targetView 決定APP內的導向
     *
     * @param targetView,view,url
     */
    private boolean unNeedLoading(String targetView, WebView view, String url){
      // A result of true means the WebView must not load the URL. Every classifier runs first, and
      // each one parses regexIssue again, whatever targetView is.
      boolean shouldOverrideUrlLoading = true;
      boolean isCartDomain = isCartDomain(view, url);
      boolean isMemberDomain = isMemberDomain(view, url);
      // 外開、瀏覽器開啟或黑名單網域
      boolean isLinkingUrl = isLinkingUrl(view, url) || isBrowserOpenUrl(view, url) || isBlackDomainUrl(view, url);
      boolean isNativeUrl = isNativeDomain(view, url);
      boolean isNfcDomain = isNfcDomain(view, url);
      boolean isModalUrl = isModalUrl(view, url);
      boolean isLoginDomain = isLoginDomain(view, url);
      boolean isActivityUrl = isActivityUrl(view, url);
      boolean isCartIndex = isCartIndex(view, url);
      boolean isMemberMobileDomain = isMemberMobileDomain(view, url);
      boolean isEcvipEncodeWebView = isEcvipEncodeWebView(view, url);


      // targetView is lowercased first, so "Cart" and "cart" take the same branch. An unknown
      // value keeps the default of true.
      switch(targetView.toLowerCase()){
        // Detail views never load navigations themselves.
        case "detail":
          shouldOverrideUrlLoading = true;
          break;
        // Notice views load member or activity URLs unless another term claims them. A modal URL
        // that is also an activity URL still loads.
        case "notice":
          shouldOverrideUrlLoading = (
            isNativeUrl ||
              isLinkingUrl ||
              isCartDomain ||
              isNfcDomain ||
              (isModalUrl && !isActivityUrl)||
              isLoginDomain ||
              !(isMemberDomain || isActivityUrl)
          );
          break;
        // Cart views load only cart or activity URLs that no other term claims. For example, a URL
        // matching only isCartDomain gives !(true||false) = false and loads in place, while a
        // member-domain URL gives true and is handed to JS.
        case "cart":
          shouldOverrideUrlLoading = (
                  isNativeUrl ||
                    isLinkingUrl ||
                    isMemberDomain ||
                    isNfcDomain ||
                    (isModalUrl && !isActivityUrl) ||
                    isLoginDomain ||
                    !(isCartDomain || isActivityUrl)
          );
          break;
        // Follows the notice rule, and also hands off encoded member URLs.
        case "memberwebview":
          shouldOverrideUrlLoading = (
                  isNativeUrl ||
                    isEcvipEncodeWebView ||
                    isLinkingUrl ||
                    isCartDomain ||
                    isNfcDomain ||
                    (isModalUrl && !isActivityUrl) ||
                    isLoginDomain ||
                    !(isMemberDomain || isActivityUrl)
          );
          break;
        // Active views load only activity URLs. Member domains, encoded member URLs and the other
        // listed classes are handed off.
        case "active":
          shouldOverrideUrlLoading = (
                  isNativeUrl ||
                    isLinkingUrl ||
                    isMemberDomain ||
                    isNfcDomain ||
                    (isModalUrl && !isActivityUrl) ||
                    isLoginDomain ||
                    !isActivityUrl ||
                    isEcvipEncodeWebView
          );
          break;
        // NFC views work the other way round: they load everything except the listed classes, such
        // as activity URLs, cart index pages and member mobile pages.
        case "nfc":
          shouldOverrideUrlLoading = (
                  isNativeUrl ||
                    isLinkingUrl ||
                    isActivityUrl ||
                    isCartIndex ||
                    isMemberMobileDomain ||
                    isEcvipEncodeWebView

          );
          break;
        default:
          break;
      }

      Log.d("RNLOG_NEED_LOAD", "T: "+targetView.toLowerCase()+" U: "+url+" UnLoad: "+Boolean.toString(shouldOverrideUrlLoading));
      return shouldOverrideUrlLoading;
    }

    /**
     * 確認是否為瀏覽器外開網址
     *
     * @param webView,url
     */
    private boolean isLinkingUrl(WebView webView, String url){
      // Each classifier has this shape: take the pattern under its key in regexIssue, or the
      // built-in default, and wrap it as (.*)(pattern)(.*) so it can match anywhere in the URL. A
      // ^ inside the pattern still pins that alternative to the URL start. Here, a URL containing
      // #AppBrowserOpen or its encoded %23 form anywhere matches.
      String issue = getRegexString(webView, "linking");
      if(issue == null){
        issue = "itunes.apple.com|play.google.com|itms-apps:|market:|line:|www.shop-travel.example|(%23|#)AppBrowserOpen|http(s)?:\\/\\/line.me\\/R\\/msg\\/text\\/";
      }
      Boolean value =  url.matches("(.*)("+issue+")(.*)");
      Log.d("checkRegex", "issue: " + issue + " isLinkingUrl Regex url: "+url+" value: "+ Boolean.toString(value));

      return value;
    }


    /**
     * 確認是否為要用瀏覽器開啟的網址
     *
     * @param webView,url
     */
    private boolean isBrowserOpenUrl(WebView webView, String url){
      // Reads the browserOpen key. Its default shares the AppBrowserOpen marker with the linking
      // default, so such URLs satisfy both checks.
      String issue = getRegexString(webView, "browserOpen");
      if(issue == null){
        issue = "www.shop-travel.example|(%23|#)AppBrowserOpen";
      }
      Boolean value = url.matches("(.*)("+issue+")(.*)");
      Log.d("checkRegex", "issue: " + issue + " isBrowserOpenUrl Regex url: "+url+" value: "+ Boolean.toString(value) + " issue: " + issue);

      return value;
    }

  /**
   * 確認是否為黑名單網域
   *
   * @param webView,url
   */
  private boolean isBlackDomainUrl(WebView webView, String url){
    // Reads its pattern from the whiteDomain key of regexIssue. A match is folded into
    // isLinkingUrl in unNeedLoading, so it is handed off like an external link.
    String issue = getRegexString(webView, "whiteDomain");
    if(issue == null){
      issue = "www.momoshop.com.tw";
    }
    Boolean value = url.matches("(.*)("+issue+")(.*)");
    Log.d("checkRegex", "issue: " + issue + " isBlackDomainUrl Regex url: "+url+" value: "+ Boolean.toString(value) + " issue: " + issue);

    return value;
  }

    /**
     * 確認是否為說明、條款、登入等彈出頁網址
     *
     * @param webView,url
     */
    private boolean isModalUrl(WebView webView, String url){
      // In routing, a modal match counts only when the URL is not also an activity URL, as the
      // (isModalUrl && !isActivityUrl) terms show.
      String issue = getRegexString(webView, "modalUrl");
      if(issue == null){
        issue = "^https:\\/\\/ecvip.shop.example\\/mobile\\/manual\\.htm|" +
                "^https:\\/\\/ecssl.shop.example\\/sys\\/(cflow|cflowex)\\/m\\/staticPage\\/CLAUSE|" +
                "^http(s)?:\\/\\/(faq.shop.example|member.shop.example)|" +
                "^http(s)?:\\/\\/ecvip.shop.example\\/login\\/v2\\/(login|resetPassword).htm"
        ;
      }
      Boolean value = url.matches("(.*)("+issue+")(.*)");
      Log.d("checkRegex", "issue: " + issue + " isModalUrl Regex url: "+url+" value: "+ Boolean.toString(value));

      return value;
    }

    /**
     * 確認是否為活動相關網址
     *
     * @param webView,url
     */
    private boolean isActivityUrl(WebView webView, String url){
      // In the notice, cart, memberwebview and active branches, an activity match lets the WebView
      // load the URL in place. In the nfc branch, it hands the URL off.
      String issue = getRegexString(webView, "activityDomain");
      if(issue == null){
        issue = "http(s)?:\\/\\/[\\w]+((.m)?.shop.example|.shop-ec.example|.shop-fastag.example|.shop-prime.example)"
                + "|pat.webatm.citibank.com.tw"
                + "|192.168.1.70"
                + "|ecvip.ec1.myshop.example"
                + "|ecapi.ec1.myshop.example"
                + "|www.ruten.co.jp";
      }
      Boolean value =  url.matches("(.*)("+issue+")(.*)");
      Log.d("checkRegex", "issue: " + issue + " isActivityUrl Regex url: "+url+" value: "+ Boolean.toString(value));

      return value;
    }

    /**
     * 確認是否為自家網域名稱
     *
     * @param webView,url
     */
    private boolean isPchomeDomain(WebView webView, String url){
      String issue = getRegexString(webView, "domain");
      if(issue == null){
        issue = "day.shop-app.example|" + "shopping.shop.example|" +
                "ecvip.shop.example|ecssl.shop.example|" +
                "day.shop.example|day.m.shop.example|" +
                "ecshweb.shop.example|" +
                "about:blank|" +
                "192.168.1.70"
        ;
      }
      Boolean value =  url.matches("(.*)("+issue+")(.*)");
      Log.d("checkRegex", "issue: " + issue + " isPchomeDomain Regex url: "+url+" value: "+ Boolean.toString(value));
      return value;
    }

    /**
     * 確認是否為APP原生頁面網址
     *
     * @param webView,url
     */
    private boolean isNativeDomain(WebView webView, String url){
      // (.m)前後順序有差要注意!!
      String issue = getRegexString(webView, "native");
      // The $ inside the default makes those path alternatives end the URL, because the trailing
      // (.*) after $ can only match an empty string. The AppAction/navigate alternative is
      // anchored only to the URL start.
      if(issue == null){
        issue = "(day(.m)?|shopping).shop.example" +
                "((\\/(prod|sign|store|region|video|(cdn\\/prod)))|" +
                "((\\/)?|" +
                "(\\/((%23|#)(AppUrlBlank|AppUrlBlankAndCloseRelode|AppUrlBlankAndCloseReload))))$|" +
                "\\/(index.htm|(index|mobile)\\/((%23|#)(AppUrlBlank|AppUrlBlankAndCloseRelode|AppUrlBlankAndCloseReload))?)$|" +
                "\\/([\\w]{4}$|[\\w]{6}|[\\w]{6}-[\\w]{9})$)|" +
                "^https:\\/\\/day.m.shop.example\\/AppAction\\/navigate"
        ;
      }
      Boolean value =  url.matches("(.*)("+issue+")(.*)");
      Log.d("checkRegex", "issue: " + issue + " isNativeDomain Regex issue: " + issue + " url: "+url+" value: "+ Boolean.toString(value));

      return value;
    }

    /**
     * 確認是否為 7-ELeven 網域名稱
     *
     * @param webView,url
     */
    private boolean isSevenDomain(WebView webView, String url){
      String issue = getRegexString(webView, "seven");
      if(issue == null){
        issue = "^http(s)?:\\/\\/(ec.shopping7.com.tw|" +
                "emap.pcsc.com.tw|" +
                "ecssl.shop.example\\/sys\\/(cflow|cflowex)\\/m\\/chooseMarket" +
                ")"
        ;
      }
      Boolean value =  url.matches("(.*)("+issue+")(.*)");
      Log.d("checkRegex", "issue: " + issue + " isSevenDomain Regex issue: " + issue + " url: "+url+" value: "+ Boolean.toString(value));

      return value;
    }

    /**
     * 確認是否為Member網域名稱
     *
     * @param webView,url
     */
    private boolean isMemberDomain(WebView webView, String url){
      String issue = getRegexString(webView, "member");
      if(issue == null){
        // | splits the whole default pattern, so its leading ^ anchors only the first alternative.
        // The alternative after | may appear anywhere in the URL.
        issue = "^http(s)?:\\/\\/ecvip.(shop|ec1.myshop).example|192.168.1.70";
      }
      Boolean value =  url.matches("(.*)("+issue+")(.*)");
      Log.d("RNLOG", "issue: " + issue + " isMemberDomain Regex issue: " + issue + " url: "+url+" value: "+ Boolean.toString(value));
      return value;
    }

    /**
    * 確認是否為會員行動版相關網址domain
    *
    * @param webView,url
    */
    private boolean isMemberMobileDomain(WebView webView, String url){
      // Narrower than isMemberDomain: it matches only the /m/ path. Only the nfc branch uses it.
      String issue = getRegexString(webView, "memberMobile");
      if(issue == null){
        issue = "^http(s)?:\\/\\/ecvip.(shop|ec1.myshop).example\\/m\\/";
      }
      Boolean value =  url.matches("(.*)("+issue+")(.*)");
      Log.d("RNLOG", "issue: " + issue + " isMemberDomain Regex issue: " + issue + " url: "+url+" value: "+ Boolean.toString(value));
      return value;
    }


    /**
     * 確認是否為 Cart 網域名稱
     *
     * @param webView,url
     */
    private boolean isCartDomain(WebView webView, String url){
      String issue = getRegexString(webView, "cart");
      if(issue == null){
        issue = "^http(s)?:\\/\\/ecssl.shop.example|^http(s)?:\\/\\/day.m.shop.example\\/cart.htm";
      }

      Boolean value =  url.matches("(.*)("+issue+")(.*)");
      Log.d("checkRegex", "issue: " + issue + " isCartDomain Regex issue: " + issue + " url: "+url+" value: "+ Boolean.toString(value));

      return value;
    }

    /**
     * 確認是否為 Cart 首頁
     *
     * @param webView,url
     */
    private boolean isCartIndex(WebView webView, String url){
      String issue = getRegexString(webView, "cartIndex");
      if(issue == null){
        // The default requires ItemList to end the URL, so a query string after ItemList prevents
        // a match. Only the nfc branch uses it.
        issue = "ecssl.shop.example\\/sys(\\/cflow|\\/cflowex)\\/m\\/(BigCar\\/BIGCAR|ItemCar\\/[\\w]+-[\\w]+-[\\w]+|PickCar\\/[\\w]+)\\/ItemList$";
      }

      Boolean value =  url.matches("(.*)("+issue+")(.*)");
      Log.d("checkRegex", "issue: " + issue + " isCartDomain Regex issue: " + issue + " url: "+url+" value: "+ Boolean.toString(value));

      return value;
    }

    /**
     * 確認是否為NFC網域名稱
     *
     * @param webView,url
     */
    private boolean isNfcDomain(WebView webView, String url){
      String issue = getRegexString(webView, "nfc");
      if(issue == null){
        issue = "^http(s)?:\\/\\/(day.m|ecvip).shop.example\\/(NFC\\/(scan|nosupport)|m\\/NFC|fastag\\/fastag.php)";
      }

      Boolean value =  url.matches("(.*)("+issue+")(.*)");
      Log.d("checkRegex", "issue: " + issue + " isNfcDomain Regex issue: " + issue + " url: "+url+" value: "+ Boolean.toString(value));

      return value;
    }


    /**
     * 確認是否為登入網域
     *
     * @param webView,url
     */
    private boolean isLoginDomain(WebView webView, String url){
      String issue = getRegexString(webView, "login");
      if(issue == null){
        issue = "^http(s)?:\\/\\/ecvip.shop.example/login/v2/login.htm";
      }

      Boolean value =  url.matches("(.*)("+issue+")(.*)");
      Log.d("checkRegex", "issue: " + issue + " isLoginDomain Regex issue: " + issue + " url: "+url+" value: "+ Boolean.toString(value));

      return value;
    }


    /**
     * 確認是否為會員行動版加密網址
     *
     * @param webView,url
     */
    private boolean isEcvipEncodeWebView(WebView webView, String url){
      String issue = getRegexString(webView, "ecvipEncodeWebView");
      if(issue == null){
        // The default needs ?0x followed by at least 16 lowercase letters or digits at the end of
        // the URL. For example, /m/?0x0123456789abcdef matches, but an uppercase letter anywhere
        // in that tail does not.
        issue = "^http(s)?:\\/\\/ecvip.shop.example\\/m\\/\\?0x[a-z0-9]{16,}$";
      }
      Boolean value =  url.matches("(.*)("+issue+")(.*)");
      Log.d("checkRegexisEcvip", "issue: " + issue + " isEcvipEncodeWebView Regex issue: " + issue + " url: "+url+" value: "+ Boolean.toString(value));
      return value;
    }

    /**
     * 過濾請求資源的url
     *
     * @param webView,url
     */
    private boolean isResourceUrl(WebView webView, String url){
      String issue = getRegexString(webView, "resource");
      if(issue == null){
        issue = "(\\.css|\\.jpg|\\.png|\\.js|\\.ico|\\.gif|\\.svg)$";
      }
      // The wrapper adds its own $ after the pattern, so a match needs one of the listed
      // extensions at the very end. With the default, app.js?v=2 is not a resource and goes
      // through the pin check.
      Boolean value = url.matches("(.*)((" + issue + ")$)(.*)");
      Log.d("checkRegex", "issue: " + issue + " isResourceUrl Regex url: "+url+" value: "+ Boolean.toString(value));
      return value;
    }

    /**
     * 確認是否為SSL Pinning限定網域並檢查憑證
     * isPin 為 true 時只做 pinning 並回傳 true
     *
     * @param view,url,isPin
     */
    private boolean checkCert(WebView view, String url, Boolean isPin){
      // Non-https URLs pass at once. The host checks run in order, and a later match overwrites
      // domain, which selects the entry in the sslPinningConfig JSON. The result turns false only
      // when isPin is false and lib.sslPinning returns false. A missing entry, a missing field or
      // any exception leaves it true.
      String domain;
      if( !url.matches("(.*)https://(.*)")){
        return true;
      }
      Boolean result = true;
      try{
        domain = null;

        if(url.matches("(.*)day.m.shop.example(.*)") ) {
          domain = "24h.m.quavazo.com.tw";
        }

        if(url.matches("(.*)(day.shop.example|ecvip.shop.example|ecssl.shop.example|ecapi.shop.example|shopping.shop.example|mall.shop.example)(.*)")) {
          domain = "ecapi.quavazo.com.tw";
        }

        if(url.matches("(.*)m.momoshop.com.tw(.*)")) {
          domain = "m.momoshop.com.tw";
        }

        if(null != domain){
          // 取資料
          JSONObject sslConfig = getSslConfig(view, domain);
          if(null != sslConfig){
            String backupKey = getJsonValue(sslConfig, "backupKey");
            String hashKey = getJsonValue(sslConfig, "hashKey");
            String requestUrl = getJsonValue(sslConfig, "requestUrl");
            // All three fields must be present; otherwise no check runs and the URL passes.
            if(null != backupKey && null != hashKey && null != requestUrl){
              if(isPin) {
                sslPinning(view, domain, hashKey, requestUrl);
              }else{
                result = lib.sslPinning(domain, backupKey, hashKey, requestUrl, false, 0, false);
              }
            }
          }
        }

      } catch (Exception e){
        Log.d("RNLOG_CATCH_ERROR", e.toString());
      }

      return result;
    }


    /**取關鍵json
     *
     * @param webView,domain
     */
    private JSONObject getSslConfig(WebView webView, String domain){
      // Parses the whole sslPinningConfig prop on each call and returns the object under the
      // domain key. A missing key or unparsable JSON returns null, which checkCert treats as no
      // pinning for that host.
      try {
        // 1. JSONObject取網址
        JSONObject webViewConfig = new JSONObject(
          ((CustomWebView) webView).getSslPinningConfig()
        );

        // 2. 進入網址取資料, 如果有需要可取 backupKey | hashKey | requestUrl
        return webViewConfig.getJSONObject(domain);
      }catch (Exception e){
        Log.d("getRegexString", "get Exception: " + e.toString());
        return null;
      }
    }

    /**取 regex 設定
     *
     * @param webView,domain
     */
    private String getRegexString(WebView webView, String domain){
      // Parses regexIssue on each call. Any failure, including a missing key, returns null, and
      // callers then fall back to their built-in pattern.
      String result = null;
      try {
        // 1. JSONObject取設定
        JSONObject regexIssue = new JSONObject(
          ((CustomWebView) webView).getRegexIssue()
        );

        // 2. 取對應 key 的 regex
        result = regexIssue.getString(domain);
      }catch (Exception e){
        Log.d("getRegexString", "get Exception: " + e.toString());
      }

      return result;
    }


    /**取 ssl json 內的值
     *
     * @param jsonObject, key
     */
    private String getJsonValue(JSONObject jsonObject, String key){
      try {
        // toString lets numeric values serve as strings. A missing key throws, and the caller
        // receives null.
        return jsonObject.get(key).toString();
      }catch (Exception e){
        Log.d("getRegexString", "get Exception: " + e.toString());
        return null;
      }
    }


    private void sslPinning(WebView webView, String domain, String publicHashKey, String requestUrl){
    }


    /**SSL出錯後的處理
     *
     * @param webView,url
     */
    private void handleSslError(WebView webView, String url){
      // Called from shouldInterceptRequest on a background thread, so stopLoading and the error
      // callback are posted to the UI thread, where WebView calls must run.
      Log.d("RNLOG_WebSSLHandleError", "WebSSLHandleError Url: " + url +  " isSendError: "+ Boolean.toString(isSendError));
      final WebView webViewFinal = webView;
      final String urlFinal = url;
      UiThreadUtil.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          // 中斷導頁
          webViewFinal.stopLoading();
          // 確認是否已送出錯誤
          if(!isSendError) {
            // The flag is checked and set on the UI thread, so two failing background requests
            // cannot both report. Later failures on the same page are ignored until onPageStarted
            // resets the flag. The base onReceivedError receives a fixed code and message.
            isSendError = true;
            onReceivedError(
              webViewFinal,
              -9999,
              "SSL 驗證錯誤",
              urlFinal
            );
          }
        }

        private void dispatchEvent(WebView webView, Event event) {
          ReactContext reactContext = (ReactContext)((WebView)webView).getContext();
          reactContext
            .getNativeModule(UIManagerModule.class)
            .getEventDispatcher()
            .dispatchEvent(event);
        }

      });
    }


    /**
     *  將 WebView 的 user agent 同步到 lib
     *
     * @param webView
     */
    private void handleUserAgent(WebView webView){
      // Reads the WebView settings on the UI thread and passes the user agent to lib only when it
      // differs from the one lib already holds.
      final WebView myWebView = webView;

      UiThreadUtil.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          String nowUserAgent = myWebView.getSettings().getUserAgentString();
          // 如果已更新過, 不需要動作
          if(lib.getUserAgent().equals(nowUserAgent)){
            return;
          }

          lib.setUserAgent(nowUserAgent);
        }
      });
    }
  }


  /**
   * Stores the props that CustomWebViewClient reads, plus the WebView reference set by setView,
   * through which scroll events are dispatched.
   */
  protected static class CustomWebView extends RNCWebView {

    protected WebView view;
    protected String mTargetView;
    protected String sslPinningConfig;
    protected String regexIssue;
    protected Boolean clearCache;

    public CustomWebView(ThemedReactContext reactContext) {
      super(reactContext);
    }

    /**
     * Called on every page start and navigation. It turns on wide viewport with overview mode, so
     * pages are laid out to the screen width, and fixes the text size at normal.
     */
    public void setView(WebView view){
      Log.d("RNLOG_WEBVIEW","setView");
      this.view = view;
      WebSettings webSettings = view.getSettings();
      webSettings.setUseWideViewPort(true);
      webSettings.setLoadWithOverviewMode(true);
      webSettings.setTextSize(WebSettings.TextSize.NORMAL);
    }


    @Override
    protected void onScrollChanged(
      int l,
      int t,
      int oldl,
      int oldt
    ) {
      // Sends every scroll change to JS as webviewScrollEvent, with the new and old offsets. view
      // stays null until the first setView, so a scroll before that throws inside the try and is
      // only logged.
      super.onScrollChanged(l, t, oldl, oldt);

      try {
        WritableMap event = Arguments.createMap();
        event.putInt("l",l);
        event.putInt("t",t);
        event.putInt("oldl",oldl);
        event.putInt("oldt", oldt);


        CustomWebViewManager.dispatchEvent(
          this.view,
          new webviewScrollEvent(view.getId(), event)
        );

      } catch (Exception e) {
        Log.d("RNLOG_SCROLL_ERROR", e.toString());
      }
    }

    public void setTargetView(String next) {
      mTargetView = next;
    }

    public void setSslPinningConfig(String next) {
      sslPinningConfig = next;
    }

    public void setRegexIssue(String next) {
      regexIssue = next;
    }

    public void setClearCache(Boolean isClear) {
      clearCache = isClear;
    }

    public String getTargetView() {
      return mTargetView;
    }
    public String getSslPinningConfig() {
      return sslPinningConfig;
    }
    public String getRegexIssue() {
      return regexIssue;
    }
    /**
     * Returns null when the clearCache prop was never set.
     */
    public Boolean getClearCacheStatus() {
      return clearCache;
    }

  }
}
