/* Server stand-in (see StandInServer): the reply envelope {success, code, message, msg, data, listData, hasNext, total}. */
package standin;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Reply {
    /** Thrown by a handler to answer with another HTTP status (the app takes HTTP 301 as an expired session). */
    public static final class Status extends RuntimeException {
        final int status;
        final Object body;

        public Status(int status, Object body) {
            super("HTTP " + status);
            this.status = status;
            this.body = body;
        }
    }

    private Reply() {
    }

    public static Map<String, Object> ok() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", true);
        m.put("code", 200);
        m.put("message", "操作成功");
        m.put("msg", "操作成功");
        return m;
    }

    public static Map<String, Object> ok(Object data) {
        Map<String, Object> m = ok();
        m.put("data", data);
        return m;
    }

    public static Map<String, Object> list(List<?> listData) {
        Map<String, Object> m = ok();
        m.put("listData", listData);
        return m;
    }

    /** One page of all, 1-based page number. */
    public static Map<String, Object> page(List<?> all, Req r) {
        return page(all, r, false);
    }

    /** One page of all; page number from pageNum/page/currentPage/pageNo (0-based if zeroBased), size from pageSize/rows/size. */
    public static Map<String, Object> page(List<?> all, Req r, boolean zeroBased) {
        int first = zeroBased ? 0 : 1;
        int page = Math.max(first, number(r, first, "pageNum", "page", "currentPage", "pageNo")) - first;
        int size = number(r, 10, "pageSize", "rows", "size");
        if (size < 1) {
            size = 10;
        }
        int from = (int) Math.min((long) page * size, all.size());
        int to = Math.min(from + size, all.size());
        Map<String, Object> m = list(all.subList(from, to));
        m.put("hasNext", to < all.size());
        m.put("total", all.size());
        return m;
    }

    private static int number(Req r, int fallback, String... names) {
        for (String name : names) {
            String v = r.param(name);
            if (v != null && !v.trim().isEmpty()) {
                try {
                    return Integer.parseInt(v.trim());
                } catch (NumberFormatException e) {
                    return fallback;
                }
            }
        }
        return fallback;
    }

    public static Map<String, Object> fail(String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", false);
        m.put("code", 500);
        m.put("message", message);
        m.put("msg", message);
        return m;
    }

    /** The body of an expired session, answered with HTTP 301 (see Req.loggedInUser()). */
    public static Map<String, Object> expired() {
        Map<String, Object> m = fail("登录已失效");
        m.put("code", 301);
        return m;
    }
}
