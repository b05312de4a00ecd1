/*
 * Serializable business card holding id, name, title, company and profile. Each field is public,
 * and its getter and setter read and write it directly, so both access paths see the same value.
 */
package ltd.deepblue.eip.http.model;

import java.io.Serializable;

public class BusinessCard implements Serializable {
    public String Id;
    public String Name;
    public String Title;
    public String Company;
    public String Profile;

    public String getId() { return Id; }
    public void setId(String id) { Id = id; }
    public String getName() { return Name; }
    public void setName(String name) { Name = name; }
    public String getTitle() { return Title; }
    public void setTitle(String title) { Title = title; }
    public String getCompany() { return Company; }
    public void setCompany(String company) { Company = company; }
    public String getProfile() { return Profile; }
    public void setProfile(String profile) { Profile = profile; }
}
