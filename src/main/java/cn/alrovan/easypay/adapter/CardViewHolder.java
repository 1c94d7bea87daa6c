/*
 * Caches one card row's bank label, tail-digit text and tick logo views, stored as the row's tag.
 */
package cn.alrovan.easypay.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CardViewHolder {
    public TextView bankName;

    public TextView lastDigits;

    public ImageView logo;
}
