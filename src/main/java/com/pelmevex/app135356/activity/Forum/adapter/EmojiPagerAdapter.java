/*
 * Splits the fixed emoji list into pages of up to PAGE_SIZE and shows each page as a 7-column grid
 * built in code, with a delete cell after the page's emoji. The pager builds each page fragment
 * from its page index alone, and the fragment rebuilds its cells from the static list. A tapped
 * cell is not acted on here: it is posted with its position and the page's cells, so a receiver
 * can tell the delete cell by its being last.
 */
package com.pelmevex.app135356.activity.Forum.adapter;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.emoji.entity.EmojiItem;
import com.pelmevex.app135356.event.upload.UploadEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoji panel's pages: grids of emoji whose last cell deletes. A tapped cell is told through an UploadEvent
 * "type_emoji" (its position, the page's cells and grid).
 */
public class EmojiPagerAdapter extends FragmentPagerAdapter {

    private static final String[] EMOJI = {
            "😀", "😁", "😂", "😊", "😍", "😘", "😜", "😎", "😢", "😭",
            "😡", "😱", "😴", "🤔", "👍", "👎", "👏", "🙏", "💪", "❤",
    };
    static final int PAGE_SIZE = 20;

    public EmojiPagerAdapter(FragmentManager fm) {
        // Only the page on screen is resumed; the other pages are held at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        EmojiPage page = new EmojiPage();
        Bundle args = new Bundle();
        // The page index travels in the arguments, so a fragment that the FragmentManager
        // recreates still knows which slice to show.
        args.putInt("page", position);
        page.setArguments(args);
        return page;
    }

    @Override
    public int getCount() {
        // Ceiling division: 20 emoji give (20 + 19) / 20 = 1 page, and 21 would give 2.
        return (EMOJI.length + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    /** One page of the panel. */
    public static class EmojiPage extends Fragment {

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Without arguments the first page is shown.
            int page = getArguments() == null ? 0 : getArguments().getInt("page");
            final List<EmojiItem> cells = new ArrayList<>();
            // Page p takes indexes from p*20 up to, but not including, min(length, (p+1)*20). Here
            // page 0 takes all 20.
            for (int i = page * PAGE_SIZE; i < Math.min(EMOJI.length, (page + 1) * PAGE_SIZE); i++) {
                cells.add(new EmojiItem(EMOJI[i]));
            }
            // The delete cell comes after the emoji, so page 0 has 21 cells, filling three rows of
            // 7.
            cells.add(new EmojiItem("⌫"));
            final GridView grid = new GridView(inflater.getContext());
            grid.setNumColumns(7);
            grid.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    return cells.size();
                }

                @Override
                public Object getItem(int position) {
                    return cells.get(position);
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // Reuses a recycled cell when the grid offers one.
                    TextView cell = convertView == null ? new TextView(parent.getContext()) : (TextView) convertView;
                    cell.setGravity(Gravity.CENTER);
                    cell.setTextSize(22);
                    cell.setText(cells.get(position).getText());
                    return cell;
                }
            });
            grid.setOnItemClickListener((parent, view, position, id) -> {
                UploadEvent event = new UploadEvent("type_emoji");
                event.setPosition(position);
                event.setEmojiList(cells);
                event.setGridView(grid);
                MyApplication.getBus().post(event);
            });
            return grid;
        }
    }
}
