/*
 * Holds the icon, message, time and unread-marker views of one message row for MessageAdapter.
 */
package com.tordalia.hainan.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ItemHolder {

    ImageView icon;
    TextView  messageText;
    TextView  timeText;
    ImageView unreadImage;
    final MessageAdapter owner;

    ItemHolder(MessageAdapter owner) {
        this.owner = owner;
    }

}
