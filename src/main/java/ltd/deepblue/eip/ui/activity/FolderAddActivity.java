/*
 * Creates a folder from a name typed into a single text field. initTopBarWithTitle adds the back
 * and save buttons. initData wires a watcher that shows the current length out of 12, toggles the
 * clear icon, and enables save only for non-blank text. Save sends the trimmed name to the folder
 * service; on success it posts a ValueHolder carrying a CounterModel built from sourceType, which
 * the router injector fills from the intent, and then closes.
 */
package ltd.deepblue.eip.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import android.app.Activity;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIViewHelper;
import com.umeng.analytics.MobclickAgent;

import ltd.deepblue.eip.api2.FolderApi;
import ltd.deepblue.eip.databinding.ImageEditTopBarBinding;
import ltd.deepblue.eip.event.CounterModel;
import ltd.deepblue.eip.event.ValueHolder;
import ltd.deepblue.eip.http.observer.LoadingObserver;
import ltd.deepblue.eip.http.request.folder.CreateFolderRequest;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity;
import ltd.deepblue.eip.util.LoginTransformers;
import ltd.deepblue.wallet.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加新增加票夹， 名称
 */
@Route(path = "/App/FolderAdd")
public class FolderAddActivity extends DataBindingActivity<ImageEditTopBarBinding> {
    /**
     * Public and non-final because the generated router injector writes it from the "mSourceType"
     * extra; the value is passed on unchanged in the success event.
     */
    public int sourceType = 0;

    private EditText nameEdit;
    private TextView countText;
    private TextView saveButton;

    @Override
    protected void initViews() {
        super.initViews();
        // Injection runs here, after the base setup, so sourceType is filled in before any folder
        // can be created.
        ARouter.getInstance().inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_folder_edit_name;
    }

    @Override
    public void initData() {
        nameEdit = binding.editText;
        countText = binding.textView;
        countText.setText("0/12");

        TextWatcher watcher = new TextWatcher() {
            // The label's final text comes from afterTextChanged, which writes the full length, so
            // typing "ab" leaves "2/12". beforeTextChanged briefly shows the count of characters
            // about to be replaced, and the later call then overwrites it.
            private String countLabel = String.format("%s/12", 0);

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    binding.imageView.setVisibility(View.VISIBLE);
                } else {
                    binding.imageView.setVisibility(View.GONE);
                }
                // Whitespace-only text keeps save disabled, while the clear icon above appears for
                // any character at all.
                if (s.toString().trim().length() == 0) {
                    // saveButton is created in initTopBarWithTitle, so that method must have run
                    // before the first text change, or this line hits a null reference.
                    saveButton.setEnabled(false);
                } else {
                    saveButton.setEnabled(true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                countLabel = String.format("%s/12", count);
                countText.setText(countLabel);
            }

            @Override
            public void afterTextChanged(Editable s) {
                countLabel = String.format("%s/12", s.length());
                countText.setText(countLabel);
            }

        };
        nameEdit.addTextChangedListener(watcher);

        binding.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the watcher, which hides this icon, resets the label to
                // 0/12 and disables save.
                nameEdit.setText(null);
            }
        });
        focusEditText(this, nameEdit);
    }

    private void createFolder(String name) {
        CreateFolderRequest request = new CreateFolderRequest();
        request.setName(name);
        addDisposable(
                FolderApi.getService()
                        .createFolder(request)
                        .compose(LoginTransformers.loginResultTransformer())
                        .subscribeWith(new LoadingObserver<ApiResponseBase>(this) {
                            @Override
                            protected void showToast(String errorMessage) {
                                super.showToast(errorMessage);
                            }

                            @Override
                            public void onSuccess(ApiResponseBase apiResponse) {
                                // The posted ValueHolder wraps a CounterModel holding sourceType;
                                // FolderEditActivity reloads its folders when it receives any such
                                // event.
                                toastUtils.show(R.string.eip_success);
                                ValueHolder holder = new ValueHolder();
                                holder.value = new CounterModel(sourceType);
                                EventBus.getDefault().post(holder);
                                FolderAddActivity.this.finish();
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                            }
                        })

        );
    }

    @Override
    protected void initTopBarWithTitle() {
        binding.topBar.setTitle("添加票夹");
        binding.topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        saveButton = binding.topBar.addRightTextButton("保存", QMUIViewHelper.generateViewId());
        // The two-argument getColor exists only from API 23; on older versions the button keeps
        // its default text color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            saveButton.setTextColor(getResources().getColor(R.color.white, getTheme()));
        }
        saveButton.setOnClickListener(v -> {
            MobclickAgent.onEvent(v.getContext(), "click", "添加票夹-保存");
            String name = nameEdit.getText().toString();
            // The emptiness check runs on the untrimmed text, and the name is trimmed only when
            // sent, so "  Bills " is created as "Bills".
            if (name.length() == 0) {
                toastUtils.show("票夹名称不能为空");
                return;
            }
            createFolder(name.trim());
        });
        // Save starts disabled; the watcher in initData enables it once the field has non-blank
        // text.
        this.saveButton.setEnabled(false);
    }

    public static void focusEditText(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // SOFT_INPUT_STATE_ALWAYS_VISIBLE asks the window to show the soft keyboard when it gains
        // focus, so the keyboard opens together with the screen.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

}
