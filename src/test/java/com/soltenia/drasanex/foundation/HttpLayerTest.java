/*
 * Plain JUnit tests of the network helpers: RxSchedulers.handleResult on a decoded BaseResponse
 * and on Retrofit HttpException failures, and BaseRequestBody's JSON request body. Replies are
 * built in memory with Gson and an OkHttp ResponseBody, so neither a server nor an Android runtime
 * is needed.
 */
package com.soltenia.drasanex.foundation;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.evtetia.core.componet.net.exeception.ApiException;
import com.evtetia.core.componet.rx.RxSchedulers;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.soltenia.drasanex.commons.base.BaseResponse;
import com.soltenia.drasanex.commons.base.data.BaseRequestBody;
import com.soltenia.drasanex.commons.bean.CiscoLoginBody;
import com.soltenia.drasanex.data.contacts.EmpFriend;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.HttpException;
import retrofit2.Response;

public class HttpLayerTest {

    @Test
    public void handleResultHandsOnTheEnvelopeWithItsContent() {
        // Gson needs the TypeToken to keep the generic List<EmpFriend> type. With code 10 the
        // envelope passes through handleResult with its content intact.
        BaseResponse<List<EmpFriend>> reply = new Gson().fromJson(
                "{\"code\":10,\"message\":\"Ok\",\"content\":[{\"deptId\":\"d1\",\"deptName\":\"R&D\"}]}",
                new TypeToken<BaseResponse<List<EmpFriend>>>() {}.getType());

        TestObserver<BaseResponse<List<EmpFriend>>> observer = Observable.just(reply)
                .compose(RxSchedulers.<BaseResponse<List<EmpFriend>>>handleResult()).test();

        observer.assertComplete();
        assertEquals("R&D", observer.values().get(0).getContent().get(0).getDeptName());
    }

    @Test
    public void handleResultTurnsAFailedRequestIntoApiExceptionWithTheServersMessage() {
        ResponseBody body = ResponseBody.create(MediaType.parse("application/json"),
                "{\"code\":30,\"message\":\"服务错误\"}");

        // An HTTP 500 whose body is a JSON envelope becomes an ApiException carrying the body's
        // code 30 and its message, not the HTTP status.
        TestObserver<Object> observer = Observable.error(new HttpException(Response.error(500, body)))
                .compose(RxSchedulers.handleResult()).test();

        observer.assertError(e -> e instanceof ApiException
                && ((ApiException) e).getCode() == 30 && "服务错误".equals(e.getMessage()));
    }

    @Test
    public void aFailedRequestWithoutEnvelopeKeepsTheHttpStatus() {
        ResponseBody body = ResponseBody.create(MediaType.parse("text/html"), "<html>bad gateway</html>");

        // A 502 with an HTML body has no envelope to read, so the ApiException code is the HTTP
        // status 502.
        TestObserver<Object> observer = Observable.error(new HttpException(Response.error(502, body)))
                .compose(RxSchedulers.handleResult()).test();

        observer.assertError(e -> e instanceof ApiException && ((ApiException) e).getCode() == 502);
    }

    @Test
    public void requestBodyIsTheBeanAsJson() throws Exception {
        CiscoLoginBody login = new CiscoLoginBody();
        login.setUsername("alice");
        login.setPassword("secret");

        RequestBody body = new BaseRequestBody<>(login).toRequestBody();
        Buffer buffer = new Buffer();
        body.writeTo(buffer);

        // The content type is JSON in UTF-8, and the body holds the bean's two fields in the order
        // the assertion shows.
        assertEquals("application/json; charset=utf-8", body.contentType().toString());
        assertEquals("{\"username\":\"alice\",\"password\":\"secret\"}", buffer.readUtf8());
    }
}
