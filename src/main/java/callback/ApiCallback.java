package callback;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.retrofit.RetrofitTemp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Unwraps a BaseEntity answer: ret 0 goes to onSuc, any other ret to onOtherRet after the site's
 * text for it is shown (RetrofitTemp's handler, as the Rx observers do), an HTTP error or
 * a failed call to onFail (with the HTTP code, or -1 when there was no answer). onAfter runs last
 * in every case.
 */
public abstract class ApiCallback<T> implements Callback<T> {

    public abstract void onSuc(T response);

    public void onOtherRet(T response, int ret) {
    }

    public void onFail(Call<T> call, Throwable t, int httpCode) {
    }

    public void onAfter() {
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        try {
            T body = response.body();
            if (!response.isSuccessful() || body == null) {
                onFail(call, new RuntimeException("HTTP " + response.code()), response.code());
            } else {
                int ret = body instanceof BaseEntity ? ((BaseEntity<?>) body).getRet() : 0;
                if (ret == 0) {
                    onSuc(body);
                } else {
                    RetrofitTemp.INSTANCE.netErrorHandler(ret, ((BaseEntity<?>) body).getText(), "");
                    onOtherRet(body, ret);
                }
            }
        } finally {
            onAfter();
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        try {
            onFail(call, t, -1);
        } finally {
            onAfter();
        }
    }
}
