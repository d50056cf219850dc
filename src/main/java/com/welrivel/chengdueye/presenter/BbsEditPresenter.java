/*
 * Drives a forum post editor whose rows (title, text blocks, images, add and new-row placeholders)
 * live in a multi-type adapter built by BbsAdapterFactory. onCreatePresenter must run first: it
 * reads the forum id and starting text from the intent, builds the adapter and wires row callbacks
 * that swap placeholder rows or open the image picker or text editor. Results return through
 * onChoiceResult, which compresses and uploads images, and through onHtmlResult; both use the
 * position and mSimpleDraweeView fields set when a row was tapped. postBbs validates, confirms and
 * sends the title with the HTML from getHtml, and onPause hands the draft to the factory.
 */
package com.welrivel.chengdueye.presenter;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.BbsEditAdapter.AddItemDelagate;
import com.welrivel.chengdueye.adapter.BbsEditAdapter.BbsAdapterFactory;
import com.welrivel.chengdueye.adapter.BbsEditAdapter.BbsMultiItemTypeAdapter;
import com.welrivel.chengdueye.adapter.BbsEditAdapter.ContentItemDelagate;
import com.welrivel.chengdueye.adapter.BbsEditAdapter.NewItemDelagate;
import com.welrivel.chengdueye.adapter.BbsEditAdapter.TitleItemDelagate;
import com.welrivel.chengdueye.bean.BbsEditorData;
import com.welrivel.chengdueye.bean.EventFinishFormus;
import com.welrivel.chengdueye.bean.SendBbsData;
import com.welrivel.chengdueye.bean.UpdateImageBean;
import com.welrivel.chengdueye.callbacks.NewTextOrImageCilckListener;
import com.welrivel.chengdueye.callbacks.OnBBsEditDeleteClickListener;
import com.welrivel.chengdueye.chengduyan.ChengDuYanApi;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.model.INewChengDuYanModel;
import com.welrivel.chengdueye.model.impl.NewChengDuYanDataModel;
import com.welrivel.chengdueye.presenter.iview.BbsEditView;
import com.welrivel.chengdueye.utils.AccountUtils;
import com.welrivel.chengdueye.utils.FrescoUtils;
import com.welrivel.chengdueye.utils.LogUtils;
import com.welrivel.chengdueye.utils.PermissionsUtils;
import com.welrivel.chengdueye.utils.ProtocolUtils;
import com.welrivel.chengdueye.utils.ToastUtil;
import com.welrivel.chengdueye.utils.UMengStatUtils;
import com.welrivel.chengdueye.utils.rxjava.RxBus;
import com.welrivel.chengdueye.utils.rxjava.RxUtils;
import com.welrivel.chengdueye.views.BBsEditContentActivity;
import com.welrivel.chengdueye.views.BbsPreviewActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscription;

import top.zibin.luban.Luban;

public class BbsEditPresenter extends BasePresenter<BbsEditView> implements OnBBsEditDeleteClickListener {
    /**
     * Request code for the text editor started from a content row; the image picker is started
     * with 100 instead, so the two results can be told apart by code.
     */
    public static final int REQUEST_CODE = 101;
    /**
     * Intent extra keys read in onCreatePresenter: this one carries the forum id sent with the
     * post and passed to saveData, TextKey the starting text shown by the view.
     */
    public static final String FormusKey = "BbsEditActivity.key";
    public static final String TextKey = "BbsEditActivity.text";

    private BbsAdapterFactory mBbsAdapterFactory;
    private Context mContext;


    private BbsMultiItemTypeAdapter<BbsEditorData> mBbsMultiItemTypeAdapter;
    private AddItemDelagate mAddItemDelagate;
    private NewItemDelagate mNewItemDelagate;
    private ContentItemDelagate mContentItemDelagate;
    private TitleItemDelagate mTitleItemDelagate;

