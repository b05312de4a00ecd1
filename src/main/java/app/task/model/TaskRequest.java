/*
 * Input to TaskManager.startTask; kind 2 makes it add the user's LastDays to params as GetDays.
 */
package app.task.model;

import app.cache.util.CookieStore;

import java.util.Map;

public class TaskRequest {
    public String source;
    public String taskKey;
    public String label;
    public Map<String, Object> params;
    public CookieStore cacheRef;
    public int kind;
}
