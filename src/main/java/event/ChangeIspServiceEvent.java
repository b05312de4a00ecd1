package event;

import java.io.Serializable;

/**
 * The account moves to another server; the change screen tells the user why.
 */
public class ChangeIspServiceEvent implements Serializable {
    private String serverName;
    private boolean enterpriseMember;

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public boolean isEnterpriseMember() {
        return enterpriseMember;
    }

    public void setEnterpriseMember(boolean enterpriseMember) {
        this.enterpriseMember = enterpriseMember;
    }
}
