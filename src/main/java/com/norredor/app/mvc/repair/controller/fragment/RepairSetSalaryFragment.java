/*
 * Lets the user enter a repair cost for one conversation and submit it, hosted by a
 * RepairDetailsActivity. initView takes the conversation id and a room message from saved state or
 * the createArgs arguments. initData fills the title bar and a sentence built from the room
 * message, and reformats the amount as it is typed. A submit click posts the id and the amount
 * field's text, and on success asks the host to show a result page and sets the activity result to
 * OK. Back, by the button or through onBackPressed, asks the host to hide this fragment.
 */
package com.norredor.app.mvc.repair.controller.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norredor.app.R;
import com.norredor.app.mvc.global.ApiUrls;
import com.norredor.app.mvc.global.GlobalMethods;
import com.norredor.app.mvc.global.controller.base.BaseFragment;
import com.norredor.app.mvc.global.controller.callback.BackPressedCallback;
import com.norredor.app.mvc.global.controller.http.RequestCallback;
import com.norredor.app.mvc.global.controller.utils.ToastUtils;
import com.norredor.app.mvc.main.model.bean.income.NetIncomeSetCostValueBean;
import com.norredor.app.mvc.repair.controller.activity.RepairDetailsActivity;

public class RepairSetSalaryFragment extends BaseFragment implements BackPressedCallback {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tv_submit_blue)
    TextView tvSubmitBlue;
    @BindView(R.id.tv_status_view_middle)
    TextView tvStatusViewMiddle;
    @BindView(R.id.et_input_salary)
    EditText etInputSalary;

    /**
     * The room text is inserted into the repair_house_is_ok message; it stays null when neither
     * arguments nor saved state supply it.
     */
    String roomMsg;
    String conversationId;

    public static Bundle createArgs(String conversationID, String roomMsg) {
        Bundle args = new Bundle();
        args.putString("PUBLIC_STRING_CONVERSATION_ID", conversationID);
        args.putString("PUBLIC_STRING_ROOM_MSG", roomMsg);

        return args;
    }

    public static RepairSetSalaryFragment newInstance(Bundle args) {
        RepairSetSalaryFragment fragment = new RepairSetSalaryFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("PUBLIC_STRING_CONVERSATION_ID", conversationId);
        outState.putString("PUBLIC_STRING_ROOM_MSG", roomMsg);
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_repair_set_salary;
    }

    @Override protected void initView(Bundle savedInstanceState) {
        // Saved state is preferred over the arguments, and the keys match createArgs and
        // onSaveInstanceState.
        if (savedInstanceState != null) {
            conversationId = savedInstanceState.getString("PUBLIC_STRING_CONVERSATION_ID");
            roomMsg = savedInstanceState.getString("PUBLIC_STRING_ROOM_MSG");
        } else if (getArguments() != null) {
            conversationId = getArguments().getString("PUBLIC_STRING_CONVERSATION_ID");
            roomMsg = getArguments().getString("PUBLIC_STRING_ROOM_MSG");
        } else {
            ToastUtils.showToastShort(activity, getString(R.string.error_data));
        }
    }

    @Override protected void initData(View view) {
        tvTitle.setText(R.string.set_repair_salary);
        ivMore.setVisibility(View.GONE);
        ivBack.setVisibility(View.VISIBLE);

        tvStatusViewMiddle.setText(String.format(getString(R.string.repair_house_is_ok), roomMsg));

        // Only afterTextChanged acts; the other two callbacks are required by TextWatcher.
        etInputSalary.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override public void afterTextChanged(Editable s) {
                // An empty field is left as it is, and only non-empty text goes through the money
                // formatting.
                if (!TextUtils.isEmpty(s)) {
                    GlobalMethods.handleOutputForMoney(s, etInputSalary);
                }
            }
        });
    }

    @OnClick({R.id.tv_submit_blue, R.id.iv_back})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_submit_blue: //提交
                // The amount is sent as the field's current text, so whatever handleOutputForMoney
                // left in the field is what gets submitted.
                httpPost(ApiUrls.setConversationRepairCostUrl, new NetIncomeSetCostValueBean(conversationId, etInputSalary.getText().toString()), new RequestCallback<Object>(activity) {
                    @Override protected void onStart() {
                        super.onStart();
                        // The loading view shown here is dismissed in onFinally.
                        doShowLoading();
                    }

                    @Override protected void onSuccess(Object result, String tips) {
                        super.onSuccess(result, tips);
                        // The success text reads the field again at this point, so it shows the
                        // field's text at the time the response arrives.
                        String subtip = String.format(getString(R.string.salary_submit_tips), etInputSalary.getText().toString());
                        if (activity instanceof RepairDetailsActivity) {
                            ((RepairDetailsActivity) activity).displaySubmitSuccessFragment(11, 1, subtip);
                        }
                        // RESULT_OK is set even when the host is not a RepairDetailsActivity.
                        activity.setResult(Activity.RESULT_OK);
                    }

                    @Override protected void onFinally() {
                        super.onFinally();
                        doDismissLoading();
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override public boolean onBackPressed() {
        // The fragment is hidden through the host only when the host is a RepairDetailsActivity,
        // passing false and two empty strings; the method returns false in every case.
        if (activity instanceof RepairDetailsActivity) {
            ((RepairDetailsActivity) activity).displaySetSalaryFragment(false, "", "");
        }
        return false;
    }
}
