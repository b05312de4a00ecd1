/*
 * Lets the user pick one picture from the device's image store, or take a new one with the camera,
 * and hands its path on. After ARouter injects the launch flags, initViews builds the all-pictures
 * folder and then either scans MediaStore through loadPictures or first asks for storage
 * permission. The camera is only requested once storage access is granted. loadPictures fills
 * allPicturesFolder and one ImageFolder per parent directory, and both adapters read the shared
 * folders list and currentFolder. Tapping a grid cell opens preview mode, and tapping its check
 * button records selectedPicturePath. confirmSelection then opens CameraActivity with that path,
 * or returns the path as the result when isScanPhoto is set.
 */
package ltd.deepblue.eip.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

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
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import android.widget.RelativeLayout;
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

@Route(path = "/App/PictureInput")
public class SelectPictureActivity extends BasicAnimActivity {

    /**
     * Set to this in onCreate before initViews runs, because the adapters inflate item views with
     * it and the permission toasts use it.
     */
    private Context context;
    private RelativeLayout mainLayout, previewLayout;
    private ImageView previewImage;
    private ImageButton backButton;

    private ListView folderList;
    private FolderAdapter2 folderAdapter;

    private TextView folderNameText;
    private Button okButton;

    private GridView gridView;
    private PictureAdapter pictureAdapter;

    private ContentResolver contentResolver;

    private ImageFolder currentFolder; // 当前所在的文件夹对象
    private ImageFolder allPicturesFolder; // 所有图片对象
    /**
     * Maps a folder's absolute path to its index in folders so that loadPictures can find a folder
     * it has already created. It is set to null once the scan ends.
     */
    private HashMap<String, Integer> folderIndexMap = new HashMap<String, Integer>();
    /**
     * Index 0 always holds allPicturesFolder, which initViews adds. The scan then appends one
     * folder per new parent directory, in newest-first order, and the folder list shows them in
     * this same order.
     */
    private ArrayList<ImageFolder> folders = new ArrayList<ImageFolder>();

    // 由 ARouter 注入的参数
    Boolean isGoCamera = false;
    /**
     * When isGoCamera is set, the camera flow starts as soon as storage access is granted, and the
     * activity closes when the camera returns without a photo.
     */
    Boolean isScanPhoto = false;
    /**
     * Set by createImageUri before the camera starts. onActivityResult treats a non-null value as
     * the file the camera wrote.
     */
    private String cameraImagePath = null;

    private int selectMode = 1; // 1代表浏览图片列表，2代表预览图片
    private String selectedPicturePath = ""; // 记录最终选中的图片路径
    private String previewPath = ""; // 记录预览的图片路径
    /**
     * Grid position of the checked picture within currentFolder, or -1 when nothing is checked. It
     * is reset on a folder change so that the check does not carry over to the same position in
     * another folder.
     */
    private int selectedPosition = -1;


