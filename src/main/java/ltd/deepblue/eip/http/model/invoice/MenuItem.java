package ltd.deepblue.eip.http.model.invoice;

/** One entry of a menu: its icon and its title, both resources. */
public class MenuItem {
    public int Icon;
    public int Text;

    public MenuItem(int icon, int text) {
        Icon = icon;
        Text = text;
    }
}
