// Part of the stand-in for the app's backend (szjt-server-api), written from the app's calls; see StandInServer.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One call to the stand-in backend (see StandInServer): the path, the query, the request
 * envelope {signKey, version, token, data}, the caller resolved from the token, and for multipart
 * uploads the parts. For a multipart body the envelope is the JSON text of the part named "data".
 */
public class Request {

    private static final Pattern NAME = Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");

    private final String path;
    private final String baseUrl;
    private final Map<String, String> query;
    private final List<Part> parts;
    private final JSONObject envelope;
    private final Store store;
    JSONObject user;

    Request(String path, String rawQuery, String baseUrl, String contentType, byte[] body, Store store) {
        this.path = path;
        this.baseUrl = baseUrl;
        this.store = store;
        this.query = parseQuery(rawQuery);
        String envelopeText;
        if (contentType != null && contentType.toLowerCase().startsWith("multipart/")) {
            Matcher m = BOUNDARY.matcher(contentType);
            parts = m.find() ? parseMultipart(body, m.group(1)) : Collections.<Part>emptyList();
            envelopeText = null;
            for (Part part : parts) {
                if ("data".equals(part.name) && part.filename == null) {
                    envelopeText = new String(part.bytes, StandardCharsets.UTF_8);
                }
            }
        } else {
            parts = Collections.emptyList();
            envelopeText = new String(body, StandardCharsets.UTF_8);
        }
        JSONObject parsed = envelopeText == null || envelopeText.trim().isEmpty()
                ? null : JSON.parseObject(envelopeText, Feature.OrderedField);
        envelope = parsed == null ? new JSONObject(true) : parsed;
    }

    /** The path below /szjt-server-api, e.g. "/api/szjt/login". */
    public String path() {
        return path;
    }

    /** A query-string parameter, URL-decoded, or null. */
    public String query(String name) {
        return query.get(name);
    }

    /** The whole request envelope (empty if the body had none). */
    public JSONObject envelope() {
        return envelope;
    }

    /** The envelope's data object; an empty object when the app left it out. */
    public JSONObject data() {
        JSONObject data = envelope.getJSONObject("data");
        return data == null ? new JSONObject(true) : data;
    }

    /** A data value as a string; null when absent. */
    public String str(String key) {
        return data().getString(key);
    }

    public String token() {
        return envelope.getString("token");
    }

    /**
     * The caller as Store.userInfo gives it (userId, username, mobile, name, deptId, deptName,
     * deptSort, deptType, ...). Never null in a handler registered with handle(); may be null in
     * one registered with handleOpen().
     */
    public JSONObject user() {
        return user;
    }

    public String userId() {
        return user == null ? null : user.getString("userId");
    }

    public Store store() {
        return store;
    }

    /** Base URL as the caller reached the server, ending in "/szjt-server-api/". */
    public String baseUrl() {
        return baseUrl;
    }

    /** A stored file address ("files/...") as the caller reaches it; full and empty addresses stay as they are. */
    public String absolute(String url) {
        return url == null || url.isEmpty() || url.startsWith("http") ? url : baseUrl + url;
    }

    /** All parts of a multipart body (empty otherwise). */
    public List<Part> parts() {
        return parts;
    }

    /** The parts that carry a file name, in body order. */
    public List<Part> files() {
        List<Part> files = new ArrayList<>();
        for (Part part : parts) {
            if (part.filename != null) {
                files.add(part);
            }
        }
        return files;
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                map.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return map;
    }

    private static List<Part> parseMultipart(byte[] body, String boundary) {
        List<Part> parts = new ArrayList<>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // closing delimiter
            }
            start = skipLineEnd(body, start);
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') {
                end -= 2;
            } else if (end >= 1 && body[end - 1] == '\n') {
                end -= 1;
            }
            Part part = parsePart(body, start, end);
            if (part != null) {
                parts.add(part);
            }
            pos = next;
        }
        return parts;
    }

    private static Part parsePart(byte[] body, int start, int end) {
        byte[] crlf2 = {'\r', '\n', '\r', '\n'};
        int headerEnd = indexOf(body, crlf2, start);
        int dataStart = headerEnd + 4;
        if (headerEnd < 0 || headerEnd > end) {
            byte[] lf2 = {'\n', '\n'};
            headerEnd = indexOf(body, lf2, start);
            dataStart = headerEnd + 2;
            if (headerEnd < 0 || headerEnd > end) {
                return null;
            }
        }
        String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
        String name = null;
        String filename = null;
        String contentType = null;
        for (String line : headers.split("\r?\n")) {
            int colon = line.indexOf(':');
            if (colon < 0) {
                continue;
            }
            String header = line.substring(0, colon).trim().toLowerCase();
            String value = line.substring(colon + 1).trim();
            if ("content-disposition".equals(header)) {
                Matcher m = NAME.matcher(value);
                if (m.find()) {
                    name = m.group(1);
                }
                m = FILENAME.matcher(value);
                if (m.find()) {
                    filename = m.group(1);
                }
            } else if ("content-type".equals(header)) {
                contentType = value;
            }
        }
        byte[] bytes = new byte[Math.max(0, end - dataStart)];
        System.arraycopy(body, dataStart, bytes, 0, bytes.length);
        return new Part(name, filename, contentType, bytes);
    }

    private static int skipLineEnd(byte[] body, int pos) {
        if (pos < body.length && body[pos] == '\r') {
            pos++;
        }
        if (pos < body.length && body[pos] == '\n') {
            pos++;
        }
        return pos;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** One part of a multipart body. filename is null for a plain form field. */
    public static final class Part {
        public final String name;
        public final String filename;
        public final String contentType;
        public final byte[] bytes;

        Part(String name, String filename, String contentType, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }
}
