/*
 * Lets the user pick up to maxSelectCount images from the device's MediaStore, grouped by parent
 * directory, and returns their file paths to the caller. Once the storage read permission is held,
 * loadPictures scans every image newest first into an all-pictures folder plus one AlbumFolder per
 * directory, sorts them and binds the grid and the folder list. The grid shows currentFolder, and
 * each check box toggles a path in selectedPaths, which drives the button labels through
 * refreshSelectionState. Tapping an image or Preview hands a list through SessionCache under the
 * key "SelectPictureActivity1" to SelectPicturePreviewActivity. The preview's changes come back as
 * a PictureHolder event or as a 9888 result, and the chosen paths leave in the "select_result"
 * extra.
 */
package ltd.deepblue.eip.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import com.alibaba.android.arouter.launcher.ARouter;
import ltd.deepblue.eip.model.picture.PictureHolder;
import ltd.deepblue.eip.session.SessionCache;
import ltd.deepblue.eip.ui.activity.base.BasicAnimActivity;
import ltd.deepblue.eip.ui.adapter.Entity.Picture.ImageItem;
import ltd.deepblue.eip.ui.adapter.RecyclerView.PictureDirectoryAdapter;
import ltd.deepblue.eip.utils.glide.ImageLoader;
import ltd.deepblue.eip.util.ResourceUtils;
import ltd.deepblue.eip.util.ViewAnimations;
import ltd.deepblue.eip.view.MessageLoadingDialog;
import ltd.deepblue.wallet.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 相册
 */
@Route(path = "/App/PictureInput1")
public class SelectPictureActivity1 extends BasicAnimActivity implements PictureDirectoryAdapter.DirClickListener {

    /**
     * Set to this activity in onCreate; used to inflate rows, show toasts and build the folder
     * adapter.
     */
    private Context context;
    private ContentResolver contentResolver;
    /**
     * Holds every image that exists on disk, is added to folders first and starts as
     * currentFolder, so the grid opens on it.
     */
    private AlbumFolder allPicturesFolder;

    /**
     * Maps a directory's absolute path to its index in folders during the scan only; it is set to
     * null afterwards, and after the sort those indices would no longer match folders.
     */
    private HashMap<String, Integer> folderIndexMap = new HashMap<>(); //文件名-位置 映射
    private ArrayList<AlbumFolder> folders = new ArrayList<>();
    /**
     * Absolute paths chosen so far, in tap order and across all folders; the check box handler
     * keeps its size at or below maxSelectCount.
     */
    private ArrayList<String> selectedPaths = new ArrayList<>(); //结果列表
    private AlbumFolder currentFolder;

