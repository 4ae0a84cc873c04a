/*
 * Shows one picture from a local path or an http url, with a PhotoLoadingView laid over it while
 * it loads. Ordinary images go into a zoomable PhotoView, and images judged large go into a
 * tile-based IntensifyImageView. loadUrl resets the children, then either shows a local path at
 * once or has Glide download the url to a file on an io thread and shows it on the main thread.
 * showPhoto reports the file to fileReadyListener, measures the image and picks the viewer. Tap,
 * outside-tap, long-press and file-ready listeners are kept in fields that the viewers consult.
 */
package com.pelmevex.app135356.photoview.PhotoImageView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;

import image.ImageLoader;

import imageutil.ImageSize;
import imageutil.JsonUtils;

import io.reactivex.BackpressureStrategy;

import java.io.File;
import java.util.concurrent.ExecutionException;

import me.kareluo.intensify.image.IntensifyImage;
import me.kareluo.intensify.image.IntensifyImageView;

import photo.FileReadyListener;
import photo.LargeImageLoader;
import photo.TapListener;

import phototap.OutsidePhotoTapCallback;
import phototap.PhotoTapCallback;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

public class PhotoImageView extends RelativeLayout {
    public ImageLongClickListener longClickListener;
    public LargeImageLoader imageLoader;
    public PhotoLoadingView loadingView;
    public FileReadyListener fileReadyListener;
    public TapListener tapListener;    // 点击监听
    public OutsidePhotoTapCallback outsideTapListener;

    /**
     * Passed to LargeImageLoader.isLargeImage to decide whether an image needs the large-image
     * viewer; because it is static and mutable, changing it affects every instance.
     */
    public static int DEFAULT_MAX_SAMPLE = 4;

    public PhotoImageView(Context context) {
        this(context, null);
    }

