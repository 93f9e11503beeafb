/*
 * Server stand-in (see standin.StandInServer): the endpoints of tasks and yearly targets (TaskApi on the integrated server,
 * which knows the caller by the integrated token in the Authorization header). task_items holds every task as a tree by
 * parentId: a yearly target (taskType 5) with its items, temporary (6) and grid (7) tasks. An item handed to a person
 * (respLeadership) is that person's plan; its status is 1 not sent, 2 not claimed, 3 claimed, 4 split and sent on,
 * 5 sent on directly, 6 sent back. task_reports holds the progress reports (their files kept in the store and served at
 * upload/task/{name}), task_leaders the leaders in charge with their units, task_units each unit's responsible person.
 */
package standin.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import standin.Handler;
import standin.Reply;
import standin.Req;
import standin.StandInServer;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TaskEndpoints {
    private static final String ITEMS = "task_items";
    private static final String REPORTS = "task_reports";
    private static final String[][] REPORT_TYPES = {{"1", "一次性汇报"}, {"2", "周期汇报"}};
    private static final String[][] CYCLES = {{"day", "按天汇报"}, {"week", "按周汇报"}, {"month", "按月汇报"}};
    private static final String[][] REMINDERS = {{"1", "接收提醒"}, {"2", "未汇报提醒"}, {"3", "到期提醒"}};
    /** What a requirement form saves on an item. */
    private static final String[] REQUIREMENT = {"inchargeOfLeadership", "respDept", "respChildDept", "respLeadership",
            "reportType", "reportCycleInterval", "doneTime", "remindType", "requirement", "standard", "qtDept"};
    private static final String[] GRID = {"isFromWg", "wgTypecn", "wgDesc", "wgLocation", "wgMatterGradecn",
            "wgUrgentlevelcn", "wgyName", "wgCasesDate", "wgyMobile"};
    private static final String PDF = "%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n2 0 obj<</Type/Pages/Kids[3 0 R]"
            + "/Count 1>>endobj\n3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 200 200]>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n";

    private final StandInServer s;

    private TaskEndpoints(StandInServer s) {
        this.s = s;
    }

    public static void register(StandInServer s) {
        new TaskEndpoints(s).routes();
    }

    private void routes() {
        // the seeded reports' attachments: a one-page PDF each
        for (JsonElement e : s.store().list(REPORTS)) {
            JsonObject report = e.getAsJsonObject();
            for (JsonElement file : report.getAsJsonArray("fileList")) {
                String name = str(file.getAsJsonObject(), "fileName");
                s.store().putFile("task_" + name, PDF.getBytes(StandardCharsets.ISO_8859_1));
                file.getAsJsonObject().addProperty("fileUrl", s.url() + "upload/task/" + name);
                s.store().update(REPORTS, "ID", id(report), report);
            }
        }
        s.on("upload/task/{name}", r -> {
            byte[] file = s.store().getFile("task_" + seg(r, 2));
            if (file == null) {
                throw new Reply.Status(404, Reply.fail("文件不存在"));
            }
            return file;
        });
        hub();
        targets();
        temporary();
        launched();
        received();
        reports();
        overview();
    }

    // ---- the hub: role and badges

    private void hub() {
        s.on("api/task/operate/userRoles", r -> Reply.ok(str(me(r), "ROLE_TYPE")));
        s.on("api/task/operate/getTaskCount", r -> {
            String me = uid(r);
            boolean unclaimed = false;
            boolean unread = false;
            for (JsonObject n : items()) {
                unclaimed |= me.equals(str(n, "respLeadership")) && "2".equals(str(n, "status"));
                unread |= me.equals(str(n, "createBy")) && "0".equals(str(n, "isRead"));
            }
            JsonObject data = new JsonObject();
            data.addProperty("isUnclaimed", unclaimed);
            data.addProperty("isReadReoport", unread);
            return Reply.ok(data);
        });
    }

    // ---- yearly targets: distribute items to units, fill their requirements, send them

    private void targets() {
        s.on("api/task/operate/assignTasklist", r -> {
            JsonObject user = me(r);
            JsonArray rows = new JsonArray();
            for (JsonObject root : items()) {
                if (!str(user, "USER_ID").equals(str(root, "createBy")) || !str(root, "parentId").isEmpty()
                        || !"5".equals(str(root, "taskType"))) {
                    continue;
                }
                JsonArray kids = new JsonArray();
                boolean allSent = true;
                for (JsonObject k : children(id(root))) {
                    JsonObject kid = brief(k);
                    kid.addProperty("send", sent(k));
                    kid.addProperty("owner", str(user, "DEPARTMENT_ID").equals(str(k, "respDept")));
                    allSent &= sent(k);
                    kids.add(kid);
                }
                JsonObject row = brief(root);
                row.addProperty("send", kids.size() == 0 ? sent(root) : allSent);
                row.add("children", kids);
                rows.add(row);
            }
            return Reply.ok(rows);
        });
        // the items to send: the chosen ones, else every one not sent, else the target itself
        s.on("api/task/operate/distributeList/{taskId}", r -> {
            me(r);
            JsonObject task = item(seg(r, 4));
            List<String> chosen = split(r.param("childIds"));
            List<JsonObject> kids = children(id(task));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject k : kids.isEmpty() ? Collections.singletonList(task) : kids) {
                if (chosen.isEmpty() ? !sent(k) : chosen.contains(id(k))) {
                    rows.add(editable(k));
                }
            }
            JsonObject data = new JsonObject();
            data.add("children", array(rows));
            return Reply.ok(data);
        });
        s.on("api/task/copyTask", r -> copy(r, "taskIds"));
        s.on("api/task/operate/submitBatchTaskRequirement", r -> send(r));
        s.on("api/task/operate/taskRequirement/{taskId}", r -> {
            JsonObject user = me(r);
            if (leaderOf(str(user, "DEPARTMENT_ID")) == null) {
                Map<String, Object> reply = Reply.ok();
                reply.put("msg", "查不到单位领导");
                return reply;
            }
            JsonObject n = item(seg(r, 4));
            boolean first = !bool(n, "inSession");
            JsonObject parent = parentOf(n);
            return Reply.ok(form(n, first ? blank(parent == null ? n : parent) : n, first));
        });
        s.on("api/task/operate/addTaskRequirement", r -> Reply.ok(saveRequirement(r, "taskId", false)));
        s.on("api/task/operate/addAndSubmitTaskRequirement", r -> Reply.ok(saveRequirement(r, "taskId", true)));
        s.on("api/task/operate/respLeader/{taskType}", r -> {
            me(r);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement l : s.store().list("task_leaders")) {
                rows.add(person(str(l.getAsJsonObject(), "ID"), str(l.getAsJsonObject(), "NAME")));
            }
            return Reply.ok(array(rows));
        });
        // the units a leader is in charge of, each with its responsible person
        s.on("api/task/operate/{leaderId}/depts", r -> {
            me(r);
            JsonObject leader = s.store().find("task_leaders", "ID", seg(r, 3));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement dept : leader == null ? new JsonArray() : leader.getAsJsonArray("DEPTS")) {
                JsonObject unit = s.store().find("task_units", "DEPT_ID", dept.getAsString());
                JsonObject row = new JsonObject();
                row.addProperty("deptid", dept.getAsString());
                row.addProperty("deptName", deptName(dept.getAsString()));
                row.addProperty("respLeadership", unit == null ? "" : str(unit, "HEAD"));
                row.addProperty("respLeadershipName", unit == null ? "" : personName(str(unit, "HEAD")));
                rows.add(row);
            }
            return Reply.ok(array(rows));
        });
        s.on("api/task/operate/respPeople/{deptId}", r -> {
            String me = uid(r);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject u : s.store().where("users", "DEPARTMENT_ID", seg(r, 4))) {
                if (!me.equals(str(u, "USER_ID"))) {
                    rows.add(person(str(u, "USER_ID"), str(u, "NAME")));
                }
            }
            return Reply.ok(array(rows));
        });
        s.on("api/task/operate/respDept/{deptId}/children", r -> {
            me(r);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject org : s.store().where("orgs", "PID", seg(r, 4))) {
                rows.add(person(str(org, "ID"), str(org, "NAME")));
            }
            return Reply.ok(array(rows));
        });
        // a received plan split into items, each given a requirement, then sent
        s.on("api/plan/hasDecomposeList/{id}", r -> {
            String me = uid(r);
            JsonObject n = item(seg(r, 3));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject k : children(id(n))) {
                if (me.equals(str(k, "createBy"))) {
                    JsonObject row = brief(k);
                    row.addProperty("send", sent(k));
                    row.add("children", new JsonArray());
                    rows.add(row);
                }
            }
            JsonObject parentTask = new JsonObject();
            parentTask.addProperty("name", str(n, "name"));
            JsonObject data = new JsonObject();
            data.add("parentTask", parentTask);
            data.add("children", array(rows));
            return Reply.ok(data);
        });
        s.on("api/plan/addDecomposedPlan", r -> {
            String me = uid(r);
            JsonObject body = r.json().getAsJsonObject();
            JsonObject n = item(str(body, "id"));
            if (!me.equals(str(n, "respLeadership")) || !claimed(n)) {
                return Reply.fail("请先签收任务");
            }
            for (JsonElement e : body.getAsJsonArray("children")) {
                JsonObject c = e.getAsJsonObject();
                if (str(c, "name").trim().isEmpty()) {
                    return Reply.fail("子任务名称不能为空");
                }
            }
            for (JsonElement e : body.getAsJsonArray("children")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject k = str(c, "id").isEmpty() ? null : item(str(c, "id"));
                if (k == null) {
                    k = node(str(c, "name"), n, me);
                    k.addProperty("status", "1");
                    s.store().insert(ITEMS, k);
                } else if (!sent(k)) {
                    k.addProperty("name", str(c, "name"));
                    save(k);
                }
            }
            return Reply.ok();
        });
        s.on("api/plan/deletePlan/{id}", r -> {
            JsonObject k = item(seg(r, 3));
            if (!uid(r).equals(str(k, "createBy")) || sent(k)) {
                return Reply.fail("已下发的任务不能删除");
            }
            s.store().remove(ITEMS, "ID", id(k));
            return Reply.ok();
        });
        s.on("api/plan/assignPlanlist/{id}", r -> {
            String me = uid(r);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject k : children(seg(r, 3))) {
                if (me.equals(str(k, "createBy")) && !sent(k)) {
                    JsonObject row = editable(k);
                    row.addProperty("taskId", id(k));
                    row.addProperty("parentId", seg(r, 3));
                    rows.add(row);
                }
            }
            return Reply.ok(array(rows));
        });
        s.on("api/task/copyPlan", r -> copy(r, "planIds"));
        s.on("api/plan/batchSavePlanRequirement", r -> send(r));
        // isBreakDownSendTask 0: the plan itself is sent on directly; 1: an item it was split into
        s.on("api/plan/planRequirement/{id}", r -> {
            me(r);
            JsonObject n = item(seg(r, 3));
            boolean direct = "0".equals(r.param("isBreakDownSendTask"));
            boolean first = direct || !bool(n, "inSession");
            JsonObject values = first ? blank(direct ? n : parentOf(n)) : n;
            JsonObject data = form(n, values, first);
            data.addProperty("isLeader", s.store().where("orgs", "PID", str(values, "respDept")).isEmpty() ? 1 : 0);
            return Reply.ok(data);
        });
        s.on("api/plan/addPlanRequirement", r -> Reply.ok(saveRequirement(r, "id", false)));
        s.on("api/plan/addAndSubmitPlanRequirement", r -> {
            String me = uid(r);
            JsonObject body = r.json().getAsJsonObject();
            JsonObject n = item(str(body, "id"));
            if (!me.equals(str(n, "respLeadership")) || !claimed(n)) {
                return Reply.fail("请先签收任务");
            }
            checkRequirement(body);
            JsonObject k = node(str(body, "name").isEmpty() ? str(n, "name") : str(body, "name"), n, me);
            for (String f : REQUIREMENT) {
                k.addProperty(f, str(body, f));
            }
            k.addProperty("inSession", true);
            s.store().insert(ITEMS, k);
            n.addProperty("status", "5");
            save(n);
            return Reply.ok();
        });
    }

    // ---- temporary and grid tasks: create, pass on

    private void temporary() {
        // a project's task (projectId or a procedure's handleingId) is the major projects' (registered before)
        Handler projectTask = s.handler("api/temporary/task/operate/tempTask");
        s.on("api/temporary/task/operate/tempTask", r -> {
            if (projectTask != null && (r.param("projectId") != null || r.param("handleingId") != null)) {
                return projectTask.handle(r);
            }
            JsonObject user = me(r);
            JsonObject leader = leaderOf(str(user, "DEPARTMENT_ID"));
            String parentId = r.param("parentId") == null ? "" : r.param("parentId");
            JsonObject data = new JsonObject();
            data.addProperty("inchargeOfLeadership", leader == null ? "" : str(leader, "ID"));
            data.addProperty("inchargeOfLeadershipName", leader == null ? "" : str(leader, "NAME"));
            data.addProperty("inchargeDept", str(user, "DEPARTMENT_ID"));
            data.addProperty("parentId", parentId);
            data.addProperty("name", parentId.isEmpty() ? "" : str(item(parentId), "name"));
            return Reply.ok(data);
        });
        // the units with their people (everyone but the caller)
        s.on("api/temporary/task/operate/respLeaderships", r -> {
            String me = uid(r);
            List<JsonObject> units = new ArrayList<>();
            for (JsonElement e : s.store().list("orgs")) {
                JsonObject org = e.getAsJsonObject();
                List<JsonObject> people = new ArrayList<>();
                for (JsonObject u : s.store().where("users", "DEPARTMENT_ID", str(org, "ID"))) {
                    if (!me.equals(str(u, "USER_ID"))) {
                        people.add(treeNode(str(u, "USER_ID"), str(u, "NAME"), org, true, new ArrayList<>()));
                    }
                }
                if (!people.isEmpty()) {
                    units.add(treeNode(str(org, "ID"), str(org, "NAME"), org, false, people));
                }
            }
            return Reply.ok(array(units));
        });
        s.on("api/temporary/task/operate/addTemporaryTask", r -> {
            String me = uid(r);
            JsonObject body = r.json().getAsJsonObject();
            if (str(body, "name").trim().isEmpty()) {
                return Reply.fail("请添加任务名称");
            }
            if (str(body, "respLeadership").isEmpty() || s.store().find("users", "USER_ID", str(body, "respLeadership")) == null) {
                return Reply.fail("请添加责任人");
            }
            int amount = body.has("amount") ? body.get("amount").getAsInt() : 0;
            if (amount < 1 || !Arrays.asList("day", "week", "month").contains(str(body, "dateType"))) {
                return Reply.fail("请添加办结时间");
            }
            JsonObject parent = str(body, "parentId").isEmpty() ? null : item(str(body, "parentId"));
            if (parent != null && (!me.equals(str(parent, "respLeadership")) || !claimed(parent))) {
                return Reply.fail("请先认领任务");
            }
            JsonObject n = node(str(body, "name").trim(), parent, me);
            n.addProperty("taskType", str(body, "taskType").isEmpty() ? "6" : str(body, "taskType"));
            for (String f : new String[]{"respLeadership", "respDept", "inchargeOfLeadership", "inchargeDept", "dateType"}) {
                n.addProperty(f, str(body, f));
            }
            n.addProperty("amount", amount);
            LocalDate done = "day".equals(str(body, "dateType")) ? LocalDate.now().plusDays(amount)
                    : "week".equals(str(body, "dateType")) ? LocalDate.now().plusWeeks(amount) : LocalDate.now().plusMonths(amount);
            n.addProperty("doneTime", done.toString());
            n.addProperty("inSession", true);
            JsonObject saved = s.store().insert(ITEMS, n);
            if (parent != null) {
                parent.addProperty("status", "5");
                save(parent);
            }
            return Reply.ok(id(saved));
        });
        s.on("api/temporary/task/operate/wgTask", r -> {
            JsonObject user = me(r);
            JsonObject n = item(r.param("parentId"));
            JsonObject leader = leaderOf(str(user, "DEPARTMENT_ID"));
            JsonObject data = new JsonObject();
            data.addProperty("name", str(n, "name"));
            for (String f : GRID) {
                data.addProperty(f, str(n, f));
            }
            data.add("fileUrls", n.has("fileUrls") ? n.get("fileUrls") : new JsonArray());
            data.addProperty("inchargeDept", str(user, "DEPARTMENT_ID"));
            data.addProperty("inchargeOfLeadership", leader == null ? "" : str(leader, "ID"));
            data.addProperty("parentId", id(n));
            return Reply.ok(data);
        });
        s.on("api/temporary/task/operate/{id}/planDetail", r -> {
            me(r);
            JsonObject n = item(seg(r, 4));
            JsonObject data = brief(n);
            for (String f : new String[]{"parentId", "amount", "dateType", "doneTime", "inchargeDept", "inchargeOfLeadership",
                    "respDept", "respLeadership", "remindType"}) {
                data.addProperty(f, str(n, f));
            }
            data.addProperty("inchargeOfLeadershipName", personName(str(n, "inchargeOfLeadership")));
            data.addProperty("respLeadershipName", personName(str(n, "respLeadership")));
            return Reply.ok(data);
        });
    }

    // ---- tasks I launched: the tree, its detail, withdraw and urge

    private void launched() {
        s.on("api/task/operate/mySendTaskList", r -> {
            String me = uid(r);
            String type = r.param("type") == null ? "" : r.param("type");
            String name = r.param("name") == null ? "" : r.param("name");
            String status = r.param("statusStr") == null ? "" : r.param("statusStr");
            JsonArray rows = new JsonArray();
            for (JsonObject n : items()) {
                boolean mine = str(n, "parentId").isEmpty() && me.equals(str(n, "createBy"));
                boolean passedOn = me.equals(str(n, "respLeadership")) && !sentChildren(n, me).isEmpty();
                if ((mine || passedOn) && (type.isEmpty() || type.equals(str(n, "taskType"))) && str(n, "name").contains(name)) {
                    JsonObject row = launchedRow(n, sentChildren(n, me), status);
                    if (row != null) {
                        rows.add(row);
                    }
                }
            }
            return Reply.ok(rows);
        });
        s.on("api/task/operate/myTaskDetail/{taskOrPlan}/{id}", r -> {
            JsonObject user = me(r);
            JsonObject n = item(seg(r, 5));
            JsonObject parent = parentOf(n);
            JsonObject data = new JsonObject();
            data.addProperty("planId", id(n));
            data.addProperty("self", str(user, "NAME"));
            data.addProperty("beLongTaskId", id(root(n)));
            data.addProperty("beLongTaskName", str(root(n), "name"));
            data.addProperty("progress", num(n, "progress"));
            data.addProperty("respLeadership", str(n, "respLeadership"));
            data.addProperty("respLeadershipName", personName(str(n, "respLeadership")));
            data.addProperty("respDept", str(n, "respDept"));
            data.addProperty("respDeptName", deptName(str(n, "respDept")));
            data.addProperty("status", str(n, "status"));
            data.addProperty("qtDept", str(n, "qtDept"));
            // who holds the plan above reports for it, on the sub-plans' reports
            data.addProperty("isReportTask", parent != null && str(user, "USER_ID").equals(str(parent, "respLeadership")) ? 1 : 0);
            return Reply.ok(data);
        });
        s.on("api/temporary/task/operate/distributed/{id}/taskDetail", r -> {
            JsonObject user = me(r);
            JsonObject n = item(seg(r, 5));
            JsonObject data = brief(n);
            data.addProperty("self", str(user, "NAME"));
            data.addProperty("to", personName(str(n, "respLeadership")));
            data.addProperty("toDept", deptName(str(n, "respDept")));
            data.addProperty("toId", str(n, "respLeadership"));
            return Reply.ok(data);
        });
        s.on("api/task/operate/myTaskDetailRequirement/{planId}", r -> {
            me(r);
            JsonObject n = item(seg(r, 4));
            JsonObject parent = parentOf(n);
            JsonObject data = brief(n);
            for (String f : new String[]{"requirement", "standard", "doneTime", "qtDept", "followContent"}) {
                data.addProperty(f, str(n, f));
            }
            for (String f : GRID) {
                data.addProperty(f, str(n, f));
            }
            data.addProperty("parentTaskName", parent == null ? "" : str(parent, "name"));
            data.addProperty("inchargeOfLeadershipName", personName(str(n, "inchargeOfLeadership")));
            data.addProperty("respDept", deptName(str(n, "respDept")));
            data.addProperty("respLeadershipName", personName(str(n, "respLeadership")));
            data.addProperty("reportTypeNames", names(REPORT_TYPES, str(n, "reportType")));
            data.addProperty("circleReportTypeNames", "2".equals(str(n, "reportType")) ? names(CYCLES, str(n, "reportCycleInterval")) : "");
            data.addProperty("shortMessageReminders", names(REMINDERS, str(n, "remindType")));
            data.add("fileUrls", n.has("fileUrls") ? n.get("fileUrls") : new JsonArray());
            data.add("majorProjectInfoDOList", new JsonArray());
            return Reply.ok(data);
        });
        s.on("api/task/backPlan", r -> {
            JsonObject n = item(r.param("planId"));
            if (!uid(r).equals(str(n, "createBy"))) {
                return Reply.fail("无权撤回");
            }
            if (!"2".equals(str(n, "status"))) {
                return Reply.fail("已认领任务不能撤回!");
            }
            n.addProperty("status", "1");
            save(n);
            return Reply.ok();
        });
        s.on("api/task/zhuibanPlan", r -> {
            JsonObject user = me(r);
            JsonObject n = item(r.param("planId"));
            String content = r.param("zhuibanContent") == null ? "" : r.param("zhuibanContent").trim();
            if (content.isEmpty()) {
                return Reply.fail("请输入追办内容");
            }
            String before = str(n, "followContent");
            n.addProperty("followContent", (before.isEmpty() ? "" : before + "\n") + now().substring(0, 10) + " "
                    + str(user, "NAME") + ":" + content);
            save(n);
            return Reply.ok();
        });
    }

    // ---- tasks I received: the two tabs, claim, send back

    private void received() {
        s.on("api/task/operate/processedTask/{processedType}", r -> {
            boolean claimedTab = "1".equals(seg(r, 4));
            return Reply.page(byRoot(uid(r), r.param("name"), n -> claimedTab ? claimed(n) : "2".equals(str(n, "status")),
                    claimedTab ? "3" : "2", true), r);
        });
        s.on("api/task/operate/rootTaskInfo/{pid}", r -> {
            JsonObject user = me(r);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject n : items()) {
                if (str(user, "USER_ID").equals(str(n, "respLeadership")) && "2".equals(str(n, "status"))
                        && seg(r, 4).equals(id(root(n)))) {
                    JsonObject row = brief(n);
                    row.addProperty("c", false);
                    List<JsonObject> people = new ArrayList<>();
                    for (JsonObject u : s.store().where("users", "DEPARTMENT_ID", str(user, "DEPARTMENT_ID"))) {
                        if (!str(user, "USER_ID").equals(str(u, "USER_ID"))) {
                            people.add(person(str(u, "USER_ID"), str(u, "NAME")));
                        }
                    }
                    row.add("users", array(people));
                    rows.add(row);
                }
            }
            return Reply.ok(array(rows));
        });
        // claims every plan; one with a person ("0": nobody) is sent on to that person
        s.on("api/task/operate/someAndAllAcceptOrSendTask/{planIds}/{people}", r -> {
            String me = uid(r);
            List<String> ids = split(seg(r, 4));
            List<String> people = split(seg(r, 5));
            if (ids.isEmpty() || ids.size() != people.size()) {
                return Reply.fail("没有可签收的任务");
            }
            for (String id : ids) {
                if (!me.equals(str(item(id), "respLeadership")) || !"2".equals(str(item(id), "status"))) {
                    return Reply.fail("任务已签收");
                }
            }
            for (int i = 0; i < ids.size(); i++) {
                JsonObject n = item(ids.get(i));
                JsonObject to = s.store().find("users", "USER_ID", people.get(i));
                n.addProperty("status", to == null ? "3" : "5");
                save(n);
                if (to != null) {
                    JsonObject k = node(str(n, "name"), n, me);
                    for (String f : REQUIREMENT) {
                        k.addProperty(f, str(n, f));
                    }
                    k.addProperty("respLeadership", str(to, "USER_ID"));
                    k.addProperty("respDept", str(to, "DEPARTMENT_ID"));
                    k.addProperty("inSession", true);
                    s.store().insert(ITEMS, k);
                }
            }
            return Reply.ok();
        });
        s.on("api/task/operate/acceptTask/{id}", r -> {
            JsonObject n = item(seg(r, 4));
            if (!uid(r).equals(str(n, "respLeadership"))) {
                return Reply.fail("不是您的任务");
            }
            if (!"2".equals(str(n, "status"))) {
                return Reply.fail("任务已认领");
            }
            n.addProperty("status", "3");
            n.addProperty("updateTime", now());
            save(n);
            return Reply.ok();
        });
        s.on("api/task/backWgTask", r -> {
            JsonObject n = item(r.param("planId"));
            String reason = r.param("backContent") == null ? "" : r.param("backContent").trim();
            if (!uid(r).equals(str(n, "respLeadership")) || !"2".equals(str(n, "status")) || !"7".equals(str(n, "taskType"))) {
                return Reply.fail("该任务不能退回");
            }
            if (reason.isEmpty()) {
                return Reply.fail("请输入退回原因");
            }
            n.addProperty("status", "6");
            n.addProperty("backContent", reason);
            save(n);
            return Reply.ok();
        });
        s.on("api/plan/myTaskPlanDetail/{id}", r -> {
            JsonObject user = me(r);
            JsonObject n = item(seg(r, 3));
            JsonObject from = s.store().find("users", "USER_ID", str(n, "createBy"));
            JsonObject data = brief(n);
            data.addProperty("self", str(user, "NAME"));
            data.addProperty("from", personName(str(n, "createBy")));
            data.addProperty("fromDept", from == null ? "" : deptName(str(from, "DEPARTMENT_ID")));
            data.addProperty("fromId", str(n, "createBy"));
            // a claimed temporary or grid task may still be passed on once
            data.addProperty("distributed", "3".equals(str(n, "status")) && Arrays.asList("6", "7").contains(str(n, "taskType")));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject k : children(id(n))) {
                JsonObject row = brief(k);
                row.addProperty("respDeptName", deptName(str(k, "respDept")));
                row.addProperty("respLeadershipName", personName(str(k, "respLeadership")));
                list.add(row);
            }
            data.add("list", array(list));
            return Reply.ok(data);
        });
    }

    // ---- progress reports with their files, and replies

    private void reports() {
        s.on("api/task/operate/myTaskReportList", r ->
                Reply.page(byRoot(uid(r), r.param("name"), TaskEndpoints::claimed, "3", false), r));
        s.on("api/task/operate/myTaskPlanReportDetail/{id}", r -> {
            JsonObject user = me(r);
            JsonObject n = item(seg(r, 4));
            JsonObject from = s.store().find("users", "USER_ID", str(n, "createBy"));
            JsonObject data = new JsonObject();
            data.addProperty("name", str(n, "name"));
            data.addProperty("self", str(user, "NAME"));
            data.addProperty("from", personName(str(n, "createBy")));
            data.addProperty("taskFrom", str(n, "createBy"));
            data.addProperty("fromDept", from == null ? "" : deptName(str(from, "DEPARTMENT_ID")));
            data.addProperty("reportProgress", String.valueOf(num(n, "progress")));
            return Reply.ok(data);
        });
        // the launcher's view marks the reports read
        s.on("api/task/operate/{id}/reportList", r -> {
            JsonObject n = item(seg(r, 3));
            if (uid(r).equals(str(n, "createBy")) && "0".equals(str(n, "isRead"))) {
                n.addProperty("isRead", "1");
                save(n);
            }
            return Reply.page(reportsOf(id(n)), r);
        });
        s.on("api/task/operate/myReportList/{id}", r -> {
            me(r);
            return Reply.page(reportsOf(id(item(seg(r, 4)))), r);
        });
        // a reply to a report of a project's task goes to the major projects' handler
        Handler projectComment = s.handler("api/task/operate/addComment");
        s.on("api/task/operate/addComment", r -> {
            JsonObject user = me(r);
            JsonObject report = s.store().find(REPORTS, "ID", r.param("reportId"));
            if (report == null && projectComment != null) {
                return projectComment.handle(r);
            }
            String content = r.param("content") == null ? "" : r.param("content").trim();
            if (report == null) {
                return Reply.fail("汇报不存在");
            }
            if (content.isEmpty()) {
                return Reply.fail("请输入回复内容");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("createByName", str(user, "NAME"));
            comment.addProperty("receiverName", personName(r.param("receiveId")));
            comment.addProperty("content", content);
            report.getAsJsonArray("commentList").add(comment);
            s.store().update(REPORTS, "ID", str(report, "ID"), report);
            return Reply.ok();
        });
        s.on("api/task/operate/addMyReport", r -> report(r));
        // an office user reports on the plan above (taskPlanId) what a sub-plan reported
        s.on("api/task/operate/saveOfficeTaskReport", r -> report(r));
        s.on("api/task/operate/reportDetail/{taskPlanId}", r -> {
            me(r);
            JsonObject n = item(seg(r, 4));
            List<JsonObject> reports = reportsOf(id(n));
            JsonObject last = reports.isEmpty() ? new JsonObject() : reports.get(0);
            JsonObject data = brief(n);
            data.addProperty("progress", last.has("progress") ? num(last, "progress") : num(n, "progress"));
            data.addProperty("content", str(last, "content"));
            data.addProperty("coordinateProblem", str(last, "coordinateProblem"));
            data.addProperty("delflag", 0);
            data.addProperty("deptId", str(n, "respDept"));
            data.addProperty("taskPlanId", id(n));
            data.addProperty("type", str(n, "taskType"));
            List<JsonObject> files = new ArrayList<>();
            for (JsonElement f : last.has("fileList") ? last.getAsJsonArray("fileList") : new JsonArray()) {
                JsonObject file = new JsonObject();
                file.addProperty("fileUrl", "task/");
                file.addProperty("fileName", str(f.getAsJsonObject(), "fileName"));
                files.add(file);
            }
            data.add("fileList", array(files));
            return Reply.ok(data);
        });
    }

    private Object report(Req r) {
        JsonObject user = me(r);
        JsonObject n = item(r.param("taskPlanId"));
        if (!str(user, "USER_ID").equals(str(n, "respLeadership")) || !claimed(n)) {
            return Reply.fail("请先认领任务");
        }
        int progress;
        try {
            progress = Integer.parseInt(r.param("progress").trim());
        } catch (RuntimeException e) {
            progress = -1;
        }
        if (progress < num(n, "progress") || progress > 100) {
            return Reply.fail("汇报进度应在" + num(n, "progress") + "~100之间");
        }
        String content = r.param("content") == null ? "" : r.param("content").trim();
        if (content.isEmpty()) {
            return Reply.fail("请填写汇报内容");
        }
        JsonArray files = new JsonArray();
        for (Req.Upload upload : r.files().getOrDefault("files", new ArrayList<>())) {
            String name = s.store().nextId() + "_" + upload.fileName;
            s.store().putFile("task_" + name, upload.bytes);
            JsonObject file = new JsonObject();
            file.addProperty("type", fileType(name));
            file.addProperty("fileName", name);
            file.addProperty("fileUrl", s.url() + "upload/task/" + name);
            file.addProperty("thumbnailUrl", s.url() + "upload/task/" + name);
            files.add(file);
        }
        JsonObject report = new JsonObject();
        report.addProperty("planId", id(n));
        report.addProperty("name", str(user, "NAME"));
        report.addProperty("progress", progress);
        report.addProperty("content", content);
        report.addProperty("coordinateProblem", r.param("coordinateProblem") == null ? "" : r.param("coordinateProblem"));
        report.addProperty("updateTime", now());
        report.add("fileList", files);
        report.add("commentList", new JsonArray());
        s.store().insert(REPORTS, report);
        n.addProperty("progress", progress);
        n.addProperty("isRead", "0");
        n.addProperty("updateTime", now());
        save(n);
        return Reply.ok();
    }

    // ---- the yearly-target overview: the items sent to units, and each cadre's share

    private void overview() {
        s.on("api/task/yearTaskListPage", r -> {
            me(r);
            String name = r.param("taskName") == null ? "" : r.param("taskName");
            Map<String, JsonObject> rows = new LinkedHashMap<>();
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (JsonObject n : overviewItems(null)) {
                String resp = str(n, "respLeadership");
                boolean cadres = "1".equals(r.param("taskType"));
                JsonObject row = cadres ? rows.get(resp) : null;
                if (row == null) {
                    row = brief(n);
                    row.addProperty("respDept", str(n, "respDept"));
                    row.addProperty("respDeptName", deptName(str(n, "respDept")));
                    row.addProperty("respPeopleId", resp);
                    row.addProperty("respPeopleName", personName(resp));
                    row.addProperty("progress", 0);
                    if (cadres) {
                        row.addProperty("id", resp);
                        row.addProperty("name", personName(resp));
                    }
                    if (!str(row, "name").contains(name)) {
                        continue;
                    }
                    rows.put(cadres ? resp : id(n), row);
                }
                int count = counts.merge(str(row, "id"), 1, Integer::sum);
                row.addProperty("progress", (num(row, "progress") * (count - 1) + num(n, "progress")) / count);
            }
            return Reply.page(new ArrayList<>(rows.values()), r);
        });
        s.on("api/task/performanceTaskPlanList", r -> {
            me(r);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject n : overviewItems(r.param("userId"))) {
                JsonObject row = brief(n);
                row.addProperty("progress", num(n, "progress"));
                row.addProperty("doneTime", str(n, "doneTime"));
                rows.add(row);
            }
            Map<String, Object> page = Reply.page(rows, r);
            page.put("userName", personName(r.param("userId")));
            page.put("deptName", deptName(r.param("deptId")));
            return page;
        });
    }

    /** The items of yearly targets sent to a unit (of one person, if given). */
    private List<JsonObject> overviewItems(String person) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : items()) {
            JsonObject parent = parentOf(n);
            if ("5".equals(str(n, "taskType")) && sent(n) && parent != null && str(parent, "parentId").isEmpty()
                    && (person == null || person.equals(str(n, "respLeadership")))) {
                out.add(n);
            }
        }
        return out;
    }

    // ---- shared steps

    /** A requirement form: the item's place in its tree, values' requirement, the choices with values' checked. */
    private JsonObject form(JsonObject n, JsonObject values, boolean first) {
        JsonObject parent = parentOf(n);
        JsonObject d = new JsonObject();
        d.addProperty("first", first);
        d.addProperty("hasParent", parent != null);
        d.addProperty("parentTaskName", parent == null ? "" : str(parent, "name"));
        d.addProperty("parentId", str(n, "parentId"));
        d.addProperty("beLongTaskId", id(root(n)));
        d.addProperty("type", str(n, "taskType"));
        d.addProperty("taskId", id(n));
        for (String f : REQUIREMENT) {
            d.addProperty(f, str(values, f));
        }
        d.addProperty("respDeptName", deptName(str(values, "respDept")));
        d.addProperty("respChildDeptName", deptName(str(values, "respChildDept")));
        d.addProperty("respLeadershipName", personName(str(values, "respLeadership")));
        d.addProperty("inchargeOfLeadershipName", personName(str(values, "inchargeOfLeadership")));
        d.add("reportTypeList", choices(REPORT_TYPES, str(values, "reportType")));
        d.add("circleReportTypeList", choices(CYCLES, str(values, "reportCycleInterval")));
        d.add("shortMessageReminderList", choices(REMINDERS, str(values, "remindType")));
        return d;
    }

    /** A copy of an item's requirement as the start of a form for the one it is handed to: nobody chosen yet. */
    private static JsonObject blank(JsonObject n) {
        JsonObject values = n == null ? new JsonObject() : n.deepCopy();
        values.remove("respLeadership");
        values.remove("respChildDept");
        return values;
    }

    private static void checkRequirement(JsonObject body) {
        String[][] required = {{"inchargeOfLeadership", "请选择交办领导"}, {"respDept", "请选择责任单位"},
                {"respLeadership", "请选择责任人"}, {"reportType", "请选择回报类型"}, {"doneTime", "请选择办结时间"}};
        for (String[] f : required) {
            if (str(body, f[0]).isEmpty()) {
                throw new Reply.Status(200, Reply.fail(f[1]));
            }
        }
    }

    /** Saves a requirement form (JSON) on the item named by idField; returns its id. */
    private String saveRequirement(Req r, String idField, boolean submit) {
        me(r);
        JsonObject body = r.json().getAsJsonObject();
        JsonObject n = item(str(body, idField));
        checkRequirement(body);
        for (String f : REQUIREMENT) {
            n.addProperty(f, str(body, f));
        }
        n.addProperty("inSession", true);
        if (submit) {
            n.addProperty("status", "2");
        }
        save(n);
        return id(n);
    }

    /** Copies the one edited item's requirement to the others (ids in param), who hold it then. */
    private Object copy(Req r, String param) {
        me(r);
        JsonObject from = null;
        List<JsonObject> all = new ArrayList<>();
        for (String id : split(r.param(param))) {
            JsonObject n = item(id);
            all.add(n);
            from = from == null && bool(n, "inSession") ? n : from;
        }
        if (from == null) {
            return Reply.fail("请先编辑一个任务");
        }
        for (JsonObject n : all) {
            if (!bool(n, "inSession")) {
                for (String f : REQUIREMENT) {
                    n.addProperty(f, str(from, f));
                }
                n.addProperty("inSession", true);
                save(n);
            }
        }
        return Reply.ok();
    }

    /** Sends the items (planIds): each goes to its responsible person; a split plan above them is then "4". */
    private Object send(Req r) {
        String me = uid(r);
        List<JsonObject> all = new ArrayList<>();
        for (String id : split(r.param("planIds"))) {
            JsonObject n = item(id);
            if (!bool(n, "inSession")) {
                return Reply.fail("当前还有未编辑的任务!");
            }
            all.add(n);
        }
        if (all.isEmpty()) {
            return Reply.fail("没有可提交的任务");
        }
        for (JsonObject n : all) {
            n.addProperty("status", "2");
            n.addProperty("updateTime", now());
            save(n);
            JsonObject parent = parentOf(n);
            if (parent != null && me.equals(str(parent, "respLeadership"))) {
                parent.addProperty("status", "4");
                save(parent);
            }
        }
        return Reply.ok();
    }

    /** A row of the launched tree with the given children (and theirs sent on); null if statusStr filters it out. */
    private JsonObject launchedRow(JsonObject n, List<JsonObject> kids, String statusStr) {
        JsonObject row = brief(n);
        for (String f : new String[]{"taskType", "parentId", "status"}) {
            row.addProperty(f, str(n, f));
        }
        row.addProperty("isCC", "0");
        row.addProperty("taskOrPlan", str(n, "parentId").isEmpty() ? "task" : "plan");
        row.addProperty("realCreateBy", str(n, "createBy"));
        String isRead = "0".equals(str(n, "isRead")) ? "0" : "1";
        JsonArray children = new JsonArray();
        for (JsonObject k : kids) {
            JsonObject child = launchedRow(k, statusStr.isEmpty() ? sentChildren(k, null) : new ArrayList<>(), statusStr);
            if (child != null) {
                children.add(child);
                isRead = "0".equals(str(child, "isRead")) ? "0" : isRead;
            }
        }
        row.addProperty("isRead", isRead);
        row.add("children", children);
        boolean matches = statusStr.isEmpty() || ("2".equals(statusStr) ? "2".equals(str(n, "status")) : claimed(n));
        return kids.isEmpty() ? (matches ? row : null) : (children.size() > 0 ? row : null);
    }

    /** The sent children of n (created by createdBy, if given). */
    private List<JsonObject> sentChildren(JsonObject n, String createdBy) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject k : children(id(n))) {
            if (sent(k) && !"6".equals(str(k, "status")) && (createdBy == null || createdBy.equals(str(k, "createBy")))) {
                out.add(k);
            }
        }
        return out;
    }

    /** The user's plans that pass the test, newest first, grouped under their targets (a target that is itself the plan
     *  has no children when withSelf is false). */
    private List<JsonObject> byRoot(String me, String name, java.util.function.Predicate<JsonObject> test, String status,
                                    boolean withSelf) {
        List<JsonObject> plans = new ArrayList<>();
        for (JsonObject n : items()) {
            if (me.equals(str(n, "respLeadership")) && test.test(n)) {
                plans.add(n);
            }
        }
        plans.sort((a, b) -> str(b, "updateTime").compareTo(str(a, "updateTime")));
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        for (JsonObject n : plans) {
            JsonObject root = root(n);
            if (name != null && !str(root, "name").contains(name) && !str(n, "name").contains(name)) {
                continue;
            }
            JsonObject row = rows.computeIfAbsent(id(root), k -> {
                JsonObject r = brief(root);
                r.addProperty("taskType", str(root, "taskType"));
                r.addProperty("updateTime", str(n, "updateTime"));
                r.addProperty("isCC", "0");
                r.addProperty("status", status);
                r.add("children", new JsonArray());
                return r;
            });
            if (withSelf || n != root) {
                JsonObject child = brief(n);
                for (String f : new String[]{"taskType", "status", "updateTime"}) {
                    child.addProperty(f, str(n, f));
                }
                child.addProperty("isCC", "0");
                child.addProperty("beLongTaskId", id(root));
                row.getAsJsonArray("children").add(child);
            }
        }
        return new ArrayList<>(rows.values());
    }

    private List<JsonObject> reportsOf(String planId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject report : s.store().where(REPORTS, "planId", planId)) {
            report.add("id", report.get("ID"));
            out.add(0, report);
        }
        return out;
    }

    /** A new plan under parent (or a new task when parent is null), created by me, not claimed yet. */
    private static JsonObject node(String name, JsonObject parent, String me) {
        JsonObject k = new JsonObject();
        k.addProperty("name", name);
        k.addProperty("taskType", parent == null ? "6" : str(parent, "taskType"));
        k.addProperty("parentId", parent == null ? "" : id(parent));
        k.addProperty("createBy", me);
        k.addProperty("status", "2");
        k.addProperty("progress", 0);
        k.addProperty("inSession", false);
        k.addProperty("updateTime", now());
        return k;
    }

    private JsonObject treeNode(String id, String name, JsonObject org, boolean person, List<JsonObject> children) {
        JsonObject n = person(id, name);
        n.addProperty("deptId", str(org, "ID"));
        n.addProperty("deptName", str(org, "NAME"));
        n.addProperty("common", person);
        n.add("children", array(children));
        return n;
    }

    private static JsonObject editable(JsonObject n) {
        JsonObject row = brief(n);
        row.addProperty("inSession", bool(n, "inSession"));
        return row;
    }

    private static JsonArray choices(String[][] all, String chosen) {
        JsonArray out = new JsonArray();
        for (String[] c : all) {
            JsonObject o = person(c[0], c[1]);
            o.addProperty("check", split(chosen).contains(c[0]));
            out.add(o);
        }
        return out;
    }

    private static String names(String[][] all, String chosen) {
        List<String> out = new ArrayList<>();
        for (String[] c : all) {
            if (split(chosen).contains(c[0])) {
                out.add(c[1]);
            }
        }
        return String.join(",", out);
    }

    private static int fileType(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        int at = Arrays.asList("jpg", "jpeg", "png", "gif", "xls", "xlsx", "doc", "docx", "pdf").indexOf(ext);
        return at < 0 ? 0 : new int[]{1, 1, 1, 1, 2, 3, 4, 5, 6}[at];
    }

    // ---- the store and the caller

    /** The caller, known by the integrated token; HTTP 301 (expired) without one. */
    private JsonObject me(Req r) {
        String token = r.header("Authorization");
        JsonObject user = token.isEmpty() ? null : s.store().find("users", "INTEGRATED_TOKEN", token);
        if (user == null) {
            throw new Reply.Status(301, Reply.expired());
        }
        return user;
    }

    private String uid(Req r) {
        return str(me(r), "USER_ID");
    }

    private List<JsonObject> items() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.store().list(ITEMS)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private JsonObject item(String id) {
        JsonObject n = id == null ? null : s.store().find(ITEMS, "ID", id);
        if (n == null) {
            throw new Reply.Status(200, Reply.fail("任务不存在"));
        }
        return n;
    }

    private List<JsonObject> children(String id) {
        return s.store().where(ITEMS, "parentId", id);
    }

    private JsonObject parentOf(JsonObject n) {
        return n == null || str(n, "parentId").isEmpty() ? null : item(str(n, "parentId"));
    }

    private JsonObject root(JsonObject n) {
        JsonObject parent = parentOf(n);
        return parent == null ? n : root(parent);
    }

    private void save(JsonObject n) {
        s.store().update(ITEMS, "ID", id(n), n);
    }

    private JsonObject leaderOf(String deptId) {
        for (JsonElement e : s.store().list("task_leaders")) {
            for (JsonElement d : e.getAsJsonObject().getAsJsonArray("DEPTS")) {
                if (d.getAsString().equals(deptId)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** A user's or a leader's name. */
    private String personName(String id) {
        JsonObject p = id == null || id.isEmpty() ? null : s.store().find("users", "USER_ID", id);
        p = p != null || id == null ? p : s.store().find("task_leaders", "ID", id);
        return p == null ? "" : str(p, "NAME");
    }

    private String deptName(String id) {
        JsonObject org = id == null || id.isEmpty() ? null : s.store().find("orgs", "ID", id);
        return org == null ? "" : str(org, "NAME");
    }

    private static boolean sent(JsonObject n) {
        return !"1".equals(str(n, "status"));
    }

    private static boolean claimed(JsonObject n) {
        return Arrays.asList("3", "4", "5").contains(str(n, "status"));
    }

    private static JsonObject brief(JsonObject n) {
        return person(id(n), str(n, "name"));
    }

    private static JsonObject person(String id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        return o;
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    private static String id(JsonObject n) {
        return str(n, "ID");
    }

    private static String str(JsonObject o, String field) {
        JsonElement v = o == null ? null : o.get(field);
        return v == null || v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    private static int num(JsonObject o, String field) {
        return str(o, field).isEmpty() ? 0 : o.get(field).getAsInt();
    }

    private static boolean bool(JsonObject o, String field) {
        return "true".equals(str(o, field));
    }

    private static List<String> split(String ids) {
        List<String> out = new ArrayList<>();
        for (String id : (ids == null ? "" : ids).split(",")) {
            if (!id.trim().isEmpty()) {
                out.add(id.trim());
            }
        }
        return out;
    }

    private static String seg(Req r, int index) {
        return r.path().split("/")[index];
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
