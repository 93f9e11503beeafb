/* Server stand-in (see standin.StandInServer): the endpoints of template lists, state-assets signing, special work and the person picker. */
package standin.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import standin.Reply;
import standin.Req;
import standin.StandInServer;
import standin.Store;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

public final class TemplateEndpoints {

    private TemplateEndpoints() {
    }

    public static void register(StandInServer s) {
        Store st = s.store();
        registerTemplates(s, st);
        registerStateAssets(s, st);
        registerSpecialWork(s, st);
    }

    // region template lists (menu type "2": the menu's menu_URL and menu_URL_INFO name these paths)
    private static void registerTemplates(StandInServer s, Store st) {
        for (JsonElement e : st.list("tmpl_notices")) {
            JsonObject n = e.getAsJsonObject();
            st.putFile("tmpl_" + text(n, "INSPECTID") + ".pdf", pdf(text(n, "INSPECTID")));
        }
        // newest first; searchStr filters the titles; pageNum is 0-based
        s.on("app/template/list.do", r -> {
            String uid = userId(r);
            String search = r.param("searchStr") == null ? "" : r.param("searchStr").trim();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : st.list("tmpl_notices")) {
                JsonObject n = e.getAsJsonObject();
                if (!text(n, "TITLE").contains(search)) {
                    continue;
                }
                JsonObject row = new JsonObject();
                for (String f : new String[]{"INSPECTID", "TITLE", "DEPARTMENTNAME", "SCRQ", "SFGK"}) {
                    row.add(f, n.get(f));
                }
                row.addProperty("READCOUNT", n.getAsJsonArray("READ_USERS").size());
                row.addProperty("PRAISECOUNT", n.getAsJsonArray("PRAISE_USERS").size());
                row.addProperty("READSTATUS", has(n, "READ_USERS", uid) ? 1 : 0);
                rows.add(row);
            }
            rows.sort(Comparator.comparing((JsonObject o) -> text(o, "SCRQ")).reversed());
            return Reply.page(rows, r, true);
        });
        // opening the detail counts the user as a reader
        s.on("app/template/info.do", r -> {
            String uid = userId(r);
            JsonObject n = notice(st, r);
            if (!has(n, "READ_USERS", uid)) {
                n.getAsJsonArray("READ_USERS").add(uid);
                st.update(home(st, n), "INSPECTID", text(n, "INSPECTID"), n);
            }
            JsonObject inspect = n.deepCopy();
            inspect.remove("READ_USERS");
            inspect.remove("PRAISE_USERS");
            inspect.addProperty("READCOUNT", n.getAsJsonArray("READ_USERS").size());
            inspect.addProperty("PRAISECOUNT", n.getAsJsonArray("PRAISE_USERS").size());
            inspect.addProperty("READSTATUS", 1);
            List<JsonObject> comments = st.where("tmpl_comments", "INSPECTID", text(n, "INSPECTID"));
            comments.sort(Comparator.comparing((JsonObject o) -> text(o, "SCRQ")).reversed());
            JsonArray list = new JsonArray();
            comments.forEach(list::add);
            inspect.add("inspectComments", list);
            JsonObject data = new JsonObject();
            data.add("inspect", inspect);
            data.addProperty("pdfDown", s.url() + "files/tmpl_" + text(n, "INSPECTID") + ".pdf");
            return Reply.ok(data);
        });
        // a second praise by the same user changes nothing: isFbr true with the server's message
        s.on("app/inspect/doPraise.do", r -> {
            String uid = userId(r);
            JsonObject n = notice(st, r);
            boolean already = has(n, "PRAISE_USERS", uid);
            if (!already) {
                n.getAsJsonArray("PRAISE_USERS").add(uid);
                st.update(home(st, n), "INSPECTID", text(n, "INSPECTID"), n);
            }
            JsonObject data = new JsonObject();
            data.addProperty("isFbr", already);
            data.add("doPraiseList", people(st, n.getAsJsonArray("PRAISE_USERS")));
            Map<String, Object> reply = Reply.ok(data);
            reply.put("message", already ? "您已经点过赞了" : "点赞成功");
            return reply;
        });
        s.on("app/inspect/doComment.do", r -> {
            JsonObject user = r.loggedInUser();
            JsonObject n = notice(st, r);
            String content = r.param("CONTENT") == null ? "" : r.param("CONTENT").trim();
            if (content.isEmpty()) {
                return Reply.fail("评论内容不能为空");
            }
            JsonObject c = new JsonObject();
            c.addProperty("ID", st.nextId());
            c.addProperty("INSPECTID", text(n, "INSPECTID"));
            c.addProperty("CONTENT", content);
            c.add("USERID", user.get("USER_ID"));
            c.add("USERNAME", user.get("NAME"));
            c.addProperty("SCRQ", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            st.insert("tmpl_comments", c);
            JsonObject data = new JsonObject();
            data.add("commentData", c);
            return Reply.ok(data);
        });
        s.on("app/inspect/readList.do", r -> {
            userId(r);
            return Reply.list(toList(people(st, notice(st, r).getAsJsonArray("READ_USERS"))));
        });
    }

