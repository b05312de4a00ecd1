/*
 * Lets the user pick one enterprise, submit the invoice items from the "data" extra to it, and
 * then open the returned URL in a browser screen. On creation it wires the views and two list
 * adapters. It then queries the user's current and available enterprises, shows them in two lists
 * and preselects the first entry. Both adapters share the single selectedEnterprise, and each
 * adapter's selection callback clears the other's highlight, so only one item is chosen at a time.
 * A true "from_main" extra hides the submit button.
 */
package ltd.deepblue.eip.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ltd.deepblue.eip.timer.EnterpriseListener;
import ltd.deepblue.eip.http.observer.BaseObserver;
import ltd.deepblue.eip.api2.OaApi;
import ltd.deepblue.eip.util.ActivityNavigator;
import ltd.deepblue.eip.util.AppUtils;
import ltd.deepblue.eip.util.LoginTransformers;
import ltd.deepblue.eip.http.model.enterprise.EnterpriseModel;
import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel;
import ltd.deepblue.eip.http.request.QueryUserEnterpriseRequest;
import ltd.deepblue.eip.http.request.SubmitSheetRequest;
import ltd.deepblue.eip.http.response.SubmitSheetResult;
import ltd.deepblue.eip.http.response.UserEnterpriseResult;
import ltd.deepblue.eip.ui.activity.base.BasicAnimActivity;
import ltd.deepblue.eip.ui.adapter.EnterpriseListAdapter;
import ltd.deepblue.eip.view.CustomListView;
import ltd.deepblue.eip.view.MessageLoadingDialog;
import ltd.deepblue.wallet.R;

@Deprecated
public class BindEnterpriseActivity extends BasicAnimActivity {

    private ImageButton backButton;
    private ImageView expandIcon;
    private TextView submitButton;
    private LinearLayout toggleLayout;
    private CustomListView enterpriseList;
    private CustomListView historyList;
    private EnterpriseListAdapter enterpriseAdapter;
    private EnterpriseListAdapter historyAdapter;
    private TextView noBindingText;
    /**
     * Holds the available enterprises returned by the query; it backs enterpriseAdapter, which is
     * shown in enterpriseList.
     */
    private List<EnterpriseModel> historyEnterprises = new ArrayList<EnterpriseModel>();
    /**
     * Holds the enterprises the user is currently bound to; it backs historyAdapter, which is
     * shown in historyList.
     */
    private List<EnterpriseModel> currentEnterprises = new ArrayList<EnterpriseModel>();
    /**
     * The one enterprise that submit sends. It is set by either list's callback or by preselection
     * after the query, and it is null until then.
     */
    private EnterpriseModel selectedEnterprise;
    /**
     * Replaced in onCreate by the "data" extra, which may be null; in that case submitSheet sends
     * an empty id list.
     */
    private List<InvoiceItemModel> invoiceItems = new ArrayList<InvoiceItemModel>();
    private LinearLayout noDataLayout;
    private ScrollView scrollView;
    /**
     * Read once in findViews, so onCreate must set it before calling findViews.
     */
    private volatile boolean fromMain = false;

