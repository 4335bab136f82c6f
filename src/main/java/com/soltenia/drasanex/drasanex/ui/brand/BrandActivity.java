/*
 * Shows an employee badge screen in one of two modes, chosen by the "brand_scan" extra. When that
 * extra equals flagStr, the badge is filled from the logged-in user or a passed UserBean, the
 * photo comes from a byte cache or the presenter, and MyThread asks the presenter every minute for
 * employee info so that onEmployeeInfoSuccess can redraw an encrypted QR code. With any other
 * value, the screen checks a scanned value split on "::", and onEmployeeInfoSuccess marks it as
 * failed when its time is too old. initView may also request details by employee code, which
 * onEmpInfoSuccess decrypts into the text views.
 */
package com.soltenia.drasanex.drasanex.ui.brand;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evtetia.chatmodel.bean.UserBean;
import com.evtetia.chatmodel.helper.ChatHelper;
import com.soltenia.drasanex.commons.base.BaseMvpActivity;
import com.soltenia.drasanex.commons.base.data.SPDataRepository;
import com.soltenia.drasanex.commons.base.data.UserInfo;
import com.soltenia.drasanex.commons.base.data.UserInfoRepository;
import com.soltenia.drasanex.commons.mvp.factory.CreatePresenter;
import com.soltenia.drasanex.commons.toolbar.FGToolbar;
import com.soltenia.drasanex.commons.utils.CyptoUtils;
import com.soltenia.drasanex.commons.utils.QRCodeUtil;
import com.soltenia.drasanex.commons.widgt.CircleImageView;
import com.soltenia.drasanex.drasanex.R;
import com.soltenia.drasanex.drasanex.model.bean.QueryEmployeeInfoBean;
import com.soltenia.drasanex.drasanex.model.bean.QueryUserListBean;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 员工信息页面
 */
@CreatePresenter(BrandPresenter.class)
public class BrandActivity extends BaseMvpActivity<BrandContract.View, BrandPresenter> implements BrandContract.View {

    private FGToolbar toolbar;
    private CircleImageView ivImg;
    private ImageView ivCompany;
    private TextView tvHint;
    private TextView tvName;
    private TextView  tvPosition;
    private TextView tvDepaertment;
    private ImageView  ivCode;
    private ImageView ivQrCode;
    private TextView tvWorkLoctian;
    private TextView  tvWorkNum;
    private TextView tvWorkArea;
    private LinearLayout lyBg;
    /**
     * True when the intent's user_id matches the logged-in user. It picks which source fills the
     * badge and which employee number keys the photo cache.
     */
    private boolean isSelf;
    /**
     * Employee passed as the "user" extra. It is read only when isSelf is false and may be null,
     * in which case setData stops early.
     */
    private UserBean userBean;
    /**
     * Photo byte cache keyed by employee number. setData reads it, and onImageSuccess writes it
     * only in badge mode.
     */
    private SPDataRepository<byte[]> spDataRepositoryImg=new SPDataRepository<>();
    private Thread thread;
    /**
     * Server time from the last employee info reply, as used in the QR payload; showError resets
     * it to an empty string.
     */
    private String nowTime;
    private LinearLayout lyCode;
    private ImageView ivResult;
    private LinearLayout lyQrCode;
    /**
     * Refresh loop shared by the lifecycle methods: onResume and onPause toggle its flag, and
     * onDestroy ends it. Only setData starts it, and only in badge mode.
     */
    private MyThread myThread=new MyThread();
    /**
     * Value of the "brand_scan" extra that selects badge mode; any other value selects scan-result
     * mode.
     */
    private String flagStr="888";
    private String sanValue;
    private LinearLayout lyAll;
    /**
     * Scanned value split on "::". Index 1 is the employee number and index 2 is the time compared
     * in onEmployeeInfoSuccess; it is set only in scan-result mode.
     */
    String[] split;
    private TextView tvFailure;
    /**
     * Mode value read from "brand_scan" and compared with flagStr in setData, initView and the
     * callbacks, so it must be set before setData runs.
     */
    private String typeId;

