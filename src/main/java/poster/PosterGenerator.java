package poster;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;

import postercallback.PosterListener;

/**
 * Draws the whole content of a view (a WebView's full page, not only its visible part) into one
 * bitmap on a white background, with paddingSize pixels of margin on every side.
 */
public class PosterGenerator {
    public static final int ERR_NO_CONTENT = 1;
    public static final int ERR_OUT_OF_MEMORY = 2;

    private final Builder builder;

    public PosterGenerator(Builder builder) {
        this.builder = builder;
    }

    public void generate() {
        PosterListener listener = builder.posterListener;
        if (listener != null) {
            listener.onStart();
        }
        View view = builder.contentView;
        int width = view == null ? 0 : view.getWidth();
        int height = view == null ? 0 : contentHeight(view);
        if (width <= 0 || height <= 0) {
            if (listener != null) {
                listener.onFail(ERR_NO_CONTENT, "nothing to draw");
            }
            return;
        }
        int padding = Math.max(0, builder.paddingSize);
        Bitmap poster;
        try {
            poster = Bitmap.createBitmap(width + padding * 2, height + padding * 2, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            if (listener != null) {
                listener.onFail(ERR_OUT_OF_MEMORY, "content too large");
            }
            return;
        }
        Canvas canvas = new Canvas(poster);
        canvas.drawColor(Color.WHITE);
        canvas.translate(padding, padding);
        view.draw(canvas);
        if (listener != null) {
            listener.onPosterReady(poster, builder.useDefPath);
        }
    }

    @SuppressWarnings("deprecation")
    private static int contentHeight(View view) {
        if (view instanceof WebView) {
            WebView webView = (WebView) view;
            return Math.max(view.getHeight(), (int) (webView.getContentHeight() * webView.getScale()));
        }
        return view.getHeight();
    }

    public static class Builder {
        public final Context context;
        public View contentView;
        public boolean useDefPath;
        public int paddingSize;
        public PosterListener posterListener;

        public Builder(Context context) {
            this.context = context;
        }
    }
}
