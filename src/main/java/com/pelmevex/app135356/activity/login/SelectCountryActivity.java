/*
 * Requests the national mobile country list when the screen opens, and fills the SimpleScreen
 * layout once the answer arrives: one letter line per group and one button per country under it. A
 * success with null data adds nothing below the title. Other return codes and network failures
 * each append a single text line instead.
 */
package com.pelmevex.app135356.activity.login;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.activity.SimpleScreen;
import com.pelmevex.app135356.entity.login.CountryDetailEntity;
import com.pelmevex.app135356.entity.login.SelectCountryEntity;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;

import net.ellazo.LoginApi;

import java.util.List;

import callback.ApiCallback;
import network.ApiClient;
import retrofit2.Call;

/**
 * The site's country list, grouped by initial letter. The country tapped goes out on the bus as a
 * CountryDetailEntity (the opening screen shows its name and dialling prefix) and the screen closes.
 */
public class SelectCountryActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        // show returns the content layout, so the asynchronous callbacks below can append to it
        // later.
        LinearLayout root = SimpleScreen.show(this, "选择国家和地区", SimpleScreen.NO_EXTRAS);
        // The call is asynchronous; the screen shows only its title until one of the three
        // callbacks runs.
        ApiClient.getInstance().create(LoginApi.class).getNationalMobileList()
                .enqueue(new ApiCallback<BaseEntity<List<SelectCountryEntity.CountryDataEntity>>>() {
                    @Override
                    public void onSuc(BaseEntity<List<SelectCountryEntity.CountryDataEntity>> response) {
                        // Null data ends here without adding anything, leaving an empty list under
                        // the title.
                        if (response.getData() == null) {
                            return;
                        }
                        for (SelectCountryEntity.CountryDataEntity group : response.getData()) {
                            SimpleScreen.addLine(root, group.getLetter());
                            // A letter whose group list is null still gets its header line, just
                            // no buttons beneath it.
                            if (group.getList() == null) {
                                continue;
                            }
                            for (CountryDetailEntity country : group.getList()) {
                                // The label is the country name and its prefix joined by one
                                // space. The lambda captures this iteration's country, so each
                                // button posts its own entity.
                                SimpleScreen.addButton(root, country.getCountry() + " " + country.getMobile_prefix(), v -> {
                                    MyApplication.getBus().post(country);
                                    finish();
                                });
                            }
                        }
                    }

                    // Shows the response's own text as one line; no buttons are added.
                    @Override
                    public void onOtherRet(BaseEntity<List<SelectCountryEntity.CountryDataEntity>> response, int ret) {
                        SimpleScreen.addLine(root, response.getText());
                    }

                    // The throwable and HTTP code are not shown; only a fixed failure line is
                    // appended.
                    @Override
                    public void onFail(Call<BaseEntity<List<SelectCountryEntity.CountryDataEntity>>> call, Throwable t, int httpCode) {
                        SimpleScreen.addLine(root, "数据请求失败");
                    }
                });
    }

    @Override
    public void setAppTheme() {
    }
}
