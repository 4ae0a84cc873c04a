/*
 * Stand-in for the OPPO (HeyTap) push SDK's MessageStat (com.heytap.msp.push.mode): one message statistic to report.
 */
package com.heytap.msp.push.mode;

public class MessageStat {
    private int type;
    private String appPackage;
    private String messageId;
    private String taskID;
    private String globalId;
    private String eventId;
    private String statisticsExtra;
    private String property;

    public MessageStat(String appPackage, String globalId) {
        this.appPackage = appPackage;
        this.globalId = globalId;
    }

    public MessageStat(int type, String appPackage, String messageId, String taskID, String globalId, String eventId,
                       String statisticsExtra, String property) {
        this.type = type;
        this.appPackage = appPackage;
        this.messageId = messageId;
        this.taskID = taskID;
        this.globalId = globalId;
        this.eventId = eventId;
        this.statisticsExtra = statisticsExtra;
        this.property = property;
    }

    public int getType() {
        return type;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTaskID() {
        return taskID;
    }

    public String getGlobalId() {
        return globalId;
    }

    public String getEventId() {
        return eventId;
    }

    public String getStatisticsExtra() {
        return statisticsExtra;
    }

    public String getProperty() {
        return property;
    }
}
