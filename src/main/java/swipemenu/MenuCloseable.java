/*
 * Handed to MenuItemClickListener.onItemClick; closeMenu shuts the menu that holds the tapped
 * item.
 */
package swipemenu;

public interface MenuCloseable {
    void closeMenu();
}
