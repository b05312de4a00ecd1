/*
 * Builds a crawl task definition from an XML document and keeps per-task cookies in memory and in
 * cache files. The constructor parses the root's Consts parameters into a constant map and turns
 * the children of Steps and EndSteps into Step objects in document order. Cookies are keyed by the
 * hash of a CacheKey: getCookies loads them lazily from the cache file, and saveCookie updates the
 * in-memory map and rewrites or deletes that file. createTask merges constants, stored cookies and
 * caller parameters into one map for a new CrawlTask.
 */
package app.task

import android.text.TextUtils
import app.cache.util.CookieStore
import app.cache.util.FileCache
import app.cache.util.GsonUtils
import app.eip.step.CodecStep
import app.eip.step.ConditionStep
import app.eip.step.CookieStep
import app.eip.step.CrawlResultStep
import app.eip.step.DataLoopStep
import app.eip.step.DelayStep
import app.eip.step.DownloadStep
import app.eip.step.EmailInvoiceStep
import app.eip.step.ExtractStep
import app.eip.step.FileDownloaderStep
import app.eip.step.FilterStep
import app.eip.step.JavascriptStep
import app.eip.step.LogStep
import app.eip.step.PdfInvoiceStep
import app.eip.step.ProgressStep
import app.eip.step.StartTaskStep
import app.eip.step.Step
import app.eip.step.StreamInvokeStep
import app.eip.step.UserParamStep
import app.eip.step.XmlToJsonStep
import app.eip.step.XsltTransformStep
import app.task.model.CacheKey
import common.util.log.Logger
import java.io.StringReader
import org.dom4j.Element
import org.dom4j.io.SAXReader

class TaskFlow(xml: String) {
    /**
     * Name-to-text pairs from the Consts section, copied into every task made by createTask.
     */
    private val parameters = HashMap<String, String>()
    val steps = ArrayList<Step>()
    val endSteps = ArrayList<Step>()
    /**
     * In-memory cookie maps keyed by CacheKey.computeHash(), filled by getCookies from the cache
     * file or by saveCookie.
     */
    private val cookiesByTask = HashMap<String, MutableMap<String, String>>()

    companion object parser {
        // Attribute and tag names the parser looks up in the task XML.
        private var idAttribute = "Id"
        private var nameAttribute = "Name"
        private var cookieUrlAttribute = "CookieUrl"
        private var constsTag = "Consts"
        private var parameterTag = "Parameter"

        // Creates a step for each child element by its tag name; unknown tags are skipped
        fun parseSteps(rootElement: Element, steps: MutableList<Step>) {
            // Steps are appended in the order their elements appear, so list order is
            // execution-definition order.
            for (definition in rootElement.elements()) {
                var step: Step? = null
                Logger.debug("definition",definition.name)
                when (definition.name) {
                    "CrawlResult" ->  step = CrawlResultStep()
                    "Progress" -> step = ProgressStep()
                    "Condition" -> step = ConditionStep()
                    "Download" ->  step = DownloadStep()
                    "Filter" ->  step = FilterStep()
                    "DataLoop" ->  step = DataLoopStep()
                    "Delay" -> step = DelayStep()
                    "XsltTransform" ->  step = XsltTransformStep()
                    "XmlToJson" ->  step = XmlToJsonStep()
                    "EipTransform" ->  step = ExtractStep()
                    "EmailInvoice" ->  step = EmailInvoiceStep()
                    "PdfInvoice" ->  step = PdfInvoiceStep()
                    "Javascript" ->  step = JavascriptStep()
                    "Codec" ->  step = CodecStep()
                    "Log" ->  step = LogStep()
                    "SetCookies" ->  step = CookieStep()
                    "SetUserParam" ->  step = UserParamStep()
                    "StartTask" ->  step = StartTaskStep()
                    "FileDownloader" ->  step = FileDownloaderStep()
                    "StreamInvoice" ->  step = StreamInvokeStep()
                }
                if(step != null) {
                    step.parse(definition)
                    steps.add(step)
                }
            }
        }
    }

