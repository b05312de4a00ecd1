/*
 * Runs an invoice search screen: it takes a GetInvoicesRequest from its launch intent, shows that
 * request's filters on the keyword box, the option rows, the advanced panel and the date label,
 * and rewrites the request as the user changes any of them. Each change ends in fetchInvoices,
 * which numbers the query so that only the latest answer updates the result count and the items
 * list. The request, the startDate and endDate strings and the items list are shared by all
 * listeners and must stay in step with the labels. Pressing search posts the request and items
 * over EventBus and closes the screen; leaving any other way asks SessionCache to remove the items
 * kept under pageId.
 */
package ltd.deepblue.eip.ui.activity

import android.app.Activity
import android.content.Intent
import android.databinding.ViewDataBinding
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.orhanobut.logger.Logger
import com.umeng.analytics.MobclickAgent
import java.util.Date
import java.util.concurrent.ThreadLocalRandom
import ltd.deepblue.eip.database.InvoiceQuery
import ltd.deepblue.eip.http.observer.BaseObserver
import ltd.deepblue.eip.event.message.InvoiceQueryHolder
import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel
import ltd.deepblue.eip.http.request.invoice.GetInvoicesRequest
import ltd.deepblue.eip.http.response.invoice.GetInvoicesResponse
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity
import ltd.deepblue.eip.util.DateUtils
import ltd.deepblue.eip.util.LoginTransformers
import ltd.deepblue.eip.util.ResourceUtils
import ltd.deepblue.eip.session.SessionCache
import ltd.deepblue.eip.util.ToastUtils
import ltd.deepblue.eip.util.ViewAnimations
import ltd.deepblue.eip.view.SearchLayout
import ltd.deepblue.eip.view.dialog.CalendarDialog
import ltd.deepblue.eip.view.popup.InvoiceSearchPopup
import ltd.deepblue.eip.widget.calendarView.CalendarDay
import ltd.deepblue.eip.widget.calendarView.CalendarDayFactory
import ltd.deepblue.eip.widget.calendarView.CalendarView
import ltd.deepblue.wallet.R
import net.cachapa.expandablelayout.ExpandableLayout
import net.cachapa.expandablelayout.ExpandableLayoutListener
import org.greenrobot.eventbus.EventBus

class SearchActivity1 : DataBindingActivity<ViewDataBinding>() {
	/**
	 * Replaced only in setUpViews from the intent; every listener changes this same request, so
	 * the one posted on search carries all filter changes.
	 */
	var request: GetInvoicesRequest
		get() = _request
		private set(request) {
			_request = request
		}
	/**
	 * Starts as the simple class name and takes the caller's page name when the incoming request
	 * has one; the search button clears SessionCache items under this name.
	 */
	var pageName:String = SearchActivity1::class.java.simpleName

	var filterPopup: InvoiceSearchPopup? = null
	/**
	 * Holds the newest query's invoices and is the list handed over in InvoiceQueryHolder on
	 * search.
	 */
	var items = ArrayList<InvoiceItemModel>()
	/**
	 * Range ends as DateUtils.formatDate strings; an empty string means no range, and both must be
	 * non-empty for a custom range to count.
	 */
	var startDate = ""
	var endDate = ""
	private var _request = GetInvoicesRequest()
	/**
	 * Set only by the search button; it stops onDestroy from removing the pageId cache entry.
	 */
	var isSearch = false
	override fun getLayoutId(): Int {
		return R.layout.activity_search2
	}

	override fun initData() {
		setUpViews()
	}

