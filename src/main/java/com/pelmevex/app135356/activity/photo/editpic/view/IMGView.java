/*
 * Keeps one base bitmap (image) and two lists of strokes recorded in that bitmap's pixel
 * coordinates. A fit-centre matrix maps the bitmap and strokes to the view for drawing, and its
 * inverse maps touches back. In DOODLE or MOSAIC mode a touch grows a pending stroke that joins
 * its list on release; in CLIP mode it drags a corner of clipRect. Rotating and clipping first
 * flatten the strokes through saveBitmap and then replace image, which empties both undo lists.
 */
package com.pelmevex.app135356.activity.photo.editpic.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pelmevex.app135356.activity.photo.editpic.core.DoodleMask;
import com.pelmevex.app135356.activity.photo.editpic.core.IMGMode;
import com.pelmevex.app135356.activity.photo.editpic.core.MskStyleMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture editor: doodle and mosaic strokes over the image, clip with a draggable frame, rotate.
 * Strokes are kept in image coordinates, so the saved bitmap has the image's own size.
 */
public class IMGView extends View {
    /**
     * Widths are in dp and are divided by scale() when a stroke starts, so they look the same at
     * any fit. MOSAIC_BLOCK is the tile size in image pixels, and BLUR_SCALE is the shrink factor
     * for the blur copy.
     */
    private static final float DOODLE_WIDTH_DP = 4;
    private static final float MOSAIC_WIDTH_DP = 22;
    private static final int MOSAIC_BLOCK = 16;
    private static final int BLUR_SCALE = 8;

    /**
     * original is what resetToOriginal returns to; image is the current base after rotations and
     * clips, with no strokes drawn in.
     */
    private Bitmap original;
    private Bitmap image;
    private IMGMode mode = IMGMode.NONE;
    private int penColor = Color.WHITE;
    private MskStyleMode mosaicStyle = MskStyleMode.COMMONMSK;
    private DoodleMask.Listener doodleMaskListener;

    /**
     * Finished strokes in drawing order; the undo methods pop the last one, and an empty list
     * makes undo a no-op.
     */
    private final List<Stroke> doodles = new ArrayList<>();
    private final List<Stroke> mosaics = new ArrayList<>();
    private Stroke current;
    /**
     * Built lazily from image and nulled whenever image changes, so mosaic strokes always sample
     * the current base.
     */
    private Shader pixelShader;
    private Shader blurShader;

    /**
     * The state when CLIP mode began, kept for cancelClip; the list copies share the Stroke
     * objects.
     */
    private Bitmap clipSnapshot;
    private List<Stroke> clipDoodles;
    private List<Stroke> clipMosaics;
    private final RectF clipRect = new RectF();
    /**
     * Index of the dragged corner: 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right, and -1
     * while no corner is held.
     */
    private int clipCorner = -1;

    /**
     * matrix maps image pixels to view pixels; inverse maps touches back and is recomputed
     * together with matrix.
     */
    private final Matrix matrix = new Matrix();
    private final Matrix inverse = new Matrix();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();

    public IMGView(Context context) {
        this(context, null);
    }

