/*
 * Models one push message. Gson fills the code, message, source and command text fields from the
 * JSON keys named in the annotations, and the createInstance factories then replace data with the
 * org.json object found under "data". TDWebNoticeReceiver compares the command with the constants
 * below to choose an action. For Parcelable transport the four text fields and data's JSON text
 * are written in a fixed order, and CREATOR reads them back in that order, rebuilding data as a
 * JSONObject so getData keeps working in the receiving activity.
 */
package com.norredor.app.core.notice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class TDWebNotice implements Serializable, Parcelable {
  @Expose
  @SerializedName(value = "rcode")
  private String responseCode;
  @Expose
  @SerializedName(value = "rmsg")
  private String message;
  @Expose
  @SerializedName(value = "rfrom")
  private String messageFrom;

  @Expose
  @SerializedName(value = "rcommand")
  private String command;

  @Expose
  @SerializedName(value = "data")
  private Object data;

  /**
   * TDWebNoticeReceiver compares these with the rcommand value, and only some of them have a
   * branch there.
   */
  public static final String CMD_DOOR_CALL = "INS_CALL";
  public static final String CMD_REPAIR_NEW = "cmd_repair_new";//新增维修工单
  public static final String CMD_AUTHO_RESULT = "cmd_auth_result";//业委会授权审核结果（审核通过或拒绝）
  public static final String CMD_COMFROM_AUTHO = "cmd_comfirm_autho";//业委会确认授权（客户的授权操作确认）
  public static final String CMD_ALERT_MSG = "cmd_alert_msg";//最新的社区公告、警报推送提示
  public static final String CMD_ACT_POINT_MSG = "cmd_point_msg";//触点生活活动积分推送提示
  public static final String CMD_ACTIVITY_RED_PACKET_MSG = "cmd_activity_rp_msg";//触点生活活动红包推送提示
  public static final String CMD_REPAIR_ASSIGNMENT_TASK_NEW = "repair_assignment_task_new";//管家人工指派
  public static final String CMD_REPAIR_ASSIGNMENT_TASK_SUCCESS = "repair_assignment_task_success";//工程人员接单
  public static final String CMD_REPAIR_PAYCASH_SUCCESS = "repair_paycash_success";//工单现金缴费成功
  public static final String CMD_REPAIR_SERVICE_FINISH_TO_COMMENT = "repair_service_finish_to_comment";//工程人员完工到客户评价
  public static final String CMD_REPAIR_COMMENT_SUCCESS = "repair_comment_success";//工单评价成功
  public static final String CMD_REPAIR_PAYONLINE_SUNCCESS = "repair_payonline_success";//工单支付成功
  public static final String CMD_REPAIR_PAYMOUNT_CHANGE = "repair_payamount_change";//工单后台修改支付金额
  public static final String CMD_REPAIR_SERVICE_FINISH_TO_PAY = "repair_service_finish_to_pay";//工程人员完工到客户支付

  public static final String FROM_PMS_SERVER = "norredor_pms";

  public static final String FROM_APP_SERVER = "norredor_appserver";

  private String dataString;

  /**
   * Gson would put a generic map into the Object field, so data is overwritten with the JSONObject
   * under "data". When "data" is absent or is not an object, the JSONException is only logged and
   * data keeps whatever Gson set: null when absent, a list or plain value otherwise.
   */
  public static TDWebNotice createInstance(JSONObject jsonObject) {
    Gson gson = new Gson();
    jsonObject.toString();
    TDWebNotice webNotice = gson.fromJson(jsonObject.toString(), TDWebNotice.class);
    try {
      webNotice.data = jsonObject.getJSONObject("data");
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return webNotice;
  }

  /**
   * Parses the same text twice, with org.json for data and with Gson for the text fields, and then
   * fills data the same way as the JSONObject factory.
   */
  public static TDWebNotice createInstance(String json) {
    Gson gson = new Gson();
    JSONObject result = null;
    try {
      result = new JSONObject(json);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    TDWebNotice webNotice = gson.fromJson(json, TDWebNotice.class);
    try {
      webNotice.data = result.getJSONObject("data");
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return webNotice;
  }

  /**
   * Carried to AlertDetailActivity as a parcelable extra; data travels as its JSON text.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // CREATOR reads the fields back in exactly this order, so both sides must change together; a
    // null data is written as a null string.
    dest.writeString(responseCode);
    dest.writeString(message);
    dest.writeString(messageFrom);
    dest.writeString(command);
    dest.writeString(data == null ? null : data.toString());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Creator<TDWebNotice> CREATOR = new Creator<TDWebNotice>() {
    @Override
    public TDWebNotice createFromParcel(Parcel in) {
      // Fields that are not in the parcel, such as dataString, stay null.
      TDWebNotice notice = new TDWebNotice();
      notice.responseCode = in.readString();
      notice.message = in.readString();
      notice.messageFrom = in.readString();
      notice.command = in.readString();
      String json = in.readString();
      try {
        // If the JSON text fails to parse, the error is logged and data stays null.
        notice.data = json == null ? null : new JSONObject(json);
      } catch (JSONException e) {
        e.printStackTrace();
      }
      return notice;
    }

    @Override
    public TDWebNotice[] newArray(int size) {
      return new TDWebNotice[size];
    }
  };

  public String getMessage() {
    return message;
  }

  public String getMessageFrom() {
    return messageFrom;
  }

  public String getResponseCode() {
    return responseCode;
  }

  /**
   * The cast holds after createInstance or CREATOR set a JSONObject. If Gson's list or plain value
   * survived because "data" was not an object, the cast throws ClassCastException.
   */
  public JSONObject getData() {
    return (JSONObject) data;
  }

  public String getCommand() {
    return this.command;
  }

  /**
   * responseCode is text here, so success is a string match with "10000". ITDHttpResult holds the
   * same value as an int.
   */
  public boolean isSuccess() {
    return "10000".equals(responseCode);
  }
}
