/*
 * Holds the UI action configuration tree in one in-memory field. The field is filled lazily from
 * the page saved under "UIActionConfigs" while it is null, and it is replaced whenever a server
 * fetch succeeds. fetchConfigs requests the "tabs" and "features" types, runs the caller's
 * callback, then stores and saves the response. findByUiType scans Data by UIType and findFeature
 * scans Features by Code, and each returns the first match.
 */
package ltd.deepblue.eip.api

import android.text.TextUtils
import ltd.deepblue.eip.api2.ConfigApi
import ltd.deepblue.eip.database.PageCache
import ltd.deepblue.eip.http.model.config.UIActionItem
import ltd.deepblue.eip.http.observer.BaseObserver
import ltd.deepblue.eip.http.request.config.GetUIActionConfigsRequest
import ltd.deepblue.eip.http.response.config.GetUIActionConfigsTreeResponse
import ltd.deepblue.eip.util.GsonUtils
import ltd.deepblue.eip.util.LoginTransformers

/**
 * UI 操作配置缓存。
 *
 * - 内存缓存在 [cachedResponse]
 * - 持久化为 key "UIActionConfigs" 的 JSON
 * - 拉取入口 [fetchConfigs]：调 [ConfigApi] 拉服务器，回调里更新缓存并落盘
 * - 查询方法 [findByUiType] / [showToast]：按 uiType / Code 取配置项
 */
object UiActionConfigCache {

    /**
     * Shared by every method here; it stays null until it is set, fetched or loaded from the saved
     * page.
     */
    private var cachedResponse: GetUIActionConfigsTreeResponse? = null

    fun setCachedResponse(response: GetUIActionConfigsTreeResponse?) {
        cachedResponse = response
    }

    fun getConfigs(): GetUIActionConfigsTreeResponse? = cachedResponse

    /**
     * The block runs only from onSuccess and before the cache is updated, so calling getConfigs
     * inside it still returns the previous response.
     */
    fun fetchConfigs(block: (GetUIActionConfigsTreeResponse) -> Unit) {
        val request = GetUIActionConfigsRequest().apply {
            uiTypes.add("tabs")
            uiTypes.add("features")
        }
        ConfigApi.getService().getUIActionConfigsTree(request)
            .compose(LoginTransformers.ioToMainTransformer())
            .subscribeWith(object : BaseObserver<GetUIActionConfigsTreeResponse>() {
                override fun onSuccess(response: GetUIActionConfigsTreeResponse) {
                    block(response)
                    setCachedResponse(response)
                    // Serializes the response just stored, so the saved page matches memory for a
                    // later reload.
                    PageCache.savePage("UIActionConfigs", GsonUtils.toJson3(getConfigs()))
                }
            })
    }

    fun findByUiType(uiType: String?): UIActionItem? {
        // Null and empty strings both return null without reading the cache.
        if (TextUtils.isEmpty(uiType)) return null
        (loadResponseOrNull() ?: return null).Data.forEach { item ->
            if (item.UIType == uiType) return item
        }
        return null
    }

    fun loadResponse(): GetUIActionConfigsTreeResponse {
        // Throws NullPointerException when neither memory nor the saved page yields a response.
        return loadResponseOrNull()!!
    }

    private fun loadResponseOrNull(): GetUIActionConfigsTreeResponse? {
        if (cachedResponse == null) {
            // Runs only while the field is null, so after one successful parse the saved page is
            // not read again.
            cachedResponse = GsonUtils.fromJsonSafely(
                PageCache.loadPageForUser("UIActionConfigs", true),
                GetUIActionConfigsTreeResponse::class.java
            )
        }
        // Null if neither memory nor the saved page produced a response.
        return cachedResponse
    }

    /**
     * Returns the first feature whose Code equals code, or null when features is null or nothing
     * matches.
     */
    fun findFeature(code: String?): UIActionItem? {
        var item: UIActionItem? = null
        val response = loadResponseOrNull() ?: return null
        if (response.Features == null) return null
        for (feature in response.Features!!) {
            // A null code matches a feature whose Code is also null.
            if (feature.Code == code) {
                item = feature
                break
            }
        }
        return item
    }
}
