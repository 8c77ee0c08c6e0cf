/*
 * Builds a multipart/form-data POST body in memory. Text fields come first, from the params that
 * ParamRequest's getParams returns without url_tag. File parts follow in the order they were
 * added, and each file is read only when Volley asks for the body. All parts are separated by one
 * boundary per request, and getBodyContentType sends that same boundary to the server.
 */
package com.telladex.logistics.util.volley;

import com.android.volley.Response;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * POST as multipart/form-data: each param a text part, each file a part with its file name. The
 * answer is parsed as in ObjectRequest.
 */
public class MultipartRequest<T> extends ObjectRequest<T> {
    /**
     * Random hex with its dashes removed, made once per request instance, so the header and every
     * delimiter in the body carry the same value.
     */
    private final String boundary = "----" + UUID.randomUUID().toString().replace("-", "");
    /**
     * Insertion order sets the order of the file parts, and adding the same part name again
     * replaces the earlier file.
     */
    private final Map<String, File> fileParts = new LinkedHashMap<>();

    public MultipartRequest(String url, Class<T> clazz, Response.Listener<T> listener,
                            Response.ErrorListener errorListener) {
        super(Method.POST, url, clazz, listener, errorListener);
    }

    /**
     * Only the File reference is stored, so the file must still exist and be readable when getBody
     * runs.
     */
    public void addFilePart(String partName, File file) {
        fileParts.put(partName, file);
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    /**
     * A file that can't be read fails the request: Volley hands the exception to the error
     * listener.
     */
    @Override
    public byte[] getBody() {
        try {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // Because the method is POST, ParamRequest's getUrl adds no query string, so these
            // fields are sent only here.
            for (Map.Entry<String, String> param : getParams().entrySet()) {
                write(body, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + param.getKey()
                        + "\"\r\n\r\n" + param.getValue() + "\r\n");
            }
            for (Map.Entry<String, File> part : fileParts.entrySet()) {
                File file = part.getValue();
                // Guessed from the extension alone, for example "photo.jpg" gives image/jpeg; an
                // unknown extension gives null, which falls back to application/octet-stream.
                String type = URLConnection.guessContentTypeFromName(file.getName());
                write(body, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + part.getKey()
                        + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: "
                        + (type == null ? "application/octet-stream" : type) + "\r\n\r\n");
                InputStream in = new FileInputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    // Copies the file in 8 KB chunks into the in-memory buffer, so the whole
                    // upload is held in memory until it is sent.
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        body.write(buffer, 0, n);
                    }
                } finally {
                    // Closing in finally releases the file even when a read fails partway through.
                    in.close();
                }
                // The CRLF ends the file's bytes before the next delimiter starts.
                write(body, "\r\n");
            }
            // The closing delimiter has two extra trailing dashes, which marks the end of the
            // multipart body.
            write(body, "--" + boundary + "--\r\n");
            return body.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private static void write(ByteArrayOutputStream out, String text) throws IOException {
        out.write(text.getBytes("UTF-8"));
    }
}
