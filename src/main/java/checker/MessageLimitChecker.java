package checker;

import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

/**
 * A message whose content this version can't show: the sender marks it with is_limited 1, and may give the text
 * to show instead as limitedStr.
 */
public class MessageLimitChecker {

    public static boolean isLimited(QfMessage message) {
        return message.getIntExt("is_limited") == 1;
    }
}
