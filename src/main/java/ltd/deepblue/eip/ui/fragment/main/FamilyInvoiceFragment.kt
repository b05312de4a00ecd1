/*
 * Shows a family's invoices in a tabbed pager: one leading "全部" page, then one page per member
 * whose JoinStatus is 0. newInstance stores the model in the field and in the arguments Bundle.
 * initListeners prefers the copy in the arguments, builds the member list and records each listed
 * member in SessionCache. It then passes the list and the family id to FamilyMemberPagerAdapter
 * and links the tab strip to the pager once the adapter is set.
 */
package ltd.deepblue.eip.ui.fragment.main

import android.os.Bundle
import kotlinx.android.synthetic.main.eip_fragment_family_invoice.*
import ltd.deepblue.eip.databinding.FamilyInvoiceBinding
import ltd.deepblue.eip.http.model.FamilyMember
import ltd.deepblue.eip.http.model.FamilyModel
import ltd.deepblue.eip.ui.adapter.viewpager.FamilyMemberPagerAdapter
import ltd.deepblue.eip.ui.fragment.base.DataBindingFragment
import ltd.deepblue.eip.session.SessionCache
import ltd.deepblue.wallet.R

class FamilyInvoiceFragment : DataBindingFragment<FamilyInvoiceBinding>() {

    private var familyModel = FamilyModel()

    fun setFamilyModel(familyModel: FamilyModel) {
        this.familyModel = familyModel
    }

    override fun initListeners() {
        super.initListeners()
        // A fragment the system recreates gets its model back from the arguments.
        (arguments?.getSerializable(ARG_FAMILY_MODEL) as? FamilyModel)?.let { familyModel = it }

        //集合所有的member
        val members = mutableListOf<FamilyMember>()
        //填充一个成员为"全部"
        val allMember = FamilyMember()
        allMember.setNickName("全部")
        allMember.UserId = ""
        members.add(allMember)

        for (member in familyModel.Members) {
            // Members with any other JoinStatus get no page and are not recorded in SessionCache.
            if (member.JoinStatus == 0) {
                SessionCache.getInstance().putMemberName(member)

                members.add(member)
            }
        }

        val fragmentManager = childFragmentManager
        val pagerAdapter = FamilyMemberPagerAdapter(fragmentManager, familyModel.id, members)
        viewPager.adapter = pagerAdapter

        //开始预加载
        if (familyModel.Members.size > 6) {
            viewPager.offscreenPageLimit = 6
        } else {
            viewPager.offscreenPageLimit = familyModel.Members.size

        }

        tabLayout.setViewPager(viewPager)

    }

    override fun getLayoutId(): Int {
        return R.layout.eip_fragment_family_invoice
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val ARG_FAMILY_MODEL = "familyModel"

        fun newInstance(familyModel: FamilyModel): FamilyInvoiceFragment {
            val fragment = FamilyInvoiceFragment()
            // The model is set in the field and kept in the arguments Bundle, which outlives a
            // recreation of the fragment.
            fragment.setFamilyModel(familyModel)
            fragment.arguments = Bundle()
            fragment.arguments!!.putSerializable(ARG_FAMILY_MODEL, familyModel)
            return fragment
        }
    }
}
