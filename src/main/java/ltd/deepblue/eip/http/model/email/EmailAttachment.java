/*
 * Holds an email attachment's id, name, path and size, plus an optional EmailFile describing the
 * stored file. Both classes are Serializable, so an attachment can be serialized together with its
 * file details.
 */
package ltd.deepblue.eip.http.model.email;

import java.io.Serializable;

public class EmailAttachment implements Serializable {
    /**
     * Strings default to empty and Size defaults to 0, so unset fields read as blank rather than
     * null.
     */
    public String Id = "";
    public String Name = "";
    public String Path = "";
    public long  Size = 0;

    public String getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public String getPath() {
        return Path;
    }

    public long getSize() {
        return Size;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setPath(String path) {
        Path = path;
    }

    public void setSize(long size) {
        Size = size;
    }

    /** The stored file behind the attachment: its extension, download address and the other formats it is also kept in. */
    public EmailFile FileItem;

    public EmailFile getFileItem() {
        return FileItem;
    }

    /**
     * This class must be Serializable too, since a non-null FileItem is serialized along with its
     * attachment.
     */
    public static class EmailFile implements Serializable {
        public String FileExtension = "";
        public String DownloadUrl = "";
        public java.util.List<String> OtherTypes;

        public java.util.List<String> getOtherTypes() {
            return OtherTypes;
        }
    }
}
