/*
 * Checks whether the current device is registered for a user and binds the device to the user.
 * Both calls send the same device description: the fixed OS name, the device id from TDevice, and
 * the lowercased Build brand and model, plus the user token after CyptoUtils.encodeAESPsw.
 * validUserEq sends these as query parameters on a GET, while bindUserEq puts them, with a message
 * code, into a POST body.
 */
package com.soltenia.drasanex.drasanex.api;

import android.os.Build;

import com.evtetia.core.componet.rx.RxSchedulers;
import com.soltenia.drasanex.commons.base.BaseResponse;
import com.soltenia.drasanex.commons.base.data.BaseRequestBody;
import com.soltenia.drasanex.commons.helper.ContextHelper;
import com.soltenia.drasanex.commons.http.FXRequestManager;
import com.soltenia.drasanex.commons.http.FXRxSubscriberHelper;
import com.soltenia.drasanex.commons.utils.CyptoUtils;
import com.soltenia.drasanex.commons.utils.TDevice;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class InspectionEquipmentApi {
    /**
     * Login-type codes sent as loginType; the bindUserEq overload without a loginType argument
     * uses ACCOUNT_LOGIN.
     */
    public static final int ACCOUNT_LOGIN = 1;
    public static final int PHONE_LOGIN = 2;
    //是否校验登录设备
    public static final boolean checkEquipment = !"release".equals("debug");

    private Api api = FXRequestManager.getRequest(Api.class);
    public void validUserEq(String userId, String userToken, int loginType, FXRxSubscriberHelper<BaseResponse> rxSubscriberHelper) {
        String osName = "android";
        String eqId = TDevice.getDeviceId(ContextHelper.getApplication());
        // The raw token is not passed on: it goes through CyptoUtils.encodeAESPsw first, and brand
        // and model are lowercased, so a model string such as ABC-1 is sent as abc-1.
        api.validUserEq(userId, CyptoUtils.encodeAESPsw(userToken), loginType, osName, eqId, Build.BRAND.toLowerCase(), Build.MODEL.toLowerCase())
                .compose(RxSchedulers.handleResult())
                .compose(RxSchedulers.rxSchedulerHelper())
                .subscribe(rxSubscriberHelper);
    }

    /**
     * Delegates with loginType fixed at ACCOUNT_LOGIN, so the body carries loginType 1.
     */
    public void bindUserEq(String userId, String userToken, String msgCoe, FXRxSubscriberHelper<BaseResponse> rxSubscriberHelper) {
        bindUserEq(userId, userToken, ACCOUNT_LOGIN, msgCoe, rxSubscriberHelper);
    }

    public void bindUserEq(String userId, String userToken, int loginType, String msgCoe, FXRxSubscriberHelper<BaseResponse> rxSubscriberHelper) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("token", CyptoUtils.encodeAESPsw(userToken));
        map.put("msgCoe", msgCoe);
        map.put("osName", "android");
        map.put("eqId", TDevice.getDeviceId(ContextHelper.getApplication()));
        // loginType is stored as a boxed Integer in the map, while every other value here is a
        // string.
        map.put("loginType", loginType);
        map.put("mobileBrand", Build.BRAND.toLowerCase());
        map.put("mobileModel", Build.MODEL.toLowerCase());
        api.bindUserEq(new BaseRequestBody<Map>(map).toRequestBody())
                .compose(RxSchedulers.handleResult())
                .compose(RxSchedulers.rxSchedulerHelper())
                .subscribe(rxSubscriberHelper);
    }

    public interface Api {
        @GET("/xdata-proxy/v1/fxclient/userequipment/v3ValidUserEq")
        Observable<BaseResponse> validUserEq(@Query("userId") String userId, @Query("userToken") String userToken, @Query("loginType") int loginType, @Query("osName") String osName, @Query("eqId") String eqId,
                                              @Query("mobileBrand") String mobileBrand, @Query("mobileModel") String mobileModel);

        @POST("/xdata-proxy/v1/fxclient/userequipment/v3BindUserEq")
        Observable<BaseResponse> bindUserEq(@Body RequestBody requestBody);
    }

}
