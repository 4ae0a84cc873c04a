/*
 * Shows the dating VIP offer and turns a chosen card into a pay order. onResume fetches the offer
 * each time. show fills the six fixed card slots by key, wires their taps to select, and opens one
 * of the two tabs. showTab and select share the selected card, which each tab switch clears. pay
 * needs both a card and the ticked agreement before it hands the order type and card id to
 * PayActivity. show must run before showTab, which reads info.
 */
package com.pelmevex.app135356.activity.My;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app135356.activity.My.wallet.PayActivity;
import com.pelmevex.app135356.databinding.ActivityPayDatingBinding;
import com.pelmevex.app135356.entity.my.DatingVipEntity;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.util.ImageLoader;

import java.util.List;

import api.MeetApi;
import callback.ApiCallback;
import network.ApiClient;
import session.UserSession;

/**
 * The dating VIP purchase page: the site's cards (VIP by month / quarter / year, or by count), one picked by tap, the
 * service agreement to accept, then an order for the card that the pay screen takes.
 */
public class PayMakeFriendsActivity extends BaseActivity {

    /**
     * The order matches slots and slotTexts: index i holds the card whose key is KEYS[i]. The
     * first three are period cards (i / 3 == 0) and the last three are count cards (i / 3 == 1),
     * which is how show sorts them into the two tabs.
     */
    private static final String[] KEYS = {"month", "quarter", "year", "time", "time5", "time10"};

    private ActivityPayDatingBinding binding;
    private RelativeLayout[] slots;
    /**
     * Per slot, in the order show fills them: the name, the price and the average text.
     */
    private TextView[][] slotTexts;
    /**
     * The last loaded offer. It is null until the first response, and showTab and pay read it.
     */
    private DatingVipEntity info;
    /**
     * The card pay will order, or null when none is picked.
     */
    private DatingVipEntity.Card selected;

    @Override
    public void init(Bundle savedInstanceState) {
        binding = ActivityPayDatingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        slots = new RelativeLayout[]{binding.monthCardLayout, binding.quarterCardLayout, binding.yearCardLayout,
                binding.timeCardLayout, binding.time5CardLayout, binding.time10CardLayout};
        slotTexts = new TextView[][]{
                {binding.monthCardName, binding.monthCardPrice, binding.monthCardMonthlyAveragePrice},
                {binding.quarterCardName, binding.quarterCardPrice, binding.quarterCardMonthlyAveragePrice},
                {binding.yearCardName, binding.yearCardPrice, binding.yearCardMonthlyAveragePrice},
                {binding.timeCardName, binding.timePrice, binding.timeAveragePrice},
                {binding.time5CardName, binding.time5Price, binding.time5AveragePrice},
                {binding.time10CardName, binding.time10Price, binding.time10AveragePrice}};
        binding.titlePayDating.setText("付费交友");
        binding.namePayDating.setText(UserSession.getInstance().getUserName());
        ImageLoader.INSTANCE.load(binding.avatarImage, UserSession.getInstance().getAvatar());
        binding.backPayLayout.setOnClickListener(v -> finish());
        binding.yearVipPayLayout.setOnClickListener(v -> showTab(false));
        binding.timeVipPayLayout.setOnClickListener(v -> showTab(true));
        // Both the box and the agreement text toggle the same state, which is kept as the box's
        // selected flag and read by pay.
        binding.checkAgreementVipImage.setOnClickListener(v -> agree(!v.isSelected()));
        binding.agreementVip.setOnClickListener(v -> agree(!binding.checkAgreementVipImage.isSelected()));
        binding.openPayImage.setOnClickListener(v -> pay());
        // The description, the tab menu and the pay area stay hidden until show knows which kinds
        // of card the site offers.
        binding.desTimeVipLayout.setVisibility(View.GONE);
        binding.menuPayDatingLayout.setVisibility(View.GONE);
        binding.vipPayLayout.setVisibility(View.GONE);
        binding.yearVipDetailList.setLayoutManager(new LinearLayoutManager(this));
        // Starts unticked, so pay refuses until the agreement is ticked.
        agree(false);
    }

