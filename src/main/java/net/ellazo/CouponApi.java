package net.ellazo;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.CouponBean;
import com.qianfanyun.base.entity.CouponEntity;

import java.util.List;

import em.c_2;
import em.e_2;
import em.f_2;
import em.o_2;
import em.t_2;
import retrofit2.Call;

/**
 * getCouponConfirmInfo and confirmCoupon share the qr_key value. confirmCoupon sends that same key
 * together with the chosen user_coupon_id.
 */
public interface CouponApi {
    /**
     *    用户优惠券详情
     */
    @f_2("coupon/user-view")
    Call<BaseEntity<CouponBean>> getCouponDetail(@t_2("user_coupon_id") int ucCoupon,
                                                @t_2("is_show") int isShow);

    /**
     *   优惠券记录
     */
    @f_2("coupon/user-record")
    Call<BaseEntity<List<CouponBean>>> getCouponRecords(@t_2("status") int status,
                                                       @t_2("page") int page);

    /**
     *  用户优惠券列表
     */
    @f_2("coupon/user-list")
    Call<BaseEntity<CouponEntity>> getCouponList(@t_2("type") int type,
                                                @t_2("order_type") int order_type,
                                                @t_2("page") int page);

    /**
     *  优惠券详情
     */
    @e_2
    @o_2("coupon/confirm-info")
    Call<BaseEntity<CouponBean>> getCouponConfirmInfo(@c_2("qr_key") String qr_key);

    /**
     *   优惠券确认
     */
    @e_2
    @o_2("coupon/confirm")
    Call<BaseEntity<String>> confirmCoupon(@c_2("qr_key") String qrKey,
                                          @c_2("user_coupon_id") int userCouponId);

    /**
     * Several coupon ids travel in one string under user_coupon_ids. The caller must build that
     * string in the form the server parses.
     */
    @e_2
    @o_2("coupon/delete")
    Call<BaseEntity<String>> deleteCoupons(@c_2("user_coupon_ids") String userCouponIds);
}
