// Part of the stand-in for the app's backend (szjt-server-api), written from the app's calls; see StandInServer.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Cockpit area of the stand-in backend (see StandInServer), written from the app's calls:
 * ManagementControlActivity (homManagement getListComen, list, getList, getProfit),
 * ManagementControlChildActivity (businessProfile, businessIncome, getNetProfit) and
 * EngineeringInvestmentActivity (homProject investmentReport, getInvestmentType, contractTypeMainCamp).
 *
 * Every request carries {year, deptId, deptSort}. The figures cover the companies of deptId: the
 * company itself, or the companies under a group (deptSort "1", parentId = deptId). They are summed
 * from the seed's monthly records: "managementRecords" {deptId, year, month, income, profit,
 * netProfit} with the yearly budgets "managementBudgets" {deptId, year, income, profit}, and
 * "investmentRecords" {projectId, deptId, year, month, type, contractType, plan, complete}.
 * Amounts are in 万元.
 */
public class CockpitApi implements StandInServer.Api {

    private static final BigDecimal HUNDRED = new BigDecimal(100);

    @Override
    public void register(StandInServer s) {
        s.handle("/api/homManagement/getListComen", this::getListComen);
        s.handle("/api/homManagement/list", this::list);
        s.handle("/api/homManagement/getList", r -> table(r, "income", "营业收入完成情况"));
        s.handle("/api/homManagement/getProfit", r -> table(r, "profit", "利润总额完成情况"));
        s.handle("/api/homManagement/businessProfile", this::businessProfile);
        s.handle("/api/homManagement/businessIncome", r -> trend(r, "income", "营业收入趋势"));
        s.handle("/api/homManagement/getNetProfit", r -> trend(r, "netProfit", "净利润趋势"));
        s.handle("/api/homProject/investmentReport", this::investmentReport);
        s.handle("/api/homProject/getInvestmentType", this::getInvestmentType);
        s.handle("/api/homProject/contractTypeMainCamp", this::contractTypeMainCamp);
    }

    /** list = [income panel, profit panel] of the companies of deptId. */
    JSONObject getListComen(Request req) {
        List<String> companies = companies(req);
        if (companies == null) {
            return unknownDept();
        }
        return StandInServer.ok("list", panels(req, companies));
    }

    /** list = {deptName, list: [income panel, profit panel]} of deptId. */
    JSONObject businessProfile(Request req) {
        List<String> companies = companies(req);
        if (companies == null) {
            return unknownDept();
        }
        JSONObject list = new JSONObject(true);
        list.put("deptName", req.store().dept(req.str("deptId")).getString("deptName"));
        list.put("list", panels(req, companies));
        return StandInServer.ok("list", list);
    }

    /** data = [{title, fifthX: company names, fifthD: their income in the year}], companies with records only. */
    JSONObject list(Request req) {
        List<String> companies = companies(req);
        String year = year(req);
        if (companies == null) {
            return unknownDept();
        }
        JSONArray names = new JSONArray();
        JSONArray values = new JSONArray();
        for (String deptId : companies) {
            List<JSONObject> records = records(req, "managementRecords", single(deptId), year, 12);
            if (!records.isEmpty()) {
                names.add(req.store().dept(deptId).getString("deptName"));
                values.add(text(sum(records, "income")));
            }
        }
        JSONObject chart = new JSONObject(true);
        chart.put("title", "各公司营业收入完成情况");
        chart.put("fifthX", names);
        chart.put("fifthD", values);
        JSONArray data = new JSONArray();
        data.add(chart);
        return StandInServer.ok("data", data);
    }

    /**
     * list = {title, list: one row per company with records in the year: projectName (the company),
     * budget (yearly), complete, completion (against the budget share of the months reported),
     * yearCompletion (against the yearly budget), deptId, deptSort}.
     */
    JSONObject table(Request req, String key, String title) {
        List<String> companies = companies(req);
        String year = year(req);
        if (companies == null) {
            return unknownDept();
        }
        JSONArray rows = new JSONArray();
        for (String deptId : companies) {
            List<JSONObject> records = records(req, "managementRecords", single(deptId), year, 12);
            if (records.isEmpty()) {
                continue;
            }
            BigDecimal budget = budget(req, single(deptId), year, key);
            BigDecimal complete = sum(records, key);
            BigDecimal toDate = budget.multiply(new BigDecimal(lastMonth(records)))
                    .divide(new BigDecimal(12), 4, RoundingMode.HALF_UP);
            JSONObject row = new JSONObject(true);
            row.put("projectName", req.store().dept(deptId).getString("deptName"));
            row.put("budget", text(budget));
            row.put("complete", text(complete));
            row.put("completion", percent(complete, toDate));
            row.put("yearCompletion", percent(complete, budget));
            row.put("deptId", deptId);
            row.put("deptSort", "1");
            rows.add(row);
        }
        JSONObject list = new JSONObject(true);
        list.put("title", title);
        list.put("list", rows);
        return StandInServer.ok("list", list);
    }