    private INewChengDuYanModel mModel = NewChengDuYanDataModel.getInstance();
    /**
     * Row list taken from the factory; postBbs reads index 0 as the title and index 1 as the first
     * content row, and position indexes into it.
     */
    List<BbsEditorData> bbsEditorDatas;
    private String fid;
    private String text;
    /**
     * Index of the last tapped content row; onHtmlResult and replace-mode showImages write back to
     * this row, so it must still point at the same row when the result arrives.
     */
    private int position;
    /**
     * Mode switch for image results: null means picked images are appended as new rows, non-null
     * means the tapped row's image is replaced and this view is redrawn.
     */
    private SimpleDraweeView mSimpleDraweeView;
    /**
     * Upload results for the batch in flight; cleared at the start of every updateImage and read
     * by showImages on completion.
     */
    private List<UpdateImageBean> mUpdateImageBeanList = new ArrayList<>();

    public void setContext(Context context) {
        mContext = context;
    }

    @Override
    public void onCreatePresenter() {
        fid = getMvpView().getIntent().getStringExtra(FormusKey);
        text = getMvpView().getIntent().getStringExtra(TextKey);
        getMvpView().setText(text);
        mBbsAdapterFactory = new BbsAdapterFactory(getMvpView().getContext());
        bbsEditorDatas = mBbsAdapterFactory.getBbsEditorDatas();
        mBbsMultiItemTypeAdapter = mBbsAdapterFactory.createAdapter();
        mAddItemDelagate = mBbsAdapterFactory.getAddItemDelagate();
        mNewItemDelagate = mBbsAdapterFactory.getNewItemDelagate();
        mContentItemDelagate = mBbsAdapterFactory.getContentItemDelagate();
        mTitleItemDelagate = mBbsAdapterFactory.getTitleItemDelagate();
        getMvpView().initList(mBbsMultiItemTypeAdapter);
        mContentItemDelagate.setOnBBsEditDeleteClickListener(this);
        mNewItemDelagate.setOnBBsEditDeleteClickListener(this);
        // Tapping the add row turns it into a new-row chooser: the add row at position is removed
        // and a TYPE_NEW row is appended.
        mAddItemDelagate.setEditAddClickListener((position) -> {
            mBbsMultiItemTypeAdapter.removeItem(position);
            mBbsMultiItemTypeAdapter.addItem(new BbsEditorData(false
                    , BbsEditorData.TYPE_NEW
                    , ""));

        });
        mNewItemDelagate.setNewTextOrImageCilckListener(new NewTextOrImageCilckListener() {
            @Override
            public void onTextClick(int pos) {
                // The empty text row is added before the chooser at pos is removed, so pos still
                // refers to the chooser when removeItem runs.
                mBbsMultiItemTypeAdapter.addItem(new BbsEditorData(false
                        , BbsEditorData.TYPE_RICH_TEXT
                        , ""));
                mBbsMultiItemTypeAdapter.removeItem(pos);

            }

            @Override
            public void onImageClick(int pos) {
                // Counts rows that already carry an uploaded image path, so that a post stays at
                // 30 images at most.
                int i = 0;
                List<BbsEditorData> bbsEditorDataList = mBbsMultiItemTypeAdapter.getData();
                for (BbsEditorData bbsEditorData : bbsEditorDataList) {
                    if (!TextUtils.isEmpty(bbsEditorData.getImagePath())) {
                        i++;
                    }
                }
                if (i >= 30) {
                    getMvpView().showSnackBar(new Throwable("一次最多只能发布30张图片哦"));
                    return;
                }
                // At most 6 per pick, fewer near the cap: with 27 images, 30 - 27 = 3 < 6, so the
                // picker allows 3.
                int MaxImageSzie = 6;
                if (30 - i < MaxImageSzie) {
                    MaxImageSzie = 30 - i;

                }
                // Clearing the view selects append mode for the coming picker result.
                mSimpleDraweeView = null;

                openChoice(MaxImageSzie);

            }
        });
        // Whenever a removed row is reported as TYPE_NEW, an add row is appended so the list keeps
        // a way to add content.
        mBbsMultiItemTypeAdapter.setItemRemoveListener((type) -> {
            if (type == BbsEditorData.TYPE_NEW) {
                mBbsMultiItemTypeAdapter.addItem(new BbsEditorData(false
                        , BbsEditorData.TYPE_ADD
                        , ""));
            }
        });
        mContentItemDelagate.setOnEditContentClick((pos, isText, simpleDraweeView) -> {
            // Remembered so that onHtmlResult or showImages can find this row when the started
            // activity returns.
            this.position = pos;
            if (isText) {
                Intent intent = new Intent(getMvpView().getContext(), BBsEditContentActivity.class);
                intent.putExtra("BBsEditContentActivity.key", bbsEditorDatas.get(pos).getHtml());
                getMvpView().startActivityForResult(intent, REQUEST_CODE);
            } else {
                // Keeping the tapped view switches to replace mode, and only one image may be
                // picked.
                mSimpleDraweeView = simpleDraweeView;
                openChoice(1);
            }
        });


    }

