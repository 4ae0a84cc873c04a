/*
 * Pairs a country name with its mobile number prefix; SelectCountryEntity groups these under an
 * initial letter.
 */
package com.pelmevex.app135356.entity.login;

import java.io.Serializable;

public class CountryDetailEntity implements Serializable {
    private String country;
    /**
     * Kept as text, so any leading sign or zeros stay as given.
     */
    private String mobile_prefix;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getMobile_prefix() {
        return mobile_prefix;
    }

    public void setMobile_prefix(String mobile_prefix) {
        this.mobile_prefix = mobile_prefix;
    }
}
