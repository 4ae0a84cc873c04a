/*
 * Carries one payment from loading to confirmation. loadPayInfo fetches the order named by
 * "pay_info", and show fills in the goods, the total and the pay type buttons. pay maps the
 * checked button to a pay type and sends it, going through the six-digit PayDialog first for a
 * balance payment with a password. After a successful send, and on every resume, checkPaid asks
 * the server whether the order is paid. Every path that finds the order paid goes through paid,
 * where the reported flag lets the event post and the screen close only once. payNewOrder is the
 * static entry that creates an order and opens this screen on it.
 */
package com.pelmevex.app135356.activity.My.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.entity.wallet.PayInfoEntity;
import com.pelmevex.app135356.wedgit.dialog.PayDialog;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.my.PayResultEvent;
import com.qianfanyun.base.entity.wallet.CreateOrderEntity;
import com.qianfanyun.base.entity.wallet.PayResultEntity;

import java.util.List;

import callback.ApiCallback;
import net.ellazo.PaymentApi;
import network.ApiClient;
import retrofit2.Call;

/**
 * 支付: the order of extra "pay_info" (its goods, total and the pay types its pay info enables), paid with the type
 * chosen. Whenever the screen shows again (e.g. back from a payment app) it asks whether the order is paid; a paid
 * order is reported to the app's listeners as PayResultEvent 9000 and the screen closes. A balance payment of a user
 * with a pay password asks for it in PayDialog and is sent with the six digits typed.
 */
public class PayActivity extends BaseActivity {

    /**
     * Balance code; the other two codes come from MyWalletActivity, and button and pay map all
     * three to and from the radio buttons.
     */
    private static final int PAY_TYPE_BALANCE = 3;
    /** The position getPayInfo and pay both send for one payment. */
    private static final int POSITION = 0;

