/*
 * Android file helpers that list PDFs from the media store, map a path's extension to an icon
 * resource, and use that same resource id to decide how openFile launches the file. They also
 * delete files and directory trees, format sizes and dates, save bitmaps as JPEGs, and pick
 * non-clashing attachment names. The deletion helpers share one convention: null input fails, a
 * missing file counts as success, and recursive deletes stop at the first failure. openFile and
 * openWithWps need App to hold a current activity. resolveUniqueFileName reads and rewrites the
 * id-to-name map that getDownloadAttachments loads from PageCache under "DownloadAttachment".
 */
package ltd.deepblue.eip.util;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.orhanobut.logger.Logger;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ltd.deepblue.eip.App;
import ltd.deepblue.eip.database.PageCache;
import ltd.deepblue.eip.ui.activity.PreViewActivity;
import ltd.deepblue.eip.ui.activity.UploadInvoiceByPDFActivity;
import ltd.deepblue.eip.ui.activity.VideoDetailActivity;
import ltd.deepblue.wallet.R;

public class FileUtils {

    //os自带扫描文件到媒体库
    public static List<String> getPdfFiles(Context context) {
        List<String> pdfFiles = new ArrayList<>();

        String[] STORE_FILES_LIST_PROJECTION = {
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.TITLE
        };
        String[] STORE_FILES_LIST_CONDITION_REG = {
                "application/pdf"
        };

        // Paths come from the media store index rather than a disk scan, so only PDFs the system
        // has indexed appear. The query matches the MIME type column against application/pdf on
        // the external volume and sorts by DATE_MODIFIED descending.
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Files.getContentUri("external"),
                STORE_FILES_LIST_PROJECTION,
                MediaStore.Files.FileColumns.MIME_TYPE + "= ? ",
                STORE_FILES_LIST_CONDITION_REG, MediaStore.Files.FileColumns.DATE_MODIFIED + " desc");

