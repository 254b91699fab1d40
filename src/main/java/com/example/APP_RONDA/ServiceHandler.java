package com.example.APP_RONDA;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Sends the screens' form parameters to the utility's server and returns the reply's body.
 */
public class ServiceHandler {

    /** Method 1 sends the parameters by POST; any other method sends them in the query (GET). */
    public String makeServiceCall(String url, int method, List<NameValuePair> params) {
        try {
            // The system property "servidor" (e.g. http://127.0.0.1:8080) takes the place of the
            // URL's scheme and host, so that the app can talk to a server on this machine.
            String servidor = System.getProperty("servidor");
            if (servidor != null) {
                url = servidor + URI.create(url).getRawPath();
            }
            StringBuilder form = new StringBuilder();
            if (params != null) {
                for (NameValuePair p : params) {
                    if (form.length() > 0) form.append('&');
                    form.append(URLEncoder.encode(p.getName(), "UTF-8"));
                    if (p.getValue() != null) form.append('=').append(URLEncoder.encode(p.getValue(), "UTF-8"));
                }
            }
            boolean post = method == 1;
            HttpURLConnection con = (HttpURLConnection) new URL(post || form.length() == 0 ? url : url + "?" + form).openConnection();
            con.setConnectTimeout(15000);
            con.setReadTimeout(15000);
            if (post) {
                con.setRequestMethod("POST");
                con.setDoOutput(true);
                con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = con.getOutputStream()) {
                    out.write(form.toString().getBytes("UTF-8"));
                }
            }
            InputStream in = con.getResponseCode() >= 400 ? con.getErrorStream() : con.getInputStream();
            if (in == null) return null;
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream is = in) {
                byte[] buf = new byte[4096];
                for (int n; (n = is.read(buf)) > 0; ) body.write(buf, 0, n);
            } finally {
                con.disconnect();
            }
            return body.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
