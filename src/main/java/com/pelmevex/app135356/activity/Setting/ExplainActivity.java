/*
 * Shows a list of legal and privacy entries and opens the matching page when one is tapped.
 * initViews finds the rows and routes all their taps to this activity's onClick, which picks the
 * destination by view id: the agreement and privacy pages through NavigationHelper, credential
 * images through CredentialsImageActivity, and bundled or server HTML pages in
 * SystemWebviewActivity.
 */
package com.pelmevex.app135356.activity.Setting;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.base.retrofit.HostManager;
import com.pelmevex.app135356.util.NavigationHelper;
import com.pelmevex.app135356.webviewlibrary.SystemWebviewActivity;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;

import config.AppConfig;

public class ExplainActivity extends BaseActivity implements View.OnClickListener {

    public RelativeLayout finishButton;
    public Toolbar toolbar;
    public RelativeLayout agreementLayout;
    public RelativeLayout privacyLayout;
    public RelativeLayout credentialsLayout;
    public RelativeLayout appCollectInfoLayout;
    public RelativeLayout permissionDesLayout;
    public RelativeLayout sdkCollectInfoLayout;


    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_explain);
        // Must follow setContentView, since the lookups in initViews search the layout it
        // inflates.
        initViews();
    }


    public final void initViews() {
        finishButton = (RelativeLayout) findViewById(R.id.rl_finish);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        agreementLayout = (RelativeLayout) findViewById(R.id.explain_xieyi);
        privacyLayout = (RelativeLayout) findViewById(R.id.explain_yinsi);
        credentialsLayout = (RelativeLayout) findViewById(R.id.explain_credentials);
        appCollectInfoLayout = (RelativeLayout) findViewById(R.id.setting_app_collect_info);
        permissionDesLayout = (RelativeLayout) findViewById(R.id.setting_permission_des);
        sdkCollectInfoLayout = (RelativeLayout) findViewById(R.id.setting_sdk_collect_info);

        finishButton.setOnClickListener(this);
        agreementLayout.setOnClickListener(this);
        privacyLayout.setOnClickListener(this);
        credentialsLayout.setOnClickListener(this);
        appCollectInfoLayout.setOnClickListener(this);
        permissionDesLayout.setOnClickListener(this);
        sdkCollectInfoLayout.setOnClickListener(this);

        // The credentials row is shown only when there is at least one credential image; a null or
        // empty list hides it.
        if (BaseSettingUtils.getInstance().getCredentialsImages() != null && BaseSettingUtils.getInstance().getCredentialsImages().size() > 0) {
            credentialsLayout.setVisibility(View.VISIBLE);
        } else {
            credentialsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the tapped view's id; an id with no case does nothing.
        switch (v.getId()) {
            case R.id.rl_finish:
                // The close button goes through onBackPressed, so it behaves like the system back
                // key.
                onBackPressed();
                break;
            case R.id.explain_xieyi:
                NavigationHelper.openServiceAgreement(ExplainActivity.this);
                break;
            case R.id.explain_yinsi:
                NavigationHelper.openPrivacyPolicy(ExplainActivity.this);
                break;
            case R.id.explain_credentials:
                CredentialsImageActivity.naveToActivity(ExplainActivity.this);
                break;
            case R.id.setting_app_collect_info:
                // A page bundled in the app's assets, loaded by file URL.
                String url = "file:///android_asset/appprivacylist.html";
                SystemWebviewActivity.jump(ExplainActivity.this, url, "", false, false, true, 0, false, "");
                break;
            case R.id.setting_permission_des:
                String permissions = "file:///android_asset/apppermissiondes.html";
                // App ids 35 and 4880 each get their own permissions page; every other app id uses
                // the default one.
                if(AppConfig.appId == 35){
                    permissions = "file:///android_asset/apppermissiondes_35.html";
                }
                if(AppConfig.appId == 4880){
                    permissions = "file:///android_asset/apppermissiondes_4880.html";
                }
                SystemWebviewActivity.jump(ExplainActivity.this, permissions, "", false, false, true, 0, false, "");
                break;
            case R.id.setting_sdk_collect_info:
                // The SDK information page lives on the server, so its address is the configured
                // host followed by a fixed path.
                String sdkCollectUrl = HostManager.HOST + "wap/download/third-party-sdk-instruction";
                SystemWebviewActivity.jump(ExplainActivity.this, sdkCollectUrl, "", false, false, true, 0, false, "");
                break;
        }
    }


    @Override
    public void setAppTheme() {

    }


}
