// Stand-in back end for the tests and the start (not part of the app): points and browse history.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class PointsApi implements Api {
    @Override
    public void register(Router r) {
        r.shop("api/personalCenter/queryIntegral.App", PointsApi::points);
        r.shop("api/personalCenter/queryIntegralLog.App", PointsApi::pointsLog);
        r.shop("api/personalCenter/queryIntegralLimit.App", PointsApi::exchangeInfo);
        r.shop("api/personalCenter/integralExchange.App", PointsApi::exchange);
        r.shop("api/personalCenter/queryConsumerBrowseRecord.App", PointsApi::browseRecords);
        r.shop("api/personalCenter/deleteConsumerBrowseRecords.App", PointsApi::deleteRecords);
        r.shop("api/personalCenter/deleteConsumerBrowseRecordAll.App", PointsApi::deleteAllRecords);
    }

    /** The caller's points as digits in a string ("0" when none). */
    private static Object points(Req q) {
        return String.valueOf(points(q.user()));
    }

    private static int points(JsonObject user) {
        return user.has("points") ? user.get("points").getAsInt() : 0;
    }

    /** The caller's remaining exchange limit (the configured limit for a user without one). */
    private static int limitLeft(Req q) {
        JsonObject u = q.user();
        if (u.has("integralLimitLeft")) return u.get("integralLimitLeft").getAsInt();
        return q.store.record("pointsConfig").get("integralLimit").getAsInt();
    }

    /** The caller's points ledger, newest first (ties keep the table order), paged. */
    private static Object pointsLog(Req q) {
        List<JsonObject> list = q.store.where("pointsLedger", "userId", q.userId());
        list.sort((a, b) -> Store.text(b, "tranTime").compareTo(Store.text(a, "tranTime")));
        JsonArray rows = new JsonArray();
        for (JsonObject p : q.page(list)) {
            JsonObject row = new JsonObject();
            row.addProperty("tranAmount", Math.abs(p.get("tranAmount").getAsInt()));
            row.addProperty("tranType", p.get("tranType").getAsInt());
            row.addProperty("tranTime", Store.text(p, "tranTime"));
            row.addProperty("remark", Store.text(p, "remark"));
            rows.add(row);
        }
        JsonObject out = new JsonObject();
        out.addProperty("recordCount", list.size());
        out.add("rows", rows);
        return out;
    }

    /** The caller's remaining limit and the rate (points per yuan). */
    private static Object exchangeInfo(Req q) {
        JsonObject out = new JsonObject();
        out.addProperty("integralLimit", limitLeft(q));
        out.addProperty("integralRegulation", q.store.record("pointsConfig").get("integralRegulation").getAsDouble());
        return out;
    }

    /**
     * Buys {@code integralamount} points with balance at the rate (points ÷ rate yuan), within the remaining limit.
     * Adds the points, lowers the limit and the balance, and writes a points row (type 1) and a balance row.
     */
    private static Object exchange(Req q) {
        int amount;
        try {
            amount = Integer.parseInt(q.need("integralamount", "兑换积分不能为空"));
        } catch (NumberFormatException e) {
            throw new Req.Fail("兑换积分须为整数");
        }
        if (amount <= 0) throw new Req.Fail("兑换积分须大于0");
        int limit = limitLeft(q);
        if (amount > limit) throw new Req.Fail("超出可兑换额度，当前可兑换额度为" + limit);
        double rate = q.store.record("pointsConfig").get("integralRegulation").getAsDouble();
        BigDecimal cost = BigDecimal.valueOf(amount).divide(BigDecimal.valueOf(rate), 2, RoundingMode.UP);
        JsonObject funds = q.store.one("funds", "userId", q.userId());
        BigDecimal balance = funds == null ? BigDecimal.ZERO : BigDecimal.valueOf(funds.get("aviableBalance").getAsDouble());
        if (balance.compareTo(cost) < 0) throw new Req.Fail("余额不足，兑换" + amount + "积分需" + cost.toPlainString() + "元");

        JsonObject u = q.user();
        u.addProperty("points", points(u) + amount);
        u.addProperty("integralLimitLeft", limit - amount);
        double left = balance.subtract(cost).doubleValue();
        funds.addProperty("aviableBalance", left);
        funds.addProperty("actBalance", BigDecimal.valueOf(funds.get("actBalance").getAsDouble()).subtract(cost).doubleValue());

        String now = Store.now();
        JsonObject pointsRow = new JsonObject();
        pointsRow.addProperty("id", q.store.nextId("PL"));
        pointsRow.addProperty("userId", q.userId());
        pointsRow.addProperty("tranAmount", amount);
        pointsRow.addProperty("tranType", 1);
        pointsRow.addProperty("tranTime", now);
        pointsRow.addProperty("remark", "积分兑换");
        q.store.rows("pointsLedger").add(0, pointsRow);

        JsonObject balanceRow = new JsonObject();
        balanceRow.addProperty("id", q.store.nextId("bl"));
        balanceRow.addProperty("userId", q.userId());
        balanceRow.addProperty("tranTypeStr", "兑");
        balanceRow.addProperty("tranTime", now);
        balanceRow.addProperty("descText", "积分兑换");
        balanceRow.addProperty("tranAmount", "-" + cost.toPlainString());
        q.store.rows("balanceLedger").add(0, balanceRow);
        return "兑换成功，获得" + amount + "积分";
    }

    /** The caller's browse records (newest first, as ShopApi.browseRecord keeps them) as commodity rows + consumerBrowseRecordId, paged. */
    private static Object browseRecords(Req q) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : q.store.where("browseRecords", "userId", q.userId())) {
            JsonObject p = q.store.one("products", "commodityId", Store.text(r, "commodityId"));
            if (p == null) continue;
            JsonObject row = ShopApi.commodity(p);
            row.addProperty("consumerBrowseRecordId", Store.text(r, "consumerBrowseRecordId"));
            list.add(row);
        }
        JsonArray rows = new JsonArray();
        for (JsonObject row : q.page(list)) rows.add(row);
        JsonObject out = new JsonObject();
        out.addProperty("recordCount", list.size());
        out.add("rows", rows);
        return out;
    }

    /** Deletes the caller's records named in {@code consumerBrowseRecordIds} ("[id]" or "[id1, id2]"). */
    private static Object deleteRecords(Req q) {
        Set<String> ids = new HashSet<>();
        for (String id : q.str("consumerBrowseRecordIds", "").replace("[", "").replace("]", "").split(",")) {
            String t = id.trim().replace("\"", "");
            if (!t.isEmpty()) ids.add(t);
        }
        if (ids.isEmpty()) throw new Req.Fail("请选择要删除的浏览记录");
        String uid = q.userId();
        boolean removed = q.store.rows("browseRecords").removeIf(r ->
                uid.equals(Store.text(r, "userId")) && ids.contains(Store.text(r, "consumerBrowseRecordId")));
        if (!removed) throw new Req.Fail("浏览记录不存在");
        return "删除成功";
    }

    /** Deletes all of the caller's records. */
    private static Object deleteAllRecords(Req q) {
        String uid = q.userId();
        q.store.rows("browseRecords").removeIf(r -> uid.equals(Store.text(r, "userId")));
        return "浏览记录已清空";
    }
}
