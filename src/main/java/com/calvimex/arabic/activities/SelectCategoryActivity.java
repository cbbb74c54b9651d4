/*
 * Full-screen entry screen with one category button. A tap opens CategoriesActivity and finishes
 * this activity, so pressing back from the categories does not return here.
 */
package com.calvimex.arabic.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.calvimex.arabic.R;
import com.calvimex.arabic.activity.ThemeActivity;
import com.calvimex.arabic.databinding.ActivityFunBinding;
import com.calvimex.arabic.utils.ActivityUtils;

public class SelectCategoryActivity extends ThemeActivity implements View.OnClickListener{

    ActivityFunBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Full screen is entered before the content view is set.
        ActivityUtils.enterFullScreen(this);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_fun);

        setupListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The binding reference is dropped once the activity is destroyed.
        binding = null;
    }

    private void setupListeners() {

        // Only this button gets a listener, so it is the only id that onClick expects.
        binding
                .contentFun
                .btnCatSelect
                .setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btnCatSelect:


                Intent i = new Intent(this, CategoriesActivity.class);
                startActivity(i);
                // finish takes this screen off the back stack after the categories screen is
                // started.
                finish();

                break;
            default:
                break;
        }
    }
}
