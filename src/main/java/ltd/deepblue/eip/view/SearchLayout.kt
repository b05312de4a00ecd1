/*
 * Builds a list of inflated item views from strings and keeps exactly one of them in the selected
 * state. populateList inflates one view per string and wires its click handler, which first
 * selects that index and then notifies mOnItemClickListener. It ends by selecting index 0.
 * setSelectedIndex sets isSelected recursively on each child and all of its descendants, so every
 * nested view of an item shares that item's state.
 */
package ltd.deepblue.eip.view

import android.content.Context
import android.support.v7.widget.LinearLayoutCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ltd.deepblue.wallet.R

class SearchLayout : LinearLayoutCompat {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    internal var mList : List<String>? = null
    /**
     * Called after the tapped item has been marked selected; when null, a tap only changes the
     * selection.
     */
    var mOnItemClickListener : OnItemClickListener? = null

    /**为每一项添加视图，并默认选中第一项 */
    fun populateList(list: List<String>) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // withIndex gives each click closure its own index and value, so item 2 always reports
        // position 2 and its own string.
        for (source in list.withIndex()) {
            val itemView = createItemView(inflater, source.value)
            addView(itemView)
            itemView.setOnClickListener(object : OnClickListener {
                override fun onClick(v: View) {
                    setSelectedIndex(source.index)
                    mOnItemClickListener?.onItemClick(source.index, itemView, source.value)
                }
            })
        }
        // Selects the first child; with no children the loop in setSelectedIndex runs zero times.
        setSelectedIndex(0)
    }

    private fun createItemView(inflater: LayoutInflater, content: String): View {
        // Passing this with attachToRoot false applies this layout's params to the item while
        // leaving the adding to addView.
        val ll = inflater.inflate(R.layout.item_mul_item, this, false)
        val textView = ll.findViewById<TextView>(R.id.btn_content)
        textView.text = content
        return ll
    }

    /**
     * An index outside 0 until childCount, such as -1, leaves every child deselected.
     */
    fun setSelectedIndex(index : Int){
        val count = childCount
        for (i in 0 until count){
            val view = getChildAt(i)
            if (i == index){
                setViewSelected(view, true)
            } else {
                setViewSelected(view, false)
            }
        }
    }

    /**
     * Recurses so the group itself and every descendant at any depth get the same state.
     */
    private fun setViewSelected(view : View, isSelected : Boolean) {
        if (view is ViewGroup){
            view.isSelected = isSelected
            val count = view.childCount
            for (i in 0 until count){
                setViewSelected(view.getChildAt(i), isSelected)
            }
        } else {
            view.isSelected = isSelected
            if (view is TextView) {
                view.isSelected = isSelected
            }
        }
    }

    interface OnItemClickListener {
        fun onItemClick(position : Int, view: View, value : String)
    }
}
