/*
 * Inflates one red-packet form and, on send, checks the amount and the number of shares, then
 * sends the packet through PackageService to the target in the "red_packet_entity" argument.
 * withCount is the only switch a subclass overrides: true shows and reads the count field, false
 * fixes the count at 1. On success the form only posts the result on the app bus; a failed request
 * shows a toast.
 */
package com.pelmevex.app135356.fragment.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.qianfanyun.base.apiservice.PackageService;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.my.PayResultEvent;
import com.qianfanyun.base.entity.packet.RedPacketShareEntity;
import com.qianfanyun.base.entity.packet.SendPacketEntity;

import callback.ApiCallback;
import network.ApiClient;
import retrofit2.Call;

/**
 * Send form for a red packet to one chat partner ("red_packet_entity"): amount and wishes. The packet is paid from the
 * wallet balance; once sent, PayResultEvent 9000 tells SendRedPacketActivity.
 */
public class sendPersonRedPacketFragment extends Fragment {

    private EditText etAmount;
    private EditText etNum;
    private EditText etMsg;

    /**
     * The arguments must hold a SendPacketEntity under "red_packet_entity", since send reads it
     * with requireArguments.
     */
    public static sendPersonRedPacketFragment newInstance(Bundle args) {
        sendPersonRedPacketFragment fragment = new sendPersonRedPacketFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /** Whether the form asks how many shares the packet has. */
    boolean withCount() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_send_red_packet, container, false);
        etAmount = view.findViewById(R.id.et_amount);
        etNum = view.findViewById(R.id.et_num);
        etMsg = view.findViewById(R.id.et_msg);
        // The count field is in the shared layout and is hidden unless withCount is true.
        etNum.setVisibility(withCount() ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.btn_send).setOnClickListener(v -> send());
        return view;
    }

    private void send() {
        String amount = etAmount.getText().toString().trim();
        // Without the count field the packet always has one share.
        String num = withCount() ? etNum.getText().toString().trim() : "1";
        if (TextUtils.isEmpty(amount)) {
            Toast.makeText(getContext(), "请输入红包金额", Toast.LENGTH_SHORT).show();
            return;
        }
        int count;
        // An empty or non-numeric count becomes 0 and is refused below: "abc" gives 0 and a toast,
        // while "3" passes.
        try {
            count = Integer.parseInt(num);
        } catch (NumberFormatException e) {
            count = 0;
        }
        // The amount is only checked for being non-empty; its text is sent to the server as typed.
        if (TextUtils.isEmpty(num) || count < 1) {
            Toast.makeText(getContext(), "请输入红包个数", Toast.LENGTH_SHORT).show();
            return;
        }
        String msg = etMsg.getText().toString().trim();
        // The request sends the target's type and id, the amount text and the parsed count; an
        // empty message is replaced by the field's hint text.
        SendPacketEntity target = (SendPacketEntity) requireArguments().getSerializable("red_packet_entity");
        ApiClient.getInstance().getService(PackageService.class)
                .sendRedPacket(target.getTargetType(), target.getTargetId(), amount, Integer.parseInt(num),
                        TextUtils.isEmpty(msg) ? etMsg.getHint().toString() : msg)
                .enqueue(new ApiCallback<BaseEntity<RedPacketShareEntity.ListBean>>() {
                    @Override
                    public void onSuc(BaseEntity<RedPacketShareEntity.ListBean> response) {
                        // The result is addressed to SendRedPacketActivity and carries the new
                        // packet's id; posting needs no view, so no isAdded check is made.
                        MyApplication.getBus().post(new PayResultEvent("SendRedPacketActivity", 9000, "红包已发出", response.getData().getId(), "sendRedPacket"));
                    }

                    @Override
                    public void onFail(Call<BaseEntity<RedPacketShareEntity.ListBean>> call, Throwable t, int httpCode) {
                        // After the fragment is detached there is no context for a toast, so the
                        // failure is dropped.
                        if (getContext() == null) {
                            return;
                        }
                        Toast.makeText(getContext(), "网络错误", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
