/*
 * Lets the user pick up to a maximum number of device images, browsed by directory, or take one
 * new photo, and returns the chosen file paths to the calling activity. onCreate reads the limit
 * and any earlier selection from the launching intent, then initViews builds both adapters and,
 * once storage permission is held, loadPictures fills the folder list from the MediaStore. The
 * grid shows currentFolder with a camera tile in front, the folder list switches currentFolder,
 * and each picture's check button toggles its path in selectedPaths. That list is returned under
 * INTENT_SELECTED_PICTURE, either by the OK button or right after a successful camera capture.
 */
package ltd.deepblue.eip.ui.activity;

import com.orhanobut.logger.Logger;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import ltd.deepblue.eip.ui.activity.base.BasicAnimActivity;
import ltd.deepblue.eip.utils.glide.ImageLoader;
import ltd.deepblue.wallet.R;

public class SelectPictureByFeedbackActivity extends BasicAnimActivity {

    private PictureAdapter pictureAdapter;
    private FolderAdapter2 folderAdapter;
    private ContentResolver contentResolver;
    private Context context;


    private ImageButton backButton;
    private Button okButton;
    private GridView gridView;
    private ListView folderListView;

    private Folder allPicturesFolder;
    private Folder currentFolder;

    private TextView folderNameText;

    /**
     * Maps a directory's absolute path to that folder's index in folders; it is only read and
     * written inside loadPictures.
     */
    private HashMap<String, Integer> folderIndexByPath;
    /**
     * Index 0 holds the all-pictures folder, added in initViews before any scan, so directory
     * folders start at index 1.
     */
    private ArrayList<Folder> folders;
    /**
     * Read by the grid's check buttons, the OK button label and both result paths; onCreate
     * replaces this list with the one passed in by the caller.
     */
    private ArrayList<String> selectedPaths;

    public static final String INTENT_MAX_NUM = "intent_max_num";
    public static final String INTENT_SELECTED_PICTURE = "intent_selected_picture";
    public static final String ALL_SELECTED_PICTURE = "allSelectedPicture";
    /**
     * Static, so the value from the most recent onCreate is seen by every instance of this
     * activity.
     */
    private static int maxNum = 5;

    /**
     * Set by createImageUri before the camera starts, so onActivityResult knows which file the
     * capture was written to.
     */
    private String cameraImagePath = null;
    private int pickedCount;

    private static final int REQUEST_PERMISSION_READ_EXTERNAL_STORAGE = 1001;
    private final static int REQUEST_PERMISSION_CAMERA = 1002;

    public SelectPictureByFeedbackActivity() {
        folderIndexByPath = new HashMap<>();
        folders = new ArrayList<>();
        selectedPaths = new ArrayList<>();
    }

