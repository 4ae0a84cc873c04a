/*
 * Gives typed access to the views of the activity_pay_dating layout so callers never look up ids
 * by hand. The inflate overloads inflate the layout and hand its root to bind. bind looks up each
 * required child by id, in a fixed order, and stops with a NullPointerException naming the first
 * id it cannot find. Only when every lookup succeeds does it call the constructor, which stores
 * each view in a final field for the caller to read. The instance holds only these references, so
 * its fields stay valid only while the caller keeps the same view tree.
 */
package com.pelmevex.app135356.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app135356.R;
import com.qianfanyun.base.wedgit.CustomRecyclerView;
import com.qianfanyun.qfui.rlayout.RImageView;
import com.qianfanyun.qfui.rlayout.RLinearLayout;

/**
 * Immutable holder of the root and its child views; an instance exists only after bind has found
 * every required view, which is why every field can be marked non-null.
 */
public final class ActivityPayDatingBinding implements ViewBinding {
    /**
     * Root of the layout, stored as a FrameLayout because bind casts the view it receives; a root
     * of any other type fails that cast with ClassCastException, and only after all child lookups
     * have passed.
     */
    @NonNull
    public final FrameLayout rootView;

    /**
     * Image views come first, then the RLinearLayout, LinearLayout and RelativeLayout containers,
     * the list and the text views; bind looks them up in this same order, so the order also
     * decides which missing id is reported first.
     */
    @NonNull
    public final RImageView avatarImage;

    @NonNull
    public final ImageView checkAgreementVipImage;

    @NonNull
    public final ImageView openPayImage;

    @NonNull
    public final ImageView timeVipPayImage;

    @NonNull
    public final ImageView yearVipPayImage;

    /**
     * RLinearLayout is kept as its own type rather than as LinearLayout, so callers reach its
     * extra members without casting; bind checks for that type, and a plain LinearLayout under the
     * same id fails the cast.
     */
    @NonNull
    public final RLinearLayout desTimeVipLayout;

    @NonNull
    public final RLinearLayout desYearVipLayout;

    @NonNull
    public final LinearLayout menuPayDatingLayout;

    @NonNull
    public final LinearLayout timeVipPayLayout;

    @NonNull
    public final LinearLayout timeVipPriceLayout;

    @NonNull
    public final LinearLayout vipPayLayout;

    @NonNull
    public final LinearLayout yearVipPayLayout;

    @NonNull
    public final LinearLayout yearVipPriceLayout;

    /**
     * The card rows are plain RelativeLayouts and the text inside each row is bound as separate
     * TextView fields below, so changing a row means changing several fields, not one.
     */
    @NonNull
    public final RelativeLayout backPayLayout;

    @NonNull
    public final RelativeLayout monthCardLayout;

    @NonNull
    public final RelativeLayout quarterCardLayout;

    @NonNull
    public final RelativeLayout time10CardLayout;

    @NonNull
    public final RelativeLayout time5CardLayout;

    @NonNull
    public final RelativeLayout timeCardLayout;

    @NonNull
    public final RelativeLayout yearCardLayout;

    /**
     * Typed as CustomRecyclerView, so the view under rv_yearvip_detail must be that class or a
     * subclass, or the lookup in bind throws ClassCastException.
     */
    @NonNull
    public final CustomRecyclerView yearVipDetailList;

    /**
     * The TextView fields follow the alphabetical order of their ids, not the on-screen grouping
     * by card.
     */
    @NonNull
    public final TextView titlePayDating;

    @NonNull
    public final TextView agreementVip;

    @NonNull
    public final TextView currentValidityTime;

    @NonNull
    public final TextView monthCardMonthlyAveragePrice;

    @NonNull
    public final TextView monthCardName;

    @NonNull
    public final TextView monthCardPrice;

    @NonNull
    public final TextView namePayDating;

    @NonNull
    public final TextView numCardPayPrivileges;

    @NonNull
    public final TextView quarterCardMonthlyAveragePrice;

    @NonNull
    public final TextView quarterCardName;

