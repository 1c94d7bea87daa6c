/*
 * Stand-in for the EasyPay payment server, a billing service that can't be had here. A small JDK
 * HTTP server on 127.0.0.1 that answers the SDK's commands (form posts, JSON answers, "code"
 * "0000" on success, else a refusal with its "msg") from its own state in memory: each user's
 * profile and bound cards, the pending order and the SMS code it "sends" (printed on its console).
 * Being a billing stand-in it answers unpaid unless setAccept(true) is called by a test.
 *
 * Run alone: java stubs/payserver/PaymentServer.java <port>
 */
package payserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PaymentServer implements HttpHandler {
    /** Card number prefixes the stand-in's banks issue: prefix, bank, card type (0 debit, 1 credit). */
    private static final String[][] BANKS = {
            {"622202", "工商银行", "0"}, {"622848", "农业银行", "0"}, {"622588", "招商银行", "0"},
            {"436742", "建设银行", "1"}, {"439225", "招商银行", "1"}};

    private static final class Card {
        int id;
        String bank;
        int type;
        String number;
        String idNumber;
    }

    private static final class Order {
        String merchant;
        String goodsName;
        int amount;
        boolean prepared;
        Card card;
        String phone;
        String smsCode;
    }

    private static final class Account {
        final Map<String, Object> profile = new LinkedHashMap<>();
        final List<Card> cards = new ArrayList<>();
        String mobile;
        Order order;
        String sms;
    }

    public static final class Refused extends Exception {
        Refused(String message) {
            super(message);
        }
    }

    private final HttpServer http;
    private final Map<String, Account> accounts = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int lastCardId = 0;
    private boolean accept = false;

    /** Starts serving at once; port 0 takes a free one. */
    public PaymentServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        PaymentServer server = new PaymentServer(Integer.parseInt(args[0]));
        System.out.println("payment server stand-in at " + server.url());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/easypay";
    }

    public void stop() {
        http.stop(0);
    }

    /** For a test's own call: whether payments go through. */
    public synchronized void setAccept(boolean accept) {
        this.accept = accept;
    }

    /** For a test's own call: the last SMS sent to the user. */
    public synchronized String sms(String userId) {
        return account(userId).sms;
    }

    /** For a test's own call: the user's flags that the pay info answers. */
    public synchronized Map<String, Object> profile(String userId) {
        return account(userId).profile;
    }

    /** Binds a card to the user, as the bind command does; returns the new card's id. */
    public synchronized int bind(String userId, String number, String idNumber, String phone) throws Refused {
        for (String[] bank : BANKS) {
            if (number.startsWith(bank[0])) {
                Card card = new Card();
                card.id = ++lastCardId;
                card.bank = bank[1];
                card.type = Integer.parseInt(bank[2]);
                card.number = number;
                card.idNumber = idNumber;
                Account account = account(userId);
                account.cards.add(card);
                account.mobile = phone;
                return card.id;
            }
        }
        throw new Refused("暂不支持该银行卡，请更换银行卡");
    }

    private Account account(String userId) {
        Account account = accounts.get(userId);
        if (account == null) {
            account = new Account();
            account.profile.put("usersn", accounts.size() + 1);
            account.profile.put("verifyflowflag", "0");
            account.profile.put("matchlevel", 1);
            account.profile.put("creditlevel", 0);
            account.profile.put("isbankuser", 0);
            account.profile.put("lastmername", null);
            account.profile.put("idverifyflag", 1);
            account.profile.put("isuserauth", 0);
            account.profile.put("userlevel", 0);
            account.profile.put("lastpaystyle", 0);
            account.profile.put("lastpaycode", "");
            accounts.put(userId, account);
        }
        return account;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        try {
            synchronized (this) {
                answer(form, answer);
            }
            answer.put("code", "0000");
        } catch (Refused e) {
            answer.clear();
            answer.put("code", "1001");
            answer.put("msg", e.getMessage());
        }
        byte[] out = json(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private void answer(Map<String, String> form, Map<String, Object> answer) throws Refused {
        Account account = account(String.valueOf(form.get("userid")));
        String cmd = String.valueOf(form.get("cmd"));
        switch (cmd) {
        case "upgrade":
            // No newer module builds to offer: each module comes back as it was sent, with no digest.
            List<Object> modules = new ArrayList<>();
            for (String module : form.getOrDefault("modules", "").split(",")) {
                String[] parts = module.split(":", 3);
                if (parts.length == 3) {
                    modules.add(Map.of("name", parts[0], "version", parts[1], "hash", parts[2]));
                }
            }
            answer.put("modules", modules);
            break;
        case "payinfo":
            Order order = new Order();
            order.merchant = form.get("merchantname");
            order.goodsName = form.get("goodsname");
            order.amount = Integer.parseInt(form.getOrDefault("goodsamount", "0"));
            account.order = order;
            answer.putAll(account.profile);
            List<Object> cards = new ArrayList<>();
            for (Card card : account.cards) {
                cards.add(Map.of("cardid", card.id, "bankname", card.bank, "cardtype", card.type,
                        "tail", tail(card.number)));
            }
            answer.put("bindcardnum", cards.size());
            answer.put("bindcards", cards);
            answer.put("goodsname", order.goodsName);
            answer.put("goodsamount", order.amount);
            break;
        case "bind":
            answer.put("bindid", bind(form.get("userid"), form.get("cardno"), form.get("idno"), form.get("phone")));
            break;
        case "prepay":
            order = order(account);
            if (form.containsKey("cardid")) {
                Card card = null;
                for (Card bound : account.cards) {
                    if (String.valueOf(bound.id).equals(form.get("cardid"))) {
                        card = bound;
                    }
                }
                if (card == null) {
                    throw new Refused("银行卡不存在");
                }
                String idLast4 = form.get("id4");
                if (idLast4 != null && !card.idNumber.toUpperCase().endsWith(idLast4.toUpperCase())) {
                    throw new Refused("身份证号码与银行卡不符");
                }
                order.card = card;
                answer.put("bankname", card.bank);
                answer.put("cardnum", tail(card.number));
                answer.put("cardtype", String.valueOf(card.type));
            } else {
                if (account.mobile == null) {
                    throw new Refused("未找到您的手机账户");
                }
                order.card = null;
                answer.put("bankname", "手机账户");
                answer.put("cardnum", account.mobile);
                answer.put("cardtype", "2");
            }
            order.phone = account.mobile;
            order.prepared = true;
            sendSms(account);
            break;
        case "sms":
            sendSms(account);
            break;
        case "reset":
            order = order(account);
            order.prepared = false;
            order.card = null;
            order.smsCode = null;
            break;
        case "pay":
            order = order(account);
            if (order.smsCode == null) {
                throw new Refused("请先获取验证码");
            }
            if (!order.smsCode.equals(form.get("smscode"))) {
                throw new Refused("验证码错误，请重新输入");
            }
            if (!accept) {
                throw new Refused("支付未完成：账户暂不能付款");
            }
            account.profile.put("lastmername", order.merchant);
            account.profile.put("lastpaystyle", order.card == null ? 2 : 1);
            account.profile.put("lastpaycode", "00000000");
            account.order = null;
            break;
        default:
            throw new Refused("未知的请求：" + cmd);
        }
    }

    private Order order(Account account) throws Refused {
        if (account.order == null) {
            throw new Refused("订单不存在或已完成");
        }
        return account.order;
    }

    private void sendSms(Account account) throws Refused {
        Order order = order(account);
        if (!order.prepared) {
            throw new Refused("请先选择支付方式");
        }
        String last = order.smsCode;
        do {
            order.smsCode = String.format("%04d", random.nextInt(10000));
        } while (order.smsCode.equals(last));
        account.sms = "【闪豆】您的支付验证码是" + order.smsCode + "，请勿告诉他人。";
        System.out.println("SMS to " + order.phone + ": " + account.sms);
    }

    private static String tail(String number) {
        return number.substring(number.length() - 4);
    }

    private static String json(Object value) {
        if (value instanceof Map) {
            StringBuilder out = new StringBuilder("{");
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                out.append(out.length() > 1 ? "," : "").append(json(entry.getKey())).append(':').append(json(entry.getValue()));
            }
            return out.append('}').toString();
        }
        if (value instanceof List) {
            StringBuilder out = new StringBuilder("[");
            for (Object item : (List<?>) value) {
                out.append(out.length() > 1 ? "," : "").append(json(item));
            }
            return out.append(']').toString();
        }
        if (value instanceof String) {
            StringBuilder out = new StringBuilder("\"");
            for (char c : ((String) value).toCharArray()) {
                out.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
            }
            return out.append('"').toString();
        }
        return String.valueOf(value);
    }
}