    init {
        parse(xml)
    }

    fun parse(xmlStr: String): Boolean {
        val reader = SAXReader()
        // Stops the SAX reader from resolving external general and parameter entities declared in
        // the task XML.
        reader.setFeature("http://xml.org/sax/features/external-general-entities", false)
        reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false)
        val document = reader.read(StringReader(xmlStr))
        val taskNode = document.rootElement
        // The root must carry Id, Name and CookieUrl attributes; a missing one makes attribute()
        // return null and the .value access throw.
        taskNode.attribute(idAttribute).value
        taskNode.attribute(nameAttribute).value
        taskNode.attribute(cookieUrlAttribute).value
        val consts = taskNode.element(constsTag)
        if (consts != null) {
            // A repeated parameter name overwrites the earlier value, so the last Parameter
            // element wins.
            for (node in consts.elements(parameterTag)) {
                val name = node.attribute(nameAttribute).value
                val value = node.text
                Logger.debug("=====", name +"," +value)
                this.parameters[name] = value
            }
        }
        // Either section may be absent, leaving the matching list empty.
        val steps = taskNode.element("Steps")
        val endSteps = taskNode.element("EndSteps")
        if (steps != null) parseSteps(steps, this.steps)
        if (endSteps != null) parseSteps(endSteps, this.endSteps)
        return true
    }

    fun saveCookie(taskInfo: CacheKey, key: String, value: String?) {
        val taskHash = taskInfo.computeHash()
        val cacheFile = FileCache.cacheFile(taskInfo)
        val cookies: MutableMap<String, String>?
        if (TextUtils.isEmpty(value)) {
            cookies = cookiesByTask[taskHash]
            cookies?.remove(key)
        } else {
            if (this.cookiesByTask.containsKey(taskHash)) {
                cookies = cookiesByTask[taskHash]
            } else {
                // LinkedHashMap keeps cookies in insertion order in the written JSON.
                cookies = LinkedHashMap()
                cookiesByTask[taskHash] = cookies
            }
            cookies?.put(key, value!!)
        }
        // Cookies are null when an empty value is saved for a hash with no in-memory map; then, as
        // with an emptied map, the cache file is deleted rather than written.
        if (cookies == null || cookies.size == 0) {
            if (cacheFile.exists()) cacheFile.delete()
            return
        }
        val content = GsonUtils.mapToJson(cookies)
        FileCache.writeFile(cacheFile, content)
    }

    fun getCookies(taskInfo: CacheKey): MutableMap<String,String>? {
        val taskHash = taskInfo.computeHash()
        // Memory wins over the file once a hash has been loaded or saved.
        if (this.cookiesByTask.containsKey(taskHash)) {
            return cookiesByTask[taskHash]
        }
        val cacheFile = FileCache.cacheFile(taskInfo)
        if (cacheFile.exists()) {
            val content = FileCache.readFile(cacheFile)
            val cookies = GsonUtils.parseMap<String>(content)
            cookiesByTask[taskHash] = cookies
            return cookies
        }
        // This empty map is not stored in cookiesByTask, so changes to it are not persisted by
        // saveCookie.
        return HashMap()
    }

    /**
     * Later writes overwrite earlier ones: constants, then stored cookies, then caller parameters.
     * With const a=1, cookie a=2 and parameter a=3, the task sees a="3".
     */
    fun createTask(platform: String, userId: String, parameters: Map<String,Any>, cookiesJar: CookieStore): CrawlTask {
        val consts = HashMap<String, String>()
        for (entry in this.parameters.entries)
            consts[entry.key] = entry.value
        val cookies = getCookies(CacheKey(platform, userId))
        if (cookies != null) {
            for (entry in cookies.entries) consts[entry.key] = entry.value
        }
        for(entry in parameters.entries) {
            // Non-string values are converted with toString, e.g. the Int 7 becomes "7".
            consts.put(entry.key, entry.value.toString())
        }
        return CrawlTask(platform, userId, consts, cookiesJar, this)
    }
}
