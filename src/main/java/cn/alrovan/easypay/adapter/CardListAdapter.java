/*
 * Supplies rows for the card list: entries of type -1 get a freshly inflated bottom row, and every
 * other entry reuses a row through CardViewHolder tags. The adapter tracks the selected index and
 * the last selected row view, which EasyPayActivity reads and updates to move the tick logo.
 */
package cn.alrovan.easypay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrovan.easypay.R;
import cn.alrovan.easypay.model.BankCard;
import cn.alrovan.easypay.utils.Logger;

import java.util.List;

public class CardListAdapter extends BaseAdapter {

    private int selectedIndex = -1;
    private LayoutInflater inflater;
    private List cards = null;
    /**
     * Row currently showing the tick; set here whenever the selected position is drawn and by the
     * activity on clicks.
     */
    private View selectedView = null;

    public CardListAdapter(Context context, List cards) {
        inflater = LayoutInflater.from(context);
        this.cards = cards;
    }

    /**
     * Inflates a card row and attaches a new holder as its tag.
     */
    private View bindHolder(CardViewHolder cardViewHolder) {
        View convertView = inflater.inflate(R.layout.card_list_item, null);
        cardViewHolder.bankName = (TextView) convertView.findViewById(R.id.cardLabel);
        cardViewHolder.lastDigits = (TextView) convertView.findViewById(R.id.digits);
        cardViewHolder.logo = (ImageView) convertView.findViewById(R.id.logo);
        convertView.setTag(cardViewHolder);
        return convertView;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setSelectedView(View selectedView) {
        this.selectedView = selectedView;
    }

    public View getSelectedView() {
        return selectedView;
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public Object getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BankCard card = (BankCard) cards.get(position);
        if (card.getCardType() != -1) {
            CardViewHolder holder = null;
            if (convertView == null) {
                holder = new CardViewHolder();
                convertView = inflater.inflate(R.layout.card_list_item, null);
                holder.bankName = (TextView) convertView.findViewById(R.id.cardLabel);
                holder.lastDigits = (TextView) convertView.findViewById(R.id.digits);
                holder.logo = (ImageView) convertView.findViewById(R.id.logo);
                convertView.setTag(holder);
            }
            else {
                holder = (CardViewHolder) convertView.getTag();
                if (null == holder) {
                    holder = new CardViewHolder();
                    convertView = bindHolder(holder);
                }
            }

            if (null == holder.bankName || null == card.getBankName()) {
                Logger.logError("here is some wrong");
            }

            // Type 0 gets the debit-card suffix and type 1 the credit-card suffix; other types do
            // not set the label text.
            if (card.getCardType() == 0) {
                holder.bankName.setText(card.getBankName() + "储蓄卡");
            }
            else if (card.getCardType() == 1) {
                holder.bankName.setText(card.getBankName() + "信用卡");
            }

            holder.lastDigits.setText(" 尾号"+ card.getTailNumber());

            // Drawing the selected position also records its view, so the activity can later hide
            // this row's logo.
            if (selectedIndex == position) {
                holder.logo.setVisibility(ImageView.VISIBLE);
                selectedView = convertView;
            }
            else {
                holder.logo.setVisibility(ImageView.INVISIBLE);
            }

        }
        else {
            // The bottom row is inflated on every call and never tagged.
            convertView = inflater.inflate(R.layout.merchant_list_item_bottom, null);
        }
        return convertView;
    }

}
