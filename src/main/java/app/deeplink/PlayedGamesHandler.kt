/*
 * For the played_games host, builds an Intent for CloudGameActivity with the extra history set to
 * 1 and returns it unstarted, unlike the handlers here that start their screen and return null.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelmevex.app135356.activity.pangolin.CloudGameActivity
import router.RouteHandler

/**
 * 玩过的游戏
 */
class PlayedGamesHandler : RouteHandler() {

    override fun createIntent(context: Context, uri: String, bundle: Bundle?): Intent? {
        val playedGames = Intent(context, CloudGameActivity::class.java)
                .apply { putExtra("history", 1) }
        return playedGames
    }

    override fun matchesHost(context: Context, host: String): Boolean {
        return host == "played_games"
    }
}