	private fun setUpViews() {
		if (intent != null) {
			// The cast is to a non-null type, so the launcher must put a GetInvoicesRequest under
			// EXTRA_DATA, as start does.
			request = intent.getSerializableExtra(EXTRA_DATA) as GetInvoicesRequest
			// Null dates become empty strings so the later isEmpty checks read them as no range.
			startDate = if (request.StartDate != null) request.StartDate else ""
			endDate = if (request.EndDate != null) request.EndDate else ""
		}

		findViewById<ImageView>(R.id.mBtnBack).setOnClickListener(object : View.OnClickListener {
			override fun onClick(v: View?) {
				finish()
				MobclickAgent.onEvent(activity, "click", "搜索页-返回键")
			}
		})

		var textWatcher = object : TextWatcher {
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
			// Every text change, including setText from restoreSearchState and the clear button,
			// shows or hides the clear button, copies the whole text into the keyword and starts a
			// query; typing five characters starts five queries, and the query counter keeps only
			// the last answer.
			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
				val editText = findViewById<EditText>(R.id.mEtSearch)
				val keyword = editText.text.toString()
				if (TextUtils.isEmpty(keyword)) {
					val button = findViewById<ImageButton>(R.id.btn_clear)
					button.visibility = View.GONE
				} else {
					val button = findViewById<ImageButton>(R.id.btn_clear)
					button.visibility = View.VISIBLE
				}
				request.setKeyword(keyword)
				MobclickAgent.onEvent(activity, "click", "搜索页-关键字")
				fetchInvoices()
			}

			override fun afterTextChanged(s: Editable?) {}
		}
		findViewById<EditText>(R.id.mEtSearch).addTextChangedListener(textWatcher)

		//初始化时间日期
		val llDate = findViewById<SearchLayout>(R.id.LLDate)
		llDate.populateList(dateOptions)
		llDate.setMOnItemClickListener(object : SearchLayout.OnItemClickListener {
			// First strips a trailing two-character 添加 from every label, then adds it to the
			// tapped one unless it is 全部, so at most one label carries it; tapping 本月 after 本周
			// turns 本周添加 back into 本周 and 本月 into 本月添加. DateMode gets the plain option text.
			override fun onItemClick(i: Int, view: View, text: String) {
				val childCount = findViewById<SearchLayout>(R.id.LLDate).getChildCount()
				for (a in 0 until childCount) {
					val tvContent = findViewById<SearchLayout>(R.id.LLDate).getChildAt(a).findViewById<TextView>(R.id.btn_content)
					if (tvContent.text.endsWith("添加")) {
						tvContent.text = tvContent.text.subSequence(0, tvContent.text.length - 2).toString()
					}
				}
				val tvContent = findViewById<SearchLayout>(R.id.LLDate).getChildAt(i)
					.findViewById<TextView>(R.id.btn_content)
				if ("全部" != text) tvContent.text = String.format("%s添加", text)
				MobclickAgent.onEvent(activity, "click", "搜索页-" + tvContent.text)
				request.DateMode = (text)
				fetchInvoices()
			}
		})
		//初始化属性
		val llShuXing = findViewById<SearchLayout>(R.id.LLShuXing)
		llShuXing.populateList(invoiceTypes)
		llShuXing.setMOnItemClickListener(object : SearchLayout.OnItemClickListener {
			override fun onItemClick(i: Int, view: View, text: String) {
				// The tap index becomes the property string: 全部 is 0, 单位发票 1, 家庭发票 2;
				// restoreSearchState parses it back into the same index.
				request.invoiceProperty = (i.toString())
				MobclickAgent.onEvent(activity, "click", "搜索页-" + text)
				fetchInvoices()
			}
		})
		//初始化发票状态
		var llState = findViewById<SearchLayout>(R.id.LLInvoiceState)
		llState.populateList(invoiceStatusOptions)
		llState.setMOnItemClickListener(object : SearchLayout.OnItemClickListener {
			override fun onItemClick(i: Int, view: View, text: String) {
				MobclickAgent.onEvent(activity, "click", "搜索页-" + text)
				// Stored one below the index, so 全部 gives -1 and 未报销 0; restoreSearchState adds 1
				// back and skips negative values.
				request.invoiceStatus = (i - 1)
				fetchInvoices()
			}
		})
		//初始化打印状态
		var llHasPrint = findViewById<SearchLayout>(R.id.LLHasPrint)
		llHasPrint.populateList(printStatusOptions)
		llHasPrint.setMOnItemClickListener(object : SearchLayout.OnItemClickListener {
			override fun onItemClick(i: Int, view: View, text: String) {
				// Same shift as the status row but as a string: 全部 is "-1", 未打印 "0", 已打印 "1".
				request.hadPrint = ((i - 1).toString())
				MobclickAgent.onEvent(activity, "click", "搜索页-" + text)
				fetchInvoices()
			}
		})
		//初始化开票日期
		var llInvoiceDate = findViewById<SearchLayout>(R.id.LLInvoiceDate)
		llInvoiceDate.populateList(invoiceDateGroups)
		llInvoiceDate.setMOnItemClickListener(object : SearchLayout.OnItemClickListener {
			override fun onItemClick(i: Int, view: View, text: String) {
				// The group number is the index in invoiceDateGroups, 0 for 全部 up to 7 for 去年,
				// matching the numbers restoreSearchState switches on.
				request.InvoiceDateGroup = (i)
				// Each named period computes its range and returns, because setDateRange already
				// fetches; only 全部, or a label not listed here, reaches the reset below.
				when (text) {
					"本周" -> {
						MobclickAgent.onEvent(activity, "click", "搜索页-本周")
						val startDate = DateUtils.getWeekStart()
						val endDate = DateUtils.getTodayEnd()
						setDateRange(startDate, endDate)
						return
					}
					"本月" -> {
						MobclickAgent.onEvent(activity, "click", "搜索页-本月")
						val startDate = DateUtils.getMonthStart()
						val endDate = DateUtils.getTodayEnd()
						setDateRange(startDate, endDate)
						return
					}
					"上月" -> {
						MobclickAgent.onEvent(activity, "click", "搜索页-上月")
						val startDate = DateUtils.getLastMonthStart()
						val endDate = DateUtils.getLastMonthEnd()
						setDateRange(startDate, endDate)
						return
					}
					"本季" -> {
						MobclickAgent.onEvent(activity, "click", "搜索页-本季")
						val startDate = DateUtils.getCurrentQuarter().start
						// This branch ends the range at the current moment, while
						// restoreSearchState labels group 5 with the quarter's own end.
						val endDate = Date()
						setDateRange(startDate, endDate)
						return
					}
					"上季" -> {
						MobclickAgent.onEvent(activity, "click", "搜索页-上季")
						val quarterRange = DateUtils.getLastQuarter()
						val startDate = quarterRange.start
						val endDate = quarterRange.end
						setDateRange(startDate, endDate)
						return
					}
					"今年" -> {
						MobclickAgent.onEvent(activity, "click", "搜索页-今年")
						val startDate = DateUtils.getYearStart()
						val endDate = DateUtils.getTodayEnd()
						setDateRange(startDate, endDate)
						return
					}
					"去年" -> {
						MobclickAgent.onEvent(activity, "click", "搜索页-去年")
						val startDate = DateUtils.getLastYearStart()
						val endDate = DateUtils.getLastYearEnd()
						setDateRange(startDate, endDate)
						return
					}
				}
				// Clearing both strings and the request dates drops any period or custom range
				// before the fetch.
				val textView = findViewById<TextView>(R.id.tv_invoice_date)
				textView.text = resources.getText(R.string.eip_str_search_date_pick)
				startDate = ""
				endDate = ""
				request.setStartDate(startDate)
				request.setEndDate(endDate)
				fetchInvoices()
			}
		})


