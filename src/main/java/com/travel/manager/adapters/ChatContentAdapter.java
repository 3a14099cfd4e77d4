/*
 * Feeds a ListView with chat records, choosing the left or right row layout by sender. Each
 * getView call rebuilds the row's avatar, duration text and play listener.
 */
package com.travel.manager.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.travel.manager.R;
import com.travel.manager.Utils.ImageUtils;
import com.travel.manager.chatdb.ChatData;
import com.travel.manager.widgets.chat.MediaPlay;

import java.util.List;

/**
 * 聊天记录：手表发来的（ChatType "1"）在左边，我们发的在右边，各显示头像和语音时长；点语音播放。
 */
public class ChatContentAdapter extends BaseAdapter {

    private Context context;
    private List<ChatData> list;

    public ChatContentAdapter(Context context, List<ChatData> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must be non-null, as size() is called on it directly.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // This must match the two values getItemViewType returns, so the ListView recycles a row
        // only into one for the same side.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return "1".equals(list.get(position).getChatType()) ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ChatData chatData = list.get(position);
        if (convertView == null) {
            // The layout is chosen only when inflating; a recycled convertView already has the
            // right side because of the view types.
            int layout = getItemViewType(position) == 0 ? R.layout.item_chat_left : R.layout.item_chat_right;
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        ImageView head = convertView.findViewById(R.id.iv_head);
        TextView voice = convertView.findViewById(R.id.tv_voice);
        ImageUtils.displayCircleImage(head, chatData.getHeadImg(), R.mipmap.head_default);
        // The duration is followed by a double quote mark, so 5 shows as 5".
        voice.setText(chatData.getDurtion() + "\"");
        voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaPlay.play(chatData.getChatContent());
            }
        });
        return convertView;
    }
}
