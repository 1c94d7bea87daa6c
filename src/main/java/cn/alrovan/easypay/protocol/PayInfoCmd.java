package cn.alrovan.easypay.protocol;

import org.json.JSONArray;
import org.json.JSONObject;

import cn.alrovan.easypay.model.BankCard;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the user's pay info for the order: the user's flags, bound cards and the goods.
 */
public class PayInfoCmd extends Cmd {
    public PayInfoCmd() {
        super("payinfo");
    }

    /**
     * Each number here reads 0 when missing, and each text reads "". A 0 therefore cannot be told
     * apart from an absent field.
     */
    public int getUserSn() {
        return getInt("usersn");
    }

    public String getVerifyFlowFlag() {
        return getString("verifyflowflag");
    }

    public int getMatchLevel() {
        return getInt("matchlevel");
    }

    public int getCreditLevel() {
        return getInt("creditlevel");
    }

    public int getIsBankUser() {
        return getInt("isbankuser");
    }

    public String getLastMerName() {
        return getString("lastmername");
    }

    public int getIdVerifyFlag() {
        return getInt("idverifyflag");
    }

    public int getBindCardNum() {
        return getInt("bindcardnum");
    }

    /**
     * A new, changeable list each call.
     */
    public List getBindCards() {
        List cards = new ArrayList();
        JSONArray array = getAnswer().optJSONArray("bindcards");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject card = array.optJSONObject(i);
            // A card without cardtype reads 0, which means debit. The list keeps the server's
            // order.
            cards.add(new BankCard(card.optInt("cardid"), card.optString("bankname"), card.optInt("cardtype"),
                    card.optString("tail")));
        }
        return cards;
    }

    public int getIsUserAuth() {
        return getInt("isuserauth");
    }

    public String getDeviceId() {
        return getString("deviceid");
    }

    public int getUserLevel() {
        return getInt("userlevel");
    }

    public int getGoodsAmount() {
        // The text "12.50" reads 12 here, because optInt truncates.
        return getInt("goodsamount");
    }

    public String getGoodsName() {
        return getString("goodsname");
    }

    public int getLastPayStyle() {
        return getInt("lastpaystyle");
    }

    public String getLastPayCode() {
        return getString("lastpaycode");
    }
}
