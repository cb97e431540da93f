/*
 * Shows a list of temporary authorization codes through TempAuthoCodeAdapter, with a confirm
 * button. setData only stores the list, and initContent builds the adapter from whatever list is
 * held at that moment. A list passed to setData afterwards is therefore not handed to the adapter.
 */
package com.norredor.app.mvc.global.view;

import android.app.Activity;
import android.view.Window;
import android.widget.ListView;

import com.norredor.app.R;
import com.norredor.app.activity.dialog.BaseDialog;
import com.norredor.app.activity.owner.TempAuthoCodeAdapter;
import com.norredor.app.mvc.main.model.bean.out.NetOutGetTempAuthCodeListBean;

import java.util.List;

public class TmpAuthCodeDialog extends BaseDialog {

    private Activity activity2;
    private List<NetOutGetTempAuthCodeListBean.TmpAuthoCodeListBean> authCodes;

    public TmpAuthCodeDialog(Activity activity) {
        super(activity, R.style.TDDefaultDialog);
        activity2 = activity;
    }

    public void setData(List<NetOutGetTempAuthCodeListBean.TmpAuthoCodeListBean> authCodes) {
        this.authCodes = authCodes;
    }

    @Override
    protected Window initWindow() {
        return null;
    }

    @Override
    protected void initContent() {
        setContentView(R.layout.dialog_owner_tmpauthocode);
        ListView listView = (ListView) findViewById(R.id.list_tmpauthocode);
        // The stored activity is the adapter's context.
        TempAuthoCodeAdapter authoCodeAdapter = new TempAuthoCodeAdapter(activity2, authCodes);
        listView.setAdapter(authoCodeAdapter);
        // The confirm button uses the listener that BaseDialog supplies through getClickListener.
        findViewById(R.id.btn_tmpauthocode_comfirm).setOnClickListener(getClickListener());
    }

}
