package swipemenu;

import java.util.ArrayList;
import java.util.List;

/**
 * The items shown on one side of a swiped row.
 */
public class SideMenu {
    private final List<SideMenuItem> items = new ArrayList<>();

    public void addItem(SideMenuItem item) {
        items.add(item);
    }

    public List<SideMenuItem> getMenuItems() {
        return items;
    }
}
