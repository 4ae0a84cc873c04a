package api;

import com.pelmevex.app135356.entity.my.MyAssetBalanceEntity;
import com.pelmevex.app135356.entity.my.MyRewardBalanceEntity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.wallet.MyWalletDetailEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WalletService {

    @GET("wallet/detail")
    Call<BaseEntity<MyWalletDetailEntity.MyWalletDetailData>> getWalletDetail();

    /** The bills of one asset (type 0 balance, 1 reward coin, 2 gold), newest first. */
    @GET("wallet/asset-bills")
    Call<MyAssetBalanceEntity> getAssetBills(@Query("type") int type, @Query("page") int page);

    /** The rewards the user received, newest first. */
    @GET("wallet/reward-bills")
    Call<MyRewardBalanceEntity> getRewardBills(@Query("page") int page);
}
