/*
 * Stand-in for the phone framework (Titanium): Titanium.Network's HTTP client on Java's own
 * HttpURLConnection, which honours http.proxyHost/http.proxyPort, so the launcher can point every
 * request at the stand-in server on this machine without touching the app's urls. Not the
 * framework itself.
 */
package tihost;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.mozilla.javascript.Callable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

final class Net {
    private Net() {
    }

    /** responseData: the bytes of a response, which Filesystem file.write stores. */
    static final class Blob extends ScriptableObject {
        final byte[] bytes;

        Blob(byte[] bytes) {
            this.bytes = bytes;
        }

        @Override
        public String getClassName() {
            return "Blob";
        }
    }

    static ScriptableObject client(Host h, Scriptable scope) {
        ScriptableObject xhr = Ti.object(h.cx, scope);
        xhr.put("readyState", xhr, 0);
        xhr.put("status", xhr, 0);
        String[] req = new String[2];
        int[] timeout = {60000};
        Fn.def(xhr, "open", (c, s, t, a) -> {
            req[0] = Fn.str(a, 0).toUpperCase();
            req[1] = Fn.str(a, 1);
            state(h, xhr, 1);
            return null;
        });
        Fn.def(xhr, "setTimeout", (c, s, t, a) -> {
            timeout[0] = (int) Context.toNumber(a[0]);
            return null;
        });
        Fn.def(xhr, "send", (c, s, t, a) -> {
            String form = form(Fn.arg(a, 0));
            h.later(() -> send(h, xhr, req[0], req[1], form, timeout[0]));
            return null;
        });
        return xhr;
    }

    /** An object is sent as form fields; a string as it is. */
    static String form(Object data) {
        if (!(data instanceof Scriptable)) {
            return data == null || data instanceof org.mozilla.javascript.Undefined ? null : Context.toString(data);
        }
        Scriptable o = (Scriptable) data;
        StringBuilder sb = new StringBuilder();
        for (Object id : o.getIds()) {
            sb.append(sb.length() == 0 ? "" : "&").append(URLEncoder.encode(id.toString(), StandardCharsets.UTF_8)).append('=')
                .append(URLEncoder.encode(Context.toString(o.get(id.toString(), o)), StandardCharsets.UTF_8));
        }
        return sb.toString();
    }

    static void state(Host h, ScriptableObject xhr, int state) {
        xhr.put("readyState", xhr, state);
        callback(h, xhr, "onreadystatechange", null);
    }

    static void callback(Host h, ScriptableObject xhr, String name, Object event) {
        Object fn = xhr.get(name, xhr);
        if (fn instanceof Callable) {
            h.call((Callable) fn, xhr, event == null ? new Object[0] : new Object[] {event});
        }
    }

    static void send(Host h, ScriptableObject xhr, String method, String url, String form, int timeout) {
        if (!h.online) {
            fail(h, xhr, "No network");
            return;
        }
        try {
            if (method.equals("GET") && form != null && !form.isEmpty()) {
                url += (url.contains("?") ? "&" : "?") + form;
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod(method);
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            if (method.equals("POST") && form != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = conn.getResponseCode();
            xhr.put("status", xhr, status);
            state(h, xhr, 2);
            long length = conn.getContentLengthLong();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream()) {
                byte[] buf = new byte[16384];
                int n;
                while (in != null && (n = in.read(buf)) > 0) {
                    body.write(buf, 0, n);
                    if (length > 0) {
                        callback(h, xhr, "ondatastream", h.event("datastream", xhr, Ti.data("progress", (double) body.size() / length), xhr));
                    }
                }
            }
            byte[] bytes = body.toByteArray();
            xhr.put("responseText", xhr, new String(bytes, StandardCharsets.UTF_8));
            Blob blob = new Blob(bytes);
            blob.setParentScope(xhr.getParentScope());
            xhr.put("responseData", xhr, blob);
            state(h, xhr, 4);
            callback(h, xhr, status < 400 ? "onload" : "onerror", h.event(status < 400 ? "load" : "error", xhr, Ti.data("error", "HTTP " + status), xhr));
        } catch (IOException e) {
            fail(h, xhr, e.toString());
        }
    }

    /** A request that got no answer: done, with onerror. */
    static void fail(Host h, ScriptableObject xhr, String error) {
        xhr.put("readyState", xhr, 4);
        callback(h, xhr, "onerror", h.event("error", xhr, Ti.data("error", error), xhr));
    }
}
