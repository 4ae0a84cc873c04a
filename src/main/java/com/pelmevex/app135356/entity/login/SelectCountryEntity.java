package com.pelmevex.app135356.entity.login;

import java.io.Serializable;

public class SelectCountryEntity implements Serializable {
    public static class CountryDataEntity implements Serializable {
    }
}