    /**
     * 利用ContentProvider扫描手机中的图片
     */
    private void loadPictures() {
        // Only the DATA column (the file path) is requested, sorted by DATE_ADDED descending.
        // Every list built below is therefore newest first, and the first path added to a folder
        // is its newest image.
        Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Images.Media.DATA }, "", null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // With no rows, the loop is skipped: the lists stay empty and only the close and the
        // adapter notification run.
        if (cursor.moveToFirst()) {
            int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            do {
                String path = cursor.getString(index);
                // Every image goes into the all-pictures folder and also, as a separate
                // PictureItem, into its own directory's folder.
                allPicturesFolder.pictures.add(new PictureItem(path));
                // The newest image overall becomes the cover of the all-pictures folder.
                if (allPicturesFolder.getFirstImagePath() == null)
                    allPicturesFolder.setFirstImagePath(path);
                // 获取每一个图片的父文件
                File parentFile = new File(path).getParentFile();
                // A path with no parent directory stays only in the all-pictures folder.
                if (parentFile != null) {
                    String folderPath = parentFile.getAbsolutePath();
                    ImageFolder imageFolder;
                    // Example: /a/DCIM/1.jpg followed by /a/DCIM/2.jpg. The first path creates
                    // folder "DCIM" at index 1 (index 0 is all-pictures) with 1.jpg as its cover.
                    // The second path finds index 1 in the map and only appends.
                    if (!folderIndexMap.containsKey(folderPath)) {
                        // 如果是新的文件夹，存储它
                        imageFolder = new ImageFolder();
                        imageFolder.setPath(folderPath);
                        imageFolder.setFirstImagePath(path);
                        folders.add(imageFolder);
                        // ImageFolder keeps Object's identity equals, so indexOf finds the folder
                        // just appended at the end of the list, which is folders.size() - 1.
                        folderIndexMap.put(folderPath, folders.indexOf(imageFolder));
                    }
                    else {
                        // 如果不是新的文件夹，返回文件夹对象
                        imageFolder = folders.get(folderIndexMap.get(folderPath));
                    }
                    // 把图片存入文件夹对象
                    imageFolder.pictures.add(new PictureItem(path));
                }
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        // 释放HashMap对象
        folderIndexMap = null;
        // 通知图片适配器
        pictureAdapter.notifyDataSetChanged();
    }

    /**
     * Must run after setContentView and after context is set. It creates allPicturesFolder and
     * makes it currentFolder before any scan, because loadPictures appends to it and
     * PictureAdapter.getCount reads currentFolder.
     */
    private void initViews() {
        // 顶层布局：浏览布局和预览布局
        mainLayout = (RelativeLayout) findViewById(R.id.select_main_layout);
        previewLayout = (RelativeLayout) findViewById(R.id.show_preview_layout);
        previewImage = (ImageView) findViewById(R.id.iv_pic_preview);

        backButton = (ImageButton) findViewById(R.id.btn_back);

        // 初始化“所有图片”文件夹对象，并作为当前文件夹
        allPicturesFolder = new ImageFolder();
        // setPath takes the text after the last '/' of this resource string as the folder's
        // display name, or the whole string if it has no '/'.
        allPicturesFolder.setPath(getResources().getString(R.string.eip_dir_all_pictures));
        currentFolder = allPicturesFolder;
        folders.add(currentFolder);

        okButton = (Button) findViewById(R.id.btn_ok);
        LinearLayout selectButton = (LinearLayout) findViewById(R.id.btn_select);

        folderNameText = (TextView) findViewById(R.id.tv_folder_name);

        gridView = (GridView) findViewById(R.id.gridview);
        pictureAdapter = new PictureAdapter();
        gridView.setAdapter(pictureAdapter);

        folderList = (ListView) findViewById(R.id.listview);
        folderAdapter = new FolderAdapter2();
        folderList.setAdapter(folderAdapter);
        // The position indexes folders directly, because FolderAdapter2 draws the folders in list
        // order.
        folderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // 点击事件
                currentFolder = folders.get(position);
                // The check is cleared so that a position picked in the old folder does not stay
                // selected in the new one.
                selectedPosition = -1;
                selectedPicturePath = "";
                hideFolderList();
                pictureAdapter.notifyDataSetChanged(); // 通知图片适配器内容发生了变化
                folderNameText.setText(currentFolder.getName()); // 设置按钮显示对象
            }
        });

        // 获取所有图片
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // 如果未获权限，申请读取 SD 卡权限
            ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.READ_EXTERNAL_STORAGE }, 1001);
        }
        else {
            // 如果已获权限，直接读取图片
            loadPictures();
        }
    }

    // 设置监听器
    private void setListeners() {
        // 回退按钮监听器
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In browse mode, back closes the picker. In preview mode, it returns to the grid.
                if (selectMode == 1) {
                    // 浏览图片模式下点击退出
                    finish();
                }
                else {
                    // 预览模式下返回浏览图片模式
                    selectMode = 1;
                    // previewPath is cleared so that OK in browse mode confirms the checked
                    // picture rather than the one last previewed.
                    previewPath = "";
                    mainLayout.setVisibility(View.VISIBLE);
                    previewLayout.setVisibility(View.GONE);
                }
            }
        });
        // 点击预览图片返回浏览图片模式
        previewImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectMode = 1;
                previewPath = "";
                mainLayout.setVisibility(View.VISIBLE);
                previewLayout.setVisibility(View.GONE);
            }
        });
        // 完成按钮监听器
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In preview mode, OK confirms the previewed picture and overwrites any picture
                // checked in the grid.
                if (selectMode == 2) {
                    selectedPicturePath = previewPath;
                }
                confirmSelection();
            }
        });
    }

    // 创建拍照输出文件，返回其 FileProvider Uri
    protected Uri createImageUri() {
        // The capture goes into "eip/temp" under external storage. When that directory cannot be
        // created, null is returned and openCamera passes null as EXTRA_OUTPUT.
        File tempFile = new File(Environment.getExternalStorageDirectory(), "eip" + File.separator + "temp");
        if (!tempFile.exists() && !tempFile.mkdirs()) {
            Log.d("MyCameraApp", "failed to create directory");
            return null;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        Date date = new Date(System.currentTimeMillis());
        // The file name is "IMG_" plus the current time in yyyyMMdd_HHmmss format, with a .jpg
        // extension.
        File imageFile = new File(tempFile.getPath() + File.separator + "IMG_" + sdf.format(date) + ".jpg");
        // The path is stored before the camera runs, because the result callback gets no path back
        // and reads this field instead.
        cameraImagePath = imageFile.getAbsolutePath();
        // The authority is the package name plus ".provider", which must match a FileProvider
        // registered under that authority, or getUriForFile throws.
        return FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", imageFile);
    }

    //启动相机操作
    protected void openCamera() {
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, createImageUri());
        // onActivityResult does not check this request code; this is the only
        // startActivityForResult in the activity.
        startActivityForResult(captureIntent, 520);
    }

    // 确认选择，需传递选中的图片信息
    public void confirmSelection() {
        // An empty or null path shows a hint, and the picker stays open.
        if (TextUtils.isEmpty(selectedPicturePath)) {
            Toast.makeText(context, R.string.eip_select_pic, Toast.LENGTH_SHORT).show();
            return;
        }
        // Without isScanPhoto, the path is forwarded to CameraActivity. With it, the path goes
        // back to the caller under "pic_file_path" with RESULT_OK. The picker closes in both
        // cases.
        if (!isScanPhoto) {
            CameraActivity.startWithPath(getActivity(), selectedPicturePath);
            this.finish();
        }
        else {
            Intent result = new Intent();
            result.putExtra("pic_file_path", selectedPicturePath);
            this.setResult(Activity.RESULT_OK, result);
            this.finish();
        }
    }

    /**
     * Slides the folder list down by its own height, from a Y offset of 0 to 1.0 of the view
     * height, and makes it INVISIBLE when the animation ends.
     */
    public void hideFolderList() {
        // 创建位移动画（相对于自身移动）
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        // 200 ms, the same duration as showFolderList.
        animation.setDuration(200);// 设置动画时间
        folderList.startAnimation(animation); // 开始动画

        // 添加动画监听器
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }
            @Override
            public void onAnimationRepeat(Animation arg0) {
            }
            @Override
            public void onAnimationEnd(Animation arg0) {
                folderList.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Slides the list up from one height below into place. The caller must make it visible first,
     * as select does.
     */
    public void showFolderList() {
        // 创建位移动画（相对于自身移动）
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(200);// 设置动画时间
        folderList.startAnimation(animation); // 开始动画
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful capture with a known file path is sent straight to CameraActivity.
        if (resultCode == Activity.RESULT_OK) {
            if (cameraImagePath != null) {
                selectedPicturePath = cameraImagePath;
                CameraActivity.startWithPath(getActivity(), selectedPicturePath);
                this.finish();
                return;
            }
        }
        // When the activity was opened to take a photo, a cancelled or failed capture closes it
        // instead of leaving the grid showing.
        if (isGoCamera){
            this.finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Browse mode always exits. In preview mode, isGoCamera decides between exiting and
        // returning to the grid.
        if (selectMode == 1) {
            this.finish(); // 浏览图片模式下，直接退出
        }
        else {
            // 预览模式下
            if (isGoCamera) {
                this.finish();
            }
            else {
                // 切换为浏览图片模式
                selectMode = 1;
                previewPath = "";
                mainLayout.setVisibility(View.VISIBLE);
                previewLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection must come before initViews and the isGoCamera check below, because both read
        // the injected fields.
        super.onCreate(savedInstanceState);
        // 开启ARouter参数自动注入
        ARouter.getInstance().inject(this);

        // Android requires window features to be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏
        setContentView(R.layout.activity_select_picture);

        // 设置软键盘始终隐藏
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // 最多能选择几张图片，默认为1张
        getIntent().getIntExtra("intent_max_num", 1);
        // Assigned before initViews, whose adapters inflate views with context.
        this.context = this;

        contentResolver = getContentResolver();
        // 初始化控件
        initViews();
        // 设置监听器
        setListeners();

        // If storage access is already granted, the camera flow starts here. Otherwise the 1001
        // branch of onRequestPermissionsResult starts it once access is granted.
        if (isGoCamera && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            requestCameraPermission();
        }
    }
    /**
     * Opens the camera directly when the permission is already held. Otherwise it asks with
     * request code 1002 and lets the permission callback open the camera.
     */
    private void requestCameraPermission(){
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // 如果未获权限，申请调用摄像头的权限
            ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.CAMERA }, 1002);
        }
        else {
            // 如果已获权限，直接拍照
            openCamera();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 1001 is the storage read request and 1002 is the camera request. Each request asks for a
        // single permission, so only grantResults[0] is checked, and an empty array counts as
        // denied.
        switch (requestCode) {
            case 1001:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 如果权限被允许，读取所有图片
                    loadPictures();
                    // The camera request is chained here because onCreate skips it while storage
                    // access is missing.
                    if (isGoCamera) {
                        requestCameraPermission();
                    }
                }
                else {
                    // 如果权限被拒绝，显示提示信息
                    Toast.makeText(context, R.string.eip_get_permission_tips, Toast.LENGTH_SHORT).show();
                    // Without storage access the picker has nothing to show, so it closes.
                    finish();
                }
                break;
            // A denied camera permission only shows the tip, and the picker stays open for
            // browsing.
            case 1002:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 如果权限被允许，启动相机拍照
                    openCamera();
                }
                else {
                    // 如果权限被拒绝，显示提示信息
                    Toast.makeText(context, R.string.eip_get_permission_tips, Toast.LENGTH_SHORT).show();
                }
            default:
                break;
        }
    }

    // 点击底部布局，列出图片文件夹
    public void select(View v) {
        // Toggles the folder list. The list becomes visible before the slide-in starts, and it is
        // hidden again only when the slide-out ends.
        if (folderList.getVisibility() == View.VISIBLE) {
            hideFolderList();
        }
        else {
            folderList.setVisibility(View.VISIBLE);
            showFolderList();
            // 通知适配器内容更新
            folderAdapter.notifyDataSetChanged();
        }
    }

    // 图片文件夹
    class ImageFolder {
        /**
         * The full directory path. setPath also derives name from it.
         */
        private String path;
        /**
         * Cover image: the first path added, which is the newest because of the scan order.
         */
        private String firstImagePath;
        private String name;
        /**
         * Filled by loadPictures in newest-first order. PictureAdapter shows this list for the
         * current folder.
         */
        public List<PictureItem> pictures = new ArrayList<PictureItem>();

        /**
         * 设置文件夹路径信息，并取最后一段作为文件夹名字
         * @param path
         */
        public void setPath(String path) {
            this.path = path;
            // Example: "/storage/emulated/0/DCIM" gives the name "DCIM". A string without '/'
            // gives -1 here, so the whole string becomes the name.
            int lastIndex = path.lastIndexOf("/");
            this.name = path.substring(lastIndex + 1);
        }

        /**
         * 设置文件夹首图路径
         * @param path
         */
        public void setFirstImagePath(String path) {
            this.firstImagePath = path;
        }

        /**
         * 得到文件夹名字
         * @return
         */
        public String getName() {
            return name;
        }

        /**
         * 得到文件夹首图路径
         * @return
         */
        public String getFirstImagePath() {
            return firstImagePath;
        }
    }

    // 图片项
    class PictureItem {
        String path; // 图片路径

        public PictureItem(String path) {
            this.path = path;
        }
    }

    // 文件夹列表适配器
    class FolderAdapter2 extends BaseAdapter {
        @Override
        public int getCount() {
            // Counts every folder, including the all-pictures entry at index 0.
            return folders.size();
        }

        @Override
        public Object getItem(int position) {
            // Folder lookups read folders directly by position, so this adapter does not supply
            // items or IDs.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FolderViewHolder folderVH;
            if (convertView == null) {
                // A new row is inflated only when there is no recycled view. Its child views are
                // cached in a holder stored in the tag.
                convertView = View.inflate(context, R.layout.item_list_dir, null);// 将条目布局文件转换成View对象
                folderVH = new FolderViewHolder();
                folderVH.image = (ImageView) convertView.findViewById(R.id.id_dir_item_image);
                folderVH.nameText = (TextView) convertView.findViewById(R.id.id_dir_item_name);
                folderVH.countText = (TextView) convertView.findViewById(R.id.id_dir_item_count);
                ImageView selectedIndiText = (ImageView) convertView.findViewById(R.id.isSelected);
                convertView.setTag(folderVH); // 保存控件
            }
            else {
                folderVH = (FolderViewHolder) convertView.getTag();
            }
            // 设置文件夹对象到文件夹容器中
            ImageFolder imageFolder = folders.get(position);
            // Uses the folder's cover path for the thumbnail.
            ImageLoader.loadUrl(folderVH.image, imageFolder.getFirstImagePath());
            //设置所有图片文件夹对象数量和文件名称
            folderVH.countText.setText(imageFolder.pictures.size() + getResources().getString(R.string.eip_sheet));
            folderVH.nameText.setText(imageFolder.getName());
            return convertView;
        }
    }

    // 文件夹项目容器
    class FolderViewHolder {
        /**
         * Cached child views of one folder row, so that recycled rows skip findViewById.
         */
        ImageView image;
        TextView nameText;
        TextView countText;
    }

    // 图片列表适配器
    class PictureAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // The count follows currentFolder, so calling notifyDataSetChanged after changing the
            // folder redraws the grid with the new folder's pictures.
            return currentFolder.pictures.size();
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
            PictureViewHolder holder;
            if (convertView == null) {
                // A cell is inflated only when there is no recycled view, and its image and check
                // button are cached in the tag.
                convertView = View.inflate(context, R.layout.item_grid_picture, null);// 将Grid布局文件转换成View对象
                holder = new PictureViewHolder();
                holder.image = (ImageView) convertView.findViewById(R.id.iv);
                holder.checkBox = (Button) convertView.findViewById(R.id.check);
                convertView.setTag(holder); // 保存控件
            }
            else {
                holder = (PictureViewHolder) convertView.getTag();
            }

            // 显示勾选框
            holder.checkBox.setVisibility(View.VISIBLE);

            // 为图片控件设置图片
            final PictureItem item = currentFolder.pictures.get(position);
            ImageLoader.loadUrl(holder.image, item.path);

            // 设置勾选框的监听器
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 单选
                    selectedPosition = position;
                    selectedPicturePath = item.path;
                    // 通知适配器数据发生了变化
                    notifyDataSetChanged();
                }
            });

            // 设置勾选框初始状态
            if (selectedPosition == position) {
                holder.checkBox.setSelected(true);
            }
            else {
                holder.checkBox.setSelected(false);
            }
            // 设置图片监听器
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 点击显示隐藏的预览布局，并进行图片预览
                    selectMode = 2;
                    mainLayout.setVisibility(View.GONE);
                    previewLayout.setVisibility(View.VISIBLE);
                    // previewPath is what OK confirms while in preview mode.
                    previewPath = currentFolder.pictures.get(position).path;
                    ImageLoader.loadUrl(previewImage, currentFolder.pictures.get(position).path);
                }
            });

            return convertView;
        }
    }

    // 图片项目容器
    class PictureViewHolder {
        /**
         * Cached child views of one grid cell, so that recycled cells skip findViewById.
         */
        ImageView image;
        Button checkBox;
    }
} //SelectPictureActivity End