    /** A notice of a template list or a bulletin (ReportEndpoints' report_bulletins): both are praised and read alike. */
    private static JsonObject notice(Store st, Req r) {
        String id = r.param("inspectId") != null ? r.param("inspectId") : r.param("INSPECTID");
        JsonObject n = st.find("tmpl_notices", "INSPECTID", id);
        if (n == null) {
            n = st.find("report_bulletins", "INSPECTID", id);
        }
        if (n == null) {
            throw new Reply.Status(200, Reply.fail("该内容不存在"));
        }
        return n;
    }

    private static String home(Store st, JsonObject n) {
        return st.find("tmpl_notices", "INSPECTID", text(n, "INSPECTID")) != null ? "tmpl_notices" : "report_bulletins";
    }

    /** NAME and ORG_NAME (and CONTACTS_ID) of the users with those USER_IDs. */
    private static JsonArray people(Store st, JsonArray userIds) {
        JsonArray out = new JsonArray();
        for (JsonElement id : userIds) {
            JsonObject u = st.find("users", "USER_ID", id.getAsString());
            if (u != null) {
                JsonObject p = new JsonObject();
                p.add("NAME", u.get("NAME"));
                p.add("ORG_NAME", u.get("ORG_NAME"));
                p.add("CONTACTS_ID", u.get("CONTACTS_ID"));
                out.add(p);
            }
        }
        return out;
    }
    // endregion

