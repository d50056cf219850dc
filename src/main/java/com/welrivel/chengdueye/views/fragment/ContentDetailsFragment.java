/*
 * Shows one content item, either an article or a video, with its comment list and up to three
 * related items, and relays user actions to a ContentDetailsPresenter. The presenter is created in
 * initData and later calls back into either showContentList, which builds a header, a
 * ScrollWebView and the comments, or showVideoList, which starts the player and builds a video
 * header above the comments. After that first build, the presenter reports changes through
 * sendSuccess, updateCommentList, deleteList, addNextPage, contentIsLike and videoIsDislike. Those
 * calls act on the adapter, header views and like counters saved in fields by whichever show
 * method ran last.
 */
package com.welrivel.chengdueye.views.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.ContentDetailAdapter;
import com.welrivel.chengdueye.bean.ContentDetailsData;
import com.welrivel.chengdueye.callbacks.ContentDetailsLikeorDeleteListener;
import com.welrivel.chengdueye.core.BaseContentFragment;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.presenter.ContentDetailsPresenter;
import com.welrivel.chengdueye.presenter.iview.ContentDetailsView;
import com.welrivel.chengdueye.utils.FrescoUtils;
import com.welrivel.chengdueye.utils.NetworkUtils;
import com.welrivel.chengdueye.utils.ParamUtils;
import com.welrivel.chengdueye.utils.ProtocolUtils;
import com.welrivel.chengdueye.utils.UMengStatUtils;
import com.welrivel.chengdueye.views.CommentWithContentActivity;
import com.welrivel.chengdueye.views.ImagesActivity;
import com.welrivel.chengdueye.widget.ScrollWebview.ScrollWebView;
import com.welrivel.chengdueye.widget.ScrollWebview.WebScrollLayout;
import com.welrivel.chengdueye.widget.ScrollWebview.WebViewAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.zhy.android.percent.support.PercentLinearLayout;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.HashMap;
import java.util.Map;

 /**
  * Implements ContentDetailsView so the presenter can drive the screen, and the MVP base class
  * gets this view and mPresenter through getMvpView and getPresenter.
  */
 public class ContentDetailsFragment extends BaseContentFragment implements ContentDetailsView {
     /**
      * Bundle keys under which newInstance stores the id, nid and type arguments.
      */
     public static final String KEY_ID = "ContentDetailsFragment.keyid";
     public static final String KEY_NID = "ContentDetailsFragment.keytnid";
     public static final String KEY_TYPE = "ContentDetailsFragment.keytype";
     /**
      * ButterKnife fills these from the fragment layout, and initViews and both show methods use
      * them assuming they are bound.
      */
     @BindView(R.id.recyclerView)
     RecyclerView mRecyclerView;
     @BindView(R.id.webScrollLayout)
     WebScrollLayout mWebScrollLayout;
     @BindView(R.id.toolbar)
     Toolbar mToolbar;
     /**
      * Appended to the WebView's default user agent in initWebViewSettings.
      */
     @BindString(R.string.str_UserAgent)
     String str_UserAgent;
     @BindView(R.id.layout_container)
     LinearLayout mLayoutContainer;
     @BindView(R.id.text_title)
     TextView mTextTitle;
     @BindView(R.id.custom_videoplayer_standard)
     JCVideoPlayerStandard mCustomVideoplayerStandard;
     /**
      * Created once in initViews and set on the RecyclerView again by each show method.
      */
     private LinearLayoutManager mLinearLayoutManager;
     private ContentDetailsPresenter mPresenter;
     private ScrollWebView scrollWebView;
     /**
      * Set only by showVideoList, before it calls showVideoView, which reads the title and image
      * list from it.
      */
     private ContentDetailsData mContentDetailsData;
     /**
      * The inner comment adapter. The RecyclerView itself holds a wrapper around it, so row
      * positions seen by the RecyclerView include the header rows.
      */
     private ContentDetailAdapter adapter;
     /**
      * These like and dislike views point at whichever header was built last, so contentIsLike and
      * videoIsDislike update that header.
      */
     private ImageView mContentImageLike;
     private TextView mContentTextLike;
     private ImageView mVideoImageDislike;
     private TextView mVideoTextDislike;
     /**
      * Local like and dislike counters, seeded from the server counts when a header is built and
      * then moved by one per toggle, never re-read from the data.
      */
     private int count = 0;
     private int disLikeCount = 0;

     @Override
     protected int getLayoutId() {
         return R.layout.fragment_content_details;
     }

     @Override
     protected MvpView getMvpView() {
         return this;
     }

     @Override
     protected BasePresenter getPresenter() {
         return mPresenter;
     }

     @Override
     protected void initViews(View self, Bundle savedInstanceState) {
         // Lets the toolbar, installed as the support action bar below, take part in the options
         // menu.
         setHasOptionsMenu(true);
         // Blank title so the toolbar shows no text beside the up arrow.
         mToolbar.setTitle("");
         ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
         ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
         // Hidden until showVideoView makes it visible, so article pages never show the player.
         mCustomVideoplayerStandard.setVisibility(View.GONE);
         // The show methods set this on the RecyclerView, so initViews must have run before the
         // presenter delivers data.
         mLinearLayoutManager = new LinearLayoutManager(getContext());
     }

     @Override
     protected void initListeners() {
         // The up arrow closes the screen through the base class's finish.
         mToolbar.setNavigationOnClickListener(v -> finish());
     }

     @Override
     protected void initData() {
         // mPresenter is null until this runs, so getPresenter and every forwarding method below
         // depend on initData having been called.
         mPresenter = new ContentDetailsPresenter();
     }

     /**
      * The view-interface callbacks below only forward to the presenter, which does the network
      * work and calls back with results.
      */
     @Override
     public void sendComment(String content) {
         mPresenter.sendComment(content);
     }

     @Override
     public void like() {
         mPresenter.imageLikeClick();
     }

     @Override
     public void share() {
         mPresenter.onShareClick();
     }

     @Override
     public void commentImage() {
         mPresenter.OnCommentClick();
     }

     @Override
     public void reLoad() {
         mPresenter.load();
     }

     @Override
     public void commentEditClick() {
         // Only records a statistics event; nothing is sent to the presenter.
         UMengStatUtils.onEvent("home_detail_write_comment");
     }

     @Override
     public void showSnackbar(String msg) {
         // Anchored to mLayoutContainer so the snackbar shows inside this fragment's layout.
         Snackbar.make(mLayoutContainer, msg, Snackbar.LENGTH_SHORT).show();
     }

     @Override
     public void showSnackbarWithAction(String msg, String actionMsg, View.OnClickListener listener) {
         Snackbar.make(mLayoutContainer, msg, Snackbar.LENGTH_SHORT).setAction(actionMsg, listener).show();
     }

     /**
      * Builds the article screen: a comment adapter, a header with the like control and up to
      * three related articles, and a ScrollWebView loading url. The header-wrapped comments and
      * the web view are joined in a WebViewAdapter attached to mWebScrollLayout, and reaching the
      * bottom asks the presenter for more comments.
      */
     @Override
     public void showContentList(ContentDetailsData contentDetailsData, String url) {
         mRecyclerView.setLayoutManager(mLinearLayoutManager);
         adapter = new ContentDetailAdapter(getContext(), contentDetailsData.newInfo.comment.list);
         // Like and delete taps hand the position and comment to the presenter and log an event,
         // and the presenter later reports the result through updateCommentList or deleteList.
         adapter.setContentDetailsLikeorDeleteListener(new ContentDetailsLikeorDeleteListener() {
             @Override
             public void onLikeClick(int position, ContentDetailsData.NewInfoBean.CommentBean.ListBean listBean) {
                 mPresenter.onItemLikeClick(position, listBean);
                 UMengStatUtils.onEvent("home_detail_list_praise");
             }

             @Override
             public void onDelete(int position, ContentDetailsData.NewInfoBean.CommentBean.ListBean listBean) {
                 mPresenter.onDeleteClick(position, listBean);
                 UMengStatUtils.onEvent("home_detail_list_delete");
             }
         });
         // A long click returns false so it is not consumed, while a normal click goes to the
         // presenter.
         adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
             @Override
             public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                 mPresenter.onListItemClick(position);
                 UMengStatUtils.onEvent("home_detail_list_detail");
             }

             @Override
             public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                 return false;
             }
         });
         // Inflated without a parent, so the header root's layout parameters come from the
         // RecyclerView when it is added, not from this layout.
         View viewHeader = LayoutInflater.from(getContext()).inflate(R.layout.content_details_header, null);
         // The like views are kept in fields for contentIsLike and setCountLike (showVideoList sets
         // them to the video header's).
         mContentImageLike = (ImageView) viewHeader.findViewById(R.id.content_title_like);
         mContentTextLike = (TextView) viewHeader.findViewById(R.id.content_info_like);
         // Only an isLike value of 1 counts as liked. For example, isLike 1 with likeCount 12
         // shows the liked icon and "12", while 0 or any other value shows the plain icon.
         count = 0;
         boolean isLike;
         if (contentDetailsData.newInfo.isLike == 1) {
             isLike = true;
         } else {
             isLike = false;
         }
         count = contentDetailsData.newInfo.likeCount;

         // The tap only asks the presenter. The icon and number change when the presenter calls
         // contentIsLike back.
         mContentImageLike.setOnClickListener(v -> {
             mPresenter.imageLikeClick();
         });
         // Shows the starting state without moving count, unlike contentIsLike, which adds or
         // subtracts one.
         setCountLike(isLike);
         LinearLayout title1 = (LinearLayout) viewHeader.findViewById(R.id.details_title_layout);
         LinearLayout title2 = (LinearLayout) viewHeader.findViewById(R.id.details_title_layout2);
         TextView tvContent = (TextView) viewHeader.findViewById(R.id.video_news_content);
         TextView tvFrom = (TextView) viewHeader.findViewById(R.id.video_news_from);
         TextView tvPlayNum = (TextView) viewHeader.findViewById(R.id.video_news_play_times);
         TextView tvTime = (TextView) viewHeader.findViewById(R.id.content_news_time);
         PercentLinearLayout linearLayout = (PercentLinearLayout) viewHeader.findViewById(R.id.news_layout);
         TextView tvContent2 = (TextView) viewHeader.findViewById(R.id.video_news_content2);
         TextView tvFrom2 = (TextView) viewHeader.findViewById(R.id.video_news_from2);
         TextView tvPlayNum2 = (TextView) viewHeader.findViewById(R.id.video_news_play_times2);
         TextView tvTime2 = (TextView) viewHeader.findViewById(R.id.content_news_time2);
         PercentLinearLayout linearLayout2 = (PercentLinearLayout) viewHeader.findViewById(R.id.news_layout2);
         TextView tvContent3 = (TextView) viewHeader.findViewById(R.id.video_news_content3);
         TextView tvFrom3 = (TextView) viewHeader.findViewById(R.id.video_news_from3);
         TextView tvPlayNum3 = (TextView) viewHeader.findViewById(R.id.video_news_play_times3);
         TextView tvTime3 = (TextView) viewHeader.findViewById(R.id.content_news_time3);
         PercentLinearLayout linearLayout3 = (PercentLinearLayout) viewHeader.findViewById(R.id.news_layout3);

         ImageView imageView = (ImageView) viewHeader.findViewById(R.id.video_view_image);
         TextView textView = (TextView) viewHeader.findViewById(R.id.video_view_name);
         ImageView imageView2 = (ImageView) viewHeader.findViewById(R.id.video_view_image2);
         TextView textView2 = (TextView) viewHeader.findViewById(R.id.video_view_name2);
         // All three related slots start hidden, and the loop below reveals one per available
         // item.
         linearLayout.setVisibility(View.GONE);
         linearLayout2.setVisibility(View.GONE);
         linearLayout3.setVisibility(View.GONE);
         // An empty comment list hides the comments title bar; otherwise its icon and text are
         // filled in.
         if (contentDetailsData.newInfo.comment.list.size() != 0) {
             imageView2.setImageResource(R.mipmap.video_title_image_2);
             textView2.setText(getResources().getString(R.string.comments));

         } else {
             title2.setVisibility(View.GONE);
         }
         if (contentDetailsData.newInfo.newsList.size() != 0) {
             imageView.setImageResource(R.mipmap.video_title_image_1);
             textView.setText(getResources().getString(R.string.related));
             // Runs for slots 0 to 2, but the size check skips missing items. With two related
             // items, slots one and two show and the third stays hidden, and items past the third
             // are never shown.
             for (int i = 0; i < 3; i++) {
                 if (i < contentDetailsData.newInfo.newsList.size()) {
                     if (i == 0) {
                         ContentDetailsData.NewInfoBean.NewsListBean newsList;
                         newsList = contentDetailsData.newInfo.newsList.get(i);
                         tvContent.setText(newsList.title);
                         tvFrom.setText(newsList.come_from);
                         // Appends a fixed suffix to the comment count.
                         tvPlayNum.setText(newsList.comment_num + "评");
                         tvTime.setText(newsList.add_time);
                         // Each branch captures its own newsList, so a slot's click opens the item
                         // shown in it. Only this first slot also logs an event with the title.
                         linearLayout.setOnClickListener(v -> {
                             // false marks the item as an article when opening the next screen.
                             startNextNews(false, newsList.nid);
                             String id = "home_detail_other_news";
                             Map<String, String> eventMap = new HashMap<>();
                             eventMap.put("title", newsList.title);
                             UMengStatUtils.onEventWithData(id, eventMap);
                         });
                         linearLayout.setVisibility(View.VISIBLE);
                     }
                     if (i == 1) {
                         ContentDetailsData.NewInfoBean.NewsListBean newsList;
                         newsList = contentDetailsData.newInfo.newsList.get(i);
                         tvContent2.setText(newsList.title);
                         tvFrom2.setText(newsList.come_from);
                         tvPlayNum2.setText(newsList.comment_num + "评");
                         tvTime2.setText(newsList.add_time);
                         linearLayout2.setOnClickListener(v -> {
                             startNextNews(false, newsList.nid);
                         });
                         linearLayout2.setVisibility(View.VISIBLE);
                     }
                     if (i == 2) {
                         ContentDetailsData.NewInfoBean.NewsListBean newsList;
                         newsList = contentDetailsData.newInfo.newsList.get(i);
                         tvContent3.setText(newsList.title);
                         tvFrom3.setText(newsList.come_from);
                         tvPlayNum3.setText(newsList.comment_num + "评");
                         tvTime3.setText(newsList.add_time);
                         linearLayout3.setOnClickListener(v -> {
                             startNextNews(false, newsList.nid);
                         });
                         linearLayout3.setVisibility(View.VISIBLE);
                     }
                 }
             }
         } else {
             title1.setVisibility(View.GONE);
         }
         // The header goes above the comment rows. That wrapper is then combined with the web
         // view, so positions given to notify calls refer to the outer adapter rather than the
         // comment list.
         HeaderAndFooterWrapper headerAndFooterWrapper = new HeaderAndFooterWrapper(adapter);
         headerAndFooterWrapper.addHeaderView(viewHeader);
         // A new web view is built for each call, with its settings applied before the client is
         // set and before loadUrl, so the first load already uses them.
         scrollWebView = new ScrollWebView(getContext());
         initWebViewSettings();
         // Both this listener and onPageFinished call onWebViewLoadFinished, so the presenter can
         // receive it from either path.
         scrollWebView.setWebViewLoadListener(() -> {
             mPresenter.onWebViewLoadFinished();
         });
         scrollWebView.setWebViewClient(new WebViewClient() {
             @Override
             public void onPageFinished(WebView view, String url) {
                 super.onPageFinished(view, url);
                 mPresenter.onWebViewLoadFinished();
             }

             @Override
             public boolean shouldOverrideUrlLoading(WebView view, String url) {
                 boolean shouldOverride = false;
                 if (url.startsWith("lookbigimage://")) {
                     // Without a context, shouldOverride stays false and the WebView handles the
                     // link itself.
                     if (view.getContext() != null) {
                         String[] imgDatas = url.replace("lookbigimage://imgurl=", "").split(",");
                         String tagStr = "&data-id=";
                         String lastImgUrl = imgDatas[imgDatas.length - 1];
                         Integer clickPos = 0;
                         // If the index cannot be parsed, clickPos keeps 0 and the viewer opens at
                         // the first image.
                         try {
                             clickPos = Integer.parseInt(lastImgUrl.substring(lastImgUrl.lastIndexOf(tagStr) + tagStr.length()));
                         } catch (Exception e) {
                         }
                         imgDatas[imgDatas.length - 1] = lastImgUrl.substring(0, lastImgUrl.lastIndexOf(tagStr));
                         String[] imgs = new String[imgDatas.length];
                         for (int i = 0; i < imgDatas.length; i++) {
                             imgs[i] = ParamUtils.decode(imgDatas[i]);
                         }
                         ImagesActivity.showImages(view.getContext(), imgs, clickPos != null ? clickPos : 0);
                         shouldOverride = true;
                     }
                 } else {
                     // Other URLs go to ProtocolUtils.goNext. Its true result stops the WebView
                     // from navigating, and false lets the page load the URL normally.
                     shouldOverride =  ProtocolUtils.goNext(view.getContext(), url);
                 }
                 return shouldOverride;
             }
         });
         // Loaded after the client is installed, so links on this page pass through
         // shouldOverrideUrlLoading.
         scrollWebView.loadUrl(url);
         // The combined adapter is attached to mWebScrollLayout before being set on the
         // RecyclerView, linking web view scrolling with the list.
         WebViewAdapter webViewAdapter = new WebViewAdapter(headerAndFooterWrapper, scrollWebView);
         webViewAdapter.attachLayout(mWebScrollLayout);
         mRecyclerView.setAdapter(webViewAdapter);
         // Reaching the bottom asks the presenter for the next comment page, which it reports back
         // through addNextPage.
         mWebScrollLayout.setRecyclerviewScrollBottomListener(() -> {
             mPresenter.loadNext();
         });
     }

     /**
      * Builds the video screen: it starts the player, then sets a plain header-wrapped comment
      * adapter. There is no web view and no bottom-scroll listener on this path, so loadNext is
      * not requested from here.
      */
     @Override
     public void showVideoList(ContentDetailsData contentDetailsData) {
         // Must be stored before showVideoView, which reads the title and image list from this
         // field.
         mContentDetailsData = contentDetailsData;
         // The first image is passed only when img_url has entries. showVideoView loads no
         // thumbnail otherwise.
         showVideoView(contentDetailsData.newInfo.video_url,
                 contentDetailsData.newInfo.img_url != null && contentDetailsData.newInfo.img_url.size() > 0
                         ? contentDetailsData.newInfo.img_url.get(0) : null);
         mRecyclerView.setLayoutManager(mLinearLayoutManager);
         adapter = new ContentDetailAdapter(getContext(), contentDetailsData.newInfo.comment.list);
         adapter.setContentDetailsLikeorDeleteListener(new ContentDetailsLikeorDeleteListener() {
             @Override
             public void onLikeClick(int position, ContentDetailsData.NewInfoBean.CommentBean.ListBean listBean) {
                 mPresenter.onItemLikeClick(position, listBean);
                 // On the video path only the like tap logs an event; delete and item clicks send
                 // no statistics.
                 UMengStatUtils.onEvent("home_detail_video_praise");
             }

             @Override
             public void onDelete(int position, ContentDetailsData.NewInfoBean.CommentBean.ListBean listBean) {
                 mPresenter.onDeleteClick(position, listBean);
             }
         });
         adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
             @Override
             public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                 mPresenter.onListItemClick(position);
             }

             @Override
             public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                 return false;
             }
         });
         // Uses a different header layout from the article path, one that also holds a dislike
         // control and an image for each related item.
         View viewHeader = LayoutInflater.from(getContext()).inflate(R.layout.content_vedio_header, null);
         TextView tvTitle = (TextView) viewHeader.findViewById(R.id.video_info_name);
         TextView tv_From = (TextView) viewHeader.findViewById(R.id.video_info_from);
         TextView tvTime = (TextView) viewHeader.findViewById(R.id.video_info_time);
         TextView tvPlay_Num = (TextView) viewHeader.findViewById(R.id.video_info_play_num);
         TextView tvLike = (TextView) viewHeader.findViewById(R.id.video_info_like);
         TextView tvDislike = (TextView) viewHeader.findViewById(R.id.video_info_dislike);
         ImageView imagekLike = (ImageView) viewHeader.findViewById(R.id.video_title_like);
         ImageView imageDislike = (ImageView) viewHeader.findViewById(R.id.video_title_dislike);
         // Kept in fields so videoIsDislike and contentIsLike can update the header after it is
         // built.
         mVideoImageDislike = imageDislike;
         mVideoTextDislike = tvDislike;
         mContentImageLike = imagekLike;
         mContentTextLike = tvLike;
         LinearLayout title1 = (LinearLayout) viewHeader.findViewById(R.id.details_title_layout);
         LinearLayout title2 = (LinearLayout) viewHeader.findViewById(R.id.details_title_layout2);
         ImageView imageView = (ImageView) viewHeader.findViewById(R.id.video_view_image);
         TextView textView = (TextView) viewHeader.findViewById(R.id.video_view_name);
         ImageView imageView2 = (ImageView) viewHeader.findViewById(R.id.video_view_image2);
         TextView textView2 = (TextView) viewHeader.findViewById(R.id.video_view_name2);
         TextView tvContent = (TextView) viewHeader.findViewById(R.id.video_news_content);
         TextView tvFrom = (TextView) viewHeader.findViewById(R.id.video_news_from);
         TextView tvPlayNum = (TextView) viewHeader.findViewById(R.id.video_news_play_times);
         SimpleDraweeView image = (SimpleDraweeView) viewHeader.findViewById(R.id.video_news_image);
         LinearLayout linearLayout = (LinearLayout) viewHeader.findViewById(R.id.news_layout);
         TextView tvContent2 = (TextView) viewHeader.findViewById(R.id.video_news_content2);
         TextView tvFrom2 = (TextView) viewHeader.findViewById(R.id.video_news_from2);
         TextView tvPlayNum2 = (TextView) viewHeader.findViewById(R.id.video_news_play_times2);
         SimpleDraweeView image2 = (SimpleDraweeView) viewHeader.findViewById(R.id.video_news_image2);
         LinearLayout linearLayout2 = (LinearLayout) viewHeader.findViewById(R.id.news_layout2);
         TextView tvContent3 = (TextView) viewHeader.findViewById(R.id.video_news_content3);
         TextView tvFrom3 = (TextView) viewHeader.findViewById(R.id.video_news_from3);
         TextView tvPlayNum3 = (TextView) viewHeader.findViewById(R.id.video_news_play_times3);
         SimpleDraweeView image3 = (SimpleDraweeView) viewHeader.findViewById(R.id.video_news_image3);
         LinearLayout linearLayout3 = (LinearLayout) viewHeader.findViewById(R.id.news_layout3);
         // The video header hides the related-news slots, and the loop below shows one slot per
         // available item.
         linearLayout.setVisibility(View.GONE);
         linearLayout2.setVisibility(View.GONE);
         linearLayout3.setVisibility(View.GONE);
         // Fills the title, source, time and play count. The play count gets a fixed suffix.
         tvTitle.setText(contentDetailsData.newInfo.title);
         tv_From.setText(contentDetailsData.newInfo.come_from);
         tvDislike.setText(contentDetailsData.newInfo.dislikeCount + "");
         tvLike.setText(contentDetailsData.newInfo.likeCount + "");
         tvTime.setText(contentDetailsData.newInfo.add_time);
         tvPlay_Num.setText(contentDetailsData.newInfo.views + "次播放");
         // Both counters restart from the server values. For example, likeCount 5 and dislikeCount
         // 2 show "5" and "2", and each later toggle moves them by one.
         count = 0;
         disLikeCount = 0;
         count = contentDetailsData.newInfo.likeCount;
         disLikeCount = contentDetailsData.newInfo.dislikeCount;
         // Here only 0 shows the plain icon, so any nonzero isLike shows the liked state.
         if (contentDetailsData.newInfo.isLike == 0) {
             imagekLike.setImageResource(R.mipmap.like);
             tvLike.setTextColor(getResources().getColor(R.color.text_primary_dark));
         } else {
             imagekLike.setImageResource(R.mipmap.liked);
             tvLike.setTextColor(getResources().getColor(R.color.theme_color_primary));
         }
         tvLike.setText(count + "");
         // As on the article path, the icon and number change only when the presenter calls
         // contentIsLike.
         imagekLike.setOnClickListener(v -> {
             mPresenter.imageLikeClick();
             UMengStatUtils.onEvent("home_detail_web_bottom_praise");
         });
         if (contentDetailsData.newInfo.isDislike == 0) {
             imageDislike.setImageResource(R.mipmap.dislike);
             tvDislike.setTextColor(getResources().getColor(R.color.text_primary_dark));
         } else {
             imageDislike.setImageResource(R.mipmap.disliked);
             tvDislike.setTextColor(getResources().getColor(R.color.theme_color_primary));
         }
         tvDislike.setText(disLikeCount + "");
         // The dislike view updates at once before the presenter is told. The listener always
         // passes true, so each tap adds one: a count of 2 becomes 3 on the first tap.
         imageDislike.setOnClickListener(v -> {
             videoIsDislike(true);
             mPresenter.imageDisLikeClick();
         });
         // Same rule as the article header: no comments means the comments title bar is hidden.
         if (contentDetailsData.newInfo.comment.list.size() != 0) {
             imageView2.setImageResource(R.mipmap.video_title_image_2);
             textView2.setText(getResources().getString(R.string.comments));

         } else {
             title2.setVisibility(View.GONE);
         }
         if (contentDetailsData.newInfo.newsList.size() != 0) {
             imageView.setImageResource(R.mipmap.video_title_image_1);
             textView.setText(getResources().getString(R.string.related));
             // Same three-slot fill as the article header, plus a thumbnail per item. Clicks open
             // the next item as a video.
             for (int i = 0; i < 3; i++) {
                 if (i < contentDetailsData.newInfo.newsList.size()) {
                     if (i == 0) {
                         ContentDetailsData.NewInfoBean.NewsListBean newsList;
                         newsList = contentDetailsData.newInfo.newsList.get(i);
                         FrescoUtils.display(image, newsList.img_url);
                         tvContent.setText(newsList.title);
                         tvFrom.setText(newsList.come_from);
                         tvPlayNum.setText(newsList.views + "次播放");
                         linearLayout.setOnClickListener(v -> {
                             startNextNews(true, newsList.nid);
                         });
                         linearLayout.setVisibility(View.VISIBLE);
                     }
                     if (i == 1) {
                         ContentDetailsData.NewInfoBean.NewsListBean newsList;
                         newsList = contentDetailsData.newInfo.newsList.get(i);
                         FrescoUtils.display(image2, newsList.img_url);
                         tvContent2.setText(newsList.title);
                         tvFrom2.setText(newsList.come_from);
                         tvPlayNum2.setText(newsList.views + "次播放");
                         linearLayout2.setOnClickListener(v -> {
                             startNextNews(true, newsList.nid);
                         });
                         linearLayout2.setVisibility(View.VISIBLE);
                     }
                     if (i == 2) {
                         ContentDetailsData.NewInfoBean.NewsListBean newsList;
                         newsList = contentDetailsData.newInfo.newsList.get(i);
                         FrescoUtils.display(image3, newsList.img_url);
                         tvContent3.setText(newsList.title);
                         tvFrom3.setText(newsList.come_from);
                         tvPlayNum3.setText(newsList.views + "次播放");
                         linearLayout3.setOnClickListener(v -> {
                             startNextNews(true, newsList.nid);
                         });
                         linearLayout3.setVisibility(View.VISIBLE);
                     }
                 }
             }
         } else {
             title1.setVisibility(View.GONE);
         }
         HeaderAndFooterWrapper headerAndFooterWrapper = new HeaderAndFooterWrapper(adapter);
         headerAndFooterWrapper.addHeaderView(viewHeader);
         // The wrapper is set directly, so positions here are offset only by the header row.
         mRecyclerView.setAdapter(headerAndFooterWrapper);
     }

     @Override
     public void sendSuccess(ContentDetailsData.NewInfoBean.CommentBean.ListBean newInfo) {
         // The comment is added to the inner adapter's data, but the notice must go to the
         // RecyclerView's outer adapter so the header offset is included.
         this.adapter.addItem(newInfo, 0);
         RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
         // headCount is taken as the adapter position of comment 0, after the rows before it. The
         // comment was inserted at index 0 of the comment list, so a row is inserted there.
         adapter.notifyItemInserted(mPresenter.headCount);
     }

     /**
      * Rebinds the row at position, an outer-adapter position, from data the adapter already
      * holds.
      */
     @Override
     public void updateCommentList(int position, ContentDetailsData newInfo) {
         RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
         adapter.notifyItemChanged(position);
     }

     /**
      * After the removal notice, rows from position to the end are rebound so their bound
      * positions shift down. For example, if the adapter reports 10 items and position is 4, rows
      * 4 to 9 rebind. Removing the last row skips this step.
      */
     @Override
     public void deleteList(int position) {
         RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
         adapter.notifyItemRemoved(position);
         if (position != adapter.getItemCount()) {
             adapter.notifyItemRangeChanged(position, (adapter.getItemCount() - position));
         }
     }

     @Override
     public void addNextPage(int length) {
         RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
         // length is the new adapter item count, so every row is bound again.
         adapter.notifyDataSetChanged();
     }

     @Override
     public void scrollList(int pos) {
         // pos is an adapter position of the RecyclerView, so header rows count toward it.
         mRecyclerView.smoothScrollToPosition(pos);
     }

     /**
      * Flips the like icon and color and moves count by one; with count 12, true gives 13 and
      * false gives 11. Repeated calls with the same value keep moving the count, so the presenter
      * must call it once per real toggle.
      */
     @Override
     public void contentIsLike(boolean isLike) {
         if (isLike) {
             mContentImageLike.setImageResource(R.mipmap.liked);
             mContentTextLike.setTextColor(getResources().getColor(R.color.theme_color_primary));
             count++;
         } else {
             mContentImageLike.setImageResource(R.mipmap.like);
             mContentTextLike.setTextColor(getResources().getColor(R.color.text_primary_dark));
             count--;
         }
         mContentTextLike.setText(count + "");
     }


     /**
      * 初始化WebView配置
      */
     private void initWebViewSettings() {
         scrollWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
         scrollWebView.setVerticalScrollBarEnabled(false);
         // The app string is joined to the default user agent with "; ", so pages see both. A
         // default of "X" becomes "X; " followed by str_UserAgent.
         String defaultUserAgent = scrollWebView.getSettings().getUserAgentString();
         WebSettings webSetting = scrollWebView.getSettings();
         webSetting.setUserAgentString(defaultUserAgent + "; " + str_UserAgent);
         webSetting.setJavaScriptEnabled(true);
         webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
         webSetting.setAllowFileAccess(true);
         webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
         webSetting.setUseWideViewPort(true);
         webSetting.setSupportMultipleWindows(true);
         webSetting.setLoadWithOverviewMode(true);
         // App cache, database and DOM storage are on, but the LOAD_NO_CACHE mode at the end makes
         // page loads go to the network instead of the HTTP cache.
         webSetting.setAppCacheEnabled(true);
         webSetting.setDatabaseEnabled(true);
         webSetting.setDomStorageEnabled(true);
         webSetting.setGeolocationEnabled(true);
         webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
         webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
         webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
         webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
     }

     /**
      * Shows the liked or plain state for the current count without changing it. Only the article
      * path calls it.
      */
     private void setCountLike(boolean isLike) {
         if (isLike) {
             mContentImageLike.setImageResource(R.mipmap.liked);
             mContentTextLike.setTextColor(getResources().getColor(R.color.theme_color_primary));
         } else {
             mContentImageLike.setImageResource(R.mipmap.like);
             mContentTextLike.setTextColor(getResources().getColor(R.color.text_primary_dark));
         }
         mContentTextLike.setText(count + "");
     }

     /**
      * Despite the parameter name, true means disliked and adds one, while false removes one. The
      * dislike fields are set only by showVideoList, so this needs the video header to exist.
      */
     @Override
     public void videoIsDislike(boolean isLike) {
         if (isLike) {
             mVideoImageDislike.setImageResource(R.mipmap.disliked);
             mVideoTextDislike.setTextColor(getResources().getColor(R.color.theme_color_primary));
             disLikeCount++;
         } else {
             mVideoImageDislike.setImageResource(R.mipmap.dislike);
             mVideoTextDislike.setTextColor(getResources().getColor(R.color.text_primary_dark));
             disLikeCount--;
         }
         mVideoTextDislike.setText(disLikeCount + "");
     }

     /**
      * Shows the player, sets a thumbnail only when img_url has entries, sets up the URL and
      * title, and then tries to start playback.
      */
     private void showVideoView(String url, String imageUrl) {
         mCustomVideoplayerStandard.setVisibility(View.VISIBLE);
         if (mContentDetailsData.newInfo.img_url != null && mContentDetailsData.newInfo.img_url.size() > 0) {
             FrescoUtils.displayImageView(Uri.parse(imageUrl), mCustomVideoplayerStandard.thumbImageView);
         }
         // Sets the player up in its list layout, with the item title as the caption.
         mCustomVideoplayerStandard.setUp(url, JCVideoPlayer.SCREEN_LAYOUT_LIST, mContentDetailsData.newInfo.title);
         autoPlayVideo();
     }


     /**
      * Arguments go in through setArguments so the platform keeps them if it recreates the
      * fragment.
      */
     public static ContentDetailsFragment newInstance(String key,
                                                      int type,
                                                      String key_nid) {
         Bundle bundle = new Bundle();
         bundle.putString(KEY_ID, key);
         bundle.putInt(KEY_TYPE, type);
         bundle.putString(KEY_NID, key_nid);
         ContentDetailsFragment contentDetailsFragment = new ContentDetailsFragment();
         contentDetailsFragment.setArguments(bundle);
         return contentDetailsFragment;
     }

     @Override
     public void onDestroy() {
         super.onDestroy();
         // The null check covers video pages, which never create a web view. Setting the field to
         // null afterwards keeps a second call from touching a destroyed view.
         if (scrollWebView != null) {
             scrollWebView.removeAllViews();
             scrollWebView.destroy();
             scrollWebView = null;
         }
     }

     /**
      * Opens another item in CommentWithContentActivity. The type extra is 0 for a video and 1 for
      * an article, the key extra is always 0, and nid identifies the item. The extra names are
      * literals that must match what that screen reads.
      */
     private void startNextNews(boolean isVideo, String nid) {
         Intent intent = new Intent(getContext(), CommentWithContentActivity.class);
         if (isVideo) {
             intent.putExtra("basecommentwithcontentpresenter.key_type", 0);
         } else {
             intent.putExtra("basecommentwithcontentpresenter.key_type", 1);
         }
         intent.putExtra("basecommentwithcontentpresenter.key", 0);
         intent.putExtra("basecommentwithcontentpresenter.key_nid", nid);
         startActivity(intent);
     }

     @Override
     protected void onDestroyViewLazy() {
         super.onDestroyViewLazy();
         // Stops and releases the player when the view goes away, and onPauseLazy does the same on
         // pause, so video never keeps playing off screen.
         JCVideoPlayer.releaseAllVideos();
     }

     @Override
     protected void onPauseLazy() {
         super.onPauseLazy();
         JCVideoPlayer.releaseAllVideos();
     }

     /**
      * Plays at once only on Wi-Fi; on other networks the player's own Wi-Fi warning dialog is
      * shown instead.
      */
     private void autoPlayVideo() {
         if (NetworkUtils.isWifi(getContext())) {
             mCustomVideoplayerStandard.startPlayLogic();
         } else {
             mCustomVideoplayerStandard.showWifiDialog();
         }
     }
 }
