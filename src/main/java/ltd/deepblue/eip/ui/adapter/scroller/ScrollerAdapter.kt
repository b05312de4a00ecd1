package ltd.deepblue.eip.ui.adapter.scroller

import android.view.View
import android.widget.TextView
import ltd.deepblue.eip.App
import ltd.deepblue.eip.http.model.config.MomentItem
import ltd.deepblue.eip.view.LimitScrollerView

/**
 * The rolling headlines: one line per moment, tagged with it for the click listener.
 */
class ScrollerAdapter(private val moments: List<MomentItem>) : LimitScrollerView.DataAdapter {
    override fun getCount(): Int = moments.size

    override fun getView(dataIndex: Int): View {
        val textView = TextView(App.getAppContext())
        textView.text = moments[dataIndex].title
        textView.setSingleLine()
        textView.tag = moments[dataIndex]
        return textView
    }
}
