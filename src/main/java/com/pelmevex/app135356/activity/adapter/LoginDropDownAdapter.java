/*
 * Feeds a list view with one row per saved login, each a horizontal layout holding the user name
 * and a delete icon. Row taps and icon taps go to two separate public listener fields, and each
 * reports the row position; either field may be left null. The list is held as given, not copied.
 */
package com.pelmevex.app135356.activity.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wangjing.dbhelper.model.UserLoginEntity;

import java.util.List;

/** The saved accounts under the login page's user name: tap one to fill it in, or remove it. */
public class LoginDropDownAdapter extends BaseAdapter {

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public interface OnItemDeleteListener {
        void onClick(int position);
    }

    public OnItemClickListener itemClickListener;
    public OnItemDeleteListener itemDeleteListener;

    private final Context context;
    private final List<UserLoginEntity> list;

    public LoginDropDownAdapter(Context context, List<UserLoginEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public UserLoginEntity getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the account's uid.
        return list.get(position).getUid();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(padding, padding, padding, padding);
        TextView name = new TextView(context);
        name.setText(list.get(position).getUserName());
        // Zero width with weight 1 lets the name take the space left after the icon.
        row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        ImageView delete = new ImageView(context);
        delete.setImageResource(android.R.drawable.ic_menu_delete);
        row.addView(delete);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onClick(position);
                }
            }
        });
        // The icon has its own listener, so a tap on it reports a delete instead of a row click.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemDeleteListener != null) {
                    itemDeleteListener.onClick(position);
                }
            }
        });
        return row;
    }
}
