/*
 * Collects a feedback message, optional contact text and up to five pictures, then posts them as
 * one multipart form. initData looks up the views, builds the picture grid and attaches the
 * listeners. Picking pictures goes out to SelectPictureByFeedbackActivity, and its result list
 * replaces selectedPictures. PictureAdapter renders that list plus an add tile. On submit, each
 * picture is compressed and attached before the text fields. A loading dialog covers the request,
 * and a successful response closes the screen.
 */
package ltd.deepblue.eip.ui.activity;

import com.orhanobut.logger.Logger;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ltd.deepblue.eip.http.observer.BaseObserver;
import ltd.deepblue.eip.api2.AccountApi2;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity;
import ltd.deepblue.eip.util.AppUtils;
import ltd.deepblue.eip.util.LoginTransformers;
import ltd.deepblue.eip.utils.glide.ImageLoader;
import ltd.deepblue.eip.view.MessageLoadingDialog;
import ltd.deepblue.wallet.R;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FeedbackActivity extends DataBindingActivity {

    private EditText contentEdit;
    private EditText contactEdit;
    private TextView contentCount;
    private GridView pictureGrid;
    private PictureAdapter pictureAdapter;
    /**
     * Paths of the chosen pictures. The grid adapter, the picker launch and the upload all read
     * this list, and each picker result swaps in a new list.
     */
    private ArrayList<String> selectedPictures = new ArrayList<>();
    /**
     * Set in initData before PictureAdapter is constructed, because the adapter's constructor
     * builds its inflater from it.
     */
    private Context context;
    private View submitButton;
    /**
     * Created on the first submit and reused for later submits.
     */
    private MessageLoadingDialog loadingDialog;
    private String extraText = "";

    private void bindListeners() {
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Content is required, while contact may be blank. Both are trimmed before
                // sending.
                String content = contentEdit.getText().toString().trim();
                String contact = contactEdit.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(FeedbackActivity.this, R.string.eip_feed_back_hint, Toast.LENGTH_SHORT).show();
                    return;
                }
                submitFeedback(content, extraText, contact, selectedPictures);
            }
        });

        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length out of 500; for example, 12 characters displays
                // "12/500".
                contentCount.setText(s.length() + "/500");
            }
        });
    }

    /**
     * Grid adapter with one cell per chosen picture, plus an add tile at the end while fewer than
     * five are chosen.
     */
    private class PictureAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        public PictureAdapter() {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // Example: 3 pictures give 4 cells, the fourth being the add tile. 5 pictures give 5
            // cells and no add tile.
            return selectedPictures.size() < 5 ? selectedPictures.size() + 1 : selectedPictures.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new cell is inflated on each call, so every listener is bound to the current
            // position.
            ViewHolder holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_childgrid, null);
            holder.image = (ImageButton) convertView.findViewById(R.id.child_iv);
            holder.deleteButton = convertView.findViewById(R.id.child_delete);
            // The index just past the last picture is the add tile. It hides the delete badge and
            // opens the picker when tapped.
            if (position == selectedPictures.size()) {
                Logger.d("====", position);
                holder.image.setBackgroundResource(R.drawable.ic_add_pic);
                holder.deleteButton.setVisibility(View.GONE);
                holder.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openPicker();
                    }
                });
                if (position == 5) {
                    holder.image.setVisibility(View.GONE);
                } else {
                    holder.image.setVisibility(View.VISIBLE);
                }
            } else {
                ImageLoader.loadUrl(holder.image, selectedPictures.get(position));
                holder.deleteButton.setVisibility(View.VISIBLE);
                holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removing shifts later pictures down one index. notifyDataSetChanged
                        // redraws the grid, so every cell binds to its new position.
                        selectedPictures.remove(position);
                        notifyDataSetChanged();
                    }
                });
            }
            return convertView;
        }
    }

    /**
     * Passes the current selection under "allSelectedPicture" and only launches the picker while
     * fewer than five pictures are held.
     */
    private void openPicker() {
        Intent intent = new Intent();
        intent.setClass(this, SelectPictureByFeedbackActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("allSelectedPicture", selectedPictures);
        intent.putExtras(bundle);
        if (selectedPictures.size() < 5) {
            startActivityForResult(intent, 0);
        }
    }

    static class ViewHolder {
        public ImageButton image;
        private View deleteButton;
    }

    @Override
    public void initData() {
        // Must be set before PictureAdapter is built below.
        context = this;
        // Requests storage permission when read access is not granted. Setup continues without
        // waiting for the user's answer.
        if (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.READ_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest
                            .permission.WRITE_EXTERNAL_STORAGE},
                    1);
        }
        // Keeps the keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        contentEdit = (EditText) findViewById(R.id.editText);
        contactEdit = (EditText) findViewById(R.id.contactEditText);
        contentCount = (TextView) findViewById(R.id.tvContentNum);
        pictureGrid = (GridView) findViewById(R.id.gridview);
        pictureAdapter = new PictureAdapter();
        pictureGrid.setAdapter(pictureAdapter);
        submitButton = findViewById(R.id.submit_btn);
        bindListeners();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any OK result, whatever the requestCode, replaces the whole selection with the
        // "intent_selected_picture" list and redraws the grid.
        if (resultCode == RESULT_OK) {
            selectedPictures = (ArrayList<String>) data.getSerializableExtra("intent_selected_picture");
            pictureAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds a multipart form. Each picture is compressed with AppUtils.compressImageToFile using
     * 640 and 1280, then added as fv plus its one-based index. ContentText and Contact come last.
     * For example, with three pictures where the second fails to compress, the form holds fv1 and
     * fv3.
     */
    private void submitFeedback(String content, String sourceType, String contact, List<String> picPaths) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        if (picPaths != null && picPaths.size() != 0) {
            for (int i = 0; i < picPaths.size(); i++) {
                Logger.d("====1", picPaths.get(i));
                File imgFile = AppUtils.compressImageToFile(picPaths.get(i), 640, 1280);
                if (imgFile != null && imgFile.exists()) {
                    String name = imgFile.getName();
                    RequestBody imgBody = RequestBody.create(MediaType.parse("image/*"), imgFile);
                    builder.addFormDataPart("fv" + (i + 1), name, imgBody);
                    Logger.d("====2", name);
                }
            }
        }
        builder.addFormDataPart("ContentText", content);
        builder.addFormDataPart("Contact", contact);

        // The loading dialog is shown in onStart and dismissed in onFinished. Only success shows
        // the toast and finishes the screen, so after any other outcome the typed text stays in
        // place.
        addDisposable((BaseObserver) AccountApi2.getService().saveComplaintSuggestionByForm(builder.build())
                .compose(LoginTransformers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<ApiResponseBase>() {

                    @Override
                    protected void onStart() {
                        if (loadingDialog == null) {
                            loadingDialog = new MessageLoadingDialog(
                                    FeedbackActivity.this,
                                    R.style.dialog_for_loading);
                        }
                        loadingDialog.show();
                    }

                    @Override
                    protected void onFinished() {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onSuccess(ApiResponseBase data) {
                        toastUtils.show(R.string.eip_success);
                        finish();
                    }
                }));
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }
}
