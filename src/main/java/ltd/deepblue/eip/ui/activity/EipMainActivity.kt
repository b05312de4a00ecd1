/*
 * Holds the response callbacks nested in EipMainActivity. A login result picks the service mode,
 * resets app state and relaunches the screens. Spider providers are stored, and each provider's
 * cached config zip is downloaded or refreshed by version. Config key/value pairs are copied into
 * shared preferences. Email providers are saved, and email crawling is switched on after a delay.
 * Downloading runs in two steps: SpiderProvidersCallback decides per provider whether to fetch,
 * and VersionedDownloadCallback extracts the zip and writes the version.json that the next check
 * reads back.
 */
package ltd.deepblue.eip.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import java.io.File
import ltd.crawl.util.CrawlFileUtil
import ltd.crawl.util.CrawlJsonUtil
import ltd.deepblue.eip.App
import ltd.deepblue.eip.helper.EmailCrawlHelper
import ltd.deepblue.eip.http.apiimp.ApiConfig
import ltd.deepblue.eip.http.callback.ResponseCallback
import ltd.deepblue.eip.http.dao.InvoiceEmailProviderDao
import ltd.deepblue.eip.http.model.crawl.spider.SpiderProvider
import ltd.deepblue.eip.http.response.GetCategoryMatchConfigResponse
import ltd.deepblue.eip.http.response.LoginResult
import ltd.deepblue.eip.http.response.config.GetConfigResponse
import ltd.deepblue.eip.http.response.invoiceemail.GetEmailProvidersResponse
import ltd.deepblue.eip.http.response.spider.GetSpiderProvidersResponse
import ltd.deepblue.eip.utils.CacheUtils
import ltd.deepblue.eip.utils.FileUtils
import ltd.deepblue.eip.utils.JsonUtils
import ltd.deepblue.eip.utils.SessionUtils
import ltd.deepblue.eip.utils.ZipUtils
import ltd.deepblue.eip.utils.sharedpreference.SharedPrefsManager
import ltd.deepblue.eip.utils.user.UserManager
import log.Logger
import event.ChangeIspServiceEvent

class EipMainActivity : Activity() {

    /**
     * Holds the event and the MainActivity it must restart, so one instance serves one login
     * request.
     */
    class LoginCallback(
        private val event: ChangeIspServiceEvent,
        private val activity: MainActivity
    ) : ResponseCallback<LoginResult>() {
        override fun onSuccess(response: LoginResult) {
            // TextUtils.isEmpty is true for null or "", so only a non-empty IspServer selects ISP
            // mode and the first title; anything else clears the flag and uses the other title.
            if (!TextUtils.isEmpty(response.IspServer)) {
                event.isIspService = true
                event.title = "中山票税宝"
            } else {
                event.isIspService = false
                event.title = "普通服务器"
            }

            // The handler and cache reset come before the restart, so the relaunched activity sees
            // the new login handler and no stale cached data.
            ApiConfig.setLoginHandler(LoginSuccessHandler)
            CacheUtils.clearAll()
            activity.selectTab(0)
            val intent = activity.intent
            App.instance.resetState()
            // The activity's own intent is started again after App state is reset.
            // ChangeIspServiceActivity is started afterwards, carrying the event as its extra, so
            // it is launched last of the two.
            activity.startActivity(intent)

            val changeIntent = Intent(activity, ChangeIspServiceActivity::class.java)
            changeIntent.putExtra("ChangeIspServiceEvent", event)
            activity.startActivity(changeIntent)
        }
    }

    class CategoryMatchConfigCallback : ResponseCallback<GetCategoryMatchConfigResponse>() {
        override fun onSuccess(response: GetCategoryMatchConfigResponse) {
        }
    }