    private void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Toggles only the available list: hiding it shows the close icon, and showing it shows
        // the expand icon.
        toggleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (enterpriseList.getVisibility() == View.VISIBLE) {
                    enterpriseList.setVisibility(View.GONE);
                    expandIcon.setImageResource(R.drawable.ic_enterprise_close);
                } else {
                    enterpriseList.setVisibility(View.VISIBLE);
                    expandIcon.setImageResource(R.drawable.ic_enterprise_expend);
                }
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is sent until an enterprise is selected, so a tap with nothing chosen
                // does nothing.
                if (selectedEnterprise != null) {
                    submitSheet(selectedEnterprise.getId(), selectedEnterprise.getUserId(), selectedEnterprise.getName());
                }
            }
        });
    }

    private void findViews() {
        backButton = (ImageButton) findViewById(R.id.btn_back);
        historyList = (CustomListView) findViewById(R.id.lv_history);
        enterpriseList = (CustomListView) findViewById(R.id.lv_enterprise);
        // Selecting a current enterprise resets the available list's highlight to -1, so only one
        // item looks chosen. enterpriseAdapter is assigned by the next statement, and this
        // callback only runs on a later tap, when both adapters exist.
        historyAdapter = new EnterpriseListAdapter(this, currentEnterprises, new EnterpriseListener() {
            @Override
            public void onEnterpriseSelected(EnterpriseModel enterpriseModel) {
                selectedEnterprise = enterpriseModel;
                enterpriseAdapter.selectedPosition = -1;
                enterpriseAdapter.notifyDataSetChanged();
            }
        });
        // The mirror case: selecting an available enterprise clears the current list's highlight.
        enterpriseAdapter = new EnterpriseListAdapter(this, historyEnterprises, new EnterpriseListener() {
            @Override
            public void onEnterpriseSelected(EnterpriseModel enterpriseModel) {
                selectedEnterprise = enterpriseModel;
                historyAdapter.selectedPosition = -1;
                historyAdapter.notifyDataSetChanged();
            }
        });
        historyList.setAdapter(historyAdapter);
        enterpriseList.setAdapter(enterpriseAdapter);

        noBindingText = (TextView) findViewById(R.id.tv_no_binding);
        toggleLayout = (LinearLayout) findViewById(R.id.ll_available_enterprise_control);
        expandIcon = (ImageView) findViewById(R.id.iv_available);
        submitButton = (Button) findViewById(R.id.btn_submit);
        // When launched with from_main true, the screen only lists enterprises and offers no
        // submit.
        if (fromMain) {
            submitButton.setVisibility(View.GONE);
        } else {
            submitButton.setVisibility(View.VISIBLE);
        }
        noDataLayout = (LinearLayout) findViewById(R.id.ll_no_data);
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
    }

    /**
     * Shared by both requests; requestEnterprises always creates a new dialog.
     */
    private MessageLoadingDialog loadingDialog;

    private void requestEnterprises() {
        QueryUserEnterpriseRequest request = new QueryUserEnterpriseRequest();

        addDisposable(OaApi.getOaService().queryUserEnterprise(request)
                .compose(LoginTransformers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<UserEnterpriseResult>(){

                    // Shows a loading dialog for the duration of the query; onFinished dismisses
                    // it if it is still showing.
                    @Override
                    protected void onStart() {
                        loadingDialog = new MessageLoadingDialog(BindEnterpriseActivity.this, R.style.dialog_for_loading);
                        loadingDialog.show();
                    }

                    @Override
                    public void onFinished() {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onSuccess(UserEnterpriseResult userEnterpriseResult) {
                        // A non-empty available list fills enterpriseAdapter and enables submit
                        // but selects nothing yet. The selection is decided by the current-list
                        // check below.
                        if (userEnterpriseResult.getAvailableEnterprises() != null && userEnterpriseResult.getAvailableEnterprises().size() > 0) {
                            scrollView.setVisibility(View.VISIBLE);
                            noDataLayout.setVisibility(View.GONE);
                            historyEnterprises.clear();
                            historyEnterprises.addAll(userEnterpriseResult.getAvailableEnterprises());
                            enterpriseAdapter.setEnterprises(historyEnterprises);
                            expandIcon.setImageResource(R.drawable.ic_enterprise_expend);
                            submitButton.setEnabled(true);
                        }

                        // Current enterprises take priority: the first one is preselected and the
                        // available list is collapsed behind the toggle. Example: current [A] and
                        // available [B, C] select A, and B and C stay hidden until the toggle is
                        // tapped.
                        if (userEnterpriseResult.getCurrentEnterprises() != null && userEnterpriseResult.getCurrentEnterprises().size() > 0) {
                            scrollView.setVisibility(View.VISIBLE);
                            noDataLayout.setVisibility(View.GONE);
                            currentEnterprises.clear();
                            currentEnterprises.addAll(userEnterpriseResult.getCurrentEnterprises());
                            historyAdapter.selectedPosition = 0;
                            selectedEnterprise = currentEnterprises.get(0);
                            historyAdapter.setEnterprises(currentEnterprises);
                            noBindingText.setVisibility(View.GONE);
                            historyList.setVisibility(View.VISIBLE);
                            enterpriseList.setVisibility(View.GONE);
                            expandIcon.setImageResource(R.drawable.ic_enterprise_close);
                            submitButton.setEnabled(true);
                        } else {
                            // Reached when the current enterprises are null or empty; the
                            // no-binding text takes the current list's place.
                            scrollView.setVisibility(View.VISIBLE);
                            noDataLayout.setVisibility(View.GONE);
                            noBindingText.setVisibility(View.VISIBLE);
                            historyList.setVisibility(View.GONE);
                            if (historyEnterprises != null && historyEnterprises.size() > 0) {
                                // With only available enterprises, the first one is preselected.
                                // Example: current empty and available [B, C] select B.
                                enterpriseAdapter.selectedPosition = 0;
                                selectedEnterprise = historyEnterprises.get(0);
                                enterpriseAdapter.notifyDataSetChanged();
                                submitButton.setEnabled(true);
                            } else {
                                // When both lists are empty or null, the scroll view is hidden,
                                // the no-data layout is shown and no enterprise is preselected.
                                scrollView.setVisibility(View.GONE);
                                noDataLayout.setVisibility(View.VISIBLE);
                            }

                        }
                    }
                }));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_enterprise);
        // This is an unchecked cast of the serializable "data" extra, and getSerializableExtra
        // returns null when the extra is missing.
        invoiceItems = (List<InvoiceItemModel>) getIntent().getSerializableExtra("data");
        fromMain = getIntent().getBooleanExtra("from_main", false);
        // Order matters: fromMain must be read before findViews runs, and the adapters must exist
        // before the callbacks of requestEnterprises use them.
        findViews();
        bindListeners();
        requestEnterprises();
    }

    /**
     * Collects invoice ids in list order. Three items give three ids, and a null or empty list
     * gives an empty Bills list.
     */
    private void submitSheet(String enterpriseId, String enterpriseUserId, String enterpriseName) {
        List<String> ids = new ArrayList<>();

        if (invoiceItems != null && invoiceItems.size() > 0) {
            for (int i = 0; i < invoiceItems.size(); i++) {
                ids.add(invoiceItems.get(i).getId());
            }
        }

        SubmitSheetRequest request = new SubmitSheetRequest.Builder()
                .Bills(ids)
                .EnterpriseId(enterpriseId)
                .EnterpriseUserId(enterpriseUserId)
                .EnterpriseName(enterpriseName)
                .build();

        addDisposable(OaApi.getOaService().submitSheet(request).compose(LoginTransformers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<SubmitSheetResult>(){
                    @Override
                    protected void onStart() {
                        // Reuses the dialog created by the enterprise query when one exists, so
                        // one dialog object serves both requests.
                        if (loadingDialog == null) {
                            loadingDialog = new MessageLoadingDialog(BindEnterpriseActivity.this, R.style.dialog_for_loading);
                        }
                        loadingDialog.show();
                    }

                    @Override
                    public void onFinished() {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onSuccess(SubmitSheetResult submitSheetResult) {
                        // On success, the returned forward URL opens in BrowserActivity with a
                        // fixed title, launched through ActivityNavigator.startActivityCheckLogin.
                        Intent intent = new Intent(BindEnterpriseActivity.this, BrowserActivity.class);
                        intent.putExtra("url", submitSheetResult.getForwardUrl());
                        intent.putExtra("title", "OA报销界面");
                        ActivityNavigator.startActivityCheckLogin(BindEnterpriseActivity.this, intent);
                    }
                }));
    }
}
