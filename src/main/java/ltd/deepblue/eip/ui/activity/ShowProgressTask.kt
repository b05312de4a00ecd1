/*
 * Runnable that swaps the download button for the circular progress button and resets its progress
 * to 0, the same steps as StartDownloadProgressTask.
 */
package ltd.deepblue.eip.ui.activity

import android.view.View
import android.widget.Button
import ltd.deepblue.eip.view.circularProgressButton.CircleProgressButton

internal class ShowProgressTask(
    private val btnDownload: Button,
    private val btnDownloadProgress: CircleProgressButton
) : Runnable {
    override fun run() {
        btnDownload.visibility = View.GONE
        btnDownloadProgress.visibility = View.VISIBLE
        btnDownloadProgress.progress = 0
    }
}
