/*
 * Builds its whole view tree in code, and each built-in row carries a RowHolder tag. init binds
 * the list to one conversation and tops up its in-memory messages to a page; refresh and its
 * variants reread those messages into the adapter and then scroll. For each row the adapter first
 * asks an optional CustomChatRowProvider and otherwise binds its own row. Bubble clicks go to the
 * MessageListItemClickListener first and fall back to openMessage, which plays a voice through
 * ChatRowVoicePlayClickListener or starts another screen.
 */
package com.bratavia.applib.chat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bratavia.applib.chat.utils.CommonUtils;
import com.bratavia.applib.chat.utils.SmileUtils;
import com.bratavia.entity.im.MessageExp;
import com.bratavia.ui.common.PhotoBrowseActivity;
import com.bratavia.ui.field.BaiduMapActivity;
import com.bratavia.ui.field.ResouceDetailActivity;
import com.bratavia.ui.find.activity.FeaturedOrSpheresActivityDetailActivity;
import com.bratavia.ui.me.info.PublicUserInfoActivity;
import com.bratavia.utils.Image;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.util.DateUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The messages of one conversation, oldest first, in a ListView under a SwipeRefreshLayout (pulled
 * down by the chat screen to load earlier messages). Each row shows the time when it is more than
 * five minutes after the row above, the sender's avatar (and, in a group, the sender's name) and a
 * bubble with the text, picture, voice or place; a sent message shows "sending" or a resend sign.
 */
public class ChatMessageList extends RelativeLayout {

    /**
     * With no listener set, the list ignores avatar, resend and long clicks, and handles bubble
     * clicks itself.
     */
    public interface MessageListItemClickListener {
        void onUserAvatarClick(EMMessage message, String username);

        void onResendClick(EMMessage message);

        void onBubbleLongClick(EMMessage message);

        /**
         * Returns true when handled; otherwise the row's own action runs (play a voice, show a
         * picture or a place, open a shared resource, activity or card).
         */
        boolean onBubbleClick(EMMessage message);
    }

    /**
     * Gives the row of a message, or null for the list's own row.
     */
    public interface CustomChatRowProvider {
        View getCustomChatRow(EMMessage message, View convertView, ViewGroup parent);
    }

    /**
     * The number of messages that init makes sure are in memory before the first display.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Five minutes in milliseconds (300000); a row shows its time only when it is more than this
     * after the row above.
     */
    private static final long TIME_GAP = 5 * 60 * 1000;
    private static final String AVATAR_URL = "http://api.chat.example/images/";

    private final ListView listView;
    private final SwipeRefreshLayout swipeRefreshLayout;
    private final MessageAdapter adapter = new MessageAdapter();
    /**
     * Replaced with the conversation's messages on each refresh; it stays empty until init, so the
     * adapter shows nothing before then.
     */
    private List<EMMessage> messages = new ArrayList<>();
    private String toChatUsername;
    private int chatType;
    /**
     * When set, it is asked first for every row; a null answer falls back to the built-in row.
     */
    private CustomChatRowProvider rowProvider;
    private MessageListItemClickListener itemClickListener;

    public ChatMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This layout holds the SwipeRefreshLayout, which holds the ListView, and both fill their
        // parent.
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        listView = new ListView(context);
        listView.setDivider(null);
        swipeRefreshLayout.addView(listView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        listView.setAdapter(adapter);
    }

    /**
     * Shows the conversation with toChatUsername (chatType 1 private, 2 group), with its latest
     * page of messages loaded.
     */
    public void init(String toChatUsername, int chatType, CustomChatRowProvider rowProvider) {
        this.toChatUsername = toChatUsername;
        this.chatType = chatType;
        this.rowProvider = rowProvider;
        EMConversation conversation = getConversation();
        List<EMMessage> loaded = conversation.getAllMessages();
        // Tops the in-memory list up to one page from the database. With 5 messages loaded, it
        // asks for 15 more older than the oldest and passes that message's id; with none loaded,
        // the start id is null and 20 are asked for.
        if (loaded.size() < PAGE_SIZE) {
            conversation.loadMoreMsgFromDB(loaded.isEmpty() ? null : loaded.get(0).getMsgId(), PAGE_SIZE - loaded.size());
        }
        refreshSelectLast();
    }

    private EMConversation getConversation() {
        // The true argument asks the SDK to create the conversation if it does not exist yet.
        return EMClient.getInstance().chatManager().getConversation(toChatUsername,
                CommonUtils.getConversationType(chatType), true);
    }

    public void refresh() {
        // Before init there is no conversation to read, so only the adapter is notified.
        if (toChatUsername != null) {
            messages = getConversation().getAllMessages();
        }
        adapter.notifyDataSetChanged();
    }

