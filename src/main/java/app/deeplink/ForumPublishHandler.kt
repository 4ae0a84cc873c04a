/*
 * Turns a forumpublish link into the right publish screen. After the login and phone-binding
 * checks, it reads the query parameters fid, is_sort, tid, ext and sid, and numbers that cannot be
 * parsed fall back to 0. It then picks one route: tag publish, the forum chooser, one of three
 * publish flows chosen by the publish version, or the sort-type screen. Only the publish-version-0
 * branch returns an Intent; the other branches start screens themselves or delegate, and return
 * null or the delegate's result.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.pelmevex.app135356.activity.Forum.ForumPublishActivity
import com.pelmevex.app135356.activity.Forum.SelectTypeActivity
import com.pelmevex.app135356.newforum.activity.NewForumPublish2Activity
import com.pelmevex.app135356.util.AppUtils
import com.pelmevex.app135356.util.NavigationHelper
import com.qianfanyun.base.util.BindPhoneUtils
import com.qianfanyun.base.util.basesetting.BaseSettingUtils
import com.wangjing.utilslibrary.StringUtils
import schemes.PayRouteHandler
import router.RouteHandler
import session.UserSession

/**
 * 发布
 */
class ForumPublishHandler : RouteHandler() {

    override fun createIntent(context: Context, uri: String, bundle: Bundle?): Intent? {
        val parse = Uri.parse(uri)
        // Each guard returns null before any parameter is read, so a logged-out user only reaches
        // login.
        if (!UserSession.getInstance().isLogin()) {
            NavigationHelper.goLogin(context)
            return null
        }
        if (!BindPhoneUtils.checkBindPhone(context, 1)) {
            return null
        }
        val fid = parse.getQueryParameter("fid")
        var is_sort = 0
        if (!TextUtils.isEmpty(parse.getQueryParameter("is_sort"))) {
            try {
                // A value such as "2x" throws and leaves is_sort at 0, which selects the plain
                // publish path.
                is_sort = Integer.parseInt(parse.getQueryParameter("is_sort"))
            } catch (e: NumberFormatException) {
                is_sort = 0
            }
        }
        var tagId = 0
        if (!StringUtils.isEmpty(parse.getQueryParameter("tid"))) {
            try {
                tagId = Integer.parseInt(parse.getQueryParameter("tid"))
            } catch (e: Exception) {
                tagId = 0
            }
        }
        var ext: String? = ""
        try {
            // ext ends up null when the link has no ext parameter.
            ext = parse.getQueryParameter("ext")
        } catch (e: Exception) {
        }
        var sId = 0
        if (!StringUtils.isEmpty(parse.getQueryParameter("sid"))) {
            try {
                sId = Integer.parseInt(parse.getQueryParameter("sid"))
            } catch (e: Exception) {
            }
        }
        // tid wins over fid: tid=5&fid=3 opens the tag publish screen and ignores fid, while
        // tid=-1 falls through to the fid rules.
        if (tagId > 0) {
            NewForumPublish2Activity.navToActivityWithTid(context, tagId)
        } else {
            if (TextUtils.isEmpty(fid)) {
                AppUtils.selectForumToPublish(context, sId)
                return null
            }
            if (is_sort == 0) {
                if (BaseSettingUtils.getInstance().getPublishVersion() == 0) {
                    val intent = Intent(context, ForumPublishActivity::class.java)
                    intent.putExtra("fid", fid)
                    return intent
                } else if (BaseSettingUtils.getInstance().getPublishVersion() == 1) {
                    // A fid that is not a whole number, such as "abc", opens nothing here and the
                    // method returns null.
                    val fidValue = fid?.toIntOrNull()
                    if (fidValue != null) {
                        NewForumPublish2Activity.navToActivityWithFid(context, fidValue, ext, sId)
                    }
                } else {
                    return PayRouteHandler.instance.createIntent(context, uri, bundle)
                }
            } else {
                val intent = Intent(context, SelectTypeActivity::class.java)
                intent.putExtra("fid", fid)
                intent.putExtra("sortid", parse.getQueryParameter("sortid"))
                context.startActivity(intent)
            }
        }
        return null
    }

    override fun matchesHost(context: Context, host: String): Boolean {
        return "forumpublish" == host
    }

}
