package com.pelmevex.app135356.entity.my;

import java.io.Serializable;
import java.util.List;

/** The dating VIP page: the cards on sale, the VIP privileges, the order type of a purchase and whether I am a VIP. */
public class DatingVipEntity implements Serializable {

    private int is_vip;
    private int order_type;
    private List<Card> cards;
    private List<String> privileges;

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public List<Card> getCards() {
        return cards;
    }

    public void setCards(List<Card> cards) {
        this.cards = cards;
    }

    public List<String> getPrivileges() {
        return privileges;
    }

    public void setPrivileges(List<String> privileges) {
        this.privileges = privileges;
    }

    /** A card: key month / quarter / year (VIP by period) or time / time5 / time10 (by count). */
    public static class Card implements Serializable {
        private int id;
        private String key;
        private String name;
        private String price;
        private String average;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getAverage() {
            return average;
        }

        public void setAverage(String average) {
            this.average = average;
        }
    }
}
