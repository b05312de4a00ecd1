package ltd.deepblue.eip.event.vender;

import ltd.deepblue.eip.http.model.VenderEnterprise;

/**
 * The user joined the enterprise of a vendor.
 */
public class VenderEnterpriseEvent {
    public final VenderEnterprise vender;

    public VenderEnterpriseEvent(VenderEnterprise vender) {
        this.vender = vender;
    }
}
