/* Server stand-in (see standin.StandInServer): the endpoints of incoming, reviewed, superior and outgoing documents and their signing. */
package standin.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import standin.Reply;
import standin.Req;
import standin.StandInServer;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Collections: docs_documents (incoming documents SOURCE "in" and documents from the superior level SOURCE "sup"),
 * docs_dispatch (outgoing documents) and docs_steps (one handler of a document: KIND "sh" review, "qp" instruction,
 * "lz" circulation, "qz" outgoing signer; PROCESS_STATUS "01" waiting, "02" approved, "03" sent to sign, "04" done,
 * "05" rejected; FILE the handler's signed PDF). Documents name their PDFs in QIANPI, HB and FUJIAN[].FILE.
 */
public final class DocumentEndpoints {
    private static final String DOCS = "docs_documents";
    private static final String DISPATCH = "docs_dispatch";
    private static final String STEPS = "docs_steps";
    /** The sign-off step codes of outgoing documents by their RYLX number (1-7). */
    private static final List<String> CODES = Arrays.asList("PSHJ_QF", "PSHJ_ZFLDSY", "PSHJ_ZRPS", "PSHJ_FZRPS",
            "PSHJ_BMHQ", "PSHJ_HFXSC", "PSHJ_WJJDR");

    private DocumentEndpoints() {
    }

    public static void register(StandInServer s) {
        for (String coll : new String[]{DOCS, DISPATCH, STEPS}) {
            for (JsonElement e : s.store().list(coll)) {
                JsonObject o = e.getAsJsonObject();
                for (String f : new String[]{"QIANPI", "HB", "FILE"}) {
                    if (o.has(f)) {
                        s.store().putFile(o.get(f).getAsString(), pdf(o.get(f).getAsString()));
                    }
                }
                for (JsonElement a : array(o, "FUJIAN")) {
                    s.store().putFile(a.getAsJsonObject().get("FILE").getAsString(), pdf(a.toString()));
                }
            }
        }
        // incoming documents: mine ("1": created by me or handled by me) or all ("0"), with the drawer's filters
        s.on("app/documents/createDoclistPage.do", r -> {
            String uid = uid(r);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject d : s.store().where(DOCS, "SOURCE", "in")) {
                boolean mine = uid.equals(str(d, "CJRID")) || !steps(s, d, st -> uid.equals(str(st, "USER_ID"))).isEmpty();
                if (("0".equals(str(d, "ZT")) && !uid.equals(str(d, "CJRID"))) || ("1".equals(r.param("isme")) && !mine)
                        || !like(d, r.param("searchStr")) || !oneOf(r.param("LWDWJB"), str(d, "LWDWJB"))
                        || !oneOf(r.param("JJCD"), str(d, "JJCD")) || !oneOf(r.param("status"), state(s, d))
                        || !inDates(str(d, "CJSJ"), r.param("lastStart"), r.param("lastEnd"))) {
                    continue;
                }
                JsonObject row = pick(d, "DJID", "DJ_TYPE", "WJBT", "CJSJ", "JJCD", "ZT");
                row.addProperty("OPERATE", mine && !read(d, uid) ? "1" : "0");
                rows.add(row);
            }
            return page(rows, r, "pageSize");
        });
        // one document with its review (sh), instruction (qp) and circulation (lz) steps; reading marks it read
        s.on("app/documents/docInfo.do", r -> {
            JsonObject d = doc(s, DOCS, r.param("djid"));
            markRead(s, DOCS, d, uid(r));
            JsonObject data = d.deepCopy();
            for (String kind : new String[]{"sh", "qp", "lz"}) {
                JsonArray list = new JsonArray();
                for (JsonObject st : steps(s, d, st -> kind.equals(str(st, "KIND")))) {
                    list.add(pick(st, "NAME", "PROCESS_STATUS", "CREATE_TIME", "REASON"));
                }
                data.add(kind, list);
            }
            return Reply.ok(data);
        });
        // the instruction sheet, the merged body (or the signed body of userId) and the attachments, as file URLs
        s.on("app/documents/signDetail.do", r -> {
            JsonObject d = anyDoc(s, r.param("djid"));
            JsonObject data = new JsonObject();
            data.add("QIANPI", file(s, str(d, "QIANPI"), str(d, "QIANPI")));
            String hb = str(d, "HB");
            String userId = r.param("userId");
            for (JsonObject st : steps(s, d, st -> st.has("FILE") && str(st, "USER_ID").equals(userId))) {
                hb = str(st, "FILE");
            }
            data.add("HB", file(s, hb, hb));
            JsonArray fujian = new JsonArray();
            for (JsonElement a : array(d, "FUJIAN")) {
                fujian.add(file(s, str(a.getAsJsonObject(), "FILE"), str(a.getAsJsonObject(), "FILENAME")));
            }
            data.add("FUJIAN", fujian);
            return Reply.ok(data);
        });
        // the signed PDF (part "file") becomes the merged body and the signer's step is done
        s.on("app/documents/signAndUpFile.do", r -> {
            String uid = uid(r);
            JsonObject d = anyDoc(s, r.param("djid"));
            List<Req.Upload> files = r.files().get("file");
            if (files == null || files.isEmpty() || files.get(0).bytes.length == 0) {
                return Reply.fail("请上传签批文件");
            }
            String name = "doc_" + str(d, "DJID") + "_signed_" + uid + "_" + s.store().nextId() + ".pdf";
            s.store().putFile(name, files.get(0).bytes);
            s.store().update(DISPATCH.equals(str(d, "COLL")) ? DISPATCH : DOCS, "DJID", str(d, "DJID"), obj("HB", name));
            for (JsonObject st : steps(s, d, st -> uid.equals(str(st, "USER_ID")) && !"05".equals(str(st, "PROCESS_STATUS")))) {
                s.store().update(STEPS, "ID", str(st, "ID"), obj("PROCESS_STATUS", "04", "CREATE_TIME", now(), "FILE", name));
            }
            return Reply.ok();
        });
        // review: approve, reject, and the approved reviewer's wish to sign
        s.on("app/documents/subApprove.do", r -> review(s, r, "02", r.param("NBYJ")));
        s.on("app/documents/subApproveNo.do", r -> {
            if (blank(r.param("THYY"))) {
                return Reply.fail("请输入不通过的原因");
            }
            return review(s, r, "05", r.param("THYY"));
        });
        s.on("app/documents/approveSign.do", r -> {
            String uid = uid(r);
            JsonObject d = doc(s, DOCS, r.param("DJID"));
            if (steps(s, d, st -> "sh".equals(str(st, "KIND")) && uid.equals(str(st, "USER_ID"))
                    && "02".equals(str(st, "PROCESS_STATUS"))).isEmpty()) {
                return Reply.fail("请先审核通过");
            }
            return Reply.ok();
        });
        // a draft goes to one reviewer and is no longer a draft
        s.on("app/documents/doApprove.do", r -> {
            JsonObject d = doc(s, DOCS, r.param("DJID"));
            JsonObject p = person(s, r.param("USER_ID"));
            if (p == null) {
                return Reply.fail("请选择审核人");
            }
            addStep(s, d, "sh", p, "01", null);
            s.store().update(DOCS, "DJID", str(d, "DJID"), obj("ZT", "1"));
            return Reply.ok();
        });
        // circulation for instructions to persons "id=name:org,..."
        s.on("app/documents/doCirculation.do", r -> addPeople(s, doc(s, DOCS, r.param("DJID")), "qp", r.param("newUsers")));
        // the handlers a document can still be withdrawn from, and the withdrawal (also of outgoing signers)
        s.on("app/documents/rollBackUsers.do", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject st : steps(s, doc(s, DOCS, r.param("DJID")), st -> !"sh".equals(str(st, "KIND"))
                    && !"04".equals(str(st, "PROCESS_STATUS")))) {
                rows.add(pick(st, "ID", "USER_ID", "NAME", "ORG_NAME"));
            }
            return Reply.list(rows);
        });
        s.on("app/documents/rollBack.do", r -> {
            JsonObject d = anyDoc(s, r.param("djid"));
            int removed = 0;
            for (String id : split(r.param("DATA_IDS"))) {
                JsonObject st = s.store().find(STEPS, "ID", id);
                if (st != null && str(d, "DJID").equals(str(st, "DJID")) && s.store().remove(STEPS, "ID", id)) {
                    removed++;
                }
            }
            return removed == 0 ? Reply.fail("请选择撤回人员") : Reply.ok();
        });
        // finish and file with a summary; delete
        s.on("app/documents/stop.do", r -> {
            JsonObject d = doc(s, DOCS, r.param("DJID"));
            if (blank(r.param("SUMMARY"))) {
                return Reply.fail("请输入总结内容");
            }
            s.store().update(DOCS, "DJID", str(d, "DJID"), obj("STATE_STOP", "1", "SUMMARY", r.param("SUMMARY"), "STOP_TIME", now()));
            return Reply.ok();
        });
        s.on("app/documents/delete.do", r -> {
            JsonObject d = doc(s, DOCS, r.param("djid"));
            s.store().remove(DOCS, "DJID", str(d, "DJID"));
            s.store().remove(STEPS, "DJID", str(d, "DJID"));
            return Reply.ok();
        });
        // the signed copies of a document by unit
        s.on("app/documents/swDownSWOtherList.do", r -> {
            JsonObject d = anyDoc(s, r.param("DJID"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject st : steps(s, d, st -> st.has("FILE"))) {
                JsonObject row = pick(st, "ORG_NAME", "CREATE_TIME");
                row.addProperty("path", s.url() + "files/" + str(st, "FILE"));
                row.add("BUSINESS_ID", d.get("DJID"));
                rows.add(row);
            }
            Map<String, Object> reply = Reply.list(rows);
            reply.put("data", pick(d, "WJBT"));
            return reply;
        });
        // documents waiting for my review ("0") or reviewed by me ("1")
        s.on("app/documents/approveList.do", r -> {
            String uid = uid(r);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject st : s.store().where(STEPS, "USER_ID", uid)) {
                JsonObject d = s.store().find(DOCS, "DJID", str(st, "DJID"));
                if (d == null || !"sh".equals(str(st, "KIND"))
                        || "01".equals(str(st, "PROCESS_STATUS")) != "0".equals(r.param("type")) || !like(d, r.param("searchStr"))) {
                    continue;
                }
                JsonObject row = pick(d, "DJID", "DJ_TYPE", "WJBT", "CJSJ", "JJCD", "ZT");
                row.add("PROCESS_STATUS", st.get("PROCESS_STATUS"));
                row.addProperty("EXAMINE", read(d, uid) ? "Y" : "N");
                rows.add(row);
            }
            return page(rows, r, "pageSize");
        });
        // one signer's signed body of an outgoing document
        s.on("app/documents/signZhengWenDetail.do", r -> {
            JsonObject d = anyDoc(s, r.param("djid"));
            JsonObject data = pick(d, "DJID");
            for (JsonObject st : steps(s, d, st -> st.has("FILE") && str(st, "USER_ID").equals(r.param("userId")))) {
                JsonObject zw = file(s, str(st, "FILE"), str(st, "FILE"));
                zw.add("ID", st.get("ID"));
                zw.addProperty("wj_type", "pdf");
                data.add("ZW", zw);
            }
            return Reply.ok(data);
        });
        // a document from the superior level is registered and circulated to persons
        s.on("app/documents/otherDocSave.do", r -> {
            JsonObject d = doc(s, DOCS, r.param("DJID"));
            Object reply = addPeople(s, d, "lz", r.param("newUsers"));
            if (Boolean.TRUE.equals(((Map<?, ?>) reply).get("success"))) {
                s.store().update(DOCS, "DJID", str(d, "DJID"), obj("HANDLED", "1", "MJ", r.param("MJ"), "FS", r.param("FS"),
                        "YZH", r.param("YZH"), "REMARK", r.param("REMARK")));
            }
            return reply;
        });
        // documents from the superior level still to sign ("0") or signed ("1")
        s.on("app/superDoc/getList.do", r -> {
            String uid = uid(r);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject d : s.store().where(DOCS, "SOURCE", "sup")) {
                if (str(d, "HANDLED").equals(r.param("operationType")) && like(d, r.param("wjbt"))) {
                    JsonObject row = pick(d, "DJID", "WID", "STATE_STOP", "WJBT", "CJSJ", "SW_TIME", "JJCD");
                    row.add("WJTYPE", d.get("DJ_TYPE"));
                    row.addProperty("EXAMINE", read(d, uid) ? "Y" : "N");
                    rows.add(row);
                }
            }
            return page(rows, r, "showCount");
        });
        // outgoing documents: mine ("1": drafted or signed by me) or all ("0")
        s.on("app/zfbSendDocApp/docList.do", r -> {
            String uid = uid(r);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : s.store().list(DISPATCH)) {
                JsonObject d = e.getAsJsonObject();
                boolean mine = uid.equals(str(d, "CJRID")) || !steps(s, d, st -> uid.equals(str(st, "USER_ID"))).isEmpty();
                if (("0".equals(str(d, "ZT")) && !uid.equals(str(d, "CJRID"))) || ("1".equals(r.param("isme")) && !mine)
                        || !oneOf(r.param("zqType"), str(d, "DJ_TYPE")) || !oneOf(r.param("status"), str(d, "ZT"))
                        || !oneOf(r.param("JJCD"), str(d, "JJCD")) || !like(d, r.param("searchStr"))
                        || !inDates(str(d, "CJSJ"), r.param("lastStart"), r.param("lastEnd"))) {
                    continue;
                }
                JsonObject row = pick(d, "DJID", "DJ_TYPE", "WJBT", "CJSJ", "JJCD", "ZT");
                row.addProperty("OPERATE", mine && !read(d, uid) ? "1" : "0");
                rows.add(row);
            }
            return page(rows, r, "pageSize");
        });
        // an outgoing document: its sign-off step codes and, at the same index, the signers of each
        s.on("app/zfbSendDocApp/docInfo.do", r -> {
            JsonObject d = doc(s, DISPATCH, r.param("docId"));
            markRead(s, DISPATCH, d, uid(r));
            JsonArray codes = array(d, "RYLX_LIST");
            JsonArray qpData = new JsonArray();
            for (JsonElement code : codes) {
                JsonArray signers = new JsonArray();
                for (JsonObject st : steps(s, d, st -> code.getAsString().equals(str(st, "CODE")))) {
                    JsonObject row = pick(st, "USER_ID", "NAME", "ORG_NAME", "ORG_ID", "PROCESS_STATUS");
                    row.add("BUSINESS_ID", d.get("DJID"));
                    row.add("TYPE", d.get("DJ_TYPE"));
                    row.addProperty("RYLX", String.valueOf(CODES.indexOf(code.getAsString()) + 1));
                    signers.add(row);
                }
                qpData.add(signers);
            }
            JsonObject data = new JsonObject();
            data.add("docInfo", pick(d, "WJBT", "FWZH", "NGDW", "CJRID"));
            data.add("rylxList", codes);
            data.add("qpData", qpData);
            return Reply.ok(data);
        });
        // signers added to one step (RYLX 1-7); a draft starts its sign-off
        s.on("app/zfbSendDocApp/editDoc.do", r -> {
            JsonObject d = doc(s, DISPATCH, r.param("DJID"));
            int n = number(r.param("RYLX"));
            JsonArray users = blank(r.param("userList")) ? new JsonArray() : JsonParser.parseString(r.param("userList")).getAsJsonArray();
            if (n < 1 || n > CODES.size() || users.size() == 0) {
                return Reply.fail("请添加人员");
            }
            String code = CODES.get(n - 1);
            for (JsonElement e : users) {
                JsonObject p = person(s, str(e.getAsJsonObject(), "user_id"));
                if (p != null && steps(s, d, st -> code.equals(str(st, "CODE")) && str(p, "USER_ID").equals(str(st, "USER_ID"))).isEmpty()) {
                    addStep(s, d, "qz", p, "03", code);
                }
            }
            JsonArray codes = array(d, "RYLX_LIST");
            if (!codes.toString().contains("\"" + code + "\"")) {
                codes.add(code);
            }
            JsonObject changes = new JsonObject();
            changes.add("RYLX_LIST", codes);
            changes.addProperty("ZT", "0".equals(str(d, "ZT")) ? "1" : str(d, "ZT"));
            s.store().update(DISPATCH, "DJID", str(d, "DJID"), changes);
            return Reply.ok();
        });
        // complete ("3") or continue the instructions ("1")
        s.on("app/zfbSendDocApp/updateDoc.do", r -> {
            JsonObject d = doc(s, DISPATCH, r.param("DJID"));
            if (!"1".equals(r.param("status")) && !"3".equals(r.param("status"))) {
                return Reply.fail("状态错误");
            }
            s.store().update(DISPATCH, "DJID", str(d, "DJID"), obj("ZT", r.param("status")));
            return Reply.ok();
        });
        s.on("app/zfbSendDocApp/delDoc.do", r -> {
            JsonObject d = doc(s, DISPATCH, r.param("DJID"));
            s.store().remove(DISPATCH, "DJID", str(d, "DJID"));
            s.store().remove(STEPS, "DJID", str(d, "DJID"));
            return Reply.ok();
        });
        // the signers of an outgoing document in one state (withdrawable: "03", not signed yet)
        s.on("app/zfbSendDocApp/qpUserList.do", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject st : steps(s, doc(s, DISPATCH, r.param("docId")), st -> str(st, "PROCESS_STATUS").equals(r.param("processStatus")))) {
                list.add(pick(st, "ID", "USER_ID", "NAME", "ORG_NAME"));
            }
            JsonObject data = new JsonObject();
            data.add("qpData", list);
            return Reply.ok(data);
        });
    }

    private static String uid(Req r) {
        return str(r.loggedInUser(), "USER_ID");
    }

    private static String str(JsonObject o, String field) {
        JsonElement v = o.get(field);
        return v == null || v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    private static boolean blank(String v) {
        return v == null || v.trim().isEmpty();
    }

    private static JsonObject obj(String... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.addProperty(keysAndValues[i], keysAndValues[i + 1]);
        }
        return o;
    }

    private static JsonObject pick(JsonObject o, String... fields) {
        JsonObject out = new JsonObject();
        for (String f : fields) {
            if (o.has(f)) {
                out.add(f, o.get(f));
            }
        }
        return out;
    }

    private static JsonArray array(JsonObject o, String field) {
        return o.has(field) && o.get(field).isJsonArray() ? o.getAsJsonArray(field).deepCopy() : new JsonArray();
    }

    private static List<String> split(String csv) {
        List<String> out = new ArrayList<>();
        for (String v : (csv == null ? "" : csv).split(",")) {
            if (!v.trim().isEmpty()) {
                out.add(v.trim());
            }
        }
        return out;
    }

    private static int number(String v) {
        try {
            return Integer.parseInt(v.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The document, or a failure reply when it is gone. */
    private static JsonObject doc(StandInServer s, String coll, String djid) {
        JsonObject d = s.store().find(coll, "DJID", djid);
        if (d == null) {
            throw new Reply.Status(200, Reply.fail("文件不存在或已删除"));
        }
        return d;
    }

    /** An incoming, superior or outgoing document; COLL names its collection. */
    private static JsonObject anyDoc(StandInServer s, String djid) {
        JsonObject d = s.store().find(DOCS, "DJID", djid);
        String coll = d != null ? DOCS : DISPATCH;
        d = d != null ? d : doc(s, DISPATCH, djid);
        d.addProperty("COLL", coll);
        return d;
    }

    private static List<JsonObject> steps(StandInServer s, JsonObject d, Predicate<JsonObject> which) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject st : s.store().where(STEPS, "DJID", str(d, "DJID"))) {
            if (which.test(st)) {
                out.add(st);
            }
        }
        return out;
    }

    /** A user by USER_ID or by address-book id (CONTACTS_ID), as the pickers send it. */
    private static JsonObject person(StandInServer s, String id) {
        JsonObject p = s.store().find("users", "USER_ID", id);
        return p != null ? p : s.store().find("users", "CONTACTS_ID", id);
    }

    private static void addStep(StandInServer s, JsonObject d, String kind, JsonObject p, String status, String code) {
        JsonObject st = obj("DJID", str(d, "DJID"), "KIND", kind, "USER_ID", str(p, "USER_ID"), "NAME", str(p, "NAME"),
                "ORG_ID", str(p, "DEPARTMENT_ID"), "ORG_NAME", str(p, "ORG_NAME"), "PROCESS_STATUS", status, "CREATE_TIME", now());
        if (code != null) {
            st.addProperty("CODE", code);
        }
        s.store().insert(STEPS, st);
    }

    /** newUsers "id=name:org,...": each person not already waiting on this kind of step gets one. */
    private static Map<String, Object> addPeople(StandInServer s, JsonObject d, String kind, String newUsers) {
        List<JsonObject> people = new ArrayList<>();
        for (String u : split(newUsers)) {
            JsonObject p = person(s, u.split("=")[0]);
            if (p != null) {
                people.add(p);
            }
        }
        if (people.isEmpty()) {
            return Reply.fail("请选择人员");
        }
        for (JsonObject p : people) {
            if (steps(s, d, st -> kind.equals(str(st, "KIND")) && str(p, "USER_ID").equals(str(st, "USER_ID"))
                    && !"04".equals(str(st, "PROCESS_STATUS"))).isEmpty()) {
                addStep(s, d, kind, p, "01", null);
            }
        }
        return Reply.ok();
    }

    /** The caller's waiting review step of DJID gets status and reason. */
    private static Map<String, Object> review(StandInServer s, Req r, String status, String reason) {
        String uid = uid(r);
        JsonObject d = doc(s, DOCS, r.param("DJID"));
        List<JsonObject> mine = steps(s, d, st -> "sh".equals(str(st, "KIND")) && uid.equals(str(st, "USER_ID"))
                && "01".equals(str(st, "PROCESS_STATUS")));
        if (mine.isEmpty()) {
            return Reply.fail("该文件已审核");
        }
        s.store().update(STEPS, "ID", str(mine.get(0), "ID"), obj("PROCESS_STATUS", status, "REASON", reason == null ? "" : reason,
                "CREATE_TIME", now()));
        if ("02".equals(status) && !blank(reason)) {
            s.store().update(DOCS, "DJID", str(d, "DJID"), obj("NBYJ", reason));
        }
        return Reply.ok();
    }

    private static boolean read(JsonObject d, String uid) {
        return array(d, "READERS").toString().contains("\"" + uid + "\"");
    }

    private static void markRead(StandInServer s, String coll, JsonObject d, String uid) {
        if (!read(d, uid)) {
            JsonArray readers = array(d, "READERS");
            readers.add(uid);
            JsonObject changes = new JsonObject();
            changes.add("READERS", readers);
            s.store().update(coll, "DJID", str(d, "DJID"), changes);
        }
    }

    /** The drawer's states: "2" finished, "3" circulating for instructions, "1" in review. */
    private static String state(StandInServer s, JsonObject d) {
        if ("1".equals(str(d, "STATE_STOP"))) {
            return "2";
        }
        return steps(s, d, st -> !"sh".equals(str(st, "KIND"))).isEmpty() ? "1" : "3";
    }

    private static boolean like(JsonObject d, String search) {
        return blank(search) || str(d, "WJBT").contains(search.trim());
    }

    /** True when codes ("1,3") is empty or holds value. */
    private static boolean oneOf(String codes, String value) {
        return split(codes).isEmpty() || split(codes).contains(value);
    }

    private static boolean inDates(String time, String start, String end) {
        String day = time.length() >= 10 ? time.substring(0, 10) : time;
        return (blank(start) || day.compareTo(start.trim()) >= 0) && (blank(end) || day.compareTo(end.trim()) <= 0);
    }

    /** Newest first, one page by pageNum and the page size under sizeParam (10 when absent). */
    private static Map<String, Object> page(List<JsonObject> rows, Req r, String sizeParam) {
        rows.sort((a, b) -> str(b, "CJSJ").compareTo(str(a, "CJSJ")));
        int size = number(r.param(sizeParam) == null ? "10" : r.param(sizeParam));
        size = size < 1 ? 10 : size;
        int from = Math.min(Math.max(number(r.param("pageNum")) - 1, 0) * size, rows.size());
        int to = Math.min(from + size, rows.size());
        Map<String, Object> m = Reply.list(rows.subList(from, to));
        m.put("hasNext", to < rows.size());
        m.put("total", rows.size());
        return m;
    }

    /** A file as the screens read it: its download URL and its name. */
    private static JsonObject file(StandInServer s, String name, String fileName) {
        return obj("path", s.url() + "files/" + name, "FILENAME", fileName);
    }

    /** A minimal valid one-page PDF showing text (ASCII). */
    static byte[] pdf(String text) {
        String content = "BT /F1 18 Tf 72 760 Td (" + text.replaceAll("[^ -~]|[()\\\\]", "?") + ") Tj ET";
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", b.length()));
            b.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = b.length();
        b.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return b.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
