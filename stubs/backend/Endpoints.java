/*
 * The backend stand-in's endpoints (see BackendStandIn), grouped by the app's areas that call them.
 */
package backend;

final class Endpoints {

    private Endpoints() {
    }

    static void register(BackendStandIn backend) {
        registerStart(backend);
        HomeEndpoints.register(backend);
        NetworkEndpoints.register(backend);
        MyListsEndpoints.register(backend);
        SettingsEndpoints.register(backend);
        LoginEndpoints.register(backend);
        WebEndpoints.register(backend);
        MyProfileEndpoints.register(backend);
        MeetEndpoints.register(backend);
        PaiEndpoints.register(backend);
        ForumEndpoints.register(backend);
        ForumPublishEndpoints.register(backend);
        ChatEndpoints.register(backend);
        ChatRestEndpoints.register(backend);
        ChatcoreEndpoints.register(backend);
        ChatAdapterEndpoints.register(backend);
        ClassifyEndpoints.register(backend);
        MediaEndpoints.register(backend);
        MoneyLiveEndpoints.register(backend);
        RedPacketEndpoints.register(backend);
        ListsLoginEndpoints.register(backend);
        WidgetsMoneyEndpoints.register(backend);
        GiftEndpoints.register(backend);
        DatingVipEndpoints.register(backend);
        WidgetsEndpoints.register(backend);
    }

    /** The start screen: start ads and skin dispatch (set by the site's admin), share words, base settings. */
    private static void registerStart(BackendStandIn backend) {
        backend.on("home/start-ad", (params, b) -> b.list("start_ads"));
        backend.on("home/init-start", (params, b) -> b.object("init_start"));
        backend.on("home/share-words", (params, b) -> b.list("share_words"));
        backend.on("init/base-setting", (params, b) -> b.object("base_setting"));
    }
}
