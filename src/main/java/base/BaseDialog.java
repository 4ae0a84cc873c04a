package base;

import android.app.Dialog;
import android.content.Context;

import butterknife.ButterKnife;

/**
 * A dialog built from a layout at construction: the layout is set and its views bound, then the
 * subclass's hooks run (context, listeners, data, window). The hooks go by two names each in the
 * subclasses; both are called.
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
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        init();
        initContext();
        initListener();
        bindListeners();
        initData();
        onAttached();
        initWindow(this);
        onDialogReady(this);
    }

    public abstract int getLayoutId();

    public void init() {
    }

    public void initContext() {
    }

    public void initListener() {
    }

    public void bindListeners() {
    }

    public void initData() {
    }

    public void onAttached() {
    }

    public void initWindow(Dialog dialog) {
    }

    public void onDialogReady(Dialog dialog) {
    }
}
