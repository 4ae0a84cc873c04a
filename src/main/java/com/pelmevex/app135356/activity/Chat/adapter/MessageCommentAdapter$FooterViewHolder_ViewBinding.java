/*
 * Looks up the five footer child views of a MessageCommentAdapter.FooterViewHolder in its item
 * view and stores them in the holder's fields. Each lookup is required, so an id missing from the
 * inflated footer layout fails at construction. unbind nulls all five fields and clears target, so
 * a second call throws IllegalStateException.
 */
package com.pelmevex.app135356.activity.Chat.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app135356.R;

public class MessageCommentAdapter$FooterViewHolder_ViewBinding implements Unbinder {
	private MessageCommentAdapter.FooterViewHolder target;

	public MessageCommentAdapter$FooterViewHolder_ViewBinding(MessageCommentAdapter.FooterViewHolder target, View view) {
		this.target = target;

		// The description string is used in the exception message if the view is absent or of
		// another type.
		target.proFooter = Utils.findRequiredViewAsType(view, R.id.pro_footer, "field 'proFooter'", ProgressBar.class);
		target.tvFooterNomore = Utils.findRequiredViewAsType(view, R.id.tv_footer_nomore, "field 'tvFooterNomore'", TextView.class);
		target.tvFooterAgain = Utils.findRequiredViewAsType(view, R.id.tv_footer_again, "field 'tvFooterAgain'", TextView.class);
		target.llFooter = Utils.findRequiredViewAsType(view, R.id.ll_footer, "field 'llFooter'", LinearLayout.class);
		target.tvFooterLoadmore = Utils.findRequiredViewAsType(view, R.id.tv_footer_loadmore, "field 'tvFooterLoadmore'", TextView.class);
	}

	@Override
	public void unbind() {
		MessageCommentAdapter.FooterViewHolder target = this.target;
		// target is null once unbind has run, which is what detects a repeated call.
		if (target == null){
			throw new IllegalStateException("Bindings already cleared.");
		} else{
			this.target = null;
			target.proFooter = null;
			target.tvFooterNomore = null;
			target.tvFooterAgain = null;
			target.llFooter = null;
			target.tvFooterLoadmore = null;
		}
	}
}
