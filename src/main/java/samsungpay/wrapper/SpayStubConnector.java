/*
 * Validates SDK requests and hands them to a bound service stub, where they are queued and run on
 * a handler thread owned by each connector. postRequest runs validateRequest under the lock, wraps
 * a request that passes together with its connector in a PendingRequest, and passes it to
 * connectStub. connectStub queues the request at once if a stub exists or can be built from the
 * bound binder; otherwise it parks the request in connectWaiters and starts a bind. A queued
 * request goes into pendingRequests, and an empty message 0 on the handler wakes handlerCallback,
 * while the two semaphores signal other threads. disConnectStub stops the thread, fails the queued
 * requests, drops the stub and unbinds.
 */
package samsungpay.wrapper;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;

import com.samsung.android.sdk.samsungpay.v2.ErrorType;
import com.samsung.android.sdk.samsungpay.v2.PartnerInfo;
import com.samsung.android.sdk.samsungpay.v2.ServiceHelper;
import com.samsung.android.sdk.samsungpay.v2.SpaySdk;

import android.util.Log;

import tw.com.quavazo.app24h.MultiCallback;

import com.google.android.play.core.appupdate.g_2;

import connection.ServiceConnectionCallback;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.concurrent.Semaphore;

/**
 * SDK 연동시 사용되는 서비스와 관련된 클래스
 */
public final class SpayStubConnector extends SpayStubBase {
    /**
     * Static map, so every connector in the process shares the same instance.
     */
    public static final HashMap<String, SpayStubConnector> cache = new HashMap<>(5);

    public final String serviceName; // 서비스 이름
    /**
     * The empty array is used only as a monitor. The stub, pendingRequests and the handler-thread
     * fields are read and written while holding it.
     */
    public final Object[] lock; // 동기화 객체
    public final LinkedList<StubRequest> pendingRequests; // 명령을 저장 하는 리스트
    /**
     * Both semaphores start with zero permits, so a thread that acquires one blocks until
     * nextRequest, postRequest or dismissPendingRequests releases a permit.
     */
    public final Semaphore nextRequestSignal; // 다른 스레드에게 신호를 제공하기 위한 세마포어 클래스
    public final Semaphore requestSignal;
    public final MultiCallback stubInterfaceFactory; // 바인더를 서비스 인터페이스로 변환
    public final g_2 connectionCallback; // 연결할때 제공하는 콜백 클래스

    /**
     * Requests that arrived while no usable stub existed are parked here, and connectStub starts a
     * bind for them.
     */
    public final LinkedList<PendingRequest> connectWaiters;
    public final HandlerCallback handlerCallback;

    /**
     * Both fields are created lazily by createHandlerThread and set back to null by
     * destroyHandlerThread, so a null handler means no worker thread is running.
     */
    public HandlerThread handlerThread;
    public Handler handler;

    public IInterface stub;

    /**
     * The application context is stored rather than the caller's context, so the bind and unbind
     * calls below run against the same long-lived context.
     */
    public SpayStubConnector(Context context, String serviceName, MultiCallback callback) {
        this.packageName = "";
        this.binder = null;
        this.bindServiceName = "";
        this.serviceConnection = new ServiceConnectionCallback(this, 2);
        this.context = context.getApplicationContext();
        this.packageName = "com.samsung.android.spay";

        this.stub = null;
        this.connectWaiters = new LinkedList<>();
        this.pendingRequests = new LinkedList<>();
        this.nextRequestSignal = new Semaphore(0);
        this.requestSignal = new Semaphore(0);
        this.lock = new Object[0];
        this.connectionCallback = new g_2(this, 20);
        this.handlerCallback = new HandlerCallback(this);
        this.serviceName = serviceName;
        this.stubInterfaceFactory = callback;
    }

