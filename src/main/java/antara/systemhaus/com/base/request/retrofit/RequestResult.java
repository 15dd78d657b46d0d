/*
 * Holds one finished request's outcome: on success the body with error false, on failure a null
 * result, error true and a message to show.
 */
package antara.systemhaus.com.base.request.retrofit;

public class RequestResult<T> {
    private final T result;
    private final boolean error;
    private final String errorMessage;

    public RequestResult(T result, boolean error, String errorMessage) {
        this.result = result;
        this.error = error;
        this.errorMessage = errorMessage;
    }

    public boolean isError() {
        return error;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public T getResult() {
        return result;
    }
}
