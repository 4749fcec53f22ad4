package app.service;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import app.config3.ConfigDelegate;
import app.events2.Listener;
import realtime.AnalyticsTracker;
import app.sdk.core.SdkBootstrap;
import session.PayloadListener;
import dto.DetailResponse;
import dto.ItemListResponse;
import dto.StatusResponse;
import request.ListRequest;
import request.UpdateRequest;
import response.ListResponse;
import response.RecordModel;
import response.SettingsResponse;
import model.EventMessage;
import strings.StringDecoder;

/**
 * 属性项目
 */
public class ItemRepository implements Listener {

    private Map<Integer, DetailResponse.Item> cache = new HashMap<>();
    public final String tag =
            StringDecoder.decode(new byte[]{}, "");

    private ItemRepository() {}
    private void handleList(String payload) {
        ItemListResponse listResponse = (ItemListResponse) SdkBootstrap.getSharedStore().fromJson(payload, ItemListResponse.class);

        if (listResponse.code != 0) {
            Log.e(tag, listResponse.message);
            return;
        }

        if (listResponse.data == null) {
            return;
        }

        List<ItemListResponse.Entry> itemList = (List<ItemListResponse.Entry>) listResponse.data;
        if (itemList.size() > 0 ) {
            List<SettingsResponse.SettingsItem> settingsItemList = new LinkedList<>();

            for (int i=0; i<itemList.size(); i++) {
                ItemListResponse.Entry baseItem = itemList.get(i);

                SettingsResponse.SettingsItem settingsItem = new SettingsResponse.SettingsItem();
                fillItem(baseItem, settingsItem);


                settingsItemList.add(settingsItem);
            }

            ConfigDelegate.getInstance().updateItemList(SdkBootstrap.getSharedStore().toJson(settingsItemList));
        } else {
            // Empty list
            ConfigDelegate.getInstance().updateItemList(StringDecoder.decode(new byte[]{},
                    ""));
        }

    }

    private static ItemRepository instance = null;

    public static ItemRepository getInstance() {
        if(instance == null) {
            instance = new ItemRepository();
        }
        return instance;
    }

    private void handleDetail(String payload) {
        DetailResponse detailResponse = (DetailResponse) SdkBootstrap.getSharedStore().fromJson(payload, DetailResponse.class);

        if (detailResponse.code != 0) {
            Log.e(tag, detailResponse.message);
            return;
        }

        if (detailResponse.data == null) {
            return;
        }

        List<DetailResponse.Item> itemList = ((DetailResponse.Body) detailResponse.data).items;
        if (itemList != null && itemList.size() > 0 ) {
            List<ListResponse.ListEntry> listReceiver = new ArrayList<>();

            cache.clear();

            for (int i=0; i<itemList.size(); i++) {
                ListResponse.ListEntry listReceiverModel = new ListResponse.ListEntry();
                listReceiverModel.key = String.valueOf(itemList.get(i).id);
                listReceiverModel.summary = itemList.get(i).content;
                listReceiverModel.title = itemList.get(i).title;

                listReceiver.add(listReceiverModel);

                cache.put(itemList.get(i).id, itemList.get(i));
            }

            ConfigDelegate.getInstance().updatePageList(SdkBootstrap.getSharedStore().toJson(listReceiver));
        }
    }

    private String describeStatus(DetailResponse.Item baseItem) {
        if (baseItem != null) {
            switch (baseItem.status) {
                case 1:
                    return StringDecoder.decode(new byte[]{}, "");
                case 2:
                    return StringDecoder.decode(new byte[]{}, "");
                case 4:
                    return StringDecoder.decode(new byte[]{}, "");
            }
        }

        return StringDecoder.decode(new byte[]{},
                "");
    }

    private void sendReply(int code, String payload, String name) {
        StatusResponse changeStatusResponse = (StatusResponse) SdkBootstrap.getSharedStore().fromJson(payload, StatusResponse.class);

        RecordModel.Record record = new RecordModel.Record();
        record.size = (int) changeStatusResponse.code;
        record.path = name;

        record.code = code;

        if (record.size != 0) {
            record.name = changeStatusResponse.message;
        }

        ConfigDelegate.getInstance().updateRecord(SdkBootstrap.getSharedStore().toJson(record));
    }

