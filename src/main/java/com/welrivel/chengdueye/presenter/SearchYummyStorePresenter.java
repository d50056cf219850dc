/*
 * Runs a store-search screen. On creation it fetches hot search words and loads the saved search
 * history from Reservoir storage, then hands both to the view on the main thread. The historyArr
 * list is shared by the load, save and clear paths. Saving moves a term to the front and writes
 * the whole list back; clearing empties it and deletes the stored key. Each subscription goes into
 * mCompositeSubscription.
 */
package com.welrivel.chengdueye.presenter;

import com.anupcowkur.reservoir.Reservoir;
import com.welrivel.chengdueye.bean.HistoryList;
import com.welrivel.chengdueye.bean.HotWordsData;
import com.welrivel.chengdueye.constant.KeyEnumConstant;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.model.impl.ChengDuYanDataModel;
import com.welrivel.chengdueye.presenter.iview.SearchYummyStoreView;
import com.welrivel.chengdueye.utils.LogUtils;
import com.welrivel.chengdueye.utils.ToastUtil;
import com.welrivel.chengdueye.utils.rxjava.RxUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchYummyStorePresenter extends BasePresenter<SearchYummyStoreView> {
    /**
     * Search terms with the newest first. Stays null until the stored list loads or a save builds
     * it, and can also take a null list from storage.
     */
    private List<String> historyArr;

    @Override
    public void onCreatePresenter() {
        // Hot-word errors are only logged, so the view then gets no hot words.
        mCompositeSubscription.add(ChengDuYanDataModel.getInstance()
                .getSearchYummyStoreHotWords()
                .compose(RxUtils.applyIOToMainThreadSchedulers())
                .subscribe(hotWordsData -> getMvpView()
                                .initHotWords(hotWordsData.data),
                        throwable -> LogUtils.d(throwable.getMessage()),
                        () -> {
                        }));
        mCompositeSubscription.add(Reservoir.getUsingObservable(
                KeyEnumConstant.SearchYummyStoreKey.name(), HistoryList.class)
                .compose(RxUtils.applyIOToMainThreadSchedulers())
                .subscribe(historyList -> {
                            // The stored list is taken only if no search has built one yet; a
                            // search that ran first has already read the stored terms itself.
                            if (historyArr == null) {
                                historyArr = historyList.historyArr;
                            }
                            if (historyArr != null && historyArr.size() > 0) {
                                getMvpView().initHistory(historyArr);
                            }
                            // The view hears needFirstSearch whether the history was empty,
                            // present or failed to load, since the error branch calls it too.
                            getMvpView().needFirstSearch();
                        },
                        throwable -> getMvpView().needFirstSearch()));
    }

    public void saveSearchHistory(String searchStr) {
        // If the asynchronous load has not filled historyArr yet, the stored list is read here at
        // once, so the saved terms are kept rather than overwritten by a one-item list.
        if (historyArr == null) {
            historyArr = new ArrayList<>();
            try {
                HistoryList stored = Reservoir.get(KeyEnumConstant.SearchYummyStoreKey.name(), HistoryList.class);
                if (stored != null && stored.historyArr != null) {
                    historyArr.addAll(stored.historyArr);
                }
            } catch (Exception e) {
                LogUtils.d(e.getMessage());
            }
        }
        // Removing the term first keeps it from appearing twice: saving "noodles" into
        // ["tea","noodles"] gives ["noodles","tea"].
        if (historyArr.contains(searchStr)) {
            historyArr.remove(searchStr);
        }
        historyArr.add(0, searchStr);
        mCompositeSubscription.add(Reservoir.putUsingObservable
                (KeyEnumConstant.SearchYummyStoreKey.name(), new HistoryList(historyArr))
                .compose(RxUtils.applyIOToMainThreadSchedulers())
                .subscribe(suc -> {
                            // The view refreshes only when the write reports success; otherwise
                            // memory holds the new term while the screen shows the old list.
                            if (suc) {
                                getMvpView().initHistory(historyArr);
                            }
                        },
                        throwable -> LogUtils.d(throwable.getMessage()),
                        () -> {
                        }));
    }

    public void clearHistroy() {
        if (historyArr != null) {
            historyArr.clear();
        }
        mCompositeSubscription.add(Reservoir.deleteUsingObservable(KeyEnumConstant.SearchYummyStoreKey.name())
                .compose(RxUtils.applyIOToMainThreadSchedulers())
                .subscribe(
                        suc -> {
                            // After a successful delete the view gets the emptied list, or null if
                            // no history was ever loaded.
                            if (suc) getMvpView().initHistory(historyArr);
                        },
                        throwable -> ToastUtil.showShort("清除历史记录失败"),
                        () -> {
                        }));
    }
}
