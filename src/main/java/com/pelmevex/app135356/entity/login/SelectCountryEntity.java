package com.pelmevex.app135356.entity.login;

import java.io.Serializable;
import java.util.List;

public class SelectCountryEntity implements Serializable {

    /**
     * One group of the country list: the initial letter and the countries under it.
     */
    public static class CountryDataEntity implements Serializable {
        private String letter;
        private List<CountryDetailEntity> list;

        public String getLetter() {
            return letter;
        }

        public void setLetter(String letter) {
            this.letter = letter;
        }

        public List<CountryDetailEntity> getList() {
            return list;
        }

        public void setList(List<CountryDetailEntity> list) {
            this.list = list;
        }
    }
}
