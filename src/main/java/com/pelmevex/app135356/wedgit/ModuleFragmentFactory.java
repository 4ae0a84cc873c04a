/*
 * Builds the fragment for one home tab from the module list in the app's layout configuration.
 * createModuleFragment reads the module at the given index, fills a bundle with tab flags, name
 * and type, then switches on the module type to pick and set up a fragment. Some types get their
 * bundle data, others are built from module fields or the user session, and a few yield no
 * fragment. Every fragment that is made gets the module attached before it is returned.
 */
package com.pelmevex.app135356.wedgit;

import android.content.Context;
import android.os.Bundle;

import com.pelmevex.app135356.fragment.ChatFragment;
import com.pelmevex.app135356.fragment.Pai_WeekorMonthHotWithChooseFragment;
import com.pelmevex.app135356.fragment.ShortVideoFragment;
import com.pelmevex.app135356.fragment.home.ChannelFragment;
import com.pelmevex.app135356.fragment.circle.DangZhiBuFragment;
import com.pelmevex.app135356.fragment.circle.ZhiBuListFragment;
import com.pelmevex.app135356.fragment.forum.ForumPlateFragment;
import com.pelmevex.app135356.fragment.home.HomeAllForumFragment;
import com.pelmevex.app135356.fragment.pai.PaiFriendFragment;
import com.pelmevex.app135356.fragment.pangolin.BottomNovelOrVideoFragment;
import com.pelmevex.app135356.fragment.video.HomeContentPayVideoListOutFragment;
import com.pelmevex.app135356.util.StaticUtil;
import com.pelmevex.app135356.webviewlibrary.SystemWebViewFragment;
import com.pelmevex.app135356.classify.fragment.ClassifyHomeFragment;
import com.qianfanyun.base.base.fragment.BaseHomeFragment;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.Module;

import java.util.List;

import session.UserSession;

public class ModuleFragmentFactory {


    /**
     * index must lie within the configured module list, or List.get throws.
     */
    public static BaseHomeFragment createModuleFragment(Context context, int index) {
        List<Module> modules = ConfigProvider.getInstance(context).getConfig().getLayout_setting().getModules();
        Module module = modules.get(index);
        String type = module.getType();
        String tab_name = module.getTab_name();

        // Shared keys for the tab; only the ChannelFragment variants built from a bundle and the
        // cloud fragment receive this bundle.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isInMaintab", true);
        bundle.putString("top_tab_name", tab_name);
        bundle.putString("top_tab_type", type);
        bundle.putBoolean("isFromModule", true);

        BaseHomeFragment fragment = null;
        // A switch on a String throws NullPointerException if the module type is null.
        switch (type) {
            case "dynamic"://动态
                // The first five types all build a ChannelFragment and differ only in cid: 0, 1,
                // 2, 4 and 5.
                bundle.putString("cid", "0");
                fragment = ChannelFragment.newInstance(bundle, false);
                break;
            case "quanzi"://圈子
                bundle.putString("cid", "1");
                fragment = ChannelFragment.newInstance(bundle, false);
                break;
            case "find"://发现
                bundle.putString("cid", "2");
                fragment = ChannelFragment.newInstance(bundle, false);
                break;
            case "my"://我的
                bundle.putString("cid", "4");
                fragment = ChannelFragment.newInstance(bundle, false);
                break;
            case "community":
                bundle.putString("cid", "5");
                fragment = ChannelFragment.newInstance(bundle, false);
                break;
            case "forum": //版块
                int forum_id = module.getForum_id();
                // Forum tabs are built from the module's forum id, not from the bundle.
                fragment = ForumPlateFragment.newInstance(forum_id, true, "");
                break;
            case "channel"://栏目
                int channel_id = module.getChannel_id();
                fragment = ChannelFragment.newInstance(channel_id, true, "",false);
                break;
            case "message"://私信
                fragment = ChatFragment.newInstance(1, "");
                break;
            // define and shop share one branch: a web page only when define_direct_type is 1,
            // otherwise fragment stays null and the method returns null.
            case "define"://其他自定义HTML页面
            case "shop"://商城
                if (module.getDefine_direct_type() == 1) {
                    String define_direct_url = module.getDefine_direct_url();
                    fragment = SystemWebViewFragment.newInstance(define_direct_url, "", true, false);
                }
                break;
            case "category_message_native":
                fragment = new ClassifyHomeFragment();
                break;
            case "cloud":
                // The cloud settings and show_nav flag are copied into the bundle for
                // BottomNovelOrVideoFragment.
                int target_id = module.getCloud().getTarget_id();
                int content_type = module.getCloud().getContent_type();
                int showNav = module.getShow_nav();
                bundle.putInt("target_id",target_id);
                bundle.putInt("content_type",content_type);
                bundle.putInt("show_nav",showNav);
                fragment = BottomNovelOrVideoFragment.newInstance(bundle);
                break;
            case "all_forum":
                fragment = new HomeAllForumFragment();
                break;
            case "paihot":
                // 排行
                fragment = Pai_WeekorMonthHotWithChooseFragment.newInstance(2,StaticUtil.Pai_WeekorMonthHotWithChooseFragment.TYPE.HOME_TAB);
                break;
            case "tiny_video":
                fragment = ShortVideoFragment.newInstance(StaticUtil.ShortVideoFragment.TYPE.HOME_TAB);
                break;
            case "make_friend":
                fragment = new PaiFriendFragment();
                break;
            case "video":
                fragment = new HomeContentPayVideoListOutFragment();
                break;
            case "tribe":
                // Users who have not joined a branch get the list of branches; members get the
                // branch page.
                if (!UserSession.getInstance().hasJoinedBranch()) {
                    fragment = ZhiBuListFragment.newInstance(true);
                } else {
                    fragment = DangZhiBuFragment.newInstance(true);
                }
                break;
            // publish makes no fragment, so the caller gets null.
            case "publish":
                break;
            default:
                // Any unknown type gets a web fragment with an empty url.
                fragment = SystemWebViewFragment.newInstance("", "", true, false);
                break;
        }

        if (fragment != null) {
            // For the classified tab, the module's float entrance is cleared before the module is
            // attached.
            if ("category_message_native".equals(type)) {
                module.setFloat_entrance(null);
            }
            // Runs only for a non-null fragment, so null results carry no module.
            fragment.setModule(module);
        }

        return fragment;
    }
}
