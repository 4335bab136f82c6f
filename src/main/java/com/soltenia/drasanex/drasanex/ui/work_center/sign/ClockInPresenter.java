/*
 * Holds the state of one clock-in screen: the chosen recipients and the paths of up to three
 * photos, with the view updated after each activity result changes them. signIn first asks the
 * server for its time, and only when that arrives does it build a SignInfoBody and upload it. The
 * body carries the position, both clocks, the device, the Base64 photos and the recipient ids. A
 * missing location, a failed time request, an unreadable photo or a failed upload each end in
 * signClockFailed. Each view callback is skipped while no view is attached.
 */
package com.soltenia.drasanex.drasanex.ui.work_center.sign;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.drasanex.api.util.crypto.Base64Utils;
import com.evtetia.chatmodel.bean.UserBean;
import com.soltenia.drasanex.commons.base.BaseSignResponse;
import com.soltenia.drasanex.commons.base.data.UserInfoRepository;
import com.soltenia.drasanex.commons.helper.ContextHelper;
import com.soltenia.drasanex.commons.http.FXRxSubscriberHelper;
import com.soltenia.drasanex.commons.mvp.presenter.BaseMvpPresenter;
import com.soltenia.drasanex.commons.utils.TDevice;
import com.soltenia.drasanex.drasanex.ui.work_center.sign.api.SignInfoBody;
import com.soltenia.drasanex.drasanex.ui.work_center.sign.api.SignUploadApi;
import com.soltenia.drasanex.drasanex.ui.work_center.sign.framgent.bean.ClockItem;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * A clock-in: the photos taken for it (at most 3), the people it is reported to, and the upload
 * of the position, the time (the server's) and the photos to the clock service.
 */
public class ClockInPresenter extends BaseMvpPresenter<ClockInView> {
    /**
     * getPeople returns this same list, so callers see and can change the recipients that upload
     * reads.
     */
    private final ArrayList<UserBean> people = new ArrayList<>();
    /**
     * Holds local file paths written by CameraViewActivity, and upload reads each one from disk.
     */
    private final List<String> reportImgUrls = new ArrayList<>();

    public ArrayList<UserBean> getPeople() {
        return people;
    }

    public List<String> getReportImgUrls() {
        return reportImgUrls;
    }

    public void clearPhoto() {
        reportImgUrls.clear();
    }

    /** The people picked in GroupSelectListActivity. */
    public void requestPeople(Intent data) {
        // people is cleared first, so a missing extra empties the previous selection instead of
        // keeping it.
        ArrayList<UserBean> picked = data.getParcelableArrayListExtra("selectUsers");
        people.clear();
        if (picked != null) people.addAll(picked);
        List<String> names = new ArrayList<>();
        // The nickname is used when the employee name is empty. Names are joined with "、", so two
        // users give "A、B".
        for (UserBean user : people) names.add(TextUtils.isEmpty(user.getEmpName()) ? user.getUserNick() : user.getEmpName());
        if (getMvpView() != null) getMvpView().onUpdatedReportPeopleText(TextUtils.join("、", names));
    }

    /** The photo CameraViewActivity took (its file). */
    public void requestTakePhoto(Intent data) {
        String path = data.getStringExtra(CameraViewActivity.EXTRA_PATH);
        // Once three photos are held, a further one is dropped without a view update.
        if (TextUtils.isEmpty(path) || reportImgUrls.size() >= 3) return;
        reportImgUrls.add(path);
        if (getMvpView() != null) getMvpView().onUpdateReportImgUrls(reportImgUrls);
    }

    /** The photos left after ImagePagerOptActivity (where some may have been deleted). */
    public void requestImgs(Intent data) {
        ArrayList<String> urls = data.getStringArrayListExtra("imgurls");
        // A missing list leaves the current photos as they are, while an empty list removes them
        // all.
        if (urls == null) return;
        reportImgUrls.clear();
        reportImgUrls.addAll(urls);
        if (getMvpView() != null) getMvpView().onUpdateReportImgUrls(reportImgUrls);
    }

    /**
     * Clocks in at this place: the time is the server's. gpsAddr is "desc$$address$$lat$$lng"
     * (the statistics show address and description from it); the photos go Base64 in authBy,
     * separated by ";"; cause names the people it is reported to (their ids, by ",").
     */
    public void signIn(String desc, String addr, LatLng latLng) {
        // A location is required before the server time is even requested.
        if (latLng == null) {
            if (getMvpView() != null) getMvpView().signClockFailed(new IllegalStateException("no location yet"));
            return;
        }
        new ClockInActivity.Api().requestServiceTime(new FXRxSubscriberHelper<Long>() {
            @Override
            public void _onNext(Long serviceTime) {
                upload(desc, addr, latLng, serviceTime);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (getMvpView() != null) getMvpView().signClockFailed(e);
            }
        });
    }

    private void upload(String desc, String addr, LatLng latLng, long serviceTime) {
        // The server time is in seconds and the formatter takes milliseconds, so 90 s becomes
        // 90000 ms.
        final String signTime = ClockItem.toYYYYMMddHHmmss(serviceTime * 1000);
        // This is the address handed to the view with the response: addr directly followed by
        // desc.
        final String address = addr + desc;
        SignInfoBody body = new SignInfoBody();
        // A random UUID gives each upload its own message id.
        body.setMsgId(UUID.randomUUID().toString());
        body.setEmpCode(UserInfoRepository.getUserId());
        // For example, desc "Gate 2", addr "Main St 1", lat 30.5 and lng 114.3 give "Gate 2$$Main
        // St 1$$30.5$$114.3".
        body.setGpsAddr(desc + "$$" + addr + "$$" + latLng.latitude + "$$" + latLng.longitude);
        body.setSignTime(signTime);
        body.setServiceTime(String.valueOf(serviceTime));
        // signTime comes from the server clock and authTime from the device clock, and both are
        // sent.
        body.setAuthTime(ClockItem.toYYYYMMddHHmmss(System.currentTimeMillis()));
        body.setMobileName(Build.MANUFACTURER + " " + Build.MODEL);
        body.setMobileSerNum(TDevice.getDeviceId(ContextHelper.getContext()));
        body.setState(1);
        List<String> photos = new ArrayList<>();
        // Any read or encoding error aborts the whole upload, so no partial photo set is ever
        // sent.
        try {
            for (String path : reportImgUrls) photos.add(Base64Utils.encode(Files.readAllBytes(new File(path).toPath())));
        } catch (Exception e) {
            if (getMvpView() != null) getMvpView().signClockFailed(e);
            return;
        }
        // The photos keep the order of reportImgUrls, in which they were taken or left after
        // editing.
        body.setAuthBy(TextUtils.join(";", photos));
        List<String> ids = new ArrayList<>();
        // The ids keep the order in which the people were picked.
        for (UserBean user : people) ids.add(user.getUserId());
        body.setCause(TextUtils.join(",", ids));
        new SignUploadApi().upLoadSignInfo(body, new FXRxSubscriberHelper<BaseSignResponse>() {
            @Override
            public void _onNext(BaseSignResponse response) {
                // The response is dropped if the view has detached during the upload. A response
                // with isSuccess false still reaches the view here, together with the server's
                // error message.
                if (getMvpView() == null) return;
                getMvpView().requestSignClockResponse(response.isSuccess, signTime, address, response.errorMsg);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (getMvpView() != null) getMvpView().signClockFailed(e);
            }
        });
    }
}
