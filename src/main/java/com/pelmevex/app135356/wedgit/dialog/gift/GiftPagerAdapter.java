/*
 * Builds the pages of the gift grid in code and links them to GiftManager's shared selection. Each
 * page registers a listener under its position plus one, so a selection made on any page
 * re-highlights the cells of every page still registered. A tap only calls GiftManager, and the
 * change comes back through those listeners.
 */
package com.pelmevex.app135356.wedgit.dialog.gift;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelmevex.app135356.entity.gift.GiftDialogEntity;
import com.pelmevex.app135356.util.AppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The gift dialog's pages: eight gifts a page, four a row. Tapping a gift picks it in GiftManager,
 * tapping the picked one again drops it; the picked gift is highlighted.
 */
public class GiftPagerAdapter extends PagerAdapter {

    private static final int PAGE_SIZE = 8;
    private static final int COLUMNS = 4;

    private final Context context;
    private final List<GiftDialogEntity> gifts;

    public GiftPagerAdapter(Context context, List<GiftDialogEntity> gifts) {
        this.context = context;
        this.gifts = gifts;
    }

    public int getPageCount() {
        // Rounds up, so 17 gifts give (17 + 7) / 8 = 3 pages, and an empty list gives 0.
        return (gifts.size() + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    @Override
    public int getCount() {
        return getPageCount();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key object.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        final List<View> cells = new ArrayList<>();
        LinearLayout row = null;
        // Last gift index plus one on this page. With 17 gifts, page 2 covers index 16 only.
        int end = Math.min(gifts.size(), (position + 1) * PAGE_SIZE);
        for (int i = position * PAGE_SIZE; i < end; i++) {
            // Starts a new row on the first cell and after every fourth cell.
            if (row == null || row.getChildCount() == COLUMNS) {
                row = new LinearLayout(context);
                // Cells have width 0 and weight 1 out of 4, so a short last row keeps
                // quarter-width cells instead of stretching.
                row.setWeightSum(COLUMNS);
                page.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            View cell = cell(gifts.get(i));
            cells.add(cell);
            row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        // Key 0 belongs to the dialog, hence the plus one. Instantiating the same position again
        // replaces its earlier listener in the map.
        GiftManager.getInstance().setGiftEntityListener(position + 1, new GiftManager.GiftEntityListener() {
            @Override
            public void onGiftSelected(GiftDialogEntity giftEntity) {
                highlight(cells, giftEntity);
            }

            @Override
            public void onNoGift() {
                highlight(cells, null);
            }
        });
        // The listener only hears later changes, so the current selection is applied here.
        highlight(cells, GiftManager.getInstance().getSelectedGift());
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // GiftManager keeps this page's listener until the position is instantiated again or clear
        // runs.
        container.removeView((View) object);
    }

    private View cell(final GiftDialogEntity gift) {
        // 48 dp in pixels, used for the cover and, divided by 8, for the top and bottom padding (6
        // dp).
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        cell.setPadding(0, size / 8, 0, size / 8);
        // highlight compares this tag by reference with the selected gift.
        cell.setTag(gift);
        SimpleDraweeView cover = new SimpleDraweeView(context);
        if (gift.getCover() != null) {
            cover.setImageURI(Uri.parse(gift.getCover()));
        }
        cell.addView(cover, new LinearLayout.LayoutParams(size, size));
        TextView name = new TextView(context);
        name.setText(gift.getName());
        name.setTextColor(Color.WHITE);
        cell.addView(name);
        TextView price = new TextView(context);
        price.setText(gift.getGold() + AppConfig.getInstance().getGoldName());
        price.setTextColor(Color.LTGRAY);
        price.setTextSize(11);
        cell.addView(price);
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GiftManager manager = GiftManager.getInstance();
                // Compares by reference. Tapping the selected gift again selects null, which sends
                // onNoGift to the pages and resets the count to 1.
                manager.selectGift(manager.getSelectedGift() == gift ? null : gift);
            }
        });
        return cell;
    }

    private static void highlight(List<View> cells, GiftDialogEntity selected) {
        for (View cell : cells) {
            // Translucent white (alpha 0x33) marks the selected cell; every other cell is cleared.
            cell.setBackgroundColor(cell.getTag() == selected ? 0x33FFFFFF : Color.TRANSPARENT);
        }
    }
}
