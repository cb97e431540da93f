/*
 * Phone-bill recharge page that shows the user's points, takes a phone number, and lets the user
 * pick one price from a three-column grid. It needs a RechargeActivity host: a valid number in the
 * field asks that activity to fetch goods, results come back through updateMsg, the
 * RechargeActivity.RechargeMsgListener callback, and tapping a price cell passes the chosen bill
 * and trimmed number to the activity's handlerFees. updateMsg fills bills through the overridable
 * getBills and attaches PriceAdapter, whose cells register their TextViews by position in a shared
 * map so a tap can select one cell and clear the rest.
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
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norredor.app.R;
import com.norredor.app.mvc.global.GlobalMethods;
import com.norredor.app.mvc.global.controller.adapter.BaseViewHolder;
import com.norredor.app.mvc.global.controller.base.BaseFragment;
import com.norredor.app.mvc.global.controller.utils.RegexUtils;
import com.norredor.app.mvc.global.controller.utils.ToastUtils;
import com.norredor.app.mvc.recharge.controller.activity.RechargeActivity;
import com.norredor.app.mvc.recharge.model.bean.out.OutRechargeProductsListBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 话费充值
 */
public class RechargeHuaFeiFragment extends BaseFragment implements RechargeActivity.RechargeMsgListener {

    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.iv_choose_phone)
    ImageView mIvChoosePhone;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.rc_choose_price)
    RecyclerView mRcChoosePrice;

    private int point;//积分
    private PriceAdapter adapter;
    private OutRechargeProductsListBean productsBean;
    private List<OutRechargeProductsListBean.ProductsListBean.BillBean> bills;
    /**
     * Set to the most recently created holder in onCreateViewHolder; binding and click handling
     * use the holder they are handed, not this field.
     */
    private PriceViewHolder holder;
    /**
     * The bill chosen in the grid, or null after its cell is tapped again.
     */
    private OutRechargeProductsListBean.ProductsListBean.BillBean selectedBill;
    /**
     * Sent with every goods request; it is protected, so a subclass can set it alongside
     * overriding getBills.
     */
    protected int goodsType = 1;
    private int dataIndex = 1;

    @OnClick({R.id.iv_choose_phone})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_choose_phone:
                // The picker opens only when checkPermissionOrRequest returns true.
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
     * 构建一个带参数的Bundle
     */
    public static Bundle createArgs(int point) {
        Bundle args = new Bundle();
        args.putInt("EXTRA_STRING_POINT", point);
        return args;
    }

    /**
     * 初始化一个Fragment实例
     */
    public static RechargeHuaFeiFragment newInstance(Bundle args) {
        RechargeHuaFeiFragment fragment = new RechargeHuaFeiFragment();
        fragment.setArguments(args);
        return fragment;
    }

    //-----------------------------------------生命周期------------------------------

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recharge_hua_fei;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("EXTRA_STRING_POINT", point);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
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
        // Focus goes to the picker icon so the EditText does not take it when the page opens.
        mIvChoosePhone.requestFocus();                                                                  //不要抢占焦点
        mIvChoosePhone.requestFocusFromTouch();
        SpannableString spannableString = buildPointHint(point + "");
        mTvTip.setText(spannableString);
        // The adapter is created here but attached only in updateMsg, after bills has been
        // assigned, so it is not asked for items before that list exists.
        adapter = new PriceAdapter();
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String phoneNumber = mEtPhone.getText().toString();
                // A request goes out only when the number is valid and the host is a
                // RechargeActivity; otherwise the edit is ignored.
                if (RegexUtils.isMobileNO(phoneNumber) && isActivityOfClass(RechargeActivity.class)) {
                    ((RechargeActivity) activity).sendGetGoodsListPost(phoneNumber, goodsType);
                }
            }
        });
        // Unlike RechargeFragment, the stored number is set after the watcher is attached, so a
        // valid stored number sends the first goods request as soon as the page loads.
        String telephone = prefs.getString("PERSON_MESSAGE_STRING_TEL");
        mEtPhone.setText(telephone);
    }

    //处理选择的联系人
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; the contact's _ID is read, then each of its phone numbers is
        // written into the field in turn, so the last one wins and every setText fires the watcher
        // again.
        if (resultCode == activity.RESULT_OK) {
            try {
                ContentResolver reContentResolverol = activity.getContentResolver();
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
                    while (phone.moveToNext()) {
                        String strPhoneNumber = phone.getString(phone.getColumnIndex(
                                ContactsContract.CommonDataKinds.Phone.NUMBER));//电话号码
                        mEtPhone.setText(strPhoneNumber);
                    }
                } finally {
                    phone.close();
                }
            } catch (Exception e) {
                // A null intent or an empty contact cursor throws inside the try and is caught
                // here, leaving the field unchanged or at the last number written.
                e.printStackTrace();
            }
        }
    }

    /**
     * 构造积分提示文本
     */
    private SpannableString buildPointHint(String point) {
        // The text before the points is two chars long, so both spans cover just the digits: point
        // "80" gives index 2 to 4.
        SpannableString ss = new SpannableString("\u4f60\u6709" + point + "\u79ef\u5206\uff0c1\u79ef\u5206=0.01\u5143");//整个字符串
        //设置字符颜色
        ForegroundColorSpan CharacterStyle = new ForegroundColorSpan(Color.RED);
        ss.setSpan(CharacterStyle, 2, point.length() + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //设置字体大小
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.2f);
        ss.setSpan(sizeSpan, 2, point.length() + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds this fragment's @BindView fields and @OnClick method to the view that the base
        // class returns.
        ButterKnife.bind(this, view);
        return view;
    }

    //面额适配器
    class PriceAdapter extends RecyclerView.Adapter<PriceViewHolder> {

        /**
         * Maps adapter position to the TextView last bound there; selection is set and cleared
         * through these entries, not through the adapter.
         */
        private Map<Integer, TextView> holders = new HashMap<>();

        @Override
        public PriceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            holder = new PriceViewHolder(parent);
            return holder;
        }

        public void clearData() {
            // Deselects the cells stored under positions 0 to size minus 1; selectedBill is left
            // as it is.
            for (int i = 0; i < holders.size(); i++) {
                holders.get(i).setSelected(false);
            }
        }

        @Override
        public void onBindViewHolder(final PriceViewHolder holder, final int position) {
            // setData registers this cell under its position before the click listener below reads
            // the map.
            holder.setData(bills.get(position), position, holders);
            holder.nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a selected cell deselects it and clears selectedBill without calling
                    // the activity.
                    if (holder.nameView.isSelected()) {//已选中,取消选中
                        selectedBill = null;
                        holders.get(holder.nameView.getTag()).setSelected(false);
                    } else {//未选中,选中当前项
                        // Otherwise every stored position is visited: the cell whose tag matches
                        // this one is selected and reported to handlerFees with the trimmed
                        // number, and all others are cleared. With cells 0 to 2 and cell 1
                        // selected, tapping cell 2 clears 0 and 1 and selects 2.
                        for (int i = 0; i < holders.size(); i++) {
                            if (holders.get(i).getTag() != null) {
                                if (holders.get(i).getTag() == holder.nameView.getTag()) {//选中
                                    holders.get(i).setSelected(true);
                                    selectedBill = bills.get(position);
                                    if (isActivityOfClass(RechargeActivity.class)) {
                                        ((RechargeActivity) activity).handlerFees(selectedBill, mEtPhone.getText().toString().trim());
                                    }
                                } else {//取消选中
                                    holders.get(i).setSelected(false);
                                }
                            } else {//取消选中
                                holders.get(i).setSelected(false);
                            }
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return bills.size();
        }
    }

    @Override
    public void updateMsg(OutRechargeProductsListBean productsBean) {
        // Each update replaces the stored bean and bills, recomputes the list's layout params from
        // the bill count, installs a new three-column GridLayoutManager and re-attaches the same
        // adapter; selectedBill is not cleared here.
        this.productsBean = productsBean;
        bills = getBills(this.productsBean.getProductsList());
        mRcChoosePrice.setLayoutParams(GlobalMethods.getRcLayoutParam(60, 3, 12, bills.size(), activity));
        GridLayoutManager mLayoutManager = new GridLayoutManager(activity, 3);
        mRcChoosePrice.setLayoutManager(mLayoutManager);
        mRcChoosePrice.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * 取本页展示的面额列表，话费页为bill
     */
    protected List<OutRechargeProductsListBean.ProductsListBean.BillBean> getBills(OutRechargeProductsListBean.ProductsListBean products) {
        // Hook choosing which list in the product response feeds the grid; this class returns the
        // bill list.
        return products.getBill();
    }

    //面额单元格
    class PriceViewHolder extends BaseViewHolder<OutRechargeProductsListBean.ProductsListBean.BillBean> {

        private TextView nameView;
        private LinearLayout contentView;

        public PriceViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_text_gride_recyler_view);
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            nameView = (TextView) findViewById(R.id.tv_name);
            contentView = (LinearLayout) findViewById(R.id.ll_content);
        }

        //@param holders 持久存储选中box
        public void setData(OutRechargeProductsListBean.ProductsListBean.BillBean bean, int position, Map holders) {
            super.setData(bean);
            nameView.setText(String.format(activity.getString(R.string.yuan_format_no_point), bean.getGoodsPrice()));
            nameView.setTag(position);
            holders.put(position, nameView);
        }

        @Override
        public void onItemViewClick(OutRechargeProductsListBean.ProductsListBean.BillBean bean) {
            super.onItemViewClick(bean);
        }

    }
}
