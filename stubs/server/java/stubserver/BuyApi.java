// Stand-in back end for the tests and the start (not part of the app): cart, addresses, orders, payment, reviews,
// recharge and the offline order list.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Cart lines ("cart": shoppingCartCommodityId, userId, commodityId, commodityNumber), addresses ("addresses":
 * Address + userId), pay ways ("payWays": a pay way + appType), orders ("orders": Order row + logisticsInformationDto +
 * payment), reviews ("reviews"), recharges ("recharges": payCode, userId, amount, payState, tranTime) and offline
 * orders ("offlineOrders"). Money is the user's "funds" row (aviableBalance = actBalance), points the user's
 * "points"; every change appends a "balanceLedger" / "pointsLedger" row (newest first).
 * An order takes the stock when it is created and gives it back when it is cancelled.
 */
final class BuyApi implements Api {
    /** The Address keys the client reads. */
    private static final String[] ADDRESS_KEYS = {"userHarvestAddressId", "name", "identity", "phone", "country",
            "province", "city", "area", "address", "isDefault"};

    @Override
    public void register(Router r) {
        // Every path except the last is registered with r.shop, while the in-store order list goes
        // through r.main. Handlers reject a request by throwing Req.Fail with the message to show.
        r.shop("api/shoppingCart/insert.App", BuyApi::cartAdd);
        r.shop("api/commodity/queryShoppingCartCommodity.App", BuyApi::cartList);
        r.shop("api/shoppingCart/update.App", BuyApi::cartUpdate);
        r.shop("api/shoppingCart/delete.App", BuyApi::cartDelete);
        r.shop("api/personalCenter/queryAllUserHarvestAddress.App", BuyApi::addressList);
        r.shop("api/personalCenter/insertUserHarvestAddress.App", BuyApi::addressAdd);
        r.shop("api/personalCenter/updateUserHarvestAddress.App", BuyApi::addressUpdate);
        r.shop("api/personalCenter/deleteUserHarvestAddresss.App", BuyApi::addressDelete);
        r.shop("api/personalCenter/findDefaultUserHarvestAddress.App", BuyApi::addressDefault);
        r.shop("api/mallOrder/queryPaymentEntrance.App", BuyApi::payWays);
        r.shop("api/mallOrder/insert.App", BuyApi::orderCreate);
        r.shop("api/system/queryPayment.App", BuyApi::paymentInfo);
        r.shop("api/system/payment.App", BuyApi::pay);
        r.shop("api/mallOrder/queryOrder.App", BuyApi::orderList);
        // Detail has no handler method of its own. The lambda runs the ownership lookup in order()
        // first, so an unknown or foreign orderId fails before orderDetail sees it.
        r.shop("api/mallOrder/findOrderDetail.App", q -> orderDetail(order(q, q.need("orderId", "订单不存在"))));
        r.shop("api/mallOrder/cancel.App", BuyApi::orderCancel);
        r.shop("api/mallOrder/delete.App", BuyApi::orderDelete);
        r.shop("api/mallOrder/confirmReceipt.App", BuyApi::orderReceived);
        r.shop("api/commodity/insertCommodityAppraise.App", BuyApi::review);
        r.shop("api/system/rechargeWithAlipay.App", BuyApi::rechargeCreate);
        r.shop("api/system/queryRecharge.App", BuyApi::rechargeState);
        r.main("c/user/queryAllOrderList", BuyApi::offlineOrders);
    }

    // ---- cart ----

    /** Adds a line, or raises the quantity of the caller's line holding that product; never above the stock. */
    private static Object cartAdd(Req q) {
        JsonObject p = q.store.product(q.need("commodityId", "商品不存在"));
        int number = q.intOr("commodityNumber", 0);
        if (number < 1) throw new Req.Fail("请选择商品数量");
        JsonObject line = null;
        // If several of the caller's lines hold the same product, the loop keeps the last one
        // found, and the new quantity is added to that line only.
        for (JsonObject c : q.store.where("cart", "userId", q.userId())) {
            if (Store.text(c, "commodityId").equals(Store.text(p, "commodityId"))) line = c;
        }
        // The stock check counts what is already in the cart. With stock 5 and a line of 3, adding
        // 3 gives a total of 6 and fails, which leaves the line at 3.
        int total = number + (line == null ? 0 : line.get("commodityNumber").getAsInt());
        if (total > p.get("stock").getAsInt()) throw new Req.Fail("库存不足");
        if (line == null) {
            line = new JsonObject();
            line.addProperty("shoppingCartCommodityId", q.store.nextId("SC"));
            line.addProperty("userId", q.userId());
            line.addProperty("commodityId", Store.text(p, "commodityId"));
            // The row is stored before its quantity is written. The write below still reaches the
            // stored row, because line is the same object.
            q.store.rows("cart").add(line);
        }
        line.addProperty("commodityNumber", total);
        return "加入购物车成功";
    }

