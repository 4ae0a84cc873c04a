/*
 * Bottom-anchored dialog that loads the gift list, lets the user pick a count with tap-or-hold add
 * and reduce buttons, and sends the selected gift. The selection and count live in the GiftManager
 * singleton: this dialog registers listeners on it to update the buttons and count label, and
 * reads selection and count back when sending. A send either plays the gift animation through
 * GiftDisplayManager and posts a GiftSendEvent on the app bus, opens PayActivity for an order
 * still to be paid, or shows a not-enough-gold prompt; a PayResultEvent received later finishes
 * the paid path. A show overload must run first so giftSource is set before Give is pressed, and
 * onDismiss clears GiftManager and unregisters from the bus.
 */
package com.pelmevex.app135356.wedgit.dialog.gift;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.api.ApiRequest2;
import com.pelmevex.app135356.activity.My.wallet.MyWalletDetailActivity;
import com.pelmevex.app135356.activity.My.wallet.PayActivity;
import com.pelmevex.app135356.activity.WebviewActivity;
import com.pelmevex.app135356.base.BaseDialog;
import com.pelmevex.app135356.callback.HttpCallback;
import com.pelmevex.app135356.event.gift.GiftSendEvent;
import com.qianfanyun.base.entity.event.my.PayResultEvent;
import com.pelmevex.app135356.entity.gift.GiftDialogApiEntity;
import com.pelmevex.app135356.entity.gift.GiftDialogEntity;
import com.pelmevex.app135356.entity.gift.GiftDisplayEntity;
import com.pelmevex.app135356.entity.gift.GiftSendApiEntity;
import com.qianfanyun.base.entity.gift.GiftSourceEntity;
import com.pelmevex.app135356.util.AppConfig;
import com.pelmevex.app135356.util.AppUtils;
import com.wangjing.utilslibrary.StringUtils;
import com.pelmevex.app135356.wedgit.CircleIndicator;
import com.pelmevex.app135356.wedgit.dialog.ConfirmDialog;
import com.squareup.okhttp.Request;
import com.wangjing.dbhelper.user.UserDataUtils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class GiftDialog extends BaseDialog {

    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.circleIndicator)
    CircleIndicator circleIndicator;

    @BindView(R.id.tv_rest)
    TextView tvRest;
    @BindView(R.id.rl_reduce)
    RelativeLayout rlReduce;
    @BindView(R.id.imv_reduce)
    ImageView imvReduce;

    @BindView(R.id.tv_gift_num)
    TextView tvGiftNum;
    @BindView(R.id.rl_add)
    RelativeLayout rlAdd;
    @BindView(R.id.imv_add)
    ImageView imvAdd;

    @BindView(R.id.btn_give)
    Button btnGive;

    private ApiRequest2<GiftDialogApiEntity> giftListRequest;
    private ApiRequest2<GiftSendApiEntity> giftSendRequest;
    private ProgressDialog progressDialog;
    private Context context;
    /**
     * Created on the first press by startRepeat, then shut down and set to null by stopRepeat, so
     * each press-and-hold gets a fresh executor.
     */
    private ScheduledExecutorService repeatExecutor;
    /**
     * Receives ticks from the executor thread and runs them on the looper of the thread that
     * created this dialog. msg.what carries the view id of the pressed control: rl_add increments
     * the GiftManager count and rl_reduce decrements it.
     */
    private Handler repeatHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.rl_add:
                    GiftManager.getInstance().addCount();
                    break;
                case R.id.rl_reduce:
                    GiftManager.getInstance().reduceCount();
                    break;
            }
        }
    };
    // 赠送接口后，是否展现动画了
    private boolean sent = false;
    // 入口来源
    private GiftSourceEntity giftSource;
    // 来源标识
    private String sourceTag;

    // 扩展信息
    private String extraInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_gift_dialog;
    }

    @Override
    protected void initViews() {
        context = getContext();

        // Pairs with the unregister in onDismiss; onEvent(PayResultEvent) receives payment results
        // only while registered.
        MyApplication.getBus().register(this);
        // Keeps every gift page attached, so page views are not destroyed and rebuilt while
        // swiping.
        viewpager.setOffscreenPageLimit(Integer.MAX_VALUE);


        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("赠送中...");

        // The list request object is kept and reused by each retry of loadGifts.
        if (giftListRequest == null) {
            giftListRequest = new ApiRequest2<GiftDialogApiEntity>();
        }

        // Posting waits until llRoot has been laid out, so getHeight() returns its real height.
        // The loading view is sized to cover the panel, moved 7dp down, and only then is the first
        // load started.
        llRoot.post(new Runnable() {
            @Override
            public void run() {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLoadingView()
                        .getLayoutParams();
                layoutParams.height = llRoot.getHeight();
                layoutParams.topMargin = AppUtils.dp2px(context, 7);
                getLoadingView().setLayoutParams(layoutParams);
                loadGifts();
            }
        });

        // The failed and empty states retry through the same loadGifts call.
        getLoadingView().setOnFailedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadGifts();
            }
        });
        getLoadingView().setOnEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadGifts();
            }
        });
    }

    @Override
    protected void bindListeners() {
        rlReduce.setOnTouchListener(new RepeatTouchListener());
        rlAdd.setOnTouchListener(new RepeatTouchListener());
        // The reduce icon is greyed and disabled at a count of 1 or less and active above it:
        // count 1 gives the grey icon, count 2 the normal one. The label always shows the current
        // count, and onReset only disables the icon without changing its image.
        GiftManager.getInstance().setGiftCountListener(new GiftManager.GiftCountListener() {
            @Override
            public void onCountChanged(int giftCount) {
                if (giftCount <= 1) {
                    imvReduce.setEnabled(false);
                    imvReduce.setImageResource(R.mipmap.icon_gift_reduce_grey);
                } else {
                    imvReduce.setEnabled(true);
                    imvReduce.setImageResource(R.mipmap.icon_gift_reduce);
                }
                tvGiftNum.setText("" + giftCount);
            }

            @Override
            public void onReset() {
                imvReduce.setEnabled(false);
            }

        });

        // Selecting a gift enables add and Give and leaves reduce disabled; onNoGift greys and
        // disables all three controls.
        GiftManager.getInstance().setGiftEntityListener(0, new GiftManager.GiftEntityListener() {
            @Override
            public void onGiftSelected(GiftDialogEntity giftEntity) {
                imvReduce.setImageResource(R.mipmap.icon_gift_reduce_grey);
                imvAdd.setImageResource(R.mipmap.icon_gift_add);
                btnGive.setBackgroundResource(R.drawable.bg_corner_send_gift);

                imvReduce.setEnabled(false);
                imvAdd.setEnabled(true);
                btnGive.setEnabled(true);
            }

            @Override
            public void onNoGift() {
                imvReduce.setImageResource(R.mipmap.icon_gift_reduce_grey);
                imvAdd.setImageResource(R.mipmap.icon_gift_add_grey);
                btnGive.setBackgroundResource(R.drawable.bg_corner_send_gift_grey);

                imvReduce.setEnabled(false);
                imvAdd.setEnabled(false);
                btnGive.setEnabled(false);
            }
        });

        btnGive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Created on the first send and reused for every later send.
                if (giftSendRequest == null) {
                    giftSendRequest = new ApiRequest2<GiftSendApiEntity>();
                }


                final GiftManager manager = GiftManager.getInstance();
                final GiftDialogEntity gift = manager.getSelectedGift();
                // The count sent is the one GiftManager holds at click time. handleSend uses the
                // same captured count for the display.
                final int sentCount = manager.getGiftCount();
                // Sends the gift id and count with the source's type, target id, recipient uid and
                // fid. onBefore locks the button for the request and onAfter restores it.
                giftSendRequest.sendGift(gift.getGid(), sentCount, giftSource.getType(), giftSource.getTargetId(), giftSource.getToUid(), giftSource.getFid(), new HttpCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        handleSend((GiftSendApiEntity) response);
                    }

                    @Override
                    public void onBefore(Request request) {
                        // While the button is disabled a second tap cannot start another send;
                        // onAfter enables it again when the request ends.
                        btnGive.setEnabled(false);
                        btnGive.setBackgroundResource(R.drawable.bg_corner_send_gift_grey);
                        btnGive.setText("赠送中");
                        super.onBefore(request);
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        btnGive.setEnabled(true);
                        btnGive.setBackgroundResource(R.drawable.bg_corner_send_gift);
                        btnGive.setText("赠送");
                    }

                    @Override
                    public void onError(Request request, Exception e, int errorNo) {
                        super.onError(request, e, errorNo);
                    }

                    // Called from onSuccess. With ret 0 and is_pay 1, it builds the display from
                    // the current user's avatar and name and the captured gift and count, plays
                    // the animation, closes the dialog and posts a type-1 event with the order id.
                    // With ret 0 and any other is_pay, it opens PayActivity instead. Ret 815 shows
                    // the gold prompt, and other codes get no handling here beyond
                    // super.onSuccess.
                    public void handleSend(GiftSendApiEntity response) {
                        super.onSuccess(response);
                        if (response.getRet() == 0) {
                            if (response.getData().getIs_pay() == 1) {
                                GiftDisplayEntity giftDisplayEntity = new GiftDisplayEntity();
                                // 无需获取，立即展示
                                giftDisplayEntity.setAvatar(UserDataUtils.getInstance().getAvatar());
                                giftDisplayEntity.setGiftName(gift.getName());
                                giftDisplayEntity.setUserName(UserDataUtils.getInstance().getUserName());
                                giftDisplayEntity.setGiftCover(gift.getCover());
                                giftDisplayEntity.setGiftCount(sentCount);
                                // 播放礼物的展示动画
                                GiftDisplayManager.getInstance().show(giftDisplayEntity, getFragmentManager());
                                // Set before dismiss() so that onDismiss, which runs once the
                                // removal takes effect, does not also post the type-0 event.
                                sent = true;
                                dismiss();

                                GiftSendEvent giftEvent = new GiftSendEvent();
                                giftEvent.setExtraInfo(extraInfo);
                                giftEvent.setType(1);
                                giftEvent.setOrderId(response.getData().getOrder_id());
                                giftEvent.setGiftDisplayEntity(giftDisplayEntity);
                                giftEvent.setGiftSourceEntity(giftSource);
                                giftEvent.setSourceTag(sourceTag);
                                MyApplication.getBus().post(giftEvent);
                            } else {
                                // The order id is passed as pay_info. The dialog stays open and
                                // registered, so onEvent can finish the send when the payment
                                // result arrives.
                                Intent intent = new Intent(context, PayActivity.class);
                                intent.putExtra("pay_info", response.getData().getOrder_id());
                                startActivity(intent);
                            }
                        } else if (response.getRet() == 815) {
                            showNoGoldDialog();
                        }
                    }

                });
            }
        });

    }

    @Override
    protected void setDialogWindow(Dialog dialog) {
        // Full screen width and bottom gravity, with dim and blur cleared. Back and taps outside
        // both close it.
        dialog.getWindow().setLayout(AppUtils.getScreenWidth(context), WindowManager
                .LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams
                .FLAG_DIM_BEHIND | WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        dialog.getWindow().setWindowAnimations(R.style.anim_bottom_dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
    }

    @Override
    protected void bindData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Shows the loading state, then requests the list. On error the failed view shows the error
     * number, and responses go through handleGifts.
     */
    private void loadGifts() {
        getLoadingView().showLoading(false);
        giftListRequest.requestGiftList(new HttpCallback() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }


            @Override
            public void onError(Request request, Exception e, int errorNo) {
                super.onError(request, e, errorNo);
                getLoadingView().showFailed(errorNo);
            }

            @Override
            public void onSuccess(Object response) {
                handleGifts((GiftDialogApiEntity) response);
            }

            public void handleGifts(final GiftDialogApiEntity response) {
                super.onSuccess(response);
                // A null view means the dialog was closed before the response arrived, so there
                // are no bound views to update.
                if (getView() == null) {
                    return;
                }
                if (response.getRet() == 0) {
                    // For a non-empty list, the pager gets a new adapter and the indicator is
                    // hidden when there is one page or fewer. INVISIBLE keeps the indicator's
                    // space in the layout.
                    if (response.getData().getGifts().size() > 0) {
                        GiftPagerAdapter adapter = new GiftPagerAdapter(context, response
                                .getData()
                                .getGifts());
                        viewpager.setAdapter(adapter);
                        circleIndicator.setViewPager(viewpager);
                        if (adapter.getPageCount() <= 1) {
                            circleIndicator.setVisibility(View.INVISIBLE);
                        } else {
                            circleIndicator.setVisibility(View.VISIBLE);
                        }

                        // Posting runs the first-gift selection after the pager has handled its
                        // new adapter rather than in the same pass. The selection then notifies
                        // the listeners set in bindListeners.
                        viewpager.post(new Runnable() {
                            @Override
                            public void run() {
                                if (response.getData().getGifts().size() > 0) {

                                    GiftManager.getInstance().selectGift(response.getData().getGifts().get(0));
                                }
                            }
                        });

                        // tvRest shows the gold balance string from the same response.
                        tvRest.setText(response.getData().getGold());
                        getLoadingView().dismissLoadingView();
                    } else {
                        // An empty list shows the empty state, which retries through its click
                        // listener.
                        getLoadingView().showEmpty(false, "没有可选择的礼物哦");
                    }
                } else {
                    // A non-zero ret shows the failed state with that ret code.
                    getLoadingView().showFailed(response.getRet());
                }
            }
        });
    }

    /**
     * Stores the source read later by the send, then adds the fragment under its simple class name
     * only if it is not already added. commitAllowingStateLoss does not throw after the host has
     * saved its state, at the cost of the transaction possibly being lost on restore.
     */
    public void show(FragmentManager fragmentManager, GiftSourceEntity giftSourceEntity) {
        this.giftSource = giftSourceEntity;
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (!isAdded()) {
            fragmentTransaction.add(this, this.getClass().getSimpleName());
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * sourceTag and extraInfo are only read in handleSend, onEvent and onDismiss, all later than
     * this call. Without a non-empty sourceTag, onDismiss posts no cancel event.
     */
    public void show(FragmentManager fragmentManager, GiftSourceEntity giftSourceEntity, String sourceTag, String extraInfo) {
        show(fragmentManager, giftSourceEntity);
        this.sourceTag = sourceTag;
        this.extraInfo = extraInfo;
    }

    /**
     * Same as the two-argument show.
     */
    public void showGift(FragmentManager fragmentManager, GiftSourceEntity giftSourceEntity) {
        show(fragmentManager, giftSourceEntity);
    }

    /**
     * Same as the two-argument show.
     */
    public void showDialog(FragmentManager fragmentManager, GiftSourceEntity giftSourceEntity) {
        show(fragmentManager, giftSourceEntity);
    }

    /**
     * When the dialog closes without a completed send and with a sourceTag set, a type-0 event
     * carrying the tag and extra info is posted. In every case the GiftManager singleton, which
     * outlives this dialog, is cleared and the bus registration ends.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (sent == false && !StringUtils.isEmpty(sourceTag)) {
            GiftSendEvent event = new GiftSendEvent();
            event.setType(0);
            event.setSourceTag(sourceTag);
            event.setExtraInfo(extraInfo);
            MyApplication.getBus().post(event);
        }
        GiftManager.getInstance().clear();
        MyApplication.getBus().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * The gold name from AppConfig is built into the message and button texts. When open_buy_gold
     * is 1 there are three buttons: earn, buy (which opens MyWalletDetailActivity) and cancel.
     * Otherwise there are two: earn and cancel.
     */
    public void showNoGoldDialog() {

        final ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
        if (AppConfig.getInstance().getConfig().getOpen_buy_gold() == 1) {
            confirmDialog.showThreeButtons("", "您的" + AppConfig.getInstance().getGoldName() + "不足，可以通过以下方式获取哦~", "赚" + AppConfig.getInstance().getGoldName(), "去购买", "算了");

            confirmDialog.setSecondButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) { //去购买金币
                    Intent intent1 = new Intent(context, MyWalletDetailActivity.class);
                    startActivity(intent1);
                    confirmDialog.dismiss();
                }
            });

            confirmDialog.setThirdButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {  //算了不买
                    confirmDialog.dismiss();
                }
            });

        } else {
            confirmDialog.showTwoButtons("", "您的" + AppConfig.getInstance().getGoldName() + "不足，可以通过以下方式获取哦~", "赚" + AppConfig.getInstance().getGoldName(), "算了");

            confirmDialog.setSecondButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) { //算了
                    confirmDialog.dismiss();
                }
            });
        }
        // Set after either branch because earn is the first button in both layouts; it opens
        // gold_url from the config in WebviewActivity.
        confirmDialog.setFirstButtonListener(new View.OnClickListener() { //去赚金币
            @Override
            public void onClick(View v) {
                String link = AppConfig.getInstance().getConfig().getGold_url();
                Intent intent1 = new Intent(context, WebviewActivity.class);
                intent1.putExtra("url", link);
                startActivity(intent1);
                confirmDialog.dismiss();
            }
        });

    }

    /**
     * 设置重复点击
     *
     * @param what
     */
    private void startRepeat(final int what) {
        if (repeatExecutor == null) {
            repeatExecutor = Executors.newSingleThreadScheduledExecutor();
        }

        // The first tick comes 1000 ms after the press, then one every 100 ms after the previous
        // tick ends. Holding for 1.5 s gives ticks at about 1000, 1100 … 1500 ms, roughly six
        // steps.
        repeatExecutor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = what;
                repeatHandler.sendMessage(message);
            }
        }, 1000, 100, TimeUnit.MILLISECONDS);
    }

    /**
     * shutdownNow cancels the pending ticks, but messages already queued on repeatHandler still
     * run. A shut-down executor cannot take new tasks, so it is set to null and the next press
     * creates a fresh one.
     */
    private void stopRepeat() {
        if (repeatExecutor != null) {
            repeatExecutor.shutdownNow();
            repeatExecutor = null;
        }
    }

    /**
     * Removes the fragment through a state-loss-tolerant transaction. This does nothing when the
     * dialog has no fragment manager or is not added.
     */
    @Override
    public void dismiss() {
        if (getFragmentManager() != null) {
            FragmentTransaction transaction = getFragmentManager()
                    .beginTransaction();
            if (isAdded()) {
                transaction
                        .remove(this);
                transaction.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Bus callback; only result code 9000 is acted on. The display is rebuilt from the selection
     * and count GiftManager holds now, not at click time. It then posts a type-1 event with the
     * event's order id, marks the send, plays the animation and closes the dialog.
     */
    public void onEvent(PayResultEvent event) {
        if (event.getResultCode() == 9000) {
            final GiftManager manager = GiftManager.getInstance();
            final GiftDialogEntity gift = manager.getSelectedGift();
            GiftDisplayEntity giftDisplayEntity = new GiftDisplayEntity();
            // 无需获取，立即展示
            giftDisplayEntity.setAvatar(UserDataUtils.getInstance().getAvatar());
            giftDisplayEntity.setGiftName(gift.getName());
            giftDisplayEntity.setUserName(UserDataUtils.getInstance().getUserName());
            giftDisplayEntity.setGiftCover(gift.getCover());
            giftDisplayEntity.setGiftCount(manager.getGiftCount());

            GiftSendEvent giftEvent = new GiftSendEvent();
            giftEvent.setType(1);
            giftEvent.setOrderId(event.getOrderId());
            giftEvent.setGiftDisplayEntity(giftDisplayEntity);
            giftEvent.setSourceTag(sourceTag);
            giftEvent.setGiftSourceEntity(giftSource);
            giftEvent.setExtraInfo(extraInfo);
            MyApplication.getBus().post(giftEvent);

            sent = true;
            // 播放礼物的展示动画
            GiftDisplayManager.getInstance().show(giftDisplayEntity, getFragmentManager());
            dismiss();
        }
    }


    /**
     * Down starts the repeat. Up or cancel within 1000 ms stops it and sends one single step, so a
     * tap released at 400 ms changes the count by one. Release after a longer hold only stops it:
     * at 1250 ms the ticks at about 1000, 1100 and 1200 ms already gave three steps.
     */
    private class RepeatTouchListener implements View.OnTouchListener {
        private long lastDownTime;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastDownTime = System.currentTimeMillis();
                    startRepeat(v.getId());
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    if (System.currentTimeMillis() - lastDownTime <= 1000) {
                        stopRepeat();
                        Message message = new Message();
                        message.what = v.getId();
                        repeatHandler.sendMessage(message);
                    } else {
                        stopRepeat();
                    }
                    lastDownTime = 0L;
                    break;
            }
            // Returning true consumes every event, so these views get no separate click handling.
            return true;
        }
    }
}