    /**
     * list = {title, firstX: 1月..12月, firstD: [the year's monthly values, the year before's],
     * ltLegend: ["<year>年", ...]}; a month without records is "", a year without records is left
     * out, and with neither year firstX and firstD are empty.
     */
    JSONObject trend(Request req, String key, String title) {
        List<String> companies = companies(req);
        String year = year(req);
        if (companies == null) {
            return unknownDept();
        }
        JSONArray firstX = new JSONArray();
        JSONArray firstD = new JSONArray();
        JSONArray legend = new JSONArray();
        for (String y : new String[]{year, String.valueOf(Integer.parseInt(year) - 1)}) {
            List<JSONObject> records = records(req, "managementRecords", companies, y, 12);
            JSONArray months = new JSONArray();
            for (int m = 1; m <= 12; m++) {
                List<JSONObject> month = inMonth(records, m);
                months.add(month.isEmpty() ? "" : text(sum(month, key)));
            }
            if (!records.isEmpty()) {
                firstD.add(months);
                legend.add(y + "年");
            }
        }
        if (!firstD.isEmpty()) {
            for (int m = 1; m <= 12; m++) {
                firstX.add(m + "月");
            }
        }
        JSONObject list = new JSONObject(true);
        list.put("title", title);
        list.put("firstX", firstX);
        list.put("firstD", firstD);
        list.put("ltLegend", legend);
        return StandInServer.ok("list", list);
    }