    /**
     * From the "pay_info" extra, 0 when it is missing; every request on this screen sends it.
     */
    private int orderId;
    private TextView goodsText;
    private TextView totalText;
    private TextView statusText;
    private RadioGroup typeGroup;
    private RadioButton balanceButton;
    private RadioButton wxButton;
    private RadioButton aliButton;
    private Button payButton;
    /**
     * Set by the first call to paid, so the event posts once even when the pay info, a send and
     * onResume all find the order paid.
     */
    private boolean reported;
    private boolean hasPayPassword;
    /**
     * Set by show from the pay info and parsed by askPayPassword for the dialog; it is null until
     * show has run.
     */
    private String totalPrice;
    /**
     * Created on first need and reused, so its text listener is attached only once.
     */
    private PayDialog payDialog;

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay);
        Toolbar toolbar = findViewById(R.id.tool_bar);
        toolbar.setNavigationIcon(android.R.drawable.ic_menu_revert);
        setBaseBackToolbar(toolbar, "支付");
        orderId = getIntent().getIntExtra("pay_info", 0);
        goodsText = findViewById(R.id.tv_goods);
        totalText = findViewById(R.id.tv_total);
        statusText = findViewById(R.id.tv_status);
        typeGroup = findViewById(R.id.rg_pay_type);
        balanceButton = findViewById(R.id.rb_balance);
        wxButton = findViewById(R.id.rb_wx);
        aliButton = findViewById(R.id.rb_ali);
        payButton = findViewById(R.id.btn_pay);
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
        loadPayInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so the paid state is rechecked each time the
        // screen comes back.
        checkPaid();
    }

    private void loadPayInfo() {
        ApiClient.getInstance().create(PaymentApi.class).getPayInfo(orderId, POSITION)
                .enqueue(new ApiCallback<BaseEntity<PayInfoEntity.PayInfoData>>() {
                    @Override
                    public void onSuc(BaseEntity<PayInfoEntity.PayInfoData> response) {
                        show(response.getData());
                    }

                    @Override
                    public void onOtherRet(BaseEntity<PayInfoEntity.PayInfoData> response, int ret) {
                        // The server's refusal text takes the place of the order details.
                        statusText.setText(response.getText());
                    }

                    @Override
                    public void onFail(Call<BaseEntity<PayInfoEntity.PayInfoData>> call, Throwable t, int httpCode) {
                        statusText.setText("网络错误");
                    }
                });
    }

    private void show(PayInfoEntity.PayInfoData data) {
        // An order that is already paid skips the form and goes straight to paid.
        if (data.getHas_pay() == 1) {
            paid();
            return;
        }
        StringBuilder goods = new StringBuilder();
        // Each line reads title, price and count, e.g. "Item  ￥1.00 × 3"; trim drops the last
        // newline.
        for (PayInfoEntity.PayInfoData.PayInfoGoods item : data.getGoods()) {
            goods.append(item.getTitle()).append("  ￥").append(item.getPrice()).append(" × ").append(item.getNum()).append('\n');
        }
        goodsText.setText(goods.toString().trim());
        totalText.setText("合计：￥" + data.getTotal_price());
        totalPrice = data.getTotal_price();
        hasPayPassword = data.getHas_pay_password() == 1;
        // Only the first entry of each list is used. With no pay types the method returns before
        // the pay button is enabled.
        PayInfoEntity.PayInfoData.PayInfoType types = first(data.getPay_types());
        PayInfoEntity.PayInfoData.PayInfoAccount account = first(data.getPay_account());
        if (types == null) {
            return;
        }
        // The balance option is shown only when it is enabled and an account exists, and it is
        // disabled when the balance is not enough.
        if (types.getBalance() == 1 && account != null) {
            balanceButton.setVisibility(View.VISIBLE);
            balanceButton.setText("余额支付（余额：￥" + account.getBalance() + "）");
            balanceButton.setEnabled(account.getBalance_enough() == 1);
        }
        wxButton.setVisibility(types.getWx() == 1 ? View.VISIBLE : View.GONE);
        aliButton.setVisibility(types.getAli() == 1 ? View.VISIBLE : View.GONE);
        // The server's default is checked only if its button is visible and enabled. A default of
        // 3 with too little balance leaves nothing checked.
        RadioButton preset = button(types.getDefault_type());
        if (preset != null && preset.getVisibility() == View.VISIBLE && preset.isEnabled()) {
            preset.setChecked(true);
        }
        payButton.setEnabled(true);
    }

    /** Creates the order (type, item, allowed pay type) and opens this screen on it; a refusal or failure is toasted. */
    public static void payNewOrder(final Context context, int type, String item, int allowPayType, final View button) {
        // Disabled at once so repeated taps make one order; it is enabled again in onAfter.
        button.setEnabled(false);
        // Only type, item and allowed pay type vary; the other fields go as 0, empty and 0.
        ApiClient.getInstance().create(PaymentApi.class).createOrder(type, item, 0, "", 0, allowPayType)
                .enqueue(new ApiCallback<BaseEntity<CreateOrderEntity.DataEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<CreateOrderEntity.DataEntity> response) {
                        context.startActivity(new Intent(context, PayActivity.class)
                                .putExtra("pay_info", response.getData().getOrder_id()));
                    }

                    @Override
                    public void onFail(Call<BaseEntity<CreateOrderEntity.DataEntity>> call, Throwable t, int httpCode) {
                        Toast.makeText(context, "网络错误", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter() {
                        button.setEnabled(true);
                    }
                });
    }

    private static <T> T first(List<T> list) {
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    private RadioButton button(int payType) {
        switch (payType) {
            case PAY_TYPE_BALANCE:
                return balanceButton;
            case MyWalletActivity.PAY_TYPE_WX:
                return wxButton;
            case MyWalletActivity.PAY_TYPE_ALIPAY:
                return aliButton;
            default:
                return null;
        }
    }

    private void pay() {
        int checked = typeGroup.getCheckedRadioButtonId();
        // With nothing checked, RadioGroup returns -1, which matches no id and becomes 0.
        int payType = checked == R.id.rb_balance ? PAY_TYPE_BALANCE
                : checked == R.id.rb_wx ? MyWalletActivity.PAY_TYPE_WX
                : checked == R.id.rb_ali ? MyWalletActivity.PAY_TYPE_ALIPAY : 0;
        if (payType == 0) {
            statusText.setText("请选择支付方式");
            return;
        }
        // Only a balance payment needs the password; the other types send an empty key.
        if (payType == PAY_TYPE_BALANCE && hasPayPassword) {
            askPayPassword();
            return;
        }
        send(payType, "");
    }

    private void askPayPassword() {
        if (payDialog == null) {
            payDialog = new PayDialog(this);
            payDialog.getPwdEditText().getEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Sends as soon as six characters are typed, with no confirm step, and closes
                    // the dialog before the request.
                    if (s.length() == 6) {
                        String key = s.toString();
                        payDialog.dismiss();
                        send(PAY_TYPE_BALANCE, key);
                    }
                }
            });
        }
        payDialog.setMoney(Float.parseFloat(totalPrice));
        payDialog.show();
    }

    private void send(int payType, String key) {
        // Disabled during the request so a tap in the meantime sends nothing; re-enabled in
        // onAfter.
        payButton.setEnabled(false);
        ApiClient.getInstance().create(PaymentApi.class).pay(orderId, payType, key, POSITION)
                .enqueue(new ApiCallback<BaseEntity<PayResultEntity.PayResultData>>() {
                    @Override
                    public void onSuc(BaseEntity<PayResultEntity.PayResultData> response) {
                        // A successful pay reply is not taken as proof; the paid state is asked
                        // for separately.
                        checkPaid();
                    }

                    @Override
                    public void onOtherRet(BaseEntity<PayResultEntity.PayResultData> response, int ret) {
                        statusText.setText(response.getText());
                    }

                    @Override
                    public void onFail(Call<BaseEntity<PayResultEntity.PayResultData>> call, Throwable t, int httpCode) {
                        statusText.setText("网络错误");
                    }

                    @Override
                    public void onAfter() {
                        payButton.setEnabled(true);
                    }
                });
    }

    private void checkPaid() {
        // Only onSuc is handled. Any other reply leaves the screen as it is until the next resume
        // or send checks again.
        ApiClient.getInstance().create(PaymentApi.class).queryPaid(orderId)
                .enqueue(new ApiCallback<BaseEntity<String>>() {
                    @Override
                    public void onSuc(BaseEntity<String> response) {
                        paid();
                    }
                });
    }

    private void paid() {
        if (reported) {
            return;
        }
        reported = true;
        // Carries the order id, so a listener can match the event to its order.
        MyApplication.getBus().post(new PayResultEvent("PayActivity", 9000, "支付成功", orderId, "pay"));
        finish();
    }
}
