/*
 * Lets the user pick an address for a group. Tapping the address text opens PickAddressActivity
 * for a result, and the returned place name is shown in the address field.
 */
package com.pelmevex.app135356.activity.Chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.base.BaseActivity;

public class NewGroupAddressActivity extends BaseActivity implements View.OnClickListener{

    private Toolbar toolbar;
    private TextView addressView;
    private Button nextButton;


    private String groupId;

    @Override
    protected void initData() {

    }

    @Override
    protected void initActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_group_address);
        setSlidrCanBack();
        initViews();

        if (getIntent() != null){
            // groupId stays null when the extra is absent.
            groupId = getIntent().getStringExtra("groupId");
        }

        initListeners();

        setupDefaults();
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        addressView = (TextView) findViewById(R.id.tv_address);

        nextButton = (Button) findViewById(R.id.btn_next);
    }

    private void initListeners() {
        initToolbar(toolbar, "");

        addressView.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_next:

                break;
            case R.id.tv_address:
                // The picker opens only below Android 6.0 (API 23); from API 23 on, this tap does
                // nothing here.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
                    openAddressPicker();
                }
                break;
        }
    }

    private void openAddressPicker(){
        Intent intent = new Intent(NewGroupAddressActivity.this, PickAddressActivity.class);
        // Request code 100 is the value onActivityResult matches.
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results that carry data are handled. An empty name leaves the current address
        // text unchanged.
        if (requestCode == 100
                && resultCode == Activity.RESULT_OK){
            if (data != null){
                String name = data.getStringExtra("name");
                String latitude = data.getStringExtra("latitude");
                String longitude = data.getStringExtra("longitude");

                if (!TextUtils.isEmpty(name)){
                    addressView.setText(name);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }


    private void setupDefaults(){

    }
}
