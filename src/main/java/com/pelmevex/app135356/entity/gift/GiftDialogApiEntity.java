/*
 * DataEntity is BaseEntity's type argument, so the payload sits inside that wrapper; it pairs a
 * GiftDialogEntity list with a gold figure.
 */
package com.pelmevex.app135356.entity.gift;

import com.qianfanyun.base.entity.BaseEntity;

import java.util.List;

/**
 * The gift dialog's list: the gifts on offer and the signed-in user's gold.
 */
public class GiftDialogApiEntity extends BaseEntity<GiftDialogApiEntity.DataEntity> {

    public static class DataEntity {
        private List<GiftDialogEntity> gifts;
        /**
         * Kept as text, unlike GiftDialogEntity's int gold, so it needs a parse before the two are
         * compared.
         */
        private String gold;

        public List<GiftDialogEntity> getGifts() {
            return gifts;
        }

        public void setGifts(List<GiftDialogEntity> gifts) {
            this.gifts = gifts;
        }

        public String getGold() {
            return gold;
        }

        public void setGold(String gold) {
            this.gold = gold;
        }
    }
}
