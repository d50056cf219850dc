/*
 * Builds the post editor's RecyclerView adapter and keeps its draft in the Reservoir cache. The
 * constructor loads the saved row list, or a default title, rich-text and add row, and creates one
 * delegate per row type. createAdapter then binds that list and the delegates into a
 * BbsMultiItemTypeAdapter. saveData reads the rows back from that adapter, so it must run after
 * createAdapter. It either stores the rows together with a forum id and text, or deletes all three
 * cache keys.
 */
package com.welrivel.chengdueye.adapter.BbsEditAdapter;

import android.content.Context;
import android.text.TextUtils;

import com.anupcowkur.reservoir.Reservoir;
import com.anupcowkur.reservoir.ReservoirDeleteCallback;
import com.welrivel.chengdueye.bean.BbsEditorData;
import com.welrivel.chengdueye.utils.LogUtils;
import com.welrivel.chengdueye.utils.ToastUtil;
import com.welrivel.chengdueye.utils.rxjava.RxUtils;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * 帖子的总工厂
 */
public class BbsAdapterFactory {

    private AddItemDelagate mAddItemDelagate;
    private NewItemDelagate mNewItemDelagate;
    private ContentItemDelagate mContentItemDelagate;
    private TitleItemDelagate mTitleItemDelagate;

    private BbsMultiItemTypeAdapter mBbsMultiItemTypeAdapter;
    private List<BbsEditorData> bbsEditorDatas;
    private Context mContext;

    public BbsAdapterFactory(Context context) {
        mContext = context;
        initData();
        mAddItemDelagate = new AddItemDelagate();
        mNewItemDelagate = new NewItemDelagate();
        mContentItemDelagate = new ContentItemDelagate();
        mTitleItemDelagate = new TitleItemDelagate();
    }

    /**
     * Each call builds a new adapter around the current list object and replaces the stored one,
     * which saveData and checkIsNeedSave then read from. The four delegates are shared, so
     * listeners set on them apply to every adapter made.
     */
    public BbsMultiItemTypeAdapter createAdapter() {
        mBbsMultiItemTypeAdapter = new BbsMultiItemTypeAdapter(mContext, bbsEditorDatas);
        mBbsMultiItemTypeAdapter.addItemViewDelegate(mNewItemDelagate);
        mBbsMultiItemTypeAdapter.addItemViewDelegate(mContentItemDelagate);
        mBbsMultiItemTypeAdapter.addItemViewDelegate(mTitleItemDelagate);
        mBbsMultiItemTypeAdapter.addItemViewDelegate(mAddItemDelagate);
        return mBbsMultiItemTypeAdapter;
    }


    public List<BbsEditorData> getBbsEditorDatas() {
        return bbsEditorDatas;
    }

    /**
     * Only an adapter built by a later createAdapter sees the new list; an adapter already built
     * keeps the old one.
     */
    public void setBbsEditorDatas(List<BbsEditorData> bbsEditorDatas) {
        this.bbsEditorDatas = bbsEditorDatas;
    }

    public AddItemDelagate getAddItemDelagate() {
        return mAddItemDelagate;
    }

    public void setAddItemDelagate(AddItemDelagate addItemDelagate) {
        mAddItemDelagate = addItemDelagate;
    }

    public NewItemDelagate getNewItemDelagate() {
        return mNewItemDelagate;
    }

    public void setNewItemDelagate(NewItemDelagate newItemDelagate) {
        mNewItemDelagate = newItemDelagate;
    }

    public ContentItemDelagate getContentItemDelagate() {
        return mContentItemDelagate;
    }

    public void setContentItemDelagate(ContentItemDelagate contentItemDelagate) {
        mContentItemDelagate = contentItemDelagate;
    }

    public TitleItemDelagate getTitleItemDelagate() {
        return mTitleItemDelagate;
    }

    public void setTitleItemDelagate(TitleItemDelagate titleItemDelagate) {
        mTitleItemDelagate = titleItemDelagate;
    }

    public BbsMultiItemTypeAdapter getBbsMultiItemTypeAdapter() {
        return mBbsMultiItemTypeAdapter;
    }

    public void setBbsMultiItemTypeAdapter(BbsMultiItemTypeAdapter bbsMultiItemTypeAdapter) {
        mBbsMultiItemTypeAdapter = bbsMultiItemTypeAdapter;
    }

