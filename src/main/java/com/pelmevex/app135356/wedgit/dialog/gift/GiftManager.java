package com.pelmevex.app135356.wedgit.dialog.gift;

import com.pelmevex.app135356.entity.gift.GiftDialogEntity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The gift dialog's selection: the picked gift and how many of it, told to the dialog and its
 * pages. Listeners are kept by key (0: the dialog, n: the pager's page n - 1).
 */
public class GiftManager {

    private static final GiftManager INSTANCE = new GiftManager();

    private GiftDialogEntity selectedGift;
    private int giftCount = 1;
    private GiftCountListener giftCountListener;
    private final Map<Integer, GiftEntityListener> giftEntityListeners = new LinkedHashMap<>();

    public static GiftManager getInstance() {
        return INSTANCE;
    }

    public interface GiftCountListener {
        void onCountChanged(int giftCount);

        void onReset();
    }

    public interface GiftEntityListener {
        void onGiftSelected(GiftDialogEntity giftEntity);

        void onNoGift();
    }

    public void setGiftCountListener(GiftCountListener listener) {
        giftCountListener = listener;
    }

    public void setGiftEntityListener(int key, GiftEntityListener listener) {
        giftEntityListeners.put(key, listener);
    }

    public GiftDialogEntity getSelectedGift() {
        return selectedGift;
    }

    public int getGiftCount() {
        return giftCount;
    }

    /** Picks the gift (null: none) with a count of 1. */
    public void selectGift(GiftDialogEntity gift) {
        selectedGift = gift;
        giftCount = 1;
        for (GiftEntityListener listener : new ArrayList<>(giftEntityListeners.values())) {
            if (gift == null) {
                listener.onNoGift();
            } else {
                listener.onGiftSelected(gift);
            }
        }
        countChanged();
    }

    public void addCount() {
        if (selectedGift != null) {
            giftCount++;
            countChanged();
        }
    }

    /** The count goes no lower than 1. */
    public void reduceCount() {
        if (giftCount > 1) {
            giftCount--;
            countChanged();
        }
    }

    /** Forgets the selection and the listeners; the count listener hears the reset first. */
    public void clear() {
        selectedGift = null;
        giftCount = 1;
        if (giftCountListener != null) {
            giftCountListener.onReset();
        }
        giftCountListener = null;
        giftEntityListeners.clear();
    }

    private void countChanged() {
        if (giftCountListener != null) {
            giftCountListener.onCountChanged(giftCount);
        }
    }
}
