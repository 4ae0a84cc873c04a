/*
 * Renders a bar of up to five buttons described by EveryButtonData and routes their clicks back
 * into a web page through JsBridgeUtils. setData stores the IWebView and the list, hides the bar
 * when the list is empty, and otherwise calls rebuildButtons. rebuildButtons recreates one
 * EveryButton per entry inside the inflated container. A button whose data requires login opens
 * LoginActivity instead of calling back while no user is logged in.
 */
package com.pelmevex.app135356.wedgit.custom;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.LoginActivity;
import com.qianfanyun.base.entity.EveryButtonData;

import java.util.ArrayList;
import java.util.List;

import listener.NoDoubleClickListener;

import session.UserSession;

import jsbridge.JsBridgeUtils;

import webview.IWebView;

public class BottomReplayComponent extends LinearLayout {
    public LinearLayout container;

    public Context context;
    public IWebView callback;
    public List<EveryButtonData> buttonData = new ArrayList<>();
    /**
     * Delegates to the two-argument constructor, so initViews runs exactly once for each
     * constructor path.
     */
    public BottomReplayComponent(Context context) {
        this(context, null);
    }

    public BottomReplayComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public BottomReplayComponent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * Kept parallel to buttonData: index i holds the view built for buttonData.get(i). The list is
     * refilled on every rebuild.
     */
    public List<EveryButton> buttons=new ArrayList<>();

    public final void rebuildButtons() {
        // Old views and references are dropped first, so repeated setData calls never stack
        // buttons.
        container.removeAllViews();
        buttons.clear();
        for (int i = 0; i < buttonData.size(); i++) {
            EveryButtonData data = buttonData.get(i);
            EveryButton button = new EveryButton(context);

            button.bind(buttonData.size(), i, data);
            button.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // login 0 means no login check. The callback fires at once with status 1, an
                    // empty fastjson object ("{}") and the callBack name; a null callBack becomes
                    // the string "null" through the concatenation.
                    if (data.login == 0){
                        JSON jsonObject= new JSONObject();
                        JsBridgeUtils.invokeCallback(callback, 1,jsonObject.toString(), data.callBack + "");
                        return;
                    }
                    // For any other login value, only a logged-in user triggers the callback.
                    // Otherwise LoginActivity is started, and the click is not replayed after
                    // login.
                    if (!UserSession.getInstance().isLoggedIn()) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    } else {
                        JSON jsonObject= new JSONObject();
                        JsBridgeUtils.invokeCallback(callback, 1,jsonObject.toString(), data.callBack + "");
                    }
                }
            });
            buttons.add(button);
            container.addView(button);
        }
        // applyLayoutParams casts getLayoutParams(), which holds the container's LinearLayout
        // params only after addView. That is why this pass runs after every button has been added.
        for (int i=0;i<buttonData.size();i++){
            buttons.get(i).applyLayoutParams(buttonData.size(),i,buttonData.get(i));
        }
    }

    public final List<EveryButtonData> buildDefaultData() {
        List<EveryButtonData> result = new ArrayList<>();
        EveryButtonData data = new EveryButtonData();
        data.icon = "input-pencil";
        data.icon_url = "input";
        data.msg = "去你大爷";
        data.badge = "11";
        data.login = 0;
        data.callBack = "回调的方法名";
        result.add(data);
        return result;
    }

    public final void initViews() {
        // Inflating with this as the root attaches the layout to this view. container must be
        // found here before rebuildButtons can run.
        View rootView = View.inflate(context, R.layout.bottom_reply_component, this);
        container = rootView.findViewById(R.id.ll_bottom);
    }

    public void setData(List<EveryButtonData> data, IWebView callback) {
        this.callback = callback;
        this.buttonData = data;
        // For null or empty data the bar is hidden and rebuildButtons is skipped, so any earlier
        // buttons stay in the hidden container. The callback is still replaced.
        if (data == null || data.size() == 0) {
            setVisibility(GONE);
            return;
        }
        // 最多显示 5 个按钮
        if (data.size() > 5) {
            this.buttonData = data.subList(0, 5);
        } else {
            this.buttonData = data;
        }
        setVisibility(VISIBLE);
        rebuildButtons();
    }

}
