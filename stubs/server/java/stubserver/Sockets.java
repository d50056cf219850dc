// Stand-in for the app's own backend: the scan-to-pay WebSocket (websocket/), which pushes {"type":"yummy:order"}
// to the client that registered its id with {"type":"setid","data":<client id>}.
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.ws.WebSocket;
import okhttp3.ws.WebSocketListener;
import okio.Buffer;

class Sockets {
    private final StubServer s;
    private final Map<String, WebSocket> byClient = new HashMap<>();
    private final Map<String, List<String>> queued = new HashMap<>();

    Sockets(StubServer s) {
        this.s = s;
    }

    MockResponse upgrade(StubServer.Req r) {
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            WebSocket socket;
            String client;

            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                socket = webSocket;
            }

            @Override
            public void onMessage(ResponseBody body) throws IOException {
                String text = body.string();
                JsonObject m = new JsonParser().parse(text).getAsJsonObject();
                if ("setid".equals(StubServer.str(m, "type"))) {
                    client = StubServer.str(m, "data");
                    List<String> pending;
                    synchronized (Sockets.this) {
                        byClient.put(client, socket);
                        pending = queued.remove(client);
                    }
                    if (pending != null) for (String p : pending) send(socket, p);
                }
            }

            @Override
            public void onPong(Buffer payload) {
            }

            @Override
            public void onClose(int code, String reason) {
                forget(client, socket);
                try {
                    socket.close(code, reason);
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onFailure(IOException e, Response response) {
                forget(client, socket);
            }
        });
    }

    private synchronized void forget(String client, WebSocket socket) {
        if (client != null && byClient.get(client) == socket) byClient.remove(client);
    }

    /** Sends a message to the socket registered for clientId, or keeps it until that client registers. */
    void push(String clientId, JsonObject message) {
        String text = StubServer.G.toJson(message);
        WebSocket w;
        synchronized (this) {
            w = byClient.get(clientId);
            if (w == null) {
                queued.computeIfAbsent(clientId, k -> new ArrayList<>()).add(text);
                return;
            }
        }
        send(w, text);
    }

    private void send(WebSocket w, String text) {
        try {
            w.sendMessage(RequestBody.create(WebSocket.TEXT, text));
        } catch (IOException | IllegalStateException ignored) {
        }
    }
}
