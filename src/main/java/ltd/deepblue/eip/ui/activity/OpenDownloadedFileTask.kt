/*
 * Runnable that hides both download controls, resets the progress to 0, and then opens filePath
 * through FileUtils.
 */
package ltd.deepblue.eip.ui.activity

import android.view.View
import android.widget.Button
import ltd.deepblue.eip.util.FileUtils
import ltd.deepblue.eip.view.circularProgressButton.CircleProgressButton

internal class OpenDownloadedFileTask(
    private val btnDownload: Button,
    private val btnDownloadProgress: CircleProgressButton,
    private val filePath: String
) : Runnable {
    override fun run() {
        btnDownload.visibility = View.GONE
        btnDownloadProgress.visibility = View.GONE
        // The reset means the progress button starts at 0 the next time it is shown.
        btnDownloadProgress.progress = 0
        FileUtils.openFile(filePath)
    }
}
