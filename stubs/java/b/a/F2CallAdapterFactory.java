// Stand-in for the app's obfuscated Retrofit RxJava 2 call adapter: lets service methods return
// f_2. Each subscription runs the call; a non-2xx answer is a retrofit2.HttpException.
package b.a;

import io.reactivex.Observable;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

public final class F2CallAdapterFactory extends CallAdapter.Factory {
    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != f_2.class) {
            return null;
        }
        Type bodyType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Object, f_2<Object>>() {
            @Override
            public Type responseType() {
                return bodyType;
            }

            @Override
            public f_2<Object> adapt(Call<Object> call) {
                return new f_2<>(Observable.fromCallable(() -> {
                    Response<Object> response = call.clone().execute();
                    if (!response.isSuccessful()) {
                        throw new HttpException(response);
                    }
                    return response.body();
                }));
            }
        };
    }
}
