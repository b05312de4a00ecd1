/*
 * Screen that renames an invoice folder. initViews has ARouter inject folderModel from the intent.
 * initData then puts the current name into the edit box with an "n/12" counter and attaches a
 * watcher that toggles the clear icon and the save button. initTopBarWithTitle adds a back button
 * and a save button. Save trims the text, writes it into folderModel and sends an
 * UpdateFolderRequest through FolderApi, closing the screen on success.
 */
package ltd.deepblue.eip.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIViewHelper;
import ltd.deepblue.eip.databinding.ImageEditTopBarBinding;
import ltd.deepblue.eip.api2.FolderApi;
import ltd.deepblue.eip.http.observer.LoadingObserver;
import ltd.deepblue.eip.util.LoginTransformers;
import ltd.deepblue.eip.http.model.folder.InvoiceFolderModel;
import ltd.deepblue.eip.http.request.folder.UpdateFolderRequest;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity;
import ltd.deepblue.wallet.R;

@Route(path = "/App/FolderEditName")
public class FolderEditNameActivity extends DataBindingActivity<ImageEditTopBarBinding> {
    private EditText nameEditText;
    private TextView countText;
    private View saveButton;
    /**
     * Package-private rather than private because the injector in this package assigns it
     * directly. Every use below assumes injection has already filled it.
     */
    InvoiceFolderModel folderModel;

    @Override
    protected void initViews() {
        super.initViews();
        // Must run before initData dereferences folderModel. If the extra was missing or could not
        // be parsed, the later getName calls fail.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        nameEditText = binding.editText;
        countText = binding.textView;
        // For a name "Travel", the cursor goes to the end (index 6) and the counter reads "6/12".
        nameEditText.setText(folderModel.getName());
        nameEditText.setSelection(folderModel.getName().length());
        countText.setText(String.format("%s/12", folderModel.getName().length()));
        // The watcher is added after the initial setText, so loading the current name fires none
        // of its callbacks.
        nameEditText.addTextChangedListener(new TextWatcher() {
            String counterText = String.format("%s/12", 0);

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Briefly shows the length of the span about to be replaced. afterTextChanged
                // overwrites it with the full text length once the edit is applied.
                counterText = String.format("%s/12", count);
                countText.setText(counterText);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is shown only while there is any text, whitespace included.
                if (s.length() <= 0) {
                    binding.imageView.setVisibility(View.GONE);
                } else {
                    binding.imageView.setVisibility(View.VISIBLE);
                }
                // Blank input disables saving. For example, "  " has length 2, so the clear icon
                // stays visible, but it trims to 0, so save is off. This dereferences saveButton,
                // which is only assigned in initTopBarWithTitle.
                if (s.toString().trim().length() == 0) {
                    saveButton.setEnabled(false);
                } else {
                    saveButton.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                counterText = String.format("%s/12", s.length());
                countText.setText(counterText);
            }
        });
        binding.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text goes through the watcher, which hides the icon, disables save
                // and resets the counter to "0/12".
                nameEditText.setText(null);
            }
        });
        focusAndShowKeyboard(FolderEditNameActivity.this, nameEditText);
    }

    @Override
    protected void initTopBarWithTitle() {
        binding.topBar.setTitle("修改票夹名称");
        binding.topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The save button's view id is generated at runtime rather than taken from the layout.
        saveButton = binding.topBar.addRightTextButton("保存", QMUIViewHelper.generateViewId());
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String folderName = nameEditText.getText().toString().trim();
                // Second guard, because the button could still be tapped while enabled after an
                // edit that the watcher had not yet caught.
                if (folderName.length() == 0) {
                    toastUtils.show("票夹名称不能为空");
                    return;
                }
                // The in-memory model takes the new name before the request is sent, so it already
                // holds that name even if the request fails.
                folderModel.setName(folderName);
                updateFolder(folderModel);
            }
        });
        // Starts disabled and is only enabled by the watcher, so the user has to edit the name
        // before saving is possible.
        saveButton.setEnabled(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_folder_edit_name;
    }


    /**
     * Makes the field focusable in both modes and requests focus. It then sets the window's soft
     * input mode so the keyboard opens for the focused field.
     */
    public static void focusAndShowKeyboard(Activity activity, EditText editText) {
        //如果EditText处于非聚焦状态，调用它的requestFocus()方法不会产生作用，也就不会出发OnFocusChanged()
        //故先调用它的setFocusable(true)方法、
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        Window window = activity.getWindow();
        //编辑框聚焦时打开软键盘
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * Sends only the id and the new name. The subscription is registered through addDisposable. On
     * success it shows a toast and closes the screen. No failure branch is defined here, so errors
     * are left to LoadingObserver.
     */
    private void updateFolder(InvoiceFolderModel folderModel) {
        UpdateFolderRequest request = new UpdateFolderRequest();
        request.setId(folderModel.getId());
        request.setName(folderModel.getName());
        addDisposable(FolderApi.getService().updateFolder(request)
                .compose(LoginTransformers.loginResultTransformer())
                .subscribeWith(new LoadingObserver<ApiResponseBase>(this) {
                    @Override
                    public void onSuccess(ApiResponseBase apiResponseBase) {
                        toastUtils.show(R.string.eip_success);
                        finish();
                    }
                }));
    }
}