    private void fillItem(ItemListResponse.Entry baseItem, SettingsResponse.SettingsItem settingsItem) {
        settingsItem.id = baseItem.id;
        if (baseItem.detail != null) {
            settingsItem.count = baseItem.detail.id;
            settingsItem.value = describeStatus(baseItem.detail);
        }
        settingsItem.weight = baseItem.weight;
        settingsItem.description = baseItem.description;

        switch (baseItem.type) {
            case 3:
                settingsItem.unit = StringDecoder.decode(new byte[]{}, "");
                break;
            case 4:
                settingsItem.unit = StringDecoder.decode(new byte[]{}, "");
                break;
            default:
                settingsItem.unit = StringDecoder.decode(new byte[]{},
                        "");
                break;
        }

        if (baseItem.extra != null && !TextUtils.isEmpty(baseItem.extra.label)) {
            settingsItem.label = baseItem.extra.label;
        }
    }

    public void publishItem(String payload) {
        try {
            ItemListResponse.Entry baseItem = SdkBootstrap.getSharedStore().fromJson(payload, ItemListResponse.Entry.class);

            SettingsResponse.SettingsItem settingsItem = new SettingsResponse.SettingsItem();
            fillItem(baseItem, settingsItem);

            ConfigDelegate.getInstance().updateItem(SdkBootstrap.getSharedStore().toJson(settingsItem));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取属性列表
     */
    public void fetchList() {
        ListRequest listRequest = new ListRequest();
        AnalyticsTracker.getInstance().sendEvent(
            StringDecoder.decode(new byte[]{}, ""),
                listRequest, new PayloadListener() {
            @Override
            public void onPayload(EventMessage msg) {
                if (TextUtils.isEmpty(msg.payload)) {
                    return;
                }

                handleList(msg.payload);
            }
        });
    }

    /**
     * 请求项目
     */
    public void requestDetail(int id, String value){
        Map<String, String> values = new HashMap<>();
        if(TextUtils.isEmpty(value)) {
            value = StringDecoder.decode(new byte[]{}, "");
        }
        values.put(StringDecoder.decode(new byte[]{}, ""), value);

        UpdateRequest listRequest = new UpdateRequest();
        listRequest.id = id;
        listRequest.values = values;
        listRequest.action = StringDecoder.decode(new byte[]{},
                "");

        // Send the update for this item
        AnalyticsTracker.getInstance().sendEvent(
                StringDecoder.decode(new byte[]{},
                        ""), listRequest,
                new PayloadListener() {
                    @Override
                    public void onPayload(EventMessage msg) {
                        if (TextUtils.isEmpty(msg.payload)) {
                            return;
                        }

                        sendReply(id, msg.payload, describeStatus(cache.get(id)));

                    }
                });
    }

    /**
     * 请求项目，传递Map
     */
    public void requestDetailMap(int id, Map<String, String> values){
        UpdateRequest listRequest = new UpdateRequest();
        listRequest.id = id;
        listRequest.values = values;
        listRequest.action = StringDecoder.decode(new byte[]{},
                "");

        AnalyticsTracker.getInstance().sendEvent(
                StringDecoder.decode(new byte[]{},
                        ""), listRequest,
                new PayloadListener() {
                    @Override
                    public void onPayload(EventMessage msg) {
                        if (TextUtils.isEmpty(msg.payload)) {
                            return;
                        }

                        sendReply(id, msg.payload, describeStatus(cache.get(id)));

                    }
                });
    }

    public void onChanged(String message) {

    }

    public void onRefresh(String refreshPayload) {
        fetchList();
    }

    /**
     * 获取属性项目
     */
    public void fetchItems(List<Integer> ids) {
        ListRequest listRequest = new ListRequest();
        List<String> sids = new LinkedList<>();
        sids.add(StringDecoder.decode(new byte[]{}, ""));
        listRequest.ids = sids;

        AnalyticsTracker.getInstance().sendEvent(
                StringDecoder.decode(new byte[]{}, ""),
                listRequest, new PayloadListener() {
                    @Override
                    public void onPayload(EventMessage msg) {
                        if (TextUtils.isEmpty(msg.payload)) {
                            return;
                        }

                        handleDetail(msg.payload);
                    }
                });
    }

    public void reset() {
    }

    @Override
    public void onEvent(int code, Object data) {
    }
}
