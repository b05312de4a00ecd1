/*
 * Runnable that hides the download button, shows the circular progress button and sets its
 * progress to 0, matching ShowProgressTask step for step.
 */
package ltd.deepblue.eip.ui.activity

import android.view.View
import android.widget.Button
import ltd.deepblue.eip.view.circularProgressButton.CircleProgressButton

internal class StartDownloadProgressTask(
    private val btnDownload: Button,
    private val btnDownloadProgress: CircleProgressButton
) : Runnable {
    override fun run() {
        btnDownload.visibility = View.GONE
        btnDownloadProgress.visibility = View.VISIBLE
        btnDownloadProgress.progress = 0
    }
}
