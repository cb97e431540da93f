/*
 * Contact picker backed by one list, contacts, which ContactsAdapter reads directly by position.
 * initView seeds the list with the caller's current contact; initData builds the list screen and,
 * once READ_CONTACTS is granted, loadPhoneContacts appends phone rows and notifies the adapter.
 * initView must run before initData and before any permission result, since both read the list it
 * creates. A row tap or back goes through showChooseContact to the host.
 */
package com.norredor.app.mvc.main.controller.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norredor.app.R;
import com.norredor.app.mvc.global.controller.adapter.BaseViewHolder;
import com.norredor.app.mvc.global.controller.base.BaseFragment;
import com.norredor.app.mvc.global.controller.callback.BackPressedCallback;
import com.norredor.app.mvc.global.controller.callback.FragmentNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择联系人：第一行是当前联系人（EXTRA_STRING_USER_NAME / EXTRA_STRING_MOBILE），其后是通讯录里的号码。
 * 选中后通过 FragmentNavigator.displayContactsFragment(false, 姓名, 电话) 交回宿主；返回时交回空串。
 */
public class ChooseContactsFragment extends BaseFragment implements BackPressedCallback {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.item_recycler_view)
    RecyclerView mItemRecyclerView;

    /**
     * 每项为 {姓名, 电话}
     */
    private List<String[]> contacts;
    /**
     * Set in initData; loadPhoneContacts notifies it after appending rows.
     */
    private ContactsAdapter adapter;

    public static Bundle createArgs(String userName, String mobile) {
        Bundle args = new Bundle();
        args.putString("EXTRA_STRING_USER_NAME", userName);
        args.putString("EXTRA_STRING_MOBILE", mobile);
        return args;
    }

    public static ChooseContactsFragment newInstance(Bundle args) {
        ChooseContactsFragment fragment = new ChooseContactsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recyclerview;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The list is created here, so the adapter and loadPhoneContacts always have a list to
        // read, even when no arguments are given.
        contacts = new ArrayList<>();
        if (getArguments() != null) {
            String userName = getArguments().getString("EXTRA_STRING_USER_NAME");
            String mobile = getArguments().getString("EXTRA_STRING_MOBILE");
            // Both values are needed; a contact with only a name or only a mobile is not added.
            if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(mobile)) {
                contacts.add(new String[]{userName, mobile});
            }
        }
    }

    @Override
    protected void initData(View rootView) {
        mTvTitle.setText(R.string.please_choose_contact);
        mIvMore.setVisibility(View.GONE);
        adapter = new ContactsAdapter();
        mItemRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        mItemRecyclerView.setBackgroundResource(R.color.white);
        mItemRecyclerView.setAdapter(adapter);
        //有通讯录权限时直接读取，否则先申请
        if (checkPermissionOrRequest(Manifest.permission.READ_CONTACTS, 1)) {
            // Already granted: load now. Otherwise the request goes out and loading waits for
            // onRequestPermissionsResult.
            loadPhoneContacts();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 matches the one used in initData; a denial leaves only the seeded
        // current-contact row.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadPhoneContacts();
        }
    }

    /**
     * 读取通讯录中的姓名和电话
     */
    private void loadPhoneContacts() {
        // The projection puts the name in column 0 and the number in column 1, sorted by display
        // name. A contact with several numbers gives one row per number.
        Cursor cursor = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
        // query can return null; then only the adapter is refreshed.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String number = cursor.getString(1);
                // Rows with an empty number are skipped.
                if (!TextUtils.isEmpty(number)) {
                    //去掉号码中的空格和横线
                    contacts.add(new String[]{cursor.getString(0), number.replaceAll("[\\s-]", "")});
                }
            }
            // The cursor is closed once every row has been read.
            cursor.close();
        }
        // The adapter reads contacts directly, so it must be told the list grew.
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.iv_back})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        //未选择联系人，直接返回
        showChooseContact("", "");
        // Always handled here, so the host does not also process back.
        return true;
    }

    private void showChooseContact(String name, String mobile) {
        // Only a FragmentNavigator host gets the result; any other host gets nothing.
        if (activity instanceof FragmentNavigator) {
            ((FragmentNavigator) activity).displayContactsFragment(false, name, mobile);
        }
    }

    /**
     * Holder for one {name, number} row, inflated from view_item_choose_room_id.
     */
    public class ContactViewHolder extends BaseViewHolder<String[]> {
        private TextView contactView;

        public ContactViewHolder(ViewGroup parent) {
            super(parent, R.layout.view_item_choose_room_id);
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            contactView = (TextView) findViewById(R.id.tv_person_msg);
        }

        @Override
        public void setData(String[] data) {
            super.setData(data);
            // Shows the name, two spaces, then the number.
            contactView.setText(data[0] + "  " + data[1]);
        }

        @Override
        public void onItemViewClick(String[] data) {
            super.onItemViewClick(data);
            // Hands the tapped row's name and number back to the host.
            showChooseContact(data[0], data[1]);
        }
    }

    /**
     * Reads the fragment's contacts list itself rather than a copy, so rows appended later show
     * after a notify.
     */
    private class ContactsAdapter extends RecyclerView.Adapter<ContactViewHolder> {
        @Override
        public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ContactViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(ContactViewHolder holder, int position) {
            // The position indexes contacts directly, so row 0 is the seeded current contact when
            // one was given.
            holder.setData(contacts.get(position));
        }

        @Override
        public int getItemCount() {
            return contacts.size();
        }
    }
}