    /** Loaded on each return, so that the VIP state shown follows a payment made meanwhile. */
    @Override
    protected void onResume() {
        super.onResume();
        // Only onSuc is overridden here, so a failed load leaves the views as they were.
        ApiClient.getInstance().create(MeetApi.class).getVipPayInfo()
                .enqueue(new ApiCallback<BaseEntity<DatingVipEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<DatingVipEntity> response) {
                        show(response.getData());
                    }
                });
    }

    private void show(DatingVipEntity data) {
        info = data;
        // An is_vip of 1 reads as opened; any other value reads as not opened.
        binding.currentValidityTime.setText(data.getIs_vip() == 1 ? "交友会员已开通" : "暂未开通交友会员");
        // kinds[0] turns true when any period card is present, and kinds[1] when any count card
        // is.
        boolean[] kinds = new boolean[2];
        for (int i = 0; i < KEYS.length; i++) {
            DatingVipEntity.Card card = null;
            // There is no break, so when two cards share a key the last one wins. A key with no
            // card leaves card null, and its slot is hidden.
            for (DatingVipEntity.Card c : data.getCards()) {
                if (KEYS[i].equals(c.getKey())) {
                    card = c;
                }
            }
            slots[i].setVisibility(card == null ? View.GONE : View.VISIBLE);
            if (card != null) {
                // For example, i = 4 (time5) gives 4 / 3 = 1, a count card.
                kinds[i / 3] = true;
                slotTexts[i][0].setText(card.getName());
                slotTexts[i][1].setText("¥" + card.getPrice());
                slotTexts[i][2].setText(card.getAverage());
                // A fresh local for the lambda to capture, since card is reassigned on each pass.
                DatingVipEntity.Card tapped = card;
                slots[i].setOnClickListener(v -> select(tapped, v));
            }
        }
        binding.yearVipPayLayout.setVisibility(kinds[0] ? View.VISIBLE : View.GONE);
        binding.timeVipPayLayout.setVisibility(kinds[1] ? View.VISIBLE : View.GONE);
        // The menu and the pay area show only when at least one card of either kind exists.
        binding.menuPayDatingLayout.setVisibility(kinds[0] || kinds[1] ? View.VISIBLE : View.GONE);
        binding.vipPayLayout.setVisibility(kinds[0] || kinds[1] ? View.VISIBLE : View.GONE);
        binding.yearVipDetailList.setAdapter(new PrivilegeAdapter(data.getPrivileges()));
        // Opens the period tab when it has cards and the count tab otherwise. With no cards at all
        // it still opens the count tab, behind the hidden layouts.
        showTab(!kinds[0]);
    }

    private void showTab(boolean byCount) {
        binding.yearVipPriceLayout.setVisibility(byCount ? View.GONE : View.VISIBLE);
        // The privilege description hides on the count tab, and also when the offer lists no
        // privileges.
        binding.desYearVipLayout.setVisibility(byCount || info.getPrivileges().isEmpty() ? View.GONE : View.VISIBLE);
        binding.timeVipPriceLayout.setVisibility(byCount ? View.VISIBLE : View.GONE);
        binding.yearVipPayImage.setVisibility(byCount ? View.INVISIBLE : View.VISIBLE);
        binding.timeVipPayImage.setVisibility(byCount ? View.VISIBLE : View.INVISIBLE);
        // Clears the choice and the highlight on every switch, so a card from the tab now hidden
        // can't be paid for.
        select(null, null);
    }

    private void select(DatingVipEntity.Card card, View slot) {
        selected = card;
        for (RelativeLayout s : slots) {
            // Only the tapped slot gets the translucent tint. Every other slot goes transparent,
            // and so do all of them when slot is null.
            s.setBackgroundColor(s == slot ? 0x33FF6B6B : 0);
        }
    }

    private void agree(boolean agreed) {
        binding.checkAgreementVipImage.setSelected(agreed);
        binding.checkAgreementVipImage.setImageResource(agreed
                ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
    }

    private void pay() {
        if (selected == null) {
            Toast.makeText(mContext, "请选择要开通的卡", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!binding.checkAgreementVipImage.isSelected()) {
            Toast.makeText(mContext, "请先阅读并同意交友会员服务协议", Toast.LENGTH_SHORT).show();
            return;
        }
        // order_type comes from the loaded offer, and the card id is sent as a string. The 0 and
        // the button are passed through to PayActivity as they are.
        PayActivity.payNewOrder(mContext, info.getOrder_type(), String.valueOf(selected.getId()), 0, binding.openPayImage);
    }

    @Override
    public void setAppTheme() {
    }

    /**
     * Lists each privilege string as a bare TextView row. The list handed in is used as given.
     */
    private static class PrivilegeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final List<String> privileges;

        PrivilegeAdapter(List<String> privileges) {
            this.privileges = privileges;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(privileges.get(position));
        }

        @Override
        public int getItemCount() {
            return privileges.size();
        }
    }
}
