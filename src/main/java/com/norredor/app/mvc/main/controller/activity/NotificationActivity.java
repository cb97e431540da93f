/*
 * Holds a notification bean and jump action taken from the saved state or the launching intent,
 * and writes both back in onSaveInstanceState so they survive recreation. The static getIntent
 * packs the same two extras under the keys onCreate reads.
 */
package com.norredor.app.mvc.main.controller.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norredor.app.R;
import com.norredor.app.mvc.global.controller.activity.AbsActivity;
import com.norredor.app.mvc.global.controller.utils.IntentUtils;
import com.norredor.app.mvc.global.controller.utils.ToastUtils;
import com.norredor.app.mvc.main.model.bean.out.OutNotificationBean;
import com.norredor.app.mvc.repair.controller.activity.RepairDetailsActivity;

public class NotificationActivity extends AbsActivity {

    private OutNotificationBean bean;
    private int jumpAction;
    private int roleId;
    @BindView(R.id.v_statusbar)
    View vStatus;


    /**
     * The extra keys here must match the ones read in onCreate and written in onSaveInstanceState.
     */
    public static Intent getIntent(Activity activity, int jumpAction, OutNotificationBean bean) {
        Intent intent = IntentUtils.getIntent(activity, RepairDetailsActivity.class, jumpAction);
        intent.putExtra("INTENT_KEY_STRING_FROM_DATA", bean);
        intent.putExtra("PUBLIC_KEY_STRING_JUMP_ACTION", jumpAction);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding precedes applyStatusBarStyle because that call uses vStatus.
        ButterKnife.bind(this);
        applyStatusBarStyle(vStatus, R.color.colorPrimaryDark);
        roleId = sharedPrefs.getInt("PUBLIC_STRING_ROLE_ID");
        Intent intent = getIntent();
        // Saved state wins over the intent so values restored after recreation are used. A missing
        // jump action reads as -1.
        if (savedInstanceState != null) {
            // 恢复数据
            jumpAction = savedInstanceState.getInt("PUBLIC_KEY_STRING_JUMP_ACTION", -1);
            bean = (OutNotificationBean) savedInstanceState.getSerializable("INTENT_KEY_STRING_FROM_DATA");
        } else if (intent != null) {
            jumpAction = intent.getIntExtra("PUBLIC_KEY_STRING_JUMP_ACTION", -1);
            bean = (OutNotificationBean) intent.getSerializableExtra("INTENT_KEY_STRING_FROM_DATA");
        } else {
            // Only a toast is shown; jumpAction stays 0 and bean stays null.
            ToastUtils.showToastShort(this, getString(R.string.error_data));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("PUBLIC_KEY_STRING_JUMP_ACTION", jumpAction);
        outState.putSerializable("INTENT_KEY_STRING_FROM_DATA", bean);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

    }
}
