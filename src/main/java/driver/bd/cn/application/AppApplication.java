/*
 * On start, stores the application in a static field and builds the shared client for OkHttpUtils
 * with 15-second connect and 30-second read timeouts. When the driver.server system property is
 * non-empty, an interceptor sends every request to that server instead. A malformed property value
 * makes HttpUrl.get throw here, inside onCreate.
 */
package driver.bd.cn.application;

import android.app.Application;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class AppApplication extends Application {

    /** 设置了这个系统属性（如 http://127.0.0.1:8080）时，所有接口请求都发到这个地址，路径不变 */
    public static final String SERVER_PROPERTY = "driver.server";

    public static AppApplication sApp;

    @Override
    public void onCreate() {
        super.onCreate();
        sApp = this;
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS);
        String server = System.getProperty(SERVER_PROPERTY);
        if (server != null && !server.isEmpty()) {
            final HttpUrl base = HttpUrl.get(server);
            builder.addInterceptor(chain -> {
                // Only scheme, host and port are replaced; path, query, headers and body of the
                // request stay as they were.
                HttpUrl url = chain.request().url().newBuilder()
                        .scheme(base.scheme()).host(base.host()).port(base.port()).build();
                return chain.proceed(chain.request().newBuilder().url(url).build());
            });
        }
        OkHttpUtils.initClient(builder.build());
    }
}
