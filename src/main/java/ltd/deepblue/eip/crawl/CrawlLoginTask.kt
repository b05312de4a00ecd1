/*
 * Drives one login to a third-party platform inside an off-screen WebView and then hands the
 * logged-in session on to the invoice flow. start() clears cookies, restores any cached cookies
 * for the account and loads the login page. Each time a page finishes, a timer re-injects the
 * platform script every 800 ms until the page reports back through the "eip" JavaScript bridge. A
 * 30-second timeout runs beside it. On success, the cookies of every URL the WebView requested are
 * gathered into cookieJar, and then either a crawl task is queued or an invoice-making URL is
 * filled in, depending on CrawlType.
 */
package ltd.deepblue.eip.crawl

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.support.annotation.RequiresApi
import android.text.TextUtils
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewClient
import app.task.TaskManager
import app.cache.util.CookieStore
import app.task.model.TaskRequest
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter
import common.util.log.Logger
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.CopyOnWriteArrayList
import ltd.deepblue.eip.App
import ltd.deepblue.eip.http.model.Crawl.Spider.CrawlCommon
import ltd.deepblue.eip.http.model.Web.JavaScriptCrawlBean
import ltd.deepblue.eip.database.CookieStore as CookieDatabase
import ltd.deepblue.eip.database.CrawlAccountStore
import ltd.deepblue.eip.ui.activity.InvoiceTitle.InvoiceTitleChooseActivity
import ltd.deepblue.eip.ui.activity.ThirdPlatformInvoicesActivity
import ltd.deepblue.eip.util.ActivityNavigator
import ltd.deepblue.eip.util.GsonUtils
import ltd.deepblue.eip.util.AppUtils
import ltd.deepblue.eip.util.UrlUtils
import ltd.deepblue.eip.util.WebViewConfigurator
import ltd.deepblue.eip.util.database2.crawl.CrawlSessionHelper
import ltd.deepblue.eip.session.SessionCache
import ltd.deepblue.eip.view.MessageLoadingDialog
import ltd.deepblue.wallet.R

/**
 * common supplies the login URL, account, script and crawl settings and may be null, in which case
 * no cookies are restored, no script timer starts and callbacks do nothing; flag is not read by
 * the code shown.
 */
class CrawlLoginTask(common: CrawlCommon?, flag: Boolean?) : Startable {

    /**
     * Created in start() and destroyed in close(), so start() must run before any other method
     * touches it.
     */
    private lateinit var webView: WebView

    /**
     * Set while the script is being re-injected; null when no injection is scheduled.
     */
    private var reloadTimer: Timer? = null

    private var loginTimeoutTimer: Timer? = null

    private var cookieManager: CookieManager = CookieManager.getInstance()

    /**
     * Starts as the configured account and is replaced by the account the page reports with status
     * 1, if that one is non-empty.
     */
    private var account: String = ""

    private var password: String? = null

    /**
     * Starts as crawlCommon.otherParam and is passed as the third login argument; each bridge
     * callback overwrites it with the raw JSON it received.
     */
    private var jsonData: String? = null

    /**
     * The URL of the page that most recently began loading, set in onPageStarted; the success path
     * reads its cookie to fill in MakeInvoiceUrl placeholders.
     */
    private var loginUrl: String? = null

    /**
     * Checked by the login timeout before it gives up; nothing shown sets it to false.
     */
    private var canLogin = true

    /**
     * Only created when the current activity is ThirdPlatformInvoicesActivity and on top;
     * otherwise it stays null and close() skips it.
     */
    var loadingDialog: MessageLoadingDialog? = null
        private set

    /**
     * Holds the session cookies that are handed to the crawl task as cacheRef and returned to the
     * page by getCookie().
     */
    private var cookieJar = CookieStore()

    /**
     * Counts failed (-1) reports: the first three only increment it, and the fourth and every
     * later one abandon the login.
     */
    private var retryCount = 0

    var crawlCommon: CrawlCommon? = common
        private set

    /**
     * Last status read from the page: 1 is success and -1 is failure; any other value leaves the
     * task running.
     */
    private var status = 0

