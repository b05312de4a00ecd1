/*
 * A plain pair of public name and value strings.
 */
package app.task.model;

public class NameValuePair {
    public String name;
    public String value;
}
