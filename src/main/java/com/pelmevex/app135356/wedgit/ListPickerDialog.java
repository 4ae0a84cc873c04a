/*
 * Single-choice list dialog: takes strings from an array resource or from the caller, shows them
 * in a ListView, and on a tap posts an OptionSelectedEvent on the app bus and closes. The
 * constructor builds the view and the click handler; showList attaches the adapter and records the
 * request code. The list has no rows until showList runs, and each event carries the code from the
 * latest showList call.
 */
package com.pelmevex.app135356.wedgit;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;

public class ListPickerDialog extends Dialog {
    public Context context;
    public ListView listView;
    public String[] items;
    /**
     * Copied into every event so receivers can tell which request a pick answers.
     */
    public int requestCode;

    public ListPickerDialog(Context context, int stringArrayId) {
        super(context, R.style.DialogTheme);
        this.context = context;
        Resources res = context.getResources();
        initList(res.getStringArray(stringArrayId));
    }

    public ListPickerDialog(Context context, String[] strings) {
        super(context, R.style.DialogTheme);
        this.context = context;
        initList(strings);
    }

    public ListView getListView() {
        return listView;
    }

    public final void initList(final String[] items) {
        this.items = items;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_custom_list, null);

        LinearLayout.LayoutParams params;
        // More than six items: a fixed 580 px height so the list scrolls; otherwise the height
        // wraps. Width is 600 px either way.
        if (this.items.length > 6)
            params = new LinearLayout.LayoutParams(600, 580);
        else
            params = new LinearLayout.LayoutParams(600, LinearLayout.LayoutParams.WRAP_CONTENT);

        params.gravity = Gravity.CENTER_HORIZONTAL;
        setContentView(view, params);

        listView = (ListView) view.findViewById(R.id.lv_content);
        listView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // Reads the same items array that showList hands to the adapter, so position
                // indexes the row that was tapped.
                String selectedOption = ListPickerDialog.this.items[position];
                DialogEvents.OptionSelectedEvent event = new DialogEvents.OptionSelectedEvent();
                event.requestCode = requestCode;
                event.selectedOption = selectedOption;
                // One-based: the first row is reported as 1.
                event.position = position + 1;
                MyApplication.getBus().post(event);

                // Closes only after the event has been posted.
                ListPickerDialog.this.dismiss();
            }
        });
    }

    public void showList(int request) {
        ArrayAdapter<String> adapter
                = new ArrayAdapter<String>(context, R.layout.item_content_detail, R.id.tv_content, this.items);
        listView.setAdapter(adapter);
        requestCode = request;
        this.show();
    }
}