    private TextView confirmButton, previewButton;
    private ImageButton backButton;
    private LinearLayout folderSelectLayout;
    private ImageView folderArrow;
    private TextView folderNameText;
    private RelativeLayout folderView;
    private RecyclerView folderRecycler;
    private PictureDirectoryAdapter folderAdapter;
    private PictureGridAdapter gridAdapter;
    private MessageLoadingDialog loadingDialog;
    /**
     * Static, and onCreate passes the current value as the default to getIntExtra, so a later
     * launch without "MAX_NUM" keeps the last value; for example, launching with 3 and then
     * without the extra still allows 3.
     */
    public static int maxSelectCount = 9;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_select_picture1);

        maxSelectCount = getIntent().getIntExtra("MAX_NUM", maxSelectCount);
        context = this;
        contentResolver = getContentResolver();

        initViews();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        super.onDestroy();
    }

    private void initViews() {
        backButton = findViewById(R.id.btn_back);
        previewButton = findViewById(R.id.txt_preview);
        confirmButton = findViewById(R.id.btn_ok);

        // The folder name comes from this string resource through setPath, which keeps the text
        // after the last slash, or the whole text if there is none.
        allPicturesFolder = new AlbumFolder();
        allPicturesFolder.setPath(getResources().getString(R.string.eip_dir_all_pictures));
        currentFolder = allPicturesFolder;
        folders.add(currentFolder);

        // Both buttons start disabled because nothing is selected yet; refreshSelectionState keeps
        // them in step afterwards.
        confirmButton.setEnabled(selectedPaths.size() > 0);
        previewButton.setEnabled(selectedPaths.size() > 0);
        // Preview shows only the selected paths, each flagged selected, starting at index 0; the
        // list travels through SessionCache rather than the intent, and request code 1002 routes
        // the reply to onActivityResult.
        previewButton.setOnClickListener(v -> {

            ArrayList<ImageItem> selectedPic = new ArrayList<>();
            for (int i = 0; i < selectedPaths.size(); i++) {
                ImageItem imageItem = new ImageItem(selectedPaths.get(i));
                imageItem.setSelected(true);
                selectedPic.add(imageItem);
            }

            Intent intent = new Intent(this, SelectPicturePreviewActivity.class);

            intent.putExtra("position", 0);
            SessionCache.getInstance().putCachedImages("SelectPictureActivity1", selectedPic);
            startActivityForResult(intent, 1002);
        });

        // With the default maximum this reads the complete label followed by "(0/9)".
        String title = (ResourceUtils.getString(R.string.eip_complete) + "(" + selectedPaths.size() + "/" + maxSelectCount + ")");
        confirmButton.setText(title);

        folderSelectLayout = findViewById(R.id.btn_select_folder);
        folderView = findViewById(R.id.rl_folder_view);
        folderRecycler = findViewById(R.id.rv_main_imageFolders);
        folderArrow = findViewById(R.id.btnSelectFolder);
        folderNameText = findViewById(R.id.tvFolderName);

        GridView gridView = findViewById(R.id.gridview);
        gridAdapter = new PictureGridAdapter();
        gridView.setAdapter(gridAdapter);

        // Scanning waits for READ_EXTERNAL_STORAGE; when it is missing, request code 1001 makes
        // onRequestPermissionsResult either scan or close the screen.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1001);
        } else {
            loadPictures();
        }
    }

    private void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the cached preview list under this activity's key and closes without
                // setting a result.
                SessionCache.getInstance().removeCachedImages("SelectPictureActivity1");
                finish();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishWithResult();
            }
        });

        // Toggles the folder panel: a visible panel slides out, otherwise it is made visible
        // before the show animation starts, and the arrow turns down.
        folderSelectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (folderView.getVisibility() == View.VISIBLE) {
                    hideFolderList();
                } else {
                    folderView.setVisibility(View.VISIBLE);
                    showFolderList();
                    ViewAnimations.rotateDown(folderArrow);
                }
            }
        });

        // Tapping the panel's own background runs the same toggle, so while the list is shown this
        // closes it.
        folderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (folderView.getVisibility() == View.VISIBLE) {
                    hideFolderList();
                } else {
                    folderView.setVisibility(View.VISIBLE);
                    showFolderList();
                    ViewAnimations.rotateDown(folderArrow);
                }
            }
        });
    }

    /**
     * Runs on the calling thread under the loading dialog and reads only the DATA column, ordered
     * by DATE_ADDED descending, so every folder's images and covers run newest first.
     */
    private void loadPictures() {
        loadingDialog = new MessageLoadingDialog(getActivity(), R.style.dialog_for_loading);
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String key_DATA = MediaStore.Images.Media.DATA;

        ContentResolver mContentResolver = contentResolver;

        String selection = "";
        String sortOrder = MediaStore.Images.Media.DATE_ADDED + " DESC";

        // Get the cursor
        Cursor cursor = mContentResolver.query(mImageUri,
                new String[]{key_DATA},
                selection,
                null,
                sortOrder);
        // An empty result skips the loop; folders then holds only the all-pictures entry, with no
        // cover.
        if (cursor.moveToFirst()) {

            // Get the column index of MediaStore.Images.Media.DATA
            final int photoPathIndex = cursor.getColumnIndex(key_DATA);
            // Create new objects when opening directory for the first time
            do {
                String path = cursor.getString(photoPathIndex);

                // Rows whose parent directory or file is missing are skipped entirely, so they
                // appear in neither the all folder nor a directory folder.
                File dirFile = new File(path).getParentFile();
                if (dirFile == null || !dirFile.exists()) {
                    continue;
                }
                File file = new File(path);
                if (!file.exists()) {
                    continue;
                }

                allPicturesFolder.images.add(new ImageItem(path));

                String dirPath = dirFile.getAbsolutePath();
                AlbumFolder folder = null;
                // A directory gets a folder only when the file that first reaches it is non-empty.
                // If a.jpg is 0 bytes and b.jpg in the same directory follows it, the folder is
                // created at b.jpg with b.jpg as the cover, and a.jpg appears only in the all
                // folder.
                if (!folderIndexMap.containsKey(dirPath)) {
                    if (file.exists() && file.length() > 0) {
                        folder = new AlbumFolder();
                        folder.setPath(dirPath);
                        // The first image that creates a directory's folder becomes its cover,
                        // which under the descending order is its newest.
                        folder.setCoverPath(path);
                        folders.add(folder);
                        // AlbumFolder keeps Object's equals, so indexOf finds the folder just
                        // appended, at folders.size() - 1.
                        folderIndexMap.put(dirPath, folders.indexOf(folder));
                    }
                } else {
                    folder = folders.get(folderIndexMap.get(dirPath));
                }
                if (folder != null) {
                    folder.images.add(new ImageItem(path));
                }
            } while (cursor.moveToNext());
        }
        cursor.close();

        // The all folder's cover is its newest image, the first row kept.
        if (!allPicturesFolder.images.isEmpty()) {
            allPicturesFolder.setCoverPath(allPicturesFolder.images.get(0).getPath());
        }
        folderIndexMap = null;

        // Largest folders come first. Each directory image was also added to the all folder, so
        // its count is never smaller, and Collections.sort is stable, so it keeps index 0 even on
        // a tie.
        Collections.sort(folders, new Comparator<AlbumFolder>() {
            @Override
            public int compare(AlbumFolder arg0, AlbumFolder arg1) {
                if (arg0.images.size() > arg1.images.size()) {
                    return -1;
                } else if (arg0.images.size() < arg1.images.size()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        // The grid still reads the all folder here, so this shows the whole scan.
        gridAdapter.notifyDataSetChanged();

        folderRecycler.setLayoutManager(new LinearLayoutManager(context));
        folderAdapter = new PictureDirectoryAdapter(context, folders, 0);
        folderRecycler.setAdapter(folderAdapter);
        folderAdapter.setOnDirClickListener(this);

    }


    /**
     * Rebuilds the enabled state, the confirm title and the preview label from selectedPaths; call
     * it after every change to that list. For example, 2 chosen with a maximum of 9 gives "(2/9)"
     * and "预览(2)".
     */
    private void refreshSelectionState() {
        confirmButton.setEnabled(selectedPaths.size() > 0);
        previewButton.setEnabled(selectedPaths.size() > 0);
        String title = (ResourceUtils.getString(R.string.eip_complete) + "(" + selectedPaths.size() + "/" + maxSelectCount + ")");
        confirmButton.setText(title);
        if (selectedPaths.size() > 0) {
            previewButton.setText(String.format("预览(%s)", selectedPaths.size()));
            previewButton.setTextColor(getResources().getColor(R.color.FolderDefault));
        } else {
            previewButton.setTextColor(getResources().getColor(R.color.eip_invoice_line));
            previewButton.setText("预览");
        }
    }

    /**
     * Y moves from an absolute 1 pixel to 0 over 300 ms. The panel turns GONE only when the
     * animation ends, so a visibility check within those 300 ms still sees VISIBLE.
     */
    public void hideFolderList() {
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.ABSOLUTE,
                1.0f, Animation.ABSOLUTE, 0.0f);

        mHiddenAction.setDuration(300);
        folderView.startAnimation(mHiddenAction);
        mHiddenAction.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                ViewAnimations.rotateUp(folderArrow);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                folderView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Returns selectedPaths as "select_result" with RESULT_OK and drops the cached preview list
     * before closing.
     */
    public void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("select_result", selectedPaths);
        intent.putExtra("cjq", "cjq");
        setResult(RESULT_OK, intent);
        SessionCache.getInstance().removeCachedImages("SelectPictureActivity1");
        finish();
    }

    /**
     * Y moves from 0 to an absolute 1 pixel over 300 ms; callers set the panel VISIBLE first and
     * rotate the arrow themselves.
     */
    public void showFolderList() {
        TranslateAnimation mShowAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.ABSOLUTE, 1.0f);
        mShowAction.setDuration(300);
        folderView.startAnimation(mShowAction);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // Without storage access nothing can be listed, so a denial shows a tip and closes the
            // picker.
            case 1001: //读取手机相册权限
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadPictures();
                } else {
                    Toast.makeText(context, R.string.eip_get_permission_tips, Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
            // Only a denial has an effect here: a tip is shown and the picker stays open.
            case 1002:

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {
                    Toast.makeText(context, R.string.eip_get_permission_tips, Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Every row is read from currentFolder.images, so replacing currentFolder and calling
     * notifyDataSetChanged switches the whole grid.
     */
    class PictureGridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return currentFolder.images.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View convert, ViewGroup viewGroup) {
            final ViewHolder holder;
            // New rows are inflated once and keep their holder in the tag; recycled rows reuse it,
            // so every per-row field must be set again below.
            if (convert == null) {
                convert = View.inflate(context, R.layout.item_grid_picture, null);
                holder = new ViewHolder();
                holder.imageView = convert.findViewById(R.id.iv);
                holder.checkBox = convert.findViewById(R.id.check);
                convert.setTag(holder);
            } else {
                holder = (ViewHolder) convert.getTag();
            }

            holder.checkBox.setVisibility(View.VISIBLE);
            final ImageItem item = currentFolder.images.get(position);
            ImageLoader.loadUrl(holder.imageView, item.getPath());

            // Opens the preview on the whole current folder at the tapped position, using the same
            // cache key and request code as the Preview button.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(SelectPictureActivity1.this, SelectPicturePreviewActivity.class);
                    intent.putExtra("position", position);
                    SessionCache.getInstance().putCachedImages("SelectPictureActivity1", currentFolder.images);
                    startActivityForResult(intent, 1002);

                }
            });
            // 选中状态
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cap applies only when adding, judged by the box's selected flag from the
                    // last bind. With 9 of 9 chosen, tapping an unchecked box shows a toast and
                    // returns, while tapping a checked one still removes its path.
                    if (!v.isSelected()) {     // 如果未选中，且当前选中的图片数量超过指定数量则不继续选中
                        if (selectedPaths.size() + 1 > maxSelectCount) {
                            Toast.makeText(context, getResources().getString(R.string.eip_chose_at_most) + maxSelectCount + getResources().getString(R.string.eip_sheet), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                    // Toggling by path keeps each path in the list at most once.
                    if (selectedPaths.contains(item.getPath())) {
                        selectedPaths.remove(item.getPath());
                    } else {
                        selectedPaths.add(item.getPath());
                    }
                    refreshSelectionState();

                    // After the toggle, the item's flag and the box follow selectedPaths rather
                    // than flipping on their own, so both always match the list.
                    boolean currentSelected = selectedPaths.contains(item.getPath());
                    item.setSelected(currentSelected);

                    holder.checkBox.setSelected(currentSelected);
                }
            });

            // Selection is derived from selectedPaths on every bind, since a recycled view may
            // last have shown a different image.
            boolean currentSelected = selectedPaths.contains(item.getPath());
            item.setSelected(currentSelected);
            holder.checkBox.setSelected(currentSelected);

            return convert;
        }
    }

    class ViewHolder {
        ImageView imageView;
        Button checkBox;
    }

    /**
     * Position indexes folders in its sorted order, the same list the folder adapter was given;
     * the label changes only when the folder's name is non-empty.
     */
    @Override
    public void onItemClick(View view, int position) {
        currentFolder = folders.get(position);
        String folderName = currentFolder.getName();
        if (!TextUtils.isEmpty(folderName)) {
            folderNameText.setText(folderName);
        }
        gridAdapter.notifyDataSetChanged();
        hideFolderList();
    }

    /**
     * setPath keeps the text after the last slash as the name, so
     * "/storage/emulated/0/DCIM/Camera" gives "Camera"; without a slash, lastIndexOf returns -1
     * and the whole text becomes the name.
     */
    public class AlbumFolder {

        private String path;
        private String name;
        private String coverPath;
        public ArrayList<ImageItem> images = new ArrayList<>();

        public void setPath(String path) {
            this.path = path;
            int l = this.path.lastIndexOf("/");
            name = this.path.substring(l + 1);
        }

        public void setCoverPath(String coverPath) {
            this.coverPath = coverPath;
        }

        public String getName() {
            return name;
        }

        public String getCoverPath() {
            return coverPath;
        }
    }

    /**
     * Handled on the main thread because it changes selectedPaths and redraws views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(PictureHolder holder) {

        ArrayList<ImageItem> imageItems = holder.getImages();
        // Only the images the preview showed change their selection; paths selected in other
        // folders stay. Items are only ever set to true here; getView resets the flag from
        // selectedPaths when rows redraw.
        for (ImageItem image : imageItems) {
            if (!image.isSelected()) selectedPaths.remove(image.getPath());
            else if (!selectedPaths.contains(image.getPath())) selectedPaths.add(image.getPath());
        }
        // Each item in the current folder is checked against every returned image by path; a
        // folder of 200 images and 9 returned images take 1800 comparisons.
        for (int i = 0; i < currentFolder.images.size(); i++) {
            for (int j = 0; j < imageItems.size(); j++) {
                if (currentFolder.images.get(i).getPath().equals(imageItems.get(j).getPath()) && imageItems.get(j).isSelected()) {
                    currentFolder.images.get(i).setSelected(true);
                }
            }
        }

        // Redraws the grid and then the labels, both of which follow the updated selectedPaths.
        gridAdapter.notifyDataSetChanged();
        refreshSelectionState();
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }


    /**
     * A 9888 result from the preview carries its own "DataList" of paths, which is returned
     * directly as "select_result" without reading selectedPaths; a null or empty list leaves the
     * picker open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1002 &&
                resultCode == 9888) {//预览的完成的操作
            ArrayList<String> result = data.getStringArrayListExtra("DataList");
            if (result != null && result.size() > 0) {
                Intent intent = new Intent();
                intent.putExtra("select_result", result);
                intent.putExtra("cjq", "cjq");
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }
}
