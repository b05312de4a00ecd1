package ltd.deepblue.eip.event.sync;

/**
 * Payload: folders were synced; count is the number of folders.
 */
public class FolderSync {
    public int count;
}