    public IMGView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(dp(2));
        shadePaint.setColor(0x99000000);
    }

    public void setDoodleMaskListener(DoodleMask.Listener listener) {
        doodleMaskListener = listener;
    }

    public void setImageBitmap(Bitmap bitmap) {
        original = bitmap;
        resetToOriginal();
    }

    public IMGMode getMode() {
        return mode;
    }

    public void setMode(IMGMode mode) {
        // Leaving CLIP drops the snapshot, so a later cancelClip only resets the frame. Calling
        // setMode(CLIP) while already in CLIP takes a fresh snapshot.
        if (this.mode == IMGMode.CLIP && mode != IMGMode.CLIP) {
            clipSnapshot = null;
        }
        this.mode = mode;
        if (mode == IMGMode.CLIP && image != null) {
            clipSnapshot = image;
            clipDoodles = new ArrayList<>(doodles);
            clipMosaics = new ArrayList<>(mosaics);
            clipRect.set(0, 0, image.getWidth(), image.getHeight());
        }
        invalidate();
    }

    public int getPenColor() {
        return penColor;
    }

    public void setPenColor(int penColor) {
        this.penColor = penColor;
    }

    public void setMosaicStyle(IMGMode mode, MskStyleMode style) {
        mosaicStyle = style;
        setMode(mode);
    }

    public void undoDoodle() {
        if (!doodles.isEmpty()) {
            doodles.remove(doodles.size() - 1);
            notifyUndoState();
            invalidate();
        }
    }

    public void undoMosaic() {
        if (!mosaics.isEmpty()) {
            mosaics.remove(mosaics.size() - 1);
            notifyUndoState();
            invalidate();
        }
    }

    /**
     * Rotates the picture a quarter turn clockwise; strokes are drawn into it first.
     */
    public void rotate() {
        if (image == null) {
            return;
        }
        // saveBitmap flattens the strokes first, because setImage empties both lists. A 400x300
        // picture becomes 300x400, and the frame is reset to the new size.
        Matrix m = new Matrix();
        m.postRotate(90);
        Bitmap flat = saveBitmap();
        setImage(Bitmap.createBitmap(flat, 0, 0, flat.getWidth(), flat.getHeight(), m, true));
        clipRect.set(0, 0, image.getWidth(), image.getHeight());
    }

    public void doneClip() {
        if (image == null) {
            return;
        }
        Bitmap flat = saveBitmap();
        // The frame is rounded and clamped to the flattened bitmap, with at least one pixel each
        // way. For example, left 10.4 and right 200.6 give x 10 and width 191. The mode stays
        // CLIP, but the snapshot is dropped.
        int l = Math.max(0, Math.round(clipRect.left));
        int t = Math.max(0, Math.round(clipRect.top));
        int r = Math.min(flat.getWidth(), Math.round(clipRect.right));
        int b = Math.min(flat.getHeight(), Math.round(clipRect.bottom));
        setImage(Bitmap.createBitmap(flat, l, t, Math.max(1, r - l), Math.max(1, b - t)));
        clipSnapshot = null;
        clipRect.set(0, 0, image.getWidth(), image.getHeight());
    }

    /**
     * Drops the clip frame and any rotation made since clip mode began.
     */
    public void cancelClip() {
        // The shaders belong to the base being replaced, so they are dropped. The matrix is
        // refitted because the restored size may differ.
        if (clipSnapshot != null) {
            image = clipSnapshot;
            doodles.clear();
            doodles.addAll(clipDoodles);
            mosaics.clear();
            mosaics.addAll(clipMosaics);
            pixelShader = null;
            blurShader = null;
            clipSnapshot = null;
            notifyUndoState();
            updateMatrix();
        }
        if (image != null) {
            clipRect.set(0, 0, image.getWidth(), image.getHeight());
        }
        invalidate();
    }

    public void resetToOriginal() {
        clipSnapshot = null;
        setImage(original);
        if (image != null) {
            clipRect.set(0, 0, image.getWidth(), image.getHeight());
        }
    }

    /**
     * The picture with all strokes drawn in, at the picture's size; null without a picture.
     */
    public Bitmap saveBitmap() {
        if (image == null) {
            return null;
        }
        // Strokes are already in image coordinates, so they are drawn without the matrix onto a
        // new ARGB_8888 bitmap of the base's size, allocated on each call.
        Bitmap out = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawBitmap(image, 0, 0, bitmapPaint);
        drawStrokes(canvas);
        return out;
    }

    private void setImage(Bitmap bitmap) {
        // Each base change passes through here. Strokes, the pending stroke and the shaders are
        // cleared, the listener is told false for both lists, and the fit is redone.
        image = bitmap;
        doodles.clear();
        mosaics.clear();
        current = null;
        pixelShader = null;
        blurShader = null;
        notifyUndoState();
        updateMatrix();
        invalidate();
    }

    private void notifyUndoState() {
        if (doodleMaskListener != null) {
            doodleMaskListener.onUndoStateChanged(!doodles.isEmpty());
            doodleMaskListener.onMosaicUndoStateChanged(!mosaics.isEmpty());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    private void updateMatrix() {
        matrix.reset();
        // CENTER keeps the aspect ratio inside the padded area. For example, a 1000x500 picture in
        // an unpadded 500x500 view scales by 0.5 to 500x250, 125 pixels from the top. Without a
        // picture or a size the matrix stays identity.
        if (image != null && getWidth() > 0 && getHeight() > 0) {
            RectF src = new RectF(0, 0, image.getWidth(), image.getHeight());
            RectF dst = new RectF(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
            matrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        matrix.invert(inverse);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (image == null) {
            return;
        }
        canvas.save();
        // Everything below is drawn in image coordinates through the matrix, with the pending
        // stroke on top of the finished ones.
        canvas.concat(matrix);
        canvas.drawBitmap(image, 0, 0, bitmapPaint);
        drawStrokes(canvas);
        if (current != null) {
            canvas.drawPath(current.path, strokePaint(current));
        }
        if (mode == IMGMode.CLIP) {
            // Four rectangles shade the picture outside the frame, and the frame width is divided
            // by scale() so it shows as 2dp.
            float w = image.getWidth();
            float h = image.getHeight();
            canvas.drawRect(0, 0, w, clipRect.top, shadePaint);
            canvas.drawRect(0, clipRect.bottom, w, h, shadePaint);
            canvas.drawRect(0, clipRect.top, clipRect.left, clipRect.bottom, shadePaint);
            canvas.drawRect(clipRect.right, clipRect.top, w, clipRect.bottom, shadePaint);
            framePaint.setStrokeWidth(dp(2) / scale());
            canvas.drawRect(clipRect, framePaint);
        }
        canvas.restore();
    }

    private void drawStrokes(Canvas canvas) {
        // Mosaics are drawn before doodles, so pen lines stay above mosaic whichever was drawn
        // first.
        for (Stroke s : mosaics) {
            canvas.drawPath(s.path, strokePaint(s));
        }
        for (Stroke s : doodles) {
            canvas.drawPath(s.path, strokePaint(s));
        }
    }

    private Paint strokePaint(Stroke s) {
        // A new Paint is made per stroke on each draw. Mosaic strokes paint with a shader of a
        // full-size altered copy of the picture, so the path shows that copy's pixels at the same
        // spot.
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeCap(Paint.Cap.ROUND);
        p.setStrokeJoin(Paint.Join.ROUND);
        p.setStrokeWidth(s.width);
        if (s.mosaicStyle == null) {
            p.setColor(s.color);
        } else {
            p.setShader(mosaicShader(s.mosaicStyle));
        }
        return p;
    }

    private Shader mosaicShader(MskStyleMode style) {
        if (style == MskStyleMode.BLUR) {
            if (blurShader == null) {
                blurShader = scaledShader(BLUR_SCALE, true);
            }
            return blurShader;
        }
        if (pixelShader == null) {
            pixelShader = scaledShader(MOSAIC_BLOCK, false);
        }
        return pixelShader;
    }

    /**
     * Shrinks the picture by factor and stretches it back: without filtering that gives square
     * blocks, with filtering a soft blur.
     */
    private Shader scaledShader(int factor, boolean filter) {
        // Example at factor 16: a 1000x600 picture shrinks to 62x37 and is stretched back to
        // 1000x600, so each small pixel covers about 16x16. Math.max keeps tiny pictures at least
        // 1x1.
        int w = Math.max(1, image.getWidth() / factor);
        int h = Math.max(1, image.getHeight() / factor);
        Bitmap small = Bitmap.createScaledBitmap(image, w, h, filter);
        Bitmap back = Bitmap.createScaledBitmap(small, image.getWidth(), image.getHeight(), filter);
        return new BitmapShader(back, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // In NONE mode, or without a picture, the touch goes to the default View handling.
        if (image == null || (mode != IMGMode.DOODLE && mode != IMGMode.MOSAIC && mode != IMGMode.CLIP)) {
            return super.onTouchEvent(event);
        }
        float[] pt = {event.getX(), event.getY()};
        // Touches are mapped to image pixels and clamped to the picture, so strokes and the frame
        // never leave its bounds.
        inverse.mapPoints(pt);
        float x = Math.max(0, Math.min(image.getWidth(), pt[0]));
        float y = Math.max(0, Math.min(image.getHeight(), pt[1]));
        if (mode == IMGMode.CLIP) {
            moveClipCorner(event.getActionMasked(), x, y);
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Widths are stored in image pixels. With density 2 and a fit scale of 0.5, a
                // doodle is 4*2/0.5 = 16 image pixels wide, which is 8 pixels on screen.
                current = mode == IMGMode.DOODLE
                        ? new Stroke(penColor, null, dp(DOODLE_WIDTH_DP) / scale())
                        : new Stroke(0, mosaicStyle, dp(MOSAIC_WIDTH_DP) / scale());
                current.path.moveTo(x, y);
                current.path.lineTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    current.path.lineTo(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (current != null) {
                    (current.mosaicStyle == null ? doodles : mosaics).add(current);
                    current = null;
                    notifyUndoState();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                current = null;
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    /**
     * Drags the frame corner nearest to the touch; the frame keeps at least a tenth of the picture.
     */
    private void moveClipCorner(int action, float x, float y) {
        // Picks the corner nearest to the touch by squared distance; on a tie the lower index
        // wins.
        if (action == MotionEvent.ACTION_DOWN) {
            float[][] corners = {{clipRect.left, clipRect.top}, {clipRect.right, clipRect.top},
                    {clipRect.left, clipRect.bottom}, {clipRect.right, clipRect.bottom}};
            float best = Float.MAX_VALUE;
            for (int i = 0; i < corners.length; i++) {
                float d = (corners[i][0] - x) * (corners[i][0] - x) + (corners[i][1] - y) * (corners[i][1] - y);
                if (d < best) {
                    best = d;
                    clipCorner = i;
                }
            }
        } else if (action == MotionEvent.ACTION_MOVE && clipCorner >= 0) {
            // Each edge stops one tenth of the picture short of the opposite edge. In a 1000-wide
            // picture with right at 800, left can move no further than 700. Corners 0 and 2 move
            // the left edge, and corners 0 and 1 move the top edge.
            float minW = image.getWidth() / 10f;
            float minH = image.getHeight() / 10f;
            if (clipCorner == 0 || clipCorner == 2) {
                clipRect.left = Math.min(x, clipRect.right - minW);
            } else {
                clipRect.right = Math.max(x, clipRect.left + minW);
            }
            if (clipCorner < 2) {
                clipRect.top = Math.min(y, clipRect.bottom - minH);
            } else {
                clipRect.bottom = Math.max(y, clipRect.top + minH);
            }
            invalidate();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            clipCorner = -1;
        }
    }

    private float scale() {
        float[] v = new float[9];
        matrix.getValues(v);
        // setRectToRect with CENTER scales both axes equally, so the X scale is enough; a
        // non-positive value falls back to 1.
        return v[Matrix.MSCALE_X] > 0 ? v[Matrix.MSCALE_X] : 1f;
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /**
     * path is in image coordinates and width is in image pixels. color is used only when
     * mosaicStyle is null, which marks a doodle.
     */
    private static class Stroke {
        final Path path = new Path();
        final int color;
        final MskStyleMode mosaicStyle;
        final float width;

        Stroke(int color, MskStyleMode mosaicStyle, float width) {
            this.color = color;
            this.mosaicStyle = mosaicStyle;
            this.width = width;
        }
    }
}
