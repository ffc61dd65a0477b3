/*
 * Shows the recommendation rules page, whose content comes entirely from the layout. The activity
 * only calls setStatusBar(true) and sets the title.
 */
package com.drasazo.arg.userhxtxandroid.activitys;

import android.os.Bundle;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.base.BaseActivity;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_recommend_rule)
public class RecommendRuleActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar(true);
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        title.setText(getString(R.string.recommend_rule));
    }

}
