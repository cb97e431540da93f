/*
 * Handles JPush broadcasts by dispatching on the intent action. Each call first reloads login
 * state and role from SharedPrefs. Custom messages go to processCustomMessage: the message is
 * HTML-decoded, parsed into a TDWebNotice and a JpushReceiverBean, and then, by command, it opens
 * an alert or authorization screen, shows a toast and posts EventBus events, or raises a local
 * notification. A received notification's ID is stored in a static list. When a notification is
 * opened, a stored ID is removed and processOpenJpushNotify fetches repair details and opens
 * RepairDetailsActivity; an unstored ID goes to processOpenNotify, which opens MainActivity only
 * for ID 3001.
 */
package com.norredor.app.core.notice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.norredor.app.activity.owner.AlertDetailActivity;
import com.norredor.app.activity.owner.AuthoComfirmActivity;
import com.norredor.app.mvc.empower.model.bean.other.EmpowerMsgEvent;
import com.norredor.app.mvc.global.GlobalMethods;
import com.norredor.app.mvc.global.controller.http.RequestCallback;
import com.norredor.app.mvc.global.controller.utils.LogUtils;
import com.norredor.app.mvc.global.controller.utils.SharedPrefs;
import com.norredor.app.mvc.global.controller.utils.ToastUtils;
import com.norredor.app.mvc.global.model.bean.net.NetHelper;
import com.norredor.app.mvc.global.model.bean.other.JpushReceiverBean;
import com.norredor.app.mvc.main.controller.activity.MainActivity;
import com.norredor.app.mvc.main.model.bean.other.CommunityMsgEvent;
import com.norredor.app.mvc.repair.controller.activity.RepairDetailsActivity;
import com.norredor.app.mvc.repair.model.bean.income.NetIncomeRepairDetailsBean;
import com.norredor.app.mvc.repair.model.bean.out.OutRepairDetailsBean;
import com.norredor.app.utils.AppUtils;
import com.norredor.app.utils.HtmlUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JPush 自定义接收器
 */
public class TDWebNoticeReceiver extends BroadcastReceiver {
  private static final String TAG = "morgan" + TDWebNoticeReceiver.class.getSimpleName() + ":JPush:";
  /**
   * Static, so an ID added in the received branch is still present when the later opened broadcast
   * arrives, for as long as the process lives. The list allows duplicates.
   */
  private static final ArrayList<Integer> mNotifyList = new ArrayList<Integer>();
  /**
   * preferences, roleId and isLogined are refreshed at the top of every onReceive. The helper
   * methods read them later in the same call, and roleId selects the repair-detail URL.
   */
  private SharedPrefs preferences;
  private int roleId;
  private boolean isLogined;