		//高级筛选的显示和隐藏

		var relativeSearch = findViewById<RelativeLayout>(R.id.relative_search)
		relativeSearch.setOnClickListener(object : View.OnClickListener {
			override fun onClick(v: View?) {
				MobclickAgent.onEvent(activity, "click", "搜索页-高级筛选")
				findViewById<ExpandableLayout>(R.id.expand_search).toggle()
			}
		})

		var expandableLayout = findViewById<ExpandableLayout>(R.id.expand_search)
		// Rotates view_expand after each finished expand or collapse, so the arrow follows the
		// panel whether a tap or restoreSearchState toggled it.
		expandableLayout.setListener(object : ExpandableLayoutListener {


			override fun onExpanded() {
				ViewAnimations.rotateDown(findViewById<View>(R.id.view_expand))

			}

			override fun onCollapsed() {
				ViewAnimations.rotateUp(findViewById<View>(R.id.view_expand))

			}

		})

		//开票日期的选择
		var dateLayout = findViewById<LinearLayout>(R.id.relative_date_pick)
		dateLayout.setOnClickListener(object : View.OnClickListener {
			override fun onClick(v: View?) {
				// A new dialog per tap; applyCalendarRange runs before show to mark the current
				// range when both dates are set.
				val dialog = CalendarDialog(this@SearchActivity1)
				applyCalendarRange(dialog)
				dialog.show()
				val calendarView = dialog.findViewById<CalendarView>(R.id.calendarView)
				calendarView.setOnCalendarRangeSelectListener(object : CalendarView.OnCalendarRangeSelectListener {
					override fun onDaySelected(day: CalendarDay?) {}
					override fun onRangeDayChanged(calendarDay: CalendarDay?, isStart: Boolean) {}
					override fun onRangeSelected(calendarDay: CalendarDay?, isStart: Boolean) {
						// With isStart false the day is stored as the range start and a toast asks
						// for the end; with isStart true it becomes the end, the label and request
						// take both dates, the group goes to 0 and the group row is cleared so the
						// custom range stands alone.
						if (!isStart) {
							ToastUtils.getInstance().show("请选择结束日期")
							val date = Date(calendarDay!!.getTimeInMillis())
							startDate = (DateUtils.formatDate(date))
						} else {
							val date = Date(calendarDay!!.getTimeInMillis())
							endDate = (DateUtils.formatDate(date))
							val textView = findViewById<TextView>(R.id.tv_invoice_date)
							textView.text = (String.format("%s 至 %s", startDate, endDate))
							dialog.dismiss()
							request.setStartDate(startDate)
							request.setEndDate(endDate)
							MobclickAgent.onEvent(activity, "click", "搜索页-开票日期选择")
							request.InvoiceDateGroup = (0)
							findViewById<SearchLayout>(R.id.LLInvoiceDate).setSelectedIndex(-1)
							fetchInvoices()
						}
					}
				})
			}
		})
		findViewById<LinearLayout>(R.id.mBtnFilter).setOnClickListener(object : View.OnClickListener {
			override fun onClick(view: View) {
				val keywordType = request.KeywordType
				// Built on each press with the current KeywordType.
				filterPopup = InvoiceSearchPopup(view, keywordType)
				filterPopup?.show(view)
				filterPopup?.setListener(object : InvoiceSearchPopup.OnSearchItemClickListener {
					override fun onItemClick(i: Int, view: View) {
						// When the tapped row is a ViewGroup, its first child is taken as the
						// TextView label; that label is shown and saved as KeywordTypeName so
						// restoreSearchState can show it again.
						if (view is ViewGroup) {
							val textView = view.getChildAt(0) as TextView
							val mTvFilterName = findViewById<TextView>(R.id.mTvFilterName)
							mTvFilterName.text = (textView.text)
							request.KeywordTypeName = textView.text.toString()
						}
						request.KeywordType = (i)
						Log.d("====", i.toString())
						MobclickAgent.onEvent(activity, "click", "搜索页-" + findViewById<TextView>(R.id.mTvFilterName).text)
						fetchInvoices()
					}
				})
				filterPopup?.show(view)
			}
		})
		findViewById<TextView>(R.id.mBtnSearch).setOnClickListener(object : View.OnClickListener {
			override fun onClick(view: View?) {
				// The cache entry under the caller's pageName is removed and isSearch set before
				// finish, so onDestroy then leaves the pageId entry in place; the holder carries
				// the request and the latest items.
				SessionCache.getInstance().removeInvoiceItems(pageName)
				isSearch = true
				val holder = InvoiceQueryHolder()
				holder.request = (request)
				holder.items = (items)
				EventBus.getDefault().post(holder)
				MobclickAgent.onEvent(activity, "click", "搜索页-搜索")
				finish()
			}
		})

