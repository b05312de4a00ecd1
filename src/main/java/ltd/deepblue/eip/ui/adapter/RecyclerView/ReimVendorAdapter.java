/*
 * Lists reimbursement vendors by name and logo, and opens a vendor's link in WebViewActivity when
 * its action type is 1. Before the link opens, placeholders written as {[name]} in the action
 * parameter are replaced with the admin flag and enterprise id held by the adapter, and with the
 * vendor's id. A tap on a vendor with any other action type does nothing. The activity is started
 * with the context captured in the first onCreateViewHolder call.
 */
package ltd.deepblue.eip.ui.adapter.RecyclerView;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ltd.deepblue.eip.http.model.reimvendors.ReimVendor;
import ltd.deepblue.eip.ui.activity.WebViewActivity;
import ltd.deepblue.eip.utils.glide.ImageLoader;
import ltd.deepblue.wallet.R;

/**
 * 报销厂商列表适配器
 */
public class ReimVendorAdapter extends RecyclerView.Adapter<ReimVendorAdapter.VendorViewHolder> {
    private List<ReimVendor> vendors;
    private Context context;
    /**
     * Inserted as the text true or false in place of {[isadmin]}.
     */
    private boolean isAdmin = false;
    private String enterpriseId;

    /**
     * 初始化 ReimVendorAdapter 实例。
     *
     * @param vendors      当前供货商集合。
     * @param isAdmin      是否是管理员。
     * @param enterpriseId 企业ID。
     */
    public ReimVendorAdapter(List<ReimVendor> vendors, boolean isAdmin, String enterpriseId) {
        this.vendors = vendors;
        this.isAdmin = isAdmin;
        this.enterpriseId = enterpriseId;
    }


    /**
     * 根据当前获取的 ReimVendors 确定列表的项目数。
     *
     * @return 列表的项目数。
     */
    @Override
    public int getItemCount() {
        // Requires a non-null vendor list.
        return vendors.size();
    }


    /**
     * 更新 ViewHolder 的内容。
     *
     * @param holder   ViewHolder。
     * @param position 项目在列表中的位置。
     */
    @Override
    public void onBindViewHolder(@NonNull VendorViewHolder holder, int position) {

        ReimVendor vendor = vendors.get(position);
        holder.nameView.setText(vendor.getName());
        ImageLoader.loadUrl(holder.logoView, vendor.getImage());
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 类型 1：在网页中打开链接，替换其中的占位参数
                if (vendor.getReimActionType() == 1) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    String url = vendor.getActionParameter();

                    // Matches any {[word]} token, such as {[isadmin]} or {[other]}; it only
                    // decides whether the replacements below run.
                    Pattern pattern = Pattern.compile("\\{\\[\\w*\\]\\}");
                    Matcher matcher = pattern.matcher(url);
                    // The replacements run only when some token exists. Example:
                    // a={[isadmin]}&e={[enterpriseid]}, with isAdmin false and enterpriseId E1,
                    // becomes a=false&e=E1. Tokens without a matching replacement stay as written,
                    // and the names are case-sensitive, so {[reimVendorid]} must match exactly.
                    if (matcher.find()) {
                        url = url.replaceAll("\\{\\[isadmin\\]\\}", String.valueOf(isAdmin))
                                .replaceAll("\\{\\[enterpriseid\\]\\}", enterpriseId)
                                .replaceAll("\\{\\[reimVendorid\\]\\}", String.valueOf(vendor.getId()));
                    }

                    // The finished address is passed to the activity as the extra named url.
                    intent.putExtra("url", url);
                    context.startActivity(intent);
                }
            }
        });

    }

    /**
     * 创建新 RecyclerView.ViewHolder 并初始化。
     *
     * @param viewGroup 正在膨胀新 View 的 ViewGroup。
     * @param viewType  视图类型。
     */
    @NonNull
    @Override
    public VendorViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // 创建一个新视图
        if (context == null) {
            context = viewGroup.getContext();
        }
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_reimbursement_manufacturer, viewGroup, false);
        VendorViewHolder vh = new VendorViewHolder(view);
        return vh;
    }

    static class VendorViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView nameView;
        ImageView logoView;

        public VendorViewHolder(View itemView) {
            super(itemView);

            // The item view itself is kept as the click target.
            rootView = itemView;
            nameView = (TextView) itemView.findViewById(R.id.tv_manufacturer_name);
            logoView = (ImageView) itemView.findViewById(R.id.iv_logo);
        }
    }

}
