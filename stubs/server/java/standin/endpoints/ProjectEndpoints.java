/*
 * Server stand-in (see standin.StandInServer): the endpoints of major projects (url_name majorProject and integrated:
 * api/majorProject/*, and the project tasks under api/task/operate and api/temporary/task/operate). Every figure is
 * computed from the seeded projects (major_projects), their progress reports (major_work_reports), procedures
 * (major_procedures), follows (major_follows) and dispatched tasks (major_tasks, major_task_reports).
 * A project's work status: no report = not started "0", last report stopped = "1", else started "2". A procedure is
 * done "1", pending "2", pending with a later extension "3", or overdue "4" (not done, its due date passed).
 * Paths carrying an id are registered per project / report / task (the server matches whole paths).
 */
package standin.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import standin.Reply;
import standin.Req;
import standin.StandInServer;
import standin.Store;

import java.io.InputStream;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public final class ProjectEndpoints {
    private static final String P = "api/majorProject/";

    private ProjectEndpoints() {
    }

    public static void register(StandInServer s) {
        Store st = s.store();
        s.on(P + "getDictionaryList", r -> Reply.ok(st.list("major_dictionary")));
        s.on(P + "getProjectOverviewInfoCount", r -> Reply.ok(tiles(st, year(st, r), r)));
        s.on(P + "getStartWorkBuiltCount", r -> {
            List<JsonObject> all = year(st, r);
            JsonObject data = new JsonObject();
            data.addProperty("noStartWorkProjectCount", count(all, p -> "0".equals(workStatus(st, p))));
            data.addProperty("stopWorkProjectCount", count(all, p -> "1".equals(workStatus(st, p))));
            data.addProperty("startWorkProjectCount", count(all, p -> "2".equals(workStatus(st, p))));
            return Reply.ok(data);
        });
        s.on(P + "getBeginWorkDescribeCount", r -> Reply.ok(describe(st, year(st, r), r)));

        // the lists of the overview tiles and the summary sentence, one page each
        s.on(P + "getAllMajorProject", r -> list(st, r, filtered(st, r, year(st, r)), ProjectEndpoints::byId, "JSXZ", "ZTZ"));
        s.on(P + "getTotalMajorProject", r -> list(st, r, filtered(st, r, planned(st, r)),
                Comparator.comparingDouble((JsonObject p) -> -num(p, "ZTZ")), "JSXZ", "ZTZ"));
        s.on(P + "getFinishMajorProject", r -> list(st, r, planned(st, r),
                Comparator.comparingDouble((JsonObject p) -> -completedThisYear(st, p) / num(p, "DNJHTZ")), "ZTZ"));
        s.on(P + "getBeginWorkProject", r -> {
            Comparator<JsonObject> order = ProjectEndpoints::byId;
            if (r.param("gcljd") != null) {
                order = Comparator.comparingDouble(p -> num(latest(st, p), "PROCESS"));
                order = "desc".equals(r.param("gcljd")) ? order.reversed() : order;
            } else if (r.param("kfgsj") != null) {
                order = Comparator.comparing(p -> text(latest(st, p), "START_STOP_DATE"));
                order = "desc".equals(r.param("kfgsj")) ? order.reversed() : order;
            }
            return list(st, r, status(st, r, "2"), order, "JD", "KFGTGSJ");
        });
        s.on(P + "getNoBeginWorkProject", r -> list(st, r, status(st, r, "0"), ProjectEndpoints::byId, "BLQK"));
        s.on(P + "getStopWorkProject", r -> list(st, r, status(st, r, "1"), ProjectEndpoints::byId, "KFGTGSJ", "YYWT"));
        s.on(P + "getOverdueMajorProject", r -> list(st, r, select(year(st, r), p -> !overdue(st, p).isEmpty()),
                ProjectEndpoints::byId, "SXMC", "SXS"));
        s.on(P + "getXxtjjwtMajorProject", r -> list(st, r, select(year(st, r), p -> !text(p, "PROBLEM").isEmpty()),
                ProjectEndpoints::byId, "YYWT"));
        s.on(P + "getCollectMajorProject", r -> {
            String user = userId(r, true);
            return list(st, r, select(year(st, r), p -> followed(st, user, p)), ProjectEndpoints::byId, "JSXZ", "ZTZ");
        });
        s.on(P + "getDispatchMajorProject", r -> {
            String user = userId(r, true);
            return list(st, r, select(year(st, r), p -> tasks(st, p).stream().anyMatch(t -> user.equals(text(t, "CREATOR_ID")))),
                    Comparator.comparing((JsonObject p) -> lastTaskTime(st, p)).reversed(), "CS", "CREATETIME");
        });

        s.on(P + "collectProject", r -> {
            String user = userId(r, true);
            String id = r.param("infoid");
            if (id == null || st.find("major_projects", "ID", id) == null) {
                return Reply.fail("项目不存在");
            }
            if ("1".equals(r.param("collect"))) {
                if (!followed(st, user, st.find("major_projects", "ID", id))) {
                    JsonObject follow = new JsonObject();
                    follow.addProperty("KEY", user + "|" + id);
                    follow.addProperty("USER_ID", user);
                    follow.addProperty("PROJECT_ID", id);
                    st.insert("major_follows", follow);
                }
            } else {
                st.remove("major_follows", "KEY", user + "|" + id);
            }
            return Reply.ok();
        });
        s.on("api/task/operate/isPermission", r -> {
            String user = userId(r, false);
            String wanted = r.param("permission");
            return Reply.ok(st.where("major_permissions", "USER_ID", user).stream()
                    .anyMatch(p -> text(p, "PERMISSION").equals(wanted)));
        });
        s.on(P + "getProjectHandleCount", r -> {
            JsonObject p = st.find("major_projects", "ID", r.param("majorInfoId"));
            if (p == null) {
                return Reply.fail("项目不存在");
            }
            JsonObject data = new JsonObject();
            data.addProperty("processedCount", count(procedures(st, p), c -> "1".equals(procedureState(c))));
            data.addProperty("overdueprocessedCount", count(procedures(st, p), c -> "4".equals(procedureState(c))));
            data.addProperty("unprocessedCount", count(procedures(st, p), c -> "2".equals(procedureState(c))
                    || "3".equals(procedureState(c))));
            return Reply.ok(data);
        });
        for (JsonElement p : st.list("major_projects")) {
            onProject(s, p.getAsJsonObject());
        }
        for (JsonElement w : st.list("major_work_reports")) {
            JsonObject report = w.getAsJsonObject();
            s.on(P + "getWorkBuildPlanProcessByWorkConditonId/" + text(report, "PROJECT_ID") + "/" + text(report, "ID"),
                    r -> Reply.ok(reportDetail(st, text(report, "ID"))));
        }

        // the photos the store names (a procedure's or a progress report's FILE_URL + FILE_NAME): the seed's plain image
        s.on("upload/major/{id}/{name}", r -> {
            if (!named(st, r.path().substring("upload/".length()))) {
                throw new Reply.Status(404, Reply.fail("no such file: " + r.path()));
            }
            try (InputStream in = ProjectEndpoints.class.getResourceAsStream("/standin/photo.jpg")) {
                return in.readAllBytes();
            }
        });

        // the tasks dispatched on a project
        s.on("api/temporary/task/operate/tempTask", r -> Reply.ok(taskDefaults(st, r)));
        s.on("api/temporary/task/operate/addMajorTask", r -> addTask(s, r));
        s.on("api/task/operate/addComment", r -> {
            JsonObject user = r.loggedInUser();
            JsonObject report = st.find("major_task_reports", "ID", r.param("reportId"));
            String content = r.param("content");
            if (report == null) {
                return Reply.fail("汇报不存在");
            }
            if (content == null || content.trim().isEmpty()) {
                return Reply.fail("请输入回复内容");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("createByName", text(user, "NAME"));
            comment.addProperty("receiverName", personName(st, r.param("receiveId")));
            comment.addProperty("content", content.trim());
            JsonObject changes = new JsonObject();
            JsonArray comments = comments(report);
            comments.add(comment);
            changes.add("COMMENTS", comments);
            st.update("major_task_reports", "ID", text(report, "ID"), changes);
            return Reply.ok();
        });
        for (JsonElement t : st.list("major_tasks")) {
            onTask(s, text(t.getAsJsonObject(), "ID"));
        }
    }

    /** The paths that carry a project id. */
    private static void onProject(StandInServer s, JsonObject project) {
        Store st = s.store();
        String id = text(project, "ID");
        s.on(P + "getProjectOverviewInfo/" + id, r -> Reply.ok(overview(st, st.find("major_projects", "ID", id))));
        s.on(P + "getMajorProjectInfoById/" + id, r -> Reply.ok(detail(st, st.find("major_projects", "ID", id), r)));
        s.on(P + "getMajorProjectHandleByMajorInfoId/" + id, r -> {
            JsonArray data = new JsonArray();
            for (JsonObject c : procedures(st, st.find("major_projects", "ID", id))) {
                JsonObject row = new JsonObject();
                row.addProperty("procedureName", text(c, "NAME"));
                row.addProperty("coordinateProblem", text(c, "PROBLEM"));
                row.addProperty("completed", c.has("DONE") ? "是" : "否");
                row.addProperty("expectCompletedDate", text(c, "DUE"));
                row.addProperty("extensionCompletedDate", text(c, "EXTENSION"));
                row.addProperty("projectHandle", c.has("DONE") ? "已于" + text(c, "DONE") + "办结" : "办理中");
                row.addProperty("diccode", text(c, "DICCODE"));
                row.addProperty("projectId", id);
                row.addProperty("zt", procedureState(c));
                row.addProperty("fileUrl", text(c, "FILE_URL"));
                row.addProperty("fileName", text(c, "FILE_NAME"));
                data.add(row);
            }
            return Reply.ok(data);
        });
        s.on(P + "getWorkConditionListByMajorInfoId/" + id, r -> {
            JsonArray data = new JsonArray();
            List<JsonObject> reports = reports(st, id);
            for (int i = reports.size() - 1; i >= 0; i--) {
                JsonObject w = reports.get(i);
                JsonObject row = new JsonObject();
                row.addProperty("importantProjectName", text(project, "XMMC"));
                row.addProperty("workconditionId", text(w, "ID"));
                row.addProperty("importantProjectId", id);
                row.addProperty("projectProcess", text(w, "PROCESS"));
                row.addProperty("reportDate", text(w, "REPORT_DATE"));
                row.addProperty("cumulativeInvestment", figure(investedUpTo(st, w)));
                data.add(row);
            }
            return Reply.ok(data);
        });
        s.on("api/task/operate/mySendMajorTaskList/" + id, r -> {
            List<JsonObject> rows = new ArrayList<>();
            List<JsonObject> tasks = tasks(st, st.find("major_projects", "ID", id));
            tasks.sort(Comparator.comparing((JsonObject t) -> text(t, "CREATE_TIME")).reversed());
            for (JsonObject t : tasks) {
                JsonObject row = new JsonObject();
                row.addProperty("id", text(t, "ID"));
                row.addProperty("name", text(t, "NAME"));
                row.addProperty("respDeptName", respDepts(st, t));
                row.addProperty("createTime", text(t, "CREATE_TIME"));
                row.addProperty("isReport", st.where("major_task_reports", "TASK_ID", text(t, "ID")).isEmpty() ? "未汇报" : "已汇报");
                rows.add(row);
            }
            return Reply.page(rows, r);
        });
    }

    /** The paths that carry a task id. */
    private static void onTask(StandInServer s, String id) {
        Store st = s.store();
        s.on("api/temporary/task/operate/distributed/" + id + "/majorTaskDetail", r -> {
            JsonObject t = st.find("major_tasks", "ID", id);
            JsonObject first = t.getAsJsonArray("RESP").get(0).getAsJsonObject();
            JsonObject data = new JsonObject();
            data.addProperty("name", text(t, "NAME"));
            data.addProperty("self", text(st.find("users", "USER_ID", text(t, "CREATOR_ID")), "NAME"));
            data.addProperty("to", personName(st, text(first, "CONTACTS_ID")));
            data.addProperty("toId", text(first, "CONTACTS_ID"));
            data.addProperty("toDept", respDepts(st, t));
            data.addProperty("doneTime", text(t, "DONE_TIME"));
            data.addProperty("otherRequirement", text(t, "OTHER_REQUIREMENT"));
            JsonArray people = new JsonArray();
            for (JsonElement e : t.getAsJsonArray("RESP")) {
                JsonObject person = new JsonObject();
                person.addProperty("name", personName(st, text(e.getAsJsonObject(), "CONTACTS_ID")));
                people.add(person);
            }
            data.add("respPeople", people);
            return Reply.ok(data);
        });
        s.on("api/task/operate/" + id + "/majorTaskReportList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            List<JsonObject> reports = st.where("major_task_reports", "TASK_ID", id);
            reports.sort(Comparator.comparing((JsonObject w) -> text(w, "UPDATE_TIME")).reversed());
            for (JsonObject w : reports) {
                JsonObject row = new JsonObject();
                row.addProperty("id", text(w, "ID"));
                row.addProperty("name", personName(st, text(w, "CONTACTS_ID")));
                row.addProperty("content", text(w, "CONTENT"));
                row.addProperty("progress", (int) num(w, "PROGRESS"));
                row.addProperty("updateTime", text(w, "UPDATE_TIME"));
                row.add("fileList", new JsonArray());
                row.add("commentList", comments(w));
                rows.add(row);
            }
            return Reply.page(rows, r);
        });
    }

    private static JsonObject tiles(Store st, List<JsonObject> all, Req r) {
        String user = userId(r, false);
        JsonObject data = new JsonObject();
        data.addProperty("projectTotal", String.valueOf(all.size()));
        data.addProperty("startWorkTotal", String.valueOf(count(all, p -> "2".equals(workStatus(st, p)))));
        data.addProperty("noStartWorkTotal", String.valueOf(count(all, p -> "0".equals(workStatus(st, p)))));
        data.addProperty("stopWorkTotal", String.valueOf(count(all, p -> "1".equals(workStatus(st, p)))));
        data.addProperty("planInvestmentTotal", figure(sum(all, p -> num(p, "ZTZ"))));
        data.addProperty("investmentCompletedRate", rate(st, all));
        data.addProperty("handleOverdueTotal", String.valueOf(count(all, p -> !overdue(st, p).isEmpty())));
        data.addProperty("projectBuildProblemTotal", String.valueOf(count(all, p -> !text(p, "PROBLEM").isEmpty())));
        data.addProperty("collectProjectTotal", String.valueOf(count(all, p -> followed(st, user, p))));
        return data;
    }

    /** The summary sentence: the year's counts, and the rest of the figures over the projects of workStatus (if sent). */
    private static JsonObject describe(Store st, List<JsonObject> all, Req r) {
        String user = userId(r, false);
        String wanted = r.param("workStatus");
        List<JsonObject> some = wanted == null || wanted.isEmpty() ? all : select(all, p -> wanted.equals(workStatus(st, p)));
        JsonObject data = new JsonObject();
        data.addProperty("projectTotalNumber", String.valueOf(all.size()));
        data.addProperty("totalInvestment", figure(sum(some, p -> num(p, "ZTZ"))));
        data.addProperty("investmentCompletionRate", rate(st, some));
        data.addProperty("startResumeProject", String.valueOf(count(all, p -> "2".equals(workStatus(st, p)))));
        data.addProperty("noStartProject", String.valueOf(count(all, p -> "0".equals(workStatus(st, p)))));
        data.addProperty("stopWorkProject", String.valueOf(count(all, p -> "1".equals(workStatus(st, p)))));
        data.addProperty("handlingOverdueProject", String.valueOf(count(some, p -> !overdue(st, p).isEmpty())));
        data.addProperty("needSolveProblemProject", String.valueOf(count(some, p -> !text(p, "PROBLEM").isEmpty())));
        data.addProperty("followProject", String.valueOf(count(some, p -> followed(st, user, p))));
        data.addProperty("dispatchProject", String.valueOf(count(some, p -> !tasks(st, p).isEmpty())));
        data.addProperty("dispatchNumber", figure(sum(some, p -> tasks(st, p).size())));
        return data;
    }

    /** One page of list rows with the columns asked for (plus ID, XMMC, ZT, SFSC). */
    private static Object list(Store st, Req r, List<JsonObject> projects, Comparator<JsonObject> order, String... columns) {
        String user = userId(r, false);
        projects.sort(order);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : projects) {
            JsonObject row = new JsonObject();
            row.addProperty("ID", text(p, "ID"));
            row.addProperty("XMMC", text(p, "XMMC"));
            JsonObject last = latest(st, p);
            List<JsonObject> late = overdue(st, p);
            for (String c : columns) {
                switch (c) {
                    case "JSXZ":
                        row.addProperty(c, label(st, "jsxz", text(p, "JSXZ")));
                        break;
                    case "ZTZ":
                        row.addProperty(c, figure(num(p, "ZTZ")));
                        break;
                    case "JD":
                        row.addProperty(c, text(last, "PROCESS"));
                        break;
                    case "KFGTGSJ":
                        row.addProperty(c, text(last, "START_STOP_DATE"));
                        break;
                    case "YYWT":
                        row.addProperty(c, "1".equals(workStatus(st, p)) ? text(last, "DESCRIP") : text(p, "PROBLEM"));
                        break;
                    case "BLQK":
                        row.addProperty(c, "已办理" + count(procedures(st, p), x -> x.has("DONE")) + "项，未办理"
                                + count(procedures(st, p), x -> !x.has("DONE")) + "项");
                        break;
                    case "SXMC":
                        row.addProperty(c, late.stream().map(x -> text(x, "NAME")).collect(Collectors.joining("、")));
                        break;
                    case "SXS":
                        row.addProperty(c, String.valueOf(late.size()));
                        break;
                    case "CS":
                        row.addProperty(c, String.valueOf(tasks(st, p).size()));
                        break;
                    default:
                        row.addProperty(c, lastTaskTime(st, p));
                        break;
                }
            }
            row.addProperty("ZT", projectState(st, p));
            row.addProperty("SFSC", followed(st, user, p) ? "1" : "0");
            rows.add(row);
        }
        return Reply.page(rows, r);
    }

    private static JsonObject overview(Store st, JsonObject p) {
        JsonObject last = latest(st, p);
        JsonObject data = new JsonObject();
        data.addProperty("solveProblem", text(p, "PROBLEM").isEmpty() ? null : text(p, "PROBLEM"));
        data.addProperty("progressInfo", text(last, "DESCRIP"));
        data.addProperty("investmentTotal", figure(num(p, "ZTZ")));
        data.addProperty("investmentPlanTotal", figure(num(p, "DNJHTZ")));
        data.addProperty("investmentCompletedTotal", figure(completedThisYear(st, p)));
        data.addProperty("overdueProceduresTotal", String.valueOf(overdue(st, p).size()));
        data.addProperty("progressStatus", last.has("STATUS") ? text(last, "STATUS") : null);
        data.addProperty("projectProgress", last.has("PROCESS") ? text(last, "PROCESS") : null);
        data.addProperty("deptName", text(p, "DEPT_NAME"));
        data.addProperty("investmentType", text(p, "TZLB"));
        data.addProperty("startPlanDate", text(p, "JHKGSJ"));
        data.addProperty("endPlanDate", text(p, "JHJGSJ"));
        return data;
    }

    private static JsonObject detail(Store st, JsonObject p, Req r) {
        JsonObject data = new JsonObject();
        for (String f : new String[]{"ID", "XMMC", "ND", "TZLB", "JSXZ", "SPLX", "SSHY", "SSCY", "ZJLY", "ZJSFLS", "XMTJFZR",
                "XMJB", "DJRXM", "DJRQ", "JHKGSJ", "JHJGSJ", "YJTZS", "DNJHTZ", "LJYWCTZ", "JSDW", "JSNR"}) {
            data.addProperty(f.toLowerCase(Locale.ROOT), text(p, f));
        }
        data.addProperty("ztz", figure(num(p, "ZTZ")));
        data.addProperty("deptName", text(p, "DEPT_NAME"));
        data.addProperty("jzqk", latest(st, p).has("DESCRIP") ? text(latest(st, p), "DESCRIP") : null);
        data.addProperty("sfsc", followed(st, userId(r, false), p) ? 1 : 0);
        return data;
    }

    private static JsonObject reportDetail(Store st, String id) {
        JsonObject w = st.find("major_work_reports", "ID", id);
        JsonObject p = st.find("major_projects", "ID", text(w, "PROJECT_ID"));
        JsonObject data = new JsonObject();
        data.addProperty("projectProcess", text(w, "PROCESS"));
        data.addProperty("processStatus", text(w, "STATUS"));
        data.addProperty("descrip", text(w, "DESCRIP"));
        data.addProperty("reportTime", text(w, "REPORT_TIME"));
        data.addProperty("startOrStopWorkDate", text(w, "START_STOP_DATE"));
        data.addProperty("solveProblem", w.has("SOLVE_PROBLEM") ? text(w, "SOLVE_PROBLEM") : null);
        data.addProperty("reportDate", text(w, "REPORT_DATE"));
        data.addProperty("completedInvestment", figure(num(w, "COMPLETED_INVESTMENT")));
        data.addProperty("cumulativeInvestment", figure(investedUpTo(st, w)));
        data.addProperty("planInvestment", figure(num(w, "PLAN_INVESTMENT")));
        data.addProperty("accumulatedInvestment", figure(num(p, "LJYWCTZ") + investedUpTo(st, w)));
        JsonArray files = new JsonArray();
        for (JsonElement e : files(w)) {
            JsonObject file = new JsonObject();
            file.addProperty("fileurl", text(e.getAsJsonObject(), "FILE_URL"));
            file.addProperty("filename", text(e.getAsJsonObject(), "FILE_NAME"));
            files.add(file);
        }
        data.add("majorProjectFileList", files);
        return data;
    }

    /** The task form's defaults: the sender as leader, and for a procedure (or else the project) its responsible person. */
    private static JsonObject taskDefaults(Store st, Req r) {
        JsonObject user = r.loggedInUser();
        JsonObject data = new JsonObject();
        data.addProperty("inchargeOfLeadership", text(user, "CONTACTS_ID"));
        data.addProperty("inchargeOfLeadershipName", text(user, "NAME"));
        data.addProperty("inchargeDept", text(user, "DEPARTMENT_ID"));
        String responsible = null;
        JsonObject project = st.find("major_projects", "ID", r.param("projectId"));
        if (project != null && r.param("handleingId") != null && !r.param("handleingId").isEmpty()) {
            for (JsonObject c : procedures(st, project)) {
                if (r.param("handleingId").equals(text(c, "DICCODE"))) {
                    responsible = text(c, "RESP_CONTACTS_ID");
                }
            }
        } else if (project != null) {
            responsible = text(project, "RESP_CONTACTS_ID");
        }
        JsonArray leaders = new JsonArray();
        JsonObject person = responsible == null ? null : st.find("users", "CONTACTS_ID", responsible);
        if (person != null) {
            JsonObject leader = new JsonObject();
            leader.addProperty("respLeadership", responsible);
            leader.addProperty("respLeadershipName", text(person, "NAME"));
            leader.addProperty("respDept", text(person, "DEPARTMENT_ID"));
            leader.addProperty("respDeptName", text(person, "ORG_NAME"));
            leaders.add(leader);
        }
        data.add("respLeaderAndDept", leaders);
        return data;
    }

    /** A new task on a project: people as [{deptId: contactsId}] (or phones), done by a date or within amount x dateType. */
    private static Object addTask(StandInServer s, Req r) {
        Store st = s.store();
        JsonObject user = r.loggedInUser();
        JsonObject body = r.json() != null && r.json().isJsonObject() ? r.json().getAsJsonObject() : new JsonObject();
        if (st.find("major_projects", "ID", r.param("projectId")) == null) {
            return Reply.fail("项目不存在");
        }
        if (r.param("name") == null || r.param("name").trim().isEmpty()) {
            return Reply.fail("请填写调度要求");
        }
        JsonArray resp = new JsonArray();
        if (body.has("respDeptAndLeaderList") && body.get("respDeptAndLeaderList").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("respDeptAndLeaderList")) {
                for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                    resp.add(person(st, st.find("users", "CONTACTS_ID", m.getValue().getAsString())));
                }
            }
        }
        if (body.has("respLeaderPhoneList") && body.get("respLeaderPhoneList").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("respLeaderPhoneList")) {
                resp.add(person(st, st.find("users", "CELLPHONE", e.getAsString())));
            }
        }
        if (resp.size() == 0) {
            return Reply.fail("请添加责任人");
        }
        for (JsonElement e : resp) {
            if (e.isJsonNull()) {
                return Reply.fail("责任人不存在");
            }
        }
        String done = r.param("doneTime");
        int amount = r.param("amount") == null ? 0 : (int) Double.parseDouble(r.param("amount"));
        String unit = r.param("dateType");
        if (done == null || done.isEmpty()) {
            if (amount < 1 || unit == null) {
                return Reply.fail("请添加办结时间");
            }
            LocalDate today = LocalDate.now();
            done = ("month".equals(unit) ? today.plusMonths(amount)
                    : "week".equals(unit) ? today.plusWeeks(amount) : today.plusDays(amount)).toString();
        }
        JsonObject task = new JsonObject();
        task.addProperty("PROJECT_ID", r.param("projectId"));
        task.addProperty("NAME", r.param("name").trim());
        task.addProperty("OTHER_REQUIREMENT", r.param("otherRequirement") == null ? "" : r.param("otherRequirement"));
        task.addProperty("REQUIREMENT_ID", r.param("requirementId") == null ? "" : r.param("requirementId"));
        task.addProperty("DATE_TYPE", unit);
        task.addProperty("AMOUNT", amount);
        task.addProperty("CREATE_TIME", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        task.addProperty("DONE_TIME", done);
        task.addProperty("CREATOR_ID", text(user, "USER_ID"));
        task.add("RESP", resp);
        task = st.insert("major_tasks", task);
        onTask(s, text(task, "ID"));
        return Reply.ok(text(task, "ID"));
    }

    private static JsonArray comments(JsonObject report) {
        return report.has("COMMENTS") ? report.getAsJsonArray("COMMENTS") : new JsonArray();
    }

    private static JsonElement person(Store st, JsonObject user) {
        if (user == null) {
            return com.google.gson.JsonNull.INSTANCE;
        }
        JsonObject o = new JsonObject();
        o.addProperty("DEPT_ID", text(user, "DEPARTMENT_ID"));
        o.addProperty("CONTACTS_ID", text(user, "CONTACTS_ID"));
        return o;
    }

    // ---- what the figures are computed from

    private static List<JsonObject> year(Store st, Req r) {
        String year = r.param("year");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.list("major_projects")) {
            if (year == null || year.equals(text(e.getAsJsonObject(), "ND"))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The year's projects with an investment planned this year. */
    private static List<JsonObject> planned(Store st, Req r) {
        return select(year(st, r), p -> num(p, "DNJHTZ") > 0);
    }

    private static List<JsonObject> status(Store st, Req r, String workStatus) {
        return select(year(st, r), p -> workStatus.equals(workStatus(st, p)));
    }

    /** The drop-down filters (codes) and the name search. */
    private static List<JsonObject> filtered(Store st, Req r, List<JsonObject> all) {
        return select(all, p -> {
            for (String f : new String[]{"tzlb", "jsxz", "sshy"}) {
                String v = r.param(f);
                if (v != null && !v.isEmpty() && !v.equals(text(p, f.toUpperCase(Locale.ROOT)))) {
                    return false;
                }
            }
            String range = r.param("ztz");
            if (range != null && range.contains("-")) {
                String[] bounds = range.split("-", -1);
                double z = num(p, "ZTZ");
                if (z < Double.parseDouble(bounds[0]) || (!bounds[1].isEmpty() && z >= Double.parseDouble(bounds[1]))) {
                    return false;
                }
            }
            String name = r.param("xmmc");
            return name == null || name.trim().isEmpty() || text(p, "XMMC").contains(name.trim());
        });
    }

    private static List<JsonObject> reports(Store st, String projectId) {
        List<JsonObject> reports = st.where("major_work_reports", "PROJECT_ID", projectId);
        reports.sort(Comparator.comparing((JsonObject w) -> text(w, "REPORT_DATE")));
        return reports;
    }

    /** The last progress report, or an empty object. */
    private static JsonObject latest(Store st, JsonObject p) {
        List<JsonObject> reports = reports(st, text(p, "ID"));
        return reports.isEmpty() ? new JsonObject() : reports.get(reports.size() - 1);
    }

    private static String workStatus(Store st, JsonObject p) {
        JsonObject last = latest(st, p);
        return !last.has("STATUS") ? "0" : "1".equals(text(last, "STATUS")) ? "1" : "2";
    }

    /** A card's colour: overdue procedures "4", else started "1", not started "2", stopped "3". */
    private static String projectState(Store st, JsonObject p) {
        if (!overdue(st, p).isEmpty()) {
            return "4";
        }
        String w = workStatus(st, p);
        return "2".equals(w) ? "1" : "0".equals(w) ? "2" : "3";
    }

    /** The investment reported in the project's year up to and including this report. */
    private static double investedUpTo(Store st, JsonObject w) {
        String year = text(st.find("major_projects", "ID", text(w, "PROJECT_ID")), "ND");
        return sum(select(reports(st, text(w, "PROJECT_ID")), x -> text(x, "REPORT_DATE").startsWith(year)
                && text(x, "REPORT_DATE").compareTo(text(w, "REPORT_DATE")) <= 0), x -> num(x, "COMPLETED_INVESTMENT"));
    }

    private static double completedThisYear(Store st, JsonObject p) {
        return sum(select(reports(st, text(p, "ID")), x -> text(x, "REPORT_DATE").startsWith(text(p, "ND"))),
                x -> num(x, "COMPLETED_INVESTMENT"));
    }

    /** Completed over planned investment this year, in % with one decimal. */
    private static String rate(Store st, List<JsonObject> projects) {
        double planned = sum(projects, p -> num(p, "DNJHTZ"));
        double done = sum(projects, p -> completedThisYear(st, p));
        return planned <= 0 ? "0" : String.format(Locale.ROOT, "%.1f", done * 100 / planned);
    }

    /** A progress report's photos, each with FILE_URL and FILE_NAME. */
    private static JsonArray files(JsonObject w) {
        return w.has("FILES") ? w.getAsJsonArray("FILES") : new JsonArray();
    }

    /** Whether a procedure or a progress report names the file at path (its FILE_URL + FILE_NAME, "\" read as "/"). */
    private static boolean named(Store st, String path) {
        List<JsonElement> named = new ArrayList<>();
        st.list("major_procedures").forEach(named::add);
        st.list("major_work_reports").forEach(w -> files(w.getAsJsonObject()).forEach(named::add));
        return named.stream().map(JsonElement::getAsJsonObject)
                .anyMatch(f -> (text(f, "FILE_URL") + text(f, "FILE_NAME")).replace('\\', '/').equals(path));
    }

    private static List<JsonObject> procedures(Store st, JsonObject p) {
        return st.where("major_procedures", "PROJECT_ID", text(p, "ID"));
    }

    private static String procedureState(JsonObject c) {
        if (c.has("DONE")) {
            return "1";
        }
        String due = c.has("EXTENSION") ? text(c, "EXTENSION") : text(c, "DUE");
        return due.compareTo(LocalDate.now().toString()) < 0 ? "4" : c.has("EXTENSION") ? "3" : "2";
    }

    private static List<JsonObject> overdue(Store st, JsonObject p) {
        return select(procedures(st, p), c -> "4".equals(procedureState(c)));
    }

    private static boolean followed(Store st, String userId, JsonObject p) {
        return userId != null && st.find("major_follows", "KEY", userId + "|" + text(p, "ID")) != null;
    }

    private static List<JsonObject> tasks(Store st, JsonObject p) {
        return st.where("major_tasks", "PROJECT_ID", text(p, "ID"));
    }

    private static String lastTaskTime(Store st, JsonObject p) {
        return tasks(st, p).stream().map(t -> text(t, "CREATE_TIME")).max(String::compareTo).orElse("");
    }

    private static String respDepts(Store st, JsonObject t) {
        List<String> names = new ArrayList<>();
        for (JsonElement e : t.getAsJsonArray("RESP")) {
            String name = text(st.find("orgs", "ID", text(e.getAsJsonObject(), "DEPT_ID")), "NAME");
            if (!names.contains(name)) {
                names.add(name);
            }
        }
        return String.join("、", names);
    }

    private static String personName(Store st, String contactsId) {
        JsonObject user = contactsId == null ? null : st.find("users", "CONTACTS_ID", contactsId);
        return user == null ? "" : text(user, "NAME");
    }

    private static String label(Store st, String parent, String code) {
        for (JsonObject d : st.where("major_dictionary", "PARENTID", parent)) {
            if (text(d, "CODE").equals(code)) {
                return text(d, "NAME");
            }
        }
        return "";
    }

    /** The caller's USER_ID; null (or HTTP 301 when required) without a valid token. */
    private static String userId(Req r, boolean required) {
        JsonObject user = required ? r.loggedInUser() : r.user();
        return user == null ? null : text(user, "USER_ID");
    }

    private static int byId(JsonObject a, JsonObject b) {
        return text(a, "ID").compareTo(text(b, "ID"));
    }

    private static List<JsonObject> select(List<JsonObject> all, Predicate<JsonObject> keep) {
        return all.stream().filter(keep).collect(Collectors.toCollection(ArrayList::new));
    }

    private static int count(List<JsonObject> all, Predicate<JsonObject> keep) {
        return (int) all.stream().filter(keep).count();
    }

    private static double sum(List<JsonObject> all, Function<JsonObject, Number> value) {
        return all.stream().mapToDouble(p -> value.apply(p).doubleValue()).sum();
    }

    /** A figure in 万元 as the app shows it: whole numbers without ".0". */
    private static String figure(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.format(Locale.ROOT, "%.2f", v);
    }

    private static double num(JsonObject o, String field) {
        String v = text(o, field);
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    private static String text(JsonObject o, String field) {
        JsonElement v = o == null ? null : o.get(field);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }
}