        // Each row contributes its DATA path; the title is read only for the log line.
        while (cursor.moveToNext()) {
            String title = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.TITLE));
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));

            Log.e("ryze_text", " -- " + title + " -- --" + path);

            pdfFiles.add(path);
        }
        cursor.close();

        return pdfFiles;
    }

    /**
     * A missing file has lastModified 0, which formats as the epoch day in the device time zone
     * instead of failing.
     */
    public static String getFileModifiedDate(String fileSub) {
        File file = new File(fileSub);
        long time = file.lastModified();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(new Date(time));
    }

    /**
     * Returns -1 for a null file, which is distinct from the 0 that File.lastModified returns for
     * a missing one.
     */
    public static long getLastModified(final File f) {
        if (f == null) {
            return -1;
        }
        return f.lastModified();
    }

    /**
     * A blank path becomes null in toFile, so this returns false for it instead of throwing.
     */
    public static boolean deleteRecursivelyAt(final String pathName) {
        return deleteRecursively(toFile(pathName));
    }

    public static boolean fileExists(final File file) {
        return file != null && file.exists();
    }

    /**
     * A null, empty or whitespace-only path maps to null. deleteRecursivelyAt, fileExistsAt and
     * deleteFileAt all turn that null into false.
     */
    public static File toFile(String pathName) {
        if (isBlank(pathName)) {
            return null;
        }
        return new File(pathName);
    }

    /**
     * Works on the name only, so dots in directory names are ignored. The result keeps its dot and
     * its case: "/a/b.v2/report.PDF" gives ".PDF", and "README" gives "".
     */
    public static String getFileExtension(String filePath) {

        String fileName = getFileName(filePath);
        if (fileName.contains(".")) {
            return fileName.substring(fileName.lastIndexOf("."), fileName.length());
        } else {
            return "";
        }

    }

    /**
     * Cuts after the last File.separator, so "/sdcard/x.pdf" becomes "x.pdf". A path with no
     * separator is returned as is, and a null path throws.
     */
    public static String getFileName(String filePath) {

        String fileName = filePath;
        int lastIndex = fileName.lastIndexOf(File.separator);
        if (lastIndex >= 0) {
            lastIndex++;
            fileName = fileName.substring(lastIndex);
        }

        return fileName;

    }

    private static boolean isBlank(final String str) {
        if (str == null) {
            return true;
        }
        final int length = str.length();
        for (int i = 0; i < length; i++) {
            if ((Character.isWhitespace(str.charAt(i)) == false)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Accepts an extension with or without the dot: "PDF" becomes ".pdf" before matching. An empty
     * string stays empty, so it matches only if some array lists an empty entry; otherwise it gets
     * the unknown icon.
     */
    public static int getFileIconRes(String fileType) {
        if (!fileType.contains(".") && !fileType.equals("")) {
            fileType = "." + fileType;
        }
        fileType = fileType.toLowerCase();

        // The extension lists are read from string-array resources on every call, so adding a type
        // means editing a resource array.
        String[] DOC_ARRAY = App.getAppContext().getResources().getStringArray(R.array.file_doc_extensions);
        String[] EXCEL_ARRAY = App.getAppContext().getResources().getStringArray(R.array.file_excel_extensions);
        String[] PPT_ARRAY = App.getAppContext().getResources().getStringArray(R.array.file_ppt_extensions);
        String[] ZIP_ARRAY = App.getAppContext().getResources().getStringArray(R.array.file_zip_extensions);
        String[] TXT_ARRAY = App.getAppContext().getResources().getStringArray(R.array.file_txt_extensions);
        String[] PICTURE_ARRAY = App.getAppContext().getResources().getStringArray(R.array.file_picture_extensions);
        String[] PDF_ARRAY = App.getAppContext().getResources().getStringArray(R.array.file_pdf_extensions);
        String[] APK_ARRAY = App.getAppContext().getResources().getStringArray(R.array.file_apk_extensions);
        String[] VIDEO_ARRAY = App.getAppContext().getResources().getStringArray(R.array.file_video_extensions);
        String[] HTML_ARRAY = App.getAppContext().getResources().getStringArray(R.array.file_html_extensions);
        String[] MP3_ARRAY = App.getAppContext().getResources().getStringArray(R.array.file_mp3_extensions);

        // The checks run in this order and the first array containing the extension wins. An
        // extension listed in two arrays therefore takes the earlier icon.
        if (containsExtension(fileType, DOC_ARRAY)) {
            return R.drawable.mfile_file_doc;
        } else if (containsExtension(fileType, EXCEL_ARRAY)) {
            return R.drawable.mfile_file_xls;
        } else if (containsExtension(fileType, PPT_ARRAY)) {
            return R.drawable.mfile_file_ppt;
        } else if (containsExtension(fileType, ZIP_ARRAY)) {
            return R.drawable.mfile_file_zip;
        } else if (containsExtension(fileType, HTML_ARRAY)) {
            return R.drawable.mfile_file_html;
        } else if (containsExtension(fileType, MP3_ARRAY)) {
            return R.drawable.mfile_file_mp3;
        } else if (containsExtension(fileType, TXT_ARRAY)) {
            return R.drawable.mfile_file_txt;
        } else if (containsExtension(fileType, PICTURE_ARRAY)) {
            return R.drawable.mfile_file_jpg;
        } else if (containsExtension(fileType, PDF_ARRAY)) {
            return R.drawable.mfile_file_pdf;
        } else if (containsExtension(fileType, APK_ARRAY)) {
            return R.drawable.mfile_file_apk;
        } else if (containsExtension(fileType, VIDEO_ARRAY)) {
            return R.drawable.mfile_file_video;
        } else {
            return R.drawable.mfile_file_unknow;

        }
    }

    /**
     * type:文件类型
     * Arrays:相应文件类型的后缀名
     */
    private static boolean containsExtension(String type, String[] Arrays) {
        // The comparison is exact and case-sensitive. Because getFileIconRes lowercases its input
        // and adds a dot, resource entries match only if they are lowercase and start with a dot.
        for (String str : Arrays) {
            if (type.equals(str)) {
                return true;
            }
        }
        return false;
    }

    public static boolean fileExistsAt(final String pathName) {
        return fileExists(toFile(pathName));
    }

    /**
     * The drawable id from getFileIconRes serves as the file category here, so this dispatch and
     * the icon mapping must stay in step when a type is added.
     */
    public static void openFile(String pathName) {
        int fileIconRes = getFileIconRes(getFileExtension(pathName));
        if (fileIconRes == R.drawable.mfile_file_doc) {
            openWithWps(pathName);
            // 打开doc类型文件
        } else if (fileIconRes == R.drawable.mfile_file_xls) {
            // 打开xls类型文件
            openWithWps(pathName);
        } else if (fileIconRes == R.drawable.mfile_file_ppt) {
            // 打开ppt类型文件
            openWithWps(pathName);
        } else if (fileIconRes == R.drawable.mfile_file_zip) {
            // Archives, audio, APKs and unknown types all go to the router path
            // "/App/OpenFileTipsActivity", with the file path passed under
            // mEmailAttachmentFilePath.
            Postcard request = ARouter.getInstance()
                    .build("/App/OpenFileTipsActivity");
            request.withString("mEmailAttachmentFilePath", pathName);
            request.navigation();
            // 打开zip类型文件
        } else if (fileIconRes == R.drawable.mfile_file_html) {
            // 打开html类型文件
            openWithWps(pathName);
        } else if (fileIconRes == R.drawable.mfile_file_mp3) {
            Postcard request = ARouter.getInstance()
                    .build("/App/OpenFileTipsActivity");
            request.withString("mEmailAttachmentFilePath", pathName);
            request.navigation();
            // 打开mp3类型文件
        } else if (fileIconRes == R.drawable.mfile_file_jpg) {
            // Images open in PreViewActivity, launched from the current activity held by App,
            // which must be non-null at this point.
            Intent intent = new Intent(App.getInstance().getCurrentActivity(), PreViewActivity.class);
            intent.putExtra("IMAGEPATH", pathName);
            App.getInstance().getCurrentActivity().startActivity(intent);
            // 打开jpg类型文件
        } else if (fileIconRes == R.drawable.mfile_file_pdf) {
            // 打开pdf类型文件
            Intent i = new Intent(App.getInstance().getCurrentActivity(), UploadInvoiceByPDFActivity.class);
            // PDFs go to UploadInvoiceByPDFActivity with the path as pic_file_path and a flag
            // marking it as a temporary file.
            i.putExtra("pic_file_path", pathName);
            i.putExtra("isTempFile", true);
            App.getInstance().getCurrentActivity().startActivity(i);
        } else if (fileIconRes == R.drawable.mfile_file_apk) {
            Postcard request = ARouter.getInstance()
                    .build("/App/OpenFileTipsActivity");
            request.withString("mEmailAttachmentFilePath", pathName);
            request.navigation();
            // 打开apk类型文件
        } else if (fileIconRes == R.drawable.mfile_file_video) {
            // Videos pass their path as VIDEO_PATH to VideoDetailActivity.
            Intent intent = new Intent(App.getInstance().getCurrentActivity(), VideoDetailActivity.class);
            intent.putExtra("VIDEO_PATH", pathName);
            App.getInstance().getCurrentActivity().startActivity(intent);
            // 打开视频类型文件
        } else if (fileIconRes == R.drawable.mfile_file_unknow) {
            Postcard request = ARouter.getInstance()
                    .build("/App/OpenFileTipsActivity");
            request.withString("mEmailAttachmentFilePath", pathName);
            request.navigation();
            // 类型异常
        }
    }

    //打开文件 wps用
    public static void openWithWps(String pathName) {
        // Builds an explicit intent for a fixed external component. The bundle extras are read by
        // that component, not by this app.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("OpenMode", "Normal");
        bundle.putBoolean("SendSaveBroad", true);
        bundle.putBoolean("SendCloseBroad", true);
        bundle.putBoolean("EnterReviseMode", true);
        bundle.putBoolean("RevisionNoMarkup", true);
        bundle.putBoolean("ClearTrace", true); // 是否清除痕迹
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setClassName("cn.wps.moffice_eng", "cn.wps.moffice.documentmanager.PreStartActivity2");
        intent.setAction(android.content.Intent.ACTION_VIEW);

        //判断当前系统
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri apkUri = FileProvider.getUriForFile(App.getInstance().getCurrentActivity(), App.getInstance().getCurrentActivity().getApplicationContext().getPackageName() + ".provider", new File(pathName));
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            Uri apkUri = Uri.fromFile(new File(pathName));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        }

        intent.putExtras(bundle);
        // If the target component is not installed, the launch throws ActivityNotFoundException,
        // which becomes a toast asking the user to install the app.
        try {
            App.getInstance().getCurrentActivity().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            ToastUtils.getInstance().show("未安装WPS,请到应用市场下载安装");
        }
    }
    /**
     * 删除文件
     *
     * @param pathName 文件地址
     */
    public static boolean deleteFileAt(final String pathName) {
        // Blank paths give false through toFile. Directories also give false because deleteFile
        // removes only regular files.
        return deleteFile(toFile(pathName));
    }

    /**
     * Removes top-level entries whose lastModified is more than 30 days old. A directory is judged
     * by its own timestamp, not by its contents. A null or non-directory argument fails, while a
     * missing or empty directory succeeds.
     */
    public static boolean clearExpiredFiles(File directory) {
        if (directory == null) {
            return false;
        }
        if (!directory.exists()) {
            return true;
        }
        if (!directory.isDirectory()) {
            return false;
        }
        File[] files = directory.listFiles();
        if (files == null || files.length == 0) {
            return true;
        }
        for (File file : files) {
            // The threshold 2592000000 ms is 30 × 24 × 3600 × 1000, i.e. 30 days. The clock is
            // re-read for each entry.
            long currentTime = Calendar.getInstance().getTimeInMillis();
            long lastModifie = FileUtils.getLastModified(file);
            // 超过30天
            if (currentTime - lastModifie > 2592000000L) {
                // The first failed delete returns false at once, leaving later entries unchecked
                // and earlier deletions in place.
                if (file.isFile()) {
                    if (!deleteFile(file)) {
                        return false;
                    }
                } else if (file.isDirectory()) {
                    if (!deleteRecursively(file)) {
                        return false;
                    }
                }
            }

        }
        return true;

    }
    /*生成不重名的附件文件名，并更新附件缓存*/
    public static String resolveUniqueFileName(String fileName) {
        // Returns the name unchanged if the attachment directory does not exist. Otherwise the
        // name is checked against the regular files currently in that directory.
        String savePath = FileDownloader.getAttachmentPath();
        File file = new File(savePath);

        if (file.exists()) {
            File[] files = file.listFiles();
            Set<String> fileNameSet = new HashSet<>();
            if (files != null && files.length > 0) {
                for (File f : files) {
                    if (f.isFile()) {
                        fileNameSet.add(f.getName());
                    }
                }
            }
            int fileSuffix = 0;
            // The map goes from an id to a saved attachment name. The loop below records the last
            // id whose name equals the requested one.
            Map<String, String> downloadMapList = getDownloadAttachments();
            String uuid = "";
            boolean isFileExist = false;
            if (downloadMapList == null || downloadMapList.isEmpty()) {
                downloadMapList = new HashMap<>();
            } else {
                for (Map.Entry<String, String> entry : downloadMapList.entrySet()) {
                    if (entry.getValue().equals(fileName)) {
                        uuid = entry.getKey();
                        isFileExist = true;
                    }
                }
            }
            // isFileExist is only ever set to true. Once a stored name matches, this loop runs
            // until it finds a name not on disk and returns from inside.
            while (isFileExist) {
                if (fileNameSet.contains(fileName)) {
                    fileSuffix++;
                    if (fileSuffix != 0) {
                        int dotIndex = fileName.lastIndexOf('.');
                        // Suffixes stack on the already-changed name: if "a.pdf" and "a(1).pdf"
                        // both exist, the second pass yields "a(1)(2).pdf". A name without a dot
                        // gets the suffix at the end.
                        fileName = dotIndex >= 0
                                ? fileName.substring(0, dotIndex) + "(" + fileSuffix + ")" + fileName.substring(dotIndex)
                                : fileName + "(" + fileSuffix + ")";
                    }
                } else {
                    // Reloads the stored map, drops the entry for the matched id and saves the map
                    // back as JSON, so that id no longer claims the old name.
                    Map<String, String> newMapList = getDownloadAttachments();
                    if (newMapList == null && newMapList.isEmpty()) {
                        newMapList = new HashMap<>();
                    } else {
                        newMapList.remove(uuid);
                    }
                    PageCache.savePage("DownloadAttachment", GsonUtils.mapToJson(newMapList));
                    return fileName;

                }

                // Re-scans the map using the new name. A match here only updates uuid, because
                // isFileExist is already true.
                if (!downloadMapList.isEmpty()) {
                    for (Map.Entry<String, String> entry : downloadMapList.entrySet()) {
                        if (entry.getValue().equals(fileName)) {
                            uuid = entry.getKey();
                            isFileExist = true;
                        }
                    }
                }
            }
            // Reached only when no stored entry matched. A name that is free on disk is returned
            // as is; a taken one has its existing file deleted so the caller can reuse the same
            // name.
            if (!fileNameSet.contains(fileName)) {
                return fileName;
            } else {
                deleteFileAt(savePath + fileName);
            }
        }


        return fileName;
    }

    /**
     * Removes only regular files: null or a directory gives false, a missing file gives true, and
     * a failed delete gives false.
     */
    public static boolean deleteFile(File file) {
        if (file == null) {
            return false;
        }
        if (!file.exists()) {
            return true;
        }
        if (file.isFile()) {
            if (file.delete()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The binary thresholds 1024, 1024² and 1024³ choose the unit, and the "#.00" pattern keeps
     * two decimals, so 1536 bytes gives "1.50KB". A missing path gives "0BT" and a directory gives
     * an empty string.
     */
    public static String getFileSizeText(String pathName) {
        String fileSizeString = "0BT";
        File file = new File(pathName);
        if (file.exists() && file.isFile()) {
            long fileS = file.length();
            DecimalFormat df = new DecimalFormat("#.00");
            if (fileS < 1024) {
                fileSizeString = df.format((double) fileS) + "B";
            } else if (fileS < 1048576) {
                fileSizeString = df.format((double) fileS / 1024) + "KB";
            } else if (fileS < 1073741824) {
                fileSizeString = df.format((double) fileS / 1048576) + "MB";
            } else {
                fileSizeString = df.format((double) fileS / 1073741824) + "GB";
            }
        } else if (file.exists() && file.isDirectory()) {
            fileSizeString = "";
        }

        return fileSizeString;
    }

    /**
     * Uses the same unit steps and format as getFileSizeText, but for a byte count already in
     * hand. Negative counts fall into the B branch.
     */
    public static String formatFileSize(long fileS) {

        String fileSizeString = "";

        DecimalFormat df = new DecimalFormat("#.00");
        if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + "GB";
        }

        return fileSizeString;
    }

    /**
     * Works depth-first, deleting children before the directory itself. The first failure returns
     * false and leaves the tree partly removed. A missing directory succeeds, while a regular file
     * passed here fails.
     */
    public static boolean deleteRecursively(File directory) {
        if (directory == null) {
            return false;
        }
        if (!directory.exists()) {
            return true;
        }
        if (!directory.isDirectory()) {
            return false;
        }
        File[] files = directory.listFiles();
        if (files != null && files.length != 0) {
            for (File file : files) {
                if (file.isFile()) {
                    if (!deleteFile(file)) {
                        return false;
                    }
                } else if (file.isDirectory()) {
                    if (!deleteRecursively(file)) {
                        return false;
                    }
                }
            }
        }
        return directory.delete();
    }

    /**
     * Writes to eip/temp under the external storage root, creating the folder if needed. Returns
     * null if the folder cannot be made or the write fails.
     */
    public static File saveBitmapToTemp(Bitmap bitmap) {

        File tempDir = new File(Environment.getExternalStorageDirectory(), "eip"
                + File.separator + "temp");
        if (!tempDir.exists() && !tempDir.mkdirs()) {
            Log.d("MyCameraApp", "failed to create directory");
            return null;
        }
        SimpleDateFormat timeStampFormat = new SimpleDateFormat(
                "yyyyMMdd_HHmmssSSS");
        // The millisecond timestamp keeps names distinct between calls. A clash within the same
        // millisecond is handled below by deleting the older file first.
        String filename = timeStampFormat.format(new Date());
        File tempFile = new File(tempDir.getPath() + File.separator + "IMG_"
                + filename + ".jpg");
        Logger.e("cameare", tempFile.getAbsoluteFile());

        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        try {
            if (tempFile.exists()) {
                tempFile.delete();
            }
            tempFile.createNewFile();
            fos = new FileOutputStream(tempFile);
            bos = new BufferedOutputStream(fos);
            // Quality 100 is the highest JPEG setting. flush pushes buffered bytes to the file
            // before the streams are closed in finally.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            // A partly written file is removed, and the caller gets null instead of a path.
            tempFile.delete();
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            if (bos != null) {
                try {
                    bos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return tempFile;
    }

    /**
     * Parses the JSON stored under "DownloadAttachment" into an id-to-name map. Gson returns null
     * when nothing is stored, which callers must handle.
     */
    public static Map<String, String> getDownloadAttachments() {
        Gson gson = GsonUtils.getGson();
        String jsonText = PageCache.loadPage("DownloadAttachment");
        return gson.fromJson(jsonText, new TypeToken<Map<String, String>>() {
        }.getType());

    }
}