    /**
     * data = {title, completed (the year), plan (the year), allCompleted (every year up to it),
     * chainComparison (the last reported month against the month before), proportion/totalProportion
     * (completed against plan)}.
     */
    JSONObject investmentReport(Request req) {
        List<String> companies = companies(req);
        String year = year(req);
        if (companies == null) {
            return unknownDept();
        }
        List<JSONObject> records = records(req, "investmentRecords", companies, year, 12);
        BigDecimal completed = sum(records, "complete");
        BigDecimal plan = sum(records, "plan");
        BigDecimal all = BigDecimal.ZERO;
        for (Object o : req.store().list("investmentRecords")) {
            JSONObject r = (JSONObject) o;
            if (companies.contains(r.getString("deptId")) && r.getIntValue("year") <= Integer.parseInt(year)) {
                all = all.add(amount(r, "complete"));
            }
        }
        String chain = "--";
        int last = lastMonth(records);
        if (last > 1) {
            BigDecimal now = sum(inMonth(records, last), "complete");
            BigDecimal before = sum(inMonth(records, last - 1), "complete");
            if (before.signum() != 0) {
                chain = signed(now.subtract(before), before);
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("title", "投资总计");
        data.put("completedTitle", "本年完成(万元)");
        data.put("completedMoney", text(completed));
        data.put("planTitle", "年度计划(万元)");
        data.put("planMoney", text(plan));
        data.put("allCompletedTitle", "开累完成(万元)");
        data.put("allCompletedMoney", text(all));
        data.put("chainComparison", chain);
        data.put("proportion", "年度计划完成率");
        data.put("totalProportion", percent(completed, plan));
        return StandInServer.ok("data", data);
    }

    /** data = {typeBarChartTitle, typeFifthX: the project types, typeFifthD: [plans, completions]}. */
    JSONObject getInvestmentType(Request req) {
        List<String> companies = companies(req);
        String year = year(req);
        if (companies == null) {
            return unknownDept();
        }
        Map<String, BigDecimal[]> byType = new LinkedHashMap<>();
        for (JSONObject r : records(req, "investmentRecords", companies, year, 12)) {
            BigDecimal[] sums = byType.computeIfAbsent(r.getString("type"),
                    t -> new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO});
            sums[0] = sums[0].add(amount(r, "plan"));
            sums[1] = sums[1].add(amount(r, "complete"));
        }
        JSONArray plans = new JSONArray();
        JSONArray completes = new JSONArray();
        for (BigDecimal[] sums : byType.values()) {
            plans.add(sums[0]);
            completes.add(sums[1]);
        }
        JSONArray typeFifthD = new JSONArray();
        if (!byType.isEmpty()) {
            typeFifthD.add(plans);
            typeFifthD.add(completes);
        }
        JSONObject data = new JSONObject(true);
        data.put("typeBarChartTitle", "投资额按项目年度计划完成情况");
        data.put("typeFifthX", new JSONArray(new ArrayList<>(byType.keySet())));
        data.put("typeFifthD", typeFifthD);
        return StandInServer.ok("data", data);
    }

    /**
     * data = {title, groupOrCompanyContractTypeList: [[{name: contract kind, completeMoney}]]} for
     * the companies of deptId; the outer list is empty when the year has no records.
     */
    JSONObject contractTypeMainCamp(Request req) {
        List<String> companies = companies(req);
        String year = year(req);
        if (companies == null) {
            return unknownDept();
        }
        Map<String, BigDecimal> byKind = new LinkedHashMap<>();
        for (JSONObject r : records(req, "investmentRecords", companies, year, 12)) {
            byKind.merge(r.getString("contractType"), amount(r, "complete"), BigDecimal::add);
        }
        JSONArray kinds = new JSONArray();
        for (Map.Entry<String, BigDecimal> e : byKind.entrySet()) {
            JSONObject kind = new JSONObject(true);
            kind.put("name", e.getKey());
            kind.put("completeMoney", e.getValue());
            kinds.add(kind);
        }
        JSONArray lists = new JSONArray();
        if (!kinds.isEmpty()) {
            lists.add(kinds);
        }
        JSONObject data = new JSONObject(true);
        data.put("title", "各类合同完成投资");
        data.put("groupOrCompanyContractTypeList", lists);
        return StandInServer.ok("data", data);
    }

    // ---- panels shared by getListComen and businessProfile

    /**
     * [income panel, profit panel]: title + titleMoney (the year's total), income + incomeMoney
     * (the year before over the same months), increase (year on year), budget + budgetMoney.
     */
    private JSONArray panels(Request req, List<String> companies) {
        String year = year(req);
        List<JSONObject> records = records(req, "managementRecords", companies, year, 12);
        List<JSONObject> before = records(req, "managementRecords", companies,
                String.valueOf(Integer.parseInt(year) - 1), lastMonth(records));
        JSONArray panels = new JSONArray();
        String[][] kinds = {{"income", "营业收入"}, {"profit", "利润总额"}};
        for (String[] kind : kinds) {
            BigDecimal now = sum(records, kind[0]);
            BigDecimal last = sum(before, kind[0]);
            JSONObject panel = new JSONObject(true);
            panel.put("title", kind[1]);
            panel.put("titleMoney", text(now));
            panel.put("income", "上年同期");
            panel.put("incomeMoney", text(last));
            panel.put("increase", records.isEmpty() || last.signum() == 0 ? "--" : signed(now.subtract(last), last));
            panel.put("budget", "年度预算");
            panel.put("budgetMoney", text(budget(req, companies, year, kind[0])));
            panels.add(panel);
        }
        return panels;
    }

    // ---- helpers

    /** The companies of the request's deptId, or null for an unknown department. */
    private static List<String> companies(Request req) {
        JSONObject dept = req.store().dept(req.str("deptId"));
        if (dept == null) {
            return null;
        }
        List<String> ids = new ArrayList<>();
        if ("1".equals(dept.getString("deptSort"))) {
            ids.add(dept.getString("deptId"));
            return ids;
        }
        for (Object o : req.store().list("depts")) {
            JSONObject d = (JSONObject) o;
            if ("1".equals(d.getString("deptSort")) && dept.getString("deptId").equals(d.getString("parentId"))) {
                ids.add(d.getString("deptId"));
            }
        }
        return ids;
    }

    private static String year(Request req) {
        return req.str("year");
    }

    private static JSONObject unknownDept() {
        return StandInServer.fail("1", "部门不存在");
    }

    private static List<String> single(String deptId) {
        List<String> ids = new ArrayList<>();
        ids.add(deptId);
        return ids;
    }

    /** Records of the companies in the year, months 1..upToMonth. */
    private static List<JSONObject> records(Request req, String collection, List<String> companies,
                                            String year, int upToMonth) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : req.store().list(collection)) {
            JSONObject r = (JSONObject) o;
            if (companies.contains(r.getString("deptId")) && year.equals(r.getString("year"))
                    && r.getIntValue("month") <= upToMonth) {
                out.add(r);
            }
        }
        return out;
    }

    private static List<JSONObject> inMonth(List<JSONObject> records, int month) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : records) {
            if (r.getIntValue("month") == month) {
                out.add(r);
            }
        }
        return out;
    }

    private static int lastMonth(List<JSONObject> records) {
        int last = 0;
        for (JSONObject r : records) {
            last = Math.max(last, r.getIntValue("month"));
        }
        return last;
    }

    private static BigDecimal budget(Request req, List<String> companies, String year, String key) {
        BigDecimal total = BigDecimal.ZERO;
        for (Object o : req.store().list("managementBudgets")) {
            JSONObject b = (JSONObject) o;
            if (companies.contains(b.getString("deptId")) && year.equals(b.getString("year"))) {
                total = total.add(amount(b, key));
            }
        }
        return total;
    }

    private static BigDecimal amount(JSONObject r, String key) {
        String v = r.getString(key);
        return v == null || v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v);
    }

    private static BigDecimal sum(List<JSONObject> records, String key) {
        BigDecimal total = BigDecimal.ZERO;
        for (JSONObject r : records) {
            total = total.add(amount(r, key));
        }
        return total;
    }

    /** A plain amount: at most two decimals, no trailing zeros. */
    private static String text(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** part / whole as "12.3%"; "--" when whole is 0. */
    private static String percent(BigDecimal part, BigDecimal whole) {
        if (whole.signum() == 0) {
            return "--";
        }
        return part.multiply(HUNDRED).divide(whole, 1, RoundingMode.HALF_UP).toPlainString() + "%";
    }

    /** change / base as "+12.3%" or "-4.5%". */
    private static String signed(BigDecimal change, BigDecimal base) {
        String p = percent(change, base);
        return change.signum() >= 0 ? "+" + p : p;
    }
}
