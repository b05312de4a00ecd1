/*
 * Shows the user's invoice print records in a list and lets them mark one as printed, delete one,
 * or clear them all. fetchRecords loads the records, swaps them into the adapter and enables or
 * disables the top-bar clear button. It runs on every onResume and on every RefreshEvent. Marking
 * or deleting a single record does not reload directly: it posts a RefreshEvent, and refreshEvent
 * then calls fetchRecords. Clearing all records calls fetchRecords directly.
 */
package ltd.deepblue.eip.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import android.app.Dialog
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import com.qmuiteam.qmui.util.QMUIViewHelper
import com.umeng.analytics.MobclickAgent
import ltd.deepblue.eip.databinding.RecyclerTopBase
import ltd.deepblue.eip.event.message.RefreshEvent
import ltd.deepblue.eip.http.model.invoice.PrintRecord
import ltd.deepblue.eip.http.request.invoice.DeleteInvoicePrintRecordRequest
import ltd.deepblue.eip.http.request.invoice.GetInvoicePrintRecordsRequest
import ltd.deepblue.eip.http.request.invoice.UpdateInvoicePrintRecordRequest
import ltd.deepblue.eip.http.response.base.ApiResponseBase
import ltd.deepblue.eip.http.response.invoice.DeleteInvoicePrintRecordResponse
import ltd.deepblue.eip.http.response.invoice.GetInvoicePrintRecordsResponse
import ltd.deepblue.eip.api2.InvoiceApi2
import ltd.deepblue.eip.http.observer.LoadingObserver
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity
import ltd.deepblue.eip.ui.adapter.ItemClickStringAdapter
import ltd.deepblue.eip.ui.adapter.decoration.PrintRecordDecoration
import ltd.deepblue.eip.ui.adapter.RecyclerView.PrintRecordListAdapter
import ltd.deepblue.eip.util.FileDownloader
import ltd.deepblue.eip.util.FileUtils
import ltd.deepblue.eip.util.LoginTransformers.ioToMainTransformer
import ltd.deepblue.eip.util.LoginTransformers.loginResultTransformer
import ltd.deepblue.eip.view.dialog.DialogBuilder
import ltd.deepblue.wallet.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

@Route(path = "/App/Invoice/InvoicePrintListHistoryActivity")
class InvoicePrintListHistoryActivity : DataBindingActivity<RecyclerTopBase>() {
    override fun useEventBus(): Boolean = true
    override fun getLayoutId(): Int = R.layout.activity_new_result_for_collection
    /**
     * The adapter is built with this list. fetchRecords clears it, and when data arrives it
     * replaces the reference with the response list and passes that list to setNewData, so the
     * field and the adapter keep pointing at the same list.
     */
    private var printRecords: ArrayList<PrintRecord> = ArrayList()
    /**
     * Assigned in setupRecyclerView, which initData calls. showEmptyView and fetchRecords use it,
     * so they must not run before initData.
     */
    private lateinit var adapter: PrintRecordListAdapter

    private fun setupRecyclerView() {
        adapter = PrintRecordListAdapter(printRecords)
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.addItemDecoration(PrintRecordDecoration())
        binding.recyclerView.adapter = adapter
    }

    /**
     * Called after every fetch outcome, even a successful one with rows. Each call inflates a
     * fresh hint view and hands it to the adapter.
     */
    private fun showEmptyView() {
        val inflate = View.inflate(activity, R.layout.view_no_invoice_data, null)
        val textView = inflate.findViewById<TextView>(R.id.textview)
        val string = resources.getString(R.string.eip_str_no_printed_list_data_tips)
        textView.text = string
        adapter.setEmptyView(inflate)
        adapter.notifyDataSetChanged()
    }

