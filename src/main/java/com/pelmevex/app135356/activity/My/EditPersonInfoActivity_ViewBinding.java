/*
 * Binds the views of the person-info editing layout to fields of an EditPersonInfoActivity and
 * routes clicks on its rows and buttons to the activity's single onClick method. The constructor
 * looks each view up by id in the given source and casts it to the field's type. For each
 * clickable view it also keeps the view in a private field and attaches a debouncing listener that
 * forwards the clicked view. unbind undoes all of it: it nulls the activity's view fields,
 * detaches every listener it attached and drops its own references, and it may run only once per
 * binding.
 */
package com.pelmevex.app135356.activity.My;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pelmevex.app135356.R;

/**
 * One instance serves one activity; unbind releases the links both ways, from the activity to its
 * views and from the views' listeners back to the activity.
 */
public class EditPersonInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the binding is already cleared, which
   * unbind checks to refuse a second call.
   */
  private EditPersonInfoActivity target;

  /**
   * Each view field below holds a clickable view only so that unbind can remove its listener; they
   * are needed even where the activity also keeps the view, because unbind nulls the activity's
   * fields first.
   */
  private View viewRlGender;
  /**
   * Kept for rl_nick, which is bound for its click alone; like viewLlAudio it has no matching
   * field in the activity.
   */
  private View viewRlNick;
  private View viewRlBirthday;
  private View viewRlSettlements;
  private View viewRlStature;
  private View viewRlWeight;
  private View viewRlEducation;
  private View viewRlProfession;
  private View viewRlIncome;
  private View viewRlAddr;
  private View viewRlCar;
  private View viewRlFeeling;
  private View viewRlHope;
  private View viewRlFinish;
  private View viewImgHead;
  private View viewRlDeclaration;
  private View viewTvPreviewAblum;
  private View viewRlPhotoTips;
  private View viewLlSave;
  private View viewRlFriendsAge;
  private View viewRlFriendsHeight;
  private View viewRlIncomeFriends;
  private View viewTvCheckText;
  private View viewFlSyncAvatar;
  private View viewLlAudio;
  private View viewTvLabel;

  @UiThread
  public EditPersonInfoActivity_ViewBinding(final EditPersonInfoActivity target, View source) {
    this.target = target;

    // Reused for each clickable id: the view is looked up once, cast into the activity field,
    // saved in the matching private field and given its listener, in that order.
    View view;
    // The second argument is the id; the string only describes the target for error messages.
    // rootView and rv_content get no listener.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rootView'", RelativeLayout.class);
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    // img_head both fills a field and takes clicks, so it is found untyped first and then cast,
    // letting the same instance carry the listener.
    view = Utils.findRequiredView(source, R.id.img_head, "field 'img_head' and method 'onClick'");
    target.img_head = Utils.castView(view, R.id.img_head, "field 'img_head'", ImageView.class);
    viewImgHead = view;
    // Each listener is a new DebouncingOnClickListener whose doClick passes the clicked view on;
    // since every click reaches the same onClick, the activity has to tell the sources apart by
    // the view or its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_video_status = Utils.findRequiredViewAsType(source, R.id.iv_video_status, "field 'iv_video_status'", ImageView.class);
    target.iv_dec_status = Utils.findRequiredViewAsType(source, R.id.iv_dec_status, "field 'iv_dec_status'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_constellation = Utils.findRequiredViewAsType(source, R.id.tv_constellation, "field 'tv_constellation'", TextView.class);
    target.tv_gender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tv_gender'", TextView.class);
    target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    target.tv_settlements = Utils.findRequiredViewAsType(source, R.id.tv_settlements, "field 'tv_settlements'", TextView.class);
    target.tv_stature = Utils.findRequiredViewAsType(source, R.id.tv_stature, "field 'tv_stature'", TextView.class);
    target.tv_weight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tv_weight'", TextView.class);
    target.tv_education = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tv_education'", TextView.class);
    target.tv_profession = Utils.findRequiredViewAsType(source, R.id.tv_profession, "field 'tv_profession'", TextView.class);
    target.tv_income = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tv_income'", TextView.class);
    target.tv_addr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tv_addr'", TextView.class);
    target.tv_car = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tv_car'", TextView.class);
    target.tv_feeling = Utils.findRequiredViewAsType(source, R.id.tv_feeling, "field 'tv_feeling'", TextView.class);
    target.tv_hope = Utils.findRequiredViewAsType(source, R.id.tv_hope, "field 'tv_hope'", TextView.class);
    target.tv_description_content = Utils.findRequiredViewAsType(source, R.id.tv_description_content, "field 'tv_description_content'", TextView.class);
    // tv_label is a text view that is also clickable, bound the same way as the rows below.
    view = Utils.findRequiredView(source, R.id.tv_label, "field 'tv_label' and method 'onClick'");
    target.tv_label = Utils.castView(view, R.id.tv_label, "field 'tv_label'", TextView.class);
    viewTvLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lab_tags = Utils.findRequiredViewAsType(source, R.id.lab_tags, "field 'lab_tags'", RecyclerView.class);
    // The id is tv_preview_ablum while the activity field is tvPreview; the message names the
    // field, and the private field viewTvPreviewAblum follows the id.
    view = Utils.findRequiredView(source, R.id.tv_preview_ablum, "field 'tvPreview' and method 'onClick'");
    target.tvPreview = Utils.castView(view, R.id.tv_preview_ablum, "field 'tvPreview'", TextView.class);
    viewTvPreviewAblum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here each rl_ row follows the same four steps. Adding a clickable row means a private
    // field, the lookup and listener here, and both the field reset and the listener removal in
    // unbind.
    view = Utils.findRequiredView(source, R.id.rl_gender, "field 'rl_gender' and method 'onClick'");
    target.rl_gender = Utils.castView(view, R.id.rl_gender, "field 'rl_gender'", RelativeLayout.class);
    viewRlGender = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_birthday, "field 'rl_birthday' and method 'onClick'");
    target.rl_birthday = Utils.castView(view, R.id.rl_birthday, "field 'rl_birthday'", RelativeLayout.class);
    viewRlBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_settlements, "field 'rl_settlements' and method 'onClick'");
    target.rl_settlements = Utils.castView(view, R.id.rl_settlements, "field 'rl_settlements'", RelativeLayout.class);
    viewRlSettlements = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_stature, "field 'rl_stature' and method 'onClick'");
    target.rl_stature = Utils.castView(view, R.id.rl_stature, "field 'rl_stature'", RelativeLayout.class);
    viewRlStature = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_weight, "field 'rl_weight' and method 'onClick'");
    target.rl_weight = Utils.castView(view, R.id.rl_weight, "field 'rl_weight'", RelativeLayout.class);
    viewRlWeight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_education, "field 'rl_education' and method 'onClick'");
    target.rl_education = Utils.castView(view, R.id.rl_education, "field 'rl_education'", RelativeLayout.class);
    viewRlEducation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_profession, "field 'rl_profession' and method 'onClick'");
    target.rl_profession = Utils.castView(view, R.id.rl_profession, "field 'rl_profession'", RelativeLayout.class);
    viewRlProfession = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_income, "field 'rl_income' and method 'onClick'");
    target.rl_income = Utils.castView(view, R.id.rl_income, "field 'rl_income'", RelativeLayout.class);
    viewRlIncome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_addr, "field 'rl_addr' and method 'onClick'");
    target.rl_addr = Utils.castView(view, R.id.rl_addr, "field 'rl_addr'", RelativeLayout.class);
    viewRlAddr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_car, "field 'rl_car' and method 'onClick'");
    target.rl_car = Utils.castView(view, R.id.rl_car, "field 'rl_car'", RelativeLayout.class);
    viewRlCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feeling, "field 'rl_feeling' and method 'onClick'");
    target.rl_feeling = Utils.castView(view, R.id.rl_feeling, "field 'rl_feeling'", RelativeLayout.class);
    viewRlFeeling = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hope, "field 'rl_hope' and method 'onClick'");
    target.rl_hope = Utils.castView(view, R.id.rl_hope, "field 'rl_hope'", RelativeLayout.class);
    viewRlHope = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_declaration, "field 'rl_declaration' and method 'onClick'");
    target.rl_declaration = Utils.castView(view, R.id.rl_declaration, "field 'rl_declaration'", RelativeLayout.class);
    viewRlDeclaration = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_save, "field 'll_save' and method 'onClick'");
    target.ll_save = Utils.castView(view, R.id.ll_save, "field 'll_save'", LinearLayout.class);
    viewLlSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_set_header and tv_audio get no listener here.
    target.ll_set_header = Utils.findRequiredViewAsType(source, R.id.ll_set_header, "field 'll_set_header'", LinearLayout.class);
    target.tv_audio = Utils.findRequiredViewAsType(source, R.id.tv_audio, "field 'tv_audio'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_friends_age, "field 'rl_friends_age' and method 'onClick'");
    target.rl_friends_age = Utils.castView(view, R.id.rl_friends_age, "field 'rl_friends_age'", RelativeLayout.class);
    viewRlFriendsAge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_friends_height, "field 'rl_friends_height' and method 'onClick'");
    target.rl_friends_height = Utils.castView(view, R.id.rl_friends_height, "field 'rl_friends_height'", RelativeLayout.class);
    viewRlFriendsHeight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_income_friends, "field 'rl_income_friends' and method 'onClick'");
    target.rl_income_friends = Utils.castView(view, R.id.rl_income_friends, "field 'rl_income_friends'", RelativeLayout.class);
    viewRlIncomeFriends = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_fage = Utils.findRequiredViewAsType(source, R.id.tv_fage, "field 'tv_fage'", TextView.class);
    target.tv_fheight = Utils.findRequiredViewAsType(source, R.id.tv_fheight, "field 'tv_fheight'", TextView.class);
    target.tv_fincome = Utils.findRequiredViewAsType(source, R.id.tv_fincome, "field 'tv_fincome'", TextView.class);
    // tv_bakinfo is cast to EditText despite its tv_ prefix, so the activity field must accept an
    // EditText for the cast to pass.
    target.tv_bakinfo = Utils.findRequiredViewAsType(source, R.id.tv_bakinfo, "field 'tv_bakinfo'", EditText.class);
    // The activity field scrollView comes from id sv_con.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.sv_con, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.rl_finish, "field 'rl_finish' and method 'onClick'");
    target.rl_finish = Utils.castView(view, R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
    viewRlFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_text, "field 'tv_check_text' and method 'onClick'");
    target.tv_check_text = Utils.castView(view, R.id.tv_check_text, "field 'tv_check_text'", TextView.class);
    viewTvCheckText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // fl_sync_avatar is a clickable FrameLayout; iv_sync_select and iv_sync_unselect after it are
    // bound without listeners.
    view = Utils.findRequiredView(source, R.id.fl_sync_avatar, "field 'fl_sync_avatar' and method 'onClick'");
    target.fl_sync_avatar = Utils.castView(view, R.id.fl_sync_avatar, "field 'fl_sync_avatar'", FrameLayout.class);
    viewFlSyncAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_sync_select = Utils.findRequiredViewAsType(source, R.id.iv_sync_select, "field 'iv_sync_select'", ImageView.class);
    target.iv_sync_unselect = Utils.findRequiredViewAsType(source, R.id.iv_sync_unselect, "field 'iv_sync_unselect'", ImageView.class);
    // rl_photo_tips is cast to FrameLayout, unlike the other rl_ views, which are RelativeLayout;
    // its activity field has to accept a FrameLayout.
    view = Utils.findRequiredView(source, R.id.rl_photo_tips, "field 'rl_photo_tips' and method 'onClick'");
    target.rl_photo_tips = Utils.castView(view, R.id.rl_photo_tips, "field 'rl_photo_tips'", FrameLayout.class);
    viewRlPhotoTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_value_profile_percent = Utils.findRequiredViewAsType(source, R.id.tv_value_profile_percent, "field 'tv_value_profile_percent'", TextView.class);
    // view_percent is bound as a plain View without a cast, so any view type at that id is
    // accepted.
    target.view_percent = Utils.findRequiredView(source, R.id.view_percent, "field 'view_percent'");
    // rl_nick is looked up only for its click: no activity field receives it, and the message
    // names just the method.
    view = Utils.findRequiredView(source, R.id.rl_nick, "method 'onClick'");
    viewRlNick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_audio is the other click-only view; its listener is removed in unbind through
    // viewLlAudio.
    view = Utils.findRequiredView(source, R.id.ll_audio, "method 'onClick'");
    viewLlAudio = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local and the field cleared before any other work, so any later call
    // finds null and throws.
    EditPersonInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field resets mirror the assignments in the constructor; a field assigned there but left out
    // here would keep its view referenced by the activity after unbinding.
    target.rootView = null;
    target.rv_content = null;
    target.img_head = null;
    target.iv_video_status = null;
    target.iv_dec_status = null;
    target.tv_name = null;
    target.tv_constellation = null;
    target.tv_gender = null;
    target.tv_birthday = null;
    target.tv_settlements = null;
    target.tv_stature = null;
    target.tv_weight = null;
    target.tv_education = null;
    target.tv_profession = null;
    target.tv_income = null;
    target.tv_addr = null;
    target.tv_car = null;
    target.tv_feeling = null;
    target.tv_hope = null;
    target.tv_description_content = null;
    target.tv_label = null;
    target.lab_tags = null;
    target.tvPreview = null;
    target.rl_gender = null;
    target.rl_birthday = null;
    target.rl_settlements = null;
    target.rl_stature = null;
    target.rl_weight = null;
    target.rl_education = null;
    target.rl_profession = null;
    target.rl_income = null;
    target.rl_addr = null;
    target.rl_car = null;
    target.rl_feeling = null;
    target.rl_hope = null;
    target.rl_declaration = null;
    target.tvTitle = null;
    target.ll_save = null;
    target.ll_set_header = null;
    target.tv_audio = null;
    target.rl_friends_age = null;
    target.rl_friends_height = null;
    target.rl_income_friends = null;
    target.tv_fage = null;
    target.tv_fheight = null;
    target.tv_fincome = null;
    target.tv_bakinfo = null;
    target.scrollView = null;
    target.rl_finish = null;
    target.tv_check_text = null;
    target.fl_sync_avatar = null;
    target.iv_sync_select = null;
    target.iv_sync_unselect = null;
    target.rl_photo_tips = null;
    target.tv_value_profile_percent = null;
    target.view_percent = null;

    // Listeners are removed through the saved views, not the activity fields, which are already
    // null at this point; each removal is followed by dropping the reference.
    viewRlGender.setOnClickListener(null);
    viewRlGender = null;
    viewRlNick.setOnClickListener(null);
    viewRlNick = null;
    viewRlBirthday.setOnClickListener(null);
    viewRlBirthday = null;
    viewRlSettlements.setOnClickListener(null);
    viewRlSettlements = null;
    viewRlStature.setOnClickListener(null);
    viewRlStature = null;
    viewRlWeight.setOnClickListener(null);
    viewRlWeight = null;
    viewRlEducation.setOnClickListener(null);
    viewRlEducation = null;
    viewRlProfession.setOnClickListener(null);
    viewRlProfession = null;
    viewRlIncome.setOnClickListener(null);
    viewRlIncome = null;
    viewRlAddr.setOnClickListener(null);
    viewRlAddr = null;
    viewRlCar.setOnClickListener(null);
    viewRlCar = null;
    viewRlFeeling.setOnClickListener(null);
    viewRlFeeling = null;
    viewRlHope.setOnClickListener(null);
    viewRlHope = null;
    viewRlFinish.setOnClickListener(null);
    viewRlFinish = null;
    viewImgHead.setOnClickListener(null);
    viewImgHead = null;
    viewRlDeclaration.setOnClickListener(null);
    viewRlDeclaration = null;
    viewTvPreviewAblum.setOnClickListener(null);
    viewTvPreviewAblum = null;
    viewRlPhotoTips.setOnClickListener(null);
    viewRlPhotoTips = null;
    viewLlSave.setOnClickListener(null);
    viewLlSave = null;
    viewRlFriendsAge.setOnClickListener(null);
    viewRlFriendsAge = null;
    viewRlFriendsHeight.setOnClickListener(null);
    viewRlFriendsHeight = null;
    viewRlIncomeFriends.setOnClickListener(null);
    viewRlIncomeFriends = null;
    viewTvCheckText.setOnClickListener(null);
    viewTvCheckText = null;
    viewFlSyncAvatar.setOnClickListener(null);
    viewFlSyncAvatar = null;
    viewLlAudio.setOnClickListener(null);
    viewLlAudio = null;
    // viewTvLabel is cleared last although it was bound second; the order of these removals does
    // not matter, only that every saved view is covered.
    viewTvLabel.setOnClickListener(null);
    viewTvLabel = null;
  }
}
