/*
 * Recharge screen that shows the user's points, takes a phone number, and posts a product-list
 * request whenever the field holds a number that RegexUtils.isMobileNO accepts. The points value
 * comes in through createArgs and newInstance, is restored in initView and saved in
 * onSaveInstanceState under one shared key, and is rendered by buildPointHint in initData. The
 * tv_phone and tv_net tabs set phoneType, which the text watcher passes to requestProducts. The
 * contact picker feeds onActivityResult, which writes the chosen number into the same field and so
 * triggers the same watcher.
 */
package com.norredor.app.mvc.recharge.controller.fragment;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norredor.app.R;
import com.norredor.app.mvc.global.ApiUrls;
import com.norredor.app.mvc.global.controller.base.BaseFragment;
import com.norredor.app.mvc.global.controller.http.RequestCallback;
import com.norredor.app.mvc.global.controller.utils.RegexUtils;
import com.norredor.app.mvc.global.controller.utils.ToastUtils;
import com.norredor.app.mvc.recharge.model.bean.income.NetIncomeRechargeMsgBean;
import com.norredor.app.mvc.recharge.model.bean.out.OutRechargeProductsListBean;

/**
 * 充值
 */
public class RechargeFragment extends BaseFragment {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.iv_red_packet_ad_top)
    ImageView mIvRedPacketAdTop;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_net)
    TextView mTvNet;
    @BindView(R.id.ll_phone_fee)
    LinearLayout mLlPhoneFee;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.iv_choose_phone)
    ImageView mIvChoosePhone;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.gv_mobile_net)
    GridView mGvMobileNet;
    @BindView(R.id.lv_mobile_goods)
    ListView mLvMobileGoods;

    private int point;//积分

    /**
     * Each tab toggles itself and then sets the other to the opposite state, so exactly one of
     * tv_phone and tv_net is selected after any tab click; clicking the selected tab hands the
     * selection to the other one.
     */
    @OnClick({R.id.tv_phone, R.id.tv_net, R.id.iv_choose_phone})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_phone:
                mTvPhone.setSelected(!mTvPhone.isSelected());
                mTvNet.setSelected(mTvPhone.isSelected() ? false : true);
                updatePhoneType();
                break;
            case R.id.tv_net:
                mTvNet.setSelected(!mTvNet.isSelected());
                mTvPhone.setSelected(mTvNet.isSelected() ? false : true);
                updatePhoneType();
                break;
            case R.id.iv_choose_phone:
                // The picker opens only when checkPermissionOrRequest returns true; request code 1
                // goes to that check and 0 to startActivityForResult.
                if (checkPermissionOrRequest(Manifest.permission.READ_CONTACTS, 1)) {
                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(intent, 0);//跳到系统联系人中
                }
                break;
            default:
                break;
        }
    }

    /**
     * Product category sent with each request: 1 while tv_phone is selected, 2 otherwise. It is
     * read only when the phone text changes, so switching tabs alone sends no new request.
     */
    private int phoneType = 1;

    /**
     * 更新手机号类型
     */
    private void updatePhoneType() {
        if (mTvPhone.isSelected()) {//手机充值为1,流量充值为2
            phoneType = 1;
        } else {
            phoneType = 2;
        }
    }

    /**
     * 构建一个带参数的Bundle
     */
    public static Bundle createArgs(int point) {
        // This key must match the one read in initView and written in onSaveInstanceState.
        Bundle args = new Bundle();
        args.putInt("EXTRA_STRING_POINT", point);
        return args;
    }

    /**
     * 初始化一个Fragment实例
     */
    public static RechargeFragment newInstance(Bundle args) {
        RechargeFragment fragment = new RechargeFragment();
        // Keeping the value in the arguments lets it survive the framework recreating the fragment
        // through its no-argument constructor.
        fragment.setArguments(args);
        return fragment;
    }

    //-----------------------------------------生命周期------------------------------

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recharge;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("EXTRA_STRING_POINT", point);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Saved state is checked before the arguments; if neither exists a toast is shown and
        // point keeps its default of 0.
        if (savedInstanceState != null) {//不为空,取上次状态
            point = savedInstanceState.getInt("EXTRA_STRING_POINT");
        } else if (getArguments() != null) {//初始化,取传入参数
            point = getArguments().getInt("EXTRA_STRING_POINT");
        } else {
            ToastUtils.showToastShort(activity, getString(R.string.error_data));
        }
    }

    @Override
    protected void initData(View rootView) {
        // Only tv_phone is marked selected, matching phoneType's starting value of 1; tv_net stays
        // unselected until a tab is clicked.
        mTvPhone.setSelected(true);
        String telephone = prefs.getString("PERSON_MESSAGE_STRING_TEL");
        // The stored number is set before the watcher is added, so it does not send a product
        // request by itself; only later edits do.
        mEtPhone.setText(telephone);
        SpannableString spannableString = buildPointHint(point + "");
        mTvTip.setText(spannableString);
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit re-reads the whole field and posts a new request each time the full
                // text passes RegexUtils.isMobileNO; edits that leave it invalid send nothing.
                String phoneNumber = mEtPhone.getText().toString();
                if (RegexUtils.isMobileNO(phoneNumber)) {
                    requestProducts(phoneNumber, Integer.toString(phoneType));
                }
            }
        });
    }

    //请求产品列表
    private void requestProducts(String phoneNumber, String phoneType) {
        // The only caller passes Integer.toString of the int field, so parsing it back cannot fail
        // here.
        NetIncomeRechargeMsgBean incomeMsgBean = new NetIncomeRechargeMsgBean(phoneNumber, Integer.parseInt(phoneType));
        httpPost(ApiUrls.rechargeProductsListUrl, incomeMsgBean, new RequestCallback<OutRechargeProductsListBean>(activity) {
            @Override
            protected void onSuccess(OutRechargeProductsListBean bean, String message) {
                handleProducts(bean, message);
            }

            @Override
            protected void onStart() {
                super.onStart();
                // The loading indicator shown when the request starts is dismissed in onFinally.
                doShowLoading();
            }

            @Override
            protected void onFinally() {
                super.onFinally();
                doDismissLoading();
            }

            //处理返回的商品列表
            protected void handleProducts(OutRechargeProductsListBean bean, String message) {
                super.onSuccess(bean, message);
                bean.getPhoneType();//电信类型
            }
        });
    }

    //处理选择的联系人
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == activity.RESULT_OK) {
            try {
                ContentResolver reContentResolverol = activity.getContentResolver();
                // The picked contact URI is queried once for its _ID, then the phone table is
                // queried for every number stored under that CONTACT_ID.
                Uri contactData = data.getData();
                Cursor cursor = activity.managedQuery(contactData, null, null, null, null);
                cursor.moveToFirst();
                String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));//取得联系人ID
                //取得电话号码
                Cursor phone = reContentResolverol.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                        new String[]{String.valueOf(contactId)},
                        null);
                try {
                    // Each number found is written into the field in turn, so the last row wins,
                    // and each setText fires the watcher, which may post one request per valid
                    // number.
                    while (phone.moveToNext()) {
                        String strPhoneNumber = phone.getString(
                                phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));//电话号码
                        mEtPhone.setText(strPhoneNumber);
                    }
                } finally {
                    phone.close();
                }
            } catch (Exception e) {
                // A null intent or an empty contact cursor throws inside the try and ends up here,
                // leaving the field unchanged or at the last number written.
                e.printStackTrace();
            }
        }
    }

    /**
     * 构造积分提示文本
     */
    private SpannableString buildPointHint(String point) {
        // The text before the points is two chars long, so both spans cover exactly the digits:
        // for point "250" they run from index 2 to 5 (2 plus length 3), coloring those digits red
        // and scaling them to 1.2 times.
        SpannableString ss = new SpannableString("\u4f60\u6709" + point + "\u79ef\u5206\uff0c1\u79ef\u5206=0.01\u5143");//整个字符串
        //设置字符颜色
        ForegroundColorSpan CharacterStyle = new ForegroundColorSpan(Color.RED);
        ss.setSpan(CharacterStyle, 2, point.length() + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //设置字体大小
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.2f);
        ss.setSpan(sizeSpan, 2, point.length() + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }

}