    /** The caller's cart lines as commodity rows + shoppingCartCommodityId and commodityNumber. */
    private static Object cartList(Req q) {
        JsonArray out = new JsonArray();
        for (JsonObject c : q.store.where("cart", "userId", q.userId())) {
            JsonObject p = q.store.one("products", "commodityId", Store.text(c, "commodityId"));
            // Lines whose product row is gone are skipped rather than failing the whole list.
            if (p == null) continue;
            JsonObject row = ShopApi.commodity(p);
            row.addProperty("shoppingCartCommodityId", Store.text(c, "shoppingCartCommodityId"));
            row.addProperty("commodityNumber", c.get("commodityNumber").getAsInt());
            out.add(row);
        }
        return out;
    }

    /** Sets the quantity of one of the caller's lines (1 to the stock). */
    private static Object cartUpdate(Req q) {
        JsonObject line = cartLine(q, q.need("shoppingCartCommodityId", "购物车商品不存在"));
        int number = q.intOr("commodityNumber", 0);
        // The quantity replaces the old one instead of adding to it, and it must lie in 1..stock.
        // With stock 4, a quantity of 4 is accepted and 5 is refused.
        if (number < 1) throw new Req.Fail("商品数量至少为1");
        JsonObject p = q.store.product(Store.text(line, "commodityId"));
        if (number > p.get("stock").getAsInt()) throw new Req.Fail("库存不足");
        line.addProperty("commodityNumber", number);
        return "修改成功";
    }

    /** Removes the caller's lines named in {@code shoppingCartCommodityIds} ("[id, id]"). */
    private static Object cartDelete(Req q) {
        List<JsonObject> lines = new ArrayList<>();
        // Every id is resolved through cartLine before anything is removed, so one unknown or
        // foreign id fails the call and deletes nothing.
        for (String id : ids(q.need("shoppingCartCommodityIds", "请选择要删除的商品"))) lines.add(cartLine(q, id));
        q.store.rows("cart").removeAll(lines);
        return "删除成功";
    }

    private static JsonObject cartLine(Req q, String id) {
        JsonObject line = q.store.one("cart", "shoppingCartCommodityId", id);
        // A line that belongs to another user is reported the same way as a missing one.
        if (line == null || !Store.text(line, "userId").equals(q.userId())) throw new Req.Fail("购物车商品不存在");
        return line;
    }

    // ---- addresses ----

    /** The caller's addresses, the default one first. */
    private static Object addressList(Req q) {
        JsonArray out = new JsonArray();
        List<JsonObject> list = q.store.where("addresses", "userId", q.userId());
        // Two passes run over the same list, defaults first and then the rest, and each pass keeps
        // store order.
        for (JsonObject a : list) if (a.get("isDefault").getAsInt() == 1) out.add(address(a));
        for (JsonObject a : list) if (a.get("isDefault").getAsInt() != 1) out.add(address(a));
        return out;
    }

    /** A new address; isDefault 1 (or the first address of the user) makes it the only default. */
    private static Object addressAdd(Req q) {
        JsonObject a = new JsonObject();
        a.addProperty("userHarvestAddressId", q.store.nextId("AD"));
        a.addProperty("userId", q.userId());
        fillAddress(q, a);
        // This is checked before the add, because afterwards the user's list would never be empty.
        // As a result, the first address becomes the default even when isDefault was not 1.
        boolean first = q.store.where("addresses", "userId", q.userId()).isEmpty();
        q.store.rows("addresses").add(a);
        if (first || a.get("isDefault").getAsInt() == 1) makeDefault(q, a);
        return "添加收货地址成功";
    }

    /** Changes one of the caller's addresses; isDefault 1 makes it the only default. */
    private static Object addressUpdate(Req q) {
        JsonObject a = ownAddress(q, q.need("userHarvestAddressId", "收货地址不存在"));
        fillAddress(q, a);
        // When an update clears isDefault on the current default, no other address is promoted
        // here.
        if (a.get("isDefault").getAsInt() == 1) makeDefault(q, a);
        return "修改收货地址成功";
    }

