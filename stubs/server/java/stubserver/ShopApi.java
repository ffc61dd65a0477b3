// Stand-in back end for the tests and the start (not part of the app): shop browsing.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class ShopApi implements Api {
    /** The 15 keys of a commodity row. */
    private static final String[] COMMODITY_KEYS = {"commodityId", "name", "remark", "image", "currentPriceRmb",
            "originalPriceRmb", "currentPriceIntegral", "originalPriceIntegral", "priceTypeId", "productTypeId",
            "mchId", "mchName", "fraction", "salesVolume", "stock"};

    @Override
    public void register(Router r) {
        r.shop("api/banner/queryBanner.App", ShopApi::banners);
        r.shop("api/productType/queryProductType.App", ShopApi::topTypes);
        r.shop("api/commodity/recommendCommodity.App", ShopApi::recommended);
        r.shop("api/personalCenter/insertPositionRecord.App", ShopApi::saveCity);
        r.shop("api/commodity/queryCommodity.App", ShopApi::search);
        r.shop("api/productType/queryByParentId.App", ShopApi::typesByParent);
        r.shop("api/commodity/findByCommodityId.App", q -> commodity(product(q)));
        r.shop("api/commodity/queryCommodityImageLibrary.App", ShopApi::imageLibrary);
        r.shop("api/commodity/queryBizExtendGroupAttribute.App", q -> params(product(q)));
        r.shop("api/personalCenter/insertConsumerBrowseRecord.App", ShopApi::browseRecord);
        r.shop("api/commodity/getCountShoppingCartCommodity.App", ShopApi::cartCount);
        r.shop("api/commodity/interfixRecommendCommodity.App", ShopApi::related);
        r.shop("api/commodity/queryCommodityImageText.App", q -> Store.text(product(q), "imageText"));
        r.shop("api/commodity/queryCommodityAppraise.App", ShopApi::reviews);
    }

    /** A product as the client reads it: the 15 commodity keys only. */
    static JsonObject commodity(JsonObject product) {
        JsonObject out = new JsonObject();
        for (String k : COMMODITY_KEYS) out.add(k, product.get(k));
        return out;
    }

    /** The product named by {@code commodityId}; status 0 when unknown. */
    private static JsonObject product(Req q) {
        return q.store.product(q.need("commodityId", "商品不存在"));
    }

    /** Price type 1 = money shop, 2 = points shop; a product priced in both (any other type) belongs to both. */
    private static boolean ofPriceType(JsonObject p, int priceTypeId) {
        int t = p.get("priceTypeId").getAsInt();
        return t == priceTypeId || (t != 1 && t != 2);
    }

    /** {recordCount, rows} of one page of products. */
    private static JsonObject pageOf(Req q, List<JsonObject> products) {
        JsonArray rows = new JsonArray();
        for (JsonObject p : q.page(products)) rows.add(commodity(p));
        JsonObject out = new JsonObject();
        out.addProperty("recordCount", products.size());
        out.add("rows", rows);
        return out;
    }

    /** {productTypeId, imagePath, name} of a type, all strings. */
    private static JsonObject typeRow(JsonObject t) {
        JsonObject out = new JsonObject();
        out.addProperty("productTypeId", Store.text(t, "productTypeId"));
        out.addProperty("imagePath", Store.text(t, "imagePath"));
        out.addProperty("name", Store.text(t, "name"));
        return out;
    }

    /** True when the type {@code typeId} is {@code ancestorId} or lies below it. */
    private static boolean within(Store s, String typeId, String ancestorId) {
        for (int guard = 0; typeId != null && !typeId.isEmpty() && guard < 20; guard++) {
            if (typeId.equals(ancestorId)) return true;
            JsonObject t = s.one("productTypes", "productTypeId", typeId);
            typeId = t == null ? null : Store.text(t, "parentId");
        }
        return false;
    }

    /** The top-level type above (or equal to) a type. */
    private static String topType(Store s, String typeId) {
        for (int guard = 0; guard < 20; guard++) {
            JsonObject t = s.one("productTypes", "productTypeId", typeId);
            if (t == null || Store.text(t, "parentId").isEmpty()) return typeId;
            typeId = Store.text(t, "parentId");
        }
        return typeId;
    }

    /** Banners of the ad position. */
    private static Object banners(Req q) {
        JsonArray out = new JsonArray();
        for (JsonObject b : q.store.where("shopBanners", "adPositionCode", q.str("adPositionCode", ""))) {
            JsonObject row = new JsonObject();
            row.addProperty("imagePath", Store.text(b, "imagePath"));
            out.add(row);
        }
        return out;
    }

    /** The top-level product types. */
    private static Object topTypes(Req q) {
        JsonArray out = new JsonArray();
        for (JsonObject t : q.store.where("productTypes", "parentId", "")) out.add(typeRow(t));
        return out;
    }

    /** Recommended products of the price type, paged. */
    private static Object recommended(Req q) {
        int priceTypeId = q.intOr("priceTypeId", 1);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : q.store.rows("products")) {
            if (p.get("recommended").getAsBoolean() && ofPriceType(p, priceTypeId)) list.add(p);
        }
        return pageOf(q, list);
    }

    /** The caller's chosen city. */
    private static Object saveCity(Req q) {
        q.user().addProperty("city", q.need("city", "请选择城市"));
        return "保存成功";
    }

    /**
     * Products by name, price type, price ranges (0 = open), types (a listed type or one below it; "[]" = any),
     * sorted by sortName/sortOrder, paged. The price sort uses the points price in the points shop.
     */
    private static Object search(Req q) {
        final Store s = q.store;
        String name = q.str("name", "").trim();
        final int priceTypeId = q.intOr("priceTypeId", 1);
        double beginRmb = number(q, "beginCurrentPriceRmb"), endRmb = number(q, "endCurrentPriceRmb");
        double beginIntegral = number(q, "beginCurrentPriceIntegral"), endIntegral = number(q, "endCurrentPriceIntegral");
        List<String> types = new ArrayList<>();
        for (String id : q.str("productTypeId", "").replace("[", "").replace("]", "").split(",")) {
            if (!id.trim().isEmpty() && !id.trim().equals("null")) types.add(id.trim());
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : s.rows("products")) {
            if (!ofPriceType(p, priceTypeId)) continue;
            if (!name.isEmpty() && !Store.text(p, "name").contains(name)) continue;
            double rmb = p.get("currentPriceRmb").getAsDouble(), integral = p.get("currentPriceIntegral").getAsDouble();
            if (beginRmb > 0 && rmb < beginRmb || endRmb > 0 && rmb > endRmb) continue;
            if (beginIntegral > 0 && integral < beginIntegral || endIntegral > 0 && integral > endIntegral) continue;
            if (!types.isEmpty()) {
                boolean hit = false;
                for (String t : types) hit |= within(s, Store.text(p, "productTypeId"), t);
                if (!hit) continue;
            }
            list.add(p);
        }
        String sortName = q.str("sortName", "synthesize");
        Comparator<JsonObject> order;
        if (sortName.equals("salesVolume")) {
            order = Comparator.comparingDouble(p -> p.get("salesVolume").getAsDouble());
        } else if (sortName.equals("currentPriceRmb")) {
            final String key = priceTypeId == 2 ? "currentPriceIntegral" : "currentPriceRmb";
            order = Comparator.comparingDouble(p -> p.get(key).getAsDouble());
        } else {   // 综合: score x sales, recommended ones first
            order = Comparator.comparingDouble(p -> (p.get("recommended").getAsBoolean() ? 1e9 : 0)
                    + p.get("fraction").getAsDouble() * p.get("salesVolume").getAsDouble());
        }
        if (!"asc".equals(q.str("sortOrder", "desc"))) order = order.reversed();
        Collections.sort(list, order);   // stable: ties keep the table order
        return pageOf(q, list);
    }

    private static double number(Req q, String name) {
        try {
            return Double.parseDouble(q.str(name, "0").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** With parentId "": the top-level types with their children as {@code subset}; else the children of parentId. */
    private static Object typesByParent(Req q) {
        String parentId = q.str("parentId", "");
        JsonArray out = new JsonArray();
        for (JsonObject t : q.store.where("productTypes", "parentId", parentId)) {
            JsonObject row = typeRow(t);
            if (parentId.isEmpty()) {
                JsonArray subset = new JsonArray();
                for (JsonObject c : q.store.where("productTypes", "parentId", Store.text(t, "productTypeId"))) subset.add(typeRow(c));
                row.add("subset", subset);
            }
            out.add(row);
        }
        return out;
    }

    /** The product's pictures as {imageServer, imageUrl}. */
    private static Object imageLibrary(Req q) {
        JsonArray out = new JsonArray();
        JsonArray images = product(q).getAsJsonArray("images");
        if (images != null) {
            for (JsonElement img : images) {
                JsonObject row = new JsonObject();
                row.addProperty("imageServer", q.store.imageUrl());
                row.addProperty("imageUrl", img.getAsString());
                out.add(row);
            }
        }
        return out;
    }

    /** Parameter groups {extendGroupName, extendDefines [{name, value}]}. */
    private static Object params(JsonObject p) {
        JsonArray params = p.getAsJsonArray("params");
        return params == null ? new JsonArray() : params;
    }

    /** A browse record of the caller; viewing the same product again moves its record to the top. */
    private static Object browseRecord(Req q) {
        String commodityId = Store.text(product(q), "commodityId");
        List<JsonObject> records = q.store.rows("browseRecords");
        JsonObject row = null;
        for (JsonObject r : records) {
            if (q.userId().equals(Store.text(r, "userId")) && commodityId.equals(Store.text(r, "commodityId"))) row = r;
        }
        if (row == null) {
            row = new JsonObject();
            row.addProperty("consumerBrowseRecordId", q.store.nextId("BR"));
            row.addProperty("userId", q.userId());
            row.addProperty("commodityId", commodityId);
        } else {
            records.remove(row);
        }
        row.addProperty("time", Store.now());
        records.add(0, row);
        return "浏览记录已保存";
    }

    /** The number of pieces in the caller's cart, as digits in a string. */
    private static Object cartCount(Req q) {
        int count = 0;
        for (JsonObject line : q.store.where("cart", "userId", q.userId())) count += line.get("commodityNumber").getAsInt();
        return String.valueOf(count);
    }

    /** Products of the same top-level type (not the product itself), paged. */
    private static Object related(Req q) {
        JsonObject p = product(q);
        String top = topType(q.store, Store.text(p, "productTypeId"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : q.store.rows("products")) {
            if (o != p && within(q.store, Store.text(o, "productTypeId"), top)) list.add(o);
        }
        return pageOf(q, list);
    }

    /** The product's reviews, newest first, paged. */
    private static Object reviews(Req q) {
        List<JsonObject> list = q.store.where("reviews", "commodityId", Store.text(product(q), "commodityId"));
        list.sort((a, b) -> Store.text(b, "appraisedTime").compareTo(Store.text(a, "appraisedTime")));
        JsonArray rows = new JsonArray();
        for (JsonObject r : q.page(list)) {
            JsonObject row = new JsonObject();
            row.addProperty("avatar", Store.text(r, "avatar"));
            row.addProperty("appraiser", Store.text(r, "appraiser"));
            row.addProperty("grade", r.get("grade").getAsDouble());
            row.addProperty("appraisedTime", Store.text(r, "appraisedTime"));
            rows.add(row);
        }
        JsonObject out = new JsonObject();
        out.addProperty("recordCount", list.size());
        out.add("rows", rows);
        return out;
    }
}
