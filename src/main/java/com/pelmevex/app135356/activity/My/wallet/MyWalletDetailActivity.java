/*
 * Shows the signed-in user's wallet: cash balance, gold, reward coins, an optional rebate block
 * and a tips bar, plus buttons into recharge, withdrawal, purchase, detail and link pages. init
 * checks login and requests base settings. onBaseSettingReceived, onResume, pull-to-refresh, the
 * failure-retry taps and two payment bus events all call getData. getData fills the views and
 * stores the URLs, balance and walletData that onClick later reads. Tips taps open phone-binding
 * or pay-password screens, and their result codes come back through onActivityResult.
 */
package com.pelmevex.app135356.activity.My.wallet;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.LoginActivity;
import com.pelmevex.app135356.activity.My.BindPhoneActivity;
import com.pelmevex.app135356.activity.My.RedPacketListActivity;
import com.pelmevex.app135356.activity.VerifySetPayPwdActivity;
import com.pelmevex.app135356.activity.login.OneClickVerifyPhoneActivity;
import com.pelmevex.app135356.util.NavigationHelper;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.BaseSettingDataEntity;
import com.qianfanyun.base.entity.event.my.PayResultEvent;
import com.qianfanyun.base.entity.wallet.MyWalletDetailEntity;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.util.basesetting.observer.BaseSettingObserver_MyWalletDetailActivity;
import com.qianfanyun.base.util.OneClickUtils;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.utilslibrary.SpanUtils;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.FastClickUtils;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.LogUtils;

import network.ApiClient;

import callback.ApiCallback;

import api.WalletService;

import session.UserSession;

import event.PayResultRefreshEvent;

import retrofit2.Call;

/**
 * 我的钱包详情页
 */
public class MyWalletDetailActivity extends BaseActivity implements View.OnClickListener, BaseSettingObserver_MyWalletDetailActivity {
    public static final String TAG = "MyWalletDetailActivity";
    public Toolbar toolbar;
    public SwipeRefreshLayout swipeRefreshLayout;
    public Button withdrawalButton;
    public Button rechargeButton;
    public Button purchaseButton;
    public LinearLayout goldCenterLayout;
    public LinearLayout goldMallLayout;
    public LinearLayout tipsLayout;
    public RelativeLayout balanceLayout;
    public RelativeLayout goldLayout;
    public RelativeLayout walletLayout;
    /**
     * Balance string from the last successful response, handed to the withdrawal screen as
     * "withdrawal_number"; null until the first load succeeds.
     */
    public String balance;
    public TextView consumptionDetailView;
    public TextView rewardDetailView;
    public TextView assetDetailView;
    public TextView goldCenterView;
    public TextView goldMallView;
    public TextView balanceView;
    public TextView goldView;
    public TextView balanceTopView;
    public TextView goldTopView;
    public TextView tipsView;
    public TextView goldTitleView;
    public TextView goldTitleTopView;
    /**
     * The link fields are filled only by getData; until then they are null and openLink shows its
     * error toast instead of navigating.
     */
    public String goldUrl;
    public String recordUrl;
    public String storeUrl;
    /**
     * Null until the first successful response; the tap handlers that read it unguarded are only
     * attached to their views after it is set.
     */
    public MyWalletDetailEntity.MyWalletDetailData walletData;
    public BaseSettingDataEntity baseSettingData;
    public ConstraintLayout redPacketRecordLayout;
    /**
     * True only when the activity was opened by an ACTION_VIEW intent as the root of its task;
     * onBackPressed then goes to the main page instead of just closing.
     */
    public boolean fromTaskRoot = false;
    public String tbkUrl;
    public String tbkProfitText;
    public String extraText;
    /**
     * Created once on the first showTips call and reused for every later tips text.
     */
    public ForegroundColorSpan highlightSpan;
    /**
     * Tip type from the latest response that had a non-empty tip.
     */
    public int tipsType;
    public LinearLayout bottomLayout;
    public TextView titleView;
    public RelativeLayout encourageGoldLayout;
    public TextView encourageGoldView;
    public String encourageDesc;
    public Button transferButton;
    public ImageView encourageQuestionView;
    public String encourageTransferUrl;
    public ConstraintLayout rebateLayout;
    public TextView rebateView;
    public TextView rebateDescView;
    public String goldAmountText;