    /**
     * Takes one of three paths. If a stub already exists, the request is queued. If the stub is
     * null but a binder is still bound, the stub is rebuilt from the binder and the request is
     * queued. In every other case, including a binder that wraps to null, the request waits in
     * connectWaiters and a new bind starts.
     */
    public void connectStub(PendingRequest aRequest) {
        synchronized (lock) {
            // 현재 스텁이 설정 되어 있지 않으면
            if (stub == null) {
                // A bound binder with a null stub happens after the stub is cleared while the
                // connection stays up. wrapBinder turns that binder back into a stub without
                // binding again.
                if (isBound()) {
                    stub = wrapBinder(binder);
                    if (stub != null) {
                        SpayStubConnector connector = aRequest.connector;
                        StubRequest request = aRequest.request;
                        // When postRequest is the caller, the connector is this object, so this
                        // nested lock is the same monitor. Java monitors are reentrant, so the
                        // nested lock passes without blocking.
                        synchronized (connector.lock) {
                            Log.d("SPAYSDK:StubBase", "addRequestToList - request: " + request.tag);
                            connector.pendingRequests.add(request);

                            // The worker thread is created only when the first request is queued.
                            if (connector.handler == null) {
                                connector.createHandlerThread();
                            }

                            // Message 0 carries no data and only signals the handler. Because the
                            // Handler was built with handlerCallback, that callback receives the
                            // message on the worker thread and reads the queue.
                            connector.handler.sendEmptyMessage(0);
                        }

                        return;
                    }

                    Log.e("SPAYSDK:StubBase", "connectStub - bound stub is NULL. Retry to connect service");
                }

                // The bind callback, the service name and the listener are assigned first.
                // bindService() then runs, and its result goes to handleBindingResult together
                // with that same callback.
                this.connectWaiters.add(aRequest);
                bindCallback = connectionCallback;
                bindServiceName = serviceName;
                bindingListener = new StubBindingListener(this);
                ServiceHelper.BindingResult result = bindService();
                handleBindingResult(bindCallback, result);
            } else {
                // A stub already exists, so the request is queued at once, in the same way as the
                // rebuilt-stub path above.
                SpayStubConnector connector = aRequest.connector;
                StubRequest request = aRequest.request;
                synchronized (connector.lock) {
                    Log.d("SPAYSDK:StubBase", "addRequestToList - request: " + request.tag);
                    connector.pendingRequests.add(request);

                    if (connector.handler == null) {
                        connector.createHandlerThread();
                    }

                    connector.handler.sendEmptyMessage(0);
                }
            }

        }
    }

    /**
     * Does nothing if the thread already exists, so repeated calls keep a single worker. The
     * Handler is tied to that thread's looper, so queued messages are handled one at a time, in
     * order, on the thread named after serviceName.
     */
    public void createHandlerThread() {
        synchronized (lock) {
            if (handlerThread == null) {
                handlerThread = new HandlerThread(serviceName);
                handlerThread.start();
                handler = new Handler(handlerThread.getLooper(), handlerCallback);

                Log.i("SPAYSDK:StubBase", "createStub HandlerThread - " + handlerThread.getName());
            }
        }
    }

    // 바인딩된 인터페이스를 서비스 인터페이스로 래핑
    public IInterface wrapBinder(IBinder iBinder) {
        // Also stores the result in stub, so a later connectStub sees it. A null binder returns
        // null and leaves stub unchanged.
        synchronized (lock) {
            if (iBinder == null) {
                return null;
            }

            stub = stubInterfaceFactory.asInterface(iBinder);

            return stub;
        }
    }

    // 클라이언트 측으로 핸들러에서 대기중이던 요청들을 없애기위한 메서드
    public void dismissPendingRequests(boolean notify) {
        synchronized (lock) {
            if (pendingRequests.size() > 0) {
                Log.d("SPAYSDK:StubBase", "Dismiss " + pendingRequests.size() + " pending request");

                while (!pendingRequests.isEmpty()) {
                    StubRequest request = pendingRequests.poll();
                    if (notify)
                        request.onFail(ErrorType.SERVICE_DISCONNECTED, -1, null);
                }

                pendingRequests.clear();
            }

            // 대기 중인 스레드를 깨운다
            nextRequestSignal.release();
            requestSignal.release();
        }
    }

    /**
     * The order matters. Pending message 0 is removed first so handlerCallback does not start on
     * queued requests, then those requests are failed, and only then does the looper quit. Nulling
     * both fields lets a later createHandlerThread start a new thread.
     */
    public void destroyHandlerThread() {
        synchronized (lock) {
            if (handlerThread != null) {
                Log.d("SPAYSDK:StubBase", "destroy HandlerThread - " + handlerThread.getName());
                handler.removeMessages(0);
                dismissPendingRequests(true);
                try {
                    handlerThread.quit();
                } catch (Exception e) {
                    Log.e("SPAYSDK:StubBase", "destroyHandlerThread - " + e.toString());
                }
                handler = null;
                handlerThread = null;
            }
        }
    }

