/*
 * Looks up the eight child views of a comment row in its item view and stores them in
 * MessageCommentAdapter.MyViewHolder's fields. Each lookup is required and typed, so a missing id
 * or a wrong view class fails while the holder is being built. unbind nulls the same eight fields
 * and clears target, so calling it twice throws IllegalStateException.
 */
package com.pelmevex.app135356.activity.Chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app135356.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class MessageCommentAdapter$MyViewHolder_ViewBinding implements Unbinder {
	private MessageCommentAdapter.MyViewHolder target;

	public MessageCommentAdapter$MyViewHolder_ViewBinding(MessageCommentAdapter.MyViewHolder target, View view) {
		this.target = target;

		// header and img are both SimpleDraweeView; the adapter loads the avatar into header and
		// the message image into img.
		target.header = Utils.findRequiredViewAsType(view, R.id.chat_message_header, "field 'header'", SimpleDraweeView.class);
		target.name = Utils.findRequiredViewAsType(view, R.id.message_comment_name, "field 'name'", TextView.class);
		target.time = Utils.findRequiredViewAsType(view, R.id.message_like_time, "field 'time'", TextView.class);
		target.txt = Utils.findRequiredViewAsType(view, R.id.message_like_txt, "field 'txt'", TextView.class);
		target.img = Utils.findRequiredViewAsType(view, R.id.message_like_img, "field 'img'", SimpleDraweeView.class);
		target.container = Utils.findRequiredViewAsType(view, R.id.container, "field 'container'", RelativeLayout.class);
		target.replay = Utils.findRequiredViewAsType(view, R.id.message_comment_replay, "field 'replay'", TextView.class);
		target.vip = Utils.findRequiredViewAsType(view, R.id.icon_vip_comment, "field 'vip'", ImageView.class);
	}

	@Override
	public void unbind() {
		MessageCommentAdapter.MyViewHolder target = this.target;
		// target is cleared on the first unbind, so its being null marks the bindings as already
		// released.
		if (target == null){
			throw new IllegalStateException("Bindings already cleared.");
		} else{
			this.target = null;
			target.header = null;
			target.name = null;
			target.time = null;
			target.txt = null;
			target.img = null;
			target.container = null;
			target.replay = null;
			target.vip = null;
		}
	}
}
