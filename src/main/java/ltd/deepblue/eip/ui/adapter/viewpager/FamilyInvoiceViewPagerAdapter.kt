/*
 * Supplies a ViewPager with one FamilyMemberInvoicesFolderFragment page per family member, each
 * built from the shared familyId and that member's entry. Tab titles show the member's NickName,
 * or mobilePhone when the nickname is null or empty. Because getItemPosition returns
 * POSITION_NONE, each notifyDataSetChanged call drops the existing pages and rebuilds them from
 * memberList. Callers therefore replace familyId or memberList first and then call
 * notifyDataSetChanged.
 */
package ltd.deepblue.eip.ui.adapter.viewpager

import android.text.TextUtils
import android.view.ViewGroup

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

import ltd.deepblue.eip.http.model.FamilyMember
import ltd.deepblue.eip.ui.fragment.main.FamilyMemberInvoicesFolderFragment

class FamilyInvoiceViewPagerAdapter(fm: FragmentManager?, familyId: String, memberList: List<FamilyMember>?) : FragmentStatePagerAdapter(fm!!) {

    private var childCount = 0

    var familyId: String = familyId
    var memberList: List<FamilyMember>? = memberList

    override fun getItem(position: Int): Fragment {
        // A fresh fragment is created whenever the state adapter needs this page, so memberList
        // must be non-null and position in 0 until its size.
        return FamilyMemberInvoicesFolderFragment.newInstance(familyId,memberList!![position])
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)
    }

    override fun getCount(): Int {
        // An empty list gives zero pages, and memberList must be non-null here.
        return memberList!!.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // For example, a null or "" NickName yields that member's mobilePhone, while a non-empty
        // NickName is returned as is.
        val nickName = memberList?.get(position)?.NickName

        return if (TextUtils.isEmpty(nickName)) {
            memberList?.get(position)?.mobilePhone
        } else {
            memberList?.get(position)?.NickName
        }
    }


    override fun notifyDataSetChanged() {
        childCount = count
        super.notifyDataSetChanged()
    }

    // Always recreate pages when the data set changes
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

}
