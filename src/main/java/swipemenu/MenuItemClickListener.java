package swipemenu;

public interface MenuItemClickListener {

    /**
     * @param menu            the opened menu, so the handler can close it
     * @param adapterPosition the row's adapter position
     * @param position        the item's index inside the menu
     * @param direction       which side the menu opened on
     */
    void onItemClick(MenuCloseable menu, int adapterPosition, int position, int direction);
}
