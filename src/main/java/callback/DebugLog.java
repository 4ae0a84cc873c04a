package callback;

import com.qianfanyun.base.entity.BaseEntity;
import com.wangjing.utilslibrary.LogUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A request callback that hands on only a successful answer (ret 0) and writes every other
 * outcome to the log, under the request code it was made with.
 */
public abstract class DebugLog<T extends BaseEntity<?>> implements Callback<T> {

    private final int requestCode;

    public DebugLog(int requestCode) {
        this.requestCode = requestCode;
    }

    public abstract void onSuccess(T response);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T body = response.body();
        if (body != null && body.getRet() == 0) {
            onSuccess(body);
        } else {
            LogUtils.e("DebugLog", "request " + requestCode + " " + call.request().url() + ": http " + response.code()
                    + (body == null ? "" : ", ret " + body.getRet() + " " + body.getText()));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        LogUtils.e("DebugLog", "request " + requestCode + " " + call.request().url() + " failed: " + t);
    }
}