    /** Deletes the caller's addresses named in {@code userHarvestAddressIds}; a deleted default passes on. */
    private static Object addressDelete(Req q) {
        List<JsonObject> gone = new ArrayList<>();
        // All ids are checked for ownership before removal, so one bad id deletes nothing.
        for (String id : ids(q.need("userHarvestAddressIds", "请选择要删除的收货地址"))) gone.add(ownAddress(q, id));
        boolean hadDefault = false;
        for (JsonObject a : gone) hadDefault |= a.get("isDefault").getAsInt() == 1;
        q.store.rows("addresses").removeAll(gone);
        List<JsonObject> left = q.store.where("addresses", "userId", q.userId());
        // The default passes to the first remaining address in store order. For example, deleting
        // default A from A, B, C makes B the default.
        if (hadDefault && !left.isEmpty()) makeDefault(q, left.get(0));
        return "删除收货地址成功";
    }

    /** The caller's default address, or "" when there is none (status 1 either way). */
    private static Object addressDefault(Req q) {
        for (JsonObject a : q.store.where("addresses", "userId", q.userId())) {
            if (a.get("isDefault").getAsInt() == 1) return address(a);
        }
        // When there is no default, the data is an empty string rather than a failure.
        return "";
    }

    private static void fillAddress(Req q, JsonObject a) {
        // Every field is rewritten from the request, so an update must send the required fields
        // again. The optional identity and city are trimmed, and country is given a default for
        // when it is absent.
        a.addProperty("name", q.need("name", "请输入收货人"));
        a.addProperty("identity", q.str("identity", "").trim());
        a.addProperty("phone", q.need("phone", "请输入联系电话"));
        a.addProperty("country", q.str("country", "中国"));
        a.addProperty("province", q.need("province", "请选择省"));
        a.addProperty("city", q.str("city", "").trim());
        a.addProperty("area", q.need("area", "请选择区"));
        a.addProperty("address", q.need("address", "请输入收货地址"));
        // Any isDefault other than 1 (absent, 0, 2 and so on) is stored as 0.
        a.addProperty("isDefault", q.intOr("isDefault", 0) == 1 ? 1 : 0);
    }

    private static void makeDefault(Req q, JsonObject chosen) {
        // Rows are compared by identity, so chosen must be the stored row. Every other address of
        // the user is set to 0, which leaves exactly one default when chosen is among them.
        for (JsonObject a : q.store.where("addresses", "userId", q.userId())) a.addProperty("isDefault", a == chosen ? 1 : 0);
    }

    private static JsonObject ownAddress(Req q, String id) {
        JsonObject a = q.store.one("addresses", "userHarvestAddressId", id);
        if (a == null || !Store.text(a, "userId").equals(q.userId())) throw new Req.Fail("收货地址不存在");
        return a;
    }

    private static JsonObject address(JsonObject a) {
        JsonObject out = new JsonObject();
        // Only the listed keys go out, so userId is left out of the response. A key the row lacks
        // is written as JSON null by Gson's add.
        for (String k : ADDRESS_KEYS) out.add(k, a.get(k));
        return out;
    }

    // ---- pay ways, orders and payment ----

    /** The pay ways of the app type asked for. */
    private static Object payWays(Req q) {
        JsonArray out = new JsonArray();
        for (JsonObject w : q.store.rows("payWays")) {
            // appType defaults to 2 when the request omits it, and codes are compared through
            // Store.sameCode rather than plain equality.
            if (Store.sameCode(Store.text(w, "appType"), String.valueOf(q.intOr("appType", 2)))) out.add(Store.copy(w, "appType"));
        }
        return out;
    }

