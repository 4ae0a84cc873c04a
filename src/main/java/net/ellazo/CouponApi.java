/*
 * Declares Retrofit calls for user coupons: reading one coupon or paged lists through query
 * strings, and, through form-encoded posts, resolving a qr_key to coupon data, confirming a coupon
 * against that key, and deleting coupons. Each int parameter is a primitive, so it is always sent
 * and zero goes out as 0.
 */
package net.ellazo;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.CouponBean;
import com.qianfanyun.base.entity.CouponEntity;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.Call;

public interface CouponApi {
    /**
     *    用户优惠券详情
     */
    @GET("coupon/user-view")
    Call<BaseEntity<CouponBean>> getCouponDetail(@Query("user_coupon_id") int ucCoupon,
                                                @Query("is_show") int isShow);

    /**
     *   优惠券记录
     */
    @GET("coupon/user-record")
    Call<BaseEntity<List<CouponBean>>> getCouponRecords(@Query("status") int status,
                                                       @Query("page") int page);

    /**
     *  用户优惠券列表
     */
    @GET("coupon/user-list")
    Call<BaseEntity<CouponEntity>> getCouponList(@Query("type") int type,
                                                @Query("order_type") int order_type,
                                                @Query("page") int page);

    /**
     *  优惠券详情
     */
    @FormUrlEncoded
    @POST("coupon/confirm-info")
    Call<BaseEntity<CouponBean>> getCouponConfirmInfo(@Field("qr_key") String qr_key);

    /**
     *   优惠券确认
     */
    @FormUrlEncoded
    @POST("coupon/confirm")
    Call<BaseEntity<String>> confirmCoupon(@Field("qr_key") String qrKey,
                                          @Field("user_coupon_id") int userCouponId);

    /**
     * Several coupon ids travel in one user_coupon_ids field, so the caller has to build the
     * combined string. A null string is left out of the form.
     */
    @FormUrlEncoded
    @POST("coupon/delete")
    Call<BaseEntity<String>> deleteCoupons(@Field("user_coupon_ids") String userCouponIds);
}
