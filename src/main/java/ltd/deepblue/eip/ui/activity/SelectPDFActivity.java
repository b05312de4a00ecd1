/*
 * Lets the user pick a PDF from device storage, preview it and pass its path on for upload.
 * initData checks the storage read permission, requesting it if missing; once granted it scans for
 * PDFs on a worker thread. Results come back through message 1000 to the main-thread handler,
 * which fills the list or, if there are none, shows a web page instead. Tapping a row inflates the
 * PDF preview once and shows it in place of the list; back either leaves the preview or closes the
 * screen. The upload button uses the adapter's selected index to read the chosen path from
 * pdfPaths.
 */
package ltd.deepblue.eip.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.ViewDataBinding;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.Toast;

import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.PDFView;
import com.qmuiteam.qmui.util.QMUIViewHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ltd.deepblue.eip.database.ContentQuery;
import ltd.deepblue.eip.jsbridge.WebJsBridge;
import ltd.deepblue.eip.util.ActivityNavigator;
import ltd.deepblue.eip.util.AppUtils;
import ltd.deepblue.eip.util.FileUtils;
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity;
import ltd.deepblue.eip.ui.adapter.PdfListAdapter;
import ltd.deepblue.eip.view.MessageLoadingDialog;
import ltd.deepblue.wallet.R;

@Route(path = "/App/PDFInput")
public class SelectPDFActivity extends DataBindingActivity<ViewDataBinding> implements PdfListAdapter.OnPdfCheckListener {
    /**
     * Replaced as a whole by the worker thread's scan result, not filled in place. Positions here
     * line up with the adapter's selectedPosition, which the upload button uses as an index.
     */
    private List<String> pdfPaths = new ArrayList<>();
    private PdfListAdapter pdfAdapter;
    private ListView pdfListView;
    private WebView webView;
    private ViewStub pdfStub;
    private PDFView pdfView;
    /**
     * True only while the preview is showing; handleBack uses it to choose between returning to
     * the list and finishing.
     */
    private volatile Boolean pdfShown = false;
    private MessageLoadingDialog loadingDialog;
    /**
     * Built without an explicit Looper, so it runs on the thread that creates the activity. Scan
     * results therefore reach the adapter and views on that thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Every message closes the loading dialog, whatever its code.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // Code 1000 is sent only after a successful scan, when pdfPaths already holds the new
            // list.
            if (msg.what == 1000) {
                pdfAdapter.setPaths(pdfPaths);
                // With no PDFs found, the web view replaces the list, so the page loaded in
                // initData is what the user sees.
                if (pdfPaths.size() == 0) {
                    pdfListView.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                }
            }
            return true;
        }
    });

    private void loadWebPage() {
        webView.loadUrl(ContentQuery.getElectronicInvoiceDescriptionUrl());
        configureWebView();
    }

    private void initPdfView() {
        pdfStub = (ViewStub) findViewById(R.id.stub_pdf_preview);
        pdfStub.inflate();
        pdfView = (PDFView) findViewById(R.id.pdf_view);
    }

    private void configureWebView() {
        WebSettings setting = webView.getSettings();
        // Page scripts can reach the bridge under the global name "eip".
        webView.addJavascriptInterface(WebJsBridge.getInstance().bindWebView(webView), "eip");

        setting.setJavaScriptEnabled(true);//设置支持JavaScript
        setting.setJavaScriptCanOpenWindowsAutomatically(true);//是否让JS自动打开窗口
        setting.setUseWideViewPort(true);//设置是否使用类似于pc的view设置
        // Overridden by the NARROW_COLUMNS call at the end of this method, since the later call
        // wins.
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //布局算法
        setting.setDisplayZoomControls(false); //隐藏webview缩放按钮
        setting.setAllowFileAccess(true); //设置可以访问文件
        setting.setBuiltInZoomControls(true); //设置支持缩放
        setting.setSupportZoom(true);
        setting.setLoadWithOverviewMode(true); //缩放至屏幕大小

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Maps screen density to a default zoom. For example, 240 dpi (high) gives FAR and 160 dpi
        // gives MEDIUM, while values not listed, such as 480, fall to MEDIUM.
        int densityDpi = dm.densityDpi;
        if (densityDpi == DisplayMetrics.DENSITY_HIGH) {
            setting.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
            setting.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (densityDpi == DisplayMetrics.DENSITY_LOW) {
            setting.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (densityDpi == DisplayMetrics.DENSITY_XHIGH) {
            setting.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (densityDpi == DisplayMetrics.DENSITY_TV) {
            setting.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            setting.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }

        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); //页面自适应手机屏幕
    }

    private void handleBack() {
        if (pdfShown) {
            // Clears the selection, so the upload button again asks the user to pick a file.
            pdfAdapter.selectedPosition = -1;
            pdfListView.setVisibility(View.VISIBLE);
            pdfView.setVisibility(View.GONE);
            pdfShown = false;
            topBar.setTitle(R.string.eip_select_pdf);
        } else {
            finish();
        }
    }

    private void initListView() {
        pdfListView = (ListView) this.findViewById(R.id.pdf_listview);
        webView = (WebView) findViewById(R.id.webView);
        // The adapter starts with the current, still empty list; the handler later passes it the
        // scanned list through setPaths.
        pdfAdapter = new PdfListAdapter(this, pdfPaths, this);
        pdfListView.setAdapter(pdfAdapter);
        topBar.setTitle(R.string.eip_select_pdf);
    }


    @Override
    public void initData() {
        initListView();

        // Without read access the scan is deferred to onRequestPermissionsResult, which repeats
        // the same background load.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1001);
        } else {
            loadingDialog = new MessageLoadingDialog(this, R.style.dialog_for_loading);
            loadingDialog.show();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The scan runs off the main thread, and the dialog stays up until the
                        // handler receives a message.
                        pdfPaths = FileUtils.getPdfFiles(SelectPDFActivity.this);
                        handler.sendEmptyMessage(1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                }
            }).start();
        }

        // Runs whatever the permission state, so the page is ready if the list turns out empty.
        loadWebPage();
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 1001 matches the request code used in initData.
        if (requestCode == 1001) {
            // An empty result array is treated as a refusal, which leaves the screen after the
            // toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadingDialog = new MessageLoadingDialog(this, R.style.dialog_for_loading);
                loadingDialog.show();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            pdfPaths = FileUtils.getPdfFiles(SelectPDFActivity.this);
                            handler.sendEmptyMessage(1000);
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        }
                    }
                }).start();
            } else {
                Toast.makeText(this, R.string.eip_get_permission_tips, Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    /**
     * Swaps the list for the preview and shows the file's name in the title, e.g. "inv.pdf" for
     * "/sdcard/a/inv.pdf".
     */
    private void loadPdf(String path) {
        File file = new File(path);

        pdfListView.setVisibility(View.GONE);
        pdfView.setVisibility(View.VISIBLE);

        topBar.setTitle(file.getName());
        PDFView.Configurator configurator = pdfView.fromFile(file);
        // Opens at the first page; the empty listeners below take no action on any event.
        configurator.defaultPage(0);
        configurator.onPageChange(new OnPageChangeListener() {
            @Override
            public void onPageChanged(int nbPages, int pageWidth) {
            }
        });
        configurator.onLoad(new OnLoadCompleteListener() {
            @Override
            public void loadComplete(int page) {
            }
        });
        configurator.onDraw(new OnDrawListener() {
            @Override
            public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {
            }
        });
        configurator.onError(new OnErrorListener() {
            @Override
            public void onError(Throwable t) {
            }
        });
        // Swiping between pages is turned off for this preview.
        configurator.enableSwipe(false);
        configurator.load();
        // Set after load is called, so a later back press returns to the list.
        pdfShown = true;
    }

