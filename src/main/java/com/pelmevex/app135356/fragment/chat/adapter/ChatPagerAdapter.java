/*
 * Provides a two-page chat pager in which page 0 is a contacts fragment and every other position
 * is a history fragment. The first getItem call creates both fragments and keeps them in public
 * fields. The readiness and refresh helpers forward to those stored fragments and do nothing until
 * getItem has created them, so callers can use them before the pager has built any page.
 */
package com.pelmevex.app135356.fragment.chat.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelmevex.app135356.fragment.chat.ChatAllHistoryFragment;
import com.pelmevex.app135356.fragment.chat.ChatContactsFragment;

public class ChatPagerAdapter extends FragmentPagerAdapter {
    public ChatAllHistoryFragment allHistoryFragment;
    public ChatContactsFragment contactsFragment;
    /**
     * Indexed directly by position in getPageTitle, so it needs at least getCount() entries (two).
     */
    public String[] titles;

    public ChatPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    /**
     * Returns false while the contacts fragment has not been created yet, not only when it reports
     * not ready.
     */
    public boolean isContactsReady() {
        ChatContactsFragment chatContactsFragment = this.contactsFragment;
        return chatContactsFragment != null && chatContactsFragment.isReady();
    }

    public void refreshContacts() {
        ChatContactsFragment chatContactsFragment = this.contactsFragment;
        if (chatContactsFragment != null) {
            chatContactsFragment.refresh();
        }
    }

    public void refreshHistory() {
        ChatAllHistoryFragment chatAllHistoryFragment = this.allHistoryFragment;
        if (chatAllHistoryFragment != null) {
            chatAllHistoryFragment.refresh();
        }
    }

    /**
     * Position 0 goes to the contacts fragment and any other value to the history fragment, as
     * in getItem. It does nothing if that fragment does not exist yet.
     */
    public void refreshPage(int pos) {
        if (pos != 0) {
            ChatAllHistoryFragment chatAllHistoryFragment = this.allHistoryFragment;
            if (chatAllHistoryFragment != null) {
                chatAllHistoryFragment.refreshPage();
                return;
            }
            return;
        }
        ChatContactsFragment chatContactsFragment = this.contactsFragment;
        if (chatContactsFragment != null) {
            chatContactsFragment.refreshPage();
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Both fragments are created on the first call whatever position is asked for, so after
        // any getItem call both fields are non-null and every helper above reaches a real
        // fragment.
        if (this.allHistoryFragment == null) {
            this.allHistoryFragment = new ChatAllHistoryFragment();
        }
        if (this.contactsFragment == null) {
            this.contactsFragment = new ChatContactsFragment();
        }
        return position == 0 ? this.contactsFragment : this.allHistoryFragment;
    }

    @Override
    public int getCount() {
        // Fixed at two pages, matching the two fragments getItem can return.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.titles[position];
    }
}