    /**
     * Sends a request with no fields set. The results are consumed on the main thread through
     * ioToMainTransformer, because the callbacks update views.
     */
    private fun fetchRecords() {
        val param = GetInvoicePrintRecordsRequest()
        addSubscription(
                InvoiceApi2.getInvoiceService().getInvoicePrintRecords(param)
                        .compose(ioToMainTransformer())
                        .subscribeWith(object : LoadingObserver<GetInvoicePrintRecordsResponse>(this) {
                            override fun onSuccess(result: GetInvoicePrintRecordsResponse) {
                                // The list is cleared before the branch, so an empty response
                                // leaves no stale rows.
                                printRecords.clear()
                                // For example, 3 records make the clear button clickable with
                                // white text, while 0 records gray it out and make it ignore taps.
                                if (result.data.size > 0) {
                                    clearButton.isClickable = true
                                    clearButton.setTextColor(resources.getColor(R.color.Eipwhite))
                                    // This cast only succeeds if the response's list is an
                                    // ArrayList at runtime.
                                    printRecords = result.data as ArrayList<PrintRecord>
                                    adapter.setNewData(printRecords)
                                } else {
                                    clearButton.setTextColor(resources.getColor(R.color.eip_gray2))
                                    clearButton.isClickable = false
                                }
                                showEmptyView()
                            }

                            // printRecords is not cleared on this path, so rows from the last
                            // successful fetch stay visible.
                            override fun onError(e: Throwable) {
                                super.onError(e)
                                showEmptyView()
                            }

                            // Shows the empty hint whenever the observer reports a message, in
                            // addition to the default toast.
                            override fun showToast(message: String?) {
                                super.showToast(message)
                                showEmptyView()

                            }
                        }))
    }

    override fun initViews() {
        super.initViews()
        ARouter.getInstance().inject(this)
    }

    /**
     * Only builds the list here; data is loaded in onResume.
     */
    override fun initData() {
        setupRecyclerView()
    }

    /**
     * Created in initTopBarWithTitle. fetchRecords writes to it in its success callback, so the
     * top bar must be set up before any fetch completes.
     */
    lateinit var clearButton:Button
    override fun initTopBarWithTitle() {
        super.initTopBarWithTitle()
        clearButton = binding.topBar.addRightTextButton("清空", QMUIViewHelper.generateViewId())
        // A tap only opens a confirmation dialog. The delete request is sent only from the
        // dialog's right-button listener.
        clearButton .setOnClickListener{ clickedView ->
            MobclickAgent.onEvent(clickedView.context, "click", "打印历史-清空")
            val dialogBuilder = DialogBuilder(activity)
            dialogBuilder.setTitle("是否清空全部打印历史")
            dialogBuilder.setRightButton(R.string.eip_dialog_right_2, R.color.dialog_right_2)
            dialogBuilder.setRightListener(object : DialogBuilder.RightClickListener {
                override fun onClick(view: View?) {
                    MobclickAgent.onEvent(clickedView.context, "click", "打印历史-清空全部打印历史");
                    val request = DeleteInvoicePrintRecordRequest()
                    // Asks the server to delete every record, so no ids are set.
                    request.IsAll = true

                    addSubscription(InvoiceApi2.getInvoiceService().deleteInvoicePrintRecord(request)
                            .compose(ioToMainTransformer())
                            .subscribeWith(object : LoadingObserver<DeleteInvoicePrintRecordResponse>(this@InvoicePrintListHistoryActivity) {
                                override fun onSuccess(result: DeleteInvoicePrintRecordResponse) {
                                    // Reloads straight away instead of posting a RefreshEvent,
                                    // then clears expired files in the user's download directory.
                                    fetchRecords()
                                    FileUtils.clearExpiredFiles(File(FileDownloader.getUserDownloadDir()))
                                }

                                // Both failure paths add a "delete failed" toast after the
                                // observer's default handling.
                                override fun onError(e: Throwable) {
                                    super.onError(e)
                                    toastUtils.show("删除失败")
                                }

                                override fun showToast(message: String?) {
                                    super.showToast(message)
                                    toastUtils.show("删除失败")
                                }
                            }))
                }
            })
            dialogBuilder.create().show()
        }
    }

