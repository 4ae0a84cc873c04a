package swipemenu;

/**
 * Fills the left and right side menus of one list row.
 */
public interface MenuCreator {
    void onCreateMenu(SideMenu leftMenu, SideMenu rightMenu, int viewType);
}
