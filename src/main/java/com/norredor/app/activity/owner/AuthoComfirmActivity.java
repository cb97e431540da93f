/*
 * Shows a pending authorization request taken from a JpushReceiverBean intent extra, and lets the
 * user confirm it under a chosen role or cancel it. initContent checks the extra, fills in the
 * grantee's details and reveals the layouts for the roles in the request's role list. It also tags
 * each role button with its role id string, so one listener can post the confirm request. Confirm
 * and cancel go directly through NetHelper.httpPost. Their RequestCallback subclasses show and
 * dismiss loading and navigate on the result. messageHandler turns business events and the
 * invalid-data case into navigation or a message dialog.
 */
package com.norredor.app.activity.owner;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norredor.app.R;
import com.norredor.app.activity.TDBaseActivity;
import com.norredor.app.controller.BusinessEvent;
import com.norredor.app.mvc.empower.controller.activity.EmpowerActivity;
import com.norredor.app.mvc.empower.model.bean.income.NetIncomConfirmAuthorizeBean;
import com.norredor.app.mvc.empower.model.bean.income.NetIncomeCancelEmPowerBean;
import com.norredor.app.mvc.global.ApiUrls;
import com.norredor.app.mvc.global.GlobalMethods;
import com.norredor.app.mvc.global.controller.http.RequestCallback;
import com.norredor.app.mvc.global.model.bean.net.NetHelper;
import com.norredor.app.mvc.global.model.bean.other.JpushReceiverBean;
import com.norredor.app.utils.ActivityUtils;
import com.norredor.app.utils.StringUtils;

import java.util.HashMap;

public class AuthoComfirmActivity extends TDBaseActivity {

    /**
     * Set in initContent from the "EXTRA_SER_DATA" extra; authoInfo holds its data and is read
     * later by every click listener.
     */
    private JpushReceiverBean receiverBean;
    private JpushReceiverBean.DataBean authoInfo;

    private ImageView avatarView;
    private TextView truenameText;
    private TextView nicknameText;
    private ImageView sexIcon;
    private TextView mobileText;
    private TextView authoTimeText;
    private View callButton;

    private View familyLayout;
    private View mainRenterLayout;
    private View renterLayout;
    private View ownerLayout;