    @Override
    public void onPdfCheck(String path) {
        // ViewStub.inflate may only run once, so the preview is inflated on the first check and
        // reused after that.
        if (pdfView == null) {
            initPdfView();
        }
        loadPdf(path);
    }

    @Override
    protected void initTopBar(String title) {
        topBar = (QMUITopBar) findViewById(R.id.topbar);
        // Without a top bar in the layout, no back or upload button is added.
        if(topBar == null) return;
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBack();
            }
        });
        topBar.setTitle(title);
        topBar.setBackgroundDividerEnabled(false);
        topBar.addRightTextButton("上传", QMUIViewHelper.generateViewId()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 means nothing is selected, either initially or after handleBack reset it.
                if (pdfAdapter.selectedPosition == -1) {
                    Toast.makeText(SelectPDFActivity.this, R.string.eip_select_pic, Toast.LENGTH_SHORT).show();
                    return;
                }

                Intent intent = new Intent(SelectPDFActivity.this, UploadInvoiceByPDFActivity.class);
                // The index is read from the same list the adapter shows, since both are refreshed
                // together by the handler.
                intent.putExtra("pic_file_path", pdfPaths.get(pdfAdapter.selectedPosition));
                // Goes through the login check rather than a plain startActivity.
                ActivityNavigator.startActivityCheckLogin(SelectPDFActivity.this, intent);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_pdf;
    }
}