    public PhotoImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The loading overlay is created once and reused; each load adds the same instance again
        // on top of the new viewer.
        createLoadingView();
    }


    public final void createLoadingView() {
        loadingView = new PhotoLoadingView(getContext());
    }

    public final void loadUrl(String url) {
        if (url == null) {
            return;
        }
        PhotoView photoView = new PhotoView(getContext());
        // Each load starts from an empty layout, dropping the previous viewer, and the loading
        // view is added last so it draws above the photo.
        removeAllViews();
        addView(photoView, RelativeLayout.LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(loadingView, RelativeLayout.LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        if (url.startsWith("/storage/") || url.startsWith("/data")) {
            showPhoto(url, photoView);
            return;
        }
        if (!url.startsWith("http")) {
            showPhoto(url, photoView);
            return;
        }
        // 网络图片先下载成文件再展示
        Flowable.create(new FlowableOnSubscribe<File>() {

            @Override
            public void subscribe(FlowableEmitter<File> emitter) throws Exception {
                try {
                    // get() blocks until the file is ready, which is why the Flowable subscribes
                    // on the io scheduler.
                    File file = Glide.with(getContext().getApplicationContext()).asFile()
                            .load(url)
                            .submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                    emitter.onNext(file);
                } catch (ExecutionException e) {
                    // On failure the error is passed on so the subscriber can hide loadingView.
                    emitter.onError(e);
                } catch (InterruptedException e) {
                    emitter.onError(e);
                }
            }
        }, io.reactivex.BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<File>(){

                    @Override
                    public void onSubscribe(Subscription s) {
                        s.request(Integer.MAX_VALUE);
                    }

                    @Override
                    public void onNext(File file) {
                        // A later loadUrl removes this photoView; its result is then stale.
                        if (photoView.getParent() != PhotoImageView.this) {
                            return;
                        }
                        showPhoto(file.getAbsolutePath(), photoView);
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (photoView.getParent() == PhotoImageView.this) {
                            loadingView.hide();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                });
    }

    public final void showPhoto(final String path, final PhotoView photoView) {
        if (fileReadyListener != null) {
            fileReadyListener.onFileReady(new File(path), path);
        }
        // A zero width or height skips the large-image check and takes the PhotoView branch.
        ImageSize d = JsonUtils.getImageSize(path);
        if (d.width != 0 && d.height != 0 && LargeImageLoader.isLargeImage(
                d.width, d.height,
                DEFAULT_MAX_SAMPLE
        )) {
            // The large-image branch discards the PhotoView made by loadUrl, adds the
            // IntensifyImageView, then puts loadingView back on top. The overlay is not hidden
            // here; it is handed to the loader instead.
            removeAllViews();
            addIntensifyImage(path, loadingView, tapListener, this.fileReadyListener);
            addView(loadingView);
        } else {
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
            ImageLoader.INSTANCE.load(photoView, path);
            loadingView.hide();
            photoView.setOnPhotoTapListener(new PhotoTapCallback() {
                @Override
                public void onPhotoTap(ImageView imageView, float v, float v1) {
                    // The field is read when the tap happens, so a tap listener set after the
                    // photo is shown still receives taps.
                    if (getTapListener(PhotoImageView.this) != null) {
                        tapListener.onTap();
                    }
                }
            });

            photoView.setOnOutsidePhotoTapListener(new OutsidePhotoTapCallback() {
                @Override
                public void onOutsidePhotoTap(ImageView imageView) {
                    if (getOutsideListener(PhotoImageView.this) != null) {
                        outsideTapListener.onOutsidePhotoTap(imageView);
                    }
                }
            });

            photoView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (longClickListener != null) {
                        longClickListener.onLongClick2();
                    }
                    // Returning false leaves the long click unconsumed, so other handling of the
                    // press continues.
                    return false;
                }
            });
        }
    }

    public int mode;

    public final void addIntensifyImage(String path, PhotoLoadingView loadingView, final TapListener tapListener, FileReadyListener fileReadyListener) {
        IntensifyImageView intensifyView = new IntensifyImageView(getContext());
        // 单击
        intensifyView.setOnSingleTapListener(new IntensifyImage.OnSingleTapListener() {
            @Override
            public void onSingleTap(boolean z) {
                // Unlike the PhotoView branch, this uses the listener passed in when the view was
                // built, so replacing tapListener afterwards does not reach large images. The
                // long-press callback below does read the field each time.
                if (tapListener != null) {
                    tapListener.onTap();
                }
            }
        });
        intensifyView.setOnLongPressListener(new IntensifyImage.OnLongPressListener() {
            @Override
            public void onLongPress(boolean z) {
                if (longClickListener != null) {
                    longClickListener.onLongClick2();
                }
            }

        });
        // One LargeImageLoader is created lazily and kept for later large images; a loader
        // assigned to the field before loading is used instead.
        if (imageLoader == null) {
            imageLoader = new LargeImageLoader(0);
        }
        imageLoader.loadLargeImage(getContext(), intensifyView, path, loadingView, fileReadyListener);
        LayoutParams lp = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        this.addView(intensifyView, lp);
    }

    public void loadWithLoading(String url) {
        // The overlay is shown before loadUrl; an ordinary local image hides it again
        // synchronously in showPhoto.
        loadingView.show();
        loadUrl(url);
    }

    public static TapListener getTapListener(PhotoImageView photoImageView) {
        return photoImageView.tapListener;
    }

    public static OutsidePhotoTapCallback getOutsideListener(PhotoImageView photoImageView) {
        return photoImageView.outsideTapListener;
    }

    public OutsidePhotoTapCallback getOutsidePhotoTapListener() {
        return outsideTapListener;
    }

    public void loadWithProgress(String url, boolean showLoading) {
        if (showLoading) {
            loadingView.show();
        } else {
            // With showLoading false, the overlay stays hidden through any download.
            loadingView.hide();
        }
        loadUrl(url);
    }

    /**
     * 点击监听
     */
    public void setOnTapListener(TapListener listener) {
        this.tapListener = listener;
    }

    /**
     * 设置图片外部点击监听
     */
    public void setOutsidePhotoTapListener(OutsidePhotoTapCallback outsidePhotoTapListener) {
        this.outsideTapListener = outsidePhotoTapListener;
    }


    /**
     * 设置长按监听
     */
    public void setOnImageLongClickListener(ImageLongClickListener listener) {
        this.longClickListener = listener;
    }

    public void setOnFileReadyListener(FileReadyListener fileReadyListener) {
        this.fileReadyListener = fileReadyListener;
    }

    public static void showLocalImage(PhotoImageView photoImageView, String filePath, PhotoView photoView) {
        // Skips loadUrl, so nothing is removed or added first; in the ordinary branch the given
        // PhotoView appears only if it is already in the layout.
        photoImageView.showPhoto(filePath, photoView);

    }

    public interface ImageLongClickListener {
        void onLongClick2();
    }

}
