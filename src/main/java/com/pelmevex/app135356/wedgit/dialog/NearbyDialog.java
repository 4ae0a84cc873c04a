/*
 * A filter dialog offers gender rows, time-range rows and an age row that opens a NearbyPicker.
 * Clicks only change pending values and row highlights. Confirm copies the pending values into the
 * confirmed ones, passes them to the OnFilterSelectedListener and dismisses; Cancel only clears
 * the change flags and dismisses. The constructor must run initView before bindClicks, because
 * bindClicks attaches listeners to the views bound there and to the picker created there.
 */
package com.pelmevex.app135356.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.Chat.adapter.TextColorHelper;
import com.pelmevex.app135356.wedgit.NearbyPicker;
import com.wangjing.utilslibrary.DensityUtils;

public class NearbyDialog extends Dialog implements View.OnClickListener {

    /**
     * Values last handed to the listener; they stay on the instance, so reopening and confirming
     * with no new clicks reports the same gender and time again.
     */
    public int confirmedGender = 0;
    public int confirmedTime = 0;
    public int confirmedAge = 0;

    /**
     * Selections made since the last confirm or cancel; genderChanged and timeChanged decide
     * whether the matching pending value replaces the confirmed one.
     */
    public int pendingAge = 0;
    public int pendingGender = 0;
    public int pendingTime = 0;
    public boolean genderChanged = false;
    /**
     * Starts true, so the first confirm copies pendingTime even without a time click; with both
     * values at 0 this keeps confirmedTime at 0.
     */
    public boolean timeChanged = true;

    @BindView(R.id.lin_male)
    LinearLayout linMale;
    @BindView(R.id.lin_female)
    LinearLayout linFemale;
    @BindView(R.id.lin_all)
    LinearLayout linAll;
    @BindView(R.id.tx_male)
    TextView txMale;
    @BindView(R.id.tx_female)
    TextView txFemale;
    @BindView(R.id.tx_all)
    TextView txAll;
    @BindView(R.id.lin_15_min)
    LinearLayout lin15Min;
    @BindView(R.id.lin_1_hour)
    LinearLayout lin1Hour;
    @BindView(R.id.lin_1_day)
    LinearLayout lin1Day;
    @BindView(R.id.lin_3_day)
    LinearLayout lin3Day;
    @BindView(R.id.lin_all_time)
    LinearLayout linAllTime;
    @BindView(R.id.tx_15_min)
    TextView tx15Min;
    @BindView(R.id.tx_1_hour)
    TextView tx1Hour;
    @BindView(R.id.tx_1_day)
    TextView tx1Day;
    @BindView(R.id.tx_3_day)
    TextView tx3Day;
    @BindView(R.id.tx_all_time)
    TextView txAllTime;
    @BindView(R.id.lin_cancel)
    LinearLayout linCancel;
    @BindView(R.id.lin_confirm)
    LinearLayout linConfirm;
    @BindView(R.id.rel_age)
    RelativeLayout relAge;
    @BindView(R.id.tx_age)
    TextView txAge;
    @BindView(R.id.tx_cancel)
    TextView txCancel;
    @BindView(R.id.tx_confirm)
    TextView txConfirm;

    public Context context;
    /**
     * Must be set before Confirm is clicked, since the confirm branch calls it with no null check.
     */
    public OnFilterSelectedListener listener;
    /**
     * Created in initView and shown by the age row; its changes reach pendingAge through the
     * listener set in bindClicks.
     */
    public NearbyPicker picker;

    public NearbyDialog(Context context) {
        super(context);
        this.context = context;
        initView();
        bindClicks();
    }