    /**
     * Builds the screen in this order: decide isSelf, bind the views, read typeId, run setData,
     * then request employee details by code.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_brand);
        Intent intent = getIntent();
        String userId = intent.getStringExtra("user_id");
        // A missing or empty user_id counts as someone else, so the "user" Parcelable is read
        // instead.
        if(null != userId && !TextUtils.isEmpty(userId) && userId.equals(getUserInfo().getUserid())){
            isSelf = true;
        }else{
            isSelf = false;
            userBean = intent.getParcelableExtra("user");
        }

        //标题设置
        toolbar = ((FGToolbar) findViewById(R.id.viewTitleBar));
        initBackButton(toolbar, false);
        toolbar.setTitleText(R.string.brand_info);
        // Back turns off MyThread's flag before finishing, so no further refresh requests are
        // sent.
        toolbar.setBack(new View.OnClickListener(){
            @Override
            public void onClick(View v){
               myThread.setFlag(false);
                finish();
            }
        });

        ivImg=findViewById(R.id.iv_avatar);
        ivCompany=findViewById(R.id.iv_Company);
        tvHint=findViewById(R.id.tv_hint);
        tvName=findViewById(R.id.tv_name);
        tvPosition=findViewById(R.id.tv_position);
        tvDepaertment=findViewById(R.id.tv_department);
        ivCode=findViewById(R.id.iv_img);
        ivQrCode=findViewById(R.id.iv_qr_code);
        tvWorkLoctian=findViewById(R.id.tv_work_location);
        tvWorkNum=findViewById(R.id.tv_work_num);
        tvWorkArea=findViewById(R.id.tv_work_area);
        lyBg=findViewById(R.id.ly_center);
        lyCode=findViewById(R.id.ly_code);
        lyQrCode=findViewById(R.id.ly_qr_code);
        ivResult=findViewById(R.id.iv_result);
        lyAll=findViewById(R.id.ly_all);
        tvFailure=findViewById(R.id.tv_failure);
        spDataRepositoryImg=new SPDataRepository<>();
        typeId = getIntent().getStringExtra("brand_scan");

        // setData must run before the lookup below because, in scan-result mode, it fills split,
        // which supplies the employee number.
        setData();

        // Picks one employee number: the scanned one outside badge mode, otherwise the logged-in
        // user's or the passed user's. When none applies, no lookup is made.
        List<String> users=new ArrayList<>();
        if(!typeId.equals(flagStr)){
            users.add(split[1]);
        }else if(isSelf){
            users.add(getUserInfo().getEmpNo());
        }else if(userBean != null){
            users.add(userBean.getEmpNo());
        }
        if(!users.isEmpty()){
            getMvpPresenter().selectEmpInfoByCodes(users);
        }
    }

    /**
     * Fills the screen for the current mode. Badge mode shows the barcode and QR areas, starts the
     * refresh thread and fills the fields from local data. Scan-result mode hides those areas,
     * parses the scanned value and asks the presenter for that employee's photo and info.
     */
    public void setData(){
        if(typeId.equals(flagStr)){
            ivResult.setVisibility(View.INVISIBLE);
            tvFailure.setVisibility(View.GONE);
            lyQrCode.setVisibility(View.VISIBLE);
            lyCode.setVisibility(View.VISIBLE);
             thread=new Thread(myThread);
             thread.start();
            // The cache is read here with the logged-in user's number; the other-user branch reads
            // it again with its own key.
            byte[] img = spDataRepositoryImg.getData(byte[].class, getUserInfo().getEmpNo());
            if(isSelf){

                if (getUserInfo() == null) return;
                if (img != null&&img.length>0) {
                    ivImg.setImageBitmap(BitmapFactory.decodeByteArray(img, 0, img.length));
                }else{
                    getMvpPresenter().getImage("https://mobile.example:8888/org-service/openApi/getRsEmpphoto/"+getUserInfo().getEmpNo().toUpperCase());
                }

                // Draws a 500 by 120 barcode of the employee number locally, with no request.
                ivCode.setImageBitmap(QRCodeUtil.createBarcode(this,getUserInfo().getEmpNo(),500,120,false));


                // Background choice: a department name longer than two characters whose first two
                // characters are digits, such as "12AB", gets gp_09. One containing the
                // engineering string gets gp_07, and any other gets gp_11.
                if(getUserInfo().getDptName().length()>2&&isNumber(getUserInfo().getDptName().substring(0,2))){
                    lyBg.setBackgroundResource(R.drawable.gp_09);
                }else if(getUserInfo().getDptName().contains(getString(R.string.engineering))){
                    lyBg.setBackgroundResource(R.drawable.gp_07);
                }else{
                    lyBg.setBackgroundResource(R.drawable.gp_11);
                }

                // The text fields are filled here only for a valid user; otherwise they are left
                // unchanged until onEmpInfoSuccess fills them.
                if (getUserInfo().getIsvalid() == 1) {
                    tvName.setText(getUserInfo().getEmpName());
                    tvPosition.setText(getUserInfo().getJobname());
                    tvDepaertment.setText(getUserInfo().getDptName());
                    // The location text is the work address mapped through ChatHelper, followed by
                    // the area suffix string.
                    tvWorkLoctian.setText(ChatHelper.getWorkAddress(getUserInfo().getWorkAddress())+getString(R.string.area));
                    tvWorkNum.setText(getUserInfo().getEmpNo());
                    tvWorkArea.setText(ChatHelper.getWorkAddress(getUserInfo().getWorkAddress()));
                }
            }else{
                if (userBean == null) return;

                ivCode.setImageBitmap(QRCodeUtil.createBarcode(this,userBean.getEmpNo(),500,120,false));

                img = spDataRepositoryImg.getData(byte[].class, userBean.getEmpNo());
                if (img != null&&img.length>0) {
                    ivImg.setImageBitmap(BitmapFactory.decodeByteArray(img, 0, img.length));
                }else{
                    getMvpPresenter().getImage("https://mobile.example:8888/org-service/openApi/getRsEmpphoto/"+userBean.getEmpNo().toUpperCase());
                }

                if(userBean.getDptName().length()>2&&isNumber(userBean.getDptName().substring(0,2))){
                    lyBg.setBackgroundResource(R.drawable.gp_09);
                }else if(userBean.getDptName().contains(getString(R.string.engineering))){
                    lyBg.setBackgroundResource(R.drawable.gp_07);
                }else{
                    lyBg.setBackgroundResource(R.drawable.gp_11);
                }

                if (userBean.isValid()) {
                    tvName.setText(userBean.getEmpName());
                    tvPosition.setText(userBean.getTitleName());
                    tvDepaertment.setText(userBean.getDptName());
                    tvWorkLoctian.setText(ChatHelper.getWorkAddress(userBean.getWorkAddress())+getString(R.string.area));
                    tvWorkNum.setText(userBean.getEmpNo());
                    tvWorkArea.setText(ChatHelper.getWorkAddress(userBean.getWorkAddress()));
                }
            }

            // Tapping the QR code requests the logged-in user's info at once, and the reply
            // redraws the QR code.
            ivQrCode.setOnClickListener(new View.OnClickListener(){
                @Override
            public void onClick(View v){
                    getMvpPresenter().getEmployeeInfo(getUserInfo().getEmpNo());
                }
            });
        }else{
            lyQrCode.setVisibility(View.GONE);
            lyCode.setVisibility(View.GONE);
            ivResult.setVisibility(View.VISIBLE);
            // For example, "x::E100::1000" gives E100 as the employee number for the photo and
            // info requests, and 1000 as the time checked later.
            sanValue = getIntent().getStringExtra("brand_scan_value");
            split = sanValue.split("::");
            getMvpPresenter().getImage("https://mobile.example:8888/org-service/openApi/getRsEmpphoto/"+split[1].toUpperCase());
            getMvpPresenter().getEmployeeInfo(split[1]);
        }

    }