    private void initData() {

        // The TypeToken supplies the generic List<BbsEditorData> type that Reservoir needs to
        // rebuild the stored list from JSON.
        Type resultType = new TypeToken<List<BbsEditorData>>() {
        }.getType();//获得返回的实际类型
        try {

            if (Reservoir.contains("com.welrivel.chengdueye.account.bbs.edit.key")) {
                //数据库存在
                bbsEditorDatas = Reservoir.get("com.welrivel.chengdueye.account.bbs.edit.key", resultType);
                // If the stored value comes back null, this call throws, and the catch below falls
                // back to the default rows.
                LogUtils.d(""+bbsEditorDatas.size());
            } else {
                // 数据不存在
                bbsEditorDatas = new ArrayList<>();
                // A fresh draft starts as a title row, one empty rich-text row and the add row,
                // which onItemMove keeps at the first and last places.
                bbsEditorDatas.add(new BbsEditorData(false, BbsEditorData.TYPE_TITLE, ""));
                bbsEditorDatas.add(new BbsEditorData(false, BbsEditorData.TYPE_RICH_TEXT, ""));
                bbsEditorDatas.add(new BbsEditorData(false, BbsEditorData.TYPE_ADD, ""));
            }
        } catch (Exception e) {
            // 数据读取失败,使用默认数据
            LogUtils.d("" + e.getMessage());
            // Any read error, including a corrupt cache entry, yields the same three default rows
            // as a missing key.
            bbsEditorDatas = new ArrayList<>();
            bbsEditorDatas.add(new BbsEditorData(false, BbsEditorData.TYPE_TITLE, ""));
            bbsEditorDatas.add(new BbsEditorData(false, BbsEditorData.TYPE_RICH_TEXT, ""));
            bbsEditorDatas.add(new BbsEditorData(false, BbsEditorData.TYPE_ADD, ""));


        }
    }

    /**
     * 保存数据
     *
     */
    public synchronized void saveData(String fid, String text) {
        // If no row has typed text or a picked image, the draft is wiped instead of saved, so the
        // three default empty rows lead to the delete branch.
        if (checkIsNeedSave()) {

            //保存数据
            List<BbsEditorData> bbsEditorDataList = mBbsMultiItemTypeAdapter.getData();

            // The live adapter list is stored as is, so rows reordered or removed in the editor
            // are saved in their current order.
            Observable<Boolean> savaData = Reservoir.putUsingObservable("com.welrivel.chengdueye.account.bbs.edit.key", bbsEditorDataList);
            Observable<Boolean> savaid = Reservoir.putUsingObservable("BbsEditActivity.key", fid);
            Observable<Boolean> savatext = Reservoir.putUsingObservable("BbsEditActivity.text", text);
            // merge runs the three writes together and completes only after all of them succeed,
            // so the success toast appears once. The first failing write ends the stream through
            // onError instead.
            Observable.merge(savaData, savaid, savatext)
                    .compose(RxUtils.applyIOToMainThreadSchedulers())
                    .subscribe(new Subscriber<Boolean>() {


                        @Override
                        public void onCompleted() {
                            ToastUtil.showShort("已为你自动保存未发布的帖子");
                            unsubscribe();
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.showShort("帖子自动保存失败");
                            unsubscribe();
                        }

                        @Override
                        public void onNext(Boolean aBoolean) {

                        }
                    });


        } else {
            //直接删除数据
            Observable<Boolean> deleteData = Reservoir.deleteUsingObservable("com.welrivel.chengdueye.account.bbs.edit.key");
            Observable<Boolean> deleteId = Reservoir.deleteUsingObservable("BbsEditActivity.key");
            Observable<Boolean> deleteText = Reservoir.deleteUsingObservable("BbsEditActivity.text");
            Observable.merge(deleteData, deleteId, deleteText)
                    .compose(RxUtils.applyIOToMainThreadSchedulers())
                    .subscribe(new Subscriber<Boolean>() {
                        @Override
                        public void onCompleted() {
                            LogUtils.d("删除成功");
                            unsubscribe();
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtils.d("删除失败");
                            unsubscribe();
                        }

                        @Override
                        public void onNext(Boolean aBoolean) {

                        }
                    });
            try {

                // A further asynchronous delete of the rows key runs if the key still exists at
                // this moment. Reservoir.contains can throw IOException, which is caught below.
                if (Reservoir.contains("com.welrivel.chengdueye.account.bbs.edit.key")) {
                    Reservoir.deleteAsync("com.welrivel.chengdueye.account.bbs.edit.key", new ReservoirDeleteCallback() {
                        @Override
                        public void onSuccess() {
                            LogUtils.d("删除成功");
                        }

                        @Override
                        public void onFailure(Exception e) {

                        }
                    });
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * 检查是否要缓存
     */
    private boolean checkIsNeedSave() {
        // Scans the rows in order and stops at the first one with non-empty html or image path; an
        // empty list returns false. Example: a title row with empty html, a text row with empty
        // html and a third row with an image path set gives true at the third row.
        boolean isSave = false;
        List<BbsEditorData> bbsEditorDataList = mBbsMultiItemTypeAdapter.getData();
        for (BbsEditorData bbsEditorData : bbsEditorDataList) {
            if (!TextUtils.isEmpty(bbsEditorData.getHtml()) || !TextUtils.isEmpty(bbsEditorData.getImagePath())) {
                isSave = true;
                break;
            }
        }
        return isSave;
    }

}
