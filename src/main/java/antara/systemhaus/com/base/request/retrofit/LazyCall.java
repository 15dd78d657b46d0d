package antara.systemhaus.com.base.request.retrofit;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A request sent by execute(); its answer or failure goes to the consumer given to onResponse.
 */
public class LazyCall<T> {

    public interface Consumer<T> {
        void accept(T t);
    }

    private final Call<T> call;
    private Consumer<RequestResult<T>> consumer;

    public LazyCall(Call<T> call) {
        this.call = call;
    }

    public LazyCall<T> onResponse(Consumer<RequestResult<T>> consumer) {
        this.consumer = consumer;
        return this;
    }

    public void execute() {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response.isSuccessful()) {
                    consumer.accept(new RequestResult<>(response.body(), false, null));
                } else {
                    consumer.accept(new RequestResult<T>(null, true, serverMessage(response)));
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                consumer.accept(new RequestResult<T>(null, true, t.getMessage()));
            }
        });
    }

    /**
     * The text the server sent with its error, or else the status line.
     */
    private static String serverMessage(Response<?> response) {
        try {
            String body = response.errorBody().string();
            if (!body.isEmpty()) {
                return body;
            }
        } catch (IOException e) {
            // the status line follows
        }
        return response.code() + " " + response.message();
    }
}