    public void refreshSelectLast() {
        refresh();
        // Guards the empty case, where size - 1 would be -1.
        if (!messages.isEmpty()) {
            listView.setSelection(messages.size() - 1);
        }
    }

    /**
     * position counts in the refreshed list; a caller that has put k older messages in front can
     * pass k to keep the former first row at the top.
     */
    public void refreshSeekTo(int position) {
        refresh();
        listView.setSelection(position);
    }

    public EMMessage getItem(int position) {
        return messages.get(position);
    }

    public ListView getListView() {
        return listView;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    public void setItemClickListener(MessageListItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Converts dp to pixels for this display and truncates the result; e.g. dp(10) at density 2.0
     * gives 20, and dp(5) at density 1.5 gives 7.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private static GradientDrawable shape(int color, int shape, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        drawable.setColor(color);
        // A radius of 0 leaves the corners square; every oval here is passed 0.
        if (radius > 0) {
            drawable.setCornerRadius(radius);
        }
        return drawable;
    }

    private static MessageExp messageExpOf(EMMessage message) {
        try {
            // Any exception from reading or parsing the "message_expand" attribute turns into
            // null; callers here read null as type 0, with no avatar and no sender name.
            return MessageExp.getMessageExp(message.getStringAttribute("message_expand"));
        } catch (Exception e) {
            return null;
        }
    }

    private static String imageUrlOf(EMImageMessageBody body) {
        String local = body.getLocalUrl();
        // The local file is used only while it is still on disk; otherwise the remote URL is used,
        // e.g. for a received image that is not yet downloaded.
        if (local != null && new File(local).exists()) {
            return local;
        }
        return body.getRemoteUrl();
    }

    private static JSONObject typedContent(String text) {
        try {
            // Returns null instead of throwing when parsing fails, so the typed labels fall back
            // to empty fields.
            return JSON.parseObject(text);
        } catch (Exception e) {
            return null;
        }
    }

    private static String text(JSONObject json, String key) {
        // A null object and a missing key both give "", so the labels never show "null".
        String value = json == null ? null : json.getString(key);
        return value == null ? "" : value;
    }

    /**
     * The text of a TXT message as the list shows it: resources, group activities, group notices
     * and cards with their label, other text as it was typed.
     */
    private CharSequence textOf(EMMessage message, MessageExp exp) {
        String body = ((EMTextMessageBody) message.getBody()).getMessage();
        // Types 1 and 2 hold a JSON object whose "desc" follows the label; type 3 keeps the raw
        // text after its label; type 4 is a card; type 0 and any other type go through
        // SmileUtils.getSmiledText.
        int type = exp == null ? 0 : exp.getType();
        if (type == 1) {
            return "[资源对接]" + text(typedContent(body), "desc");
        } else if (type == 2) {
            return "[圈层活动]" + text(typedContent(body), "desc");
        } else if (type == 3) {
            return "[圈层提示]" + body;
        } else if (type == 4) {
            JSONObject card = typedContent(body);
            // For a card with userName "N", userCompany "Co" and userTitle "Lead", this gives the
            // label, "N", a line break and "Co Lead". With company and title both empty, the
            // trimmed line is "" and no second line is added.
            String line = (text(card, "userCompany") + " " + text(card, "userTitle")).trim();
            return "[名片]" + text(card, "userName") + (line.length() > 0 ? "\n" + line : "");
        }
        return SmileUtils.getSmiledText(getContext(), body);
    }

    /**
     * What a click on a bubble does when the listener leaves it to the list.
     */
    private void openMessage(EMMessage message, MessageExp exp, RowHolder holder) {
        Context context = getContext();
        switch (message.getType()) {
            case VOICE:
                // A new listener is made for each click; the static state in
                // ChatRowVoicePlayClickListener lets a second click stop the message already
                // playing, and this row's textView gets the play or stop sign.
                new ChatRowVoicePlayClickListener(message, holder.textView, context).onClick(holder.bubble);
                break;
            case IMAGE:
                PhotoBrowseActivity.start(context, imageUrlOf((EMImageMessageBody) message.getBody()));
                break;
            case LOCATION:
                EMLocationMessageBody location = (EMLocationMessageBody) message.getBody();
                BaiduMapActivity.start(context, location.getLatitude(), location.getLongitude(), location.getAddress());
                break;
            case TXT:
                int type = exp == null ? 0 : exp.getType();
                // Only resource (1), activity (2) and card (4) messages open a screen, and only
                // when their JSON has an integer "id"; group notices (3) and plain text do
                // nothing.
                if (type == 1 || type == 2 || type == 4) {
                    JSONObject json = typedContent(((EMTextMessageBody) message.getBody()).getMessage());
                    if (json == null || json.getInteger("id") == null) {
                        return;
                    }
                    int id = json.getIntValue("id");
                    if (type == 1) {
                        ResouceDetailActivity.start(context, id);
                    } else if (type == 2) {
                        FeaturedOrSpheresActivityDetailActivity.start(context, id, 2);
                    } else {
                        PublicUserInfoActivity.start(context, id);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * The tag of each built-in row, holding its views so that binding needs no lookups; statusView
     * is placed in the layout only for sent rows.
     */
    private static class RowHolder {
        TextView timeView;
        ImageView avatarView;
        TextView nameView;
        LinearLayout bubble;
        TextView textView;
        ImageView imageView;
        TextView statusView;
    }

    private class MessageAdapter extends BaseAdapter {

        /**
         * Sent and received rows are mirror images, so they get separate view types and a row of
         * one kind is never recycled as the other.
         */
        private static final int TYPE_SEND = 0;
        private static final int TYPE_RECEIVE = 1;

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Must return a value below getViewTypeCount (2): SEND gives 0, and every other
            // direction gives 1.
            return getItem(position).direct() == EMMessage.Direct.SEND ? TYPE_SEND : TYPE_RECEIVE;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final EMMessage message = getItem(position);
            // The provider gets the first say on every row, including recycled ones.
            if (rowProvider != null) {
                View custom = rowProvider.getCustomChatRow(message, convertView, parent);
                if (custom != null) {
                    return custom;
                }
            }
            boolean send = message.direct() == EMMessage.Direct.SEND;
            // A recycled view without a RowHolder tag, such as a custom row, is rebuilt, because
            // the cast below would fail on it.
            if (convertView == null || !(convertView.getTag() instanceof RowHolder)) {
                convertView = createRow(send);
            }
            final RowHolder holder = (RowHolder) convertView.getTag();
            final MessageExp exp = messageExpOf(message);

            // Example: a previous message at 10:00:00 and this one at 10:05:00 differ by exactly
            // 300000 ms, which is not greater than TIME_GAP, so the time is hidden; at 10:05:01 it
            // shows. The first row always shows its time.
            if (position == 0 || message.getMsgTime() - getItem(position - 1).getMsgTime() > TIME_GAP) {
                holder.timeView.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
                holder.timeView.setVisibility(View.VISIBLE);
            } else {
                holder.timeView.setVisibility(View.GONE);
            }

            String avatar = exp == null ? null : exp.getFa();
            // With no avatar name in the extension, an empty string is passed rather than the bare
            // prefix.
            Image.show(avatar == null || avatar.length() == 0 ? "" : AVATAR_URL + avatar, holder.avatarView);
            holder.avatarView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onUserAvatarClick(message, message.getFrom());
                    }
                }
            });
            // Only received group messages that have an extension show the sender's name from it.
            if (!send && message.getChatType() == EMMessage.ChatType.GroupChat && exp != null) {
                holder.nameView.setText(exp.getFn());
                holder.nameView.setVisibility(View.VISIBLE);
            } else {
                holder.nameView.setVisibility(View.GONE);
            }

            // Both views are reset on every bind, because a recycled row may last have shown a
            // different message type.
            holder.textView.setVisibility(View.VISIBLE);
            holder.imageView.setVisibility(View.GONE);
            switch (message.getType()) {
                case TXT:
                    holder.textView.setText(textOf(message, exp), TextView.BufferType.SPANNABLE);
                    break;
                case IMAGE:
                    holder.textView.setVisibility(View.GONE);
                    holder.imageView.setVisibility(View.VISIBLE);
                    Image.show(imageUrlOf((EMImageMessageBody) message.getBody()), holder.imageView);
                    break;
                case VOICE:
                    // The playing state is checked by message id, so a row scrolled back into view
                    // still shows the stop sign while its voice plays.
                    holder.textView.setText(ChatRowVoicePlayClickListener.voiceText(message,
                            ChatRowVoicePlayClickListener.isPlayingMessage(message)));
                    break;
                case LOCATION:
                    holder.textView.setText("[位置]" + ((EMLocationMessageBody) message.getBody()).getAddress());
                    break;
                default:
                    holder.textView.setText("");
                    break;
            }
            // The listeners are set on every bind so they capture this message, not the one the
            // recycled row showed before.
            holder.bubble.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is asked first; with no listener or a false return, openMessage
                    // runs the built-in action.
                    if (itemClickListener == null || !itemClickListener.onBubbleClick(message)) {
                        openMessage(message, exp, holder);
                    }
                }
            });
            holder.bubble.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onBubbleLongClick(message);
                    }
                    // Always consumes the long click, even without a listener, so no click follows
                    // it.
                    return true;
                }
            });

            // Received rows never touch statusView, which is not part of their layout.
            if (send) {
                EMMessage.Status status = message.status();
                // FAIL shows a red "!" circle that asks for a resend; CREATE and INPROGRESS show a
                // grey "…"; any other status hides the view. The other branches clear the click
                // listener and background because the view is recycled.
                if (status == EMMessage.Status.FAIL) {
                    holder.statusView.setText("!");
                    holder.statusView.setTextColor(Color.WHITE);
                    holder.statusView.setBackgroundDrawable(shape(Color.RED, GradientDrawable.OVAL, 0));
                    holder.statusView.setVisibility(View.VISIBLE);
                    holder.statusView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (itemClickListener != null) {
                                itemClickListener.onResendClick(message);
                            }
                        }
                    });
                } else if (status == EMMessage.Status.INPROGRESS || status == EMMessage.Status.CREATE) {
                    holder.statusView.setText("…");
                    holder.statusView.setTextColor(Color.GRAY);
                    holder.statusView.setBackgroundDrawable(null);
                    holder.statusView.setVisibility(View.VISIBLE);
                    holder.statusView.setOnClickListener(null);
                } else {
                    holder.statusView.setVisibility(View.GONE);
                    holder.statusView.setOnClickListener(null);
                }
            }
            return convertView;
        }

        /**
         * A vertical row holds the time and a horizontal line. The line holds the avatar and a
         * column, in the opposite order for sent rows so the avatar sits at the end. The column
         * holds the name above the bubble line, which in sent rows puts the status sign before the
         * bubble.
         */
        private View createRow(boolean send) {
            Context context = getContext();
            RowHolder holder = new RowHolder();

            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(dp(10), dp(6), dp(10), dp(6));

            holder.timeView = new TextView(context);
            holder.timeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            holder.timeView.setTextColor(Color.GRAY);
            holder.timeView.setGravity(Gravity.CENTER);
            row.addView(holder.timeView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

            LinearLayout line = new LinearLayout(context);
            line.setOrientation(LinearLayout.HORIZONTAL);
            line.setGravity(send ? Gravity.END : Gravity.START);
            row.addView(line, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

            holder.avatarView = new ImageView(context);
            holder.avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.avatarView.setBackgroundDrawable(shape(Color.LTGRAY, GradientDrawable.OVAL, 0));
            LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(dp(40), dp(40));

            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            column.setGravity(send ? Gravity.END : Gravity.START);
            // Width 0 with weight 1 lets the column take all the width left beside the 40 dp
            // avatar.
            LinearLayout.LayoutParams columnParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            columnParams.leftMargin = dp(8);
            columnParams.rightMargin = dp(8);

            holder.nameView = new TextView(context);
            holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            holder.nameView.setTextColor(Color.GRAY);
            column.addView(holder.nameView);

            LinearLayout bubbleLine = new LinearLayout(context);
            bubbleLine.setOrientation(LinearLayout.HORIZONTAL);
            bubbleLine.setGravity(Gravity.CENTER_VERTICAL);
            column.addView(bubbleLine);

            holder.bubble = new LinearLayout(context);
            holder.bubble.setPadding(dp(10), dp(8), dp(10), dp(8));
            // Sent bubbles are light green and received ones white, both with 6 dp corners.
            holder.bubble.setBackgroundDrawable(shape(send ? Color.rgb(0xB4, 0xE5, 0x8C) : Color.WHITE,
                    GradientDrawable.RECTANGLE, dp(6)));
            holder.textView = new TextView(context);
            holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            holder.textView.setTextColor(Color.BLACK);
            holder.bubble.addView(holder.textView);
            holder.imageView = new ImageView(context);
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The text and the image share the bubble; getView shows one and hides the other.
            holder.bubble.addView(holder.imageView, new LinearLayout.LayoutParams(dp(120), dp(120)));

            holder.statusView = new TextView(context);
            holder.statusView.setGravity(Gravity.CENTER);
            holder.statusView.setVisibility(View.GONE);
            LinearLayout.LayoutParams statusParams = new LinearLayout.LayoutParams(dp(20), dp(20));
            statusParams.rightMargin = dp(6);

            if (send) {
                bubbleLine.addView(holder.statusView, statusParams);
                bubbleLine.addView(holder.bubble);
                line.addView(column, columnParams);
                line.addView(holder.avatarView, avatarParams);
            } else {
                bubbleLine.addView(holder.bubble);
                line.addView(holder.avatarView, avatarParams);
                line.addView(column, columnParams);
            }
            // getView checks this tag to decide whether a recycled view can be reused.
            row.setTag(holder);
            return row;
        }
    }
}
