// Stand-in for the JPush SDK: a local notification's data.
package cn.jpush.android.data;

public class JPushLocalNotification {
    private long notificationId;
    private long builderId;
    private long broadcastTime;
    private String title;
    private String content;

    public void setNotificationId(long notificationId) { this.notificationId = notificationId; }
    public void setBuilderId(long builderId) { this.builderId = builderId; }
    public void setBroadcastTime(long broadcastTime) { this.broadcastTime = broadcastTime; }
    public void setTitle(String title) { this.title = title; }
    public void setContent(String content) { this.content = content; }

    public long getNotificationId() { return notificationId; }
    public String getTitle() { return title; }
    public String getContent() { return content; }
}
