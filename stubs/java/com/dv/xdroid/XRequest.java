// Stand-in for the XDroid request library (not served by any registry): the request queue. Each request
// is sent with HttpURLConnection on a worker thread and its listener is called on the main looper.
// Setting: when the system property "api.host" is set (e.g. http://127.0.0.1:8089), the scheme, host
// and port of every request URL are replaced by it, path and query kept.
// pendingCount() tells how many requests are still on the network (tests wait for 0, then idle the
// main looper to run the callbacks).
package com.dv.xdroid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dv.xdroid.base.Request;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.config.RequestCacheConfig;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.interfaces.OnRequestListener;
import com.dv.xdroid.network.HttpException;
import com.dv.xdroid.response.NetworkResponse;
import com.dv.xdroid.response.Response;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class XRequest {
    private static final String CHARSET = "UTF-8";
    private static final AtomicInteger PENDING = new AtomicInteger();
    private static XRequest instance;

    private final ExecutorService executor;
    private final List<Request<?>> inFlight = new ArrayList<Request<?>>();
    private Context context;

    private XRequest() {
        executor = Executors.newFixedThreadPool(4, new ThreadFactory() {
            private final AtomicInteger count = new AtomicInteger();

            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "XRequest-" + count.incrementAndGet());
                t.setDaemon(true);
                return t;
            }
        });
    }

    public static synchronized XRequest getInstance() {
        if (instance == null) {
            instance = new XRequest();
        }
        return instance;
    }

    public static void initXRequest(Context context) {
        getInstance().context = context.getApplicationContext();
    }

    /**
     * Number of requests added and not yet answered by the network (their callbacks may still wait on
     * the main looper).
     */
    public static int pendingCount() {
        return PENDING.get();
    }

    public <T> void addToRequestQueue(final Request<T> request) {
        PENDING.incrementAndGet();
        synchronized (inFlight) {
            inFlight.add(request);
        }
        final OnRequestListener<T> listener = request.getOnRequestListener();
        postToMain(request, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRequestPrepare(request);
                }
            }
        });
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    perform(request);
                } finally {
                    synchronized (inFlight) {
                        inFlight.remove(request);
                    }
                    PENDING.decrementAndGet();
                }
            }
        });
    }

    public void cancelAllRequestInQueueByTag(Object tag) {
        synchronized (inFlight) {
            for (Request<?> request : inFlight) {
                if (tag == null ? request.getTag() == null : tag.equals(request.getTag())) {
                    request.cancel();
                }
            }
        }
    }

    private <T> void perform(final Request<T> request) {
        final OnRequestListener<T> listener = request.getOnRequestListener();
        final NetworkResponse networkResponse;
        try {
            networkResponse = execute(request);
        } catch (IOException e) {
            deliverError(request, new HttpException(e.toString()));
            return;
        }
        if (networkResponse.statusCode < 200 || networkResponse.statusCode > 299) {
            deliverError(request, new HttpException("HTTP " + networkResponse.statusCode + " "
                    + new String(networkResponse.data)));
            return;
        }
        final Response<T> response;
        try {
            response = request.parseNetworkResponse(networkResponse);
        } catch (RuntimeException e) {
            deliverError(request, new HttpException(e.toString()));
            return;
        }
        if (response == null) {
            deliverError(request, new HttpException("No response parsed"));
            return;
        }
        if (!response.isSuccess()) {
            deliverError(request, response.error);
            return;
        }
        postToMain(request, new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                listener.onParseNetworkResponse(request, networkResponse, response.result);
                listener.onRequestFinish(request, response.headers, response.result);
                listener.onDone(request, response.headers, response.result, DataType.NETWORK_DATA);
            }
        });
    }

    private <T> void deliverError(final Request<T> request, final HttpException error) {
        final OnRequestListener<T> listener = request.getOnRequestListener();
        postToMain(request, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRequestFailed(request, error);
                }
            }
        });
    }

    private void postToMain(final Request<?> request, final Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!request.isCanceled()) {
                    runnable.run();
                }
            }
        });
    }

    private NetworkResponse execute(Request<?> request) throws IOException {
        RequestParams params = request.getRequestParams();
        boolean post = request.getHttpMethod() == Request.HttpMethod.POST;
        String url = request.getUrl();
        if (!post && params != null && !params.isEmpty()) {
            String query = formEncode(params);
            if (query.length() > 0) {
                url = url + (url.contains("?") ? "&" : "?") + query;
            }
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(rewriteHost(url)).openConnection();
        try {
            RequestCacheConfig config = request.getCacheConfig();
            if (config != null && config.getTimeController() != null && config.getTimeController().getTimeout() > 0) {
                int timeout = (int) config.getTimeController().getTimeout();
                conn.setConnectTimeout(timeout);
                conn.setReadTimeout(timeout);
            }
            conn.setUseCaches(false);
            conn.setRequestMethod(post ? "POST" : "GET");
            if (params != null) {
                for (Map.Entry<String, String> header : params.getHeaders().entrySet()) {
                    if (header.getValue() != null) {
                        conn.setRequestProperty(header.getKey(), header.getValue());
                    }
                }
            }
            if (post) {
                conn.setDoOutput(true);
                if (params != null && hasFile(params)) {
                    String boundary = "----XRequest" + UUID.randomUUID().toString().replace("-", "");
                    conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                    OutputStream out = conn.getOutputStream();
                    writeMultipart(out, params, boundary);
                    out.close();
                } else {
                    byte[] body = params == null ? new byte[0] : formEncode(params).getBytes(CHARSET);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    conn.setFixedLengthStreamingMode(body.length);
                    OutputStream out = conn.getOutputStream();
                    out.write(body);
                    out.close();
                }
            }
            int code = conn.getResponseCode();
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            byte[] data = in == null ? new byte[0] : readAll(in);
            Map<String, String> headers = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
            for (Map.Entry<String, List<String>> header : conn.getHeaderFields().entrySet()) {
                if (header.getKey() != null && header.getValue() != null && !header.getValue().isEmpty()) {
                    headers.put(header.getKey(), header.getValue().get(0));
                }
            }
            return new NetworkResponse(code, data, headers);
        } finally {
            conn.disconnect();
        }
    }

    static String rewriteHost(String url) throws IOException {
        String host = System.getProperty("api.host");
        if (host == null || host.length() == 0) {
            return url;
        }
        if (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        return host + new URL(url).getFile();
    }

    private static boolean hasFile(RequestParams params) {
        for (Object value : params.values()) {
            if (value instanceof File || value instanceof File[]) {
                return true;
            }
        }
        return false;
    }

    private static String formEncode(RequestParams params) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            Object value = entry.getValue();
            if (value == null || value instanceof File || value instanceof File[]) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(entry.getKey(), CHARSET)).append('=')
                    .append(URLEncoder.encode(String.valueOf(value), CHARSET));
        }
        return sb.toString();
    }

    private static void writeMultipart(OutputStream out, RequestParams params, String boundary) throws IOException {
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            Object value = entry.getValue();
            if (value == null) {
                continue;
            }
            if (value instanceof File) {
                writeFilePart(out, boundary, entry.getKey(), (File) value);
            } else if (value instanceof File[]) {
                for (File file : (File[]) value) {
                    writeFilePart(out, boundary, entry.getKey(), file);
                }
            } else {
                out.write(("--" + boundary + "\r\n"
                        + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n"
                        + "Content-Type: text/plain; charset=UTF-8\r\n\r\n").getBytes(CHARSET));
                out.write(String.valueOf(value).getBytes(CHARSET));
                out.write("\r\n".getBytes(CHARSET));
            }
        }
        out.write(("--" + boundary + "--\r\n").getBytes(CHARSET));
    }

    private static void writeFilePart(OutputStream out, String boundary, String name, File file) throws IOException {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        out.write(("--" + boundary + "\r\n"
                + "Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + file.getName() + "\"\r\n"
                + "Content-Type: " + (type == null ? "application/octet-stream" : type) + "\r\n\r\n").getBytes(CHARSET));
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        out.write("\r\n".getBytes(CHARSET));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toByteArray();
        } finally {
            in.close();
        }
    }
}
