/*
 * Serializable set of device identifiers (IP, Android id, IMEI, UUID, OPENUDID, OS and MAC), all
 * strings with no checks or defaults, so an unset field stays null. The getters and setters only
 * read and write the public fields, so accessors and direct access behave the same.
 */
package ltd.deepblue.eip.http.model;

import java.io.Serializable;

public class ClientDeviceInfo implements Serializable {
    public String IP;
    public String ANDROIDID;
    public String IMEI;
    public String UUID;
    public String OPENUDID;
    public String OS;
    public String MAC;

    public String getIP() { return IP; }
    public void setIP(String iP) { IP = iP; }
    public String getANDROIDID() { return ANDROIDID; }
    public void setANDROIDID(String aNDROIDID) { ANDROIDID = aNDROIDID; }
    public String getIMEI() { return IMEI; }
    public void setIMEI(String iMEI) { IMEI = iMEI; }
    public String getUUID() { return UUID; }
    public void setUUID(String uUID) { UUID = uUID; }
    public String getOPENUDID() { return OPENUDID; }
    public void setOPENUDID(String oPENUDID) { OPENUDID = oPENUDID; }
    public String getOS() { return OS; }
    public void setOS(String oS) { OS = oS; }
    public String getMAC() { return MAC; }
    public void setMAC(String mAC) { MAC = mAC; }
}