    /**
     * An order in state 0 from {@code mallOrderDto}. Totals come from the product prices by price type (1 money,
     * 2 points, other both); the stock is taken and the cart lines it came from are removed. Answers the new orderId.
     */
    private static Object orderCreate(Req q) {
        JsonObject dto;
        try {
            // A malformed string and JSON that is not an object both raise a RuntimeException from
            // Gson, and both become the same format failure.
            dto = new JsonParser().parse(q.need("mallOrderDto", "订单信息不能为空")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Req.Fail("订单信息格式错误");
        }
        JsonObject logistics = dto.has("logisticsInformationDto") && dto.get("logisticsInformationDto").isJsonObject()
                ? dto.getAsJsonObject("logisticsInformationDto") : null;
        // Only name, phone and address must be non-empty; the other delivery fields are copied as
        // they come.
        if (logistics == null || Store.text(logistics, "name").isEmpty() || Store.text(logistics, "phone").isEmpty()
                || Store.text(logistics, "address").isEmpty()) throw new Req.Fail("请选择收货地址");
        // dispatchedType must be 1 or 2. A missing value counts as 0 and fails.
        int dispatchedType = logistics.has("dispatchedType") ? logistics.get("dispatchedType").getAsInt() : 0;
        if (dispatchedType != 1 && dispatchedType != 2) throw new Req.Fail("请选择物流方式");
        JsonArray items = dto.has("commodityList") && dto.get("commodityList").isJsonArray() ? dto.getAsJsonArray("commodityList") : new JsonArray();
        if (items.size() == 0) throw new Req.Fail("请选择商品");

        String orderId = q.store.nextId("O");
        BigDecimal amount = BigDecimal.ZERO;
        int integral = 0;
        JsonArray lines = new JsonArray();
        List<JsonObject> products = new ArrayList<>();
        List<Integer> numbers = new ArrayList<>();
        List<String> cartIds = new ArrayList<>();
        // This loop only validates items and builds lines. Stock, cart and orders change after it,
        // so a failing item leaves them untouched.
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            JsonObject p = q.store.product(Store.text(item, "commodityId"));
            int number = item.has("commodityNumber") ? item.get("commodityNumber").getAsInt() : 0;
            if (number < 1) throw new Req.Fail("商品数量至少为1");
            int stock = p.get("stock").getAsInt();
            // Stock already claimed by earlier items of the same product in this order is
            // subtracted. For example, stock 5 with items of 3 and 3 fails on the second item,
            // since only 2 are left for it.
            for (int i = 0; i < products.size(); i++) if (products.get(i) == p) stock -= numbers.get(i);
            if (number > stock) throw new Req.Fail(Store.text(p, "name") + "库存不足");
            int type = p.get("priceTypeId").getAsInt();
            // Price type 2 charges points only, type 1 money only, and any other type both. For
            // example, type 3 at 9.90 and 100 points with quantity 2 adds 19.80 to amount and 200
            // to integral.
            BigDecimal price = type == 2 ? BigDecimal.ZERO : money(p.get("currentPriceRmb").getAsDouble());
            int points = type == 1 ? 0 : p.get("currentPriceIntegral").getAsInt();
            amount = amount.add(price.multiply(BigDecimal.valueOf(number)));
            integral += points * number;
            JsonObject line = new JsonObject();
            // Line ids are the order id plus a 1-based index, such as orderId-1 and orderId-2.
            // review() matches grades to lines by this id.
            line.addProperty("commodityListId", orderId + "-" + (lines.size() + 1));
            line.addProperty("commodityId", Store.text(p, "commodityId"));
            line.addProperty("commodityImage", Store.text(p, "image"));
            line.addProperty("commodityName", Store.text(p, "name"));
            line.addProperty("commodityNumber", number);
            line.addProperty("commodityPrice", price.doubleValue());
            line.addProperty("commodityIntegral", points);
            line.addProperty("logisticsPrice", 0.0);
            line.addProperty("orderId", orderId);
            line.addProperty("remark", Store.text(p, "remark"));
            String cartId = Store.text(item, "shoppingCartCommodityId");
            // A line that did not come from the cart stores "0"; only real cart ids are collected
            // for removal below.
            line.addProperty("shoppingCartCommodityId", cartId.isEmpty() ? "0" : cartId);
            lines.add(line);
            products.add(p);
            numbers.add(number);
            if (!cartId.isEmpty() && !cartId.equals("0")) cartIds.add(cartId);
        }
        for (int i = 0; i < products.size(); i++) {
            JsonObject p = products.get(i);
            p.addProperty("stock", p.get("stock").getAsInt() - numbers.get(i));
        }
        for (String id : cartIds) {
            JsonObject c = q.store.one("cart", "shoppingCartCommodityId", id);
            // A cart row is removed only if it still exists and belongs to the caller. Any other
            // row is left alone without failing the order.
            if (c != null && Store.text(c, "userId").equals(q.userId())) q.store.rows("cart").remove(c);
        }

        // The merchant id and name come from the first item's product, even when items come from
        // different merchants.
        JsonObject first = products.get(0);
        String remark = Store.text(dto, "remark");
        JsonObject info = new JsonObject();
        for (String k : new String[]{"name", "identity", "phone", "country", "province", "city", "area"}) {
            info.addProperty(k, Store.text(logistics, k));
        }
        // The stored address is the full text province + city + area + street, while the other
        // keys keep the separate parts.
        info.addProperty("address", Store.text(logistics, "province") + Store.text(logistics, "city")
                + Store.text(logistics, "area") + Store.text(logistics, "address"));
        info.addProperty("dispatchedType", dispatchedType);
        info.addProperty("logisticsCompanyName", "");
        info.addProperty("logisticsCode", "");
        info.addProperty("remark", remark);
        // Delivery costs nothing here: logisticsPrice is "0.00" on the order info and 0.0 on each
        // line.
        info.addProperty("logisticsPrice", "0.00");
        info.addProperty("sendTime", "");
        JsonObject payment = new JsonObject();
        payment.addProperty("paymentTime", "");

        JsonObject order = new JsonObject();
        order.addProperty("orderId", orderId);
        // code is the current date as yyyyMMdd followed by orderId without its first character.
        order.addProperty("code", new SimpleDateFormat("yyyyMMdd").format(new Date()) + orderId.substring(1));
        order.addProperty("amount", amount.doubleValue());
        order.addProperty("integral", integral);
        order.addProperty("state", 0);
        order.addProperty("appraiseState", 0);
        order.addProperty("deleteMark", 0);
        order.addProperty("createTime", Store.now());
        order.addProperty("dealTime", "");
        order.addProperty("mchId", Store.text(first, "mchId"));
        order.addProperty("mchName", Store.text(first, "mchName"));
        order.addProperty("remark", remark);
        order.addProperty("userHarvestAddressId", addressIdOf(q, logistics));
        order.addProperty("userId", q.userId());
        order.addProperty("userNickname", Store.text(q.user(), "loginName"));
        order.add("commodityList", lines);
        order.add("logisticsInformationDto", info);
        order.add("payment", payment);
        // The order is inserted at index 0 so the orders list stays newest first.
        q.store.rows("orders").add(0, order);
        return orderId;
    }

