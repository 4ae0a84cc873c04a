package helper;

import android.widget.Toast;

import com.qianfanyun.base.entity.forum.ThumbsUpEntity;
import com.wangjing.utilslibrary.ActivityUtils;

/**
 * What a like brings besides the like: a like that completed the user's like task says so.
 */
public class ThumbsUpHelper {

    public static void handleResult(ThumbsUpEntity result) {
        if (result != null && result.task_info != null && result.task_info.ping_open == 1) {
            Toast.makeText(ActivityUtils.getAppContext(), "点赞任务已完成", Toast.LENGTH_SHORT).show();
        }
    }
}