    class SpiderProvidersCallback : ResponseCallback<GetSpiderProvidersResponse>() {
        override fun onSuccess(response: GetSpiderProvidersResponse) {
            // The whole provider list is stored on UserManager before any download starts,
            // including providers without a CacheConfig.
            val providers = response.data
            UserManager.getInstance().providers = providers
            for (provider in providers) {
                if (!TextUtils.isEmpty(provider.CacheConfig)) {
                    // Each provider's code becomes a folder name under the cache root. A code that
                    // would leave that root is logged and skipped, and the loop moves on to the
                    // next provider.
                    if (!isSingleNameSegment(provider.Code)) {
                        Logger.log("EmailCrawlUILoginTask", "CacheConfig skipped, invalid provider code = " + provider.Code)
                        continue
                    }
                    val configUrl = provider.CacheConfig
                    // The zip name is the text after the last slash, e.g. "a/b/cfg.zip" gives
                    // "cfg.zip". With no slash, lastIndexOf returns -1, so the substring starts at
                    // 0 and the whole value is used.
                    val zipName = configUrl.substring(configUrl.lastIndexOf("/") + 1)
                    val folderPath = SessionUtils.cacheRootDir() + provider.Code
                    val file = File(folderPath)
                    Logger.log("EmailCrawlUILoginTask", "CacheConfig folder Path = " + file.absolutePath)
                    Logger.log("EmailCrawlUILoginTask", "CacheConfig folder IsExists = " + file.exists())

                    // Download when the cache is missing or empty; otherwise re-download only when the cached version is older than the provider's version
                    if (!FileUtils.isEmptyDir(folderPath)) {
                        val versionFile = File(folderPath + File.separator + "version.json")
                        // A non-empty folder without version.json is left as it is, and nothing is
                        // downloaded for it.
                        if (versionFile.exists()) {
                            val content: String = CrawlFileUtil.read(versionFile)
                            val type = object : TypeToken<Map<String, String>>() {}.type
                            val data: Map<String, String> = JsonUtils.gson().fromJson(content, type)
                            // The file must hold a "version" key with an integer string, because
                            // getValue and toInt throw otherwise.
                            val versionStr = data.getValue("version")
                            val version = versionStr.toInt()

                            // With {"version":"3"} cached and CacheVersion 5, 3 < 5 triggers a
                            // fresh download. With CacheVersion 3 the cached copy is kept.
                            if (version < provider.CacheVersion) {
                                file.delete()
                                SessionUtils.downloader().download(provider.CacheConfig, SessionUtils.baseUrl(), zipName,
                                    VersionedDownloadCallback(folderPath, "version", provider, "version.json"))
                            }
                        }
                    } else {
                        SessionUtils.downloader().download(provider.CacheConfig, SessionUtils.baseUrl(), zipName,
                            VersionedDownloadCallback(folderPath, "version", provider, "version.json"))
                    }
                }
            }
        }

        /**
         * Accepts a single path segment: "." and "..", and any name containing '/' or the platform
         * separator, return false. A null name returns true.
         */
        private fun isSingleNameSegment(name: String?): Boolean {
            if (name == null) {
                return true
            }
            return name != "." && name != ".." &&
                name.indexOf('/') < 0 && name.indexOf(File.separatorChar) < 0
        }

        class DownloadCallback internal constructor(
            private val folderPath: String,
            private val key: String?,
            private val provider: SpiderProvider,
            private val fileName: String?
        ) : SessionUtils.DownloadListener {
            /**
             * Extracts the downloaded zip into folderPath, then writes the JSON form of null into
             * fileName.
             */
            override fun onDownloadSuccess(filePath: String?) {
                try {
                    val file = File(folderPath)
                    if (!file.mkdirs()) {
                        file.createNewFile()
                    }
                    Logger.log("EmailCrawlUILoginTask", "CacheConfig folderPath = " + folderPath);
                    ZipUtils.extract(File(filePath), folderPath)
                    CrawlFileUtil.write(File(folderPath, fileName!!), CrawlJsonUtil.toJson(null))
                } catch (e: Exception) {
                    Logger.log("main", " Exception = " + e.message)
                }
            }

            override fun onDownloadFailed() {
                // 下载失败
            }

            override fun onProgress(progress: Int) {

            }
        }
        /**
         * Completes the download path started in SpiderProvidersCallback. Its key and fileName are
         * the "version" and "version.json" that the version check reads.
         */
        class VersionedDownloadCallback internal constructor(
            private val folderPath: String,
            private val key: String,
            private val provider: SpiderProvider,
            private val fileName: String
        ) : SessionUtils.DownloadListener {
            override fun onDownloadSuccess(filePath: String?) {
                try {
                    val file = File(folderPath)
                    if (!file.mkdirs()) {
                        file.createNewFile()
                    }
                    Logger.log("EmailCrawlUILoginTask", "CacheConfig folderPath = " + folderPath);
                    Logger.log("EmailCrawlUILoginTask", "CacheConfig folder IsExists = " + File(folderPath).exists());
                    // The zip is extracted before the version file is written, so the written
                    // version replaces any version.json inside the archive.
                    ZipUtils.extract(File(filePath), folderPath)
                    // Writes {key: CacheVersion} as text, e.g. {"version":"5"}, which the next
                    // comparison parses with toInt.
                    val contentMap: MutableMap<String, String> = LinkedHashMap()
                    contentMap[key] = provider.CacheVersion.toString()
                    // A failure anywhere in extraction or writing is caught and logged. No version
                    // file is then written by this step.
                    CrawlFileUtil.write(File(folderPath, fileName), CrawlJsonUtil.toJson(contentMap))
                } catch (e: Exception) {
                    Logger.log("main", " Exception = " + e.message)
                }
            }

            override fun onDownloadFailed() {
                // 下载失败
            }

            override fun onProgress(progress: Int) {

            }
        }
    }