    private View familyButton;
    private View mainRenterButton;
    private View renterButton;
    private View ownerButton;
    private View cancelButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initContent() {

        // If the extra or its data is missing, message 20003 is posted and the activity finishes
        // before any view is looked up. No listener is ever attached in that case, so the later
        // code can assume authoInfo is non-null.
        receiverBean = (JpushReceiverBean) getIntent().getSerializableExtra("EXTRA_SER_DATA");
        if (receiverBean == null || receiverBean.getData() == null) {
            messageHandler.sendMessage(messageHandler.obtainMessage(20003, "无效授权信息"));
            finish();
            return;
        }

        avatarView = (ImageView) findViewById(R.id.iv_user_avatar);
        truenameText = (TextView) findViewById(R.id.text_user_truename);
        nicknameText = (TextView) findViewById(R.id.tv_user_nickname);
        sexIcon = (ImageView) findViewById(R.id.iv_user_sex);
        mobileText = (TextView) findViewById(R.id.text_user_mobile);
        authoTimeText = (TextView) findViewById(R.id.text_autho_time);
        callButton = findViewById(R.id.btn_call);

        authoInfo = receiverBean.getData();
        truenameText.setText(authoInfo.getGranteeName());
        nicknameText.setText(authoInfo.getGranteeNickName());
        mobileText.setText(authoInfo.getGranteePhone());
        // applyTime is treated as seconds and multiplied into milliseconds for formatDate. The
        // long literal keeps the product from overflowing int: 1500000000 * 1000L gives
        // 1500000000000.
        authoTimeText.setText("于 " + StringUtils.formatDate(authoInfo.getApplyTime() * 1000L) + " 注册");

        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials the grantee's phone through GlobalMethods.openTel.
                GlobalMethods.openTel(AuthoComfirmActivity.this, authoInfo.getGranteePhone());
            }
        });

        familyLayout = findViewById(R.id.layout_autho_family);
        mainRenterLayout = findViewById(R.id.layout_autho_main_renter);
        renterLayout = findViewById(R.id.layout_autho_renter);
        ownerLayout = findViewById(R.id.layout_autho_owner);

        // The map keys are role id strings that point to their layouts, and each role in the list
        // reveals its layout. For example, a list of roles 2 and 4 shows the family and renter
        // layouts. Ids not in the map are ignored, and layouts for roles not listed keep the
        // visibility set in the layout file.
        if (!StringUtils.isEmptyCollection(authoInfo.getRoleList())) {
            // role ids: 1 owner, 2 family, 3 main renter, 4 renter
            HashMap<String, View> map = new HashMap<String, View>();
            map.put(Integer.toString(2), familyLayout);
            map.put(Integer.toString(3), mainRenterLayout);
            map.put(Integer.toString(4), renterLayout);
            map.put(Integer.toString(1), ownerLayout);

            View v = null;
            for (int i = 0; i < authoInfo.getRoleList().size(); i++) {
                // Concatenating with "" turns the id into the same string form that
                // Integer.toString used for the keys.
                v = map.get("" + authoInfo.getRoleList().get(i).getRoleID());
                if (v != null) {
                    v.setVisibility(View.VISIBLE);
                }
            }
        }

        // Each role button's tag is its role id string. authoClickListener sends that string as
        // the role in the confirm request, so these tags must match the ids the server expects.
        familyButton = findViewById(R.id.btn_autho_comfirm_role_family);
        familyButton.setTag(Integer.toString(2));
        familyButton.setOnClickListener(authoClickListener);

        mainRenterButton = findViewById(R.id.btn_autho_comfirm_role_rolemainrenter);
        mainRenterButton.setTag(Integer.toString(3));
        mainRenterButton.setOnClickListener(authoClickListener);

        renterButton = findViewById(R.id.btn_autho_comfirm_role_renter);
        renterButton.setTag(Integer.toString(4));
        renterButton.setOnClickListener(authoClickListener);

        ownerButton = findViewById(R.id.btn_autho_comfirm_role_owner);
        ownerButton.setTag(Integer.toString(1));
        ownerButton.setOnClickListener(authoClickListener);

        cancelButton = findViewById(R.id.btn_autho_comfirm_role_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cancel posts the authorization code, grantee id and requested house id. On
                // success it opens EmpowerActivity and finishes; other statuses are left to the
                // base callback.
                NetHelper.getInstance().httpPost(ApiUrls.cancelAuthorizeUrl,
                        new NetIncomeCancelEmPowerBean(authoInfo.getAuthoCode(), authoInfo.getGranteeId(), authoInfo.getApplyHouseId()), new RequestCallback<Object>(AuthoComfirmActivity.this) {
                    // onStart and onFinally pair up to show the loading indicator for the request
                    // and hide it again.
                    @Override
                    protected void onStart() {
                        super.onStart();
                        doShowLoading();
                    }

                    @Override
                    protected void onFinally() {
                        super.onFinally();
                        doDismissLoading();
                    }

                    @Override
                    protected void onSuccess(Object data, String message) {
                        super.onSuccess(data, message);
                        ActivityUtils.jumpTo(AuthoComfirmActivity.this, EmpowerActivity.class);
                        finish();
                    }

                    @Override
                    protected void onUnCatchStatus(int statusCode, String statusMessage, String rawData) {
                        super.onUnCatchStatus(statusCode, statusMessage, rawData);
                    }

                });
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_owner_autho_comfirm;
    }

    @Override
    protected int getTitleResId() {
        return R.string.autho_comfirm_titlbar_text;
    }

    @Override
    public void handling() {

    }

    @Override
    public void receiveHandleSuccessEvent(final BusinessEvent event) {
        // Request code 204 maps to message 10002, which opens the success result screen. Request
        // code 202 maps to 10001, which only finishes.
        if (event.getRequestCode() == 204) {
            messageHandler.sendMessage(messageHandler.obtainMessage(10002, event.getMessage()));
        } else if (event.getRequestCode() == 202) {
            messageHandler.sendMessage(messageHandler.obtainMessage(10001, event.getMessage()));
        }
    }

    @Override
    public void receiveHandleFailEvent(BusinessEvent event) {
        // Failures for request code 204 end as message 20001, which opens the failure result
        // screen. Failures for 202 end as 20002, which shows a message dialog.
        if (event.getRequestCode() == 204) {
            if (event.getRequestCode() == 30010) {
                messageHandler.sendMessage(messageHandler.obtainMessage(20001, "确认授权失败"));
            } else {
                messageHandler.sendMessage(messageHandler.obtainMessage(20001, event.getMessage()));
            }

        } else if (event.getRequestCode() == 202) {
            if (event.getRequestCode() == 30010) {
                messageHandler.sendMessage(messageHandler.obtainMessage(20002, "确认授权失败"));
            } else {
                messageHandler.sendMessage(messageHandler.obtainMessage(20002, event.getMessage()));
            }

        }

    }

    private View.OnClickListener authoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // The role string set as the tag in initContent.
            String roleIdStr = (String) v.getTag();
            NetHelper.getInstance().httpPost(ApiUrls.confirmAuthorizeUrl,
                    new NetIncomConfirmAuthorizeBean(authoInfo.getAuthoCode(), authoInfo.getGranteeId(), authoInfo.getApplyHouseId(), roleIdStr), new RequestCallback<Object>(AuthoComfirmActivity.this) {
                @Override
                protected void onStart() {
                    super.onStart();
                    doShowLoading();
                }

                @Override
                protected void onFinally() {
                    super.onFinally();
                    doDismissLoading();
                }

                // Both outcomes open AuthoResultActivity, with the success or the failure action,
                // and both set RESULT_OK. The caller therefore cannot tell them apart by result
                // code alone.
                @Override
                protected void onSuccess(Object data, String message) {
                    super.onSuccess(data, message);
                    ActivityUtils.jumpTo(AuthoComfirmActivity.this, AuthoResultActivity.class, "TD_ACTION_AUTHO_SUCCESS");
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                protected void onUnCatchStatus(int statusCode, String statusMessage, String rawData) {
                    super.onUnCatchStatus(statusCode, statusMessage, rawData);
                    ActivityUtils.jumpTo(AuthoComfirmActivity.this, AuthoResultActivity.class, "TD_ACTION_AUTHO_FAIL");
                    setResult(RESULT_OK);
                    finish();
                }
            });
        }
    };

    /**
     * A Handler built without a Looper binds to the thread that creates the activity, which is the
     * main thread. Messages sent from any thread are therefore handled on the UI thread. Each
     * message dismisses the waiting dialog first.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissWaitingDialog();
            switch (msg.what) {
                case 10001:

                    finish();
                    break;
                case 10002:
                    ActivityUtils.jumpTo(AuthoComfirmActivity.this, AuthoResultActivity.class, "TD_ACTION_AUTHO_SUCCESS");
                    setResult(RESULT_OK);
                    finish();
                    break;

                case 20001:
                    ActivityUtils.jumpTo(AuthoComfirmActivity.this, AuthoResultActivity.class, "TD_ACTION_AUTHO_FAIL");
                    setResult(RESULT_OK);
                    finish();
                    break;

                // 20002 falls through to 20003, so both show msg.obj as a message dialog without
                // finishing.
                case 20002:

                case 20003:
                    ActivityUtils.openMessageDailog(AuthoComfirmActivity.this, (String) msg.obj);
                    break;

            }
        }
    };

}