  @Override
  public void onReceive(Context context, Intent intent) {
    Bundle bundle = intent.getExtras();
    preferences = SharedPrefs.getInstance(context);
    roleId = preferences.getInt("PUBLIC_STRING_ROLE_ID");
    isLogined = preferences.getBoolean("PUBLIC_KEY_STRING_IS_LOGINED");
    LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_MORGAN", "TDWebNoticeReceiver(onReceive<51>):jpush 当前的意图" + intent.getAction());
    if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
      String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
      Log.d(TAG, "[TDWebNoticeReceiver] 接收Registration Id : " + regId);

    } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
      Log.d(TAG, "[TDWebNoticeReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
      processCustomMessage(context, intent);

    } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
      Log.d(TAG, "[TDWebNoticeReceiver] 接收到推送下来的通知");
      int notifyId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
      Log.d(TAG, "[TDWebNoticeReceiver] 接收到推送下来的通知的ID: " + notifyId);
      // Recording the ID is what later routes the opened event to processOpenJpushNotify instead
      // of processOpenNotify. An ID received twice is stored twice.
      mNotifyList.add(notifyId);
    } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
      Log.d(TAG, "[TDWebNoticeReceiver] 用户点击打开了通知");
      int notifyId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
      // Only IDs recorded in the received branch take the repair-detail path. Any other ID falls
      // through to processOpenNotify.
      if (mNotifyList.contains(notifyId)) {
        // Boxing makes remove(Object) remove by value. With an int, remove(int) would remove by
        // index: for the list [7, 5] and ID 5 it would throw IndexOutOfBoundsException instead of
        // removing the 5. Only the first copy is removed.
        mNotifyList.remove(new Integer(notifyId));
        // In the background, MainActivity is started first with the original extras.
        // processOpenJpushNotify below still runs in both cases.
        if (GlobalMethods.isBackground(context)) {
          LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_MORGAN", "TDWebNoticeReceiver(onReceive<84>):后台启动");
          //打开自定义的Activity
          Intent i = new Intent();
          i.setClass(context, MainActivity.class);
          // A receiver's Context is not an activity, so starting an activity from it needs
          // FLAG_ACTIVITY_NEW_TASK.
          i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          i.setAction("TD_ACTION_WEB_NOTICE");
          i.putExtras(bundle);
          context.startActivity(i);

        }
        processOpenJpushNotify(context, intent);
      } else {
        LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_MORGAN", "TDWebNoticeReceiver(onReceive<74>):其它");
        processOpenNotify(context, intent);
      }

    } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
      Log.d(TAG, "[TDWebNoticeReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

    } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
      // Defaults to false when the extra is absent.
      boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
      Log.w(TAG, "[TDWebNoticeReceiver]" + intent.getAction() + " connected state change to "
          + connected);
    } else {
      Log.d(TAG, "[TDWebNoticeReceiver] Unhandled intent - " + intent.getAction());
    }
  }

  /**
   * 判断具体消息
   */
  private void processCustomMessage(Context context, Intent intent) {
    String extra = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
    LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_MORGAN", "TDWebNoticeReceiver(processCustomMessage<116>):推送过来的自定义消息" + extra);
    // The decoded text feeds both TDWebNotice and JpushReceiverBean below.
    String decRes = HtmlUtils.htmlDecode(extra);
    JSONObject result = null;
    try {
      // Text that is not valid JSON leaves result null, which ends processing at the null check
      // below.
      result = new JSONObject(decRes);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    TDWebNotice webNotice = null;
    // An empty object {} also produces no notice.
    if (result != null && result.length() > 0) {
      webNotice = TDWebNotice.createInstance(result);
    }

    if (webNotice == null) {
      Log.w(TAG, "the web notice is null");
      return;
    }

    JpushReceiverBean jpushReceiverBean = null;
    try {
      // The same decoded text is parsed again with fastjson. The two authorization branches read
      // the command and code from this bean. The alert, red packet and point branches read the
      // command from webNotice. Either parse failing stops processing before any branch runs.
      jpushReceiverBean = JSON.parseObject(decRes, JpushReceiverBean.class);
    } catch (Exception e) {
      e.printStackTrace();
    }

    if (null == jpushReceiverBean) {
      LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_MORGAN", "TDWebNoticeReceiver(processCustomMessage<138>):jpush data is wrong");
      return;
    }
    // Branches are tried in order and the first match wins. Each branch that acts does so only
    // when logged in; otherwise the message is dropped silently.
    if (TDWebNotice.CMD_ALERT_MSG.equals(webNotice.getCommand())) {
      if (isLogined) {
        Intent i = new Intent(context, AlertDetailActivity.class);
        Bundle data = new Bundle();
        // Sent inside a nested Bundle stored under "data". TDWebNotice's writeToParcel and CREATOR
        // carry its data as JSON text.
        data.putParcelable("webNotice", webNotice);
        i.putExtra("data", data);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setAction("TD_ACTION_WEB_NOTICE");
        context.startActivity(i);
      }
    } else if (TDWebNotice.CMD_COMFROM_AUTHO.equals(jpushReceiverBean.getRcommand())) {//业委会确认授权（客户的授权操作确认）
      if (isLogined) {
        //打开自定义的Activity
        Intent i = new Intent();
        i.setClass(context, AuthoComfirmActivity.class);
        i.putExtra("EXTRA_SER_DATA", jpushReceiverBean);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setAction("TD_ACTION_WEB_NOTICE");
        // The event is posted before the activity is started, so existing subscribers hear about
        // it first.
        EventBus.getDefault().post(
                new EmpowerMsgEvent(1));
        context.startActivity(i);
      }
    } else if (TDWebNotice.CMD_AUTHO_RESULT.equals(jpushReceiverBean.getRcommand())) {//业委会授权审核结果（审核通过或拒绝）
      if (isLogined) {
        // Code 10000 means approved, and both events are posted so that their listeners can
        // refresh. Any other code only shows the refusal toast.
        if (jpushReceiverBean.getRcode() == 10000) {
          ToastUtils.showToastShort(context, "你已被业主授权，请去选择被授权的社区");
          EventBus.getDefault().post(
                  new EmpowerMsgEvent(1));
          EventBus.getDefault().post(
                  new CommunityMsgEvent(1));
        } else {
          ToastUtils.showToastShort(context, "授权失败，你被业主拒绝");
        }
      }
    } else if (TDWebNotice.CMD_ACTIVITY_RED_PACKET_MSG.equals(webNotice.getCommand())) {
      // 红包消息不做处理
    } else if (TDWebNotice.CMD_ACT_POINT_MSG.equals(webNotice.getCommand())) {
      if (isLogined) {
        // Raises a local notification whose text is the notice's message.
        AppUtils.pushJpushMessageNotification(context, 3002L,
                "触点生活积分调整提醒", webNotice.getMessage());
      }
    }
  }

  /**
   * 启动Activity
   */
  private void processOpenNotify(Context context, Intent intent) {
    Bundle bundle = intent.getExtras();
    // The same ID key the opened branch in onReceive reads.
    int notifyId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
    // Any other unrecorded ID is ignored.
    if (notifyId == 3001) {
      //打开自定义的Activity
      Intent i = new Intent();
      i.setClass(context, MainActivity.class);
      i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      i.setAction("TD_ACTION_WEB_NOTICE");
      i.putExtras(bundle);
      context.startActivity(i);
    }
  }

  /**
   * 判断具体消息
   */
  private void processOpenJpushNotify(Context context, Intent intent) {
    Bundle  bundle = intent.getExtras();
    String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
    LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_MORGAN", "TDWebNoticeReceiver(processOpenJpushNotify<180>):维修推送："+ extra);
    // Decoded and parsed the same way as in processCustomMessage. Invalid or empty JSON ends
    // processing at the null check.
    String decRes = HtmlUtils.htmlDecode(extra);
    JSONObject result = null;
    try {
      result = new JSONObject(decRes);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    TDWebNotice webNotice = null;
    if (result != null && result.length() > 0) {
      webNotice = TDWebNotice.createInstance(result);
    }

    if (webNotice == null) {
      Log.w(TAG, "the web notice is null");
      return;
    }
    // Every command listed here, including CMD_ACT_POINT_MSG, takes the same action: read
    // repair_id from data and fetch the details. If data is missing, getData returns null; that
    // NullPointerException, or a JSONException for a missing repair_id, is caught and logged, and
    // nothing opens. Any other command is ignored.
    if (TDWebNotice.CMD_REPAIR_ASSIGNMENT_TASK_NEW.equals(webNotice.getCommand())) {//管家人工指派
      try {
        sendGetRepairDetailsMsgPost(context, webNotice.getData().getString("repair_id"));
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else if (TDWebNotice.CMD_ACT_POINT_MSG.equals(webNotice.getCommand())) {
      try {
        sendGetRepairDetailsMsgPost(context, webNotice.getData().getString("repair_id"));
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else if (TDWebNotice.CMD_REPAIR_ASSIGNMENT_TASK_SUCCESS.equals(webNotice.getCommand())) {//工程人员接单
      try {
        sendGetRepairDetailsMsgPost(context, webNotice.getData().getString("repair_id"));
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else if (TDWebNotice.CMD_REPAIR_PAYCASH_SUCCESS.equals(webNotice.getCommand())) {//工单现金缴费成功
      try {
        sendGetRepairDetailsMsgPost(context, webNotice.getData().getString("repair_id"));
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else if (TDWebNotice.CMD_REPAIR_SERVICE_FINISH_TO_COMMENT.equals(webNotice.getCommand())) {//工程人员完工到客户评价
      try {
        sendGetRepairDetailsMsgPost(context, webNotice.getData().getString("repair_id"));
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else if (TDWebNotice.CMD_REPAIR_COMMENT_SUCCESS.equals(webNotice.getCommand())) {//工单评价成功
      try {
        sendGetRepairDetailsMsgPost(context, webNotice.getData().getString("repair_id"));
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else if (TDWebNotice.CMD_REPAIR_PAYONLINE_SUNCCESS.equals(webNotice.getCommand())) {//工单支付成功
      try {
        sendGetRepairDetailsMsgPost(context, webNotice.getData().getString("repair_id"));
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else if (TDWebNotice.CMD_REPAIR_PAYMOUNT_CHANGE.equals(webNotice.getCommand())) {//工单后台修改支付金额
      try {
        sendGetRepairDetailsMsgPost(context, webNotice.getData().getString("repair_id"));
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else if (TDWebNotice.CMD_REPAIR_SERVICE_FINISH_TO_PAY.equals(webNotice.getCommand())) {
      try {
        sendGetRepairDetailsMsgPost(context, webNotice.getData().getString("repair_id"));
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else if (TDWebNotice.CMD_REPAIR_NEW.equals(webNotice.getCommand())) {//新增维修工单
      try {
        sendGetRepairDetailsMsgPost(context, webNotice.getData().getString("repair_id"));
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Posts the repair ID to the URL chosen by roleId, using the value loaded in the current
   * onReceive. The screen opens only from the success callback, after the broadcast has returned.
   * No failure callback is overridden here.
   */
  private void sendGetRepairDetailsMsgPost(final Context context, String repairId) {
    NetHelper.getInstance().httpPost(GlobalMethods.getLoadingRepairDetailsUrl(roleId), new NetIncomeRepairDetailsBean(repairId),
            new RequestCallback<OutRepairDetailsBean>() {
              @Override
              protected void onSuccess(OutRepairDetailsBean bean, String msg) {
                // The base success handling runs before the activity starts.
                super.onSuccess(bean, msg);
                LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_MORGAN", "TDWebNoticeReceiver(onSuccess<295>):" + JSON.toJSONString(bean));
                // The screen gets the fetched bean, a new-task flag because context is not an
                // activity, EXTRA_INT_ACTION 1, and the action TD_ACTION_WEB_NOTICE that the other
                // push-opened screens also use.
                Intent intent = RepairDetailsActivity.getIntent(context, 0, bean);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("EXTRA_INT_ACTION", 1);
                intent.setAction("TD_ACTION_WEB_NOTICE");
                context.startActivity(intent);
              }
            });
  }
}