    /**
     * A null response or null Data stores nothing.
     */
    class ConfigCallback : ResponseCallback<GetConfigResponse?>() {
        override fun onSuccess(response: GetConfigResponse?) {
            if (response != null && response.Data != null) {
                // Each entry is tested against every key by exact, case-sensitive match. Unknown
                // keys are ignored. If a key repeats, later entries overwrite earlier ones, since
                // the setters run in list order.
                for (model in response.Data) {
                    if (model.Key == "PRIVACY_POLICY_URL") {
                        SharedPrefsManager.getInstance().setPrivacyPolicyUrl(model.Value)
                    }
                    if (model.Key == "USER_USE_AGREEMENT_URL") {
                        SharedPrefsManager.getInstance().setUserAgreementUrl(model.Value)
                    }
                    if (model.Key == "AlipayInvoiceMatchs") {
                        SharedPrefsManager.getInstance().setAlipayInvoiceMatchs(model.Value)
                    }
                    if (model.Key == "ALIPAY_URL") {
                        SharedPrefsManager.getInstance().setAlipayUrl(model.Value)
                    }
                    if (model.Key == "EINVOICE_HELP_URL") {
                        SharedPrefsManager.getInstance().setEinvoiceHelpUrl(model.Value)
                    }
                    if (model.Key == "TAX_ROBOT_URL") {
                        SharedPrefsManager.getInstance().setTaxRobotUrl(model.Value)
                    }
                    if (model.Key == "IMPORT_INVOICE_HELP_URL") {
                        SharedPrefsManager.getInstance().setImportInvoiceHelpUrl(model.Value)
                    }
                    if (model.Key == "HELP_FEEDBACK_URL") {
                        SharedPrefsManager.getInstance().setHelpFeedbackUrl(model.Value)
                    }
                    if (model.Key == "EMAIL_TIP_URL") {
                        SharedPrefsManager.getInstance().setEmailTipUrl(model.Value)
                    }
                    if (model.Key == "SHORT_MESSAGE_INVOICE_HELP_URL") {
                        SharedPrefsManager.getInstance().setShortMessageInvoiceHelpUrl(model.Value)
                    }
                    if (model.Key == "PsbServiceQQ") {
                        SharedPrefsManager.getInstance().setPsbServiceQq(model.Value)
                    }
                    if (model.Key == "invoiceValidateUrl") {
                        SharedPrefsManager.getInstance().setInvoiceValidateUrl(model.Value)
                    }
                    if (model.Key == "RSAPublicKey") {
                        SharedPrefsManager.getInstance().setRsaPublicKey(model.Value)
                    }
                }
            }
        }
    }

    /**
     * Saves providers only when Data is present. Crawling is then enabled only if the preference
     * already allows it.
     */
    class EmailProvidersCallback : ResponseCallback<GetEmailProvidersResponse?>() {
        override fun onSuccess(response: GetEmailProvidersResponse?) {
            if (response?.Data != null) {
                InvoiceEmailProviderDao.saveProviders(response)
                if (SharedPrefsManager.getInstance().isEmailCrawlEnabled()) {
                    // Handler() binds to the calling thread's Looper, so this must run on a thread
                    // that has one. The crawl is enabled 5000 ms later.
                    Handler().postDelayed({ enableEmailCrawl() }, 5000)
                }
            }
        }

        private fun enableEmailCrawl() {
            EmailCrawlHelper.getInstance().setEnabled(true)
        }
    }



}
