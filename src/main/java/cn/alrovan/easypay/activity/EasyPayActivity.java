/*
 * Shows the user's saved cards as a selectable list, or a single-amount confirmation, and starts
 * payment from the chosen mode. loadStoredState reads stored flags and the bound-card list into
 * fields and builds the adapter; initViews inflates the layout that matches isListMode from those
 * fields. Rebuilding happens on resume when "view_reload" is 1, and when the switch button toggles
 * mode. The pay button either routes to ID verification, pays with the selected card, or retries
 * the request in single mode.
 */
package cn.alrovan.easypay.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.alrovan.easypay.R;
import cn.alrovan.easypay.adapter.CardListAdapter;
import cn.alrovan.easypay.core.PayNavigator;
import cn.alrovan.easypay.flow.PayManager;
import cn.alrovan.easypay.model.BankCard;

import java.util.ArrayList;
import java.util.List;

public class EasyPayActivity extends BaseActivity implements
        OnItemClickListener {

    private ListView listView;
    private View divider;
    private TextView amountText;
    private Button payButton;
    private Button switchButton;
    /**
     * Card to pay with; stays null when the list holds only the add-card entry, so the pay button
     * then does nothing.
     */
    private BankCard selectedCard = null;

    private CardListAdapter cardAdapter;
    private boolean isListMode = true;

    private boolean isUserAuth = false;
    private String lastMerName = null;
    private boolean idVerified = false;
    private String matchLevel;

    public EasyPayActivity() {
        canExit = false;
    }

    /**
     * Fills the mode flags and the adapter from stored values; must run before initViews, which
     * reads these fields.
     */
    private void loadStoredState() {

        // List mode when "isbankuser" is "0"; ID verification is flagged when "idverifyflag" is
        // "0".
        isListMode = getStoredString("isbankuser").equals("0");
        isUserAuth = getStoredString("isuserauth").equals("1");
        idVerified = getStoredString("idverifyflag").equals("0");
        matchLevel = getStoredString("matchlevel");
        if (!isUserAuth) {
            lastMerName = getStoredString("lastmername");
            // A stored literal "null" string is treated as no merchant name.
            if (lastMerName.equals("null")) {
                lastMerName = null;
            }
        }
        List cardList = (List) getStoredObject("bindcardlist");

        if (null == cardList) {
            cardList = new ArrayList();
        }

        // the list always ends with the "add card" entry
        if (cardList.size() == 0
                || (cardList.size() >= 1 && !((BankCard) cardList.get(cardList
                        .size() - 1)).equals(BankCard.ADD_CARD))) {
            cardList.add(BankCard.ADD_CARD);
        }

        cardAdapter = new CardListAdapter(this, cardList);
        if (cardList.size() > 1) {
            cardAdapter.setSelectedIndex(0);
            selectedCard = (BankCard) cardAdapter.getItem(0);
        }

    }

    @Override
    protected void initViews() {

        if (isListMode) {
            setContentView(R.layout.content_bankcard_list);

            listView = (ListView) findViewById(R.id.card_list_view);
            divider = findViewById(R.id.divider_line);

            listView.setAdapter(cardAdapter);
            listView.setOnItemClickListener(this);

            // Fading edges are turned off on API levels 9 through 15 only.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD
                    && Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                listView.setFadingEdgeLength(0);
            }
        }
        else {
            setContentView(R.layout.content_bankcard_single);
            amountText = (TextView) findViewById(R.id.label_amount);
            if (null != amountText) {

                // The stored amount is in cents, so 150 becomes 1.5 and the label shows "1.5".
                int amountInt = getStoredInt("goodsamount");
                float amount = amountInt / 100.0f;
                amountText.setText("确认后将在您的手机账户中扣除信息费" + amount + "元");
            }
        }

        // Buttons are looked up again on every call because setContentView replaces the layout, so
        // listeners must be reattached after each rebuild.
        payButton = (Button) findViewById(R.id.button_pay);
        payButton.setOnClickListener(this);

        switchButton = (Button) findViewById(R.id.button_switch);
        switchButton.setOnClickListener(this);

        if (isListMode) {
            // For an authorised user the button reads one-tap pay and the divider is hidden; a
            // previous merchant name instead fills the label, and with neither the divider is
            // hidden.
            if (isUserAuth) {
                payButton.setText("一键支付");
                divider.setVisibility(View.GONE);

                if (getStoredInt("lastpaystyle") == 2
                        && getStoredString("lastpaycode").equals("00000000")) {
                    switchButton.setVisibility(View.GONE);
                }

            }
            else if (null != lastMerName) {
                TextView label = (TextView) findViewById(R.id.label_pay);
                label.setText("您曾在" + getStoredString("lastmername")
                        + "商户等商家中使用以下银行卡");
            }
            else {
                divider.setVisibility(View.GONE);
            }
        }

        showGoodsInfo();
    }

    @Override
    public void disableInputs() {
        if (null != listView) {
            listView.setEnabled(false);
        }
    }

    @Override
    public void enableInputs() {
        if (null != listView) {
            listView.setEnabled(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Stored state is loaded before super.onCreate so the fields are set before the base
        // class's creation runs.
        loadStoredState();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        BankCard card = (BankCard) cardAdapter.getItem(pos);
        // Card type -1 marks the add-card entry, which opens the card input screen instead of
        // selecting.
        if (card.getCardType() == -1) {
            PayNavigator.startPayActivityByName(this,
                    BankcardInfoActivity.class.getName());
        }
        else {

            // Moves the tick logo from the previously selected row to this one and records both
            // index and view in the adapter, so later redraws and clicks see the new choice.
            if (pos != cardAdapter.getSelectedIndex()) {
                View logo = view.findViewById(R.id.logo);
                logo.setVisibility(View.VISIBLE);

                View oldSelected = cardAdapter.getSelectedView();
                if (null != oldSelected) {
                    logo = oldSelected.findViewById(R.id.logo);
                    logo.setVisibility(View.INVISIBLE);
                }
                cardAdapter.setSelectedIndex(pos);
                cardAdapter.setSelectedView(view);
            }
            selectedCard = card;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A "view_reload" value of 1 reloads stored state and rebuilds the screen, including the
        // back button binding.
        if (preferences.getInt("view_reload", 0) == 1) {

            loadStoredState();

            initViews();
            bindBackButton();
        }
    }

    @Override
    public void onViewClick(View view) {

        switch (view.getId()) {
        case R.id.button_pay:
            if (isListMode) {
                if (null != selectedCard) {

                    // With match level "2" and ID verification flagged, the card is stored under
                    // "selectItem" and VerifyIdActivity takes over; otherwise the card id goes
                    // straight to payWithCard.
                    if (matchLevel.equals("2") && idVerified) {
                        Intent intent = new Intent();
                        putStoredValue("selectItem", selectedCard);
                        PayNavigator.startPayActivityByClass(this, intent,
                                VerifyIdActivity.class);
                    }
                    else {
                        PayManager.getInstance().payWithCard(
                                selectedCard.getCardId());
                    }
                }
            }
            else {
                PayManager.getInstance().retryRequest();
            }
            break;

        case R.id.button_switch:
            // Match level "0" sends the user to enter a new card; any other level flips between
            // list and single layouts and rebuilds, reusing the adapter already built.
            if (matchLevel.equals("0")) {
                PayNavigator.startPayActivityByClass(this,
                        BankcardInfoActivity.class);
            }
            else {

                isListMode = !isListMode;

                initViews();
                bindBackButton();
            }
            break;

        default:
            break;
        }

    }

}
