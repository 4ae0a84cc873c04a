/*
 * Hosts ClassifyHomeFragment inside fl_content, created with a bundle whose type is 2. Back simply
 * finishes the activity.
 */
package com.pelmevex.app135356.classify.activity;

import android.os.Bundle;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.base.BaseActivity;
import com.pelmevex.app135356.classify.fragment.ClassifyHomeFragment;
import prefs.SpUtils;

public class ClassifyHomeActivity extends BaseActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_classify_home);
        setSlidrCanBack();

        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content,
                ClassifyHomeFragment.newInstance(bundle)).commit();
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onBackPressed() {
        // Back finishes directly rather than going through the superclass handler.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving this screen resets the stored classify_publish, classify_browse and
        // classify_share floats to 0.
        SpUtils.getInstance().putFloat("classify_publish", 0.0F);
        SpUtils.getInstance().putFloat("classify_browse", 0.0F);
        SpUtils.getInstance().putFloat("classify_share", 0.0F);
    }
}
