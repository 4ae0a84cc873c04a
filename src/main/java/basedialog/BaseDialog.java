package basedialog;

import android.app.Dialog;
import android.content.Context;

import butterknife.ButterKnife;

/**
 * A dialog built from a layout at construction: the layout is set and its views bound, then the
 * subclass initialises itself, its listeners, its data and the window.
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
        setUp();
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        setUp();
    }

    private void setUp() {
        setContentView(getContentLayoutId());
        ButterKnife.bind(this);
        init();
        initListener();
        initData();
        setupWindow(this);
    }

    public abstract int getContentLayoutId();

    public abstract void init();

    public abstract void initListener();

    public abstract void initData();

    public abstract void setupWindow(Dialog dialog);
}
