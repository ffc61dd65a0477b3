/*
 * Drives three message screens (type list, message list for a category, and one message's content)
 * through one MessageBiz and one shared handler. Each constructor sets only the view field for its
 * own screen, so a presenter serves only the matching load method. Every request reads the stored
 * token, adds screen-specific parameters and tags the call with a what code, and the handler
 * switches on that code to pick both the data and the view.
 */
package com.drasazo.arg.userhxtxandroid.mvp.message.presenter;

import android.os.Handler;
import android.os.Message;

import com.drasazo.arg.userhxtxandroid.mvp.message.model.MessageBiz;
import com.drasazo.arg.userhxtxandroid.mvp.message.view.IMessageCenterView;
import com.drasazo.arg.userhxtxandroid.mvp.message.view.IMessageDetailView;
import com.drasazo.arg.userhxtxandroid.mvp.message.view.IMessageTypeView;
import com.drasazo.arg.userhxtxandroid.utils.JsonUtils;
import com.drasazo.arg.userhxtxandroid.utils.SPUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessagePresenter {
    /**
     * Only one of these three fields is set, chosen by the constructor that was called; the other
     * two stay null.
     */
    private IMessageTypeView typeView;
    private IMessageCenterView centerView;
    private IMessageDetailView messageDetailView;

    private MessageBiz messageBiz;

    public MessagePresenter(IMessageCenterView centerView) {
        this.centerView = centerView;
        messageBiz = new MessageBiz();
    }

    public MessagePresenter(IMessageTypeView typeView) {
        this.typeView = typeView;
        messageBiz = new MessageBiz();
    }

    public MessagePresenter(IMessageDetailView messageDetailView) {
        this.messageDetailView = messageDetailView;
        messageBiz = new MessageBiz();
    }

    /**
     * These what codes tie each request to its branch in handler, so their values must stay
     * distinct.
     */
    private final static int MESSAGE_TYPE = 0;
    private final static int MESSAGE_LIST = 1;
    private final static int MESSAGE_DETAIL = 2;

    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String jsonStr = msg.getData().getString("result");
            // Both list replies nest their rows under data.data, while the detail reply keeps its
            // text in data.content.
            Map<String, Object> fatherMap = (Map<String, Object>) JsonUtils.getInstance().json2map(jsonStr).get("data");
            List<Map<String, Object>> dataList = null;

            switch (msg.what) {

                case MESSAGE_TYPE:
                    dataList = (List<Map<String, Object>>) fatherMap.get("data");
                    typeView.loadMessageTypeList(dataList);
                    break;
                case MESSAGE_LIST:
                    dataList = (List<Map<String, Object>>) fatherMap.get("data");
                    centerView.loadMessageListData(dataList);
                    break;

                case MESSAGE_DETAIL:
                    String content = (String) fatherMap.get("content");
                    messageDetailView.loadMessageContent(content);
                    break;
            }

        }
    };

    public void loadMessageDetail(String url) {
        HashMap<String, Object> map = new HashMap<>();
        // Reads the saved token preference, with "" passed as the default.
        String token = SPUtils.getParam(messageDetailView.getContext(), "token","").toString();
        map.put("token", token);
        map.put("msgID", messageDetailView.getMessageId());
        messageBiz.requestHttp(messageDetailView.getContext(), url, map, handler, MESSAGE_DETAIL);
    }

    public void loadMessageList(String url){
        HashMap<String, Object> map = new HashMap<>();
        String token = SPUtils.getParam(centerView.getContext(), "token","").toString();
        map.put("token", token);
        // Asks for the first page only, holding up to 50 items; both numbers are sent as strings.
        map.put("pageIndex", "1");
        map.put("pageSize", "50");
        // Filters the message list by the category id that the center view supplies.
        map.put("categoryId", centerView.getCategoryId());
        messageBiz.requestHttp(centerView.getContext(), url, map, handler, MESSAGE_LIST);
    }

    public void loadMessageTypeList(String url){
        HashMap<String, Object> map = new HashMap<>();
        String token = SPUtils.getParam(typeView.getContext(), "token","").toString();
        map.put("token", token);
        map.put("pageIndex", "1");
        map.put("pageSize", "50");
        messageBiz.requestHttp(typeView.getContext(), url, map, handler, MESSAGE_TYPE);
    }
}
