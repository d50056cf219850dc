/*
 * Drives a web-view screen with a reply panel. On creation it loads the device's JPEG and PNG
 * images and a list of look images, then serves the page's requests to reply, like, report, jump
 * to a floor and add a prize through the data models. Every subscription goes into
 * mCompositeSubscription, and each result reaches the IWebView view on the main thread via
 * RxUtils. Images for replies and picks are compressed with Luban, and results are matched to
 * entries through the shared counter. The look list is cached in Reservoir under KEY, so an empty
 * or failed fetch can fall back to the last good copy.
 */
package com.welrivel.chengdueye.presenter;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.anupcowkur.reservoir.Reservoir;
import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.bean.LookListBean;
import com.welrivel.chengdueye.bean.PanelImagesBean;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.model.INewChengDuYanModel;
import com.welrivel.chengdueye.model.impl.ChengDuYanDataModel;
import com.welrivel.chengdueye.model.impl.NewChengDuYanDataModel;
import com.welrivel.chengdueye.presenter.iview.IWebView;
import com.welrivel.chengdueye.utils.AccountUtils;
import com.welrivel.chengdueye.utils.ClickUtils;
import com.welrivel.chengdueye.utils.LogUtils;
import com.welrivel.chengdueye.utils.MatcherUtils;
import com.welrivel.chengdueye.utils.ToastUtil;
import com.welrivel.chengdueye.utils.rxjava.RxBus;
import com.welrivel.chengdueye.utils.rxjava.RxUtils;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;

import top.zibin.luban.Luban;

public class WebViewPresenter extends BasePresenter<IWebView> {
    /**
     * Reservoir cache key for the last non-empty LookListBean; onCreatePresenter both writes and
     * reads it.
     */
    private String KEY = "WebViewPresenter.key";

    private INewChengDuYanModel mModel;
    /**
     * Thread id and parent post id from the last clickSend; bbsLike also overwrites tid.
     */
    String tid;
    String pid;

    /**
     * Index into the list being compressed, shared by clickSend and cutDownImage. It moves on by
     * one per compressed file and is set back to zero before a batch and when the batch ends or
     * fails.
     */
    private int counter;

    public WebViewPresenter() {
        // The new-style model only serves getLook here; the other requests go through
        // ChengDuYanDataModel.getInstance().
        mModel = NewChengDuYanDataModel.getInstance();
    }

    @Override
    public void onCreatePresenter() {
        // Starts the gallery query before the look fetch, so both run at the same time.
        getImage();
        mCompositeSubscription.add(
                mModel.getLook()
                        .compose(RxUtils.applyIOToMainThreadSchedulers())
                        .subscribe(lookListBean -> {
                            // Only a non-empty list is shown and cached; an empty response falls
                            // back to the cached copy if one exists.
                            if (lookListBean != null && lookListBean.getData().size() > 0) {
                                getMvpView().showLookImage(lookListBean);
                                try {
                                    // A failed cache write is only printed, because the list has
                                    // already been shown.
                                    Reservoir.put(KEY, lookListBean);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    if (Reservoir.contains(KEY)) {
                                        getMvpView().showLookImage(Reservoir.get(KEY, LookListBean.class));
                                    }
                                } catch (IOException e) {
                                    Observable.error(e);
                                }
                            }
                        }, throwable -> {
                            // An IOException shows nothing; any other error tries the cached list
                            // instead.
                            if (!(throwable instanceof IOException)) {
                                try {
                                    if (Reservoir.contains(KEY)) {
                                        getMvpView().showLookImage(Reservoir.get(KEY, LookListBean.class));
                                    }
                                } catch (IOException ignored) {
                                }
                            }
                        })
        );

        // Every ListBean posted on RxBus appends its code to the end of the view's current text.
        mCompositeSubscription.add(
                RxBus.getDefault().toObserverable(LookListBean.DataBean.ListBean.class)
                        .subscribe(listBean -> getMvpView().setText(getMvpView().getText() + listBean.getCode()))
        );
    }

