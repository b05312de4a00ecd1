/*
 * Loads the invoice titles and, based on the result, opens either the title detail screen or the
 * add screen. fetchTitles sends the request, caches each response in PageCache under the key
 * shared with InvoiceTitleListActivity, and passes it to navigateToDetail. When the observer shows
 * a toast, a cached copy is routed instead, if one can be parsed. navigateToDetail chooses the
 * route by whether any title is marked default.
 */
package ltd.deepblue.eip.ui.activity.InvoiceTitle;

import com.alibaba.android.arouter.launcher.ARouter;
import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import ltd.deepblue.eip.http.observer.BaseObserver;
import ltd.deepblue.eip.http.observer.LoadingObserver;
import ltd.deepblue.eip.api2.InvoiceTitleApi;
import ltd.deepblue.eip.database.PageCache;
import ltd.deepblue.eip.util.GsonUtils;
import ltd.deepblue.eip.util.LoginTransformers;
import ltd.deepblue.eip.http.model.InvoiceTitle.InvoiceTitleModel;
import ltd.deepblue.eip.http.request.GetInvoiceTitlesRequest;
import ltd.deepblue.eip.http.response.InvoiceTitle.GetInvoiceTitlesResponse;
import ltd.deepblue.eip.ui.activity.base.BasicAnimActivity;
import ltd.deepblue.eip.ui.adapter.Invoice.Title.InvoiceTitleBaseItem;
import ltd.deepblue.eip.ui.adapter.Invoice.Title.InvoiceTitleTypeOne;

public class InvoiceTitleLoader {
    /**
     * Serves as the context for LoadingObserver and for navigation. It also receives the observer
     * for disposal when it is a BasicAnimActivity.
     */
    private Activity activity;

    public InvoiceTitleLoader(Activity activity) {
        this.activity = activity;
    }

    public void fetchTitles() {
        GetInvoiceTitlesRequest request = new GetInvoiceTitlesRequest.Builder()
                .LoadPerson(true)
                .LoadEnterprise(true)
                .build();
        // doAfterNext saves the response only after onSuccess has already started navigation, so a
        // fresh cache is written even though the screen is changing.
        BaseObserver observer = InvoiceTitleApi.getInvoiceTitleService().getInvoiceTitles(request)
                .compose(LoginTransformers.ioToMainTransformer())
                .doOnSubscribe(disposable -> {
                })
                .doAfterNext(response -> PageCache.savePage("InvoiceTitleActivity", GsonUtils.toJson(response)))
                .subscribeWith(new LoadingObserver<GetInvoiceTitlesResponse>(activity) {

                    @Override
                    public void onSuccess(GetInvoiceTitlesResponse response) {
                        navigateToDetail(response);
                    }

                    @Override
                    protected void showToast(String meg) {
                        super.showToast(meg);
                        if (PageCache.loadPage("InvoiceTitleActivity") != null) {
                            GetInvoiceTitlesResponse response =
                                    GsonUtils.fromJsonSafely(PageCache.loadPage("InvoiceTitleActivity"),
                                            GetInvoiceTitlesResponse.class);
                            if (response != null) {
                                navigateToDetail(response);
                            }
                        }
                    }
                });

        // subscribeWith has already started the request. This check only decides whether the
        // observer is handed to addDisposable.
        if (activity instanceof BasicAnimActivity) {
            ((BasicAnimActivity) activity).
                    addDisposable(observer);
        }
    }

    /**
     * Builds the same InvoiceTitleTypeOne rows as the list screen and checks IsDefault on each.
     * For example, titles [A, B default] give rows 0 and 1 and open Detail at position 0 with
     * isByHome true. Null Titles, or no default title, open AddOrEdit instead.
     */
    private void navigateToDetail(GetInvoiceTitlesResponse response) {
        List<InvoiceTitleModel> serverTitles = response.Titles;
        List<InvoiceTitleBaseItem> mList = new ArrayList<>();
        boolean isDefault = false;
        if (serverTitles != null) {
            for (int i = 0; i < serverTitles.size(); i++) {
                final InvoiceTitleModel model = serverTitles.get(i);
                InvoiceTitleTypeOne titleTypeOne = new InvoiceTitleTypeOne(model, i);
                mList.add(titleTypeOne);
                if (model.IsDefault) {
                    isDefault = true;
                }
            }
        }
        if (isDefault) {
            com.alibaba.android.arouter.facade.Postcard postcard = ARouter.getInstance()
                    .build("/App/InvoiceTitle/Detail");
            postcard.withObject("mList", mList);
            postcard.withInt("position", 0);
            postcard.withBoolean("isByHome", true);
            postcard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            postcard.navigation(activity);
        } else {
            com.alibaba.android.arouter.facade.Postcard postcard = ARouter.getInstance()
                    .build("/App/InvoiceTitle/AddOrEdit");
            postcard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            postcard.navigation(activity);
        }
    }
}
