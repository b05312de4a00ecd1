/*
 * Sends an existing PDF file to the Android print framework. printPdf registers an anonymous
 * PrintDocumentAdapter with PrintManager. The framework first calls onLayout, which describes the
 * job as a single document without a page count, then onWrite, which copies the file's bytes
 * unchanged into the descriptor it supplies. The file at filePath is opened only in onWrite, so it
 * must still exist when the framework asks for the content.
 */
package ltd.deepblue.eip.util;

import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PdfPrinter {
    public static void printPdf(final Context context, final String filePath) {
        PrintManager printManager = (PrintManager) context.getSystemService(Context.PRINT_SERVICE);

        // The job name appears in the system print UI. The null attributes leave paper size and
        // other options to the print dialog.
        printManager.print("eip pdf print", new PrintDocumentAdapter() {
            @Override
            public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle metadata) {
                if (cancellationSignal.isCanceled()) {
                    callback.onLayoutCancelled();
                } else {
                    PrintDocumentInfo info = new PrintDocumentInfo.Builder("eip_prints.pdf").setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build();
                    // Passing true marks the content as changed, so the framework goes on to
                    // request a write.
                    callback.onLayoutFinished(info, true);
                }
            }

            @Override
            public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, WriteResultCallback callback) {
                InputStream input = null;
                OutputStream output = null;
                try {
                    input = new FileInputStream(new File(filePath));
                    output = new FileOutputStream(destination.getFileDescriptor());
                    // The file is streamed in 1 KB chunks until read returns -1, so its size does
                    // not affect memory use.
                    byte[] buf = new byte[1024];
                    int bytesRead;

                    while ((bytesRead = input.read(buf)) > 0) {
                        output.write(buf, 0, bytesRead);
                    }
                    // All pages are reported because the PDF is copied whole; the requested page
                    // ranges are not applied to the bytes.
                    callback.onWriteFinished(new PageRange[] {PageRange.ALL_PAGES});
                } catch (FileNotFoundException ee){
                    ee.printStackTrace();
                    // Both catch blocks report the failure with the exception message, so the
                    // print job ends as failed instead of waiting.
                    callback.onWriteFailed(ee.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onWriteFailed(e.getMessage());
                } finally {
                    // Both streams are closed whether or not the copy succeeded, and a failure to
                    // close is only logged.
                    if (output != null) {
                        try {
                            output.close();
                        } catch (IOException ignored) {
                            ignored.printStackTrace();
                        }
                    }
                    if (input != null) {
                        try {
                            input.close();
                        } catch (IOException ignored) {
                            ignored.printStackTrace();
                        }
                    }
                }
            }
        }, null);
    }
}