    /**
     * The thread is destroyed first, which fails every queued request. The stub is cleared next,
     * and unbinding happens last under this object's own monitor, which is separate from lock.
     */
    public void disConnectStub() {
        Log.d("SPAYSDK:StubBase", "disConnectStub - service: " + serviceName);
        destroyHandlerThread();

        synchronized (lock) {
            stub = null;
        }

        synchronized (this) {
            if (isBound()) {
                Log.d("SPAYSDK:ServiceHelper", "! unbindService from " + context);
                try {
                    context.unbindService(serviceConnection);
                } catch (Exception e) {
                    Log.e("SPAYSDK:ServiceHelper", "unbindService - e : " + e.getMessage());
                }
            }
            // Set to null even when the connector was not bound or the unbind threw, so isBound
            // starts fresh on the next connect.
            binder = null;
        }
    }

    /**
     * Releases exactly one permit, which lets one waiter on nextRequestSignal go on to the next
     * request.
     */
    public void nextRequest() {
        Log.d("SPAYSDK:StubBase", "nextRequest is called");
        nextRequestSignal.release();
    }

    /**
     * On a failed validation, validateRequest has already reported the failure through onFail, so
     * this method just returns without queueing.
     */
    public void postRequest(StubRequest request, SpaySdk.SdkApiLevel sdkApiLevel) {
        synchronized (lock) {
            Log.d("SPAYSDK:StubBase", "postRequest - " + request.tag);
            if (!validateRequest(request, sdkApiLevel))
                return;

            PendingRequest newRequest = new PendingRequest(this, request);
            connectStub(newRequest);
            // Released after connectStub, so a waiter on requestSignal runs only once the request
            // is queued or parked.
            requestSignal.release();
        }
    }

    /**
     * Returns true only when every check yields errorCode -999. Every false return is preceded by
     * exactly one onFail call on the request.
     */
    public boolean validateRequest(StubRequest request, SpaySdk.SdkApiLevel sdkApiLevel) {
        int errorCode;

        // Runs only when the request asks for it, and compares requestId only against requests
        // still queued in pendingRequests. A match fails at once with DUPLICATED_REQUEST and -105.
        if (request.checkDuplicate) {
            int requestID = request.requestId;
            boolean duplicated = false;
            synchronized (lock) {
                for (StubRequest pendingRequest : pendingRequests) {
                    if (requestID == pendingRequest.requestId) {
                        duplicated = true;
                        break;
                    }
                }
            }
            if (duplicated) {
                request.onFail(ErrorType.DUPLICATED_REQUEST, -105, null);
                return false;
            }
        }

        SpayValidityChecker spayValidityChecker = new SpayValidityChecker();
        spayValidityChecker.apiLevel = SpaySdk.SdkApiLevel.LEVEL_UNKNOWN;
        spayValidityChecker.packageInfo = new PackageInfo();
        spayValidityChecker.context = context;
        spayValidityChecker.brand = Build.BRAND;
        spayValidityChecker.manufacturer = Build.MANUFACTURER;
        // The API level declared in the manifest is published to the SdkApiLevelHolder singleton
        // before any check, so it is updated even when validation fails.
        spayValidityChecker.apiLevel = SpayValidityChecker.getSdkApiLevel(context);
        SdkApiLevelHolder.getInstance().apiLevel = spayValidityChecker.apiLevel;
        Log.i("SPAYSDK:SpayValidity", "Partner defined SDK API Level : " + spayValidityChecker.apiLevel);
        spayValidityChecker.packageName = "com.samsung.android.spay";
        spayValidityChecker.serviceName = "com.samsung.android.spay.sdk.v2.service.SPaySDKV2Service";
        PartnerInfo partnerInfo = request.partnerHolder.partnerInfo;

        // 단말의 국가 코드를 시스템 속성에서 읽는다
        String countryCode;
        // android.os.SystemProperties is reached by reflection. Any exception, such as a missing
        // class or method, leaves countryCode empty, and an empty country matches no row of the
        // version table.
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            countryCode = (String) systemProperties.getMethod("get", String.class)
                    .invoke(systemProperties, "ro.csc.countryiso_code");
        } catch (Exception e) {
            e.printStackTrace();
            countryCode = "";
        }
        // Locale.US keeps the upper-casing independent of the device locale, for example the
        // Turkish dotted and dotless i.
        String country = countryCode.toUpperCase(Locale.US);

