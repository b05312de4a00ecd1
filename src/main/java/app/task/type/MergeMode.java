/*
 * Two modes; fromString returns Merge only for the exact text Merge and Replace for anything else,
 * null included.
 */
package app.task.type;

public enum MergeMode {
    Replace,
    Merge;

    public static MergeMode fromString(String value){
        if(value == null)
            return Replace;
        switch (value){
            case "Merge":
                return Merge;
            default:
                return Replace;
        }
    }
}
