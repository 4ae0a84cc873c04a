/*
 * Shows a list of option names in a dialog and reports the choice over the application's event
 * bus. The constructor copies each option's name into names and builds the view, so listView
 * exists before showAt is called. showAt attaches an adapter over those names, stores the caller's
 * index and shows the dialog. A click posts an OptionSelectedEvent and closes the dialog.
 */
package com.pelmevex.app135356.wedgit;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.qianfanyun.base.entity.my.MakeFriendsData;

import java.util.List;

import event.OptionSelectedEvent;

public class OptionDialog extends Dialog {
    public ListView listView;
    public Context context;
    public List<MakeFriendsData.OptionsEntity> options;
    public String[] names;
    public int selectedIndex;


    public OptionDialog(Context context, List<MakeFriendsData.OptionsEntity> options) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.options = options;
        names = new String[options.size()];
        for (int i = 0; i < options.size(); i++) {
            MakeFriendsData.OptionsEntity optionsEntity = options.get(i);
            names[i] = optionsEntity.getName();
        }
        initView();
    }

    public ListView getListView() {
        return listView;
    }

    public final void initView() {
        View mDialog = LayoutInflater.from(context).inflate(
                R.layout.dialog_custom_list, null);
        LinearLayout.LayoutParams layoutParams;
        // The width is fixed at 600 px. Above six options the height is capped at 580 px so the
        // list scrolls; otherwise it wraps its rows.
        if (options.size() > 6) {
            layoutParams = new LinearLayout.LayoutParams(
                    600, 580);
        } else {
            layoutParams = new LinearLayout.LayoutParams(
                    600, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        setContentView(mDialog, layoutParams);
        listView = mDialog.findViewById(R.id.lv_content);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                MakeFriendsData.OptionsEntity optionsEntity = options.get(position);
                OptionSelectedEvent optionSelectedEvent = new OptionSelectedEvent(0);
                // The event's index is the one given to showAt, not the clicked row; the row is
                // reported only through its name and value.
                optionSelectedEvent.index = selectedIndex;
                optionSelectedEvent.name = optionsEntity.getName();
                // Integer.valueOf throws NumberFormatException if the option value is not a
                // decimal integer, and this happens before the event is posted.
                optionSelectedEvent.value = Integer.valueOf(optionsEntity.getVal());
                MyApplication.getBus().post(optionSelectedEvent);
                dismiss();
            }
        });
    }

    public void showAt(int selectedIndex) {
        ArrayAdapter arrayAdapter = new ArrayAdapter(context, R.layout.item_content_detail, R.id.tv_content, names);
        listView.setAdapter(arrayAdapter);
        this.selectedIndex = selectedIndex;
        show();
    }
}
