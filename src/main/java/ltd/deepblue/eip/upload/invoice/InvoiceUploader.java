/*
 * Sends photo files to the invoice service from one process-wide instance. Each file's request is
 * compressed, built and submitted on a single background thread, in the order the calls were made.
 * uploadFile appends each result to the shared items list and counts uploads still pending.
 * uploadFileAsync instead reports its result at a position the caller supplies and leaves the list
 * and count alone. Registered listeners receive every progress, result, warning and error
 * callback. reset, which removeListener also calls, empties the list, zeroes the count and
 * replaces the executor, dropping queued work.
 */
package ltd.deepblue.eip.upload.invoice;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import com.orhanobut.logger.Logger;
import ltd.deepblue.eip.api2.InvoiceApi2;
import ltd.deepblue.eip.http.observer.BaseObserver;
import ltd.deepblue.eip.http.model.invoice.PhotoInvoiceItemModel;
import ltd.deepblue.eip.http.response.invoice.CreateInvoiceResponse1;
import ltd.deepblue.eip.util.ImageCompressUtils;
import ltd.deepblue.eip.session.SessionCache;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class InvoiceUploader {
    /**
     * Raised once per uploadFile call. It is lowered only by that call's error path,
     * decrementPendingCount, setPendingCount or reset; success leaves it unchanged.
     */
    AtomicInteger pendingCount = new AtomicInteger(0);

    /**
     * Copy-on-write, so a listener iterating it sees a snapshot while later results are added.
     */
    private CopyOnWriteArrayList<PhotoInvoiceItemModel> items = new CopyOnWriteArrayList<>();
    /**
     * Runs one upload task at a time. reset swaps it for a new executor.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    List<Listener> listeners = new CopyOnWriteArrayList<>();

    public static InvoiceUploader getInstance() {
        return SingletonHolder.instance;
    }

    public int getPendingCount() {
        return pendingCount.get();
    }

    /**
     * Returns the live list itself, so a caller's changes are seen by the uploader and by its
     * listeners.
     */
    public CopyOnWriteArrayList<PhotoInvoiceItemModel> getItems() {
        return items;
    }

    private InvoiceUploader() {
    }

    public void decrementPendingCount() {
        pendingCount.getAndDecrement();
    }

    public interface Listener {
        void onProgress(int currentSize, int pendingCount);

        void onItemAdded(PhotoInvoiceItemModel item);

        void onItemsChanged(CopyOnWriteArrayList<PhotoInvoiceItemModel> items);

        void onOcrError(PhotoInvoiceItemModel item, String WarnMessage);

        void onError(Throwable t);

        void onUploadStart();

        void onItemSuccess(PhotoInvoiceItemModel invoiceItemModel);

        void onItemUpdated(PhotoInvoiceItemModel invoiceItemModel);
    }

    private static class SingletonHolder {
        private static final InvoiceUploader instance = new InvoiceUploader();
    }


    /**
     * Synchronized with reset, so a submission cannot race with the executor being shut down and
     * replaced.
     */
    public synchronized void uploadFile(final File file, final String companyId, final boolean isAgency) {
        pendingCount.getAndIncrement();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final MultipartBody.Builder uploadBuilder = buildRequest(file);

                // The enterprise and agency fields are sent only when companyId is non-empty.
                if(!TextUtils.isEmpty(companyId)){
                    uploadBuilder.addFormDataPart("VerifyEnterpriseId",companyId);
                    uploadBuilder.addFormDataPart("IsAgency",String.valueOf(isAgency));
                }
                // The VIP flag is read when the task runs, not when it is submitted.
                if (SessionCache.getInstance().isVip())
                    uploadBuilder.addFormDataPart("InvoiceProperty", String.valueOf(2));

                InvoiceApi2.getInvoiceService()
                        .createInvoiceByImageResponse1(uploadBuilder.build())

                        .subscribeWith(new BaseObserver<CreateInvoiceResponse1>() {

                            @Override
                            protected void showToast(String tipText) {
                                // On the error path, the base toast is shown first, then each
                                // listener gets the tip text as a Throwable, and this upload
                                // leaves the pending count.
                                super.showToast(tipText);
                                for (Listener listener : listeners) {
                                    listener.onError(new Throwable(tipText));
                                }
                                pendingCount.getAndDecrement();
                            }

                            @Override
                            public void onSuccess(CreateInvoiceResponse1 createInvoiceResponse1) {
                                final PhotoInvoiceItemModel resultItem = createInvoiceResponse1.Data;
                                resultItem.ResCode = createInvoiceResponse1.ResCode;
                                resultItem.filePath = file.getAbsolutePath();
                                // The position is the list size before the add. With two results
                                // already stored, this one gets Position 2 and the size becomes 3.
                                resultItem.Position = items.size();
                                items.add(resultItem);

                                for (Listener listener : listeners) {
                                    listener.onItemsChanged(items);
                                    listener.onItemUpdated(resultItem);
                                    listener.onProgress(items.size(), pendingCount.get());
                                }

                            }

                            @Override
                            protected void onWarning(CreateInvoiceResponse1 createInvoiceResponse1) {
                                // An OCR warning still adds the item, flagged as an OCR error, and
                                // takes the next position, so it is counted in the progress size.
                                createInvoiceResponse1.Data.filePath = file.getAbsolutePath();
                                createInvoiceResponse1.Data.isOCRErrorModel = true;
                                createInvoiceResponse1.Data.Position = items.size();
                                items.add(createInvoiceResponse1.Data);
                                for (Listener listener : listeners) {
                                    listener.onOcrError(createInvoiceResponse1.Data, createInvoiceResponse1.WarnMessage);
                                    listener.onProgress(items.size(), pendingCount.get());
                                }
                            }
                        });
            }
        });
        // Logs the size at submit time, before this upload has run.
        Logger.e("BaseObserver", items.size());
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
        // Removing any listener also resets the whole uploader: stored items, the pending count
        // and queued uploads are all discarded.
        reset();
    }

    /**
     * Unlike uploadFile, this leaves the pending count and the items list alone; the caller
     * chooses the position, and results go to onItemUpdated (which replaces the
     * item at that position) or onItemSuccess.
     */
    public void uploadFileAsync(final File file, final int position, final String companyId, final boolean isAgency) throws IOException {
        // The task carries the caller's position, so results are tagged with it instead of being
        // appended.
        executor.execute(new UploadRunnable(this, file, companyId, isAgency, position));
        Logger.e("BaseObserver", items.size());
    }

    public void setPendingCount(int count) {
        pendingCount.set(count);
    }

    @NonNull
    private MultipartBody.Builder buildRequest(File file) {
        // A null compression result sends the original file. Otherwise each returned file becomes
        // its own "File" part, and an empty list sends no file part at all.
        List<File> files = ImageCompressUtils.compressFile(file);
        MultipartBody.Builder uploadBuilder = new MultipartBody.Builder();
        uploadBuilder.setType(MultipartBody.FORM);
        uploadBuilder.addFormDataPart("WithoutUser", "true");
        // Without compressed parts the original file is sent as is
        if (null == files) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
            uploadBuilder.addFormDataPart("File", file.getName(), requestBody);
        } else {
            for (File file1 : files) {
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file1);
                uploadBuilder.addFormDataPart("File", file1.getName(), requestBody);
            }
        }
        return uploadBuilder;
    }

    class UploadRunnable implements Runnable {
        final File file;
        final String enterpriseId;
        final boolean isAgency;
        final int position;
        final InvoiceUploader uploader;

        UploadRunnable(InvoiceUploader uploader, File file, String enterpriseId, boolean isAgency, int position) {
            this.uploader = uploader;
            this.file = file;
            this.enterpriseId = enterpriseId;
            this.isAgency = isAgency;
            this.position = position;
        }

        @Override
        public void run() {

            // Fired on the executor thread before compression begins.
            for (Listener listener : uploader.listeners) {
                listener.onUploadStart();
            }
            final MultipartBody.Builder uploadBuilder = buildRequest(file);

            if(!TextUtils.isEmpty(enterpriseId)){
                uploadBuilder.addFormDataPart("VerifyEnterpriseId",enterpriseId);
                uploadBuilder.addFormDataPart("IsAgency",String.valueOf(isAgency));
            }
            if (SessionCache.getInstance().isVip()) {
                uploadBuilder.addFormDataPart("InvoiceProperty", String.valueOf(2));
            }

            InvoiceApi2
                    .getInvoiceService()
                    .createInvoiceByImageResponse1(uploadBuilder.build())
                    .subscribeWith(new ResponseObserver(this));
        }

        class ResponseObserver extends BaseObserver<CreateInvoiceResponse1>{

            final UploadRunnable runnable;
            ResponseObserver(UploadRunnable runnable) {
                this.runnable = runnable;
            }

            @Override
            protected void showToast(String tipText) {
                for (Listener listener : runnable.uploader.listeners) {
                    listener.onError(new Throwable(tipText));
                }
            }

            @Override
            public void onSuccess(CreateInvoiceResponse1 createInvoiceResponse1) {
                final PhotoInvoiceItemModel result = createInvoiceResponse1.Data;
                result.filePath = runnable.file.getAbsolutePath();
                // Tagged with the caller's position, so onItemUpdated can replace the entry there.
                result.Position = runnable.position;
                for (Listener listener : runnable.uploader.listeners) {
                    listener.onItemUpdated(result);
                }
            }

            @Override
            protected void onWarning(CreateInvoiceResponse1 createInvoiceResponse1) {
                createInvoiceResponse1.Data.filePath = runnable.file.getAbsolutePath();
                createInvoiceResponse1.Data.isOCRErrorModel = true;
                createInvoiceResponse1.Data.Position = runnable.position;
                // A warning result is marked as an OCR error with isFirstDialog off and is
                // delivered through onItemSuccess, not onOcrError.
                createInvoiceResponse1.Data.isFirstDialog = false;
                for (Listener listener : runnable.uploader.listeners) {
                    listener.onItemSuccess(createInvoiceResponse1.Data);
                }
            }
        }
    }


    public synchronized void reset() {
        // shutdownNow interrupts the running task and drops queued ones. A new executor takes
        // later submissions, and registered listeners are kept.
        pendingCount.set(0);
        items.clear();
        executor.shutdownNow();
        executor = Executors.newSingleThreadExecutor();
    }

    public void addListener(Listener listener) {
        // Duplicates are allowed, so a listener added twice gets every callback twice.
        listeners.add(listener);
    }
}