    @NonNull
    public final TextView quarterCardPrice;

    @NonNull
    public final TextView time10AveragePrice;

    @NonNull
    public final TextView time10CardName;

    @NonNull
    public final TextView time10Price;

    @NonNull
    public final TextView time5AveragePrice;

    @NonNull
    public final TextView time5CardName;

    @NonNull
    public final TextView time5Price;

    @NonNull
    public final TextView timeAveragePrice;

    @NonNull
    public final TextView timeCardName;

    @NonNull
    public final TextView timePrice;

    @NonNull
    public final TextView timeVipPayText;

    @NonNull
    public final TextView yearCardMonthlyAveragePrice;

    @NonNull
    public final TextView yearCardName;

    @NonNull
    public final TextView yearCardPrice;

    @NonNull
    public final TextView yearVipPayText;

    /**
     * Stores references and checks nothing, so a direct caller must pass non-null views of the
     * right kinds. Many parameters share the type TextView, so two swapped arguments still compile
     * but bind the wrong view to a field; the call in bind must keep this exact order.
     */
    public ActivityPayDatingBinding(@NonNull FrameLayout rootView, @NonNull RImageView avatarImage,
            @NonNull ImageView checkAgreementVipImage, @NonNull ImageView openPayImage,
            @NonNull ImageView timeVipPayImage, @NonNull ImageView yearVipPayImage,
            @NonNull RLinearLayout desTimeVipLayout, @NonNull RLinearLayout desYearVipLayout,
            @NonNull LinearLayout menuPayDatingLayout, @NonNull LinearLayout timeVipPayLayout,
            @NonNull LinearLayout timeVipPriceLayout, @NonNull LinearLayout vipPayLayout,
            @NonNull LinearLayout yearVipPayLayout, @NonNull LinearLayout yearVipPriceLayout,
            @NonNull RelativeLayout backPayLayout, @NonNull RelativeLayout monthCardLayout,
            @NonNull RelativeLayout quarterCardLayout, @NonNull RelativeLayout time10CardLayout,
            @NonNull RelativeLayout time5CardLayout, @NonNull RelativeLayout timeCardLayout,
            @NonNull RelativeLayout yearCardLayout, @NonNull CustomRecyclerView yearVipDetailList,
            @NonNull TextView titlePayDating, @NonNull TextView agreementVip,
            @NonNull TextView currentValidityTime, @NonNull TextView monthCardMonthlyAveragePrice,
            @NonNull TextView monthCardName, @NonNull TextView monthCardPrice,
            @NonNull TextView namePayDating, @NonNull TextView numCardPayPrivileges,
            @NonNull TextView quarterCardMonthlyAveragePrice, @NonNull TextView quarterCardName,
            @NonNull TextView quarterCardPrice, @NonNull TextView time10AveragePrice,
            @NonNull TextView time10CardName, @NonNull TextView time10Price,
            @NonNull TextView time5AveragePrice, @NonNull TextView time5CardName,
            @NonNull TextView time5Price, @NonNull TextView timeAveragePrice,
            @NonNull TextView timeCardName, @NonNull TextView timePrice,
            @NonNull TextView timeVipPayText, @NonNull TextView yearCardMonthlyAveragePrice,
            @NonNull TextView yearCardName, @NonNull TextView yearCardPrice,
            @NonNull TextView yearVipPayText) {
        // Plain field assignments with no side effects; their order has no effect, but each name
        // must pair with the parameter of the same name.
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.checkAgreementVipImage = checkAgreementVipImage;
        this.openPayImage = openPayImage;
        this.timeVipPayImage = timeVipPayImage;
        this.yearVipPayImage = yearVipPayImage;
        this.desTimeVipLayout = desTimeVipLayout;
        this.desYearVipLayout = desYearVipLayout;
        this.menuPayDatingLayout = menuPayDatingLayout;
        this.timeVipPayLayout = timeVipPayLayout;
        this.timeVipPriceLayout = timeVipPriceLayout;
        this.vipPayLayout = vipPayLayout;
        this.yearVipPayLayout = yearVipPayLayout;
        this.yearVipPriceLayout = yearVipPriceLayout;
        this.backPayLayout = backPayLayout;
        this.monthCardLayout = monthCardLayout;
        this.quarterCardLayout = quarterCardLayout;
        this.time10CardLayout = time10CardLayout;
        this.time5CardLayout = time5CardLayout;
        this.timeCardLayout = timeCardLayout;
        this.yearCardLayout = yearCardLayout;
        this.yearVipDetailList = yearVipDetailList;
        this.titlePayDating = titlePayDating;
        this.agreementVip = agreementVip;
        this.currentValidityTime = currentValidityTime;
        this.monthCardMonthlyAveragePrice = monthCardMonthlyAveragePrice;
        this.monthCardName = monthCardName;
        this.monthCardPrice = monthCardPrice;
        this.namePayDating = namePayDating;
        this.numCardPayPrivileges = numCardPayPrivileges;
        this.quarterCardMonthlyAveragePrice = quarterCardMonthlyAveragePrice;
        this.quarterCardName = quarterCardName;
        this.quarterCardPrice = quarterCardPrice;
        this.time10AveragePrice = time10AveragePrice;
        this.time10CardName = time10CardName;
        this.time10Price = time10Price;
        this.time5AveragePrice = time5AveragePrice;
        this.time5CardName = time5CardName;
        this.time5Price = time5Price;
        this.timeAveragePrice = timeAveragePrice;
        this.timeCardName = timeCardName;
        this.timePrice = timePrice;
        this.timeVipPayText = timeVipPayText;
        this.yearCardMonthlyAveragePrice = yearCardMonthlyAveragePrice;
        this.yearCardName = yearCardName;
        this.yearCardPrice = yearCardPrice;
        this.yearVipPayText = yearVipPayText;
    }

