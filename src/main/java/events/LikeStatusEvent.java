package events;

/**
 * A moment's like state changed on its detail page; position is its row in the list that opened it (-1 none).
 */
public class LikeStatusEvent {
    private final int position;
    private final int isLike;
    public boolean fromHotFragment;

    public LikeStatusEvent(int position, int isLike) {
        this.position = position;
        this.isLike = isLike;
    }

    public int getPosition() {
        return position;
    }

    public int getIsLike() {
        return isLike;
    }
}
