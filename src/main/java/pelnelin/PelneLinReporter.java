/*
 * Builds a list of MessageStat records tagged with the app's package name and passes it to
 * PushStatSender.send, returning send's result. One overload reports a single id. Another fills
 * the record from a DataMessage when one is given. The third reports a batch of ids.
 */
package pelnelin;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.mode.MessageStat;

import pushreport.PushStatSender;

import java.util.ArrayList;
import java.util.List;

public class PelneLinReporter {

    /**
     * Always sends a list holding exactly one two-field record.
     */
    public static boolean reportMessage(Context context, String globalId) {
        ArrayList<MessageStat> msgs = new ArrayList<MessageStat>();
        String packageName = context.getPackageName();
        msgs.add(new MessageStat(packageName, globalId));
        return PushStatSender.send(context, msgs);
    }


    public static boolean reportMessage(Context context, String globalId, DataMessage dataMessage) {
        ArrayList<MessageStat> msgs = new ArrayList<MessageStat>();
        String packageName = context.getPackageName();

        // A null DataMessage falls back to the same two-field record as the single-id overload.
        if (dataMessage == null) {
            msgs.add(new MessageStat(packageName, globalId));
        } else {
            // The message's own global id and the globalId argument go into different positions,
            // and the sixth position is passed as null.
            msgs.add(new MessageStat(dataMessage.getMessageType()
                    , packageName
                    , dataMessage.getGlobalId()
                    , dataMessage.getTaskID()
                    , globalId
                    , null
                    , dataMessage.getStatisticsExtra()
                    , dataMessage.getDataExtra()));
        }

        return PushStatSender.send(context, msgs);
    }

    public static boolean reportMessages(final Context context, final List<String> globalIds) {
        ArrayList<MessageStat> msgs = new ArrayList<MessageStat>();
        String packageName = context.getPackageName();

        // A null or empty list still calls send, with an empty list.
        if (globalIds != null && globalIds.size() != 0) {
            for (String globalId : globalIds) {
                msgs.add(new MessageStat(packageName, globalId));
            }
        }

        return PushStatSender.send(context, msgs);
    }
}
