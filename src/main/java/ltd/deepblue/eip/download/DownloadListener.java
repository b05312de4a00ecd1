package ltd.deepblue.eip.download;

/**
 * Hears about one download, named by its key (a mail attachment's id). Called on the main thread.
 */
public interface DownloadListener {
    /** The download is done and saved at path. */
    void onTextPair(String key, String path);

    /** The download failed. */
    void onText(String key);

    /** The download has reached progress percent. */
    void onTextIndex(String key, int progress);
}