    /**
     * Returns true when every character is an ASCII digit. The pattern also allows zero
     * characters, so an empty string returns true.
     */
    private boolean isNumber(String content){
        Pattern pat = Pattern.compile("[0-9]*");
        Matcher m=pat.matcher(content);
        if (m.matches())
            return true;
        else
            return false;
    }


    /**
     * Reads the current user from UserInfoRepository on each call; this method keeps no copy of
     * its own.
     */
    public  UserInfo getUserInfo() {
        UserInfo mUserInfo=null;
        if (mUserInfo == null) {
            return UserInfoRepository.getInstance().getUserInfo();
        }
        return mUserInfo;
    }


    /**
     * Shows the downloaded photo on the UI thread. In badge mode it also caches the bytes under
     * the shown employee's number, so setData can skip the download next time. Scan-result photos
     * are not cached, and empty data shows the null-image toast instead.
     */
    @Override
    public void onImageSuccess(final byte[] img) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(img.length>0){
                    ivImg.setImageBitmap(BitmapFactory.decodeByteArray(img, 0, img.length));
                    if(typeId.equals(flagStr)){
                        spDataRepositoryImg.saveData(img,isSelf ? getUserInfo().getEmpNo() : userBean.getEmpNo());
                    }
                }else{
                    Toast.makeText(BrandActivity.this,getString(R.string.null_img),Toast.LENGTH_SHORT).show();
                }

            }
        });

    }



    /**
     * Resuming turns MyThread's requests back on, and pausing turns them off, so the minute
     * refresh does not run while the screen is paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        myThread.setFlag(true);;
    }

    @Override
    public void onPause() {
        super.onPause();
        myThread.setFlag(false);
    }

    /**
     * Ends MyThread's loop. The thread exits only after its current sleep, which can last up to a
     * minute.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        myThread.Stop();
    }

    /**
     * Clears nowTime and, on the UI thread, shows the message as a toast if it is not empty.
     */
    @Override
    public void showError(String msg) {
        nowTime="";
        final String text = msg;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(text)) {
                    Toast.makeText(BrandActivity.this, text, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Handles an employee info reply on the UI thread. In badge mode it uses the reply's server
     * time to build a QR code. In scan-result mode it fills the text fields and decides success or
     * failure from the scanned time.
     */
    @Override
    public void onEmployeeInfoSuccess(final QueryEmployeeInfoBean queryEmployeeInfoBean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(queryEmployeeInfoBean!=null) {
                    if(typeId.equals("888")){
                        nowTime = queryEmployeeInfoBean.getNow() + "";
                        StringBuffer sb = new StringBuffer();
                        // The payload "5::<empNo>::<now>::Lens" for the logged-in user is
                        // encrypted with CyptoUtils.encrypt and drawn as a 400 by 300 QR code, so
                        // each refresh produces a code with a newer time.
                        sb.append("5").append("::").append(getUserInfo().getEmpNo()).append("::").append(nowTime).append("::").append("Lens");
                        Bitmap bitmap = QRCodeUtil.createQRImageBitmap(CyptoUtils.encrypt(sb.toString()), 400, 300, null);
                        ivQrCode.setImageBitmap(bitmap);
                    }else {
                        tvName.setText(queryEmployeeInfoBean.getEmpName());
                        tvPosition.setText(queryEmployeeInfoBean.getJobName());
                        tvDepaertment.setText(queryEmployeeInfoBean.getDeptName());
                        // The scan is expired when the reply's time exceeds the scanned time by
                        // more than 60. With split[2] of 1000, a time of 1061 gives 61 and shows
                        // failure, while 1060 gives 60 and shows success.
                        if(queryEmployeeInfoBean.getNow()-Long.parseLong(split[2])>60){
                           ivResult.setBackgroundResource(R.drawable.failure);
                            lyAll.setVisibility(View.GONE);
                           ivResult.setVisibility(View.VISIBLE);
                            tvFailure.setVisibility(View.VISIBLE);
                        }else{
                            // Same background choice as in setData, applied to the department name
                            // from the reply.
                            if(isNumber(queryEmployeeInfoBean.getDeptName().substring(0,2))){
                                lyBg.setBackgroundResource(R.drawable.gp_09);
                            }else if(queryEmployeeInfoBean.getDeptName().contains(getString(R.string.engineering))){
                                lyBg.setBackgroundResource(R.drawable.gp_07);
                            }else{
                                lyBg.setBackgroundResource(R.drawable.gp_11);
                            }
                            lyAll.setVisibility(View.VISIBLE);
                            ivResult.setVisibility(View.VISIBLE);
                            tvFailure.setVisibility(View.GONE);
                            ivResult.setBackgroundResource(R.drawable.success);
                        }
                    }

                }
            }
        });

    }



    /**
     * Runnable that polls for employee info: flag turns requests on and off without ending the
     * loop, and isStart ends it. While on, it requests the logged-in user's info and sleeps 60000
     * ms; while off, it rechecks every 50 ms. Any exception, including an interrupt, is printed
     * and the loop continues.
     */
    public class MyThread implements Runnable {
        boolean flag;
        private boolean isStart = true;

        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        @Override
        public void run() {
            while (isStart) {
                try {
                    if (flag) {
                        Message message = new Message();
                        getMvpPresenter().getEmployeeInfo(getUserInfo().getEmpNo());
                        Thread.sleep(60000);//每分钟更新一次数据
                    } else {
                        Thread.sleep(50);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Only clears isStart; the loop sees the change after its current sleep.
         */
        public void Stop() {
            isStart = false;
        }
    }


    /**
     * Decrypts the first record of the code lookup with DES and updates the text fields on the UI
     * thread; a null or empty list leaves the screen unchanged. Each field is set only when its
     * decrypted value is non-empty, so values set earlier by setData stay otherwise. Any exception
     * is printed and skips the updates not yet made.
     */
    @Override
    public void onEmpInfoSuccess(final List<QueryUserListBean> queryEmployeeInfoBean) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (queryEmployeeInfoBean != null&&queryEmployeeInfoBean.size()>0) {

                    try{
                        String empcode = CyptoUtils.DESDecrypt(queryEmployeeInfoBean.get(0).getEmpcode(), "YOUR_DES_KEY");
                        String empname = CyptoUtils.DESDecrypt(queryEmployeeInfoBean.get(0).getEmpname(), "YOUR_DES_KEY");
                        String org3 = CyptoUtils.DESDecrypt(queryEmployeeInfoBean.get(0).getOrg3(), "YOUR_DES_KEY");
                        String org2 = CyptoUtils.DESDecrypt(queryEmployeeInfoBean.get(0).getOrg2(), "YOUR_DES_KEY");
                        String org4 = CyptoUtils.DESDecrypt(queryEmployeeInfoBean.get(0).getOrg4(), "YOUR_DES_KEY");
                        String org5 = CyptoUtils.DESDecrypt(queryEmployeeInfoBean.get(0).getOrg5(), "YOUR_DES_KEY");
                        String org = CyptoUtils.DESDecrypt(queryEmployeeInfoBean.get(0).getOrg(), "YOUR_DES_KEY");
                        String dept_name = CyptoUtils.DESDecrypt(queryEmployeeInfoBean.get(0).getDeptName(), "YOUR_DES_KEY");
                        String jobname = CyptoUtils.DESDecrypt(queryEmployeeInfoBean.get(0).getJobname(), "YOUR_DES_KEY");

                        // An org4 longer than two characters is shown with a line break after the
                        // second character, so "ABCDE" becomes "AB" and "CDE" on two lines. A one-
                        // or two-character value shows a single space.
                        if (org4 != null && !org4.isEmpty() ) {
                            String org4_str= " ";
                            if (org4.length() > 2) {
                                org4_str =org4.substring(0, 2) + "\n" + org4.substring(2);
                            }
                            tvWorkLoctian.setText(org4_str);

                        }

                        if (org5 != null && !org5.isEmpty()) {
                            tvWorkArea.setText(org5);
                        }
                        if (dept_name != null && !dept_name.isEmpty()) {
                            tvDepaertment.setText(dept_name);
                        }

                        if (empname != null && !empname.isEmpty()) {
                            tvName.setText(empname);
                        }
                        if (empcode != null && !empcode.isEmpty()) {
                            tvWorkNum.setText(empcode);
                        }

                        // Without a job name, a fixed title is shown only for one specific
                        // employee code, compared case-insensitively.
                        if(jobname!=null&&!jobname.isEmpty()){
                            if(!jobname.isEmpty()){
                                tvPosition.setText(jobname);
                            }
                        }else if(empcode.toLowerCase().equals("ss909999")){
                            tvPosition.setText("总经理");
                        }
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });


    }


}
