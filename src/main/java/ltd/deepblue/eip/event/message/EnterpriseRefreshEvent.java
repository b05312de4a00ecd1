package ltd.deepblue.eip.event.message;

/** The enterprise's state changed (unread data, reimbursement or approval messages): reload it. */
public class EnterpriseRefreshEvent {
}
