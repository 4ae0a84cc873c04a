package likeaction;

import android.view.View;

/**
 * Like state of a post and the like button it drives.
 */
public class PostDataProvider {
    public int likeMode;
    public int isPing;
    public int likeStatus;

    public interface ClickListener {
        void onClick();
    }

    public void bind(View likeButton, final ClickListener listener) {
        likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick();
            }
        });
    }
}
