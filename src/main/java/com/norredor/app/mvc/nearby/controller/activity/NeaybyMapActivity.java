/*
 * Shows a shop's name, address and coordinates as text, all read from the launching Intent's
 * string extras. The shop name fills both the title bar and the name row. The back icon runs the
 * same handling as the system back key.
 */
package com.norredor.app.mvc.nearby.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.norredor.app.R;
import com.norredor.app.mvc.global.controller.activity.AbsActivity;

/**
 * 商户位置，extras：LATITUDE、LONGITUDE、SHOPNAME、SHOPADDRESS
 * (地图 SDK 不可用，只显示商户名称、地址和经纬度)
 */
public class NeaybyMapActivity extends AbsActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nearby_map;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // Styles the status bar view with the primary colour before the rows are filled.
        applyStatusBarStyle(findViewById(R.id.v_statusbar), R.color.colorPrimary);
        Intent intent = getIntent();
        // LATITUDE and LONGITUDE must be put as strings, or getStringExtra returns null. A null
        // joined with ", " shows as the word null in the location row.
        String shopName = intent.getStringExtra("SHOPNAME");
        ((TextView) findViewById(R.id.tv_title)).setText(shopName);
        ((TextView) findViewById(R.id.tv_shop_name)).setText(shopName);
        ((TextView) findViewById(R.id.tv_shop_address)).setText(intent.getStringExtra("SHOPADDRESS"));
        ((TextView) findViewById(R.id.tv_shop_location)).setText(intent.getStringExtra("LATITUDE") + ", " + intent.getStringExtra("LONGITUDE"));
        // Calls onBackPressed instead of finish, so any back handling in the activity applies here
        // too.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