    /**
     * Narrows the ViewBinding return type from View to FrameLayout, so callers get FrameLayout
     * methods without a cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Always the same object bind received, so it is identical to what inflate returned from
        // the inflater.
        return rootView;
    }

    /**
     * Convenience for screens that attach the root themselves: there is no parent, so the root is
     * not attached and gets no layout params from a container.
     */
    @NonNull
    public static ActivityPayDatingBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing null with false is the only safe pairing here; true with a null parent would
        // reach parent.addView and throw NullPointerException.
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null whenever attachToParent is true. With a parent and
     * false, the root gets layout params from that parent but stays unattached until the caller
     * adds it.
     */
    @NonNull
    public static ActivityPayDatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater's own attach flag is always false, because with true LayoutInflater returns
        // the parent instead of the inflated root; bind would then get the parent, fail the
        // FrameLayout cast or search the wrong tree.
        View root = inflater.inflate(R.layout.activity_pay_dating, parent, false);
        // Attaching by hand after inflation keeps root pointing at the layout's own FrameLayout
        // while still honouring the caller's request.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so a missing view surfaces only once the root is already
        // inside the parent.
        return bind(root);
    }

    /**
     * Works on any existing view tree built from this layout, not only one from inflate.
     * findChildViewById searches the descendants of rootView and returns null when none carries
     * the id, which is the only condition that leads to the error path; the root itself is not
     * matched.
     */
    @NonNull
    public static ActivityPayDatingBinding bind(@NonNull View rootView) {
        // Looks up every required child view; the first one missing is reported by its resource name.
        int id;
        // Labeled block used as a single exit: any break skips the return and falls through to the
        // error code, with id still holding the id of the lookup that failed.
        missingId: {
            // The id is assigned before each lookup so that a break reports exactly this view. If
            // several views are missing, only the first in this sequence is named; for example, if
            // both iv_check_agreement_vip and tv_agreement_vip are absent, the message names
            // iv_check_agreement_vip.
            id = R.ViewIds.iv_avatar_pay_dating;
            // findChildViewById is generic, so the cast to RImageView happens at this assignment;
            // a view that exists under this id but has another type throws ClassCastException here
            // rather than taking the missing-view path.
            RImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.ViewIds.iv_check_agreement_vip;
            ImageView checkAgreementVipImage = ViewBindings.findChildViewById(rootView, id);
            if (checkAgreementVipImage == null) {
                break missingId;
            }

            // Same pattern for every remaining view: set id, look it up, break on null. Adding a
            // view means adding such a step, a field and a constructor parameter in matching
            // order.
            id = R.ViewIds.iv_openpay_dating;
            ImageView openPayImage = ViewBindings.findChildViewById(rootView, id);
            if (openPayImage == null) {
                break missingId;
            }

            id = R.ViewIds.iv_timevip_pay_dating;
            ImageView timeVipPayImage = ViewBindings.findChildViewById(rootView, id);
            if (timeVipPayImage == null) {
                break missingId;
            }

            id = R.ViewIds.iv_yearvip_pay_dating;
            ImageView yearVipPayImage = ViewBindings.findChildViewById(rootView, id);
            if (yearVipPayImage == null) {
                break missingId;
            }

            id = R.ViewIds.ll_des_timevip;
            RLinearLayout desTimeVipLayout = ViewBindings.findChildViewById(rootView, id);
            if (desTimeVipLayout == null) {
                break missingId;
            }

            id = R.ViewIds.ll_des_yearvip;
            RLinearLayout desYearVipLayout = ViewBindings.findChildViewById(rootView, id);
            if (desYearVipLayout == null) {
                break missingId;
            }

            // The menu row, back button area and title are looked up among the same descendants as
            // the cards; nesting depth does not matter, because the search covers the whole
            // subtree below the root.
            id = R.ViewIds.ll_menu_pay_dating;
            LinearLayout menuPayDatingLayout = ViewBindings.findChildViewById(rootView, id);
            if (menuPayDatingLayout == null) {
                break missingId;
            }

            id = R.ViewIds.ll_timevip_pay_dating;
            LinearLayout timeVipPayLayout = ViewBindings.findChildViewById(rootView, id);
            if (timeVipPayLayout == null) {
                break missingId;
            }

            id = R.ViewIds.ll_timevip_price_dating;
            LinearLayout timeVipPriceLayout = ViewBindings.findChildViewById(rootView, id);
            if (timeVipPriceLayout == null) {
                break missingId;
            }

            id = R.ViewIds.ll_vip_pay_dating;
            LinearLayout vipPayLayout = ViewBindings.findChildViewById(rootView, id);
            if (vipPayLayout == null) {
                break missingId;
            }

            id = R.ViewIds.ll_yearvip_pay_dating;
            LinearLayout yearVipPayLayout = ViewBindings.findChildViewById(rootView, id);
            if (yearVipPayLayout == null) {
                break missingId;
            }

            id = R.ViewIds.ll_yearvip_price_dating;
            LinearLayout yearVipPriceLayout = ViewBindings.findChildViewById(rootView, id);
            if (yearVipPriceLayout == null) {
                break missingId;
            }

            // The six card rows are checked one after another; a layout variant that drops any
            // single card makes bind throw, because none of these views is optional.
            id = R.ViewIds.rl_back_pay_dating;
            RelativeLayout backPayLayout = ViewBindings.findChildViewById(rootView, id);
            if (backPayLayout == null) {
                break missingId;
            }

            id = R.ViewIds.rl_month_card;
            RelativeLayout monthCardLayout = ViewBindings.findChildViewById(rootView, id);
            if (monthCardLayout == null) {
                break missingId;
            }

            id = R.ViewIds.rl_quarter_card;
            RelativeLayout quarterCardLayout = ViewBindings.findChildViewById(rootView, id);
            if (quarterCardLayout == null) {
                break missingId;
            }

            id = R.ViewIds.rl_time10_card;
            RelativeLayout time10CardLayout = ViewBindings.findChildViewById(rootView, id);
            if (time10CardLayout == null) {
                break missingId;
            }

            id = R.ViewIds.rl_time5_card;
            RelativeLayout time5CardLayout = ViewBindings.findChildViewById(rootView, id);
            if (time5CardLayout == null) {
                break missingId;
            }

            id = R.ViewIds.rl_time_card;
            RelativeLayout timeCardLayout = ViewBindings.findChildViewById(rootView, id);
            if (timeCardLayout == null) {
                break missingId;
            }

            id = R.ViewIds.rl_year_card;
            RelativeLayout yearCardLayout = ViewBindings.findChildViewById(rootView, id);
            if (yearCardLayout == null) {
                break missingId;
            }

            // A wrong class here throws ClassCastException, not the missing-view message, since
            // only null triggers the break.
            id = R.ViewIds.rv_yearvip_detail;
            CustomRecyclerView yearVipDetailList = ViewBindings.findChildViewById(rootView, id);
            if (yearVipDetailList == null) {
                break missingId;
            }

            id = R.ViewIds.title_pay_dating;
            TextView titlePayDating = ViewBindings.findChildViewById(rootView, id);
            if (titlePayDating == null) {
                break missingId;
            }

            id = R.ViewIds.tv_agreement_vip;
            TextView agreementVip = ViewBindings.findChildViewById(rootView, id);
            if (agreementVip == null) {
                break missingId;
            }

            id = R.ViewIds.tv_current_validity_time;
            TextView currentValidityTime = ViewBindings.findChildViewById(rootView, id);
            if (currentValidityTime == null) {
                break missingId;
            }

            // The ids mix naming styles, such as tv_monthCard_monthlyAverage_price beside
            // tv_month_card_name; each constant must match the layout's id exactly, or the lookup
            // returns null and bind reports it as missing.
            id = R.ViewIds.tv_monthCard_monthlyAverage_price;
            TextView monthCardMonthlyAveragePrice = ViewBindings.findChildViewById(rootView, id);
            if (monthCardMonthlyAveragePrice == null) {
                break missingId;
            }

            id = R.ViewIds.tv_month_card_name;
            TextView monthCardName = ViewBindings.findChildViewById(rootView, id);
            if (monthCardName == null) {
                break missingId;
            }

            id = R.ViewIds.tv_monthCard_price;
            TextView monthCardPrice = ViewBindings.findChildViewById(rootView, id);
            if (monthCardPrice == null) {
                break missingId;
            }

            id = R.ViewIds.tv_name_pay_dating;
            TextView namePayDating = ViewBindings.findChildViewById(rootView, id);
            if (namePayDating == null) {
                break missingId;
            }

            id = R.ViewIds.tv_num_card_pay_privileges;
            TextView numCardPayPrivileges = ViewBindings.findChildViewById(rootView, id);
            if (numCardPayPrivileges == null) {
                break missingId;
            }

            id = R.ViewIds.tv_quarterCard_monthlyAverage_price;
            TextView quarterCardMonthlyAveragePrice = ViewBindings.findChildViewById(rootView, id);
            if (quarterCardMonthlyAveragePrice == null) {
                break missingId;
            }

            id = R.ViewIds.tv_quarter_card_name;
            TextView quarterCardName = ViewBindings.findChildViewById(rootView, id);
            if (quarterCardName == null) {
                break missingId;
            }

            id = R.ViewIds.tv_quarterCard_price;
            TextView quarterCardPrice = ViewBindings.findChildViewById(rootView, id);
            if (quarterCardPrice == null) {
                break missingId;
            }

            // The time, time5 and time10 cards each need three TextViews: average price, name and
            // price. Losing any one of them fails the whole bind, not just that card.
            id = R.ViewIds.tv_time10_average_price;
            TextView time10AveragePrice = ViewBindings.findChildViewById(rootView, id);
            if (time10AveragePrice == null) {
                break missingId;
            }

            id = R.ViewIds.tv_time10_card_name;
            TextView time10CardName = ViewBindings.findChildViewById(rootView, id);
            if (time10CardName == null) {
                break missingId;
            }

            id = R.ViewIds.tv_time10_price;
            TextView time10Price = ViewBindings.findChildViewById(rootView, id);
            if (time10Price == null) {
                break missingId;
            }

            id = R.ViewIds.tv_time5_average_price;
            TextView time5AveragePrice = ViewBindings.findChildViewById(rootView, id);
            if (time5AveragePrice == null) {
                break missingId;
            }

            id = R.ViewIds.tv_time5_card_name;
            TextView time5CardName = ViewBindings.findChildViewById(rootView, id);
            if (time5CardName == null) {
                break missingId;
            }

            id = R.ViewIds.tv_time5_price;
            TextView time5Price = ViewBindings.findChildViewById(rootView, id);
            if (time5Price == null) {
                break missingId;
            }

            id = R.ViewIds.tv_time_average_price;
            TextView timeAveragePrice = ViewBindings.findChildViewById(rootView, id);
            if (timeAveragePrice == null) {
                break missingId;
            }

            id = R.ViewIds.tv_time_card_name;
            TextView timeCardName = ViewBindings.findChildViewById(rootView, id);
            if (timeCardName == null) {
                break missingId;
            }

            id = R.ViewIds.tv_time_price;
            TextView timePrice = ViewBindings.findChildViewById(rootView, id);
            if (timePrice == null) {
                break missingId;
            }

            // The two pay labels, tv_timevip_pay_dating and tv_yearvip_pay_dating, are bound
            // separately from the image views iv_timevip_pay_dating and iv_yearvip_pay_dating that
            // share their stems.
            id = R.ViewIds.tv_timevip_pay_dating;
            TextView timeVipPayText = ViewBindings.findChildViewById(rootView, id);
            if (timeVipPayText == null) {
                break missingId;
            }

            id = R.ViewIds.tv_yearCard_monthlyAverage_price;
            TextView yearCardMonthlyAveragePrice = ViewBindings.findChildViewById(rootView, id);
            if (yearCardMonthlyAveragePrice == null) {
                break missingId;
            }

            id = R.ViewIds.tv_year_card_name;
            TextView yearCardName = ViewBindings.findChildViewById(rootView, id);
            if (yearCardName == null) {
                break missingId;
            }

            id = R.ViewIds.tv_yearCard_price;
            TextView yearCardPrice = ViewBindings.findChildViewById(rootView, id);
            if (yearCardPrice == null) {
                break missingId;
            }

            // Last lookup; reaching the next statement means every local above is non-null, so
            // every @NonNull field will hold a real view.
            id = R.ViewIds.tv_yearvip_pay_dating;
            TextView yearVipPayText = ViewBindings.findChildViewById(rootView, id);
            if (yearVipPayText == null) {
                break missingId;
            }

            // The only place this method builds an instance. The cast of rootView to FrameLayout
            // happens here, after all lookups, and the argument order must match the constructor's
            // parameter list one for one.
            return new ActivityPayDatingBinding((FrameLayout) rootView, avatarImage, checkAgreementVipImage,
                    openPayImage, timeVipPayImage, yearVipPayImage, desTimeVipLayout, desYearVipLayout,
                    menuPayDatingLayout, timeVipPayLayout, timeVipPriceLayout, vipPayLayout, yearVipPayLayout,
                    yearVipPriceLayout, backPayLayout, monthCardLayout, quarterCardLayout, time10CardLayout,
                    time5CardLayout, timeCardLayout, yearCardLayout, yearVipDetailList, titlePayDating, agreementVip,
                    currentValidityTime, monthCardMonthlyAveragePrice, monthCardName, monthCardPrice, namePayDating,
                    numCardPayPrivileges, quarterCardMonthlyAveragePrice, quarterCardName, quarterCardPrice,
                    time10AveragePrice, time10CardName, time10Price, time5AveragePrice, time5CardName, time5Price,
                    timeAveragePrice, timeCardName, timePrice, timeVipPayText, yearCardMonthlyAveragePrice,
                    yearCardName, yearCardPrice, yearVipPayText);
        }
        // Turns the failing numeric id into its resource name, in package:id/entry form, so the
        // message names the view instead of an opaque integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException with the name appended; callers that inflate through this
        // class see it from inflate or bind, and no partially built binding is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
