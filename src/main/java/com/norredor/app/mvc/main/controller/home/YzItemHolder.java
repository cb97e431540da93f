/*
 * Binds one home grid entry as a title over an icon and routes a click, by the entry's numeric id,
 * either to a screen or to an action on MainActivity. setData picks the entry's own icon. For id
 * 2, it swaps in a red packet icon while the stored unopened count is above zero. onItemViewClick
 * dispatches on the same id. Ids 0 to 8 each have one target, and any other id does nothing.
 */
package com.norredor.app.mvc.main.controller.home;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norredor.app.R;
import com.norredor.app.activity.owner.AlertAddActivity;
import com.norredor.app.mvc.charge.controller.activity.ChargeActivity;
import com.norredor.app.mvc.empower.controller.activity.EmpowerActivity;
import com.norredor.app.mvc.global.GlobalMethods;
import com.norredor.app.mvc.global.controller.adapter.BaseViewHolder;
import com.norredor.app.mvc.global.controller.utils.SharedPrefs;
import com.norredor.app.mvc.main.controller.activity.MainActivity;
import com.norredor.app.mvc.main.controller.activity.NoticeListActivity;
import com.norredor.app.mvc.main.model.bean.other.PageItemListEntity;
import com.norredor.app.mvc.nearby.controller.activity.NearbyHomeActivity;
import com.norredor.app.mvc.repair.controller.activity.RepairListActivity;

public class YzItemHolder extends BaseViewHolder<PageItemListEntity> {

    private TextView titleView;
    /**
     * This is fetched on the first bind rather than in onInitializeView, then reused for later
     * binds of the same holder.
     */
    private SharedPrefs preferences;
    public YzItemHolder(ViewGroup parent) {
        super(parent, R.layout.view_item_home_content_yz);
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        titleView = findViewById(R.id.tv_item);
    }

    @Override
    public void onItemViewClick(PageItemListEntity pageItemListEntity) {
        super.onItemViewClick(pageItemListEntity);
        // Ids 0, 1, 3, 5, 7 and 8 open an activity through GlobalMethods.jumpToActivity. Ids 2, 4
        // and 6 call a MainActivity method and are ignored when the context is any other activity.
        switch (pageItemListEntity.getId()) {
            case 0:
                //公告打开列表
                GlobalMethods.jumpToActivity(itemView.getContext(), NoticeListActivity.class);
                break;
            case 1:
                //维修单打开列表
                GlobalMethods.jumpToActivity(itemView.getContext(), RepairListActivity.class);
                break;
            case 2:
                //跳转红包活动
                if (itemView.getContext() instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) itemView.getContext();
                    mainActivity.handlerRedPacketEvent();
                }
                break;
            case 3:
                //跳转去缴费
                GlobalMethods.jumpToActivity(itemView.getContext(), ChargeActivity.class);
                break;
            case 4:
                //跳转话费充值
                if (itemView.getContext() instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) itemView.getContext();
                    mainActivity.handlerPhoneRechargeEvent();
                }
                break;
            case 5:
                //跳转授权
                GlobalMethods.jumpToActivity(itemView.getContext(), EmpowerActivity.class);
                break;
            case 6:
                //获取授权码
                if (itemView.getContext() instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) itemView.getContext();
                    mainActivity.sendGetAuthCodePost();
                }
                break;
            case 7:
                //跳转报警助手
                GlobalMethods.jumpToActivity(itemView.getContext(), AlertAddActivity.class);
                break;
            case 8:
                //跳转周边
                GlobalMethods.jumpToActivity(itemView.getContext(), NearbyHomeActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void setData(PageItemListEntity pageItemListEntity) {
        super.setData(pageItemListEntity);
        titleView.setText(pageItemListEntity.getName());

        if (preferences == null) {
            preferences = SharedPrefs.getInstance(itemView.getContext());
        }

        // The drawable id comes from the entry, and for id 2 it may be replaced below. For
        // example, a stored count of 1 shows icon_owner_redpacket, while a count of 0 keeps the
        // entry's own icon.
        Drawable drawable = itemView.getContext().getResources().getDrawable(pageItemListEntity.getDrawable());
        // Only id 2 consults the stored count, so other entries never change their icon.
        if (pageItemListEntity.getId() == 2 && preferences.getInt("KEY_STRING_HAS_RED_PACKET_NO_OPEN_COUNT") > 0) {
            drawable = itemView.getContext().getResources().getDrawable(R.drawable.icon_owner_redpacket);
        }
        // setCompoundDrawables draws with the drawable's bounds, so they are set from its minimum
        // size; without this the icon would be drawn at zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        titleView.setCompoundDrawables(null, drawable, null, null);
    }
}
