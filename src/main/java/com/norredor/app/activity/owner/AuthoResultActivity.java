/*
 * Shows either a success or a failure panel for an authorization, chosen by the launching intent's
 * action. Buttons on each panel go back or open authorization management. initContent wires the
 * buttons of both panels to two shared listeners. The action "TD_ACTION_AUTHO_SUCCESS" selects the
 * success panel and any other action selects the failure panel. showLayout then shows the chosen
 * panel and hides the other.
 */
package com.norredor.app.activity.owner;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.norredor.app.R;
import com.norredor.app.activity.TDBaseActivity;
import com.norredor.app.controller.BusinessEvent;
import com.norredor.app.mvc.empower.controller.activity.EmpowerActivity;
import com.norredor.app.utils.ActivityUtils;

public class AuthoResultActivity extends TDBaseActivity {

    private static final String TAG = AuthoResultActivity.class.getSimpleName();

    /**
     * showLayout toggles only the ids listed here, so any new panel must be added to this array.
     */
    private static final int[] layoutIds = new int[]{R.id.layout_autho_success, R.id.layout_autho_fail};
    private int currentLayoutId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initContent() {
        Button backHomeButton = (Button) findViewById(R.id.btn_autho_success_backhome);
        backHomeButton.setOnClickListener(backHomeClickListener);
        backHomeButton = (Button) findViewById(R.id.btn_autho_fail_backhome);
        backHomeButton.setOnClickListener(backHomeClickListener);
        Button toAuthoButton = (Button) findViewById(R.id.btn_autho_success_toautho);
        toAuthoButton.setOnClickListener(toAuthoClickListener);
        toAuthoButton = (Button) findViewById(R.id.btn_autho_fail_autho);
        toAuthoButton.setOnClickListener(toAuthoClickListener);

        // The intent must carry an action, since equals is called on it directly.
        if (getIntent().getAction().equals("TD_ACTION_AUTHO_SUCCESS")) {
            currentLayoutId = R.id.layout_autho_success;
        } else {
            currentLayoutId = R.id.layout_autho_fail;
        }
        showLayout(currentLayoutId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_owner_autho_result;
    }

    @Override
    protected int getTitleResId() {
        return R.string.autho_result_titlbar_text;
    }

    @Override
    public void handling() {

    }

    @Override
    public void receiveHandleSuccessEvent(BusinessEvent event) {

    }

    @Override
    public void receiveHandleFailEvent(BusinessEvent event) {

    }

    private View.OnClickListener backHomeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 返回到主页
            setResult(RESULT_OK);
            finish();
        }
    };

    private View.OnClickListener toAuthoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 跳转到授权管理页面
            ActivityUtils.jumpTo(AuthoResultActivity.this, EmpowerActivity.class);
            finish();
        }
    };

    /**
     * Shows the matching id and hides the rest; for example, the success id makes the success
     * panel VISIBLE and the fail panel GONE.
     */
    private void showLayout(int layoutId) {
        for (int i = 0; i < layoutIds.length; i++) {
            if (layoutIds[i] == layoutId) {
                findViewById(layoutId).setVisibility(View.VISIBLE);
            } else {
                findViewById(layoutIds[i]).setVisibility(View.GONE);
            }
        }
    }

}