    // region state-assets signing (#GZFW#)
    private static void registerStateAssets(StandInServer s, Store st) {
        for (JsonElement e : st.list("tmpl_gz_docs")) {
            JsonObject d = e.getAsJsonObject();
            st.putFile("tmpl_gz_" + text(d, "DJID") + ".pdf", pdf(text(d, "DJID")));
            for (int i = 0; i < d.getAsJsonArray("FUJIAN").size(); i++) {
                st.putFile("tmpl_gz_" + text(d, "DJID") + "_" + i + ".pdf", pdf(text(d, "DJID") + " attachment " + (i + 1)));
            }
        }
        // zt "1" to do (the user still has to sign), "3" done (signed); type "1,3" the kinds; dates bound CJSJ
        s.on("app/stateOwnedAssets/circulationList.do", r -> {
            String uid = userId(r);
            boolean done = "3".equals(r.param("zt"));
            String search = r.param("searchStr") == null ? "" : r.param("searchStr").trim();
            String types = r.param("type") == null ? "" : r.param("type").trim();
            String from = r.param("lastStart") == null ? "" : r.param("lastStart").trim();
            String to = r.param("lastEnd") == null ? "" : r.param("lastEnd").trim();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : st.list("tmpl_gz_docs")) {
                JsonObject d = e.getAsJsonObject();
                String day = text(d, "CJSJ").substring(0, 10);
                boolean mine = done ? has(d, "SIGNED", uid) : has(d, "SIGNERS", uid) && !has(d, "SIGNED", uid);
                if (!mine || !text(d, "WJBT").contains(search)
                        || !types.isEmpty() && !Arrays.asList(types.split(",")).contains(text(d, "DJTYPE"))
                        || !from.isEmpty() && day.compareTo(from) < 0 || !to.isEmpty() && day.compareTo(to) > 0) {
                    continue;
                }
                JsonObject row = new JsonObject();
                for (String f : new String[]{"DJID", "DJTYPE", "CJRID", "WJBT", "CJSJ"}) {
                    row.add(f, d.get(f));
                }
                row.addProperty("EXAMINE", has(d, "READ", uid) ? "Y" : "N");
                rows.add(row);
            }
            rows.sort(Comparator.comparing((JsonObject o) -> text(o, "CJSJ")).reversed());
            return Reply.page(rows, r);
        });
        // the document to sign (HB, the signed copy once signed) and its attachments; opening marks it read
        s.on("app/stateOwnedAssets/signDetail.do", r -> {
            String uid = userId(r);
            JsonObject d = st.find("tmpl_gz_docs", "DJID", r.param("djid"));
            if (d == null) {
                return Reply.fail("文件不存在");
            }
            if (!has(d, "READ", uid)) {
                d.getAsJsonArray("READ").add(uid);
                st.update("tmpl_gz_docs", "DJID", text(d, "DJID"), d);
            }
            String djid = text(d, "DJID");
            JsonObject data = new JsonObject();
            String body = d.has("SIGNED_FILE") ? text(d, "SIGNED_FILE") : "tmpl_gz_" + djid + ".pdf";
            data.add("HB", file(s.url() + "files/" + body, djid + ".pdf"));
            JsonArray attachments = new JsonArray();
            JsonArray names = d.getAsJsonArray("FUJIAN");
            for (int i = 0; i < names.size(); i++) {
                attachments.add(file(s.url() + "files/tmpl_gz_" + djid + "_" + i + ".pdf", names.get(i).getAsString()));
            }
            data.add("FUJIAN", attachments);
            return Reply.ok(data);
        });
        // the signed file of a signer who has not signed yet; anything else is refused with HTTP 400
        s.on("app/stateOwnedAssets/signAndUpFile.do", r -> {
            String uid = userId(r);
            JsonObject d = st.find("tmpl_gz_docs", "DJID", r.param("djid"));
            List<Req.Upload> files = r.files().get("file");
            if (d == null || files == null || files.isEmpty() || files.get(0).bytes.length == 0) {
                throw new Reply.Status(400, Reply.fail("上传失败"));
            }
            if (!has(d, "SIGNERS", uid) || has(d, "SIGNED", uid)) {
                throw new Reply.Status(400, Reply.fail("无需签批"));
            }
            String name = "tmpl_gz_" + text(d, "DJID") + "_signed_" + st.nextId() + ".pdf";
            st.putFile(name, files.get(0).bytes);
            d.getAsJsonArray("SIGNED").add(uid);
            d.addProperty("SIGNED_FILE", name);
            st.update("tmpl_gz_docs", "DJID", text(d, "DJID"), d);
            return Reply.ok();
        });
    }

    private static JsonObject file(String path, String name) {
        JsonObject f = new JsonObject();
        f.addProperty("path", path);
        f.addProperty("FILENAME", name);
        return f;
    }
    // endregion

    // region special work (#ZXGZ#): root tasks, their plans and the plans' reports, on the integrated server
    private static void registerSpecialWork(StandInServer s, Store st) {
        s.on("api/task/operate/allNdRootTaskList", r -> {
            userId(r);
            JsonArray list = new JsonArray();
            for (JsonElement e : st.list("tmpl_special")) {
                JsonObject t = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.add("id", t.get("ID"));
                row.add("name", t.get("name"));
                row.add("createTime", t.get("createTime"));
                int problems = 0;
                for (JsonElement p : t.getAsJsonArray("plans")) {
                    for (JsonObject rep : st.where("tmpl_special_reports", "planId", text(p.getAsJsonObject(), "id"))) {
                        problems += text(rep, "coordinateProblem").isEmpty() ? 0 : 1;
                    }
                }
                row.addProperty("countCoordinateproblem", problems);
                list.add(row);
            }
            return Reply.ok(list);
        });
        // the app puts the ids in the path; the stand-in matches whole paths, so each seeded id gets its own
        for (JsonElement e : st.list("tmpl_special")) {
            JsonObject task = e.getAsJsonObject();
            String taskId = text(task, "ID");
            s.on("api/task/operate/decomposeTree/" + taskId, r -> {
                userId(r);
                JsonObject t = st.find("tmpl_special", "ID", taskId);
                JsonObject parent = new JsonObject();
                parent.add("name", t.get("name"));
                JsonArray children = new JsonArray();
                for (JsonElement p : t.getAsJsonArray("plans")) {
                    JsonObject c = new JsonObject();
                    c.add("id", p.getAsJsonObject().get("id"));
                    c.add("name", p.getAsJsonObject().get("name"));
                    c.add("children", new JsonArray());
                    children.add(c);
                }
                JsonObject data = new JsonObject();
                data.add("parentTask", parent);
                data.add("children", children);
                return Reply.ok(data);
            });
            for (JsonElement p : task.getAsJsonArray("plans")) {
                String planId = text(p.getAsJsonObject(), "id");
                // the plan's progress is that of its latest report
                s.on("api/task/operate/myTaskDetail/plan/" + planId, r -> {
                    userId(r);
                    JsonObject plan = plan(st, taskId, planId);
                    List<JsonObject> reports = reports(st, planId);
                    JsonObject data = new JsonObject();
                    data.addProperty("planId", planId);
                    data.addProperty("beLongTaskId", taskId);
                    data.add("beLongTaskName", st.find("tmpl_special", "ID", taskId).get("name"));
                    data.add("name", plan.get("name"));
                    data.add("respLeadershipName", plan.get("respLeadershipName"));
                    data.add("respDeptName", plan.get("respDeptName"));
                    data.addProperty("progress", reports.isEmpty() ? 0 : reports.get(0).get("progress").getAsInt());
                    return Reply.ok(data);
                });
                s.on("api/task/operate/" + planId + "/reportList", r -> {
                    userId(r);
                    List<JsonObject> reports = reports(st, planId);
                    for (JsonObject rep : reports) {
                        for (JsonElement f : rep.getAsJsonArray("fileList")) {
                            JsonObject file = f.getAsJsonObject();
                            file.addProperty("fileUrl", s.url() + text(file, "fileUrl"));
                        }
                    }
                    return Reply.page(reports, r);
                });
                s.on("api/task/operate/myTaskPlanReportDetail/" + planId, r -> {
                    userId(r);
                    JsonObject plan = plan(st, taskId, planId);
                    List<JsonObject> reports = reports(st, planId);
                    JsonObject data = new JsonObject();
                    data.add("name", plan.get("name"));
                    data.add("fromDept", plan.get("respDeptName"));
                    data.addProperty("reportProgress", reports.isEmpty() ? "0" : text(reports.get(0), "progress"));
                    return Reply.ok(data);
                });
            }
        }
        for (JsonElement e : st.list("tmpl_special_reports")) {
            for (JsonElement f : e.getAsJsonObject().getAsJsonArray("fileList")) {
                String url = text(f.getAsJsonObject(), "fileUrl");
                st.putFile(url.substring("files/".length()), pdf(url));
            }
        }
    }

    private static JsonObject plan(Store st, String taskId, String planId) {
        for (JsonElement p : st.find("tmpl_special", "ID", taskId).getAsJsonArray("plans")) {
            if (planId.equals(text(p.getAsJsonObject(), "id"))) {
                return p.getAsJsonObject();
            }
        }
        throw new Reply.Status(200, Reply.fail("任务不存在"));
    }

    /** The plan's reports, newest first. */
    private static List<JsonObject> reports(Store st, String planId) {
        List<JsonObject> reports = st.where("tmpl_special_reports", "planId", planId);
        reports.sort(Comparator.comparing((JsonObject o) -> text(o, "updateTime")).reversed());
        return reports;
    }
    // endregion

    private static String userId(Req r) {
        return r.loggedInUser().get("USER_ID").getAsString();
    }

    private static boolean has(JsonObject o, String array, String value) {
        for (JsonElement e : o.getAsJsonArray(array)) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static String text(JsonObject o, String field) {
        JsonElement v = o.get(field);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static List<JsonElement> toList(JsonArray a) {
        List<JsonElement> out = new ArrayList<>();
        a.forEach(out::add);
        return out;
    }

    /** A one-page PDF showing the (ASCII) text. */
    private static byte[] pdf(String text) {
        String stream = "BT /F1 18 Tf 72 760 Td (" + text.replaceAll("[^ -~]|[()\\\\]", "") + ") Tj ET";
        String[] objects = {
            "<</Type/Catalog/Pages 2 0 R>>",
            "<</Type/Pages/Kids[3 0 R]/Count 1>>",
            "<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Contents 4 0 R/Resources<</Font<</F1 5 0 R>>>>>>",
            "<</Length " + stream.length() + ">>\nstream\n" + stream + "\nendstream",
            "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>"
        };
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = out.length();
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            out.append(String.format("%010d 00000 n \n", offset));
        }
        out.append("trailer\n<</Size ").append(objects.length + 1).append("/Root 1 0 R>>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
