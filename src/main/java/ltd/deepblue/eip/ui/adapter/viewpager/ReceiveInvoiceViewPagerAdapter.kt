/*
 * Feeds a ViewPager with one grid page per top-level UIActionItem. Each page's title is that
 * item's Name, and its body is a fragment that lists the item's Childs in a RecyclerView grid.
 * getItem builds each page through createPageFragment, which stores the children and span count
 * both in fields and in the arguments bundle; the nested fragment reads them back in onCreateView.
 * Because getItemPosition reports every page as gone, a data change drops and rebuilds all pages.
 */
package ltd.deepblue.eip.ui.adapter.viewpager

import android.os.Build
import android.os.Bundle
import android.support.annotation.RequiresApi
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.orhanobut.logger.Logger
import ltd.deepblue.eip.ui.adapter.decoration.SpacingItemDecoration
import ltd.deepblue.eip.http.model.config.UIActionItem
import ltd.deepblue.eip.ui.adapter.RecyclerView.ReceiveInvoiceAdapter
import ltd.deepblue.eip.util.ResourceUtils
import ltd.deepblue.wallet.R

/**
 * 每一页是一个Fragment，所以使用FragmentStatePagerAdapter
 */
class ReceiveInvoiceViewPagerAdapter(manager: FragmentManager, list: List<UIActionItem>?) :
    FragmentStatePagerAdapter(manager) {

    /**
     * Nullable list of pages. getCount and getItem dereference it with !!, so a null list throws
     * as soon as the pager asks for the count.
     */
    private var items = list

    /**
     * Builds one grid page. Items and span count are set as fields and kept in the arguments bundle,
     * which outlives a recreation of the page.
     */
    fun createPageFragment(it: MutableList<UIActionItem>?, column: Int): ReceiveInvoiceRecyclerView {
        val receiveInvoice = ReceiveInvoiceRecyclerView()
        receiveInvoice.items = it
        receiveInvoice.spanCount = column
        receiveInvoice.arguments = Bundle().apply { putSerializable("items", it?.let { ArrayList(it) }); putInt("spanCount", column) }
        return receiveInvoice
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        super.destroyItem(container, position, obj)
    }

    override fun getCount(): Int {
        return items!!.size
    }

    override fun getItem(position: Int): Fragment {
        val item = items?.get(position)
        // Every page takes its span count from the first item's Column, not from its own. With
        // items whose Column values are 4 and 2, both pages get four columns.
        val createPageFragment = createPageFragment(item?.Childs, items!![0].Column)
        return createPageFragment
    }


    override fun getPageTitle(position: Int): CharSequence? {
        return items?.get(position)?.Name
    }

    override fun notifyDataSetChanged() {
        count
        super.notifyDataSetChanged()
    }

    /**
     * 返回POSITION_NONE，数据变化时重建所有页面
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    /**
     * Grid page fragment. spanCount falls back to 3 when neither the field nor the arguments
     * supply a value.
     */
    class ReceiveInvoiceRecyclerView : Fragment() {
        var spanCount = 3
        var items: List<UIActionItem>? = null

        @RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            // A page the system recreates gets its items and span count back from the arguments.
            arguments?.let { items = it.getSerializable("items") as List<UIActionItem>?; spanCount = it.getInt("spanCount", spanCount) }
            // With no context the RecyclerView is null, and the method then returns null instead
            // of a grid.
            val recyclerView: RecyclerView? = context?.let { RecyclerView(it) }
            val gridLayoutManager = GridLayoutManager(recyclerView?.context, spanCount)
            val receiveInvoiceAdapter = ReceiveInvoiceAdapter(items)

            recyclerView?.run {
                setHasFixedSize(true)
                background = ResourceUtils.getDrawable(R.color.Eipwhite)
                layoutManager = gridLayoutManager
                adapter = receiveInvoiceAdapter
                addItemDecoration(SpacingItemDecoration(0, ResourceUtils.getColor(R.color.eip_gray1)))
            }
            receiveInvoiceAdapter.notifyDataSetChanged()
            items?.forEach {
                Logger.d("====",it.Name)
            }
            receiveInvoiceAdapter.pageName = "更多"
            return recyclerView
        }
    }
}
