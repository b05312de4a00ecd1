// Stand-in for AndroidPdfViewer's PDFView (com.github.barteksc, not served): a renderer, so this shows a
// placeholder naming the file instead of its pages. A file that is missing or not a PDF reports an error.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class PDFView extends RelativeLayout {
    private final TextView mPlaceholder;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPlaceholder = new TextView(context);
        mPlaceholder.setGravity(Gravity.CENTER);
        mPlaceholder.setTextColor(Color.DKGRAY);
        mPlaceholder.setBackgroundColor(Color.LTGRAY);
        addView(mPlaceholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public class Configurator {
        private final File file;
        private int defaultPage = 0;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnPageChangeListener onPageChangeListener;
        private OnErrorListener onErrorListener;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoadCompleteListener = listener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            onPageChangeListener = listener;
            return this;
        }

        /**
         * Drops the listener; the library calls it as each page is drawn.
         */
        public Configurator onDraw(OnDrawListener listener) {
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            onErrorListener = listener;
            return this;
        }

        /**
         * Ignored here, like enableSwipe; the library uses both to set how pages scroll.
         */
        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            return this;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            return this;
        }

        /**
         * Checks only the header on the calling thread and reports one page; the library decodes
         * the document in the background and reports its page count.
         */
        public void load() {
            try (InputStream in = new FileInputStream(file)) {
                byte[] head = new byte[5];
                if (in.read(head) != 5 || !"%PDF-".equals(new String(head, "ISO-8859-1"))) {
                    throw new IOException("not a PDF: " + file);
                }
            } catch (IOException e) {
                if (onErrorListener != null) {
                    onErrorListener.onError(e);
                }
                return;
            }
            mPlaceholder.setText("PDF\n" + file.getName());
            if (onLoadCompleteListener != null) {
                onLoadCompleteListener.loadComplete(1);
            }
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageChanged(defaultPage, 1);
            }
        }
    }
}
