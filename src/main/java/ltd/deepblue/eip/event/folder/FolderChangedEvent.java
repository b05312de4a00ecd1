package ltd.deepblue.eip.event.folder;

/**
 * Posted after invoices were moved to another folder.
 */
public class FolderChangedEvent {
}