        // Status 999 means the local check passed. Any other status becomes the errorCode itself
        // and goes to the mapping below.
        if (spayValidityChecker.status() == 999) {
            Log.i("SPAYSDK:SpayValidity", "[PASS] Spay Local validity check");
            Log.i("SPAYSDK:SpayValidity", "[PASS] CA version validity check");
            // The spay package must be signed with the same certificate as the platform package
            // "android". On a mismatch, errorCode becomes -360.
            boolean spayIntegrity = spayValidityChecker.context.getPackageManager()
                    .checkSignatures("android", "com.samsung.android.spay") == PackageManager.SIGNATURE_MATCH;
            if (!spayIntegrity) {
                Log.e("SPAYSDK:SpayValidity", "Spay has no integrity.");
            }
            if (spayIntegrity) {
                Log.i("SPAYSDK:SpayValidity", "[PASS] Spay integrity check");

                // Integer division keeps the leading digits of the version code. For example,
                // 230012345 / 100000 gives 2300.
                int packageVersion = spayValidityChecker.packageInfo.versionCode / 100000;
                // Minimum packageVersion for each country code. A country that is not listed skips
                // the minimum-version check.
                String[][] appMinVer = new String[][]
                        {
                                {"US", "2300"},
                                {"PR", "2300"},
                                {"KR", "2250"},
                                {"BR", "2400"},
                                {"ES", "2400"},
                                {"AU", "2400"},
                                {"SG", "2400"},
                                {"CN", "2800"}
                        };

                // A break out of this block carries the errorCode just set to the mapping below.
                // Reaching the end of the inner ApiLevelCheck block without a break sets -10.
                VersionCheck:
                {
                    // Minimum app version check
                    for (int i = 0; i < appMinVer.length; i++) {
                        if (appMinVer[i][0].equalsIgnoreCase(country)) {
                            for (int j = 0; j < appMinVer.length; j++) {
                                if (appMinVer[j][0].equalsIgnoreCase(country)) {
                                    if (Integer.parseInt(appMinVer[j][1]) > packageVersion) {
                                        Log.w("SPAYSDK:SpayValidity",
                                                "SamsungPay App is old version. SamsungPay App needs to be updated.");
                                        Log.i("SPAYSDK:SpayValidity", "[FAIL] Minimum Spay app version check");
                                        errorCode = -357;
                                        break VersionCheck;
                                    }
                                    break;
                                }
                            }
                            break;
                        }
                    }
                    Log.i("SPAYSDK:SpayValidity", "[PASS] Minimum Spay app version check");

                    String packageName = spayValidityChecker.packageName;
                    String serviceName = spayValidityChecker.serviceName;

                    boolean isServiceFound = false;
                    try {
                        // Throws NameNotFoundException when the package or service is absent. That
                        // case, or a NullPointerException, leaves isServiceFound false and gives
                        // -356.
                        context.getPackageManager().getServiceInfo(new ComponentName(packageName, serviceName), 4);
                        isServiceFound = true;
                    } catch (PackageManager.NameNotFoundException e) {
                        Log.e("SPAYSDK:SpayValidity", "can not find spay app or service");
                    } catch (NullPointerException e) {
                    }
                    if (!isServiceFound) {
                        Log.i("SPAYSDK:SpayValidity", "[FAIL] Spay SDK service check");
                        errorCode = -356;
                        break VersionCheck;
                    }
                    Log.i("SPAYSDK:SpayValidity", "[PASS] Spay SDK service check");

                    boolean isVaildService = false;
                    // PartnerServiceType must equal the toString of one SpaySdk.ServiceType
                    // constant. A null bundle throws the NullPointerException caught below, which
                    // also gives -11.
                    BaseBundle partnerBundle = partnerInfo.b;
                    try {
                        String serviceTypeString = partnerBundle.getString("PartnerServiceType", "");
                        Log.i("SPAYSDK:SpayValidity", "Partner defined Service Type : " + serviceTypeString);
                        SpaySdk.ServiceType[] serviceTypeArray = SpaySdk.ServiceType.values();
                        int j = serviceTypeArray.length;
                        int k = 0;
                        while (k < j) {
                            SpaySdk.ServiceType type = serviceTypeArray[k];
                            if (serviceTypeString.equals(type.toString())) {
                                isVaildService = true;
                                break;
                            }
                            ++k;
                        }
                        if (!isVaildService) {
                            Log.e("SPAYSDK:SpayValidity", "Partner service type is not valid. Refer SpaySdk.ServiceType enum.");
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        Log.e("SPAYSDK:SpayValidity", "Fail to validate Partner service type.");
                    }

                    if (!isVaildService) {
                        Log.i("SPAYSDK:SpayValidity", "[FAIL] Defined Service Type check");
                        errorCode = -11;
                        break VersionCheck;
                    }
                    Log.i("SPAYSDK:SpayValidity", "[PASS] Defined Service Type check");

                    // Every break out of this block, meaning any failed API-level or parameter
                    // check, gives errorCode -10.
                    ApiLevelCheck:
                    {
                        int androidPlatformVersion = Build.VERSION.SDK_INT;

                        String service_type = partnerInfo.b.getString("PartnerServiceType", "");

                        Log.d("SPAYSDK:SpayValidity", "[isAndroidPlaformAvailable] Device country code : " + country);
                        Log.d("SPAYSDK:SpayValidity", "[isAndroidPlaformAvailable] Android Platform API Level : " + androidPlatformVersion);
                        Log.d("SPAYSDK:SpayValidity", "[isAndroidPlaformAvailable] Partner Service Type : " + service_type);

                        // 국가별 플랫폼 버전 제한 없음
                        if (!"KR".equalsIgnoreCase(country)) {
                            "CN".equalsIgnoreCase(country);
                        }
                        Log.i("SPAYSDK:SpayValidity", "[PASS] Minimum Android Platform version check");

                        boolean isDefinedLevelValid = false;
                        try {
                            SpaySdk.SdkApiLevel definedApiLevel = spayValidityChecker.apiLevel;
                            // The manifest level must be known and must not come after the 2.17
                            // constant in the SdkApiLevel enum's declared order. Otherwise the
                            // block exits with -10.
                            SpaySdk.SdkApiLevel sdkMaxApiLevel = SpaySdk.SdkApiLevel.findSdkApiLevel("2.17");
                            if (definedApiLevel == null || definedApiLevel == SpaySdk.SdkApiLevel.LEVEL_UNKNOWN
                                    || sdkMaxApiLevel == null || sdkMaxApiLevel == SpaySdk.SdkApiLevel.LEVEL_UNKNOWN) {
                                Log.e("SPAYSDK:VersionChecker", "SDK API Level was not defined.");
                            } else if (definedApiLevel.compareTo(sdkMaxApiLevel) > 0) {
                                Log.e("SPAYSDK:VersionChecker",
                                        "API level defined in manifest(" + definedApiLevel + ") must lower than(or same with) "
                                                + "SDK api level(" + sdkMaxApiLevel + "). "
                                                + "You should change your api level in the AndroidManifest");
                            } else {
                                isDefinedLevelValid = true;
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                            Log.e("SPAYSDK:SpayValidity", "Fail to validate SDK API Level.");
                        }

                        if (!isDefinedLevelValid) {
                            Log.i("SPAYSDK:SpayValidity", "[FAIL] Defined SDK API Level check");
                            break ApiLevelCheck;
                        }
                        Log.i("SPAYSDK:SpayValidity", "[PASS] Defined SDK API Level check");

                        boolean isUsingLevelValid = false;
                        try {
                            SpaySdk.SdkApiLevel definedApiLevel = spayValidityChecker.apiLevel;
                            // The level passed by the caller must also be known and must not come
                            // after the manifest level. For example, a caller level ordered after
                            // the manifest level fails with -10.
                            if (sdkApiLevel == null || sdkApiLevel == SpaySdk.SdkApiLevel.LEVEL_UNKNOWN || definedApiLevel == null || definedApiLevel == SpaySdk.SdkApiLevel.LEVEL_UNKNOWN) {
                                Log.e("SPAYSDK:VersionChecker", "SDK API Level was not defined.");
                            } else if (sdkApiLevel.compareTo(definedApiLevel) > 0) {
                                Log.e("SPAYSDK:VersionChecker",
                                        "API level defined in manifest(" + sdkApiLevel + ") must lower than(or same with) "
                                                + "SDK api level(" + definedApiLevel + "). "
                                                + "You should change your api level in the AndroidManifest");
                            } else {
                                isUsingLevelValid = true;
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                            Log.e("SPAYSDK:SpayValidity", "Fail to validate SDK API Level.");
                        }

                        if (!isUsingLevelValid) {
                            Log.i("SPAYSDK:SpayValidity", "[FAIL] Using SDK API Level check");
                            break ApiLevelCheck;
                        }
                        Log.i("SPAYSDK:SpayValidity", "[PASS] Using SDK API Level check");

                        // A null params array and null entries are skipped. Any other entry that
                        // isUnsupportedParam flags ends the block with -10.
                        Object[] params = request.params;
                        if (params != null) {
                            for (Object param : params) {
                                if (param != null) {
                                    if (SpayValidityChecker.isUnsupportedParam(param)) {
                                        Log.i("SPAYSDK:SpayValidity", "[FAIL] Using parameters Level check");
                                        break ApiLevelCheck;
                                    }
                                }
                            }
                        }
                        Log.i("SPAYSDK:SpayValidity", "[PASS] Using parameters Level check");
                        // -999 is the only success code, and it maps to result 2 below.
                        errorCode = -999;
                        break VersionCheck;
                    }

                    errorCode = -10;
                }
            } else {
                Log.i("SPAYSDK:SpayValidity", "[FAIL] Spay integrity check");
                errorCode = -360;
            }
        } else {
            Log.i("SPAYSDK:SpayValidity", "[FAIL] Spay Local validity check");
            errorCode = spayValidityChecker.status();
        }

        // The raw errorCode travels to the onFail callbacks under errorReason, while result
        // carries the coarser class.
        Bundle bundle = new Bundle();
        bundle.putInt("errorReason", errorCode);
        int result;

        // -999 maps to 2 (success). -11, -10 and -358 map to -99 (partner info invalid). -357 and
        // -356 map to 1. -360, -361 and -350 to -352 map to 0. Any other code is logged and maps
        // to 0. For example, an outdated app with -357 gives result 1.
        switch (errorCode) {
            case -999:
                result = 2;
                break;
            case -361:
            case -360:
                result = 0;
                break;
            case -11:
            case -10:
            case -358:
                result = -99;
                break;
            case -357:
            case -356:
                result = 1;
                break;
            case -352:
            case -351:
            case -350:
                result = 0;
                break;
            default:
                Log.e("SPAYSDK:SpayValidity", "sdk can not catch spay status. " + spayValidityChecker.status());
                result = 0;
                break;
        }

        if (result == -99) {
            Log.w("SPAYSDK:StubBase", "postRequest - partnerInfoInvalid");
            request.onFail(ErrorType.PARTNER_INFO_INVALID, result, bundle);
            return false;
        }

        if (result == 2) {
            // On success, the request takes the manifest API level. For the web and mobile-web
            // payment types, it is raised to the bundle's WEB_CHECKOUT_API_LEVEL when that level
            // is ordered higher.
            request.sdkApiLevel = spayValidityChecker.apiLevel;
            BaseBundle partnerData = request.partnerHolder.partnerInfo.b;
            String serviceType = partnerData.getString("PartnerServiceType");
            if (SpaySdk.ServiceType.WEB_PAYMENT.toString().equals(serviceType)
                    || SpaySdk.ServiceType.MOBILEWEB_PAYMENT.toString().equals(serviceType)) {
                SpaySdk.SdkApiLevel webCheckoutApiLevel = SpaySdk.SdkApiLevel.findSdkApiLevel(partnerData.getString("WEB_CHECKOUT_API_LEVEL", ""));
                if (request.sdkApiLevel.compareTo(webCheckoutApiLevel) < 0) {
                    Log.d("SPAYSDK:StubBase", "web checkout api level is higher than manifest.");
                    request.sdkApiLevel = webCheckoutApiLevel;
                }
            }

            return true;
        }

        // Results 0 and 1 both end here as SPAY_VALIDITY_FAIL, with the raw errorCode in the
        // bundle.
        Log.w("SPAYSDK:StubBase", "postRequest - init error " + result + " -  reason: " + errorCode);
        request.onFail(ErrorType.SPAY_VALIDITY_FAIL, result, bundle);
        return false;
    }

}