    //保存所有的请求链接
    val visitedUrls = CopyOnWriteArrayList<String>()

    /**
     * Called by the page script from WebView's bridge thread, not the main thread, which is why
     * WebView work here goes through close() and its main-thread post. It parses the JSON report
     * and branches on status and then on crawlCommon.CrawlType.
     */
    @JavascriptInterface
    fun executeJsSuccessCallback(jsonData: String) {
        Logger.log("EmailCrawlUILoginTask", "executeJsSuccessCallback()")
        //当前正在登录获得的Cookie
        val currentCookie = cookieManager.getCookie(loginUrl)
        this.jsonData = jsonData
        // The !! below throws if the JSON does not parse, so a malformed report ends this callback
        // with an exception.
        val javaScriptCrawlBean = GsonUtils.fromJsonSafely(jsonData, JavaScriptCrawlBean::class.java)

        status = javaScriptCrawlBean!!.status
        if (status == 1) {
            if (!TextUtils.isEmpty(javaScriptCrawlBean.password)) {
                password = javaScriptCrawlBean.password
            }
            if (!TextUtils.isEmpty(javaScriptCrawlBean.account)) {
                account = javaScriptCrawlBean.account
            }
        }

        if (crawlCommon != null) {
            when (status) {
                -1 -> {
                    // Once retryCount reaches 3 (the fourth failure), the task leaves the manager,
                    // tears down the WebView and opens the WebThrid page with
                    // mWasCheckedLoginSuccess false.
                    if (retryCount >= 3) {
                        register()
                        close()
                        val postcard = ARouter.getInstance().build("/App/WebThrid")
                        postcard.withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        postcard.withObject("mCrawlCommon", crawlCommon)
                        postcard.withBoolean("mWasCheckedLoginSuccess", false)
                        postcard.navigation(App.getInstance().currentActivity)
                    }
                    retryCount++
                }
                // On success the injection timer and the timeout both stop first, so no further
                // login call or timeout navigation can follow.
                1 -> {
                    cookieManager.flush()
                    register()
                    cancelReloadTimer()
                    cancelLoginTimeout()
                    try {
                        //获取保存在数据库中的cookieMap就是上次的cookie_map
                        val lastCookieMap = CookieDatabase.getCookies()

                        //cookieMap为空就拿当前登录产生cookie也就是这次登录产生的cookie
                        if (lastCookieMap.isEmpty()) {
                            //保存所有的响应链接，从全部cookies中拿到获取这些链接的cookie保存到内存
                            for (url in visitedUrls) {
                                val cookie = cookieManager.getCookie(url)
                                if (!TextUtils.isEmpty(cookie)) {
                                    val fristUrl = Uri.parse(url)
                                    val key = fristUrl.scheme + "://" + fristUrl.authority
                                    cookieJar.addCookies(key, cookie)
                                }
                            }
                        } else {
                            //如果cookieMap不为空，就把上次的上次的cookieMap直接保存到内存
                            cookieJar.saveCookies(lastCookieMap)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // If reading the stored map fails, this falls back to collecting the
                        // current cookies of every visited URL, as in the empty-map case.
                        for (url in visitedUrls) {
                            val cookie = cookieManager.getCookie(url)
                            if (!TextUtils.isEmpty(cookie)) {
                                val fristUrl = Uri.parse(url)
                                val key = fristUrl.scheme + "://" + fristUrl.authority
                                cookieJar.addCookies(key, cookie)
                            }
                        }
                    }

                    when (crawlCommon?.CrawlType) {
                        0 -> {
                            // GetDays is put into the map read from otherParam before that map is
                            // handed to the request as params.
                            val extraMap: MutableMap<String, Any> = javaScriptCrawlBean.otherParam
                            extraMap["GetDays"] = SessionCache.getInstance().userInfo.LastDays
                            val mRequest = TaskRequest()
                            mRequest.source = crawlCommon?.CrawlConfig
                            mRequest.taskKey = crawlCommon?.Name
                            mRequest.label = account
                            mRequest.params = javaScriptCrawlBean.otherParam

                            //嘀嘀滴滴平台中才需要用用到 didiToken
                            var didiToken = ""

                            // Searches the cookies of every visited URL for a "ticket" cookie; if
                            // several URLs carry one, the last one found wins.
                            for (url in visitedUrls) {
                                //需要重复登录的cookiesStr
                                val cookiesStr = cookieManager.getCookie(url)
                                //需要重复利用的cookiesPairs数组
                                if (!TextUtils.isEmpty(cookiesStr)) {

                                    // A cookie header such as "a=1; ticket=xy" splits into "a=1"
                                    // and " ticket=xy"; the leading space is trimmed only when
                                    // names are compared.
                                    val cookieList = cookiesStr.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                                    for (twoCookie in cookieList) {
                                        val value = twoCookie.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                                        if (value.size > 1) {
                                            //写死的应该写到数据库里面！！！
                                            when (value[0].trim { it <= ' ' }) {
                                                "ticket" -> {
                                                    // The value is cut from the untrimmed entry after
                                                    // its first '=', so " ticket=ab=c" gives "ab=c" and
                                                    // keeps any '=' inside the value.
                                                    didiToken = twoCookie.substring(value[0].length + 1)
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            mRequest.cacheRef = cookieJar

                            // Didi requests get kind 2 and carry the ticket as "sid" in params (an
                            // empty string if none was found); every other platform gets kind 1.
                            if (crawlCommon?.Code == "Didi") {
                                mRequest.kind = 2;
                                val map = mRequest.params
                                map["sid"] = didiToken
                            } else {
                                mRequest.kind = 1
                            }

                            // The crawl task is only started once the progress activity has
                            // arrived, so it starts after that screen exists.
                            val postcard = ARouter.getInstance().build("/App/Invoice/CrawlThirdPlatformProcessActivity")
                            postcard.withObject("mCrawlCommon", crawlCommon)
                            postcard.navigation(App.getInstance().currentActivity, object : NavCallback() {
                                override fun onArrival(postcard: Postcard) {
                                    Thread {
                                        try {
                                            // Waits half a second on a separate thread before
                                            // starting the task, and does not block the navigation
                                            // callback.
                                            Thread.sleep(500)
                                            //开启登录抓取返回单据的线程
                                            TaskManager.getInstance().startTask(mRequest)
                                        } catch (e: InterruptedException) {
                                            e.printStackTrace()
                                        }
                                    }.start()
                                    // Tears down this WebView as soon as navigation arrives, while
                                    // the task thread may still be sleeping.
                                    close()
                                }
                            })
                        }
                        //动态添加发票抬头并获取发票信息
                        2 -> {
                            // Placeholders in this URL take the form {[name]}, and each one is
                            // filled from a cookie of the current page with the same name.
                            val makeInvoiceUrl = crawlCommon?.MakeInvoiceUrl
                            try {
                                //提取参数
                                val mess = UrlUtils.extractPlaceholders(makeInvoiceUrl)
                                Logger.log("EmailCrawlUILoginTask", "eventJsCallback  extractMessageByRegularkeys = $mess")
                                var url = makeInvoiceUrl
                                if (!TextUtils.isEmpty(currentCookie)) {
                                    // The cookie string comes from loginUrl, the page open when
                                    // the report arrived, not from every visited URL.
                                    val currentCookies = currentCookie!!.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                                    for (current in currentCookies) {
                                        val currentPairs = current.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                                        for (curString in mess) {
                                            //正则表达式
                                            val regExp = String.format("\\{\\[%s\\]\\}", curString)
                                            // For a cookie " sid=42" and a placeholder sid, the
                                            // key trims to "sid", so {[sid]} becomes "42".
                                            // escapeReplacement keeps a '$' or '\' in the value as
                                            // literal text.
                                            val currentkey = currentPairs[0].trim { it <= ' ' }
                                            if (curString == currentkey) {
                                                url = url?.replace(Regex(regExp), Regex.escapeReplacement(current.substring(currentPairs[0].length + 1)))
                                                Logger.log("EmailCrawlUILoginTask", "eventJsCallback   key = " + currentPairs[0])
                                            } else if (curString == "account") {
                                                if (!TextUtils.isEmpty(account)) {
                                                    url = url?.replace(Regex(regExp), Regex.escapeReplacement(account))
                                                }
                                            }
                                        }
                                    }
                                }
                                // Fills {[account]} regardless of cookies, provided the account is
                                // non-empty; placeholders with no matching cookie stay in the URL.
                                if (!TextUtils.isEmpty(account)) {
                                    url = url?.replace(Regex("\\{\\[account\\]\\}"), Regex.escapeReplacement(account))
                                }
                                close()
                                // The finished URL is written back into crawlCommon, so the
                                // invoice-title screen opened next reads it from the same object.
                                crawlCommon!!.MakeInvoiceUrl = url

                                //打开网页选择发票界面
                                val choosePostcard = ARouter.getInstance().build("/App/InvoiceTitle/InvoiceTitleChoose")
                                // NEW_TASK is set because this navigation may be started from the
                                // bridge thread with whatever activity is current.
                                choosePostcard.withBoolean(InvoiceTitleChooseActivity.IS_OPEN_INVOICE, true)
                                choosePostcard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                choosePostcard.navigation(App.getInstance().currentActivity)
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                                close()
                            }
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }

    /**
     * Lets the page script ask for the saved cookies; the WebView is only touched on the main
     * thread, and the JSON is handed back as a single-quoted argument to the page's own getCookie
     * function.
     */
    @JavascriptInterface
    fun getCookie() {
        AppUtils.postToMainThread(Runnable {
            webView.loadUrl("javascript:getCookie('" + cookieJar.cookiesJson + "')")
        })
    }

    /**
     * Call once per task: it creates the WebView, restores cookies and posts the page load, which
     * also starts the 30-second timeout.
     */
    override fun start() {
        CrawlSessionHelper.reset()
        // Built on the application context, so the WebView is not tied to any activity and is
        // never shown.
        webView = WebView(App.getAppContext())

        // The loading dialog appears only over ThirdPlatformInvoicesActivity when that activity is
        // on top; the show is posted to the main thread.
        if (App.getInstance().currentActivity is ThirdPlatformInvoicesActivity) {
            if (ActivityNavigator.isActivityTop(App.getInstance().currentActivity)) {
                loadingDialog = MessageLoadingDialog(App.getInstance().currentActivity, R.style.dialog_for_loading)
                AppUtils.postToMainThread(Runnable {
                    if (!loadingDialog!!.isShowing) {
                        loadingDialog?.show()
                    }
                })
            }
        }

        //清空内存中的cookie,保证登录时候之前的登录缓存不产生影响
        clearCookies()

        //设置cookies保证以上的cookies能产生影响
        if (crawlCommon != null) {
            // Seeds the login arguments from the stored account before any page reports a
            // different account.
            jsonData = crawlCommon!!.otherParam
            account = crawlCommon!!.Account
            password = crawlCommon!!.AccountPassWord
            jsonData = crawlCommon!!.otherParam
            //获取cookiesCache
            val cookiesCache = CrawlAccountStore.getAccountParamByCode(crawlCommon!!.Code)
            // Restores cached cookies for this platform code so the login page can reuse an
            // earlier session; any failure is logged and the page loads without them.
            if (cookiesCache != null && !TextUtils.isEmpty(cookiesCache.cookies)) {
                try {
                    val cookiesMapNew = cookiesCache.cookies
                    // When importCookies accepts the cached text, each record is set for its own
                    // URL; otherwise the cache is read as a JSON map from URL to cookie header.
                    if (cookieJar.importCookies(cookiesMapNew)) {
                        for (record in cookieJar.cookieRecords) {
                            cookieManager.setCookie(record.url, record.cookie)
                        }
                        cookieManager.flush()
                    } else {
                        //获得Cookies的web的登录链接的映射（也就是整个用户）的所有cookies
                        val cookiesMap = GsonUtils.fromJsonToMap(cookiesCache.cookies)
                        // Each header is split on ';' and every piece is set on the host of its
                        // map key.
                        for ((key, value) in cookiesMap!!) {
                            Logger.log("EmailCrawlUILoginTask", "setCookies  url= $key")
                            //cookies的项
                            val splitCookies = (value as String).split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                            //设置cookies使得加入所有平台账户cookie信息到cookieManager的内存中从面保证下面给平台请求的时候不因为cookie为空没请求
                            setCookies(key as String, listOf(*splitCookies))
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        //加载登录页面
        AppUtils.postToMainThread(Runnable { loadLoginPage(crawlCommon?.LoginUrl) })

        // Logs the login URL and the parameters read from crawlCommon; the page load itself is
        // still queued on the main thread.
        Logger.log("ThirdPlatformCrawlUILoginTask", "start() LoginUrl =" + crawlCommon?.LoginUrl + " mJsonStr = " + jsonData)
    }

    //移除所有的Cookies
    private fun clearCookies() {
        if (cookieManager == null) {
            cookieManager = CookieManager.getInstance()
        }
        //移除sessionCookies
        cookieManager.removeSessionCookies(null)

        //清除Application的存储
        WebStorage.getInstance().deleteAllData()
        // The removal runs asynchronously and its result is ignored; the flush writes the cleared
        // state to storage.
        cookieManager.removeAllCookies(ClearCookiesCallback)
        cookieManager.flush()
        //设置可以接受Cookies
        cookieManager.setAcceptCookie(true)
        // Cookies are then accepted again, including for file: URLs, so the new login can set its
        // own.
        CookieManager.setAcceptFileSchemeCookies(true)
    }

    //注入并且执行登录相关的JavaScript脚本
    private fun injectLoginScript() {
        // Runs on the reload timer thread, so all WebView calls are posted to the main thread.
        AppUtils.postToMainThread(Runnable {
            // The platform script is evaluated first, so the login or eipLogin function it defines
            // exists before the call below.
            webView.evaluateJavascript(crawlCommon!!.JavaScript, EvaluateJsCallback)
            if (crawlCommon != null) {
                // Each value is escaped for a single-quoted JavaScript string; a null password or
                // jsonData is formatted as the text null.
                val params = arrayOf<String?>(
                    escapeJsString(if (!TextUtils.isEmpty(account)) account else ""),
                    escapeJsString(password),
                    escapeJsString(jsonData)
                )
                // Didi pages are entered through eipLogin and all other platforms through login,
                // both with account, password and jsonData in that order.
                if (crawlCommon?.Code == "Didi") {
                    val jsCallspremission = String.format("javascript:eipLogin('%s','%s','%s')", *params)
                    // loadUrl percent-decodes a javascript: URL, so a '%' in the values is kept
                    // as one.
                    webView.loadUrl(jsCallspremission.replace("%", "%25"))
                } else {
                    val jsCalls = String.format("javascript:login('%s','%s','%s')", *params)
                    webView.loadUrl(jsCalls.replace("%", "%25"))
                }
                Logger.log("EmailCrawlUILoginTask", "executingCrawlJs  mJsonStr = $jsonData")
            }
        })
    }

    //转义放入JavaScript单引号字符串中的特殊字符
    private fun escapeJsString(value: String?): String? {
        // Backslashes are doubled first so the escapes added later are not doubled again: O'Brien
        // becomes O\'Brien, and a line break becomes \n. Null input stays null.
        return value?.replace("\\", "\\\\")?.replace("'", "\\'")?.replace("\n", "\\n")?.replace("\r", "\\r")
    }

    /**
     * Removes this task from LoginTaskManager; every end path calls it before close().
     */
    fun register() {
        LoginTaskManager.getInstance().removeTask(this)
    }

    /**
     * Installs the client that tracks requests and page loads, exposes this object to page scripts
     * as "eip", then loads the page and starts the timeout.
     */
    private fun loadLoginPage(loginUrl: String?) {
        webView.setWebViewClient(object : WebViewClient() {
            // Every finished page, redirects included, restarts the 800 ms injection timer, so the
            // script follows the login flow across pages.
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                if (crawlCommon != null) {
                    startReloadTimer()
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                Logger.log("EmailCrawlUILoginTask", "onPageStarted url = $url")
                // Keeps loginUrl on the page now loading, which the success path uses for its
                // cookie lookup.
                this@CrawlLoginTask.loginUrl = url
            }

            // On any certificate error the load is cancelled rather than continued.
            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                handler.cancel()
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
                // Records every requested URL, including sub-resources, so the success path can
                // collect cookies from every host the login touched. This runs off the main
                // thread, which the copy-on-write list tolerates.
                if (request != null && !TextUtils.isEmpty(request.url.toString())) {
                    visitedUrls.add(request.url.toString())
                }
                return super.shouldInterceptRequest(view, request)
            }
        })
        WebViewConfigurator.configure(webView)
        // Exposes this object to page scripts as window.eip, through which the page calls
        // executeJsSuccessCallback and getCookie.
        webView.addJavascriptInterface(this, "eip")
        webView.loadUrl(loginUrl)
        // The timeout starts when the first page load begins and is not restarted by later pages.
        startLoginTimeout()
    }

    /**
     * Each cookie is set on the URL's host rather than the full URL; the flush runs even when the
     * list is null or empty.
     */
    private fun setCookies(url: String, cookies: List<String>?) {
        if (cookies != null && cookies.size > 0) {
            for (cookie in cookies) {
                val fristUrl = Uri.parse(url)
                cookieManager.setCookie(fristUrl.host, cookie)
            }
        }
        cookieManager.flush()
    }

    //定时执行注入JavaScript脚本
    private fun startReloadTimer() {
        // Cancelling first keeps at most one injection timer alive when pages finish repeatedly.
        cancelReloadTimer()
        reloadTimer = Timer()
        // First injection comes 800 ms after the page finishes, then every 800 ms until success or
        // close() cancels it.
        reloadTimer!!.schedule(object : TimerTask() {
            override fun run() {
                injectLoginScript()
            }
        }, 800, 800)
    }

    //取消执行注入JavaScript脚本
    private fun cancelReloadTimer() {
        if (reloadTimer != null) {
            reloadTimer!!.cancel()
            reloadTimer = null
        }
    }

    //登录超时倒计时
    private fun startLoginTimeout() {
        // Replaces any earlier timeout so only one countdown is running.
        cancelLoginTimeout()
        loginTimeoutTimer = Timer()
        loginTimeoutTimer!!.schedule(object : TimerTask() {
            override fun run() {
                // After 30000 ms without a successful report, the task ends the same way as after
                // repeated failures and opens WebThrid with mWasCheckedLoginSuccess false.
                if (canLogin) {
                    register()
                    close()
                    val postcard = ARouter.getInstance().build("/App/WebThrid")
                    postcard.withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    postcard.withObject("mCrawlCommon", crawlCommon)
                    postcard.withBoolean("mWasCheckedLoginSuccess", false)
                    postcard.navigation(App.getInstance().currentActivity)
                }
            }
        }, 30000)
    }

    /**
     * Safe to call when no timeout is pending; it then does nothing.
     */
    private fun cancelLoginTimeout() {
        if (loginTimeoutTimer != null) {
            loginTimeoutTimer!!.cancel()
            loginTimeoutTimer = null
        }
    }

    /**
     * Ends the task on any path: both timers stop at once, and the dialog dismissal and WebView
     * destruction are posted to the main thread.
     */
    fun close() {
        cancelReloadTimer()
        cancelLoginTimeout()
        AppUtils.postToMainThread(Runnable {
            if (loadingDialog != null) {
                if (loadingDialog!!.isShowing) {
                    loadingDialog!!.dismiss()
                }
            }
            // Once destroyed, the WebView cannot load again, so close() must come after the last
            // script or page call.
            webView.destroy()
        })
    }

    /**
     * Ignores the value returned by the injected script; results come back only through the "eip"
     * bridge.
     */
    private object EvaluateJsCallback : ValueCallback<String?> {
        override fun onReceiveValue(value: String?) {}
    }

    /**
     * Ignores whether removeAllCookies removed anything.
     */
    private object ClearCookiesCallback : ValueCallback<Boolean?> {
        override fun onReceiveValue(value: Boolean?) {}
    }
}
