package cn.alrovan.easypay.model;

/**
 * A card bound to the user, as the pay info lists it. ADD_CARD, with card type -1, stands for the
 * "add card" row at the end of the card list.
 */
public class BankCard {
    /**
     * Card id 0 can also come from a server card whose cardid is missing, because optInt defaults
     * to 0. Tell this row apart by type -1 or by identity.
     */
    public static final BankCard ADD_CARD = new BankCard(0, null, -1, null);

    private final int cardId;
    private final String bankName;
    /**
     * 0 debit, 1 credit.
     */
    private final int cardType;
    private final String tailNumber;

    public BankCard(int cardId, String bankName, int cardType, String tailNumber) {
        this.cardId = cardId;
        this.bankName = bankName;
        this.cardType = cardType;
        this.tailNumber = tailNumber;
    }

    public int getCardId() {
        return cardId;
    }

    public String getBankName() {
        return bankName;
    }

    public int getCardType() {
        return cardType;
    }

    public String getTailNumber() {
        return tailNumber;
    }
}