    /**
     * Reads the view fields assigned in initViews, so it has to run after initViews, as onCreate
     * does.
     */
    private void bindListeners() {

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the camera tile at position 0 reacts to a cell tap; pictures are toggled
                // through the check button listener set in getView.
                if(position == 0) {
                    onCameraClicked();
                    return;
                }
            }
        });

        folderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int folderPosition, long id) {
                // folderPosition indexes folders directly, so position 0 selects the all-pictures
                // folder.
                currentFolder = folders.get(folderPosition);
                hideFolderList();
                // Both getCount and getView of the grid read currentFolder, so the grid must be
                // redrawn after it changes.
                pictureAdapter.notifyDataSetChanged();
                folderNameText.setText(currentFolder.getName());
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithSelection();
            }
        });
    }

    private void initViews() {
        allPicturesFolder = new Folder();
        // The all-pictures folder's path is a display string rather than a directory; setPath
        // still takes its name from the text after the last slash.
        allPicturesFolder.setPath(getResources().getString(R.string.eip_dir_all_pictures));
        currentFolder = allPicturesFolder;
        folders.add(allPicturesFolder);

        okButton = findViewById(R.id.btn_ok);
        // Shows the completion label followed by selected count and limit, for example "2/5" with
        // two preselected paths and a limit of 5.
        okButton.setText(getResources().getString(R.string.eip_complete) + selectedPaths.size() + "/" + maxNum);
        backButton = findViewById(R.id.btn_back);
        LinearLayout btnSelect = findViewById(R.id.btn_select);
        folderNameText = findViewById(R.id.tv_folder_name);

        gridView = findViewById(R.id.gridview);
        pictureAdapter = new PictureAdapter();
        gridView.setAdapter(pictureAdapter);
        folderListView = findViewById(R.id.listview);
        folderAdapter = new FolderAdapter2();
        folderListView.setAdapter(folderAdapter);
        // Without storage permission the scan is deferred; onRequestPermissionsResult calls
        // loadPictures once the permission is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION_READ_EXTERNAL_STORAGE);
        } else {
            loadPictures();
        }
    }

    private void loadPictures() {
        // Only the file path column is fetched, sorted by date added with the newest first, so
        // each folder's first path seen is its newest image.
        Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, "", null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // On an empty result only the all-pictures folder exists, and its cover stays null.
        if (cursor.moveToFirst()) {
            int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            do {
                String path = cursor.getString(index);
                allPicturesFolder.pictures.add(new PictureItem(path));
                // The newest image overall becomes the cover of the all-pictures folder.
                if (allPicturesFolder.getCoverPath() == null)
                    allPicturesFolder.setCoverPath(path);
                // A path with no parent directory still counts in the all-pictures folder but
                // joins no directory folder.
                File parent = new File(path).getParentFile();
                if (parent == null)
                    continue;
                String dirpath = parent.getAbsolutePath();
                Folder folder;
                // Example: a second image in /sdcard/DCIM finds its folder through the stored
                // index instead of creating a duplicate folder.
                if (folderIndexByPath.containsKey(dirpath)) {
                    folder = folders.get(folderIndexByPath.get(dirpath));
                } else {
                    folder = new Folder();
                    folder.setPath(dirpath);
                    folder.setCoverPath(path);
                    folders.add(folder);
                    // The folder was just appended, so indexOf returns the last index, which
                    // equals folders.size() - 1.
                    folderIndexByPath.put(dirpath, folders.indexOf(folder));
                }
                folder.pictures.add(new PictureItem(path));
            } while (cursor.moveToNext());
        }
        cursor.close();
        // The index map is dropped after this single scan, so the scan relies on running once per
        // activity instance.
        folderIndexByPath = null;
        // Only the grid is refreshed here; the folder list is refreshed each time select opens it.
        pictureAdapter.notifyDataSetChanged();
    }


    private class PictureAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // One extra cell for the camera tile, so a folder with 3 pictures shows 4 cells.
            return currentFolder.pictures.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            GridViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_grid_picture, null);
                holder = new GridViewHolder();
                holder.imageView = convertView.findViewById(R.id.iv);
                holder.checkBox = convertView.findViewById(R.id.check);
                convertView.setTag(holder);
            } else {
                holder = (GridViewHolder) convertView.getTag();
            }
            // Cell 0 is the camera tile, and its check button is hidden so it cannot be selected.
            if (position == 0) {
                holder.imageView.setImageResource(R.drawable.btn_camera_selector);
                holder.checkBox.setVisibility(View.INVISIBLE);
            } else {
                holder.checkBox.setVisibility(View.VISIBLE);
                // Shifted by one because of the camera tile: grid position 1 shows the folder's
                // first picture.
                final PictureItem item = currentFolder.pictures.get(position-1);
                ImageLoader.loadUrl(holder.imageView, item.path);
                // Recycled cells are rebound here, so the check state is always read again from
                // selectedPaths rather than kept on the view.
                boolean selected = selectedPaths.contains(item.path);
                holder.checkBox.setSelected(selected);
                //选择照片
                holder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The limit is checked only when adding, so removing is always allowed.
                        // With a limit of 5 and 4 paths selected, 0 + 4 + 1 = 5 passes; with 5
                        // selected, 6 > 5 shows the toast.
                        if (v.isSelected() == false && (pickedCount + selectedPaths.size() + 1 > maxNum)) {
                            Toast.makeText(context, getResources().getString(R.string.eip_chose_at_most) + maxNum + getResources().getString(R.string.eip_sheet), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Toggles membership, so the same path is never stored twice by these
                        // check buttons.
                        if (selectedPaths.contains(item.path))
                            selectedPaths.remove(item.path);
                        else
                            selectedPaths.add(item.path);

                        // OK stays disabled while nothing is selected, and its label is refreshed
                        // with the new count.
                        okButton.setEnabled(selectedPaths.size() > 0);
                        okButton.setText(getResources().getString(R.string.eip_complete) + selectedPaths.size() + "/" + maxNum);
                        boolean selected = selectedPaths.contains(item.path);
                        v.setSelected(selected);
                        Logger.d(selected);
                    }
                });
            }

            return convertView;
        }
    }

    class GridViewHolder {
        Button checkBox;
        ImageView imageView;
    }

    private class FolderAdapter2 extends BaseAdapter {

        @Override
        public int getCount() {
            return folders.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DirViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_list_dir, null);
                holder = new DirViewHolder();
                holder.cover = convertView.findViewById(R.id.id_dir_item_image);
                holder.nameText = convertView.findViewById(R.id.id_dir_item_name);
                holder.countText = convertView.findViewById(R.id.id_dir_item_count);
                holder.selectedMark = convertView.findViewById(R.id.isSelected);
                convertView.setTag(holder);
            } else {
                holder = (DirViewHolder) convertView.getTag();
            }
            Folder folder = folders.get(position);
            ImageLoader.loadUrl(holder.cover, folder.getCoverPath());
            holder.countText.setText(folder.pictures.size() + getResources().getString(R.string.eip_sheet));
            holder.nameText.setText(folder.getName());
            // Marks the folder the grid is currently showing, found by comparing object identity
            // with currentFolder.
            holder.selectedMark.setVisibility(currentFolder == folder ? View.VISIBLE : View.GONE);
            return convertView;
        }
    }

    private class DirViewHolder {
        ImageView cover;
        TextView nameText;
        TextView countText;
        ImageView selectedMark;
    }

    /**
     * Groups images by their parent directory; the name shown in the list and the cover image both
     * come from the setters below.
     */
    private class Folder {
        private String path;
        private String name;
        private String coverPath;
        private List<PictureItem> pictures;

        Folder() {
            pictures = new ArrayList<>();
        }

        private void setPath(String path) {
            this.path = path;
            // Example: "/storage/emulated/0/DCIM/Camera" gives the name "Camera"; a path without a
            // slash gives idx -1, so the whole string becomes the name.
            int idx = this.path.lastIndexOf("/");
            name = this.path.substring(idx + 1);
        }

        private String getCoverPath() {
            return this.coverPath;
        }

        private void setCoverPath(String coverPath) {
            this.coverPath = coverPath;
        }

        public String getName() {
            return name;
        }
    }

    private class PictureItem {
        String path;

        private PictureItem(String path) {
            this.path = path;
        }
    }

    /**
     * When camera permission is missing the request goes out first, and onRequestPermissionsResult
     * calls startCamera once it is granted.
     */
    private void onCameraClicked() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    REQUEST_PERMISSION_CAMERA);
        } else {
            startCamera();
        }
    }

    protected Uri createImageUri() {
        // The capture is stored in a named subdirectory of the shared Pictures directory, and null
        // is returned if that directory cannot be created.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Night");
        if ((!dir.exists()) && (!dir.mkdirs())) {
            Log.d("MyCameraApp", "failed to create directory");
            return null;
        }
        // The timestamp has one-second resolution and forms the file name, for example
        // IMG_20240101_120000.jpg.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File placeholder = new File(dir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        // Recorded before the camera app runs, because the result intent does not carry the file
        // path.
        cameraImagePath = placeholder.getAbsolutePath();
        // FileProvider serves the file under the authority packageName + ".provider", which must
        // match a provider declared with that authority.
        return FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() +".provider", placeholder);
    }

    protected void startCamera() {
        // The same limit rule as the check buttons: there has to be room for one more picture
        // before the camera opens.
        if (pickedCount + selectedPaths.size() + 1 > maxNum) {
            Toast.makeText(context, getResources().getString(R.string.eip_chose_at_most) + maxNum + getResources().getString(R.string.eip_sheet), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent photo = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera app write the full image into the prepared file instead of
        // returning a thumbnail.
        photo.putExtra(MediaStore.EXTRA_OUTPUT, createImageUri());
        startActivityForResult(photo, 520);
    }

    public void finishWithSelection() {
        Intent data = new Intent();
        // Hands back the whole current selection, including any paths the caller passed in at
        // launch.
        data.putExtra(INTENT_SELECTED_PICTURE, selectedPaths);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    public void hideFolderList() {
        // Slides the list downward by its own height over 200 ms.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        animation.setDuration(200);
        folderListView.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The list is hidden only when the slide ends, so the slide-out stays visible
                // while it plays.
                folderListView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    public void showFolderList() {
        // Slides the list up from one full height below into place; select makes the list visible
        // before calling this.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(200);
        folderListView.startAnimation(animation);
    }

    /**
     * Public with a single View parameter, which is the signature Android requires for a layout
     * onClick handler.
     */
    public void back(View view) {
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked, so any OK result counts while a camera path is
        // recorded. The captured photo is appended and the activity finishes at once, without
        // showing it in the grid.
        if (resultCode == Activity.RESULT_OK && cameraImagePath != null) {
            selectedPaths.add(cameraImagePath);
            Intent intent = new Intent();
            intent.putExtra(INTENT_SELECTED_PICTURE, selectedPaths);
            setResult(Activity.RESULT_OK, intent);
            finish();
            return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_select_picture);
        // Defaults to 5 when the caller does not pass a limit.
        maxNum = getIntent().getIntExtra(INTENT_MAX_NUM, 5);
        // Replaces the empty list created in the constructor with the caller's earlier selection.
        selectedPaths = getIntent().getExtras().getStringArrayList(SelectPictureByFeedbackActivity.ALL_SELECTED_PICTURE);
        context = this;
        contentResolver = getContentResolver();
        // initViews must come first because bindListeners attaches listeners to the views it looks
        // up.
        initViews();
        bindListeners();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSION_READ_EXTERNAL_STORAGE:
                // Storage permission denied: the activity finishes because there would be no
                // pictures to choose from.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadPictures();
                } else {
                    Toast.makeText(context, R.string.eip_get_permission_tips, Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
            case REQUEST_PERMISSION_CAMERA:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startCamera();
                } else {
                    // Camera permission denied: only a toast is shown, and the user can keep
                    // choosing existing pictures.
                    Toast.makeText(context, R.string.eip_get_permission_tips, Toast.LENGTH_SHORT).show();
                }
                break;
            default:
        }
    }

    /**
     * Toggles the folder list; public with a View parameter so a layout onClick can call it.
     */
    public void select(View view) {
        if (folderListView.getVisibility() == View.VISIBLE) {
            hideFolderList();
        } else {
            // Made visible before the slide-in starts, and the adapter is refreshed so picture
            // counts and the current-folder mark are up to date.
            folderListView.setVisibility(View.VISIBLE);
            showFolderList();
            folderAdapter.notifyDataSetChanged();
        }
    }
}
