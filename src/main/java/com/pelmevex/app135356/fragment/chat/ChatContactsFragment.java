/*
 * Builds a plain vertical LinearLayout in code and fills it with four tappable text rows, each
 * starting one chat screen through an Intent. refresh clears and rebuilds the rows, so calling it
 * again never duplicates them; before onCreateView it does nothing, and isReady lets callers check
 * whether the list exists yet.
 */
package com.pelmevex.app135356.fragment.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelmevex.app135356.activity.Chat.ChatFriendActivity;
import com.pelmevex.app135356.activity.Chat.MyGroupActivity;
import com.pelmevex.app135356.activity.Chat.NearbyActivity;
import com.pelmevex.app135356.activity.Chat.SubscriptionListActivity;

/**
 * The chat tab's contacts page: the ways to the user's friends, groups, subscribed service
 * accounts and the people nearby, each its own screen.
 */
public class ChatContactsFragment extends Fragment {
    private LinearLayout list;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        // The rows are built as soon as the list exists, so the page is never shown empty.
        refresh();
        return list;
    }

    public boolean isReady() {
        return list != null;
    }

    public void refresh() {
        if (list == null) {
            return;
        }
        // Clearing first keeps a rebuild from adding a second set of rows.
        list.removeAllViews();
        addEntry("好友", ChatFriendActivity.class);
        addEntry("我的群组", MyGroupActivity.class);
        addEntry("服务号", SubscriptionListActivity.class);
        addEntry("附近的人", NearbyActivity.class);
    }

    public void refreshPage() {
        refresh();
    }

    private void addEntry(String title, final Class<?> screen) {
        final Context context = list.getContext();
        TextView entry = new TextView(context);
        // 16dp converted to pixels with the screen density: at density 2.0 this gives 32 px on
        // each side.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        entry.setPadding(padding, padding, padding, padding);
        entry.setTextSize(16);
        entry.setText(title);
        entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the screen from the list's context, which is the inflater's context.
                context.startActivity(new Intent(context, screen));
            }
        });
        list.addView(entry);
    }
}
