/*
 * Describes one medal for a user: its name, its icon, whether it is held, the current level, and a
 * list of per-level details kept in the nested MedalLevelDetail type. Both classes implement
 * Serializable, so an instance and its detail list can be serialized as long as the list
 * implementation is serializable too.
 */
package ltd.deepblue.eip.http.model.tasks;

import java.io.Serializable;
import java.util.List;

public class UserMedalModel implements Serializable {
    public String Name;
    public String Icon;
    public boolean GotMedal;
    public int CurrentMedalLevel;
    public List<MedalLevelDetail> MedalLevelDetails;

    public String getName() { return Name; }
    public void setName(String name) { Name = name; }
    public String getIcon() { return Icon; }
    public void setIcon(String icon) { Icon = icon; }
    public boolean getGotMedal() { return GotMedal; }
    public void setGotMedal(boolean gotMedal) { GotMedal = gotMedal; }
    public int getCurrentMedalLevel() { return CurrentMedalLevel; }
    public void setCurrentMedalLevel(int currentMedalLevel) { CurrentMedalLevel = currentMedalLevel; }
    public List<MedalLevelDetail> getMedalLevelDetails() { return MedalLevelDetails; }
    public void setMedalLevelDetails(List<MedalLevelDetail> medalLevelDetails) { MedalLevelDetails = medalLevelDetails; }

    /** One level of a medal: its icon, and when it was got or how far along it is. */
    public static class MedalLevelDetail implements Serializable {
        public int Level;
        public String Icon;
        public boolean GotMedal;
        public String GotMedalDate;
        public String Description;
        public String Progress;

        /**
         * This is the nested type's only accessor; its other fields, including the string date and
         * the progress, are read straight from the public fields.
         */
        public boolean getGotMedal() { return GotMedal; }
    }
}
