package cn.alrovan.easypay.protocol;

/**
 * Binds a new card to the user; the server answers the new card's id.
 */
public class CardBindCmd extends Cmd {
    public CardBindCmd(String cardNo, String idNo, String name, String phone) {
        super("bind");
        put("cardno", cardNo).put("idno", idNo).put("name", name).put("phone", phone);
    }

    public Integer getBindId() {
        // Returns null when the answer has no bindid. A bindid that is not a number reads 0.
        return getAnswer().has("bindid") ? Integer.valueOf(getInt("bindid")) : null;
    }
}
