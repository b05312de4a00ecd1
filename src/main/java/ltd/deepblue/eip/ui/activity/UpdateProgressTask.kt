/*
 * Runnable that sets the circular progress button to the given value and ensures that button, not
 * the download button, is visible.
 */
package ltd.deepblue.eip.ui.activity

import android.view.View
import android.widget.Button
import ltd.deepblue.eip.view.circularProgressButton.CircleProgressButton

internal class UpdateProgressTask(
    private val btnDownloadProgress: CircleProgressButton,
    private val progress: Int,
    private val btnDownload: Button
) : Runnable {
    override fun run() {
        // The value is applied unchecked; its valid range is whatever CircleProgressButton
        // accepts.
        btnDownloadProgress.progress = progress
        btnDownload.visibility = View.GONE
        btnDownloadProgress.visibility = View.VISIBLE
    }
}
