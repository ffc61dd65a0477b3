/*
 * Sends user feedback in two phases. First, each picked image is resized, saved as a JPEG under
 * the app folder on external storage and uploaded, one at a time. Then the text, the contact and
 * the collected image ids go out in one request. doFileUpload starts each upload, and on each
 * reply handler records the returned id and calls either doFileUpload again or
 * doRequestUploadContent, so uploads never overlap. currentUploadIndex, maxUploadNum, ids and
 * pDialog carry state between these steps, and mHandler ends the flow.
 */
package com.drasazo.arg.userhxtxandroid.mvp.feedback.presenter;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.mvp.feedback.model.impl.SuggestFeedbackBizImpl;
import com.drasazo.arg.userhxtxandroid.mvp.feedback.view.ISuggestFeedbackView;
import com.drasazo.arg.userhxtxandroid.utils.FileUtils;
import com.drasazo.arg.userhxtxandroid.utils.GeneralUtils;
import com.drasazo.arg.userhxtxandroid.utils.MyUtils;
import com.drasazo.arg.userhxtxandroid.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SuggestFeedbackPresenter extends SuggestFeedbackBizImpl {
    private ISuggestFeedbackView iSuggestFeedbackView;
    private SweetAlertDialog pDialog;
    /**
     * Size of the path list read on the latest doFileUpload; handler compares it with
     * currentUploadIndex to spot the reply to the last upload.
     */
    private int maxUploadNum = 0;
    /**
     * Index of the next image to upload; it is advanced once per started upload, so after the nth
     * upload starts it equals n.
     */
    private int currentUploadIndex = 0;

    public SuggestFeedbackPresenter(ISuggestFeedbackView iSuggestFeedbackView) {
        this.iSuggestFeedbackView = iSuggestFeedbackView;
    }

    /**
     * Comma-terminated list of the ids the uploads returned, for example "7,9," after two;
     * doRequestUploadContent strips the final comma.
     */
    private String ids = "";

    // Collects the id of each uploaded image, then uploads the next one or submits the feedback
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Expects the reply JSON under the "result" key of the message data, with the id in
            // the first element of its "data" array; if parsing fails, only the trace is printed,
            // no id is added, and the chain still goes on.
            String json = msg.getData().getString("result");
            try {
                JSONObject jsonObject = new JSONObject(json);
                JSONObject jsonRow = jsonObject.getJSONArray("data").getJSONObject(0);
                ids += jsonRow.getString("id")+",";
            }catch (JSONException e) {
                e.printStackTrace();
            }

            // Traced for two images: the first reply arrives with the index at 1, which is not 2,
            // so the second upload starts; the second reply sees 2 == 2, hides the dialog and
            // submits the text.
            if(currentUploadIndex == maxUploadNum){
                pDialog.dismiss();
                doRequestUploadContent();
            } else {
                doFileUpload();
            }
        }
    };


    /**
     * Uploads the image at currentUploadIndex, or submits the text at once when the view has no
     * images. The list is fetched from the view again on every call, so it must keep the same size
     * for the whole chain.
     */
    public void doFileUpload(){
        ArrayList<String> imagePathList = iSuggestFeedbackView.getFilePaths();
        maxUploadNum = imagePathList.size();
        if(imagePathList.size() > 0){
            try {
                // The picked image is re-encoded through revitionImageSize and saveBitmapFile, and
                // the saved copy is what gets sent.
                Bitmap bitmap = FileUtils.revitionImageSize(imagePathList.get(currentUploadIndex));
                String filePath = Environment.getExternalStorageDirectory() + File.separator + iSuggestFeedbackView.getContext().getString(R.string.app_path) + File.separator + "images" + File.separator + "feedback";
                // The file name is the current time in milliseconds with the upload index
                // appended, then ".jpg".
                String fileName = ""+ MyUtils.getTimeInMillis()+currentUploadIndex+".jpg";

                File file = FileUtils.saveBitmapFile(iSuggestFeedbackView.getContext(),bitmap,filePath,fileName);
                // A single dialog is created lazily and reused for every upload; its title shows
                // progress, for example 2/3 while the second of three images goes up.
                if(pDialog == null){
                    pDialog = GeneralUtils.getSweetAlertDialog(iSuggestFeedbackView.getContext());
                }
                pDialog.setTitleText("上传中 " + (currentUploadIndex+1)+"/"+imagePathList.size());
                pDialog.show();
                String urlStr = Const.MAIN_URL + Const.FILE_UPLOAD;
                HashMap<String, Object> paramMap = new HashMap<>();
                paramMap.put("token",iSuggestFeedbackView.getToken());
                // The file goes both into the map and as the separate argument to uploadFile.
                paramMap.put("file",file);

                // No dialog is passed to this call; pDialog is shown and dismissed by this class
                // instead, and handler receives the reply.
                uploadFile(iSuggestFeedbackView.getContext(),urlStr,paramMap,file,handler);
                // Incremented only after the upload starts. If anything above throws, the chain
                // stops: the dialog goes and the user is told, and a new submit starts again.
                currentUploadIndex ++;
            }catch (Exception e) {
                e.printStackTrace();
                if (pDialog != null) {
                    pDialog.dismiss();
                }
                ToastUtils.showShort(iSuggestFeedbackView.getContext(), "图片上传失败");
            }
        } else {
            // With no images, the content request goes out with an empty id list and with pDialog
            // as it is, which is null if no upload has run in this presenter.
            doRequestUploadContent();
        }
    }

    /**
     * Runs when the content request replies; it does not read the message, always shows the
     * success toast, then calls the view's toActivity.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ToastUtils.showLong(iSuggestFeedbackView.getContext(),"反馈成功！");
            iSuggestFeedbackView.toActivity();
        }
    };

    /**
     * Sends the token, feedback text, contact email and the image ids joined by commas; "7,9,"
     * becomes "7,9", and with no uploads the empty string is sent as it is.
     */
    private void doRequestUploadContent() {
        String urlStr = Const.MAIN_URL + Const.SUGGEST_FEEDBACK;
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("token", iSuggestFeedbackView.getToken());
        paramMap.put("opinionContent",iSuggestFeedbackView.getContent());
        if (!ids.equals("")) {
            ids= ids.substring(0,ids.length()-1);
        }
        paramMap.put("fileIDs",ids);
        paramMap.put("opinionContact",iSuggestFeedbackView.getEmail());
        // Uses the form overload of doUpload, with mHandler taking the reply.
        doUpload(iSuggestFeedbackView.getContext(),urlStr,paramMap,mHandler,pDialog);
    }
}
