// Stand-in for the payment (billing) SDK: it takes no money and answers unpaid, unless a test's own call to
// setPaid(true) says the user paid; then it computes the order from its input.
package payment;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * order builds the reply map and pay copies it and reads its recharge sums, so pay needs an order
 * made by order with the same lot value. The paid flag and each user's balance are static and
 * shared by every caller until a test changes paid; nothing here ever resets the balance.
 */
public class PayService {
    private static volatile boolean paid;
    private static final AtomicInteger ORDERS = new AtomicInteger();
    private static final Map<String, Long> BALANCE = new HashMap<>();

    /** only a test's own call may set the user paid */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    private static Map<String, String> error(Map<String, String> into, String code, String text) {
        into.put("err_code", code);
        into.put("errdes", text);
        into.put("more_desc", "");
        return into;
    }

    /**
     * Makes the order: an order number, and for a recharge the coins (100 for each yuan of the amount) and, with a
     * coupon, vouchers of a tenth of them; for a chapter order (lot) the chapters named in chapter_ids.
     */
    public static Map<String, String> order(Map<String, String> params, boolean lot) {
        Map<String, String> order = new HashMap<>();
        String amount = String.valueOf(params.get("amount")).replaceAll("[^0-9.]", "");
        String chapters = params.get("chapter_ids");
        if (lot ? (chapters == null || chapters.isEmpty()) && params.get("product_id") == null : amount.isEmpty()) {
            return error(order, "2", lot ? "没有可订购的章节" : "充值金额有误");
        }
        order.put("recharge_order_num", "DZ" + System.currentTimeMillis() + "-" + ORDERS.incrementAndGet());
        try {
            if (lot) {
                JSONArray list = new JSONArray();
                for (String id : chapters == null ? new String[0] : chapters.split(",")) {
                    list.put(new JSONObject().put("chapterId", id));
                }
                order.put("recharge_list_json", new JSONObject().put("bookId", params.get("bookId"))
                        .put("totalPrice", params.get("totalPrice")).put("chapters", list).toString());
            } else {
                long coins = Math.round(Double.parseDouble(amount) * 100);
                order.put("recharge_this_time_sum", "" + coins);
                order.put("recharge_this_time_vouchers_sum", "" + (params.get("coupon_id") == null ? 0 : coins / 10));
                String complete = params.get("pre_order_id") == null ? ""
                        : params.get("notify_url") + "?orderNum=" + order.get("recharge_order_num");
                order.put("recharge_result_extra_json", new JSONObject().put("orderNotifyBeanInfo",
                        new JSONObject().put("rechargeCompleteUrl", complete)).toString());
            }
        } catch (Exception e) {
            return error(order, "2", "下单失败：" + e.getMessage());
        }
        return order;
    }

    /** Pays the order: unpaid (err_code set) unless set paid; paid, it adds a recharge to the user's balance. */
    public static Map<String, String> pay(Map<String, String> order, String userId, boolean lot) {
        Map<String, String> result = new HashMap<>(order);
        if (!paid) {
            result.put("recharge_status", "3");
            return error(result, "-1", lot ? "余额不足" : "支付未完成");
        }
        synchronized (BALANCE) {
            long coins = lot ? 0 : Long.parseLong(order.get("recharge_this_time_sum"));
            long vouchers = lot ? 0 : Long.parseLong(order.get("recharge_this_time_vouchers_sum"));
            BALANCE.merge(userId, coins + vouchers, Long::sum);
            result.put("recharge_remain_sum", "" + BALANCE.get(userId));
        }
        result.put("recharge_status", "5");
        return result;
    }
}
