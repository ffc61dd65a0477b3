// Stand-in back end for the tests and the start (not part of the app): home tab and merchants.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class HomeApi implements Api {
    /** Merchants shown on the home list; one more is served, the app draws the last row as its "more" footer. */
    private static final int HOME_LIST_SIZE = 5;
    /** Fields of a merchant row that are not part of the Seller reply shape. */
    private static final String[] INTERNAL = {"mchPrv", "mchCity", "mchZone", "hot"};

    @Override
    public void register(Router r) {
        r.main("common/queryBannerList", HomeApi::banners);
        r.main("c/user/index", HomeApi::index);
        r.main("c/merchant/queryAllMerchantList", HomeApi::merchantList);
        r.main("common/queryAllTrade", q -> q.store.rows("trades"));
        r.main("c/merchant/getMerchantDetail", HomeApi::merchantDetail);
        r.main("weixin/getShareMchInfo", HomeApi::shareInfo);
        r.main("common/queryBalancePayInfo", HomeApi::balancePayInfo);
        r.main("common/handleBalancePay", HomeApi::handleBalancePay);
    }

    /** The banners of the type asked for, as [{path}]. */
    private static Object banners(Req q) {
        String type = q.str("bannerTypeID");
        JsonArray out = new JsonArray();
        for (JsonObject b : q.store.rows("banners")) {
            if (Store.sameCode(Store.text(b, "bannerTypeID"), type)) {
                JsonObject row = new JsonObject();
                row.addProperty("path", Store.text(b, "path"));
                out.add(row);
            }
        }
        return out;
    }

    /** The first merchants by distance (plus the footer row), the hot ones and the user's funds. */
    private static Object index(Req q) {
        List<JsonObject> all = new ArrayList<>(q.store.rows("merchants"));
        double[] from = point(q, false);
        all.sort(byDistance(from));
        JsonArray page = new JsonArray();
        for (JsonObject m : all.subList(0, Math.min(all.size(), HOME_LIST_SIZE + 1))) page.add(seller(from, m));
        JsonObject allMchPageList = new JsonObject();
        allMchPageList.add("data", page);
        allMchPageList.addProperty("recordCount", all.size());
        JsonArray hot = new JsonArray();
        for (JsonObject m : q.store.rows("merchants")) if (m.get("hot").getAsBoolean()) hot.add(seller(from, m));
        JsonObject d = new JsonObject();
        d.add("allMchPageList", allMchPageList);
        d.add("mchList", hot);
        d.add("userFundStatisticsDto", funds(q));
        return d;
    }

    /**
     * Merchants filtered by keyword, region and trade ("" or absent = any), sorted by sortCode, one page;
     * the point comes as Baidu BD-09, as SellerPresenter sends Const's location.
     */
    private static Object merchantList(Req q) {
        double[] from = point(q, true);
        String keyWord = q.str("keyWord", "").trim();
        String prv = q.str("mchPrv", ""), city = q.str("mchCity", ""), zone = q.str("mchZone", ""), ind = q.str("mchInd", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : q.store.rows("merchants")) {
            if (!keyWord.isEmpty() && !Store.text(m, "mchName").contains(keyWord) && !Store.text(m, "mchAddress").contains(keyWord)) continue;
            if (!prv.isEmpty() && !prv.equals(Store.text(m, "mchPrv"))) continue;
            if (!city.isEmpty() && !city.equals(Store.text(m, "mchCity"))) continue;
            if (!zone.isEmpty() && !zone.equals(Store.text(m, "mchZone"))) continue;
            if (!ind.isEmpty() && !ind.equals(Store.text(m, "mchInd"))) continue;
            rows.add(m);
        }
        switch (q.intOr("sortCode", 0)) {
            case 1:     // 综合排序: most orders first, then nearest
                rows.sort(Comparator.comparingInt((JsonObject m) -> -Integer.parseInt(Store.text(m, "orderNum"))).thenComparing(byDistance(from)));
                break;
            case 2:     // 距离最近
                rows.sort(byDistance(from));
                break;
            default:    // 全部: merchant code order
                rows.sort(Comparator.comparing((JsonObject m) -> Store.text(m, "mchCode")));
        }
        JsonArray data = new JsonArray();
        for (JsonObject m : q.page(rows)) data.add(seller(from, m));
        JsonObject d = new JsonObject();
        d.add("data", data);
        d.addProperty("recordCount", rows.size());
        return d;
    }

    /** One merchant with its distance from the point sent. */
    private static Object merchantDetail(Req q) {
        return seller(point(q, false), merchant(q));
    }

    /** Share texts of a merchant. */
    private static Object shareInfo(Req q) {
        JsonObject m = merchant(q);
        JsonObject d = new JsonObject();
        d.addProperty("title", Store.text(m, "mchName"));
        d.addProperty("description", Store.text(m, "desctxt"));
        d.addProperty("url", Store.text(m, "shareUrl"));
        d.addProperty("imageUrl", q.store.imageUrl() + Store.text(m, "pic"));
        return d;
    }

    /** A pending merchant payment and the user's available balance. */
    private static Object balancePayInfo(Req q) {
        JsonObject pay = pendingPay(q);
        JsonObject m = q.store.one("merchants", "mchCode", Store.text(pay, "mchCode"));
        JsonObject d = new JsonObject();
        d.addProperty("balancePayId", Store.text(pay, "balancePayId"));
        d.addProperty("mchName", Store.text(m, "mchName"));
        d.addProperty("shouldAmount", pay.get("amount").getAsDouble());
        d.addProperty("paymentUserAvaiableBalance", q.funds().get("aviableBalance").getAsDouble());
        return d;
    }

    /**
     * Pays a pending merchant payment from the balance: amount + 3 % fee leave the balance, the payment is
     * closed, a balance-ledger row and an (uncleared) offline order are added.
     */
    private static Object handleBalancePay(Req q) {
        JsonObject pay = pendingPay(q);
        JsonObject m = q.store.one("merchants", "mchCode", Store.text(pay, "mchCode"));
        JsonObject f = q.funds();
        BigDecimal amount = money(pay.get("amount").getAsDouble());
        BigDecimal fee = amount.multiply(new BigDecimal("0.03")).setScale(2, RoundingMode.HALF_UP);
        BigDecimal total = amount.add(fee);
        BigDecimal balance = money(f.get("aviableBalance").getAsDouble());
        if (balance.compareTo(total) < 0) throw new Req.Fail("余额不足，无法支付");
        BigDecimal left = balance.subtract(total);
        f.addProperty("aviableBalance", left.doubleValue());
        f.addProperty("actBalance", money(f.get("actBalance").getAsDouble()).subtract(total).doubleValue());
        f.addProperty("totalConsumeAmount", money(f.get("totalConsumeAmount").getAsDouble()).add(amount).doubleValue());
        pay.addProperty("state", 1);
        pay.addProperty("userId", q.userId());
        String now = Store.now();
        JsonObject ledger = new JsonObject();
        ledger.addProperty("id", q.store.nextId("bl"));
        ledger.addProperty("userId", q.userId());
        ledger.addProperty("tranTypeStr", "付");
        ledger.addProperty("tranTime", now);
        ledger.addProperty("descText", "商户消费-" + Store.text(m, "mchName"));
        ledger.addProperty("tranAmount", "-" + total.toPlainString());
        q.store.rows("balanceLedger").add(0, ledger);
        JsonObject order = new JsonObject();
        order.addProperty("id", q.store.nextId("oo"));
        order.addProperty("userId", q.userId());
        order.addProperty("state", 0);
        order.addProperty("tranTime", now);
        order.addProperty("tranAmount", amount.toPlainString());
        order.addProperty("mchName", Store.text(m, "mchName"));
        order.addProperty("logo", Store.text(m, "pic"));
        q.store.rows("offlineOrders").add(0, order);
        JsonObject d = new JsonObject();
        d.addProperty("balancePayId", Store.text(pay, "balancePayId"));
        d.addProperty("mchName", Store.text(m, "mchName"));
        d.addProperty("paymentAmount", amount.doubleValue());
        d.addProperty("paymentFee", fee.doubleValue());
        d.addProperty("paymentUserAvaiableBalance", left.doubleValue());
        return d;
    }

    // ---- helpers ----

    private static JsonObject merchant(Req q) {
        JsonObject m = q.store.one("merchants", "mchCode", q.need("mchCode", "商户编号不能为空"));
        if (m == null) throw new Req.Fail("商户不存在");
        return m;
    }

    private static JsonObject pendingPay(Req q) {
        JsonObject pay = q.store.one("balancePays", "balancePayId", q.need("balancePayId", "支付单号不能为空"));
        if (pay == null) throw new Req.Fail("支付信息不存在");
        if (pay.get("state").getAsInt() != 0) throw new Req.Fail("该笔支付已完成");
        return pay;
    }

    /** Funds of the logged-in user with phone and userId. */
    private static JsonObject funds(Req q) {
        JsonObject d = Store.copy(q.funds());
        d.addProperty("phone", Store.text(q.user(), "phone"));
        d.addProperty("userId", q.userId());
        return d;
    }

    /** The Seller reply shape of a merchant row, with its distance in metres from the point. */
    private static JsonObject seller(double[] from, JsonObject m) {
        JsonObject s = Store.copy(m, INTERNAL);
        s.addProperty("distance", distance(from, m));
        return s;
    }

    private static Comparator<JsonObject> byDistance(double[] from) {
        return Comparator.comparingLong((JsonObject m) -> distance(from, m));
    }

    /**
     * The point sent (longitude, latitude) in GaoDe GCJ-02, as the merchants are stored, or null when none was
     * sent; a Baidu BD-09 point is converted first.
     */
    private static double[] point(Req q, boolean baidu) {
        String lon = q.str("longitude"), lat = q.str("latitude");
        if (lon == null || lat == null) return null;
        double x = Double.parseDouble(lon), y = Double.parseDouble(lat);
        if (!baidu) return new double[]{x, y};
        x -= 0.0065;
        y -= 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI * 3000.0 / 180.0);
        return new double[]{z * Math.cos(theta), z * Math.sin(theta)};
    }

    /** Metres between the merchant and the point; 0 when no point was sent. */
    private static long distance(double[] from, JsonObject m) {
        if (from == null) return 0;
        double lat1 = Math.toRadians(from[1]), lat2 = Math.toRadians(Double.parseDouble(Store.text(m, "latitude")));
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(Double.parseDouble(Store.text(m, "longitude")) - from[0]);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return Math.round(6371000.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }

    private static BigDecimal money(double v) {
        return new BigDecimal(String.valueOf(v)).setScale(2, RoundingMode.HALF_UP);
    }
}
