/*
 * Holds the name, content, like count and more views, which the constructor looks up once. bind
 * fills them from the entity and sets both click listeners, and showLike draws the count and
 * selected state from the entity's like fields. A like tap flips the state through
 * adapter.updateLikeCount and redraws at once, then sends requestPaiLike. If the call is refused
 * or fails, it puts the old value back through the same adapter method.
 */
package com.pelmevex.app135356.activity.infoflowmodule;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app135356.R;
import com.qianfanyun.base.apiservice.PaiService;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.follow.InfoFollowEntity;
import com.qianfanyun.base.module.ProxyAdapterDelegate;
import com.qianfanyun.base.wedgit.dialog.PaiItemManagerDialog;

import callback.ApiCallback;
import network.ApiClient;
import retrofit2.Call;
import router.LoginUtils;
import session.UserSession;

/**
 * One moment of the follow feed: author, text and like count. A tap on the count likes it (or takes
 * the like back) at once and sends it to the site, undoing it if the site refuses; the more button
 * opens the moment's manage dialog.
 */
public class InfoFlowFollowViewHolder extends RecyclerView.ViewHolder {

    private final TextView tvName;
    private final TextView tvContent;
    private final TextView tvLikeNum;
    private final View ivMore;

    public InfoFlowFollowViewHolder(@NonNull View itemView) {
        super(itemView);
        tvName = itemView.findViewById(R.id.tv_name);
        tvContent = itemView.findViewById(R.id.tv_content);
        tvLikeNum = itemView.findViewById(R.id.tv_like_num);
        ivMore = itemView.findViewById(R.id.iv_more);
    }

    public void bind(Context context, InfoFollowEntity entity, FragmentManager fragmentManager, InfoFlowFollowAdapter adapter,
                  ProxyAdapterDelegate delegateAdapter, RecyclerView.RecycledViewPool recycledViewPool,
                  PaiItemManagerDialog.OnUpdateListListener listener) {
        // A null entity leaves the text and listeners from whatever this holder showed before.
        if (entity == null) {
            return;
        }
        tvName.setText(entity.getUsername());
        tvContent.setText(entity.getContent());
        showLike(entity);
        tvLikeNum.setOnClickListener(v -> {
            // A user who is not logged in is sent to login, and the like state is left as it was.
            if (!UserSession.getInstance().isLogin()) {
                LoginUtils.goLogin(context);
                return;
            }
            // Saved so the callback can restore this exact value. Only 1 means liked, so 1 becomes
            // 0 and any other value becomes 1.
            final int before = entity.getIs_like();
            adapter.updateLikeCount(before == 1 ? 0 : 1);
            // showLike reads the entity again, so the new state appears only if updateLikeCount
            // has changed this same entity.
            showLike(entity);
            ApiClient.getInstance().create(PaiService.class).requestPaiLike(String.valueOf(entity.getId()), 0, 1)
                    .enqueue(new ApiCallback<BaseEntity<Void>>() {
                        // On success, the state already shown is kept.
                        @Override
                        public void onSuc(BaseEntity<Void> response) {
                        }

                        @Override
                        public void onOtherRet(BaseEntity<Void> response, int ret) {
                            undo();
                        }

                        @Override
                        public void onFail(Call<BaseEntity<Void>> call, Throwable t, int httpCode) {
                            undo();
                        }

                        // Sets back the value saved before the tap rather than flipping again,
                        // then redraws.
                        private void undo() {
                            adapter.updateLikeCount(before);
                            showLike(entity);
                        }
                    });
        });
        // The dialog gets the author's id, the moment's id and the update listener passed to bind.
        // It is shown with a null tag.
        ivMore.setOnClickListener(v -> new PaiItemManagerDialog(entity.getUser_id(), entity.getId(), listener).show(fragmentManager, null));
    }

    private void showLike(InfoFollowEntity entity) {
        String likeNum = entity.getLike_num();
        // A null, empty or "0" count shows the text 点赞 instead of a number. A count of "12" shows
        // as 12.
        tvLikeNum.setText(likeNum == null || likeNum.isEmpty() || "0".equals(likeNum) ? "点赞" : likeNum);
        // Only is_like equal to 1 gives the selected, liked look.
        tvLikeNum.setSelected(entity.getIs_like() == 1);
    }
}
