/*
 * Links are taken only when their scheme equals the app_name_pinyin string, compared without case.
 * createIntent reads the link's host and asks each entry of hostHandlers in the order they were
 * added; the first one that claims the host builds the result, and later entries are never asked.
 * A link with no host yields null. A host that no entry claims is passed to
 * PayRouteHandler.instance, which resolves it only against this app's own activities.
 */
package schemes;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.pelmevex.app135356.R;

import java.util.ArrayList;
import java.util.List;

import app.deeplink.*;
import router.RouteHandler;
import router.SchemeRouteHandler;

/**
 * The app's own links (scheme R.string.app_name_pinyin): the first host handler whose host
 * matches makes the intent (null when it acted itself); a host no handler takes goes to the
 * screen that declares the link.
 */
public class ActivityRouteHandler extends SchemeRouteHandler {

    /**
     * Order matters: when two handlers claim the same host, the one added earlier wins. The list
     * is public and mutable, so entries added later are tried after the built-in ones.
     */
    public final List<RouteHandler> hostHandlers = new ArrayList<>();

    public ActivityRouteHandler() {
        hostHandlers.add(new AllForumRoute());
        hostHandlers.add(new BlackListRoute());
        hostHandlers.add(new CcbPayRoute());
        hostHandlers.add(new CcbRouteJump());
        hostHandlers.add(new CcbHandler());
        hostHandlers.add(new ChannelHandler());
        hostHandlers.add(new ChatHandler());
        hostHandlers.add(new ClearRecordsHandler());
        hostHandlers.add(new CollectVideoHandler());
        hostHandlers.add(new ContentWorksHandler());
        hostHandlers.add(new CouponDetailHandler());
        hostHandlers.add(new CreateGroupHandler());
        hostHandlers.add(new CreateLiveHandler());
        hostHandlers.add(new DatingRadarRoute());
        hostHandlers.add(new ForumPublishHandler());
        hostHandlers.add(new GoldRechargeHandler());
        hostHandlers.add(new GroupListHandler());
        hostHandlers.add(new HotGamesHandler());
        hostHandlers.add(new JoinForumHandler());
        hostHandlers.add(new LiveHandler());
        hostHandlers.add(new MeetCharmRankHandler());
        hostHandlers.add(new MeetVisitorRoute());
        hostHandlers.add(new MiniProgramHandler());
        hostHandlers.add(new MiniVideoRoute());
        hostHandlers.add(new MyCouponHandler());
        hostHandlers.add(new MyEncounterRoute());
        hostHandlers.add(new EncounterHandler());
        hostHandlers.add(new MyMeetGiftRoute());
        hostHandlers.add(new NovelHandler());
        hostHandlers.add(new PaiTopicHandler());
        hostHandlers.add(new PayVideoListHandler());
        hostHandlers.add(new PlayedGamesHandler());
        hostHandlers.add(new PowerfulSearchHandler());
        hostHandlers.add(new PrivacyUserHandler());
        hostHandlers.add(new PublishHandler());
        hostHandlers.add(new PublishMediaHandler());
        hostHandlers.add(new ReadNovelsHandler());
        hostHandlers.add(new RegisterHandler());
        hostHandlers.add(new SearchUrlHandler());
        hostHandlers.add(new SideUrlHandler());
        hostHandlers.add(new SmallVideoHandler());
        hostHandlers.add(new TabsYunInfoHandler());
        hostHandlers.add(new TagFeedHandler());
        hostHandlers.add(new TakeoutHandler());
        hostHandlers.add(new ThreadHandler());
        hostHandlers.add(new VideoDetailRoute());
        hostHandlers.add(new VideoListRoute());
        hostHandlers.add(new WebViewRoute());
        hostHandlers.add(new YunInfoRoute());
    }

    @Override
    public boolean matchesScheme(Context context, String scheme) {
        // The scheme comes from a string resource, so it follows the app's resource value. A null
        // scheme gives false.
        return context.getString(R.string.app_name_pinyin).equalsIgnoreCase(scheme);
    }

    @Override
    public Intent createIntent(Context context, String url, Bundle bundle) {
        // For example <scheme>://thread?tid=5 gives the host "thread". A link without // after the
        // scheme, such as <scheme>:thread, has no host.
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return null;
        }
        for (RouteHandler handler : hostHandlers) {
            if (handler.matchesHost(context, host)) {
                // A null result from the matching handler is returned as it is; the loop does not
                // fall through to the next handler.
                return handler.createIntent(context, url, bundle);
            }
        }
        // PayRouteHandler limits the view intent to this package and returns null when no activity
        // of the app declares the link.
        return PayRouteHandler.instance.createIntent(context, url, bundle);
    }
}
