package network;

/**
 * Another entry to the app's one Retrofit client.
 */
public class RetrofitManager {

    public static ApiClient getInstance() {
        return ApiClient.getInstance();
    }
}
