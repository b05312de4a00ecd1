package ltd.deepblue.eip.event.empty;

/** Someone joined the family or an invitation was shared: the member list reloads. */
public class FamilyMembersRefreshEvent {
}