    /**
     * Every row shares this dialog's onClick, which tells the rows apart by view ID.
     */
    public final void bindClicks() {
        linAll.setOnClickListener(this);
        linMale.setOnClickListener(this);
        linFemale.setOnClickListener(this);
        linAllTime.setOnClickListener(this);
        lin15Min.setOnClickListener(this);
        lin1Hour.setOnClickListener(this);
        lin1Day.setOnClickListener(this);
        lin3Day.setOnClickListener(this);
        relAge.setOnClickListener(this);
        linCancel.setOnClickListener(this);
        linConfirm.setOnClickListener(this);
        picker.setOnPickerChangeListener(new NearbyPicker.OnPickerChangeListener() {
            @Override
            public void onPickerChange(int t) {
                // Maps the picker position to an age code: 0 gives 0, 1 gives 2, 2 gives 3, 3
                // gives 4 and 4 gives 5, so code 1 never comes from here. Any other position
                // leaves pendingAge as it was, and each mapped case clears the age text.
                switch (t) {
                    case 0:
                        txAge.setText("");
                        pendingAge = 0;
                        break;
                    case 1:
                        txAge.setText("");
                        pendingAge = 2;
                        break;
                    case 2:
                        txAge.setText("");
                        pendingAge = 3;
                        break;
                    case 3:
                        txAge.setText("");
                        pendingAge = 4;
                        break;
                    case 4:
                        txAge.setText("");
                        pendingAge = 5;
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Inflates nearby_dialog with no parent and binds the annotated fields from that view before
     * any of them are used.
     */
    public final void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.nearby_dialog,
                null);
        ButterKnife.bind(this, view);
        // Hides the 15-minute row, so only four time rows can be clicked.
        lin15Min.setVisibility(View.GONE);
        // The no-title feature has to be requested before setContentView; Android throws if a
        // window feature is requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        WindowManager wm = getWindow().getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Fixes the window at 300 by 260 dp converted to pixels for the screen density, e.g. 600
        // by 520 px at a density of 2.0.
        p.width = (DensityUtils.dp2px(context, 300.0F));
        p.height = (DensityUtils.dp2px(context, 260.0F));
        getWindow().setAttributes(p);
        // A transparent window background keeps the window's default background from showing
        // around the layout.
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        picker = new NearbyPicker(context);
        // Touches outside the dialog do not close it, so it is left through Confirm, Cancel or the
        // back key; the back key skips the flag reset that Cancel does.
        setCanceledOnTouchOutside(false);
    }

    public void setOnFilterSelectedListener(OnFilterSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Each selection branch highlights the clicked row with the pressed drawable and color_15bfff
     * text, greys the rest of its group with selector_bg_grey and color_666666, then records the
     * pending value and sets that group's change flag.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Gender codes: lin_all sets 0, lin_male 1 and lin_female 2.
            case R.id.lin_all:
                linAll.setBackgroundResource(R.drawable.nearby_cornor_background_inner_pressed);
                linMale.setBackgroundResource(R.drawable.selector_bg_grey);
                linFemale.setBackgroundResource(R.drawable.selector_bg_grey);
                TextColorHelper.setTextColor(context, R.color.color_15bfff, txAll);
                TextColorHelper.setTextColor(context, R.color.color_666666, txMale);
                TextColorHelper.setTextColor(context, R.color.color_666666, txFemale);
                pendingGender = 0;
                genderChanged = true;
                break;
            case R.id.lin_male:
                linAll.setBackgroundResource(R.drawable.selector_bg_grey);
                linMale.setBackgroundResource(R.drawable.nearby_cornor_background_inner_pressed);
                linFemale.setBackgroundResource(R.drawable.selector_bg_grey);
                pendingGender = 1;
                genderChanged = true;
                TextColorHelper.setTextColor(context, R.color.color_15bfff, txMale);
                TextColorHelper.setTextColor(context, R.color.color_666666, txAll);
                TextColorHelper.setTextColor(context, R.color.color_666666, txFemale);
                break;
            case R.id.lin_female:
                linAll.setBackgroundResource(R.drawable.selector_bg_grey);
                linMale.setBackgroundResource(R.drawable.selector_bg_grey);
                linFemale.setBackgroundResource(R.drawable.nearby_cornor_background_inner_pressed);
                pendingGender = 2;
                genderChanged = true;
                TextColorHelper.setTextColor(context, R.color.color_15bfff, txFemale);
                TextColorHelper.setTextColor(context, R.color.color_666666, txMale);
                TextColorHelper.setTextColor(context, R.color.color_666666, txAll);
                break;
            // Time codes: lin_all_time sets 0, lin_15_min 1, lin_1_hour 2, lin_1_day 3 and
            // lin_3_day 4.
            case R.id.lin_1_hour:
                linAllTime
                        .setBackgroundResource(R.drawable.selector_bg_grey);
                lin15Min.setBackgroundResource(R.drawable.selector_bg_grey);
                lin1Hour.setBackgroundResource(R.drawable.nearby_cornor_background_inner_pressed);
                lin1Day.setBackgroundResource(R.drawable.selector_bg_grey);
                lin3Day.setBackgroundResource(R.drawable.selector_bg_grey);
                TextColorHelper.setTextColor(context, R.color.color_15bfff, tx1Hour);
                TextColorHelper.setTextColor(context, R.color.color_666666, tx15Min);
                TextColorHelper.setTextColor(context, R.color.color_666666, txAllTime);
                TextColorHelper.setTextColor(context, R.color.color_666666, tx1Day);
                TextColorHelper.setTextColor(context, R.color.color_666666, tx3Day);
                pendingTime = 2;
                timeChanged = true;
                break;
            case R.id.lin_1_day:
                linAllTime
                        .setBackgroundResource(R.drawable.selector_bg_grey);
                lin15Min.setBackgroundResource(R.drawable.selector_bg_grey);
                lin1Hour.setBackgroundResource(R.drawable.selector_bg_grey);
                lin1Day.setBackgroundResource(R.drawable.nearby_cornor_background_inner_pressed);
                lin3Day.setBackgroundResource(R.drawable.selector_bg_grey);
                TextColorHelper.setTextColor(context, R.color.color_15bfff, tx1Day);
                TextColorHelper.setTextColor(context, R.color.color_666666, tx15Min);
                TextColorHelper.setTextColor(context, R.color.color_666666, tx1Hour);
                TextColorHelper.setTextColor(context, R.color.color_666666, txAllTime);
                TextColorHelper.setTextColor(context, R.color.color_666666, tx3Day);
                pendingTime = 3;
                timeChanged = true;
                break;
            case R.id.lin_3_day:
                linAllTime
                        .setBackgroundResource(R.drawable.selector_bg_grey);
                lin15Min.setBackgroundResource(R.drawable.selector_bg_grey);
                lin1Hour.setBackgroundResource(R.drawable.selector_bg_grey);
                lin1Day.setBackgroundResource(R.drawable.selector_bg_grey);
                lin3Day.setBackgroundResource(R.drawable.nearby_cornor_background_inner_pressed);
                TextColorHelper.setTextColor(context, R.color.color_15bfff, tx3Day);
                TextColorHelper.setTextColor(context, R.color.color_666666, tx15Min);
                TextColorHelper.setTextColor(context, R.color.color_666666, tx1Hour);
                TextColorHelper.setTextColor(context, R.color.color_666666, tx1Day);
                TextColorHelper.setTextColor(context, R.color.color_666666, txAllTime);
                pendingTime = 4;
                timeChanged = true;
                break;
            case R.id.lin_all_time:
                linAllTime
                        .setBackgroundResource(R.drawable.nearby_cornor_background_inner_pressed);
                lin15Min.setBackgroundResource(R.drawable.selector_bg_grey);
                lin1Hour.setBackgroundResource(R.drawable.selector_bg_grey);
                lin1Day.setBackgroundResource(R.drawable.selector_bg_grey);
                lin3Day.setBackgroundResource(R.drawable.selector_bg_grey);
                TextColorHelper.setTextColor(context, R.color.color_15bfff, txAllTime);
                TextColorHelper.setTextColor(context, R.color.color_666666, tx15Min);
                TextColorHelper.setTextColor(context, R.color.color_666666, tx1Hour);
                TextColorHelper.setTextColor(context, R.color.color_666666, tx1Day);
                TextColorHelper.setTextColor(context, R.color.color_666666, tx3Day);
                pendingTime = 0;
                timeChanged = true;
                break;
            // Gender and time are copied only when their flag is set. For example, after choosing
            // male and then Cancel, a later Confirm with no gender click keeps the old
            // confirmedGender even though pendingGender is 1.
            case R.id.lin_confirm:
                if (genderChanged == true) {
                    confirmedGender = pendingGender;
                }
                if (timeChanged) {
                    confirmedTime = pendingTime;
                }
                // pendingAge is copied on every confirm, so an age picked before a Cancel still
                // takes effect on the next Confirm.
                confirmedAge = pendingAge;
                listener.onSelected(confirmedGender, confirmedTime, confirmedAge);
                // Clearing the flags after the listener call means the next confirm keeps the
                // confirmed gender and time unless the user clicks again.
                genderChanged = false;
                timeChanged = false;
                dismiss();
                break;
            // Cancel clears the flags but leaves the pending values and the highlighted rows as
            // they were.
            case R.id.lin_cancel:
                genderChanged = false;
                timeChanged = false;
                dismiss();
                break;
            case R.id.lin_15_min:
                linAllTime
                        .setBackgroundResource(R.drawable.selector_bg_grey);
                lin15Min.setBackgroundResource(R.drawable.nearby_cornor_background_inner_pressed);
                lin1Hour.setBackgroundResource(R.drawable.selector_bg_grey);
                lin1Day.setBackgroundResource(R.drawable.selector_bg_grey);
                lin3Day.setBackgroundResource(R.drawable.selector_bg_grey);
                TextColorHelper.setTextColor(context, R.color.color_15bfff, tx15Min);
                TextColorHelper.setTextColor(context, R.color.color_666666, txAllTime);
                TextColorHelper.setTextColor(context, R.color.color_666666, tx1Hour);
                TextColorHelper.setTextColor(context, R.color.color_666666, tx1Day);
                TextColorHelper.setTextColor(context, R.color.color_666666, tx3Day);
                pendingTime = 1;
                timeChanged = true;
                break;
            // Opens the picker; its choice reaches pendingAge only through the listener set in
            // bindClicks, and is reported on Confirm.
            case R.id.rel_age:
                picker.show();
                break;
            default:
                break;
        }
    }

    /**
     * Receives the confirmed gender, time and age codes, the same numbers recorded by onClick and
     * the picker listener.
     */
    public interface OnFilterSelectedListener {
        void onSelected(int gender, int time, int age);
    }
}
