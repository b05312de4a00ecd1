/*
 * Serializable entry made of a String Id, an int Coded and a String Name, each with its own
 * accessor pair.
 */
package ltd.deepblue.eip.http.response.invoice;

import java.io.Serializable;

public class EnumTypeModel implements Serializable {
    public String Id;
    /**
     * An int, so it is 0 when unset, while Id and Name start as null.
     */
    public int Coded;
    public String Name;

    public String getId() { return Id; }
    public void setId(String id) { Id = id; }
    public int getCoded() { return Coded; }
    public void setCoded(int coded) { Coded = coded; }
    public String getName() { return Name; }
    public void setName(String name) { Name = name; }
}