    /** The id of the caller's saved address the order was sent to, or "" (the dto carries only the fields). */
    private static String addressIdOf(Req q, JsonObject logistics) {
        for (JsonObject a : q.store.where("addresses", "userId", q.userId())) {
            boolean same = true;
            // All six fields must be equal as text, and the caller's first matching address wins.
            // Identity and country are not compared.
            for (String k : new String[]{"name", "phone", "province", "city", "area", "address"}) {
                same &= Store.text(a, k).equals(Store.text(logistics, k));
            }
            if (same) return Store.text(a, "userHarvestAddressId");
        }
        return "";
    }

    /** What the order costs and what the caller has: balance and points (spellings as the client reads them). */
    private static Object paymentInfo(Req q) {
        JsonObject o = order(q, q.need("orderId", "订单不存在"));
        JsonObject d = new JsonObject();
        d.addProperty("mchName", Store.text(o, "mchName"));
        // Both costs come from the order. The balance comes from the funds row and the points from
        // the user row, which are the same values pay() checks and debits.
        d.addProperty("paymentAccount", o.get("amount").getAsDouble());
        d.addProperty("paymentIntegral", o.get("integral").getAsInt());
        d.addProperty("avaiableBalance", q.funds().get("aviableBalance").getAsDouble());
        d.addProperty("avaiableIntegra", q.user().get("points").getAsInt());
        d.addProperty("poundage", 0.0);
        return d;
    }

    /**
     * Pays an order in state 0 from the balance and the points: both are debited (with ledger rows), the order
     * goes to state 1 with its payment time, and the products' sales volume grows.
     */
    private static Object pay(Req q) {
        JsonObject o = order(q, q.need("orderId", "订单不存在"));
        if (o.get("state").getAsInt() != 0) throw new Req.Fail("订单不是待付款状态");
        JsonObject f = q.funds();
        BigDecimal amount = money(o.get("amount").getAsDouble());
        int integral = o.get("integral").getAsInt();
        BigDecimal balance = money(f.get("aviableBalance").getAsDouble());
        int points = q.user().get("points").getAsInt();
        // Both shortages are checked before anything is debited, so a refused payment changes no
        // balance, points or state. For example, a balance of 10.00 against 12.50 with enough
        // points fails with the balance message alone.
        boolean moneyShort = balance.compareTo(amount) < 0, pointsShort = points < integral;
        if (moneyShort && pointsShort) throw new Req.Fail("余额和积分不足，无法支付");
        if (moneyShort) throw new Req.Fail("余额不足，无法支付");
        if (pointsShort) throw new Req.Fail("积分不足，无法支付");
        String now = Store.now();
        // A points-only order (amount 0) writes no balance ledger row, and a money-only order
        // writes no points row.
        if (amount.signum() > 0) {
            // aviableBalance and actBalance drop by the same amount, so they stay equal. The
            // ledger gets the amount with a minus sign, so 12.5 becomes "-12.50".
            f.addProperty("aviableBalance", balance.subtract(amount).doubleValue());
            f.addProperty("actBalance", money(f.get("actBalance").getAsDouble()).subtract(amount).doubleValue());
            f.addProperty("totalConsumeAmount", money(f.get("totalConsumeAmount").getAsDouble()).add(amount).doubleValue());
            balanceRow(q, "付", "商城订单支付", "-" + amount.toPlainString(), now);
        }
        if (integral > 0) {
            q.user().addProperty("points", points - integral);
            JsonObject row = new JsonObject();
            row.addProperty("id", q.store.nextId("PL"));
            row.addProperty("userId", q.userId());
            row.addProperty("tranAmount", integral);
            // Points rows carry a positive tranAmount, and tranType 2 marks a spend.
            row.addProperty("tranType", 2);
            row.addProperty("tranTime", now);
            row.addProperty("remark", "积分商城消费");
            q.store.rows("pointsLedger").add(0, row);
        }
        o.addProperty("state", 1);
        o.getAsJsonObject("payment").addProperty("paymentTime", now);
        for (JsonElement e : o.getAsJsonArray("commodityList")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject p = q.store.one("products", "commodityId", Store.text(line, "commodityId"));
            // Sales volume grows on payment, not when the order is created. A line whose product
            // row is gone is skipped.
            if (p != null) p.addProperty("salesVolume", p.get("salesVolume").getAsInt() + line.get("commodityNumber").getAsInt());
        }
        return "支付成功";
    }