    /**
     * Asks for the camera permission through the view and, only when granted, configures the
     * shared ImagePicker singleton for multi-select without crop, with the camera tile shown and
     * the selection limited to MaxImageSize, then opens the picker grid with request code 100. A
     * denial shows a snackbar; errors from the permission stream are ignored.
     */
    public void openChoice(int MaxImageSize) {
        mCompositeSubscription.add(getMvpView()
                .checkPermission(R.string.camera_permission, Manifest.permission.CAMERA)
                .subscribe((aBoolean -> {
                    if (!aBoolean) {
                        try {
                            getMvpView().showSnackBar(new Exception("获取相机权限失败"));
                            throw new Exception("权限申请失败");

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        ImagePicker imagePicker = ImagePicker.getInstance();
                        imagePicker.setCrop(false);
                        imagePicker.setMultiMode(true);
                        imagePicker.setShowCamera(true);
                        imagePicker.setSaveRectangle(false);
                        imagePicker.setSelectLimit(MaxImageSize);
                        Intent intent = new Intent(getMvpView().getContext(), ImageGridActivity.class);
                        getMvpView().startActivityForResult(intent, 100);
                    }
                }), throwable -> {
                }));

    }

    @Override
    public void onDeleteClick(int pos) {
        LogUtils.d("pos=" + pos + "size=" + bbsEditorDatas.size());
        // Deletion is refused when the row is not last and the list has three rows or fewer: with
        // 3 rows, pos 1 shows the message, while with 4 rows pos 1 is removed; the last row is
        // always removed.
        if (pos != bbsEditorDatas.size() - 1 && bbsEditorDatas.size() <= 3) {
            getMvpView().showSnackBar(new Exception("发帖至少需要一条内容哦"));
        } else {
            mBbsMultiItemTypeAdapter.removeItem(pos);
        }
    }

    /**
     * Entry point for picker results; it starts the compress-and-upload pipeline.
     */
    public void onChoiceResult(ArrayList<ImageItem> images) {
        updateImage(images);

    }

    private void showImage(ImageItem imageItem, UpdateImageBean updateBean) {
        BbsEditorData bbsEditorData = new BbsEditorData(true
                , BbsEditorData.TYPE_RICH_TEXT
                , Uri.fromFile(new File(imageItem.path)).toString());
        bbsEditorData.setImagePath(updateBean.getPath());
        mBbsMultiItemTypeAdapter.addItem(bbsEditorData);

    }

    /**
     * Turns uploaded images into rows, pairing imageItems.get(i) with updateImageBeanList.get(i)
     * by index, so the upload list needs at least as many entries as images. A row's html holds
     * the local file URI for display, and its image path holds the uploaded path used in the post
     * HTML.
     */
    private void showImages(List<ImageItem> imageItems, List<UpdateImageBean> updateImageBeanList) {
        List<BbsEditorData> bbsEditorDataList = new ArrayList<>();
        for (int i = 0; i < imageItems.size(); i++) {
            ImageItem imageItem = imageItems.get(i);
            UpdateImageBean updateImageBean = updateImageBeanList.get(i);
            BbsEditorData bbsEditorData = new BbsEditorData(true
                    , BbsEditorData.TYPE_RICH_TEXT
                    , Uri.fromFile(new File(imageItem.path)).toString());
            // In replace mode the clicked view is redrawn at 1000x800, and the tapped row (position)
            // takes the new picture and its uploaded path.
            if (mSimpleDraweeView != null) {
                FrescoUtils.displayWithResize(1000, 800, Uri.parse(bbsEditorData.getHtml()), mSimpleDraweeView);
                bbsEditorDatas.get(position).setHtml(bbsEditorData.getHtml());
                bbsEditorDatas.get(position).setImagePath(updateImageBean.getPath());
            } else {
                bbsEditorData.setImagePath(updateImageBean.getPath());
                bbsEditorDataList.add(bbsEditorData);
            }
        }
        // Append mode adds all new rows at once, then removes the row at size - 1 - added: if
        // addAll appends to the list bbsEditorDatas refers to, 5 rows plus 2 images gives 7 - 1 -
        // 2 = 4, the row that was last before the append.
        if (mSimpleDraweeView == null) {
            mBbsMultiItemTypeAdapter.addAll(bbsEditorDataList);
            mBbsMultiItemTypeAdapter.removeItem(bbsEditorDatas.size() - 1 - bbsEditorDataList.size());
        }


    }

    /**
     * Compresses each picked file with Luban's third gear, uploads it as a multipart part named
     * file with an image/png type, and collects each response on the main thread. Rows are built
     * only on completion, so a failure anywhere shows the error and adds no rows.
     */
    private void updateImage(List<ImageItem> imageItems) {
        // Cleared here so that results from an earlier batch cannot be paired with this one.
        mUpdateImageBeanList.clear();
        Subscription subscription = Observable.from(imageItems)
                .flatMap((imageItem) -> Luban.get(getMvpView().getContext())
                        .load(new File(imageItem.path))
                        .putGear(Luban.THIRD_GEAR)
                        .asObservable())
                .flatMap((file -> {
                    RequestBody photoRequestBody = RequestBody.create(MediaType.parse("image/png"), file);
                    MultipartBody.Part photo = MultipartBody.Part.createFormData("file", "file.png", photoRequestBody);
                    return mModel.updateImage(photo);

                }))
                .compose(RxUtils.applyIOToMainThreadSchedulers())
                .subscribe((updateImageBean -> {
                            LogUtils.d("path=" + updateImageBean.getPath());
                            mUpdateImageBeanList.add(updateImageBean);

                        })
                        , (throwable -> {
                            getMvpView().showProgessDialog(false, null);
                            getMvpView().showSnackBar(throwable);

                        })
                        , () -> {
                            showImages(imageItems, mUpdateImageBeanList);
                            getMvpView().showProgessDialog(false, null);
                        });
        // The dialog is shown after subscribing so that its key listener can cancel this
        // subscription; a key event such as back unsubscribes and hides the dialog, and returning
        // false leaves the event unconsumed.
        getMvpView().showProgessDialog(true, "图片上传中", (dialog, keyCode, event) -> {
            subscription.unsubscribe();
            getMvpView().showProgessDialog(false, null, null);
            return false;
        });
        mCompositeSubscription.add(subscription);

    }

    public void onHtmlResult(String s) {
        LogUtils.d("pos=" + position);
        // Position is checked against the current size because rows may have been removed while
        // the editor was open.
        if (position < bbsEditorDatas.size()) {
            bbsEditorDatas.get(position).setHtml(s);
            mBbsMultiItemTypeAdapter.notifyItemChanged(position);

        }

    }

    /**
     * Builds the post body by concatenation: each rich-text row adds "<br>" and then either its
     * html or an img tag with the uploaded path. The title row and an image max-width style are
     * added only when isIncludTitle is true. Example: rows title "T", text "a" and an image with
     * path "p", with false, give "<br>a<br><img src=\"p\">".
     */
    private String getHtml(boolean isIncludTitle) {
        String html = "";
        for (int i = 0; i < bbsEditorDatas.size(); i++) {
            BbsEditorData bbsEditorData = bbsEditorDatas.get(i);
            if (bbsEditorData.getType() == BbsEditorData.TYPE_TITLE && isIncludTitle) {
                html += bbsEditorData.getHtml();
            }
            if (bbsEditorData.getType() == BbsEditorData.TYPE_RICH_TEXT) {
                if (!bbsEditorData.isImage) {
                    html += "<br>" + bbsEditorData.getHtml();

                } else {
                    html += "<br><img src=\"" + bbsEditorData.getImagePath() + "\">";
                }


            }
        }
        if (isIncludTitle) {
            html = "<style>img{max-width:100%}</style>" + html;
        }
        LogUtils.d(html);
        return html;
    }

    public void postBbs() {
        // Records the release event, then goes on only when AccountUtils.isNeedLogin returns
        // false.
        UMengStatUtils.onEvent("community_issue_release");

        if (!AccountUtils.isNeedLogin(getMvpView().getContext(), true)) {
            // Needs at least two rows: row 0 must have non-blank title text, and row 1 must have
            // text or an uploaded image path. Only the title is trimmed, so a row 1 holding spaces
            // passes.
            if (TextUtils.isEmpty(bbsEditorDatas.get(0).getHtml().trim())) {
                getMvpView().showSnackBar(new Throwable("请输入标题"));
            } else if (TextUtils.isEmpty(bbsEditorDatas.get(1).getHtml())
                    && TextUtils.isEmpty(bbsEditorDatas.get(1).getImagePath())) {
                getMvpView().showSnackBar(new Throwable("请输入类容"));
            } else {
                // Uses mContext, so setContext must have been called before posting; the post is
                // sent only on the positive button.
                PermissionsUtils.checkShowDialog(
                        mContext
                        , mContext.getString(R.string.are_sure_put)
                        , R.string.ok
                        , R.string.cancel
                        , ((dialog, which) -> {
                            switch (which) {
                                case DialogInterface.BUTTON_NEGATIVE:
                                    dialog.dismiss();
                                    break;
                                case DialogInterface.BUTTON_POSITIVE:
                                    postNews(bbsEditorDatas);
                                    dialog.dismiss();
                                    break;

                            }
                        }));


            }

        }


    }

    /**
     * Sends the forum id, row 0 as the subject and the body without title as three request parts
     * with no media type. On success it clears the adapter rows, opens the new thread by its
     * returned tid, posts EventFinishFormus on RxBus and finishes the activity. On failure it
     * hides the dialog and shows the error.
     */
    private void postNews(List<BbsEditorData> bbsEditorDatas) {
        LogUtils.d("名字=" + bbsEditorDatas.get(0).getHtml());
        LogUtils.d("内容=" + getHtml(false));
        Subscription s = mModel.postBbs(RequestBody.create(null, fid)
                , RequestBody.create(null, bbsEditorDatas.get(0).getHtml())
                , RequestBody.create(null, getHtml(false)))
                .compose(RxUtils.applyIOToMainThreadSchedulers())
                .subscribe((sendBbsData) -> {
                    ToastUtil.showShort("发送成功");
                    // Cleared before finish(), so the rows are already empty when the later
                    // onPause runs.
                    mBbsMultiItemTypeAdapter.getData().clear();
                    ProtocolUtils.goNext(getMvpView().getContext(), ChengDuYanApi.getThreadUrl(""+sendBbsData.getReturnData().getTid()));
                    RxBus.getDefault().post(new EventFinishFormus());
                    getMvpView().getActivity().finish();
                }, (throwable -> {
                    getMvpView().showProgessDialog(false, null);
                    getMvpView().showSnackBar(throwable);
                }));
        // As in updateImage, a key event while sending unsubscribes and hides the dialog.
        getMvpView().showProgessDialog(true, "发送中", (dialog, keyCode, event) -> {
            s.unsubscribe();
            getMvpView().showProgessDialog(false, "发送中", null);
            return false;
        });
        mCompositeSubscription.add(s);
    }

    public void onPreviewClick() {
        // Opens the preview with the body HTML and the trimmed title passed as separate extras.
        Intent intent = new Intent(getMvpView().getContext(), BbsPreviewActivity.class);
        intent.putExtra("BbsPreviewActivity.key", getHtml(false));
        intent.putExtra("BbsPreviewActivity.keytitle",bbsEditorDatas.get(0).getHtml().trim() );
        getMvpView().startActivity(intent);


    }

    public void onPause() {
        // The factory is null when onCreatePresenter has not run, so nothing is saved; otherwise
        // fid and the starting text are passed to saveData.
        if (mBbsAdapterFactory!=null) {
            mBbsAdapterFactory.saveData(fid, text);

        }
    }
}
