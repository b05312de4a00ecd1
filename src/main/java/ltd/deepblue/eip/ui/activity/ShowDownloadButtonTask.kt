/*
 * Runnable that shows the plain download button and hides the circular progress button, leaving
 * its progress value unchanged.
 */
package ltd.deepblue.eip.ui.activity

import android.view.View
import android.widget.Button
import ltd.deepblue.eip.view.circularProgressButton.CircleProgressButton

internal class ShowDownloadButtonTask(
    private val btnDownload: Button,
    private val btnDownloadProgress: CircleProgressButton
) : Runnable {
    override fun run() {
        btnDownload.visibility = View.VISIBLE
        btnDownloadProgress.visibility = View.GONE
    }
}
