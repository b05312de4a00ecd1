package ltd.deepblue.eip.download;

/**
 * Hears about one download, named by its key (a mail attachment's id). Called on the main thread.
 */
public interface DownloadListener {
    /** The download is done and saved at path. */
    void onDownloaded(String key, String path);

    /** The download failed. */
    void onDownloadFailed(String key);

    /** The download has reached progress percent. */
    void onDownloadProgress(String key, int progress);
}
