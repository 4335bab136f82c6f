package com.soltenia.drasanex.data;

import com.soltenia.drasanex.commons.base.BaseResponse;
import com.soltenia.drasanex.commons.base.data.BaseRequestBody;
import com.soltenia.drasanex.commons.global.Route;
import com.soltenia.drasanex.commons.http.FXRequestManager;
import com.soltenia.drasanex.data.contacts.DeptFriend;
import com.soltenia.drasanex.data.contacts.EmpFriendRequestBody;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * App-server queries that hand back the bare Observable; callers pick their schedulers
 * (RxSchedulers.io_main).
 */
public class Http {

    /** One page of a department's members (the same endpoint as ContatsApi.queryUserEmpByDept). */
    public static Observable<BaseResponse<DeptFriend>> queryUserEmpByDept(EmpFriendRequestBody requestBody) {
        return FXRequestManager.getRequest(Api.class)
                .queryUserEmpByDept(new BaseRequestBody<>(requestBody).toRequestBody(), Route.TOKEN);
    }

    interface Api {
        @POST("xdata-proxy/v2/fxclient/hrdept/queryUserEmpByDeptId")
        Observable<BaseResponse<DeptFriend>> queryUserEmpByDept(@Body RequestBody requestBody, @Query("token") String token);
    }
}