    /**
     * Reloads each time the activity returns to the foreground, so changes made elsewhere show up.
     */
    override fun onResume() {
        super.onResume()
        fetchRecords()
    }

    /**
     * Runs on the main thread, so fetchRecords starts from there. Both single-record actions below
     * post this event after they succeed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshEvent(event: RefreshEvent) {
        fetchRecords()
    }

    /**
     * Asks for confirmation, then deletes this one record by Id. On success it removes the
     * record's cached download file and posts a RefreshEvent. Failures get only the observer's
     * default handling.
     */
    private fun showDeleteDialog(record: PrintRecord) {
        val dialogBuilder = DialogBuilder(activity)
        dialogBuilder.setTitle("是否删除此打印单?")
        dialogBuilder.setRightButton(R.string.eip_dialog_right_2, R.color.dialog_right_2)
        dialogBuilder.setRightListener(object : DialogBuilder.RightClickListener {
            override fun onClick(view: View?) {
                MobclickAgent.onEvent(activity, "click", "打印历史-删除");
                val request = DeleteInvoicePrintRecordRequest()
                // The request takes a list of ids, so the single Id is wrapped in a one-element
                // list.
                val list: ArrayList<String> = ArrayList()
                list.add(record.Id)
                request.setIds(list)
                addSubscription(InvoiceApi2.getInvoiceService().deleteInvoicePrintRecord(request)
                        .compose(loginResultTransformer())
                        .subscribeWith(object : LoadingObserver<DeleteInvoicePrintRecordResponse>(activity) {
                            override fun onSuccess(result: DeleteInvoicePrintRecordResponse) {
                                // The cached file sits in the user download directory, under the
                                // name FileDownloader.getCacheFileName derives from record.File.
                                FileUtils.deleteFile(File(FileDownloader.getUserDownloadDir(), FileDownloader.getCacheFileName(record.File)))
                                val event = RefreshEvent()
                                EventBus.getDefault().post(event)

                            }
                        }))
            }
        })
        dialogBuilder.create().show()
    }

    /**
     * Sets HadPrint on the server for this record. On success it posts a RefreshEvent, so the list
     * reloads with the new status.
     */
    private fun updatePrintStatus(record: PrintRecord) {
        val request = UpdateInvoicePrintRecordRequest()
        request.Id = record.Id
        request.HadPrint = true
        addSubscription(InvoiceApi2.getInvoiceService().updateInvoicePrintRecord(request)
                .compose(loginResultTransformer())
                .subscribeWith(object : LoadingObserver<ApiResponseBase>(activity) {
                    override fun onSuccess(result: ApiResponseBase) {
                        val event = RefreshEvent()
                        EventBus.getDefault().post(event)
                    }

                }))
    }

    /**
     * Builds a small menu for one record. For example, an unprinted record gets two entries, "mark
     * as printed" at position 0 and "delete" at position 1. A printed record gets only "delete" at
     * position 0.
     */
    fun showRecordMenu(record: PrintRecord) {
        val dialog = Dialog(activity, R.style.dialog)
        val view = View.inflate(activity, R.layout.dialog_selector, null)
        val listView = view.findViewById<ListView>(R.id.dialog_list_view)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(view)
        val items: ArrayList<String> = ArrayList()
        if (!record.HadPrint) {
            items.add("设为已打印")
        }
        items.add("删除")

        listView.adapter = ItemClickStringAdapter(activity, items, object : ItemClickStringAdapter.ItemClickListener {
            override fun onItemClick(position: Int) {
                // The menu closes before the chosen action starts, so the delete confirmation does
                // not open on top of it.
                dialog.dismiss()
                // Dispatches on the entry text rather than the position, because the position of
                // "delete" depends on HadPrint.
                when (items[position]) {
                    "设为已打印" -> {
                        MobclickAgent.onEvent(activity, "click", "打印历史-设为已打印");
                        updatePrintStatus(record)
                    }
                    "删除" -> showDeleteDialog(record)
                }
            }
        })
        dialog.show()
    }
}
