// Stand-in for the HTTP library's real call: runs one request with a client; hands on to OkHttp.
package okhttp3;

import java.io.IOException;

public final class z implements e {
    private final Call raw;

    private z(Call raw) {
        this.raw = raw;
    }

    /** A call of the request on the client; forWebSocket is always false here. */
    public static z a(x client, aa request, boolean forWebSocket) {
        // A true forWebSocket is ignored here, whereas OkHttp's call would then skip the client's
        // network interceptors.
        return new z(client.raw.newCall(request.raw));
    }

    @Override
    public void a(f callback) {
        raw.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.a(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                callback.a(new ac(response));
            }
        });
    }
}
