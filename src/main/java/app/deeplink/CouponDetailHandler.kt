package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.pelmevex.app135356.activity.coupon.CouponDesActivity
import router.RouteHandler

/**
 * 券详情
 */
class CouponDetailHandler : RouteHandler() {

    /**
     * Starts the coupon detail screen itself and returns null, so the router opens nothing more.
     */
    override fun createIntent(context: Context, uri: String, bundle: Bundle?): Intent? {
        val couponId = Uri.parse(uri).getQueryParameter("user_coupon_id")
        val intent = Intent(context, CouponDesActivity::class.java)
        // "user_coupon_id" from the link is forwarded as "coupon_id"; when it is absent, the extra
        // is null, as it is when the value is not a number.
        intent.putExtra("coupon_id", couponId?.toIntOrNull())
        context.startActivity(intent)
        return null
    }

    override fun matchesHost(context: Context, host: String): Boolean {
        return "coupondetail" == host
    }
}
