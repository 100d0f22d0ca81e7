/*
 * Fills a caller-supplied notification builder for an incoming chat message, plays the default
 * notification sound, and builds the intent that opens the chat screen. MessageNotify reads sender
 * details from the message's message_expand attribute and wraps the intent from start in a
 * PendingIntent. It then sets the title, text and ticker, using getContext to choose the text by
 * message type. The caller owns the builder and is left to post the notification.
 */
package com.bratavia.injector.module;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.bratavia.MyApplication;
import com.bratavia.R;
import com.bratavia.entity.im.MessageExp;
import com.bratavia.ui.field.ChatMainActivity;
import com.dv.Utils.DvStrUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.Random;

/**
 * 消息通知处理
 */
public class MessageNotifyMod {

    public static void MessageNotify(EMMessage message,String contstr,NotificationCompat.Builder mBuilder,NotificationManager mNotificationManager) {
        // Sender details come from the message_expand string attribute, with null passed as the
        // default when it is absent.
        MessageExp m = MessageExp.getMessageExp(message.getStringAttribute("message_expand", null));
        // JUMP_TYPE is 1 for a one-to-one chat and 2 for any other chat type.
        Intent it=start(MyApplication.getInstance(),m,message.getChatType()== EMMessage.ChatType.Chat?1:2);
        PendingIntent pit;
        // A random request code keeps each PendingIntent distinct, so FLAG_UPDATE_CURRENT cannot
        // overwrite the extras of an earlier notification's intent.
        pit= PendingIntent.getActivity(MyApplication.getInstance().getApplicationContext(), Math.abs(new Random().nextInt()), it, PendingIntent.FLAG_UPDATE_CURRENT);
        String title="";
        // An empty sender name falls back to a generic label.
        if (DvStrUtil.isEmpty(m.getFn())){
            title="好友";
        }else{
            title=m.getFn();
        }
        //根据接收人ID，获取到聊天信息
        EMConversation conversation =  EMClient.getInstance().chatManager().getConversation(message.conversationId());
        // Appends the conversation's unread count. For example, an empty name with 3 unread gives
        // "好友给您发送了3".
        title+="给您发送了"+conversation.getUnreadMsgCount();
        String messagecontent=getContext(message.getType(),contstr);
        // 定义Notification的各种属性
        mBuilder.setContentTitle(title);
        mBuilder.setContentText(messagecontent);
        mBuilder.setTicker(messagecontent);
        mBuilder.setAutoCancel(true);
        mBuilder.setWhen(System.currentTimeMillis());
        mBuilder.setSmallIcon(R.mipmap.ic_launcher).setContentIntent(pit);
    }
    /**
     * TXT passes the text through; prefixing "" turns a null contstr into "null". Image, location
     * and voice get fixed placeholders, and any other type returns null.
     */
    public static String getContext(EMMessage.Type type,String contstr){
        String str=null;
        switch (type) {
        case TXT:
                str="" + contstr;
            break;
        case IMAGE:
                str=("[图片]");
            break;
        case LOCATION:
                str=("[位置]");
            break;
        case VOICE:
                str=("[语音]");
            break;
        default:
            break;
    }
        return str;
    }
    /**
     * Plays the device's default notification sound once, through a Ringtone for that URI.
     */
    public static void  playNotify(Context context){
        //获取提示到声音
        Uri notification = RingtoneManager
                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone r = RingtoneManager.getRingtone(context, notification);
        r.play();
    }
     /**
      * ChatMainActivity receives the MessageExp under JUMP_ENTITY and the chat kind under
      * JUMP_TYPE.
      */
     public static  Intent  start(Context context, MessageExp notif,int type){
        Intent intent=new Intent(context,ChatMainActivity.class);
         intent.putExtra("JUMP_ENTITY",notif);
         intent.putExtra("JUMP_TYPE",type);
        return intent;
    }
}
