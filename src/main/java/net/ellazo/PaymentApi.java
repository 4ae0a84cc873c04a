/*
 * Declares the Retrofit calls of a payment flow: creating or reading an order, fetching payment
 * info, paying, and checking whether payment went through. Every call except getPayInfo posts form
 * fields. getPayInfo, pay and queryPaid all key on an order_id, and getPayInfo and pay also carry
 * a position. Null strings such as address or key are left out of the form.
 */
package net.ellazo;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.wallet.CreateOrderEntity;
import com.pelmevex.app135356.entity.wallet.PayInfoEntity;
import com.qianfanyun.base.entity.wallet.PayResultEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.Call;

public interface PaymentApi {

    /**
     *  创建订单
     */
    @FormUrlEncoded
    @POST("payment/create-for-js-v22")
    Call<BaseEntity<CreateOrderEntity.DataEntity>> createOrder(@Field("type") int orderType, @Field("item") String item,
                                                              @Field("send_type") int sendType, @Field("address") String address,
                                                              @Field("pay_target") int payTarget, @Field("allow_pay_type") int allowPayType);

    /**
     * Looks up an order by target_id and type instead of by order id, and answers with the same
     * DataEntity that createOrder returns.
     */
    @FormUrlEncoded
    @POST("payment/order-read")
    Call<BaseEntity<CreateOrderEntity.DataEntity>> readOrder(@Field("target_id") int targetId, @Field("type") int type);

    /**
     * 获取支付信息
     */
    @GET("payment/info-for-pay")
    Call<BaseEntity<PayInfoEntity.PayInfoData>> getPayInfo(@Query("order_id") int orderID, @Query("position") int position);

    /**
     * 支付
     */
    @FormUrlEncoded
    @POST("payment/pay")
    Call<BaseEntity<PayResultEntity.PayResultData>> pay(@Field("order_id") int orderId, @Field("pay_type") int payType, @Field("key") String key, @Field("position") int position);


    /**
     * 是否支付成功
     */
    @FormUrlEncoded
    @POST("payment/query-is-pay")
    Call<BaseEntity<String>> queryPaid(@Field("order_id") int orderID);

}
