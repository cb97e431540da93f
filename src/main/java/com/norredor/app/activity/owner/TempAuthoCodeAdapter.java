/*
 * Adapts a list of temporary authorization code beans into rows showing the house name and code,
 * each with a copy button. Rows reuse their views through a view holder kept in the row tag. The
 * copy listener is attached once per inflated row and reads the current bean from the button's
 * tag, which getView resets on every bind. The constructor keeps the caller's list reference, so
 * changes to that list appear after notifyDataSetChanged.
 */
package com.norredor.app.activity.owner;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norredor.app.R;
import com.norredor.app.mvc.global.GlobalMethods;
import com.norredor.app.mvc.main.model.bean.out.NetOutGetTempAuthCodeListBean;
import com.norredor.app.utils.ActivityUtils;

import java.util.List;

public class TempAuthoCodeAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<NetOutGetTempAuthCodeListBean.TmpAuthoCodeListBean> authoCodes;

    public TempAuthoCodeAdapter(Activity activity, List<NetOutGetTempAuthCodeListBean.TmpAuthoCodeListBean> authoCodes) {
        this.context = activity;
        this.inflater = LayoutInflater.from(activity);
        this.authoCodes = authoCodes;
    }

    @Override
    public int getCount() {
        // Requires the list passed to the constructor to be non-null.
        return authoCodes.size();
    }

    @Override
    public Object getItem(int position) {
        return authoCodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TempAuthoCodeViewHolder holder;
        if (convertView == null) {
            holder = new TempAuthoCodeViewHolder();
            convertView = inflater.inflate(R.layout.list_tmpauthocode, null);
            holder.doorNameText = (TextView) convertView.findViewById(R.id.tv_door_name);
            holder.codeText = (TextView) convertView.findViewById(R.id.tv_tmp_autho_code);
            holder.copyButton = convertView.findViewById(R.id.tv_copy);
            // Set only when a row is first inflated; the bean comes from the tag at click time. If
            // the tag is null, nothing is copied and no dialog opens.
            holder.copyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NetOutGetTempAuthCodeListBean.TmpAuthoCodeListBean authoCode = (NetOutGetTempAuthCodeListBean.TmpAuthoCodeListBean) v.getTag();
                    if (authoCode != null) {
                        GlobalMethods.copyTextToClipboard(context, authoCode.getTmpAuthoCode());
                        ActivityUtils.openMessageDailog(context, "复制成功");
                    }
                }
            });
            convertView.setTag(holder);
        } else {
            holder = (TempAuthoCodeViewHolder) convertView.getTag();
        }

        NetOutGetTempAuthCodeListBean.TmpAuthoCodeListBean item = authoCodes.get(position);
        // The ":" and "#" suffixes are only for display. For a code "1234" the row shows "1234#",
        // but the copy button puts "1234" on the clipboard.
        holder.doorNameText.setText(item.getHouseName() + ":");
        holder.codeText.setText(item.getTmpAuthoCode() + "#");
        // Reset on each bind so a recycled row copies the code it currently shows.
        holder.copyButton.setTag(item);

        return convertView;
    }

    private final class TempAuthoCodeViewHolder {
        TextView doorNameText;
        TextView codeText;
        View copyButton;
    }
}