    /** The caller's orders not deleted, newest first, of one state ("" = all), paged. */
    private static Object orderList(Req q) {
        String state = q.str("state", "").trim();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : q.store.where("orders", "userId", q.userId())) {
            if (o.get("deleteMark").getAsInt() != 0) continue;
            // When state is given, it is re-read through intOr with Integer.MIN_VALUE as the
            // fallback, a value no order here is given.
            if (!state.isEmpty() && o.get("state").getAsInt() != q.intOr("state", Integer.MIN_VALUE)) continue;
            list.add(o);
        }
        // createTime strings are compared as text with b before a, so the larger string comes
        // first.
        list.sort((a, b) -> Store.text(b, "createTime").compareTo(Store.text(a, "createTime")));
        JsonArray rows = new JsonArray();
        for (JsonObject o : q.page(list)) rows.add(Store.copy(o, "logisticsInformationDto", "payment"));
        JsonObject out = new JsonObject();
        // recordCount is the size of the whole filtered list, while rows hold only the page q.page
        // picks.
        out.addProperty("recordCount", list.size());
        out.add("rows", rows);
        return out;
    }

    /** One order with its delivery information and payment time. */
    private static Object orderDetail(JsonObject o) {
        return Store.copy(o, "userId");
    }

    /** An order to pay is cancelled (state -1) and its stock given back. */
    private static Object orderCancel(Req q) {
        JsonObject o = order(q, q.need("orderId", "订单不存在"));
        if (o.get("state").getAsInt() != 0) throw new Req.Fail("只能取消待付款的订单");
        // Only a state-0 order can be cancelled, so a paid order never returns stock here. Each
        // line's quantity goes back to its product if that product still exists.
        o.addProperty("state", -1);
        for (JsonElement e : o.getAsJsonArray("commodityList")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject p = q.store.one("products", "commodityId", Store.text(line, "commodityId"));
            if (p != null) p.addProperty("stock", p.get("stock").getAsInt() + line.get("commodityNumber").getAsInt());
        }
        return "订单已取消";
    }

    /** Cancelled orders named in {@code orderIds} ("[id]") are hidden (deleteMark 1). */
    private static Object orderDelete(Req q) {
        List<JsonObject> list = new ArrayList<>();
        for (String id : ids(q.need("orderIds", "请选择要删除的订单"))) {
            JsonObject o = order(q, id);
            // Every id is checked first, so one order not in state -1 leaves all of them unmarked.
            // Marked orders stay in the store.
            if (o.get("state").getAsInt() != -1) throw new Req.Fail("只能删除已取消的订单");
            list.add(o);
        }
        for (JsonObject o : list) o.addProperty("deleteMark", 1);
        return "订单已删除";
    }

    /** A shipped order is received: state 4, to be reviewed, deal time now. */
    private static Object orderReceived(Req q) {
        JsonObject o = order(q, q.need("orderId", "订单不存在"));
        // Only state 2 can be received. appraiseState is reset to 0 so that review() will accept
        // the order.
        if (o.get("state").getAsInt() != 2) throw new Req.Fail("订单不是待收货状态");
        o.addProperty("state", 4);
        o.addProperty("appraiseState", 0);
        o.addProperty("dealTime", Store.now());
        return "确认收货成功";
    }

    /** One of the caller's orders (deleted ones included); status 0 when unknown. */
    private static JsonObject order(Req q, String orderId) {
        JsonObject o = q.store.one("orders", "orderId", orderId);
        // A foreign order fails like a missing one. deleteMark is not checked, so hidden orders
        // can still be fetched by id.
        if (o == null || !Store.text(o, "userId").equals(q.userId())) throw new Req.Fail("订单不存在");
        return o;
    }

    // ---- reviews ----

    /**
     * One review (grade 1-5) per line of a received order not yet reviewed; the order becomes reviewed and
     * each product's score the mean of its reviews.
     */
    private static Object review(Req q) {
        JsonObject body;
        try {
            body = new JsonParser().parse(q.need("commodityAppraise", "评价内容不能为空")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Req.Fail("评价内容格式错误");
        }
        JsonObject o = order(q, Store.text(body, "orderId"));
        int state = o.get("state").getAsInt();
        // Reviews are accepted for states 3 and 4 only while appraiseState is 0, so an order can
        // be reviewed once.
        if ((state != 3 && state != 4) || o.get("appraiseState").getAsInt() != 0) throw new Req.Fail("该订单不能评价");
        JsonArray appraise = body.has("appraise") && body.get("appraise").isJsonArray() ? body.getAsJsonArray("appraise") : new JsonArray();
        JsonArray lines = o.getAsJsonArray("commodityList");
        // There must be exactly one grade entry per order line, and each entry is matched to its
        // line by commodityListId.
        if (appraise.size() != lines.size()) throw new Req.Fail("请为每件商品评分");
        List<JsonObject> rows = new ArrayList<>();
        String now = Store.now();
        // All rows are built and checked before any is stored, so one bad entry stores no review
        // and leaves the order unchanged.
        for (JsonElement e : appraise) {
            JsonObject a = e.getAsJsonObject();
            JsonObject line = null;
            for (JsonElement l : lines) {
                if (Store.text(l.getAsJsonObject(), "commodityListId").equals(Store.text(a, "commodityListId"))) line = l.getAsJsonObject();
            }
            if (line == null) throw new Req.Fail("订单商品不存在");
            double grade = a.has("grade") ? a.get("grade").getAsDouble() : 0;
            // grade must lie in 1..5 inclusive, and a missing grade counts as 0 and fails.
            if (grade < 1 || grade > 5) throw new Req.Fail("请为商品评分");
            JsonObject row = new JsonObject();
            row.addProperty("id", q.store.nextId("rv"));
            row.addProperty("commodityId", Store.text(line, "commodityId"));
            row.addProperty("commodityListId", Store.text(line, "commodityListId"));
            row.addProperty("userId", q.userId());
            row.addProperty("appraiser", Store.text(q.user(), "loginName"));
            row.addProperty("avatar", Store.text(q.user(), "avatar"));
            row.addProperty("grade", grade);
            row.addProperty("appraisedTime", now);
            rows.add(row);
        }
        for (JsonObject row : rows) {
            // The new row is stored before the mean is taken, so it counts. Grades 5, 4 and 4 give
            // 13 / 3 = 4.33, which is stored as 4.3.
            q.store.rows("reviews").add(0, row);
            JsonObject p = q.store.one("products", "commodityId", Store.text(row, "commodityId"));
            if (p == null) continue;
            double sum = 0;
            List<JsonObject> all = q.store.where("reviews", "commodityId", Store.text(p, "commodityId"));
            for (JsonObject r : all) sum += r.get("grade").getAsDouble();
            p.addProperty("fraction", BigDecimal.valueOf(sum / all.size()).setScale(1, RoundingMode.HALF_UP).doubleValue());
        }
        // The order ends in state 4 whether it came from 3 or 4, and it is marked reviewed.
        o.addProperty("state", 4);
        o.addProperty("appraiseState", 1);
        return "评价成功";
    }

    // ---- recharge ----

    /** A pending recharge of the caller; answers {data: the payment order string holding its code}. */
    private static Object rechargeCreate(Req q) {
        // The userId parameter must name the caller; otherwise the call fails before anything is
        // stored.
        if (!q.userId().equals(q.str("userId"))) throw new Req.Fail("用户信息不一致");
        BigDecimal amount;
        try {
            // The amount is rounded half up to two decimals, so "10.005" becomes 10.01. "0.004"
            // becomes 0.00, which the sign check then refuses, and text that is not a number fails
            // with the format message.
            amount = new BigDecimal(q.need("rechargeAmount", "请输入金额")).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            throw new Req.Fail("金额格式错误");
        }
        if (amount.signum() <= 0) throw new Req.Fail("金额必须大于0");
        // payCode is R, then the current date as yyyyMMdd, then a fresh id from nextId with an
        // empty prefix.
        String payCode = "R" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + q.store.nextId("");
        JsonObject r = new JsonObject();
        r.addProperty("payCode", payCode);
        r.addProperty("userId", q.userId());
        r.addProperty("amount", amount.doubleValue());
        r.addProperty("payState", 1);
        // tranTime is epoch milliseconds here, unlike the Store.now() text that other rows use.
        r.addProperty("tranTime", System.currentTimeMillis());
        q.store.rows("recharges").add(0, r);
        // The payCode and the plain amount are spliced into the percent-encoded biz_content of the
        // returned payment string.
        String bizContent = "%7B%22out_trade_no%22%3A%22" + payCode + "%22%2C%22product_code%22%3A%22QUICK_MSECURITY_PAY%22"
                + "%2C%22total_amount%22%3A%22" + amount.toPlainString() + "%22%2C%22subject%22%3A%22%E4%BD%99%E9%A2%9D%E5%85%85%E5%80%BC%22%7D";
        JsonObject d = new JsonObject();
        d.addProperty("data", "app_id=2021000000000000&biz_content=" + bizContent
                + "&charset=utf-8&format=json&method=alipay.trade.app.pay&sign_type=RSA2&version=1.0&sign=stub");
        return d;
    }

    /**
     * The state of one of the caller's recharges. With no payment provider behind the stand-in, a recharge
     * stays pending (payState 1) until a test records its payment ({@link Store#payRecharge}).
     */
    private static Object rechargeState(Req q) {
        if (!q.userId().equals(q.str("userId"))) throw new Req.Fail("用户信息不一致");
        JsonObject r = q.store.one("recharges", "payCode", q.need("payCode", "充值订单不存在"));
        // A missing payCode and a foreign one give the same failure.
        if (r == null || !Store.text(r, "userId").equals(q.userId())) throw new Req.Fail("充值订单不存在");
        BigDecimal amount = money(r.get("amount").getAsDouble());
        JsonObject state = new JsonObject();
        state.addProperty("payState", r.get("payState").getAsInt());
        // The amount goes back as text with two decimals, so 10.0 becomes "10.00".
        state.addProperty("rechargeAmount", amount.toPlainString());
        state.addProperty("tranTime", r.get("tranTime").getAsLong());
        JsonObject d = new JsonObject();
        d.add("data", state);
        return d;
    }

    // ---- offline orders ----

    /** The caller's in-store orders, newest first; orderState "" or the ALL code = every state; queryReq matches the merchant name. */
    private static Object offlineOrders(Req q) {
        String orderState = q.str("orderState", "").trim();
        // An empty state, or one matching the enum's ALL code, turns off the state filter.
        boolean all = orderState.isEmpty() || Store.sameCode(orderState, q.store.enumCode("OrderQueryState", "ALL"));
        String query = q.str("queryReq", "").trim();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : q.store.where("offlineOrders", "userId", q.userId())) {
            if (!all && !Store.sameCode(Store.text(o, "state"), orderState)) continue;
            // queryReq is a plain substring test on mchName.
            if (!query.isEmpty() && !Store.text(o, "mchName").contains(query)) continue;
            list.add(o);
        }
        // tranTime is compared as text with b before a, so the larger string comes first.
        list.sort((a, b) -> Store.text(b, "tranTime").compareTo(Store.text(a, "tranTime")));
        JsonArray rows = new JsonArray();
        for (JsonObject o : q.page(list)) rows.add(Store.copy(o, "id", "userId"));
        JsonObject d = new JsonObject();
        // The answer is {data: rows} with no total count, unlike the online order list.
        d.add("data", rows);
        return d;
    }

    // ---- helpers ----

    /** Appends a signed balance-ledger row (newest first). */
    private static void balanceRow(Req q, String type, String desc, String amount, String time) {
        q.store.balanceRow(q.userId(), type, desc, amount, time);
    }

    /**
     * BigDecimal.valueOf goes through the double's shortest decimal text, so 12.345 rounds half up
     * to 12.35 rather than rounding a binary expansion.
     */
    private static BigDecimal money(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP);
    }

    /** The ids of a list parameter as the app sends it: "[a, b]" (or "a,b", or a JSON array of strings). */
    private static List<String> ids(String text) {
        List<String> out = new ArrayList<>();
        String body = text.trim();
        // Brackets are stripped only when both are present, and each part is trimmed and loses its
        // quotes. Both ["a", "b"] and a,b give a and b.
        if (body.startsWith("[") && body.endsWith("]")) body = body.substring(1, body.length() - 1);
        for (String part : body.split(",")) {
            String id = part.trim().replace("\"", "");
            if (!id.isEmpty()) out.add(id);
        }
        // An input with no ids, such as [] or a lone comma, fails instead of doing nothing.
        if (out.isEmpty()) throw new Req.Fail("请选择要操作的记录");
        return out;
    }
}