    public void clickSend(Map<String, String> params, String content) {
        getMvpView().showDialog(true);
        tid = params.get("tid");
        // Example: params {"tid":"12","pid":""} gives pid "0", and a missing pid does the same.
        pid = TextUtils.isEmpty(params.get("pid")) ? "0" : params.get("pid");
        Map<String, RequestBody> img_url = new HashMap<>();
        List<PanelImagesBean> selected = getMvpView().getSelectList();
        // The view returns null when the image panel never loaded. That counts as no images, so
        // the reply is still sent.
        final List<PanelImagesBean> list = selected != null ? selected : new ArrayList<>();
        // counter must start at zero because each compressed file is written back at
        // list.get(counter).
        counter = 0;
            mCompositeSubscription.add(
                    Observable.from(list)
                            .flatMap(imageItem -> {
                                File file = new File(imageItem.getPath());
                                return Luban.get(getMvpView().getContext()).load(file).putGear(Luban.THIRD_GEAR).asObservable();
                            })
                            .compose(RxUtils.applyIOToMainThreadSchedulers())
                            .subscribe(file -> {
                                // The compressed file replaces the path of the entry at counter,
                                // so by completion the list's paths name the compressed files.
                                list.get(counter).setPath(file.getPath());
                                counter++;
                                LogUtils.d(file.getPath());
                            }, throwable -> {
                                        counter = 0;
                                        ToastUtil.showShort("回复失败，请重试");
                                        LogUtils.e(throwable.getMessage(), "");
                                        getMvpView().showDialog(false);
                                    },
                                    () -> {
                                        counter = 0;
                                        for (int i = 0; i < list.size(); i++) {
                                            File file = new File(list.get(i).getPath());
                                            // The key carries a filename after the field name. For
                                            // a file named a.jpg the key is img_url[]";
                                            // filename="a.jpg.png, and the part is sent as
                                            // image/png. Two files with the same name share one
                                            // key, so the later one replaces the earlier.
                                            img_url.put("img_url[]\"; filename=\"" + file.getName() + ".png", RequestBody.create(MediaType.parse("image/png"), file));
                                        }

                                        mCompositeSubscription.add(
                                                ChengDuYanDataModel.getInstance()
                                                        .sendForumReply(RequestBody.create(null, tid),
                                                                RequestBody.create(null, content),
                                                                RequestBody.create(null, pid),
                                                                img_url)
                                                        .compose(RxUtils.applyIOToMainThreadSchedulers())
                                                        .subscribe(sendResult -> {
                                                            // On success the dialog closes, the view is told,
                                                            // and the page's comment script runs.
                                                            ToastUtil.showShort(sendResult.msg);
                                                            getMvpView().showDialog(false);
                                                            getMvpView().sendSuccess();
                                                            getMvpView().loadjsForComment();
                                                        }, throwable -> {
                                                            ToastUtil.showShort("回复失败，请重试");
                                                            LogUtils.e(throwable.getMessage(), "");
                                                            getMvpView().showDialog(false);
                                                        })
                                        );

                                    }

                            ));



    }

    /**
     * Asks the server which page the thread's floor is on. On failure it still jumps, to page 0,
     * so the view always gets a jump.
     */
    public void jumpFloor(Map<String, String> params) {
        String tid = params.get("tid");
        mCompositeSubscription.add(
                ChengDuYanDataModel.getInstance().
                        getFloorNum(tid)
                        .compose(RxUtils.applyIOToMainThreadSchedulers())
                        .subscribe(floorNum -> getMvpView().jumpFloor(floorNum.data.page), throwable -> {
                            ToastUtil.showShort("楼层数获取失败");
                            LogUtils.e(throwable.getMessage(), "");
                            getMvpView().jumpFloor(0);
                        }));
    }

    /**
     * typeid is passed through unchanged with the thread id; only a toast tells the user the
     * outcome.
     */
    public void report(Map<String, String> params, int typeid) {
        String tid = params.get("tid");
        mCompositeSubscription.add(
                ChengDuYanDataModel.getInstance().
                        report(tid,typeid)
                        .compose(RxUtils.applyIOToMainThreadSchedulers())
                        .subscribe(result -> ToastUtil.showShort(result.message), throwable -> {
                            ToastUtil.showShort("举报失败，请重试");
                            LogUtils.e(throwable.getMessage(), "");
                        }));
    }

    /**
     * The view reloads whether the prize request succeeds or fails.
     */
    public void prizeAdd(String scid) {
        mCompositeSubscription.add(
                ChengDuYanDataModel.getInstance().
                        prizeAdd(scid)
                        .compose(RxUtils.applyIOToMainThreadSchedulers())
                        .subscribe(result -> {
                            getMvpView().reload();
                        }, throwable -> {
                            getMvpView().reload();
                            LogUtils.e(throwable.getMessage(), "");
                        }));
    }

    /**
     * Cold observable that reads the media store each time it is subscribed and emits one list of
     * every matching image, then completes.
     */
    private Observable<List<PanelImagesBean>> getImageObservable() {
        return Observable.create((Observable.OnSubscribe<List<PanelImagesBean>>) subscriber -> {
            List<PanelImagesBean> list = new ArrayList<>();

            Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            ContentResolver mContentResolver = getMvpView().getContentResolver();
            // Queries only JPEG and PNG rows, ordered by DATE_MODIFIED with no DESC, so the oldest
            // come first.
            Cursor mCursor = mContentResolver.query(mImageUri, null,
                    MediaStore.Images.Media.MIME_TYPE + "=? or "
                            + MediaStore.Images.Media.MIME_TYPE + "=?",
                    new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED);

            // A null cursor ends the stream with an error; getImage swallows it, so no list is
            // shown.
            if (mCursor == null) {
                subscriber.onError(new Exception("cursor is null"));
                return;
            }
            while (mCursor.moveToNext()) {

                // The DATA column holds the file path, and every image starts unselected.
                String path = mCursor.getString(mCursor
                        .getColumnIndex(MediaStore.Images.Media.DATA));
                list.add(new PanelImagesBean(path, false));

            }
            subscriber.onNext(list);
            subscriber.onCompleted();
            // The cursor is closed only after the list has been emitted and the stream completed.
            mCursor.close();
        });
    }

