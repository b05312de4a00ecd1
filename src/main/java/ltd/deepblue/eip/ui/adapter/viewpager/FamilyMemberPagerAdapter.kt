/*
 * Supplies one FamilyMemberInvoicesFolderFragment page per family member, built from familyId and
 * that member. Each tab title is the member's nickname, or the mobile phone when the nickname is
 * empty. members must be non-null, since getItem and getCount dereference it with !!.
 */
package ltd.deepblue.eip.ui.adapter.viewpager

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.PagerAdapter
import android.text.TextUtils
import android.view.ViewGroup
import ltd.deepblue.eip.http.model.FamilyMember
import ltd.deepblue.eip.ui.fragment.main.FamilyMemberInvoicesFolderFragment

class FamilyMemberPagerAdapter(fm: FragmentManager?, private val familyId: String, private val members: List<FamilyMember>?) : FragmentStatePagerAdapter(fm) {
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        super.destroyItem(container, position, obj)
    }

    override fun getItem(position: Int): Fragment {
        return FamilyMemberInvoicesFolderFragment.factory.newInstance(familyId, members!![position])
    }

    override fun getPageTitle(position: Int): CharSequence? {
        if (TextUtils.isEmpty(members?.get(position)?.NickName)) {
            return members?.get(position)?.mobilePhone
        }
        return members?.get(position)?.NickName
    }

    override fun getCount(): Int {
        return members!!.size
    }

    override fun notifyDataSetChanged() {
        getCount()
        // 刷新Fragment
        super.notifyDataSetChanged()
    }

    /**
     * Returning POSITION_NONE makes the pager treat every existing page as removed on
     * notifyDataSetChanged, so all fragments are rebuilt through getItem from the current members
     * list.
     */
    override fun getItemPosition(`object`: Any): Int =
        PagerAdapter.POSITION_NONE
}
