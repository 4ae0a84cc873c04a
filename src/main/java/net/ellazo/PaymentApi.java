package net.ellazo;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.wallet.CreateOrderEntity;
import com.qianfanyun.base.entity.wallet.PayInfoEntity;
import com.qianfanyun.base.entity.wallet.PayResultEntity;

import em.c_2;
import em.e_2;
import em.f_2;
import em.o_2;
import em.t_2;
import retrofit2.Call;

/**
 * getPayInfo, pay and queryPaid all key on order_id. getPayInfo and pay also send a position
 * value, so keep it the same across those two calls for one payment.
 */
public interface PaymentApi {

    /**
     *  创建订单
     */
    @e_2
    @o_2("payment/create-for-js-v22")
    Call<BaseEntity<CreateOrderEntity.DataEntity>> createOrder(@c_2("type") int orderType, @c_2("item") String item,
                                                              @c_2("send_type") int sendType, @c_2("address") String address,
                                                              @c_2("pay_target") int payTarget, @c_2("allow_pay_type") int allowPayType);

    /**
     * Returns the same entity type as createOrder, but looks an existing order up by target_id and
     * type instead of creating one.
     */
    @e_2
    @o_2("payment/order-read")
    Call<BaseEntity<CreateOrderEntity.DataEntity>> readOrder(@c_2("target_id") int targetId, @c_2("type") int type);

    /**
     * 获取支付信息
     */
    @f_2("payment/info-for-pay")
    Call<BaseEntity<PayInfoEntity.PayInfoData>> getPayInfo(@t_2("order_id") int orderID, @t_2("position") int position);

    /**
     * 支付
     */
    @e_2
    @o_2("payment/pay")
    Call<BaseEntity<PayResultEntity.PayResultData>> pay(@c_2("order_id") int orderId, @c_2("pay_type") int payType, @c_2("key") String key, @c_2("position") int position);


    /**
     * 是否支付成功
     */
    @e_2
    @o_2("payment/query-is-pay")
    Call<BaseEntity<String>> queryPaid(@c_2("order_id") int orderID);

}