    public void getImage() {
        // The panel list arrives on the main thread; an error is ignored and leaves the view as it
        // was.
        mCompositeSubscription.add(
                getImageObservable()
                        .onBackpressureBuffer(1000)
                        .compose(RxUtils.applyIOToMainThreadSchedulers())
                        .subscribe(panelImagesBeen -> getMvpView().showImageList(panelImagesBeen), throwable -> {

                        }));
    }

    public void bbsLike(Map<String, String> params) {
        tid = params.get("tid");
        // An empty tid, a fast repeat click or a missing login stops the like before any request
        // is made.
        if (TextUtils.isEmpty(tid) || ClickUtils.isFastClick() || AccountUtils.isNeedLogin(getMvpView().getContext(), true)) {
            return;
        }

        mCompositeSubscription.add(
                ChengDuYanDataModel.getInstance()
                        .bbsLike(tid)
                        .compose(RxUtils.applyIOToMainThreadSchedulers())
                        .subscribe(bbsLike -> {
                            // Error 1 shows the server's message. Error 0 runs the page's like
                            // script and then a toast. Any other value does nothing.
                            if (bbsLike.getError() == 1) {
                                ToastUtil.showShort(bbsLike.getStr());
                            } else if (bbsLike.getError() == 0) {
                                getMvpView().loadjsForLike();
                                ToastUtil.showShort("点赞成功");
                            }

                        }, throwable -> {
                            ToastUtil.showShort("点赞失败请重试");
                        }));
    }

    public void openChoice() {
        // The image grid opens with request code 100 only once the CAMERA permission is granted. A
        // refusal shows a long toast and prints an exception that is thrown and caught on the
        // spot.
        mCompositeSubscription.add(
                getMvpView().checkPermission(R.string.camera_permission, Manifest.permission.CAMERA)
                        .subscribe(aBoolean -> {
                                    if (aBoolean) {
                                        Intent intent = new Intent(getMvpView().getContext(), ImageGridActivity.class);
                                        getMvpView().startActivityForResult(intent, 100);
                                    } else {
                                        try {
                                            ToastUtil.showLong("获取相机权限失败");
                                            throw new Exception("权限申请失败");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }, throwable -> {
                                }
                        ));
    }

    public void cutDownImage(ArrayList<ImageItem> images) {
        // The key listener returns false, so key events, back included, are not consumed while the
        // dialog is up.
        getMvpView().showProgessDialog(true, "请稍后..", (dialog, keyCode, event) -> false);
        // Reset so the first compressed file lines up with images.get(0).
        counter = 0;
        mCompositeSubscription.add(
                Observable.from(images)
                        .flatMap(imageItem -> {
                            File file = new File(imageItem.path);
                            return Luban.get(getMvpView().getContext()).load(file).putGear(Luban.THIRD_GEAR).asObservable();
                        })
                        .compose(RxUtils.applyIOToMainThreadSchedulers())
                        .subscribe(file -> {
                                    // Below Lollipop the picked item's path becomes the compressed
                                    // file's path. On Lollipop and later the original paths stay,
                                    // and the compressed path is only logged.
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                                        images.get(counter).path = file.getPath();
                                    }
                                    counter++;
                                    LogUtils.d(file.getPath());
                                },
                                throwable -> {
                                    getMvpView().showProgessDialog(false, "请稍后..", null);
                                    ToastUtil.showShort("图片压缩失败");
                                    getMvpView().showWithSelect(images);
                                    counter = 0;
                                },
                                () -> {
                                    // The view gets the same list object, with paths changed only
                                    // where the SDK check above applied.
                                    getMvpView().showWithSelect(images);
                                    getMvpView().showProgessDialog(false, "请稍后..", null);
                                    counter = 0;
                                }));
    }

    /**
     * Passes the old text, new text and cursor end to MatcherUtils.checkLookLocation and puts the
     * result back in the view.
     */
    public void backspace(String old, String s, int selectionEnd) {
        getMvpView().setText(MatcherUtils.checkLookLocation(old, s, selectionEnd));
    }

    public void checkIsShowSendLayout() {
        // Waits 150 ms, then asks the view on the main thread to check whether the send layout
        // should show.
        mCompositeSubscription.add(
                Observable.timer(150, TimeUnit.MILLISECONDS)
                        .compose(RxUtils.applyIOToMainThreadSchedulers())
                        .subscribe(aLong -> {
                            getMvpView().checkIsShowSendLayout();
                        })
        );
    }
}