    /**
     * Looks up every view by id; it must run after setContentView and before initView and
     * bindClickListeners, which dereference these fields.
     */
    private void findViews() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        withdrawalButton = (Button) findViewById(R.id.btn_withdrawal);
        rechargeButton = (Button) findViewById(R.id.btn_recharge);
        purchaseButton = (Button) findViewById(R.id.btn_purchase);
        goldCenterLayout = (LinearLayout) findViewById(R.id.ll_gold_center);
        goldMallLayout = (LinearLayout) findViewById(R.id.ll_gold_mall);
        tipsLayout = (LinearLayout) findViewById(R.id.ll_tips);
        balanceLayout = (RelativeLayout) findViewById(R.id.rl_balance);
        goldLayout = (RelativeLayout) findViewById(R.id.rl_gold);
        walletLayout = (RelativeLayout) findViewById(R.id.rl_wallet);
        consumptionDetailView = (TextView) findViewById(R.id.tv_consumption_detail);
        rewardDetailView = (TextView) findViewById(R.id.tv_reward_detail);
        assetDetailView = (TextView) findViewById(R.id.tv_asset_detail);
        goldCenterView = (TextView) findViewById(R.id.tv_gold_center);
        goldMallView = (TextView) findViewById(R.id.tv_gold_mall);
        balanceView = (TextView) findViewById(R.id.tv_balance);
        goldView = (TextView) findViewById(R.id.tv_gold);
        balanceTopView = (TextView) findViewById(R.id.tv_balance1);
        goldTopView = (TextView) findViewById(R.id.tv_gold1);
        tipsView = (TextView) findViewById(R.id.tv_tips);
        goldTitleView = (TextView) findViewById(R.id.tv_gold_title);
        goldTitleTopView = (TextView) findViewById(R.id.tv_gold_title1);
        redPacketRecordLayout = (ConstraintLayout) findViewById(R.id.cl_red_packet_record);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
        titleView = (TextView) findViewById(R.id.tv_title);
        encourageGoldLayout = (RelativeLayout) findViewById(R.id.rl_jingli_gold);
        encourageGoldView = (TextView) findViewById(R.id.tv_jiangli_gold);
        transferButton = (Button) findViewById(R.id.btn_tixian);
        encourageQuestionView = (ImageView) findViewById(R.id.tv_jiangli_question);
        rebateLayout = (ConstraintLayout) findViewById(R.id.cl_rebate);
        rebateView = (TextView) findViewById(R.id.tv_rebate);
        rebateDescView = (TextView) findViewById(R.id.des_rebate);
    }

    /**
     * Binds only the views that work before any data arrives. The balance, gold and reward-coin
     * amount views get this listener later, in getData's success branch, once walletData exists.
     */
    private void bindClickListeners() {
        withdrawalButton.setOnClickListener(this);
        rechargeButton.setOnClickListener(this);
        purchaseButton.setOnClickListener(this);
        goldCenterLayout.setOnClickListener(this);
        goldMallLayout.setOnClickListener(this);
        assetDetailView.setOnClickListener(this);
        consumptionDetailView.setOnClickListener(this);
        rewardDetailView.setOnClickListener(this);
        redPacketRecordLayout.setOnClickListener(this);
        transferButton.setOnClickListener(this);
        encourageQuestionView.setOnClickListener(this);
        rebateLayout.setOnClickListener(this);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The layout must be set first, since findViews below reads from it.
        setContentView(R.layout.activity_my_wallet_detail);
        setSlideBack();
        // Registers for the payment events handled by the onEvent methods. If the login check
        // below finishes the activity early, onDestroy still unregisters it.
        MyApplication.getBus().register(this);
        findViews();
        toolbar.setContentInsetsAbsolute(0, 0);
        initView();
        bindClickListeners();

        // The login check sits inside this block, so it runs only when the base class provides a
        // loading view. A logged-out user is sent to the login screen and this activity closes
        // before any settings request.
        if (mLoadingView != null) {
            mLoadingView.showLoading(false);
            if (!UserSession.getInstance().isLogin()) {
                startActivity(new Intent(mContext, LoginActivity.class));
                finish();
                return;
            }
        }
        // opened through a VIEW intent: back goes to the main page when this is the task root
        if (null != getIntent() && Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            fromTaskRoot = isTaskRoot();
        }
        // The response arrives in onBaseSettingReceived, which starts the first wallet fetch, so
        // wallet data always loads after base settings.
        BaseSettingUtils.getInstance().requestBaseSetting(this);
    }

    private void initView() {
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // Pull-to-refresh re-runs the whole fetch; getData's onAfter stops the spinner.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        // Provisional labels built from the configured gold name. onResume repeats this once
        // settings are loaded, and a non-empty gold_store_name from the wallet response overrides
        // the mall label.
        goldMallView.setText(BaseSettingUtils.getInstance().getGoldName().concat("商城"));
        goldCenterView.setText(BaseSettingUtils.getInstance().getGoldName().concat("中心"));
        // The top balance label takes a fixed share of the screen width; for example, a 1080 px
        // wide screen gives 1080 / 2.7 = 400 px.
        balanceTopView.setWidth((int) (DensityUtils.getScreenWidth(mContext) / 2.7F));
        setUniversalTitle(titleView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_withdrawal:
                // The buttons and link entries ignore taps that come too quickly after the
                // previous one, so the next screen doesn't open twice; the detail text entries
                // have no such guard.
                if (FastClickUtils.isFastClick()) return;
                Intent intent = new Intent(this, MyWalletWithdrawalActivity.class);
                intent.putExtra("withdrawal_number", balance);
                startActivity(intent);
                break;
            case R.id.btn_recharge:
                if (FastClickUtils.isFastClick()) return;
                startActivity(new Intent(this, MyWalletRechargeActivity.class));
                break;
            case R.id.btn_purchase:
                if (FastClickUtils.isFastClick()) return;
                startActivity(new Intent(this, MyWalletPurchaseActivity.class));
                break;
            case R.id.ll_gold_mall:
                if (FastClickUtils.isFastClick()) return;
                openLink(storeUrl);
                break;
            case R.id.ll_gold_center:
                if (FastClickUtils.isFastClick()) return;
                openLink(goldUrl);
                break;
            case R.id.tv_asset_detail:
                // This entry is clickable from the start, so it falls back to the configured gold
                // name while walletData is still null.
                MyAssetDetailActivity.navToActivity(this, 0, walletData != null ? walletData.getGold_name() : BaseSettingUtils.getInstance().getGoldName());
                break;
            case R.id.tv_consumption_detail:
                openLink(recordUrl);
                break;
            case R.id.tv_reward_detail:
                startActivity(new Intent(this, MyRewardDetailActivity.class));
                break;
            case R.id.tv_balance:
            case R.id.tv_balance1:
                // The second argument picks which detail tab opens: 0 here for balance, 2 for gold
                // and 1 for reward coins below.
                MyAssetDetailActivity.navToActivity(this, 0, walletData.getGold_name());
                break;
            case R.id.tv_gold1:
            case R.id.tv_gold:
                MyAssetDetailActivity.navToActivity(this, 2, walletData.getGold_name());
                break;
            case R.id.tv_jiangli_gold:
                MyAssetDetailActivity.navToActivity(this, 1, walletData.getGold_name());
                break;
            case R.id.btn_tixian:
                if (FastClickUtils.isFastClick()) return;
                openLink(encourageTransferUrl);
                break;
            case R.id.tv_jiangli_question:
                // No dialog appears when the response carried no description. The single confirm
                // button just closes the dialog.
                if (!StringUtils.isEmpty(encourageDesc)) {
                    Custom2btnDialog dialog = new Custom2btnDialog(mContext);
                    dialog.messageView.setGravity(Gravity.LEFT);
                    dialog.showInfo(encourageDesc, "确定");
                    dialog.confirmButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
                break;
            case R.id.cl_red_packet_record:
                // Opens the red packet list with extra "type" set to 1.
                startActivity(new Intent(mContext, RedPacketListActivity.class).putExtra("type", 1));
                break;
            case R.id.cl_rebate:
                // tbkUrl is set only when the response enables the rebate block; otherwise it
                // stays null and openLink shows the error toast.
                openLink(tbkUrl);
                break;
        }
    }

    /**
     * Fetches wallet details and spreads them over the views and fields. It can be called again at
     * any time, and each success overwrites the stored URLs, balance and walletData.
     */
    private void getData() {
        WalletService api = ApiClient.getInstance().create(WalletService.class);
        api.getWalletDetail().enqueue(new ApiCallback<BaseEntity<MyWalletDetailEntity.MyWalletDetailData>>() {
            @Override
            public void onAfter() {
                // Stops the swipe spinner only if it is running, so a fetch started by a lifecycle
                // callback leaves it alone.
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onSuc(BaseEntity<MyWalletDetailEntity.MyWalletDetailData> data) {
                // Removes the full-screen loading state even when the payload is empty; an empty
                // payload changes nothing else.
                if (mLoadingView != null) {
                    mLoadingView.dismissLoadingView();
                }
                if (data.getData() != null) {
                    MyWalletDetailEntity.MyWalletDetailData myWalletDetailData = data.getData();
                    walletData = data.getData();

                    encourageDesc = myWalletDetailData.getEncourage_desc();
                    // Amounts are shown with a unit suffix; the size fields are set on the builder
                    // before create() builds the text.
                    SpanUtils encourageSpan = new SpanUtils()
                            .append(myWalletDetailData.getEncourage_coin())
                            .append("元");
                    encourageSpan.fontSize = 12;
                    encourageSpan.fontSizeIsDp = true;
                    encourageGoldView.setText(encourageSpan.create());

                    // An empty tip hides the bar. Otherwise showTips renders it and attaches a tap
                    // action matching its type.
                    if (TextUtils.isEmpty(myWalletDetailData.getTips())) {
                        tipsLayout.setVisibility(View.GONE);
                    } else {
                        showTips(myWalletDetailData);
                    }

                    if (!TextUtils.isEmpty(myWalletDetailData.getGold_store_name())) {
                        goldMallView.setText(myWalletDetailData.getGold_store_name());
                    }

                    goldUrl = myWalletDetailData.getGold_url();
                    storeUrl = myWalletDetailData.getStore_url();
                    encourageTransferUrl = myWalletDetailData.getEncourage_transfer_url();
                    // The wallet placeholder is swapped for the balance and gold blocks once real
                    // data exists.
                    walletLayout.setVisibility(View.GONE);
                    balanceLayout.setVisibility(View.VISIBLE);
                    goldLayout.setVisibility(View.VISIBLE);
                    goldTitleView.setText(myWalletDetailData.getGold_name());
                    SpanUtils balanceSpan = new SpanUtils()
                            .append(myWalletDetailData.getBalance())
                            .append("元");
                    balanceSpan.fontSize = 12;
                    balanceSpan.fontSizeIsDp = true;
                    SpannableStringBuilder balanceBuilder = balanceSpan.create();
                    balanceView.setText(balanceBuilder);
                    SpanUtils goldSpan = new SpanUtils()
                            .append(myWalletDetailData.getGold())
                            .append("个");
                    goldSpan.fontSize = 12;
                    goldSpan.fontSizeIsDp = true;
                    SpannableStringBuilder goldBuilder = goldSpan.create();
                    goldView.setText(goldBuilder);
                    balance = myWalletDetailData.getBalance();
                    // A flag of 0 hides the matching button. Nothing in this method makes these
                    // three visible again, so they depend on their layout default.
                    if (myWalletDetailData.getBuy_gold() == 0) {
                        purchaseButton.setVisibility(View.GONE);
                    }
                    if (myWalletDetailData.getCash() == 0) {
                        withdrawalButton.setVisibility(View.GONE);
                    }
                    if (myWalletDetailData.getCharge() == 0) {
                        rechargeButton.setVisibility(View.GONE);
                    }
                    // The transfer button follows its URL: it shows only when there is a link for
                    // openLink to open.
                    if (StringUtils.isEmpty(myWalletDetailData.getEncourage_transfer_url())) {
                        transferButton.setVisibility(View.GONE);
                    } else {
                        transferButton.setVisibility(View.VISIBLE);
                    }
                    // These taps read walletData without a null check, so they are attached only
                    // here, after walletData has been assigned above.
                    balanceView.setOnClickListener(MyWalletDetailActivity.this);
                    goldView.setOnClickListener(MyWalletDetailActivity.this);
                    encourageGoldView.setOnClickListener(MyWalletDetailActivity.this);
                    // The bottom store entries show only when show_store_entry is exactly 1.
                    if (myWalletDetailData.getShow_store_entry() == 1) {
                        bottomLayout.setVisibility(View.VISIBLE);
                    } else {
                        bottomLayout.setVisibility(View.GONE);
                    }
                    recordUrl = myWalletDetailData.getRecord();

                    // The rebate block is shown and filled only when open_tbk is 1, e.g. tbk_name
                    // plus "收益" as its title and today's estimated profit with a "元" suffix as its
                    // description.
                    if (1 == myWalletDetailData.getOpen_tbk()) {
                        rebateLayout.setVisibility(View.VISIBLE);
                        rebateView.setText(myWalletDetailData.getTbk_name() + "收益");
                        rebateDescView.setText("今日预估收益：" + myWalletDetailData.getTbk_today_profit() + "元");
                        tbkUrl = myWalletDetailData.getTbk_url();
                    }
                }
            }

            @Override
            public void onFail(Call<BaseEntity<MyWalletDetailEntity.MyWalletDetailData>> call, Throwable t, int code) {
                // A transport failure shows the failure page with the given code, and tapping it
                // repeats the same fetch.
                if (mLoadingView != null) {
                    mLoadingView.showFailed(code);
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getData();
                        }
                    });
                }
            }

            @Override
            public void onOtherRet(BaseEntity<MyWalletDetailEntity.MyWalletDetailData> data, int ret) {
                if (mLoadingView != null) {
                    // For a non-success return code, the failure page shows the ret value read
                    // from the response body, and tapping it retries the fetch.
                    mLoadingView.showFailed(data.getRet());
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getData();
                        }
                    });
                }
            }
        });

    }

    /**
     * Opens any non-empty link through NavigationHelper; a null or empty link shows a short "网络错误"
     * toast instead.
     */
    public final void openLink(String link) {
        if (!StringUtils.isEmpty(link)) {
            NavigationHelper.openUrl(mContext, link, null);
        } else {
            Toast.makeText(mContext, "网络错误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Renders the tip text and sets the bar's tap action, both chosen by tips_type. Types 1 and 2
     * highlight a phrase and lead to phone binding or pay-password setup. Type 3 is plain text
     * with no action. Any other type shows an error toast.
     */
    public final void showTips(final MyWalletDetailEntity.MyWalletDetailData data) {
        if (highlightSpan == null) {
            highlightSpan = new ForegroundColorSpan(Color.parseColor("#3d8ec1"));
        }
        tipsType = data.getTips_type();
        String tipsText = data.getTips();
        SpannableString spannableString = new SpannableString(tipsText);
        switch (data.getTips_type()) {
            case 1:
                // Colours the last occurrence of the phrase. For example, in the text "请先绑定手机号" it
                // starts at index 2, and with the phrase length 5 the span covers [2, 7).
                int startIndex = tipsText.lastIndexOf("绑定手机号");
                spannableString.setSpan(highlightSpan, startIndex, startIndex + "绑定手机号".length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case 2:
                startIndex = data.getTips().lastIndexOf("去设置");
                spannableString.setSpan(highlightSpan, startIndex, startIndex + "去设置".length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case 3:
                break;
            default:
                Toast.makeText(mContext, "提示语类型错误" + data.getTips_type(), Toast.LENGTH_SHORT).show();
                break;
        }
        tipsView.setText(spannableString);
        // The listener captures this response's data. Each call replaces it, so a tap always
        // follows the most recently rendered tip.
        tipsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                switch (data.getTips_type()) {
                    case 1:
                        // When one-click phone verification is available, the one-click screen is
                        // opened with a comeType naming the task; otherwise the dedicated screen
                        // is used. Both paths use request code 100.
                        if (OneClickUtils.isOneClickAvailable(mContext)) {
                            intent = new Intent(mContext, OneClickVerifyPhoneActivity.class);
                            intent.putExtra("comeType", "bind_newphone");
                            startActivityForResult(intent, 100);
                        } else {
                            startActivityForResult(new Intent(mContext, BindPhoneActivity.class), 100);
                        }
                        break;
                    case 2:
                        if (OneClickUtils.isOneClickAvailable(mContext)) {
                            intent = new Intent(mContext, OneClickVerifyPhoneActivity.class);
                            intent.putExtra("comeType", "verify_phone_setpaypwd");
                            startActivityForResult(intent, 100);
                        } else {
                            startActivityForResult(new Intent(mContext, VerifySetPayPwdActivity.class), 100);
                        }
                        break;
                    case 3:
                        break;
                    default:
                        Toast.makeText(mContext, "提示语类型错误" + data.getTips_type(), Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });
    }

    @Override
    public void setAppTheme() {

    }

    /**
     * Has the click-handler signature and goes through onBackPressed, so the task-root rule also
     * applies to this exit.
     */
    public void finish(View v) {
        onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in init so the bus stops delivering payment events to a
        // destroyed activity.
        MyApplication.getBus().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Only an activity that started its own task via a VIEW intent goes to the main page;
        // otherwise closing simply returns to the previous screen.
        if (fromTaskRoot) {
            finishAndGoToMain();
        } else {
            finish();
        }
    }

    /**
     * A payment result from elsewhere in the app triggers a refetch so the balance shown matches
     * the server.
     */
    public void onEvent(PayResultEvent event) {
        LogUtils.e(TAG, "onEvent---PayResultEvent");
        getData();
    }

    public void onEvent(PayResultRefreshEvent event) {
        LogUtils.e(TAG, "onEvent---PayResultRefreshEvent");
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Acts only while the loading view is still showing for a logged-in user. Once the first
        // fetch has dismissed it, resuming does not refetch.
        if (null != mLoadingView && mLoadingView.isShowing() && UserSession.getInstance().isLogin()) {
            mLoadingView.showLoading(false);
            // If settings are already available, the gold labels are refreshed and data is fetched
            // right away; otherwise settings are requested and the fetch waits for
            // onBaseSettingReceived.
            if (BaseSettingUtils.getInstance().isBaseSettingLoaded()) {
                goldMallView.setText(BaseSettingUtils.getInstance().getGoldName().concat("商城"));
                goldCenterView.setText(BaseSettingUtils.getInstance().getGoldName().concat("中心"));
                getData();
            } else {
                BaseSettingUtils.getInstance().requestBaseSetting(this);
            }
        }
    }

    @Override
    public void onBaseSettingReceived(boolean isSucceed) {
        LogUtils.e("onBaseSettingReceived", "收到onBaseSettingSucceed ==" + isSucceed);
        // On success the wallet is fetched only for a logged-in user. On failure the failure page
        // shows code 9998, and its tap re-requests settings, which leads back here.
        if (isSucceed) {
            if (UserSession.getInstance().isLogin()) {
                getData();
            }
        } else {
            if (null != mLoadingView) {
                mLoadingView.showFailed(9998);
                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseSettingUtils.getInstance().requestBaseSetting(MyWalletDetailActivity.this);
                    }
                });
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on the result code, not the request code, so any child screen returning 108
        // hides the tips bar and 109 triggers a fresh fetch. Other codes are ignored.
        switch (resultCode) {
            case 108:
                tipsLayout.setVisibility(View.GONE);
                break;
            case 109:
                getData();
                break;

        }
    }
}