		findViewById<ImageButton>(R.id.btn_clear).setOnClickListener(object : View.OnClickListener {
			override fun onClick(v: View?) {
				val etSearch = findViewById<EditText>(R.id.mEtSearch)
				// Emptying the box goes through the text watcher, which hides this button, clears
				// the keyword and fetches again.
				etSearch.setText(null)

			}
		})
		// Restore runs while request.pageName still holds the caller's value; setting the keyword
		// text here can already start a query through the watcher.
		restoreSearchState()

		// A caller-supplied page name replaces the default, then request.pageName is replaced by
		// this screen's own pageId.
		if (!TextUtils.isEmpty(request.pageName)) {
			this.pageName = request.pageName
		}
		// The id is the full class name plus a random number from 0 to 999, such as the class name
		// followed by 437; onDestroy uses it to remove this screen's cache entry.
		this.pageId = SearchActivity1::class.java.name+ThreadLocalRandom.current().nextInt(0,1000)
		request.pageName= this.pageId

		//初始化数据
		fetchInvoices()
	}

	private var pageId: String = SearchActivity1::class.java.simpleName

	/**
	 * Maps the stored request back onto the controls; each row stores its index in its own
	 * encoding, so each step here undoes that encoding.
	 */
	private fun restoreSearchState() {
		//时间日期
		val dateMode = request.DateMode
		// DateMode must be one of dateOptions; its index selects the chip, which gets the 添加
		// suffix unless it is 全部.
		if (dateMode != null && dateMode.length > 0) {
			val index = dateOptions.indexOf(dateMode)
			findViewById<SearchLayout>(R.id.LLDate).setSelectedIndex(index)
			val tvContent = findViewById<SearchLayout>(R.id.LLDate).getChildAt(index)
				.findViewById<TextView>(R.id.btn_content)
			if ("全部" != dateOptions[index]) {
				tvContent.text = String.format("%s添加", dateOptions[index])
			}
			// The scroll waits 500 ms so layout can give the chips a width, and the offset assumes
			// equal widths: with 120-pixel chips and index 3 it scrolls to 360.
			findViewById<HorizontalScrollView>(R.id.horizontalScrollView).postDelayed(Runnable {
				val hsv = findViewById<HorizontalScrollView>(R.id.horizontalScrollView)
				hsv.smoothScrollTo(tvContent.width * index, 0)
			}, 500)
		}

		//属性
		val invoiceProperty = request.invoiceProperty
		if (invoiceProperty != null && invoiceProperty.length > 0) {
			// Integer.valueOf throws on a non-numeric string, so invoiceProperty must be a decimal
			// index.
			val index = Integer.valueOf(invoiceProperty)
			val v = findViewById<SearchLayout>(R.id.LLShuXing)
			v.setSelectedIndex(index)
		}

		// 发票状态
		val invoiceStatus = request.invoiceStatus
		if (invoiceStatus >= 0) {
			val index = invoiceStatus + 1
			findViewById<SearchLayout>(R.id.LLInvoiceState).setSelectedIndex(index)
		}

		// 是否打印：全部，未打印，已打印
		val hadPrint = request.hadPrint
		if (hadPrint != null && hadPrint.length > 0) {
			// "-1" becomes index 0, 全部; "1" becomes 2, 已打印.
			val index = Integer.valueOf(hadPrint) + 1
			findViewById<SearchLayout>(R.id.LLHasPrint).setSelectedIndex(index)
		}

		// 开票日期：针对开票时间分组。1=本周，2=本月，3=上月，4=上季，5=本季，6=今年，7=去年
		val invoiceDateGroup = request.InvoiceDateGroup
		findViewById<SearchLayout>(R.id.LLInvoiceDate).setSelectedIndex(invoiceDateGroup)
		val tvContent = findViewById<SearchLayout>(R.id.LLInvoiceDate).getChildAt(invoiceDateGroup)
			.findViewById<TextView>(R.id.btn_content)
		findViewById<HorizontalScrollView>(R.id.horizontalScrollView2).postDelayed(Runnable {
			val hsv = findViewById<HorizontalScrollView>(R.id.horizontalScrollView2)
			hsv.smoothScrollTo(tvContent.width * invoiceDateGroup, 0)
		}, 500)
		// Toggles the advanced panel when a period group or a full custom range came in, so the
		// active date filter is in view.
		if (invoiceDateGroup != 0) {
			findViewById<ExpandableLayout>(R.id.expand_search).toggle()
		} else {
			if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
				findViewById<ExpandableLayout>(R.id.expand_search).toggle()
			}
		}

		// The startDate and endDate locals below shadow the fields, so every branch changes only
		// the label; the request's dates and this.startDate and this.endDate stay as received.
		val date: Date?
		val end: Date?
		var startDate: String?
		var endDate: String?
		when (invoiceDateGroup) {
			1 -> {
				date = DateUtils.getWeekStart()
				end = DateUtils.getTodayEnd()
				startDate = DateUtils.formatDate(date)
				endDate = DateUtils.formatDate(end)
				findViewById<TextView>(R.id.tv_invoice_date).text = String.format("%s 至 %s", startDate, endDate)
			}
			2 -> {
				date = DateUtils.getMonthStart()
				end = DateUtils.getTodayEnd()
				startDate = DateUtils.formatDate(date)
				endDate = DateUtils.formatDate(end)
				findViewById<TextView>(R.id.tv_invoice_date).text = String.format("%s 至 %s", startDate, endDate)
			}
			3 -> {
				date = DateUtils.getLastMonthStart()
				end = DateUtils.getLastMonthEnd()
				startDate = DateUtils.formatDate(date)
				endDate = DateUtils.formatDate(end)
				findViewById<TextView>(R.id.tv_invoice_date).text = String.format("%s 至 %s", startDate, endDate)
			}
			4 -> {
				val quarterRange2 = DateUtils.getLastQuarter()
				startDate = DateUtils.formatDate(quarterRange2.start)
				endDate = DateUtils.formatDate(quarterRange2.end)
				findViewById<TextView>(R.id.tv_invoice_date).text = String.format("%s 至 %s", startDate, endDate)
			}
			5 -> {
				val quarterRange1 = DateUtils.getCurrentQuarter()
				startDate = DateUtils.formatDate(quarterRange1.start)
				endDate = DateUtils.formatDate(quarterRange1.end)
				findViewById<TextView>(R.id.tv_invoice_date).text = String.format("%s 至 %s", startDate, endDate)
			}
			7 -> {
				date = DateUtils.getLastYearStart()
				end = DateUtils.getLastYearEnd()
				startDate = DateUtils.formatDate(date)
				endDate = DateUtils.formatDate(end)
				findViewById<TextView>(R.id.tv_invoice_date).text = String.format("%s 至 %s", startDate, endDate)
			}
			6 -> {
				date = DateUtils.getYearStart()
				end = DateUtils.getTodayEnd()
				startDate = DateUtils.formatDate(date)
				endDate = DateUtils.formatDate(end)
				findViewById<TextView>(R.id.tv_invoice_date).text = String.format("%s 至 %s", startDate, endDate)
			}
			else -> {
				// With no group, a pair of received dates shows as a custom range and the group
				// row is cleared; otherwise the label shows the pick prompt.
				if (!TextUtils.isEmpty(this.startDate) && !TextUtils.isEmpty(this.endDate)) {
					findViewById<SearchLayout>(R.id.LLInvoiceDate).setSelectedIndex(-1)
					findViewById<TextView>(R.id.tv_invoice_date).text = String.format("%s 至 %s", this.startDate, this.endDate)
				} else {
					findViewById<TextView>(R.id.tv_invoice_date).text = resources.getText(R.string.eip_str_search_date_pick)
				}
			}
		}

		// 关键字
		findViewById<EditText>(R.id.mEtSearch).setText(request.Keyword)
		//搜索类型
		val searchType = request.KeywordTypeName
		// An empty name keeps the layout's own filter label.
		if (!TextUtils.isEmpty(searchType)) {
			val textView = findViewById<TextView>(R.id.mTvFilterName)
			textView.text = (searchType)
		}
	}

	/**
	 * Marks the stored range on the dialog's calendar only when both strings are non-empty; the
	 * infix and evaluates both checks but gives the same result as &&.
	 */
	private fun applyCalendarRange(dialog: CalendarDialog) {
		if (!TextUtils.isEmpty(startDate) and !TextUtils.isEmpty(endDate)) {
			val startDay = CalendarDayFactory.fromDate(DateUtils.parseDate(startDate))
			val endDay = CalendarDayFactory.fromDate(DateUtils.parseDate(endDate))
			val calendarView = dialog.findViewById<CalendarView>(R.id.calendarView)
			calendarView.setSelectedRange(startDay, endDay)
		}
	}

	/**
	 * Used by the named-period taps: stores both ends as formatted strings, shows them as start 至
	 * end, copies them into the request and fetches.
	 */
	private fun setDateRange(startDate: Date, endDate: Date) {
		this.startDate = (DateUtils.formatDate(startDate))
		this.endDate = (DateUtils.formatDate(endDate))
		val textView = findViewById<TextView>(R.id.tv_invoice_date)
		textView.text = (String.format("%s 至 %s", this.startDate, this.endDate))
		request.setStartDate(this.startDate)
		request.setEndDate(this.endDate)
		fetchInvoices()
	}

	// Numbers the queries, so that an answer that comes after a newer query's is dropped.
	private var queries = 0

	private fun fetchInvoices() {
		// Pre-increment gives each query a number one above the last; if queries 1 and 2 are in
		// flight and the answer for 1 arrives after 2 started, its observer sees 1 != 2 and
		// ignores it.
		val query = ++queries
		var disposable =

			InvoiceQuery.queryInvoicesByRequest(request)
				.compose(LoginTransformers.ioToMainTransformer())
				.subscribeWith(createInvoiceObserver(query))

		addDisposable(disposable)
	}

	private fun createInvoiceObserver(query: Int): BaseObserver<GetInvoicesResponse> {
		return object : BaseObserver<GetInvoicesResponse>() {
			override fun onSuccess(response: GetInvoicesResponse) {
				// Only the newest query's answer replaces items and the count.
				if (query != queries) return
				items.clear()
				Logger.d("fragment", "getObserver")
				val invoices = response.Data.DataList
				val count = invoices.size
				// The prefix 已选条件共搜出 plus its space is 8 characters, so the count starts at index
				// 8 and ends before len; with 25 invoices len is 10 and both spans cover just the
				// two digits.
				val len = count.toString().length + 8
				val builder = SpannableStringBuilder("已选条件共搜出 " + count + " 张发票")
				builder.setSpan(ForegroundColorSpan(ResourceUtils.getColor(R.color.EipcolorPrimary)), 8, len,
					Spannable.SPAN_INCLUSIVE_EXCLUSIVE
				)
				// The size 22 is in density-independent pixels because the second argument is
				// true.
				builder.setSpan(AbsoluteSizeSpan(22, true), 8, len, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
				findViewById<TextView>(R.id.mTvSearchResult).text = builder
				// The response list is cast to ArrayList and becomes items; the clear above
				// empties the previous list before it is dropped.
				items = invoices as ArrayList<InvoiceItemModel>
			}
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		// Without a search, the cache entry under pageId is removed as the screen closes; after a
		// search it is kept.
		if (!isSearch) {
			SessionCache.getInstance().removeInvoiceItems(pageId);
		}
	}

	companion object {
		private const val EXTRA_DATA = "data"
		/**
		 * Both date lists hold the same labels in the same order; a label's index is its
		 * InvoiceDateGroup number, and dateOptions also locates DateMode on restore.
		 */
		private val invoiceDateGroups = listOf("全部", "本周", "本月", "上月", "上季", "本季", "今年", "去年")
		val dateOptions = listOf("全部", "本周", "本月", "上月", "上季", "本季", "今年", "去年")
		val invoiceTypes = listOf("全部", "单位发票", "家庭发票")
		val invoiceStatusOptions = listOf("全部", "未报销", "报销中", "已报销")
		val printStatusOptions = listOf("全部", "未打印", "已打印")
		/**
		 * Puts the request in the intent under EXTRA_DATA, which setUpViews reads back.
		 */
		fun start(activity: Activity, getInvoicesRequest: GetInvoicesRequest) {
			val intent = Intent(activity, SearchActivity1::class.java)
			intent.putExtra(EXTRA_DATA, getInvoicesRequest)
			activity.startActivity(intent)
		}
	}
}

// The layout keeps its listener in a Kotlin property; this gives it the setter form the screen calls.
private fun SearchLayout.setMOnItemClickListener(listener: SearchLayout.OnItemClickListener) { mOnItemClickListener = listener }
