/*
 * Shows a commodity's HTML detail in a WebView and opens tapped images in ImageBrowseActivity.
 * onInitView reads the ShopItemModel from the arguments and asks FragmentDetailsPresenter for
 * details, and the toDetailsActivity callback loads the returned HTML. When the page finishes, the
 * loading layout is hidden and injected JavaScript wires the images. The script reports each img
 * src to readImageUrl and routes clicks to openImage, both on the nested JavascriptInterface
 * registered as imageListener. The images list is shared between those callbacks and
 * distinctImages, which gives the browser a copy without repeats.
 */
package com.drasazo.arg.userhxtxandroid.shop.shop_details.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.shop.base.BaseFragment;
import com.drasazo.arg.userhxtxandroid.shop.shop_details.biz.IFragmentDetailsView;
import com.drasazo.arg.userhxtxandroid.shop.shop_details.presenter.FragmentDetailsPresenter;
import com.drasazo.arg.userhxtxandroid.shop.shop_list.model.ShopItemModel;
import com.drasazo.arg.userhxtxandroid.utils.ActivityStack;
import com.drasazo.arg.userhxtxandroid.utils.GeneralUtils;
import com.drasazo.arg.userhxtxandroid.utils.SPUtils;
import com.ralvozo.image_browse.view.ImageBrowseActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class DetailsFragment extends BaseFragment implements IFragmentDetailsView {

    @BindView(R.id.layout_loading)
    RelativeLayout layout_loading;
    @BindView(R.id.webView)
    WebView webView;

    private ShopItemModel shopItemModel;
    private FragmentDetailsPresenter fragmentDetailsPresenter;
    /**
     * Grows by one entry per reported img src and is never cleared here.
     */
    private ArrayList<String> images = new ArrayList<>();

    public DetailsFragment(){

    }

    /**
     * Stores the item in the arguments under "shop", which onInitView reads back; the no-argument
     * constructor is what the framework uses when it recreates the fragment.
     */
    @SuppressLint("ValidFragment")
    public DetailsFragment(ShopItemModel shopItemModel){
        Bundle bundle = new Bundle();
        bundle.putSerializable("shop", shopItemModel);
        setArguments(bundle);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_shop_details;
    }

    @Override
    protected void onInitView(View view, Bundle savedInstanceState) {
        // Requires arguments holding a ShopItemModel under "shop", as the one-argument constructor
        // sets.
        shopItemModel = (ShopItemModel) getArguments().getSerializable("shop");
        fragmentDetailsPresenter = new FragmentDetailsPresenter(this);
        fragmentDetailsPresenter.requestShopDetails();
    }

    @SuppressLint("JavascriptInterface")
    private void initWebView(String dataStr) {
        webView.loadDataWithBaseURL(null, GeneralUtils.getNewContent(dataStr), "text/html", "utf-8", null);
        //getSettings()：用于设置WebSetting的一些属性
        WebSettings webSettings = webView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);  //设置此属性后，可以使得WebView对普通HTML。支持HTML的viewport标签或者使用wideviewport。
        webSettings.setLoadWithOverviewMode(true); //加载完毕后是否以正常方式显示
        webSettings.setDefaultTextEncodingName("UTF-8"); //webview编码格式
        webSettings.setJavaScriptEnabled(true); //设置js交互


        // 注册一个JS调用Android的对象
        webView.addJavascriptInterface(new JavascriptInterface(context), "imageListener");
        // 加载到网页后执行
        webView.setWebViewClient(new WebViewClient() {
            // The script is injected only once loading ends, so that the img elements exist when
            // it runs.
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // 在这里执行HTML 的js
                //控制webView的显示和隐藏
                layout_loading.setVisibility(View.GONE);
                //实现点击查看大图功能
                addImageClickListener();

            }
        });
    }

    // 注入js函数监听
    private void addImageClickListener() {
        // Each run adds every src again through readImageUrl, so images can hold repeats;
        // openImage works on the de-duplicated copy.
        webView.loadUrl("javascript:(function(){" +
                // 获取到图片URL
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++) " +
                " {" +
                "window.imageListener.readImageUrl(objs[i].src);" +
                "   objs[i].onclick=function() " +
                "  {  " +
                // 设置图片点击事件
                " window.imageListener.openImage(this.src);  " +
                "  }  " +
                "}" +
                "})()");
    }

    // 去除重复图片
    private ArrayList<String> distinctImages(){
        // Keeps first-seen order, because HashSet.add returns false for a repeat; for example [a,
        // b, a] becomes [a, b].
        ArrayList<String> list = new ArrayList<>();
        Set<String> set = new HashSet<>();
        for(String image : images){
            if(set.add(image)){
                list.add(image);
            }
        }
        return list;
    }

    @Override
    public String getToken() {
        // Reads the token saved under "token", falling back to an empty string.
        return SPUtils.getParam(context,"token","").toString();
    }

    @Override
    public ActivityStack getActivityStack() {
        return ActivityStack.instance;
    }

    @Override
    public void toActivity() {

    }

    /**
     * Left empty, so this fragment shows no dialog of its own.
     */
    @Override
    public void showDialog() {

    }

    @Override
    public void closeDialog() {

    }

    @Override
    public void setDialogMsg(String paramString) {

    }

    @Override
    public Context getMContext() {
        return context;
    }

    @Override
    public ShopItemModel getShopItemModel() {
        return shopItemModel;
    }

    @Override
    public void toDetailsActivity(String dataStr) {
        // An answer that comes after this page's view is gone has nothing to fill; a new view asks
        // again.
        if (getView() == null) return;
        initWebView(dataStr);
    }

    /**
     * Holds the context passed in from the fragment, which ImageBrowseActivity is started from.
     */
    public class JavascriptInterface {
        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        // 点击图片回调方法
        @android.webkit.JavascriptInterface
        public void openImage(String clickimg) {
            // Stays 0 when the clicked src is not in the list. For example, with images [a, b, a]
            // and a click on b, the list is [a, b] and num is 1.
            int num = 0;
            ArrayList<String> img = distinctImages();
            for (String s:img){
                if (s.equals(clickimg)){
                    num = img.indexOf(clickimg);
                }
            }
            ImageBrowseActivity.startActivity(context,img,num);
        }

        // 读取图片URL回调方法
        @android.webkit.JavascriptInterface
        public void readImageUrl(String img) {
            images.add(img);
        }
    }
}
